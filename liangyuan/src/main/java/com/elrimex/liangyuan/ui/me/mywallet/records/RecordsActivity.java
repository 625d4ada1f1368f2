/*
 * Lists paged record rows from the "gift/records" endpoint in one of two modes, chosen by the
 * "isGigt" intent extra. onViewInit builds the adapter, empty view, load-more and pull-to-refresh,
 * then fetches page 1. Every fetch goes through doFetch, whose page argument decides whether rows
 * replace or extend the list. mPage is shared by the load-more and refresh listeners and tracks
 * the last requested page.
 */
package com.elrimex.liangyuan.ui.me.mywallet.records;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.util.T2;
import com.lzy.okgo.model.HttpParams;

public class RecordsActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {

    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout mRefresh;
    private boolean isGift;
    /**
     * Last page requested; starts at 1 and is reset to 1 on refresh.
     */
    private int mPage = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        // No presenter: requests are made directly in doFetch.
        return null;
    }

    @Override
    protected void onViewInit() {
        // The key spelling must match the one senders use, or the mode falls back to false.
        isGift = getIntent().getBooleanExtra("isGigt", false);
        initToolBar(findViewById(R.id.base_list_toolbar));
        mActionBar.reset().setTitle(isGift ? "礼物记录" : "金豆记录").setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // The suffix after the name is added only in gift mode.
                helper.setText(R.id.tv_name, item.getString("name") + (isGift ? " 查看了你的联系方式" : ""));
                helper.setText(R.id.tv_info, item.getString("time"));
                helper.setText(R.id.tv_action, item.getString("bean") + "金豆");
            }
        };
        TextView empty = new TextView(this);
        empty.setText("暂无记录");
        mAdapter.setEmptyView(empty);
        RecyclerView list = findViewById(R.id.base_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Increments before fetching, so after page 1 the first load-more asks for page 2.
        mAdapter.setOnLoadMoreListener(() -> doFetch(++mPage), list);
        list.setAdapter(mAdapter);
        mRefresh = findViewById(R.id.base_list_refresh);
        // Resets mPage, so after refreshing from page 3 the next load-more asks for page 2 again.
        mRefresh.setOnRefreshListener(() -> doFetch(mPage = 1));
        doFetch(mPage);
    }

    /**
     * Sends type 1 in gift mode and 2 otherwise; page is captured by the callback to decide
     * replace versus append.
     */
    private void doFetch(int page) {
        HttpParams params = API.getUserParams();
        params.put("type", isGift ? 1 : 2);
        params.put("page", page);
        API.buildRequest(params, "gift/records").execute(new HTTPCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray data) {
                // Page 1 replaces the list (initial load or refresh); later pages append.
                if (page == 1) {
                    mAdapter.setNewData(data.toJavaList(JSONObject.class));
                } else {
                    mAdapter.addData(data.toJavaList(JSONObject.class));
                }
                // An empty page stops further load-more calls; otherwise the load-more footer is
                // reset for the next page.
                if (data.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Stops the refresh spinner whether or not the fetch came from a pull.
                mRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable e) {
                RecordsActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Also stops the refresh spinner so a failed pull does not stay spinning.
        mRefresh.setRefreshing(false);
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
