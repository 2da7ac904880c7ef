/*
 * Lets the user enter a number and start a GuideLeaderService task with it. The trimmed input is
 * stored in AppConfig.searchNum before the task runs, and an empty entry only shows a toast. On
 * SDK levels below 15, a focus listener is added to bring up the soft keyboard.
 */
package com.norlelor.zfdd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.service.GuideLeaderService;

public class SearchFragment extends Fragment implements View.OnClickListener
{

	private static SearchFragment instance = null;
	private EditText numberInput;
	private Button selectButton;

	private void bindViews(View view)
	{
		numberInput = (EditText)view.findViewById(R.id.zfdd_fragment_search_num_leading);
		// Build.VERSION.SDK is a string, so it is parsed to an int before comparing; for example,
		// "14" gets the listener and "15" does not.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < 15)
			numberInput.setOnFocusChangeListener(new SoftInputFocusListener(this));
		selectButton = (Button)view.findViewById(R.id.zfdd_fragment_search_select_leading);
		selectButton.setOnClickListener(this);
	}

	private boolean isNotEmpty(String s)
	{
		// The input comes from toString and trim, so it is never null, and whitespace-only input
		// counts as empty.
		return s.length() > 0;
	}

	public static SearchFragment getInstance()
	{
		return instance == null ? new SearchFragment() : instance;
	}

	private void submitSearch()
	{
		String guideId = numberInput.getText().toString().trim();
		if (isNotEmpty(guideId))
		{
			AppConfig.searchNum = guideId;
			new GuideLeaderService(getActivity()).execute(new String[] {
				AppConfig.searchNum
			});
		} else
		{
			Toast.makeText(getActivity(), getString(R.string.zfdd_activity_select_checkFailure), Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick(View view)
	{
		// The view is compared by identity, so only the bound select button triggers a search.
		if (view == selectButton)
			submitSearch();
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = layoutinflater.inflate(R.layout.zfdd_fragment_guideleading_search, viewgroup, false);
		bindViews(view);
		return view;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
