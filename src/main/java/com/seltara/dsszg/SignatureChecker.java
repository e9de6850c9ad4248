/*
 * Compares the hash code of the app's first signing signature with a fixed value and, on a
 * mismatch, posts a task to the main thread that ends the process after a short delay.
 */
package com.seltara.dsszg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Signature verification utility class.
 * verifies Application Signature
 */
public class SignatureChecker {

    public static void verifySignature(Context activity){
        Signature[] signatures=null;
        try {
            // Any lookup failure is swallowed and leaves signatures null, which skips the check
            // entirely.
            signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception ex) { }

        if(signatures != null) {
            if(signatures[0] != null){
                String text = signatures[0].toCharsString();
                if (text != null) {
                    // Only the 32-bit String hash of the signature's character form is compared,
                    // not the full signature.
                    if (text.hashCode() != Integer.valueOf("1064545897").intValue()) {
                        // Unexpected signature: quit after a random delay of 2 to 6 seconds
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        // For example, nextInt returning 3 gives count 5, so the exit runs after
                        // 5000 ms.
                        int count = (new Random()).nextInt(5) + 2;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, count * 1000);
                    }
                }
            }
        }
    }
}
