/*
 * Shows a screen with a titled toolbar and a back icon. It places QxListFragment in fl_container
 * and fills tv_count with the number of QxListUser entries that its own presenter returns for page
 * 1. The fragment makes its own page-1 request, so the list and the count come from separate calls
 * and can arrive in either order.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.ui.message.qxlist.QxListFragment;
import com.elrimex.liangyuan.util.T2;

import java.util.List;

public class PullWiresNumActivity extends BaseActivity<PullWiresNumContract.View, PullWiresNumPresenter> implements PullWiresNumContract.View {

    @Override
    protected int bindLayout() {
        return R.layout.activity_pull_wires_num;
    }

    @Override
    protected PullWiresNumPresenter bindPresenter() {
        return new PullWiresNumPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("牵线").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new QxListFragment()).commit();
        getPresenter().getQxList(1);
    }

    /**
     * The count is the size of the page-1 list as delivered, not a total across all pages.
     */
    @Override
    public void setQxList(List<QxListUser> qxListUsers) {
        ((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.pull_wires_count, qxListUsers.size()));
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
