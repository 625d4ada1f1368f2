/*
 * Lets the signed-in user close their account by choosing a reason, confirming it in a dialog and
 * posting it to user/signout. One radio button is built for each string in unregister_reasons, and
 * the commit button refuses to go on until one is checked. The checked id then passes through the
 * dialog's onConfirm into doCommit. A successful reply ends the screen with RESULT_OK; any failure
 * goes to onError as a toast.
 */
package com.elrimex.baiyuanxiangqin.ui.me.unregister;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.DialogHelper;
import com.elrimex.baiyuanxiangqin.view.DialogHelperCallback;
import com.lzy.okgo.model.HttpParams;

public class UnregisterActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_unregister;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_unregister).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        RadioGroup rg_reason = findViewById(R.id.rg_reason);
        String[] reasons = getResources().getStringArray(R.array.unregister_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so every reason id is positive, while getCheckedRadioButtonId returns
            // -1 when nothing is checked, which the reason <= 0 test below rejects. The third
            // reason, for example, gets id 3 and is sent as type 3.
            button.setId(i + 1);
            button.setText(reasons[i]);
            rg_reason.addView(button);
        }
        findViewById(R.id.bt_commit).setOnClickListener(v -> {
            int reason = rg_reason.getCheckedRadioButtonId();
            if (reason <= 0) {
                T2.getInstance().show(R.string.hint_unregister_reason, Toast.LENGTH_SHORT);
                return;
            }
            // Only onConfirm sends the request; cancelling leaves the screen as it is.
            DialogHelper.showIOSDialog(this, getString(R.string.title_unregister), getString(R.string.hint_unregister), new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    doCommit(reason);
                }

                @Override
                public void onCancel() {
                }
            });
        });
    }

    private void doCommit(int reason) {
        HttpParams params = API.getUserParams();
        params.put("type", reason);
        API.buildRequest(params, "user/signout").execute(new HTTPCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // RESULT_OK tells a screen that started this one for a result that the signout
                // request succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                UnregisterActivity.this.onError(e);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message as a short toast through the shared T2 instance.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
