/*
 * Shows replies to a comment using the shared comment item layout, with its avatar, badges and
 * action buttons hidden. Reply text arrives with bracket markup, which setData rewrites into HTML
 * and renders with Html.fromHtml. Emoji tags become img elements, whose drawables imageGetter
 * loads from the app's assets.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReplayComment;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;

public class ReplyCommentAdapter extends RecyclerArrayAdapter<ReplayComment> {
    /**
     * This resolves an img src such as "12" to the asset "face.png/12.png" and sizes it to half
     * the face dimension plus 10 px, so a 40 px dimension gives a 30×30 drawable; it returns null
     * when the asset cannot be opened.
     */
    private final Html.ImageGetter imageGetter = source -> {
        final String path = source + ".png";
        Drawable d = null;
        try {
            int imgSize = getContext().getResources().
                    getDimensionPixelSize(R.dimen.view_comment_face_image_size);

            // try-with-resources closes the asset stream once the drawable has been decoded.
            try (InputStream in = getContext().getResources().
                    getAssets().open("face.png/" + path)) {
                d = Drawable.createFromStream(in, null);
            }
            d.setBounds(0, 0, imgSize / 2 + 10, imgSize / 2 + 10);// 此处为固定大小，请根据项目需求修改
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    };

    public ReplyCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReplayComment>(parent, R.layout.item_book_comment_view) {
            @Override
            public void setData(ReplayComment replayComment, int position) {
                // These views are hidden on every bind because the shared layout is also used for
                // top-level comments, which show them.
                holder.setVisible(R.id.ivHeadView, View.GONE);
                holder.setVisible(R.id.tvFans, View.GONE);
                holder.setVisible(R.id.tvVip, View.GONE);
                holder.setVisible(R.id.tvDigset, View.GONE);
                holder.setVisible(R.id.tvTop, View.GONE);

                holder.setVisible(R.id.tv_view, View.GONE);
                holder.setVisible(R.id.tv_reply, View.GONE);


                holder.setText(R.id.tvNickName, replayComment.getUsername());
                holder.setText(R.id.tvTime, replayComment.getPostTime());
                // The order of these replacements matters. Colour tags are removed first, then
                // "[em=" opens an img tag and every remaining "]" closes one, so "hi[em=12]"
                // becomes hi<img src="12" />. If "[/color]" were not removed first, its "]" would
                // turn into a stray tag end.
                String contents = replayComment.getContents().trim()
                        .replace("[color=red]", "")
                        .replace("[/color]", "")
                        .replace("[em=", "<img src=\"")
                        .replace("]", "\" />");
                TextView textView = (TextView) holder.getView(R.id.tvComment);
                textView.setText(Html.fromHtml(contents, imageGetter, null));
            }
        };
    }
}
