/*
 * Lets the user change their nickname and sends the new name to the server through the presenter's
 * editUserInfo. The current name arrives as the "user_name" extra and is shown only as the field's
 * hint, so the field starts empty. A text watcher shows the clear icon and enables save as the
 * user types. Save, or leaving with a long enough name, sends the trimmed text. The confirm dialog
 * for leaving only sends the request, and the screen stays open until onSuccess with tag 11
 * returns the trimmed text as "user_name" and finishes.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class NickNameActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /**
     * Latest name text, shared by the watcher, the click and key handlers and back(); back() reads
     * it, so callers must trim it into this field before calling back().
     */
    private String nickName;
    /**
     * Request parameters, replaced with a fresh AbsHashParams.getMap() before every editUserInfo
     * call.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
        showSoftKeyboard();
    }

    @Override
    public void initData() {
        // Set as a hint rather than text, so an untouched field is empty and the clear icon and
        // save rule only respond once typing starts.
        nickName = getIntent().getStringExtra("user_name");
        nicknameEt.setHint(nickName);
    }

    @Override
    public void bindEvent() {
        titleLayout.getLeftImageIv().setOnClickListener(this);
        nicknameEt.addTextChangedListener(textWatcher);
        clearIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // nickName follows the field on every edit; the back paths set it again, trimmed, before
            // back() sends it.
            nickName = nicknameEt.getText().toString();
            if (nickName.length() > 0) {
                clearIv.setVisibility(View.VISIBLE);
            } else {
                clearIv.setVisibility(View.GONE);
            }
            // Counts raw characters, spaces included, so "  ab" enables save; the save handler
            // checks length again after trimming.
            saveTv.setEnabled(nickName.length() >= 3);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_image_iv:
                nickName = nicknameEt.getText().toString().trim();
                // With 3 or more characters typed, not counting surrounding spaces, leaving first
                // asks whether to save the trimmed name. Shorter input closes at once.
                if (nickName.length() >= 3) {
                    back();
                } else {
                    finish();
                }
                break;
            case R.id.clear_iv:
                // Setting empty text fires afterTextChanged, which resets nickName to "" and
                // disables save.
                nicknameEt.setText("");
                clearIv.setVisibility(View.GONE);
                break;
            case R.id.save_tv:
                nickName = nicknameEt.getText().toString().trim();
                // Example: "  ab " is enabled by its 5 raw characters, but it trims to "ab"
                // (length 2), so the click sends nothing.
                if (nickName.length() < 3) {
                    break;
                }
                map = AbsHashParams.getMap();
                map.put("nickName", nickName);
                // The reply comes back through onSuccess, and only tag 11 closes the screen.
                mPresenter.editUserInfo(map);
                break;
            default:
                break;
        }
    }

    /**
     * Cancel closes without saving. Confirm sends the already trimmed nickName but leaves the
     * screen open, so a failed request keeps the user here with save disabled by onFailStatus.
     */
    private void back() {
        DialogManager.getInstance().initDialog(this, R.string.text_save_nickname, R.string.text_save, R.string.cancel, new OnDialogButtonClickListener() {
            @Override
            public void onDialogCancelClick() {
                finish();
            }

            @Override
            public void onDialogConfirmClick() {
                map = AbsHashParams.getMap();
                map.put("nickName", nickName);
                mPresenter.editUserInfo(map);
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nickName = nicknameEt.getText().toString().trim();
            // Returning false for 3 or more trimmed characters keeps the key from reaching super,
            // so the screen stays while the dialog is up. Shorter input finishes and then still
            // passes the key to super.
            if (nickName.length() >= 3) {
                back();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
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
    public <T> void onSuccess(T resultValue, int tag) {
        switch (tag) {
            case 11:
                ToastUtils.showToast(R.string.text_nickname_change_success);
                Intent intent = new Intent();
                // Reads the field again instead of nickName, giving the caller the trimmed text
                // that is on screen at success time.
                intent.putExtra("user_name", nicknameEt.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailStatus(int statusCode, int tag) {
        // Save stays disabled until the next edit leaves 3 or more raw characters, when the
        // watcher enables it again.
        saveTv.setEnabled(false);
    }
}
