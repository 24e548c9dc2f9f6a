/*
 * Shows a short-story category list with one header row followed by book rows. Position 0 is
 * always the header, built from the given title and styled by index. Every other position binds
 * the DuanPianInfo at the same list index as a cover and title. Taps on the header's operation
 * view and on book covers log an event, then call whichever listener has been set.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.DuanPianInfo;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class WanBenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The category slot: 0 and 1 pick their own icon and text color, and any other value picks the
     * third pair. index + 1 also appears in the event labels.
     */
    private int index;
    private String title;
    private Context mContext;
    /**
     * The backing list is used as given. Its size is the row count, with position 0 taken by the
     * header, so book rows read indices 1 and up.
     */
    private List<DuanPianInfo> data;
    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener;
    private OnGoSpecialOfferBookListener onGoSpecialOfferBookListener;

    public WanBenAdapter(Context context, List<DuanPianInfo> data, String title, int index) {
        this.mContext = context;
        this.data = data;
        this.title = title;
        this.index = index;
    }

    public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public void setOnGoSpecialOfferBookListener(OnGoSpecialOfferBookListener onGoSpecialOfferBookListener) {
        this.onGoSpecialOfferBookListener = onGoSpecialOfferBookListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (1 == type) {
            View itemStyle1 = inflater.inflate(R.layout.fragment_wanben_layout_item_style1, viewGroup, false);
            return new OneViewHolder(itemStyle1);
        } else {
            View itemStyle2 = inflater.inflate(R.layout.fragment_wanben_layout_item_style2, viewGroup, false);
            return new TwoViewHolder(itemStyle2);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolde, int p) {
        if (viewHolde instanceof OneViewHolder) {
            OneViewHolder oneHolder = (OneViewHolder) viewHolde;
            oneHolder.title.setText(title);
            Drawable drawable = mContext.getResources().getDrawable(index == 0 ? R.mipmap.icon_dp_go1 : index == 1 ? R.mipmap.icon_dp_go2 : R.mipmap.icon_dp_go3);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without this the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            oneHolder.operation.setCompoundDrawables(null, null, drawable, null);
            oneHolder.operation.setTextColor(Color.parseColor(index == 0 ? "#F25449" : index == 1 ? "#5B77AB" : "#E46699"));
            oneHolder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgentUtils.onEvent(mContext, "短篇", "分类" + (index + 1) + "-完本GO");
                    // A null listener is skipped, so a tap before a listener is set only logs the
                    // event.
                    if (onGoSpecialOfferBookListener != null) {
                        onGoSpecialOfferBookListener.onClick();
                    }
                }
            });
        } else {
            TwoViewHolder twoHolder = (TwoViewHolder) viewHolde;
            // Book rows index data with the adapter position directly, because the header shares
            // the same position space.
            GlideUtils.load("https://res.novelhost.example/" + data.get(p).getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(ScreenUtils.dpToPxInt(4)), twoHolder.bookImage);
            twoHolder.bookTitle.setText(data.get(p).getBooktitle());
            // The tip image shows on positions 1 and 2, which are the first two book rows, since
            // position 0 is the header.
            if (p <= 2) {
                twoHolder.tipImage.setVisibility(View.VISIBLE);
            } else {
                twoHolder.tipImage.setVisibility(View.GONE);
            }
            // The click handler captures p at bind time. The event label ends with p, and
            // onItemClick receives this adapter position.
            twoHolder.bookImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgentUtils.onEvent(mContext, "短篇", "分类" + (index + 1) + "-推荐位" + p);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(p);
                    }
                }
            });
        }//endif
    }//end onBind

    @Override
    public int getItemCount() {
        // The row count equals the list size with the header included, so an empty list shows
        // nothing, not even the header.
        return data.size();
    }

    public DuanPianInfo getItem(int p) {
        return data.get(p);
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }//end getItemViewType

    /**
     * The header holder: title shows the category name, and operation is the tappable view that
     * carries the colored icon.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {
        TextView operation;
        TextView title;

        public OneViewHolder(@NonNull View v) {
            super(v);
            title = v.findViewById(R.id.title);
            operation = v.findViewById(R.id.operation);
        }//end OneViewHolder
    }//end class

    /**
     * The book-row holder: a cover image, a title, and a tip image that is shown only on the first
     * two book rows.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView bookTitle;
        ImageView bookImage, tipImage;

        public TwoViewHolder(@NonNull View v) {
            super(v);
            bookTitle = v.findViewById(R.id.book_title);
            bookImage = v.findViewById(R.id.book_image);
            tipImage = v.findViewById(R.id.tip_image);
        }//end TwoViewHolder
    }//end class

    public interface OnGoSpecialOfferBookListener {
        void onClick();
    }
}
