package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.as;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwITFParameters extends MwJavaWrapper<as> {
    public MwITFParameters(as nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Caches a MwUnit over the native border thickness, so the getter returns that wrapper without
     * re-reading the native value.
     */
    @Override
    protected void init() throws MwBarcodeException {
        borderThickness = MwUnit.ctor(getNativeObject().a());
    }

    public final MwUnit getBorderThickness(){
        return borderThickness;
    }

    /**
     * Updates both the cache and the native parameters. value must be non-null because its native
     * object is read.
     */
    public final void setBorderThickness(MwUnit value) {
        borderThickness = value;
        getNativeObject().a(value.getNativeObject());
    }

    public final int getBorderType(){
        return getNativeObject().b().getValue();
    }

    public final void setBorderType(int value){
        getNativeObject().a(ITF14BorderType.fromValue(value));
    }

    /**
     * Failures are printed to standard error and rethrown as a message-only MwBarcodeException.
     */
    public int getQuietZoneCoef() throws MwBarcodeException {
        try{
            return getNativeObject().c();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setQuietZoneCoef(int value) throws MwBarcodeException {
        try{
            getNativeObject().a(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit borderThickness;
}
