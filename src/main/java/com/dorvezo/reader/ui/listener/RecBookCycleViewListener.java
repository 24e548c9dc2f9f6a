/*
 * Callback for an item click, given the RecommendBook and its position.
 */
package com.dorvezo.reader.ui.listener;

import com.dorvezo.reader.bean.RecommendBook;

public interface RecBookCycleViewListener {
    void onItemClick(RecommendBook book, int position);
}
