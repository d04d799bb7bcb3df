package com.bralanor.android.games.teenpatti.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that sets the DroidSansFallback font from TeenPattiActivity.fontCache as soon as it is
 * constructed.
 */
public class ToastCustTextView extends TextView {
    public ToastCustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        Typeface typeface = TeenPattiActivity.fontCache.getTypeface("DroidSansFallback.ttf");
        setTypeface(typeface);
    }
}
