package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Resources;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
/**
 * The exception that is thrown when the main assembly does not contain the resources for the neutral culture, and they are required because a satellite assembly is missing.
 */
public class MissingManifestResourceException extends
		com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException {

	/**
	 * This default message is used when no text is given.
	 */
	public MissingManifestResourceException() {
		super("The assembly does not contain the resources for the required culture.");
	}
	public MissingManifestResourceException(String message) {
		super(message);
	}
	/**
	 * The inner exception must be this library's Exception type, not any Throwable.
	 */
	public MissingManifestResourceException(String message,
											com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception inner) {
		super(message, inner);
	}
}
