/*
 * Shows the signed-in user's profile page: avatar review state, certification rows, VIP, wallet
 * beans, coupons and links to related screens. On view setup it first draws the User cached in
 * Realm, then asks MePresenter for a fresh copy, and onUpdateSuccess or onError ends the swipe
 * spinner. The same reload runs on pull-to-refresh, on RefreshEvent and DeleteEvent from EventBus,
 * and when a certification or market screen returns RESULT_OK. mUser holds the latest user and is
 * read by some click handlers at click time, while loadProfile rebinds the views and listeners
 * each time a user arrives.
 */
package com.elrimex.liangyuan.ui.me.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.DeleteEvent;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.all.AllActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;
import com.elrimex.liangyuan.ui.me.help.HelpActivity;
import com.elrimex.liangyuan.ui.me.like.LikeActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.ui.me.settings.SettingsActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CertDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment<MeContract.View, MePresenter> implements MeContract.View {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the user only for
     * REQUEST_CERT and REQUEST_MARKET.
     */
    private static final int REQUEST_CHOOSE = 0;
    private static final int REQUEST_CERT = 1;
    private static final int REQUEST_MARKET = 2;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_cert)
    LinearLayout ll_cert;
    @BindView(R.id.ll_academic)
    LinearLayout ll_academic;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_house)
    LinearLayout ll_house;
    @BindView(R.id.tv_phone_status)
    TextView tv_phone_status;
    @BindView(R.id.tv_cert_status)
    TextView tv_cert_status;
    @BindView(R.id.tv_academic_status)
    TextView tv_academic_status;
    @BindView(R.id.tv_car_status)
    TextView tv_car_status;
    @BindView(R.id.tv_house_status)
    TextView tv_house_status;
    @BindView(R.id.rl_vip)
    View rl_vip;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.rv_image)
    RoundedImageView rv_image;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    /**
     * Latest user shown: the Realm copy read in onViewInit, then each result of onUpdateSuccess;
     * it is null when Realm holds no User and no update has arrived yet.
     */
    private User mUser;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.mask)
    ImageView iv_mask;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.rl_self_info)
    RelativeLayout rlSelfInfo;
    @BindView(R.id.rl_dynamic_photo)
    RelativeLayout rlDynamicPhoto;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.tv_complete_rate)
    TextView tvCompleteRate;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.rl_quick_contact)
    RelativeLayout rlQuickContact;
    @BindView(R.id.tv_quick_contact)
    TextView tvQuickContact;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;

    @BindView(R.id.ll_qianbao_n_bean)
    TextView ll_qianbao_n_bean;

    @BindView(R.id.ll_qianbao)
    LinearLayout ll_qianbao;
    @BindView(R.id.ll_coupon_value)
    TextView ll_coupon_value;

    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Each time the fragment becomes visible and the Settings flag says the certification dialog
     * has not been shown, a new CertDialog is shown; its buttons open the certification list for
     * academic (type 1), house (type 2) or car (type 3), passing true when that item's status on
     * mUser is 3.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Settings settings = App.realm.where(Settings.class).findFirst();
            if (!settings.isCertDialogShowed()) {
                CertDialog dialog = CertDialog.getNewInstance();
                dialog.setOnClickListener(new CertDialog.OnClickListener() {
                    @Override
                    public void onAcademicClicked() {
                        launchOtherCertList(1, mUser.getAcademicStatus() == 3);
                    }

                    @Override
                    public void onCarClicked() {
                        launchOtherCertList(3, mUser.getCarStatus() == 3);
                    }

                    @Override
                    public void onHouseClicked() {
                        launchOtherCertList(2, mUser.getHouseStatus() == 3);
                    }
                });
                dialog.show(getFragmentManager(), null);
            }
        }
    }

    /**
     * Reloads only on RESULT_OK; the spinner is turned on by hand because
     * SwipeRefreshLayout.setRefreshing does not fire the refresh listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CERT || requestCode == REQUEST_MARKET) {
                getPresenter().doUpdate();
                sl_refresh.setRefreshing(true);
            }
        }
    }

    /**
     * Registering in onCreate and unregistering in onDestroy means the Subscribe handlers below
     * receive events for the fragment's whole life, including while it is hidden.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the error message as a short toast and stops the spinner, leaving the last loaded
     * profile on screen.
     */
    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter bindPresenter() {
        return new MePresenter(this);
    }

    /**
     * Runs the first load: the mask starts with the unpass image, listeners that don't depend on
     * the user are attached, then the cached Realm user is drawn before doUpdate fetches a fresh
     * one.
     */
    @Override
    protected void onViewInit() {
        iv_mask.setImageResource(R.drawable.ic_unpass);
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Pull-to-refresh needs no setRefreshing call because the gesture already shows the
        // spinner.
        sl_refresh.setOnRefreshListener(() -> getPresenter().doUpdate());
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_me)
                .setRightIcon(R.mipmap.ic_settings)
                .addRightIconAction(v -> launchSettings());
        iv_hide.setOnClickListener(v -> ll_status.setVisibility(View.GONE));
        rlQuickContact.setOnClickListener(v ->
                startActivity(new Intent(getContext(), UserJisuPayActivity.class)));
        // The target is chosen when clicked, from mUser, the cached user until onUpdateSuccess
        // replaces it. A u_matching above zero opens PullWiresNumActivity.
        rlMap.setOnClickListener(v ->
                startActivity(new Intent(getContext(),
                        mUser.getU_matching() > 0 ?
                                PullWiresNumActivity.class : PullWiresActivity.class)));
        // Drawing the cached copy first fills the page before the network answers; loadProfile
        // does nothing when no user is stored yet.
        loadProfile(mUser = App.realm.where(User.class).findFirst());
        getPresenter().doUpdate();
        // The phone row is always marked selected, unlike the other certification rows, whose
        // state follows the user's auth status in loadProfile.
        ll_phone.setSelected(true);
        sl_refresh.setRefreshing(true);
    }

    /**
     * Stores the fresh user, sets the JPush alias from u_pushid_t, redraws the page and ends the
     * spinner.
     */
    @Override
    public void onUpdateSuccess(User user) {
        mUser = user;
        JPushInterface.setAlias(getActivity(), mUser.getU_pushid_t(), null);
        loadProfile(mUser);
        sl_refresh.setRefreshing(false);
    }

    /**
     * Both events trigger the same reload as pull-to-refresh and show the spinner until the
     * presenter answers.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        getPresenter().doUpdate();
        sl_refresh.setRefreshing(true);
    }

    @Subscribe
    public void onDeleteEvent(DeleteEvent event) {
        getPresenter().doUpdate();
        sl_refresh.setRefreshing(true);
    }

    /**
     * Opens PublishActivity in publish mode with the given image paths under the list extra.
     */
    private void launchPublish(ArrayList<String> imageItems) {
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("mode", PublishActivity.MODE_PUBLISH);
        intent.putExtra("list", imageItems);
        startActivity(intent);
    }

    /**
     * Opens DetailActivity with the given id in the data extra.
     */
    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivity(intent);
    }

    /**
     * Opens AllActivity with data set to 2; the dynamic-photo row calls it.
     */
    private void launchAll() {
        Intent intent = new Intent(getContext(), AllActivity.class);
        intent.putExtra("data", 2);
        startActivity(intent);
    }

    private void launchLike() {
        startActivity(new Intent(getContext(), LikeActivity.class));
    }

    private void launchHelp() {
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    private void launchSettings() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    /**
     * autoImage goes in the boolean extra: the avatar mask passes true, the info rows pass false.
     */
    private void launchProfile(boolean autoImage) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra("boolean", autoImage);
        startActivity(intent);
    }

    private void launchIdCertStatus() {
        startActivityForResult(new Intent(getContext(), IdStatusActivity.class), REQUEST_CERT);
    }

    /**
     * type is 1 for academic, 2 for house and 3 for car, as the callers pass it; launchDirect goes
     * in the boolean extra, and the result returns under REQUEST_CERT.
     */
    private void launchOtherCertList(int type, boolean launchDirect) {
        Intent intent = new Intent(getContext(), ListActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("boolean", launchDirect);
        startActivityForResult(intent, REQUEST_CERT);
    }

    /**
     * Opens the market with isClose false and waits for REQUEST_MARKET, so a successful result
     * reloads the user.
     */
    private void launchMarket() {
        startActivityForResult(new Intent(getContext(), MarketActivity.class)
                .putExtra("isClose", false), REQUEST_MARKET);
    }

    /**
     * Binds the profile views and click listeners to the given user and does nothing on null; it
     * runs again on each update, replacing the earlier listeners.
     */
    private void loadProfile(User user) {
        if (user != null) {
            L.getInstance().load(user.getImage(), rv_image);
            // These defaults fit status 2 and are then overwritten by the switch for 0, 1 and 2;
            // any other status, such as 3, keeps them, so both the banner and mask are hidden
            // while the mask still opens the profile.
            ll_status.setVisibility(user.getImageStatus() == 2 ? View.VISIBLE : View.GONE);
            iv_mask.setVisibility(user.getImageStatus() == 2 ? View.VISIBLE : View.GONE);
            iv_mask.setOnClickListener(v -> launchProfile(true));
            switch (user.getImageStatus()) {
                // Status 0: the mask is shown with the audit image and is not clickable, and the
                // banner is hidden.
                case 0:
                    ll_status.setVisibility(View.GONE);
                    ll_status.setBackgroundResource(R.drawable.shape_gray_bg_r4);
                    iv_mask.setVisibility(View.VISIBLE);
                    iv_mask.setOnClickListener(null);
                    iv_mask.setImageResource(R.drawable.ic_audit);
                    break;
                // Status 1: banner and mask are both hidden and the mask click is cleared.
                case 1:
                    ll_status.setVisibility(View.GONE);
                    ll_status.setBackgroundResource(R.drawable.shape_gray_bg_r4);
                    iv_mask.setVisibility(View.GONE);
                    iv_mask.setOnClickListener(null);
                    iv_mask.setImageResource(R.drawable.ic_unpass);
                    break;
                // Status 2: red banner with the not-passed text and a mask that opens the profile
                // with autoImage true.
                case 2:
                    tv_status.setText(R.string.text_image_not_pass);
                    ll_status.setVisibility(View.VISIBLE);
                    ll_status.setBackgroundResource(R.drawable.shape_red_bg_r4);
                    iv_mask.setVisibility(View.VISIBLE);
                    iv_mask.setImageResource(R.drawable.ic_unpass);
                    iv_mask.setOnClickListener(v -> launchProfile(true));
                    break;
                default:
                    break;
            }
            // A certification row is selected only when its auth status is exactly 1.
            ll_cert.setSelected(user.getAuthsf_status() == 1);
            ll_academic.setSelected(user.getAuthedu_status() == 1);
            ll_car.setSelected(user.getAuthcar_status() == 1);
            ll_house.setSelected(user.getAuthhouse_status() == 1);
            // Shows the first three characters of u_tel followed by eight asterisks; u_tel must
            // have at least three characters or substring throws.
            tv_phone_status.setText(user.getU_tel().substring(0, 3) + "********");
            rl_vip.setOnClickListener(v -> launchMarket());
            // INVISIBLE rather than GONE keeps the VIP icon's space in the layout when the user is
            // not VIP.
            iv_vip.setVisibility(user.getVip() == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_name.setText(user.getNickName());
            tv_id.setText(user.getAge() + "岁  |  " + getString(R.string.text_id, user.getUid()));
            // Passes isVip to NimUIKit, separate from the getVip() == 1 check used for the icon
            // above.
            NimUIKit.setmVip(user.isVip());
            tv_cert_status.setText(user.getIdDesc());
            tv_academic_status.setText(user.getAcademicDesc());
            tv_car_status.setText(user.getCarDesc());
            tv_house_status.setText(user.getHouseDesc());
            ll_info.setOnClickListener(v -> launchProfile(false));
            rlSelfInfo.setOnClickListener(v -> launchProfile(false));
            rlDynamicPhoto.setOnClickListener(v -> launchAll());
            tvDynamicNum.setText(String.valueOf(user.getDynamicCount()));
            // Completion appears as the number with a percent sign, e.g. 80 shows 80%.
            tvCompleteRate.setText(user.getU_complete() + "%");
            ivDot.setVisibility(user.isQxstatus() ? View.VISIBLE : View.GONE);
            // The three entry labels take their text and selected state from the server, selected
            // when the matching iscolor field is 1.
            tvMap.setSelected(user.getStrmatching_iscolor() == 1);
            tvMap.setText(user.getStrmatching_name());
            tvQuickContact.setSelected(user.getStrjisu_iscolor() == 1);
            tvQuickContact.setText(user.getStrjisu_name());
            tv_vip.setSelected(user.getStrvip_iscolor() == 1);
            tv_vip.setText(user.getStrvip_name());

            ll_cert.setOnClickListener(v -> launchIdCertStatus());
            // These listeners capture the user passed in, so they use that user's statuses until
            // the next loadProfile call, whereas the CertDialog reads mUser when clicked.
            ll_academic.setOnClickListener(v -> launchOtherCertList(1, user.getAcademicStatus() == 3));
            ll_car.setOnClickListener(v -> launchOtherCertList(3, user.getCarStatus() == 3));
            ll_house.setOnClickListener(v -> launchOtherCertList(2, user.getHouseStatus() == 3));

            ll_like.setOnClickListener(v -> launchLike());
            ll_help.setOnClickListener(v -> launchHelp());

            // Wraps the bean count in brackets with the bean label, e.g. 120 gives (120金豆）.
            ll_qianbao_n_bean.setText("(" + user.getU_bean() + "金豆）");

            ll_qianbao.setOnClickListener(v -> launchQianBao());


            // Coupon count followed by the 张 unit, e.g. 3 gives 3张.
            ll_coupon_value.setText(user.getCoupon_num()+"张");

            ll_coupon.setOnClickListener(v -> launchCoupon());
            ll_gift.setOnClickListener(v -> launchMyGift());
        }
    }

    private void launchQianBao() {
        startActivity(new Intent(getContext(), MyWalletActivity.class));

    }

    private void launchCoupon() {

        StartIntentActivity.StartCouponListActivity(getActivity(),"1","",false,"");

    }

    private void launchMyGift() {
        StartIntentActivity.StartRecordsActivity(true);

    }
}
