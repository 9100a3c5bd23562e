// Stand-in for the live pusher screen: pushing a stream needs the cloud live SDK, a camera and a renderer, which are
// not here. It shows the room and the address the stream would be pushed to (AppFlags.StreamInfo.pushUrl).
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor;

import android.os.Bundle;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;

/**
 * 主播推流（占位）：显示房间名和推流地址
 */
public class TCCameraAnchorActivity extends EFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_stream);
        initToolbar(R.drawable.back, getString(R.string.live_anchor_title), true).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_tc_stream_title)).setText(getIntent().getStringExtra("room_title"));
        ((TextView) findViewById(R.id.tv_tc_stream_url)).setText(AppFlags.StreamInfo.pushUrl);
    }
}
