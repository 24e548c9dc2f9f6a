package com.zaldavia.dev.libs.views.popupwindow;

/**
 * Called after the popup has been dismissed when a list row is tapped.
 */
public interface OnPopupWindowClickListener {
	/**
	 *
	 * @param position  点击位置
	 * @param model  点击item 对应的datas
     */
	public void onPopWindowClick(int position, PopupWindowModel model) ;
}
