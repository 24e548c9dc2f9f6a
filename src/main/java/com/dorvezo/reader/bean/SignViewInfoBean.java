/*
 * Groups five Android view references for one item so they can be passed around together: a
 * background View, two ImageViews, an amount TextView and a mask View. It holds references only
 * and inflates, binds or styles nothing, so the views belong to whatever layout the caller took
 * them from.
 */
package com.dorvezo.reader.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SignViewInfoBean {
    private View itemBg;
    private ImageView itemRedImg;
    private ImageView itemTopIcon;
    private TextView amountText;
    private View itemMask;

    public TextView getAmountText() {
        return amountText;
    }

    public void setAmountText(TextView amountText) {
        this.amountText = amountText;
    }

    public View getItemBg() {
        return itemBg;
    }

    public void setItemBg(View itemBg) {
        this.itemBg = itemBg;
    }

    public ImageView getItemRedImg() {
        return itemRedImg;
    }

    public void setItemRedImg(ImageView itemRedImg) {
        this.itemRedImg = itemRedImg;
    }

    public View getItemMask() {
        return itemMask;
    }

    public void setItemMask(View itemMask) {
        this.itemMask = itemMask;
    }

    public ImageView getItemTopIcon() {
        return itemTopIcon;
    }

    public void setItemTopIcon(ImageView itemTopIcon) {
        this.itemTopIcon = itemTopIcon;
    }
}
