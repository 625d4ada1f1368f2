package com.elrimex.liangyuan.ui.me.profile.self;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * 头像与昵称: a new photo is compressed, uploaded and then saved as the profile image.
 */
public class SelfFragment extends BaseFragment<SelfContract.View, SelfPresenter> implements SelfContract.View {
    private static final String[][] FIELDS = {{"nickName", "昵称"}, {"info", "自我介绍"}};

    private Map<String, EditText> mForm;
    private Map<String, String> mSaving;
    private ImageView iv_avatar;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_profile_form;
    }

    @Override
    protected SelfPresenter bindPresenter() {
        return new SelfPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mForm = ProfileActivity.form(getView(), "头像与昵称", FIELDS, ProfileActivity.current());
        iv_avatar = getView().findViewById(R.id.iv_avatar);
        iv_avatar.setVisibility(View.VISIBLE);
        L.getInstance().load(ProfileActivity.current().getString("image"), iv_avatar);
        iv_avatar.setOnClickListener(v -> chooseImage());
        getView().findViewById(R.id.bt_save).setOnClickListener(v -> commit(ProfileActivity.values(mForm)));
    }

    public void chooseImage() {
        P2.openDynamicGallery(getActivity(), ProfileActivity.REQUEST_IMAGE, null);
    }

    public void onImageChosen(String path) {
        getPresenter().doCompress(getContext(), path);
    }

    private void commit(Map<String, String> values) {
        mSaving = values;
        getPresenter().doCommit(ProfileActivity.params(values));
    }

    @Override
    public void onCompressSuccess(File file) {
        getPresenter().doUpload(file);
    }

    @Override
    public void onUploadSuccess(String url) {
        commit(Collections.singletonMap("image", url));
    }

    @Override
    public void onCommitSuccess() {
        ProfileActivity.saved(mSaving);
        L.getInstance().load(ProfileActivity.current().getString("image"), iv_avatar);
        T2.getInstance().show("保存成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void GiftContactReturn(String result) {
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
