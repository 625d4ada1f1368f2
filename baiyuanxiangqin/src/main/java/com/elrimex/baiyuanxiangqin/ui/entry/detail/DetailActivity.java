/*
 * Shows another user's profile. From it the viewer can like or block the user, send a greeting,
 * toggle the online reminder, chat, open UserJisuActivity, and reveal or pay to unlock contact
 * details. onViewInit reads the user id from the intent and wires each button to a presenter
 * action. It then asks for a coupon and starts the profile fetch. The presenter answers through
 * the View callbacks below. mUid is the key for every action, while mUser is set only when the
 * profile arrives.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.FullUser;
import com.elrimex.baiyuanxiangqin.bean.LikeUser;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;
import com.elrimex.baiyuanxiangqin.ui.index.userjisu.UserJisuActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    /**
     * Contact type sent with every lookup. It is handed back in GiftLookContactReturn so the paid
     * unlock uses the same type.
     */
    static final String CONTACT_TYPE = "1";
    /**
     * Push type for a greeting. doSendPush echoes it back to onSendPushSuccess.
     */
    static final int PUSH_GREET = 3;
    private int mUid;
    private FullUser mUser;
    private TextView tv_like;
    private TextView tv_remind;
    private TextView tv_contact_info;

    @Override
    protected int bindLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected DetailPresenter bindPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The id is -1 when the extra is missing. The presenter's doFetch then sends no request,
        // so onSuccess never runs.
        mUid = getIntent().getIntExtra(Config.BUNDLE_DATA, -1);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        tv_like = findViewById(R.id.tv_like);
        tv_remind = findViewById(R.id.tv_remind);
        tv_contact_info = findViewById(R.id.tv_contact_info);
        tv_like.setOnClickListener(v -> getPresenter().doLike(mUid));
        tv_remind.setOnClickListener(v -> getPresenter().doRemind(mUid));
        findViewById(R.id.tv_block).setOnClickListener(v -> getPresenter().doDefriend(mUid));
        findViewById(R.id.tv_greet).setOnClickListener(v -> getPresenter().doSendPush(mUid, PUSH_GREET));
        findViewById(R.id.tv_jisu).setOnClickListener(v -> startActivity(new Intent(this, UserJisuActivity.class)
                .putExtra(UserJisuActivity.KEY_VUID, mUid)));
        // Reads the chat account from the fetched profile, so onSuccess must already have set
        // mUser.
        findViewById(R.id.tv_chat).setOnClickListener(v -> getPresenter().doChat(this, mUser.getU_yx_user()));
        findViewById(R.id.tv_contact).setOnClickListener(v -> getPresenter().GiftLookContact(String.valueOf(mUid), CONTACT_TYPE));
        // Requests the coupon with pay type "2" alongside the profile fetch. A successful answer
        // opens a dialog through CouponCouponShowReturn.
        getPresenter().CouponCouponShow("2");
        // BUNDLE_MODE defaults to 0. The presenter's doFetch accepts it but does not use it.
        getPresenter().doFetch(getIntent().getIntExtra(Config.BUNDLE_MODE, 0), mUid);
    }

    @Override
    public void onSuccess(FullUser user) {
        mUser = user;
        mActionBar.setTitle(user.getNickName());
        L.getInstance().load(user.getImage(), findViewById(R.id.iv_image), R.drawable.holder_avatar_square);
        ((TextView) findViewById(R.id.tv_name)).setText(user.getNickName());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.text_user_info, user.getAge(), user.getCity()));
        ((TextView) findViewById(R.id.tv_desc)).setText(user.getInfo());
        // A status of 1 shows the liked text and any other value shows the like prompt. The next
        // line applies the same rule to online status and the remind label.
        tv_like.setText(user.getLikeStatus() == 1 ? R.string.text_liked : R.string.text_like);
        tv_remind.setText(user.getOnlineStatus() == 1 ? R.string.text_remind_off : R.string.text_remind);
    }

    @Override
    public void onLikeSuccess(LikeUser likeUser) {
        tv_like.setText(likeUser.getLikeStatus() == 1 ? R.string.text_liked : R.string.text_like);
        if (likeUser.isMatching()) T2.getInstance().show(R.string.hint_matching, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendPushSuccess(int type) {
        T2.getInstance().show(R.string.hint_greet_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDefriendSuccess() {
        T2.getInstance().show(R.string.hint_blocked, Toast.LENGTH_SHORT);
        // Returns RESULT_OK together with the list position this screen was opened with, or -1 if
        // that extra was absent.
        setResult(RESULT_OK, new Intent().putExtra(Config.BUNDLE_POSITION, getIntent().getIntExtra(Config.BUNDLE_POSITION, -1)));
        finish();
    }

    @Override
    public void onRemindSuccess(boolean remind) {
        tv_remind.setText(remind ? R.string.text_remind_off : R.string.text_remind);
    }

    @Override
    public void GiftLookContactReturn(GiftLookContactResult result, String type) {
        // Status 1 shows the contact at once. Status 0 shows the price and, on confirm, calls
        // GiftReduceContact with the same type. Any other status only shows a no-contact notice.
        if (result.getStatus() == 1) {
            showContact(result);
        } else if (result.getStatus() == 0) {
            DialogHelper.showIOSDialog(this, getString(R.string.text_contact),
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
        // The paid unlock delivers a raw JSON string. Parsing it into the lookup's result type
        // lets showContact format both cases.
        showContact(JSON.parseObject(result, GiftLookContactResult.class));
    }

    private void showContact(GiftLookContactResult contact) {
        // qq, vx and tel fill one formatted string resource.
        tv_contact_info.setText(getString(R.string.text_contact_info, contact.getQq(), contact.getVx(), contact.getTel()));
    }

    @Override
    public void SendPushReturn(String result) {
        // Shows the server's reply text as-is.
        T2.getInstance().show(result, Toast.LENGTH_SHORT);
    }

    @Override
    public void CouponCouponShowReturn(CouponResult coupon) {
        // The positive button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.text_coupon_get).setPositiveButton(R.string.text_ok, null)
                .setMessage(getString(R.string.text_coupon, coupon.getC_money(), coupon.getC_name(), coupon.getC_endtime())).show();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
