/*
 * A RelativeLayout that shows one channel's categories as a two-column grid. init inflates the
 * layout and attaches a ClassifyAdapter to the RecyclerView. setData then colours the divider line
 * and sets the heading by channel, loads the list and makes each tapped item open
 * ClassifyListActivity carrying that ClassifyBean. The view's Context must be an Activity, because
 * init casts it and setData uses it for colours and for starting activities.
 */
package com.dorvezo.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ClassifyChannelView extends RelativeLayout {
    private Activity activity;
    private ClassifyAdapter classifyAdapter;
    public ClassifyChannelView(Context context) {
        super(context);
        init(context);
    }

    public ClassifyChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassifyChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Precondition: the inflating context must itself be an Activity, otherwise this cast
        // throws ClassCastException.
        activity = (Activity)context;
        LayoutInflater.from(context).inflate(R.layout.view_classofy_item, this);
        RecyclerView classifyRv = findViewById(R.id.classify_rv);
        // Two fixed columns; nested scrolling is turned off so an enclosing scroll container moves
        // the grid instead of the RecyclerView scrolling on its own.
        classifyRv.setLayoutManager(new GridLayoutManager(context, 2));
        classifyAdapter = new ClassifyAdapter(context);
        classifyRv.setAdapter(classifyAdapter);
        classifyRv.setHasFixedSize(true);
        classifyRv.setNestedScrollingEnabled(false);
    }

    public void setData(List<ClassifyBean> data, String channel) {
        View lineVieww= findViewById(R.id.line_view);
        TextView channelTv=findViewById(R.id.channel_tv);
        // Only the exact string "male" gets the blue line and the men's title; any other value,
        // null included, takes the red line and the women's title, and calling equals on the
        // literal avoids a null dereference.
        if("male".equals(channel)){
            lineVieww.setBackgroundColor(activity.getResources().getColor(R.color.color_4DA6FF));
            channelTv.setText(R.string.text_man_title);
        }else{
            lineVieww.setBackgroundColor(activity.getResources().getColor(R.color.color_E86C6C));
            channelTv.setText(R.string.text_woman_title);
        }
        classifyAdapter.setAll(data);
        // The listener captures this call's list and indexes it by adapter position, so it relies
        // on setAll showing items in the list's order; each setData call replaces the previous
        // listener.
        classifyAdapter.setOnItemClickListener(position -> {
            Intent intent=new Intent(activity,ClassifyListActivity.class);
            intent.putExtra("classifyBean",data.get(position));
            activity.startActivity(intent);
        });
    }

/**
 * Row adapter for ClassifyBean items; each row inflates view_classify_list_item and binds title,
 * count and cover.
 */
private  class ClassifyAdapter extends RecyclerArrayAdapter<ClassifyBean>{

        public ClassifyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<ClassifyBean>(parent,R.layout.view_classify_list_item) {
                @Override
                public void setData(ClassifyBean itemData, int position) {
                    super.setData(itemData, position);
                    // A null title shows as empty text; a non-null count shows with a suffix, e.g.
                    // 12 becomes "12本", and a null count shows nothing.
                    holder.setText(R.id.book_title_tv,itemData.getTitle()==null?"":itemData.getTitle());
                    holder.setText(R.id.book_count_tv,itemData.getCounts() !=null ? itemData.getCounts()+"本" : "");
                    // The cover URL loads into classify_iv, with yk_book_image passed as the
                    // default image.
                    holder.setImageUrl(R.id.classify_iv,itemData.getCover(),R.mipmap.yk_book_image);
                }
            };
        }

}
}
