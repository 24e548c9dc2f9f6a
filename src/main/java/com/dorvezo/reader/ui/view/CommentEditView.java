/*
 * A comment input bar with an emoji panel: the user types or picks stickers, and the send button
 * posts either a new topic or a reply through BookCommentPresenter. Construction inflates
 * view_comment_edit, binds views with ButterKnife, creates the presenter, and reads sticker file
 * names from the face.png assets folder. It splits those names into 6x4 grid pages in a ViewPager
 * with a row of dot indicators. Callers set bookId, and for replies also tid and setReplay(true),
 * before a send. setBaseActivity enables keyboard control and the login redirect. A picked sticker
 * goes in as an image span over a "#[name]#" token, which send rewrites to an "[em=...]" form.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.view.BaseFrameLayout;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.ReplayComment;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.adapter.FaceGVAdapter;
import com.dorvezo.reader.ui.adapter.FaceVPAdapter;
import com.dorvezo.reader.ui.contract.BookCommentContract;
import com.dorvezo.reader.ui.presenter.BookCommentPresenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentEditView extends BaseFrameLayout<BookCommentPresenter> implements BookCommentContract.View{
   @BindView(R.id.tvEmoji)
    ImageView tvEmoji;
   @BindView(R.id.tvSend)
    TextView tvSend;
   @BindView(R.id.editText)
    EditText editText;
   @BindView(R.id.clear_iv)
    ImageView clearBtn;
   @BindView(R.id.chat_face_container)
    LinearLayout  faceContainer;
   @BindView(R.id.face_viewpager)
    ViewPager viewPager;
   @BindView(R.id.face_dots_container)
    LinearLayout  faceDotsContainer;

    private BaseActivity baseActivity;
    private Context context;
    /**
     * Both ids start empty; addTopic and addReplyComment send nothing while the ids they need are
     * still empty.
     */
    String bookId="",tid="";

    /**
     * Read only at send time, to choose between addReplyComment and addTopic.
     */
    private boolean isReplay=false;
    private final TextWatcher textWatcher=new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
             // Reads the whole field rather than the changed range; the clear button shows exactly
             // when the field holds at least one character.
             String text=editText.getText().toString();
           if (!TextUtils.isEmpty(text)) {
               if (!editText.equals(s.toString())) {
                   editText.setEnabled(true);
               }
           }
            if(text.length()>0){
                clearBtn.setVisibility(VISIBLE);
            }else{
                clearBtn.setVisibility(GONE);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final OnClickListener onClickListener=new OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tvEmoji:
                    faceShowHide();
                    break;
                // Send first hides the keyboard. If the "guide_activity" preference is false, it
                // opens LoginActivity with request code 19 and returns, leaving the typed text in
                // place.
                case R.id.tvSend:
                    if (baseActivity!=null) {
                        baseActivity.hideSoftKeyboard();
                    }
                    if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        if (baseActivity!=null){
                            Intent intent = new Intent(baseActivity, LoginActivity.class);
                            baseActivity.startActivityForResult(intent, 19);
                        }
                        return;
                    }

                    faceContainer.setVisibility(GONE);
                    String comment=editText.getText().toString().trim();
                    // Whitespace-only input counts as empty after trim, so it only shows a toast
                    // and nothing is sent.
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.showToast(R.string.text_comment_empty);
                        break;
                    }
                    // Rewrites sticker tokens for the server, e.g. "#[face.png/smile.png]#"
                    // becomes "[em=smile]"; ordinary text passes through unchanged.
                    String output = comment.replace("#[face.png/", "[em=").replace(".png]#", "]");
                   if(isReplay){
                       addReplyComment(output);
                   }else{
                       addTopic(output);
                   }
                   break;
                // Tapping the text field closes the emoji panel.
                case R.id.editText:
                    faceContainer.setVisibility(GONE);
                    break;
                case R.id.clear_iv:
                    editText.setText("");
                    break;
            }
        }
    };
    public CommentEditView(Context context) {
        super(context);
        init(context);
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_comment_edit, this);
        ButterKnife.bind(this,this);
        initPresenter(new BookCommentPresenter(context,this));
        initView();
        bindEvent();
    }
    /**
     * Without a BaseActivity, keyboard hiding and showing and the login redirect are skipped, and
     * showSoftKeyboard does nothing at all.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void initView(){
        initStaticFaces();
        InitViewPager();
    }
    public void bindEvent() {
        tvEmoji.setOnClickListener(onClickListener);
        tvSend.setOnClickListener(onClickListener);
        editText.setOnClickListener(onClickListener);
        editText.addTextChangedListener(textWatcher);
        clearBtn.setOnClickListener(onClickListener);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus goes to the text field as soon as the view is built.
        editText.requestFocus();
    }
    public void showSoftKeyboard() {
        if (baseActivity!=null) {
            baseActivity.showSoftKeyboard();
          faceContainer.setVisibility(GONE);
        }
    }
    /**
     * Toggles the sticker panel. When opening it, the keyboard is hidden first and the panel
     * appears 50 ms later through a post on the panel itself.
     */
    private void faceShowHide() {
        if (faceContainer.getVisibility()==VISIBLE) {
            faceContainer.setVisibility(GONE);
        } else {
            //显示表情时，隐藏键盘
            if (baseActivity!=null) {
                baseActivity.hideSoftKeyboard();
            }
            faceContainer.postDelayed(() -> faceContainer.setVisibility(VISIBLE),50);
        }
    }
    //表情处理
    private void initStaticFaces() {
        try {
            // Lists the file names inside the face.png asset folder. The delete icon is removed so
            // it doesn't take a grid cell. Any exception is only printed, leaving the list partial
            // or empty.
            String[] stickers = context.getAssets().list("face.png");
            for (int i = 0; i < stickers.length; i++) {
                staticFacesList.add(stickers[i]);
            }
            staticFacesList.remove("emotion_del_normal.png");
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Each page holds columns * rows = 24 stickers.
     */
    private int columns = 6;
    private int rows = 4;
    private List<View> views = new ArrayList<>();
    private ArrayList<String> staticFacesList =new ArrayList<>();
    //表情分页的页数
    private int getPagerCount() {
        int count = staticFacesList.size();
        // Ceiling division of stickers by 24: 50 stickers give 50 % 24 = 2, so 2 + 1 = 3 pages; 48
        // give exactly 2.
        return count % (columns * rows) == 0 ? count / (columns * rows) : count / (columns * rows) + 1;
    }
    /**
     * Builds one grid page and one 16x16 pixel dot per page, in matching order, so dot i belongs
     * to page i; the first dot starts selected.
     */
    private void InitViewPager() {
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
              ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(16,16);
              faceDotsContainer.addView(dotsItem(i),params);
        }
        FaceVPAdapter faceVPAdapter=new FaceVPAdapter(views);
        viewPager.setAdapter(faceVPAdapter);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        faceDotsContainer.getChildAt(0).setSelected(true);
    }
    private final ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only acts when the page index has a matching dot; it clears every dot, then selects
            // the current one.
            if (faceDotsContainer.getChildCount()>i) {
                for (int a=0;a<faceDotsContainer.getChildCount();a++){
                    faceDotsContainer.getChildAt(a).setSelected(false);
                }
                faceDotsContainer.getChildAt(i).setSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * The presenter callbacks do nothing in this view; after a send, the only visible effect is
     * the cleared text field.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTopic(BookCommentEntity topic) {

    }

    @Override
    public void showReplyComment(List<ReplayComment> replys) {

    }

    /**
     * Appends the token "#[png]#" and covers all of it with an ImageSpan of the decoded asset. The
     * field therefore shows the picture, while getText().toString() still yields the token that
     * send rewrites. If the asset can't be opened, the token stays as plain text.
     */
    private SpannableStringBuilder getFace(String png) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            String tempText = "#[" + png + "]#";
            sb.append(tempText);
            try (InputStream is = AppUtils.getAssets().open(png)) {
                sb.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(is)),
                        sb.length() - tempText.length(), sb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {e.printStackTrace();}
        return sb;
    }

    /**
     * Builds page position from the slice [position*24, min((position+1)*24, size)); with 50
     * stickers, page 2 gets items 48 and 49. The GridView itself is returned as the page, not the
     * inflated root.
     */
    private View viewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.face_gridview, null);
        GridView gridView = layout.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<>();

        subList.addAll(staticFacesList.subList(position*(columns*rows)
                ,((position+1)*(columns*rows)>staticFacesList.size())?staticFacesList.size():(position+1)*(columns*rows)));
        FaceGVAdapter mGvAdapter =new FaceGVAdapter(subList, context);

        gridView.setAdapter(mGvAdapter);
        gridView.setNumColumns(columns);
        // 单击表情执行的操作
        gridView.setOnItemClickListener((parent, view, position1, id) -> {
            try {
                LinearLayout linearLayout=(LinearLayout) view;
                TextView textView=(TextView) linearLayout.getChildAt(1);
                String png = textView.getText().toString();
                insert(getFace(png));
            } catch (Exception e) {e.printStackTrace();}
        });
        return gridView;
    }
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView  dotView = layout.findViewById(R.id.face_dot);
        // The dot's view id is set to its page index.
        dotView.setId(position);

        return dotView;
    }

    /**
     * Replaces any selected text with the sticker; with no selection, inserts at the cursor.
     */
    private void insert(CharSequence text) {
        int iCursorStart = Selection.getSelectionStart(editText.getText());
        int iCursorEnd = Selection.getSelectionEnd(editText.getText());
        if (iCursorStart != iCursorEnd) {
            editText.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd(editText.getText());
        editText.getText().insert(iCursor, text);
    }

    public void setReplay(boolean replay) {
        isReplay = replay;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Sends only when bookId is set, and clears the field only after handing the request to the
     * presenter; otherwise the text stays.
     */
    private void addTopic(String content){

        if (!TextUtils.isEmpty(bookId)) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", bookId);
            map.put("content",content);
            mPresenter.addTopic(map);
            editText.setText("");
        }
    }

    private void addReplyComment(String content){

        // A reply needs both tid and bookId; the map carries bid, tid and content.
        if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(bookId)) {
            Map<String, String> map = AbsHashParams.getMap();
            map.put("bid", bookId);
            map.put("tid", tid);
            map.put("content",content);
            mPresenter.addReplyComment(map);
            editText.setText("");
        }
    }
}
