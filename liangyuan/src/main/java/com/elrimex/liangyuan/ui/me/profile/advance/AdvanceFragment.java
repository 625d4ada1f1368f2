package com.elrimex.liangyuan.ui.me.profile.advance;

import android.widget.EditText;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.T2;

import java.util.Map;

/**
 * 详细资料: education, income, zodiac and marriage.
 */
public class AdvanceFragment extends BaseFragment<AdvanceContract.View, AdvancePresenter> implements AdvanceContract.View {
    private static final String[][] FIELDS = {{"edu", "学历"}, {"income", "月收入"}, {"zodiac", "星座"}, {"u_marriage", "婚姻状况"}};

    private Map<String, EditText> mForm;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_profile_form;
    }

    @Override
    protected AdvancePresenter bindPresenter() {
        return new AdvancePresenter(this);
    }

    @Override
    protected void onViewInit() {
        mForm = ProfileActivity.form(getView(), "详细资料", FIELDS, ProfileActivity.current());
        getView().findViewById(R.id.bt_save).setOnClickListener(v ->
                getPresenter().doCommit(ProfileActivity.params(ProfileActivity.values(mForm))));
    }

    @Override
    public void onCommitSuccess() {
        ProfileActivity.saved(ProfileActivity.values(mForm));
        T2.getInstance().show("保存成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
