/*
 * Shows a paged list of books for one category and fetches each page through the presenter, using
 * a parameter map built from this activity's fields: type, order, length, state, vip, channel and
 * page. Two dialogs anchored to the top of the screen edit those fields: a sort list sets order,
 * and a filter panel of label rows sets type, length, state and vip; the last-update tab resets
 * everything to order 0. Confirming either dialog sets pageIndex to 1 and requests again, and
 * onSuccess replaces the list on page 1 and appends on later pages. Dismiss listeners replay the
 * last confirmed choices (confirmedOrder, peopleIndex and the four *Index fields), so picks left
 * unconfirmed are undone. isSort and isFilter record which dialog is open, so tapping the other
 * tab closes one dialog and opens the other through its dismiss listener.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.ClassifyListBean;
import com.dorvezo.reader.bean.ClassifyListEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.ClassifyBookListAdapter;
import com.dorvezo.reader.ui.adapter.ClassifyPeopleSortAdapter;
import com.dorvezo.reader.ui.contract.BookClassContract;
import com.dorvezo.reader.ui.presenter.BookClassPresenter;
import com.dorvezo.reader.view.LabelFilterLayout;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ClassifyListActivity extends BaseActivity<BookClassPresenter> implements View.OnClickListener,
    BookClassContract.View, OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.title_layout)
  TitleLayout titleLayout;
  @BindView(R.id.people_sort_tv)
  TextView peopleSortTv;
  @BindView(R.id.people_sort_iv)
  ImageView peopleSortIv;
  @BindView(R.id.people_sort_ll)
  LinearLayout peopleSortLl;
  @BindView(R.id.filter_tv)
  TextView filterTv;
  @BindView(R.id.filter_iv)
  ImageView filterIv;
  @BindView(R.id.filter_ll)
  LinearLayout filterLl;
  @BindView(R.id.last_update_tv)
  TextView lastUpdateTv;

  @BindView(R.id.filter_layout)
  LinearLayout filterLayout;
  @BindView(R.id.swipe_target)
  MyRecyclerView swipeTarget;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.empty_view)
  View emptyView;
  @BindView(R.id.error_view)
  View errorView;

  private ClassifyPeopleSortAdapter peopleSortAdapter;
  private ClassifyBookListAdapter bookListAdapter;

  private DialogPlus peopleSortDialog;
  private DialogPlus filterDialog;

  /**
   * Set to true when the sort or filter tab is tapped or opened through a chained dismiss; the
   * last-update tab restyles the tabs and closes open dialogs only while this is true, then clears
   * it.
   */
  private boolean isDefault = false;
  /**
   * True while the filter dialog is open. If it is still true when that dialog is dismissed, the
   * sort dialog opens next, so every path that only closes the dialog clears this before calling
   * dismiss.
   */
  private boolean isFilter = false;
  /**
   * True while the sort dialog is open. If it is still true when that dialog is dismissed, the
   * filter dialog opens next.
   */
  private boolean isSort = false;
  private LabelFilterLayout classifyRv;
  private LabelFilterLayout textCountRv;
  private LabelFilterLayout statusRv;
  private LabelFilterLayout vipRv;
  private TextView classifyTv;
  private TextView textCountTv;
  /**
   * Top margin for both dialogs, in pixels, so they open just below the title and tab bar. It is
   * computed in configViews before the dialogs are built.
   */
  private int dialogHeight;

  private final int pageSize = 20;
  /**
   * Requested page, starting at 1. A value of 1 makes onSuccess replace the list instead of
   * appending to it.
   */
  private int pageIndex = 1;
  /**
   * Sort key sent to the server: 0 for last update, 3 after a filter confirm, and otherwise a
   * value derived from the selected sort row.
   */
  private int order = 0;
  /**
   * Set to 3 only by a filter confirm and reset to 0 by a sort confirm or the last-update tab;
   * setSelectTab uses it to decide whether the filter tab is highlighted.
   */
  private int filterOrder = 0;
  private int channelId = 1;
  /**
   * Word-count filter: 0 means the "all" label, and n means the label at index n-1.
   */
  private int length = 0;
  private int state = 0;
  /**
   * VIP filter, stored as the row index minus one, so the first row gives -1.
   */
  private int vip = -1;
  private ClassifyBean classifyBean;
  private String type;
  private boolean isFromMember = false;
  /**
   * Total item count from the last response. It is a double so that total / pageSize in onLoadMore
   * divides without truncation.
   */
  private double total;

  /**
   * The four *Index fields hold the last confirmed filter rows, and the filter dismiss listener
   * replays them. classifyIndex and textCountIndex use 0 for "all" and n for label n-1; stateIndex
   * and vipIndex are plain row indexes.
   */
  private int classifyIndex;
  private int textCountIndex;
  private int stateIndex;
  private int vipIndex;
  /**
   * Category label picked in the open filter dialog but not yet confirmed: 0 for "all", n for
   * child label n-1. It is copied to classifyIndex on confirm.
   */
  int i = 0;
  /**
   * Row of the last confirmed sort choice; the sort dismiss listener reselects it.
   */
  private int peopleIndex = 0;
  /**
   * Order value from the last confirm or reset; the sort dismiss listener restores order from it,
   * because clearPeopleSort rewrites order.
   */
  private int confirmedOrder = 0;

  /**
   * Tapping a sort row only moves the selection and changes order locally; no request is sent
   * until confirm.
   */
  private final RecyclerArrayAdapter.OnItemClickListener peopleSortItemClick = (position) -> {
    clearPeopleSort(position);
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_classify_list);
  }

  @Override
  public void configViews() {
    initPresenter(new BookClassPresenter(this));
    // UNSPECIFIED specs let the title and tab bar report their natural heights before the first
    // layout pass. Those heights are needed now because the dialogs take their top margin from
    // them.
    int w = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
    titleLayout.measure(w, h);
    filterLayout.measure(w, h);
    dialogHeight = UIHelper.getStatusHeight(this) + titleLayout.getMeasuredHeight() + filterLayout
        .getMeasuredHeight();

    // The intent is read before initFilterDialog runs, because that method builds the category row
    // from classifyBean's children.
    Intent intent = getIntent();
    if (intent != null) {
      isFromMember = intent.getBooleanExtra("isFromMember", false);
      classifyBean = intent.getParcelableExtra("classifyBean");
      if (classifyBean != null) {
        titleLayout.getTitleTv().setText(classifyBean.getTitle());
        channelId = classifyBean.getChannelId();
        // The category id becomes the initial type filter; without a classifyBean, getData sends
        // "0".
        type = classifyBean.getId();
      }
    }

    bookListAdapter = new ClassifyBookListAdapter(this);
    swipeTarget
        .addItemDecoration(new DividerDecoration(
            ContextCompat
                .getColor(this, R.color.common_divider_narrow), UIHelper.dip2px(this, 0.5f), 0, 0));
    swipeTarget.setLayoutManager(new LinearLayoutManager(this));
    swipeTarget.setAdapter(bookListAdapter);
    swipeTarget.setHasFixedSize(true);
    swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
    swipeTarget.setErrorView(errorView);
    TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
    TextView errorTv = errorView.findViewById(R.id.errorView_tv);
    emptyTv.setText("暂无内容");
    // Retrying from the error view restarts at page 1, so the result replaces whatever the list
    // holds.
    errorTv.setOnClickListener((view) -> {
      pageIndex = 1;
      getData();
    });

    initPeopleSortDialog();
    initFilterDialog();
  }

  @Override
  public void initData() {
    getData();
  }

  /**
   * Builds the whole query from current fields on every call, so callers set pageIndex and the
   * filter fields first. The presenter answers through onSuccess.
   */
  private void getData() {
    Map<String, String> params = AbsHashParams.getMap();
    params.put("type", type == null ? "0" : type);
    params.put("order", String.valueOf(order));
    params.put("length", String.valueOf(length));
    params.put("state", String.valueOf(state));
    params.put("vip", String.valueOf(vip));
    params.put("isMemberBook", String.valueOf(isFromMember));
    params.put("channelid", String.valueOf(channelId));
    params.put("pageSize", String.valueOf(pageSize));
    params.put("pageIndex", String.valueOf(pageIndex));
    mPresenter.getBookClassList(params);
  }

  @Override
  public void bindEvent() {
    titleLayout.getRightImageIv().setOnClickListener(this);
    peopleSortLl.setOnClickListener(this);
    filterLl.setOnClickListener(this);
    lastUpdateTv.setOnClickListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    // Opens the book detail screen, passing the item's id as a string under "BookId".
    bookListAdapter.setOnItemClickListener((int position) -> {
      Bundle bundle = new Bundle();
      bundle.putString("BookId", String.valueOf(bookListAdapter.getItem(position).getId()));
      baseStartActivity(BookDetailActivity.class, bundle);
    });
  }

  /**
   * Builds the sort dialog once; it is then shown and dismissed repeatedly, and its rows keep
   * their selection between showings.
   */
  private void initPeopleSortDialog() {
    View contentView = getLayoutInflater().inflate(R.layout.view_people_sort_dialog, null);
    RecyclerView peopleSortRv = contentView.findViewById(R.id.people_sort_rv);
    peopleSortRv.setAdapter(peopleSortAdapter = new ClassifyPeopleSortAdapter(this));
    peopleSortRv.setLayoutManager(new LinearLayoutManager(this));
    peopleSortRv.setHasFixedSize(true);

    List<String> peopleSort = Arrays
        .asList(getResources().getStringArray(R.array.classify_people_sort));
    if (peopleSort.size() > 0) {
      // getClassifyData marks the first row selected, so one row is always selected from the
      // start.
      peopleSortAdapter.addAll(getClassifyData(peopleSort));
    }
    peopleSortAdapter.setOnItemClickListener(peopleSortItemClick);
    peopleSortDialog = DialogPlus
        .newDialog(this)
        .setContentHolder(new ViewHolder(contentView))
        .setOnClickListener((DialogPlus dialog, View view) -> {
          int vId = view.getId();
          if (vId == R.id.confirm_tv) {
            // Confirming a sort first resets every filter to its default, so a sort and a filter
            // are never applied together.
            clearFilter(0);
            pageIndex = 1;
            isSort = false;
            dialog.dismiss();
            // The order follows the row shown selected as row + 1, so the first row gives 1. order
            // itself may still hold the filter's order 3 while the first row is shown.
            for (int row = 0; row < peopleSortAdapter.getItemCount(); row++) {
              if (peopleSortAdapter.getItem(row).isSelected()) {
                order = row + 1;
              }
            }
            // Records the confirmed row, for example order 3 gives row 2, so the dismiss listener
            // can reselect it.
            peopleIndex = order - 1;
            confirmedOrder = order;
            filterOrder = 0;
            getData();
          } else if (vId == R.id.cancel_tv) {
            isSort = false;
            dialog.dismiss();
            setSelectTab();
          }
        })
        .setOnDismissListener((DialogPlus dialog) -> {
          // isSort still true means the dialog was closed by tapping the filter tab, so the filter
          // dialog opens in its place.
          if (isSort) {
            if (filterDialog != null) {
              filterDialog.show();
              isFilter = true;
              filterIv.setImageResource(R.mipmap.icon_fl_sq);
              filterTv.setTextColor(getResources().getColor(R.color.color_f25449));
              peopleSortTv.setTextColor(getResources().getColor(R.color.gray_black));
              lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
              isDefault = true;
            }
          }
          peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
          isSort = false;
          peopleSortLl.setEnabled(true);
          filterLl.setEnabled(true);
          // Reselects the confirmed row, which drops any unconfirmed pick. clearPeopleSort also
          // rewrites order with its own mapping, so the confirmed value is put back on the next
          // line.
          clearPeopleSort(peopleIndex);
          order = confirmedOrder;
        })
        .setOnCancelListener((dialog) -> {
          isSort = false;
          dialog.dismiss();
          setSelectTab();
        })
        .setGravity(Gravity.TOP)
        .setOutMostMargin(0, dialogHeight, 0, 0)
        .create();
  }

  /**
   * Builds the filter panel once. Each label tap changes its field right away, but only confirm
   * snapshots the values into the *Index fields, which survive a dismiss.
   */
  private void initFilterDialog() {
    View contentView = getLayoutInflater().inflate(R.layout.view_filter_dialog, null);
    classifyRv = contentView.findViewById(R.id.classify_rv);
    textCountRv = contentView.findViewById(R.id.text_count_rv);
    statusRv = contentView.findViewById(R.id.status_rv);
    vipRv = contentView.findViewById(R.id.vip_rv);
    classifyTv = contentView.findViewById(R.id.classify_tv);
    textCountTv = contentView.findViewById(R.id.text_count_tv);

    // The category row exists only when a category was passed in, and its labels come from that
    // category's children.
    if (classifyBean != null) {
      LabelFilterLayout.Adapter classifyAdapter = new LabelFilterLayout.Adapter(getFilterClassData(classifyBean.getChildren()));
      classifyRv.setOnItemClickListener((position, data) -> {
        changeTextColor(position, classifyRv);
        classifyTv.setTextColor(getResources().getColor(R.color.gray_black));
        type = data.get(position).getId();
        // Index 0 is reserved for the "all" text, so child label n is stored as n+1.
        i = position + 1;
      });
      classifyRv.setAdapter(classifyAdapter);
    }

    List<String> textCount = Arrays
        .asList(getResources().getStringArray(
            R.array.classify_search_font_cont));
    LabelFilterLayout.Adapter textCountAdapter = new LabelFilterLayout.Adapter(getFilterData(textCount));
    textCountRv.setOnItemClickListener((position, data) -> {
      changeTextColor(position, textCountRv);
      textCountTv.setTextColor(getResources().getColor(R.color.gray_black));
      // Label 0 is stored as length 1, because 0 means "all".
      length = position + 1;
    });
    textCountRv.setAdapter(textCountAdapter);

    List<String> state = Arrays
        .asList(getResources().getStringArray(R.array.classify_search_state));
    LabelFilterLayout.Adapter stateAdapter = new LabelFilterLayout.Adapter(getClassifyData(state));
    statusRv.setOnItemClickListener((position, data) -> {
      changeTextColor(position, statusRv);
      ClassifyListActivity.this.state = position;
    });
    statusRv.setAdapter(stateAdapter);

    List<String> vip = Arrays
        .asList(getResources().getStringArray(R.array.classify_search_vip));
    LabelFilterLayout.Adapter vipAdapter = new LabelFilterLayout.Adapter(getClassifyData(vip));
    vipRv.setOnItemClickListener((position, data) -> {
      changeTextColor(position, vipRv);
      // Row 0 gives vip -1, row 1 gives 0, and so on.
      ClassifyListActivity.this.vip = position - 1;
    });
    vipRv.setAdapter(vipAdapter);

    filterDialog = DialogPlus
        .newDialog(this)
        .setContentHolder(new ViewHolder(contentView))
        .setOnClickListener((DialogPlus dialog, View view) -> {
          switch (view.getId()) {
            // Tapping the "all" category text clears every category label and restores the
            // category's own id as type.
            case R.id.classify_tv:
              for (int i = 0; i < classifyRv.getChildCount(); i++) {
                TextView textView = (TextView) classifyRv.getChildAt(i);
                textView.setTextColor(getResources().getColor(R.color.gray_black));
              }
              classifyTv.setTextColor(getResources().getColor(R.color.color_f25449));
              if (classifyBean != null) {
                type = classifyBean.getId();
              }
              this.i = 0;
              break;
            case R.id.text_count_tv:
              for (int i = 0; i < textCountRv.getChildCount(); i++) {
                TextView textView = (TextView) textCountRv.getChildAt(i);
                textView.setTextColor(getResources().getColor(R.color.gray_black));
              }
              textCountTv.setTextColor(getResources().getColor(R.color.color_f25449));
              // Tapping the "all" word-count text resets length to 0.
              length = 0;
              break;
            case R.id.cancel_tv:
              isFilter = false;
              dialog.dismiss();
              setSelectTab();
              break;
            case R.id.confirm_tv:
              filterOrder = 3;
              order = 3;
              pageIndex = 1;
              // clearPeopleSort(0) below sets order back to 0, so order 3 is set again after it.
              // The request therefore carries order 3.
              getData();
              isFilter = false;
              dialog.dismiss();
              clearPeopleSort(0);
              peopleIndex = 0;
              order = 3;
              confirmedOrder = order;
              // Snapshots the choices just sent, so the dismiss listener's save calls keep them
              // instead of restoring earlier ones. vipIndex turns vip back into a row index, for
              // example vip -1 gives row 0.
              classifyIndex = this.i;
              textCountIndex = length;
              stateIndex = this.state;
              vipIndex = this.vip + 1;
              break;
            default:
              break;
          }

        })
        .setOnDismissListener((DialogPlus dialog) -> {
          // isFilter still true means the panel was closed by tapping the sort tab, so the sort
          // dialog opens in its place.
          if (isFilter) {
            if (peopleSortDialog != null) {
              peopleSortDialog.show();
              peopleSortIv.setImageResource(R.mipmap.icon_fl_sq);
              isSort = true;
              peopleSortTv.setTextColor(getResources().getColor(R.color.color_f25449));
              lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
              filterTv.setTextColor(getResources().getColor(R.color.gray_black));
              isDefault = true;
            }
          }
          filterIv.setImageResource(R.mipmap.icon_fl_zk);
          isFilter = false;
          peopleSortLl.setEnabled(true);
          filterLl.setEnabled(true);
          // Replays the last confirmed filter rows, which both restyles the labels and resets
          // type, length, state and vip, discarding unconfirmed label taps.
          saveFilterClass(classifyIndex);
          saveTextCountClass(textCountIndex);
          saveState(stateIndex);
          saveVip(vipIndex);
        })
        .setOnCancelListener((dialog) -> {
          isFilter = false;
          dialog.dismiss();
          setSelectTab();
        })
        .setGravity(Gravity.TOP)
        .setOutMostMargin(0, dialogHeight, 0, 0)
        .create();

  }

  /**
   * Highlights only the child at position and greys every other child; a position matching no
   * child leaves them all grey.
   */
  private void changeTextColor(int position, LabelFilterLayout labelFilterLayout) {
    int classifyChildCount = labelFilterLayout.getChildCount();
    for (int cl = 0; cl < classifyChildCount; cl++) {
      TextView textView = (TextView) labelFilterLayout.getChildAt(cl);
      if (position == cl) {
        textView.setTextColor(getResources().getColor(R.color.color_f25449));
      } else {
        textView.setTextColor(getResources().getColor(R.color.gray_black));
      }
    }
  }

  /**
   * Turns string-array entries into beans whose id is the row index, with the first row
   * preselected.
   */
  public ArrayList<ClassifyBean> getClassifyData(List<String> people) {
    ArrayList<ClassifyBean> peopleSortBeans = new ArrayList<>();
    for (int i = 0; i < people.size(); i++) {
      ClassifyBean bean = new ClassifyBean();
      bean.setSelected(i == 0);
      bean.setId(String.valueOf(i));
      bean.setTitle(people.get(i));
      bean.setChannelId(0);
      peopleSortBeans.add(bean);
    }
    return peopleSortBeans;
  }

  /**
   * Like getClassifyData, but no row starts selected.
   */
  public ArrayList<ClassifyBean> getFilterData(List<String> people) {
    ArrayList<ClassifyBean> peopleSortBeans = new ArrayList<>();
    for (int i = 0; i < people.size(); i++) {
      ClassifyBean bean = new ClassifyBean();
      bean.setSelected(false);
      bean.setId(String.valueOf(i));
      bean.setTitle(people.get(i));
      bean.setChannelId(0);
      peopleSortBeans.add(bean);
    }
    return peopleSortBeans;
  }

  /**
   * Copies id, title and channel of each child into new beans with no row selected; null input
   * gives null.
   */
  public ArrayList<ClassifyBean> getFilterClassData(List<ClassifyBean> people) {
    if (people == null) {
      return null;
    }
    ArrayList<ClassifyBean> peopleSortBeans = new ArrayList<>();
    for (int i = 0; i < people.size(); i++) {
      ClassifyBean bean = new ClassifyBean();
      bean.setSelected(false);
      bean.setId(people.get(i).getId());
      bean.setTitle(people.get(i).getTitle());
      bean.setChannelId(people.get(i).getChannelId());
      peopleSortBeans.add(bean);
    }
    return peopleSortBeans;
  }

  /**
   * Keeps exactly one row selected and derives order from it. Row 0 gives order 0, and row n gives
   * n+1; for example row 2 gives order 3.
   */
  private void clearPeopleSort(int position) {
    int i = peopleSortAdapter.getItemCount();
    for (int j = 0; j < i; j++) {
      peopleSortAdapter.getItem(j).setSelected(false);
    }
    peopleSortAdapter.getItem(position).setSelected(true);
    peopleSortAdapter.notifyDataSetChanged();
    if (position != 0) {
      order = position + 1;
    } else {
      order = 0;
    }
  }

  /**
   * Resets every filter to its default: category and word count to "all", and the state and vip
   * rows to position. Callers pass 0, which gives state 0 and vip -1.
   */
  private void clearFilter(int position) {
    if (classifyRv != null && classifyTv != null) {
      int classifyChildCount = classifyRv.getChildCount();
      for (int cl = 0; cl < classifyChildCount; cl++) {
        TextView textView = (TextView) classifyRv.getChildAt(cl);
        textView.setTextColor(getResources().getColor(R.color.gray_black));
      }
      classifyTv.setTextColor(getResources().getColor(R.color.color_f25449));
      if (classifyBean != null) {
        type = classifyBean.getId();
      }
    }
    if (textCountRv != null && textCountTv != null) {
      int textCountChildCount = textCountRv.getChildCount();
      for (int cl = 0; cl < textCountChildCount; cl++) {
        TextView textView = (TextView) textCountRv.getChildAt(cl);
        textView.setTextColor(getResources().getColor(R.color.gray_black));
      }
      textCountTv.setTextColor(getResources().getColor(R.color.color_f25449));
      length = 0;
    }
    if (statusRv != null) {
      changeTextColor(position, statusRv);
      state = position;
    }
    if (vipRv != null) {
      changeTextColor(position, vipRv);
      vip = position - 1;
    }
    // Zeroing the snapshots makes a later filter dismiss replay the defaults and not an older
    // filter.
    classifyIndex = 0;
    textCountIndex = 0;
    stateIndex = 0;
    vipIndex = 0;
  }

  /**
   * Restores the category row from a snapshot index: 0 highlights "all" and restores the category
   * id; n highlights child label n-1 and takes its id. For example, 3 selects the third child.
   */
  private void saveFilterClass(int position) {
    if (classifyRv != null && classifyTv != null) {
      if (position == 0) {
        int classifyChildCount = classifyRv.getChildCount();
        for (int cl = 0; cl < classifyChildCount; cl++) {
          TextView textView = (TextView) classifyRv.getChildAt(cl);
          textView.setTextColor(getResources().getColor(R.color.gray_black));
        }
        classifyTv.setTextColor(getResources().getColor(R.color.color_f25449));
        if (classifyBean != null) {
          type = classifyBean.getId();
        }
      } else {
        int classifyChildCount = classifyRv.getChildCount();
        for (int cl = 0; cl < classifyChildCount; cl++) {
          TextView textView = (TextView) classifyRv.getChildAt(cl);
          if (position - 1 == cl) {
            textView.setTextColor(getResources().getColor(R.color.color_f25449));
          } else {
            textView.setTextColor(getResources().getColor(R.color.gray_black));
          }
        }
        classifyTv.setTextColor(getResources().getColor(R.color.gray_black));
        if (classifyBean != null) {
          type = classifyBean.getChildren().get(position - 1).getId();
        }
      }
    }
  }

  /**
   * Restores the word-count row. Because taps store length as label index plus one, the snapshot
   * index is the length itself; for example, 2 highlights label 1 and sets length 2.
   */
  private void saveTextCountClass(int position) {
    if (textCountRv != null && textCountTv != null) {
      if (position == 0) {
        int textCountChildCount = textCountRv.getChildCount();
        for (int cl = 0; cl < textCountChildCount; cl++) {
          TextView textView = (TextView) textCountRv.getChildAt(cl);
          textView.setTextColor(getResources().getColor(R.color.gray_black));
        }
        textCountTv.setTextColor(getResources().getColor(R.color.color_f25449));
        length = 0;
      } else {
        int textCountChildCount = textCountRv.getChildCount();
        for (int cl = 0; cl < textCountChildCount; cl++) {
          TextView textView = (TextView) textCountRv.getChildAt(cl);
          if (position - 1 == cl) {
            textView.setTextColor(getResources().getColor(R.color.color_f25449));
          } else {
            textView.setTextColor(getResources().getColor(R.color.gray_black));
          }
        }
        textCountTv.setTextColor(getResources().getColor(R.color.gray_black));
        length = position;
      }
    }
  }

  /**
   * Restores the state row from stateIndex and sets state to the same row index.
   */
  private void saveState(int position) {
    if (statusRv != null) {
      changeTextColor(stateIndex, statusRv);
      state = stateIndex;
    }
  }

  /**
   * Restores the vip row from vipIndex and sets vip to that row minus one.
   */
  private void saveVip(int position) {
    if (vipRv != null) {
      changeTextColor(vipIndex, vipRv);
      vip = vipIndex - 1;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.people_sort_ll:
        // Both tabs stay disabled until the dialog opens or a dismiss listener finishes, which
        // keeps a second tap from acting while a dialog is closing.
        peopleSortLl.setEnabled(false);
        filterLl.setEnabled(false);
        isDefault = true;
        if (isFilter) {
          // With the filter open, only dismissing it is needed: isFilter is still true, so the
          // filter dismiss listener opens the sort dialog.
          if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
          }
        } else {
          if (peopleSortDialog != null) {
            if (!peopleSortDialog.isShowing()) {
              peopleSortDialog.show();
              peopleSortLl.setEnabled(true);
              filterLl.setEnabled(true);
              peopleSortIv.setImageResource(R.mipmap.icon_fl_sq);
              isSort = true;
            } else {
              // Clearing isSort before dismiss keeps the dismiss listener from chaining into the
              // filter dialog.
              isSort = false;
              peopleSortDialog.dismiss();
              peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
            }
            peopleSortTv.setTextColor(getResources().getColor(R.color.color_f25449));
            lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
            filterIv.setImageResource(R.mipmap.icon_fl_zk);
            filterTv.setTextColor(getResources().getColor(R.color.gray_black));
          }
        }
        break;
      case R.id.filter_ll:
        filterLl.setEnabled(false);
        peopleSortLl.setEnabled(false);
        isDefault = true;
        if (isSort) {
          // With the sort dialog open, its dismiss listener sees isSort still true and opens the
          // filter dialog.
          if (peopleSortDialog != null && peopleSortDialog.isShowing()) {
            peopleSortDialog.dismiss();
          }
        } else {
          if (filterDialog != null) {
            if (!filterDialog.isShowing()) {
              filterDialog.show();
              peopleSortLl.setEnabled(true);
              filterLl.setEnabled(true);
              isFilter = true;
              filterIv.setImageResource(R.mipmap.icon_fl_sq);
            } else {
              isFilter = false;
              filterDialog.dismiss();
              filterIv.setImageResource(R.mipmap.icon_fl_zk);
            }
            filterTv.setTextColor(getResources().getColor(R.color.color_f25449));
            peopleSortTv.setTextColor(getResources().getColor(R.color.gray_black));
            peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
            lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
          }
        }
        break;
      case R.id.last_update_tv:

        // Resets sort, filters and paging to their defaults and fetches page 1 at once, whether or
        // not a dialog is open.
        order = 0;
        filterOrder = 0;
        confirmedOrder = 0;
        pageIndex = 1;
        clearPeopleSort(0);
        peopleIndex = 0;
        clearFilter(0);
        getData();
        if (isDefault) {
          peopleSortTv.setTextColor(getResources().getColor(R.color.gray_black));
          lastUpdateTv.setTextColor(getResources().getColor(R.color.color_f25449));
          filterTv.setTextColor(getResources().getColor(R.color.gray_black));
          filterIv.setImageResource(R.mipmap.icon_fl_zk);
          peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
          isDefault = !isDefault;
          // Each flag is cleared before its dismiss call, so neither dismiss listener opens the
          // other dialog.
          if (filterDialog != null && isFilter) {
            isFilter = !isFilter;
            filterDialog.dismiss();
          }
          if (peopleSortDialog != null && isSort) {
            isSort = !isSort;
            peopleSortDialog.dismiss();
          }
        }
        break;
      case R.id.right_image_iv:
        startActivity(new Intent(mContext, SelectSearchActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * Chooses the highlighted tab from the committed state: filterOrder 3 highlights the filter tab,
   * order 0 highlights last update, and any other order highlights the sort tab. Both arrow icons
   * are reset to collapsed in every case.
   */
  private void setSelectTab() {
    if (filterOrder == 3) {
      filterTv.setTextColor(getResources().getColor(R.color.color_f25449));
      filterIv.setImageResource(R.mipmap.icon_fl_zk);
      peopleSortTv.setTextColor(getResources().getColor(R.color.gray_black));
      peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
      lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
    } else {
      if (order == 0) {
        lastUpdateTv.setTextColor(getResources().getColor(R.color.color_f25449));
        filterTv.setTextColor(getResources().getColor(R.color.gray_black));
        peopleSortTv.setTextColor(getResources().getColor(R.color.gray_black));
        filterIv.setImageResource(R.mipmap.icon_fl_zk);
        peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
      } else {
        peopleSortTv.setTextColor(getResources().getColor(R.color.color_f25449));
        peopleSortIv.setImageResource(R.mipmap.icon_fl_zk);
        lastUpdateTv.setTextColor(getResources().getColor(R.color.gray_black));
        filterIv.setImageResource(R.mipmap.icon_fl_zk);
        filterTv.setTextColor(getResources().getColor(R.color.gray_black));
      }
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public <T> void onSuccess(T t, int requestType) {
    // The response ends any refresh or load-more spinner before the data is applied.
    onCompleted();
    ClassifyListEntity entity = (ClassifyListEntity) t;
    total = entity.getTotal();
    List<ClassifyListBean> data = entity.getData();
    // Page 1 replaces the list and scrolls to the top, so a new sort or filter does not leave old
    // rows or the old scroll position behind.
    if (pageIndex == 1) {
      bookListAdapter.clear();
      swipeTarget.scrollToPosition(0);
    }
    bookListAdapter.addAll(data);
    // The empty view is attached only after a response arrives.
    swipeTarget.setEmptyView(emptyView);
  }

  @Override
  public void onCompleted() {
    // Both spinners are checked, because a response can finish either a pull-to-refresh or a
    // load-more.
    if (swipeToLoadLayout.isRefreshing()) {
      swipeToLoadLayout.setRefreshing(false);
    }

    if (swipeToLoadLayout.isLoadingMore()) {
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override
  public void onLoadMore() {
    // The page count is total / pageSize rounded up. For example, total 45 gives 45 / 20 = 2.25,
    // so 3 pages; at pageIndex 3, a toast appears and the spinner stops instead of sending a
    // request.
    if (pageIndex < Math.ceil(total / pageSize)) {
      pageIndex++;
      getData();
    } else {
      ToastUtils.showToast(R.string.none_more);
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override
  public void onRefresh() {
    // Refresh keeps the current sort and filters and reloads only from page 1.
    pageIndex = 1;
    getData();
  }
}
