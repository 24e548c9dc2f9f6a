/*
 * A frame layout that fills a DialogPlus popup with an advert image and handles the popup's
 * clicks. The caller hands over the dialog with setData and the advert with setAdvertData. The
 * caller then uses the public onClickListener, which dispatches on view id. A tap on the image
 * logs an event and opens a screen chosen by the advert's type string, with extendData as the
 * payload. A tap on the close button dismisses the stored dialog.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.utils.TCAgentUtils;

public class ShowAdvertView extends BaseFrameLayout {

    private AdvertInfo mAdvertInfo;

    protected Context mContext;
    protected View parentView;

    private DialogPlus dialogPlus;
    private ImageView imageView;


    public ShowAdvertView(Context context) {
        super(context);
        configViews(context);
    }

    public void configViews(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout's children directly to this frame, so
        // inflate returns this view itself.
        parentView = LayoutInflater.from(context).inflate(R.layout.view_show_advert_dialog, this);
        imageView = parentView.findViewById(R.id.bg_image);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(DialogPlus dialog) {
        this.dialogPlus = dialog;
    }

    public void setAdvertData(AdvertInfo advertInfo) {
        mAdvertInfo = advertInfo;
        // advertInfo must not be null here, because getImgUrl is called on it directly. The corner
        // radius is 4 dp converted to pixels.
        GlideUtils.load(mAdvertInfo.getImgUrl(), 0, 0, new RoundedCorners(ScreenUtils.dpToPxInt(4.0F)), imageView);
    }

    public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.bg_image:
                    // Taps that arrive before setAdvertData has run are ignored.
                    if (mAdvertInfo == null) {
                        return;
                    }
                    // The event is logged before the type is checked, so it is recorded even when
                    // extendData is empty and nothing opens.
                    TCAgentUtils.onEvent(mContext, "精选页", "弹出广告");
                    // Type "0" treats extendData as a book id for BookDetailActivity. An empty id
                    // shows a toast instead.
                    if ("0".equals(mAdvertInfo.getType())) {
                        if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
                            Intent intent = new Intent(getContext(), BookDetailActivity.class);
                            intent.putExtra("BookId", mAdvertInfo.getExtendData());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast("接口问题");
                        }
                    } else {
                        // Every type other than "0" opens WebH5Activity with extendData as the
                        // url. An empty url does nothing and shows no message.
                        if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
                            Intent intent = new Intent(mContext, WebH5Activity.class);
                            // Only types "1", "2" and "4" add a navigation-bar extra or an action.
                            // Any other type passes the url alone.
                            if ("1".equals(mAdvertInfo.getType())) {
                                intent.putExtra("showNavigationBar", true);
                            } else if ("2".equals(mAdvertInfo.getType())) {
                                intent.setAction("isPay");
                            } else if ("4".equals(mAdvertInfo.getType())) {
                                intent.setAction("game");
                            }
                            intent.putExtra("url", mAdvertInfo.getExtendData());
                            mContext.startActivity(intent);
                        }
                    }
                    // The dialog stays open after an image tap. Only btn_close dismisses it.
                    break;
                case R.id.btn_close:
                    // If setData was never called, dialogPlus is null and a close tap does
                    // nothing.
                    if (dialogPlus != null) {
                        dialogPlus.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
