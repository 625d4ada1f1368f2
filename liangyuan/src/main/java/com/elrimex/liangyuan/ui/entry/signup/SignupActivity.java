/*
 * Runs either registration or password retrieval for the phone number passed in the intent;
 * BUNDLE_BOOLEAN chooses which. The commit button sends the code and password to SignupPresenter.
 * Retrieval ends the screen on success, while registration swaps the account panel for a profile
 * panel. The profile step posts nickname and gender and then opens a photo picker. The chosen
 * photos are passed to PublishActivity before this screen finishes with RESULT_OK.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;

import java.util.ArrayList;

public class SignupActivity extends BaseActivity<SignupContract.View, SignupPresenter> implements SignupContract.View {
    /**
     * Request code that ties the picker opened in doCommitProfile to onActivityResult.
     */
    private static final int REQUEST_PHOTO = 0;
    private String mPhoneNumber;
    private boolean mRetrieve;
    private EditText et_code;
    private EditText et_password;
    private EditText et_nickname;
    private RadioGroup rg_gender;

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
        mPhoneNumber = getIntent().getStringExtra(Config.BUNDLE_DATA);
        // false, the default when no extra is set, means registration.
        mRetrieve = getIntent().getBooleanExtra(Config.BUNDLE_BOOLEAN, false);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(mRetrieve ? R.string.retrieve_title : R.string.signup_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        et_nickname = findViewById(R.id.et_nickname);
        rg_gender = findViewById(R.id.rg_gender);
        findViewById(R.id.tv_send).setOnClickListener(v -> getPresenter().doSendCode(mPhoneNumber));
        findViewById(R.id.bt_commit).setOnClickListener(v -> {
            // The code is trimmed but the password is sent as typed.
            String code = et_code.getText().toString().trim();
            String password = et_password.getText().toString();
            if (mRetrieve) getPresenter().doRetrieve(mPhoneNumber, code, password);
            else getPresenter().doRegister(this, mPhoneNumber, code, password);
        });
        findViewById(R.id.bt_photo).setOnClickListener(v -> doCommitProfile());
    }

    @Override
    public void onSendSuccess() {
        T2.getInstance().show(R.string.signup_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendFailure(Throwable e) {
        onError(e);
    }

    @Override
    public void onRegisterSuccess(int uid) {
        mActionBar.setTitle(R.string.signup_photo);
        // From here the profile panel is visible, which also makes onBackPressed ignore the back
        // key.
        findViewById(R.id.ll_account).setVisibility(View.GONE);
        findViewById(R.id.ll_profile).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetrieveSuccess() {
        T2.getInstance().show(R.string.retrieve_success, Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed during the profile step, so a registered user cannot leave before
        // submitting a profile.
        if (findViewById(R.id.ll_profile).getVisibility() != View.VISIBLE) super.onBackPressed();
    }

    private void doCommitProfile() {
        // SignupPresenter's saveUser has stored the new User before onRegisterSuccess, so these
        // user params are built after that save.
        HttpParams params = API.getUserParams();
        params.put("nickName", et_nickname.getText().toString().trim());
        // Female maps to 2; any other state, including no button checked, maps to 1.
        params.put("gender", rg_gender.getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1);
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        params.put("teltype", 2);
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                P2.openDynamicGallery(SignupActivity.this, REQUEST_PHOTO, new ArrayList<>());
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
        // Results for other requests, or a cancelled picker, are ignored.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return;
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) paths.add(media.getPath());
        // With no paths nothing is opened and the screen stays in the profile step.
        if (paths.isEmpty()) return;
        // The first path goes in BUNDLE_DATA and the rest in BUNDLE_LIST. With [a, b, c],
        // remove(0) runs before the list is attached, giving a and [b, c]. With a single path [a],
        // get keeps it in place, giving a and [a].
        startActivity(new Intent(this, PublishActivity.class)
                .putExtra(Config.BUNDLE_MODE, PublishActivity.MODE_OTHER)
                .putExtra(Config.BUNDLE_DATA, paths.size() > 1 ? paths.remove(0) : paths.get(0))
                .putStringArrayListExtra(Config.BUNDLE_LIST, paths));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
