/*
 * Shows the member card: avatar, nickname, a membership status line, a pay button and a horizontal
 * strip of four fixed benefit entries. init builds the widgets and fills the strip once.
 * setChoiceData then fills the user fields from a UserInfo, or shows logged-out defaults when
 * there is none. The pay button's click listener checks a stored preference and opens either the
 * recharge screen or the login screen.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.NormalCreateData;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.adapter.VipItemRightAdapter;

import java.util.ArrayList;
import java.util.List;

/** @noinspection ALL*/
public final class MemberInfoView extends LinearLayout {

    /**
     * Together with the next three fields, these are filled in init and rewritten by each
     * setChoiceData call.
     */
    private Context mContext;
    private TextView statusText;
    private TextView userNameText;
    private ImageView userImage;

    public MemberInfoView(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.member_item_info_layout, this);
        userImage = rootView.findViewById(R.id.iv_user);
        userNameText = rootView.findViewById(R.id.user_name_tv);
        statusText = rootView.findViewById(R.id.status_tv);

        TextView payText = rootView.findViewById(R.id.tv_pay);
        // Field initializers run after super() and before init is called from the constructor, so
        // onClickListener is already set here.
        payText.setOnClickListener(onClickListener);

        RecyclerView contentRecyclerView = rootView.findViewById(R.id.right_recycler_view);
        // The benefit entries scroll sideways in a single row.
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        VipItemRightAdapter memberContentAdapter = new VipItemRightAdapter(mContext);
        contentRecyclerView.setAdapter(memberContentAdapter);
        contentRecyclerView.setHasFixedSize(true);

        // The four entries are fixed text in code and do not depend on the user or on choiceData.
        List<NormalCreateData> rightList = new ArrayList<>(4);

        NormalCreateData freeData = new NormalCreateData();
        freeData.setTitle("免费书库");
        freeData.setDesc("看书最省");
        rightList.add(freeData);

        NormalCreateData recommondData = new NormalCreateData();
        recommondData.setTitle("推荐票");
        recommondData.setDesc("每日1张");
        rightList.add(recommondData);

        NormalCreateData ratingData = new NormalCreateData();
        ratingData.setTitle("评分票");
        ratingData.setDesc("每日1张");
        rightList.add(ratingData);

        NormalCreateData discountData = new NormalCreateData();
        discountData.setTitle("专属折扣");
        discountData.setDesc("订阅8折");
        rightList.add(discountData);

        memberContentAdapter.addAll(rightList);
    }

    /**
     * choiceData only gates the update; a null value leaves every field unchanged.
     */
    public void setChoiceData(final ChoiceModulesInfo choiceData, UserInfo userInfo) {
        if (null == choiceData) {
            return;
        }
        // A null user means the logged-out state: the default avatar, a login prompt and the
        // upgrade prompt.
        if (null == userInfo) {
            userImage.setImageResource(R.mipmap.yk_default_head_avatar);
            userNameText.setText("您还未登录");
            statusText.setText("开通会员，享受畅读特权");
        } else {
            // The default avatar is both the placeholder and the error image, and CircleCrop
            // renders the avatar as a circle.
            GlideUtils.load(userInfo.getAvatar(), R.mipmap.yk_default_head_avatar, R.mipmap.yk_default_head_avatar, new CircleCrop(), userImage);
            userNameText.setText(userInfo.getNickName());
            UserInfo.OrderInfo orderInfo = userInfo.getOrderInfo();
            // With no order info, the status text keeps whatever the previous call set.
            if (null == orderInfo) {
                return;
            }
            // Order type "0" or an expired order shows the upgrade prompt. Otherwise the expiry
            // time is put into the message, so a value of "2030-01-01" reads as the member
            // expiring on that date.
            if ("0".equals(orderInfo.getOrderType()) || orderInfo.isHasExpired()) {
                statusText.setText("开通会员，享受畅读特权");
            } else {
                statusText.setText(String.format("您的会员将于%s 到期", orderInfo.getExpiredTime()));
            }
        }
    }

    private final View.OnClickListener onClickListener = view -> {
        int viewId = view.getId();

        if (viewId == R.id.tv_pay) {
            // The boolean preference "guide_activity" selects the target: true opens
            // VIPRechargeActivity, and false or unset opens LoginActivity.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                Intent intentWeb = new Intent(mContext, VIPRechargeActivity.class);
                mContext.startActivity(intentWeb);
            } else {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(loginIntent);
            }
        }
    };
}
