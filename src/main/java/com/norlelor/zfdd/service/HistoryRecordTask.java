/*
 * Fetches the current user's law-enforcement history in the background and turns the JSON reply
 * into a list of BookingForm records on the UI thread. The constructor shows a progress dialog at
 * once. doInBackground posts the first map as form fields. onPostExecute dismisses the dialog,
 * reads the top-level "result" field and branches on "success", "failure" or an unreadable reply.
 * On success the list is stored in AppConfig.historyRecords and MainActivity.historyList before
 * the handler gets message 0. The handler always gets message 1 once the reply has been handled,
 * whatever the outcome.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.ReportHeader;
import com.norlelor.zfdd.inspection.model.BookingForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询历史记录
 */
public class HistoryRecordTask extends AsyncTask<HashMap, Integer, String> {

	private boolean loaded = false;
	private Activity activity = null;
	private Handler handler = null;
	private ProgressDialog progressDialog = null;
	private String lastResponse = null;
	
	/**
	 * Creates and shows the dialog, so it must run on the UI thread. The dialog is dismissed only
	 * in showResult, so it stays up until the task completes.
	 */
	public HistoryRecordTask(Activity activity, Handler handler){
		this.activity = activity;
		this.handler = handler;
		
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.dialog_msg));
		progressDialog.show();
	}
	
	/**
	 * Uses the user id as the last path segment, and returns null when AppConfig.currentUser is
	 * not set.
	 */
	private String buildUrl(){
		return AppConfig.currentUser != null? 
				"https://api.example/ntsms-route-api/inspect/getLawEnforcementHistoryList/" + 
				AppConfig.currentUser.getUserId(): null;
	}
	
	
	/**
	 * An AppException from HttpUtil leaves result null, which showResult reports as a connection
	 * failure. The log trims the URL after its last '/', so ".../getLawEnforcementHistoryList/42"
	 * prints as ".../getLawEnforcementHistoryList/" and the user id is left out.
	 */
	private String sendRequest(HashMap map){
		
		String url = "";
		String result = null;
		try {
			url = buildUrl();
			System.out.println("RecordService----------------------查询地址：" + url.substring(0, url.lastIndexOf('/') + 1));
			result = HttpUtil.postForm(url, toNameValuePairs(map));
			Log.i("3333","getRecordTeam: " + result);

		} catch (AppException e) {

			e.printStackTrace();
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Returns the top-level "result" string. A non-JSON reply or a missing key throws
	 * JSONException, which showResult turns into a null action result.
	 */
	private String parseResult(String result) throws JSONException{
		
		System.out.println("RecordService----------------------result：" + result);
		result = new JSONObject(result).getString("result");
		System.out.println("RecordService----------------------result：" + result);
		return result;
	}
	
	
	
	/**
	 * Turns each map entry into a form field, in the map's iteration order. Keys and values are
	 * cast to String, so a non-String entry throws ClassCastException. An empty map yields an
	 * empty list.
	 */
	private List toNameValuePairs(HashMap map){
		
		List nameValuePairs = new ArrayList();
		Entry nameValue = null;
		Iterator it = map.entrySet().iterator();
		while(it.hasNext()){
			nameValue = (Entry) it.next();
			nameValuePairs.add(new BasicNameValuePair((String)nameValue.getKey(), 
					(String)nameValue.getValue()));
		}
		
		return nameValuePairs;
		
	}
	
	
	
	
	/**
	 * Returns the server's "info" message, or null when the reply cannot be parsed or lacks the
	 * key.
	 */
	private String parseInfo(String result){
		
		System.out.println("RecordService----------------------查询地址：" + result);
		String info = null;
		
		
		try {
			info = new JSONObject(result).getString("info");
			System.out.println("RecordService----------------------info：" + info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
		
	}


	/**
	 * Walks the "data" array and copies each record's flat fields into a BookingForm. Its "guides"
	 * objects become nested ReportHeader items and its "picatts" strings become the picture list.
	 */
	private ArrayList<BookingForm> parseRecords(String result){
		BookingForm bookingForm = null;
		Log.i("wwwwwwwww-----w", result);
		ArrayList<BookingForm> historyDatalist = null;

		try {
			// Created before any parsing, so a JSONException (for example a missing key) still
			// returns the records collected so far rather than null.
			historyDatalist = new ArrayList<BookingForm>();
			
			JSONObject dataObj = new JSONObject(result);
			JSONArray bookingArray = dataObj.getJSONArray("data");
			
			JSONObject bookingObj = null;
			JSONArray setsArray = null;
			JSONObject subsetObj = null;
			ArrayList<ReportHeader> guides = null;
			ReportHeader item = null;
			ArrayList<String> picattachs = null;
			for (int i = 0 ; i < bookingArray.length(); ++i){

				bookingObj = bookingArray.getJSONObject(i);
				if (bookingObj == null) {
					// the last parsed record (or null) is still added
					historyDatalist.add(bookingForm);
					continue;
				}
				
				bookingForm = new BookingForm();
				
				bookingForm.setUuid(bookingObj.getString("uuid"));
				bookingForm.setUsername(bookingObj.getString("username"));
				bookingForm.setLatitude(bookingObj.getString("nlatitude"));
				bookingForm.setLongitude(bookingObj.getString("nlongitude"));
				bookingForm.setPlace(bookingObj.getString("cplace"));
				bookingForm.setRouteCode(bookingObj.getString("croutecode"));
				bookingForm.setTeamCode(bookingObj.getString("cteamcode"));
				bookingForm.setJudgment(bookingObj.getString("cjudgment"));
				bookingForm.setComment(bookingObj.getString("ccomment"));
				bookingForm.setTourName(bookingObj.getString("clinename"));
				bookingForm.setCreateDate(bookingObj.getString("dcreate"));
				bookingForm.setCheckDate(bookingObj.getString("dlawcheck"));
				bookingForm.setSupplier(bookingObj.getString("supplier"));
				bookingForm.setSupplierId(bookingObj.getString("supplierID"));
				bookingForm.setGuestNumber(bookingObj.getString("iguest"));
				bookingForm.setRecordGuideName(bookingObj.getString("cguidename"));
				bookingForm.setRecordGuideCode(bookingObj.getString("cguidecode"));
				bookingForm.setCorpName(bookingObj.getString("corpname"));

				
				// A fresh list for each record keeps the forms from sharing guide or picture
				// lists.
				guides = new ArrayList<ReportHeader>();
				setsArray = bookingObj.getJSONArray("guides");

				for (int j = 0 ; j < setsArray.length(); ++j){

					subsetObj = setsArray.getJSONObject(j);
					if (subsetObj == null)
						continue;
					
					item = new ReportHeader();
					
					item.setName(subsetObj.getString("cguide"));
					item.setMobile(subsetObj.getString("cguidemobile"));
					item.setCode(subsetObj.getString("cguidecode"));
					item.setSex(subsetObj.getString("cguidesex"));
					item.setAvatar(subsetObj.getString("cguideavatar"));
					item.setEndDate(subsetObj.getString("dguideenddate"));

					
					guides.add(item);

				}
				
				bookingForm.setGuides(guides);

				picattachs = new ArrayList<String>();
				setsArray = bookingObj.getJSONArray("picatts");

				for (int j = 0 ; j < setsArray.length(); ++j) {

					picattachs.add(setsArray.getString(j));
				}
				bookingForm.setPictures(picattachs);


				historyDatalist.add(bookingForm);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return historyDatalist;
		
	}
	
	
	
	
	
	/**
	 * Only params[0] is used, so execute must be given at least one map.
	 */
	protected String requestInBackground(HashMap... params) {
		
		return sendRequest(params[0]);
	}

	
	/**
	 * Runs on the UI thread. The dialog is dismissed first so that it closes on every branch
	 * below.
	 */
	protected void showResult(String result) {
		super.onPostExecute(result);
		
		if(progressDialog != null)
			progressDialog.dismiss();
		
		if(result == null){
			Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
		}else{
			
			String actionResult = null;
			try {
				actionResult = parseResult(result);
			} catch (JSONException e) {
				
				e.printStackTrace();
			} 
			
			// A "result" value other than "success" or "failure" gets no toast, but still reaches
			// message 1 at the end.
			if("failure".equals(actionResult)){
				
				Toast.makeText(activity, parseInfo(result), Toast.LENGTH_SHORT).show();
			}else if("success".equals(actionResult)){
				
				try {
					// Both static holders receive the same list reference, so a change through one
					// is seen through the other.
					ArrayList<BookingForm> historyDatalist = parseRecords(result);
					Log.i("sssss","historyDatalist----" + historyDatalist.size());
					AppConfig.historyRecords = historyDatalist;
					MainActivity.historyList = historyDatalist;

					// Message 0 means new history data is in place, and it is always sent before
					// message 1.
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}else if(actionResult == null){
				Toast.makeText(activity, activity.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
			}
		}
		// Sent on every path, including a connection failure, so the handler can treat it as the
		// end of the request.
		handler.sendEmptyMessage(1);
		
	}

	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}


	/**
	 * Runs off the UI thread and does only the network call. All parsing and UI work waits for
	 * onPostExecute.
	 */
	@Override
	protected String doInBackground(HashMap... params) {

		return requestInBackground(params);
	}


	@Override
	protected void onPostExecute(String result) {

		showResult(result);
	}


	@Override
	protected void onProgressUpdate(Integer... values) {

		updateProgress(values);
	}
	
	
	

}
