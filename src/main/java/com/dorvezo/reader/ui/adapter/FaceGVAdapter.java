/*
 * Draws one page of emoji. For each file name in the list it opens face.png/name from assets,
 * decodes it into the image view, and writes the same path into the cell's text view so click
 * handling can read it back. Cells are recycled through a ViewHolder kept in the view's tag.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.reader.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 一页表情的网格适配器。每格是一个 LinearLayout：第 0 个子视图显示表情图，第 1 个子视图
 * （隐藏的 TextView）保存表情在 assets 中的路径 "face.png/文件名"，点击时由 CommentEditView 读出。
 */
public class FaceGVAdapter extends BaseAdapter {

    /**
     * 表情图所在的 assets 目录
     */
    private static final String FACE_DIR = "face.png/";

    private final List<String> list;
    private final Context mContext;

    public FaceGVAdapter(List<String> list, Context context) {
        // The list is kept as given, not copied, so the caller's later changes show on the next
        // redraw.
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image, parent, false);
            holder = new ViewHolder();
            holder.faceIv = convertView.findViewById(R.id.face_img);
            holder.faceTv = convertView.findViewById(R.id.face_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: an entry "smile.png" gives the asset path "face.png/smile.png".
        String path = FACE_DIR + list.get(position);
        // try-with-resources closes the asset stream after decoding, whether or not decoding
        // succeeds.
        try (InputStream in = mContext.getAssets().open(path)) {
            holder.faceIv.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset clears the image, so a recycled cell does not keep showing the
            // previous emoji.
            holder.faceIv.setImageDrawable(null);
        }
        // The path is written even when loading failed, so a click still yields a path.
        holder.faceTv.setText(path);
        return convertView;
    }

    private static class ViewHolder {
        ImageView faceIv;
        TextView faceTv;
    }
}
