package com.elrimex.liangyuan.ui.me.profile.origin;

import android.widget.EditText;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.T2;

import java.util.Map;

/**
 * 基本资料: age, height and city.
 */
public class OriginFragment extends BaseFragment<OriginContract.View, OriginPresenter> implements OriginContract.View {
    private static final String[][] FIELDS = {{"age", "年龄"}, {"height", "身高(cm)"}, {"city", "所在城市"}};

    private Map<String, EditText> mForm;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_profile_form;
    }

    @Override
    protected OriginPresenter bindPresenter() {
        return new OriginPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mForm = ProfileActivity.form(getView(), "基本资料", FIELDS, ProfileActivity.current());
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
