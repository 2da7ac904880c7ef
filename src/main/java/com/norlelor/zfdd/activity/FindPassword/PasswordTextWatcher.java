/*
 * Enables FindPassword3Activity's complete button once the password field has text, by colouring
 * it and making the activity its click listener.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final FindPassword3Activity activity;
    PasswordTextWatcher(FindPassword3Activity activity) {
        this.activity = activity;
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Nothing runs when the field becomes empty, so once enabled the button stays enabled. The
        // empty check in onClick covers that case.
        if (!activity.passwordEdit.equals("") && activity.passwordEdit != null
                && activity.passwordEdit.length() > 0) {

            activity.completeButton.setBackgroundColor(Color.parseColor("#167ACC"));
            activity.completeButton.setOnClickListener(activity);

        }

    }
}
