/*
 * Shows one channel page as a vertical list of modules, either taken ready-made from the fragment
 * arguments or fetched from the url argument by WellChosenPresenter. configViews reads the
 * arguments and builds the list, then initData renders cached data or starts the fetch. updateView
 * inserts a banner row, fills the adapter, may request class data and sets up the shared cache
 * once per process. On the first load it fades the placeholder background into the list. Scroll
 * events pause Glide while the list moves and are forwarded to an optional
 * HomePageOnScrollListener.
 */
package com.dorvezo.reader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.ClassifyList;
import com.dorvezo.reader.bean.WanBeanData;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.BaseChoiceListAdapter;
import com.dorvezo.reader.ui.adapter.NewChoiceListAdapter;
import com.dorvezo.reader.ui.adapter.NewSexChoiceAdapter;
import com.dorvezo.reader.ui.contract.BookClassContract;
import com.dorvezo.reader.ui.contract.WellChosenContract;
import com.dorvezo.reader.ui.listener.HomePageOnScrollListener;
import com.dorvezo.reader.ui.presenter.BookClassPresenter;
import com.dorvezo.reader.ui.presenter.WellChosenPresenter;
import com.dorvezo.reader.utils.HomePageCacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import notchtools.geek.com.notchtools.NotchTools;

/**
 * 精品频道
 */
public class WellChosenFragment extends BaseFragment<WellChosenPresenter>
        implements WellChosenContract.View {

    /**
     * Read only when index is 0. It selects NewChoiceListAdapter over NewSexChoiceAdapter, makes
     * updateView drop the last module, and skips the class request.
     */
    private boolean isChoicePage;

    private String url;
    private String title;
    /**
     * Default banner value; it is used as is only when the arguments don't replace it, which
     * happens only when index is above 0.
     */
    private String sex = "0";
    /**
     * -1 when the arguments lack it. Above 0 it loads title, sex and preloaded page data; below 3
     * it adds the banner row and class data; 3 or more swaps in the free_bg background while
     * loading.
     */
    private int index;
    /**
     * True when the page data came from the arguments; updateView then hides the background at
     * once instead of fading it.
     */
    private boolean hasLoad;

    private ChoiceData choiceData;

    @BindView(R.id.bg_view)
    View bgView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BookClassPresenter bookClassPresenter;

    private List<ClassifyBean> classifyBeans;

    /**
     * Static, so the cache sizing in updateView runs once for all instances, based on whichever
     * page reaches it first.
     */
    private static boolean hasInitCache;

    private BaseChoiceListAdapter baseChoiceListAdapter;

    /**
     * When set before configViews, the list gets no top margin for the title bar; scroll deltas
     * are forwarded to it whenever it is set.
     */
    private HomePageOnScrollListener onScrollListener;

    public static WellChosenFragment getInstance() {
        return new WellChosenFragment();
    }


    /**
     * Relies on url, index and choiceData set in configViews. Preloaded data renders with no
     * dialog and no fade.
     */
    @Override
    public void initData() {
        if (choiceData != null) {
            hasLoad = true;
            updateView();
        } else {
            if (index >= 3) {
                bgView.setBackgroundResource(R.mipmap.free_bg);
            }
            loadData();
        }
    }


    /**
     * The dialog shown here is dismissed only when the fade in updateView ends, because
     * hideLoading is empty.
     */
    private void loadData() {
        if (choiceData == null) {
            showDialog();
            Map<String, String> map = AbsHashParams.getMap();
            mPresenter.getWellChosen(url, map);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_well_chosen_layout;
    }


    @Override
    public void configViews() {

        // initData and updateView read the fields filled here, so this has to run before them.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            url = mBundle.getString("url");
            index = mBundle.getInt("index", -1);
            if (index > 0) {
                title = mBundle.getString("common_title_layout");
                sex = mBundle.getString("sex");
                choiceData = mBundle.getParcelable("pageData");
            }
            if (index == 0) {
                isChoicePage = mBundle.getBoolean("isChoicePage", false);
            }
        }


        // mPresenter exists only when there is no preloaded data, the same condition loadData
        // checks before using it.
        if (choiceData == null) {
            initPresenter(new WellChosenPresenter(this));
        }

        baseChoiceListAdapter = isChoicePage ? new NewChoiceListAdapter(mContext) : new NewSexChoiceAdapter(mContext);

        LinearLayoutManager linearManager = new LinearLayoutManager(mContext);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A hardware layer lets the alpha fade in updateView be drawn from a cached layer instead
        // of redrawing the list every frame.
        mRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mRecyclerView.setLayoutManager(linearManager);
        // With no item animator, notifyItemChanged(0) after class data arrives updates the banner
        // row without a change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(baseChoiceListAdapter);

        boolean isNotchScreen = NotchTools.getFullScreenTools().isNotchScreen(mContext.getWindow());
        // Top offset is the notch height on notched screens, otherwise the status bar height, plus
        // ScreenUtils.dpToPxInt(50).
        int mTitleHeight = (isNotchScreen
                ? NotchTools.getFullScreenTools().getNotchHeight(mContext.getWindow())
                : NotchTools.getFullScreenTools().getStatusHeight(mContext.getWindow()))
                + ScreenUtils.dpToPxInt(50);

        // The cast requires the list's parent to be a FrameLayout. The margin is skipped when a
        // scroll listener was set beforehand.
        if (onScrollListener == null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.topMargin = mTitleHeight;
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Must be called before configViews to suppress the title margin. bindEvent checks the field
     * at scroll time, so a later call still receives scrolls.
     */
    public void setScrollListener(HomePageOnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public void bindEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or settling pauses Glide requests on the application context and idle
                // resumes them, so image loads wait until the list stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(AppUtils.getAppContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(AppUtils.getAppContext()).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(dx, dy);
                }
            }
        });

    }

    /**
     * Both loading callbacks are empty; loadData shows the dialog and the fade in updateView
     * dismisses it.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * A null response is ignored and leaves the dialog showing, since only updateView's fade
     * dismisses it.
     */
    @Override
    public void showWellChosen(ChoiceData choiceData) {
        if (choiceData != null){
            this.choiceData = choiceData;
            updateView();
        }
    }

    @Override
    public void showWanBenData(WanBeanData wanBeanData) {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Cancels any class request still pending so its callback doesn't touch the adapter after the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        if (bookClassPresenter != null) bookClassPresenter.unSubscribe();
        super.onDestroyView();
    }

    /**
     * choiceData must be set; showWellChosen and initData call this only when it is.
     */
    public void updateView() {

        if (choiceData != null) {
            // 模板数据
            List<ChoiceModulesInfo> moduleList = choiceData.getModules() != null
                    ? new ArrayList<>(choiceData.getModules()) : null;

            // Pages with index below 3 get a type 0 banner row at position 0 carrying title and
            // sex, plus the banner images.
            if (index < 3) {
                ChoiceModulesInfo banner = new ChoiceModulesInfo();
                banner.setTitle(title);
                banner.setSex(sex);
                banner.setType(0);

                moduleList.add(0, banner);

                // 轮播图
                baseChoiceListAdapter.setBannerList(choiceData.getBannerList());
            }

            // Choice pages drop their last module before display.
            if (isChoicePage) {
                moduleList.remove(moduleList.size() - 1);
            }

            // An empty module list leaves the current adapter contents in place.
            if (moduleList != null && moduleList.size() > 0) {
                baseChoiceListAdapter.addAllAndClear(moduleList);
            }

            // Sex pages below index 3 request class data. Any earlier request is cancelled first
            // so only one callback fills the banner. A null result keeps the previous
            // classifyBeans, and the presenter unsubscribes itself after one answer.
            if (!isChoicePage && index < 3) {
                // 请求分类数据
                if (bookClassPresenter != null) bookClassPresenter.unSubscribe();
                bookClassPresenter = new BookClassPresenter(new BookClassContract.View() {
                    @Override
                    public void hideLoading() {
                    }

                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public <T> void onSuccess(T result, int tag) {
                        ClassifyList classifyList = (ClassifyList) result;
                        if (classifyList != null) {
                            classifyBeans = classifyList.getFemaleClassList();
                        }

                        baseChoiceListAdapter.setClassifyBeans(classifyBeans);
                        baseChoiceListAdapter.notifyItemChanged(0);

                        if (bookClassPresenter != null) bookClassPresenter.unSubscribe();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

                bookClassPresenter.getBookClass(AbsHashParams.getMap());
            }

            // 初始化缓存
            if (index < 3 && !hasInitCache) {
                // Set before counting so this block runs once per process.
                hasInitCache = true;

                int fourNum = 0; // 1 4 9
                int sixNum = 0;// 2 6

                // Example: module types 0, 1, 4, 2, 6 and 9 give fourNum 3 and sixNum 2. The
                // banner's type 0 counts toward neither. The call below then passes 9, 12 and 3.
                for (int i = 0; i < moduleList.size(); i++) {
                    int type = moduleList.get(i).getType();
                    if (type == 4 || type == 1 || type == 9) {
                        fourNum++;
                    } else if (type == 6 || type == 2) {
                        sixNum++;
                    }
                }

                int count = 3;
                HomePageCacheUtils.init(mContext, (sixNum + 1) * count, (fourNum + 1) * count, count);
            }
        }

        // The background goes from opaque to clear while the list goes from clear to opaque over
        // 500 ms. At the end the background is hidden and the dialog dismissed. bgView is
        // null-checked because unbind may already have cleared it.
        if (!hasLoad) {
            ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(bgView, "alpha", 1.0f, 0.0f);
            ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(mRecyclerView, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(bgAlpha, contentAlpha);
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (bgView != null) bgView.setVisibility(View.GONE);
                    dismissDialog();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else {
            // Preloaded data never showed the dialog, so the background is simply hidden.
            bgView.setVisibility(View.GONE);
        }
    }

}
