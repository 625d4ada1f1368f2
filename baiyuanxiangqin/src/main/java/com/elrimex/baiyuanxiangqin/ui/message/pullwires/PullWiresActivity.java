package com.elrimex.baiyuanxiangqin.ui.message.pullwires;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;

/**
 * 牵线: buys the matchmaker's introductions (index/jisupay type 1).
 */
public class PullWiresActivity extends UserJisuPayActivity {

    @Override
    protected int title() {
        return R.string.title_pull_wires;
    }

    @Override
    protected String payType() {
        return "1";
    }
}
