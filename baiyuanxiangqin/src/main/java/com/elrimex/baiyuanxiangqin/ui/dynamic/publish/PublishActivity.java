/*
 * Lets the user write text and choose images, then publishes them through a chain in which each
 * presenter callback starts the next step: compress, upload, commit, then refresh the stored user.
 * The intent's mode decides the commit step. MODE_JOIN posts into a topic, MODE_OTHER first
 * commits an extra image from the intent and then posts the rest, and any other mode posts a plain
 * dynamic. A progress dialog covers the whole chain.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.publish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.event.RefreshEvent;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.P2;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View {
    /**
     * Read from Config.BUNDLE_MODE. MODE_PUBLISH is used when the intent carries none.
     */
    public static final int MODE_PUBLISH = 1;
    public static final int MODE_OTHER = 2;
    public static final int MODE_JOIN = 3;
    private static final int REQUEST_CODE = 0;

    private EditText et_content;
    private ProgressDialog mProgressDialog;
    private ItemAdapter mAdapter;
    private int mMode;
    private SimpleTopic mTopic;
    /**
     * Chosen media, kept in step with the grid and matched to its items by path. It is passed to
     * the gallery picker each time the add tile is tapped.
     */
    private List<LocalMedia> mSelected = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected PublishPresenter bindPresenter() {
        return new PublishPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // In MODE_JOIN the intent must carry a topic under Config.BUNDLE_OBJECT, because its title
        // is read here and its id is sent on join.
        mMode = getIntent().getIntExtra(Config.BUNDLE_MODE, MODE_PUBLISH);
        mTopic = (SimpleTopic) getIntent().getSerializableExtra(Config.BUNDLE_OBJECT);
        mActionBar.reset().setTitle(mMode == MODE_JOIN ? mTopic.getT_title() : getString(R.string.title_publish))
                .setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        initToolBar(findViewById(R.id.toolbar));
        et_content = findViewById(R.id.et_content);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        // The user cannot close the dialog; only onUpdateSuccess and onError dismiss it.
        mProgressDialog.setCancelable(false);
        List<String> images = new ArrayList<>();
        // Paths passed under Config.BUNDLE_LIST fill both the grid and mSelected, as media that
        // have only a path set.
        List<String> given = getIntent().getStringArrayListExtra(Config.BUNDLE_LIST);
        if (given != null) {
            for (String path : given) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                mSelected.add(media);
                images.add(path);
            }
        }
        pretreatment(images);
        mAdapter = new ItemAdapter();
        mAdapter.setNewData(images);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_list.setAdapter(mAdapter);
        findViewById(R.id.bt_publish).setOnClickListener(v -> startCommit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces mSelected entirely, and the grid is rebuilt from its paths
        // plus the add tile.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            mSelected = PictureSelector.obtainMultipleResult(data);
            List<String> images = new ArrayList<>();
            for (LocalMedia media : mSelected) images.add(media.getPath());
            pretreatment(images);
            mAdapter.setNewData(images);
        }
    }

    /**
     * Keeps at most one add tile, always at the end: it drops the old tile and adds one back only
     * while fewer than four images remain. Three images give four cells with the tile last, and
     * four images give four cells with no tile.
     */
    private void pretreatment(List<String> list) {
        list.remove(Config.IMAGE_ITEM_ADD);
        if (list.size() < 4) list.add(Config.IMAGE_ITEM_ADD);
    }

    private void startCommit() {
        List<String> images = new ArrayList<>(mAdapter.getData());
        images.remove(Config.IMAGE_ITEM_ADD);
        // Join mode needs text. Other modes accept text, images or both. The MODE_OTHER image is
        // added after this check, so it does not count toward it.
        if (et_content.length() == 0 && (mMode == MODE_JOIN || images.isEmpty())) {
            T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
            return;
        }
        // The extra path goes first, so after upload its URL sits at index 0, which is the one
        // doCommitImage commits.
        if (mMode == MODE_OTHER) images.add(0, getIntent().getStringExtra(Config.BUNDLE_DATA));
        mProgressDialog.show();
        getPresenter().doCompress(this, images);
    }

    @Override
    public void onCompressSuccess(List<File> fileList) {
        getPresenter().doUpload(fileList);
    }

    @Override
    public void onUploadSuccess(List<String> urlList) {
        // Chooses the commit step by mode. doCommitImage commits only the first URL and hands the
        // rest to onCommitImageSuccess.
        if (mMode == MODE_JOIN) {
            getPresenter().doJoin(urlList, et_content.getText().toString(), mTopic.getT_id());
        } else if (mMode == MODE_OTHER) {
            getPresenter().doCommitImage(urlList);
        } else {
            getPresenter().doCommitPhoto(urlList, et_content.getText().toString());
        }
    }

    @Override
    public void onCommitImageSuccess(List<String> urlList) {
        // The URLs left after the first one become the dynamic's images.
        getPresenter().doCommitPhoto(urlList, et_content.getText().toString());
    }

    @Override
    public void onCommitPhotoSuccess(String message) {
        // The stored user is refreshed before the screen closes, and the server's message is shown
        // right away.
        getPresenter().doUpdate();
        T2.getInstance().show(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onJoinSuccess(String message) {
        onCommitPhotoSuccess(message);
    }

    @Override
    public void onUpdateSuccess(User user) {
        mProgressDialog.dismiss();
        // A RefreshEvent is posted to EventBus subscribers. In MODE_OTHER the chat login starts
        // and MainActivity opens before this screen finishes.
        EventBus.getDefault().post(new RefreshEvent());
        if (mMode == MODE_OTHER) {
            getPresenter().doNimLogin(user.getNimAccount(), user.getNimToken());
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mProgressDialog.dismiss();
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.activity_image_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The add tile opens the gallery with mSelected, while a real image gets a clear
            // button instead.
            boolean add = item.equals(Config.IMAGE_ITEM_ADD);
            helper.setVisible(R.id.iv_clear, !add);
            if (add) {
                helper.setImageResource(R.id.iv_image, R.drawable.add);
                helper.setOnClickListener(R.id.iv_image, v -> P2.openDynamicGallery(PublishActivity.this, REQUEST_CODE, mSelected));
            } else {
                L.getInstance().load(item, helper.getView(R.id.iv_image));
                // The click is cleared because a reused holder may still carry the add tile's
                // gallery listener.
                helper.setOnClickListener(R.id.iv_image, null);
                helper.setOnClickListener(R.id.iv_clear, v -> {
                    // Removing an image also drops its media from mSelected, looping over a copy
                    // so the list can change inside the loop. Then pretreatment restores the add
                    // tile, so removing one of four images leaves three plus the tile.
                    mAdapter.remove(helper.getLayoutPosition());
                    for (LocalMedia media : new ArrayList<>(mSelected)) {
                        if (media.getPath().equals(item)) mSelected.remove(media);
                    }
                    pretreatment(mAdapter.getData());
                    mAdapter.notifyDataSetChanged();
                });
            }
        }
    }
}
