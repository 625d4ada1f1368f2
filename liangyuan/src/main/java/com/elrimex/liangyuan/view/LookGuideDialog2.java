/*
 * Shows a fixed hint, reusing the dialog_look_guide layout with its own image and text, and marks
 * the second guide flag in Settings once the dialog is dismissed.
 */
package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;

/**
 * 看人页首次进入的引导；关闭后不再显示
 */
public class LookGuideDialog2 extends DialogFragment {

    public static LookGuideDialog2 getNewInstance() {
        return new LookGuideDialog2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_look_guide, container, false);
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(R.drawable.guide_detail);
        ((TextView) view.findViewById(R.id.tv_guide)).setText(R.string.guide_detail);
        // Any tap on the content closes the hint.
        view.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sets setLookGuide2Showed rather than the flag LookGuideDialog writes, so the two hints
        // are tracked apart.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setLookGuide2Showed(true));
    }
}
