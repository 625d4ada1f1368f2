package com.elrimex.liangyuan.view;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    @Test
    public void lookGuideShowsOnlyUntilDismissed() {
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(new Settings()));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.setTheme(R.style.AppTheme);
        LookGuideDialog dialog = LookGuideDialog.getNewInstance(true);
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        assertFalse(App.realm.where(Settings.class).findFirst().isLookGuideShowed());

        dialog.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(App.realm.where(Settings.class).findFirst().isLookGuideShowed());
    }

    @Test
    public void backOnAConfirmDialogCountsAsCancel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.setTheme(R.style.AppTheme);
        List<String> calls = new ArrayList<>();
        Dialog dialog = DialogHelper.showIOSDialog(activity, "版本更新", "有新的版本", new DialogHelperCallback() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        });
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("[cancel]", calls.toString());
    }
}
