/*
 * Settings screen that shows account, push, cache and version state and opens related screens.
 * onViewInit reads the first stored User and Settings records, fills the rows and asks the
 * presenter for a version check, whose answer arrives in onVersionResult. The push switch writes
 * each change through the presenter. Logout comes either from the button after a confirmation
 * dialog, or directly when the unregister screen returns RESULT_OK.
 */
package com.elrimex.liangyuan.ui.me.settings;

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

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserLoginDate;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.black.BlackActivity;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.me.unregister.UnregisterActivity;
import com.elrimex.liangyuan.util.FileUtils;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

@SuppressWarnings("WeakerAccess")
public class SettingsActivity extends BaseActivity<SettingsContract.View, SettingsPresenter> implements SettingsContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sw_push)
    Switch sw_push;
    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_tel)
    LinearLayout ll_tel;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    /**
     * Loaded in onViewInit and read by the tel and wechat click handlers.
     */
    private User mUser;
    /**
     * Request code that lets onActivityResult recognise the unregister screen's answer.
     */
    private static final int REQUEST_UNREGISTER = 0;

    /**
     * One-shot flag, set when unregistering succeeds so that the next logout skips the
     * confirmation dialog, and cleared as soon as it is used.
     */
    private boolean logOutWithoutConfirm;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the unregister screen logs the user out; a cancel or any other
        // request code leaves the user signed in.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_UNREGISTER) {
            logOutWithoutConfirm = true;
            onLogoutClick();
        }
    }

    @Override
    public void onError(Throwable e) {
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
        // The cache size is measured from the cache directory when the screen opens and formatted
        // by the platform into a readable size string.
        tv_cache.setText(Formatter.formatFileSize(this, FileUtils.getFolderSize(getCacheDir())));

        mActionBar.reset().setTitle(R.string.title_settings).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        initToolBar(toolbar);
        sw_push.setChecked(App.realm.where(Settings.class).findFirst().isPush());
        // The initial setChecked above runs before this listener is attached, so opening the
        // screen writes nothing. Later changes, including those made by onPushClick, reach the
        // presenter.
        sw_push.setOnCheckedChangeListener((buttonView, isChecked) -> getPresenter().doWritePush(getApplicationContext(), isChecked));

        // Type 1 shows the phone number as the account, hides the tel row and marks wechat in red
        // when it is an empty string. Type 2 shows wechat as the account and offers bind or change
        // for the phone. Any other type leaves the rows as laid out.
        if (mUser.getType() == 1) {
            tv_account.setText(mUser.getTel());
            ll_tel.setVisibility(View.GONE);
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
            tv_account.setText(mUser.getWechat());
            if (mUser.getTel().equals("")) {
                tv_bind.setText(R.string.hint_bind);
            } else {
                tv_bind.setText(R.string.hint_change);
                tv_tel.setText(mUser.getTel());
            }
        }


        tv_version.setText(getString(R.string.text_version, S.getInstance().getVersionName(this)));
        getPresenter().doCheckVersion();
    }

    @Override
    public void onVersionResult(boolean available) {
        iv_update.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_push)
    protected void onPushClick() {
        // Tapping the row flips the switch, which goes through the same change listener as
        // touching the switch itself.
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
        // Shows the no-update toast every time, whatever onVersionResult reported.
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
        FileUtils.deleteFolderFile(getCacheDir() + "", true);
        // The label is set to 0B directly instead of measuring the folder again after deletion.
        tv_cache.setText("0B");
        T2.getInstance().show(R.string.toast_clean_success, Toast.LENGTH_LONG);
    }

    @OnClick(R.id.ll_about)
    protected void onAboutClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.ll_unregister)
    protected void onUnregisterClick() {
        startActivityForResult(new Intent(this, UnregisterActivity.class), REQUEST_UNREGISTER);
    }

    @OnClick(R.id.tv_logout)
    protected void onLogoutClick() {
        if (logOutWithoutConfirm) {
            // The flag is cleared before logging out, so a later tap on the button asks for
            // confirmation again.
            logOutWithoutConfirm = false;
            doLogout();
        } else {
            DialogHelper.showIOSDialog(this, "温馨提示", "您确定要退出登录吗？",new DialogHelperCallback(){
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

    private void doLogout() {
        // Stored UserLoginDate records are removed inside a Realm transaction first. Then come the
        // presenter's logout, the exit call on S and the jump back to the splash screen, and
        // finish closes this screen.
        App.realm.executeTransaction(realm -> realm.delete(UserLoginDate.class));
        getPresenter().doLogout(getApplicationContext());
        S.getInstance().exit();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
