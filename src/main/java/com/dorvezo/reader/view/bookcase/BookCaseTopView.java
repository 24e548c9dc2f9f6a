/*
 * Bookshelf header view with a rotating carousel of recommended books and a sign-in panel showing
 * a day count and an action label. The constructor only stores the context; init must be called
 * with an inflated layout before anything else, because every other method uses the child views it
 * looks up. getSignData either asks a new SignPresenter for the sign list, whose result comes back
 * through signContract.showSignList, or writes default labels. Clicking the sign panel opens the
 * web sign-in page or the login screen, based on the same stored flag.
 */
package com.dorvezo.reader.view.bookcase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.BookShelfSignItemAdapter;
import com.dorvezo.reader.ui.contract.SignContract;
import com.dorvezo.reader.ui.presenter.SignPresenter;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookCaseTopView extends LinearLayout implements View.OnClickListener {

    RollPagerView rollPagerView;

    TextView signText;

    LinearLayout signLl;

    ImageView coinImage;

    TextView skipText;

    private final Context mContext;

    public BookCaseTopView(Context context) {
        super(context);
        mContext = context;
    }

    public void init(View view) {
        rollPagerView = view.findViewById(R.id.image_cycle_view);
        // The library receives 3000 as its animation duration and 10000 as its play delay.
        rollPagerView.setAnimationDurtion(3000);
        rollPagerView.setPlayDelay(10000);
        rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#FFB4BB"), Color.parseColor("#FFDFE2")));
        // The hint dots get a left padding of 30% of the screen width, truncated to an int; a 1080
        // px wide screen gives 324.
        int width = (int) (PhoneInfoUtils.getInstance().getScreenWidth() * 0.3f);
        rollPagerView.setHintPadding(width, 0, 0, 0);

        signText = view.findViewById(R.id.sign_text);
        signLl = view.findViewById(R.id.sign_ll);
        coinImage = view.findViewById(R.id.iv_coins);
        skipText = view.findViewById(R.id.text_skip);

        // The sign panel is the only view given this listener, so onClick handles only that id.
        signLl.setOnClickListener(this);
    }

    public void getSignData() {
        // The stored boolean is read fresh on each call and serves as the logged-in flag.
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
        if (isLogin) {
            // The presenter reports back to signContract, which updates signText and skipText.
            SignPresenter presenter = new SignPresenter(signContract);
            Map<String, String> params = AbsHashParams.getMap();
            params.put("page", "bookshelf");
            presenter.signList(params);
        } else {
            skipText.setText("签到");
            signText.setText("0 天");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_ll) {
            boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
            if (isLogin) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", false);
                intent.putExtra("url", "https://operate.example/app/signIn");
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    public void setRecommendBook(List<RecommendBook> recommendBooksList) {
        // A null or empty list returns early, so whatever adapter was set before stays in place.
        if (recommendBooksList == null || recommendBooksList.size() == 0) return;
        BookShelfSignItemAdapter signItemAdapter = new BookShelfSignItemAdapter(mContext, recommendBooksList,
                (book, item) -> {
                    Intent intent = new Intent(mContext, ReadActivity.class);
                    intent.putExtra("RecommendBooksBean", book);
                    // REORDER_TO_FRONT brings an existing ReadActivity to the front instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    mContext.startActivity(intent);
                });
        rollPagerView.setAdapter(signItemAdapter);
    }

    /**
     * Only showSignList does any work; the other callbacks are left empty.
     */
    private final SignContract.View signContract = new SignContract.View() {
        @Override
        public void showSignList(SignData signData) {
            if (signData != null) {
                String type = "领书券";
                if (signData.getPunch_card_list() != null) {
                    int noSignNum = 0;
                    // The loop counts earlier entries with status 0 and stops at today's entry. If
                    // today's status is non-zero, the label becomes "补签" when any earlier entry
                    // was 0, otherwise "已领取". For statuses 0, 1, then today 1, it gives "补签".
                    // Entries after today are never looked at. With no today entry, the default
                    // label stays.
                    for (int i = 0; i < signData.getPunch_card_list().size(); i++) {
                        SignInfo signInfo = signData.getPunch_card_list().get(i);
                        if (signInfo.getIs_today() == 1) {
                            if (signInfo.getStatus() != 0) {
                                type = noSignNum != 0 ? "补签" : "已领取";
                            }
                            break;
                        } else {
                            if (signInfo.getStatus() == 0) {
                                noSignNum++;
                            }
                        }
                    }
                }
                // The day count comes straight from signData and does not depend on the loop.
                signText.setText(String.format(Locale.CHINESE, "%d 天", signData.getDay_count()));
                skipText.setText(type);
            } else {
                skipText.setText("领书券");
                signText.setText("0 天");
            }
        }

        @Override
        public void showSign(SignInfo signInfo) {

        }

        @Override
        public void showResign(SignInfo signInfo) {

        }

        @Override
        public void showSignVideo(String url) {

        }

        @Override
        public void showUserInfo(UserInfo userInfo) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    };
}
