/*
 * Shows replies to a comment as one text line each: the user name in a fixed blue-grey colour
 * followed by a colon, then the reply body. The body's bracket markup is turned into HTML, and its
 * emoticon image tags are resolved by the ImageGetter built in the constructor, which loads PNG
 * files from the app's assets.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ReplayComment;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.IOException;
import java.io.InputStream;

public class CommentReplayAdapter extends RecyclerArrayAdapter<ReplayComment> {
    private final Html.ImageGetter imageGetter;

    public CommentReplayAdapter(Context context) {
        super(context);
        // Loads emoticon images for <img> tags from the assets folder
        imageGetter = source -> {
            Drawable drawable = null;
            // A tag like <img src="wave"> resolves to the asset face.png/wave.png. The bounds are
            // half the face dimension plus 10 px, so a 40 px dimension gives 30 by 30; on an
            // IOException the stack trace is printed and null is returned.
            String img = source + ".png";
            try {
                int size = getContext().getResources().getDimensionPixelSize(R.dimen.view_comment_face_image_size);
                try (InputStream inputStream = getContext().getResources().getAssets().open("face.png/" + img)) {
                    drawable = Drawable.createFromStream(inputStream, null);
                }
                drawable.setBounds(0, 0, size / 2 + 10, size / 2 + 10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return drawable;
        };
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReplayComment>(parent, R.layout.item_comment_replay_view) {
            @Override
            public void setData(ReplayComment bean, int position) {
                String userName = bean.getUsername().trim();
                String contents = bean.getContents().trim();
                // The colour span covers only the name, not the colon after it.
                SpannableString ss = new SpannableString(userName + "：");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6E96B2")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView messageTv = (TextView) holder.getView(R.id.replay_tv);
                messageTv.setText(ss);
                // Colour tags are removed before ']' is rewritten, because every remaining ']'
                // becomes the end of an img tag: "hi[em=wave]" becomes "hi<img src="wave" />". Any
                // other ']' in the text is rewritten the same way.
                Spanned sp = Html.fromHtml(contents.trim()
                        .replace("[color=red]", "")
                        .replace("[/color]", "")
                        .replace("[em=", "<img src=\"")
                        .replace("]", "\" />"), imageGetter, null);
                // The body is appended after the name instead of replacing the text, so the name
                // stays in front of it.
                messageTv.append(sp);
            }
        };
    }

}
