/*
 * Helpers for the wallet tests. started drains every intent Robolectric recorded for the
 * application, and of picks the one aimed at a given activity class, failing the test with the
 * full list when none matches.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the wallet tests. */
final class Wallet {
    private Wallet() {
    }

    /** The activities the app asked for since the last call. */
    static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity removes what it returns, so a second call right after gives an
        // empty list.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    static Intent of(List<Intent> started, Class<?> cls) {
        for (Intent i : started) if (i.getComponent().getClassName().equals(cls.getName())) return i;
        assertTrue(cls.getSimpleName() + " started: " + started, false);
        // Never reached, because the assertion above always fails.
        return null;
    }
}
