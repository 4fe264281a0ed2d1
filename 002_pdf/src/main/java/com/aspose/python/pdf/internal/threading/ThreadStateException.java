package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/// <summary>
/// The exception that is thrown when a thread is in an invalid ThreadState for the method call.
/// </summary>
@MarkerAnnotation
public class ThreadStateException extends SystemException
{
	/// <summary>
	/// Instantiates a new thread state exception.
	/// </summary>
	public ThreadStateException()
	{
		// Used when no message is given.
		super("Thread State Error");
	}

	/// <summary>
	/// Instantiates a new thread state exception.
	/// </summary>
	/// <param name="message">The message.</param>
	public ThreadStateException(String message)
	{
		// The message is passed unchanged to SystemException.
		super(message);
	}

    /**
     * Instantiates a new thread state exception.
     *
     * @param message
     *            the message.
     * @param inner
     *            the inner exception.
     */
    public ThreadStateException(String message, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception inner)
    {
        // Keeps the inner exception as the cause.
        super(message, inner);
    }
}
