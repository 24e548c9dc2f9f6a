/*
 * Header showing a book's cover, title, author and star rating. init inflates the layout into this
 * LinearLayout and caches the child views, and updateView fills them from a BookInfo.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.views.StarRatingBar;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookInfo;

/**
 * 书籍评论信息
 */
public class BookCommentInfoView extends LinearLayout {

    private Context context;

    private ImageView ivBookCover;
    private TextView tvBookName;
    private TextView tvBookAuthor;
    private StarRatingBar starRatingBar;

    public BookCommentInfoView(Context context) {
        super(context);
        init(context);
    }

    public BookCommentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookCommentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_comment_info, this);
        ivBookCover = findViewById(R.id.ivBookCover);
        tvBookName = findViewById(R.id.tvBookName);
        tvBookAuthor = findViewById(R.id.tvBookAuthor);
        starRatingBar = findViewById(R.id.starRatingBar);
        // Made non-clickable so the star row only displays a value.
        starRatingBar.setClickable(false);
    }

    /**
     * A null BookInfo leaves the current contents unchanged. The cover loads from a fixed base
     * address plus the cover path, with a placeholder shown until it arrives.
     */
    public void updateView(BookInfo bookInfo) {
        if (bookInfo != null) {
            Glide.with(context)
                    .load("https://clients.novel.example/" + bookInfo.getCover())
                    .placeholder(R.mipmap.yk_default_avatar)
                    .into(ivBookCover);
            tvBookName.setText(bookInfo.getBooktitle());
            // The author is converted to text and passed as the format argument of a string
            // resource.
            tvBookAuthor.setText(context.getString(R.string.text_reader_author, String.valueOf(bookInfo.getAuthor())));
            starRatingBar.setStarMark(4.5f);
        }
    }
}
