/*
 * Builds one module block of the curated listing page from a ChoiceModulesInfo and routes taps on
 * it to other screens. The constructors inflate the base layout; then setChoiceModulesInfo uses
 * the module type and extend type to decide which ViewStubs to inflate: a carousel for type 11,
 * otherwise a header with title, optional countdown and more button, plus an optional top book
 * card, an item grid and an optional hot-tag row. Most click handlers first check the network and
 * record an event through TCAgentUtils. They then open detail, classify, free, recommend or web
 * screens, or ask the presenter for fresh data, whose list callbacks replace the adapter contents
 * in place. The module field, adapters and views assigned in setChoiceModulesInfo are shared by
 * every listener and callback, so that method has to run before any of them.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceHotData;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.MaleInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.ChoiceListAdapter;
import com.dorvezo.reader.ui.adapter.HotBookTagAdapter;
import com.dorvezo.reader.ui.contract.ChoiceListViewContract;
import com.dorvezo.reader.ui.listener.OnItemMoreClickListener;
import com.dorvezo.reader.ui.presenter.ChoiceListViewPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerGridDecoration;
import com.dorvezo.reader.view.viewswitcher.CarouselView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 精选页面的列表视图
 */
public class ChoiceListView extends BaseFrameLayout<ChoiceListViewPresenter>
        implements ChoiceListViewContract.View {
    /**
     * Module being shown. setChoiceModulesInfo sets it, and every click handler reads it to choose
     * the target screen, so it is null until that call.
     */
    private ChoiceModulesInfo choiceModulesInfo;
    /**
     * Page label. Only the four-argument constructor sets it; otherwise it stays null. It is
     * passed to TCAgentUtils, compared against a fixed label to add the sex prefix to event names,
     * and forwarded to RecommondBookActivity.
     */
    private String pageName;
    /**
     * Root returned by inflating view_choice_layout into this view; every ViewStub is looked up
     * from it.
     */
    protected View parentView;
    /**
     * Assigned only on the grid path of setChoiceModulesInfo, just before setGridLayoutManager
     * configures it.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Created anew inside setChoiceModulesInfo on the grid path. The presenter callbacks and
     * showLikesBookList write into it without a null check, so they rely on that path having run.
     */
    private ChoiceListAdapter choiceListAdapter;
    /**
     * Created lazily by initHotBookView; a null value means the hot stub has not been inflated
     * yet.
     */
    protected MeasureRecyclerView hotBookView;//标签
    protected ViewStub hotBookViewStub;
    private HotBookTagAdapter hotBookTagAdapter;
    protected Context mContext;
    /**
     * Header more button, assigned in setChoiceModulesInfo; bindViewEvent attaches its click
     * handler.
     */
    private View btnMore;
    /**
     * Receives the module title when the more button is tapped on a type-4 module. If it is null,
     * that tap does nothing beyond recording the event.
     */
    private OnItemMoreClickListener onItemMoreClickListener = null;
    /**
     * Looked up only for type-11 modules and inflated by setCarouseLayout.
     */
    private ViewStub carouselStubView;

    /**
     * Each constructor inflates the layout at once, so parentView and mContext are ready before
     * any setter runs.
     */
    public ChoiceListView(Context context) {
        super(context);
        setContentView(context);
    }

    public ChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(context);
    }

    public ChoiceListView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
    }

    /**
     * Stores pageName before inflating; the other constructors leave it null.
     */
    public ChoiceListView(Context context, String pageName) {
        super(context);
        this.pageName = pageName;
        setContentView(context);
    }

    /**
     * Inflates view_choice_layout with this view as root, so the layout's children attach directly
     * to this frame layout, then calls the initData hook, which is empty here.
     */
    public void setContentView(Context context) {
        mContext = context;
        parentView = LayoutInflater.from(context)
                .inflate(R.layout.view_choice_layout, this);
        initData();
    }

    public void initData() {

    }

    /**
     * The loading and user-info callbacks required by the contract do nothing in this view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    /**
     * Releases presenter subscriptions when the view leaves the window. mPresenter stays null for
     * carousel modules because initPresenter is skipped on that path, hence the check.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    /**
     * Tap handler for the hot-tag grid, installed by initHotBookView.
     */
    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener =
            new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!NetworkUtils.isAvailable(mContext)) {
                        ToastUtils.showToast("当前网络连接不可用,请您开启后重试!");
                        return;
                    }
                    // A tap on a tag already marked selected is ignored, so only a switch to
                    // another tag sends a request. The tag id goes out as tclassid, and the
                    // presenter answers through showBookClassHotList.
                    if (hotBookTagAdapter != null) {
                        MaleInfo maleInfo = hotBookTagAdapter.getItem(position);
                        if (maleInfo != null && !maleInfo.isSelect()) {
                            hotBookTagAdapter.setData(position);
                            if (mPresenter != null) {
                                Map<String, String> params = AbsHashParams.getMap();
                                params.put("tclassid", maleInfo.getId());
                                mPresenter.getHotBookClassList(params);
                            }
                        }
                    }
                }
            };

    /**
     * Wires the more button and the item grid. It needs btnMore and choiceListAdapter to be
     * assigned, which setChoiceModulesInfo does just before calling it.
     */
    private void bindViewEvent() {
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isAvailable(mContext)) {
                    ToastUtils.showToast("当前网络连接不可用,请您开启后重试!");
                    return;
                }
                if (choiceModulesInfo != null) {
                    // The event label is sex prefix, then module title, then action word. Example:
                    // extendType 8 titled T gives 女生T更多, while extendType 5 on another page gives
                    // T换一换. The prefix stays empty unless extendType is 7 or 8 or the page label
                    // matches.
                    String sex = "";
                    String extend = "更多";
                    if (choiceModulesInfo.getExtendType() == 7
                            || choiceModulesInfo.getExtendType() == 8
                            || (pageName != null && pageName.equals("限免"))) {
                        sex = choiceModulesInfo.getExtendType() == 8 ? "女生" : "男生";
                    } else if (choiceModulesInfo.getExtendType() == 5) {
                        extend = "换一换";
                    }
                    String eventName = sex + choiceModulesInfo.getTitle() + extend;
                    TCAgentUtils.onEvent(mContext, pageName, eventName);
                    // Branches are tested in order and the first match wins. For example, a type-3
                    // module with extendType 3 opens the free page, not the member tab, because
                    // the extendType check comes first.
                    if (choiceModulesInfo.getType() == 1
                            && choiceModulesInfo.getExtendType() == 1) {
                        mContext.startActivity(new Intent(getContext(), FreePageActivity.class));
                    } else if (choiceModulesInfo.getType() == 2
                            && choiceModulesInfo.getExtendType() == 1) {
                        // Extend data is handed to ClassifyBean.objectFromData. An empty value or
                        // a null result makes the tap do nothing beyond the recorded event.
                        if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                            //分类中的主数据
                            ClassifyBean catetory = ClassifyBean
                                    .objectFromData(choiceModulesInfo.getExtendData());
                            if (catetory != null) {
                                catetory.setTitle(choiceModulesInfo.getTitle());
                                Intent intent = new Intent(getContext(), ClassifyListActivity.class);
                                intent.putExtra("classifyBean", catetory);
                                intent.putExtra("sex", choiceModulesInfo.getSex());
                                mContext.startActivity(intent);
                            }
                        }
                    } else if (choiceModulesInfo.getExtendType() == 3
                            || choiceModulesInfo.getExtendType() == 4) {
                        Intent intent = new Intent(getContext(), FreePageActivity.class);
                        // Title extra: a sex other than 0 picks the 女频 label for 2 and the 男频
                        // label for anything else, while sex 0 uses the module title. The sex
                        // extra comes from extendType instead: 4 gives 2, 3 gives 1.
                        if (!choiceModulesInfo.getSex().equals("0")) {
                            String name = "";
                            if (choiceModulesInfo.getSex().equals("2")) {
                                name = "女频限免";
                            } else {
                                name = "男频限免";
                            }
                            intent.putExtra("common_title_layout", name);
                        } else {
                            intent.putExtra("common_title_layout", choiceModulesInfo.getTitle());
                        }
                        intent.putExtra("sex", choiceModulesInfo.getExtendType() == 4 ? "2" : "1");
                        mContext.startActivity(intent);
                    } else if (choiceModulesInfo.getType() == 4) {
                        if (onItemMoreClickListener != null) {
                            onItemMoreClickListener.onItemMoreClick(choiceModulesInfo.getTitle());
                        }
                    } else if (choiceModulesInfo.getType() == 3) {
                        // Switches the main screen to its member tab through the MainActivity
                        // instance.
                        MainActivity.getInstance().setCurrentItem(MainActivity.TAB_MEMBER);
                    } else {
                        // Here the extend data must be a decimal integer, since parseInt throws
                        // NumberFormatException otherwise. It is sent as the recommend screen's id
                        // together with title, sex and page label.
                        if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                            int bookId = Integer.parseInt(choiceModulesInfo.getExtendData());
                            String title = choiceModulesInfo.getTitle();
                            Intent intent = new Intent(getContext(), RecommondBookActivity.class);
                            intent.putExtra("pageName", pageName);
                            intent.putExtra("sex", choiceModulesInfo.getSex());
                            intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                            intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, bookId);
                            mContext.startActivity(intent);
                        } else if (choiceModulesInfo.getType() == 9) {
                            if (mPresenter != null) {
                                mPresenter.getLikesBookList(AbsHashParams.getMap());
                            }
                        } else if (choiceModulesInfo.getType() == 10) {
                            if (mPresenter != null) {
                                mPresenter.getBookClassHotList(AbsHashParams.getMap());
                            }
                        } else {
                            ToastUtils.showToast("接口问题");
                        }
                    }
                }
            }
        });
        choiceListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!NetworkUtils.isAvailable(mContext)) {
                    ToastUtils.showToast("当前网络连接不可用,请您开启后重试!");
                    return;
                }
                //区分男女生精选频道
                String sex = "";
                if (choiceModulesInfo.getExtendType() == 7
                        || choiceModulesInfo.getExtendType() == 8
                        || (pageName != null && pageName.equals("限免"))) {
                    sex = choiceModulesInfo.getExtendType() == 8 ? "女生" : "男生";
                }
                // The label ends with the 1-based position. For example, the first item of an
                // extendType 7 module titled T gives 男生T1.
                String eventName = sex + choiceModulesInfo.getTitle() + (position + 1);
                TCAgentUtils.onEvent(mContext, pageName, eventName);
                ChoiceInfo choiceInfo = (ChoiceInfo) choiceListAdapter.getItem(position);
                if (choiceInfo != null) {
                    // Type-3 modules open the classify list with a bean built from the item's id,
                    // name and children. Types 8 and 11 follow the advert rules in onAdvertClick,
                    // and every other type opens book detail.
                    if (choiceModulesInfo.getType() == 3) {
                        //分类中的热门推荐数据
                        ClassifyBean classifyBean = new ClassifyBean();
                        classifyBean.setId(choiceInfo.getId());
                        classifyBean.setTitle(choiceInfo.getName());
                        classifyBean.setChildren(choiceInfo.getChildren());
                        Intent intent = new Intent(getContext(), ClassifyListActivity.class);
                        intent.putExtra("classifyBean", classifyBean);
                        mContext.startActivity(intent);
                    } else if (choiceModulesInfo.getType() == 11
                            || choiceModulesInfo.getType() == 8) {
                        onAdvertClick(choiceInfo);
                    } else {
                        if (TextUtils.isEmpty(choiceInfo.getId())
                                && TextUtils.isEmpty(choiceInfo.getBid())
                                && TextUtils.isEmpty(choiceInfo.getExtendData())) {
                            ToastUtils.showToast("接口问题");
                        } else {
                            Intent intent = new Intent(getContext(), BookDetailActivity.class);
                            // Book id preference is bid, then id, then extend data, each taken
                            // only if non-empty. The toast branch above ensures at least one of
                            // them is present.
                            intent.putExtra("BookId",
                                    !TextUtils.isEmpty(choiceInfo.getBid()) ? choiceInfo.getBid() :
                                            (!TextUtils.isEmpty(choiceInfo.getId()) ? choiceInfo.getId() :
                                                    choiceInfo.getExtendData()));
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Attaches the adapter, a grid manager and a transparent divider of dividerSpace to
     * mRecyclerView, then sets margins converted from dp to px. Both mRecyclerView and
     * choiceListAdapter must already be assigned. Each call adds another decoration, so it is
     * meant to run once per view.
     */
    public void setGridLayoutManager(int spanCount, int RecyclerViewOrientation, int dividerSpace,
                                     int lefMargin, int rightMargin, int bottomMargin) {
        mRecyclerView.setAdapter(choiceListAdapter);
        mRecyclerView.setHasFixedSize(true);
        UIHelper.closeDefaultAnimator(mRecyclerView);
        //设置数据给Adatper
        choiceListAdapter.setChoiceModulesInfo(choiceModulesInfo);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(mContext, spanCount, RecyclerViewOrientation, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        DividerGridDecoration dividerItemDecoration =
                new DividerGridDecoration(ContextCompat.getColor(mContext, R.color.transparent),
                        dividerSpace, true);
        dividerItemDecoration.setSpanCount(gridLayoutManager.getSpanCount());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The cast requires recycler_view to sit inside a LinearLayout. Only left, right and
        // bottom margins come from the arguments; top is forced to 0. Example: bottomMargin 5
        // becomes dip2px(5) pixels.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(UIHelper.dip2px(mContext, lefMargin), 0,
                UIHelper.dip2px(mContext, rightMargin),
                UIHelper.dip2px(mContext, bottomMargin));
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * Builds the whole block for one module. A ViewStub can be inflated only once, so this method
     * expects a single call per view.
     */
    public void setChoiceModulesInfo(ChoiceModulesInfo choiceModulesInfo) {
        this.choiceModulesInfo = choiceModulesInfo;
        // Carousel modules stop here; no presenter, header, adapter or click binding is created
        // for them.
        if (choiceModulesInfo.getType() == 11) {
            carouselStubView = parentView.findViewById(R.id.carousel_stub_view);
            setCarouseLayout(choiceModulesInfo);
            return;
        }
        initPresenter(new ChoiceListViewPresenter(this));
        View commonViewStub =
                ((ViewStub) parentView.findViewById(R.id.common_view_stub)).inflate();
        TextView tv_title = commonViewStub.findViewById(R.id.tv_title);
        TextView tv_desc = commonViewStub.findViewById(R.id.tv_desc);
        btnMore = commonViewStub.findViewById(R.id.text_more);
        TextView maleTitle = commonViewStub.findViewById(R.id.maleTitle);
        tv_title.setText(choiceModulesInfo.getTitle());
        tv_desc.setText(choiceModulesInfo.getTitle());
        btnMore.setVisibility(View.VISIBLE);
        // The sex title shows only for extendType 7 or 8; 8 picks the female colour, text and
        // icon, and 7 the male ones. Colour and text are set even when the title stays hidden.
        maleTitle.setVisibility((choiceModulesInfo.getExtendType() == 7
                || choiceModulesInfo.getExtendType() == 8) ? View.VISIBLE : View.GONE);
        maleTitle.setTextColor(mContext.getResources()
                .getColor(choiceModulesInfo.getExtendType() == 8 ? R.color.color_f25449
                        : R.color.color_00A0E9));
        maleTitle.setText(mContext.getResources()
                .getString(choiceModulesInfo.getExtendType() == 8 ?
                        R.string.text_free_woman : R.string.text_free_man));
        if (maleTitle.getVisibility() == VISIBLE) {
            Drawable drawable = getResources()
                    .getDrawable(choiceModulesInfo.getExtendType() == 8 ?
                            R.mipmap.icon_xm_nvsfl : R.mipmap.icon_xm_nansfl);
            //设置图像尺寸
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with the bounds set just above. The more button instead
            // uses setCompoundDrawablesWithIntrinsicBounds, which sets them itself.
            maleTitle.setCompoundDrawables(drawable, null, null, null);
        }

        // The more button is hidden for extendType 2, 6, 7 and 8 and stays visible for every other
        // value.
        if (choiceModulesInfo.getExtendType() == 2
                || choiceModulesInfo.getExtendType() == 6
                || choiceModulesInfo.getExtendType() == 7
                || choiceModulesInfo.getExtendType() == 8) {
            btnMore.setVisibility(View.GONE);
        }
        // The countdown is shown for extendType 2, 3, 4, 7 and 8 when extend data is non-empty,
        // and that value is parsed as an integer. Empty data gives 0 with the view hidden; start
        // is called either way.
        if (choiceModulesInfo.getExtendType() == 2
                || choiceModulesInfo.getExtendType() == 3
                || choiceModulesInfo.getExtendType() == 4
                || choiceModulesInfo.getExtendType() == 7
                || choiceModulesInfo.getExtendType() == 8) {
            LimitedCountDownView limitedCountDown =
                    (LimitedCountDownView) commonViewStub.findViewById(R.id.limited_count_down);
            if (limitedCountDown != null) {
                limitedCountDown.setVisibility(!TextUtils.isEmpty(choiceModulesInfo.getExtendData())
                        ? View.VISIBLE : View.GONE);
                limitedCountDown.setCountDown(!TextUtils.isEmpty(choiceModulesInfo.getExtendData())
                        ? Integer.parseInt(choiceModulesInfo.getExtendData()) : 0);
                limitedCountDown.start();
            }
        }
        // btnMore is itself the text_more view, and View.findViewById returns the view when its
        // own id matches, so tvMore is the same button. extendType 5 swaps in the change label and
        // icon.
        if (btnMore.getVisibility() == VISIBLE) {
            TextView tvMore = btnMore.findViewById(R.id.text_more);
            tvMore.setText(mContext.getResources().getString(R.string.text_btn_more));
            if (choiceModulesInfo.getExtendType() == 5) {
                tvMore.setText(mContext.getResources().getString(R.string.text_btn_change));
            }
            int drawableRes = (choiceModulesInfo.getExtendType() == 5 ?
                    R.mipmap.icon_jx_hyh : R.mipmap.icon_jx_more);
            Drawable drawable = getResources().getDrawable(drawableRes);
            tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        showChoiceTopLayout();
        boolean isBottomLine = false;

        // The item grid is built for any type except 6 and 11 when items or itemsExtends is
        // present. Items take priority over itemsExtends for both size and content.
        if (this.choiceModulesInfo.getType() != 6
                && this.choiceModulesInfo.getType() != 11
                && (this.choiceModulesInfo.getItems() != null
                || this.choiceModulesInfo.getItemsExtends() != null)) {
            int isShelves = 0;
            int dataSize = 0;
            if (this.choiceModulesInfo.getItems() != null) {
                dataSize = this.choiceModulesInfo.getItems().size();
            } else if (this.choiceModulesInfo.getItemsExtends() != null
                    && this.choiceModulesInfo.getItemsExtends().getData() != null) {
                dataSize = this.choiceModulesInfo.getItemsExtends().getData().size();
            }
            // Layout per type: 5, 1, 4 and 9 use three columns; 3 uses two columns with a 5 dp
            // bottom margin. Type 7 scrolls horizontally in one row with 10 dp side margins and a
            // 5 dp bottom margin. Any other type gets one vertical column, and gravity is passed
            // on as the bottom margin.
            int spanCount = 1;
            int orientation = RecyclerView.VERTICAL;
            int gravity = 0;
            int lefMargin = 0;
            int rightMargin = 0;
            if (choiceModulesInfo.getType() == 5) {
                spanCount = 3;
                orientation = RecyclerView.VERTICAL;
                // Type 5 also shows its first item in the top card, so isShelves = 1 skips that
                // item in the grid.
                isShelves = 1;
            } else if (choiceModulesInfo.getType() == 1
                    || choiceModulesInfo.getType() == 4) {
                spanCount = 3;
                orientation = RecyclerView.VERTICAL;
            } else if (choiceModulesInfo.getType() == 3) {
                spanCount = 2;
                orientation = RecyclerView.VERTICAL;
                gravity = 5;
            } else if (choiceModulesInfo.getType() == 7) {
                spanCount = 1;
                orientation = RecyclerView.HORIZONTAL;
                lefMargin = 10;
                rightMargin = 10;
                gravity = 5;
            } else if (choiceModulesInfo.getType() == 9) {
                spanCount = 3;
                orientation = RecyclerView.VERTICAL;
            }
            int showCount = choiceModulesInfo.getShowCount();
            //设置数据给Adatper
            choiceListAdapter = new ChoiceListAdapter(getContext());
            bindViewEvent();
            if (this.choiceModulesInfo.getItems() != null
                    && !this.choiceModulesInfo.getItems().isEmpty()) {
                // The end index is min(size, showCount). Example: 8 items, showCount 6 and type 5
                // give subList(1, 6), five cells; 4 items with showCount 6 give subList(1, 4).
                choiceListAdapter.addAll(this.choiceModulesInfo.getItems()
                        .subList(isShelves, dataSize >= showCount ? showCount : dataSize));
            } else if (this.choiceModulesInfo.getItemsExtends() != null
                    && this.choiceModulesInfo.getItemsExtends().getData() != null
                    && !this.choiceModulesInfo.getItemsExtends().getData().isEmpty()) {
                choiceListAdapter.addAll(
                        this.choiceModulesInfo.getItemsExtends().getData()
                                .subList(isShelves, dataSize >= showCount ? showCount : dataSize));
            }
            // bindViewEvent ran above, before this lookup, which works because it only needs the
            // adapter and the more button.
            mRecyclerView = commonViewStub.findViewById(R.id.recycler_view);
            setGridLayoutManager(spanCount, orientation, 10, lefMargin, rightMargin, gravity);
            isBottomLine = true;
        } else {
            if (this.choiceModulesInfo.getType() == 6) {
                isBottomLine = true;
            }
        }
        // Type 10 marks the first tag selected before adding the list, so the tag click handler
        // ignores taps on it until another tag is chosen.
        if (this.choiceModulesInfo.getType() == 10) {
            //分类标签显示
            if (this.choiceModulesInfo.getItemsExtends() != null
                    && this.choiceModulesInfo.getItemsExtends().getList() != null
                    && !this.choiceModulesInfo.getItemsExtends().getList().isEmpty()) {
                initHotBookView();
                List<MaleInfo> lists = this.choiceModulesInfo.getItemsExtends().getList();
                lists.get(0).setSelect(true);
                hotBookTagAdapter.addAll(lists);
            }
        }
        // A visible sex title shows divider_line and cancels the bottom line, overriding both the
        // grid case and the type-6 case.
        if (maleTitle.getVisibility() == VISIBLE) {
            if (parentView.findViewById(R.id.divider_line) != null) {
                parentView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
            }
            isBottomLine = false;
        }
        if (isBottomLine) {
            if (parentView.findViewById(R.id.bottom_line) != null) {
                parentView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Inflates the carousel stub and fills it with the module's items. With no items, the carousel
     * keeps its inflated state and gets no click handler.
     */
    public void setCarouseLayout(ChoiceModulesInfo choiceModulesInfo) {
        View cardousView = carouselStubView.inflate();
        CarouselView carousel = cardousView.findViewById(R.id.carouse_view);
        carousel.addView(R.layout.view_carouse_switcher);
        if (this.choiceModulesInfo.getItems() != null
                && this.choiceModulesInfo.getItems().size() > 0) {
            carousel.setVisibility(View.VISIBLE);
            carousel.upDataListAndView(this.choiceModulesInfo.getItems(), 3000);
            //点击跳到相应页面
            carousel.setOnClickListener(new CarouselView.OnClickItemListener() {
                @Override
                public void onClick(int position) {
                    if (!NetworkUtils.isAvailable(mContext)) {
                        ToastUtils.showToast("当前网络连接不可用,请您开启后重试!");
                        return;
                    }
                    // The size check keeps the position inside the item list. The event label is
                    // 滚轮 plus the 1-based position, so the first slide gives 滚轮1.
                    if (choiceModulesInfo.getItems() != null
                            && choiceModulesInfo.getItems().size() > position) {
                        if (choiceModulesInfo.getType() == 11) {
                            TCAgentUtils.onEvent(mContext, "滚轮" + (position + 1));
                        }
                        onAdvertClick(choiceModulesInfo.getItems().get(position));
                    }
                }
            });
        }
    }

    /**
     * Item type 0 opens book detail. Any other type treats extend data as a URL for WebH5Activity,
     * where type 1 adds showNavigationBar and type 2 sets the isPay action. Null items, and
     * non-book items with empty extend data, are ignored.
     */
    private void onAdvertClick(ChoiceInfo choiceInfo) {
        if (choiceInfo != null) {
            if ("0".equals(choiceInfo.getType())) {
                if (TextUtils.isEmpty(choiceInfo.getId())
                        && TextUtils.isEmpty(choiceInfo.getBid())
                        && TextUtils.isEmpty(choiceInfo.getExtendData())) {
                    ToastUtils.showToast("接口问题");
                } else {
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    // This differs from the grid's preference: an id equal to 0 also falls back to
                    // extend data. Example: empty bid, id 0 and extend data 42 open book 42.
                    intent.putExtra("BookId",
                            !TextUtils.isEmpty(choiceInfo.getBid()) ? choiceInfo.getBid() :
                                    !TextUtils.isEmpty(choiceInfo.getId()) ? (choiceInfo.getId().equals("0") ?
                                            choiceInfo.getExtendData() : choiceInfo.getId()) : choiceInfo.getExtendData());
                    mContext.startActivity(intent);
                }
            } else {
                if (!TextUtils.isEmpty(choiceInfo.getExtendData())) {
                    Intent intent = new Intent(mContext, WebH5Activity.class);
                    if ("1".equals(choiceInfo.getType())) {
                        intent.putExtra("showNavigationBar", true);
                    } else if ("2".equals(choiceInfo.getType())) {
                        intent.setAction("isPay");
                    }
                    intent.putExtra("url", choiceInfo.getExtendData());
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * 精选顶部推荐
     */
    public void showChoiceTopLayout() {
        //顶部精选推荐显示
        if (choiceModulesInfo != null) {
            // The top card shows only for types 5 and 6 with at least one item, and it uses the
            // first item. It inflates its stub, so it works once per view.
            if (choiceModulesInfo != null
                    && choiceModulesInfo.getItems() != null
                    && choiceModulesInfo.getItems().size() > 0
                    && (choiceModulesInfo.getType() == 6
                    || choiceModulesInfo.getType() == 5)
            ) {
                View choiceViewStub =
                        ((ViewStub) parentView.findViewById(R.id.choice_top_stub_view)).inflate();
                View choiceTopLayout = choiceViewStub.findViewById(R.id.choice_top_layout);
                final ChoiceInfo choiceInfo = choiceModulesInfo.getItems().get(0);
                // Unlike the grid handlers, this tap neither checks the network nor records an
                // event; id preference is bid, then id, then extend data.
                choiceTopLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        intent.putExtra("BookId",
                                !TextUtils.isEmpty(choiceInfo.getBid()) ? choiceInfo.getBid() :
                                        !TextUtils.isEmpty(choiceInfo.getId()) ? choiceInfo.getId() :
                                                choiceInfo.getExtendData());
                        mContext.startActivity(intent);
                    }
                });
                ImageView book_icon = choiceTopLayout.findViewById(R.id.book_icon);
                if (book_icon != null) {
                    // The cover path is appended to a fixed base address, and a 4 dp corner radius
                    // is converted to pixels for Glide's RoundedCorners.
                    GlideUtils.load("https://res.books.example/" + choiceInfo.getCover(),
                            R.mipmap.yk_book_image, 0,
                            new RoundedCorners(ScreenUtils.dpToPxInt(4.0F)), book_icon);
                }
                TextView tv_book_title =
                        (TextView) choiceTopLayout.findViewById(R.id.tv_book_title);
                if (tv_book_title != null) {
                    tv_book_title.setText(choiceInfo.getBooktitle());
                }
                TextView tv_book_desc = choiceTopLayout.findViewById(R.id.tv_book_desc);
                if (tv_book_desc != null) {
                    tv_book_desc.setText(choiceInfo.getIntroduction());
                }
                TextView tv_book_author =
                        (TextView) choiceTopLayout.findViewById(R.id.tv_book_author);
                if (tv_book_author != null) {
                    tv_book_author.setText(choiceInfo.getAuthor());
                }
                TextView book_state = choiceTopLayout.findViewById(R.id.book_state);
                String state = choiceInfo.getState();
                if (book_state != null) {
                    // A state of 0 selects the first label, colour and background; any other
                    // value, including null, selects the second set.
                    if (state != null && state.equals("0")) {
                        book_state.setText("连载");
                        book_state.setTextColor(AppUtils.getAppContext().getResources()
                                .getColor(R.color.color_lz));
                        book_state.setBackgroundResource(R.drawable.shape_choice_detail_state1);
                    } else {
                        book_state.setText("完结");
                        book_state.setTextColor(AppUtils.getAppContext().getResources()
                                .getColor(R.color.color_wj));
                        book_state.setBackgroundResource(R.drawable.shape_choice_detail_state2);
                    }
                }

                TextView book_classify = choiceTopLayout.findViewById(R.id.book_classify);
                if (book_classify != null) {
                    // A null class shows empty text, and a null or empty class hides the view.
                    book_classify.setText((choiceInfo.getTclass() == null ? "" :
                            choiceInfo.getTclass()));
                    book_classify.setVisibility(TextUtils.isEmpty(choiceInfo.getTclass()) ?
                            GONE : VISIBLE);
                }
            }
        }
    }

    /**
     * 特价精品
     */
    public void getSpecialOfferBookList() {
        // Requests the special-offer list with top set to 3. mPresenter is used without a check,
        // so this has to follow setChoiceModulesInfo on a non-carousel module; the result arrives
        // in showSpecialOfferBookList.
        Map<String, String> params = AbsHashParams.getMap();
        params.put("top", "3");
        mPresenter.getSpecialOfferBookList(params);
    }

    /**
     * 通知刷新特价书购买状态
     */
    @Override
    public void showBuySpecialOfferBook(String msg) {
        // Rather than updating this view, posts a MessageEvent keyed RefreshBuySpecialOfferBook
        // and carrying msg on the default EventBus for subscribers elsewhere.
        EventBus.getDefault().post(new MessageEvent("RefreshBuySpecialOfferBook", msg));
    }


    /**
     * 猜你喜欢
     */
    @Override
    public void showLikesBookList(LikeBookEntity info) {
        // Keeps at most three liked books: 7 results show the first 3, and 2 results show both. A
        // null or empty result leaves the current grid untouched.
        if (info != null) {
            if (info.getData() != null && !info.getData().isEmpty()) {
                int size = info.getData().size();
                choiceListAdapter.clear();
                choiceListAdapter.addAll(info.getData().subList(0, (size >= 3 ? 3 : size)));
            }
        }
    }

    /**
     * 精选分类热门
     */
    private void initHotBookView() {
        // Inflating the hot stub only while hotBookView is null lets both the type-10 setup and
        // showBookClassHotList call this without a second inflation. Tags use a six-column
        // vertical grid.
        if (hotBookView == null) {
            hotBookViewStub = parentView.findViewById(R.id.hot_stub_view);
            hotBookView = (MeasureRecyclerView) hotBookViewStub.inflate()
                    .findViewById(R.id.hot_book_view);
            hotBookTagAdapter = new HotBookTagAdapter(getContext());
            hotBookView.setLayoutManager(
                    new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
            hotBookView.setAdapter(hotBookTagAdapter);
            hotBookView.setHasFixedSize(true);
            UIHelper.closeDefaultAnimator(hotBookView);
            hotBookTagAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void showBookClassHotList(ChoiceHotData info) {
        // Tags and books are replaced independently: an empty tag list keeps the old tags, and an
        // empty book list keeps the old books. The first new tag is marked selected, as in the
        // type-10 setup.
        if (info != null) {
            if (info.getList() != null && !info.getList().isEmpty()) {
                initHotBookView();
                hotBookView.setVisibility(View.VISIBLE);
                hotBookTagAdapter.clear();
                List<MaleInfo> list = info.getList();
                if (list != null && list.size() > 0) {
                    list.get(0).setSelect(true);
                    hotBookTagAdapter.addAll(list);
                }
            }
            if (info.getData() != null && !info.getData().isEmpty()) {
                choiceListAdapter.clear();
                choiceListAdapter.addAll(info.getData());
            }
        }
    }

    @Override
    public void showBookClassHotList(List<ChoiceInfo> choiceInfos) {
        // An empty list leaves the grid as it is; otherwise the new items replace the old ones.
        if (!choiceInfos.isEmpty()) {
            choiceListAdapter.clear();
            choiceListAdapter.addAll(choiceInfos);
        }
    }

    @Override
    public void showSpecialOfferBookList(List<ChoiceInfo> choiceInfos) {
        // Same replace rule as the hot list: an empty list keeps the current special-offer items.
        if (!choiceInfos.isEmpty()) {
            choiceListAdapter.clear();
            choiceListAdapter.addAll(choiceInfos);
        }
    }
}
