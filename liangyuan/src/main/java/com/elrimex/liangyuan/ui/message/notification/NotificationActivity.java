/*
 * Notification list built on BaseListActivity. getData asks the presenter for a page with type 0,
 * and onFetchSuccess passes the rows on through setData. Tapping an unread row marks it read
 * locally, tells the presenter, and redraws the row at once without waiting for a reply. Delete
 * keeps the row, asks the presenter by push id, and removes the row from the adapter in
 * onDeleteSuccess.
 */
package com.elrimex.liangyuan.ui.message.notification;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseListActivity;
import com.elrimex.liangyuan.bean.Notification;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

/**
 * 通知: every type, newest pages first. Tapping one marks it read; 删除 removes it.
 */
public class NotificationActivity extends BaseListActivity<Notification, NotificationContract.View, NotificationPresenter>
        implements NotificationContract.View {

    private BaseQuickAdapter<Notification, BaseViewHolder> mAdapter;
    /**
     * This is the row awaiting delete confirmation. A newer delete tap replaces it.
     */
    private Notification mRemoving;

    @Override
    protected NotificationPresenter bindBaseListPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    public void initActionBar(LightActionBar actionBar) {
        actionBar.reset().setTitle(R.string.message_notification).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
    }

    @Override
    public void getData(int page) {
        getBaseListPresenter().doFetch(page, 0);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new BaseQuickAdapter<Notification, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, Notification item) {
                L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_name, item.getContent());
                // A read value of 1 appends the read label after the time. Any other value shows
                // the time alone.
                helper.setText(R.id.tv_info, item.getRead() == 1 ? item.getTime() + " " + getString(R.string.notification_read) : item.getTime());
                helper.setText(R.id.tv_action, R.string.button_delete);
                helper.getView(R.id.tv_action).setOnClickListener(v -> {
                    mRemoving = item;
                    getBaseListPresenter().doDelete(item.getPushid());
                });
                helper.itemView.setOnClickListener(v -> {
                    // Rows already read do nothing on tap, so doRead is sent at most once per
                    // loaded item.
                    if (item.getRead() != 1) {
                        item.setRead(1);
                        getBaseListPresenter().doRead(item.getPushid());
                        // setRead changed the item in place, so redrawing this position switches
                        // its label to read.
                        mAdapter.notifyItemChanged(helper.getAdapterPosition());
                    }
                });
            }
        };
        return mAdapter;
    }

    @Override
    public View getEmptyView() {
        TextView empty = new TextView(this);
        empty.setText("暂无通知");
        return empty;
    }

    @Override
    public void onFetchSuccess(List<Notification> notifications) {
        setData(notifications);
    }

    @Override
    public void onDeleteSuccess() {
        // indexOf on the remembered item finds its current position once the delete is confirmed.
        mAdapter.remove(mAdapter.getData().indexOf(mRemoving));
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
