/*
 * Reuses the UserJisuPayActivity screen unchanged apart from its title and the pay type string
 * returned from payType().
 */
package com.elrimex.baiyuanxiangqin.ui.message.pullwires;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;

public class PullWiresActivity extends UserJisuPayActivity {

    @Override
    protected int title() {
        return R.string.title_pull_wires;
    }

    @Override
    protected String payType() {
        return "3";
    }
}
