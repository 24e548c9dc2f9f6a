/*
 * Shows one card per ranking category, each with a category icon, a tagline and up to three top
 * books. The icon and tagline come from static arrays indexed by the card's position. Each book
 * fills one of three fixed slots whose view ids are held in parallel arrays.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookRankGroupItem;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class RankTypeAdapter extends RecyclerArrayAdapter<BookRankGroupItem> {

    /**
     * imgRes and infos are parallel: position 0 gets cx with the first tagline, position 1 gets yp
     * with the second, and so on; with eight entries each, at most eight categories can be shown.
     */
    private static final int[] imgRes = {R.drawable.cx,R.drawable.yp,R.drawable.tj,R.drawable.wb,R.drawable.mf,R.drawable.ds,R.drawable.sc,R.drawable.rq};
    private static final String[] infos = {"火爆好书出没","高分人气作品","高能霸榜全收集","完本爽文无需追更","免费好书一网打尽","铁粉打赏助力","宝藏好书速来围观","人气书籍流量汇聚"};

    /**
     * Badges for places one to three; the four id arrays below index the same three slots.
     */
    public static final int[] rankRes = {R.drawable.rank_1,R.drawable.rank_2,R.drawable.rank_3};
    private static final int[] image_ivs = {R.id.iv_image_1,R.id.iv_image_2,R.id.iv_image_3};
    private static final int[] rank_ivs = {R.id.rank_iv_1,R.id.rank_iv_2,R.id.rank_iv_3};
    private static final int[] title_tvs = {R.id.title_tv_1,R.id.title_tv_2,R.id.title_tv_3};
    private static final int[] info_tvs = {R.id.info_tv_1,R.id.info_tv_2,R.id.info_tv_3};

    public RankTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookRankGroupItem>(parent, R.layout.rank_type_layout) {

            @Override
            public void setData(BookRankGroupItem bookRankGroupItem, int adapterPosition) {
                holder.setImageResource(R.id.iv_rank,imgRes[adapterPosition]);
                holder.setText(R.id.tv_info,infos[adapterPosition]);
                // A null book list leaves all three slots untouched.
                List<ChoiceInfo> choiceInfoList = bookRankGroupItem.getBooks();
                if (choiceInfoList != null) {
                    // Index i picks the same slot in all four id arrays, so the list must hold at
                    // most three books; a list of two fills slots 1 and 2 and leaves slot 3 as it
                    // was.
                    for (int i = 0; i < choiceInfoList.size(); i++) {
                        GlideUtils.load("https://res.example/" + choiceInfoList.get(i).getCover(),R.mipmap.yk_book_image, 0, (ImageView) holder.getView(image_ivs[i]));
                        holder.setImageResource(rank_ivs[i],rankRes[i]);
                        holder.setText(title_tvs[i],choiceInfoList.get(i).getBooktitle());
                        // The info line joins author and class with a middle dot; for example,
                        // author A and class B give "A · B".
                        String infoStr = "";
                        infoStr+=choiceInfoList.get(i).getAuthor();
                        infoStr+=" · ";
                        infoStr+=choiceInfoList.get(i).getTclass();
                        holder.setText(info_tvs[i],infoStr);
                    }

                }
            }
        };
    }
}
