/*
 * Shows a ranked list of RankListInfoEntity.DataBean books. The first entry uses a large top
 * layout, and later entries use a compact layout with a rank badge. getViewType returns the
 * position itself, so position 0 gets view type 0 and every other position a nonzero type, which
 * goes to the compact branch. Both branches build the same meta line of author, genre, completion
 * state and word count.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class MemberRankDataAdapter extends RecyclerArrayAdapter<RankListInfoEntity.DataBean> {
    /**
     * Rank badges for positions 1 to 4, indexed by position minus one; position 0 uses the top
     * layout and has no badge.
     */
    private final int[] sortImages = new int[]{R.drawable.fragment_member_head_vip_top2_icon, R.drawable.fragment_member_head_vip_top3_icon, R.drawable.fragment_member_head_vip_top4_icon, R.drawable.fragment_member_head_vip_top5_icon};

    public MemberRankDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0, which is position 0, gets the top layout with cover and introduction.
        if (viewType == 0) {
            return new BaseViewHolder<RankListInfoEntity.DataBean>(parent, R.layout.member_rank_top_view) {
                @Override
                public void setData(RankListInfoEntity.DataBean data, int position) {
                    holder.setText(R.id.view_member_head_ranking_book_title, data.getBooktitle());
                    GlideUtils.load("https://res.novel.example/" +data.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(6)), (ImageView) holder.getView(R.id.view_member_head_ranking_book_cover));
                    holder.setText(R.id.view_member_head_ranking_book_introduce, data.getIntroduction());
                    // The meta line is "author · genre · state · count". For example, a null
                    // author, genre "X", state 9 and length 0 give "X · 完结 · " followed by
                    // formatWordCount(10000).
                    StringBuilder sb = new StringBuilder();
                    if (data.getAuthor() != null) {
                        sb.append(data.getAuthor()).append(" · ");
                    }
                    sb.append(data.getTclass() == null ? "现代言情" : data.getTclass());
                    sb.append(" · ");
                    // The state is compared here as a number: 9 gives the finished label, and any
                    // other value the ongoing label.
                    if (data.getState() == 9) {
                        sb.append("完结");
                    } else {
                        sb.append("连载");
                    }
                    sb.append(" · ").append(FormatUtils.formatWordCount(data.getBooklength() == 0 ? 10000 : data.getBooklength()));
                    holder.setText(R.id.view_member_head_ranking_book_author, sb.toString());
                }
            };
        } else {
            return new BaseViewHolder<RankListInfoEntity.DataBean>(parent, R.layout.member_rank_normal_view) {
                @Override
                public void setData(RankListInfoEntity.DataBean data, int position) {
                    // Position 1 reads sortImages[0], and position 4 reads sortImages[3].
                    holder.setImageResource(R.id.view_member_head_ranking_hot, sortImages[position - 1]);
                    holder.setText(R.id.view_member_head_ranking_book_title, data.getBooktitle());
                    StringBuilder sb = new StringBuilder();
                    if (data.getAuthor() != null) {
                        sb.append(data.getAuthor()).append(" · ");
                    }
                    sb.append(data.getTclass() == null ? "现代言情" : data.getTclass());
                    sb.append(" · ");
                    if (data.getState() == 9) {
                        sb.append("完结");
                    } else {
                        sb.append("连载");
                    }
                    sb.append(" · ").append(FormatUtils.formatWordCount(data.getBooklength() == 0 ? 10000 : data.getBooklength()));
                    holder.setText(R.id.view_member_head_ranking_book_status, sb.toString());
                }
            };
        }
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position and is always built for that index.
     */
    @Override
    public int getViewType(int position) {
        return position;
    }
}
