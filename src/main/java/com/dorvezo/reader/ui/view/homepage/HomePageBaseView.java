/*
 * Base for home-page module views. init inflates a given layout into this LinearLayout and looks
 * up a shared header: title, more button, a label, vipImage and a countdown. setChoiceData
 * configures that header from the module's extendType number. Subclasses must call init before
 * setChoiceData, because the header fields stay null until then.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.view.LimitedCountDownView;
import com.dorvezo.reader.ui.view.STFontTextView;

public class HomePageBaseView extends LinearLayout {
    protected View mView;
    protected Context mContext;
    protected ChoiceModulesInfo choiceModulesInfo;

    private TextView maleText;
    private STFontTextView titleText;
    protected ImageView vipImage;
    private LimitedCountDownView limitedCountDownView;
    protected TextView moreText;

    public HomePageBaseView(Context context) {
        super(context);
        mContext = context;
    }

    public void init(final int layout) {
        // Inflating with this as the root attaches the layout's views directly under this view, so
        // each lookup below depends on the layout defining that id.
        mView = LayoutInflater.from(mContext).inflate(layout, this);
        maleText = mView.findViewById(R.id.maleTitle);
        titleText = mView.findViewById(R.id.tv_title);
        vipImage = mView.findViewById(R.id.iv_vip);
        limitedCountDownView = mView.findViewById(R.id.limited_count_down);
        moreText = mView.findViewById(R.id.text_more);
    }

    public void setChoiceData(ChoiceModulesInfo _choiceModulesInfo) {
        choiceModulesInfo = _choiceModulesInfo;

        // There is no null check here, so callers must pass a non-null module.
        titleText.setText(choiceModulesInfo.getTitle());

        int moduleType = choiceModulesInfo.getExtendType();

        // Types 2, 6, 7 and 8 hide the more button. Every other type shows it: type 5 gets the
        // change text and the icon_jx_hyh icon, and the rest get the more text and icon_more.
        if (2 == moduleType || 6 == moduleType || 7 == moduleType || 8 == moduleType) {
            moreText.setVisibility(View.GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);

            if (5 == moduleType) {
                moreText.setText(getResources().getString(R.string.text_btn_change));
            } else {
                moreText.setText(getResources().getString(R.string.text_btn_more));
            }

            int moreIcon = R.drawable.icon_more;
            if (5 == moduleType) {
                moreIcon = R.mipmap.icon_jx_hyh;
            }

            Drawable icon_more = getResources().getDrawable(moreIcon);
            // The icon is placed after the text, on its right, at its intrinsic size.
            moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon_more, null);
        }

        // Only types 7 and 8 show the label. Type 8 picks the first color, text and icon of each
        // pair below, and every other type picks the second.
        maleText.setVisibility((7 == moduleType || 8 == moduleType) ? View.VISIBLE : View.GONE);

        maleText.setTextColor(getResources().getColor((8 == moduleType) ? R.color.color_f25449 : R.color.color_00A0E9));
        maleText.setText(getResources().getString((8 == moduleType) ? R.string.text_free_woman : R.string.text_free_man));

        // setCompoundDrawables uses the drawable's existing bounds, which is why the icon is first
        // bounded to its minimum size; the intrinsic-bounds variant used above does this itself.
        if (maleText.getVisibility() == View.VISIBLE) {
            Drawable icon_sflbg = getResources().getDrawable((8 == moduleType) ? R.mipmap.icon_xm_nvsfl : R.mipmap.icon_xm_nansfl);
            icon_sflbg.setBounds(0, 0, icon_sflbg.getMinimumWidth(), icon_sflbg.getMinimumHeight());
            maleText.setCompoundDrawables(icon_sflbg, null, null, null);
        }

        // Types 2, 3, 4, 7 and 8 run the countdown. A non-empty extendData is parsed as a whole
        // number and non-numeric text makes Integer.parseInt throw NumberFormatException; an empty
        // value hides the view and passes 0.
        if (2 == moduleType || 3 == moduleType || 4 == moduleType || 7 == moduleType || 8 == moduleType) {
            // 倒计时取自 extendData
            limitedCountDownView.setVisibility(!TextUtils.isEmpty(choiceModulesInfo.getExtendData()) ? View.VISIBLE : View.GONE);
            limitedCountDownView.setCountDown(!TextUtils.isEmpty(choiceModulesInfo.getExtendData()) ? Integer.parseInt(choiceModulesInfo.getExtendData()) : 0);
            limitedCountDownView.start();
        }
    }
}
