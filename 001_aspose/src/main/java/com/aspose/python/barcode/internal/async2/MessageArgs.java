package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

/**
 * Event args related to events that contain text messages.
 *
 */
public class MessageArgs extends DefaultMarker {
	/**
	 * The message associated with event.
	 *
	 * @value The message text.
	 */
	private final String message;

	/**
	 * Initializes a new instance of the MessageArgs class.
	 *
	 * @param message The message text.
	 */
	public MessageArgs(String message) {
		// The message is fixed at construction and may be null. This class has no setter.
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
