/*
 * Shows the ID certification state of the first stored User and hands editing over to IdActivity.
 * The status value picks one panel. Passed shows the recorded details, while under review and
 * failed each offer a tap that opens IdActivity, read-only or editable, with the current images.
 * Status 3 opens IdActivity at once with the EXTRA_DATA marker. Results come back through
 * onActivityResult under REQUEST_CODE.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class IdStatusActivity extends BaseActivity {
  /**
   * Ties the IdActivity launch to its result check.
   */
  private static final int REQUEST_CODE = 0;

  public static final String EXTRA_DATA = "EXTRA_DATA";
  /**
   * Set only for status 3, marking that IdActivity was opened automatically.
   */
  private String mExtraData;

  @BindView(R.id.toolbar) ImmerseToolBar toolbar;

  @BindView(R.id.ll_status_fail) LinearLayout ll_status_fail;
  @BindView(R.id.ll_status_review) LinearLayout ll_status_review;
  @BindView(R.id.ll_status_pass) LinearLayout ll_status_pass;

  @BindView(R.id.ll_edit) LinearLayout ll_edit;
  @BindView(R.id.tv_fail_type) TextView tv_fail_type;

  @BindView(R.id.ll_check) LinearLayout ll_check;
  @BindView(R.id.tv_check_type) TextView tv_check_type;
  
  @BindView(R.id.tv_pass_name) TextView tv_pass_name;
  @BindView(R.id.tv_pass_id) TextView tv_pass_id;
  @BindView(R.id.tv_pass_type) TextView tv_pass_type;
  @BindView(R.id.tv_pass_time) TextView tv_pass_time;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A successful certification closes this screen too and passes RESULT_OK to its own caller.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
      setResult(RESULT_OK);
      finish();
    }

    // Cancellation is not filtered by request code; with the marker set, backing out of the
    // automatically opened editor also leaves this screen.
    if (resultCode == RESULT_CANCELED) {
      if (mExtraData != null && mExtraData.equals(EXTRA_DATA)) {
        finish();
      }
    }
  }

  @Override
  protected int bindLayout() {
    return R.layout.activity_cert_id_status;
  }

  @Override
  protected BasePresenter bindPresenter() {
    return null;
  }

  @Override
  protected void onViewInit() {
    initToolBar(toolbar);
    mActionBar.reset()
      .setTitle(R.string.hint_cert_id)
      .setLeftIcon(R.drawable.left)
      .addLeftIconAction(v -> onBackPressed());

    // A stored User is required; if findFirst returns null, the call to getIdStatus fails.
    User user = App.realm.where(User.class).findFirst();

    // Statuses other than 1 to 4 change no panel.
    switch (user.getIdStatus()) {
      case 1:
        ll_status_fail.setVisibility(View.GONE);
        ll_status_review.setVisibility(View.GONE);
        ll_status_pass.setVisibility(View.VISIBLE);

        loadPassStatus(user);
        break;
      case 2:
        ll_status_fail.setVisibility(View.GONE);
        ll_status_review.setVisibility(View.VISIBLE);
        ll_status_pass.setVisibility(View.GONE);

        loadReviewStatus(user);
        break;
      case 4:
        ll_status_fail.setVisibility(View.VISIBLE);
        ll_status_review.setVisibility(View.GONE);
        ll_status_pass.setVisibility(View.GONE);

        loadFailStatus(user);
        break;
      case 3:
        mExtraData = EXTRA_DATA;
        launchIdView(null, null, true, mExtraData);
        break;
      default:
        break;
    }
  }

  private void loadFailStatus(User user) {
    ll_edit.setOnClickListener(v -> {
      // The failed state reopens the editor as editable, prefilled with the stored images.
      launchIdView(user.getIdFrontImage(), user.getIdHandImage(), true, null);
    });
    // getIdType is one-based: type 1 shows element 0 of R.array.type, and 0 or a value past the
    // array's length throws.
    tv_fail_type.setText(getResources().getStringArray(R.array.type)[user.getIdType() - 1]);
  }

  private void loadReviewStatus(User user) {
    ll_check.setOnClickListener(v -> {
      // The review state opens the same images, but not editable.
      launchIdView(user.getIdFrontImage(), user.getIdHandImage(), false, null);
    });
    tv_check_type.setText(getResources().getStringArray(R.array.type)[user.getIdType() - 1]);
  }

  private void loadPassStatus(User user) {
    tv_pass_name.setText(user.getRealName());
    tv_pass_id.setText(user.getIdCode());
    tv_pass_type.setText(getResources().getStringArray(R.array.type)[user.getIdType() - 1]);
    tv_pass_time.setText(user.getIdTime());
  }

  private void launchIdView(String front, String hand, boolean editable, String data) {
    Intent intent = new Intent(this, IdActivity.class);
    // front, hand, boolean and data are the extra keys, and the result returns under REQUEST_CODE.
    intent.putExtra("front", front);
    intent.putExtra("hand", hand);
    intent.putExtra("boolean", editable);
    intent.putExtra("data", data);
    startActivityForResult(intent, REQUEST_CODE);
  }
}
