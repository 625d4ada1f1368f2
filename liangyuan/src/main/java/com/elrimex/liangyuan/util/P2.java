/*
 * Opens the image gallery in multi-select mode with at most four picks and the given items
 * pre-selected. The picked images come back to the activity's onActivityResult under requestCode.
 */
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
    private static final int MAX_DYNAMIC_IMAGES = 4;

    public static void openDynamicGallery(Activity activity, int requestCode, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_DYNAMIC_IMAGES)
                .selectionMedia(selected)
                .forResult(requestCode);
    }
}
