/*
 * Row view cache that QuestionAdapter stores as each question row's tag.
 */
package com.norlelor.zfdd.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class QuestionHolder {
    public CheckBox checkBox;
    TextView text;
}
