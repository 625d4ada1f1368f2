/*
 * Supplies list rows for SimpleUser profiles. setData stores a list reference, and getCount
 * reports its size, or zero while none is set. For each position, getView inflates a new row,
 * binds it through a ViewHolder and fills the views from that user. Images load through L.
 * showInfoDialog expects the context to be an IndexActivity.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.view.IntroDialog;
import com.elrimex.baiyuanxiangqin.view.TagLeft;
import com.elrimex.baiyuanxiangqin.view.TagRight;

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
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // This is valid only after setData, and only for positions from 0 to getCount() - 1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the user's hashCode widened to long. Two users with equal hash codes get the
        // same id.
        return mList.get(position).hashCode();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a fresh row. Passing false uses
        // parent only for layout parameters and leaves attaching to the list.
        View view = mInflater.inflate(R.layout.activity_look_index_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        bindData(holder, (SimpleUser) getItem(position));
        return view;
    }

    // Get
    public List<SimpleUser> getData() {
        return mList;
    }

    // Set
    public void setData(List<SimpleUser> data) {
        // The list is kept as given, not copied. No change notification is sent from here.
        mList = data;
    }

    // Binding Data
    private void bindData(ViewHolder holder, SimpleUser user) {
        L.getInstance().load(user.getImage(), holder.iv_image, R.drawable.holder_avatar_square);
        holder.tv_name.setText(user.getNickName());
        // Any vip value other than 0 shows the badge, but online must equal exactly 1. For
        // example, vip 2 shows the badge while online 2 hides the indicator.
        holder.iv_vip.setVisibility(user.getVip() == 0 ? View.GONE : View.VISIBLE);
        holder.iv_online.setVisibility(user.getOnline() == 1 ? View.VISIBLE : View.GONE);
        // An empty city shows the placeholder string. Otherwise every "市" character is stripped,
        // so a name ending in it loses that suffix. getCity must not return null.
        holder.tv_location.setText(user.getCity().equals("") ? mContext.getString(R.string.hint_location_placeholder) : user.getCity().replace("市", ""));
        // Age, income, zodiac and marriage fill the format arguments of text_desc in that order.
        holder.tv_desc.setText(mContext.getString(R.string.text_desc, user.getAge(), user.getIncome(), user.getZodiac(), user.getU_marriage()));
        holder.tv_info.setText(user.getInfo());
        holder.tg_car.setContent(user.getCarTag());
        holder.tg_house.setContent(user.getHouseTag());
        holder.tg_id.setContent(user.getIdTag());
        holder.tg_academic.setContent(user.getAcademicTag());
    }

    private void showInfoDialog(String info) {
        // The cast fails unless mContext is an IndexActivity. The dialog is shown without a
        // fragment tag.
        IntroDialog.getNewInstance(info).show(((IndexActivity) mContext).getSupportFragmentManager(), null);
    }

    /**
     * ButterKnife.bind fills these fields by matching each annotated id against the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_image)
        RoundedImageView iv_image;

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        @BindView(R.id.tv_info)
        TextView tv_info;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        @BindView(R.id.iv_online)
        ImageView iv_online;

        @BindView(R.id.tv_location)
        TextView tv_location;

        @BindView(R.id.ll_desc)
        LinearLayout ll_desc;

        @BindView(R.id.tg_car)
        TagLeft tg_car;

        @BindView(R.id.tg_house)
        TagLeft tg_house;

        @BindView(R.id.tg_id)
        TagRight tg_id;

        @BindView(R.id.tg_academic)
        TagRight tg_academic;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
