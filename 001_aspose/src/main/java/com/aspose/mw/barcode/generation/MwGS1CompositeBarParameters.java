package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.aj;
import com.aspose.barcode.generation.g;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwGS1CompositeBarParameters extends MwJavaWrapper<aj> {
    public MwGS1CompositeBarParameters(aj nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getLinearComponentType(){
        return getNativeObject().a().a();
    }
    /**
     * The int is an index resolved by MwBarcodeGenerator.findEncodeTypeByIndex, not an enum value.
     * Any failure, including the lookup, becomes a message-only MwBarcodeException with no stack
     * trace.
     */
    public void setLinearComponentType(int value) throws MwBarcodeException {
        try{
            g encodeType = MwBarcodeGenerator.findEncodeTypeByIndex(value);
            getNativeObject().a(encodeType);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getTwoDComponentType(){
        return getNativeObject().b().getValue();
    }
    /**
     * The int goes through TwoDComponentType.fromValue.
     */
    public void setTwoDComponentType(int value){
        getNativeObject().a(TwoDComponentType.fromValue(value));
    }

    public boolean isAllowOnlyGS1Encoding(){
        return getNativeObject().c();
    }
    public void setAllowOnlyGS1Encoding(boolean value){
        getNativeObject().a(value);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
