/*
 * Lets the user choose a male or female reading preference, starting from the "preference" intent
 * extra. Tapping a row switches the check icons and the preference field. The OK text is the only
 * place the value is saved: it stores it in shared preferences, closes the screen and posts a
 * "refresh_main_data" event.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;

import org.greenrobot.eventbus.EventBus;

public class SetLikeActivity extends BaseActivity {

    @BindView(R.id.rl_girl_sel)
    RelativeLayout rlFemaleRelative;
    @BindView(R.id.rl_boy_sel)
    RelativeLayout rlMaleRelative;
    @BindView(R.id.iv_girl_sel)
    ImageView ivFemaleSel;//gender_female
    @BindView(R.id.iv_boy_sel)
    ImageView ivMaleSel;//gender_male
    @BindView(R.id.tv_direct)
    TextView tvOk;
    private String preference = "female";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_like);
    }

    @Override
    public void initData() {
        // A missing extra replaces the "female" default with null, so OK refuses to save until a
        // row is tapped.
        preference = getIntent().getStringExtra("preference");
        if (preference != null) {
            // Blank input hides both check marks and "male" shows only the male mark. Any other
            // value is turned into "female" without changing the icons.
            if (preference.trim().length() == 0) {
                ivMaleSel.setVisibility(View.GONE);
                ivFemaleSel.setVisibility(View.GONE);
            } else if (preference.equals("male")) {
                ivMaleSel.setVisibility(View.VISIBLE);
                ivFemaleSel.setVisibility(View.GONE);
            } else {
                preference = "female";

            }
        }
    }

    @Override
    public void configViews() {

    }

    @Override
    public void bindEvent() {
        rlFemaleRelative.setOnClickListener(view -> {
            ivMaleSel.setVisibility(View.GONE);
            ivFemaleSel.setVisibility(View.VISIBLE);
            preference = "female";
        });

        rlMaleRelative.setOnClickListener(view -> {
            ivMaleSel.setVisibility(View.VISIBLE);
            ivFemaleSel.setVisibility(View.GONE);
            preference = "male";
        });

        tvOk.setOnClickListener(view -> {
            // Null or blank means nothing has been chosen yet, so a long toast is shown and
            // nothing is saved.
            if (preference == null || preference.trim().length() == 0) {
                ToastUtils.showLongToast("请选择阅读偏好!");
                return;
            }
            SharedPreferencesUtil.getInstance()
                    .putString("preference", preference);
            finish();
            // This is posted after finish() is requested. finish only schedules teardown, so the
            // event still goes out and subscribers can reload with the new preference.
            EventBus.getDefault().post(new MessageEvent("refresh_main_data"));
        });
    }

}
