/*
 * Shows the service contact details from the first stored Settings record and offers two actions:
 * opening this app's store listing and writing an email to the service address. The screen needs
 * no presenter, so bindPresenter returns null.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_email)
    TextView mEmail;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_website)
    TextView mWebsite;
    @BindView(R.id.ll_star)
    View ll_star;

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
        // The record is read once here, and the email handler reuses it, so the recipient is the
        // same address shown on screen.
        mSettings = App.realm.where(Settings.class).findFirst();

        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.hint_about).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mEmail.setText(mSettings.getServiceEmail());
        mCompany.setText(mSettings.getServiceName());
        mWebsite.setText(mSettings.getServiceWebsite());
    }

    @OnClick(R.id.ll_star)
    protected void launchStar() {
        // A market: URI with this package name opens its store page. If no installed app can
        // handle it, the resolveActivity check makes the tap do nothing instead of throwing
        // ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        if (it.resolveActivity(getPackageManager()) != null)
            startActivity(it);
    }

    @OnClick(R.id.ll_business)
    protected void launchEmailClient() {
        // A plain-text ACTION_SEND with only the recipient set. It is shown through a chooser
        // titled with the business hint string, so the user picks the mail app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mSettings.getServiceEmail()});
        startActivity(Intent.createChooser(intent, getString(R.string.hint_business)));
    }
}
