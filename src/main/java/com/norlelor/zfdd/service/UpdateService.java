/*
 * Handles each received intent by running a new UpdateTask with this service as its context and
 * argument.
 */
package com.norlelor.zfdd.service;

import android.app.IntentService;
import android.content.Intent;

public class UpdateService extends IntentService {

	public UpdateService() {
		super("UpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		new UpdateTask(this).execute(this);
	}

}
