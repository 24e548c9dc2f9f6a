/*
 * Shows a string with every case-insensitive occurrence of a keyword drawn in a given color. The
 * spans are set on the original text, so the visible text keeps its own casing.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 可把文字中指定关键词变色的 TextView（搜索结果高亮等）。
 * <p>
 * 使用方法：
 * <com.dorvezo.reader.ui.view.MyTextView/>
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示 text，并把其中每一处 keywords（不区分大小写）染成 color。关键词为空时原样显示。
     */
    public void setSpecifiedTextsColor(String text, String keywords, int color) {
        // A null text is shown as empty. This keeps SpannableString and toLowerCase from receiving
        // null.
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(keywords)) {
            setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Both copies are lowercased with Locale.ROOT, so matching ignores case the same way
        // whatever the device locale is. The indices found here are applied to the original text.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keywords.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0 && lowerKey.length() > 0) {
            int end = start + lowerKey.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at end, so matches never overlap: "aaaa" with key "aa" gets spans
            // 0–2 and 2–4, never 1–3.
            start = lowerText.indexOf(lowerKey, end);
        }
        setText(spannable);
    }
}
