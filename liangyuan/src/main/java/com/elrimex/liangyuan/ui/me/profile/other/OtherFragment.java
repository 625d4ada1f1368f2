package com.elrimex.liangyuan.ui.me.profile.other;

import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.MateInfo;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.T2;

import java.util.Map;

/**
 * 择偶要求: the partner I look for, as the server holds it.
 */
public class OtherFragment extends BaseFragment<OtherContract.View, OtherPresenter> implements OtherContract.View {
    private static final String[][] FIELDS = {{"age", "年龄范围，如 25-35"}, {"height", "身高范围，如 160-175"},
            {"city", "所在城市"}, {"edu", "学历"}, {"income", "月收入"}};

    private Map<String, EditText> mForm;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_profile_form;
    }

    @Override
    protected OtherPresenter bindPresenter() {
        return new OtherPresenter(this);
    }

    @Override
    protected void onViewInit() {
        getView().findViewById(R.id.bt_save).setOnClickListener(v ->
                getPresenter().doCommit(ProfileActivity.params(ProfileActivity.values(mForm))));
        getPresenter().doFetch();
    }

    @Override
    public void onFetchSuccess(MateInfo mateInfo) {
        mForm = ProfileActivity.form(getView(), "择偶要求", FIELDS, (JSONObject) JSON.toJSON(mateInfo));
    }

    @Override
    public void onCommitSuccess() {
        T2.getInstance().show("保存成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
