/*
 * Cycles through a list of ChoiceInfo entries in a ViewSwitcher. For each entry it fills the
 * hidden view with the label and content and animates it in. addView supplies the item layout to
 * the switcher's factory, and upDataListAndView loads the list once and shows the first entry.
 * Looping is separate: startLooping queues a delayed message, the handler advances one entry and
 * queues the next, and this repeats until stopLooping removes the message.
 */
package com.dorvezo.reader.view.viewswitcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarouselView extends ViewSwitcher {
    private MyHandler myHandler;
    private int loopTime;//轮播间隔时间
    /**
     * This is -1 before the first entry, so the first advance lands on index 0.
     */
    private int mCutItem;//记录当前的index

    private List<ChoiceInfo> arrayList;

    /**
     * This is set before the null check, so even a call with a null list blocks later loads.
     */
    private boolean hasInit;

    OnClickItemListener onClickItemListener;

    public interface OnClickItemListener{
        void onClick(int position);
    }

    public void addView(int view){
        setFactory(new ViewSwitcher.ViewFactory() {
            //改接口的作用是告诉ViewSwitcher如何去生成一个View来显示
            @Override
            public View makeView() {
                // Each call inflates a fresh copy of the given layout, and ViewSwitcher asks for
                // its two child views when the factory is set.
                return LayoutInflater.from(getContext()).inflate(view, null);
            }
        });
    }

    public CarouselView(Context context) {
        this(context,null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initAnimation();
    }


    private void initData() {
        arrayList = new ArrayList<>();
        myHandler = new MyHandler(this);
    }



    /**
     * 进入和退出的动画
     */
    private void initAnimation() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.translate_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.translate_out);
        setInAnimation(in);//进入动画
        setOutAnimation(out);//退出动画
    }

    public void upDataListAndView(List<ChoiceInfo> list, int loopTime) {
        if (hasInit) { //不允许初始化2次
            return;
        }
        hasInit = true;
        mCutItem = -1;
        this.loopTime = loopTime;
        if (null == list) return;
        arrayList.clear();
        arrayList.addAll(list);
        showNextView();
    }

    /**
     * 切换到下一个View
     */
    public void showNextView() {
        // With no items nothing is shown; a single item is shown but not looped.
        if (arrayList == null || arrayList.isEmpty()) return;

        // The index wraps to 0 after the last one: with three entries it runs -1, 0, 1, 2, 0.
        mCutItem = mCutItem == arrayList.size() - 1 ? 0 : mCutItem + 1;
        ChoiceInfo info = arrayList.get(mCutItem);
        if (info != null) {
            // The hidden view is filled before showNext swaps it in, so the animation reveals the
            // new entry.
            updateView(info, getNextView(),mCutItem);
            showNext();//切换到下一个View
        }
    }

    /**
     * 启动轮播
     */
    public void startLooping() {
        // With fewer than two entries the loop would only redisplay the same one, so no timer is
        // started.
        if (arrayList == null || arrayList.size()<2) return;
        // Removing any pending message first keeps repeated calls from running two timers.
        myHandler.removeMessages(0);
        myHandler.sendEmptyMessageDelayed(0, loopTime);
    }

    /**
     * 暂停轮播
     */
    public void stopLooping() {
        myHandler.removeMessages(0);
    }

    private void updateView(ChoiceInfo info, View nextView, int position) {
        if (nextView == null) return;
        TextView tv_carouse_tag = nextView.findViewById(R.id.tv_carouse_tag);
        if (tv_carouse_tag!=null){
            tv_carouse_tag.setText(info.getLabel());
        }

        TextView tv_carouse_text = nextView.findViewById(R.id.tv_carouse_text);
        if (tv_carouse_text!=null){
            tv_carouse_text.setText(info.getContent());
        }

        nextView.setClickable(true);
        // position is captured at bind time, so each click reports the entry shown in this view.
        nextView.setOnClickListener(v -> {
            if (onClickItemListener!=null){
                onClickItemListener.onClick(position);
            }
        });
    }

    /**
     * Overloads View.setOnClickListener with the item callback; it does not register a View click
     * listener.
     */
    public void setOnClickListener(OnClickItemListener onClickItemListener){
        this.onClickItemListener = onClickItemListener;
    }

    private static class MyHandler extends Handler {
        /**
         * Weak, so a queued message does not keep a detached view alive.
         */
        private final WeakReference mRef;

        public MyHandler(CarouselView pView) {
            mRef = new WeakReference(pView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarouselView mWeakView = (CarouselView) mRef.get();
            if (mWeakView != null){
                mWeakView.showNextView();
                // Re-arms the timer after each advance, which keeps the loop going.
                mWeakView.startLooping();
            }
        }
    }
}
