/*
 * Lists three MORE_OPTION_PAGE entries, marks as used the one whose index equals the stored
 * "flipStyle" preference, and applies a tapped choice to the open ReadActivity. configViews
 * creates the adapter that initData then fills, and onItemClick reads entries back from that
 * adapter, writing the new choice to preferences before the reader is updated. The activity is on
 * the default EventBus from onCreate to onDestroy so "MoreOption" messages can refresh one row or
 * all rows, and a scroll listener keeps a header view aligned with the list. A static helper also
 * downloads a URL to a file on a background thread and reports through a callback.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.MoreOption;
import com.dorvezo.reader.callback.DownloadHttpResponseCallback;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.adapter.MoreOptionRecyclerViewAdapter;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.view.recyclerview.ListViewDecoration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreOptionActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_header_view)
    protected TextView tvHeaderView;

    /**
     * Created in configViews; initData dereferences it without a check, so configViews must run
     * first.
     */
    protected MoreOptionRecyclerViewAdapter moreOptionRecyclerViewAdapter;

    /**
     * Filled in initData and handed to the adapter; its order fixes the positions onItemClick
     * receives.
     */
    protected List<MoreOption> moreOptionEntryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the subscriber below gets "MoreOption" posts for
        // the activity's whole life and the bus drops its reference afterwards.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_more_option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void configViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 0), UIHelper.dip2px(mContext, 0)));
        recyclerView.addOnScrollListener(onScrollListener);
        moreOptionRecyclerViewAdapter = new MoreOptionRecyclerViewAdapter(mContext);
        moreOptionRecyclerViewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(moreOptionRecyclerViewAdapter);
    }

    // Keeps the sticky header text in sync and pushes it up as the next section arrives
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Probes 5 px below the list top at the header's horizontal centre; the row found
            // there supplies its content description as the header text, and rows without one
            // leave the text unchanged.
            View stickyInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, 5);
            if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                tvHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
            }
            // A second probe just below the header's bottom edge finds the row about to meet the
            // header; only rows carrying an Integer tag take part.
            View transInfoView = recyclerView.findChildViewUnder(tvHeaderView.getMeasuredWidth() / 2, tvHeaderView.getMeasuredHeight() + 1);
            if (transInfoView != null && transInfoView.getTag() != null) {
                int tag = (int) transInfoView.getTag();
                // Negative while that row overlaps the header: a 40 px header and a row top at 30
                // give -10, lifting the header by 10 px.
                int dealtY = transInfoView.getTop() - tvHeaderView.getMeasuredHeight();
                // Tag 2 rows shift the header only while their top is below the list top,
                // otherwise it snaps back to 0; tag 3 rows always reset it, and any other tag
                // leaves the offset as is.
                if (tag == 2) {
                    if (transInfoView.getTop() > 0) {
                        tvHeaderView.setTranslationY(dealtY);
                    } else {
                        tvHeaderView.setTranslationY(0);
                    }
                } else if (tag == 3) {
                    tvHeaderView.setTranslationY(0);
                }
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // Runs on whichever thread called post, because of POSTING mode; messages other than
        // "MoreOption" are ignored.
        if (event.getMessage().equals("MoreOption")) {
            if (event.getObject() != null) {
                // A non-null object is taken as an Integer row position and only that row is
                // rebound; a null object refreshes every row.
                int position = (int) event.getObject();
                moreOptionRecyclerViewAdapter.notifyItemChanged(position);
            } else {
                moreOptionRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        // Defaults to 0 when the key is absent, so the first entry is then marked used.
        int flipStyle = ReadSharedPreferencesUtil.getInstance().getInt("flipStyle", 0);
        // The entries' order 0, 1, 2 matches the flipStyle values: with a stored 2 only the third
        // gets MORE_OPTION_STATE_USED, and a value outside 0 to 2 marks none.
        moreOptionEntryList.add(new MoreOption(getString(R.string.text_more_option_page)
                , getString(R.string.text_more_option_page_real), 0, MoreOption.MORE_OPTION_PAGE, flipStyle == 0 ? MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, -1, "", 0L, ""));

        moreOptionEntryList.add(new MoreOption(getString(R.string.text_more_option_page)
                , getString(R.string.text_more_option_page_renovate), 0, MoreOption.MORE_OPTION_PAGE, flipStyle == 1 ? MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, -1, "", 0L, ""));

        moreOptionEntryList.add(new MoreOption(getString(R.string.text_more_option_page)
                , getString(R.string.text_more_option_page_slide), 0, MoreOption.MORE_OPTION_PAGE, flipStyle == 2 ? MoreOption.MORE_OPTION_STATE_USED : MoreOption.MORE_OPTION_STATE_UN_USE, -1, "", 0L, ""));

        moreOptionRecyclerViewAdapter.setMoreOptionEntryList(moreOptionEntryList);

        String font = SettingManager.getInstance().getFont();
        if (!font.equals("")) {
            new File(font).exists();
        }
    }


    @Override
    public void onItemClick(int position) {
        // Positions at or beyond the item count, or a missing adapter, end the click with no
        // effect.
        if (null != moreOptionRecyclerViewAdapter && moreOptionRecyclerViewAdapter.getItemCount() > position) {
            MoreOption moreOptionEntry = moreOptionRecyclerViewAdapter.getItem(position);
            if (moreOptionEntry == null) {
                return;
            }
            // A false result from the adapter stops here, before any preference or reader change.
            if (!moreOptionRecyclerViewAdapter.setItemState(moreOptionEntry))
                return;
            if (moreOptionEntry.getType() == MoreOption.MORE_OPTION_PAGE) {
                String name = moreOptionEntry.getName();
                // The row's name is matched back to the strings used in initData, giving 0, 1 or
                // 2; any unmatched name falls to 2.
                int flipStyle = 0;
                if (TextUtils.equals(name, getString(R.string.text_more_option_page_real)))
                    flipStyle = 0;
                else if (TextUtils.equals(name, getString(R.string.text_more_option_page_renovate)))
                    flipStyle = 1;
                else
                    flipStyle = 2;
                // Persisting the value means the next initData marks this row as used.
                ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", flipStyle);
                ReadActivity.getInstance().initPagerWidget();
                ReadActivity.getInstance().readCurrentChapter();
            } else if (moreOptionEntry.getType() == MoreOption.MORE_OPTION_THEME) {
                // Only values below 6 are saved as the reading theme, yet every value reaches
                // changedMode while the reader is open: 3 is saved and passed on, 7 is only passed
                // on.
                if (moreOptionEntry.getValue() < 6)
                    SettingManager.getInstance().saveReadTheme(moreOptionEntry.getValue());
                if (ReadActivity.getInstance() != null)
                    ReadActivity.getInstance().changedMode(false, moreOptionEntry.getValue());
            }
        }
    }

    /**
     * 下载器
     *
     * @param httpUrl      下载地址
     * @param saveFile     下载保存路径
     * @param onDownLoader 下载事件监听
     */
    public static void httpDownload(final String httpUrl, final String saveFile, final DownloadHttpResponseCallback onDownLoader) {
        // The work runs on a new thread, so the method returns at once and every callback fires
        // off the calling thread.
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;

                try {

                    URL url = new URL(httpUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(10 * 1000); // 超时时间
                    conn.setReadTimeout(30 * 1000); // 超时时间
                    conn.setDoInput(true);
                    // getContentLength gives -1 when the server sends no length; that value goes
                    // unchanged to onStart and every onProgress.
                    int contentLength = Integer.valueOf(conn.getContentLength());
                    if (onDownLoader != null)
                        onDownLoader.onStart(contentLength);
                    is = conn.getInputStream();
                    // Opened without append, so an existing file at saveFile is replaced; a path
                    // that cannot be created raises FileNotFoundException.
                    fos = new FileOutputStream(saveFile);
                    // Copies in chunks of up to 1024 bytes with current as the running total, so
                    // reads of 1024, 1024 and 452 bytes report progress 1024, 2048 and 2500.
                    byte[] buf = new byte[1024];
                    int length = 0;
                    int current = 0;
                    while (true) {
                        length = is.read(buf);
                        if (length == -1) {
                            break;
                        }

                        current += length;
                        fos.write(buf, 0, length);
                        if (onDownLoader != null)
                            onDownLoader.onProgress(current, contentLength);
                    }
                    // onFinish is reached only after end of stream. On an I/O error the listener
                    // gets onFailure instead.
                    if (onDownLoader != null)
                        onDownLoader.onFinish();
                    is.close();
                    fos.close();

                } catch (FileNotFoundException e) {
                    // This catch has to precede the IOException one because FileNotFoundException
                    // is its subclass.
                    e.printStackTrace();
                    if (onDownLoader != null)
                        onDownLoader.onFailure();
                } catch (NetworkOnMainThreadException e) {
                    // Only printed; no callback follows this exception.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (onDownLoader != null)
                        onDownLoader.onFailure();
                } finally {
                    // Each resource is released only if it was opened, so a failure at an earlier
                    // step leaves the later ones null and skips them; the connection is released
                    // last.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }).start();
    }
}
