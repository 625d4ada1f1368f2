// Stand-in for BiliShare's image downloader type; the stand-in shares nothing, so it downloads nothing.
package com.bilibili.socialize.share.download;

public interface IImageDownloader {
}
