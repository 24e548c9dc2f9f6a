/*
 * A reader paywall panel that decides whether the user must log in, top up, or can buy the current
 * chapter, labels its main button to match, and routes taps to the matching action on the
 * ReadActivity singleton. setSubscribeView must run first: it picks the state from a preference
 * flag and from the user's balances against the chapter price, fills in the balance texts, and
 * applies the reading theme. onTouchEvent hit-tests presses against rectangles worked out from
 * screen size and fixed dp offsets, not from the children's laid-out positions. A recharge-success
 * EventBus message triggers a chapter purchase using the current auto-subscribe flag.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.SpecialInfo;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeView extends RelativeLayout {

    private View leftLine, rightLine;
    private TextView tvBuyTips;
    private TextView subscribeText;//订阅
    private TextView autoText;//自动订阅
    private TextView tvZaldaviaMoney;//账户币
    private TextView tvGiveMoney;//返币

    /**
     * Kept from init and used later to inflate nothing else but to convert dp offsets and to build
     * the recharge dialog and intent.
     */
    private Context context;

    /**
     * Physical screen size, read once in init; isTouchPointInView measures the button rectangles
     * up from the bottom of these values.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Button states chosen by setSubscribeView and dispatched on in onTouchEvent: 1 opens login, 2
     * opens recharge, 3 buys the chapter or the special-offer book.
     */
    private final static int SUBSCRIBE_TYPE_1 = 1;//登录
    private final static int SUBSCRIBE_TYPE_2 = 2;//充值
    private final static int SUBSCRIBE_TYPE_3 = 3;//订阅
    /**
     * Starts as the buy state, so a tap before setSubscribeView has run goes to subscribe() or
     * buySpecialOfferBook().
     */
    private int subscribeType = SUBSCRIBE_TYPE_3;
    private int mTheme;

    /**
     * Set when a press starts on the buy button or the auto-subscribe row, so the release is only
     * acted on for a press that began on that same control.
     */
    private boolean isTouchSubscribe = false;
    private boolean isTouchAutoSubscribe = false;

    /**
     * Starts true in init and flips on each press-down on the auto-subscribe row; passed to
     * buyChapter both on a button tap and on the recharge-success event.
     */
    private boolean isSubscribe;//是否自动订阅
    /**
     * Only ever set to true in setSubscribeView; nothing in this class sets it back, so once a
     * special-offer book is seen, the buy state always calls buySpecialOfferBook.
     */
    private boolean isSpecial;
    /**
     * Held after rechargePopView builds it so closeReadRechargeView can find and dismiss its
     * dialog.
     */
    private ReadRechargeView readRechargeView;

    /**
     * These label and value fields are coloured by setTheme; moneyValue and giveMoneyValue share
     * view ids with tvZaldaviaMoney and tvGiveMoney.
     */
    private TextView moneyText;//账户币
    private TextView moneyValue;//账户币值
    private TextView moneyInfoText;//赠币
    private TextView giveMoneyValue;//赠币值
    private TextView moneyTicketText;//可兑换币

    public SubscribeView(Context context) {
        super(context);
        init(context);
    }

    public SubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * EventBus POSTING mode runs this on whatever thread posted the message. Only the exact text
     * "RechargeSuccessAndSubscribe" triggers a purchase, and only while a ReadActivity instance
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RechargeSuccessAndSubscribe")) {
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().buyChapter(isSubscribe);
            }
        }
    }

    /**
     * Shared by all three constructors: inflates the layout into this view, caches child views and
     * screen size, and registers on the default EventBus.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_reader_subscribe, this);
        tvZaldaviaMoney = findViewById(R.id.tvZaldaviaMoney);
        tvGiveMoney = findViewById(R.id.tvGiveMoney);
        subscribeText = findViewById(R.id.tvSubscribe);
        autoText = findViewById(R.id.tvAutoSubscribe);
        tvBuyTips = findViewById(R.id.tvBuyTips);
        leftLine = findViewById(R.id.leftLine);
        rightLine = findViewById(R.id.rightLine);

        moneyText = findViewById(R.id.txMoney);
        // Same view id as tvZaldaviaMoney, so both fields hold one TextView. Text set through
        // moneyValue is what rechargePopView later reads through tvZaldaviaMoney.
        moneyValue = findViewById(R.id.tvZaldaviaMoney);
        moneyInfoText = findViewById(R.id.txMoney2);
        giveMoneyValue = findViewById(R.id.tvGiveMoney);
        moneyTicketText = findViewById(R.id.txMoney3);

        // Captured once, so a later rotation or resize is not reflected in the hit-test
        // rectangles.
        mScreenHeight = PhoneInfoUtils.getInstance().getScreenHeight();
        mScreenWidth = PhoneInfoUtils.getInstance().getScreenWidth();
        // Registration here is what lets onMessageEventPostThread receive messages; rechargeView
        // registers again only if this registration has been removed.
        EventBus.getDefault().register(this);
        isSubscribe = true;
    }

    /**
     * Must be called before touches are meaningful, and again whenever the balance, chapter or
     * theme changes, since it is the only place that sets the button state, the balance texts and
     * the auto-subscribe look together. isShowPayDialog only matters in the recharge state, where
     * it schedules the bottom recharge dialog.
     */
    public void setSubscribeView(Chapters chapterItem, boolean isShowPayDialog) {
        String chapterMoney = "0";
        String extcredits2 = "0";
        // When this preference is false the user is treated as not logged in and sent to the login
        // state, leaving the shown balances at "0".
        boolean isGuideActivity = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
        if (!isGuideActivity) {
            subscribeType = SUBSCRIBE_TYPE_1;
        } else {
            // With no user data available the buy state is chosen anyway and both balances show
            // "0"; any purchase decision is then left to buyChapter.
            if (null != ReadActivity.getInstance() && null != ReadActivity.getInstance().getUserInfo() && null != ReadActivity.getInstance().getUserInfo().getData()) {
                chapterMoney = ReadActivity.getInstance().getUserInfo().getData().getVipMoney();
                extcredits2 = ReadActivity.getInstance().getUserInfo().getData().getExtcredits2();
                // A null balance counts as 0; a non-numeric string makes Float.parseFloat throw,
                // which is not caught here.
                float vipMoney = chapterMoney == null ? 0f : Float.parseFloat(chapterMoney);
                float giveMoney = extcredits2 == null ? 0f : Float.parseFloat(extcredits2);
                // A null chapter always means recharge. Otherwise the buy state wins if either
                // balance alone or both together cover the price: with 3 paid and 4 gift against a
                // price of 6, the sum 7 passes; with 2 and 3 against 6 every test fails and the
                // state is recharge.
                if (chapterItem == null) {
                    subscribeType = SUBSCRIBE_TYPE_2;
                } else if (vipMoney >= chapterItem.getChapterMoney()
                        || giveMoney >= chapterItem.getChapterMoney()
                        || (vipMoney + giveMoney) >= chapterItem.getChapterMoney()) {
                    subscribeType = SUBSCRIBE_TYPE_3;
                } else {
                    subscribeType = SUBSCRIBE_TYPE_2;
                }
            } else {
                chapterMoney = "0";
                extcredits2 = "0";
                subscribeType = SUBSCRIBE_TYPE_3;
            }
        }
        // Button label follows the state chosen above; the text resources live in the app's
        // strings.
        if (subscribeType == SUBSCRIBE_TYPE_1) {
            subscribeText.setText(R.string.text_subscribe_login);
        } else if (subscribeType == SUBSCRIBE_TYPE_2) {
            subscribeText.setText(R.string.text_book_no_money_recharge);
        } else {
            subscribeText.setText(R.string.text_reader_subscribe);
        }
        // 判断是否为特价书籍
        if (ReadActivity.getInstance() != null) {
            // The special-offer check is repeated below to hide the auto-subscribe row, since that
            // option is not offered for special-offer books.
            SpecialInfo specialInfo = ReadActivity.getInstance().getSpecialInfo();
            if (specialInfo != null && specialInfo.isSpecial()) {
                isSpecial = true;
            }
        }
        // Raw strings from the user data go straight into the value views; rechargePopView and
        // updateReadCoins later read them back as text.
        moneyValue.setText(chapterMoney);
        giveMoneyValue.setText(extcredits2);
        if (ReadActivity.getInstance() != null && null != ReadActivity.getInstance().getSpecialInfo() && ReadActivity.getInstance().getSpecialInfo().isSpecial()) {
            autoText.setVisibility(INVISIBLE);
        } else {
            autoText.setVisibility(VISIBLE);
        }
        // The 600 ms delay posts to dialogHandler rather than showing the dialog at once; the
        // dialog opens only in the recharge state and only when the caller asks for it.
        if (null != dialogHandler && subscribeType == SUBSCRIBE_TYPE_2 && isShowPayDialog) {
            dialogHandler.sendEmptyMessageDelayed(0, 600);
        }
        // Theme is re-read from settings on every call, and setAutoTextBg runs after setTheme so
        // the auto-subscribe row also reflects the latest isSubscribe value.
        mTheme = SettingManager.getInstance().getReadTheme();
        setTheme(mTheme);
        setAutoTextBg(mTheme);
    }

    /**
     * Created with the no-argument Handler constructor during view construction, so it runs on
     * that thread's looper. dispatchMessage is overridden, so any message, whatever its what
     * value, opens the recharge dialog.
     */
    private final Handler dialogHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            rechargePopView();
        }
    };

    /**
     * Builds a bottom-anchored, cancelable DialogPlus around a fresh ReadRechargeView filled with
     * the balance texts currently shown in this view. Does nothing without a ReadActivity or a
     * normal pay page; any exception while building or showing is turned into a toast instead of
     * propagating.
     */
    private void rechargePopView() {
        try {
            if (ReadActivity.getInstance() != null) {
                if (ReadActivity.getInstance().getNormalPayPage() == null) return;
                readRechargeView = new ReadRechargeView(ReadActivity.getInstance());
                // The balances come from the TextViews, so they are whatever setSubscribeView or
                // updateReadCoins last wrote.
                readRechargeView.updateViewData(tvZaldaviaMoney.getText().toString(), tvGiveMoney.getText().toString(), ReadActivity.getInstance().getNormalPayPage());
                DialogPlus dialogPlus = DialogPlus.newDialog(context)
                        .setContentHolder(new ViewHolder(readRechargeView))
                        .setCancelable(true)
                        .setOnClickListener(readRechargeView.onClickListener)
                        .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                        .setGravity(Gravity.BOTTOM)
                        .create();
                // The recharge view keeps its dialog so closeReadRechargeView can later reach it
                // through getDialog().
                readRechargeView.setDialog(dialogPlus);
                dialogPlus.show();
            }
        } catch (Exception e) {
            ToastUtils.showToast("数据异常,请退出阅读页后重试!");
        }
    }

    /**
     * Safe to call when no dialog was ever built or it is already closed; it only dismisses a
     * dialog that is showing.
     */
    public void closeReadRechargeView() {
        if (readRechargeView != null && readRechargeView.getDialog() != null && readRechargeView.getDialog().isShowing()) {
            readRechargeView.getDialog().dismiss();
        }
    }

    /**
     * Adds the stored "add_book_read_coins" amount, defaulting to 0, onto the gift balance shown.
     * The shown text must parse as an int: "12" plus a stored 5 becomes "17", while text such as
     * "12.5" makes Integer.parseInt throw.
     */
    public void updateReadCoins() {
        int giveMoney = Integer.parseInt(tvGiveMoney.getText().toString());
        int giveMoneyBook = SharedPreferencesUtil.getInstance().getInt("add_book_read_coins", 0);
        tvGiveMoney.setText(String.valueOf(giveMoney + giveMoneyBook));
    }

    // 登录
    public void login() {
        // Login is started through ReadActivity for a result with request code 19, so the outcome
        // returns to that activity, not to this view.
        if (null != ReadActivity.getInstance())
            ReadActivity.getInstance().baseStartActivityForResult(LoginActivity.class, 19);
    }

    // 充值
    public void rechargeView() {
        if (ReadActivity.getInstance() != null) {
            // Ensures onMessageEventPostThread will get the recharge-success message even if this
            // view was unregistered since init.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // REORDER_TO_FRONT brings an existing RechargeActivity forward instead of stacking a
            // second one; the result with request code 48 goes to ReadActivity.
            Intent intent = new Intent(context, RechargeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ReadActivity.getInstance().startActivityForResult(intent, 48);
        }
    }

    // 订阅
    public void subscribe() {
        // Any exception thrown by buyChapter is caught and shown as a toast rather than crashing
        // the reading page.
        try {
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().buyChapter(isSubscribe);
            }
        } catch (Exception e) {
            ToastUtils.showToast("数据异常,请退出阅读页后重试!");
        }
    }

    //特价书籍购买
    public void buySpecialOfferBook() {
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().buySpecialOfferBook();
        }
    }

    /**
     * Lets callers read the auto-subscribe choice the user toggled on this panel.
     */
    public boolean isSubscribe() {
        return isSubscribe;
    }

    /**
     * Handles the whole gesture itself: a press-down inside the buy button or auto-subscribe row
     * is consumed so later MOVE and UP events for that gesture keep coming here; a press-down
     * anywhere else returns false and the gesture is left to other views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Acts only if the press began on the buy button and the release point is still
                // inside it, so sliding off the button cancels the tap. CANCEL shares this branch
                // and is tested with its own coordinates.
                if (isTouchSubscribe && isTouchPointInView(subscribeText, event.getX(), event.getY())) { // 从本view上抬起时
                    isTouchSubscribe = false;
                    // 1:登录阅读 2:卡币不足 3:可正常购买
                    if (subscribeType == SUBSCRIBE_TYPE_1) {
                        login();
                    } else if (subscribeType == SUBSCRIBE_TYPE_2) {
                        rechargeView();
                    } else if (subscribeType == SUBSCRIBE_TYPE_3) {
                        if (isSpecial) {
                            buySpecialOfferBook();
                        } else {
                            subscribe();
                        }
                    }
                    // resetData runs after every dispatched tap, whichever of the three actions
                    // was taken.
                    if (ReadActivity.getInstance() != null) {
                        ReadActivity.getInstance().resetData();
                    }
                    return true;
                } else if (isTouchPointInView(autoText, event.getX(), event.getY())) {
                    // For the auto-subscribe row the toggle already happened on press-down; the
                    // release only clears the pressed look and ends the tracked press.
                    autoText.setPressed(false);
                    if (isTouchAutoSubscribe) {
                        isTouchAutoSubscribe = false;
                        return true;
                    }
                }
                // Any other release clears both press flags so a stale press cannot fire on a
                // later gesture.
                isTouchSubscribe = false;
                isTouchAutoSubscribe = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // The buy button is tested before the auto-subscribe row, so if their rectangles
                // ever overlap the buy button takes the press.
                if (isTouchPointInView(subscribeText, event.getX(), event.getY())) {
                    isTouchSubscribe = true;
                    return true;
                } else if (isTouchPointInView(autoText, event.getX(), event.getY())) {
                    // The flag flips on press-down, even if the finger then slides away. Only the
                    // state changes here; the row's icon and colour catch up the next time
                    // setAutoTextBg runs from setSubscribeView.
                    isSubscribe = !isSubscribe;
                    isTouchAutoSubscribe = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // MOVE events are consumed only while a press is tracked, keeping the gesture with
                // this view until release.
                if (isTouchSubscribe || isTouchAutoSubscribe) {
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * The x and y given here are event coordinates within this view, yet the rectangle is built
     * from the screen size, so the test is right only when this view fills the screen from its
     * top-left corner. Width and height come from the measured size, so an unmeasured view gives
     * an empty rectangle.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }

        int left;
        int top;
        // The auto-subscribe row is centred horizontally with its top 70 dp above the screen
        // bottom. On a 1920 px tall screen where 70 dp comes to 210 px, its top is at y = 1710;
        // with a measured width of 300 on a 1080 px screen it spans x = 390 to 690.
        if (view == autoText) {
            top = mScreenHeight - (int) UIHelper.dip2px(context, 70);
            left = (mScreenWidth - view.getMeasuredWidth()) / 2;
        } else {
            top = mScreenHeight - (int) UIHelper.dip2px(context, 130);
            // The buy button sits 40 dp from the left with its top 130 dp above the screen bottom,
            // above the auto-subscribe row.
            left = (int) UIHelper.dip2px(context, 40);
        }

        // Edges are inclusive, so a point exactly on the border counts as inside.
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Picks a checked or unchecked icon and matching text colour for the auto-subscribe row from
     * isSubscribe and the theme; theme 0 and any unknown value fall to the default case.
     */
    private void setAutoTextBg(int readTheme) {
        switch (readTheme) {
            case 1: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#B7850B" : "#D5B870"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_orange_gou : R.drawable.reader_res_subscribe_orange_quan);
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // must be set first or the icon is drawn with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 2: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#2E8B57" : "#7CB690"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_green_gou : R.drawable.reader_res_subscribe_green_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 3: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#CC5B5B" : "#E59B9B"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_pink_gou : R.drawable.reader_res_subscribe_pink_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            // Themes 4 and 5 share the same yellow icons and checked colour and differ only in the
            // unchecked text colour.
            case 4: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#986600" : "#B4914B"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_yellow_gou : R.drawable.reader_res_subscribe_yellow_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 5: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#986600" : "#B58F42"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_yellow_gou : R.drawable.reader_res_subscribe_yellow_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 6: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#808080" : "#5A5A5A"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_night_gou : R.drawable.reader_res_subscribe_night_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            // The default case reuses the theme 6 icons but with its own text colours.
            default: {
                autoText.setTextColor(Color.parseColor(isSubscribe ? "#626264" : "#AEAEAE"));
                Drawable drawable = getResources().getDrawable(isSubscribe ? R.drawable.reader_res_subscribe_night_gou : R.drawable.reader_res_subscribe_night_quan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                autoText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
        }
    }

    /**
     * Colours the divider lines, tip text, balance labels and values, and the buy button for the
     * given theme. It does not restyle the auto-subscribe row, so a caller changing the theme
     * through this method alone leaves that row in its previous colours.
     */
    public void setTheme(int readTheme) {
        mTheme = readTheme;

        // Each case sets the same nine properties, so adding a theme means filling in every one of
        // them or some views keep an earlier theme's colours.
        switch (readTheme) {
            case 1: // 橙色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_orange));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_orange));
                moneyText.setTextColor(Color.parseColor("#D5B870"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                moneyInfoText.setTextColor(Color.parseColor("#D5B870"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_orange));
                moneyTicketText.setTextColor(Color.parseColor("#D5B870"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_orange_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 2: // 绿色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_green));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_green));
                moneyText.setTextColor(Color.parseColor("#7CB690"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                moneyInfoText.setTextColor(Color.parseColor("#7CB690"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_green));
                moneyTicketText.setTextColor(Color.parseColor("#7CB690"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_green_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3: // 粉色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_pink));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_pink));
                moneyText.setTextColor(Color.parseColor("#E59B9B"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                moneyInfoText.setTextColor(Color.parseColor("#E59B9B"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_pink));
                moneyTicketText.setTextColor(Color.parseColor("#E59B9B"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_pink_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 4: // 浅黄色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_yellow));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_yellow));
                moneyText.setTextColor(Color.parseColor("#B4914B"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                moneyInfoText.setTextColor(Color.parseColor("#B4914B"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_yellow));
                moneyTicketText.setTextColor(Color.parseColor("#B4914B"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_yellow_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 5: // 深黄色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_dark_yellow));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_dark_yellow));
                moneyText.setTextColor(Color.parseColor("#B58F42"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                moneyInfoText.setTextColor(Color.parseColor("#B58F42"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_dark_yellow));
                moneyTicketText.setTextColor(Color.parseColor("#B58F42"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_dark_yellow_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            // Theme 6 is the only case whose button text colour differs from the white used by all
            // the others.
            case 6: // 黑色
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_night));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_night));
                moneyText.setTextColor(Color.parseColor("#5A5A5A"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                moneyInfoText.setTextColor(Color.parseColor("#5A5A5A"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_night));
                moneyTicketText.setTextColor(Color.parseColor("#5A5A5A"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_night_bg);
                subscribeText.setTextColor(Color.parseColor("#808080"));
                break;
            // Theme 0 and any value not listed share these default colours.
            case 0: // 默认
            default:
                leftLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_normal));
                tvBuyTips.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                rightLine.setBackgroundColor(getResources().getColor(R.color.reader_line_color_normal));
                moneyText.setTextColor(Color.parseColor("#AEAEAE"));
                moneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                moneyInfoText.setTextColor(Color.parseColor("#AEAEAE"));
                giveMoneyValue.setTextColor(getResources().getColor(R.color.reader_text_color_normal));
                moneyTicketText.setTextColor(Color.parseColor("#AEAEAE"));
                subscribeText.setBackgroundResource(R.drawable.reader_subscribe_normal_bg);
                subscribeText.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
