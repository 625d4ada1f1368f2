/*
 * Dialog for sending one typed greeting to a single user, whose uid is read from the fragment
 * arguments. The send button trims the text and rejects empty input with a hint toast. Otherwise
 * it sends the text through UserSendmsgRequrst, whose outcome comes back in onErrorResult.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.util.T2;

/**
 * 给某人单独写一句招呼并发送
 */
public class GreetSbOneDialog extends DialogFragment {
    private static final String KEY_UID = "uid";

    public static GreetSbOneDialog getNewInstance(int uid) {
        GreetSbOneDialog dialog = new GreetSbOneDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_greet_sb_one, container, false);
        EditText content = view.findViewById(R.id.et_content);
        view.findViewById(R.id.bt_send).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                T2.getInstance().show(R.string.greet_hint, Toast.LENGTH_SHORT);
                return;
            }
            new UserSendmsgRequrst() {
                @Override
                public void onErrorResult(String errCode, String errMsg) {
                    T2.getInstance().show(errMsg, Toast.LENGTH_SHORT);
                    if ("1".equals(errCode)) {
                        // Uses dismissAllowingStateLoss because the reply can arrive after the
                        // host has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                }
            }.UserOnesendmsg(getArguments().getInt(KEY_UID) + "", text);
        });
        return view;
    }
}
