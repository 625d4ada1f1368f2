/*
 * Lists the user's entries from user/qxlist and lets each one be confirmed with a tap. onViewInit
 * sets up the bar, an adapter that shows each JSONObject's u_name and a status label, and a click
 * handler, then fetches page 1 and hands the array to the adapter. A tap on an entry whose
 * q_status is not "3" posts its q_id to user/confirmqx. On success the item's own q_status becomes
 * "3" and the list redraws, so later taps on it do nothing. Every request failure ends in onError
 * as a toast.
 */
package com.elrimex.baiyuanxiangqin.ui.message.pullwiresnum;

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

public class PullWiresNumActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    /**
     * Holds the JSONObjects from the server; the click handler edits them in place.
     */
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_pay_list;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_pull_wires).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.activity_pay_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_name, item.getString("u_name"));
                // A q_status of "3" shows text_confirmed; any other value, including a missing
                // one, shows text_confirm.
                helper.setText(R.id.tv_price, "3".equals(item.getString("q_status")) ? R.string.text_confirmed : R.string.text_confirm);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject item = mAdapter.getItem(position);
            // An entry already at "3" sends no request, so it cannot be confirmed twice.
            if ("3".equals(item.getString("q_status"))) return;
            HttpParams params = API.getUserParams();
            // fastjson's getIntValue gives 0 when q_id is absent.
            params.put("qid", item.getIntValue("q_id"));
            API.buildRequest(params, "user/confirmqx").execute(new HTTPCallback<JSONObject>(this) {
                @Override
                public void onSuccess(JSONObject data) {
                    // Changing the same JSONObject the adapter holds is enough for convert to read
                    // the new status on the redraw.
                    item.put("q_status", "3");
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable e) {
                    PullWiresNumActivity.this.onError(e);
                }
            });
        });
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        HttpParams params = API.getUserParams();
        // Only page 1 is requested here.
        params.put("page", 1);
        API.buildRequest(params, "user/qxlist").execute(new HTTPCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray data) {
                // setNewData replaces whatever the adapter held before.
                mAdapter.setNewData(data.toJavaList(JSONObject.class));
            }

            @Override
            public void onFailure(Throwable e) {
                PullWiresNumActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
