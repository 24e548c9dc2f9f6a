package com.dorvezo.reader.books;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.Screens;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the book screens' tests share: typing, tapping a row by its text, dialogs and toasts. */
abstract class BooksTest extends AppTest {

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the row (the nearest clickable view around the text), as a finger on the text would. */
    static void tap(View root, String text) throws InterruptedException {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + Screens.visibleTexts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of the dialog page (DialogFragment) on the screen. */
    static View dialogOf(FragmentActivity a, Class<? extends DialogFragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no dialog " + cls.getSimpleName());
    }

    /** The window of the plain dialog shown last. */
    static View lastDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    static boolean toastShows(String text) throws InterruptedException {
        return Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
