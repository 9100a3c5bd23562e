/*
 * Shows one chat account's conversation in a plain list and sends new messages through ChatClient.
 * The account and the toolbar title come from the intent extras set by start. Sent text goes both
 * to the client and to the list's adapter, because the adapter holds its own copy of the messages
 * taken when the screen opens.
 */
package com.brivomex.imaster.moblib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.moblib.ChatClient;

/**
 * The conversation with one chat account: its messages and a box to send another (through the
 * chat client's stand-in).
 */
public class ChatActivity extends EFBaseActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_NAME = "name";

    private String mAccount;
    private ArrayAdapter<String> mAdapter;

    public static void start(Context context, String account, String name) {
        ActivityLauncher.start(context, new Intent(context, ChatActivity.class)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_NAME, name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        initToolbar(R.drawable.back, getIntent().getStringExtra(EXTRA_NAME), true).setNavigationOnClickListener(v -> finish());
        ListView messages = findViewById(R.id.lv_chat_messages);
        // getMessages returns a copy, so the adapter never sees later sends unless it is told of
        // them directly.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ChatClient.getInstance().getMessages(mAccount));
        messages.setAdapter(mAdapter);
        final EditText input = findViewById(R.id.et_chat_input);
        findViewById(R.id.tv_chat_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Blank or all-space input is ignored, because the text is trimmed first.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            ChatClient.getInstance().sendMessage(mAccount, text);
            // Adds the text to the list so it shows at once; the client's stored list is separate.
            mAdapter.add(text);
            input.setText("");
        });
    }
}
