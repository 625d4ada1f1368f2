package com.elrimex.baiyuanxiangqin.view;

import com.elrimex.baiyuanxiangqin.R;

/**
 * The list footer on a gray ground.
 */
public class CustomLoadMoreViewGray extends CustomLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_gray;
    }
}
