/*
 * Tests, under Robolectric, how SignatureChecker.verifySignature reacts to the package's signing
 * data: a non-matching signature must schedule a main-looper task two to six seconds ahead, and a
 * package the manager cannot find must schedule none.
 */
package com.seltara.dsszg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void foreignSignatureQuitsTwoToSixSecondsLater() {
        // Gives this package's shadow package info a single signature that doesn't match, before
        // the check reads it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature("0a1b2c")};
        SignatureChecker.verifySignature(context);
        // The delay is the next main-looper task time minus the current uptime, in milliseconds; a
        // task at 103500 with the clock at 100000 gives 3500, which passes.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis();
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void unreadablePackageInfoPostsNothing() {
        // Removing the package makes the package lookup fail, and a zero next-task time means
        // nothing was posted.
        shadowOf(context.getPackageManager()).removePackage(context.getPackageName());
        SignatureChecker.verifySignature(context);
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }
}
