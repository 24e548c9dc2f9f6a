package com.dorvezo.reader.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the login and account tests share: typing, dialogs, toasts, the stored login. */
abstract class AccountTest extends AppTest {

    /** Types into a field as the user would (the screen's text watchers run). */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The view of a page (fragment) of a screen. */
    static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Waits until the toast shown last reads text. */
    static boolean toastShows(String text) throws InterruptedException {
        return Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Waits until the screen closes. */
    static boolean closes(Activity a) throws InterruptedException {
        return Screens.idleUntil(a::isFinishing, 5000);
    }

    /** Presses the confirm button of the dialog on screen. */
    static void confirmDialog() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tvConfirm));
    }

    static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance();
    }
}
