package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/// <summary>
/// The exception that is thrown when a thread is interrupted while it waits.
/// </summary>
public class ThreadInterruptedException extends SystemException
{
	public ThreadInterruptedException()
	{
		super("Thread was interrupted from a waiting state.");
	}

	public ThreadInterruptedException(String message)
	{
		super(message);
	}
}
