/*
 * Request callback for PerfectUserInfoActivity whose only override, onStart, just calls the base
 * AjaxCallBack.
 */
package com.norlelor.zfdd.activity;

class PerfectInfoStartCallback extends net.tsz.afinal.http.AjaxCallBack {
  final PerfectUserInfoActivity activity;

  PerfectInfoStartCallback(PerfectUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
