/*
 * Screen for sending a quick-contact message to another user, whose id arrives as an int extra.
 * onViewInit reads that id and the stored Settings, sets up the toolbar, and ties the submit
 * button's enabled state and background to whether the text box holds non-blank text. It then asks
 * the presenter for the peer's details, which come back through setUserJisu, while sends come back
 * through sendJisuResult. A send may lead to the pay screen, and that screen's result refreshes
 * the count from the stored User.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisu;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.StartIntentActivity;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.bean.UserJisu;
import com.elrimex.baiyuanxiangqin.result.IndexSendJisuResult;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;
import com.elrimex.baiyuanxiangqin.view.PayDialog2;

public class UserJisuActivity extends BaseActivity<UserJisuContract.View, UserJisuPresenter> implements UserJisuContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.user_jisu_num)
    TextView userJisuNum;
    @BindView(R.id.user_jisu_photo)
    RoundedImageView userJisuPhoto;
    @BindView(R.id.user_jisu_speak)
    TextView userJisuSpeak;
    @BindView(R.id.user_jisu_context)
    EditText userJisuContext;
    @BindView(R.id.user_jisu_context1)
    TextView userJisuContext1;
    @BindView(R.id.user_jisu_submit)
    TextView userJisuSubmit;
    /**
     * Peer user id from the intent; 0 means no id was given, and then no request is made.
     */
    private int vuid;

    private Settings settings;
    public static String KEY_VUID;
    private PayDialog2 payDialog2;

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void setUserJisu(UserJisu userJisu) {
        userJisuNum.setText(userJisu.getU_jisu());
        L.getInstance().load(userJisu.getU_photo(), userJisuPhoto);
        userJisuSpeak.setText(userJisu.getU_speak());
        // settings is read here, so this relies on onViewInit having loaded it first; that holds
        // because the presenter request starts only after the load.
        userJisuContext1.setText(settings.getWc_jisu_content1());
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_user_jisu;
    }

    @Override
    protected UserJisuPresenter bindPresenter() {
        return new UserJisuPresenter(this);
    }

    @Override
    protected void onViewInit() {
        vuid = getIntent().getIntExtra(KEY_VUID, 0);
        settings = App.realm.where(Settings.class).findFirst();
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("极速联络")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The button state is set once for the starting text and then kept in sync by the watcher
        // below; blank or whitespace-only text disables the button and shows the disabled
        // background.
        userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()));
        userJisuSubmit.setBackground(getResources().getDrawable(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim())
                ? R.drawable.button_black_enable : R.drawable.button_black_disable));
        userJisuContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()));
                userJisuSubmit.setBackground(getResources().getDrawable(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim())
                        ? R.drawable.button_black_enable : R.drawable.button_black_disable));
            }
        });
        // With no valid id the presenter is never called, so the peer details stay empty.
        if (vuid != 0) {
            getPresenter().getUserJisu(vuid);
        } else {
            onError(new Throwable("对方账号信息有误！"));
        }

    }

    @OnClick({R.id.user_jisu_pay, R.id.user_jisu_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_jisu_pay:
                StartIntentActivity.StartUserJisuPayActivity();
                break;
            case R.id.user_jisu_submit:
                // Submit sends the trimmed text, so leading and trailing spaces never reach the
                // presenter.
                getPresenter().sendJisu(vuid, userJisuContext.getText().toString().trim());
                break;
        }
    }

    @Override
    public void sendJisuResult(IndexSendJisuResult indexSendJisuResult) {
        // Code "1" does not settle the outcome on its own; the message does. When the message
        // equals the same text the dialog then shows, confirming opens UserJisuPayActivity with
        // request code 1. Any other message is treated as a completed send.
        if ("1".equals(indexSendJisuResult.getCode())) {
            if ("请先购买极速联络".equals(indexSendJisuResult.getMsg())) {
                DialogHelper.showIOSDialog(this, "温馨提示", "请先购买极速联络", "购买", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        startActivityForResult(new Intent(UserJisuActivity.this, UserJisuPayActivity.class), 1);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // The success dialog cannot be dismissed by back or outside taps. Confirming
                // closes the screen, while cancelling clears the text, which also disables the
                // button again through the watcher.
                DialogHelper.showIOSDialogNoCancel(this, "温馨提示", "极速联络发送成功，请确认是否返回？", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        userJisuContext.setText("");
                    }
                })
                        .setCancelable(false);
            }
        } else {
            onError(new Throwable(indexSendJisuResult.getMsg()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 refreshes the count, which is read again from the
        // first stored User; appending "" makes setText receive a String.
        if (requestCode == 1 && resultCode == 1) {
            User loginUser = App.realm.where(User.class).findFirst();
            userJisuNum.setText(loginUser.getU_jisu() + "");
        }
    }
}
