/*
 * Shows a grouped list of options in a swipe-menu RecyclerView and handles font options that must
 * be downloaded before they can be used. A header is shown on the first row of each run of rows
 * with the same type title. setMoreOptionEntryList fills the shared entry list. setItemState marks
 * the entries that share a type title as used or unused, and onBindViewHolder reads each entry's
 * state to choose which views are visible. Font rows start a download through
 * MoreOptionActivity.httpDownload; its callbacks change the entry's state, refresh the row, and
 * report a finished download to the click listener as a selection.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.views.DownloadProgressView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.MoreOption;
import com.dorvezo.reader.callback.DownloadHttpResponseCallback;
import com.dorvezo.reader.ui.activity.MoreOptionActivity;
import com.dorvezo.reader.ui.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreOptionRecyclerViewAdapter extends SwipeMenuAdapter<MoreOptionRecyclerViewAdapter.DefaultViewHolder> {

    /**
     * Tag values stored on each row's item view in onBindViewHolder: the first row, a later row
     * that starts a new type title, or a row that continues the previous title.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stays null until the first setMoreOptionEntryList call, so until then getItemCount returns 0
     * and getItem returns null.
     */
    private List<MoreOption> moreOptionEntryList;

    public MoreOptionRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown. A null or empty argument keeps the current entries and only triggers a
     * refresh.
     */
    public void setMoreOptionEntryList(List<MoreOption> list) {
        if (moreOptionEntryList == null)
            moreOptionEntryList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            moreOptionEntryList.clear();
            moreOptionEntryList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null for a negative or too-large position, or when no list has been set yet.
     */
    public MoreOption getItem(int position) {
        if (moreOptionEntryList != null && moreOptionEntryList.size() > position && position >= 0)
            return moreOptionEntryList.get(position);
        return null;
    }

    /**
     * Download callbacks outlive the bind, and the holder may be recycled for another row in the
     * meantime. This check passes only while the holder sits at a real position whose entry is the
     * same object (reference comparison).
     */
    private boolean isBoundTo(DefaultViewHolder holder, MoreOption entry) {
        int p = holder.getAdapterPosition();
        return p != RecyclerView.NO_POSITION && getItem(p) == entry;
    }

    /**
     * Example: entries (Font,X), (Font,Y), (Theme,Z) and an argument (Font,Y) give X unused, Y
     * used, and Z unchanged. The argument must be non-null. Returns false without refreshing when
     * the list is null or empty.
     */
    public boolean setItemState(MoreOption moreOptionEntry) {
        if (moreOptionEntryList != null && moreOptionEntryList.size() > 0) {
            for (int i = 0; i < moreOptionEntryList.size(); i++) {
                if (TextUtils.equals(moreOptionEntry.getTypeTitle(), moreOptionEntryList.get(i).getTypeTitle())) {
                    moreOptionEntryList.get(i).setState(MoreOption.MORE_OPTION_STATE_UN_USE);
                    if (TextUtils.equals(moreOptionEntry.getName(), moreOptionEntryList.get(i).getName()))
                        moreOptionEntryList.get(i).setState(MoreOption.MORE_OPTION_STATE_USED);
                }
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return moreOptionEntryList == null ? 0 : moreOptionEntryList.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_option_recycler_view, parent, false);
    }

    @Override
    public MoreOptionRecyclerViewAdapter.DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        MoreOptionRecyclerViewAdapter.DefaultViewHolder viewHolder = new MoreOptionRecyclerViewAdapter.DefaultViewHolder(realContentView);
        // The listener is copied when the holder is created, so setOnItemClickListener must be
        // called before holders are made for them to report clicks.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MoreOptionRecyclerViewAdapter.DefaultViewHolder holder, int position) {
        MoreOption moreOptionEntry = moreOptionEntryList.get(position);
        // DefaultViewHolder.onClick reads this tag as the clicked position.
        holder.relativeLayout.setTag(position);
        // Example: type titles [Font, Font, Theme] get the tags FIRST_STICKY_VIEW,
        // NONE_STICKY_VIEW and HAS_STICKY_VIEW, with headers on rows 0 and 2.
        if (position == 0) {
            holder.getTvHeaderView().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(moreOptionEntry.getTypeTitle());
            holder.itemViewLayout.setTag(FIRST_STICKY_VIEW);
        } else {
            if (!TextUtils.equals(moreOptionEntry.getTypeTitle(), moreOptionEntryList.get(position - 1).getTypeTitle())) {
                holder.getTvHeaderView().setVisibility(View.VISIBLE);
                holder.setTvHeaderView(moreOptionEntry.getTypeTitle());
                holder.itemViewLayout.setTag(HAS_STICKY_VIEW);
            } else {
                holder.getTvHeaderView().setVisibility(View.GONE);
                holder.itemViewLayout.setTag(NONE_STICKY_VIEW);
            }
        }
        // The item view is clickable only for entries in the unused state.
        holder.setItemViewClickable(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE);
        holder.setTvOptionTitle(moreOptionEntry.getName());
        holder.setIvIsUsedVisibile(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_USED ? View.VISIBLE : View.GONE);
        // An icon id of 0 means the row has no icon: the background is left alone and the icon is
        // hidden.
        if (moreOptionEntry.getIconId() != 0)
            holder.setIconBg(moreOptionEntry.getIconId());
        holder.setIconVisibile(moreOptionEntry.getIconId() != 0 ? View.VISIBLE : View.GONE);
        // Holders are reused, so the typeface is reset first; otherwise a font row's typeface
        // would carry over to other rows.
        holder.getTvOptionTitle().setTypeface(Typeface.DEFAULT);
        if (moreOptionEntry.getType() == MoreOption.MORE_OPTION_FONT) {
            String fontPath = FileUtils.createDir(Constant.PATH_FONT) + "/" + moreOptionEntry.getFontName();
            // A font counts as present only if the file exists and is at least the expected size,
            // so a partially written file does not count. The entry is then promoted to downloaded
            // unless it is already in use. getFontName must be non-null.
            if (!moreOptionEntry.getFontName().equals("") && new File(fontPath).exists() && FileUtils.getFileSize(fontPath) >= moreOptionEntry.getFontSize()) {
                Typeface typeFace = Typeface.createFromFile(fontPath);
                holder.getTvOptionTitle().setTypeface(typeFace);
                if (moreOptionEntry.getState() != MoreOption.MORE_OPTION_STATE_USED)
                    moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADED);
            }
            // Every font view starts hidden, and the state branches below show only the views each
            // state needs. The size text is always set but is visible only while the font is not
            // downloaded.
            holder.setDownloadProgressViewVisible(View.GONE);
            holder.setTvFontSizeVisible(View.GONE);
            holder.setTvFontSize(FileUtils.formatFileSizeToString(moreOptionEntry.getFontSize()));
            if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_USED) {
                holder.setTvFontStateVisible(View.GONE);
            } else if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD) {
                holder.setTvFontSizeVisible(View.VISIBLE);
                holder.setTvFontStateVisible(View.VISIBLE);
                holder.setTvFontState(mContext.getResources().getString(R.string.text_more_option_font_download));
            } else if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADING) {
                holder.setTvFontStateVisible(View.GONE);
                holder.setDownloadProgressViewVisible(View.VISIBLE);
            } else if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADED || moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE) {
                holder.setTvFontStateVisible(View.VISIBLE);
                holder.setTvFontState(mContext.getResources().getString(R.string.text_more_option_font_used));
            }
            // The state is read when the label is clicked, not when the row was bound, so the
            // label follows the callbacks' state changes.
            holder.getTvFontState().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD) {
                        // The state is set before the request starts, so a second tap during the
                        // download matches neither branch and does nothing.
                        moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADING);
                        MoreOptionActivity.httpDownload(moreOptionEntry.getUrl(), fontPath, new DownloadHttpResponseCallback() {

                            @Override
                            public void onStart(int total) {
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADING);
                                if (isBoundTo(holder, moreOptionEntry)) {
                                    holder.getDownloadProgressView().setProgress(0);
                                    holder.getDownloadProgressView().setMaxProgress(100);
                                }
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onProgress(int progress, int total) {
                                DownloadProgressView progressView = holder.getDownloadProgressView();
                                // Float division avoids integer truncation. For example, 512 of
                                // 2048 gives 0.25 × 100 = 25.
                                int value = (int) ((1.0f * progress / (total * 1.0f)) * 100);
                                if (isBoundTo(holder, moreOptionEntry))
                                    progressView.setProgressNotInUiThread(value);
                                // Integer division makes this true only while the value is 0, 1 or
                                // 2.
                                if (value / 3 == 0)
                                    EventBus.getDefault().post(new MessageEvent("MoreOption", position));
                            }

                            @Override
                            public void onFinish() {
                                // On the refresh, the bind finds the complete file and shows the
                                // row as downloaded. Ten milliseconds later the entry is reported
                                // to the listener as clicked.
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADED);
                                notifyItemChanged(position);
                                holder.getDownloadProgressView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The entry's current position is looked up so the
                                        // downloaded font is selected even if the holder was reused.
                                        int index = moreOptionEntryList.indexOf(moreOptionEntry);
                                        // indexOf returns -1 once the entry is no longer in the
                                        // list, for example after the list was replaced, and then
                                        // nothing is reported.
                                        if (index >= 0 && mOnItemClickListener != null)
                                            mOnItemClickListener.onItemClick(index);
                                    }
                                }, 10);
                            }

                            @Override
                            public void onFailure() {
                                // The row goes back to "not downloaded", so a tap tries again.
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD);
                                // View.post queues the refresh on the UI thread that owns the
                                // progress view.
                                holder.getDownloadProgressView().post(() -> notifyItemChanged(position));
                            }
                        });
                    } else if (moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADED || moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE) {
                        // For a downloaded or unused font, tapping the label acts like tapping the
                        // row; the null view makes onClick use the content layout's position tag.
                        holder.onClick(null);
                    }
                }
            });
        } else {
            // Non-font rows hide the font views, which a reused holder may have shown for a font
            // row.
            holder.setTvFontStateVisible(View.GONE);
            holder.setDownloadProgressViewVisible(View.GONE);
            holder.setTvFontSizeVisible(View.GONE);
        }
        holder.itemViewLayout.setContentDescription(moreOptionEntry.getTypeTitle());
    }

    /**
     * Looks up the row's child views once and sends taps on the content layout to the listener
     * copied in by the adapter.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemViewLayout;
        TextView tvHeaderView;
        RelativeLayout relativeLayout;
        TextView tvOptionTitle, tvFontState, tvFontSize;
        ImageView ivIsUsed;
        DownloadProgressView downloadProgressView;
        View icon;

        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            this.itemViewLayout = itemView;
            tvHeaderView = itemView.findViewById(R.id.tv_header_view);
            relativeLayout = itemView.findViewById(R.id.rl_content);
            tvOptionTitle = itemView.findViewById(R.id.tvOptionTitle);
            ivIsUsed = itemView.findViewById(R.id.ivIsUsed);
            tvFontState = itemView.findViewById(R.id.tvFontState);
            tvFontSize = itemView.findViewById(R.id.tvFontSize);
            downloadProgressView = itemView.findViewById(R.id.download_pro_view);
            icon = itemView.findViewById(R.id.ivIcon);
            //启用水波纹效果
            icon.setPressed(true);
            //取消点击事件
            icon.setClickable(false);
            // Only the content layout receives clicks; onBindViewHolder puts the position tag on
            // it.
            relativeLayout.setOnClickListener(this);
        }

        public void setItemViewClickable(boolean value) {
            itemViewLayout.setClickable(value);
        }

        public TextView getTvHeaderView() {
            return tvHeaderView;
        }

        public void setTvHeaderView(String tvHeaderView) {
            this.tvHeaderView.setText(tvHeaderView);
        }

        public void setTvOptionTitle(String value) {
            tvOptionTitle.setText(value);
        }

        public TextView getTvOptionTitle() {
            return tvOptionTitle;
        }

        public void setIvIsUsedVisibile(int visibility) {
            ivIsUsed.setVisibility(visibility);
        }

        public void setIconVisibile(int visibility) {
            icon.setVisibility(visibility);
        }

        public void setIconBg(int resourceId) {
            icon.setBackgroundResource(resourceId);
        }


        public void setTvFontState(String value) {
            tvFontState.setText(value);
        }

        public void setTvFontStateVisible(int visible) {
            tvFontState.setVisibility(visible);
        }

        public TextView getTvFontState() {
            return tvFontState;
        }

        public void setTvFontSize(String text) {
            tvFontSize.setText(text);
        }

        public void setTvFontSizeVisible(int visibility) {
            tvFontSize.setVisibility(visibility);
        }

        public void setDownloadProgressViewVisible(int value) {
            downloadProgressView.setVisibility(value);
        }

        public DownloadProgressView getDownloadProgressView() {
            return downloadProgressView;
        }

        @Override
        public void onClick(View view) {
            // A null view means a programmatic click; the position tag lives on the content layout
            View source = view != null ? view : relativeLayout;
            // Without a listener, clicks are ignored.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick((int) source.getTag());
        }
    }
}
