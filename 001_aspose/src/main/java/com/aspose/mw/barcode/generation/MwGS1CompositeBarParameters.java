/*
 * Exposes the composite-barcode settings of a wrapped CompositeInfo as ints and a boolean. The
 * linear component is handled as an encode type index. The getter returns the index of the current
 * EncodeTypeInfo, and the setter looks one up with MwBarcodeGenerator.findEncodeTypeByIndex.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.CompositeInfo;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwGS1CompositeBarParameters extends MwJavaWrapper<CompositeInfo> {
    public MwGS1CompositeBarParameters(CompositeInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getLinearComponentType(){
        return getNativeObject().getBarcode().getIndex();
    }
    /**
     * Any exception from the lookup or from setBarcode is rethrown as MwBarcodeException carrying
     * its message, without printing a stack trace.
     */
    public void setLinearComponentType(int value) throws MwBarcodeException {
        try{
            EncodeTypeInfo encodeType = MwBarcodeGenerator.findEncodeTypeByIndex(value);
            getNativeObject().setBarcode(encodeType);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getTwoDComponentType(){
        return getNativeObject().getComponentType().getValue();
    }
    public void setTwoDComponentType(int value){
        getNativeObject().setComponentType(TwoDComponentType.fromValue(value));
    }

    /**
     * The GS1-only flag is the wrapped object's enabled flag.
     */
    public boolean isAllowOnlyGS1Encoding(){
        return getNativeObject().isEnabled();
    }
    public void setAllowOnlyGS1Encoding(boolean value){
        getNativeObject().setEnabled(value);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
