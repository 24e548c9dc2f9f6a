/*
 * Collects a feedback message and an optional contact number, checks them locally, and hands the
 * parameters to FeedBackPresenter. Typing in the message box updates a remaining-characters label
 * counting down from 250. Tapping submit validates the text and the contact, adds a nickname read
 * through SharedPreferencesUtil, and calls mPresenter.feedBack. The presenter reports back through
 * showLoading, hideLoading and onSuccess; onSuccess shows a toast and closes the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.FeedBackContract;
import com.dorvezo.reader.ui.presenter.FeedBackPresenter;

import java.util.Map;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements
    FeedBackContract.View, View.OnClickListener{

  @BindView(R.id.editText)
  EditText editText;
  @BindView(R.id.count)
  TextView tvCount;
  @BindView(R.id.edit_mobile)
  EditText editMobile;
  @BindView(R.id.submit)
  TextView submit;

  /**
   * Both are compiled in configViews and read only in onClick.
   */
  private Pattern qqPattern;
  private Pattern mobilePattern;


  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Counts against the untrimmed text, so 240 characters shows 10. Past 250 the result is
      // negative and the label keeps its last value.
      int result  = 250 - s.length();
      if(result >= 0){
        tvCount.setText(String
            .format(mContext.getResources().getString(R.string.leave_count),String.valueOf(result)));
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_back);
  }

  @Override
  public void configViews() {
    initPresenter(new FeedBackPresenter(this));
    // Matches only an 11-digit number: one of the listed three-digit prefixes followed by exactly
    // eight digits.
    mobilePattern = Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$", Pattern.CASE_INSENSITIVE);
    // Used with matches() in onClick, so it accepts 5 to 16 digits with no leading zero.
    qqPattern = Pattern.compile("[1-9][0-9]{4,15}",Pattern.CASE_INSENSITIVE);
  }

  @Override
  public void initData() {
    // Starts the label at the full 250 before any typing.
    tvCount.setText(String.format(mContext.getResources().getString(R.string.leave_count), "250"));
  }

  @Override
  public void bindEvent() {
    submit.setOnClickListener(this);
    editText.addTextChangedListener(textWatcher);
  }

  @Override
  public void onSuccess(FeedBackEntity feedBackEntity) {
    ToastUtils.showLongToast("提交反馈成功");
    finish();
  }

  @Override
  public void hideLoading() {
    dismissDialog();
  }

  @Override
  public void showLoading() {
    showDialog();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
        case R.id.submit:
          Map<String, String> map = AbsHashParams.getMap();
          // Validation uses trimmed text. Empty input or anything under 10 characters stops here
          // with a toast, so 10 characters is the shortest accepted message.
          String ctb =  editText.getText().toString().trim();
          if (ctb.length() == 0) {
            ToastUtils.showLongToast("请输入反馈内容!");
            return;
          }else if(ctb.length() < 10) {
            ToastUtils.showLongToast("输入内容必须大于10个字!");
            return;
          }
          map.put("feedbackCont", ctb);
          String qq =  editMobile.getText().toString().trim();
          // The contact is optional. If given, it must match one of the two patterns or submission
          // stops, so only a valid value is sent as mob.
          if (qq.length() > 0) {
            if (!mobilePattern.matcher(qq).matches() && !qqPattern.matcher(qq).matches()){
              ToastUtils.showLongToast("输入内容必须是手机号或者QQ号!");
              return;
            }
            map.put("mob",qq);
          }
          // When the guide_activity flag is false, the nickname is sent as the placeholder --.
          // Otherwise the stored nickName value is used.
          if(!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")){
            map.put("nickname", "--");
          }else{
            map.put("nickname",
                SharedPreferencesUtil.getInstance().getString("nickName"));
          }
          mPresenter.feedBack(map);
        break;
    }
  }
}
