/*
 * Presents a fixed three-by-three grid of nine book categories, each with a title and a count
 * description but no icon. The entries are created once in the constructor. Tapping any of them
 * switches the main activity to the classify tab rather than opening a specific category.
 * setChoiceData only refreshes the base class header, shows the VIP badge and hides the more text,
 * so the grid contents never depend on the module data.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.ui.adapter.VipRightAdapter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类3排*3列
 */

public class VipRightView extends HomePageBaseView {


    public VipRightView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.vip_recommend_right_layout);
        RecyclerView recyclerView = findViewById(R.id.top_recycler_view);
        VipRightAdapter adapter = new VipRightAdapter(mContext);

        // Three columns with nine entries give three full rows, matching the three-by-three layout
        // in the class comment.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        // Unlike the benefit entries in the two-column view, these entries set no local image, so
        // the adapter receives only titles and descriptions.
        List<NormalCreateData> datas = new ArrayList<>();
        NormalCreateData normalCreateData = new NormalCreateData();
        normalCreateData.setTitle("古代言情");
        normalCreateData.setDesc("100+部书籍");
        datas.add(normalCreateData);

        NormalCreateData normalCreateData1 = new NormalCreateData();
        normalCreateData1.setTitle("玄幻奇幻");
        normalCreateData1.setDesc("200+本书籍");
        datas.add(normalCreateData1);

        NormalCreateData normalCreateData2 = new NormalCreateData();
        normalCreateData2.setTitle("现代言情");
        normalCreateData2.setDesc("50+部书籍");
        datas.add(normalCreateData2);

        NormalCreateData normalCreateData3 = new NormalCreateData();
        normalCreateData3.setTitle("仙侠奇缘");
        normalCreateData3.setDesc("100+部书籍");
        datas.add(normalCreateData3);

        NormalCreateData normalCreateData4 = new NormalCreateData();
        normalCreateData4.setTitle("浪漫青春");
        normalCreateData4.setDesc("200+本书籍");
        datas.add(normalCreateData4);

        NormalCreateData normalCreateData5 = new NormalCreateData();
        normalCreateData5.setTitle("游戏竞技");
        normalCreateData5.setDesc("50+本书籍");
        datas.add(normalCreateData5);

        NormalCreateData normalCreateData6 = new NormalCreateData();
        normalCreateData6.setTitle("特价短篇");
        normalCreateData6.setDesc("50+本书籍");
        datas.add(normalCreateData6);

        NormalCreateData normalCreateData7 = new NormalCreateData();
        normalCreateData7.setTitle("武侠仙侠");
        normalCreateData7.setDesc("200+本书籍");
        datas.add(normalCreateData7);

        NormalCreateData normalCreateData8 = new NormalCreateData();
        normalCreateData8.setTitle("都市故事");
        normalCreateData8.setDesc("100+部书籍");
        datas.add(normalCreateData8);

        // The entries are added once here, and later setChoiceData calls do not touch them.
        adapter.addAll(datas);

        // The position is ignored, so every cell leads to the same classify tab of the main
        // activity.
        adapter.setOnItemClickListener(position ->
                MainActivity.getInstance().setCurrentItem(MainActivity.TAB_CLASSIFY));
    }


    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        // Null data returns early, so the header is left as it was.
        if (data == null) {
            return;
        }

        super.setChoiceData(data);

        vipImage.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
    }
}
