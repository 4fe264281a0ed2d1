package com.aspose.python.barcode.internal.errors3;

import com.aspose.python.barcode.internal.exceptions.BaseException;

/**
 * Throw exception
 */
public class ThrowingException extends BaseException {
	/**
	 * Creating this exception throws a BaseException with the given message.
	 * 
	 * @param message
	 */
	public ThrowingException(String message) {
		// Constructing this type always throws a BaseException, so no instance is ever returned.
		throw new BaseException(message);
	}
}
