package com.dorvezo.reader.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BannerInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Supplies pages for the banner view: each page inflates item_slide_mode, and Glide loads the
 * item's cover, prefixed with a fixed host, into the banner image.
 */
public class ViewBindingSampleAdapter extends BaseBannerAdapter<BannerInfo> {

    public ViewBindingSampleAdapter() {
    }

    @Override
    protected void bindData(BaseViewHolder<BannerInfo> holder, BannerInfo data, int position, int pageSize) {
        ImageView imgView = holder.findViewById(R.id.banner_image);
        String url = "https://res.reader.example/" + data.getCover();
        // Glide is bound to the application context, so these requests are not tied to an
        // activity's lifecycle.
        Glide.with(AppUtils.getAppContext())
                .load(url)
                .into(imgView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_slide_mode;
    }
}
