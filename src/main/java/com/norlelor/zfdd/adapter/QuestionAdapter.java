/*
 * Lists question strings with a check box each, using the QuestionHolder view-holder pattern.
 * setQuestions swaps the list, clears checkedStates and refreshes. getView only reads
 * checkedStates, so whatever writes the ticks does it from outside.
 */
package com.norlelor.zfdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlelor.zfdd.activity.R;

import java.util.HashMap;
import java.util.List;

/** Question rows with a check box; the row's tag is its QuestionHolder. checkedStates holds the ticks by position. */
public class QuestionAdapter extends BaseAdapter {
	/**
	 * Static, so every QuestionAdapter shares one map, keyed by row position, and a setQuestions
	 * call on any instance clears it for all of them.
	 */
	public static HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	private final Context context;
	private List questions;

	public QuestionAdapter(Context context) {
		this.context = context;
	}

	public void setQuestions(List questions) {
		this.questions = questions;
		checkedStates.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	public Object getItem(int position) {
		return questions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionHolder holder;
		// Views are looked up once per inflated row and cached in the tag; recycled rows reuse the
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
			holder = new QuestionHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_question_check);
			holder.text = (TextView) convertView.findViewById(R.id.item_question_text);
			convertView.setTag(holder);
		} else {
			holder = (QuestionHolder) convertView.getTag();
		}
		holder.text.setText((String) questions.get(position));
		// A missing entry gives null, which Boolean.TRUE.equals treats as unchecked; every row is
		// set either way, so recycled rows drop stale ticks.
		holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		return convertView;
	}
}
