/*
 * Edits a greeting setting stored in Realm: a switch, plus custom text that is shown only while
 * the switch is off. The screen loads the first Dzhsz row, or a default object if there is none.
 * save writes a new object and closes the screen.
 */
package com.elrimex.baiyuanxiangqin.ui.me.dzhsz;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.Dzhsz;
import com.elrimex.baiyuanxiangqin.util.T2;

public class DzhszActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private Switch sw_xtdf;
    private EditText et_content;

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_dzhsz;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_dzhsz).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        sw_xtdf = findViewById(R.id.sw_xtdf);
        et_content = findViewById(R.id.et_content);
        Dzhsz dzhsz = App.realm.where(Dzhsz.class).findFirst();
        if (dzhsz == null) dzhsz = new Dzhsz();
        // The listener is attached before setChecked, so restoring a true value hides the text
        // field.
        sw_xtdf.setOnCheckedChangeListener((button, checked) -> et_content.setVisibility(checked ? View.GONE : View.VISIBLE));
        sw_xtdf.setChecked(dzhsz.isXtdf());
        // Visibility is set explicitly because setChecked does not fire the listener when the
        // value is unchanged, e.g. false on a new switch.
        et_content.setVisibility(dzhsz.isXtdf() ? View.GONE : View.VISIBLE);
        et_content.setText(dzhsz.getContent());
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    private void save() {
        String content = et_content.getText().toString().trim();
        // Custom text is required only when the switch is off. The text is trimmed first, so
        // spaces alone count as empty.
        if (!sw_xtdf.isChecked() && content.isEmpty()) {
            T2.getInstance().show(R.string.greet_hint, Toast.LENGTH_SHORT);
            return;
        }
        Dzhsz dzhsz = new Dzhsz();
        dzhsz.setXtdf(sw_xtdf.isChecked());
        // The text is saved even when the switch is on.
        dzhsz.setContent(content);
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(dzhsz));
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
