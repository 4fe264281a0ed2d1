/*
 * Reader exception raised by recognition code; the no-argument form supplies a generic message.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;

public class RecognitionException extends BarCodeReaderException
{
	public RecognitionException(String message)
	{
		super(message);
	}

	public RecognitionException()
	{
		super("Unknown exception from recognition engine.");
	}
}
