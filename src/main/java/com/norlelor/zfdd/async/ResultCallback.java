/*
 * Receives a task's outcome: the return value on success, or the Exception on failure.
 */
package com.norlelor.zfdd.async;

public interface ResultCallback
{
	public abstract void onResult(Object result);
}
