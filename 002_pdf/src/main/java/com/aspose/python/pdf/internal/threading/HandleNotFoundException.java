package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;

/// <summary>
/// Exception, signifying that a required handle cannot be found.
/// </summary>

public class HandleNotFoundException extends ApplicationException {

	/// <summary>
	/// Instantiates a new handle not found exception.
	/// </summary>

	public HandleNotFoundException() {
		// Default message used when none is supplied.
		super("No handle of the given name exists.");
	}

	/// <summary>
	/// Instantiates a new handle not found exception.
	/// </summary>
	/// <param name="message">The message</param>

	public HandleNotFoundException(String message) {
		// The message is passed unchanged to ApplicationException.
		super(message);

	}

	/**
	 * Instantiates a new handle not found exception.
	 *
	 * @param message
	 *            the message
	 * @param innerException
	 *            the inner exception
	 */
	public HandleNotFoundException(String message, Throwable innerException) {
		// Keeps innerException as the cause.
		super(message, innerException);
	}
}
