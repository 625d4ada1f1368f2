package com.elrimex.baiyuanxiangqin.ui.entry.detail;

import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.FullUser;
import com.elrimex.baiyuanxiangqin.bean.LikeUser;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.elrimex.baiyuanxiangqin.result.GiftLookContactResult;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

/**
 * A user's profile: extras "data" (uid) and "mode". Plain for now: it fetches the profile and shows
 * the name; the profile's actions come with the full screen.
 */
public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    private TextView mName;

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
        initToolBar((ImmerseToolBar) findViewById(R.id.toolbar));
        mActionBar.reset();
        mName = findViewById(R.id.tv_name);
        getPresenter().doFetch(getIntent().getIntExtra(Config.BUNDLE_MODE, 0), getIntent().getIntExtra(Config.BUNDLE_DATA, -1));
    }

    @Override
    public void onSuccess(FullUser user) {
        mActionBar.setTitle(user.getNickName());
        mName.setText(user.getNickName());
    }

    @Override
    public void onLikeSuccess(LikeUser likeUser) {
    }

    @Override
    public void onSendPushSuccess(int type) {
    }

    @Override
    public void onDefriendSuccess() {
    }

    @Override
    public void onRemindSuccess(boolean remind) {
    }

    @Override
    public void GiftLookContactReturn(GiftLookContactResult result, String type) {
    }

    @Override
    public void GiftReduceContactReturn(String result) {
    }

    @Override
    public void SendPushReturn(String result) {
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
