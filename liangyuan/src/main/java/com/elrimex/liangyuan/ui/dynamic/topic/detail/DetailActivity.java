/*
 * Shows one topic and the posts under it: the topic id comes from the "data" intent extra, doFetch
 * loads the topic and its posts from the server, and the adapter renders each post. Opening the
 * screen, pull-to-refresh and any RefreshEvent on the EventBus all call doFetch. The toolbar's
 * right action opens the publish screen in join mode once a topic has loaded, and tapping a post
 * opens that post's detail screen. EventBus registration in onViewInit is paired with
 * unregistration in onDestroy.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    /**
     * Falls back to 0 when the intent carries no "data" extra.
     */
    private int mTid;
    /**
     * Null until the first successful fetch, and replaced by each later one.
     */
    private SimpleTopic mTopic;
    private SwipeRefreshLayout sl_refresh;
    private BaseQuickAdapter<SimpleDynamic, BaseViewHolder> mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_adlist;
    }

    /**
     * No presenter: this screen builds and runs its own request in doFetch.
     */
    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        mTid = getIntent().getIntExtra("data", 0);
        sl_refresh = findViewById(R.id.sl_refresh);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(R.string.title_join).addRightTextAction(v -> {
                    // Before the topic has loaded, a tap on the join action does nothing. The
                    // publish screen gets the loaded topic and an empty string list.
                    if (mTopic != null) startActivity(
                        new Intent(this, PublishActivity.class)
                                .putExtra("mode", PublishActivity.MODE_JOIN)
                                .putExtra("object", mTopic)
                                .putStringArrayListExtra("list", new ArrayList<>()));
                });
        sl_refresh.setOnRefreshListener(this::doFetch);
        mAdapter = new BaseQuickAdapter<SimpleDynamic, BaseViewHolder>(R.layout.item_dynamic) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleDynamic item) {
                L.getInstance().load(item.getImage(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_like, String.valueOf(item.getTp_like()));
                helper.setText(R.id.tv_comment, String.valueOf(item.getTp_guest()));
                // Passing false hides the delete button and the image view on every row in this
                // list.
                helper.setGone(R.id.tv_delete, false);
                helper.setGone(R.id.iv_image, false);
            }
        };
        // The fully qualified name opens the post detail screen, not this class of the same simple
        // name, keyed by the tapped post's tp_id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class)
                        .putExtra("data", mAdapter.getItem(position).getTp_id())));
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        doFetch();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        doFetch();
    }

    private void doFetch() {
        // The spinner stays on until onSuccess or onError below turns it off.
        sl_refresh.setRefreshing(true);
        HttpParams params = API.getUserParams();
        params.put("tid", mTid);
        params.put("page", -1);
        API.buildRequest(params, "dynamic/topicview").execute(new HTTPCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject data) {
                sl_refresh.setRefreshing(false);
                mTopic = data.getObject("topic", SimpleTopic.class);
                mActionBar.setTitle(mTopic.getT_title());
                List<SimpleDynamic> dynamics = JSON.parseArray(data.getJSONArray("dynamic").toJSONString(), SimpleDynamic.class);
                // Replaces the whole list, so a refresh never appends duplicates.
                mAdapter.setNewData(dynamics);
            }

            @Override
            public void onFailure(Throwable e) {
                // Qualified so the call reaches the activity's onError, which also stops the
                // spinner.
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
