/*
 * Runs a seven-day sign-in screen. initData asks the presenter for the sign list, and each
 * presenter callback (showSignList, showSign, showResign, showSignVideo) stores or patches
 * signData and then calls updateView, which redraws the day grid, the progress bar, the hint line
 * and the main button. The main button signs today, plays a rewarded video for a doubled reward,
 * or opens a lottery web page, depending on today's status and the video flag. Tapping a missed
 * past day opens a make-up dialog. Both the make-up and the doubling go through showRewardAd, then
 * the location permission check, then playRewardAd. The ad's close callback reads isReSign,
 * executeIndex and reSignDate, so these must be set before the ad starts.
 */
package com.dorvezo.reader.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dorvezo.reader.R;
import com.dorvezo.reader.advert.AdRewardUtils;
import com.dorvezo.reader.advert.PlayRewardAdListener;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.SignViewInfoBean;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.SignContract;
import com.dorvezo.reader.ui.dialog.DialogStatus;
import com.dorvezo.reader.ui.dialog.IShowAdvert;
import com.dorvezo.reader.ui.dialog.ShowActivity;
import com.dorvezo.reader.ui.presenter.SignPresenter;
import com.dorvezo.reader.ui.view.StrokeTextView;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.dorvezo.reader.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** 签到页 */
public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View {

    /**
     * Underlined in configViews; a tap on it shows ruleLayout, and the rule close or confirm
     * buttons hide it again.
     */
    @BindView(R.id.leftTitle)
    TextView ruleText;

    @BindView(R.id.sign_activity_balance_text)
    TextView balanceText;

    @BindView(R.id.sign_activity_sign_btn_text)
    TextView signBtnText;

    @BindView(R.id.sign_activity_sign_btn)
    LinearLayout signBtn;

    @BindView(R.id.sign_activity_rule_reward_text)
    TextView ruleRewardText;

    @BindView(R.id.sign_activity_sign_sub_text)
    TextView signDesText;

    @BindView(R.id.sign_activity_rule_layout)
    RelativeLayout ruleLayout;

    /**
     * Video icon inside the main button; updateView shows it only while the doubled-reward video
     * is still available today.
     */
    @BindView(R.id.sign_activity_video_icon)
    ImageView signBtnImg;

    /**
     * Label over the progress bar naming the first day that carries an extra reward; updateView
     * moves it sideways through its right margin.
     */
    @BindView(R.id.sign_activity_info_lxyd_first)
    TextView xuqdText;

    @BindView(R.id.sign_activity_info_lxyd_point_first)
    View xuqdPoint;

    /**
     * Progress bar whose width updateView sets to a whole number of day columns (oneDayWith each).
     */
    @BindView(R.id.sign_activity_info_lxyd_line_progress)
    View xuqdProgress;

    @BindView(R.id.sign_activity_sign_days_text)
    TextView signDays;

    /**
     * One entry per day, filled in configViews from the seven bound view lists at the same
     * position, so entry i here draws entry i of punch_card_list in updateView; the loop there
     * assumes the server list has at most seven entries.
     */
    private final ArrayList<SignViewInfoBean> infoViewList = new ArrayList<>();
    private SignData signData;
    /**
     * Set by the ad's playEnd callback and read in close, so a reward request goes out only for a
     * video that played to the end.
     */
    private boolean isPlayEnd = false;
    /**
     * Decides in the ad close callback whether to call resign (true, set by signItemClick) or
     * signVideo (false, set by the main button and the success dialog).
     */
    private boolean isReSign = false;
    /**
     * Date of the missed day picked in signItemClick, sent as "date" with the resign request.
     */
    private String reSignDate;
    /**
     * Position of the missed day being made up; showResign replaces the list entry at this index
     * with the server response.
     */
    private int executeIndex;
    /**
     * Width in pixels of one day column, computed in configViews as (screen width − 62dp) / 7 and
     * truncated to an int.
     */
    private int oneDayWith = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);
    }

    @Override
    public void initData() {
        // The presenter must exist before getSignData, which calls mPresenter.signList.
        initPresenter(new SignPresenter(this));
        getSignData();
    }

    @Override
    public void configViews() {
        // Example: if the screen is 1080 px wide and 62dp converts to 186 px, then (1080 − 186) /
        // 7 = 127.7, which the int cast turns into 127.
        oneDayWith =
                (int)
                        ((PhoneInfoUtils.getInstance().getScreenWidth()
                                        - ScreenUtils.dpToPxInt(62))
                                / 7);
        // Column width for positioning the reward label, with a 78dp inset instead of 62dp; it is
        // used only for the label margin in updateView.
        onePointWith =
                (int)
                        ((PhoneInfoUtils.getInstance().getScreenWidth()
                                        - ScreenUtils.dpToPxInt(78))
                                / 7);
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Seven cells, one per bound view at the same index; the order of the @BindViews lists
        // below therefore decides which day each view shows.
        for (int i = 0; i < 7; i++) {
            final SignViewInfoBean item = new SignViewInfoBean();
            item.setItemBg(itemBgs.get(i));
            item.setItemMask(itemMaskBgs.get(i));
            item.setAmountText(amountTexts.get(i));
            item.setItemRedImg(itemRedIcons.get(i));
            item.setItemTopIcon(itemTopIcons.get(i));
            infoViewList.add(item);
        }

        // Loads a promotional popup (the argument "2" is passed through as given). When it is
        // ready, mShowDialog is raised so onKeyDown can close it with the back key. A dismissal
        // reported as IS_CLOSED drops the reference and the flag together.
        mShowActivity =
                new ShowActivity(
                        new IShowAdvert() {

                            @Override
                            public void showAdvertDialog(final Drawable drawable) {
                                mShowDialog = true;
                                mShowActivity.showDialog(drawable);
                            }

                            @Override
                            public void dialogDismiss(final DialogStatus isClosed) {
                                if (isClosed == DialogStatus.IS_CLOSED) {
                                    mShowActivity = null;
                                    mShowDialog = false;
                                }
                            }
                        },
                        mContext,
                        "2");
        mShowActivity.loadAdvert();
        // Endless pulse on the main button, scaling 0.98 → 1.02 → 0.98 over 1000 ms; a repeat
        // count of -1 is ValueAnimator.INFINITE. onStop cancels it and onResume restarts it.
        scaleXAnim = ObjectAnimator.ofFloat(signBtn, "scaleX", 0.98f, 1.02f, 0.98f);
        scaleYAnim = ObjectAnimator.ofFloat(signBtn, "scaleY", 0.98f, 1.02f, 0.98f);
        scaleXAnim.setDuration(1000);
        scaleYAnim.setDuration(1000);
        scaleXAnim.setRepeatCount(-1);
        scaleYAnim.setRepeatCount(-1);
        if (scaleXAnim != null) {
            scaleXAnim.start();
        }
        if (scaleYAnim != null) {
            scaleYAnim.start();
        }
    }

    /**
     * Shows the "+amount" income popup 500 ms after the call. isHeadSign shows an extra icon and
     * is true only from showSignVideo. The head icon flips on scaleX 1 → 0 → 1 over 800 ms and
     * plays twice (repeat count 1), so about 1600 ms. The popup then closes itself 2000 ms after
     * it appears.
     */
    private void showRewardIn(final int amount, final boolean isHeadSign) {
        // new Handler() binds to the calling thread's Looper, so this is meant to be called on the
        // main thread, as the presenter and dialog callbacks here do.
        new Handler()
                .postDelayed(
                        () -> {
                            final DialogPlus contentDialog;
                            final View contentView =
                                    ((LayoutInflater)
                                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                            .inflate(
                                                    R.layout.view_sign_pop_income_layout, null);
                            final ViewHolder contentHolder = new ViewHolder(contentView);
                            contentDialog =
                                    DialogPlus.newDialog(SignActivity.this)
                                            .setContentHolder(contentHolder)
                                            .setContentBackgroundResource(R.color.transparent)
                                            .setOverlayBackgroundResource(R.color.color_E5000000)
                                            .setOnCancelListener(
                                                    dialog -> {
                                                        // Cancelling the popup by tapping outside or
                                                        // pressing back stops the flip animation so it does
                                                        // not keep running on a detached view.
                                                        if (objectAnimator != null) {
                                                            objectAnimator.cancel();
                                                        }
                                                    })
                                            .setGravity(Gravity.CENTER)
                                            .create();
                            contentDialog.show();
                            final TextView amountTxt =
                                    contentView.findViewById(R.id.view_sign_income_amount);
                            amountTxt.setText("+" + amount);
                            final ImageView headSignIcon =
                                    contentView.findViewById(R.id.dorvezo_sign_income_fb_icon);
                            headSignIcon.setVisibility(isHeadSign ? View.VISIBLE : View.GONE);
                            final ImageView incomeHeadIcon =
                                    contentView.findViewById(R.id.dorvezo_sign_income_head_icon);
                            // objectAnimator is one field shared by every popup; a second popup
                            // opened within two seconds replaces the reference the first popup's
                            // cancel and timeout use.
                            objectAnimator =
                                    ObjectAnimator.ofFloat(incomeHeadIcon, "scaleX", 1f, 0f, 1f);
                            objectAnimator.setDuration(800);
                            objectAnimator.setRepeatCount(1);
                            if (objectAnimator != null) {
                                objectAnimator.start();
                            }
                            // Timer starts when the popup is shown, so the popup disappears about
                            // 2500 ms after showRewardIn was called.
                            contentView.postDelayed(
                                    () -> {
                                        if (objectAnimator != null) {
                                            objectAnimator.cancel();
                                        }
                                        contentDialog.dismiss();
                                    },
                                    2000);
                        },
                        500);
    }

    @Override
    public void bindEvent() {}

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the pulse that onStop cancelled. The balance is fetched again on every resume,
        // so it also updates after returning from other screens.
        if (scaleXAnim != null && !scaleXAnim.isRunning()) {
            scaleXAnim.start();
        }
        if (scaleYAnim != null && !scaleYAnim.isRunning()) {
            scaleYAnim.start();
        }
        mPresenter.getUserInfo(AbsHashParams.getMap());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // For request 19, a RESULT_OK reloads the sign list; any other result returns RESULT_OK to
        // the caller and closes this screen. For the promo dialog request, the popup is closed and
        // released.
        switch (requestCode) {
            case 19:
                if (resultCode == RESULT_OK) {
                    getSignData();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case Constant.DIALOG_REQUEST_ID:
                if (mShowActivity != null) {
                    mShowActivity.closeDialog();
                    mShowActivity = null;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Stops the endless pulse while the screen is not visible.
        if (scaleXAnim != null) {
            scaleXAnim.cancel();
        }
        if (scaleYAnim != null) {
            scaleYAnim.cancel();
        }
        super.onStop();
    }

    /**
     * Returns the 1-based day of the first entry that has an append (extra) reward, or 7 when
     * there is no data or no such entry. Example: with the first extra reward at index 2 it
     * returns 3. A first extra reward at index 6 also yields 7, so callers treat 7 as "no
     * mid-cycle reward to highlight".
     */
    private int firstRewardIndex() {
        if (signData == null || signData.getPunch_card_list() == null) {
            return 7;
        }
        for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
            if (signData.getPunch_card_list().get(i).getRewardsInfo().getAppend() != null) {
                return i + 1;
            }
        }
        return 7;
    }

    /**
     * Redraws everything from signData. It needs a non-null signData whose list contains an entry
     * with is_today == 1, because todayIndex from todaySignIndex is used directly as a list index
     * below.
     */
    public void updateView() {
        mPresenter.getUserInfo(AbsHashParams.getMap());
        // Hands the current signData to SignUtils before the redraw.
        SignUtils.setSignData(signData);
        todayIndex = todaySignIndex();
        signDays.setText("" + signData.getDay_count());
        ruleRewardText.setText(signData.getSignTip());
        // Hint priority: missed days first, then cycle completion, then the streak target.
        // isMissedSign returns a count, not a boolean.
        if (isMissedSign(todayIndex) != 0) {
            signDesText.setText("有" + isMissedSign(todayIndex) + "天漏签，补签后有机会拿到全额奖励哦~");
        } else {
            // 判断是否签完
            if (todayIndex == signData.getCycle_days() - 1) {
                signDesText.setText("恭喜您完成签到任务~");
            } else {
                if (firstRewardIndex() != 7) {
                    // The span covers characters 2 to 4, after the two-character prefix "连续". With
                    // firstRewardIndex 3 the text is "连续3/7天…" and "3/7" is coloured; this relies
                    // on the day being a single digit, which 1–6 always are here.
                    SpannableStringBuilder spannableStringBuilder =
                            new SpannableStringBuilder(
                                    "连续" + firstRewardIndex() + "/7天签到即可获得额外书币奖励~");
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#F95043")),
                            2,
                            5,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    signDesText.setText(spannableStringBuilder);
                } else {
                    SpannableStringBuilder spannableStringBuilder =
                            new SpannableStringBuilder("连续7天签到即可获得额外书币奖励~");
                    // Only the single "7" after the two-character prefix is coloured.
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#F95043")),
                            2,
                            3,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    signDesText.setText(spannableStringBuilder);
                }
            }
        }
        // Three button states: today unsigned offers signing; signed with the video unused offers
        // the doubled reward; signed with the video used offers the lottery. In the middle state
        // the background is left as set before.
        if (signData.getPunch_card_list().get(todayIndex).getStatus() == 0) {
            signBtn.setBackgroundResource(R.mipmap.dorvezo_sign_icon_button_red);
            signBtnImg.setVisibility(View.GONE);
            signBtnText.setText("领书券");
        } else {
            if (!signData.getIncentiveVideo().isActivedToday()) {
                signBtnImg.setVisibility(View.VISIBLE);
                signBtnText.setText("领取翻倍奖励");
            } else {
                signBtn.setBackgroundResource(R.mipmap.dorvezo_sign_icon_button_red);
                signBtnImg.setVisibility(View.GONE);
                signBtnText.setText("幸运大抽奖 100%中奖");
            }
        }

        // The label's right margin counts the columns to the right of the reward day plus a 24dp
        // inset. Example: reward day 3 gives onePointWith × 4 + 24dp.
        if (firstRewardIndex() != 7) {
            xuqdText.setVisibility(View.VISIBLE);
            xuqdText.setText(firstRewardIndex() + "天连签奖励");
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) xuqdText.getLayoutParams();
            layoutParams.setMargins(
                    0,
                    0,
                    (int) (onePointWith * (7 - firstRewardIndex()) + ScreenUtils.dpToPxInt(24)),
                    0);
            xuqdText.setLayoutParams(layoutParams);
            xuqdPoint.setVisibility(View.VISIBLE);
        } else {
            xuqdText.setVisibility(View.GONE);
            xuqdPoint.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) xuqdProgress.getLayoutParams();
        // Before today's sign-in the bar covers the todayIndex earlier days; after it, todayIndex
        // + 1. The reward point hides once the bar reaches its day. Example: todayIndex 2, signed
        // → 3 columns, and the point hides when the reward day is 3.
        if (signData != null
                && signData.getPunch_card_list().get(todayIndex).getStatus() == 0) {
            // 没签到
            layoutParams.width = (int) (oneDayWith * todayIndex);
            if (xuqdPoint.getVisibility() == View.VISIBLE
                    && firstRewardIndex() == todayIndex) {
                xuqdPoint.setVisibility(View.GONE);
            }
        } else {
            layoutParams.width = (int) (oneDayWith * (todayIndex + 1));
            if (xuqdPoint.getVisibility() == View.VISIBLE
                    && firstRewardIndex() == (todayIndex + 1)) {
                xuqdPoint.setVisibility(View.GONE);
            }
        }
        xuqdProgress.setLayoutParams(layoutParams);
        // Per-day cells. The red icon depends on whether the day has an extra reward, and the
        // seventh cell uses a larger icon. Without an extra reward, the seventh icon keeps
        // whatever image it had.
        if (signData.getPunch_card_list() != null) {
            for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
                final SignInfo curSignInfo = signData.getPunch_card_list().get(i);
                final SignViewInfoBean infoBean = infoViewList.get(i);
                if (curSignInfo.getRewardsInfo().getAppend() != null) {
                    // 有额外奖品
                    if (i != 6) {
                        infoBean.getItemRedImg()
                                .setImageResource(R.mipmap.dorvezo_sign_icon_hb_dubble);
                    } else {
                        infoBean.getItemRedImg().setImageResource(R.mipmap.dorvezo_sign_icon_hb_big);
                    }
                    infoBean.getItemBg().setBackgroundResource(R.drawable.shape_rect_sign_item_gift_bg);
                } else {
                    // 无额外奖品
                    if (i != 6) {
                        infoBean.getItemRedImg()
                                .setImageResource(R.mipmap.dorvezo_sign_icon_hb_single);
                    }
                    infoBean.getItemBg().setBackgroundResource(R.drawable.shape_rect_sign_item_normal_bg);
                }
                // Past days always show the mask and the top badge: a missed day gets the make-up
                // badge and "未签到"; a signed day shows the reward it earned.
                if (i < todayIndex) {
                    // 之前的
                    infoBean.getItemMask().setVisibility(View.VISIBLE);
                    infoBean.getItemTopIcon().setVisibility(View.VISIBLE);
                    if ((curSignInfo).getStatus() == 0) {
                        // 漏签
                        infoBean.getItemTopIcon().setImageResource(R.mipmap.dorvezo_sign_icon_djlq);
                        infoBean.getAmountText().setText("未签到");
                    } else {
                        // 已签到
                        if (curSignInfo.getRewardsInfo().getAppend() != null) {
                            // Total earned is append + common. For example, 20 + 10 shows "+30".
                            infoBean.getAmountText()
                                    .setText(
                                            "+"
                                                    + (curSignInfo
                                                    .getRewardsInfo()
                                                    .getAppend()
                                                    .getReward_amount()
                                                    + curSignInfo
                                                    .getRewardsInfo()
                                                    .getCommon()
                                                    .getReward_amount()));
                        } else {
                            infoBean.getAmountText()
                                    .setText(
                                            "+"
                                                    + curSignInfo
                                                    .getRewardsInfo()
                                                    .getCommon()
                                                    .getReward_amount());
                        }
                        infoBean.getItemTopIcon().setImageResource(R.mipmap.dorvezo_sign_icon_yq);
                    }
                } else {
                    // 今天及之后的
                    if (curSignInfo.getStatus() == 1) {
                        // 已签到
                        infoBean.getItemTopIcon().setImageResource(R.mipmap.dorvezo_sign_icon_yq);
                        infoBean.getItemMask().setVisibility(View.VISIBLE);
                        infoBean.getItemTopIcon().setVisibility(View.VISIBLE);
                        if (curSignInfo.getRewardsInfo().getAppend() != null) {
                            infoBean.getAmountText()
                                    .setText(
                                            "+"
                                                    + (curSignInfo
                                                    .getRewardsInfo()
                                                    .getAppend()
                                                    .getReward_amount()
                                                    + curSignInfo
                                                    .getRewardsInfo()
                                                    .getCommon()
                                                    .getReward_amount()));
                        } else {
                            infoBean.getAmountText()
                                    .setText(
                                            "+"
                                                    + curSignInfo
                                                    .getRewardsInfo()
                                                    .getCommon()
                                                    .getReward_amount());
                        }
                    } else {
                        // 还未签到
                        infoBean.getItemMask().setVisibility(View.GONE);
                        infoBean.getItemTopIcon().setVisibility(View.GONE);
                        if (curSignInfo.getRewardsInfo().getAppend() != null) {
                            infoBean.getAmountText().setText("超额奖励");
                        } else {
                            infoBean.getAmountText().setText("领书券");
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts entries with status 0 strictly before todayIndex. It returns 0 when there is no data
     * or todayIndex is 0 or less, because the loop does not run.
     */
    private int isMissedSign(final int todayIndex) {
        int result = 0;
        if (signData == null || signData.getPunch_card_list() == null) {
            return result;
        }
        for (int i = 0; i < todayIndex; i++) {
            if (signData.getPunch_card_list().get(i).getStatus() == 0) {
                result++;
            }
        }
        return result;
    }

    /**
     * Position of the first entry flagged is_today == 1, or -1 when there is no data or no flagged
     * entry.
     */
    private int todaySignIndex() {
        int result = -1;
        if (signData == null || signData.getPunch_card_list() == null) {
            return result;
        }
        for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
            if (signData.getPunch_card_list().get(i).getIs_today() == 1) {
                return i;
            }
        }
        return result;
    }

    /**
     * Fixed amount shown in the make-up dialog; it is not computed from signData.
     */
    private int allSignAmount() {
        return 369;
    }

    /**
     * Shown after a sign-in with the earned amount and the server's doubled figure. Both video
     * buttons clear isReSign and start the ad path, so a finished ad calls signVideo. The close
     * controls and a cancel (back or outside tap) go straight to the income popup instead.
     */
    public void showSignSuccessDialog(final int amount, final int doubledAmount) {
        final DialogPlus contentDialog;
        final View contentView =
                ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.view_sign_pop_success_layout, null);
        final ViewHolder contentHolder = new ViewHolder(contentView);
        contentDialog =
                DialogPlus.newDialog(this)
                        .setContentHolder(contentHolder)
                        .setContentBackgroundResource(R.color.transparent)
                        .setOverlayBackgroundResource(R.color.color_E5000000)
                        .setOnCancelListener(dialog -> showRewardIn(amount, false))
                        .setGravity(Gravity.CENTER)
                        .create();
        contentDialog.show();
        final TextView amountTxt = contentView.findViewById(R.id.view_sign_success_amount);
        amountTxt.setText("" + amount);
        final TextView doubledAmountTxt =
                contentView.findViewById(R.id.view_sign_success_video_btn_doubled);
        doubledAmountTxt.setText("" + doubledAmount);
        final StrokeTextView strokeTextView =
                contentView.findViewById(R.id.view_sign_success_video_btn_text);
        final LinearLayout linearLayout =
                contentView.findViewById(R.id.view_sign_success_video_btn);
        linearLayout.setOnClickListener(
                view -> {
                    isReSign = false;
                    showRewardAd();
                    contentDialog.dismiss();
                });
        strokeTextView.setOnClickListener(
                view -> {
                    isReSign = false;
                    showRewardAd();
                    contentDialog.dismiss();
                });
        final RelativeLayout closeView =
                contentView.findViewById(R.id.view_sign_success_close_layout);
        closeView.setOnClickListener(
                view -> {
                    contentDialog.dismiss();
                    showRewardIn(amount, false);
                });
        final ImageView closeImageView = contentView.findViewById(R.id.view_sign_success_close);
        closeImageView.setOnClickListener(
                view -> {
                    contentDialog.dismiss();
                    showRewardIn(amount, false);
                });
    }

    /**
     * Plays one rewarded ad. Only the close callback after a completed playEnd sends a request:
     * resign with the missed date and cycle_id when isReSign, otherwise signVideo with
     * BusinessType 2. isPlayEnd is reset on both entry and close, so one ad never counts twice.
     */
    private void playRewardAd() {
        isPlayEnd = false;
        new AdRewardUtils(
                        mContext,
                        new PlayRewardAdListener() {

                            @Override
                            public void error() {}

                            @Override
                            public void playEnd() {
                                isPlayEnd = true;
                            }

                            @Override
                            public void close() {
                                if (isPlayEnd) {
                                    final Map<String, String> map = AbsHashParams.getMap();
                                    if (isReSign) {
                                        map.put("date", reSignDate);
                                        // signData must still be loaded here; the cycle id ties
                                        // the make-up to the cycle shown on screen.
                                        map.put("cycle_id", signData.getCycle_id() + "");
                                        mPresenter.resign(map);
                                    } else {
                                        map.put("BusinessType", "2");
                                        mPresenter.signVideo(map);
                                    }
                                }
                                isPlayEnd = false;
                            }

                            @Override
                            public void callBack() {}
                        },
                        0)
                .show();
    }

    /**
     * After a 100 ms delay, plays the ad directly if coarse location is already granted. Otherwise
     * it asks for it, and getSucceed plays the ad once the grant arrives.
     */
    private void showRewardAd() {
        new Handler()
                .postDelayed(
                        () -> {
                            if (!AndPermission.hasPermission(
                                    mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                applyLocationPermission();
                            } else {
                                playRewardAd();
                            }
                        },
                        100);
    }

    private void applyLocationPermission() {
        AndPermission.with(SignActivity.this)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale(
                        (requestCode, rationale) ->
                                AndPermission.rationaleDialog(mContext, rationale).show())
                .send();
    }

    /**
     * Forwarding the result to AndPermission is what dispatches it to the annotated handlers;
     * without this call getSucceed would never run.
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.onRequestPermissionsResult(
                SignActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Plays the ad that the permission request interrupted. isReSign still holds the value set
     * before the request, so the close callback picks the same request type.
     */
    @PermissionYes(100)
    private void getSucceed(final List<String> grantedPermissions) {
        playRewardAd();
    }

    @PermissionNo(100)
    private void getDefeated(final List<String> deniedPermissions) {
        // A denial ends here, so the ad starts only after the permission is granted.
    }

    /**
     * Make-up dialog opened by signItemClick after it has set isReSign, executeIndex and
     * reSignDate. The video buttons start the ad path with that state; the close controls only
     * dismiss.
     */
    public void showReissueDialog() {
        final DialogPlus contentDialog;
        final View contentView =
                ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.view_sign_pop_reissue_layout, null);
        final ViewHolder contentHolder = new ViewHolder(contentView);
        contentDialog =
                DialogPlus.newDialog(this)
                        .setContentHolder(contentHolder)
                        .setContentBackgroundResource(R.color.transparent)
                        .setOverlayBackgroundResource(R.color.color_E5000000)
                        .setGravity(Gravity.CENTER)
                        .create();
        contentDialog.show();
        final TextView amountTxt = contentView.findViewById(R.id.view_sign_reissue_amount_text);
        amountTxt.setText(allSignAmount() + "书币");
        final TextView subTxt = contentView.findViewById(R.id.view_sign_reissue_sub_text);
        subTxt.setText("你离大奖只差一个补签机会");
        final LinearLayout linearLayout =
                contentView.findViewById(R.id.view_sign_reissue_video_btn);
        linearLayout.setOnClickListener(
                view -> {
                    showRewardAd();
                    contentDialog.dismiss();
                });
        final TextView btnTxt = contentView.findViewById(R.id.view_sign_reissue_video_btn_text);
        btnTxt.setOnClickListener(
                view -> {
                    showRewardAd();
                    contentDialog.dismiss();
                });
        final RelativeLayout closeView =
                contentView.findViewById(R.id.view_sign_reissue_close_layout);
        closeView.setOnClickListener(view -> contentDialog.dismiss());
        final ImageView closeImageView = contentView.findViewById(R.id.view_sign_reissue_close);
        closeImageView.setOnClickListener(view -> contentDialog.dismiss());
    }

    /**
     * Requests the list for the "sign" page; the result comes back through showSignList.
     */
    public void getSignData() {
        final Map<String, String> map = AbsHashParams.getMap();
        map.put("page", "sign");
        mPresenter.signList(map);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * A null result is ignored and the old signData stays. Otherwise the list is stored, the
     * screen redrawn, and "Sign_Refresh" posted on EventBus for subscribers elsewhere.
     */
    @Override
    public void showSignList(final SignData data) {
        if (data != null) {
            signData = data;
            updateView();
            EventBus.getDefault().post(new MessageEvent("Sign_Refresh"));
        }
    }

    /**
     * The success dialog shows common plus append when an extra reward exists (e.g. 10 + 20 = 30),
     * with getTimes as the doubled figure. The dialog appears even if signData is null. After
     * that, the list is patched locally instead of reloaded.
     */
    @Override
    public void showSign(final SignInfo data) {
        if (data != null) {
            if (data.getRewardsInfo().getAppend() != null) {
                // 领取一个附加的
                showSignSuccessDialog(
                        data.getRewardsInfo().getCommon().getReward_amount()
                                + data.getRewardsInfo().getAppend().getReward_amount(),
                        data.getTimes());
            } else {
                // 领取一个普通的
                showSignSuccessDialog(data.getRewardsInfo().getCommon().getReward_amount(), data.getTimes());
            }
            if (signData == null) {
                return;
            }
            // 用今日签到结果更新签到列表
            final ArrayList<SignInfo> list = new ArrayList<>();
            for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
                if (i == todayIndex) {
                    list.add(data);
                } else {
                    list.add(signData.getPunch_card_list().get(i));
                }
            }
            signData.setPunch_card_list(list);
            // Day count is bumped locally to match the new sign-in without another list request.
            signData.setDay_count(signData.getDay_count() + 1);
            updateView();
            EventBus.getDefault().post(new MessageEvent("Sign_Refresh"));
        }
    }

    /**
     * Replaces the entry at executeIndex, the missed day chosen in signItemClick, with the server
     * response. It shows the earned total in the income popup and bumps the day count. Nothing
     * happens when the response or signData is null.
     */
    @Override
    public void showResign(final SignInfo data) {
        if (data != null && signData != null) {
            // 更新签到列表数据
            final ArrayList<SignInfo> list = new ArrayList<>();
            for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
                if (i == executeIndex) {
                    list.add(data);
                } else {
                    list.add(signData.getPunch_card_list().get(i));
                }
            }
            signData.setPunch_card_list(list);
            if (data.getRewardsInfo().getAppend() != null) {
                showRewardIn(
                        data.getRewardsInfo().getAppend().getReward_amount()
                                + data.getRewardsInfo().getCommon().getReward_amount(),
                        false);
            } else {
                showRewardIn(data.getRewardsInfo().getCommon().getReward_amount(), false);
            }
            signData.setDay_count(signData.getDay_count() + 1);
            updateView();
            EventBus.getDefault().post(new MessageEvent("Sign_Refresh"));
        }
    }

    /**
     * data is the doubled reward as a decimal string. An empty string skips the popup, and a
     * non-numeric one makes Integer.parseInt throw NumberFormatException. Marking the video used
     * today switches the main button to the lottery state on the redraw.
     */
    @Override
    public void showSignVideo(final String data) {
        if (!TextUtils.isEmpty(data)) {
            showRewardIn(Integer.parseInt(data), true);
        }
        signData.getIncentiveVideo().setActivedToday(true);
        updateView();
    }

    /**
     * Balance comes from the user's extcredits2 value; a null response leaves the old text.
     */
    @Override
    public void showUserInfo(final UserInfo data) {
        if (data != null) {
            balanceText.setText("" + data.getData().getExtcredits2());
        }
    }

    /**
     * When the promo popup is showing, the back key closes it and is consumed, so the screen stays
     * open; otherwise normal handling continues.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mShowActivity != null && mShowDialog) {
            mShowActivity.closeDialog();
            mShowActivity = null;
            mShowDialog = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every way out of this screen returns RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * ButterKnife routes each listed id to this one handler; the seven pass_mask ids are the day
     * cells' masks.
     */
    @OnClick({
        R.id.ivBack,
        R.id.leftTitle,
        R.id.sign_activity_rule_close,
        R.id.sign_activity_rule_btn,
        R.id.sign_activity_sign_btn,
        R.id.sign_activity_dzp,
        R.id.sign_activity_sign_info_pass_mask_one,
        R.id.sign_activity_sign_info_pass_mask_two,
        R.id.sign_activity_sign_info_pass_mask_three,
        R.id.sign_activity_sign_info_pass_mask_four,
        R.id.sign_activity_sign_info_pass_mask_five,
        R.id.sign_activity_sign_info_pass_mask_six,
        R.id.sign_activity_sign_info_pass_mask_seven
    })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.leftTitle:
                ruleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sign_activity_rule_close:
            case R.id.sign_activity_rule_btn:
                ruleLayout.setVisibility(View.GONE);
                break;
            // Same three states as the button text in updateView: sign today, play the doubling
            // video (clearing isReSign first), or open the lottery page.
            case R.id.sign_activity_sign_btn:
                if (signData == null) {
                    return;
                }
                if (signData.getPunch_card_list().get(todayIndex).getStatus() == 0) {
                    // 未签到
                    final Map<String, String> map = AbsHashParams.getMap();
                    map.put("cycle_id", signData.getCycle_id() + "");
                    mPresenter.sign(map);
                } else if (!signData.getIncentiveVideo().isActivedToday()) {
                    // 已签到
                    isReSign = false;
                    showRewardAd();
                } else {
                    final Intent lotteryIntent = new Intent(mContext, WebH5Activity.class);
                    lotteryIntent.putExtra("showNavigationBar", false);
                    lotteryIntent.putExtra("url", "https://operate.example/app/lottery");
                    startActivity(lotteryIntent);
                }
                break;
            case R.id.sign_activity_dzp:
                final Intent lotteryIntent = new Intent(mContext, WebH5Activity.class);
                lotteryIntent.putExtra("showNavigationBar", false);
                lotteryIntent.putExtra("url", "https://operate.example/app/lottery");
                startActivity(lotteryIntent);
                break;
            // Each day mask passes its fixed position; signItemClick ignores any cell that is not
            // a missed past day.
            case R.id.sign_activity_sign_info_pass_mask_one:
                if (signData != null) {
                    signItemClick(0, signData.getPunch_card_list().get(0));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_two:
                if (signData != null) {
                    signItemClick(1, signData.getPunch_card_list().get(1));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_three:
                if (signData != null) {
                    signItemClick(2, signData.getPunch_card_list().get(2));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_four:
                if (signData != null) {
                    signItemClick(3, signData.getPunch_card_list().get(3));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_five:
                if (signData != null) {
                    signItemClick(4, signData.getPunch_card_list().get(4));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_six:
                if (signData != null) {
                    signItemClick(5, signData.getPunch_card_list().get(5));
                }
                break;
            case R.id.sign_activity_sign_info_pass_mask_seven:
                if (signData != null) {
                    signItemClick(6, signData.getPunch_card_list().get(6));
                }
                break;
        }
    }

    /**
     * Only a day before today with status 0 can be made up. The index and date are kept in fields
     * for showResign and the ad close callback, which run later.
     */
    private void signItemClick(final int index, final SignInfo curSignInfo) {
        if (curSignInfo.getStatus() == 0 && index < todayIndex) {
            // 漏签，可补签
            isReSign = true;
            executeIndex = index;
            reSignDate = curSignInfo.getDate();
            showReissueDialog();
        }
    }

    /**
     * Pulse animators for the main button, created in configViews and started or stopped with the
     * screen lifecycle.
     */
    private ObjectAnimator scaleXAnim;
    private ObjectAnimator scaleYAnim;
    /**
     * Promo popup controller; null once its dialog has been closed, by the dialog itself,
     * onActivityResult or the back key.
     */
    private ShowActivity mShowActivity;
    /**
     * True while the promo dialog is on screen; onKeyDown checks it before closing that dialog.
     */
    private boolean mShowDialog;
    /**
     * Set by each updateView from todaySignIndex and read by showSign, the main button and
     * signItemClick; those reads assume updateView has already run.
     */
    private int todayIndex;
    /**
     * Label column width, (screen width − 78dp) / 7, set in configViews.
     */
    private int onePointWith = 0;
    /**
     * Flip animation of the current income popup, shared across popups and cancelled on dismiss or
     * timeout.
     */
    private ObjectAnimator objectAnimator = null;

    /**
     * Each list is ordered day one to day seven; configViews pairs the five lists by position, so
     * the order must match across all of them.
     */
    @BindViews({
        R.id.sign_activity_sign_info_icon_day_one,
        R.id.sign_activity_sign_info_icon_day_two,
        R.id.sign_activity_sign_info_icon_day_three,
        R.id.sign_activity_sign_info_icon_day_four,
        R.id.sign_activity_sign_info_icon_day_five,
        R.id.sign_activity_sign_info_icon_day_six,
        R.id.sign_activity_sign_info_icon_day_seven
    })
    List<ImageView> itemRedIcons;

    @BindViews({
        R.id.sign_activity_sign_info_icon_pass_one,
        R.id.sign_activity_sign_info_icon_pass_two,
        R.id.sign_activity_sign_info_icon_pass_three,
        R.id.sign_activity_sign_info_icon_pass_four,
        R.id.sign_activity_sign_info_icon_pass_five,
        R.id.sign_activity_sign_info_icon_pass_six,
        R.id.sign_activity_sign_info_icon_pass_seven
    })
    List<ImageView> itemTopIcons;

    @BindViews({
        R.id.sign_activity_sign_info_amount_day_one,
        R.id.sign_activity_sign_info_amount_day_two,
        R.id.sign_activity_sign_info_amount_day_three,
        R.id.sign_activity_sign_info_amount_day_four,
        R.id.sign_activity_sign_info_amount_day_five,
        R.id.sign_activity_sign_info_amount_day_six,
        R.id.sign_activity_sign_info_amount_day_seven
    })
    List<TextView> amountTexts;

    @BindViews({
        R.id.sign_activity_sign_info_bg_one,
        R.id.sign_activity_sign_info_bg_two,
        R.id.sign_activity_sign_info_bg_three,
        R.id.sign_activity_sign_info_bg_four,
        R.id.sign_activity_sign_info_bg_five,
        R.id.sign_activity_sign_info_bg_six,
        R.id.sign_activity_sign_info_bg_seven
    })
    List<View> itemBgs;

    /**
     * These masks are both the visual overlay for signed or missed days and the click targets
     * routed through onViewClicked.
     */
    @BindViews({
        R.id.sign_activity_sign_info_pass_mask_one,
        R.id.sign_activity_sign_info_pass_mask_two,
        R.id.sign_activity_sign_info_pass_mask_three,
        R.id.sign_activity_sign_info_pass_mask_four,
        R.id.sign_activity_sign_info_pass_mask_five,
        R.id.sign_activity_sign_info_pass_mask_six,
        R.id.sign_activity_sign_info_pass_mask_seven
    })
    List<View> itemMaskBgs;
}
