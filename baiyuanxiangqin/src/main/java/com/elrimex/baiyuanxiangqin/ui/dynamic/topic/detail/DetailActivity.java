/*
 * Shows a topic and the first page of posts under it, loaded from dynamic/topicview with the topic
 * id taken from the launching intent. onViewInit wires the toolbar, pull-to-refresh, join button
 * and list. onResume then calls doFetch, so the data reloads each time the screen comes back to
 * the front. A successful response fills mTopic, the toolbar title and the adapter. A failure goes
 * through onError, which stops the spinner and shows the message.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.topic.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.SimpleDynamic;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.lzy.okgo.model.HttpParams;

public class DetailActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private SwipeRefreshLayout sl_refresh;
    /**
     * Null until the first successful fetch. Until then the join button does nothing.
     */
    private SimpleTopic mTopic;
    private BaseQuickAdapter<SimpleDynamic, BaseViewHolder> mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        sl_refresh = findViewById(R.id.sl_refresh);
        // Pull-to-refresh reruns the same page-1 fetch that onResume does.
        sl_refresh.setOnRefreshListener(this::doFetch);
        findViewById(R.id.bt_join).setOnClickListener(v -> {
            if (mTopic != null) startActivity(new Intent(this, PublishActivity.class)
                    .putExtra("mode", PublishActivity.MODE_JOIN).putExtra("object", mTopic));
        });
        mAdapter = new BaseQuickAdapter<SimpleDynamic, BaseViewHolder>(R.layout.fragment_dynamic_item) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleDynamic item) {
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_like, String.valueOf(item.getTp_like()));
                // Every row hides its image view, so a post shows only its name, text and like
                // count.
                helper.setGone(R.id.iv_image, false);
            }
        };
        // Opens the post detail screen from the other package, which has the same class name. It
        // passes the tapped item's getTp_id value under "data".
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity.class)
                        .putExtra("data", mAdapter.getItem(position).getTp_id())));
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        doFetch();
    }

    private void doFetch() {
        sl_refresh.setRefreshing(true);
        HttpParams params = API.getUserParams();
        // The topic id comes from the "data" extra and is 0 if that extra is absent. The page is
        // fixed at 1.
        params.put("tid", getIntent().getIntExtra("data", 0));
        params.put("page", 1);
        API.buildRequest(params, "dynamic/topicview").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                sl_refresh.setRefreshing(false);
                mTopic = data.getObject("topic", SimpleTopic.class);
                mActionBar.setTitle(mTopic.getT_title());
                // setNewData replaces the list instead of appending to it, which matches the fixed
                // page 1. The array goes through a JSON string so that fastjson maps each element
                // to SimpleDynamic.
                mAdapter.setNewData(JSON.parseArray(data.getJSONArray("dynamic").toJSONString(), SimpleDynamic.class));
            }

            @Override
            public void onFailure(Throwable e) {
                // The qualified call routes the failure to the activity's onError, which also
                // stops the refresh spinner.
                DetailActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
