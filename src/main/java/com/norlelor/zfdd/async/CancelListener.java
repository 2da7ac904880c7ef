/*
 * Bridges a cancelled progress dialog to its task: it requests cancellation with interruption,
 * reports a new CancelException to the error callback if there is one, then closes the dialog.
 */
package com.norlelor.zfdd.async;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener
{
	final CallableAsyncTask owner;

	CancelListener(CallableAsyncTask task)
	{
		owner= task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		CallableAsyncTask task = owner;
		ResultCallback callback = task.errorCallback;

		CancelException exception = new CancelException();
		task.cancel(true);
		if (callback != null)
			callback.onResult(exception);

		dialog.dismiss();
	}
}
