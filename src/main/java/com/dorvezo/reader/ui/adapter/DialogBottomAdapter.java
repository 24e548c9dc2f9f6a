/*
 * Feeds a grid with operation items, each drawn as an icon and a label from one
 * DialogBookOperateBean. The adapter copies the given items into its own list, so later changes to
 * the caller's list do not show. They only appear once setList replaces the contents and notifies
 * the grid. Views are recycled through a holder stored as the row's tag.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.DialogBookOperateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架长按底部弹框中的操作网格（置顶、删除、评论、分享、打赏……），每格一个图标加文字。
 */
public class DialogBottomAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<DialogBookOperateBean> mList = new ArrayList<>();

    /**
     * A null list leaves the grid empty until setList is called.
     */
    public DialogBottomAdapter(Context context, List<DialogBookOperateBean> list) {
        this.mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * 换成新的操作项（如置顶/取消置顶切换后）并刷新网格
     */
    public void setList(List<DialogBookOperateBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DialogBookOperateBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id refers to whichever item currently sits at that place,
        // and after setList it may name a different operation.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated cell looks up its children. A recycled cell brings its holder
        // back from the tag, which this branch sets on every cell it creates.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_book_operate, parent, false);
            holder = new ViewHolder();
            holder.iconIv = convertView.findViewById(R.id.operate_iv);
            holder.nameTv = convertView.findViewById(R.id.operate_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DialogBookOperateBean bean = mList.get(position);
        // The bean must give a valid drawable id, since the icon is set straight from it.
        holder.iconIv.setImageResource(bean.getIconRes());
        holder.nameTv.setText(bean.getName());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
    }
}
