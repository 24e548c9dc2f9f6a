/*
 * Shows one category's special-offer books, first from the list passed in its arguments and later
 * from presenter reloads, and lets the user open a book's detail page or buy a book. The factory
 * packs a class id and a book list into arguments. onCreateView builds the list view, then
 * initData registers on EventBus, creates the presenter and binds any books passed in. Login,
 * purchase and subscription events trigger loadData, whose result arrives in
 * showSpecialOfferBookListByDuanPian. User info is refreshed on resume and read by the purchase
 * dialog to choose between login, recharge and buy, and a finished purchase disables the bought
 * item in place.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookInfo;
import com.dorvezo.reader.bean.SpecialOfferBookListEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.adapter.SpecialOfferBookListAdapter;
import com.dorvezo.reader.ui.contract.SpecialOfferBookListContract;
import com.dorvezo.reader.ui.presenter.SpecialOfferBookListPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerGridDecoration;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendBookFragment extends Fragment implements SpecialOfferBookListContract.View{
    MyRecyclerView mRecyclerView;
    private View mView;
    private Context mContext;
    private SpecialOfferBookListAdapter listAdapter;
    private ArrayList<SpecialOfferBookInfo> mData;
    private int classId;
    /**
     * Set once a non-empty list has been bound; the root fragment reads it on page selection to
     * decide whether to call loadData.
     */
    private boolean hasData;
    private SpecialOfferBookListPresenter specialOfferBookListPresenter;
    /**
     * Book id of the last purchase started from the dialog, kept so showBuySpecialOfferBook can
     * broadcast it and find the matching list item.
     */
    private String selectBid;
    /**
     * Latest user info from the presenter; cleared in onResume when the preference gate is off,
     * which makes the purchase dialog offer login.
     */
    private UserInfo userInfo;

    /**
     * The class id and books go into the arguments, and initData reads them back from there rather
     * than from fields.
     */
    public static RecommendBookFragment getInstance(int id, final ArrayList<SpecialOfferBookInfo> pairList) {
        RecommendBookFragment fragment = new RecommendBookFragment();
        Bundle args = new Bundle();
        args.putInt("classId", id);
        args.putParcelableArrayList("data", pairList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend_book_item_layout, container, false);
        mRecyclerView = mView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The colour plus a 0.5dp value and two 5dp values are converted to pixels for the divider
        // decoration.
        DividerGridDecoration decoration = new DividerGridDecoration(ContextCompat.getColor(mContext, R.color.color_E8E8E8), UIHelper.dip2px(mContext, 0.5f), UIHelper.dip2px(mContext, 5), UIHelper.dip2px(mContext, 5));
        mRecyclerView.addItemDecoration(decoration);
        listAdapter = new SpecialOfferBookListAdapter(mContext);
        mRecyclerView.setAdapter(listAdapter);
        mRecyclerView.setHasFixedSize(true);
        // initData and initEvent must follow the adapter setup, because bindData posts on
        // mRecyclerView and fills listAdapter, and initEvent sets listAdapter's click listener.
        initData();
        initEvent();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched only when a presenter exists and the "guide_activity" preference is
        // true; the result comes back through showUserInfo. Otherwise the cached info is dropped
        // so subscribedTips falls back to the login button.
        if (specialOfferBookListPresenter!=null && SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            specialOfferBookListPresenter.getUserInfo(AbsHashParams.getMap());
        } else {
            userInfo = null;
        }
    }

    private void initData() {
        // initData runs on every onCreateView and onDestroyView unregisters, so the check avoids
        // registering the same subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        specialOfferBookListPresenter = new SpecialOfferBookListPresenter(this);
        Bundle bundle = getArguments();
        if (mData != null) {
            mData.clear();
        }
        if (null != bundle) {
            ArrayList<SpecialOfferBookInfo> list = bundle.getParcelableArrayList("data");
            // The argument list is copied, so later clears of mData leave the list held in the
            // arguments intact. When the arguments lack the list, mData becomes null and nothing
            // is bound.
            mData = list != null ? new ArrayList<>(list) : null;
            classId = bundle.getInt("classId");
        }
        if (null != mData && mData.size() > 0) {
            hasData = true;
            bindData();
        }
    }

    private void bindData() {
        if (mRecyclerView == null) {
            return;
        }
        // Fills the adapter 800 ms later on the view's message queue, clearing it first so a
        // reload replaces the rows instead of appending. mData is read when the runnable runs, not
        // when it is posted.
        mRecyclerView.postDelayed(() -> {
            listAdapter.clear();
            listAdapter.addAll(mData);
        }, 800);
    }

    private void initEvent() {
        // Items with an empty bid are ignored; otherwise the bid is passed to the detail screen as
        // the "BookId" extra.
        listAdapter.setOnItemClickListener(position -> {
            SpecialOfferBookInfo specialOfferBookInfo = listAdapter.getItem(position);
            if (!TextUtils.isEmpty(specialOfferBookInfo.getBid())){
                Intent intent = new Intent(mContext,BookDetailActivity.class);
                intent.putExtra("BookId",specialOfferBookInfo.getBid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone; initData registers again when the view is
        // recreated.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // Any of these five messages reloads the list. The subscriber runs on the posting thread,
        // so loadData runs on whichever thread posted the event.
        if (event.getMessage().equals("RefreshLoginIn") || event.getMessage().equals("RefreshLoginOut")||event.getMessage().equals("RefreshByCode")||
                event.getMessage().equals("RefreshBuySpecialOfferBook")||event.getMessage().equals("RefreshSubscribe")) {
            loadData();
        }
    }

    public boolean hasData(){
        return hasData;
    }

    /**
     * Creates the presenter here if initData has not run yet. Sends the base params plus this
     * fragment's class id as a string, for example classId 7 gives tclassid "7".
     */
    public void loadData() {
        if(specialOfferBookListPresenter == null){
            specialOfferBookListPresenter = new SpecialOfferBookListPresenter(this);
        }
        Map<String,String> ops = AbsHashParams.getMap();
        ops.put("tclassid",String.valueOf(classId));
        specialOfferBookListPresenter.getSpecialOfferBookListByDuanPian(ops);
    }



    /**
     * Shows a purchase dialog whose button text decides what a click does: login when no user info
     * is cached, recharge when the balance is below the price, otherwise buy. For example, a
     * balance of "3.5" and a price of 5 give 3.5 < 5, so the button reads as recharge.
     */
    public void subscribedTips(int bid, final int price) {
        TCAgentUtils.onPageStart(mContext,"订购弹窗");
        View indexView = LayoutInflater.from(mContext).inflate(R.layout.book_subscirbe_dialog_view, null);
        Dialog dialog = DialogManager.getInstance().initDialog(mContext, indexView, null);
        dialog.show();

        TextView textPrice = indexView.findViewById(R.id.text_price);
        TextView textMoney = indexView.findViewById(R.id.text_money);
        TextView textBtn = indexView.findViewById(R.id.text_btn);
        textPrice.setText(String.valueOf(price));
        // The buy text is the default; the branches below overwrite it for the login and recharge
        // cases.
        textBtn.setText(getResources().getString(R.string.text_book_subscribe_btn));
        if (userInfo == null || userInfo.getData() == null) {
            textBtn.setText(getResources().getString(R.string.text_subscribe_login));
        } else {
            textMoney.setText(userInfo.getData().getVipMoney());
            // The VIP balance string is parsed as a float and compared with the integer price.
            float baseMoney = Float.parseFloat(userInfo.getData().getVipMoney());
            if (baseMoney < price) {
                textBtn.setText(getResources().getString(R.string.text_subscribe_book_recharge));
            }
        }

        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                dialog.dismiss();
                TCAgentUtils.onPageEnd(mContext,"订购弹窗");
                // The action is picked by matching the button's current text against the same
                // string resources set above, so those three strings must stay distinct.
                String btnText = textBtn.getText().toString().trim();
                if (btnText.equals(getResources().getString(R.string.text_subscribe_login))) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                } else if (btnText.equals(getResources().getString(R.string.text_subscribe_book_recharge))) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                } else {
                    Map<String,String> ops = AbsHashParams.getMap();
                    // Stored so showBuySpecialOfferBook can broadcast the bid and mark the
                    // matching row.
                    selectBid = String.valueOf(bid);
                    ops.put("bid",selectBid);
                    specialOfferBookListPresenter.buySpecialOfferBook(ops);
                }
            }
        });
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Not used here; this fragment's list arrives through showSpecialOfferBookListByDuanPian.
     */
    @Override
    public void showSpecialOfferBookList(SpecialOfferBookEntity specialOfferBookEntity) {

    }

    @Override
    public void showSpecialOfferBookListByDuanPian(SpecialOfferBookListEntity specialOfferBookEntity) {
        // An empty or missing result leaves the current list and hasData unchanged.
        if (specialOfferBookEntity.getData()!=null && specialOfferBookEntity.getData().size()>0){
            // The returned list is used as is, not copied, and reaches the adapter after
            // bindData's 800 ms delay.
            mData = (ArrayList<SpecialOfferBookInfo>) specialOfferBookEntity.getData();
            bindData();
            hasData = true;
        }

    }

    @Override
    public void showUserInfo(UserInfo userInfoEntity) {
        // A null result keeps the previously cached user info.
        if (userInfoEntity!=null){
            userInfo = userInfoEntity;
        }
    }

    @Override
    public void showBuySpecialOfferBook() {
        // This fragment also subscribes to this message, so posting it triggers loadData here as
        // well as in the other listeners.
        EventBus.getDefault().post(new MessageEvent("RefreshBuySpecialOfferBook",selectBid));
        // Refreshes the cached balance under the same preference gate as onResume.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")){
            specialOfferBookListPresenter.getUserInfo(AbsHashParams.getMap());
        }
        if (!TextUtils.isEmpty(selectBid)) {
            // Linear scan for the first row with the bought bid, which is marked disabled. The
            // whole list is redrawn even when no row matched.
            for (int j = 0; j < listAdapter.getCount(); j++) {
                SpecialOfferBookInfo specialOfferBookInfo = listAdapter.getItem(j);
                if (selectBid.equals(specialOfferBookInfo.getBid())) {
                    specialOfferBookInfo.setEnabled(false);
                    break;

                }
            }
            listAdapter.notifyDataSetChanged();
        }
    }
}
