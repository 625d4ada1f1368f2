package com.elrimex.baiyuanxiangqin.view;

/**
 * The footer of a grid: the end of the list shows nothing under the last row.
 */
public class CustomLoadMoreViewForGrid extends CustomLoadMoreView {

    @Override
    public boolean isLoadEndGone() {
        return true;
    }
}
