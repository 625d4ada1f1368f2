/*
 * Builds a bare FrameLayout in code and gives it R.id.base_fragment_container so the fragment
 * manager can find it. The named fragment is added only on a fresh start, and after recreation the
 * manager restores the old fragment into the same id.
 */
package com.elrimex.liangyuan.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.elrimex.liangyuan.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Shows the fragment whose class name the extra "fragmentName" holds.
 */
public class BaseFragmentActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.base_fragment_container);
        setContentView(container);
        // Skipping the add when state is restored avoids a second copy on top of the restored
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_fragment_container,
                            Fragment.instantiate(this, getIntent().getStringExtra("fragmentName")))
                    .commit();
        }
    }
}
