/*
 * Settings screen for the first stored User. It shows account and binding details, cache size, app
 * version and a push switch, and routes taps to sub-screens, cache clearing, account removal and
 * logout. Work with side effects goes through SettingsPresenter, which answers version checks via
 * onVersionResult. Logout runs either after a confirmation dialog or directly when
 * UnregisterActivity returns RESULT_OK, using the logOutWithoutConfirm flag. doLogout clears local
 * login records, has the presenter end remote sessions and stored users, then returns to the
 * splash screen.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.bean.UserLoginDate;
import com.elrimex.baiyuanxiangqin.ui.entry.splash.SplashActivity;
import com.elrimex.baiyuanxiangqin.ui.me.black.BlackActivity;
import com.elrimex.baiyuanxiangqin.ui.me.dzhsz.DzhszActivity;
import com.elrimex.baiyuanxiangqin.ui.me.unregister.UnregisterActivity;
import com.elrimex.baiyuanxiangqin.util.FileUtils;
import com.elrimex.baiyuanxiangqin.util.S;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class SettingsActivity extends BaseActivity<SettingsContract.View, SettingsPresenter> implements
        SettingsContract.View {

    @BindView(R.id.sw_push) Switch sw_push;
    @BindView(R.id.tv_account) TextView tv_account;
    @BindView(R.id.ll_tel) LinearLayout ll_tel;
    @BindView(R.id.tv_wechat) TextView tv_wechat;
    @BindView(R.id.iv_wechat) ImageView iv_wechat;
    @BindView(R.id.tv_tel) TextView tv_tel;
    @BindView(R.id.tv_bind) TextView tv_bind;
    @BindView(R.id.tv_cache) TextView tv_cache;
    @BindView(R.id.iv_update) ImageView iv_update;
    @BindView(R.id.tv_version) TextView tv_version;
    @BindView(R.id.toolbar) ImmerseToolBar toolbar;
    /**
     * The first User row, read in onViewInit. The account rows and the tel and WeChat handlers all
     * dereference it, so a User must exist when this screen opens.
     */
    private User mUser;
    /**
     * A one-shot flag. onActivityResult sets it and onLogoutClick consumes it, resetting it first
     * so that a later manual logout still asks for confirmation.
     */
    private boolean logOutWithoutConfirm;
    /**
     * Request code passed when starting UnregisterActivity, and matched again in onActivityResult.
     */
    private static final int REQUEST_UNREGISTER = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 销毁账号成功后，直接退出登录
            if (requestCode == REQUEST_UNREGISTER) {
                logOutWithoutConfirm = true;
                onLogoutClick();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message in a short toast.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_settings;
    }

    @Override
    protected SettingsPresenter bindPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mUser = App.realm.where(User.class).findFirst();
        // formatFileSize turns the byte count from FileUtils into a localized size string.
        // onCleanClick later overwrites this text with a fixed value.
        tv_cache.setText(Formatter.formatFileSize(this, FileUtils.getFolderSize(getCacheDir())));
        mActionBar.reset()
                .setTitle(R.string.title_settings)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        initToolBar(toolbar);
        // The switch is set from the stored Settings value before the listener is attached.
        // Otherwise this initial setChecked would trigger doWritePush.
        sw_push.setChecked(App.realm.where(Settings.class).findFirst().isPush());
        // Every change, from tapping the switch or from onPushClick, reaches the presenter, which
        // toggles JPush and saves the flag.
        sw_push.setOnCheckedChangeListener((buttonView, isChecked) ->
                getPresenter().doWritePush(getApplicationContext(), isChecked));
        // 1：手机号登录，2：微信登录
        if (mUser.getType() == 1) {
            // Any type other than 1 or 2 leaves the account rows as the layout defines them.
            tv_account.setText(mUser.getTel());
            // The phone row is hidden for phone accounts, because the number already appears in
            // tv_account.
            ll_tel.setVisibility(View.GONE);
            // getWechat must be non-null here. An empty string marks an unbound account and shows
            // a red bind prompt with the icon; otherwise the bound id appears in the secondary
            // colour with no icon.
            if (mUser.getWechat().equals("")) {
                tv_wechat.setText(R.string.hint_bind);
                tv_wechat.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                iv_wechat.setVisibility(View.VISIBLE);
            } else {
                tv_wechat.setText(mUser.getWechat());
                tv_wechat.setTextColor(getResources().getColor(R.color.secondary_text));
                iv_wechat.setVisibility(View.GONE);
            }
        } else if (mUser.getType() == 2) {
            // For WeChat accounts the phone row stays visible. It offers bind when no number is
            // stored, or change together with the number when one exists.
            tv_account.setText(mUser.getWechat());
            if (mUser.getTel().equals("")) {
                tv_bind.setText(R.string.hint_bind);
            } else {
                tv_bind.setText(R.string.hint_change);
                tv_tel.setText(mUser.getTel());
            }
        }
        // The version name is filled into the text_version format string.
        tv_version.setText(getString(R.string.text_version, S.getInstance().getVersionName(this)));
        // The result comes back through onVersionResult, which shows or hides the update badge.
        getPresenter().doCheckVersion();
    }

    @Override
    public void onVersionResult(boolean isUpdate) {
        iv_update.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_push)
    protected void onPushClick() {
        // Flipping the switch here fires its change listener. Tapping anywhere on the row
        // therefore saves the push setting exactly as tapping the switch does.
        sw_push.setChecked(!sw_push.isChecked());
    }

    @OnClick(R.id.ll_dzhsz)
    protected void onDzhszClick() {
        startActivity(new Intent(this, DzhszActivity.class));
    }

    @OnClick(R.id.ll_black)
    protected void onBlackClick() {
        startActivity(new Intent(this, BlackActivity.class));
    }

    @OnClick(R.id.ll_update)
    protected void onUpdateClick() {
        // Shows the no-update message whatever the badge currently shows.
        T2.getInstance().show(R.string.text_no_update, Toast.LENGTH_LONG);
    }

    @OnClick(R.id.ll_tel)
    protected void onTelClick() {
        if (mUser.getTel().equals("")) {
        }
    }

    @OnClick(R.id.ll_wechat)
    protected void onWechatClick() {
        if (mUser.getWechat().equals("")) {
        }
    }

    @OnClick(R.id.ll_clean)
    protected void onCleanClick() {
        // String concatenation passes the cache directory's path to FileUtils.
        FileUtils.deleteFolderFile(getCacheDir() + "", true);
        // The label is set directly instead of measuring the folder again.
        tv_cache.setText("0B");
        T2.getInstance().show(R.string.toast_clean_success, Toast.LENGTH_LONG);
    }

    @OnClick(R.id.ll_about)
    protected void onAboutClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.ll_unregister)
    protected void onUnregisterClick() {
        // The outcome returns to onActivityResult under REQUEST_UNREGISTER. Only RESULT_OK leads
        // to the forced logout.
        startActivityForResult(new Intent(this, UnregisterActivity.class), REQUEST_UNREGISTER);
    }

    @OnClick(R.id.tv_logout)
    protected void onLogoutClick() {
        // Set only by the unregister flow. In that case the dialog is skipped, because the account
        // is already gone.
        if (logOutWithoutConfirm) {
            logOutWithoutConfirm = false;
            doLogout();
        } else {
            // Otherwise the user must confirm. Cancelling leaves the session untouched.
            DialogHelper.showIOSDialog(this, "温馨提示", "您确定要退出登录吗？",
                    new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            doLogout();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Steps run in order: delete the local login-date records, let the presenter stop push, log
     * out remotely and delete stored users, call exit on S, then open the splash screen and close
     * this one.
     */
    private void doLogout() {
        // 清除登录日期记录
        App.realm.executeTransaction(realm -> realm.delete(UserLoginDate.class));
        // 注销用户推送绑定和网易云信绑定
        getPresenter().doLogout(getApplicationContext());
        S.getInstance().exit();
        // 返回启动页
        startActivity(new Intent(this, SplashActivity.class));
        // finish removes this activity, so pressing back from the splash screen does not return to
        // settings for a logged-out user.
        finish();
    }
}
