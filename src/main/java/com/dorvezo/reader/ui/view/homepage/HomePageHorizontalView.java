/*
 * Renders a home-page module as rows of three book cards. The constructor builds one row, and
 * setChoiceData adds rows to match the module's show count, then binds each card to a ChoiceInfo
 * through setItemData. The title's "more" text has one click listener that, depending on the
 * module's type, extend type and extend data, opens a free, special-offer or recommended-list
 * screen, or asks a lazily built presenter for liked books. That presenter reports back through
 * the view callback, whose showLikesBookList rebinds the first row. The presenter is unsubscribed
 * and dropped when the view leaves the window.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceHotData;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.contract.ChoiceListViewContract;
import com.dorvezo.reader.ui.presenter.ChoiceListViewPresenter;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.util.List;
import java.util.Locale;

/**
 * 首页3栏Item部分
 */

public final class HomePageHorizontalView extends HomePageNormalBaseView {
    /**
     * Created on first need by initPresenter and set back to null on detach, so it exists only
     * between a liked-books request and the next detach.
     */
    private ChoiceListViewPresenter choiceListViewPresenter;
    /**
     * Number of full rows of three derived from the show count; it starts at 1 for the row built
     * in initView.
     */
    private int group;

    public HomePageHorizontalView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        group = 1;
        TextView moreText = titleView.getMoreText();
        //更多被点击
        if (moreText != null) moreText.setOnClickListener(onClickListener);

        // The first row goes in at addIndex, and the post-increment moves that index past it;
        // setChoiceData later inserts extra rows at fixed child indices 2, 3, … rather than
        // through addIndex.
        addView(createRootView(), addIndex++);
    }

    /**
     * One horizontal row of three ItemViews, appended to itemViews in order. Row r therefore holds
     * itemViews[3r..3r+2]. The position handed to each ItemView is its index in itemViews, which is
     * its book's index in the module's list.
     */
    private LinearLayout createRootView() {
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < 3; i++) {
            ItemView itemView = new ItemView(mContext, itemViews.size(), onItemClick);
            itemViews.add(itemView);
            rootView.addView(itemView);
        }
        return rootView;
    }

    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        // A null module leaves the view as built, with one unbound row.
        if (data == null) return;
        super.setChoiceData(data);
        if (list != null && list.size() > 0) {
            int size = list.size();
            // The module's show count caps how many books are bound: a list of 10 with show count
            // 6 gives showCount 6, and with show count 12 gives 10.
            int showCount = Math.min(size, data.getShowCount());
            // Integer division drops a partial row: showCount 7 gives group 2, so the seventh book
            // is never bound; showCount 2 gives group 0, no row is added, and the third card of
            // the first row stays unbound.
            group = showCount / 3;
            // The row from initView counts as the first, so only group − 1 rows are added, at
            // child indices 2, 3, …; group 3 adds two rows and leaves itemViews with 9 cards.
            if (group > 1) {
                for (int i = 1; i < group; i++)
                    addView(createRootView(), i + 1);
            }

            // The bound count is limited by both the show count and the cards that exist, so with
            // showCount 7 and 6 cards only indices 0–5 are filled; list index i goes to card i,
            // matching the position each card reports.
            for (int i = 0; i < Math.min(showCount, itemViews.size()); i++) {
                ItemView itemView = (ItemView) itemViews.get(i);
                ChoiceInfo choiceInfo = list.get(i);
                setItemData(itemView, choiceInfo);
            }
        }
    }

    private void setItemData(ItemView itemView, ChoiceInfo choiceInfo) {
        // The cover field is treated as a path under the image host.
        String imgPath = "https://res.reader.example/" + choiceInfo.getCover();
        // The request is tied to the application context, not to this view, so Glide does not
        // cancel it when the view is detached; the placeholder shows until the cover loads.
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(AppUtils.getAppContext())
                .load(imgPath)
                .placeholder(R.mipmap.yk_book_image);
        requestBuilder.into(itemView.bookIcon);

        int siteId = choiceInfo.getSiteid();
        // A site id of 0 shows the selfText badge on the cover; any other id hides it.
        itemView.selfText.setVisibility(siteId == 0 ? View.VISIBLE : View.GONE);

        String title = choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle();
        itemView.titleText.setText(title);

        String tClass = choiceInfo.getTclass() == null ? "" : choiceInfo.getTclass();
        itemView.classifyText.setText(tClass);

        // The grade is halved before display: grade 9 shows "4.5" and grade 7 shows "3.5", while a
        // grade of 0 hides the score strip entirely.
        float scoreInt = choiceInfo.getGrade() / 2f;
        if (scoreInt == 0) {
            itemView.scoreText.setVisibility(View.GONE);
        } else {
            itemView.scoreText.setVisibility(View.VISIBLE);
            // Locale.CHINESE keeps a dot as the decimal separator whatever the device locale is.
            String scoreStr = String.format(Locale.CHINESE, "%.1f", scoreInt);
            itemView.scoreText.setText(scoreStr);
        }
    }

    private void initPresenter() {
        // The presenter is built with the view callback below, so its results reach
        // showLikesBookList and the other methods there.
        if (choiceListViewPresenter == null)
            choiceListViewPresenter = new ChoiceListViewPresenter(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        // unSubscribe runs before the field is cleared, so the next type-9 "more" click builds a
        // new presenter through initPresenter.
        if (choiceListViewPresenter != null) {
            choiceListViewPresenter.unSubscribe();
            choiceListViewPresenter = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Branch order decides the target: type 1 with extend type 1 comes first, then type 4, then
     * any non-empty extend data, and type 9 is reached only when extend data is empty; type 9 with
     * extend data "12" opens the recommended list with id 12. Extend data must be a decimal
     * integer there, since Integer.parseInt throws otherwise.
     */
    final View.OnClickListener onClickListener = v -> {
        int modulType = choiceModulesInfo.getType();
        int viewType = choiceModulesInfo.getExtendType();

        if (modulType == 1 && viewType == 1) {
            //限时免费
            mContext.startActivity(new Intent(mContext, FreePageActivity.class));
        } else if (4 == modulType) {
            //特惠限免
            Intent intent = new Intent(mContext, SpecialOfferBookListActivity.class);
            intent.putExtra("title", choiceModulesInfo.getTitle());
            mContext.startActivity(intent);
        } else if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
            //推荐书单
            int recommendBookId = Integer.parseInt(choiceModulesInfo.getExtendData());
            String title = choiceModulesInfo.getTitle();
            Intent intent = new Intent(mContext, RecommondBookActivity.class);
            intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
            intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, recommendBookId);
            mContext.startActivity(intent);
        } else if (9 == modulType) {
            //猜你喜欢
            initPresenter();
            // The response is handled by the callback object given to the presenter in
            // initPresenter.
            choiceListViewPresenter.getLikesBookList(AbsHashParams.getMap());
        }
    };

    /**
     * Callback the presenter is built with; only showLikesBookList acts, and the other methods
     * ignore their calls.
     */
    final ChoiceListViewContract.View view = new ChoiceListViewContract.View() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showUserInfo(UserInfo userInfo) {
        }

        @Override
        public void showBookClassHotList(ChoiceHotData choiceHotData) {
        }

        @Override
        public void showBookClassHotList(List<ChoiceInfo> list) {
        }

        @Override
        public void showLikesBookList(LikeBookEntity likeBookEntity) {
            if (likeBookEntity == null) return;

            // Replaces the module's list with the fetched books when they fill the first row.
            List<ChoiceInfo> likeList = likeBookEntity.getData();
            // Fewer than three books leaves the current cards and list untouched.
            if (likeList.size() < 3) return;
            // From here list holds the fetched books, while cards after the first three keep the
            // books bound earlier.
            list = likeList;

            int size = list.size();
            // size is at least 3 here, so showCount is always 3 and group always 1, and only cards
            // 0–2 are rebound.
            int showCount = Math.min(size, 3);
            group = showCount / 3;
            if (group == 1) {

                for (int i = 0; i < showCount; i++) {
                    ItemView itemView = (ItemView) itemViews.get(i);
                    ChoiceInfo choiceInfo = list.get(i);
                    setItemData(itemView, choiceInfo);
                }
            }
        }

        @Override
        public void showSpecialOfferBookList(List<ChoiceInfo> list) {

        }

        @Override
        public void showBuySpecialOfferBook(String str) {

        }
    };

    /**
     * item view 中的控件
     */
    static final class ItemView extends BaseItemView {
        //封面
        private ImageView bookIcon;
        //本地书标识
        private TextView selfText;
        //书名
        private TextView titleText;
        //分类
        private TextView classifyText;
        //评分
        private TextView scoreText;

        public ItemView(Context context, int position, ItemViewClick itemViewClick) {
            super(context, position, itemViewClick);
            init();
        }

        public void init() {
            // Integer division: a 1080 px screen gives 360 px per card, and a 1081 px screen also
            // gives 360 with one pixel left over.
            int width = PhoneInfoUtils.getInstance().getScreenWidth() / 3;

            LinearLayout rootItemView = new LinearLayout(mContext);
            rootItemView.setOrientation(LinearLayout.VERTICAL);
            //每个item的宽度为屏幕的1/3
            LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemLP.gravity = Gravity.CENTER_HORIZONTAL;
            rootItemView.setLayoutParams(itemLP);
            rootItemView.setGravity(Gravity.CENTER_HORIZONTAL);
            rootItemView.setPadding(0, 0, 0, ScreenUtils.dpToPxInt(8));

            // The cover box is a fixed 90×120 dp, centred in its one-third-wide column by the
            // horizontal gravity set above.
            CardView coverView = new CardView(mContext);
            LinearLayout.LayoutParams coverViewLP = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPxInt(90),
                    ScreenUtils.dpToPxInt(120));
            coverView.setLayoutParams(coverViewLP);
            coverView.setRadius(ScreenUtils.dpToPx(4));
            coverView.setElevation(ScreenUtils.dpToPx(2));
            rootItemView.addView(coverView);

            bookIcon = new ImageView(mContext);
            FrameLayout.LayoutParams bookIconLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            bookIcon.setLayoutParams(bookIconLP);
            // FIT_XY stretches every cover to the card's box, ignoring the image's aspect ratio.
            bookIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            coverView.addView(bookIcon);

            // The card draws its children in insertion order, so the badge and score strip added
            // after bookIcon sit on top of the cover.
            selfText = new TextView(mContext);
            FrameLayout.LayoutParams selfTextLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // RIGHT with no vertical gravity puts the badge in the card's top-right corner.
            selfTextLP.gravity = Gravity.RIGHT;
            selfText.setLayoutParams(selfTextLP);
            selfText.setTextColor(mContext.getColor(R.color.white));
            selfText.setTextSize(9);
            selfText.setText(mContext.getText(R.string.text_self));
            selfText.setBackgroundResource(R.drawable.shape_book_case_self_bg);
            selfText.setPadding(ScreenUtils.dpToPxInt(7), 0,
                    ScreenUtils.dpToPxInt(3), ScreenUtils.dpToPxInt(2));
            coverView.addView(selfText);

            // A 30 dp strip along the card's bottom edge with the score in its bottom-right
            // corner; setItemData hides it when the halved grade is 0.
            scoreText = new TextView(mContext);
            FrameLayout.LayoutParams scoreTextLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPxInt(30));
            scoreTextLP.gravity = Gravity.BOTTOM;
            scoreText.setLayoutParams(scoreTextLP);
            scoreText.setTextColor(mContext.getColor(R.color.color_score));
            scoreText.setTextSize(12);
            scoreText.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            scoreText.setTypeface(null, Typeface.BOLD);
            scoreText.setBackgroundResource(R.drawable.shape_ej_bottom_bg);
            scoreText.setPadding(ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(6),
                    ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(6));
            coverView.addView(scoreText);

            // Title and category share the cover's 90 dp width so their text lines up with the
            // cover; long titles stop at two lines with an ellipsis.
            titleText = new TextView(mContext);
            LinearLayout.LayoutParams titleTextLP = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPxInt(90),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            titleTextLP.topMargin = ScreenUtils.dpToPxInt(8);
            titleText.setLayoutParams(titleTextLP);
            titleText.setTextColor(mContext.getColor(R.color.gray_black));
            titleText.setTextSize(12);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setMaxLines(2);
            rootItemView.addView(titleText);

            classifyText = new TextView(mContext);
            LinearLayout.LayoutParams classifyTextLP = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPxInt(90),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            classifyTextLP.topMargin = ScreenUtils.dpToPxInt(5);
            classifyText.setLayoutParams(classifyTextLP);
            classifyText.setTextColor(mContext.getColor(R.color.color_9999999));
            classifyText.setTextSize(11);
            classifyText.setEllipsize(TextUtils.TruncateAt.END);
            classifyText.setSingleLine(true);
            rootItemView.addView(classifyText);

            // Reports the position given at construction: its book's index in the module's list.
            rootItemView.setOnClickListener(v -> {
                if (itemViewClick != null) {
                    itemViewClick.onClick(position);
                }
            });

            // The built column is added to the ItemView itself, so the click listener above covers
            // the cover and both texts.
            addView(rootItemView);
        }
    }
}
