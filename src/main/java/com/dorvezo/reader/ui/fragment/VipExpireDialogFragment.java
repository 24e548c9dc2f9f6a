/*
 * Shows a centred VIP-expiry dialog whose message includes a day value from its arguments, with a
 * close button and a button that opens VIP recharge. newInstance stores the value, and initData
 * formats it into the message. The page-start tracking in configViews is paired with page-end
 * tracking in onDismiss. onDismiss also clears a stored flag whenever the dialog goes away.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseDialogFragment;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.utils.TCAgentUtils;

/**
 * 会员到期提示
 */
public class VipExpireDialogFragment extends BaseDialogFragment {

    @BindView(R.id.expireDate)
    TextView expireDate;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.openVip)
    TextView openVip;
    private String day;

    /**
     * Use this factory so initData finds the "day" argument; the value is passed through as text,
     * not parsed.
     */
    public static VipExpireDialogFragment newInstance(String day) {
        VipExpireDialogFragment vipUnableDialogFragment = new VipExpireDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("day", day);
        vipUnableDialogFragment.setArguments(bundle);
        return vipUnableDialogFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_vip_expire;
    }

    @Override
    public void configViews() {
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        TCAgentUtils.onPageStart(mContext,"VIP到期提示");
    }

    @Override
    public void unBindEvent() {

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to "0" when the key is absent. With no arguments bundle at all, the
            // message keeps the layout's text.
            day = arguments.getString("day", "0");
            expireDate.setText(String.format(mContext.getResources().getString(R.string.text_vip_expire), day));
        }
    }

    @Override
    public void bindEvent() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgentUtils.onEvent(mContext,"VIP到期提示","立即开通VIP");
                Intent intent = new Intent(activity, VIPRechargeActivity.class);
                // Starts recharge and then dismisses at once, so onDismiss runs right after the
                // activity launches.
                startActivityForResult(intent, 48);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, from either button or any other close, and sets
        // "Show_Vip_Expire_Dialog" to false.
        SharedPreferencesUtil.getInstance().putBoolean("Show_Vip_Expire_Dialog", false);
        TCAgentUtils.onPageEnd(mContext,"VIP到期提示");
    }

}
