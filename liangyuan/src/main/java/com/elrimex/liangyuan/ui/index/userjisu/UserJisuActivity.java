/*
 * Shows a target user's jisu details and lets the logged-in user send them a message. The target
 * id arrives as an int intent extra. onViewInit loads the details through the presenter, which
 * calls back setUserJisu. Submit sends the trimmed text via sendJisu, and the answer comes back
 * through sendJisuResult. On return from UserJisuPayActivity, the count shown is reread from the
 * stored User row.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.result.IndexSendJisuResult;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PayDialog2;

public class UserJisuActivity extends BaseActivity<UserJisuContract.View, UserJisuPresenter> implements UserJisuContract.View {
    /**
     * Intent extra key for the target user id. It is a mutable static, so the sender and
     * onViewInit must read the same value.
     */
    public static String KEY_VUID;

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
    @BindView(R.id.user_jisu_submit)
    TextView userJisuSubmit;
    @BindView(R.id.user_jisu_context1)
    TextView userJisuContext1;

    private int vuid;
    private Settings settings;
    private PayDialog2 payDialog2;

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
        // A missing extra yields 0, which is reported through onError instead of starting a load.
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

        // Sets the initial enabled state and background before any typing, using the same blank
        // check as the watcher; whitespace-only text counts as empty.
        userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()));
        userJisuSubmit.setBackground(getResources().getDrawable(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()) ? R.drawable.button_black_enable : R.drawable.button_black_disable));
        userJisuContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every edit, so "  " keeps the button disabled while "hi"
                // enables it.
                userJisuSubmit.setEnabled(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()));
                userJisuSubmit.setBackground(getResources().getDrawable(userJisuContext.getText().toString() != null && !"".equals(userJisuContext.getText().toString().trim()) ? R.drawable.button_black_enable : R.drawable.button_black_disable));
            }
        });
        if (vuid != 0) {
            getPresenter().getUserJisu(vuid);
        } else {
            onError(new Throwable("对方账号信息有误！"));
        }
    }

    @Override
    public void setUserJisu(UserJisu result) {
        userJisuNum.setText(result.getU_jisu());
        L.getInstance().load(result.getU_photo(), userJisuPhoto);
        userJisuSpeak.setText(result.getU_speak());
        // This text comes from the Settings row read in onViewInit, not from the server result.
        userJisuContext1.setText(settings.getWc_jisu_content1());
    }

    @OnClick({R.id.user_jisu_pay, R.id.user_jisu_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_jisu_pay:
                StartIntentActivity.StartUserJisuPayActivity();
                break;
            case R.id.user_jisu_submit:
                // Sends the trimmed text. The button is enabled only for non-blank text, so a
                // click does not send an empty message.
                getPresenter().sendJisu(vuid, userJisuContext.getText().toString().trim());
                break;
        }
    }

    @Override
    public void sendJisuResult(IndexSendJisuResult indexSendJisuResult) {
        // Code "1" covers two outcomes, told apart by the message text. One is a purchase prompt
        // that opens UserJisuPayActivity with request code 1; the other is a success dialog. Any
        // other code goes to onError with the server message.
        if ("1".equals(indexSendJisuResult.getCode())) {
            if ("请先购买极速联络".equals(indexSendJisuResult.getMsg())) {
                DialogHelper.showIOSDialog(this, "温馨提示", "请先购买极速联络", "购买", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(UserJisuActivity.this,UserJisuPayActivity.class);
                        startActivityForResult(intent,1);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                // The dialog cannot be cancelled. Confirming closes the activity; the other choice
                // clears the text and stays on the screen for another send.
                DialogHelper.showIOSDialogNoCancel(this, "温馨提示", "极速联络发送成功，请确认是否返回？", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                    @Override
                    public void onCancel() {
                        userJisuContext.setText("");
                    }
                }).setCancelable(false);
            }
        } else {
            onError(new Throwable(indexSendJisuResult.getMsg()));
        }
    }

    /**
     * Has no body, so errors reported here change nothing on screen.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the purchase screen with result code 1 refreshes the count, which is
        // read from the first stored User row.
        if (requestCode == 1 && resultCode == 01){
            User loginUser = App.realm.where(User.class).findFirst();
            userJisuNum.setText(loginUser.getU_jisu()+"");
        }
    }
}
