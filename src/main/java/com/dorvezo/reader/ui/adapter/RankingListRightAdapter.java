/*
 * Feeds a ranking list in which position 0 is a header row and every other position is a
 * single-book row. The header shows the books in topList side by side in three fixed slots, and
 * each other row shows the adapter's own item. getViewType tags position 0 as type 0 and all
 * others as type 1, and OnCreateViewHolder picks the layout and binding from that tag. topList
 * must be set through setTopList before the header is bound, because the header reads that list
 * rather than its own item. A click on a header slot goes to the CoverClickListener with the row
 * position and the slot index.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FormatUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Locale;

public class RankingListRightAdapter extends RecyclerArrayAdapter<RankListInfoEntity.DataBean> {
    /**
     * These are parallel view-id tables indexed by header slot: index k in each array names the
     * container, cover, title and author views of slot k, so all four arrays must keep the same
     * order.
     */
    private static final int[] ll_views = new int[]{R.id.root_view_1, R.id.root_view_2, R.id.root_view_3};
    private static final int[] iv_icons = new int[]{R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_3};
    private static final int[] tv_titles = new int[]{R.id.title_tv_1, R.id.title_tv_2, R.id.title_tv_3};
    private static final int[] tv_authors = new int[]{R.id.author_tv_1, R.id.author_tv_2, R.id.author_tv_3};

    /**
     * This may be null, in which case the header slots get no click handlers.
     */
    private final CoverClickListener coverClickListener;
    /**
     * The list is held by reference and read on each header bind, so later changes to it show on
     * the next rebind of row 0.
     */
    private List<RankListInfoEntity.DataBean> topList;

    public RankingListRightAdapter(Context context, CoverClickListener listener) {
        super(context);
        coverClickListener = listener;
    }

    public void setTopList(List<RankListInfoEntity.DataBean> topList) {
        this.topList = topList;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // getViewType produces type 0 only for position 0.
        if (viewType == 0) {
            return new BaseViewHolder<RankListInfoEntity.DataBean>(parent, R.layout.book_item_normal_list_top_item) {
                @Override
                public void setData(RankListInfoEntity.DataBean object, int position) {
                    // The header binds from topList, not from object, so its own item is ignored;
                    // slot k of the layout gets topList entry k.
                    for (int k = 0; k < topList.size(); k++) {
                        RankListInfoEntity.DataBean dataBean = topList.get(k);
                        if (dataBean.getCover() != null && dataBean.getCover().startsWith("http")) {  // 如果是http开头，就不拼接域名
                            this.holder.setImageUrl(AppUtils.getAppContext(), iv_icons[k], dataBean.getCover(), R.mipmap.yk_book_image);
                        } else {
                            // Covers that are not http(s) URLs are treated as paths under the
                            // fixed client host.
                            this.holder.setImageUrl(AppUtils.getAppContext(), iv_icons[k], "https://clients.novel-app.example/" + dataBean.getCover(), R.mipmap.yk_book_image);
                        }
                        this.holder.setText(tv_titles[k], dataBean.getBooktitle() == null ? "" : dataBean.getBooktitle());
                        this.holder.setText(tv_authors[k], dataBean.getAuthor() == null ? "" : dataBean.getAuthor());

                        if (coverClickListener != null) {
                            // k is copied to an effectively final local so the lambda can capture
                            // it; position is captured the same way from the bind call.
                            final int i = k;
                            this.holder.getView(ll_views[k]).setOnClickListener(view -> coverClickListener.onClick(position, i));
                        }
                    }
                }
            };
        } else {
            return new BaseViewHolder<RankListInfoEntity.DataBean>(parent, R.layout.item_rankinglist_right) {
                @Override
                public void setData(RankListInfoEntity.DataBean object, int position) {
                    super.setData(object, position);
                    this.holder.setText(R.id.tv_book_title, object.getBooktitle() == null ? "" : object.getBooktitle());
                    if (object.getCover() != null && object.getCover().startsWith("http")) {
                        this.holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, object.getCover(), R.mipmap.yk_book_image);
                    } else {
                        this.holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://clients.novel-app.example/" + object.getCover(), R.mipmap.yk_book_image);
                    }
                    String intro = object.getIntroduction();
                    if (intro != null) {
                        // This removes literal "&nbsp;" entities from the intro; replaceAll takes
                        // a regex, but this pattern has no special characters.
                        intro = intro.replaceAll("&nbsp;", "");
                    }
                    this.holder.setText(R.id.tv_book_desc, intro == null ? "" : intro);

                    // This builds "author · category · word count · status"; a null author drops
                    // both the name and its separator, so the line then starts with the category.
                    StringBuilder stringBuilder = new StringBuilder();

                    if (object.getAuthor() != null) {
                        stringBuilder.append(object.getAuthor());
                        stringBuilder.append(" · ");
                    }

                    // A null category falls back to "现代言情" (modern romance); state 9 shows "完结"
                    // (finished) and any other state shows "连载" (serialising).
                    stringBuilder.append(object.getTclass() == null ? "现代言情" : object.getTclass())
                            .append(" · ")
                            .append(FormatUtils.formatWordCount(object.getBooklength()))
                            .append(" · ")
                            .append(object.getState() == 9 ? "完结" : "连载");

                    this.holder.setText(R.id.book_info, stringBuilder.toString());

                    // The grade is halved for display, so a grade of 17 gives 8.5; a score of
                    // exactly 0 hides the whole score block instead of showing "0.0".
                    float score = object.getGrade() / 2.0f;
                    if (score == 0) {
                        this.holder.setVisible(R.id.score_ll, View.GONE);
                    } else {
                        this.holder.setVisible(R.id.score_ll, View.VISIBLE);
                        // This formats with one decimal place, so 8.5 is shown as "8.5" and 7.25
                        // as "7.3".
                        String readerScore = String.format(Locale.CHINESE, "%.1f", score);
                        this.holder.setText(R.id.tv_book_score, readerScore);
                    }
                }
            };
        }
    }

    @Override
    public int getViewType(int position) {
        // Only the first row is the header; every later row uses the single-book layout.
        return position == 0 ? 0 : 1;
    }

    /**
     * position1 is the bind position of the header row, which is 0, and i is the slot index from 0
     * to 2.
     */
    public interface CoverClickListener {
        void onClick(int position1, int i);
    }
}
