/*
 * Offers one static helper that hands a plain-text string to whichever app the user picks from the
 * system share chooser.
 */
package com.cyroro.footballlive.util;

import android.content.Context;
import android.content.Intent;

import com.cyroro.footballlive.R;

public class ShareUtils {
    /**
     * Sends the text as plain text through the system chooser.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser title is the share string resource, and the context must be able to start an
        // activity.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
