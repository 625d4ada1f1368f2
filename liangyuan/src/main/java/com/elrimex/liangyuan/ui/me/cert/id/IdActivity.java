/*
 * Shows a "front" and a "hand" photo for identity certification, taken from the intent extras,
 * together with an ID type from the id_types array. When the boolean extra is true the screen is
 * editable: tapping the type row cycles the type, each photo opens a gallery, and OK runs
 * compress, upload, commit and user reload in turn, each started from the previous success
 * callback. Otherwise the OK button is hidden and each photo opens a full-screen preview.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.luck.picture.lib.PictureSelector;

import java.io.File;

public class IdActivity extends BaseActivity<IdContract.View, IdPresenter> implements IdContract.View {
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_HAND = 2;

    private String[] mTypes;
    /**
     * Zero-based index into mTypes; it is never read from the intent, so it starts at 0, and
     * IdPresenter sends it to the server as mType + 1.
     */
    private int mType;
    private String mFront;
    private String mHand;

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_id;
    }

    @Override
    protected IdPresenter bindPresenter() {
        return new IdPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("实名认证").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mTypes = getResources().getStringArray(R.array.id_types);
        mFront = getIntent().getStringExtra("front");
        mHand = getIntent().getStringExtra("hand");
        showImages();
        TextView tv_type = findViewById(R.id.tv_type);
        tv_type.setText(mTypes[mType]);
        if (getIntent().getBooleanExtra("boolean", false)) {
            // Assigns and wraps in one step; with three entries, taps go 0, 1, 2, 0.
            findViewById(R.id.rl_type).setOnClickListener(v -> tv_type.setText(mTypes[mType = (mType + 1) % mTypes.length]));
            findViewById(R.id.iv_front).setOnClickListener(v -> P2.openDynamicGallery(this, REQUEST_FRONT, null));
            findViewById(R.id.iv_hand).setOnClickListener(v -> P2.openDynamicGallery(this, REQUEST_HAND, null));
            findViewById(R.id.bt_ok).setOnClickListener(v -> {
                // Only the front photo is required; with no hand photo the presenter reports an
                // empty string as its URL.
                if (mFront == null) {
                    T2.getInstance().show("请上传证件照片", Toast.LENGTH_SHORT);
                    return;
                }
                dialog.show();
                getPresenter().doCompress(this, mFront, mHand);
            });
        } else {
            findViewById(R.id.bt_ok).setVisibility(View.GONE);
            findViewById(R.id.iv_front).setOnClickListener(v -> VeriImagePreviewActivity.launch(this, mFront, false));
            findViewById(R.id.iv_hand).setOnClickListener(v -> VeriImagePreviewActivity.launch(this, mHand, false));
        }
        getPresenter().doFetchExample();
    }

    private void showImages() {
        L.getInstance().load(mFront, findViewById(R.id.iv_front));
        L.getInstance().load(mHand, findViewById(R.id.iv_hand));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && (requestCode == REQUEST_FRONT || requestCode == REQUEST_HAND)) {
            // Only the first picked item is used, and it replaces the photo for the slot that made
            // the request.
            String path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            if (requestCode == REQUEST_FRONT) {
                mFront = path;
            } else {
                mHand = path;
            }
            showImages();
        }
    }

    @Override
    public void onExampleSuccess(ExampleImage example1, ExampleImage example2) {
        L.getInstance().load(example1.getImage(), findViewById(R.id.iv_example_a));
        L.getInstance().load(example2.getImage(), findViewById(R.id.iv_example_b));
    }

    @Override
    public void onCompressSuccess(File front, File hand) {
        // The original paths go along so that a side with no compressed file keeps its existing
        // URL.
        getPresenter().doUpload(mType, front, hand, mFront, mHand);
    }

    @Override
    public void onUploadSuccess(String front, String hand) {
        getPresenter().doCommit(mType, front, hand);
    }

    @Override
    public void onCommitSuccess() {
        // The user is reloaded and stored in Realm before the screen closes.
        getPresenter().doGetInfo();
    }

    @Override
    public void onInfoSuccess(User user) {
        dialog.dismiss();
        T2.getInstance().show("提交成功，请等待审核", Toast.LENGTH_SHORT);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // A failed step dismisses the dialog and leaves the screen open, so OK can be pressed
        // again.
        dialog.dismiss();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
