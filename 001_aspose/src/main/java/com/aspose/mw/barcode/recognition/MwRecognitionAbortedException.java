/*
 * Carries a recognition timeout as a wrapper exception and keeps the native timeout exception,
 * which holds the execution time.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.RecognitionTimeoutException;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwRecognitionAbortedException extends MwBarcodeException
{
    private final RecognitionTimeoutException nativeObject;

    public int getExecutionTime()
    {
        return nativeObject.getExecutionTime();
    }

    /**
     * Writes through to the native exception, so getExecutionTime sees the change.
     */
    public void setExecutionTime(int value)
    {
        nativeObject.setExecutionTime(value);
    }

    public MwRecognitionAbortedException() throws MwBarcodeException
    {
        this(new RecognitionTimeoutException());
    }

    /**
     * Each convenience constructor builds a native exception and delegates to the last
     * constructor, so the message always comes from the native exception.
     */
    public MwRecognitionAbortedException(int executionTime)
    {
        this(new RecognitionTimeoutException(executionTime));
    }

    public MwRecognitionAbortedException(String message, int executionTime)
    {
        this(new RecognitionTimeoutException(message, executionTime));
    }

    public MwRecognitionAbortedException(RecognitionTimeoutException nativeObject)
    {
        super(nativeObject.getMessage());
        this.nativeObject = nativeObject;
    }
}
