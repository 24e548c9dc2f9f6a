/*
 * Shows the end-of-book page. It has a reward panel where the reader picks a prop and tips the
 * author from a coin balance, and a strip of similar books whose first chapter is previewed and
 * which can be added to the shelf or opened in the reader. Data moves as a chain of callbacks:
 * initData asks RewardAuthorPresenter for props, then showProp fills the grid and calls
 * setSameBookData. That loads a book's table of contents, showBookToc requests its first chapter,
 * and showBookContent displays it. The book detail and user info come from the live ReadActivity
 * instance. Previews are cached per similar book so scrolling back skips the request, and mLoading
 * keeps only one load running at a time.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.ExpandableTextView;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterContents;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.PropInfo;
import com.dorvezo.reader.bean.SameBook;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.RewardMoreBookAdapter;
import com.dorvezo.reader.ui.adapter.RewardPropAdapter;
import com.dorvezo.reader.ui.contract.BookDetailContract;
import com.dorvezo.reader.ui.contract.RewardAuthorContract;
import com.dorvezo.reader.ui.presenter.BookDetailPresenter;
import com.dorvezo.reader.ui.presenter.RewardAuthorPresenter;
import com.dorvezo.reader.view.recyclerview.decoration.GridSpaceItemDecoration;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 尾页
 */
public class ReaderFinishActivity extends BaseActivity<BookDetailPresenter> implements BookDetailContract.View {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tvBookState)
    TextView tvBookState;
    @BindView(R.id.tvBookStateInfo)
    TextView tvBookStateInfo;
    @BindView(R.id.recycler_view)
    RecyclerView rewardRecyclerView;
    @BindView(R.id.tv_money)
    TextView leaveText;
    @BindView(R.id.tvRecharge)
    TextView rechargeText;
    @BindView(R.id.more_recycler_view)
    RecyclerView moreRecyclerView;
    @BindView(R.id.tvChapterTitle)
    TextView chapterTitleText;
    @BindView(R.id.tvChapter)
    ExpandableTextView chapterInfo;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.tv_read_next)
    TextView readNextText;
    @BindView(R.id.tv_add)
    TextView addText;

    RewardMoreBookAdapter rewardMoreBookAdapter;
    RewardPropAdapter adapter;

    /**
     * Whether showBookId counts as on the shelf. It starts false and flips on each tap of addText,
     * without waiting for a server reply.
     */
    private boolean mHasAdd;
    private UserInfo mUserInfo;
    private BookDetail bookDetail;
    private String showBookId;
    /**
     * Contents table of the book being previewed. readNextText reads its chapter list, so it must
     * be set before that button is tapped.
     */
    private BookChapters bookChapters;
    /**
     * Holds two slots per similar book: the title at 2*i and the contents at 2*i+1. A null title
     * slot means that book is not loaded yet.
     */
    private String[] mCacheChapter;
    /**
     * Holds one contents table per similar book, indexed like the adapter.
     */
    private BookChapters[] mCacheToc;
    /**
     * Even index into mCacheChapter for the book being loaded. showBookToc and showBookContent
     * write to the slots it names.
     */
    private int mCurIndex;
    /**
     * Set while a preview load is running, so idle scroll events do not start another. It is
     * cleared once content is shown from the cache or from the network.
     */
    private boolean mLoading;

    private List<PropInfo> mPropList;

    /**
     * Coin balance as a whole number. It is parsed from the user's VIP money and lowered locally
     * after each reward.
     */
    private int mLeaveMoney;

    /**
     * Second presenter for reward calls; it reports through mView rather than through this
     * activity.
     */
    private RewardAuthorPresenter rewardAuthorPresenter;

    private DialogPlus dialogPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_finish);
        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPostThread(MessageEvent event) {
        // Re-fetches the balance after a "RefreshLoginIn" message, so the balance and button text
        // follow a new login. The message is ignored until configViews has built the presenter.
        if (event.getMessage().equals("RefreshLoginIn")) {
            if (null != rewardAuthorPresenter) {
                rewardAuthorPresenter.getUserInfo(AbsHashParams.getMap());
            }
        }
    }

    @Override
    public void configViews() {
        EventBus.getDefault().register(this);

        initPresenter(new BookDetailPresenter(this));

        // mView is a field initialised when the activity object was built, so it is already
        // non-null here.
        rewardAuthorPresenter = new RewardAuthorPresenter(mView);
    }

    /**
     * showBookDetail runs this again, so both adapters are rebuilt each time. It relies on
     * rewardAuthorPresenter having been created in configViews.
     */
    @Override
    public void initData() {
        if (ReadActivity.getInstance() != null) {
            bookDetail = ReadActivity.getInstance().getBookDetail();
        }

        rewardMoreBookAdapter = new RewardMoreBookAdapter(mContext);
        moreRecyclerView.setAdapter(rewardMoreBookAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moreRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new RewardPropAdapter(mContext);
        rewardRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rewardRecyclerView.setLayoutManager(gridLayoutManager);
        rewardRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, ScreenUtils.dpToPxInt(15), ScreenUtils.dpToPxInt(15)));

        mUserInfo = ReadActivity.getInstance() != null ? ReadActivity.getInstance().getUserInfo() : null;
        if (mUserInfo != null) {
            // The VIP money string is parsed as a float and truncated, so "12.8" becomes 12 coins.
            mLeaveMoney = (int) Float.parseFloat(mUserInfo.getData().getVipMoney());
            leaveText.setText(String.format("余额：%d 书币", mLeaveMoney));
        } else {
            // With no user, the balance shows its current value (0 on the first run) and the
            // button offers login.
            leaveText.setText(String.format("余额：%d 书币", mLeaveMoney));
            rechargeText.setText("登录");
        }

        // Without a book there is nothing to reward or compare, so neither props nor similar books
        // are requested.
        if (bookDetail == null) {
            return;
        }
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", String.valueOf(bookDetail.getBook().getId()));
        // The reply arrives in mView.showProp, which starts the similar-book chain.
        rewardAuthorPresenter.getProp(map);
    }

    /**
     * Shows a centred dialog that names the reader by the stored nickname, or "书友" if none is
     * stored. Both the close icon and the confirm button dismiss it.
     */
    private void showSuccessDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reward_success_layout, null);
        final String nickname = SharedPreferencesUtil.getInstance().getString("nickName", "书友");
        String name = String.format("'%s'打赏成功", nickname);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(mContext.getResources().getColor(R.color.transparent))
                .setOnClickListener((dialog, view1) -> {
                    int i = view1.getId();
                    if (i == R.id.close_iv || i == R.id.tv_confirm) {
                        dialogPlus.dismiss();
                    }
                })
                .setOnDismissListener(dialog -> {
                })
                .setGravity(Gravity.CENTER)
                .create();
        dialogPlus.show();
    }

    /**
     * Picks the action label for a prop price. When the "guide_activity" preference is true, the
     * label is recharge-and-reward if the price exceeds the balance (price 100, balance 60) and
     * reward otherwise. When the preference is false, the label offers login.
     */
    private void setRechargeView(int selectVal) {
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            if (selectVal > mLeaveMoney) {
                rechargeText.setText("充值并打赏");
            } else {
                rechargeText.setText("打赏作者");
            }
        } else {
            rechargeText.setText("登录");
        }
    }

    @Override
    public void bindEvent() {
        // Opens the detail page of the tapped similar book, passing its id as the "BookId" extra.
        rewardMoreBookAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookId", rewardMoreBookAdapter.getItem(position).getId() + "");
            baseStartActivity(BookDetailActivity.class, bundle, false);
        });

        // Closes this page and the reader, then reopens the reader on showBookId at its second
        // chapter, or at its only chapter.
        readNextText.setOnClickListener(v -> {
            finish();
            ReadActivity.getInstance().finish();

            // The reopening is posted with a 3 ms delay after both finish calls rather than run
            // inline.
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(mContext, ReadActivity.class);
                intent.putExtra("BookId", showBookId);
                intent.putExtra("BookCid", String.valueOf(bookChapters.getChapters().get(bookChapters.getChapters().size() > 1 ? 1 : 0).getId()));
                startActivity(intent);
            }, 3);
        });

        addText.setOnClickListener(v -> {
            Map<String, String> map = AbsHashParams.getMap();
            // Adding sends "bid" and removing sends "bids". The colour, text and toast change at
            // once, without waiting for the presenter.
            if (!mHasAdd) {
                map.put("bid", showBookId);
                mPresenter.addBookCase(map);
                addText.setBackgroundColor(Color.parseColor("#D7D7D7"));
                addText.setText("已在书架");
                ToastUtils.showSingleToast(R.string.text_reader_collect_suc);
            } else {
                map.put("bids", showBookId);
                mPresenter.delBookCase(map);
                addText.setBackgroundColor(Color.parseColor("#BBBBBB"));
                addText.setText("加入书架");
                ToastUtils.showSingleToast(R.string.text_reader_delete_suc);
            }
            mHasAdd = !mHasAdd;
        });

        //返回监听
        titleLayout.getLeftImageIv().setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

        moreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A book is chosen only once scrolling stops. itemCount is the last adapter index,
                // not the count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = rewardMoreBookAdapter.getCount() - 1;

                    // lastVisibleItem is the cache slot, firstVisibleItem the book to load
                    int firstVisibleItem;
                    int lastVisibleItem;
                    // For example, with five books (last index 4), if items 3 and 4 are visible,
                    // slot 4 is used as the cache slot and book 3 is loaded.
                    if (lastItemPosition == itemCount && lastItemPosition - firstItemPosition == 1) {
                        lastVisibleItem = lastItemPosition;
                        firstVisibleItem = firstItemPosition;
                    } else {
                        // Otherwise the start moves on by one when the last book is showing or the
                        // visible span is not exactly one step. So first 1 and last 3 give book 2,
                        // while first 1 and last 2 with more books beyond keep book 1. In this
                        // branch the slot and the book always match.
                        if (lastItemPosition == itemCount || lastItemPosition - firstItemPosition != 1) {
                            firstItemPosition++;
                        }
                        lastVisibleItem = firstItemPosition;
                        firstVisibleItem = firstItemPosition;
                    }

                    // A scroll that stops while a preview is loading is dropped, not queued.
                    if (!mLoading) {
                        mLoading = true;
                        getShowBookChapter(lastVisibleItem, rewardMoreBookAdapter.getItem(firstVisibleItem).getId());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Keeps a single selection: every prop is cleared before the tapped one is marked, then
        // the label is recomputed for its price.
        adapter.setOnItemClickListener(clickPosition -> {
            this.mSelPos = clickPosition;
            for (int index = 0; index < mPropList.size(); index++) {
                mPropList.get(index).setSelected(false);
            }
            mPropList.get(clickPosition).setSelected(true);
            adapter.notifyDataSetChanged();

            setRechargeView(mPropList.get(mSelPos).getPrice());
        });

        rechargeText.setOnClickListener(v -> {
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                if (mPropList == null || mPropList.isEmpty()) {
                    return;
                }
                PropInfo info = mPropList.get(mSelPos);
                // Sends one unit of the selected prop for the current book. mPropList only fills
                // through getProp, which initData calls only when bookDetail is non-null.
                if (info.getPrice() <= mLeaveMoney) {   //直接打赏
                    Map<String, String> map = AbsHashParams.getMap();
                    map.put("bid", String.valueOf(bookDetail.getBook().getId()));
                    map.put("num", "1");
                    map.put("iType", String.valueOf(info.getId()));
                    rewardAuthorPresenter.saveProp(map, null);
                } else {   //跳转充值页面
                    // There are not enough coins for the selected prop, so the recharge page opens
                    // instead.
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    startActivity(intent);
                }
            } else {
                // When the preference flag is false, the tap leads to the login page.
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the OK result on the back key's down event and leaves closing to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Appends the similar books to the strip, sizes both caches to match (three books give six
     * text slots and three contents tables) and loads the first. With no similar books, nothing
     * further happens.
     */
    public void setSameBookData() {
        showDialog(false);
        if (bookDetail != null && bookDetail.getSamebook() != null && !bookDetail.getSamebook().isEmpty()) {
            List<SameBook> sameBooks = bookDetail.getSamebook();
            rewardMoreBookAdapter.addAll(sameBooks);
            mCacheChapter = new String[sameBooks.size() * 2];
            mCacheToc = new BookChapters[sameBooks.size()];
            getShowBookChapter(0, rewardMoreBookAdapter.getItem(0).getId());
        }
    }

    /**
     * Maps an adapter position to cache index position*2, so position 2 uses slots 4 and 5. If a
     * title is cached, the title, text and contents table are restored at once and the load ends.
     * Otherwise the contents request continues in showBookToc.
     */
    private void getShowBookChapter(int position, int bookId) {
        mCurIndex = position * 2;
        showBookId = String.format(Locale.CHINESE, "%d", bookId);
        if (mCacheChapter[mCurIndex] != null) {
            bookChapters = mCacheToc[position];
            chapterTitleText.setText(mCacheChapter[mCurIndex]);
            chapterInfo.setText(mCacheChapter[mCurIndex + 1]);
            chapterInfo.toggle();
            bottomLl.setVisibility(View.VISIBLE);
            mLoading = false;
        } else {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", showBookId);
            mPresenter.getBookToc(map);
        }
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
     * Stores the new detail here and on the reader, then reruns initData to refresh the balance
     * and props.
     */
    @Override
    public void showBookDetail(BookDetail bookDetail) {
        if (bookDetail != null) {
            this.bookDetail = bookDetail;
            if (ReadActivity.getInstance() != null) {
                ReadActivity.getInstance().setBookDetail(bookDetail);
            }
            initData();
        }
    }

    /**
     * Caches the contents table under mCurIndex/2 and requests chapter index 0 with "next" set to
     * "0". The list must hold at least one chapter.
     */
    @Override
    public void showBookToc(BookChapters bookChapters) {
        this.bookChapters = bookChapters;
        mCacheToc[mCurIndex / 2] = bookChapters;
        String cid = String.valueOf(bookChapters.getChapters().get(0).getId());
        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", String.valueOf(showBookId));
        map.put("cid", cid);
        map.put("next", "0");
        mPresenter.getBookContent(map);
    }

    @Override
    public void showBookContent(ChapterRead chapterRead) {
        if (chapterRead == null) {
            return;
        }
        List<ChapterContents> chapterContents = chapterRead.getChapter();
        // Text is cached only when the chapter list is non-empty. The bottom bar is shown and
        // mLoading is cleared either way.
        if (chapterContents != null && chapterContents.size() > 0) {
            ChapterContents contents = chapterContents.get(0);
            chapterTitleText.setText(contents.getTitle());
            chapterInfo.setText(contents.getContents());
            mCacheChapter[mCurIndex] = contents.getTitle();
            mCacheChapter[mCurIndex + 1] = contents.getContents();
        }
        chapterInfo.toggle();
        bottomLl.setVisibility(View.VISIBLE);
        mLoading = false;
        dismissDialog();
    }

    /**
     * Receives results from rewardAuthorPresenter; its loading hooks are left empty.
     */
    private final RewardAuthorContract.View mView = new RewardAuthorContract.View() {

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showUserInfo(UserInfo info) {        //刷新用户余额
            // Replaces the user and truncates the new VIP money to whole coins. When props are
            // loaded, it also refreshes the label for the selected prop.
            mUserInfo = info;
            mLeaveMoney = (int) Float.parseFloat(info.getData().getVipMoney());
            leaveText.setText(String.format("余额：%d 书币", mLeaveMoney));

            //设置充值文案
            if (mPropList != null && !mPropList.isEmpty()) {
                setRechargeView(mPropList.get(mSelPos).getPrice());
            }
        }

        @Override
        public void showProp(List<PropInfo> list) {  //显示道具
            if (bookDetail != null && bookDetail.getBook() != null) {
                titleLayout.getTitleTv().setText(bookDetail.getBook().getBooktitle() != null ? bookDetail.getBook().getBooktitle() : "");
                // Book state 9 selects the finished texts; any other state selects the unfinished
                // ones.
                if (bookDetail.getBook().getState() != 9) {
                    tvBookState.setText(getString(R.string.text_reader_un_finish));
                    tvBookStateInfo.setText(getString(R.string.text_reader_wait_surprise));
                } else {
                    tvBookState.setText(getString(R.string.text_reader_finish));
                    tvBookStateInfo.setText(getString(R.string.text_reader_finish_comment));
                }
            }

            mPropList = list;
            // Each load resets the selection to the first prop. setSameBookData runs even when the
            // list is empty.
            mSelPos = 0;
            if (mPropList != null && mPropList.size() > 0) {
                mPropList.get(mSelPos).setSelected(true);       //打赏默认选择第一个
                setRechargeView(mPropList.get(mSelPos).getPrice());
                adapter.addAll(mPropList);
            }

            //设置同类型小说
            setSameBookData();
        }

        @Override
        public void showSaveProp(DialogPlus dialog) { //打赏成功，扣减余额
            // Deducts the price locally instead of re-fetching the balance; for example, a balance
            // of 100 and a price of 30 leave 70.
            mLeaveMoney = mLeaveMoney - mPropList.get(mSelPos).getPrice();
            leaveText.setText(String.format("余额：%d 书币", mLeaveMoney));
            showSuccessDialog();
        }
    };

    /**
     * Index into mPropList of the chosen prop. The grid click, the label updates and the reward
     * request all share it.
     */
    private int mSelPos = 0;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in configViews.
        EventBus.getDefault().unregister(this);   //移除事件监听
        super.onDestroy();
    }

    @Override
    public void onCompleted() {

    }

}
