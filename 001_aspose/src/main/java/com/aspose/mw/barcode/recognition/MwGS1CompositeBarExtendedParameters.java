/*
 * Exposes the two parts of a GS1 composite result, each as a decode-type index plus decoded text,
 * read straight from the wrapped native component.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.DecodeTypeComponent;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwGS1CompositeBarExtendedParameters extends MwJavaWrapper<DecodeTypeComponent>
{
    @Override
    protected void init() throws MwBarcodeException { }

    public MwGS1CompositeBarExtendedParameters(DecodeTypeComponent nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    /**
     * Returns the type index of the native 1D part, in the numbering that
     * MwDecodeTypeUtils.convertToDecodeType maps back to a type; getTwoDType does the same for the
     * 2D part.
     */
    public int getOneDType()
    {
        return getNativeObject().getOneDType().getTypeIndex();
    }

    public String getOneDCodeText()
    {
        return getNativeObject().getOneDText();
    }

    public int getTwoDType()
    {
        return getNativeObject().getTwoDType().getTypeIndex();
    }

    public String getTwoDCodeText()
    {
        return getNativeObject().getTwoDText();
    }

    public boolean equals(MwGS1CompositeBarExtendedParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
