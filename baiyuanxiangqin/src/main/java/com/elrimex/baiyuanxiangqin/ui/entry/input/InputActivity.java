/*
 * Phone-number entry screen: the typed number is shown grouped as 3-4-4 digits, and once 11 digits
 * are present the next button asks InputPresenter whether it is registered. onCheckResult then
 * opens sign-in or sign-up with the digits. This screen closes when that screen returns RESULT_OK.
 * A number passed in the intent extra "data" is filled in and checked at once, and the screen
 * finishes as soon as the next one starts.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.input;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.signin.SigninActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.signup.SignupActivity;
import com.elrimex.baiyuanxiangqin.util.K;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class InputActivity extends BaseActivity<InputContract.View, InputPresenter> implements InputContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phone_line)
    View et_phone_line;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    private static final int REQUEST_CODE = 0;
    /**
     * Digits only, with spaces stripped by checkInput; this is what doCheck and the next screen
     * receive.
     */
    private String mPhoneNumber;
    /**
     * True only when the number came from the launching intent; in that case this screen does not
     * wait for the next one's result.
     */
    private boolean mIsAuto = false;
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            review(count, s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher and view references are released so neither is kept alive past the activity.
        et_phone.removeTextChangedListener(mWatcher);
        et_phone = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE)
            if (resultCode == RESULT_OK)
                finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_input;
    }

    @Override
    protected InputPresenter bindPresenter() {
        return new InputPresenter(this);
    }

    @Override
    public void onCheckResult(boolean registered) {
        Intent intent = new Intent();
        intent.putExtra("data", mPhoneNumber);
        if (registered)
            intent.setClass(this, SigninActivity.class);
        else
            intent.setClass(this, SignupActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
        // In auto mode the screen closes right after starting the next one, so onActivityResult
        // never finishes it.
        if (mIsAuto)
            finish();
    }

    @Override
    protected void onViewInit() {
        mPhoneNumber = getIntent().getStringExtra("data");
        initToolBar(toolbar);
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_login)
                .setTransparent(true);
        K.show(et_phone);
        // The listener is attached before setText, so filling in a passed-in number also runs
        // checkInput and overwrites mPhoneNumber with the stripped text.
        et_phone.addTextChangedListener(mWatcher);
        if (mPhoneNumber != null) {
            mIsAuto = true;
            et_phone.setText(mPhoneNumber);
            doNext();
        }
    }

    @OnClick(R.id.bt_next)
    protected  void doNext() {
        getPresenter().doCheck(mPhoneNumber);
    }

    @OnClick(R.id.iv_clear)
    protected void doClear() {
        mPhoneNumber = null;
        // Clearing the text fires the watcher, which recomputes mPhoneNumber from the empty field
        // and disables the button.
        et_phone.setText(null);
        et_phone.requestFocus();
        K.show(et_phone);
    }

    private void checkInput() {
        mPhoneNumber = et_phone.getText().toString().replace(" ","");
        // Exactly 11 digits enable the button and spaces never count, so "138 1234 5678" counts as
        // 11 and "138 1234" as 7.
        bt_next.setEnabled(mPhoneNumber.length() == 11);
        bt_next.setBackgroundResource(
                mPhoneNumber.length() == 11 ? R.drawable.button_black_enable
                        : R.drawable.button_black_disable);
        et_phone_line.setBackgroundResource(mPhoneNumber.length() > 0 ? R.color.primary_text : R.color.divider);
        iv_clear.setVisibility(mPhoneNumber.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void review(int count, CharSequence s) {
        // Only single-character insertions are formatted; deletions (count 0) and pastes (count
        // above 1) are left alone. Typing the third digit gives "138", length 3, which becomes
        // "138 "; the eighth character gives "138 1234", which becomes "138 1234 ". The nested
        // setText fires the watcher again with count 4 or 9, so it does not recurse further.
        if (count == 1) {
            int length = s.length();
            if (length == 3 || length == 8) {
                et_phone.setText(s + " ");
                et_phone.setSelection(et_phone.length());
            }
        }
        checkInput();
    }
}
