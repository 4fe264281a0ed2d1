/*
 * Wraps the ITF-14 settings of an Itf14Settings object. Border type and quiet zone coefficient are
 * forwarded directly. Border thickness is cached as a MwUnit built in init, and setBorderThickness
 * replaces it and also pushes the new unit's wrapped object to the settings.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.Itf14Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwITFParameters extends MwJavaWrapper<Itf14Settings> {
    public MwITFParameters(Itf14Settings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        borderThickness = MwUnit.ctor(getNativeObject().getBorder());
    }

    public final MwUnit getBorderThickness(){
        return borderThickness;
    }

    /**
     * Updates the cache and the wrapped settings together, so getBorderThickness returns the unit
     * now in use. A change made directly on the native border would not show up in the cached
     * field.
     */
    public final void setBorderThickness(MwUnit value) {
        borderThickness = value;
        getNativeObject().setBorder(value.getNativeObject());
    }

    public final int getBorderType(){
        return getNativeObject().getBorderType().getValue();
    }

    public final void setBorderType(int value){
        getNativeObject().setBorderType(ITF14BorderType.fromValue(value));
    }

    /**
     * Exceptions from the wrapped accessor are printed and rethrown as MwBarcodeException with the
     * same message.
     */
    public int getQuietZoneCoef() throws MwBarcodeException {
        try{
            return getNativeObject().getQuietZoneCoef();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setQuietZoneCoef(int value) throws MwBarcodeException {
        try{
            getNativeObject().setQuietZoneCoef(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit borderThickness;
}
