package com.elrimex.baiyuanxiangqin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilViewRulesTest {

    @Test
    public void exitFinishesEveryOpenActivity() {
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        Activity settings = Robolectric.buildActivity(Activity.class).create().get();
        S.getInstance().exit();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void folderSizeCountsNestedFilesAndCleanRemovesThem() throws Exception {
        File root = new File(Robolectric.setupActivity(Activity.class).getCacheDir(), "c");
        File sub = new File(root, "sub");
        assertTrue(sub.mkdirs());
        write(new File(root, "a"), 3);
        write(new File(sub, "b"), 5);
        assertEquals(8, FileUtils.getFolderSize(root));
        FileUtils.deleteFolderFile(root.getPath(), true);
        assertFalse(root.exists());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ageOptionsAreFreshMutableAndAligned() {
        List<String> min = D.getAgeRangeOptions()[0];
        List<List<String>> max = D.getAgeRangeOptions()[1];
        min.add(0, "不限");
        assertEquals(D.getAgeRangeOptions()[0].size() + 1, min.size());
        for (int i = 1; i < min.size(); i++) {
            assertEquals(min.get(i), max.get(i - 1).get(0));
        }
    }

    @Test
    public void cityPickerReportsThePlacePicked() {
        StringBuilder picked = new StringBuilder();
        new CityPickerHelper2(Robolectric.setupActivity(Activity.class), false)
                .setListener((p, c, d, code) -> picked.append(p.area).append(c.area).append(d).append(code))
                .show();
        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content)
                .findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals("北京市北京市null1101", picked.toString());
    }

    @Test
    public void dialogButtonsReachTheirCallbacks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder calls = new StringBuilder();
        DialogHelperCallback callback = new DialogHelperCallback() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
            }
        };
        ((AlertDialog) DialogHelper.showIOSDialog(activity, "t", "m", "购买", callback))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((AlertDialog) DialogHelper.showIOSDialogNoCancel(activity, "t", "m", callback))
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("confirm;cancel;", calls.toString());
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
