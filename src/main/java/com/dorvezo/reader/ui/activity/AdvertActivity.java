/*
 * Shows a splash advert before the main screen, or skips it when no display time is stored.
 * configViews reads the image address and the display seconds from shared preferences. It then
 * loads the image and starts a one-second countdown: each tick updates the skip text, and the end
 * opens MainActivity. Tapping the skip text leaves early; tapping the image opens MainActivity
 * with a book detail or web page stacked on top, chosen by a stored advert type. onDestroy cancels
 * the countdown so it cannot launch MainActivity after the activity has already left.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;

public class AdvertActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.advert_iv)
    ImageView advertIv;
    @BindView(R.id.pass_tv)
    TextView passTv;
    /**
     * Seconds the advert stays on screen, read from preferences in configViews; a value below 1
     * means no advert is shown.
     */
    private int advertTime;
    private MyTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advert);
    }

    @Override
    public void configViews() {
        hideStatusBar();
        String advertUrl = SharedPreferencesUtil.getInstance().getString("ADVERT_URL","");
        advertTime = SharedPreferencesUtil.getInstance().getInt("ADVERT_TIME",0);
        // A missing ADVERT_TIME defaults to 0, so it takes this branch and goes straight to
        // MainActivity without loading any image.
        if(advertTime<1){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else{
            Glide.with(AppUtils.getAppContext()).load(advertUrl).override(640,960).error(R.mipmap.icon_qdxzbg).into(advertIv);
            // One extra second is added because onTick truncates the remaining millis to whole
            // seconds: with advertTime 3 the timer runs 4000 ms, and 3999 ms left displays as 3s.
            timer = new MyTimer((advertTime+1)*1000,1000);
            timer.start();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        advertIv.setOnClickListener(this);
        passTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pass_tv:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.advert_iv:
                String type = SharedPreferencesUtil.getInstance().getString("ADVERT_TYPE");
                String url = SharedPreferencesUtil.getInstance().getString("ADVERT_DATA");
                // MainActivity sits first in the array, so it lies under the advert target and
                // Back from that page returns to it.
                Intent intent[]= new Intent[2];
                intent[0]=new Intent(mContext, MainActivity.class);
                if("0".equals(type)){
                    intent[1]=new Intent(mContext,BookDetailActivity.class);
                    intent[1].putExtra("BookId",url);
                    startActivities(intent);
                }else if("1".equals(type)){
                    intent[1]=new Intent(mContext, WebH5Activity.class);
                    intent[1].putExtra("url",url);
                    intent[1].putExtra("showNavigationBar",true);
                    startActivities(intent);
                }else if("4".equals(type)){
                    intent[1]=new Intent(mContext, WebH5Activity.class);
                    intent[1].putExtra("url",url);
                    // Type 4 differs from type 1 only by the "game" action set on the web intent.
                    intent[1].setAction("game");
                    intent[1].putExtra("showNavigationBar",true);
                    startActivities(intent);
                }
                // Finishing leads to onDestroy, which cancels the countdown so its onFinish does
                // not open another MainActivity.
                finish();
                break;
        }
    }


    private class MyTimer extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            passTv.setText(millisUntilFinished/1000+"s 跳过");
        }

        @Override
        public void onFinish() {
            passTv.setVisibility(View.GONE);
            startActivity(new Intent(AdvertActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
