/*
 * Binds mutual-follow entries to rows with an avatar and a name. Taps on the avatar, the chat
 * button and the greeting button are each passed, with the row's Matching, to the IResult set
 * through setiResult.
 */
package com.elrimex.liangyuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.util.L;

import java.util.List;

/**
 * 互相关注列表：头像看资料，按钮聊天、打招呼
 */
public class MatchingListAdapter extends BaseQuickAdapter<Matching, BaseViewHolder> {
    private IResult iResult;

    public interface IResult {
        void launchChat(Matching matching);

        void launchUserDetail(Matching matching);

        void launchDzh(Matching matching);
    }

    public MatchingListAdapter(List<Matching> data) {
        super(R.layout.item_matching_list, data);
    }

    public void setiResult(IResult iResult) {
        this.iResult = iResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, Matching item) {
        // The image loads through L's loader into the avatar view.
        L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getNickName());
        // The listeners call iResult directly, so setiResult must run before any row can be
        // tapped.
        helper.getView(R.id.iv_image).setOnClickListener(v -> iResult.launchUserDetail(item));
        helper.getView(R.id.tv_chat).setOnClickListener(v -> iResult.launchChat(item));
        helper.getView(R.id.tv_dzh).setOnClickListener(v -> iResult.launchDzh(item));
    }
}
