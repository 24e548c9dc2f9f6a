/*
 * Binds book comments to rows showing avatar, user name, an optional tag, time, view and reply
 * counts, and the comment body. The body's bracket markup is turned into HTML and rendered with
 * Html.fromHtml. imageGetter resolves that HTML's image tags to face images in the app's assets.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookComment;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;

public class DetailBookCommentAdapter extends RecyclerArrayAdapter<BookComment> {
    /**
     * Resolves an image source name to the asset face.png/<name>.png; on an IOException it prints
     * the stack trace and returns null.
     */
    private final Html.ImageGetter imageGetter = source -> {
        String name = source + ".png";
        Drawable drawable = null;
        try {
            int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
            AssetManager assetMgr = getContext().getResources().getAssets();
            try (InputStream inputStream = assetMgr.open("face.png/" + name)) {
                drawable = Drawable.createFromStream(inputStream, null);
            }
            // Each side is half the dimension plus 10 pixels, e.g. a 40px dimension gives a 30 by
            // 30 image.
            drawable.setBounds(0, 0, imageSize / 2 + 10, imageSize / 2 + 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    };

    public DetailBookCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookComment>(parent, R.layout.book_detail_comment_item_layout) {
            @Override
            public void setData(BookComment data, int position) {
                GlideUtils.load(data.getAvatar(),R.mipmap.yk_default_head_avatar,0,new CircleCrop(),(ImageView) holder.getView(R.id.iv_user));
                holder.setText(R.id.tv_user, data.getUsername());
                String tips = data.getGoupTitle();
                // A null or blank tag hides the tag view; otherwise the exact tag text chooses
                // between two background shapes.
                if (tips == null || tips.trim().length() == 0) {
                    holder.setVisible(R.id.tv_tips, View.GONE);
                } else {
                    holder.setVisible(R.id.tv_tips, View.VISIBLE);
                    if (tips.equals("精华")) {
                        holder.setBackgroundColorRes(R.id.tv_tips, R.drawable.shape_comment_jh);
                    } else {
                        holder.setBackgroundColorRes(R.id.tv_tips, R.drawable.shape_comment_cz);
                    }
                    holder.setText(R.id.tv_tips, tips);
                }
                holder.setText(R.id.tv_time, data.getPostTime());
                holder.setText(R.id.tv_view, String.valueOf(data.getViewCount()));
                holder.setText(R.id.tv_reply, String.valueOf(data.getReplyCount()));
                // Color tags are dropped and "[em=x]" becomes an img tag with source x, which
                // imageGetter loads as face.png/x.png. Every remaining "]" is also rewritten, so
                // the color tags must be removed first or their closing brackets would become img
                // endings.
                String commentInfo = data.getContents()
                        .replace("[color=red]", "")
                        .replace("[/color]", "")
                        .replace("[em=", "<img src=\"")
                        .replace("]", "\" />");
                ((TextView) holder.getView(R.id.tv_info)).setText(Html.fromHtml(commentInfo, imageGetter, null));

            }
        };
    }

}
