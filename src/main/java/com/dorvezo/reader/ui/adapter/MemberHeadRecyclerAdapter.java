/*
 * Supplies book cells for the member page header in one of two layouts, chosen by the type given
 * to the constructor. Type 0 gives a compact cover-and-title cell with a leading spacer on the
 * first item only. Any other value gives a recommend cell that also shows the author. Both load
 * covers through GlideUtils with 5 dp rounded corners.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class MemberHeadRecyclerAdapter extends RecyclerArrayAdapter<ChoiceInfo> {
    private Context context;
    /**
     * Fixed for the adapter's lifetime; OnCreateViewHolder chooses the layout from this and
     * ignores its viewType argument.
     */
    private int type;

    public MemberHeadRecyclerAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 0) {
            return new BaseViewHolder<ChoiceInfo>(parent, R.layout.view_member_head_adapter_view) {
                @Override
                public void setData(ChoiceInfo choiceInfo, int position) {
                    super.setData(choiceInfo, position);
                    // The left spacer view shows only on position 0, which pads the start of the
                    // row.
                    holder.setVisible(R.id.view_member_head_adapter_leftView, position == 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.view_member_head_adapter_book_title, choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle());
                    // The cover path is appended to a fixed base. The placeholder shows while the
                    // image loads, and the corner radius is converted from dp to pixels so it
                    // scales with screen density.
                    GlideUtils.load("https://res.novel.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(5)), (ImageView) holder.getView(R.id.view_member_head_adapter_book_cover));
                }
            };
        } else {
            return new BaseViewHolder<ChoiceInfo>(parent, R.layout.view_member_head_recommend_adapter_view) {
                @Override
                public void setData(ChoiceInfo choiceInfo, int position) {
                    super.setData(choiceInfo, position);
                    holder.setText(R.id.view_member_head_adapter_book_title, choiceInfo.getBooktitle() == null ? "" : choiceInfo.getBooktitle());
                    // Shows the author followed by a fixed suffix; a null author leaves the line
                    // empty.
                    holder.setText(R.id.view_member_head_adapter_book_info, choiceInfo.getAuthor() != null ? choiceInfo.getAuthor() + "  著" : "");
                    GlideUtils.load("https://res.novel.example/" + choiceInfo.getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(5)), (ImageView) holder.getView(R.id.view_member_head_adapter_book_cover));
                }
            };
        }
    }
}
