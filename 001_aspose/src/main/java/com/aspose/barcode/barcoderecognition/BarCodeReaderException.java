package com.aspose.barcode.barcoderecognition;

/**
 * Represents the errors that occur during barcode reading.
 */
public class BarCodeReaderException extends RuntimeException
{
    /**
     * Initializes a new instance of BarCodeReaderException class.
     */
    public BarCodeReaderException()
    {
    }

    /**
     * Initializes a new instance of BarCodeReaderException class.
     * @param message Message describing an error.
     * @param inner Nested exception.
     */
    public BarCodeReaderException(String message, Exception inner)
    {
        // The inner exception is kept as the cause, so its stack trace is reported with this one.
        super(message, inner);
    }

    /**
     * Initializes a new instance of BarCodeReaderException class.
     * @param message Message describing an error.
     */
    public BarCodeReaderException(String message)
    {
        super(message);
    }

}
