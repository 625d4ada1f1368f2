/*
 * Screen that shows one QxListUser passed in the launching intent, along with text from the first
 * stored Settings record, and lets the user confirm it. Two panels take turns: the submit layout
 * and the result layout. Which one shows first depends on whether q_status is "3", and a
 * successful confirm switches to the result panel and fills in the update time. A click on submit
 * goes through onViewClicked to the presenter with the record's q_id. The presenter's answer comes
 * back through setUserConfirmqx, and failures come back through onError as a short toast.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.result.UserConfirmqxResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PullWiresResultActivity extends BaseActivity<PullWiresResultContract.View, PullWiresResultPresenter> implements PullWiresResultContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.pull_wires_result_name)
    TextView pullWiresResultName;
    @BindView(R.id.pull_wires_result_submint)
    RelativeLayout pullWiresResultSubmint;
    @BindView(R.id.pull_wires_result_submint_result_time)
    TextView pullWiresResultSubmintResultTime;
    @BindView(R.id.pull_wires_result_submint_result_phone)
    TextView pullWiresResultSubmintResultPhone;
    @BindView(R.id.pull_wires_result_submint_result)
    RelativeLayout pullWiresResultSubmintResult;
    @BindView(R.id.pull_wires_result_content)
    TextView pullWiresResultContent;
    /**
     * Record read from the "qxListUser" extra; it stays null when the extra is absent, and then
     * the name, panels and submit click are all left alone.
     */
    private QxListUser qxListUser;
    /**
     * Read from the "type" extra, defaulting to 0 when absent.
     */
    private int type;
    private Settings settings;

    @Override
    protected int bindLayout() {
        return R.layout.activity_pull_wires_result;
    }

    @Override
    protected PullWiresResultPresenter bindPresenter() {
        return new PullWiresResultPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInit() {
        // Takes the first Settings row from the app-wide Realm, and the second content text is
        // shown in the content view.
        settings = App.realm.where(Settings.class).findFirst();
        pullWiresResultContent.setText(settings.getWc_qx_content2());
        qxListUser = (QxListUser) getIntent().getSerializableExtra("qxListUser");
        type = getIntent().getIntExtra("type", 0);
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("牵线确认")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Status "3" shows only the result panel and any other status shows only the submit panel.
        // For example, q_status "3" hides submit and shows the result, while "1" or null does the
        // reverse.
        if (qxListUser != null) {
            pullWiresResultName.setText(qxListUser.getU_name());
            pullWiresResultSubmint.setVisibility("3".equals(qxListUser.getQ_status()) ? View.GONE : View.VISIBLE);
            pullWiresResultSubmintResult.setVisibility("3".equals(qxListUser.getQ_status()) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onError(Throwable e) {
        // Shows just the throwable's message; the presenters build these throwables from the
        // server's error message.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void setUserConfirmqx(UserConfirmqxResult userConfirmqxResult) {
        // Applies the same panel swap that status "3" gives at start, so a confirmed record looks
        // the same whether it was already confirmed or confirmed just now.
        pullWiresResultSubmint.setVisibility(View.GONE);
        pullWiresResultSubmintResult.setVisibility(View.VISIBLE);
        pullWiresResultSubmintResultTime.setText(userConfirmqxResult.getQ_updatetime());
    }

    @OnClick({R.id.pull_wires_result_submint, R.id.pull_wires_result_submint_result_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pull_wires_result_submint:
                // Guarded because the record comes from an optional intent extra; without it no
                // request is sent.
                if (qxListUser != null) {
                    getPresenter().getUserConfirmqx(qxListUser.getQ_id());
                }
                break;
            case R.id.pull_wires_result_submint_result_phone:
                break;
        }
    }
}
