/*
 * Wraps a library FontUnit, forwarding family name and style to it and keeping a MwUnit view of
 * its size. The size wrapper is built in init from the native size, and getSize returns that
 * cached object, so it is null until init has run. Exceptions from the forwarded accessors are
 * printed and rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwFontUnit extends MwJavaWrapper<FontUnit> {
    public MwFontUnit(FontUnit nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }
    /**
     * Builds the size wrapper with MwUnit.ctor from the wrapped font's current size; there is no
     * setter, so this is the only place the field is assigned.
     */
    @Override
    protected void init() throws MwBarcodeException {
        size = MwUnit.ctor(getNativeObject().getSize());
    }

    public String getFamilyName() throws MwBarcodeException {
        try{
            return getNativeObject().getFamilyName();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setFamilyName(String value) throws MwBarcodeException {
        try{
            getNativeObject().setFamilyName(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getStyle() throws MwBarcodeException {
        try{
            return getNativeObject().getStyle();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setStyle(int value) throws MwBarcodeException {
        try{
            getNativeObject().setStyle(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit size;
    public MwUnit getSize() throws MwBarcodeException {
        try{
            return size;
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }

    }

}
