package com.dorvezo.reader.books;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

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
