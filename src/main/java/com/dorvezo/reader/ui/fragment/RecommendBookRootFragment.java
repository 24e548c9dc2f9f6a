/*
 * Hosts a tabbed pager with one RecommendBookFragment per category passed in, each tab titled with
 * its category's title. The factory stores the category list in arguments. onCreateView finds the
 * pager and tabs, then initData builds the child fragments and the adapter, and initEvent adds a
 * page listener that asks the selected page to load when it has no books yet. All pages are kept
 * alive offscreen, so each child keeps its list while the user swipes.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChangXiaoData;
import com.dorvezo.reader.bean.SpecialOfferBookInfo;
import com.dorvezo.reader.ui.view.ViewPagerForScrollView;
import com.dorvezo.reader.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookRootFragment extends Fragment {
    private View mView;
    private Context mContext;
    ViewPagerForScrollView mViewPager;
    TabLayout mTabLayout;
    private List<ChangXiaoData> mData;
    private List<RecommendBookFragment> mFragments;
    private List<String> mTitles;

    public static RecommendBookRootFragment getInstance(List<ChangXiaoData> dataList) {
        RecommendBookRootFragment fragment = new RecommendBookRootFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList of Parcelable items.
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) dataList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend_book_layout, null);
        // initView must come first, since initData and initEvent use mViewPager and mTabLayout.
        initView();
        initData();
        initEvent();
        return mView;
    }


    private void initView() {
        mViewPager = mView.findViewById(R.id.view_pager);
        mTabLayout = mView.findViewById(R.id.tabLayout);
    }

    private void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Children that already bound books from their arguments are skipped; the others
                // fetch by class id.
                if (null != mFragments && mFragments.size() > 0) {
                    if (!mFragments.get(position).hasData()) {
                        mFragments.get(position).loadData();
                    }
                }
                // Sends an analytics event with a 1-based index, so the second tab adds the suffix
                // 2.
                TCAgentUtils.onEvent(mContext, "短篇", "滑动分类" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mData = bundle.getParcelableArrayList("data");
            if (null != mData && mData.size() > 0) {
                mFragments = new ArrayList<>();
                mTitles = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    // Each category's id and book list become the arguments of one child page.
                    RecommendBookFragment fragment = RecommendBookFragment.getInstance(mData.get(i).getTclassid(), (ArrayList<SpecialOfferBookInfo>) mData.get(i).getSpOfferBooks());
                    mFragments.add(fragment);
                    mTitles.add(mData.get(i).getTitle());
                }
                // The child fragment manager ties the pages to this fragment's lifecycle.
                mViewPager.setAdapter(new AdapterFragment(getChildFragmentManager(), mFragments, mTitles));
                mTabLayout.setupWithViewPager(mViewPager);
                // Keeps every other page alive, e.g. 4 categories give a limit of 3. With one
                // category the limit is 0, which ViewPager raises to its default of 1.
                mViewPager.setOffscreenPageLimit(mData.size() - 1);
            }

        }
    }

    /**
     * Serves the prebuilt child fragments and their titles by position.
     */
    public class AdapterFragment extends FragmentPagerAdapter {
        private List<RecommendBookFragment> mFragments;
        private List<String> mTitle;

        public AdapterFragment(@NonNull FragmentManager fm, List<RecommendBookFragment> fragmentList, List<String> titleList) {
            super(fm);
            mFragments = fragmentList;
            mTitle = titleList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is attached for the position,
            // so a child restored by the manager is reused instead.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }

}
