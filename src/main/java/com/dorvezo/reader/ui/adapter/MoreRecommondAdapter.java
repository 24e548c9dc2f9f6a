/*
 * Binds a list of recommended books to item_choice_list rows: a rounded cover image, the title,
 * the introduction, a composed info line and a status label. The list passed to the constructor is
 * used directly, so the caller's later changes appear after a notify. Taps on a row's root layout
 * go to the MyItemClickListener set through setOnItemClickListener, together with the holder's
 * position at click time.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.MoreRecommondInfoEntity;

import java.util.List;

/**
 * @des 更多推荐数据适配器
 */
public class MoreRecommondAdapter extends RecyclerView.Adapter<MoreRecommondAdapter.MyViewHolder> {

    /**
     * Used as given; getItemCount calls size on it, so it must be non-null.
     */
    private final List<MoreRecommondInfoEntity.DataBean> indexTui;
    private final Context context;
    private MyItemClickListener mLister;

    public MoreRecommondAdapter(Context context, List<MoreRecommondInfoEntity.DataBean> indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The cover address is a fixed prefix plus the entry's cover path. The corner radius is
        // 4dp converted to pixels, and yk_book_image is the placeholder.
        GlideUtils.load("https://res.reader.example/" + indexTui.get(i).getCover(), R.mipmap.yk_book_image, 0
                , new RoundedCorners(ScreenUtils.dpToPxInt(4)), myViewHolder.mChoiceXianmIv);
        //将字符串中的&nbsp去除
        String str = indexTui.get(i).getIntroduction();
        if (str != null) {
            // Every "&nbsp;" entity is removed. A null introduction is shown as empty text.
            str = str.replaceAll("&nbsp;", "");
        }
        //设置书籍标题
        myViewHolder.choice_book_title_tv.setText(indexTui.get(i).getBooktitle());

        //设置书籍简介
        myViewHolder.choice_book_introduce_tv.setText(str != null ? str : "");

        // Example: author "A", a null class and a length of 0 give "A · ", the fixed default
        // category, " · ", and formatWordCount(10000). A null author drops both the author and its
        // separator.
        StringBuilder bookInfo = new StringBuilder();
        //设置作者
        if (indexTui.get(i).getAuthor() != null){
            bookInfo.append(indexTui.get(i).getAuthor());
            bookInfo.append(" · ");
        }
        //设置分类
        bookInfo.append(indexTui.get(i).getTclass() == null ? "现代言情" : indexTui.get(i).getTclass());
        bookInfo.append(" · ");

        //设置字数
        bookInfo.append(FormatUtils.formatWordCount(indexTui.get(i).getBooklength() == 0 ? 10000
                : indexTui.get(i).getBooklength()));
        myViewHolder.book_info.setText(bookInfo.toString());

        //设置书籍状态
        myViewHolder.book_state.setText(indexTui.get(i).getState() == 9 ? "完结" : "连载");
    }

    @Override
    public int getItemCount() {
        return indexTui.size();
    }


    /**
     * An inner class, so onClick reads the adapter's current mLister and a listener set after the
     * holders were created still receives clicks.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView choice_book_title_tv;
        TextView choice_book_introduce_tv;
        TextView book_info, book_state;
        ImageView mChoiceXianmIv;
        RelativeLayout mRelativeLayout;

        public MyViewHolder(View view) {
            super(view);
            choice_book_title_tv = view.findViewById(R.id.choice_book_title_tv);
            choice_book_introduce_tv = view.findViewById(R.id.choice_book_introduce_tv);
            book_info = view.findViewById(R.id.book_info);
            book_state = view.findViewById(R.id.book_state);
            mChoiceXianmIv = view.findViewById(R.id.iv_book_cover);
            mRelativeLayout = view.findViewById(R.id.rl_all);
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                // The position comes from the holder at click time, so it follows moves after the
                // bind.
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    /**
     * Called with the clicked row view and its position; despite its name, it fires on item taps.
     */
    public interface MyItemClickListener {
        void OnRefreshListener(View v, int position);
    }

    public void setOnItemClickListener(MoreRecommondAdapter.MyItemClickListener myItemClickListener) {
        this.mLister = myItemClickListener;
    }

}
