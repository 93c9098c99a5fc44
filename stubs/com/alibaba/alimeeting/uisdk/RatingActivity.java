// Stand-in for the meeting UI SDK's rating page (outside code): shows the meeting's rating link.
package com.alibaba.alimeeting.uisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RatingActivity extends Activity {
    public static final String EXTRA_RATE_LINK = "rate_link";

    public static void start(Context context, String rateLink) {
        context.startActivity(new Intent(context, RatingActivity.class).putExtra(EXTRA_RATE_LINK, rateLink));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView link = new TextView(this);
        link.setText(getIntent().getStringExtra(EXTRA_RATE_LINK));
        setContentView(link);
    }
}
