/*
 * Starts a CallableAsyncTask from one static call, forwarding each argument to the matching
 * constructor slot.
 */
package com.norlelor.zfdd.async;

import android.content.Context;

import java.util.concurrent.Callable;

public class TaskLauncher
{
	public static void runAsync(Context context, CharSequence dialogTitle, CharSequence dialogMessage, Callable callable, ResultCallback onSuccess, ResultCallback onError, boolean isCancelable, boolean showDialog)
	{
		// The constructor takes its arguments in a different order (showDialog first, onError
		// before callable), so changes here must keep that mapping.
		CallableAsyncTask task = new CallableAsyncTask(showDialog, context, dialogTitle, dialogMessage, isCancelable, onError, callable, onSuccess);
		task.execute((Void[]) null);
	}
}
