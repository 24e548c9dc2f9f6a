/*
 * Builds a horizontally scrolling row of book cards for a home-page module, with every card view
 * created in code rather than from a layout. initView creates DEFAULT_COUNT cards once, stores
 * them in itemViews and hooks up the title's more button. setChoiceData later fills as many cards
 * as the module has items, up to that count, through setItemData. A tap on the more button reads
 * choiceModulesInfo, so it relies on setChoiceData having run first. extendType 3 or 4 opens the
 * free-list screen for one sex, and any other type opens the recommendation list, using extendData
 * as a numeric id.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;

import java.util.Locale;

/**
 * 限免
 */
public final class HomePageFreeView extends HomePageNormalBaseView {

    public HomePageFreeView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        // titleView comes from the parent class; the null check allows a title that has no more
        // button.
        TextView moreView = titleView.getMoreText();
        if (moreView != null) {
            moreView.setOnClickListener(onClickListener);
        }

        LinearLayout line = new LinearLayout(mContext);
        // A new LinearLayout is horizontal by default, so the cards line up side by side inside
        // the scroll view.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(line);
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            // Each card gets its index so that a tap can report its position. Cards and itemViews
            // share that order, which setChoiceData relies on when it fills itemViews.get(i) with
            // list.get(i).
            ItemView itemView = new ItemView(mContext, i, onItemClick);
            line.addView(itemView);
            itemViews.add(itemView);
        }
        // The post-increment moves the shared insertion index past this row, so the next view
        // inserted at addIndex goes after it.
        addView(scrollView, addIndex++);
    }

    /**
     * 监听器
     */
    final OnClickListener onClickListener = v -> {
        // Reads the module stored by setChoiceData, so this handler requires data to have been set
        // before the tap.
        int extendType = choiceModulesInfo.getExtendType();
        if (3 == extendType || 4 == extendType) {//限免
            // 更多点击 查看女性 / 男性 限免列表
            Intent intent = new Intent(mContext, FreePageActivity.class);
            // Type 3 sends sex "1" with the male-channel limited-free title, and type 4 sends sex
            // "2" with the female-channel title.
            String sex = "1";
            if (4 == extendType) {
                sex = "2";
            }
            intent.putExtra("common_title_layout", sex.equals("2") ? "女频限免" : "男频限免");
            intent.putExtra("sex", sex);
            mContext.startActivity(intent);
        } else {
            //更多点击 跳转榜单 或 推荐组合列表
            if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                // extendData must be a numeric string here: for example "15" becomes type id 15,
                // while non-numeric text makes parseInt throw NumberFormatException.
                int typeId = Integer.parseInt(choiceModulesInfo.getExtendData());
                String title = choiceModulesInfo.getTitle();
                Intent intent = new Intent(mContext, RecommondBookActivity.class);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, typeId);
                mContext.startActivity(intent);
            }
        }
    };

    @Override
    public void setChoiceData(ChoiceModulesInfo _choiceModulesInfo) {
        if (_choiceModulesInfo == null) {
            return;
        }
        choiceModulesInfo = _choiceModulesInfo;

        titleView.setChoiceData(_choiceModulesInfo, false);

        list = choiceModulesInfo.getItems();
        if (list != null && list.size() > 0) {
            // Only the first min(items, DEFAULT_COUNT) cards are filled, and any extra items are
            // dropped. If DEFAULT_COUNT were 6 and the module had 3 items, cards 3 to 5 would keep
            // their earlier content or stay unfilled. With no items, no card changes.
            int size = Math.min(list.size(), DEFAULT_COUNT);
            for (int i = 0; i < size; i++) {
                setItemData((ItemView) itemViews.get(i), list.get(i));
            }
        }
    }


    /**
     * 单个item容器
     */
    private final static class ItemView extends BaseItemView {
        /**
         * A single card, built entirely in code by init, which the constructor calls. Its fields
         * have no initializers, so the views assigned in init stay set. The outer class writes to
         * these private fields directly because the class is nested.
         */
        public ItemView(Context context, int position, ItemViewClick click) {
            super(context, position, click);
            init();
        }

        private ImageView bookCover;
        private TextView selfText;
        private TextView titleText;
        private TextView bookInfo;
        private TextView bookState;
        private TextView scoreText;

        public void init() {
            RelativeLayout background = new RelativeLayout(mContext);
            // The card is 300 by 125 dp, with margins of 15 dp on the left and bottom and 5 dp on
            // the top and right, each converted from dp to pixels.
            FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPxInt(300), ScreenUtils.dpToPxInt(125));
            backgroundParams.setMargins(ScreenUtils.dpToPxInt(15), ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(15));

            background.setLayoutParams(backgroundParams);
            // The elevation, together with the white background shape, makes the card stand out
            // from the page.
            background.setElevation(ScreenUtils.dpToPxInt(5));
            background.setBackgroundResource(R.drawable.shape_normal_white_bg);

            //图片
            CardView cardView = new CardView(mContext);
            RelativeLayout.LayoutParams cardViewParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxInt(80), ScreenUtils.dpToPxInt(105));
            cardViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
            cardViewParams.setMargins(ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10));

            cardView.setLayoutParams(cardViewParams);
            cardView.setRadius(ScreenUtils.dpToPx(4));
            // The generated id lets the text panel be placed RIGHT_OF the cover.
            int cardViewId = View.generateViewId();
            cardView.setId(cardViewId);
            background.addView(cardView);

            bookCover = new ImageView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bookCover.setLayoutParams(layoutParams);
            // FIT_XY stretches the cover image to fill the whole 80 by 105 dp card, ignoring its
            // aspect ratio.
            bookCover.setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.addView(bookCover);

            //评分
            scoreText = new TextView(mContext);
            FrameLayout.LayoutParams scoreTextLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(30));
            // CardView is a FrameLayout, so this 30 dp score strip is drawn over the bottom of the
            // cover.
            scoreTextLayoutParams.gravity = Gravity.BOTTOM;
            scoreText.setLayoutParams(scoreTextLayoutParams);
            scoreText.setTextColor(mContext.getColor(R.color.color_score));
            scoreText.setTextSize(12);
            scoreText.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            scoreText.setTypeface(null, Typeface.BOLD);
            scoreText.setBackgroundResource(R.drawable.shape_ej_bottom_bg);
            scoreText.setPadding(ScreenUtils.dpToPxInt(6), 0, ScreenUtils.dpToPxInt(6), ScreenUtils.dpToPxInt(6));

            cardView.addView(scoreText);

            //原创
            selfText = new TextView(mContext);
            FrameLayout.LayoutParams selfTextLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right gravity in the FrameLayout pins the badge to the cover's top-right corner.
            selfTextLayoutParams.gravity = Gravity.RIGHT;
            selfText.setLayoutParams(selfTextLayoutParams);
            selfText.setTextColor(mContext.getColor(R.color.white));
            selfText.setTextSize(9);
            selfText.setText("原创");
            selfText.setText(mContext.getText(R.string.text_self));
            selfText.setBackgroundResource(R.drawable.shape_book_case_self_bg);
            selfText.setPadding(ScreenUtils.dpToPxInt(7), 0, ScreenUtils.dpToPxInt(3), ScreenUtils.dpToPxInt(2));
            cardView.addView(selfText);

            //文本内容
            RelativeLayout infoBackgroundPanel = new RelativeLayout(mContext);
            // The 90 dp panel is centred vertically to the right of the cover; within it, the
            // title aligns to the top, the introduction to the middle and the state to the bottom.
            RelativeLayout.LayoutParams infoBackgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(90));
            infoBackgroundParams.setMargins(ScreenUtils.dpToPxInt(5), 0, 0, 0);

            infoBackgroundParams.addRule(RelativeLayout.CENTER_VERTICAL);
            infoBackgroundParams.addRule(RelativeLayout.RIGHT_OF, cardViewId);
            infoBackgroundPanel.setLayoutParams(infoBackgroundParams);
            infoBackgroundPanel.setPadding(0, 0, ScreenUtils.dpToPxInt(10), 0);

            background.addView(infoBackgroundPanel);

            titleText = new TextView(mContext);
            RelativeLayout.LayoutParams titleTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleText.setLayoutParams(titleTextLayoutParams);
            titleText.setTextColor(mContext.getColor(R.color.gray_black));
            titleText.setTextSize(16);
            titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setMaxLines(1);
            infoBackgroundPanel.addView(titleText);

            bookInfo = new TextView(mContext);
            RelativeLayout.LayoutParams bookInfoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bookInfoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bookInfo.setLayoutParams(bookInfoLayoutParams);
            bookInfo.setTextColor(mContext.getColor(R.color.color_626264));
            bookInfo.setTextSize(12);
            bookInfo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            bookInfo.setEllipsize(TextUtils.TruncateAt.END);
            bookInfo.setMaxLines(2);
            bookInfo.setLineSpacing(ScreenUtils.dpToPx(4), 1);
            infoBackgroundPanel.addView(bookInfo);

            bookState = new TextView(mContext);
            RelativeLayout.LayoutParams bookStateLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bookStateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bookState.setLayoutParams(bookStateLayoutParams);
            bookState.setTextColor(mContext.getColor(R.color.color_9999999));
            bookState.setTextSize(11);
            bookState.setSingleLine();
            bookState.setEllipsize(TextUtils.TruncateAt.END);
            infoBackgroundPanel.addView(bookState);

            //限免
            ImageView limitFree = new ImageView(mContext);
            RelativeLayout.LayoutParams limitFreeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            limitFreeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The free icon sits in the card's bottom-right corner, drawn over the area of the
            // text panel.
            limitFreeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            limitFree.setLayoutParams(limitFreeLayoutParams);
            limitFree.setScaleType(ImageView.ScaleType.FIT_XY);
            limitFree.setBackgroundResource(R.mipmap.icon_jx_mf);

            background.addView(limitFree);

            // The whole card is the tap target, and it reports its fixed position to the click
            // callback passed in, if there is one.
            background.setOnClickListener(v -> {
                if (itemViewClick != null) {
                    itemViewClick.onClick(position);
                }
            });
            addView(background);
        }
    }

    private void setItemData(final ItemView itemView, final ChoiceInfo bookInfo) {
        // The cover field is a relative path appended to a fixed base address. Glide loads it with
        // the application context and shows yk_book_image until the load finishes.
        String cover = "https://res.dorvezo.com/" + bookInfo.getCover();
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(AppUtils.getAppContext()).load(cover).placeholder(R.mipmap.yk_book_image);
        drawableRequestBuilder.into(itemView.bookCover);

        // A siteid of 0 shows the badge on the cover; any other value hides it.
        itemView.selfText.setVisibility(bookInfo.getSiteid() == 0 ? View.VISIBLE : View.GONE);

        itemView.titleText.setText(bookInfo.getBooktitle() == null ? "" : bookInfo.getBooktitle());

        // Strips literal "&nbsp;" entities from the introduction.
        String info = bookInfo.getIntroduction();
        if (info != null) {
            info = info.replaceAll("&nbsp;", "");
        }

        itemView.bookInfo.setText(info == null ? "" : info);
        itemView.selfText.setVisibility(bookInfo.getSiteid() == 0 ? View.VISIBLE : View.GONE);
        itemView.bookState.setText(bookInfo.getTclass() == null ? "" : bookInfo.getTclass());

        // The grade is cast to float before halving, so odd grades keep their half: a grade of 17
        // gives 8.5, while a grade of 0 hides the score strip. Locale.CHINESE keeps '.' as the
        // decimal separator whatever the device's locale.
        float scoreFloat = (float) bookInfo.getGrade() / 2;
        if (scoreFloat == 0) {
            itemView.scoreText.setVisibility(View.GONE);
        } else {
            itemView.scoreText.setVisibility(View.VISIBLE);
            String score = String.format(Locale.CHINESE, "%.1f", scoreFloat);
            itemView.scoreText.setText(score);
        }

    }
}
