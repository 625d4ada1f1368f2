/*
 * Loads the purchasable 极速联络 items and lets the user pay for one. onViewInit sets up the list and
 * calls doFetch, which posts the user params plus payType() to "index/jisupay" and fills the list
 * on success. Tapping a row hands its id and price to PayManager with this activity as listener. A
 * successful payment sets result code 1 and closes the screen, and a failed one shows a toast.
 * Overriding title() and payType() changes the title and the type sent with both the fetch and the
 * payment.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisupay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.PayManager;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.lzy.okgo.model.HttpParams;

public class UserJisuPayActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView, PayManager.PayListener {
    /**
     * Rows are raw JSON objects. convert reads "name" and "price", and the click reads "id" and
     * "price".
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
        mActionBar.reset().setTitle(title()).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.activity_pay_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_name, item.getString("name"));
                helper.setText(R.id.tv_price, getString(R.string.text_price, item.getString("price")));
            }
        };
        // The outcome comes back through the PayListener methods below, onPaySuccess or
        // onPayFailure.
        mAdapter.setOnItemClickListener((adapter, view, position) -> PayManager.getInstance().pay(this,
                mAdapter.getItem(position).getString("id"), mAdapter.getItem(position).getString("price"), payType(), "", this));
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        doFetch();
    }

    protected int title() {
        return R.string.title_jisu;
    }

    /**
     * The same value filters the fetched items and tags the payment, so the items listed and the
     * item charged share one type.
     */
    protected String payType() {
        return "1";
    }

    protected void doFetch() {
        HttpParams params = API.getUserParams();
        params.put("type", payType());
        API.buildRequest(params, "index/jisupay").execute(new HTTPCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray data) {
                onFetchSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures go to onError, which toasts the exception message.
                UserJisuPayActivity.this.onError(e);
            }
        });
    }

    protected void onFetchSuccess(JSONArray items) {
        // Replaces any earlier rows. Each JSON element becomes one row.
        mAdapter.setNewData(items.toJavaList(JSONObject.class));
    }

    @Override
    public void onPayStart() {
    }

    @Override
    public void onPaySuccess() {
        // UserJisuActivity checks for result code 1 with request code 1 before it reloads the
        // stored count.
        setResult(1);
        finish();
    }

    @Override
    public void onPayFailure(String message) {
        T2.getInstance().show(getString(R.string.hint_pay_failure, message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
