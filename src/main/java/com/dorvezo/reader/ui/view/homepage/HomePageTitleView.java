/*
 * Builds a home page section header in code: an optional label with an icon sits above a row
 * holding a hidden badge image, the title, a hidden countdown and a right-aligned action label.
 * The constructor creates every child once, and setChoiceData is then called per module to fill
 * the title and switch each child's visibility, text, color and icon by the module's extend type
 * and the VIP flag. getMoreText exposes the action label so the caller can attach its own click
 * handling.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.view.LimitedCountDownView;
import com.dorvezo.reader.ui.view.STFontTextView;

public final class HomePageTitleView extends LinearLayout {

    private final Context mContext;
    private STFontTextView titleText;  //标题
    private LimitedCountDownView limitedCountDownView;  //倒计时
    private TextView moreText; //更多
    private ImageView vipImage;
    private TextView maleText;  //免费分类

    public HomePageTitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Builds the tree: a vertical container with 15dp side padding holds maleText first and the
     * row second, so the label, when shown, sits above the title row.
     */
    private void init() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(ScreenUtils.dpToPxInt(15),0,ScreenUtils.dpToPxInt(15),0);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(0,ScreenUtils.dpToPxInt(10),0,ScreenUtils.dpToPxInt(10));
        ll.setGravity(Gravity.CENTER_VERTICAL);

        vipImage = new ImageView(mContext);
        // The badge gets a fixed 20x16dp box with a 5dp gap before the title, and CENTER_CROP
        // crops whatever of the drawable overflows it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPxInt(20), ScreenUtils.dpToPxInt(16));
        layoutParams.rightMargin = ScreenUtils.dpToPxInt(5);
        vipImage.setLayoutParams(layoutParams);
        vipImage.setImageResource(R.drawable.v);
        vipImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vipImage.setVisibility(View.GONE);
        ll.addView(vipImage);

        titleText = new STFontTextView(mContext);
        LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(paramTitle);
        titleText.setTextColor(mContext.getColor(R.color.gray_black));
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ll.addView(titleText);

        // Starts hidden; setChoiceData shows it only for some extend types that carry non-empty
        // extend data.
        limitedCountDownView = new LimitedCountDownView(mContext);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = ScreenUtils.dpToPxInt(10);
        limitedCountDownView.setLayoutParams(params1);
        limitedCountDownView.setVisibility(View.GONE);
        ll.addView(limitedCountDownView);



        //更多
        moreText = new TextView(mContext);
        // MATCH_PARENT width makes the label take all width left in the row after the badge, title
        // and countdown, and RIGHT gravity pushes its text and arrow to the row's right edge.
        LinearLayout.LayoutParams lpDetail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lpDetail.leftMargin = ScreenUtils.dpToPxInt(10);
        moreText.setLayoutParams(lpDetail);
        moreText.setTextColor(mContext.getColor(R.color.color_9999999));
        moreText.setTextSize(13);
        moreText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        moreText.setText(mContext.getText(R.string.text_btn_more));
        Drawable drawableRight = getResources().getDrawable(R.drawable.icon_more);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        moreText.setCompoundDrawables(null, null, drawableRight, null);
        moreText.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(3));
        ll.addView(moreText);

        maleText = new TextView(mContext);
        LinearLayout.LayoutParams layoutParamsMaleText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsMaleText.topMargin = ScreenUtils.dpToPxInt(10);
        maleText.setLayoutParams(layoutParamsMaleText);
        maleText.setTextColor(mContext.getColor(R.color.color_f25449));
        maleText.setTextSize(17);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_xm_nvsfl);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        maleText.setCompoundDrawables(drawableLeft, null, null, null);
        maleText.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(5));
        maleText.setVisibility(View.GONE);
        // Added to the outer container rather than the row, before the row itself.
        linearLayout.addView(maleText);

        linearLayout.addView(ll);
        addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Expects a non-null choiceData. Each branch sets both the shown and hidden state of every
     * child, so rebinding the header to another module leaves nothing over from the earlier one.
     */
    public void setChoiceData(ChoiceModulesInfo choiceData, boolean isVip) {
        titleText.setText(choiceData.getTitle());
        int extendType = choiceData.getExtendType();//5:换一换;7:男生免费榜;8:女生免费榜;
        // Types 2, 6, 7 and 8 hide the action label; any other type shows it, e.g. type 5 gets
        // text_btn_change with icon_jx_hyh, while type 1 gets text_btn_more with icon_more.
        if (2 == extendType || 6 == extendType || 7 == extendType || 8 == extendType) {
            moreText.setVisibility(View.GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);
            if (5 == extendType) {
                moreText.setText(getResources().getString(R.string.text_btn_change));
            } else {
                moreText.setText(getResources().getString(R.string.text_btn_more));
            }
            int resId = R.drawable.icon_more;
            if (5 == extendType) {
                resId = R.mipmap.icon_jx_hyh;
            }
            moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
        }

        vipImage.setVisibility(isVip ? View.VISIBLE : View.GONE);
        maleText.setVisibility(7 == extendType || 8 == extendType ? View.VISIBLE : View.GONE);
        // Color and text are set even while the label is hidden; type 8 gets the red color and
        // woman text, any other type the blue color and man text.
        int colorId;
        if (8 == extendType) {
            colorId = R.color.color_f25449;
        } else {
            colorId = R.color.color_00A0E9;
        }
        maleText.setTextColor(getResources().getColor(colorId));
        maleText.setText(getResources().getString(8 == extendType ? R.string.text_free_woman : R.string.text_free_man));
        // True only for types 7 and 8, which get icon_xm_nansfl and icon_xm_nvsfl respectively.
        if (maleText.getVisibility() == View.VISIBLE) {

            int extendResId = R.mipmap.icon_xm_nansfl;
            if (8 == extendType) {
                extendResId = R.mipmap.icon_xm_nvsfl;
            }
            Drawable extendLeft = getResources().getDrawable(extendResId);
            extendLeft.setBounds(0, 0, extendLeft.getMinimumWidth(), extendLeft.getMinimumHeight());
            maleText.setCompoundDrawables(extendLeft, null, null, null);
        }

        // For types 2, 3, 4, 7 and 8 extendData holds the countdown: empty hides the view and
        // passes 0, otherwise it must be a decimal int, e.g. "3600" gives 3600, or
        // Integer.parseInt throws NumberFormatException.
        if (2 == extendType || 3 == extendType || 4 == extendType || 7 == extendType || 8 == extendType) {
            limitedCountDownView.setVisibility(TextUtils.isEmpty(choiceData.getExtendData()) ? View.GONE : View.VISIBLE);
            limitedCountDownView.setCountDown(TextUtils.isEmpty(choiceData.getExtendData()) ? 0 : Integer.parseInt(choiceData.getExtendData()));
            limitedCountDownView.start();
        } else {
            // Cancelling undoes a start() made when this view was bound to an earlier module.
            limitedCountDownView.setVisibility(View.GONE);
            limitedCountDownView.cancel();
        }

    }

    /**
     * Returns the same instance for the whole life of the view.
     */
    public TextView getMoreText() {
        return this.moreText;
    }
}
