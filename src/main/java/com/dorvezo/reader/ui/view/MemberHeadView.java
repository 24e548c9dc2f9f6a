/*
 * Builds and fills one header item of a member-list recycler view: a banner carousel, a horizontal
 * strip of books, a four-tab ranking block of up to five books, and a three-column recommendation
 * grid. onCreateView inflates the layout, and onBindView looks up the views once and routes their
 * clicks to this object. initData must run after binding: it fills every section from a
 * MemberListBean, where modules 0, 1 and 2 feed the strip, the ranking tabs and the grid.
 * Switching a ranking tab either shows a list cached in rankingDataMap under its rank type or asks
 * MemberPresenter for one, and the presenter must hand the answer back through updateRankingInfo.
 * Taps on books, banners and buttons start other activities through the stored context.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.MemberListBean;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;
import com.dorvezo.reader.ui.activity.VIPClassificationActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.MemberHeadRecyclerAdapter;
import com.dorvezo.reader.ui.presenter.MemberPresenter;
import com.dorvezo.reader.view.imagecycle.ImageCycleView;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the header item for RecyclerArrayAdapter and as the single click listener for every
 * clickable view it binds, so onClick tells its sources apart by view id.
 */
public class MemberHeadView implements RecyclerArrayAdapter.ItemView, View.OnClickListener {

    /**
     * Channel id. The constructor sets it and initData overwrites it. It is sent as the "sex" and
     * "ChannelId" extras and as the "channelid" request parameter.
     */
    public int sex;
    /**
     * Rank type of the selected tab, read from ChoiceInfo.getRankType(). Its decimal string is the
     * key into rankingDataMap, so it must be set before updateRankingView runs.
     */
    private int rankingType = 0;

    private Context context;
    /**
     * Once true, onBindView returns at once, so lookups, adapters and listeners are set up only
     * once per instance, even if a different header view is passed later.
     */
    private boolean isViewBind = false;

    private ImageCycleView bannerView;
    private MemberPresenter memberPresenter;

    /**
     * Tab labels held in layout order, so index 0 to 3 matches the same index in rankingTypeList
     * and the argument to updateRankingView.
     */
    private ArrayList<TextView> rankingTypes = new ArrayList<>();
    private List<ChoiceInfo> rankingTypeList = new ArrayList<>();
    /**
     * Parallel per-slot lists: index i in rankingLayouts, rankingTitles, rankingClasss and
     * rankingStatuss all belong to ranking entry i, from 0 to 4.
     */
    private ArrayList<RelativeLayout> rankingLayouts = new ArrayList<>();
    private ArrayList<MyTextView> rankingTitles = new ArrayList<>();
    private ArrayList<MyTextView> rankingClasss = new ArrayList<>();
    private ArrayList<MyTextView> rankingLengths = new ArrayList<>();
    private ArrayList<MyTextView> rankingStatuss = new ArrayList<>();
    /**
     * Ranking lists cached by rank type written as a decimal string, for example "3". A hit lets a
     * tab switch show its books without a new request.
     */
    private HashMap<String, List<ChoiceInfo>> rankingDataMap = new HashMap<>();

    /**
     * Mode 0 backs the horizontal strip fed by module 0, and mode 1 backs the three-column grid
     * fed by module 2.
     */
    private MemberHeadRecyclerAdapter memberHeadRecyclerAdapter, recommendRecyclerAdapter;

    private ImageView vipBtn;
    private ImageView firstRankingImg;
    private TextView vipTitle;
    private MyTextView firstRankingIntro;
    private MyTextView firstRankingAuthor;
    /**
     * Book ids behind the five ranking slots. showRankingInfo writes them and onClick reads them,
     * so a tap on a slot opens the book shown there.
     */
    private String rankingFirstId, rankingSecondId, rankingThirdId, rankingFourthId, rankingFifthId;
    // Ranking requests still awaiting a response, the rank type of the latest one, and whether
    // requests overlapped so that a response can no longer be matched to its rank type.
    private int pendingRankingRequests = 0;
    private int requestedRankingType = 0;
    private boolean rankingRequestsOverlap = false;

    /**
     * Only stores its arguments; no view is touched until onBindView.
     */
    public MemberHeadView(Context context, MemberPresenter memberPresenter, int sex) {
        this.context = context;
        this.memberPresenter = memberPresenter;
        this.sex = sex;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Passes false for attachToRoot because the recycler view adds the returned header itself.
        return LayoutInflater.from(context).inflate(R.layout.view_member_head_info, parent, false);
    }

    @Override
    public void onBindView(View headerView) {
        if (!isViewBind) {
            bannerView = headerView.findViewById(R.id.view_member_head_image_cycle_view);
            vipTitle = headerView.findViewById(R.id.view_member_head_vip_title);
            vipBtn = headerView.findViewById(R.id.view_member_head_vip_btn);
            // The "more" link and the VIP layout are kept only as locals, since after this nothing
            // but their click listeners refers to them.
            TextView vipMore = headerView.findViewById(R.id.view_member_head_vip_more);
            RelativeLayout vipLayout = headerView.findViewById(R.id.view_member_head_vip_layout);
            vipLayout.setOnClickListener(this);
            vipBtn.setOnClickListener(this);
            vipMore.setOnClickListener(this);

            TextView rankingOne = headerView.findViewById(R.id.view_member_head_ranking_one);
            TextView rankingTwo = headerView.findViewById(R.id.view_member_head_ranking_two);
            TextView rankingThree = headerView.findViewById(R.id.view_member_head_ranking_three);
            TextView rankingFour = headerView.findViewById(R.id.view_member_head_ranking_four);
            rankingOne.setOnClickListener(this);
            rankingTwo.setOnClickListener(this);
            rankingThree.setOnClickListener(this);
            rankingFour.setOnClickListener(this);

            // Clearing the lists first guarantees that each list holds exactly the bound views,
            // with index i standing for slot i.
            if (rankingTitles.size() > 0) rankingTitles.clear();
            if (rankingClasss.size() > 0) rankingClasss.clear();
            if (rankingLengths.size() > 0) rankingLengths.clear();
            if (rankingStatuss.size() > 0) rankingStatuss.clear();
            if (rankingTypes.size() > 0) rankingTypes.clear();
            if (rankingLayouts.size() > 0) rankingLayouts.clear();

            // The order of these adds fixes the tab index that onClick and updateRankingView use.
            rankingTypes.add(rankingOne);
            rankingTypes.add(rankingTwo);
            rankingTypes.add(rankingThree);
            rankingTypes.add(rankingFour);

            // Slot 0 alone has a cover, introduction and author, held in fields. Its title, class
            // and status go to index 0 of the shared lists.
            RelativeLayout rankingFirstLayout = headerView.findViewById(R.id.view_member_head_ranking_fisrt_layout);
            rankingFirstLayout.setOnClickListener(this);
            firstRankingImg = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_cover);
            MyTextView rankingFirstTitle = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_title);
            firstRankingIntro = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_introduce);
            firstRankingAuthor = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_author);
            MyTextView rankingFirstClasss = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_class);
            MyTextView rankingFirstStatus = headerView.findViewById(R.id.view_member_head_ranking_fisrt_book_status);
            rankingTitles.add(rankingFirstTitle);
            rankingClasss.add(rankingFirstClasss);
            rankingStatuss.add(rankingFirstStatus);
            rankingLayouts.add(rankingFirstLayout);

            // Slots 1 to 4 repeat the same pattern without cover, introduction or author, each
            // appended at the next index.
            RelativeLayout rankingSecondLayout = headerView.findViewById(R.id.view_member_head_ranking_second_layout);
            rankingSecondLayout.setOnClickListener(this);
            MyTextView rankingSecondTitle = headerView.findViewById(R.id.view_member_head_ranking_second_book_title);
            MyTextView rankingSecondClasss = headerView.findViewById(R.id.view_member_head_ranking_second_book_class);
            MyTextView rankingSecondStatus = headerView.findViewById(R.id.view_member_head_ranking_second_book_status);
            rankingTitles.add(rankingSecondTitle);
            rankingClasss.add(rankingSecondClasss);
            rankingStatuss.add(rankingSecondStatus);
            rankingLayouts.add(rankingSecondLayout);

            RelativeLayout rankingThirdLayout = headerView.findViewById(R.id.view_member_head_ranking_third_layout);
            rankingThirdLayout.setOnClickListener(this);
            MyTextView rankingThirdTitle = headerView.findViewById(R.id.view_member_head_ranking_third_book_title);
            MyTextView rankingThirdClasss = headerView.findViewById(R.id.view_member_head_ranking_third_book_class);
            MyTextView rankingThirdStatus = headerView.findViewById(R.id.view_member_head_ranking_third_book_status);
            rankingTitles.add(rankingThirdTitle);
            rankingClasss.add(rankingThirdClasss);
            rankingStatuss.add(rankingThirdStatus);
            rankingLayouts.add(rankingThirdLayout);

            RelativeLayout rankingFourthLayout = headerView.findViewById(R.id.view_member_head_ranking_fourth_layout);
            rankingFourthLayout.setOnClickListener(this);
            MyTextView rankingFourthTitle = headerView.findViewById(R.id.view_member_head_ranking_fourth_book_title);
            MyTextView rankingFourthClasss = headerView.findViewById(R.id.view_member_head_ranking_fourth_book_class);
            MyTextView rankingFourthStatus = headerView.findViewById(R.id.view_member_head_ranking_fourth_book_status);
            rankingTitles.add(rankingFourthTitle);
            rankingClasss.add(rankingFourthClasss);
            rankingStatuss.add(rankingFourthStatus);
            rankingLayouts.add(rankingFourthLayout);

            RelativeLayout rankingFifthLayout = headerView.findViewById(R.id.view_member_head_ranking_fifth_layout);
            rankingFifthLayout.setOnClickListener(this);
            MyTextView rankingFifthTitle = headerView.findViewById(R.id.view_member_head_ranking_fifth_book_title);
            MyTextView rankingFifthClasss = headerView.findViewById(R.id.view_member_head_ranking_fifth_book_class);
            MyTextView rankingFifthStatus = headerView.findViewById(R.id.view_member_head_ranking_fifth_book_status);
            rankingTitles.add(rankingFifthTitle);
            rankingClasss.add(rankingFifthClasss);
            rankingStatuss.add(rankingFifthStatus);
            rankingLayouts.add(rankingFifthLayout);

            TextView rankingMoreBtn = headerView.findViewById(R.id.view_member_head_ranking_more_btn);
            rankingMoreBtn.setOnClickListener(this);

            MyRecyclerView vipMonthTicketRecyclerView = headerView.findViewById(R.id.view_member_head_vip_swipe_target);
            // Horizontal LinearLayoutManager, so the module-0 books scroll sideways within the
            // header.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            memberHeadRecyclerAdapter = new MemberHeadRecyclerAdapter(context, 0);
            vipMonthTicketRecyclerView.setLayoutManager(layoutManager);
            vipMonthTicketRecyclerView.setAdapter(memberHeadRecyclerAdapter);
            memberHeadRecyclerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Checks the index against the adapter data before reading it. It opens the
                    // book by id, falls back to bid when id is null or empty, and does nothing
                    // when both are empty.
                    List<ChoiceInfo> infos = memberHeadRecyclerAdapter.getAllData();
                    if (position < infos.size() && infos.get(position) != null) {
                        if (infos.get(position).getId() != null && !infos.get(position).getId().equals("")) {
                            jumpToBookDetail(infos.get(position).getId());
                        } else if (infos.get(position).getBid() != null && !infos.get(position).getBid().equals("")){
                            jumpToBookDetail(infos.get(position).getBid());
                        }
                    }
                }
            });

            MyRecyclerView monthTicketRecyclerView = headerView.findViewById(R.id.view_member_head_recommend_swipe_target);
            recommendRecyclerAdapter = new MemberHeadRecyclerAdapter(context, 1);
            // A three-column grid. With nested scrolling off, the grid moves with the outer list
            // instead of scrolling by itself.
            monthTicketRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            monthTicketRecyclerView.setAdapter(recommendRecyclerAdapter);
            monthTicketRecyclerView.setHasFixedSize(true);
            monthTicketRecyclerView.setNestedScrollingEnabled(false);
            recommendRecyclerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Uses the same id-then-bid lookup and bounds check as the horizontal strip,
                    // but reads from the grid adapter.
                    List<ChoiceInfo> infos = recommendRecyclerAdapter.getAllData();
                    if (position < infos.size() && infos.get(position) != null) {
                        if (infos.get(position).getId() != null && !infos.get(position).getId().equals("")) {
                            jumpToBookDetail(infos.get(position).getId());
                        } else if(infos.get(position).getBid() != null && !infos.get(position).getBid().equals("")){
                            jumpToBookDetail(infos.get(position).getBid());
                        }
                    }
                }
            });

            // Set only after every view and listener is wired, so a later call skips the whole
            // block.
            isViewBind = true;
        }
    }

    /**
     * Needs onBindView to have run, because it writes to the bound vipTitle and vipBtn. The flag
     * picks both the title text and the button image.
     */
    public void setVIPInfo(boolean isRenewal) {
        if (isRenewal) {
            vipTitle.setText("续费会员");
            vipBtn.setImageResource(R.mipmap.person_renewal_btn_bg);
        } else {
            vipTitle.setText("开通会员");
            vipBtn.setImageResource(R.mipmap.person_open_btn_bg);
        }
    }

    public void initData(MemberListBean bean, int channelId) {
        // The new channel takes effect for later ranking requests and for the channel passed by
        // the click handlers.
        sex = channelId;

        // Hides the carousel when the list is null or empty. Otherwise it hands the banners and
        // mAdCycleViewListener to the carousel, shows it and starts cycling.
        if (bean.getBannerList() == null || bean.getBannerList().isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setImageResources("会员", bean.getBannerList(), mAdCycleViewListener);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startImageCycle();
        }

        // Clears the strip before adding, so repeated initData calls replace items. A positive
        // showCount caps the items: 3 with 8 items adds the first 3, and 10 with 8 items adds all
        // 8. Zero or less adds them all.
        if (bean.getModules().size() > 0) {
            memberHeadRecyclerAdapter.clear();
            if (bean.getModules().get(0).getShowCount() > 0) {
                int showCount = bean.getModules().get(0).getShowCount();
                if (showCount >= bean.getModules().get(0).getItems().size()) {
                    memberHeadRecyclerAdapter.addAll(bean.getModules().get(0).getItems());
                } else {
                    memberHeadRecyclerAdapter.addAll(bean.getModules().get(0).getItems().subList(0, showCount));
                }
            } else {
                memberHeadRecyclerAdapter.addAll(bean.getModules().get(0).getItems());
            }
        }

        if (bean.getModules().size() > 1) {
            // Module 1's items are the ranking tabs, and the first tab's rank type becomes the
            // selection.
            rankingTypeList = bean.getModules().get(1).getItems();
            rankingType = rankingTypeList.get(0).getRankType();

            // Shows one tab label per ranking type and hides the rest. With 3 types, tabs 0 to 2
            // get titles and tab 3 is GONE.
            for (int i = 0; i < rankingTypes.size(); i++) {
                if (i < rankingTypeList.size()) {
                    ChoiceInfo choiceInfo = rankingTypeList.get(i);
                    rankingTypes.get(i).setText(choiceInfo.getTitle());
                    rankingTypes.get(i).setVisibility(View.VISIBLE);
                } else {
                    rankingTypes.get(i).setVisibility(View.GONE);
                }
            }
            // Seeds the cache with the first tab's own data, so the updateRankingView(0) call
            // below shows it without sending a request.
            rankingDataMap.put("" + rankingType, bean.getModules().get(1).getItems().get(0).getData());
        }
        // Runs whatever the module count. Without module 1, rankingType keeps its earlier value,
        // so the call either hits the cache or requests that type.
        updateRankingView(0);

        if (bean.getModules().size() > 2) {
            // The grid gets the same clear-then-cap rule as the strip, using module 2's showCount
            // and items.
            recommendRecyclerAdapter.clear();
            if (bean.getModules().get(2).getShowCount() > 0) {
                int showCount = bean.getModules().get(2).getShowCount();
                if (showCount >= bean.getModules().get(2).getItems().size()) {
                    recommendRecyclerAdapter.addAll(bean.getModules().get(2).getItems());
                } else {
                    recommendRecyclerAdapter.addAll(bean.getModules().get(2).getItems().subList(0, showCount));
                }
            } else {
                recommendRecyclerAdapter.addAll(bean.getModules().get(2).getItems());
            }
        }
    }

    /**
     * Opens BookDetailActivity with the id under the "BookId" extra. Every book tap in this header
     * goes through here.
     */
    public void jumpToBookDetail(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        Intent intent = new Intent();
        intent.setClass(context, BookDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the VIP classification screen for the current channel.
            case R.id.view_member_head_vip_more:
                Intent intent = new Intent();
                intent.setClass(context, VIPClassificationActivity.class);
                intent.putExtra("sex", sex);
                context.startActivity(intent);
                break;
            // The button and the whole VIP layout both open the recharge screen.
            case R.id.view_member_head_vip_btn:
            case R.id.view_member_head_vip_layout:
                Intent in = new Intent(context, VIPRechargeActivity.class);
                context.startActivity(in);
                break;
            // Each slot opens the id stored by the last showRankingInfo, and does nothing while
            // that id is null or empty.
            case R.id.view_member_head_ranking_fisrt_layout:
                if (rankingFirstId != null && !rankingFirstId.equals("")) {
                    jumpToBookDetail(rankingFirstId);
                }
                break;
            case R.id.view_member_head_ranking_second_layout:
                if (rankingSecondId != null && !rankingSecondId.equals("")) {
                    jumpToBookDetail(rankingSecondId);
                }
                break;
            case R.id.view_member_head_ranking_third_layout:
                if (rankingThirdId != null && !rankingThirdId.equals("")) {
                    jumpToBookDetail(rankingThirdId);
                }
                break;
            case R.id.view_member_head_ranking_fourth_layout:
                if (rankingFourthId != null && !rankingFourthId.equals("")) {
                    jumpToBookDetail(rankingFourthId);
                }
                break;
            case R.id.view_member_head_ranking_fifth_layout:
                if (rankingFifthId != null && !rankingFifthId.equals("")) {
                    jumpToBookDetail(rankingFifthId);
                }
                break;
            case R.id.view_member_head_ranking_more_btn:
                // Passes the current channel and the rank type of the selected tab, and flags the
                // list as a member ranking.
                Bundle bundle = new Bundle();
                bundle.putInt("ChannelId", sex);
                bundle.putInt("RankingType", rankingType);
                bundle.putBoolean("isMemberRanking", true);
                Intent rankListIntent = new Intent();
                rankListIntent.setClass(context, RankListActivity.class);
                rankListIntent.putExtras(bundle);
                context.startActivity(rankListIntent);
                break;
            case R.id.view_member_head_ranking_one:
                // Each tab checks the list size first, so a tap on a tab with no matching type
                // changes nothing. rankingType is set before updateRankingView because that method
                // reads the field.
                if (rankingTypeList.size() > 0) {
                    rankingType = rankingTypeList.get(0).getRankType();
                    updateRankingView(0);
                }
                break;
            case R.id.view_member_head_ranking_two:
                if (rankingTypeList.size() > 1) {
                    rankingType = rankingTypeList.get(1).getRankType();
                    updateRankingView(1);
                }
                break;
            case R.id.view_member_head_ranking_three:
                if (rankingTypeList.size() > 2) {
                    rankingType = rankingTypeList.get(2).getRankType();
                    updateRankingView(2);
                }
                break;
            case R.id.view_member_head_ranking_four:
                if (rankingTypeList.size() > 3) {
                    rankingType = rankingTypeList.get(3).getRankType();
                    updateRankingView(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the tab index from 0 to 3, not a rank type; the rank type comes from the field. Tab 0
     * uses the left shape and tab 3 the right one. Tab 1 uses the right shape with exactly 2
     * types, and tab 2 with exactly 3; otherwise they use the middle shape. With 3 types the
     * shapes run left, middle, right.
     */
    private void updateRankingView(int type) {
        rankingTypes.get(0).setBackgroundResource(type == 0 ? R.drawable.view_member_ranking_left_pre_bg : R.drawable.view_member_ranking_left_normal_bg);
        if (rankingTypeList.size() == 2) {
            rankingTypes.get(1).setBackgroundResource(type == 1 ? R.drawable.view_member_ranking_right_pre_bg : R.drawable.view_member_ranking_right_normal_bg);
        } else {
            rankingTypes.get(1).setBackgroundResource(type == 1 ? R.drawable.view_member_ranking_midd_pre_bg : R.drawable.view_member_ranking_midd_normal_bg);
        }
        if (rankingTypeList.size() == 3) {
            rankingTypes.get(2).setBackgroundResource(type == 2 ? R.drawable.view_member_ranking_right_pre_bg : R.drawable.view_member_ranking_right_normal_bg);
        } else {
            rankingTypes.get(2).setBackgroundResource(type == 2 ? R.drawable.view_member_ranking_midd_pre_bg : R.drawable.view_member_ranking_midd_normal_bg);
        }
        rankingTypes.get(3).setBackgroundResource(type == 3 ? R.drawable.view_member_ranking_right_pre_bg : R.drawable.view_member_ranking_right_normal_bg);

        // The selected tab gets white text and the others grey, matching the "pre" and "normal"
        // backgrounds above.
        rankingTypes.get(0).setTextColor(Color.parseColor(type == 0 ? "#ffffff" : "#999999"));
        rankingTypes.get(1).setTextColor(Color.parseColor(type == 1 ? "#ffffff" : "#999999"));
        rankingTypes.get(2).setTextColor(Color.parseColor(type == 2 ? "#ffffff" : "#999999"));
        rankingTypes.get(3).setTextColor(Color.parseColor(type == 3 ? "#ffffff" : "#999999"));

        // A cache hit is shown at once. A miss requests page 1 with five entries for this rank
        // type and channel, and the answer arrives later through updateRankingInfo.
        if (rankingDataMap.containsKey("" + rankingType)) {
            showRankingInfo(rankingDataMap.get("" + rankingType));
        } else {
            Map<String, String> maps = AbsHashParams.getMap();
            maps.put("pageSize", "5");
            maps.put("pageIndex", "1");
            maps.put("type", rankingType + "");
            maps.put("channelid", sex + "");
            maps.put("oid", "0");
            // Another answer is still outstanding, so responses can no longer be tied to their
            // rank type until all pending ones arrive.
            if (pendingRankingRequests > 0) {
                rankingRequestsOverlap = true;
            }
            pendingRankingRequests++;
            // Only the newest requested type is kept. For example, requesting type 5 and then type
            // 7 leaves 7 here with two requests pending.
            requestedRankingType = rankingType;
            memberPresenter.getRankingList(maps);
        }
    }

    /**
     * Caches the list under the rank type of the request it answers and shows it when that tab is
     * still selected. While requests overlap, a response cannot be matched to its rank type, so it
     * is shown but not cached. Showing fills the five fixed
     * slots: slot 0 also shows cover, introduction and author, and slots 1 to 4 show title, class
     * and status only.
     */
    public void updateRankingInfo(List<ChoiceInfo> datas) {
        // While requests are pending, the answer is credited to the last requested type. An answer
        // that arrives with nothing pending is credited to the selected rankingType. Example:
        // request type 5, and the answer arrives with 1 pending, so it is cached under "5" and
        // shown if tab 5 is still selected.
        int type = pendingRankingRequests > 0 ? requestedRankingType : rankingType;
        if (pendingRankingRequests > 0) {
            pendingRankingRequests--;
        }
        // Example with overlap: type 5, then type 7 are requested before any answer, leaving 2
        // pending. Each of the two answers is shown in turn and neither is cached.
        if (!rankingRequestsOverlap) {
            rankingDataMap.put("" + type, datas);
        }
        boolean show = rankingRequestsOverlap || type == rankingType;
        // The overlap flag is cleared only after the last outstanding answer arrives, so later
        // single requests are cached again.
        if (pendingRankingRequests == 0) {
            rankingRequestsOverlap = false;
        }
        if (show) {
            showRankingInfo(datas);
        }
    }

    private void showRankingInfo(List<ChoiceInfo> datas) {
        // The list size decides which slots appear. With 3 entries, slots 0 to 2 are filled and
        // visible, and slots 3 and 4 are GONE. An empty list hides all five.
        if (datas.size() > 0) {
            ChoiceInfo choiceInfo = datas.get(0);
            rankingLayouts.get(0).setVisibility(View.VISIBLE);
            // Appends the cover path to a fixed image base and loads it with a placeholder and
            // corners rounded to 5dp.
            GlideUtils.load("https://res.novelhub.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(5f)), firstRankingImg);
            firstRankingIntro.setText(choiceInfo.getIntroduction());
            firstRankingAuthor.setText(choiceInfo.getAuthor());
            rankingTitles.get(0).setText(choiceInfo.getBooktitle());
            // The class label is hidden when the class is null or empty, so no blank badge is
            // shown.
            if (choiceInfo.getTclass() != null && !choiceInfo.getTclass().equals("")) {
                rankingClasss.get(0).setVisibility(View.VISIBLE);
                rankingClasss.get(0).setText(choiceInfo.getTclass());
            } else {
                rankingClasss.get(0).setVisibility(View.GONE);
            }
            // Only a state equal to "9" gets the 完结 label with the color_wj color and state2
            // shape. Any other value, null included, gets 连载 with color_lz and state1.
            if (choiceInfo.getState() != null && choiceInfo.getState().equals("9")) {
                rankingStatuss.get(0).setText("完结");
                rankingStatuss.get(0).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_wj));
                rankingStatuss.get(0).setBackgroundResource(R.drawable.shape_choice_detail_state2);
            } else {
                rankingStatuss.get(0).setText("连载");
                rankingStatuss.get(0).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_lz));
                rankingStatuss.get(0).setBackgroundResource(R.drawable.shape_choice_detail_state1);
            }
            // Stores id, or bid when id is null or empty, for the slot's click in onClick.
            if (choiceInfo.getId() != null && !choiceInfo.getId().equals("")) {
                rankingFirstId = choiceInfo.getId();
            } else {
                rankingFirstId = choiceInfo.getBid();
            }
        } else {
            rankingLayouts.get(0).setVisibility(View.GONE);
        }

        // Slot 1 repeats slot 0's class, status and id rules, but has no cover, introduction or
        // author.
        if (datas.size() > 1) {
            ChoiceInfo choiceInfo = datas.get(1);
            rankingLayouts.get(1).setVisibility(View.VISIBLE);
            rankingTitles.get(1).setText(choiceInfo.getBooktitle());
            if (choiceInfo.getTclass() != null && !choiceInfo.getTclass().equals("")) {
                rankingClasss.get(1).setVisibility(View.VISIBLE);
                rankingClasss.get(1).setText(choiceInfo.getTclass());
            } else {
                rankingClasss.get(1).setVisibility(View.GONE);
            }
            if (choiceInfo.getState() != null && choiceInfo.getState().equals("9")) {
                rankingStatuss.get(1).setText("完结");
                rankingStatuss.get(1).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_wj));
                rankingStatuss.get(1).setBackgroundResource(R.drawable.shape_choice_detail_state2);
            } else {
                rankingStatuss.get(1).setText("连载");
                rankingStatuss.get(1).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_lz));
                rankingStatuss.get(1).setBackgroundResource(R.drawable.shape_choice_detail_state1);
            }
            if (choiceInfo.getId() != null && !choiceInfo.getId().equals("")) {
                rankingSecondId = choiceInfo.getId();
            } else {
                rankingSecondId = choiceInfo.getBid();
            }
        } else {
            rankingLayouts.get(1).setVisibility(View.GONE);
        }

        // Slot 2 follows the same rules and appears only with at least three entries.
        if (datas.size() > 2) {
            ChoiceInfo choiceInfo = datas.get(2);
            rankingLayouts.get(2).setVisibility(View.VISIBLE);
            rankingTitles.get(2).setText(choiceInfo.getBooktitle());
            if (choiceInfo.getTclass() != null && !choiceInfo.getTclass().equals("")) {
                rankingClasss.get(2).setVisibility(View.VISIBLE);
                rankingClasss.get(2).setText(choiceInfo.getTclass());
            } else {
                rankingClasss.get(2).setVisibility(View.GONE);
            }
            if (choiceInfo.getState() != null && choiceInfo.getState().equals("9")) {
                rankingStatuss.get(2).setText("完结");
                rankingStatuss.get(2).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_wj));
                rankingStatuss.get(2).setBackgroundResource(R.drawable.shape_choice_detail_state2);
            } else {
                rankingStatuss.get(2).setText("连载");
                rankingStatuss.get(2).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_lz));
                rankingStatuss.get(2).setBackgroundResource(R.drawable.shape_choice_detail_state1);
            }
            if (choiceInfo.getId() != null && !choiceInfo.getId().equals("")) {
                rankingThirdId = choiceInfo.getId();
            } else {
                rankingThirdId = choiceInfo.getBid();
            }
        } else {
            rankingLayouts.get(2).setVisibility(View.GONE);
        }

        // Slot 3 appears only with at least four entries.
        if (datas.size() > 3) {
            ChoiceInfo choiceInfo = datas.get(3);
            rankingLayouts.get(3).setVisibility(View.VISIBLE);
            rankingTitles.get(3).setText(choiceInfo.getBooktitle());
            if (choiceInfo.getTclass() != null && !choiceInfo.getTclass().equals("")) {
                rankingClasss.get(3).setVisibility(View.VISIBLE);
                rankingClasss.get(3).setText(choiceInfo.getTclass());
            } else {
                rankingClasss.get(3).setVisibility(View.GONE);
            }
            if (choiceInfo.getState() != null && choiceInfo.getState().equals("9")) {
                rankingStatuss.get(3).setText("完结");
                rankingStatuss.get(3).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_wj));
                rankingStatuss.get(3).setBackgroundResource(R.drawable.shape_choice_detail_state2);
            } else {
                rankingStatuss.get(3).setText("连载");
                rankingStatuss.get(3).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_lz));
                rankingStatuss.get(3).setBackgroundResource(R.drawable.shape_choice_detail_state1);
            }
            if (choiceInfo.getId() != null && !choiceInfo.getId().equals("")) {
                rankingFourthId = choiceInfo.getId();
            } else {
                rankingFourthId = choiceInfo.getBid();
            }
        } else {
            rankingLayouts.get(3).setVisibility(View.GONE);
        }

        // Slot 4 appears only with five or more entries. Any entries past the fifth are ignored,
        // since there are only five slots.
        if (datas.size() > 4) {
            ChoiceInfo choiceInfo = datas.get(4);
            rankingLayouts.get(4).setVisibility(View.VISIBLE);
            rankingTitles.get(4).setText(choiceInfo.getBooktitle());
            if (choiceInfo.getTclass() != null && !choiceInfo.getTclass().equals("")) {
                rankingClasss.get(4).setVisibility(View.VISIBLE);
                rankingClasss.get(4).setText(choiceInfo.getTclass());
            } else {
                rankingClasss.get(4).setVisibility(View.GONE);
            }
            if (choiceInfo.getState() != null && choiceInfo.getState().equals("9")) {
                rankingStatuss.get(4).setText("完结");
                rankingStatuss.get(4).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_wj));
                rankingStatuss.get(4).setBackgroundResource(R.drawable.shape_choice_detail_state2);
            } else {
                rankingStatuss.get(4).setText("连载");
                rankingStatuss.get(4).setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.color_lz));
                rankingStatuss.get(4).setBackgroundResource(R.drawable.shape_choice_detail_state1);
            }
            if (choiceInfo.getId() != null && !choiceInfo.getId().equals("")) {
                rankingFifthId = choiceInfo.getId();
            } else {
                rankingFifthId = choiceInfo.getBid();
            }
        } else {
            rankingLayouts.get(4).setVisibility(View.GONE);
        }
    }

    /**
     * Handles carousel taps and image loading for the banners that initData passes in.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(BannerInfo bannerInfo, int postion, View imageView) {
            // A null banner is ignored. Type "0" treats the extend data as a book id and opens the
            // book detail screen.
            if (bannerInfo != null) {
                if ("0".equals(bannerInfo.getType())) {
                    jumpToBookDetail(bannerInfo.getExtendData());
                } else {
                    // Every other type opens the web page screen with the extend data as "url".
                    // Type "1" adds showNavigationBar, "2" sets the isPay action and "4" the game
                    // action; any other type sends only the url.
                    Intent intent = new Intent(context, WebH5Activity.class);
                    if ("1".equals(bannerInfo.getType())) {
                        intent.putExtra("showNavigationBar", true);
                    } else if ("2".equals(bannerInfo.getType())) {
                        intent.setAction("isPay");
                    } else if ("4".equals(bannerInfo.getType())) {
                        intent.setAction("game");
                    }
                    intent.putExtra("url", bannerInfo.getExtendData());
                    context.startActivity(intent);
                }
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // A path without "http" in it is treated as relative and prefixed with the fixed image
            // base. The default banner serves as both the placeholder and the error image.
            if (!imageURL.contains("http")) {
                imageURL = "https://res.novelhub.example/" + imageURL;
            }
            GlideUtils.load(imageURL, R.mipmap.yk_default_banner, R.mipmap.yk_default_banner, null, imageView);
        }
    };
}
