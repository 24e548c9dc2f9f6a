/*
 * Shows prebuilt emoji grid views as ViewPager pages. Each view itself serves as its page key, so
 * isViewFromObject is a plain identity check.
 */
package com.dorvezo.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情面板的分页适配器，每页是一个已建好的表情网格视图。
 */
public class FaceVPAdapter extends PagerAdapter {

    private final List<View> views;

    public FaceVPAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // 同一视图再次加入前先从旧父容器移除
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. The list keeps it, so the page can be added back when it scrolls
        // into range again.
        container.removeView((View) object);
    }
}
