/*
 * Looks up a team's itinerary by team code and, on success, opens TeamActivity with it. The code
 * passed to execute becomes a path segment, and the request is posted with no form fields. The
 * JSON reply becomes an InspectionBundle made of a ShippingOrder, its daily PassengerInfo routes
 * and its ReportHeader guides. That bundle is stored in AppConfig.teamArrange, and its order's
 * route code is replaced with AppConfig.searchNum. The order and the readOnly flag are then passed
 * to TeamActivity. Errors end in toasts, and the constructor's progress dialog is dismissed once
 * the reply is handled.
 */
package com.norlelor.zfdd.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlelor.common.util.AppException;
import com.norlelor.common.util.HttpUtil;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.activity.TeamActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.InspectionBundle;
import com.norlelor.zfdd.inspection.ReportHeader;
import com.norlelor.zfdd.inspection.model.PassengerInfo;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团名查询
 */
public class TeamArrangeTask extends AsyncTask<String, Integer, String> {

	private Activity activity = null;
	/**
	 * Not read here except to pass it unchanged to TeamActivity.start.
	 */
	private boolean readOnly;
	private ProgressDialog progressDialog = null;
	private String teamCode = null;
	
	public TeamArrangeTask(Activity activity, boolean readOnly){

		this.activity = activity;
		this.readOnly = readOnly;
		
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.dialog_msg));
		progressDialog.show();
	}
	
	
	/**
	 * Only AppException is caught, and it leaves result null, reported as a connection failure.
	 */
	private String sendRequest(String code){
			
			String url = "";
			String result = null;
			try {
				url = buildUrl(code);
				System.out.println("TeamService-----------1111-----------查询地址：" + url.substring(0, url.lastIndexOf('/') + 1));
				result = HttpUtil.postForm(url, null);
			} catch (AppException e) {
				
				e.printStackTrace();
			}
			return result;
		}
		
		/**
		 * For code "T01" the URL ends in "/team/arrange/T01/" plus the user id. A '/' inside the
		 * code would add an extra path segment.
		 */
		private String buildUrl(String code){
			return "https://api.example/ntsms-route-api/inspect/team/arrange/" +
					code + "/" + AppConfig.currentUser.getUserId();
		}
		
		
		/**
		 * Catches the JSONException itself and returns null. showResult maps that null to a
		 * return_failure toast.
		 */
		private String parseResult(String result){

			String actionResult = null;
			
			try {
				actionResult = new JSONObject(result).getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			return actionResult;
		}
		
		
		private String parseInfo(String result){
			
			
			String info = null;
			
			
			try {
				info = new JSONObject(result).getString("info");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return info;
			
		}
		
		
		/**
		 * Every element of "arranges" is parsed, but order, routes and teamguides are reassigned
		 * on each pass. After the loop, one bundle holding the last values is added, so the
		 * returned list has a single entry.
		 */
		private ArrayList<InspectionBundle> parseTeamArrange(String result){
			
			InspectionBundle arrange = null;
			ShippingOrder order = null;
			ArrayList<PassengerInfo> routes = null;
			PassengerInfo route = null;
			JSONArray routeSArray = null;
			JSONObject routeObj = null;
			ArrayList<ReportHeader> teamguides = null;
			ReportHeader teamguide = null;
			JSONArray teamguideSArray = null;
			JSONObject teamguideObj = null;
			JSONObject arrangeObj = null;
			JSONArray arrangeSArray = null;
			ArrayList<InspectionBundle> arranges = null;
			
			try {
				arrangeObj = new JSONObject(result);
				
				arranges = new ArrayList<InspectionBundle>();
				arrangeSArray = arrangeObj.getJSONArray("arranges");
				
				for (int i = 0; i< arrangeSArray.length(); ++i){
					arrangeObj = arrangeSArray.getJSONObject(i);
					
					if (arrangeObj == null)
						continue;
					
					// The route code read from "uid" here is overwritten with AppConfig.searchNum
					// in showResult.
					JSONObject teamObj = arrangeObj.getJSONObject("team");
					if (teamObj != null){
						order = new ShippingOrder();
						Log.i("aaaaa","getBaseClassFromJSON:3 " + arrangeSArray.length());
						order.setRouteCode(teamObj.getString("uid"));
						order.setTeamCode(teamObj.getString("cteamcode"));
						order.setLineName(teamObj.getString("clinename"));
						order.setTravelAgency(teamObj.getString("ctravelagency"));
						order.setCorpName(teamObj.getString("ccorpname"));
						// Counts are kept as the strings sent by the server, not as numbers.
						order.setAdultCount(teamObj.getString("iqty"));
						order.setChildCount(teamObj.getString("ichilds"));
						order.setOrigin(teamObj.getString("corigin"));
						order.setMotorcade(teamObj.getString("cmotorcade"));
						order.setDriver(teamObj.getString("cdriver"));
						order.setDriverContact(teamObj.getString("cdrivercontact"));
						order.setMotorNum(teamObj.getString("cmotornum"));
						order.setBeginDate(teamObj.getString("dbgndate"));
						order.setBeginTime(teamObj.getString("cbgntime"));
						order.setBeginVehicle(teamObj.getString("cbgnvehicle"));
						order.setArriveLineNo(teamObj.getString("carrivelineno"));
						order.setStartCity(teamObj.getString("cstartcity"));
						order.setEndDate(teamObj.getString("denddate"));
						order.setEndTime(teamObj.getString("cendtime"));
						order.setEndVehicle(teamObj.getString("cendvehicle"));
						order.setDepartCity(teamObj.getString("cdepartcity"));
						order.setDepartLineNo(teamObj.getString("cdepartlineno"));
					}
					
					
					// New lists for each arrange, so a later element never appends to an earlier
					// element's routes.
					routes = new ArrayList<PassengerInfo>();

					routeSArray = arrangeObj.getJSONArray("routes");
					for (int j = 0; j<routeSArray.length(); ++j){
						routeObj = routeSArray.getJSONObject(j);
						if (routeObj == null)
							continue;
						
						route = new PassengerInfo();
						route.setDate(routeObj.getString("cdate"));
						route.setTrip(routeObj.getString("ctrip"));
						route.setBreakfast(routeObj.getString("cbreakfast"));
						route.setLunch(routeObj.getString("clunch"));
						route.setDinner(routeObj.getString("cdinner"));
						route.setHotel(routeObj.getString("chotel"));
						
						routes.add(route);
						
					}
					
					
					teamguides = new ArrayList<ReportHeader>();
					teamguideSArray = arrangeObj.getJSONArray("guides");

					for (int k = 0 ; k < teamguideSArray.length(); ++k){

						teamguideObj = teamguideSArray.getJSONObject(k);
						if (teamguideObj == null)
							continue;
						
						teamguide = new ReportHeader();
						
						teamguide.setName(teamguideObj.getString("cguide"));
						teamguide.setMobile(teamguideObj.getString("cguidemobile"));
						teamguide.setCode(teamguideObj.getString("cguidecode"));
						teamguide.setSex(teamguideObj.getString("cguidesex"));
						teamguide.setAvatar(teamguideObj.getString("cguideavatar"));
						teamguide.setEndDate(teamguideObj.getString("dguideenddate"));
						
						teamguides.add(teamguide);

					}
					
				
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Built from whatever the three variables hold at this point. After a JSONException
			// part-way through, it may be only partly filled.
			arrange = new InspectionBundle(order, routes, teamguides);
			arranges.add(arrange);
			System.out.println("TeamService-----------ddd----------查询地址：" + arrange.getGuides().size());
			
			return arranges;
		}
		
		
		
		
		
		/**
		 * params[0] is the team code, so execute needs at least one argument.
		 */
		protected String requestInBackground(String... params) {
	
			return sendRequest(params[0]);
		}

		
		protected void showResult(String result) {
	
			super.onPostExecute(result);
			
			if(progressDialog != null)
				progressDialog.dismiss();
			
			if(result == null){
				Toast.makeText(activity, activity.getString(R.string.connect_failure), Toast.LENGTH_SHORT).show();
			}else{
				
				// A null here means the reply was not JSON or had no "result" field.
				String actionResult = parseResult(result);
				
				if("failure".equals(actionResult)){
					
					Toast.makeText(activity, parseInfo(result), Toast.LENGTH_SHORT).show();
				}else if("success".equals(actionResult)){
					
					// Any exception from parsing, the route-code overwrite or starting the
					// activity ends in a return_failure toast. AppConfig.teamArrange may already
					// hold the new bundle when that happens.
					try {
						AppConfig.teamArrange = parseTeamArrange(result).get(0);
						AppConfig.teamArrange.getOrder().setRouteCode(AppConfig.searchNum);
						TeamActivity.start(activity, AppConfig.teamArrange.getOrder(), readOnly);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, activity.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
					}
					
				}else if(actionResult == null){
					Toast.makeText(activity, activity.getString(R.string.return_failure), Toast.LENGTH_SHORT).show();
				}
			}
			
		}

		
		protected void updateProgress(Integer... values) {
			super.onProgressUpdate(values);
		}


		/**
		 * Runs off the UI thread and only fetches. Parsing happens in onPostExecute.
		 */
		@Override
		protected String doInBackground(String... params) {
		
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
