package com.norlelor.zfdd.fragment;

import android.os.Handler;
import android.os.Message;

import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.adapter.RecordListAdapter;

/**
 * Handler bound to the looper of the thread that creates it. It rebuilds the fragment's list from
 * MainActivity.nearbyTeams, and only while the fragment is not flagged destroyed.
 */
class ListLoadHandler extends Handler
{
    final TodayTeamFragment host;

    ListLoadHandler(TodayTeamFragment todayteamfragment)
    {
        super();
        host = todayteamfragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(!host.destroyed)
        {
            host.todayList.onRefreshComplete();
            host.todayAdapter = new RecordListAdapter(host.getActivity());
            host.todayAdapter.setItems(MainActivity.nearbyTeams);
            host.todayList.getRefreshableView().setAdapter(host.todayAdapter);
        }
    }
}
