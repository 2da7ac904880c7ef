/*
 * Checks off the main thread whether the server offers a newer app version than the one installed,
 * storing both version codes on the application. Back on the main thread it always builds the APK
 * URL. If an update is needed, it also sends the server version through the given handler.
 */
package com.norlelor.zfdd.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

class UpdateCheckTask extends
    AsyncTask<Context, Object, Boolean> {
  final NorleLorApplication application;
  final Handler handler;

  UpdateCheckTask(NorleLorApplication application, Handler handler) {
    this.application = application;
    this.handler = handler;
  }

  @Override
  protected Boolean doInBackground(Context... params) {
    return checkUpdate(params);
  }

  protected Boolean checkUpdate(Context... params) {
    application.versionCode =
        com.norlelor.common.util.AppVersionUtils.getVersionCode(params[0]);
    application.serverVersion = application.fetchServerVersion();
    // For example, a server version of 12 against an installed 11 gives true; equal codes give
    // false, so no message is sent.
    return application.serverVersion
        > application.versionCode;
  }

  @Override
  protected void onPostExecute(Boolean needUpdate) {
    onCheckFinished(needUpdate);
  }

  protected void onCheckFinished(Boolean needUpdate) {
    super.onPostExecute(needUpdate);
    application.buildApkUrl();
    if (needUpdate) {
      application.sendMessage(handler, application.serverVersion);
    }
  }
}
