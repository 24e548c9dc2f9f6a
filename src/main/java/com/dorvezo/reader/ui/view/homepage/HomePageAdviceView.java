/*
 * Displays one card with a title, a description and a rounded cover image, all taken from a
 * ChoiceModulesInfo and its first item. setChoiceData fills the views and stores that first item
 * in choiceInfo, which the cover's click listener reads later, so a tap before any data is set
 * does nothing. The click routes on the item's type string: "0" opens the book detail screen with
 * a chosen book id, and any other type opens the web activity with extendData as the url.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;

import java.util.List;

public final class HomePageAdviceView extends LinearLayout {
    private Context mContext;
    private TextView adTitleText;
    private TextView adDescText;
    private ImageView adCoverImage;
    private ChoiceInfo choiceInfo;

    public HomePageAdviceView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_page_item_advice_layout, this);
        adTitleText = rootView.findViewById(R.id.ad_view_title);
        adDescText = rootView.findViewById(R.id.ad_view_desc);
        adCoverImage = rootView.findViewById(R.id.ad_view_cover);
        // The lambda reads the field at click time, so it always acts on the item from the most
        // recent setChoiceData call that had items.
        adCoverImage.setOnClickListener(v -> {
            onAdvertClick(choiceInfo);
        });
    }

    public void setChoiceData(ChoiceModulesInfo choiceModulesInfo) {
        if (choiceModulesInfo == null) {
            return;
        }
        // The title is set even when the module has no items.
        adTitleText.setText(choiceModulesInfo.getTitle());

        List<ChoiceInfo> items = choiceModulesInfo.getItems();
        // With a null or empty item list, only the title changes; the description, the cover and
        // choiceInfo keep their previous values.
        if (items != null && items.size() > 0) {
            choiceInfo = items.get(0);
            String description = choiceInfo.getDescription();
            if (description != null) {
                // Strips literal "&nbsp;" entities from the description.
                description = description.replaceAll("&nbsp;", "");
            }
            adDescText.setText(description == null ? "" : description);
            // RoundedCorners(12) is a Glide transformation that rounds the cover's corners by 12
            // pixels.
            GlideUtils.load(choiceInfo.getImgUrl(), R.mipmap.yk_default_banner,
                    R.mipmap.yk_default_banner, new RoundedCorners(12), adCoverImage);
        }
    }

    private void onAdvertClick(ChoiceInfo choiceInfo) {
        if (choiceInfo != null) {
            //type类型推荐、广告（默认）的容错类型处理
            if ("0".equals(choiceInfo.getType())) {
                //techid 与extendData 都可能存bookId
                if (!TextUtils.isEmpty(choiceInfo.getId()) || !TextUtils.isEmpty(choiceInfo.getBid()) || !TextUtils.isEmpty(choiceInfo.getExtendData())) {
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    // bid wins when it is non-empty. Otherwise a non-empty id is used, unless it
                    // is "0", in which case extendData is used instead; failing both, extendData
                    // is used. Example: bid "", id "0" and extendData "123" give "123", while bid
                    // "77" gives "77" whatever the other two hold.
                    intent.putExtra("BookId", !TextUtils.isEmpty(choiceInfo.getBid()) ? choiceInfo.getBid() : !TextUtils.isEmpty(choiceInfo.getId()) ? (choiceInfo.getId().equals("0") ? choiceInfo.getExtendData() : choiceInfo.getId()) : choiceInfo.getExtendData());
                    mContext.startActivity(intent);
                }
            } else {
                // Types other than "0" need a url in extendData; without one, the tap is ignored.
                if (!TextUtils.isEmpty(choiceInfo.getExtendData())) {
                    Intent intent = new Intent(mContext, WebH5Activity.class);
                    // Type "1" adds showNavigationBar=true, type "2" sets the "isPay" action, and
                    // any other type opens the page with neither.
                    if ("1".equals(choiceInfo.getType())) {
                        intent.putExtra("showNavigationBar", true);
                    } else if ("2".equals(choiceInfo.getType())) {
                        intent.setAction("isPay");
                    }
                    intent.putExtra("url", choiceInfo.getExtendData());
                    mContext.startActivity(intent);
                }
            }
        }
    }

}
