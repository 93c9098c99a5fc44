/*
 * Floating panel that shows one traffic entry as a two-bar ratio chart, the entry's short name,
 * and its sizes in KB with a percentage. onInitialize builds the views and a Handler.
 * updateTraffic computes the sums and posts messages, which the Handler applies on its own thread,
 * so onInitialize must run before any update. The reset button, wired in onPrepare, calls every
 * registered OnResetListener.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.traffic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.doraemon.impl.health.monitor.offline.FloatingWindowView;

import java.util.LinkedList;
import java.util.List;

public class TrafficRegressionPanel extends FloatingWindowView {
    private RatioBarView barChart = null;
    private TextView sizeText = null;
    private TextView nameText = null;
    private Button resetButton = null;
    private Handler handler = null;
    
    private List<OnResetListener> listeners = new LinkedList<OnResetListener>();
    
    public TrafficRegressionPanel(Context context) {
        super(context);
    }

    @Override
    public void onInitialize() {
    	// Handler() with no Looper binds to the thread that runs onInitialize. Message 1 redraws
    	// the chart, and message 2 sets the name text and the size text.
    	handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1 && barChart != null)
					barChart.invalidate();
				if (msg.what == 2 && barChart != null) {
					nameText.setText((String) msg.obj);
					int bytes = msg.arg1;
					int total = msg.arg2;
					// arg1 is the record size in KB and arg2 the total in KB. The ratio is
					// computed in double, so a total of 0 shows NaN% or Infinity% instead of
					// throwing. Example: 512 and 2048 show 25.0%.
					sizeText.setText("大小：" + bytes + "KB/" + total + "KB " + "收敛度：" + String.format("%.1f%%", (double)bytes/total*100));
				}
				super.handleMessage(msg);
			}
		};
		
        barChart = new RatioBarView(context);
        addView(barChart);
        
        nameText = new TextView(context);
        addView(nameText);
        nameText.setTextColor(Color.BLACK);
        
        sizeText = new TextView(context);
        addView(sizeText);
        sizeText.setTextColor(Color.BLACK);
        sizeText.setText("大小：--KB/--KB " + "收敛度：-%");
        
        resetButton = new Button(context);
        addView(resetButton);
        resetButton.setText("重置数据");
        
        // Gives width 300, height 200, a bar height of 66 and a textSize of 20.
        barChart.resize(300, 200);
    }

    @Override
    public void onPrepare() {
    	// Listeners run in the order they were added.
    	resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for(OnResetListener listener : listeners) {
					listener.onReset();
				}
			}
		});
    }
    
    protected void updateTraffic(TrafficRegInfo info) {
    	// Foreground and background are summed, so the panel shows only combined sizes.
    	// updateRatio receives the total first and the record second.
    	long total = info.getBackgroundTotalBytes() + info.getForegroundTotalBytes();
    	long record = info.getBackgroundRecordBytes() + info.getForegroundRecordBytes();
    	barChart.updateRatio(total, record);
    	
    	Message message = handler.obtainMessage();
    	message.what = 2;
    	// Integer division drops partial kilobytes, so 1500 bytes shows as 1 KB. The cast to int
    	// keeps only the low bits of values that do not fit.
    	message.arg1 = (int) (record / 1024);
    	message.arg2 = (int) (total / 1024);
    	// substring keeps the dot, so "a.b.MainActivity" becomes ".MainActivity". A name with no
    	// dot is shown whole.
    	int idx = info.getActivityName().lastIndexOf('.');
    	if(-1 != idx)
    		message.obj = info.getActivityName().substring(idx);
    	else
    		message.obj = info.getActivityName();
    	handler.sendMessage(message);
    }
    
    class RatioBarView extends View {
	    /**
	     * These defaults apply until resize. With height 100, barHeight is 33 and textSize is 10.
	     */
	    private int minWidth = 200;
	    private int minHeight = 100;
	    private int width = minWidth;
	    private int height = minHeight;
	    private int barHeight = height / 3;
	    private int padding = 10;
	    private int textSize = height / 10;
	    private Paint paint = new Paint();
	    
	    private float foregroundRatio;
	    private float backgroundRatio;
	    private float foregroundBarWidth = 0;
	    private float backgroundBarWidth = 0;
	    
		public RatioBarView(Context context) {
			super(context);
			initPaint();
			applyMinimumSize();
		}

		private void initPaint() {
	        paint.setColor(Color.LTGRAY);
	        paint.setStrokeWidth(3);
	        paint.setStyle(Paint.Style.FILL_AND_STROKE);
	        // The paint's text size is set once, here, from the initial textSize: 10 * 3 = 30.
	        // resize later changes textSize only for onMeasure.
	        paint.setTextSize(textSize * 3);
		}

		private void applyMinimumSize() {
			setMinimumWidth(minWidth);
			setMinimumHeight(minHeight);
		}

		public void resize(int width, int height) {
			// Sizes below the minimums are raised to them, so resize(150, 50) gives 200 by 100.
			this.width = minWidth >= width ? minWidth : width;
			this.height = minHeight < height ? height : minHeight;
			barHeight = this.height / 3;
			textSize = this.height / 10;
		}
		
	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        // The width beyond the bars holds the percentage labels. After resize(300, 200) the
	        // measured width is 300 + 60 + 10 + 100 = 470.
	        setMeasuredDimension(width + textSize * 3 + padding + 100, height);
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        // Both bars start at x = 0 and run to their computed widths. The second bar sits one
	        // padding below the first.
	        canvas.drawRect(0, padding, foregroundBarWidth, barHeight + padding, paint);
	        canvas.drawRect(0, barHeight + padding + padding, backgroundBarWidth, barHeight * 2 + padding + padding, paint);
	        
	        canvas.drawText(String.format("%.1f%%", foregroundRatio * 100), foregroundBarWidth + 10, padding + barHeight, paint);
	        canvas.drawText(String.format("%.1f%%", backgroundRatio * 100), backgroundBarWidth + 10, barHeight * 2 + padding + padding, paint);
	    }
	    
	    public void updateRatio(long foreground, long background) {
	    	// When both arguments are 0, both ratios are NaN. The bar widths scale with the
	    	// bar area width, so the room reserved in onMeasure stays free for the labels.
	    	this.foregroundRatio = (float)foreground / (foreground + background);
	    	this.backgroundRatio = (float)background / (foreground + background);
	    	// Example: 300 and 100 give ratios 0.75 and 0.25, so with width 300 the bars are 225
	    	// and 75 pixels long.
	    	foregroundBarWidth = foregroundRatio * width;
	    	backgroundBarWidth = backgroundRatio * width;
	    	// The redraw goes through the handler, so this method can be called from a thread
	    	// other than the handler's.
	    	Message message = handler.obtainMessage();
	    	message.what = 1;
	    	handler.sendMessage(message);
	    }
	}
    
    interface OnResetListener {
    	public void onReset();
    }
    
    public void addListener(OnResetListener listener) {
    	listeners.add(listener);
    }
}
