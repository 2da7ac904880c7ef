/*
 * Displays a BookingForm that start() passes as the serializable extra "guideLeader". onCreate
 * reads the form, and loadData splits its non-null fields into three lists of label-to-value maps
 * for base, guide and leader details. initViews wraps each list in an InfoListAdapter and sets up
 * the title bar. Each adapter is then attached, and every ListView is sized to the full height of
 * its rows.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlelor.zfdd.adapter.InfoListAdapter;
import com.norlelor.zfdd.inspection.model.BookingForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideLeaderActivity extends Activity {
	private ListView baseListView;
	private ListView guideListView;
	private ListView leaderListView;
	private TextView titleView;
	private LinearLayout backLayout;
	private LinearLayout titleRightLayout;

	private InfoListAdapter baseAdapter;
	private InfoListAdapter guideAdapter;
	private InfoListAdapter leaderAdapter;

	/**
	 * Each element is a one-entry map from a Chinese label to its value; loadData creates and
	 * fills all three lists.
	 */
	public List baseInfos;
	public List guideInfos;
	public List leaderInfos;

	private Handler handler = new GuideLeaderHandler(this);

	private void initViews() {
		// The lists must already exist when these adapters are built, which is why onCreate runs
		// loadData first; before that the fields are null.
		baseAdapter = new InfoListAdapter(GuideLeaderActivity.this, baseInfos);
		guideAdapter = new InfoListAdapter(GuideLeaderActivity.this, guideInfos);
		leaderAdapter = new InfoListAdapter(GuideLeaderActivity.this,
				leaderInfos);

		baseListView = (ListView) findViewById(R.id.baseList);
		guideListView = (ListView) findViewById(R.id.guideList);
		leaderListView = (ListView) findViewById(R.id.leaderList);

		titleView = (TextView) findViewById(R.id.zfdd_widget_title_title);
		titleView.setText("导游领队");

		backLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
		backLayout.setOnClickListener(new GuideLeaderCloseListener(this));

		titleRightLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_rightLayout);
		// INVISIBLE rather than GONE hides the right-hand slot but keeps its space in the title
		// bar.
		titleRightLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * The form travels as a Serializable extra under "guideLeader", the key onCreate reads back
	 * and casts to BookingForm.
	 */
	public static void start(Context context, Serializable guideLeader) {
		Intent intent = new Intent();
		intent.putExtra("guideLeader", guideLeader);
		intent.setClass(context, GuideLeaderActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 按所有子项的高度设置ListView的高度
	 */
	public static void setListViewHeight(ListView listView,
			Adapter adapter) {
		// Heights come from the adapter already attached to the ListView, so this must be called
		// after setAdapter; with none attached the layout is left unchanged.
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Each row is built fresh without a recycled view, and measure(0, 0) passes
			// MeasureSpec.UNSPECIFIED for both axes, so getMeasuredHeight gives the row's natural
			// height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		// These params are cast to MarginLayoutParams below to set 10 px margins on every side, so
		// the list's parent must supply that type.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, 3 rows of 40 px with 2 px
		// dividers give 120 + 2 * 2 = 124 px. With no rows the result is 0.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		// Setting the params back requests a new layout with the fixed height, so every row is
		// laid out at once instead of scrolling inside the list.
		listView.setLayoutParams(params);
	}

	/**
	 * Read from the intent in onCreate; loadData calls its getters without a null check, so the
	 * extra must be present.
	 */
	BookingForm guideLeader;

	/**
	 * Each non-null field becomes its own single-entry map, and null fields are skipped while
	 * empty strings are kept. For example, a form with only a user name and a guide type yields
	 * one row in baseInfos, one in guideInfos and an empty leaderInfos.
	 */
	final void loadData() {

		// Identity and travel-document rows go to baseInfos, guide rows to guideInfos and leader
		// rows to leaderInfos. Rows keep the order below.
		baseInfos = new ArrayList<Map<String, String>>();
		guideInfos = new ArrayList<Map<String, String>>();
		leaderInfos = new ArrayList<Map<String, String>>();
		String name = guideLeader.getUserName();
		if (name != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("用户名", name);
			baseInfos.add(map);
		}
		String gender = guideLeader.getGender();
		if (gender != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("性别", gender);
			baseInfos.add(map);
		}
		String idC = guideLeader.getIdCard();
		if (idC != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("身份证", idC);
			baseInfos.add(map);
		}
		String company = guideLeader.getCompany();
		if (company != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("归属公司", company);
			baseInfos.add(map);
		}
		String passNo = guideLeader.getPassportNo();
		if (passNo != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("护照号", passNo);
			baseInfos.add(map);
		}
		String ppSignPlace = guideLeader.getPassportSignPlace();
		if (ppSignPlace != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("护照签发地", ppSignPlace);
			baseInfos.add(map);
		}

		String ppSignDate = guideLeader.getPassportSignDate();
		if (ppSignDate != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("护照发证日期", ppSignDate);
			baseInfos.add(map);
		}
		String gaPassNo = guideLeader.getHkMacaoPassNo();
		if (gaPassNo != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("港澳通行证", gaPassNo);
			baseInfos.add(map);
		}
		String gaSignPlace = guideLeader.getHkMacaoSignPlace();
		if (gaSignPlace != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("港澳通行证签发地", gaSignPlace);
			baseInfos.add(map);
		}
		String gaSignDate = guideLeader.getHkMacaoSignDate();
		if (gaSignDate != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("港澳通行证发证日期", gaSignDate);
			baseInfos.add(map);
		}
		String twPassNo = guideLeader.getTaiwanPassNo();
		if (twPassNo != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("赴台通行证号", twPassNo);
			baseInfos.add(map);
		}
		String twSignPlace = guideLeader.getTaiwanSignPlace();
		if (twSignPlace != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("赴台通行证签发地", twSignPlace);
			baseInfos.add(map);
		}

		String twSignDate = guideLeader.getTaiwanSignDate();
		if (twSignDate != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("赴台通行证发证日期", twSignDate);
			baseInfos.add(map);
		}

		// 导游
		String guideType = guideLeader.getGuideType();
		if (guideType != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("导游类型", guideType);
			guideInfos.add(map);
		}

		String guideLevel = guideLeader.getGuideLevel();
		if (guideLevel != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("导游级别", guideLevel);
			guideInfos.add(map);
		}

		String gidCode = guideLeader.getGuideCode();
		if (gidCode != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("导游证件号码", gidCode);
			guideInfos.add(map);
		}
		// 领队
		String leaderId = guideLeader.getLeaderCardNo();
		if (leaderId != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("领队证件号", leaderId);
			leaderInfos.add(map);
		}

		String leaderIdValid = guideLeader.getLeaderCardValidity();
		if (leaderIdValid != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("领队证有效期", leaderIdValid);
			leaderInfos.add(map);
		}
		String twLeader = guideLeader.getTaiwanLeaderCardNo();
		if (twLeader != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("台湾领队证号", twLeader);
			leaderInfos.add(map);
		}

		String twLeaderValid = guideLeader.getTaiwanLeaderCardValidity();
		if (twLeaderValid != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("台湾领队证有效期", twLeaderValid);
			leaderInfos.add(map);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdd_activity_dyld);
		guideLeader = (BookingForm) getIntent().getSerializableExtra(
				"guideLeader");

		// loadData must come before initViews because the adapters are built from the lists it
		// creates.
		loadData();

		initViews();

		baseListView.setAdapter(baseAdapter);
		guideListView.setAdapter(guideAdapter);
		leaderListView.setAdapter(leaderAdapter);

		// Sizing runs after setAdapter because setListViewHeight measures the adapter already
		// attached to each list.
		setListViewHeight(baseListView, baseAdapter);
		setListViewHeight(guideListView, guideAdapter);
		setListViewHeight(leaderListView, leaderAdapter);
	}
}
