/*
 * Collects an identity certificate: a type picked from R.array.type, a front image and a hand-held
 * image. commit sends two remote URLs straight to doCommit. Otherwise the flow runs doCompress,
 * onCompressSuccess, doUpload and onUploadSuccess before doCommit. After that, onCommitSuccess
 * fetches the user info and onInfoSuccess finishes with RESULT_OK. The "boolean" extra (default
 * true) picks edit mode or a read-only mode where tapping an image opens a preview. mFront and
 * mHand hold each side's current path or URL and change only through showImages.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.ExampleImage;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.P2;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;
import com.luck.picture.lib.PictureSelector;

import java.io.File;

public class IdActivity extends BaseActivity<IdContract.View, IdPresenter> implements IdContract.View {
    /**
     * These are request codes for the gallery, and onActivityResult uses them to tell which side
     * was picked.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_HAND = 2;

    ImmerseToolBar toolbar;
    ScrollView sv_root;
    TextView tv_type;
    RelativeLayout rl_type;
    ImageView iv_front;
    ImageView iv_hand;
    TextView tv_front;
    TextView tv_hand;
    Button bt_ok;
    Button bt_skip;
    LinearLayout ll_why;
    TextView tv_how;
    ImageView iv_example_a;
    ImageView iv_example_b;
    ImageView iv_front_del;
    ImageView iv_hand_del;
    TextView tv_front_mask;
    TextView tv_hand_mask;
    FrameLayout fl_front;
    FrameLayout fl_hand;
    TextView tv_status;
    TextView tv_hint;
    TextView tv_call;
    View hand;

    /**
     * Index into the types array, 0 until the user picks. The presenter sends it plus one.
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
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.hint_cert_id).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        boolean editable = getIntent().getBooleanExtra("boolean", true);
        String[] types = getResources().getStringArray(R.array.type);
        tv_type.setText(types[0]);
        showImages(getIntent().getStringExtra("front"), getIntent().getStringExtra("hand"));
        // Read-only mode hides the submit button, and skip just closes the screen in both modes.
        bt_ok.setVisibility(editable ? View.VISIBLE : View.GONE);
        bt_skip.setOnClickListener(v -> finish());
        if (editable) {
            rl_type.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(types, (dialog, which) -> {
                mType = which;
                tv_type.setText(types[which]);
            }).show());
            fl_front.setOnClickListener(v -> P2.openDynamicGallery(this, REQUEST_FRONT, null));
            fl_hand.setOnClickListener(v -> P2.openDynamicGallery(this, REQUEST_HAND, null));
            // Deleting one side passes null for it and keeps the other, which also hides that
            // side's delete icon.
            iv_front_del.setOnClickListener(v -> showImages(null, mHand));
            iv_hand_del.setOnClickListener(v -> showImages(mFront, null));
            bt_ok.setOnClickListener(v -> commit());
        } else {
            iv_front.setOnClickListener(v -> VeriImagePreviewActivity.launch(this, mFront, false));
            iv_hand.setOnClickListener(v -> VeriImagePreviewActivity.launch(this, mHand, false));
        }
        getPresenter().doFetchExample();
    }

    /**
     * Every call resets both fields and both image views, so callers pass the side they keep
     * unchanged, e.g. showImages(path, mHand) after a front image is picked.
     */
    private void showImages(String front, String hand) {
        mFront = front;
        mHand = hand;
        L.getInstance().load(front, iv_front);
        L.getInstance().load(hand, iv_hand);
        iv_front_del.setVisibility(front == null ? View.GONE : View.VISIBLE);
        iv_hand_del.setVisibility(hand == null ? View.GONE : View.VISIBLE);
    }

    private void commit() {
        if (mFront == null || mHand == null) {
            T2.getInstance().show(R.string.hint_cert_images, Toast.LENGTH_SHORT);
            return;
        }
        if (mFront.startsWith("http://") && mHand.startsWith("http://")) {
            getPresenter().doCommit(mType, mFront, mHand);
        } else {
            getPresenter().doCompress(this, mFront, mHand);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        // Only the first selected picture is used.
        String path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
        if (requestCode == REQUEST_FRONT) showImages(path, mHand);
        if (requestCode == REQUEST_HAND) showImages(mFront, path);
    }

    @Override
    public void onExampleSuccess(ExampleImage example1, ExampleImage example2) {
        L.getInstance().load(example1.getImage(), iv_example_a);
        L.getInstance().load(example2.getImage(), iv_example_b);
    }

    @Override
    public void onCompressSuccess(File front, File hand) {
        // The original paths are passed along so that a side without a compressed file keeps its
        // existing URL.
        getPresenter().doUpload(mType, front, hand, mFront, mHand);
    }

    @Override
    public void onUploadSuccess(String front, String hand) {
        if (front.startsWith("http://") && hand.startsWith("http://")) getPresenter().doCommit(mType, front, hand);
    }

    @Override
    public void onCommitSuccess() {
        // The user info is fetched again and saved before the screen closes.
        getPresenter().doGetInfo();
    }

    @Override
    public void onInfoSuccess(User user) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
