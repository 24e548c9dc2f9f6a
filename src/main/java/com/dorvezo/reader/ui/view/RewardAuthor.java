/*
 * Reward-the-author panel for the reading screen. It loads the book's props through
 * RewardAuthorPresenter, shows them in a grid, and makes the single action button mean login,
 * recharge or reward, based on the login preference and the user's balance. Setup reads the
 * current book and user from the ReadActivity singleton, so that activity must exist before this
 * view is built. Prop results and user-info results arrive separately through the contract
 * callbacks, and each one recomputes rewardType by comparing the selected prop's price with the
 * balance. The host must pass the dialog through setDialogPlus and send the dialog's clicks to
 * onClickListener.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookInfo;
import com.dorvezo.reader.bean.PropInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.contract.RewardAuthorContract;
import com.dorvezo.reader.ui.presenter.RewardAuthorPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 页面功能：阅读界面打赏作者
 */

public class RewardAuthor extends BaseFrameLayout<RewardAuthorPresenter> implements RewardAuthorContract.View {

    /**
     * Kept for inflating grid items and building the recharge intent.
     */
    private Context context;

    private DialogPlus dialogPlus;

    private TextView tvMoney;
    private TextView tvRewardAuthor;

    private UserInfo userInfo;

    /**
     * Action codes for rewardType; the button text and onClickListener both branch on them.
     */
    private int REWARD_TYPE_1 = 1; //登录
    private int REWARD_TYPE_2 = 2; //充值
    private int REWARD_TYPE_3 = 3; //打赏

    /**
     * Starts as reward until a prop is selected or user info arrives and recomputes it.
     */
    private int rewardType = REWARD_TYPE_3;

    /**
     * Replaced as a whole by showProp; the adapter reads this field directly, so it must be
     * swapped before notifyDataSetChanged.
     */
    private List<PropInfo> propInfoList = new ArrayList<>();
    /**
     * Survives prop reloads: showProp looks this prop up by id in the new list to keep the user's
     * choice.
     */
    private PropInfo selectPropInfo = null;
    private PropGridViewAdapter adapter;
    /**
     * Grid position of the selection, used as a fallback in showProp when the old prop's id is not
     * in the new list.
     */
    private int index = 0;
    /**
     * Set when the button sends the user to log in; the next showProp clears it and may send the
     * reward without another tap.
     */
    private boolean isLoginReward = false;

    public RewardAuthor(Context context) {
        super(context);
        init(context);
    }

    public RewardAuthor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardAuthor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before initView looks up its children, and the
     * presenter must exist before getProp is sent with the current book id from ReadActivity.
     */
    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_reward_prop, this);

        initView();

        initPresenter(new RewardAuthorPresenter(this));

        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", ReadActivity.getInstance().getBookId());
        mPresenter.getProp(map);
    }

    public void setDialogPlus(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }

    private void initView() {

        // Cover and counters are filled once from the activity's book detail; if any level is
        // missing, the layout defaults stay.
        if (ReadActivity.getInstance() != null && ReadActivity.getInstance().getBookDetail() != null) {
            BookInfo bookInfo = ReadActivity.getInstance().getBookDetail().getBook();
            if (null != bookInfo) {
                //书的封面
                ImageView ivCover = findViewById(R.id.ivCover);
                String bookUrl = "https://res.reader.example/" + bookInfo.getCover();
                GlideUtils.load(bookUrl, 0, R.mipmap.yk_book_image, ivCover);
                // Both counters are printed as plain integers with %d.
                if (null != bookInfo.getData()) {
                    ((TextView) findViewById(R.id.tvRewardCount)).setText(String.format(Locale.CHINESE, "%d", bookInfo.getData().getExtcredits3()));
                    ((TextView) findViewById(R.id.tvRewardMoney)).setText(String.format(Locale.CHINESE, "%d", bookInfo.getData().getExtcredits1()));
                }
            }
        }

        tvMoney = findViewById(R.id.tvZaldaviaMoney);

        GridView gvProp = findViewById(R.id.gridViewProp);
        gvProp.setAdapter(adapter = new PropGridViewAdapter());
        // Clears every prop's flag first so the tapped one is the only selection, then lets
        // setRewardView recompute the button before the grid redraws.
        gvProp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < propInfoList.size(); i++) {
                    propInfoList.get(i).setSelected(false);
                }

                setRewardView(propInfoList.get(position), position);

                adapter.notifyDataSetChanged();
            }
        });

        tvRewardAuthor = findViewById(R.id.tvRewardAuthor);
    }

    /**
     * Marks the prop selected and derives rewardType. Without the guide_activity preference or a
     * user from ReadActivity, it asks for login; otherwise a balance at or above the prop's price
     * means reward and a lower one means recharge. Example: balance "120" with price 100 gives
     * reward, and with price 200 gives recharge. A null balance counts as 0. User info is read
     * from ReadActivity here, not from the userInfo field.
     */
    public void setRewardView(PropInfo propInfo, int position) {
        this.selectPropInfo = propInfo;
        this.selectPropInfo.setSelected(true);

        float vipMoney = 0;

        this.index = position;

        UserInfo userInfo = null;

        if (ReadActivity.getInstance() != null) {
            userInfo = ReadActivity.getInstance().getUserInfo();
        }

        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && userInfo != null) {

            if (userInfo.getData().getVipMoney() == null) {
                vipMoney = 0;
            } else {
                // Float.valueOf throws NumberFormatException if the balance string is not a
                // number.
                vipMoney = Float.valueOf(userInfo.getData().getVipMoney());
            }

            if (selectPropInfo == null) {
                rewardType = REWARD_TYPE_2;
                tvRewardAuthor.setText(R.string.text_recharge_tips);
            } else {
                if (vipMoney >= selectPropInfo.getPrice()) {
                    rewardType = REWARD_TYPE_3;
                    tvRewardAuthor.setText(R.string.text_reward_author);
                } else {
                    rewardType = REWARD_TYPE_2;
                    tvRewardAuthor.setText(R.string.text_recharge_tips);
                }
            }

        } else {
            rewardType = REWARD_TYPE_1;
            tvRewardAuthor.setText(R.string.text_reward_login);
        }
    }

    /**
     * Must be attached to the DialogPlus as its click listener; only the reward button is handled,
     * and what it does follows the current rewardType.
     */
    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View v) {
            switch (v.getId()) {
                case R.id.tvRewardAuthor: //打赏作者
                    if (rewardType == REWARD_TYPE_1) { //登录

                        isLoginReward = true;

                        // isLoginReward is set before login opens, so a later showProp can finish
                        // the reward.
                        ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);

                    } else if (rewardType == REWARD_TYPE_2) { //充值
                        Intent intent = new Intent(context, RechargeActivity.class);
                        ReadActivity.getInstance().startActivityForResult(intent, 48);
                    } else if (rewardType == REWARD_TYPE_3) { //打赏
                        rewardAuthor(dialog);
                    }
                    break;
            }
        }
    };

    /**
     * Sends one unit of the selected prop (num "1", iType is the prop id) for the current book,
     * and hands the dialog along so showSaveProp can close it. Does nothing when ReadActivity is
     * gone, and shows a toast prompt when no prop is selected.
     */
    public void rewardAuthor(DialogPlus dialogPlus) {
        if (ReadActivity.getInstance() != null) {

            if (selectPropInfo != null) {
                Map<String, String> map = AbsHashParams.getMap();
                map.put("bid", ReadActivity.getInstance().getBookId());
                map.put("num", "1");
                map.put("iType", selectPropInfo.getId() + "");

                mPresenter.saveProp(map, dialogPlus);

            } else {
                ToastUtils.showToast(R.string.text_reward_prop_select);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //获取用户信息的回调
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Shows the balance and recomputes rewardType from the fetched user with the same price
        // rule as setRewardView: no user data means login, and no selected prop means recharge.
        // The button text is then set from the final type.
        this.userInfo = userInfo;
        String vipMoney = userInfo.getData() == null ? null : userInfo.getData().getVipMoney();
        // A null balance goes to setText as null, which shows an empty label.
        tvMoney.setText(vipMoney);

        if (null != userInfo.getData()) {
            float amount = 0;
            if (vipMoney == null) {
                amount = 0;
            } else {
                amount = Float.valueOf(vipMoney);
            }

            if (selectPropInfo == null) {
                rewardType = REWARD_TYPE_2;
            } else if (amount >= selectPropInfo.getPrice()) {
                rewardType = REWARD_TYPE_3;
                tvRewardAuthor.setText(R.string.text_reward_author);
            } else {
                rewardType = REWARD_TYPE_2;
            }
        } else {
            rewardType = REWARD_TYPE_1;
        }

        if (rewardType == REWARD_TYPE_1) {
            tvRewardAuthor.setText(R.string.text_reward_login);
        } else if (rewardType == REWARD_TYPE_2) {
            tvRewardAuthor.setText(R.string.text_recharge_tips);
        } else if (rewardType == REWARD_TYPE_3) {
            tvRewardAuthor.setText(R.string.text_reward_author);
        }
    }

    //获取道具的回调
    @Override
    public void showProp(List<PropInfo> propInfoList) {
        // User info is requested at the same time when the guide_activity preference is set; its
        // reply reaches showUserInfo, which may override the type chosen below.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity", false)) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        }

        // A null or empty result keeps the previous list and selection.
        if (propInfoList == null || propInfoList.size() <= 0) {
            return;
        }

        this.propInfoList = propInfoList;

        // Drops only the first prop priced 500; any later prop with that price stays in the grid.
        for (int i = 0; i < this.propInfoList.size(); i++) {
            PropInfo propInfo = this.propInfoList.get(i);
            if (propInfo.getPrice() == 500) {
                this.propInfoList.remove(propInfo);
                break;
            }
        }

        for (int i = 0; i < this.propInfoList.size(); i++) {
            this.propInfoList.get(i).setSelected(false);
        }

        // With no earlier choice, the second prop is preselected, so a one-item list gets no
        // selection. Otherwise the old choice is found by id, falling back to the old index
        // clamped to the list end; for example, index 3 in a 3-item list becomes 2.
        if (selectPropInfo == null) {
            if (propInfoList.size() >= 2) {
                setRewardView(propInfoList.get(1), 1);
            }
        } else {
            int pos = Math.min(index, propInfoList.size() - 1);
            for (int i = 0; i < propInfoList.size(); i++) {
                // Ids are compared through their string forms.
                if (String.valueOf(propInfoList.get(i).getId()).equals(String.valueOf(selectPropInfo.getId()))) {
                    pos = i;
                    break;
                }
            }
            setRewardView(propInfoList.get(pos), pos);
        }


        // Finishes a reward started before login: the flag is cleared either way, and the reward
        // is sent only if the balance now covers the selected prop.
        if (isLoginReward) {
            isLoginReward = false;
            if (rewardType == REWARD_TYPE_3) {
                rewardAuthor(dialogPlus);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSaveProp(DialogPlus dialogPlus) {
        // After a successful reward, the activity refreshes book detail and user info so the
        // counters and balance update.
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().updateBookDetail();
            ReadActivity.getInstance().updateUserInfo();
        }

        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }

        ToastUtils.showToast(R.string.text_reward_success);
    }

    /**
     * Reads the outer propInfoList on every call, so it follows whatever list showProp last set.
     */
    public class PropGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return propInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return propInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view_prop, parent, false);

                holder = new ViewHolder();
                holder.rlItemLayout = convertView.findViewById(R.id.rlItemLayout);
                holder.tvPropName = convertView.findViewById(R.id.tvPropName);
                holder.tvPropPrice = convertView.findViewById(R.id.tvPropPrice);
                holder.ivPropIcon = convertView.findViewById(R.id.ivPropIcon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only the first four positions get a fixed icon; the name and price come from the
            // prop.
            if (position == 0) {
                holder.ivPropIcon.setImageResource(R.mipmap.xl_icon);
            } else if (position == 1) {
                holder.ivPropIcon.setImageResource(R.mipmap.ys_icon);
            } else if (position == 2) {
                holder.ivPropIcon.setImageResource(R.mipmap.jj_icon);
            } else if (position == 3) {
                holder.ivPropIcon.setImageResource(R.mipmap.hg_icon);
            }

            holder.tvPropName.setText(propInfoList.get(position).getTitle());//道具名称

            holder.tvPropPrice.setText(context.getString(R.string.text_reward_zaldavia_money, String.valueOf(propInfoList.get(position).getPrice())));//道具价格

            // The selected prop is drawn with its item layout disabled, and the others are
            // enabled.
            if (propInfoList.get(position).isSelected()) {
                holder.rlItemLayout.setEnabled(false);
            } else {
                holder.rlItemLayout.setEnabled(true);
            }

            return convertView;
        }

        class ViewHolder {
            RelativeLayout rlItemLayout;
            ImageView ivPropIcon;
            TextView tvPropName;
            TextView tvPropPrice;
        }
    }
}
