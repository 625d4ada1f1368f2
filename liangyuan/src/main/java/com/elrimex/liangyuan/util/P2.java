package com.elrimex.liangyuan.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 相册选图
 */
public class P2 {
    /**
     * 动态最多 4 张图（发布页不足 4 张时才显示添加格）
     */
    private static final int MAX_DYNAMIC_IMAGES = 4;

    /**
     * 打开相册多选，selected 为已选图片（可为 null），结果回到 activity 的 onActivityResult
     */
    public static void openDynamicGallery(Activity activity, int requestCode, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_DYNAMIC_IMAGES)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
