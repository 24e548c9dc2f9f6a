/*
 * Inflates a title bar with a left image, left text, title, right text and right image, and fills
 * them from custom attributes read straight from the AttributeSet under the res-auto namespace.
 * Each text attribute may be a resource reference or a literal. Left text replaces the back image,
 * and the right text and image appear only when given. The back image finishes the hosting
 * Activity, found by unwrapping the context, and the getters let callers replace that or restyle
 * any part.
 */
package com.zaldavia.dev.libs.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelix.libs.R;

/**
 * 通用标题栏：左侧返回图标/文字、中间标题、右侧文字/图标。
 * 返回图标默认关闭所在界面，调用方可重新设置点击事件。
 * XML 属性（app:）：titleText、leftText、rightText、rightImage；设置 leftText 时显示左侧文字并隐藏返回图标。
 */
public class TitleLayout extends RelativeLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private ImageView leftImageIv;
    private TextView leftTextTv;
    private TextView titleTv;
    private TextView rightTextTv;
    private ImageView rightImageIv;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view puts the inflated children inside it, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_layout, this, true);
        leftImageIv = findViewById(R.id.left_image_iv);
        leftTextTv = findViewById(R.id.left_text_tv);
        titleTv = findViewById(R.id.title_tv);
        rightTextTv = findViewById(R.id.right_text_tv);
        rightImageIv = findViewById(R.id.right_image_iv);

        CharSequence title = readText(attrs, "titleText");
        // When the attribute is absent, the title keeps the layout's own text. An empty string
        // still clears it.
        if (title != null) {
            titleTv.setText(title);
        }
        CharSequence leftText = readText(attrs, "leftText");
        if (!TextUtils.isEmpty(leftText)) {
            leftTextTv.setText(leftText);
            leftTextTv.setVisibility(VISIBLE);
            leftImageIv.setVisibility(GONE);
        }
        CharSequence rightText = readText(attrs, "rightText");
        if (!TextUtils.isEmpty(rightText)) {
            rightTextTv.setText(rightText);
            rightTextTv.setVisibility(VISIBLE);
        }
        int rightImage = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "rightImage", 0);
        if (rightImage != 0) {
            rightImageIv.setImageResource(rightImage);
            rightImageIv.setVisibility(VISIBLE);
        }

        leftImageIv.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private CharSequence readText(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(NS, name, 0);
        // A reference such as @string/name is resolved through the context. Otherwise the raw
        // attribute string is returned, which is null when the attribute is absent.
        if (resId != 0) {
            return getContext().getText(resId);
        }
        return attrs.getAttributeValue(NS, name);
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears. A context that is not a wrapper ends
        // the loop with null, and the back image then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ImageView getLeftImageIv() {
        return leftImageIv;
    }

    public TextView getLeftTextTv() {
        return leftTextTv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getRightTextTv() {
        return rightTextTv;
    }

    public ImageView getRightImageIv() {
        return rightImageIv;
    }
}
