package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ai;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Carries the execution time of an aborted recognition, stored in the wrapped object.
 */
public class MwRecognitionAbortedException extends MwBarcodeException
{
    private final ai nativeObject;

    public int getExecutionTime()
    {
        return nativeObject.a();
    }

    /**
     * Changes the wrapped object, so later getExecutionTime calls see the new value.
     */
    public void setExecutionTime(int value)
    {
        nativeObject.a(value);
    }

    public MwRecognitionAbortedException() throws MwBarcodeException
    {
        this(new ai());
    }

    public MwRecognitionAbortedException(int executionTime)
    {
        this(new ai(executionTime));
    }

    public MwRecognitionAbortedException(String message, int executionTime)
    {
        this(new ai(message, executionTime));
    }

    /**
     * The message is taken from the wrapped object, so getMessage matches it. nativeObject must be
     * non-null.
     */
    public MwRecognitionAbortedException(ai nativeObject)
    {
        super(nativeObject.getMessage());
        this.nativeObject = nativeObject;
    }
}
