package com.dorvezo.reader.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BannerInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Supplies top banner pages whose images come from a fixed three-entry URL list indexed by page
 * position; the BannerInfo passed in is not read. Glide loads each image without its default
 * animation.
 */
public class ViewBindingTopSampleAdapter extends BaseBannerAdapter<BannerInfo> {

    /**
     * The page position is the index, so only positions 0 to 2 map to an image.
     */
    private static final String[] urls = new String[]{

            "https://res.books.example//uploader/images/app/107550.png",
            "https://res.books.example//uploader/images/app/107951.png",
            "https://res.books.example//uploader/images/app/104985.png",

    };

    public ViewBindingTopSampleAdapter() {
    }

    @Override
    protected void bindData(BaseViewHolder<BannerInfo> holder, BannerInfo data, int position, int pageSize) {
        ImageView imgView = holder.findViewById(R.id.banner_image);
        String url = urls[position];
        // dontAnimate turns off Glide's transition so the image appears at once, and the
        // application context keeps the request independent of any activity.
        Glide.with(AppUtils.getAppContext())
                .load(url)
                .dontAnimate()
                .into(imgView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_top_slide_mode;
    }
}
