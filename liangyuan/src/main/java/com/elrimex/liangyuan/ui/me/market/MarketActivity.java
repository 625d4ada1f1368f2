/*
 * Shows a VIP membership page: a banner of ads, a list of plans to buy and a three-column grid of
 * benefits, and runs the purchase flow for a chosen plan. Loading happens in a chain. onViewInit
 * asks the presenter for ads, and only a successful ad response starts the plan and benefit fetch
 * and the coupon popup request, so if the ads fail both lists stay empty. Tapping a plan's pay
 * button stores that item in mMarketItem, loads coupon pay info and then opens a PayDialog, whose
 * outcome comes back through the PayListener methods. A successful payment marks the user VIP
 * locally, sets RESULT_OK and closes the screen.
 */
package com.elrimex.liangyuan.ui.me.market;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.util.GlideImageLoader;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;
import com.elrimex.liangyuan.view.PayDialog;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:特权中心
 */
public class MarketActivity extends BaseActivity<MarketContract.View, MarketPresenter> implements MarketContract.View, PayManager.PayListener {

    /**
     * Solid header that shows only once the page is scrolled at least 100 px; near the top it is
     * hidden and iv_back floats over the banner instead.
     */
    @BindView(R.id.top_bar)
    View top_bar;

    /**
     * Receives the failures of both presenter requests that report errors and shows the
     * throwable's message with the short duration.
     */
    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @BindView(R.id.toolbar)
    ImmerseToolBar toolBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_not_vip)
    TextView tv_not_vip;
    @BindView(R.id.nv_market)
    NoFocusRecyclerView nv_market;
    @BindView(R.id.nv_profit)
    NoFocusRecyclerView nv_profit;
    @BindView(R.id.merket_banner)
    Banner merketBanner;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.market_wc_vip_title)
    TextView marketWcVipTitle;
    @BindView(R.id.market_wc_vip_content)
    TextView marketWcVipContent;

    /**
     * Comes from the launching intent's isClose extra and defaults to true. It picks the close or
     * back icon and the ad type: 5 when true, 4 otherwise. start() sets no extra, so screens
     * opened through it get true.
     */
    private boolean isClose;

    public static void start(Context context) {
        Intent starter = new Intent(context, MarketActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_market;
    }

    @Override
    protected MarketPresenter bindPresenter() {
        isDarkStatusBar = false;
        return new MarketPresenter(this);
    }

    private MarketAdapter mMarketAdapter;
    private ProfitAdapter mProfitAdapter;
    /**
     * Plan whose pay button was tapped last. onActivityResult uses it again to restart payment
     * with a chosen coupon, so it must be set before that result arrives.
     */
    private Market.MarketItem mMarketItem;
    private User user;
    /**
     * True only when the stored user's vip field equals 1, or after a payment succeeds on this
     * screen; it decides which image each benefit tile uses.
     */
    private boolean isVip;
    private Settings mSetting;
    @Override
    protected void onViewInit() {
        isClose = getIntent().getBooleanExtra("isClose", true);
        top_bar.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        // Needs a Settings row in Realm, because findFirst returns null when none is stored.
        mSetting = App.realm.where(Settings.class).findFirst();
        marketWcVipTitle.setText(mSetting.getWc_vip_title());
        marketWcVipContent.setText(mSetting.getWc_vip_content());
        initToolBar(toolBar);
        // The toolbar action and the floating iv_back both call onBackPressed and use the same
        // icon, chosen by isClose.
        mActionBar.reset().setTransparent(true).setTitle(R.string.title_market).setLeftIcon(isClose ? R.mipmap.btn_nav_close_32x32 : R.mipmap.btn_nabback_white_32x32).addLeftIconAction(v -> {
            onBackPressed();
        });
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });
        iv_back.setImageResource(isClose ? R.mipmap.btn_nav_close_32x32 : R.mipmap.btn_nabback_white_32x32);
        mMarketAdapter = new MarketAdapter(R.layout.item_me_market);
        nv_market.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls them
        // together as one page.
        nv_market.setNestedScrollingEnabled(false);
        nv_market.setAdapter(mMarketAdapter);
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 100 px. At scrollY 60 the floating back button shows and the
                // header is hidden; at 150 the header appears and the action bar becomes opaque.
                if (scrollY < 100) {
                    top_bar.setVisibility(View.GONE);
                    iv_back.setVisibility(View.VISIBLE);
                } else {
                    top_bar.setVisibility(View.VISIBLE);
                    mActionBar.setTransparent(false);
                    iv_back.setVisibility(View.GONE);
                }
                // 切换状态栏图标颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final View decorView = getWindow().getDecorView();
                    // The light-status-bar bit is cleared near the top and set once the header
                    // shows. It is combined with the current visibility flags so the other bits
                    // keep their values.
                    int option = scrollY < 100 ?
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR:
                            decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(option);
                }
            }
        });
        mProfitAdapter = new ProfitAdapter(R.layout.activity_market_profit_item);
        nv_profit.setLayoutManager(new GridLayoutManager(this, 3));
        nv_profit.setNestedScrollingEnabled(false);
        nv_profit.setAdapter(mProfitAdapter);
        user = App.realm.where(User.class).findFirst();
        // Any vip value other than 1 counts as non-VIP.
        isVip = user.getVip() == 1;
        tv_not_vip.setText(isVip ? "VIP特权  已开通" : "VIP特权");
        // Only the ad request starts here; the plan fetch and the coupon popup follow from
        // onAdvertisementSuccess.
        getPresenter().doAdvertisement(isClose?5:4);
    }

    @Override
    public void onFetchSuccess(List<Market.MarketItem> marketItems, List<Market.ProfitItem> profitItems) {
        mMarketAdapter.setNewData(marketItems);
        mProfitAdapter.setNewData(profitItems);
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> advertisements) {
        merketBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        merketBanner.setBannerStyle(6);
        merketBanner.setBannerAnimation(Transformer.Tablet);
        // The banner is set up again on each ad response and then started with a 3000 ms
        // auto-scroll delay.
        merketBanner.setImageLoader(new GlideImageLoader());
        List<String> imagesUrl = new ArrayList<>();
        // Only the image URLs are passed to the banner, in list order; the other advertisement
        // fields are not used here.
        for (Advertisement advertisement : advertisements) {
            imagesUrl.add(advertisement.getImage());
        }
        merketBanner.setImages(imagesUrl);
        merketBanner.setIndicatorGravity(BannerConfig.CENTER);
        merketBanner.setDelayTime(3000);
        merketBanner.start();
        // The plan and benefit fetch and the coupon popup start only after the ads load. "2" is
        // the same pay type string that launchPay sends.
        getPresenter().doFetch();
        getPresenter().CouponCouponShow("2");
    }

    /**
     * 启动浏览器
     */
    private void launchBrowser(String title, String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", url);
        startActivity(intent);
    }

    /**
     * Binds one plan row. The limit label and the description show only for limited items.
     */
    private class MarketAdapter extends BaseQuickAdapter<Market.MarketItem, BaseViewHolder> {

        MarketAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Market.MarketItem item) {
            helper.setVisible(R.id.limit, item.isLimit());
            helper.setVisible(R.id.desc, item.isLimit());
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.quick,item.cv_desc);
            // Strips ".00" from the formatted price, so a price formatting as 98.00 shows as 98,
            // while 98.50 stays as it is.
            helper.setText(R.id.price, getString(R.string.hint_price_format, item.getPrice()).replace(".00",""));
            // Stores the tapped item first, so a later coupon result can restart payment for the
            // same plan.
            helper.setOnClickListener(R.id.pay, v -> {
                mMarketItem = item;
                launchPay(mMarketItem.getPrice().toString(), String.valueOf(mMarketItem.getId()));
            });

            // Hides the divider on the last row only; with 3 items, positions 0 and 1 show it and
            // position 2 does not.
            helper.setVisible(R.id.split, helper.getLayoutPosition() != getItemCount() - 1);
        }
    }

    /**
     * Binds one benefit tile in the three-column grid; a tap opens the item's URL in
     * BrowserActivity under its title.
     */
    private class ProfitAdapter extends BaseQuickAdapter<Market.ProfitItem, BaseViewHolder> {

        ProfitAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Market.ProfitItem item) {
            // Uses j_new_img1 for VIP users and j_new_img2 for others; the notifyDataSetChanged
            // call after payment rebinds the tiles so they switch images.
            L.getInstance().load(isVip?item.j_new_img1:item.j_new_img2, helper.getView(R.id.image));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.desc,item.j_desc);
            helper.setOnClickListener(R.id.root, v -> launchBrowser(item.getTitle(), item.getUrl()));
        }
    }

    /**
     * Null until a coupon result arrives. It is sent with each pay-info request and compared with
     * the empty string in launchPay.
     */
    private String my_coupon_id;

    private CouponPayDialogRequest couponPayDialogRequest;

    /**
     * 启动支付
     *
     * @param price 价格
     * @param id    ID
     */
    private void launchPay(final String price, final String id) {
        // The request is kept in a field while the coupon pay info loads; the PayDialog opens only
        // from onSuccessResult.
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult couponPayDialogResult) {
                // The title becomes the not-selected text only when the coupon id is exactly empty
                // and the result's title is not empty. A null id, as before any coupon result,
                // leaves the title unchanged.
                if ("".equals(my_coupon_id) && !"".equals(couponPayDialogResult.getTitle())) {
                    couponPayDialogResult.setTitle("未选择");
                }

                PayDialog dialog = PayDialog.getNewInstance(MarketActivity.this, price, id,"2",couponPayDialogResult);
                dialog.setPayListener(MarketActivity.this);
                dialog.show(getSupportFragmentManager(), null);
                // Records BUY_SERVICE as the buy point; onPaySuccess reads it back to pick the
                // analytics event id.
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_SERVICE);
            }
        };
        couponPayDialogRequest.CouponPayDialog(price, "2", my_coupon_id);
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPaySuccess() {
        // The event id comes from the buy point that launchPay set before opening the dialog.
        MobclickAgent.onEvent(this, PointManager.getInstance().getBuyPoint().getEventId());
        isVip = true;
        tv_not_vip.setText(isVip ? "VIP特权  已开通" : "VIP特权");
        mProfitAdapter.notifyDataSetChanged();
        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String message) {
        showPayResultDialog(false, message);
    }

    /**
     * 显示支付结果
     *
     * @param message 支付结果信息
     * @param success 是否支付成功
     */
    private void showPayResultDialog(boolean success, String message) {
        // The message argument fills the chosen string's format. Success passes null and uses the
        // long duration; failure uses the short one.
        T2.getInstance().show(getString(success ? R.string.pay_success : R.string.pay_failure, message), success ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (success) {
            //支付成功
            setResult(RESULT_OK);
            // Only a successful payment closes the screen, with RESULT_OK. A failure leaves it
            // open so the user can try again.
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 with result code 1. The returned my_coupon_id replaces the
        // stored one, and payment restarts for mMarketItem with that coupon.
        if (requestCode == 1 && resultCode == 1) {
            my_coupon_id = data.getStringExtra("my_coupon_id");
            launchPay(mMarketItem.getPrice().toString(), String.valueOf(mMarketItem.getId()));
        }
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        // Shows the coupon popup requested after the ads loaded.
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }
}
