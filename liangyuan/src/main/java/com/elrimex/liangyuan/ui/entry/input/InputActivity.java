/*
 * Collects a phone number, shows it as "3 4 4" digit groups, and asks the presenter whether it is
 * registered. The check result opens sign-in or sign-up with the spaces-free number in the "data"
 * extra. When the activity is started with a "data" extra, it fills the field, checks at once and
 * closes right after launching the next screen. Otherwise it stays open and closes only when that
 * screen returns RESULT_OK.
 */
package com.elrimex.liangyuan.ui.entry.input;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.ui.entry.signin.SigninActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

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
    /**
     * One request code serves both the sign-in and the sign-up screen.
     */
    private static final int REQUEST_CODE = 0;
    private String mPhoneNumber;
    /**
     * Set only when the number arrived in the launching intent.
     */
    private boolean mIsAuto = false;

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
        // By now mPhoneNumber holds the field text with spaces removed, because every edit runs
        // checkInput.
        intent.putExtra("data", mPhoneNumber);
        if (registered) {
            intent.setClass(this, SigninActivity.class);
        } else {
            intent.setClass(this, SignupActivity.class);
        }
        startActivityForResult(intent, REQUEST_CODE);

        // In auto mode the activity closes at once, so onActivityResult never reaches it.
        if (mIsAuto) {
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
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
        et_phone.addTextChangedListener(mWatcher);
        // setText fires the watcher with count equal to the whole length, for example 11, so no
        // spaces are added; checkInput still stores the number, and doNext checks it without
        // waiting for a button press.
        if (mPhoneNumber != null) {
            mIsAuto = true;
            et_phone.setText(mPhoneNumber);
            doNext();
        }
    }

    @OnClick(R.id.bt_next)
    protected void doNext() {
        // The length is not checked here; the button is enabled only at 11 digits, but the auto
        // path calls this directly.
        getPresenter().doCheck(mPhoneNumber);
    }

    @OnClick(R.id.iv_clear)
    protected void doClear() {
        // setText(null) fires the watcher, so checkInput replaces this null with an empty string.
        mPhoneNumber = null;
        et_phone.setText(null);
        et_phone.requestFocus();
        K.show(et_phone);
    }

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

    /**
     * Spaces are stripped before counting, so "138 1234 5678" counts as 11 and enables Next.
     */
    private void checkInput() {
        mPhoneNumber = et_phone.getText().toString().replace(" ", "");
        bt_next.setEnabled(mPhoneNumber.length() == 11);

        bt_next.setBackgroundResource((mPhoneNumber.length() == 11) ? R.drawable.button_black_enable : R.drawable.button_black_disable);
        et_phone_line.setBackgroundResource((mPhoneNumber.length() > 0) ? R.color.primary_text : R.color.divider);
        iv_clear.setVisibility((mPhoneNumber.length() > 0) ? View.VISIBLE : View.INVISIBLE);
    }

    private void review(int count, CharSequence s) {
        // Only one-character inserts add spacing, while deletions (count 0) and pastes (count
        // above 1) skip it. Typing the third digit makes "138 ", and the eighth character makes
        // "138 1234 ". The nested setText re-enters with count 4 or 9, so no second space is
        // added.
        if (count == 1) {
            int length = s.length();
            if (length == 3 || length == 8) {
                et_phone.setText(s + " ");
                // setText moves the cursor to the start, so it is put back at the end.
                et_phone.setSelection(et_phone.length());
            }
        }
        checkInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        et_phone.removeTextChangedListener(mWatcher);
        et_phone = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either the sign-in or the sign-up screen closes this one too.
        if (requestCode == REQUEST_CODE) {
            // 返回
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
