/*
 * Watches FindPasswordActivity's phone field. On any text change while the field is non-empty, it
 * sets nextButton's background colour and attaches the activity as its click listener.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final FindPasswordActivity activity;
    PhoneTextWatcher(FindPasswordActivity activity) {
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

        // The activity's field length is read rather than s. Emptying the field later leaves the
        // button coloured and still clickable.
        if (activity.phoneEdit.length() > 0) {

            activity.nextButton.setBackgroundColor(Color.parseColor("#167ACC"));
            activity.nextButton.setOnClickListener(activity);

        }

    }
}
