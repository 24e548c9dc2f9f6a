/*
 * Shows two tabbed pages for one book, a CatalogFragment and a BookMarkFragment, in a ViewPager. A
 * MagicIndicator tab strip sits above them, with titles taken from the catalog_tabs string array.
 * onCreate reads the book id, the RecommendBook and the NO_CACHE flag from the intent before
 * setting the layout, and configViews hands them to the fragments. The sort control tvRanking is
 * shown on the first page and hidden on the second. Tapping it flips the catalog order through
 * compareSort and swaps its label and icon. The tab count follows the array's length, while the
 * pager holds exactly two fragments.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.fragment.BookMarkFragment;
import com.dorvezo.reader.ui.fragment.CatalogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CatalogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null when the intent has no BookId extra. It is passed to both fragments as is.
     */
    protected String bookId;
    @BindView(R.id.ivBack)
    protected ImageView ivBack;
    @BindView(R.id.tabLayout)
    protected MagicIndicator tabLayout;
    @BindView(R.id.tvRanking)
    protected TextView tvRanking;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    private RecommendBook recommendBook;
    /**
     * False unless the intent sets NO_CACHE. Only the bookmark page receives it.
     */
    private boolean noCache;
    /**
     * Kept as a field so the sort control can reach the catalog page.
     */
    CatalogFragment catalogFragment = null;
    private List<String> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the reading screen when one exists.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(CatalogActivity.this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("BookId"))
                bookId = intent.getStringExtra("BookId");

            if (intent.hasExtra("RecommendBooksBean"))
                recommendBook = (RecommendBook) intent.getSerializableExtra("RecommendBooksBean");
            if (intent.hasExtra("NO_CACHE"))
                noCache = intent.getBooleanExtra("NO_CACHE", false);

        }
        setContentView(R.layout.activity_catalog);
    }

    @Override
    public void configViews() {
        // The order of adds fixes the page index: 0 is the catalog and 1 is the bookmarks, and
        // onPageSelected relies on that.
        ArrayList<Fragment> fragmentList = new ArrayList<>(2);
        catalogFragment = new CatalogFragment();
        fragmentList.add(catalogFragment);
        catalogFragment.setBookId(bookId, recommendBook);
        BookMarkFragment bookMarkFragment = BookMarkFragment.newInstance(noCache);
        fragmentList.add(bookMarkFragment);
        bookMarkFragment.setBookId(bookId, recommendBook);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The tab titles. getCount returns their number, and each title at an index moves the
        // pager to the page with the same index.
        mDataList = Arrays.asList(getResources().getStringArray(R.array.catalog_tabs));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#979A9D"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7CA1"));
                // Tapping a title moves the pager. ViewPagerHelper.bind below keeps the strip in
                // step when the user swipes.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#FF7CA1"));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    public void initData() {

    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The sort control applies only to the catalog page, so it is hidden on the bookmark
            // page. Any other position leaves its visibility unchanged.
            if (position == 0) {
                tvRanking.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                tvRanking.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(this);
        tvRanking.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRanking:
                //目录排序
                if (tvRanking.getText().toString().equals(getString(R.string.text_ranking2))) {
                    tvRanking.setText(R.string.text_ranking1);
                    drawable = getResources().getDrawable(R.drawable.dx_icon);
                    catalogFragment.compareSort(false);
                } else {
                    drawable = getResources().getDrawable(R.drawable.zx_icon);
                    tvRanking.setText(R.string.text_ranking2);
                    catalogFragment.compareSort(true);
                }
                // setCompoundDrawables needs bounds set first, so the icon is sized to its own
                // minimum width and height before it is placed to the left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRanking.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }

}
