/*
 * Edits one of three certification records, picked by the integer extra "data" (1 academic, 2
 * house, 3 car) and prefilled from the JSON record in the "object" extra. Submitting runs a chain
 * of presenter calls, each started from the previous success callback: compress the chosen images,
 * upload them, combine the returned URLs with the paths, commit the record for the type, then
 * fetch a topic and open PublishActivity in join mode. The loading dialog is shown before
 * compression and dismissed on commit success or on any error.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditActivity extends BaseActivity<EditContract.View, EditPresenter> implements EditContract.View {
    private static final int REQUEST_CHOOSE = 0;

    /**
     * Must be 1 to 3: every array lookup below uses mType - 1, so any other value from the intent
     * throws ArrayIndexOutOfBoundsException.
     */
    private int mType;
    private JSONObject mRecord;
    /**
     * Holds every image path shown, both entries from the record's "imgs" string and local picks;
     * nothing in this class removes entries.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    private EditText et_name;
    private EditText et_high;
    private CheckBox cb_isbuy;
    /**
     * Set once the commit succeeds, so a later error from the topic fetch finishes the screen
     * instead of leaving the form open.
     */
    private boolean mCommitted;

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_edit;
    }

    @Override
    protected EditPresenter bindPresenter() {
        return new EditPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mType = getIntent().getIntExtra("data", 1);
        String record = getIntent().getStringExtra("object");
        // A missing record becomes an empty object, so each getString below returns null and the
        // fields start blank.
        mRecord = record == null ? new JSONObject() : JSON.parseObject(record);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(new String[]{"学历认证", "房产认证", "车辆认证"}[mType - 1])
                .setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        et_name = findViewById(R.id.et_name);
        et_high = findViewById(R.id.et_high);
        cb_isbuy = findViewById(R.id.cb_isbuy);
        et_name.setHint(new String[]{"毕业院校", "房产所在地", "车辆品牌"}[mType - 1]);
        // Reads the name from the key for the type; type 2, for example, reads "location".
        et_name.setText(mRecord.getString(new String[]{"school", "location", "brand"}[mType - 1]));
        et_high.setText(mRecord.getString("high"));
        et_high.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        cb_isbuy.setText(mType == 2 ? "已购房" : "已购车");
        // Only an explicit "2" unchecks the box; a missing isbuy or any other value leaves it
        // checked, matching the 1 or 2 that onCombineSuccess sends.
        cb_isbuy.setChecked(!"2".equals(mRecord.getString("isbuy")));
        cb_isbuy.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        // Existing images arrive as one comma-separated string; addImage drops empty pieces, such
        // as those from two adjacent commas.
        if (mRecord.getString("imgs") != null) {
            for (String image : mRecord.getString("imgs").split(",")) {
                addImage(image);
            }
        }
        findViewById(R.id.iv_add).setOnClickListener(v -> P2.openDynamicGallery(this, REQUEST_CHOOSE, null));
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // Submission needs at least one image and a non-blank name; et_high and the checkbox
            // are not checked.
            if (mImages.isEmpty() || et_name.getText().toString().trim().isEmpty()) {
                T2.getInstance().show("请填写资料并上传认证照片", Toast.LENGTH_SHORT);
                return;
            }
            dialog.show();
            getPresenter().doCompress(this, mImages);
        });
        getPresenter().doFetchExample(mType);
    }

    private void addImage(String path) {
        if (path.isEmpty()) {
            return;
        }
        mImages.add(path);
        ImageView image = new ImageView(this);
        LinearLayout images = findViewById(R.id.ll_images);
        // Inserting at getChildCount() - 1 keeps the layout's last child at the end; each new
        // 200x200 thumbnail goes just before it, so thumbnails keep their add order.
        images.addView(image, images.getChildCount() - 1, new LinearLayout.LayoutParams(200, 200));
        L.getInstance().load(path, image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked path is appended; a path already in the list is added again, since nothing
        // checks for duplicates.
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK && data != null) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                addImage(media.getPath());
            }
        }
    }

    @Override
    public void onFetchExampleSuccess(String example1, String example2) {
        L.getInstance().load(example1, findViewById(R.id.iv_example_a));
        L.getInstance().load(example2, findViewById(R.id.iv_example_b));
    }

    @Override
    public void onCompressSuccess(List<File> files) {
        getPresenter().doUpload(files);
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        // Both the uploaded URLs and all paths go to the presenter, whose combined result comes
        // back as one string in onCombineSuccess.
        getPresenter().doCombine(urls, mImages);
    }

    @Override
    public void onCombineSuccess(String images) {
        String name = et_name.getText().toString().trim();
        // Checked is sent as 1 and unchecked as 2, the same encoding read in onViewInit.
        int isbuy = cb_isbuy.isChecked() ? 1 : 2;
        // -1 is passed when the record has no id.
        int id = mRecord.containsKey("id") ? mRecord.getIntValue("id") : -1;
        if (mType == 1) {
            getPresenter().doCommitAcademic(images, name, et_high.getText().toString().trim(), id);
        } else if (mType == 2) {
            getPresenter().doCommitHouse(images, isbuy, name, id);
        } else {
            getPresenter().doCommitCar(images, isbuy, name, id);
        }
    }

    @Override
    public void onCommitSuccess(int topicId) {
        dialog.dismiss();
        T2.getInstance().show("提交成功，请等待审核", Toast.LENGTH_SHORT);
        setResult(RESULT_OK);
        mCommitted = true;
        // setResult runs before the topic fetch, so the caller gets RESULT_OK even if that fetch
        // fails and onError closes the screen.
        getPresenter().doFetchTopic(topicId);
    }

    @Override
    public void onFetchTopicSuccess(SimpleTopic topic) {
        // The fetched topic, a true boolean extra and an empty list go to the publish screen
        // before this one finishes.
        startActivity(new Intent(this, PublishActivity.class).putExtra("mode", PublishActivity.MODE_JOIN)
                .putExtra("object", topic).putExtra("boolean", true).putExtra("list", new ArrayList<String>()));
        finish();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // Before a commit, an error leaves the form open so OK can be pressed again; after one,
        // the screen closes with RESULT_OK already set.
        if (mCommitted) {
            finish();
        }
    }
}
