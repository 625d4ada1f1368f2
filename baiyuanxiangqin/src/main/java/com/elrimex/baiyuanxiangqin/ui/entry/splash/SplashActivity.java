/*
 * Acts as the launch screen and decides where the user goes next. It requests permissions and,
 * when the intent asks for it, shows a kicked-out notice. It then runs a chain through the
 * presenter: common settings, an optional update prompt, an advertisement check, then a login
 * check. A signed-in user gets the push alias, update and chat login started and goes straight to
 * MainActivity; anyone else sees the sign-up, sign-in and browse buttons. onError toasts the
 * message and resumes the chain at the advertisement check.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.PointManager;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.input.InputActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.look.GenderActivity;
import com.elrimex.baiyuanxiangqin.util.DownLoad;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;

public class SplashActivity extends BaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    private static final int REQUEST_PERMISSION = 0;

    @BindView(R.id.splash_layout)
    LinearLayout splashLayout;
    @BindView(R.id.bt_signup)
    Button btSignup;
    @BindView(R.id.bt_signin)
    Button btSignin;
    @BindView(R.id.bt_look)
    Button btLook;

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // A failed step still moves on to the advertisement check, so one network error does not
        // stop launch.
        getPresenter().doCheckAdvertisement();
    }

    @Override
    protected int bindLayout() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter bindPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Only coarse location is checked, but when it is missing all eight permissions are
        // requested together; requestPermissions returns at once, so the chain below starts
        // without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, REQUEST_PERMISSION);
        }

        //被踢事件
        if (getIntent().getBooleanExtra("boolean", false)) {
            showLogoutAlert();
        }

        // Starts the chain; its result arrives in onCommonSettingsResult.
        getPresenter().doCommonSettings(this);
    }


    @Override
    public void onCommonSettingsResult() {
        // findFirst returns null when no Settings row exists, so doCommonSettings must have stored
        // one before calling back.
        Settings settings = App.realm.where(Settings.class).findFirst();
        // A status of "0" skips the prompt, and any other value shows it. With "2", cancelling
        // closes this screen; other values continue to the advertisement check.
        if (!"0".equals(settings.getVersion_status())) {
            //版本更新
            DialogHelper.showIOSDialog(this, "版本更新",
                    "《" + getString(R.string.app_name) + "》有新的版本更新，是否更新？", new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirming starts the download and does not continue the chain.
                            DownLoad.Initialize().DownLoad(SplashActivity.this, settings.getAndroid_url(), getString(R.string.app_name));
                        }

                        @Override
                        public void onCancel() {
                            if ("2".equals(settings.getVersion_status())) {
                                finish();
                            } else {
                                //继续检测广告
                                getPresenter().doCheckAdvertisement();
                            }
                        }
                    })
                    .setCanceledOnTouchOutside(false);
        } else {
            getPresenter().doCheckAdvertisement();
        }
    }

    @Override
    public void onVersionResult(boolean update) {
        // Only a false result moves on; when an update is pending, nothing more happens here.
        if (!update) {
            getPresenter().doCheckAdvertisement();
        }
    }

    @Override
    public void onAdvertisementResult(boolean has) {
        // With no advertisement the login check runs next; otherwise this method does not continue
        // the chain.
        if (!has) {
            getPresenter().doCheckLoginStatus();
        }
    }

    @Override
    public void onLoginStatusResult(boolean logined, User user) {
        if (logined) {
            //已登录，设置jPush别名
            JPushInterface.setAlias(this, user.getU_pushid_t(), null);
            // Update and chat login start without waiting for their results before MainActivity
            // opens.
            getPresenter().doUpdate();
            getPresenter().doNimLogin(user.getNimAccount(), user.getNimToken());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            showEntryButtons();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 brings back the entry buttons; any other result
        // is ignored.
        if (requestCode == 1 && resultCode == 1) {
            showEntryButtons();
        }
    }

    private void showEntryButtons() {
        splashLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.bt_signup, R.id.bt_signin, R.id.bt_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_signup:
                // Sign-up and sign-in open the same phone input screen and differ only in the
                // register point recorded here, which SignupActivity later reports to analytics.
                PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_DIRECTLY);
                startActivity(new Intent(this, InputActivity.class));
                break;
            case R.id.bt_signin:
                PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_LOGIN);
                startActivity(new Intent(this, InputActivity.class));
                break;
            case R.id.bt_look:
                // Browsing as a visitor skips InputActivity.
                startActivity(new Intent(this, GenderActivity.class));
                break;
        }
    }

    private void showLogoutAlert() {
        // Not cancelable, so the notice must be acknowledged with its button.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.hint_kick)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

}
