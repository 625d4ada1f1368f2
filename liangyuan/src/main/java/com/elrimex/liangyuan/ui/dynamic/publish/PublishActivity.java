/*
 * Lets the user pick images and write text, then runs a chain of presenter calls. The chain
 * publishes a dynamic, joins a topic, or, in MODE_OTHER, submits a profile image before the
 * dynamic. Image paths live in the adapter's data, where a "{IMAGE_ITEM_ADD}" tile marks the add
 * slot. selectedMediaList mirrors them as LocalMedia so the gallery reopens with the same
 * selection. startCommit checks the input and sends the paths to doCompress. From there each
 * presenter callback starts the next step, in order: upload, commit by mode, user refresh, and
 * onUpdateSuccess, which ends the flow.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 发布动态
 */

public class PublishActivity extends BaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View {

    /**
     * These are values for the "mode" intent extra. MODE_OTHER commits the "data" image first, and
     * it makes the back key submit instead of leave.
     */
    public static final int MODE_PUBLISH = 1;
    public static final int MODE_OTHER = 2;
    public static final int MODE_JOIN = 3;
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    private ProgressDialog mProgressDialog;
    private ItemAdapter mAdapter;
    private TextView rightTextView;
    private int mMode;
    private SimpleTopic mTopic;
    private String mImagePath;
    private boolean isFromCert;
    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCharCount(s.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Kept in step with the adapter's image entries so the gallery can reopen with the current
     * picks. A gallery result replaces it wholesale, and each removal rebuilds it.
     */
    private List<LocalMedia> selectedMediaList = new ArrayList<>(6);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        et_content.removeTextChangedListener(mWatcher);
        et_content = null;
        mWatcher = null;
    }

    @Override
    public void onBackPressed() {
        // In MODE_OTHER the back key does not leave the screen; it starts the same commit as the
        // toolbar action.
        if (mMode == MODE_OTHER)
            startCommit();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a gallery result, the adapter data is rebuilt from the returned paths and the tile is
        // appended when there is room. On cancel or any other result for this request, the tile
        // removed in chooseImage is restored on the existing data.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            ArrayList<String> images = new ArrayList<>(6);
            selectedMediaList = PictureSelector.obtainMultipleResult(data);
            Observable.from(selectedMediaList).subscribe(it -> images.add(it.getPath()));
            pretreatment(images);
            mAdapter.setNewData(images);
        } else if (requestCode == REQUEST_CODE)
            pretreatment(mAdapter.getData());
    }

    @Override
    public void onError(Throwable t) {
        T2.getInstance().show(t.getMessage(), Toast.LENGTH_SHORT);
        // Failures from the commit chain arrive here and close the non-cancelable dialog shown in
        // startCommit.
        mProgressDialog.dismiss();
    }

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
        // The intent extras are read here. "mode" picks the flow (MODE_PUBLISH if absent),
        // "object" is the topic for MODE_JOIN, "data" is the image MODE_OTHER sends first,
        // "boolean" hides the image grid, and "list" holds preset image paths.
        mMode = getIntent().getIntExtra("mode", MODE_PUBLISH);
        mTopic = (SimpleTopic) getIntent().getSerializableExtra("object");
        mImagePath = getIntent().getStringExtra("data");
        isFromCert = getIntent().getBooleanExtra("boolean", false);
        int title, action;

        switch (mMode) {
            // MODE_OTHER and any unknown mode fall to default, sharing the publish title and
            // button text.
            default:
            case MODE_PUBLISH:
                title = R.string.title_publish;
                action = R.string.button_publish;
                break;
            case MODE_JOIN:
                title = R.string.title_join;
                action = R.string.button_publish;
                break;
        }

        initToolBar(toolbar);
        mActionBar.reset().setTitle(title).setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(action)
                .addRightTextAction(v -> startCommit());
        // Caps input at 500 characters. The second filter replaces input equal to a single space
        // or a newline, plain or styled, with nothing.
        et_content.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(500),
                (source, start, end, dest, dstart, dend) -> " ".contentEquals(source) || "\n".contentEquals(source) ? "" : source
        });
        et_content.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                K.hide(et_content);
        });
        et_content.addTextChangedListener(mWatcher);
        // Setting empty text after the watcher is attached fires onTextChanged, so the counter
        // shows zero from the start.
        et_content.setText(null);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.hint_uploading));
        // The dialog is not cancelable, so the user cannot dismiss it mid-chain; only onError or
        // onUpdateSuccess closes it.
        mProgressDialog.setCancelable(false);

        List<String> itemList = getIntent().getStringArrayListExtra("list");
        // Image paths passed in are mirrored into selectedMediaList so the gallery opens with them
        // selected.
        if (itemList != null) {
            Observable.from(itemList).subscribe(it -> {
                LocalMedia temp = new LocalMedia();
                temp.setPath(it);
                selectedMediaList.add(temp);
            });
        } else itemList = new ArrayList<>();
        // For example, two preset paths become [a, b, tile], and a missing extra gives an empty
        // list that becomes just [tile].
        pretreatment(itemList);

        mAdapter = new ItemAdapter(R.layout.activity_image_item);
        mAdapter.addData(itemList);

        rv_list.setVisibility(isFromCert ? View.GONE : View.VISIBLE);
        rv_list.setLayoutManager(new GridLayoutManager(this, 4));
        rv_list.setAdapter(mAdapter);

        if (mMode == MODE_JOIN) {
            tv_topic.setVisibility(View.VISIBLE);
            // MODE_JOIN reads the "object" topic here; a null or empty title falls back to the
            // join title string.
            if ((mTopic.getT_title() == null) || ("".equals(mTopic.getT_title())))
                tv_topic.setText(R.string.title_join);
            else
                tv_topic.setText(mTopic.getT_title());
            et_content.setHint("撰写看法，说说你的故事");
        } else {
            tv_topic.setVisibility(View.GONE);
            et_content.setHint(R.string.hint_publish_dynamic);
        }

        K.show(et_content);
    }

    @Override
    public void onCompressSuccess(List<File> fileList) {
        // The compressed files go straight to upload. An empty list passes through, so a text-only
        // join still proceeds.
        getPresenter().doUpload(fileList);
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        // Uploaded URLs keep the order of startCommit's list. So in MODE_OTHER the first URL is
        // the "data" image, which doCommitImage sends alone before the rest go out as the dynamic.
        if (mMode == MODE_OTHER)
            getPresenter().doCommitImage(urls);
        else if (mMode == MODE_PUBLISH)
            getPresenter().doCommitPhoto(urls, et_content.getText().toString());
        else if (mMode == MODE_JOIN)
            getPresenter().doJoin(urls, et_content.getText().toString(), mTopic.getT_id());
    }

    @Override
    public void onCommitImageSuccess(List<String> urls) {
        getPresenter().doCommitPhoto(urls, et_content.getText().toString());
    }

    @Override
    public void onCommitPhotoSuccess(String tip) {
        // Both commit paths refresh the stored user before the screen closes, and the server's
        // message is shown meanwhile.
        getPresenter().doUpdate();
        T2.getInstance().show(tip, Toast.LENGTH_LONG);
    }

    @Override
    public void onJoinSuccess(String tip) {
        getPresenter().doUpdate();
        T2.getInstance().show(tip, Toast.LENGTH_LONG);
    }

    @Override
    public void onUpdateSuccess(User user) {
        mProgressDialog.dismiss();
        EventBus.getDefault().post(new RefreshEvent());
        // MODE_PUBLISH and MODE_JOIN close and leave the feed to the RefreshEvent. MODE_OTHER
        // records the point event and shows a registration toast. It then logs in to NIM with the
        // refreshed user's account and token and returns to MainActivity with "extra0" set.
        if ((mMode == MODE_PUBLISH) ||(mMode == MODE_JOIN))
            finish();
        else if (mMode == MODE_OTHER) {
            PointManager.getInstance().setmRegistrationAndImprovement(PointManager.Point.REGISTRATION_AND_INPROVMENT);
            MobclickAgent.onEvent(this, PointManager.getInstance().getmRegistrationAndImprovement().getEventId());
            T2.getInstance().show("注册成功", Toast.LENGTH_LONG);
            getPresenter().doNimLogin(user.getNimAccount(), user.getNimToken());
            S.getInstance().exit();
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
            // the activities above it, instead of creating a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra0", true);
            startActivity(intent);
        }
    }

    /**
     * Keeps the add tile in place. It is appended when missing and fewer than four entries are
     * present, and removed when present beside four images. For example, [a, b, c] becomes [a, b,
     * c, tile], [a, b, c, d] stays without a tile, and [a, b, c, d, tile] loses the tile.
     */
    private void pretreatment(List<String> list) {
        if (!list.contains("{IMAGE_ITEM_ADD}")) {
            if (list.size() < 4)
                list.add(list.size(), "{IMAGE_ITEM_ADD}");
        } else {
            if (list.size() == 5)
                list.remove("{IMAGE_ITEM_ADD}");
        }
    }

    private void chooseImage() {
        // The tile is taken out of the data first. onActivityResult then rebuilds the list from
        // the gallery result, or puts the tile back when the gallery is cancelled.
        mAdapter.getData().remove("{IMAGE_ITEM_ADD}");
        P2.openDynamicGallery(this, REQUEST_CODE, selectedMediaList);
    }

    private void removeImage(int position) {
        ArrayList<LocalMedia> temps = new ArrayList<>(5);
        if (selectedMediaList != null) {
            // The path at position is read inside the filter, so this must run before
            // mAdapter.remove(position) shifts the items. Every LocalMedia with that path is
            // dropped.
            Observable.from(selectedMediaList)
                    .filter(it -> !it.getPath().equals(mAdapter.getItem(position)))
                    .subscribe(temps::add);
        }
        mAdapter.remove(position);
        selectedMediaList = temps;
        // With one image fewer, pretreatment restores the tile if it was missing. pretreatment
        // changes the list directly, without notifying the adapter, so the whole grid is redrawn.
        pretreatment(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    private void startCommit() {
        if (mMode == MODE_JOIN) {
            if (et_content.length() == 0) {
                T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
                return;
            }
        } else {
            // Modes other than MODE_JOIN need at least one real image, so a list that is empty or
            // holds only the tile is rejected.
            if (((mAdapter.getData().size() == 1) && (mAdapter.getData().contains("{IMAGE_ITEM_ADD}")))
                    || (mAdapter.getData().size() == 0)) {
                T2.getInstance().show(R.string.text_no_image, Toast.LENGTH_SHORT);
                return;
            }
            if (mMode == MODE_JOIN)
                if (et_content.length() == 0) {
                    T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
                    return;
                }
        }
        mProgressDialog.show();
        // A copy is sent, so removing the tile and prepending the MODE_OTHER image leave the
        // adapter's data untouched. For example, [a, tile] in MODE_OTHER becomes [data, a].
        List<String> temps = new ArrayList<>();
        Observable.from(mAdapter.getData()).subscribe(temps::add);
        temps.remove("{IMAGE_ITEM_ADD}");
        if (mMode == MODE_OTHER)
            temps.add(0, mImagePath);
        getPresenter().doCompress(this, temps);
    }

    private void updateCharCount(int length) {
        tv_count.setText(getString(R.string.hint_count_publish, length));
    }

    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The tile opens the gallery and hides the clear button. Image items show the clear
            // button, which removes the item at its layout position as read at click time.
            if (item.equals("{IMAGE_ITEM_ADD}")) {
                helper.setImageResource(R.id.iv_image, R.drawable.add);
                helper.setOnClickListener(R.id.iv_image, v -> chooseImage());
                helper.setVisible(R.id.iv_clear, false);
            } else {
                L.getInstance().load(item, helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_clear, true);
                helper.setOnClickListener(R.id.iv_clear, v -> removeImage(helper.getLayoutPosition()));
            }
        }
    }
}
