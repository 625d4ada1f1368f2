/*
 * Shows one swipe hint, with both image and text picked by the boolean given to getNewInstance,
 * and records in the stored Settings that the hint was seen once the dialog goes away. The flag
 * travels in the fragment arguments, so onCreateView reads the same choice after the fragment is
 * recreated.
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
 * 看人页滑动引导：isLike 为 true 讲右滑喜欢，否则讲左滑不喜欢；关闭后不再显示
 */
public class LookGuideDialog extends DialogFragment {
    private static final String KEY_LIKE = "like";

    public static LookGuideDialog getNewInstance(boolean isLike) {
        LookGuideDialog dialog = new LookGuideDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_LIKE, isLike);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_look_guide, container, false);
        boolean isLike = getArguments().getBoolean(KEY_LIKE);
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(isLike ? R.drawable.guide_like : R.drawable.guide_dislike);
        ((TextView) view.findViewById(R.id.tv_guide)).setText(isLike ? R.string.guide_like : R.string.guide_dislike);
        // A tap anywhere on the content closes the hint, which then runs onDismiss.
        view.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Writes inside a Realm transaction to the first Settings row; each dismissal writes true,
        // so repeated dismissals leave the same state.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setLookGuideShowed(true));
    }
}
