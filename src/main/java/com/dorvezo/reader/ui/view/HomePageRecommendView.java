/*
 * A home-page section that inflates view_homepage_recommend into itself and shows a titled
 * three-column grid of recommended books. Callers fill it through setRecommendData and through
 * optional setters for a divider, a countdown, gender labels and the list that enables the more
 * button. Tapping a book opens BookDetailActivity with its id. Tapping more opens
 * RecommondBookActivity with the section title and, when a nonzero mid was given, that id. The
 * context must be an Activity because init casts it for the adapter.
 */
package com.dorvezo.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBookInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.adapter.HomePageRecommendAdapter;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;

/**
 * 自定义包含RecyclerView的布局
 */

public class HomePageRecommendView extends RelativeLayout {

    private RelativeLayout Btnmore;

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

    private Context context;

    private TextView textTitle;

    private TextView femaleTitle;

    private TextView maleTitle;

    private LimitedCountDownView limitedCountDownView;

    private MeasureRecyclerView recyclerView;

    private HomePageRecommendAdapter recommendAdapter;

    private List<RecommendBookInfo> recommendBookInfoList;

    /**
     * Zero means no section id. setRecommendData overwrites it, and the more button branches on
     * it.
     */
    private int mid = 0;

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_homepage_recommend, this);

        textTitle = (TextView) findViewById(R.id.text_title);
        Btnmore = (RelativeLayout) findViewById(R.id.btn_more);
        // The listener fields are set by field initializers, which Java runs after super() and
        // before init in every constructor, so they are non-null here.
        Btnmore.setOnClickListener(onClickListener);
        Btnmore.setVisibility(View.VISIBLE);

        femaleTitle = (TextView) findViewById(R.id.femaleTitle);

        maleTitle = (TextView) findViewById(R.id.maleTitle);

        limitedCountDownView = (LimitedCountDownView) findViewById(R.id.limited_count_down);

        recyclerView = (MeasureRecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recommendAdapter = new HomePageRecommendAdapter((Activity) context);
        recommendAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recommendAdapter);

        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling keeps the grid out of a scrolling parent's nested-scroll
        // dispatch.
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * 设置推荐的数据
     *
     * @param list  要显示的数据
     * @param title 推荐版块的标题
     */
    public void setRecommendData(List<RecommendBookInfo> list, int title, int mid) {
        // title is a string resource id resolved through the context. The adapter is cleared
        // before adding, so each call replaces the grid instead of appending to it.
        this.mid = mid;
        if (recommendAdapter != null) {
            recommendAdapter.clear();
            recommendAdapter.addAll(list);
        }
        if (textTitle != null) {
            textTitle.setText(context.getResources().getString(title));
        }
    }

    public void setDivider() {
        // Each call adds one more white 20dp decoration.
        int space = UIHelper.dip2px(context, 20);
        recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.white), space, 0, 0));
    }


    public void setLimitedCountDown(int endTime) {
        if (limitedCountDownView != null) {
            // The view is shown, given endTime unchanged, and started, in that order.
            limitedCountDownView.setVisibility(View.VISIBLE);
            limitedCountDownView.setCountDown(endTime);
            limitedCountDownView.start();
        }
    }

    /**
     * 设置点击更多按钮时使用的数据
     */
    public void setRecommendBookInfoList(List<RecommendBookInfo> recommendBookInfoList) {
        // Only whether this list is non-null matters: it lets the more button open the list screen
        // when mid is 0. The list itself is not put in the intent.
        this.recommendBookInfoList = recommendBookInfoList;
    }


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

    //设置点击更多按钮事件
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_more) {
                String title = textTitle.getText().toString();
                // With a nonzero mid the screen gets both the title and the id. Otherwise it opens
                // with the title alone, and only if setRecommendBookInfoList supplied a list; if
                // not, the tap does nothing.
                if (mid != 0) {
                    Intent intent = new Intent(context, RecommondBookActivity.class);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, mid);
                    context.startActivity(intent);
                } else {
                    if (recommendBookInfoList != null) {
                        Intent intent = new Intent(context, RecommondBookActivity.class);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                        context.startActivity(intent);
                    }
                }
            }
        }
    };

    //每本书的点击事件
    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (recommendAdapter == null)
                return;
            // Positions at or past the adapter's count are ignored. The book's id is sent under
            // the "BookId" extra.
            if (recommendAdapter.getCount() > position) {
                final RecommendBookInfo bookInfo = (RecommendBookInfo) recommendAdapter.getItem(position);
                if (bookInfo != null) {
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("BookId", bookInfo.getId());
                    context.startActivity(intent);
                }
            }
        }
    };


}
