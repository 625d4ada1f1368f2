/*
 * Robolectric test of the quick-contact screen opened from a profile by a user with no
 * quick-contact credit. The test checks how the submit button is enabled, then submits. It expects
 * a prompt whose positive button leads to UserJisuPayActivity. Finally it checks that the profile
 * owner's push list stayed empty.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.elrimex.liangyuan.Others.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserJisuActivityTest {

    /**
     * Returns the first shown AlertDialog, or null if none is shown yet. Tests use this null as
     * the wait condition.
     */
    static AlertDialog prompt() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog) return (AlertDialog) dialog;
        return null;
    }

    @Test
    public void quickContactFromAProfileWithoutCreditAsksToBuy() throws Exception {
        signedIn("13900000501");
        int anna = register("13900000502", "安娜");
        DetailActivity profile = open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("data", anna).putExtra("mode", 1));
        profile.findViewById(R.id.tv_jisu).performClick();
        UserJisuActivity jisu = open(UserJisuActivity.class, started(profile));
        // The quick-contact screen fills from the server, so the name is awaited before the
        // counter is read.
        Server.until(() -> "安娜".equals(text(jisu.getWindow().getDecorView(), R.id.user_jisu_speak)));
        // The counter must read "0" for a user with no credit.
        assertEquals("0", text(jisu.getWindow().getDecorView(), R.id.user_jisu_num));

        // Submit is disabled while the message is empty.
        assertFalse(jisu.findViewById(R.id.user_jisu_submit).isEnabled());
        ((EditText) jisu.findViewById(R.id.user_jisu_context)).setText("  ");
        // A message of only spaces still leaves submit disabled, so blank text is treated like
        // empty text.
        assertFalse(jisu.findViewById(R.id.user_jisu_submit).isEnabled());
        ((EditText) jisu.findViewById(R.id.user_jisu_context)).setText("你好，想认识你");
        assertTrue(jisu.findViewById(R.id.user_jisu_submit).isEnabled());
        jisu.findViewById(R.id.user_jisu_submit).performClick();
        Server.until(() -> prompt() != null);
        // The prompt's message view holds "请先购买极速联络".
        assertEquals("请先购买极速联络", ((android.widget.TextView) prompt().findViewById(android.R.id.message)).getText().toString());
        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(UserJisuPayActivity.class.getName(),
                started(jisu).getComponent().getClassName());
        // An empty push list for the owner shows that nothing was sent.
        assertTrue(((JSONArray) call(anna, "user/pushlist", "page", "1")).isEmpty());
    }
}
