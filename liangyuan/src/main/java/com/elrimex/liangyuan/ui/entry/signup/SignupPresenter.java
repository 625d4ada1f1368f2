/*
 * Sends the sign-up screen's three requests and routes each response back to the view.
 * Registration stores a new User in Realm before telling the view. Retrieval deletes any stored
 * User, so the next sign-in starts from an empty table.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.M;
import com.trello.rxlifecycle.LifecycleProvider;

class SignupPresenter extends BasePresenter<SignupContract.View> implements SignupContract.Presenter {
    SignupPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doSendCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("appversign", 1);
        // Only this request has its own failure callback; the other two report through onError.
        API.buildRequest(params, "index/sendcode").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                getView().onSendSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onSendFailure(e);
            }
        });
    }

    @Override
    public void doRegister(Context context, String phone, String code, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("checkcode", code);
        params.put("password", password);
        // The channel is taken from the Context that the view passes in.
        params.put("channel", D.getChannelName(context));
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        API.buildRequest(params, "index/register").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                int u_id = data.getInteger("u_id");
                // This token derivation must match the one in SigninActivity, which recomputes it
                // from the same id at sign-in.
                saveUser(u_id, phone, M.generate(u_id + "loveu123456"));
                // The save runs first, so the stored user exists once the view shows the profile
                // step.
                getView().onRegisterSuccess(u_id);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doRetrieve(String phone, String code, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("checkcode", code);
        params.put("password", password);
        params.put("appversign", 1);
        API.buildRequest(params, "index/forget").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                App.realm.executeTransaction(realm -> {
                    // Removes the stored session after a password change. The view then finishes,
                    // leaving the user to sign in again.
                    realm.where(User.class).findAll().deleteAllFromRealm();
                });
                getView().onRetrieveSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    /**
     * Replaces any stored User with one that holds only the id, phone and token.
     */
    private void saveUser(int uid, String phoneNumber, String token){
        // The first transaction empties the table and the second inserts the User built between
        // them. That object is created outside a transaction, which Realm allows because it is not
        // yet managed.
        App.realm.executeTransaction(realm -> {
            realm.where(User.class).findAll().deleteAllFromRealm();
        });
        User user = new User();
        user.setId(uid);
        user.setTel(phoneNumber);
        user.setToken(token);
        App.realm.executeTransaction(realm -> {
            realm.insertOrUpdate(user);
        });
    }
}
