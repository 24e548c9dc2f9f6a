/*
 * Lists at most three recommended books from an IndexTui response in a RecyclerView.
 * onCreateViewHolder inflates one row layout, and the holder caches that row's views.
 * onBindViewHolder fills them from the list entry at the given position: it turns the numeric
 * state into a label, the length into a word count with a unit, and the cover path into an image
 * loaded with Glide. A tap on a row's outer layout reaches the listener set through
 * setOnItemClickListener, together with the row's position.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.IndexTui;
import com.dorvezo.reader.ui.view.MyTextView;

public class ChoiceZhubianAdapter extends RecyclerView.Adapter<ChoiceZhubianAdapter.MyViewHolder> {

    private Context context; // 上下文对象

    private IndexTui indexTui;

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored meanwhile.
     */
    private MyItemClickListener mLister;

    /**
     * Receives the tapped view and the row position, which indexes the same book list the adapter
     * binds from.
     */
    public interface MyItemClickListener {
        public void OnRefreshListener(View view,int position);
    }


    public ChoiceZhubianAdapter(Context context, IndexTui indexTui) {
        this.indexTui = indexTui;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.item_choice__list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Same empty checks as getItemCount, which returns 0 in these cases, so normally no row is
        // bound for them.
        if (indexTui==null || indexTui.getData() == null || indexTui.getData().getZhubianlj().size()<=0){
            return;
        }
        holder.choice_book_author_tv.setText(indexTui.getData().getZhubianlj().get(i).getAuthor());
        holder.choice_book_introduce_tv.setText(indexTui.getData().getZhubianlj().get(i).getIntroduction());
        holder.choice_book_title_tv.setText(indexTui.getData().getZhubianlj().get(i).getBooktitle());
        // Only state 0 or 9 shows a label; any other state clears it.
        switch (indexTui.getData().getZhubianlj().get(i).getState()){
            case 0:
                holder.choice_book_tv1.setText("连载");
                break;
            case 9:
                holder.choice_book_tv1.setText("完结");
                break;
            default:
                holder.choice_book_tv1.setText("");
                break;
        }
        holder.choice_book_tv2.setText(indexTui.getData().getZhubianlj().get(i).getTclass());
        // Integer division truncates the length: 25600 shows as 2万字, 4500 as 4千字 and 800 as 800字.
        if (indexTui.getData().getZhubianlj().get(i).getBooklength() >= 10000){
            holder.choice_book_tv3.setText(indexTui.getData().getZhubianlj().get(i).getBooklength()/10000+"万字");
        }else if (indexTui.getData().getZhubianlj().get(i).getBooklength() < 10000 && indexTui.getData().getZhubianlj().get(i).getBooklength() >= 1000){
            holder.choice_book_tv3.setText(indexTui.getData().getZhubianlj().get(i).getBooklength()/1000+"千字");
        }else{
            holder.choice_book_tv3.setText(indexTui.getData().getZhubianlj().get(i).getBooklength()+"字");
        }

        // The cover field is a path appended to a fixed base address; the placeholder shows until
        // the image loads.
        Glide.with(context).load("http://res.novel.example/" + indexTui.getData().getZhubianlj().get(i).getCover()).placeholder(R.mipmap.yk_book_image).into(holder.ivBookCover);
    }

    @Override
    public int getItemCount() {
        if (indexTui==null || indexTui.getData()==null || indexTui.getData().getZhubianlj().size()<=0){
            return 0;
        }
        // at most three items are shown
        return Math.min(3, indexTui.getData().getZhubianlj().size());
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private MyTextView choice_book_tv1;
        private MyTextView choice_book_tv2;
        private MyTextView choice_book_tv3;
        private MyTextView choice_book_introduce_tv;
        private MyTextView choice_book_author_tv;
        private MyTextView choice_book_title_tv;
        private CardView cardCover;
        private ImageView ivBookCover;
        private RelativeLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            choice_book_tv1 = itemView
                    .findViewById(R.id.choice_book_tv1);
            choice_book_tv2 = itemView
                    .findViewById(R.id.choice_book_tv2);
            choice_book_tv3 = itemView
                    .findViewById(R.id.choice_book_tv3);
            choice_book_introduce_tv = itemView.findViewById(R.id.choice_book_introduce_tv);
            choice_book_author_tv = itemView.findViewById(R.id.choice_book_author_tv);
            choice_book_title_tv = itemView.findViewById(R.id.choice_book_title_tv);
            cardCover = itemView.findViewById(R.id.card_cover);
            ivBookCover = itemView.findViewById(R.id.iv_book_cover);
            mLayout = itemView.findViewById(R.id.rl_all);
            // Only the rl_all layout carries the click listener, so taps are reported through it
            // rather than through itemView.
            mLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mLister!=null){
                // The holder's current position is passed along with the clicked view.
                mLister.OnRefreshListener(v,getPosition());
            }
        }
    }

    /**
     * A later call replaces the previous listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(MyItemClickListener mLister){
        this.mLister = mLister;
    }

}
