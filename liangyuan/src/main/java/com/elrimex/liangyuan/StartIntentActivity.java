/*
 * Static shortcuts that open other screens and pack in the extras each target reads. Most of them
 * launch from the activity returned by S.getInstance().getIndexActivity(), so that activity must
 * be available when they are called. StartCouponListActivity instead uses the activity its caller
 * passes in.
 */
package com.elrimex.liangyuan;

import android.app.Activity;
import android.content.Intent;

import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.coupon.CouponListActivity;
import com.elrimex.liangyuan.ui.me.mywallet.records.RecordsActivity;
import com.elrimex.liangyuan.util.S;

public class StartIntentActivity {


    /**
     * The target screen receives the fragment to show as the string extra fragmentName.
     */
    public  static void StartBaseFragmentActivity(String fragmentName){
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), BaseFragmentActivity.class)
                .putExtra("fragmentName",fragmentName));
    }


    /**
     * The flag is sent under the key isGigt, and RecordsActivity has to read it under exactly that
     * spelling.
     */
    public  static void StartRecordsActivity(boolean isGift){
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(),RecordsActivity.class)
        .putExtra("isGigt",isGift));
    }


    /**
     * Sends the user id in BUNDLE_DATA together with mode 1 and the VIP user type; the result
     * comes back to the index activity's onActivityResult with the given request code.
     */
    public static void StartUserDetail(int data,int requestCode){
        Intent         intent         = new Intent(S.getInstance().getIndexActivity(), DetailActivity.class);
        intent.putExtra(Config.BUNDLE_DATA,data);
        intent.putExtra(Config.BUNDLE_MODE, 1);
        intent.putExtra(Config.BUNDLE_FILTER_USER_TYPE, Config.USER_TYPE_VIP);
        S.getInstance().getIndexActivity().startActivityForResult(intent,requestCode);
    }

    /**
     * Always uses request code 1, so the caller's onActivityResult has to check for 1.
     */
    public static void StartCouponListActivity(Activity mActivity,String flag,String pay_type,boolean isChoose,String my_coupon_id){
        mActivity.startActivityForResult(new Intent(mActivity, CouponListActivity.class)
                .putExtra("flag",flag)
                .putExtra("pay_type",pay_type)
                .putExtra("isChoose",isChoose)
                .putExtra("my_coupon_id",my_coupon_id),1);

    }

    public  static void StartUserJisuPayActivity(){
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(),UserJisuPayActivity.class));
    }

}
