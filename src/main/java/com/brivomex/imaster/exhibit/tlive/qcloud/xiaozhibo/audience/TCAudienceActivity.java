// Stand-in for the live player screen: playing a stream needs the cloud live SDK and a renderer, which are not here.
// It shows the room, its anchor and the address the stream would be pulled from (AppFlags.StreamInfo.pullUrl).
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience;

import android.os.Bundle;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.AppFlags;

/**
 * 观众看直播（占位）：显示房间名、主播和拉流地址
 */
public class TCAudienceActivity extends EFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_stream);
        initToolbar(R.drawable.back, getString(R.string.live_audience_title), true).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_tc_stream_title)).setText(getIntent().getStringExtra("room_title")
                + "\n" + getIntent().getStringExtra("pusher_name"));
        ((TextView) findViewById(R.id.tv_tc_stream_url)).setText(AppFlags.StreamInfo.pullUrl);
    }
}
