/*
 * Marks a task that ended by cancellation; it carries no message or cause.
 */
package com.norlelor.zfdd.async;

public class CancelException extends Exception
{

	public CancelException()
	{
	}
}
