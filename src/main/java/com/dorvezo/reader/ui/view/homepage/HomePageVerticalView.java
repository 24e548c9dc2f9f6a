/*
 * Builds a home-page module that lists books as rows, each built in code from a cover card (with a
 * score strip and a badge), a title, a two-line description, and an info line with a status tag.
 * The constructor adds DEFAULT_COUNT empty rows. setChoiceData then grows or trims the rows once
 * to the number of books shown and binds each visible row through setItemData. A row click passes
 * the row's fixed position to onItemClick, which opens the book detail for that entry of list; the
 * title's more text opens a page picked from the module's type and extend type.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;

import java.util.Locale;

public final class HomePageVerticalView extends HomePageNormalBaseView {

    /**
     * Set by the first setChoiceData call with a non-empty list, so rows are added or removed only
     * that once. Later calls reuse the existing rows, and books beyond itemViews.size() are not
     * shown.
     */
    private boolean hasOp = false;

    public HomePageVerticalView(Context context) {
        super(context);
        initView();
    }

    /**
     * The more text gets a listener only when the title view has one. Rows go in at addIndex,
     * which advances after each row, and are kept in itemViews so setChoiceData can bind or hide
     * them by index.
     */
    public void initView() {
        TextView moreText = titleView.getMoreText();
        if (moreText != null) {
            moreText.setOnClickListener(onClickListener);
        }
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            ItemView itemView = new ItemView(mContext, i, onItemClick);
            addView(itemView, addIndex++);
            itemViews.add(itemView);
        }
    }

    private static final class ItemView extends BaseItemView {

        private ImageView bookCover;
        private TextView selfText;
        private TextView titleText;
        private TextView descText;
        private TextView bookInfo;
        private TextView scoreText;
        private TextView bookState;

        /**
         * position is fixed here and is later used as the index into list when this row is
         * clicked.
         */
        public ItemView(Context context, int position, ItemViewClick listener) {
            super(context, position, listener);
            init();
        }

        public void init() {

            // The row is 140dp tall and padded 10dp left and 15dp right. The cover sits at its
            // left, and the text views are placed to the cover's right through RelativeLayout
            // rules.
            RelativeLayout mainLayout = new RelativeLayout(mContext);
            mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPxInt(140)));
            mainLayout.setPadding(ScreenUtils.dpToPxInt(10), 0, ScreenUtils.dpToPxInt(15), 0);

            CardView coverLayout = new CardView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The cover card is 90dp by 120dp; with its 5dp top and 15dp bottom margins it fills
            // the 140dp row height exactly (120 + 5 + 15).
            layoutParams.width = ScreenUtils.dpToPxInt(90);
            layoutParams.height = ScreenUtils.dpToPxInt(120);
            layoutParams.setMargins(ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(5),
                    ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(15));
            coverLayout.setLayoutParams(layoutParams);
            coverLayout.setRadius(ScreenUtils.dpToPx(4));
            coverLayout.setElevation(ScreenUtils.dpToPx(2));
            // The generated id is what the title, description and info views' RIGHT_OF rules point
            // at; without an id those rules have nothing to reference.
            int coverId = View.generateViewId();
            coverLayout.setId(coverId);
            mainLayout.addView(coverLayout);

            bookCover = new ImageView(mContext);
            FrameLayout.LayoutParams bookCoverParmas =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bookCover.setLayoutParams(bookCoverParmas);
            bookCover.setScaleType(ImageView.ScaleType.FIT_XY);
            coverLayout.addView(bookCover);

            // The score strip is 30dp tall and pinned to the bottom of the cover card over the
            // image, with its text in the bottom-right corner.
            scoreText = new TextView(mContext);
            FrameLayout.LayoutParams scoreParmas =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(30));
            scoreParmas.gravity = Gravity.BOTTOM;
            scoreText.setLayoutParams(scoreParmas);
            scoreText.setTextColor(mContext.getColor(R.color.color_score));
            scoreText.setTextSize(12);
            scoreText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            scoreText.setTypeface(null, Typeface.BOLD);
            scoreText.setBackgroundResource(R.drawable.shape_ej_bottom_bg);
            scoreText.setPadding(ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(6),
                    ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(6));
            coverLayout.addView(scoreText);

            // The badge sits in the cover's top-right corner; setItemData shows it only for books
            // whose siteid is 0.
            selfText = new TextView(mContext);
            FrameLayout.LayoutParams selfParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            selfParams.gravity = Gravity.RIGHT;
            selfText.setLayoutParams(selfParams);
            selfText.setTextColor(mContext.getColor(R.color.white));
            selfText.setTextSize(9);
            selfText.setText(mContext.getText(R.string.text_self));
            selfText.setBackgroundResource(R.drawable.shape_book_case_self_bg);
            selfText.setPadding(ScreenUtils.dpToPxInt(7), 0,
                    ScreenUtils.dpToPxInt(3), ScreenUtils.dpToPxInt(2));
            coverLayout.addView(selfText);

            // A single-line title at the top of the row, cut with an ellipsis; its generated id
            // anchors the description's BELOW rule.
            titleText = new TextView(mContext);
            RelativeLayout.LayoutParams titleParmas =
                    new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParmas.setMargins(ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(6), 0, 0);
            titleParmas.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleParmas.addRule(RelativeLayout.RIGHT_OF, coverId);
            titleText.setLayoutParams(titleParmas);
            titleText.setTextColor(mContext.getColor(R.color.gray_black));
            titleText.setTextSize(16);
            titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setMaxLines(1);
            int titleId = View.generateViewId();
            titleText.setId(titleId);
            mainLayout.addView(titleText);

            descText = new TextView(mContext);
            RelativeLayout.LayoutParams descParmas =
                    new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descParmas.setMargins(ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(15), 0, 0);
            descParmas.addRule(RelativeLayout.RIGHT_OF, coverId);
            descParmas.addRule(RelativeLayout.BELOW, titleId);
            descText.setLayoutParams(descParmas);
            descText.setTextColor(mContext.getColor(R.color.font_gray_black));
            descText.setTextSize(13);
            descText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            descText.setEllipsize(TextUtils.TruncateAt.END);
            descText.setMaxLines(2);
            descText.setLineSpacing(ScreenUtils.dpToPx(4), 1);
            mainLayout.addView(descText);

            // The info row is pinned to the row's bottom with an 18dp margin, so it stays put
            // however many lines the description uses.
            LinearLayout infoLayout = new LinearLayout(mContext);
            RelativeLayout.LayoutParams infoParmas =
                    new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            infoParmas.setMargins(ScreenUtils.dpToPxInt(10), 0, 0, ScreenUtils.dpToPxInt(18));
            infoParmas.addRule(RelativeLayout.RIGHT_OF, coverId);
            infoParmas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            infoLayout.setLayoutParams(infoParmas);
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.addView(infoLayout);

            // Zero width with weight 1 makes the info text take all the width the status tag
            // leaves, ellipsizing rather than pushing the tag out.
            bookInfo = new TextView(mContext);
            LinearLayout.LayoutParams bookInfoParmas =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            bookInfo.setLayoutParams(bookInfoParmas);
            bookInfo.setTextColor(mContext.getColor(R.color.color_9999999));
            bookInfo.setTextSize(11);
            bookInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            bookInfo.setEllipsize(TextUtils.TruncateAt.END);
            bookInfo.setMaxLines(1);
            infoLayout.addView(bookInfo);

            bookState = new TextView(mContext);
            LinearLayout.LayoutParams bookStateParmas =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bookState.setLayoutParams(bookStateParmas);
            bookState.setTextColor(mContext.getColor(R.color.color_FFB0C6));
            bookState.setTextSize(10);
            bookState.setPadding(ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(2),
                    ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(2));
            bookState.setBackgroundResource(R.drawable.shape_choice_detail);
            infoLayout.addView(bookState);

            mainLayout.setOnClickListener(v -> {
                if (itemViewClick != null) {
                    itemViewClick.onClick(position);
                }
            });
            addView(mainLayout);
        }
    }

    /**
     * Takes the book id from the first non-empty of bid, id and extendData; for example, an empty
     * bid with id "42" sends "42". A row is shown only when its position is below list.size().
     */
    private final BaseItemView.ItemViewClick onItemClick = position -> {
        ChoiceInfo itemInfo = list.get(position);
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("BookId",
                !TextUtils.isEmpty(itemInfo.getBid()) ? itemInfo.getBid() :
                        !TextUtils.isEmpty(itemInfo.getId()) ? itemInfo.getId() : itemInfo.getExtendData());
        mContext.startActivity(intent);
    };

    // Opens the module's "more" page: a classify list, a recommend list or a free page, by module type
    final View.OnClickListener onClickListener = view -> {
        // Three routes: type 2 with extend type 1 opens a category list, extend types 3 and 4 open
        // a free page, and every other extend type opens the recommend list.
        int type = choiceModulesInfo.getType();
        int extendType = choiceModulesInfo.getExtendType();
        if (type == 2 && extendType == 1) {
            // extendData must be in a form ClassifyBean.objectFromData reads. When it is empty or
            // yields null, the click does nothing. The module title is copied onto the bean for
            // the list page.
            if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                ClassifyBean classifyBean = ClassifyBean.objectFromData(choiceModulesInfo.getExtendData());
                if (classifyBean != null) {
                    classifyBean.setTitle(choiceModulesInfo.getTitle());
                    Intent intent = new Intent(mContext, ClassifyListActivity.class);
                    intent.putExtra("classifyBean", classifyBean);
                    mContext.startActivity(intent);
                }
            }
        } else if (extendType != 3 && extendType != 4) {
            // extendData must hold a decimal module id here; Integer.parseInt throws
            // NumberFormatException for anything else, and an empty value makes the click do
            // nothing.
            if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                int moduleId = Integer.parseInt(choiceModulesInfo.getExtendData());
                String title = choiceModulesInfo.getTitle();
                Intent intent = new Intent(getContext(), RecommondBookActivity.class);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, moduleId);
                mContext.startActivity(intent);
            }
        } else {
            // Reached for extend type 3 or 4, including type 2 modules with those extend types.
            // Extend type 4 maps to sex "2" and 3 to sex "1", and the page title is chosen from
            // the same value.
            Intent intent = new Intent(mContext, FreePageActivity.class);
            String sex;
            if (extendType == 4) {
                sex = "2";
            } else {
                sex = "1";
            }
            intent.putExtra("common_title_layout", sex.equals("2") ? "女频限免" : "男频限免");
            intent.putExtra("sex", sex);
            mContext.startActivity(intent);
        }
    };

    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        // A null module leaves the rows as they are.
        if (data == null) {
            return;
        }
        super.setChoiceData(data);
        // size is the smaller of the item count and the module's show count; 8 items with a show
        // count of 5 give 5 rows. An empty or null list changes nothing.
        if (list != null && list.size() > 0) {
            int size = Math.min(list.size(), data.getShowCount());
            if (!hasOp) {
                hasOp = true;
                // New rows take positions from DEFAULT_COUNT upward, matching their list index,
                // and go in at child index i + 1.
                if (size > DEFAULT_COUNT) {
                    for (int i = DEFAULT_COUNT; i < size; i++) {
                        ItemView itemView = new ItemView(mContext, i, onItemClick);
                        addView(itemView, i + 1);
                        itemViews.add(itemView);
                    }
                } else if (size < DEFAULT_COUNT) {
                    // Removes the 3 - size unused rows that follow the last kept row, starting at
                    // child size + 1.
                    removeViews(size + 1, DEFAULT_COUNT - size);
                }
            }
            // Binds the first size rows that exist, in list order, and hides any row past them.
            for (int i = 0; i < itemViews.size(); i++) {
                ItemView itemView = (ItemView) itemViews.get(i);
                if (i < size) {
                    itemView.setVisibility(VISIBLE);
                    setItemData(itemView, list.get(i));
                } else {
                    itemView.setVisibility(GONE);
                }
            }
        }
    }

    private void setItemData(ItemView viewHolder, ChoiceInfo itemInfo) {

        // The cover URL is the fixed host prefix followed by the item's cover path. Glide loads it
        // with the application context, so the load follows the application's lifecycle, and shows
        // the placeholder until the image arrives.
        String bookImage = "https://res.bookimages.example/" + itemInfo.getCover();
        Glide.with(AppUtils.getAppContext())
                .load(bookImage)
                .placeholder(R.mipmap.yk_book_image)
                .into(viewHolder.bookCover);

        // Showing or hiding on every bind keeps a reused row from carrying the previous book's
        // badge.
        viewHolder.selfText.setVisibility(itemInfo.getSiteid() == 0 ? View.VISIBLE : View.GONE);

        // Null fields fall back to fixed text (an empty title, a default description, a default
        // category), so a row never keeps text from the book it showed before.
        viewHolder.titleText.setText(itemInfo.getBooktitle() == null ? "" : itemInfo.getBooktitle());

        String descInfo = itemInfo.getIntroduction();
        if (descInfo != null) {
            // "&nbsp;" entities are removed, not turned into spaces.
            descInfo = descInfo.replaceAll("&nbsp;", "");
        }
        viewHolder.descText.setText(descInfo == null ? "书籍描述" : descInfo);

        // The info line reads "author · category · word count". The author and its separator are
        // left out when the author is null, and a book length of 0 is shown as the formatted count
        // of 10000.
        StringBuilder bookLength = new StringBuilder();
        if (itemInfo.getAuthor() != null) {
            bookLength.append(itemInfo.getAuthor()).append(" · ");
        }
        bookLength
                .append(itemInfo.getTclass() == null ? "现代言情" : itemInfo.getTclass()).append(" · ")
                .append(FormatUtils.formatWordCount(itemInfo.getBooklength() == 0 ? 10000 : itemInfo.getBooklength()));
        viewHolder.bookInfo.setText(bookLength.toString());

        viewHolder.selfText.setVisibility(itemInfo.getSiteid() == 0 ? View.VISIBLE : View.GONE);

        // State "9" shows the completed label; any other state shows the serializing label.
        viewHolder.bookState.setText(itemInfo.getState().equals("9") ? "完结" : "连载");

        // The grade is halved for display, so a grade of 17 shows "8.5"; a halved value of exactly
        // 0 hides the strip.
        float score = itemInfo.getGrade() / 2.0f;
        if (score == 0.0) {
            viewHolder.scoreText.setVisibility(GONE);
        } else {
            viewHolder.scoreText.setVisibility(VISIBLE);
            // Locale.CHINESE keeps "." as the decimal separator, with one digit after it.
            String scoreTemp = String.format(Locale.CHINESE, "%.1f", score);
            viewHolder.scoreText.setText(scoreTemp);
        }
    }
}
