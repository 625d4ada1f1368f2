/*
 * Starts full screen from any Context via launch, which adds FLAG_ACTIVITY_NEW_TASK so that a
 * non-Activity context can start it too. The image from the "url" extra loads into a zoomable
 * PhotoView, and tapping the photo or the close icon finishes the screen.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.util.L;

/**
 * A submitted ID photo, full screen; a local one is marked as for certification only.
 */
public class VeriImagePreviewActivity extends BaseActivity {
    public static void launch(Context ctx, String url, boolean showMask) {
        Intent intent = new Intent(ctx, VeriImagePreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showMask", showMask);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_example2;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        String url = getIntent().getStringExtra("url");
        PhotoView image = findViewById(R.id.image);
        // The tv_front_mask overlay shows only when showMask is true; a missing extra counts as
        // false and hides it.
        findViewById(R.id.tv_front_mask).setVisibility(getIntent().getBooleanExtra("showMask", false) ? View.VISIBLE : View.GONE);
        L.getInstance().load(url, image);
        image.setOnPhotoTapListener((view, x, y) -> finish());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
