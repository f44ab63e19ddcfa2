/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and
 * shows no ads: a load succeeds with placeholder texts, and every callback comes later on the main
 * looper, as the real SDK delivers them.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's icon or media would show, a plain grey area here; layouts inflate it. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }
}
