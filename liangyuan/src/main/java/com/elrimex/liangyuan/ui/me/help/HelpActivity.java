package com.elrimex.liangyuan.ui.me.help;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;

/**
 * 帮助: the help page, Config.HTML_HELP.
 */
public class HelpActivity extends BrowserActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("title", "帮助").putExtra("data", Config.HTML_HELP);
        super.onCreate(savedInstanceState);
    }
}
