/*
 * Header of the book detail screen, showing cover, title, author, word count, status, category, a
 * star rating with score, and two formatted counters. init caches the child views and wires a VIP
 * label to the recharge screen. updateView fills everything from a BookInfo, and fills the score
 * and counters only when its nested data is present.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.views.StarRatingBar;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookInfo;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 详情页的Header View
 */
public class BookDetailInfoView extends LinearLayout {

    private Context context;
    private ImageView ivBookCover;

    private TextView tvBookName;
    private TextView selfText;
    private TextView tvBookAuthor;
    private TextView tvBookState;
    private StarRatingBar starRatingBar;

    private TextView tvScore;
    private TextView tvHotCount;
    private TextView tvReadCount;

    public BookDetailInfoView(Context context) {
        super(context);
        init(context);
    }

    public BookDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_info, this);
        ivBookCover = findViewById(R.id.ivBookCover);
        selfText = findViewById(R.id.self_tv);
        tvBookName = findViewById(R.id.tvBookName);
        tvBookAuthor = findViewById(R.id.tvBookAuthor);
        starRatingBar = findViewById(R.id.starRatingBar);
        starRatingBar.setClickable(false);
        tvBookState = findViewById(R.id.tvBookState);
        tvScore = findViewById(R.id.tv_score);
        tvHotCount = findViewById(R.id.tv_hot);
        tvReadCount = findViewById(R.id.tv_read_count);
        TextView vip_tv = findViewById(R.id.vip_tv);
        vip_tv.setOnClickListener(v -> context.startActivity(new Intent(context, VIPRechargeActivity.class)));
    }

    /**
     * Exposes the rating bar so the hosting screen can work with it directly.
     */
    public StarRatingBar getStarRatingBar() {
        return starRatingBar;
    }

    /**
     * 界面展示内容
     *
     * @param bookInfo 书籍信息
     */
    public void updateView(BookInfo bookInfo) {
        if (bookInfo != null) {
            Glide.with(context)
                    .load("https://clients.novel.example/" + bookInfo.getCover())
                    .placeholder(R.mipmap.yk_default_avatar)
                    .into(ivBookCover);
            tvBookName.setText(bookInfo.getBooktitle());
            selfText.setVisibility(bookInfo.getSiteid() == 0 ? VISIBLE : GONE);
            tvBookAuthor.setText(context.getString(R.string.text_reader_author, String.valueOf(bookInfo.getAuthor())));
            // One format string takes the formatted word count, a status word (the finished text
            // when state is 9, the updating text otherwise) and the category.
            tvBookState.setText(context.getString(R.string.text_reader_book_state, FormatUtils.formatWordCount(bookInfo.getBookLength()),
                    bookInfo.getState() == 9 ? context.getString(R.string.text_reader_finish) : context.getString(R.string.text_reader_update),
                    String.valueOf(bookInfo.getTclass())));
            if (bookInfo.getData() != null) {
                // The grade is halved for both the star bar and the score text; for example, grade
                // 9 gives 4.5, shown as "4.5". The fixed locale keeps the output format
                // independent of device settings.
                float score = (float) bookInfo.getData().getGrade() / 2;
                String temp = String.format(Locale.CHINESE, "%.1f", score);
                tvScore.setText(temp);
                starRatingBar.setStarMark(score);
                tvHotCount.setText(getFormatValue(bookInfo.getData().getHits()));
                tvReadCount.setText(getFormatValue(bookInfo.getData().getSaveNumber()));
            }

        }
    }

    /**
     * Scales by 10000 and keeps one decimal: 25000 gives 2.5 and prints "2.5", while 12345 gives
     * 1.2345 and prints "1.2". The branch test uses integer division, so it is true exactly when
     * number is at least 10000.
     */
    private String getFormatValue(int number) {
        DecimalFormat df = new DecimalFormat(".0");
        if (number / 10000 > 0) {
            return df.format((float) number / 10000);
        }
        return "0.1";
    }
}
