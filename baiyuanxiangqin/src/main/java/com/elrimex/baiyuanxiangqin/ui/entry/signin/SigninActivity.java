/*
 * Signs in with the phone number from the previous screen and a typed password. On success it
 * stores the returned profile as the only local User, with a token derived locally. It then sets
 * the push alias, starts the NimUIKit login with the stored credentials, opens MainActivity and
 * finishes with RESULT_OK. On failure the error message is shown as a toast.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.signin;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.util.M;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.wangyi.DemoCache;

public class SigninActivity extends BaseActivity {

    private String mPhone;
    private EditText et_password;

    @Override
    protected int bindLayout() {
        return R.layout.activity_signin;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // The phone number arrives in the "data" extra and is only displayed here.
        mPhone = getIntent().getStringExtra("data");
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_signin);
        ((TextView) findViewById(R.id.tv_phone)).setText(mPhone);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.bt_signin).setOnClickListener(v -> doSignin());
    }

    private void doSignin() {
        HttpParams params = new HttpParams();
        params.put("mobile", mPhone);
        params.put("password", et_password.getText().toString());
        // appversign is the same fixed value that the signup requests send.
        params.put("appversign", "126");
        API.buildRequest(params, "index/login").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // The token does not come from the server: it is built with M.generate from the
                // returned id plus a fixed suffix, the same derivation SignupPresenter uses, and
                // is stored with the profile.
                data.put("token", M.generate(data.getIntValue("id") + "loveu123456"));
                // Deleting every User before inserting leaves exactly one row, which the findFirst
                // below relies on.
                App.realm.executeTransaction(realm -> {
                    realm.where(User.class).findAll().deleteAllFromRealm();
                    realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
                });
                // Read back from Realm after the synchronous transaction, so the getters see the
                // stored object with its token.
                User user = App.realm.where(User.class).findFirst();
                JPushInterface.setAlias(SigninActivity.this, user.getU_pushid_t(), null);
                NimUIKit.setmVip(user.isVip());
                // The login runs asynchronously and MainActivity starts without waiting for it;
                // the account is cached only if a LoginInfo comes back.
                NimUIKit.login(new LoginInfo(user.getNimAccount(), user.getNimToken()), new RequestCallbackWrapper<LoginInfo>() {
                    @Override
                    public void onResult(int code, LoginInfo result, Throwable exception) {
                        if (result != null) DemoCache.setAccount(result.getAccount());
                    }
                });
                startActivity(new Intent(SigninActivity.this, MainActivity.class));
                // RESULT_OK tells the calling screen that sign-in finished.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }
}
