/*
 * Presents a fixed two-by-two grid of four member benefit entries, each with a title, a
 * description and a local drawable icon. All entries are built in the constructor and added to an
 * adapter that is not kept in a field, so nothing later changes them. setChoiceData only updates
 * the header through the base class, switches the VIP badge on and hides the more text. No click
 * handling is attached to the grid.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.ui.adapter.VipRecommendRightAdapter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;

import java.util.ArrayList;
import java.util.List;

public class VipRecommendRightView extends HomePageBaseView {

    public VipRecommendRightView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.init(R.layout.vip_recommend_right_layout);
        RecyclerView recyclerView = findViewById(R.id.top_recycler_view);
        VipRecommendRightAdapter adapter = new VipRecommendRightAdapter(mContext);
        // Two columns with four entries give two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);


        // The capacity of 4 matches the four entries added below.
        List<NormalCreateData> datas = new ArrayList<>(4);

        NormalCreateData normalCreateData = new NormalCreateData();
        normalCreateData.setTitle("会员书库");
        normalCreateData.setDesc("完本好书免费读");
        normalCreateData.setLocalImageUrl(R.drawable.icon_hysk);
        datas.add(normalCreateData);

        NormalCreateData normalCreateData1 = new NormalCreateData();
        normalCreateData1.setTitle("会员标识");
        normalCreateData1.setDesc("彰显尊贵身份");
        normalCreateData1.setLocalImageUrl(R.drawable.icon_hybs);
        datas.add(normalCreateData1);

        NormalCreateData normalCreateData2 = new NormalCreateData();
        normalCreateData2.setTitle("专属福利");
        normalCreateData2.setDesc("仅会员专享");
        normalCreateData2.setLocalImageUrl(R.drawable.icon_zsfl);
        datas.add(normalCreateData2);

        NormalCreateData normalCreateData3 = new NormalCreateData();
        normalCreateData3.setTitle("尊享折扣");
        normalCreateData3.setDesc("尊享最高8折");
        normalCreateData3.setLocalImageUrl(R.drawable.zxzk);
        datas.add(normalCreateData3);

        // The entries are added once, at construction. The adapter is a local variable, so they
        // cannot be replaced afterwards.
        adapter.addAll(datas);
    }


    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        // Unlike the sibling views, there is no null check here, so null data goes straight to the
        // base class.
        super.setChoiceData(data);
        vipImage.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
    }
}
