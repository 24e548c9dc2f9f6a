/*
 * A countdown of hours, minutes and seconds in three TextViews. setCountDown stores a number of
 * seconds, and start posts message 1 to a Handler on the constructing thread's Looper. Each
 * message formats the remaining time with getTime, splits it on ':' into the three fields,
 * decrements, and schedules the next message one second later. cancel removes the pending message,
 * which stops the chain.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvezo.reader.R;

public class LimitedCountDownView extends RelativeLayout {
    private TextView textHour,textMinute,textSecond;
    private int countDown=0;
    private StringBuilder stringBuilder;
    public LimitedCountDownView(Context context) {
        super(context);
        init(context);
    }

    public LimitedCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitedCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_limited_countdown, this);
        textHour=findViewById(R.id.text_hour);
        textMinute=findViewById(R.id.text_minute);
        textSecond=findViewById(R.id.text_second);
        stringBuilder=new StringBuilder(8);

    }

    public void setCountDown(int countDown) {
        // Zero is ignored, and once a positive value is stored, later calls are ignored until the
        // countdown has run below zero.
        if(countDown==0 || this.countDown>0){
            return;
        }
        this.countDown = countDown;
    }

    public void start(){
        // Removing pending messages first stops repeated start calls from running two tick chains,
        // which would count down twice as fast.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    final Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1)
            {
                // Ticks run down through 0 inclusive: 00:00:00 is shown, countDown becomes -1, and
                // no further message is sent.
                if(countDown>=0)
                {
                    String time = getTime(countDown);
                    if(time!=null) {
                        String[] timeArr = time.split(":");
                        textHour.setText(timeArr[0]);
                        textMinute.setText(timeArr[1]);
                        textSecond.setText(timeArr[2]);
                    }
                    countDown--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    /**
     * 秒数转换为时间：00:00:00
     */
    public String getTime(int countDown) {
        // Example: 3725 seconds gives second 5, then 62 minutes, so minute 2 and hour 1, which
        // formats as "01:02:05"; hours above 99 simply print more digits.
        int second = countDown % 60;
        countDown = countDown / 60;
        int minute = countDown % 60;
        int hour = countDown / 60;
        if(stringBuilder!=null){
             // The one shared builder is emptied before each formatting.
             stringBuilder.setLength(0);
        }
        if (hour < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hour);
        stringBuilder.append(":");
        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * The remaining count is kept, so a later start resumes from it rather than from the
     * beginning.
     */
    public void cancel(){
        if(handler!=null){
            handler.removeMessages(1);
        }
    }
}
