/*
 * Content view of the advert dialog: it sizes itself from the saved image size, shows the image,
 * opens a book or web page when the image is clicked, and closes either at once or by shrinking
 * toward a target point. ActivityDialog creates it, fills it through setAdvertData, registers its
 * dismissListener and onClickListener, then passes the dialog in through setData. Closing with a
 * target point draws a bitmap copy of the view into the activity's decor view, hides the real
 * view, scales the copy over 800 ms and dismisses the dialog when the animation ends.
 */
package com.dorvezo.reader.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.dorvezo.reader.utils.TCAgentUtils;

public class ShowAdvertView extends BaseFrameLayout {

  private ImageView imageView;
  private RelativeLayout mRootView;

  private DialogPlus dialogPlus;
  private Context mContext;
  private IShowAdvert mShowAdvertListener;
  private AdvertInfo mAdvertInfo;
  /**
   * A zero target point on both axes means no target, so close dismisses without animating.
   */
  private int mCenterX;
  private int mCenterY;
  /**
   * This is the end scale of the close animation for both axes.
   */
  private float mScale;

  public ShowAdvertView(Context context) {
    this(context, null);
  }

  public ShowAdvertView(Context context, IShowAdvert showAdvertListener) {
    super(context);
    this.mContext = context;
    this.mShowAdvertListener = showAdvertListener;
    configViews();
  }

  /**
   * Inflates into this layout, so the root and image views below become its children.
   */
  public void configViews() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.view_show_advert_dialog, this);
    imageView = view.findViewById(R.id.bg_image);
    mRootView = view.findViewById(R.id.root_rl);
  }

  public void setData(final DialogPlus dialogPlus) {
    this.dialogPlus = dialogPlus;
  }

  public void setAdvertData(AdvertInfo data, Drawable drawable) {
    setAdvertData(data, drawable, 0, 0,0);
  }

  /**
   * The target point and scale are stored only for close; the size comes from the image size saved
   * by ShowActivity.
   */
  public void setAdvertData(AdvertInfo data, Drawable drawable, int x, int y, float scaleRatio) {
    this.mAdvertInfo = data;
    this.mCenterX = x;
    this.mCenterY = y;
    this.mScale = scaleRatio;
    int imageWidth = SharedPreferencesUtil.getInstance().getInt("image_width", 0);
    int imageHeight = SharedPreferencesUtil.getInstance().getInt("image_height", 0);
    // Float division by a zero width gives NaN or infinity rather than an exception, and the check
    // below keeps that value unused.
    float scale = imageHeight * 1.0f / imageWidth * 1.0f;
    if (imageWidth > 0 && imageHeight > 0) {
      // The width is 75% of the screen and the height keeps the image ratio. For example, a
      // 600×800 image gives a ratio of 1.333, so on a 1080 px screen the size is 810×1080.
      int width = (int) (PhoneInfoUtils.getInstance().getScreenWidth() * 0.75f);
      int height= (int) (width * scale);
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
      // Without layout params the default size from the layout stays in use.
      if (params != null) {
        params.width = width;
        params.height =height;
        Log.e("rootView_size:",String.format(  "w:%d.h:%d", width,height));
        mRootView.setLayoutParams(params);
      }
    }
    if (drawable != null) {
      imageView.setImageDrawable(drawable);
    } else {
      // With no drawable given, the image is loaded from the advert URL instead.
      Glide.with(AppUtils.getAppContext()).asBitmap().load(mAdvertInfo.getImgUrl())
          .into(imageView);
    }
  }

  public void close() {
    // A target of (0, 0) counts as no target, so the dialog is dismissed without animation.
    if (mCenterX == 0 && mCenterY == 0) {
      if (dialogPlus != null) {
        dialogPlus.dismiss();
      }
    } else {
      // Any exception during the animation setup, such as a context that isn't an Activity or a
      // view with zero size, falls back to a plain dismiss.
      try {
        if (mShowAdvertListener != null) {
          mShowAdvertListener.dialogDismiss(DialogStatus.IS_CLOSING);
        }
        animToTagOnWindows(mRootView, mCenterX, mCenterY, mScale);
      } catch (Exception e) {
        if (dialogPlus != null) {
          dialogPlus.dismiss();
        }
      }
    }
  }

  /**
   * Shrinks a bitmap copy of the view toward (startX, startY) instead of animating the view
   * itself.
   */
  public void animToTagOnWindows(View view, int startX, int startY, float scale) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    float fromXDelta = scale;
    float fromYDelta = scale;
    // The pivot is the target point as a fraction of the view's size and may fall outside 0 to 1.
    // For a view at (100, 200), 800×1000, with the target at (500, 1200), px is 0.5 and py is 1.0,
    // the middle of the bottom edge.
    float px = (startX - location[0]) * 1.0f / view.getMeasuredWidth();
    float py = (startY - location[1]) * 1.0f / view.getMeasuredHeight();
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, fromXDelta, 1.0f, fromYDelta,
        Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF, py);
    final ImageView movePicIv = new ImageView(mContext);
    movePicIv.setScaleType(ImageView.ScaleType.FIT_XY);
    // The copy is drawn from the view's current pixels, so it looks the same before the real view
    // is hidden.
    movePicIv.setImageBitmap(getViewBitmap(view));
    LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getMeasuredWidth(),
        view.getMeasuredHeight());
    // The left and top margins place the copy at the view's own screen position.
    layoutParams.setMargins(location[0], location[1], location[0] + view.getMeasuredWidth(),
        location[1] + view.getMeasuredHeight());
    movePicIv.setLayoutParams(layoutParams);
    // This cast needs mContext to be an Activity whose decor view is a FrameLayout.
    final FrameLayout rootview = (FrameLayout) ((Activity) mContext).getWindow().getDecorView()
        .getRootView();
    rootview.addView(movePicIv);
    scaleAnimation.setDuration(800);
    scaleAnimation.setInterpolator(new DecelerateInterpolator());
    // Keeps the shrunken last frame visible until the copy is removed.
    scaleAnimation.setFillAfter(true);
    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      // Dismissing here sets off dismissListener, which reports IS_CLOSED; the copy is then
      // removed from the decor view.
      @Override
      public void onAnimationEnd(Animation animation) {
        if (dialogPlus != null) {
          dialogPlus.dismiss();
        }
        rootview.removeView(movePicIv);
      }
    });
    // The real view is hidden first, so only the animating copy is seen.
    view.setVisibility(View.GONE);
    movePicIv.startAnimation(scaleAnimation);
  }

  /**
   * Fires on every dismiss, animated or not, and reports IS_CLOSED when a listener exists.
   */
  public OnDismissListener dismissListener = new OnDismissListener() {

    @Override
    public void onDismiss(DialogPlus dialog) {
      if (mShowAdvertListener != null) {
        mShowAdvertListener.dialogDismiss(DialogStatus.IS_CLOSED);
      }
    }
  };

  /**
   * Clicking the image opens a target but does not close the dialog.
   */
  public com.orhanobut.dialogplus.OnClickListener onClickListener = new com.orhanobut.dialogplus.OnClickListener() {
    @Override
    public void onClick(DialogPlus dialog, View view) {
      switch (view.getId()) {
        case R.id.btn_close:
          close();
          break;
        case R.id.bg_image:
          // Clicks are ignored until setAdvertData has supplied an advert.
          if (mAdvertInfo == null) return;
          TCAgentUtils.onEvent(mContext, "精选页", "弹出广告");
          // Type "0" opens a book detail screen with extendData as the BookId; an empty extendData
          // only shows a toast.
          if ("0".equals(mAdvertInfo.getType())) {
            if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
              Intent intent = new Intent(mContext, BookDetailActivity.class);
              intent.putExtra("BookId", mAdvertInfo.getExtendData());
              ((Activity) mContext).startActivityForResult(intent, Constant.DIALOG_REQUEST_ID);
            } else {
              ToastUtils.showToast("接口问题");
            }
          } else {
            // Any other type opens extendData as a URL in WebH5Activity; an empty extendData does
            // nothing.
            if (!TextUtils.isEmpty(mAdvertInfo.getExtendData())) {
              Class<?> clss = WebH5Activity.class;
              Intent intent = new Intent(mContext, clss);
              // Type "1" asks for the navigation bar, and type "2" sets the "isPay" action; other
              // types pass only the URL.
              if ("1".equals(mAdvertInfo.getType())) {
                intent.putExtra("showNavigationBar", true);
              } else if ("2".equals(mAdvertInfo.getType())) {
                intent.setAction("isPay");
              }
              intent.putExtra("url", mAdvertInfo.getExtendData());
              ((Activity) mContext).startActivityForResult(intent, Constant.DIALOG_REQUEST_ID);
            }
          }
          break;
      }
    }
  };

  /**
   * Uses the laid-out width and height; a zero size makes createBitmap throw. ARGB_4444 takes half
   * the memory of ARGB_8888 at lower colour depth.
   */
  public static Bitmap getViewBitmap(View addViewContent) {
    Bitmap bitmap = Bitmap.createBitmap(addViewContent.getWidth(), addViewContent.getHeight(),
        Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.TRANSPARENT);
    addViewContent.draw(canvas);
    return bitmap;
  }
}
