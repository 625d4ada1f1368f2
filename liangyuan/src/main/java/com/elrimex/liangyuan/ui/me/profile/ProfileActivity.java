package com.elrimex.liangyuan.ui.me.profile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.me.profile.advance.AdvanceFragment;
import com.elrimex.liangyuan.ui.me.profile.origin.OriginFragment;
import com.elrimex.liangyuan.ui.me.profile.other.OtherFragment;
import com.elrimex.liangyuan.ui.me.profile.self.SelfFragment;
import com.luck.picture.lib.PictureSelector;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 编辑资料: photo and name, basic and further details, and what I look for; with "boolean" the
 * photo picker opens at once.
 */
public class ProfileActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    public static final int REQUEST_IMAGE = 0;

    private SelfFragment mSelf;

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_profile;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("编辑资料").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mSelf = new SelfFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_self, mSelf).add(R.id.fl_origin, new OriginFragment())
                .add(R.id.fl_advance, new AdvanceFragment()).add(R.id.fl_other, new OtherFragment()).commitNow();
        if (getIntent().getBooleanExtra("boolean", false)) {
            mSelf.chooseImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            mSelf.onImageChosen(PictureSelector.obtainMultipleResult(data).get(0).getPath());
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    /** Puts one field a row (key, label) into a form view, holding the current values; the fields by key. */
    public static Map<String, EditText> form(View view, String title, String[][] fields, JSONObject current) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        LinearLayout container = view.findViewById(R.id.ll_fields);
        Map<String, EditText> form = new LinkedHashMap<>();
        for (String[] field : fields) {
            EditText edit = new EditText(view.getContext());
            edit.setHint(field[1]);
            edit.setText(current.getString(field[0]));
            container.addView(edit);
            form.put(field[0], edit);
        }
        return form;
    }

    /** The signed-in user as its fields. */
    public static JSONObject current() {
        return (JSONObject) JSON.toJSON(App.realm.where(User.class).findFirst());
    }

    public static Map<String, String> values(Map<String, EditText> form) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, EditText> field : form.entrySet()) {
            values.put(field.getKey(), field.getValue().getText().toString().trim());
        }
        return values;
    }

    public static HttpParams params(Map<String, String> values) {
        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> value : values.entrySet()) {
            params.put(value.getKey(), value.getValue());
        }
        return params;
    }

    /** Stores what the server took in the signed-in User, and has the Me tab reload. */
    public static void saved(Map<String, String> values) {
        JSONObject user = current();
        user.putAll(values);
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, user.toJSONString()));
        EventBus.getDefault().post(new RefreshEvent());
    }
}
