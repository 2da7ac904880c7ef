/*
 * Shows one detail card per guide of the current team arrangement. onCreateView inflates the
 * container and fetches the team from the hosting TeamActivity. loadGuideItems then inflates a
 * card for each entry of AppConfig.teamArrange's guide list, fills its text views, starts an
 * avatar download and appends the card. The guide data comes only from that static field, not from
 * fragment arguments.
 */
package com.norlelor.zfdd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlelor.zfdd.activity.TeamActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.ReportHeader;
import com.norlelor.zfdd.inspection.model.ShippingOrder;
import com.norlelor.zfdd.service.ImageLoadTask;

import java.util.List;

public class GuideFragment extends Fragment implements View.OnClickListener
{
	private static int maxHeight = 0;
	private static int maxWidth = 0;
	private static GuideFragment instance;
	private LinearLayout guideContainer;
	private TextView codeView;
	private TextView endDateView;
	private ImageView guideImage;
	private TextView guideNameView;
	private TextView mobileView;
	private TextView sexView;
	private ShippingOrder teamRecord = null;

	/**
	 * Nothing in this class assigns instance, so every call returns a new fragment.
	 */
	public static GuideFragment getInstance()
	{
		return instance == null ? new GuideFragment() : instance;
	}

	/**
	 * AppConfig.teamArrange must already be set, or the first line throws; an empty guide list
	 * leaves the container empty. Each card is inflated with no parent, which is why layout params
	 * are built here and passed to addView.
	 */
	private void loadGuideItems()
	{
		List guides = AppConfig.teamArrange.getGuides();
		for (int i = 0; i < guides.size(); i++)
		{
			View view = LayoutInflater.from(getActivity()).inflate(com.norlelor.zfdd.activity.R.layout.guidedetails, null);
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, so each card gets a 15-pixel gap above it regardless of
			// screen density.
			layoutParams.setMargins(0, 15, 0, 0);

			guideImage = (ImageView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_image);
			// The empty-string test runs first, but "".equals(null) is false, so it is the null
			// check that stops a missing avatar from being requested. Only a non-empty avatar
			// name, appended to the CDN prefix, starts a download.
			if (!"".equals(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getAvatar()) && ((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getAvatar() != null)
				new ImageLoadTask(getActivity(), guideImage).execute(new String[] {
					(new StringBuilder()).append("http://guideapp-test.cdn.example/").append(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getAvatar()).toString()
				});
			// These fields are overwritten on each pass, so after the loop they point only at the
			// last card's views.
			guideNameView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_cguide);
			mobileView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_cguidemobile);
			codeView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_cguidecode);
			sexView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_cguidesex);
			endDateView = (TextView)view.findViewById(com.norlelor.zfdd.activity.R.id.zfdd_fragment_guide_dguideenddate);

			guideNameView.setText(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getName());
			mobileView.setText(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getMobile());
			codeView.setText(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getCode());
			sexView.setText(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getSex());
			endDateView.setText(((ReportHeader)AppConfig.teamArrange.getGuides().get(i)).getEndDate());

			guideContainer.addView(view, layoutParams);
		}

	}

	public void onClick(View view)
	{
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = layoutinflater.inflate(com.norlelor.zfdd.activity.R.layout.zfdd_fragment_guide, viewgroup, false);
		// The cast requires the host activity to be a TeamActivity; otherwise it throws
		// ClassCastException.
		teamRecord = ((TeamActivity)getActivity()).getTeam();
		guideContainer = (LinearLayout)view.findViewById(com.norlelor.zfdd.activity.R.id.guideContainer);
		loadGuideItems();
		return view;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
