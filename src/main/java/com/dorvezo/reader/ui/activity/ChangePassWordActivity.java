/*
 * Lets the user set a new password and sends it through UserInfoPresenter.changePassword. initData
 * reads a stored "phone" value: with none, the old-password row and the forgot-old-password link
 * are shown and the old password is sent as "pwd"; with one, both are hidden and only the new
 * password and its repeat are sent. One TextWatcher on all three inputs enables the confirm button
 * once the lengths reach their minimums. The forgot link opens BindPhoneActivity for result 25,
 * after which initData runs again so the form can switch layouts.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;

import java.util.Map;

public class ChangePassWordActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View, View.OnClickListener {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 25 is the request code used when the forgot-password dialog opens BindPhoneActivity;
        // re-reading the phone then hides the old-password row if a number was bound.
        if (requestCode == 25 && resultCode == RESULT_OK)
            initData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.old_password_ll)
    LinearLayout oldPasswordLl;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.check_password_et)
    EditText checkPasswordEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.forget_old_password_tv)
    TextView forgetOldPasswordTv;
    private String oldPassword;
    private String newPassword;
    private String checkPassword;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void configViews() {
        initPresenter(new UserInfoPresenter(this));
    }

    @Override
    public void initData() {
        // The stored phone decides which fields are shown and sent; TextUtils.isEmpty treats null
        // and "" alike as no phone.
        phoneNumber = SharedPreferencesUtil.getInstance().getString("phone");
        if (TextUtils.isEmpty(phoneNumber)) {
            oldPasswordLl.setVisibility(View.VISIBLE);
            forgetOldPasswordTv.setVisibility(View.VISIBLE);
        } else {
            oldPasswordLl.setVisibility(View.GONE);
            forgetOldPasswordTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        confirmTv.setOnClickListener(this);
        forgetOldPasswordTv.setOnClickListener(this);
        oldPasswordEt.addTextChangedListener(textWatcher);
        newPasswordEt.addTextChangedListener(textWatcher);
        checkPasswordEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                oldPassword = oldPasswordEt.getText().toString();
                newPassword = newPasswordEt.getText().toString();
                checkPassword = checkPasswordEt.getText().toString();
                // The password fields are added to the map from AbsHashParams.getMap and the whole
                // map goes to the presenter.
                Map<String, String> map = AbsHashParams.getMap();
                // The old password is sent only in the no-phone case, the same case in which
                // initData shows its input.
                if (TextUtils.isEmpty(phoneNumber))
                    map.put("pwd", oldPassword);
                map.put("n_pwd", newPassword);
                map.put("n_pwd_r", checkPassword);
                mPresenter.changePassword(map);
                break;
            case R.id.forget_old_password_tv:
                DialogManager.getInstance().initDialog(this, getString(R.string.text_please_bind_phone), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        // Launched for result with 25 so onActivityResult can re-run initData when
                        // binding returns RESULT_OK.
                        baseStartActivityForResult(BindPhoneActivity.class, 25);
                    }

                    @Override
                    public void onDialogCancelClick() {
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public <T> void onSuccess(T result, int requestCode) {
        // 修改成功
        if (requestCode == 7) {
            // Only request code 7 is handled; RESULT_OK is set before finish so the launching
            // screen receives it.
            ToastUtils.showToast(R.string.text_find_password_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailStatus(int requestCode, int errorCode) {

    }

    /**
     * Shared by all three inputs, so each edit re-reads every field and recomputes the button
     * state from all of them, not just the edited one.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            oldPassword = oldPasswordEt.getText().toString();
            newPassword = newPasswordEt.getText().toString();
            checkPassword = checkPasswordEt.getText().toString();
            // With no phone, the old password needs at least 5 characters and both new fields at
            // least 6: an old "abcd" (4) keeps the button disabled even with two 6-character
            // entries. With a phone, only the two new fields count.
            if (TextUtils.isEmpty(phoneNumber))
                confirmTv.setEnabled(oldPassword.length() < 5 || newPassword.length() < 6 || checkPassword.length() < 6 ? false : true);
            else
                confirmTv.setEnabled(newPassword.length() < 6 || checkPassword.length() < 6 ? false : true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
