/*
 * Self-inflating block of recommended books for the bottom of the home page: a title, a more
 * button, optional male and female labels, an optional countdown and a three-column grid. Callers
 * fill the grid and title with setRecommendData. They may also hand over a list with
 * setRecommendBookInfoList, which matters only for the more button when no module id is set.
 * Tapping a book opens its detail screen. Tapping more opens the full recommendation screen with
 * the title as currently shown.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBookInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.adapter.HomePageRecommendAdapter;
import com.dorvezo.reader.ui.view.LimitedCountDownView;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;

/**
 * 首页底部推荐列表
 */
public class HomePageRecommendView extends RelativeLayout {

    private HomePageRecommendAdapter recommendAdapter;


    private MeasureRecyclerView recyclerView;
    private RelativeLayout Btnmore;
    private TextView textTitle;
    private TextView femaleTitle;
    private TextView maleTitle;
    private LimitedCountDownView limitedCountDownView;

    private Context context;

    /**
     * Set only through setRecommendBookInfoList, not by setRecommendData; the more button checks
     * only whether it is non-null.
     */
    private List<RecommendBookInfo> recommendBookInfoList;

    /**
     * Module id. 0 means none, and then the more button falls back on checking
     * recommendBookInfoList.
     */
    private int mid = 0;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_more:
                    // Reads the title text as shown, so it is the string resource last passed to
                    // setRecommendData.
                    String strTitle = textTitle.getText().toString();
                    // With a nonzero mid the target screen gets both the title and the id. With
                    // mid 0 it gets only the title, and only if a list was handed over; otherwise
                    // the tap does nothing. For example, setRecommendData(list, res, 0) alone
                    // leaves the button without effect until setRecommendBookInfoList is given a
                    // non-null list.
                    if (mid != 0) {
                        Intent intent = new Intent(context, RecommondBookActivity.class);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN, strTitle);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, mid);
                        context.startActivity(intent);
                    } else if (recommendBookInfoList != null) {
                        Intent intent = new Intent(context, RecommondBookActivity.class);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN, strTitle);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    };

    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores taps at or past the adapter's item count and null items; otherwise the
            // item's getId is sent as BookId.
            if (null != recommendAdapter && recommendAdapter.getCount() > position) {
                RecommendBookInfo recommendBookInfo = recommendAdapter.getItem(position);
                if (null != recommendBookInfo) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("BookId", recommendBookInfo.getId());
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * All three constructors run the same init, so the view works when built in code and when
     * inflated from XML.
     */
    public HomePageRecommendView(Context context) {
        super(context);
        init(context);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePageRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_homepage_recommend, this);

        textTitle = findViewById(R.id.text_title);

        Btnmore = findViewById(R.id.btn_more);
        Btnmore.setOnClickListener(onClickListener);
        Btnmore.setVisibility(VISIBLE);

        femaleTitle = findViewById(R.id.femaleTitle);
        maleTitle = findViewById(R.id.maleTitle);
        limitedCountDownView = findViewById(R.id.limited_count_down);

        recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager gm2 = new GridLayoutManager(context, 3);
        gm2.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gm2);

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        recommendAdapter = new HomePageRecommendAdapter((Activity) context);
        recommendAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recommendAdapter);
        recyclerView.setHasFixedSize(true);
        // Turns off the grid's own nested scrolling so it moves with an enclosing scroll container
        // rather than scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * title is a string resource id resolved through the context's resources. mid replaces the
     * stored module id, and result replaces the adapter's previous items.
     */
    public void setRecommendData(List<RecommendBookInfo> result, int title, int mid) {
        this.mid = mid;
        if (null != recommendAdapter) {
            recommendAdapter.clear();
            recommendAdapter.addAll(result);
        }

        if(null != textTitle){
            textTitle.setText(context.getResources().getString(title));
        }


    }

    /**
     * Each call adds a further DividerDecoration on top of any earlier ones, in white and 20 dp
     * wide after conversion to pixels.
     */
    public void setDivider() {
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.white), UIHelper.dip2px(context, 20), 0, 0));
    }

    /**
     * Makes the countdown visible, gives it sec as its starting value and then starts it; the null
     * check covers a layout without that view.
     */
    public void setLimitedCountDown(int sec) {
        if (null != limitedCountDownView) {
            limitedCountDownView.setVisibility(View.VISIBLE);
            limitedCountDownView.setCountDown(sec);
            limitedCountDownView.start();
        }
    }

    public void setRecommendBookInfoList(List<RecommendBookInfo> list) {
        this.recommendBookInfoList = list;
    }

    /**
     * Only turns the label on; nothing in this class hides it again, and the same holds for
     * showMaleTitle.
     */
    public void showFemaleTitle() {
        if (femaleTitle != null) {
            femaleTitle.setVisibility(View.VISIBLE);
        }
    }

    public void showMaleTitle() {
        if (maleTitle != null) {
            maleTitle.setVisibility(View.VISIBLE);
        }
    }
}
