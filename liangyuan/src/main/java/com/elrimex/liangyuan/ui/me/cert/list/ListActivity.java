/*
 * Shows the state of one certification record, chosen by the "data" extra (1 academic, 2 house, 3
 * car) and fetched from the matching endpoint in APIS. The edit button, or a true boolean extra at
 * launch, opens EditActivity with the current record as JSON, and a RESULT_OK from it is passed on
 * before this screen closes.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.ui.me.cert.edit.EditActivity;
import com.elrimex.liangyuan.util.T2;

public class ListActivity extends BaseActivity<ListContract.View, ListPresenter> implements ListContract.View {
    private static final int REQUEST_EDIT = 0;
    private static final String[] TITLES = {"学历认证", "房产认证", "车辆认证"};
    /**
     * Indexed by type - 1 in the same order as TITLES, so type 2 fetches "user/houseinfo".
     */
    private static final String[] APIS = {"user/eduinfo", "user/houseinfo", "user/carinfo"};

    private int mType;
    /**
     * Starts empty, so opening the editor before any fetch returns passes "{}" and EditActivity
     * sends id -1.
     */
    private JSONObject mRecord = new JSONObject();

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_list;
    }

    @Override
    protected ListPresenter bindPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mType = getIntent().getIntExtra("data", 1);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(TITLES[mType - 1]).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.bt_edit).setOnClickListener(v -> launchEdit());
        // When launched straight into editing, no fetch runs, so the editor always gets the empty
        // record.
        if (getIntent().getBooleanExtra("boolean", false)) {
            launchEdit();
        } else {
            getPresenter().doFetch(APIS[mType - 1], JSONObject.class);
        }
    }

    private void launchEdit() {
        startActivityForResult(new Intent(this, EditActivity.class).putExtra("data", mType)
                .putExtra("object", mRecord.toJSONString()), REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFetchSuccess(Object data) {
        mRecord = (JSONObject) data;
        // getIntValue yields 0 for a missing status; 1 shows as certified, 2 as under review, and
        // any other value as not certified, with the start label only for 0 and the re-certify
        // label for 3.
        int status = mRecord.getIntValue("status");
        ((TextView) findViewById(R.id.tv_status)).setText(status == 1 ? "已认证" : status == 2 ? "审核中" : "未认证");
        String detail = mRecord.getString(mType == 1 ? "school" : mType == 2 ? "location" : "brand");
        ((TextView) findViewById(R.id.tv_detail)).setText(detail == null ? "" : detail);
        ((TextView) findViewById(R.id.bt_edit)).setText(status == 0 ? "去认证" : "重新认证");
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
