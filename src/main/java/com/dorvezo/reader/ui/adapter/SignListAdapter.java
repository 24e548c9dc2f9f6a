/*
 * Drives a seven-day sign-in grid built from SignData. setSignData keeps the full data but shows
 * the last entry as a row only when there are fewer than seven entries. getItemViewType picks each
 * row's layout from its typeLayout, and convert styles each day as signed, earlier or later than
 * today by comparing day numbers. isSigned, sign, resign and checkAll read or change the sign
 * flags; when today is "7", they work on the last entry of signData rather than the displayed
 * rows.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerViewHolder;

public class SignListAdapter extends BaseRecyclerAdapter<SignInfo> {

    private Context context;

    /**
     * Keeps every entry, including the last one that is left out of the displayed rows when there
     * are seven or more.
     */
    private SignData signData;

    private OnItemClickListener listener;


    public SignListAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void setSignData(SignData signData) {
        if(signData != null){
            this.signData = signData;
            // Example: with seven entries, rows 0 to 5 are shown and entry 6 stays only in
            // signData; with six or fewer, all are shown. A null list throws here.
            if(signData.getList().size() >= 7){
                setListItem(signData.getList().subList(0,signData.getList().size()-1));
            }else{
                setListItem(signData.getList());
            }
        }
    }

    public SignData getSignData() {
        if(signData != null && signData.getList() != null){
            for(int i = 0; i < signData.getList().size(); i++){
                SignInfo signInfo = signData.getList().get(i);
                if(signInfo != null){
                    if(i < getCount()){
                        SignInfo info = getItem(i);
                    }
                }
            }
        }
        return signData;
    }

    /**
     * Has no effect before setSignData has stored data.
     */
    public void setSignDataGift(){
        if(signData != null)
            signData.setGetGift(true);
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to 1, the big-gift layout.
        if(mList !=null && mList.size() > 0){
            return mList.get(position).getTypeLayout();
        }else{
            return 1;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0 gets the day cell; 1 and every other value use item_sign_big_gift.
        if(viewType == 0){
            setmLayoutId(R.layout.item_sign_layout);
        }else{
            setmLayoutId(R.layout.item_sign_big_gift);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position) {
        int typeLayout = getItemViewType(position);
        final SignInfo item = getItem(position);

        if(item != null){
            holder.setText(R.id.text_day, getWeekDay(item.getDay()));
            // A missing ext shows "+0".
            holder.setText(R.id.text_money, "+"+(item.getExt() != null ? item.getExt().getAmount() : "0"));
            // Type-1 rows get only the label and amount; the state styling and click handling
            // below apply to the other types.
            if(typeLayout != 1) {
                // Both values must be numeric strings, or parseInt throws. Example with today 4:
                // an unsigned day 2 gets the make-up icon, a light shade and is enabled; day 4
                // gets a transparent money background; day 6 gets only the shade.
                int day = Integer.parseInt(item.getDay());
                int dayInt = Integer.parseInt(signData.getToday());
                // Shade, coin background, icon visibility and the enabled state are reset first,
                // because recycled holders keep their earlier styling.
                holder.setBackgroundColorRes(R.id.view_shade, R.color.transparent);
                holder.setBackgroundColorRes(R.id.text_money, R.drawable.shape_sign_item_coin_bg);
                // The state icon shows for signed or re-signed days and for every day before
                // today.
                holder.setVisible(R.id.sign_state, item.isSign() || item.isReSign() || day < dayInt);
                holder.setEnable(R.id.sign_item, false);

                if (item.isSign() || item.isReSign()) {
                    holder.setImageResource(R.id.sign_state, R.mipmap.tc_qd_yq_icon);
                    holder.setBackgroundColorRes(R.id.view_shade, R.color.color_aaffffff);
                } else {
                    if (day < dayInt) {
                        holder.setImageResource(R.id.sign_state, R.mipmap.tc_qd_bq_icon);
                        holder.setBackgroundColorRes(R.id.view_shade, R.color.color_44ffffff);
                        holder.setEnable(R.id.sign_item, true);
                    } else if(day > dayInt){
                        holder.setBackgroundColorRes(R.id.view_shade, R.color.color_44ffffff);
                    }else{
                        holder.setBackgroundColorRes(R.id.text_money, R.color.transparent);
                    }
                }
                // The listener receives the adapter position captured when this row was bound.
                holder.setOnClickListener(R.id.sign_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null)
                            listener.onItemClick(position);
                    }
                });
            }
        }

    }


    /**
     * A day equal to today gets the today label; "1" to "7" get their own labels; any other string
     * also gets the today label. signData must already be set.
     */
    public String getWeekDay(String day){
        String weekDay;
        if(day.equals(signData.getToday())){
            return context.getResources().getString(R.string.text_sign_today);
        }

        switch (day) {
            case "1":
                weekDay = context.getResources().getString(R.string.text_sign_day_1);
                break;
            case "2":
                weekDay = context.getResources().getString(R.string.text_sign_day_2);
                break;
            case "3":
                weekDay = context.getResources().getString(R.string.text_sign_day_3);
                break;
            case "4":
                weekDay = context.getResources().getString(R.string.text_sign_day_4);
                break;
            case "5":
                weekDay = context.getResources().getString(R.string.text_sign_day_5);
                break;
            case "6":
                weekDay = context.getResources().getString(R.string.text_sign_day_6);
                break;
            case "7":
                weekDay = context.getResources().getString(R.string.text_sign_day_7);
                break;
            default:
                weekDay = context.getResources().getString(R.string.text_sign_today);
                break;
        }
        return weekDay;
    }

    /**
     * For today "7", returns the last signData entry if its day matches; otherwise it searches
     * only the displayed rows. Returns null when there is no data, today is empty, or nothing
     * matches.
     */
    public SignInfo isSigned(){
        if(signData != null && !TextUtils.isEmpty(signData.getToday())){
            if(signData.getToday().equals("7")){
                SignInfo success = signData.getList().get(signData.getList().size()-1);
                if(success != null && signData.getToday().equals(success.getDay())){
                    return success;
                }
            }else{
                for (int i = 0; i < getListItem().size(); i++) {
                    SignInfo item = getListItem().get(i);
                    if(item != null){
                        if(signData.getToday().equals(item.getDay())){
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * On day "7" the flag is set on the last signData entry without notifyDataSetChanged; on other
     * days the first displayed row matching today is marked and the list is refreshed once.
     */
    public void sign(){
        if(signData != null && !TextUtils.isEmpty(signData.getToday())){
            if(signData.getToday().equals("7")){
                SignInfo signInfo = signData.getList().get(signData.getList().size()-1);
                if(signInfo != null && signData.getToday().equals(signInfo.getDay())){
                    signInfo.setSign(true);
                }
            }else{
                for (int i = 0; i < getListItem().size(); i++) {
                    SignInfo item = getListItem().get(i);
                    if(item != null && signData.getToday().equals(item.getDay())){
                        item.setSign(true);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches by day among the displayed rows only, and sets the sign flag rather than the re-sign
     * flag.
     */
    public void resign(SignInfo reSign){
        if(reSign != null && !TextUtils.isEmpty(reSign.getDay())){
            for (int i = 0; i < getListItem().size(); i++) {
                SignInfo item = getListItem().get(i);
                if(item != null && reSign.getDay().equals(item.getDay())){
                    item.setSign(true);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    /**
     * Counts displayed rows that are signed or re-signed, then adds the last signData entry when
     * there are more than six entries. Example: six signed rows plus a signed seventh entry gives
     * 7, which returns true.
     */
    public boolean checkAll(){
        boolean isSignedAll = false;
        if(signData != null){
            int isSignedNum = 0;
            for(int i = 0; i < getListItem().size(); i++){
                SignInfo signInfo = getListItem().get(i);
                if(signInfo != null && (signInfo.isSign() || signInfo.isReSign())){
                    isSignedNum ++;
                }
            }
            if(signData.getList().size() > 6){
                SignInfo signInfo = signData.getList().get(signData.getList().size()-1);
                if(signInfo != null && (signInfo.isSign() || signInfo.isReSign())){
                    isSignedNum ++;
                }
            }
            if(isSignedNum >= 7){
                isSignedAll = true;
            }
        }
        return isSignedAll;
    }

}
