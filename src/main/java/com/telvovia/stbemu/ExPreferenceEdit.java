package com.telvovia.stbemu;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * A text preference that shows its value as its summary; the device ids on the profile screen.
 */
public class ExPreferenceEdit extends EditTextPreference {
    public ExPreferenceEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(String text) {
        // Every stored text, including the initial value, also becomes the summary; a null text
        // clears it.
        super.setText(text);
        setSummary(text);
    }
}
