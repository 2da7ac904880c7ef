/*
 * Collects two list filters, a date window and a judgment result, from two rows of three segmented
 * buttons. Each tap writes its choice straight into AppConfig and repaints its row so only the
 * tapped button shows its "over" drawable. OK clears AppConfig.firstLaunch, broadcasts the action
 * "shaixuan" and dismisses the dialog. Cancel only dismisses, so values written by earlier taps
 * stay in AppConfig. onCreate inflates the layout before initViews looks up the buttons.
 */
package com.norlelor.zfdd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.filter.TeamDatabase;

import java.util.HashMap;

public class FilterConditionDialog extends Dialog
    implements android.view.View.OnClickListener
{

    HashMap conditionMap;
    private Context context;
    private Button allButton;
    private Button cancelButton;
    private Button errorButton;
    private Button monthButton;
    private Button okButton;
    private Button passButton;
    /**
     * Day count used to build the date range; it stays -1 until a date button is tapped and is
     * only read right after being set.
     */
    private int selectedDays;
    /**
     * Mirrors AppConfig.judgmentFilter; it starts at -1, the same value the all button stores.
     */
    private int selectedResult;
    private Button todayButton;
    private Button weekButton;

    public FilterConditionDialog(Context context)
    {
        super(context, R.style.dialog);
        selectedDays = -1;
        selectedResult = -1;
        this.context = context;
    }

    private void initViews()
    {
        todayButton = (Button)findViewById(R.id.zfdd_dialog_condition_today);
        todayButton.setOnClickListener(this);
        weekButton = (Button)findViewById(R.id.zfdd_dialog_condition_week);
        weekButton.setOnClickListener(this);
        monthButton = (Button)findViewById(R.id.zfdd_dialog_condition_month);
        monthButton.setOnClickListener(this);
        allButton = (Button)findViewById(R.id.zfdd_dialog_condition_all);
        allButton.setOnClickListener(this);
        passButton = (Button)findViewById(R.id.zfdd_dialog_condition_pass);
        passButton.setOnClickListener(this);
        errorButton = (Button)findViewById(R.id.zfdd_dialog_condition_error);
        errorButton.setOnClickListener(this);
        okButton = (Button)findViewById(R.id.zfdd_dialog_condition_ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button)findViewById(R.id.zfdd_dialog_condition_cancel);
        cancelButton.setOnClickListener(this);
    }

    public void onClick(View view)
    {
        conditionMap = new HashMap();

        switch(view.getId())
        {
                // Each date case repaints the left, middle and right buttons and builds the range
                // from getDateDaysAgo(selectedDays) to getDateDaysAgo(0). For example, week gives
                // [getDateDaysAgo(7), getDateDaysAgo(0)], and today passes 1, so its window
                // reaches back one day rather than starting at 0.
                case R.id.zfdd_dialog_condition_today:
                    todayButton.setBackgroundResource(R.drawable.dialog_left_over);
                    weekButton.setBackgroundResource(R.drawable.dialog_middle_normal);
                    monthButton.setBackgroundResource(R.drawable.dialog_right_normal);
                    selectedDays = 1;
                    AppConfig.dateRange = (new String[] {
                        TeamDatabase.getDateDaysAgo(selectedDays), TeamDatabase.getDateDaysAgo(0)
                    });
                    break;

                case R.id.zfdd_dialog_condition_week:
                    todayButton.setBackgroundResource(R.drawable.dialog_left_normal);
                    weekButton.setBackgroundResource(R.drawable.dialog_middle_over);
                    monthButton.setBackgroundResource(R.drawable.dialog_right_normal);
                    selectedDays = 7;
                    AppConfig.dateRange = (new String[] {
                        TeamDatabase.getDateDaysAgo(selectedDays), TeamDatabase.getDateDaysAgo(0)
                    });
                    break;

                // Month is a fixed 30-day span counted back from today, not a calendar month.
                case R.id.zfdd_dialog_condition_month:
                    todayButton.setBackgroundResource(R.drawable.dialog_left_normal);
                    weekButton.setBackgroundResource(R.drawable.dialog_middle_normal);
                    monthButton.setBackgroundResource(R.drawable.dialog_right_over);
                    selectedDays = 30;
                    AppConfig.dateRange = (new String[] {
                        TeamDatabase.getDateDaysAgo(selectedDays), TeamDatabase.getDateDaysAgo(0)
                    });
                    break;

                // The result row is separate from the date row: repainting here leaves the date
                // buttons as they were, so one choice from each row can be highlighted at the same
                // time.
                case R.id.zfdd_dialog_condition_all:
                    allButton.setBackgroundResource(R.drawable.dialog_left_over);
                    passButton.setBackgroundResource(R.drawable.dialog_middle_normal);
                    errorButton.setBackgroundResource(R.drawable.dialog_right_normal);
                    // AppConfig.judgmentFilter takes -1 for all, 0 for pass and 1 for error.
                    selectedResult = -1;
                    AppConfig.judgmentFilter = selectedResult;
                    break;
                case R.id.zfdd_dialog_condition_pass:
                    allButton.setBackgroundResource(R.drawable.dialog_left_normal);
                    passButton.setBackgroundResource(R.drawable.dialog_middle_over);
                    errorButton.setBackgroundResource(R.drawable.dialog_right_normal);
                    selectedResult = 0;
                    AppConfig.judgmentFilter = selectedResult;
                    break;
                case R.id.zfdd_dialog_condition_error:
                    allButton.setBackgroundResource(R.drawable.dialog_left_normal);
                    passButton.setBackgroundResource(R.drawable.dialog_middle_normal);
                    errorButton.setBackgroundResource(R.drawable.dialog_right_over);
                    selectedResult = 1;
                    AppConfig.judgmentFilter = selectedResult;
                    break;
                // The broadcast carries no extras, so a receiver has to read the filters from
                // AppConfig.dateRange and AppConfig.judgmentFilter. If no date button was tapped
                // while the dialog was open, dateRange keeps whatever it held before.
                case R.id.zfdd_dialog_condition_ok:
                    AppConfig.firstLaunch = false;
                    Intent intent = new Intent();
                    intent.setAction("shaixuan");
                    context.sendBroadcast(intent);
                    dismiss();
                    break;
                case R.id.zfdd_dialog_condition_cancel:
                    dismiss();
                    break;
                default:
                    break;
        }
    }

    /**
     * setContentView must come before initViews so findViewById can resolve the eight buttons.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.zfdd_dialog_condition);
        initViews();
    }


}
