// Stand-in for the meeting module's session screen (outside code): shows the code of the meeting
// whose join config it is started with.
package com.alibaba.alimeeting.avmeeting.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig;

public class AvMeetingNewSessionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AliMeetingJoinConfig config = (AliMeetingJoinConfig) getIntent().getSerializableExtra("JOIN_MEETING_CONFIG");
        TextView code = new TextView(this);
        code.setText(config == null ? "" : config.getMeetingCode());
        setContentView(code);
    }
}
