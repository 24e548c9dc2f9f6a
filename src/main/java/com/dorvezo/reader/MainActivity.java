/*
 * Holds the tab shell and its startup work. configViews restores the fragments array from the
 * FragmentManager by tag, so a recreated activity reuses its tab pages, then opens the start tab.
 * Every tab switch in this class goes through setCurrentItem, which also sets the container's top
 * padding and the floating advert icon. Startup requests go through three presenters:
 * SysInitPresenter reports to this activity, and the other two report to the anonymous view
 * objects held in fields. EventBus messages and new intents also switch or refresh tabs. A static
 * instance lets other screens read the current tab, and a main-looper Handler repeats a heartbeat
 * only while the activity is resumed.
 */
package com.dorvezo.reader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.StatusBarCompat;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.bean.NewUserWealInfo;
import com.dorvezo.reader.bean.NewUserWealRecEntity;
import com.dorvezo.reader.bean.SysData;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.DialogManager;
import com.dorvezo.reader.ui.contract.NewUserWealContract;
import com.dorvezo.reader.ui.contract.SysinitContract;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.dialog.DialogStatus;
import com.dorvezo.reader.ui.dialog.IShowAdvert;
import com.dorvezo.reader.ui.dialog.ShowActivity;
import com.dorvezo.reader.ui.fragment.BookShelfFragment;
import com.dorvezo.reader.ui.fragment.ClassifyFragment;
import com.dorvezo.reader.ui.fragment.HomePageFragment;
import com.dorvezo.reader.ui.fragment.MemberFragment;
import com.dorvezo.reader.ui.fragment.PersonCenterFragment;
import com.dorvezo.reader.ui.fragment.SignDialogFragment;
import com.dorvezo.reader.ui.presenter.NewUserWealPresenter;
import com.dorvezo.reader.ui.presenter.SysInitPresenter;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;
import com.dorvezo.reader.utils.NotchToolUtils;
import com.dorvezo.reader.utils.OAIDHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 主界面：底部五个标签——书架(0)、书城(1)、会员(2)、分类(3)、我的(4)，标签页按需创建并显示/隐藏。
 * 启动时拉取系统配置（缓存启动页广告）、上报推送设备、取 OAID、发心跳，并按条件弹出
 * 书城弹窗广告、新手福利与红包。
 */
public class MainActivity extends BaseActivity<SysInitPresenter> implements SysinitContract.View, View.OnClickListener {

    /**
     * Tab indices double as positions in fragments and tabViews, so this order must match the
     * array built in configViews and the cases in createTab.
     */
    public static final int TAB_BOOKSHELF = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_MEMBER = 2;
    public static final int TAB_CLASSIFY = 3;
    public static final int TAB_MY = 4;

    /**
     * 心跳间隔
     */
    private static final long HEART_BEAT_INTERVAL = 5 * 60 * 1000L;
    /**
     * 连按两次返回键退出的间隔
     */
    private static final long EXIT_INTERVAL = 2000L;
    /**
     * 书城弹窗广告的位置
     */
    private static final String ADVERT_POS_STORE = "0";

    /**
     * Static handle for other screens, assigned at the very start of onCreate and cleared again in
     * onDestroy.
     */
    private static MainActivity instance;

    /**
     * The five tab labels; their view ids also serve as the switch cases in onClick.
     */
    @BindView(R.id.bookcase_layout)
    TextView bookcaseTv;
    @BindView(R.id.choice_layout)
    TextView choiceTv;
    @BindView(R.id.member_layout)
    TextView memberLayout;
    @BindView(R.id.rank_list_layout)
    TextView rankListTv;
    @BindView(R.id.my_layout)
    TextView myTv;
    /**
     * 书城的悬浮广告图标：弹窗广告关闭时缩到这里，点击再次弹出
     */
    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * Built in configViews in tab-index order and null until then, which setCurrentItem checks so
     * it can drop early calls.
     */
    private TextView[] tabViews;
    /**
     * One slot per tab, filled lazily by setCurrentItem or restored by tag in configViews; a null
     * slot means that tab has not been shown in this activity instance.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Starts at -1, so getCurIndex returns -1 until the first tab is shown.
     */
    private int curIndex = -1;
    private View container;
    /**
     * Top padding given to the container for tabs that do not draw under the status bar
     * themselves.
     */
    private int statusHeight;

    private UserInfoPresenter userInfoPresenter;
    private NewUserWealPresenter newUserWealPresenter;
    private ShowActivity showActivity;
    /**
     * Loaded store advert image, set only in showAdvertDialog; both the popup and the floating
     * icon are gated on it being non-null.
     */
    private Drawable advertDrawable;
    /**
     * Guards the one-time notch measurement in onWindowFocusChanged.
     */
    private boolean screenArgsSaved;
    /**
     * Time in ms of the last back press that did not exit; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime;
    /**
     * Bound to the main looper, so heartBeatTask runs on the UI thread and removeCallbacks can
     * cancel it.
     */
    private final Handler heartBeatHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns null before any MainActivity's onCreate and after the current one is destroyed, so
     * callers have to handle null.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先登记实例：标签页创建时就会通过 getInstance() 读当前标签
        instance = this;
        super.onCreate(savedInstanceState);
        // 内容画到状态栏下面，书城与会员页自己留出状态栏高度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarCompat.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void configViews() {
        container = findViewById(R.id.main_container);
        statusHeight = UIHelper.getStatusHeight(this);
        tabViews = new TextView[]{bookcaseTv, choiceTv, memberLayout, rankListTv, myTv};
        // 重建时取回已有的标签页
        FragmentManager fm = getSupportFragmentManager();
        // Tags come from tabTag, so a tab added before recreation is found again here and is not
        // added a second time; slots with no saved fragment stay null.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tabTag(i));
        }
        // userInfoView and newUserWealView are field initializers, so they already exist when
        // passed to their presenters here.
        initPresenter(new SysInitPresenter(this));
        userInfoPresenter = new UserInfoPresenter(userInfoView);
        newUserWealPresenter = new NewUserWealPresenter(newUserWealView);
        // Registered before the first tab switch and unregistered in onDestroy; onMessageEvent is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        setCurrentItem(startTab(getIntent()));
    }

    @Override
    public void initData() {
        // The reply arrives in showInit, which caches or clears the splash advert fields.
        mPresenter.sysInit(AbsHashParams.getMap());
        addRegisterId();
        // The OAID comes back asynchronously; a null or empty value leaves any stored oaid
        // untouched.
        new OAIDHelper(oaid -> {
            if (!TextUtils.isEmpty(oaid)) {
                SharedPreferencesUtil.getInstance().putString("oaid", oaid);
            }
        }).getDeviceIds(this);

        // Only when the guide_activity flag is true are the new-user gift, the store popup advert
        // and the daily sign dialog requested; the red-packet check below runs either way.
        if (isLogin()) {
            receiveNewUserWeal();
            loadStoreAdvert();
            showSignDialog();
        }
        showMonthlyAdvert();
    }

    @Override
    public void bindEvent() {
        // Needs tabViews, which configViews builds.
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        imageView.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the launch intent.
        setIntent(intent);
        // 推送等入口带 show_book_case 时回到书架
        if (intent.getBooleanExtra("show_book_case", false)) {
            // Without the extra the current tab is kept.
            setCurrentItem(TAB_BOOKSHELF);
        }
    }

    /**
     * A null intent, or a missing or false show_book_case, gives TAB_STORE (1);
     * show_book_case=true gives TAB_BOOKSHELF (0).
     */
    private int startTab(Intent intent) {
        return intent != null && intent.getBooleanExtra("show_book_case", false) ? TAB_BOOKSHELF : TAB_STORE;
    }

    /**
     * Stable tag per index, e.g. 2 gives "main_tab_2"; configViews depends on it to find fragments
     * after recreation.
     */
    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bookcase_layout:
                setCurrentItem(TAB_BOOKSHELF);
                break;
            case R.id.choice_layout:
                setCurrentItem(TAB_STORE);
                break;
            case R.id.member_layout:
                setCurrentItem(TAB_MEMBER);
                break;
            case R.id.rank_list_layout:
                setCurrentItem(TAB_CLASSIFY);
                break;
            case R.id.my_layout:
                setCurrentItem(TAB_MY);
                break;
            // The floating icon reopens the store advert popup; showStoreAdvertDialog does nothing
            // until an advert image has loaded.
            case R.id.image_view:
                showStoreAdvertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 切换到指定标签；首次切到某标签时才创建它的页面。越界的序号不处理。
     */
    public void setCurrentItem(int index) {
        // Besides out-of-range indices such as -1 or 5, this also drops calls made before
        // configViews has built tabViews.
        if (index < 0 || index >= fragments.length || tabViews == null) {
            return;
        }
        // 先更新当前序号：页面创建时会读取它
        curIndex = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every other tab that is still visible, in the same transaction, so only the target
        // is shown; tabs already hidden are skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        // The first visit creates the page and adds it under its tab tag; later visits only show
        // it, so each page keeps its state across switches.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_container, fragments[index], tabTag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // 其他界面可能在本界面已保存状态后调用
        transaction.commitAllowingStateLoss();

        // Label selection follows the index, e.g. index 2 selects only memberLayout.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        // 书城与会员页顶部自己垫了状态栏高度，其余页面由容器留出
        boolean drawsUnderStatusBar = index == TAB_STORE || index == TAB_MEMBER;
        // TAB_STORE and TAB_MEMBER get top padding 0; TAB_BOOKSHELF, TAB_CLASSIFY and TAB_MY get
        // statusHeight.
        container.setPadding(0, drawsUnderStatusBar ? 0 : statusHeight, 0, 0);
        // Runs last, so updateAdvertIcon sees the new curIndex and hides the icon on any tab but
        // the store.
        updateAdvertIcon();
    }

    /**
     * Returns -1 before the first tab switch.
     */
    public int getCurIndex() {
        return curIndex;
    }

    /**
     * setCurrentItem only calls this with 0 to 4; the default branch covers TAB_MY, so any other
     * value would also give PersonCenterFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case TAB_BOOKSHELF:
                return BookShelfFragment.newInstance();
            case TAB_STORE:
                return HomePageFragment.newInstance();
            case TAB_MEMBER:
                return MemberFragment.newInstance();
            case TAB_CLASSIFY:
                return ClassifyFragment.newInstance();
            default:
                return PersonCenterFragment.newInstance();
        }
    }

    /*********************************************************** 启动时的任务 */

    private boolean isLogin() {
        // False when the guide_activity preference was never written.
        return SharedPreferencesUtil.getInstance().getBoolean("guide_activity", false);
    }

    /**
     * Local date as yyyy-MM-dd, compared as a string with the stored day keys, so the once-per-day
     * checks reset at local midnight.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 推送设备登记成功前（initPush 未置位）每次启动都报一次注册号
     */
    private void addRegisterId() {
        if (SharedPreferencesUtil.getInstance().getBoolean("initPush", false)) {
            return;
        }
        String registerId = JPushInterface.getRegistrationID(getApplicationContext());
        // No report while JPush has no registration ID yet; initPush is only read in this class,
        // so the next launch tries again.
        if (TextUtils.isEmpty(registerId)) {
            return;
        }
        Map<String, String> map = AbsHashParams.getMap();
        map.put("registerid", registerId);
        userInfoPresenter.addRegisterId(map);
    }

    /**
     * Reschedules itself after each beat, giving one request per HEART_BEAT_INTERVAL. onResume
     * posts it at once and onPause removes it, so the loop runs only while resumed.
     */
    private final Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            userInfoPresenter.heartBeat(AbsHashParams.getMap());
            heartBeatHandler.postDelayed(this, HEART_BEAT_INTERVAL);
        }
    };

    /**
     * 领取新手福利：首次登录的用户领到时弹出金额提示，服务端对已领过的用户返回失败
     */
    private void receiveNewUserWeal() {
        newUserWealPresenter.UserReceive(AbsHashParams.getMap());
    }

    /**
     * 红包活动每天最多弹一次
     */
    private void showMonthlyAdvert() {
        // monthly_advert_day is written only in newUserWealView after an open activity with a page
        // address comes back, so a failed or empty reply leaves the check open for the next launch
        // that same day.
        if (today().equals(SharedPreferencesUtil.getInstance().getString("monthly_advert_day", ""))) {
            return;
        }
        newUserWealPresenter.MonthlyAdvert(AbsHashParams.getMap());
    }

    /**
     * 每日签到弹窗：登录后每天第一次进主界面时弹一次
     */
    private void showSignDialog() {
        if (today().equals(SharedPreferencesUtil.getInstance().getString("sign_dialog_day", ""))) {
            return;
        }
        // The day is stored before the dialog is shown, so it appears at most once per local day
        // even if dismissed at once.
        SharedPreferencesUtil.getInstance().putString("sign_dialog_day", today());
        new SignDialogFragment().show(getSupportFragmentManager(), "sign_dialog");
    }

    /**
     * 书城的弹窗广告；间隔与冷却由 ShowActivity 判断，未登录时不请求
     */
    private void loadStoreAdvert() {
        // Created lazily and reused; showAdvert receives the loaded image and the close events.
        if (showActivity == null) {
            showActivity = new ShowActivity(showAdvert, this, ADVERT_POS_STORE);
        }
        showActivity.loadAdvert();
    }

    private void showStoreAdvertDialog() {
        if (showActivity == null || advertDrawable == null) {
            return;
        }
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // Centre of the icon in screen coordinates, e.g. an icon at (900, 1500) sized 120x120
        // gives (960, 1560).
        int x = location[0] + imageView.getWidth() / 2;
        int y = location[1] + imageView.getHeight() / 2;
        // Hidden while the popup is open; dialogDismiss brings it back through updateAdvertIcon.
        imageView.setVisibility(View.INVISIBLE);
        // 关闭时缩向悬浮图标的位置
        showActivity.showDialog(advertDrawable, x, y, 0f);
    }

    /**
     * 悬浮图标只在书城显示，且广告弹窗已关过一次
     */
    private void updateAdvertIcon() {
        if (imageView == null) {
            return;
        }
        // All three must hold: an advert has loaded, the store tab is current, and the icon
        // already has an image, which dialogDismiss sets after the first full close.
        boolean show = advertDrawable != null && curIndex == TAB_STORE && imageView.getDrawable() != null;
        imageView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private final IShowAdvert showAdvert = new IShowAdvert() {
        @Override
        public void showAdvertDialog(Drawable drawable) {
            // Ignores a missing image and results that arrive while the activity is finishing.
            if (drawable == null || isFinishing()) {
                return;
            }
            // Stored before the post so showStoreAdvertDialog passes its null check when it runs.
            advertDrawable = drawable;
            // 等图标完成布局后再取它的位置
            imageView.post(MainActivity.this::showStoreAdvertDialog);
        }

        @Override
        public void dialogDismiss(DialogStatus dialogStatus) {
            // Only a full close (IS_CLOSED) turns the image into the floating icon; other statuses
            // leave the icon as it was.
            if (dialogStatus == DialogStatus.IS_CLOSED && advertDrawable != null && imageView != null) {
                imageView.setImageDrawable(advertDrawable);
                updateAdvertIcon();
            }
        }
    };

    /**
     * Replies to addRegisterId and heartBeat are not shown on screen; every callback here is
     * empty.
     */
    private final UserInfoContract.View userInfoView = new UserInfoContract.View() {
        @Override
        public <T> void onSuccess(T data, int code) {
        }

        @Override
        public void onFailStatus(int status, int code) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    };

    private final NewUserWealContract.View newUserWealView = new NewUserWealContract.View() {
        @Override
        public <T> void onSuccess(T data, int tag) {
            // Drops replies that arrive after finish, so no dialog opens on a closing activity.
            if (isFinishing()) {
                return;
            }
            // The tag tells which request replied: 1 is the new-user gift and 2 is the red-packet
            // activity; any other tag is ignored.
            if (tag == 1) {
                // 新手福利：领取成功才弹
                NewUserWealRecEntity entity = (NewUserWealRecEntity) data;
                // Shows the gift dialog with entity.getData() as its text only when the server
                // reports success and sends non-empty data.
                if (entity != null && entity.isSuccess() && !TextUtils.isEmpty(entity.getData())) {
                    DialogManager.getInstance().creatPlus(entity.getData()).show();
                }
            } else if (tag == 2) {
                // 红包活动：开启（is_open 为 "1"）且有活动页地址时弹出
                NewUserWealInfo info = (NewUserWealInfo) data;
                // Both conditions are needed; if is_open is anything but "1", or index_url is
                // empty, nothing is shown and the day is not recorded.
                if (info != null && "1".equals(info.getIs_open()) && !TextUtils.isEmpty(info.getIndex_url())) {
                    SharedPreferencesUtil.getInstance().putString("monthly_advert_day", today());
                    DialogManager.getInstance().creatRedPacket(MainActivity.this, info.getIndex_url(), info.getRule_url()).show();
                }
            }
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    };

    /*********************************************************** SysInit */

    /**
     * 系统配置里带着下次启动页要显示的广告，写入启动页读取的缓存；没有广告时清掉旧的
     */
    @Override
    public void showInit(SysData configData) {
        if (configData == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        if (TextUtils.isEmpty(configData.getAdvertUrl())) {
            // All four keys are removed together, so no fields from an earlier advert remain for
            // the splash screen.
            sp.remove("ADVERT_URL");
            sp.remove("ADVERT_TYPE");
            sp.remove("ADVERT_DATA");
            sp.remove("ADVERT_TIME");
        } else {
            // ADVERT_TIME is stored as an int and the other three as strings.
            sp.putString("ADVERT_URL", configData.getAdvertUrl());
            sp.putString("ADVERT_TYPE", configData.getAdvertType());
            sp.putString("ADVERT_DATA", configData.getAdvertData());
            sp.putInt("ADVERT_TIME", configData.getAdvertTime());
        }
    }

    @Override
    public void showLoading() {
        // 启动时的后台请求不显示加载框
    }

    @Override
    public void hideLoading() {
    }

    /*********************************************************** 事件 */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            // The getView check skips a store page that was never created or has no view.
            case "refresh_main_data":
                // 阅读偏好改了：书城按新偏好重新取频道
                if (fragments[TAB_STORE] instanceof HomePageFragment && fragments[TAB_STORE].getView() != null) {
                    ((HomePageFragment) fragments[TAB_STORE]).refreshData();
                }
                break;
            case "to_wb_page":
                // setCurrentItem creates the store page if needed, and only then is it cast and
                // called.
                setCurrentItem(TAB_STORE);
                ((HomePageFragment) fragments[TAB_STORE]).toWanBenPage();
                break;
            // Reloads only when the bookshelf page exists and has a view.
            case "Update_Book_Category":
            case "Save_Book_Info":
                // 书架上的书有变化（限免到期更新、领到赠书），重新加载书架
                if (fragments[TAB_BOOKSHELF] instanceof BookShelfFragment && fragments[TAB_BOOKSHELF].getView() != null) {
                    ((BookShelfFragment) fragments[TAB_BOOKSHELF]).initData();
                }
                break;
            case "RefreshLoginIn":
                // 首次登录的新手福利
                receiveNewUserWeal();
                break;
            default:
                break;
        }
    }

    /*********************************************************** 生命周期 */

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口挂上后才能判断刘海，只记一次
        if (hasFocus && !screenArgsSaved) {
            screenArgsSaved = true;
            NotchToolUtils.initScreenArgs(this, getWindow());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // removeCallbacks first, so repeated resumes never leave two heartbeat loops queued; the
        // post sends a beat right away.
        heartBeatHandler.removeCallbacks(heartBeatTask);
        heartBeatHandler.post(heartBeatTask);
    }

    @Override
    protected void onPause() {
        // Stops the loop before pausing; the next onResume starts it again.
        heartBeatHandler.removeCallbacks(heartBeatTask);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Exits only if the previous press was under 2000 ms ago: presses at t and t+1500 exit,
        // presses at t and t+2500 show the toast again.
        if (now - lastBackTime < EXIT_INTERVAL) {
            super.onBackPressed();
        } else {
            lastBackTime = now;
            ToastUtils.showToast(R.string.text_exit_app);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        heartBeatHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.unSubscribe();
        }
        if (newUserWealPresenter != null) {
            newUserWealPresenter.unSubscribe();
        }
        if (showActivity != null) {
            showActivity.closeDialog();
        }
        // Clears the static reference only if a newer MainActivity has not already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
