/*
 * Fills a list widget with one row per SimpleUser. Each row is inflated from
 * activity_look_index_item and shows the user's image, nickname and a line built from age and
 * city. The list is empty until setData supplies one, and each row reads it by position.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.util.L;

import java.util.List;

class IndexAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<SimpleUser> mList;

    IndexAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before setData, or after it is given null, the count is 0, so no row asks for a
        // position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_look_index_item, parent, false);
        SimpleUser user = mList.get(position);
        L.getInstance().load(user.getImage(), view.findViewById(R.id.iv_image));
        ((TextView) view.findViewById(R.id.tv_name)).setText(user.getNickName());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(mContext.getString(R.string.text_user_info, user.getAge(), user.getCity()));
        return view;
    }

    public void setData(List<SimpleUser> data) {
        // The caller's list is kept by reference, not copied, so later changes to it reach
        // getCount and getView.
        mList = data;
    }
}
