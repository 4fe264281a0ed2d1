/*
 * Wraps a native value-and-checksum pair from a 1D result, passing each read straight through to
 * it.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ValueChecksum;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents extended parameters specific for One Dimensional (1D) barcodes
 */
public class MwOneDExtendedParameters extends MwJavaWrapper<ValueChecksum>
{
    public MwOneDExtendedParameters(ValueChecksum nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    public String getValue()
    {
        return getNativeObject().getValue();
    }

    public String getCheckSum()
    {
        return  getNativeObject().getChecksum();
    }

    public boolean isEmpty()
    {
        return getNativeObject().isEmpty();
    }

    /**
     * Equality is decided by the wrapped native objects, not by wrapper identity, so obj must be
     * non-null.
     */
    public boolean equals(MwOneDExtendedParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * op_Equality and op_Inequality both route through equals, so neither accepts a null first or
     * second argument.
     */
    public static boolean op_Equality(MwOneDExtendedParameters first, MwOneDExtendedParameters second)
    {
        return first.equals(second);
    }

    public static boolean op_Inequality(MwOneDExtendedParameters first, MwOneDExtendedParameters second)
    {
        return !first.equals(second);
    }

    /**
     * No extra initialization is needed.
     */
    @Override
    protected void init() throws MwBarcodeException { }
}
