package com.norlelor.zfdd.activity;

class PerfectInfoStartCallback extends net.tsz.afinal.d.a_2 {
  final PerfectUserInfoActivity activity;

  PerfectInfoStartCallback(PerfectUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    super.a();
  }
}
