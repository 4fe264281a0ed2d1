package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Resources;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
/**
 * The exception that is thrown when the satellite assembly for the resources of the default culture is missing.
 */
public class MissingSatelliteAssemblyException extends
		com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException {

	/**
	 * Initializes a new instance of the MissingSatelliteAssemblyException class with a default message.
	 */
	public MissingSatelliteAssemblyException() {
		super("The satellite assembly was not found for the required culture.");
	}
	public MissingSatelliteAssemblyException(String message) {
		super(message);
	}
	/**
	 * The culture name is kept apart from the message; the message is not changed to include it.
	 */
	public MissingSatelliteAssemblyException(String message, String cultureName) {
		super(message);
		this.cultureName = cultureName;
	}
	/**
	 * The inner exception must be this library's Exception type, not any Throwable.
	 */
	public MissingSatelliteAssemblyException(String message,
											 com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception inner) {
		super(message, inner);
	}

	/**
	 * Gets the name of the default culture.
	 * @return The name of the default culture.
	 */
	public String getCultureName() {
		return cultureName;
	}

	/**
	 * Stays null unless the message-and-cultureName constructor is used.
	 */
	private String cultureName;

}
