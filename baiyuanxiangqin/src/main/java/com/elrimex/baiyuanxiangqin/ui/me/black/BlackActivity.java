/*
 * Shows the list of blocked users and lets a tap remove one. onViewInit sets up the toolbar and
 * adapter, then requests page 1 of "user/blacklist" and fills the adapter. A tap posts that row's
 * "bid" to "user/blackdel", and the row is removed only once the server reports success. Both
 * requests send failures to onError, which shows the message as a short toast.
 */
package com.elrimex.baiyuanxiangqin.ui.me.black;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.lzy.okgo.model.HttpParams;

public class BlackActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;

    @Override
    protected int bindLayout() {
        // The pay-list layout is reused here. Each row's name and price slots hold the nickname
        // and a fixed remove label.
        return R.layout.activity_pay_list;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        // There is no presenter, so both requests are built directly in this activity.
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_black).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.activity_pay_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_name, item.getString("nickName"));
                helper.setText(R.id.tv_price, R.string.text_remove);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HttpParams params = API.getUserParams();
            // `getIntValue` gives 0 when the row has no "bid" key.
            params.put("bid", mAdapter.getItem(position).getIntValue("bid"));
            API.buildRequest(params, "user/blackdel").execute(new HTTPCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    // The row is dropped locally only after success, so a failed request leaves
                    // the list unchanged.
                    mAdapter.remove(position);
                }

                @Override
                public void onFailure(Throwable e) {
                    BlackActivity.this.onError(e);
                }
            });
        });
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        HttpParams params = API.getUserParams();
        // Only the first page is requested, and nothing here asks for more.
        params.put("page", 1);
        API.buildRequest(params, "user/blacklist").execute(new HTTPCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray data) {
                // Replaces the adapter's data with the array's entries, each converted to a
                // JSONObject.
                mAdapter.setNewData(data.toJavaList(JSONObject.class));
            }

            @Override
            public void onFailure(Throwable e) {
                BlackActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
