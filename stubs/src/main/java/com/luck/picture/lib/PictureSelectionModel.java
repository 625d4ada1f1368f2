// Stand-in for PictureSelector 2.x's PictureSelectionModel: how many images may be picked, then the platform's picker for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        return this;
    }

    /**
     * Unlike PictureSelector, which opens its own gallery screen, this stub starts the platform's
     * ACTION_GET_CONTENT picker and leaves the limit and preselection in PictureSelector's static
     * fields.
     */
    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (max - selected.size() > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        PictureSelector.maxSelectNum = max;
        PictureSelector.selected = selected;
        activity.startActivityForResult(intent, requestCode);
    }
}
