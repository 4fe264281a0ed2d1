package com.aspose.python.barcode.internal.threading;

/**
 * 
 * <p>Defines the time-out value used when no time-out is specified.</p>
 */
public class Timeouts
{
	/**
	 * -1 means wait without limit. Every range check in this package rejects values below it.
	 */
	public static int infinite = -1;
}
