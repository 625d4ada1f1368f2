package com.elrimex.liangyuan.ui.entry.signin;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.util.M;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;

/**
 * 密码登录：保存用户（含 mark），登录聊天，进入首页并以 RESULT_OK 关闭输入页
 */
public class SigninActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private String mPhoneNumber;
    private EditText et_password;

    @Override
    protected int bindLayout() {
        return R.layout.activity_signin;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        mPhoneNumber = getIntent().getStringExtra(Config.BUNDLE_DATA);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.signin_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.bt_signin).setOnClickListener(v -> doSignin());
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)
                .putExtra(Config.BUNDLE_DATA, mPhoneNumber)
                .putExtra(Config.BUNDLE_BOOLEAN, true)));
    }

    private void doSignin() {
        HttpParams params = new HttpParams();
        params.put("mobile", mPhoneNumber);
        params.put("password", et_password.getText().toString());
        params.put("appversign", 1);
        dialog.show();
        API.buildRequest(params, "index/login").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                onSigninSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                SigninActivity.this.onError(e);
            }
        });
    }

    private void onSigninSuccess(JSONObject data) {
        dialog.dismiss();
        App.realm.executeTransaction(realm -> {
            realm.where(User.class).findAll().deleteAllFromRealm();
            User user = realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
            user.setToken(M.generate(user.getId() + "loveu123456"));
        });
        User user = App.realm.where(User.class).findFirst();
        JPushInterface.setAlias(this, user.getU_pushid_t(), null);
        NimUIKit.login(new LoginInfo(user.getNimAccount(), user.getNimToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(param.getAccount());
            }

            @Override
            public void onFailed(int code) {
                T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
            }

            @Override
            public void onException(Throwable exception) {
                T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
            }
        });
        setResult(RESULT_OK);
        S.getInstance().exit();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
