/*
 * Shows the identity certification state of the first User stored in Realm and routes to
 * IdActivity. Status 1 fills the ll_status_pass block with name, ID code, type and time; 2 shows
 * the type and opens the submitted photos read-only; 4 shows the type and opens them for editing;
 * 3 opens an empty editable form at once. Any RESULT_OK from IdActivity is passed back and this
 * screen closes.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

public class IdStatusActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private static final int REQUEST_CODE = 0;
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Set only for status 3, where the form opens at once; onActivityResult uses it to close this
     * screen too when that form is cancelled.
     */
    private String mExtraData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
        // Only status 3 sets mExtraData, so cancelling a form opened from the status 2 or 4 page
        // returns to that page.
        if (resultCode == RESULT_CANCELED && EXTRA_DATA.equals(mExtraData)) {
            finish();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_id_status;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        // No presenter is bound; the screen reads only local data.
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("实名认证").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        // Needs a stored User: findFirst returns null when there is none, and getIdStatus would
        // then throw NullPointerException.
        User user = App.realm.where(User.class).findFirst();
        String[] types = getResources().getStringArray(R.array.id_types);
        switch (user.getIdStatus()) {
            case 1:
                // The stored ID type is one-based, so type 1 shows types[0], matching the + 1 that
                // IdPresenter applies on commit.
                findViewById(R.id.ll_status_pass).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_pass_name)).setText(user.getRealName());
                ((TextView) findViewById(R.id.tv_pass_id)).setText(user.getIdCode());
                ((TextView) findViewById(R.id.tv_pass_type)).setText(types[user.getIdType() - 1]);
                ((TextView) findViewById(R.id.tv_pass_time)).setText(user.getIdTime());
                break;
            case 2:
                findViewById(R.id.ll_status_review).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_check_type)).setText(types[user.getIdType() - 1]);
                findViewById(R.id.ll_check).setOnClickListener(v ->
                        launchIdView(user.getIdFrontImage(), user.getIdHandImage(), false, null));
                break;
            case 4:
                findViewById(R.id.ll_status_fail).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_fail_type)).setText(types[user.getIdType() - 1]);
                findViewById(R.id.ll_edit).setOnClickListener(v ->
                        launchIdView(user.getIdFrontImage(), user.getIdHandImage(), true, null));
                break;
            case 3:
                mExtraData = EXTRA_DATA;
                // Opens the form at once with no photos.
                launchIdView(null, null, true, mExtraData);
                break;
            default:
                break;
        }
    }

    private void launchIdView(String front, String hand, boolean editable, String data) {
        Intent intent = new Intent(this, IdActivity.class);
        intent.putExtra("front", front);
        intent.putExtra("hand", hand);
        intent.putExtra("boolean", editable);
        intent.putExtra("data", data);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onError(Throwable e) {
    }
}
