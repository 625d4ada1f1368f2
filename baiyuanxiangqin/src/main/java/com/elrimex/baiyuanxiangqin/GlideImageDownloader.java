package com.elrimex.baiyuanxiangqin;

import com.bilibili.socialize.share.download.IImageDownloader;

/**
 * BiliShare's image downloader for shared pictures.
 */
public class GlideImageDownloader implements IImageDownloader {
}
