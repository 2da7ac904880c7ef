/*
 * Watches FindPassword2Activity's code field. On any text change while the field is non-empty, it
 * sets nextButton's background colour and attaches the activity as its click listener.
 */
package com.norlelor.zfdd.activity.FindPassword;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final FindPassword2Activity activity;
    CodeTextWatcher(FindPassword2Activity activity) {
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

        // The activity's field length is read rather than s. Clearing the field again undoes
        // neither the colour nor the listener.
        if (activity.codeEdit.length() > 0) {

            activity.nextButton.setBackgroundColor(Color.parseColor("#167ACC"));
            activity.nextButton.setOnClickListener(activity);

        }

    }
}
