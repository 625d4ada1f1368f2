/*
 * Shows another user's profile, chosen by the "data" intent extra, with actions on that user: like
 * or dislike, chat, greet, remind, block, view contact details and open the UserJisuActivity
 * screen. Each action calls the presenter, and results come back through the DetailContract.View
 * callbacks here, which update labels or show toasts and dialogs. With the "boolean" extra true,
 * the action row is hidden and no handlers are set. With "user_type" 1, most action handlers are
 * replaced by a login dialog. The profile fetch runs in every case, and its result is stored for
 * the chat action.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.event.LikeEvent;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.elrimex.liangyuan.ui.index.userjisu.UserJisuActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.LoginDialog;

import org.greenrobot.eventbus.EventBus;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    /**
     * Sent as the contact type when contact details are requested, and passed on again if they are
     * bought.
     */
    static final String CONTACT_TYPE = "1";
    /**
     * The push type sent by the greet action.
     */
    static final int PUSH_GREET = 3;

    /**
     * Is -1 when the intent has no "data" extra.
     */
    private int mUid;
    /**
     * Defaults to 1. Mode 0 turns like and dislike into a LikeEvent that closes the screen; any
     * other mode likes through the presenter.
     */
    private int mMode;
    /**
     * Handed back to the caller when the user is blocked, so it stays -1 when no "position" extra
     * was given.
     */
    private int mPosition;
    /**
     * Set by onSuccess and read by the chat action for the chat account.
     */
    private FullUser mUser;
    private TextView tv_like;
    private TextView tv_remind;
    private TextView tv_contact_info;

    @Override
    protected int bindLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected DetailPresenter bindPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mUid = getIntent().getIntExtra("data", -1);
        mMode = getIntent().getIntExtra("mode", 1);
        mPosition = getIntent().getIntExtra("position", -1);
        boolean noLogin = getIntent().getBooleanExtra("boolean", false);
        tv_like = findViewById(R.id.tv_like);
        tv_remind = findViewById(R.id.tv_remind);
        tv_contact_info = findViewById(R.id.tv_contact_info);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.ll_actions).setVisibility(noLogin ? View.GONE : View.VISIBLE);
        if (!noLogin) {
            mActionBar.setRightText(R.string.button_block).addRightTextAction(v -> getPresenter().doDefriend(mUid));
            tv_like.setOnClickListener(v -> onLikeClick(true));
            // The dislike button shows only in mode 0, so outside that mode only the like button
            // reaches onLikeClick.
            findViewById(R.id.tv_dislike).setVisibility(mMode == 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.tv_dislike).setOnClickListener(v -> onLikeClick(false));
            findViewById(R.id.tv_chat).setOnClickListener(v -> getPresenter().doChat(this, mUser.getU_yx_user()));
            findViewById(R.id.tv_greet).setOnClickListener(v -> getPresenter().doSendPush(mUid, PUSH_GREET));
            tv_remind.setOnClickListener(v -> getPresenter().doRemind(mUid));
            findViewById(R.id.tv_contact).setOnClickListener(v ->
                    getPresenter().GiftLookContact(String.valueOf(mUid), CONTACT_TYPE));
            findViewById(R.id.tv_jisu).setOnClickListener(v -> launchJisu());
            // Any user_type other than 1 asks the presenter to show a coupon. For user_type 1, the
            // loop runs after the setters above and replaces the handlers on every listed view,
            // block action included, with a login dialog; the tv_jisu handler is not in the list
            // and still opens its screen.
            if (getIntent().getIntExtra("user_type", 0) != 1) getPresenter().CouponCouponShow("2");
            else for (int id : new int[]{R.id.action_bar_right_text, R.id.tv_like, R.id.tv_dislike, R.id.tv_chat, R.id.tv_greet, R.id.tv_remind, R.id.tv_contact})
                findViewById(id).setOnClickListener(v -> LoginDialog.getNewInstance().show(getSupportFragmentManager(), null));
        }
        // Runs even when the action row is hidden.
        getPresenter().doFetch(mMode, mUid);
    }

    private void launchJisu() {
        startActivity(new Intent(this, UserJisuActivity.class).putExtra(UserJisuActivity.KEY_VUID, mUid));
    }

    private void onLikeClick(boolean like) {
        // In mode 0, like posts LikeEvent(true) and dislike posts LikeEvent(false), then the
        // screen closes. In other modes the flag is not used and doLike is called.
        if (mMode == 0) {
            EventBus.getDefault().post(new LikeEvent(like));
            finish();
        } else {
            getPresenter().doLike(mUid);
        }
    }

    @Override
    public void onSuccess(FullUser user) {
        mUser = user;
        mActionBar.setTitle(user.getNickName());
        L.getInstance().load(user.getImage(), findViewById(R.id.iv_image));
        ((TextView) findViewById(R.id.tv_name)).setText(user.getNickName());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.text_user_info, user.getAge(), user.getCity()));
        ((TextView) findViewById(R.id.tv_desc)).setText(user.getInfo());
        // A likeStatus of 1 shows the liked label, and any other value the plain like label;
        // onLikeSuccess applies the same rule.
        tv_like.setText(user.getLikeStatus() == 1 ? R.string.button_liked : R.string.button_like);
        // An onlineStatus of 1 shows the remind-off label.
        tv_remind.setText(user.getOnlineStatus() == 1 ? R.string.button_remind_off : R.string.button_remind);
    }

    @Override
    public void onLikeSuccess(LikeUser likeUser) {
        tv_like.setText(likeUser.getLikeStatus() == 1 ? R.string.button_liked : R.string.button_like);
        // The match toast appears only when the like made a match; the label is updated either
        // way.
        if (likeUser.isMatching())
            T2.getInstance().show(R.string.toast_matching, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendPushSuccess(int type) {
        T2.getInstance().show(R.string.toast_greet_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDefriendSuccess() {
        T2.getInstance().show(R.string.toast_blocked, Toast.LENGTH_SHORT);
        // Returns RESULT_OK with the list position, -1 if none was given, before closing.
        setResult(RESULT_OK, new Intent().putExtra("position", mPosition));
        finish();
    }

    @Override
    public void onRemindSuccess(boolean remind) {
        tv_remind.setText(remind ? R.string.button_remind_off : R.string.button_remind);
    }

    @Override
    public void GiftLookContactReturn(GiftLookContactResult result, String type) {
        // Status 1 shows the contact details at once. Status 0 asks to confirm the price and buys
        // the details on confirm; cancel does nothing. Any other status shows a no-contact toast.
        if (result.getStatus() == 1) {
            showContact(result);
        } else if (result.getStatus() == 0) {
            DialogHelper.showIOSDialog(this, getString(R.string.button_contact),
                    getString(R.string.text_contact_price, result.getPrice()), new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            getPresenter().GiftReduceContact(String.valueOf(mUid), type);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            T2.getInstance().show(R.string.text_no_contact, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void GiftReduceContactReturn(String result) {
        // The purchase reply is parsed into the same result type as the lookup, so both paths
        // share showContact.
        showContact(JSON.parseObject(result, GiftLookContactResult.class));
    }

    private void showContact(GiftLookContactResult contact) {
        // The QQ, vx and tel values fill the contact string in that order.
        tv_contact_info.setText(getString(R.string.text_contact, contact.getQq(), contact.getVx(), contact.getTel()));
    }

    @Override
    public void SendPushReturn(String result) {
        T2.getInstance().show(result, Toast.LENGTH_SHORT);
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
