/*
 * Shows the service email, company name and website stored in the first Realm Settings record, and
 * handles taps on two rows. One row opens this app's store listing and the other opens a share
 * chooser addressed to the stored service email. mSettings is loaded in onViewInit and reused by
 * the email handler, so that handler depends on onViewInit having run first.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_email) TextView mEmail;
    @BindView(R.id.tv_company) TextView mCompany;
    @BindView(R.id.tv_website) TextView mWebsite;
    @BindView(R.id.ll_star) View ll_star;
    @BindView(R.id.toolbar) ImmerseToolBar toolbar;
    /**
     * Loaded from Realm in onViewInit. It is also read when the business row is tapped, to fill in
     * the recipient address.
     */
    private Settings mSettings;

    @Override
    protected int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // This needs at least one Settings row to exist. findFirst yields null on an empty table,
        // and mSettings is dereferenced just below and again in launchEmailClient.
        mSettings = App.realm.where(Settings.class).findFirst();
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.hint_about)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        mEmail.setText(mSettings.getServiceEmail());
        mCompany.setText(mSettings.getServiceName());
        mWebsite.setText(mSettings.getServiceWebsite());
    }

    @OnClick(R.id.ll_star)
    protected void launchStar() {
        // This builds a market: URI from this app's own package name, so it always points at this
        // app's listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // The activity is started only when some installed app can handle market URIs. On a device
        // with no store the tap does nothing instead of throwing ActivityNotFoundException.
        if (it.resolveActivity(getPackageManager()) != null)
            startActivity(it);
    }

    @OnClick(R.id.ll_business)
    protected void launchEmailClient() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // EXTRA_EMAIL expects a String array of recipients. Here it holds the single stored
        // service address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mSettings.getServiceEmail() });
        startActivity(Intent.createChooser(intent, getString(R.string.hint_business)));
    }
}
