package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

/**
 * The exception that is thrown when the number of parameters for an invocation does not match the number expected.
 */
public class TargetParameterCountException
		extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException {
	/**
	 * This default message is used when no text is given; the other constructors pass their text
	 * on unchanged.
	 */
	public TargetParameterCountException() {
		super("Number of parameters specified does not match the expected number.");
	}

	public TargetParameterCountException(String message) {
		super(message);
	}

	public TargetParameterCountException(String message, Throwable cause) {
		super(message, cause);
	}
}
