/*
 * Shows a web page under a toolbar. The URL comes from the "data" intent extra and the title from
 * the "title" extra. The screen has no presenter, and the back icon closes it.
 */
package com.elrimex.baiyuanxiangqin.ui.entry;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.util.T2;

public class BrowserActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {

    @Override
    protected int bindLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(getIntent().getStringExtra("title")).setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        WebView web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("data"));
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
