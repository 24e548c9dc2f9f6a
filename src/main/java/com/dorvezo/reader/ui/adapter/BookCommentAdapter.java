/*
 * Renders book comments: each row shows avatar, nickname, optional fan-group title, badges,
 * counts, the body as HTML with inline face images, and a nested reply list when replies exist.
 * The body is rewritten from bracket markup into HTML before Html.fromHtml, which calls the shared
 * imageGetter for each img tag it meets to load a face picture from assets.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookComment;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 书评列表
 */
public class BookCommentAdapter extends RecyclerArrayAdapter<BookComment> {
    public BookCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookComment>(parent, R.layout.item_book_comment_view) {
            @Override
            public void setData(BookComment data, int position) {
                // The avatar is cropped to a circle, with the mipmap as the default head image.
                GlideUtils.load(data.getAvatar(), R.mipmap.yk_default_head_avatar,0,new CircleCrop(),(ImageView) holder.getView(R.id.ivHeadView));

                holder.setText(R.id.tvNickName, data.getUsername());

                String groupTitle = data.getGoupTitle();
                // A null or whitespace-only group title hides the tag rather than showing an empty
                // label.
                if (groupTitle == null || groupTitle.trim().length() == 0){
                    holder.setVisible(R.id.tvFans, View.GONE);
                }else {
                    holder.setVisible(R.id.tvFans,View.VISIBLE);
                    holder.setText(R.id.tvFans,groupTitle);
                }

                holder.setVisible(R.id.tvVip, data.isVip() ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.tvDigset, data.isDigset() ? View.VISIBLE : View.GONE);
                holder.setVisible(R.id.tvTop, data.isTop() ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tvTime, data.getPostTime());

                holder.setText(R.id.tv_view, String.valueOf(data.getViewCount()));
                holder.setText(R.id.tv_reply, String.valueOf(data.getReplyCount()));

                String html= data.getContents();

                // Red colour markers are dropped outright rather than converted to HTML.
                String newStr = html.replace("[color=red]","").replace("[/color]","");

                // 表情标记转换为图片标签
                newStr=newStr.replace("[em=","<img src=\"").replace("]","\" />");
                TextView contentTv=(TextView) holder.getView(R.id.tvComment);
                // E.g. "[em=12]" becomes <img src="12" />, which the image getter turns into the
                // asset face.png/12.png; every other "]" in the text also becomes the tag ending.
                contentTv.setText(Html.fromHtml(newStr, imageGetter, null));

                int replayCount = data.getReplyCount();
                // With no replies the nested list is hidden; otherwise a fresh
                // CommentReplayAdapter and layout manager are attached on every bind and filled
                // with this comment's replies.
                if (replayCount == 0){
                    holder.setVisible(R.id.replayLayout, View.GONE);
                }else {
                    holder.setVisible(R.id.replayLayout, View.VISIBLE);
                    CommentReplayAdapter replayAdapter=new CommentReplayAdapter(mContext);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.replayView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(replayAdapter);
                    recyclerView.setHasFixedSize(true);

                    replayAdapter.addAll(data.getReply());

                    // E.g. 5 replies gives the count line 共5条评论＞.
                    holder.setText(R.id.tvReplayCountLine, String.format(Locale.CHINESE,"共%d条评论＞", data.getReplyCount()));
                }
            }
        };
    }

    /**
     * Maps an img source to a drawable: appends ".png", opens it under the face.png asset folder
     * and sizes it to half the dimension plus 10 px, e.g. 40 px gives 30×30. If the asset can't be
     * opened the IOException is printed and null is returned.
     */
    private final Html.ImageGetter imageGetter =source -> {
        Drawable drawable=null;
        source=source+".png";
        int size = 0;
        try {
            size = getContext().getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
            try (InputStream in = getContext().getResources().getAssets().open("face.png/" + source)) {
                drawable = Drawable.createFromStream(in, null);
            }
            drawable.setBounds(0, 0, size / 2 + 10, size / 2 + 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    };
}
