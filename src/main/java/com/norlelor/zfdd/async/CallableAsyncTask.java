/*
 * Runs a Callable off the UI thread through AsyncTask and hands its outcome to one of two
 * ResultCallbacks back on the UI thread. onPreExecute optionally shows a progress dialog.
 * doInBackground stores any thrown exception in the error field instead of letting it propagate.
 * onPostExecute dismisses the dialog and then chooses the success or error path from that field.
 */
package com.norlelor.zfdd.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Callable;

final class CallableAsyncTask extends AsyncTask<Void, Integer, Object>
{
	/**
	 * These fields stay package-private so CancelListener can read errorCallback from the task it
	 * cancels.
	 */
	final boolean showProgress;
	final Context context;
	final CharSequence title;
	final CharSequence message;
	final boolean cancelable;
	final ResultCallback errorCallback;
	final Callable task;
	final ResultCallback successCallback;
	private ProgressDialog progressDialog;
	private Exception error = null;

	CallableAsyncTask(boolean showProgress, Context context, CharSequence title, CharSequence message, boolean cancelable, ResultCallback errorCallback, Callable task, ResultCallback successCallback)
	{
		this.showProgress = showProgress;
		this.context = context;
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.errorCallback = errorCallback;
		this.task = task;
		this.successCallback = successCallback;
	}

	/**
	 * A thrown exception leaves the result null, so a null return is ambiguous until onPostExecute
	 * checks error.
	 */
	public Object callInBackground(Void params[])
	{
		Object result = null;
		try
		{
			result = task.call();
		}
		catch (Exception exception)
		{
			error = exception;
		}
		return result;
	}

	@Override
	public Object doInBackground(Void ... params)
	{
		return callInBackground(params);
	}

	@Override
	public void onPostExecute(Object result)
	{
		// A failure to dismiss is only logged, so the callbacks below still run.
		if (showProgress)
		{
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				Log.e("Error", e.toString());
			}
		}

		if (isCancelled())
			error = new CancelException();

		if (error == null)
		{
			// successCallback is called without a null check, so it must be supplied; it receives
			// null when the Callable itself returned null.
			successCallback.onResult(result);
		} else
		{
			if (errorCallback == null)
			{
				if (error != null)
					Log.e("Error", error.toString());
			} else
			{
				errorCallback.onResult(error);
			}
		}
		super.onPostExecute(result);
		return;
	}

	@Override
	public void onPreExecute()
	{
		if (showProgress)
		{
			progressDialog = ProgressDialog.show(context, title, message, true, cancelable);
			if (cancelable)
				progressDialog.setOnCancelListener(new CancelListener(this));
			super.onPreExecute();
		}
		return;
	}
}
