/*
 * Decides whether an activity advert at one position may appear, loads its image and then builds
 * the dialog on request. The first constructor asks a GetAdvertPresenter for the config. A null
 * config is passed straight to the listener as a null image; otherwise the image is loaded under
 * time limits kept in shared preferences. The second constructor already has the advert and loads
 * at once with no limits. Once Glide delivers the image, its size is stored for ShowAdvertView,
 * hasShow is set and the listener gets the drawable; the listener is expected to call showDialog
 * next.
 */
package com.dorvezo.reader.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.bean.AdvertInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.GetAdvertContract;
import com.dorvezo.reader.ui.presenter.GetAdvertPresenter;

import java.util.Map;

public class ShowActivity {
  /**
   * This position forms part of the preference key that holds this position's last show time.
   */
  private String mPos;
  private AdvertInfo mAdvertInfo;
  private Context mContext;
  private GetAdvertPresenter mAdvertPresenter;
  private IShowAdvert mShowAdvertListener;
  /**
   * When true, loadAdvertImage skips both time limits; only the second constructor sets it.
   */
  private boolean mIsRead;
  /**
   * Set only when the image has arrived; both showDialog methods do nothing until then.
   */
  private boolean hasShow;
  private ActivityDialog mActivityDialog;

  /**
   * Use this constructor when the advert config must be fetched; call loadAdvert to start.
   */
  public ShowActivity(IShowAdvert showAdvertListener, Context context, String pos) {
    this.mShowAdvertListener = showAdvertListener;
    this.mContext = context;
    this.mPos = pos;
    initPresenter();
  }

  private void initPresenter() {
    GetAdvertContract.View mAdvertView = new GetAdvertContract.View() {
      @Override
      public void showLoading() {

      }

      @Override
      public void hideLoading() {

      }

      @Override
      public void showAdvertConfig(AdvertInfo data) {
        // With no advert config, the listener still gets a callback, with a null drawable, so it
        // isn't left waiting.
        if (data == null) {
          if (mShowAdvertListener != null)
            mShowAdvertListener.showAdvertDialog(null);
          return;
        }
        mAdvertInfo = data;
        loadAdvertImage(mAdvertInfo);
      }
    };
    mAdvertPresenter = new GetAdvertPresenter(mAdvertView);
  }

  /**
   * Use this constructor when the advert is already known. It loads the image straight away and
   * does not create a presenter.
   */
  public ShowActivity(IShowAdvert showAdvertListener, Context context, AdvertInfo advertInfo,
      String pos) {
    this.mShowAdvertListener = showAdvertListener;
    this.mContext = context;
    this.mAdvertInfo = advertInfo;
    this.mPos = pos;
    mIsRead = true;
    loadAdvertImage(advertInfo);
  }

  /**
   * Shows are paced per position by the timestamp under key; the image load and the new timestamp
   * happen only when the limits allow.
   */
  private void loadAdvertImage(AdvertInfo advertInfo) {
    String key = "activity_dialog_pos" + mPos;
    if (!mIsRead) {
      // A missing timestamp reads as 0, so a position that was never shown passes the first check.
      long lastShow = SharedPreferencesUtil.getInstance().getLong(key, 0L);
      // The advert's interval is a count of seconds as a decimal string; a null or non-numeric
      // value makes parseLong throw.
      long interval = Long.parseLong(advertInfo.getInterval());
      long now = System.currentTimeMillis();
      // For example, an interval of "3600" requires more than 3,600,000 ms since this position was
      // last shown.
      if (now - lastShow > interval*1000) {
        //轮询一下，判断其他弹窗展示是否符合条件
        String[] mPosArr = new String[3];
        mPosArr[0]="0";
        mPosArr[1]="1";
        mPosArr[2]="2";
        long maxTime=0L;
        // Takes the newest show time across positions 0, 1 and 2, so a recent dialog at any of
        // these positions holds this one back as well.
        for (int i=0; i<3;i++) {
          String pos=mPosArr[i];
          long time=SharedPreferencesUtil.getInstance().getLong("activity_dialog_pos"+pos,0L);
          if(time>maxTime) {
            maxTime=time;
          }
        }
        long now1 = System.currentTimeMillis();
        // The gap is in milliseconds and must be at least Constant.DIALOG_REPEAT_RANGE since the
        // newest show at any position.
        boolean isShow=now1-maxTime>=Constant.DIALOG_REPEAT_RANGE;
        if(isShow) {
          RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
          // Loading through the application context ties this request to the app rather than to a
          // screen.
          Glide.with(AppUtils.getAppContext()).load(advertInfo.getImgUrl())
                  .apply(options)
                  .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable,
                                                Transition<? super Drawable> transition) {
                      hasShow = true;
                      // The intrinsic size is saved so ShowAdvertView.setAdvertData can size the
                      // dialog to the image's aspect ratio.
                      SharedPreferencesUtil.getInstance().putInt("image_width", drawable.getIntrinsicWidth());
                      SharedPreferencesUtil.getInstance().putInt("image_height", drawable.getIntrinsicHeight());
                      if (mShowAdvertListener != null)
                        mShowAdvertListener.showAdvertDialog(drawable);
                    }
                  });

          // The timestamp is written as soon as the load starts, not when the image arrives, so a
          // load that never completes still starts the waiting period.
          SharedPreferencesUtil.getInstance().putLong(key, System.currentTimeMillis());
        }
      }
    } else {
      // The same load as above, but with no time limits. The timestamp is still written, so it
      // holds back later limited loads.
      RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
      Glide.with(AppUtils.getAppContext()).load(advertInfo.getImgUrl())
          .apply(options)
          .into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable,
                Transition<? super Drawable> transition) {
              hasShow = true;
              SharedPreferencesUtil.getInstance().putInt("image_width", drawable.getIntrinsicWidth());
              SharedPreferencesUtil.getInstance().putInt("image_height", drawable.getIntrinsicHeight());
              if (mShowAdvertListener != null)
                mShowAdvertListener.showAdvertDialog(drawable);
            }
          });
      SharedPreferencesUtil.getInstance().putLong(key, System.currentTimeMillis());
    }
  }

  /**
   * Does nothing unless the "guide_activity" preference is true.
   */
  public void loadAdvert() {
    boolean guideActivity = SharedPreferencesUtil.getInstance().getBoolean("guide_activity", false);
    if(!guideActivity)return;
    Map<String, String> mMap = AbsHashParams.getMap();
    // The request asks for type "1" at this position; the answer arrives in showAdvertConfig.
    mMap.put("type", "1");
    mMap.put("pos", mPos);
    mAdvertPresenter.getAdvertConfig(mMap);
  }

  public void showDialog(Drawable drawable) {
    if (!hasShow) {
      return;
    }
    // This dialog gets no listener or target point, so closing it dismisses at once.
    mActivityDialog = new ActivityDialog(mContext, mAdvertInfo, drawable);
    mActivityDialog.show();
  }

  public void showDialog(Drawable drawable, int x, int y, float scaleRatio) {
    if (!hasShow) {
      return;
    }
    // The point (x, y) and scaleRatio set where and how far the dialog shrinks when it closes.
    mActivityDialog = new ActivityDialog(mContext, mAdvertInfo, drawable, mShowAdvertListener, x, y,
        scaleRatio);
    mActivityDialog.show();
  }

  public void closeDialog() {
    if (mActivityDialog != null) {
      mActivityDialog.closeDialog();
    }
  }

}
