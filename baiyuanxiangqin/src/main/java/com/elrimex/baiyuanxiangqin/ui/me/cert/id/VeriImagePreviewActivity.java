/*
 * Shows one image from a URL in a zoomable PhotoView, with an optional mask text, and closes on a
 * tap on the photo or on the close button.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.util.L;

public class VeriImagePreviewActivity extends BaseActivity {
  /**
   * FLAG_ACTIVITY_NEW_TASK lets ctx be any Context, not only an Activity.
   */
  public static void launch(Context ctx, String url, boolean showMask) {
    Intent intent = new Intent(ctx, VeriImagePreviewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("showMask", showMask);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Adds nothing beyond the base class's onCreate.
    super.onCreate(savedInstanceState);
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
    // Without the extra, the mask stays hidden.
    boolean showMask = getIntent().getBooleanExtra("showMask", false);

    PhotoView image = findViewById(R.id.image);
    // The mask shows only when the caller asks for it.
    findViewById(R.id.tv_front_mask).setVisibility(showMask ? View.VISIBLE : View.GONE);
    L.getInstance().loadBigImage(url, image);
    // A tap anywhere on the photo closes the preview.
    image.setOnPhotoTapListener((view, x, y) -> finish());

    findViewById(R.id.iv_close).setOnClickListener(v -> finish());
  }
}
