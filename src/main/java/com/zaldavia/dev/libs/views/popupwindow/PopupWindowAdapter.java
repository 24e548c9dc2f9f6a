/*
 * Supplies the rows of a popup list from a list of PopupWindowModel, showing each row's title
 * resource, icon resource, text size and text color. The setters for data, size and color each
 * call notifyDataSetChanged so the attached list redraws. getView recycles row views through a
 * ViewHolder kept in the view's tag. The stored pos is only saved and returned here and has no
 * effect on how rows are drawn.
 */
package com.zaldavia.dev.libs.views.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelix.libs.R;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {
    private Context context;
    private List<PopupWindowModel> dataList;
    private int fontSize = 16;
    private int fontColor = 0;
    /**
     * -1 means no position has been stored.
     */
    private int pos = -1;

    public PopupWindowAdapter(Context context, List<PopupWindowModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Default text color, used for every model whose own font color is 0.
        fontColor = context.getResources().getColor(R.color.font_gray_black);
    }

    public void setDataList(List<PopupWindowModel> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Copies title, icon and key into the existing model in place rather than replacing it, and
     * leaves that model's font color unchanged; a pos at or past the list size is ignored, while a
     * negative pos reaches List.get and throws.
     */
    public void setItemData(int pos, PopupWindowModel data) {
        if (this.dataList.size() > pos) {
            this.dataList.get(pos).setModelTitle(data.getModelTitle());
            this.dataList.get(pos).setModelIcon(data.getModelIcon());
            this.dataList.get(pos).setModelKey(data.getModelKey());
            this.notifyDataSetChanged();
        }
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return this.pos;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        this.notifyDataSetChanged();
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        return dataList != null && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the row is not attached here and the ListView adds it
            // itself.
            convertView = inflater.inflate(R.layout.item_popupwindow_layout, null);
            holder = new ViewHolder();
            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
            holder.textItem = convertView.findViewById(R.id.popup_item_text);
            holder.iconItem = convertView.findViewById(R.id.popup_item_icon);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads dataList directly; this is safe only for positions below getCount, which the
        // ListView respects.
        PopupWindowModel model = dataList.get(position);
        holder.textItem.setText(model.getModelTitle());
        // The int is taken as scaled pixels (sp), the TextView default unit.
        holder.textItem.setTextSize(fontSize);
        // A per-item color of 0 falls back to the adapter-wide color
        holder.textItem.setTextColor(model.getFontColor() == 0 ? fontColor : model.getFontColor());
        // Models built with the two-argument constructor carry -1 here, and that value is passed
        // on unchanged.
        holder.iconItem.setImageResource(model.getModelIcon());
        return convertView;
    }

    static class ViewHolder {
        TextView textItem;
        ImageView iconItem;
    }
}
