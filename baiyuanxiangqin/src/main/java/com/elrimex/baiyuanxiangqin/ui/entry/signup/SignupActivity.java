/*
 * Registers an account for the phone number passed in, then collects a nickname and gender, and
 * moves on to photos. The send button asks the presenter for a verification code. The register
 * button submits the code and password; on success the account panel is hidden and the profile
 * panel shown. Submitting the profile calls P2.openDynamicGallery. The result comes back in
 * onActivityResult, which forwards the picked paths to PublishActivity and finishes this screen
 * with RESULT_OK.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.signup;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.PointManager;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.util.P2;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SignupActivity extends BaseActivity<SignupContract.View, SignupPresenter> implements SignupContract.View {

    private String mPhone;
    private EditText et_code;
    private EditText et_password;

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_signup;
    }

    @Override
    protected SignupPresenter bindPresenter() {
        return new SignupPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mPhone = getIntent().getStringExtra("data");
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_signup);
        ((TextView) findViewById(R.id.tv_phone)).setText(mPhone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.bt_send).setOnClickListener(v -> getPresenter().doSendCode(mPhone));
        findViewById(R.id.bt_register).setOnClickListener(v -> getPresenter().doRegister(this, mPhone,
                et_code.getText().toString(), et_password.getText().toString()));
        findViewById(R.id.bt_photo).setOnClickListener(v -> doCommitProfile());
    }

    @Override
    public void onSendSuccess() {
        T2.getInstance().show(R.string.hint_code_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendFailure(Throwable e) {
        // Send failures are shown like any other error.
        onError(e);
    }

    @Override
    public void onRegisterSuccess(int uid) {
        // The register point was recorded by the splash screen before InputActivity opened; its
        // event id and numeric id are reported to analytics here.
        PointManager.Point point = PointManager.getInstance().getRegisterPoint();
        MobclickAgent.onEvent(this, point.getEventId(), String.valueOf(point.getId()));
        // Swapping panels keeps the user on this screen for the profile step.
        findViewById(R.id.ll_account).setVisibility(View.GONE);
        findViewById(R.id.ll_profile).setVisibility(View.VISIBLE);
    }

    private void doCommitProfile() {
        HttpParams params = API.getUserParams();
        params.put("nickName", ((EditText) findViewById(R.id.et_nickname)).getText().toString().trim());
        // Female maps to 2, and anything else maps to 1, including no selection, where
        // getCheckedRadioButtonId returns -1.
        params.put("gender", ((RadioGroup) findViewById(R.id.rg_gender)).getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1);
        params.put("version", "1.0.0");
        params.put("appversign", "126");
        // The response body is not read; success only moves on to choosing photos.
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                P2.openDynamicGallery(SignupActivity.this, 0, new ArrayList<>());
            }

            @Override
            public void onFailure(Throwable e) {
                SignupActivity.this.onError(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves this screen open.
        if (resultCode != RESULT_OK) return;
        ArrayList<String> paths = new ArrayList<>();
        // Only the file path of each selected item is kept.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) paths.add(media.getPath());
        if (paths.isEmpty()) return;
        // With several picks, the first path is removed from the list and sent as the data extra,
        // and the rest go as the list. A single pick is sent as data and also stays in the list.
        // For example, paths [a, b, c] give data a and list [b, c], while [a] gives data a and
        // list [a].
        startActivity(new Intent(this, PublishActivity.class)
                .putExtra(Config.BUNDLE_MODE, PublishActivity.MODE_OTHER)
                .putExtra(Config.BUNDLE_DATA, paths.size() > 1 ? paths.remove(0) : paths.get(0))
                .putStringArrayListExtra(Config.BUNDLE_LIST, paths));
        // RESULT_OK lets the launching screen know that signup finished.
        setResult(RESULT_OK);
        finish();
    }
}
