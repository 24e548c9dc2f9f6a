/*
 * Shows a member-page module as a vertical list holding at most the module's showCount books, with
 * the base view's "more" text hidden. Tapping a row opens book detail with the first non-empty id
 * among bid, id and extendData.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.HomePageVerticalAdapter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/** @noinspection ALL*/
public final class MemberVerticalView extends HomePageBaseView {

    /**
     * Created in init; setChoiceData refills it and the click listener reads from it.
     */
    private HomePageVerticalAdapter homePageVerticalAdapter;

    public MemberVerticalView(Context context) {
        super(context);
        init();
    }

    public void init() {
        super.init(R.layout.home_page_item_normal_layout);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A single vertical column, one book per row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        homePageVerticalAdapter = new HomePageVerticalAdapter(mContext);
        homePageVerticalAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(homePageVerticalAdapter);

    }

    @Override
    public void setChoiceData(final ChoiceModulesInfo choiceData) {
        if (null == choiceData) {
            return;
        }

        super.setChoiceData(choiceData);

        // Hidden on every call, because this module offers no "more" action.
        moreText.setVisibility(GONE);

        List<ChoiceInfo> choiceList = choiceData.getItems();
        // A null or empty list keeps the previous rows.
        if (null == choiceList || choiceList.size() <= 0) {
            return;
        }
        int size = choiceList.size();
        int showCount = choiceData.getShowCount();
        homePageVerticalAdapter.clear();

        // Caps the rows at showCount: 5 items with showCount 3 shows items 0 to 2.
        homePageVerticalAdapter.addAll(choiceList.subList(0, Math.min(size, showCount)));
    }

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = position -> {
        ChoiceInfo choiceInfo = homePageVerticalAdapter.getItem(position);
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // Uses bid if non-empty, else id if non-empty, else extendData.
        String bookId = TextUtils.isEmpty(choiceInfo.getBid()) ? TextUtils.isEmpty(choiceInfo.getId()) ? choiceInfo.getExtendData() : choiceInfo.getId() : choiceInfo.getBid();
        intent.putExtra("BookId", bookId);
        mContext.startActivity(intent);
    };
}
