/*
 * Shows one page of short-work items in a grid. getInstance stores an index, a title and an item
 * list in the arguments, and onCreateView inflates the layout and calls initData. initData reads
 * those values back, picks a background by index and, for a non-empty list, fills a three-column
 * grid. initEvent then wires item clicks to a book detail screen and the adapter's special-offer
 * callback to an offer list screen.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.DuanPianInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.adapter.WanBenAdapter;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class WanBenFragment extends Fragment {
    private Context mContext;
    private MeasureRecyclerView mMeasureRecyclerView;
    private View mView;
    private WanBenAdapter mAdapter;
    private ArrayList<DuanPianInfo> mData;
    private String mTitle;
    private int mIndex;
    private RelativeLayout rootRelation;

    /**
     * The values travel in the arguments Bundle because the framework restores arguments when it
     * re-creates the fragment, while plain fields would be lost.
     */
    public static WanBenFragment getInstance(int index, String title, ArrayList<DuanPianInfo> mData) {
        WanBenFragment mFragment = new WanBenFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("index", index);
        mBundle.putString("common_title_layout", title);
        mBundle.putParcelableArrayList("data", mData);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout params are applied to the root view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_wanben_layout, null);
        mMeasureRecyclerView = mView.findViewById(R.id.wan_ben_recycler_view);
        rootRelation = mView.findViewById(R.id.rootRelation);
        initData();
        return mView;
    }

    private void initData() {
        Bundle mBundle = getArguments();
        if (mData != null) {
            mData.clear();
        }
        if (mBundle != null) {
            mTitle = mBundle.getString("common_title_layout");
            mIndex = mBundle.getInt("index");
            ArrayList<DuanPianInfo> list = mBundle.getParcelableArrayList("data");
            // The list is copied so that the placeholder inserted below does not go into the list
            // held by the arguments, which would otherwise gain another placeholder each time the
            // view is recreated.
            mData = list != null ? new ArrayList<DuanPianInfo>(list) : null;
        }
        // Index 0 and index 1 each have their own background, and every other value falls through
        // to the third; a missing index reads as 0.
        rootRelation.setBackgroundResource(mIndex == 0 ? R.mipmap.icon_dp_bg1 : mIndex == 1 ? R.mipmap.icon_dp_bg2 : R.mipmap.icon_dp_bg3);
        // An empty or absent list leaves the grid without an adapter or click listeners. Otherwise
        // a placeholder takes position 0, so six items from the arguments become seven adapter
        // entries.
        if (mData != null && mData.size() > 0) {
            mData.add(0, new DuanPianInfo()); // empty placeholder item at the front of the list
            mAdapter = new WanBenAdapter(mContext, mData, mTitle, mIndex);
            GridLayoutManager spanCount = new GridLayoutManager(mContext, 3);
            mMeasureRecyclerView.setLayoutManager(spanCount);
            mMeasureRecyclerView.setAdapter(mAdapter);
            initEvent();
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DuanPianInfo duanPianInfo = mAdapter.getItem(position);
                // Opens the detail screen with the item's id, as text, under "BookId".
                if (!TextUtils.isEmpty(String.valueOf(duanPianInfo.getId()))) {
                    Intent mIntent = new Intent(mContext, BookDetailActivity.class);
                    mIntent.putExtra("BookId", String.valueOf(duanPianInfo.getId()));
                    mContext.startActivity(mIntent);
                }
            }
        });
        mAdapter.setOnGoSpecialOfferBookListener(new WanBenAdapter.OnGoSpecialOfferBookListener() {
            @Override
            public void onClick() {
                // The first three characters of the title serve as the price, and titles of three
                // characters or fewer open nothing. For the title "123abc" the price is "123", and
                // the new screen's title is "123" followed by the fixed suffix.
                if (mTitle.length() <= 3) {
                    return;
                }
                Intent mIntent = new Intent(getContext(), SpecialOfferBookListActivity.class);
                String price = mTitle.substring(0, 3);
                mIntent.putExtra("common_title_layout", price + "特价专区");
                mIntent.putExtra("type", 1);
                mIntent.putExtra("price", price);
                mContext.startActivity(mIntent);
            }
        });

    }

}
