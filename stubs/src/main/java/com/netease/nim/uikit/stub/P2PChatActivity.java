// Stand-in for the NIM UI kit's one-to-one chat screen: texts are kept in memory, and each send and
// avatar tap is broadcast to the app as the modified kit does.
package com.netease.nim.uikit.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.List;

public class P2PChatActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private List<String> messages;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        messages = NimUIKit.getSentMessages(account);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        ImageView avatar = new ImageView(this);
        avatar.setBackgroundColor(Color.rgb(0x5c, 0x8d, 0xc9));
        avatar.setContentDescription("头像");
        avatar.setOnClickListener(v -> broadcast(new Intent(getPackageName() + ".ACTION_ON_AVATAR_CLICK")
                .putExtra("account", account)));
        TextView name = new TextView(this);
        name.setText(account);
        LinearLayout header = new LinearLayout(this);
        header.addView(avatar, new LinearLayout.LayoutParams(size, size));
        header.addView(name);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);

        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        int count = messages.size();
        // No message object is built or delivered to the peer, unlike the kit's screen, which
        // hands each text to the SDK's message service.
        messages.add(text);
        adapter.notifyDataSetChanged();
        input.setText("");
        broadcast(new Intent(getPackageName() + ".ACTION_ON_MESSAGE_SEND")
                .putExtra("account", account)
                .putExtra("count", count));
    }

    private void broadcast(Intent intent) {
        String permission = getPackageName() + ".permission.RECEIVE_MSG";
        try {
            getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            permission = null;
        }
        sendBroadcast(intent, permission);
    }
}
