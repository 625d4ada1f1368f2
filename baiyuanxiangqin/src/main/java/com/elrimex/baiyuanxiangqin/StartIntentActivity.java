/*
 * Static helper that starts UserJisuPayActivity. It uses the activity returned by
 * S.getInstance().getIndexActivity() both as the intent's context and as the activity that starts
 * it.
 */
package com.elrimex.baiyuanxiangqin;

import android.content.Intent;

import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.baiyuanxiangqin.util.S;

public class StartIntentActivity {

    public static void StartUserJisuPayActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), UserJisuPayActivity.class));
    }

}
