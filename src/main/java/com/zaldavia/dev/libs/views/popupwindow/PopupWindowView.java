/*
 * Shows a dropdown popup containing a list of PopupWindowModel rows below an anchor view. Calls
 * must follow this order: construct with an Activity, which inflates the layout; call an initView
 * variant, which creates the adapter and the PopupWindow; then call showPopupWindow. Methods that
 * go through the adapter or the window do nothing until initView has run. Tapping a row closes the
 * popup first and then hands the position and model to the registered listener.
 */
package com.zaldavia.dev.libs.views.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melbelix.libs.R;

import java.util.List;

public class PopupWindowView implements AdapterView.OnItemClickListener {
    private Context context;
    private View popupView;
    private PopupWindow popupWindow;
    private PopupWindowAdapter popupWindowAdapter;
    private ListView popWinListView;
    /**
     * The x offset stays 8 unless setxOff changes it, but initPopupWindow always replaces yOff
     * with its offYPx.
     */
    private int xOff = 8;
    private int yOff = 8;
    private OnPopupWindowClickListener listener;

    public PopupWindowView(Context context) {
        if (context != null) {
            this.context = context;
            // The cast means a non-Activity context throws ClassCastException. A null context
            // leaves every view field null, so all later calls silently do nothing.
            this.popupView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.popupwindow_layout, null);
            this.popWinListView = popupView
                    .findViewById(R.id.popup_window_list_view);
            this.popWinListView.setOnItemClickListener(this);
            popWinListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consume move events so the list does not scroll
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    // Other touch actions return false, so taps still reach the list's item click
                    // handling.
                    return false;
                }
            });
        }
    }

    /**
     * Each call builds a new adapter and a new PopupWindow, replacing the earlier ones.
     */
    public void initView(int width, int height, int offYPx, int bgRes, List<PopupWindowModel> datas) {
        if (this.popWinListView != null) {
            this.popupWindowAdapter = new PopupWindowAdapter(context, datas);
            this.popWinListView.setAdapter(popupWindowAdapter);
            initPopupWindow(width, height, offYPx, bgRes, null);
        }
    }

    public void initView(int width, int height, int offYPx, int bgRes, List<PopupWindowModel> datas, PopupWindow.OnDismissListener listener) {
        if (this.popWinListView != null) {
            this.popupWindowAdapter = new PopupWindowAdapter(context, datas);
            this.popWinListView.setAdapter(popupWindowAdapter);
            initPopupWindow(width, height, offYPx, bgRes, listener);
        }
    }

    /**
     * Same setup as initView but without a dismiss listener.
     */
    public void initView2(int width, int height, int offYPx, int bgRes, List<PopupWindowModel> datas) {
        if (this.popWinListView != null) {
            this.popupWindowAdapter = new PopupWindowAdapter(context, datas);
            this.popWinListView.setAdapter(popupWindowAdapter);
            initPopupWindow2(width, height, offYPx, bgRes);
        }
    }

    public void initPopupWindow2(int width, int height, int offYPx, int bgRes) {
        if (this.popupView != null) {
            this.popupView.findViewById(R.id.popup_window_bg).setBackgroundResource(bgRes);
            this.popupWindow = new PopupWindow(popupView, width, height);
            this.popupWindow.setAnimationStyle(R.style.popup_window_anim);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // A focusable popup that accepts outside touches closes when the user taps outside it.
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.update();
            this.yOff = offYPx;
        }
    }

    public void initPopupWindow(int width, int height, int offYPx, int bgRes, PopupWindow.OnDismissListener listener) {
        if (this.popupView != null) {
            this.popupView.findViewById(R.id.popup_window_bg).setBackgroundResource(bgRes);
            this.popupWindow = new PopupWindow(popupView, width, height);
            this.popupWindow.setAnimationStyle(R.style.popup_window_anim);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);

            // A dismiss listener is attached only when one is given.
            if(listener != null){
                this.popupWindow.setOnDismissListener(listener);
            }

            // The y offset passed to initView is kept for every later show.
            this.popupWindow.update();
            this.yOff = offYPx;
        }
    }

    public void showPopupWindow(View v) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(v, xOff, yOff);
        }
    }

    /**
     * Pads the popup root on all four sides before showing. Any exception is caught and ignored,
     * so a failed show just leaves no popup.
     */
    public void showPopupWindow(View v, int pading) {
        try {
            if (this.popupView != null && this.popupWindow != null) {
                this.popupView.setPadding(pading, pading, pading, pading);
                this.popupWindow.showAsDropDown(v, xOff, yOff);
            }
        } catch (Exception e) {
        }
    }

    public void setPos(int pos) {
        if (this.popupWindowAdapter != null) {
            this.popupWindowAdapter.setPos(pos);
        }
    }

    public int getPos() {
        if (this.popupWindowAdapter != null) {
            return this.popupWindowAdapter.getPos();
        }
        // Returns the same -1 the adapter uses for "unset" when no adapter exists yet.
        return -1;
    }

    /**
     * Only the x offset has a setter; the y offset comes from initView.
     */
    public void setxOff(int offXPx) {
        this.xOff = offXPx;
    }

    public void setPopupWindowFontSize(int fontSizePx) {
        if (this.popupWindowAdapter != null) {
            this.popupWindowAdapter.setFontSize(fontSizePx);
        }
    }

    public void setPopupWindowFontColor(int color) {
        if (this.popupWindowAdapter != null) {
            this.popupWindowAdapter.setFontColor(color);
        }
    }

    /**
     * Swaps in a whole new list and redraws; this has no effect before initView.
     */
    public void resetDatas(List<PopupWindowModel> datas) {
        if (this.popupWindowAdapter != null) {
            this.popupWindowAdapter.setDataList(datas);
        }
    }

    public void resetItemData(int pos, PopupWindowModel data) {
        if (this.popupWindowAdapter != null) {
            this.popupWindowAdapter.setItemData(pos, data);
        }
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The popup is dismissed before the callback, so the listener runs with it already closed.
        if (this.popupWindow != null)
            this.popupWindow.dismiss();
        // The count check drops clicks whose position is no longer in the data, for example after
        // resetDatas shrank the list.
        if (this.listener != null && this.popupWindowAdapter != null
                && this.popupWindowAdapter.getCount() > pos) {
            this.listener.onPopWindowClick(pos, (PopupWindowModel) popupWindowAdapter.getItem(pos));
        }
    }

}
