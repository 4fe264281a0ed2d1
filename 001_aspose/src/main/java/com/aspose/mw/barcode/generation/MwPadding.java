/*
 * Represents the four padding sides of a wrapped FourSidedSettings object as MwUnit wrappers. init
 * creates one cached MwUnit per side from the native top, bottom, right and left values. Each
 * getter returns its cached unit, and each setter stores the new unit and assigns its wrapped
 * object to the matching native side. All accessors print exceptions and rethrow them as
 * MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.FourSidedSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwPadding extends MwJavaWrapper<FourSidedSettings> {
    public MwPadding(FourSidedSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Each side gets its own MwUnit built by MwUnit.ctor; the four fields stay null until this
     * runs.
     */
    @Override
    protected void init() throws MwBarcodeException {
        top = MwUnit.ctor(getNativeObject().getTop());
        bottom = MwUnit.ctor(getNativeObject().getBottom());
        right = MwUnit.ctor(getNativeObject().getRight());
        left = MwUnit.ctor(getNativeObject().getLeft());
    }

    private MwUnit top;
    public MwUnit getTop() throws MwBarcodeException {
        try{
            return top;
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
    /**
     * The field is assigned before the native call. A null value therefore ends up in the field,
     * and the NullPointerException from value.getNativeObject() is rethrown as MwBarcodeException.
     */
    public void setTop(MwUnit value) throws MwBarcodeException {
        try{
            top = value;
            getNativeObject().setTop(value.getNativeObject());
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit bottom;
    public MwUnit getBottom() throws MwBarcodeException {
        try{
            return bottom;
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
    public void setBottom(MwUnit value) throws MwBarcodeException {
        try{
            bottom = value;
            getNativeObject().setBottom(value.getNativeObject());
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit right;
    public MwUnit getRight() throws MwBarcodeException {
        try{
            return right;
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
    /**
     * Reads the native unit from the field just assigned, which is the same object as
     * value.getNativeObject().
     */
    public void setRight(MwUnit value) throws MwBarcodeException {
        try{
            right = value;
            getNativeObject().setRight(right.getNativeObject());
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    private MwUnit left;
    public MwUnit getLeft() throws MwBarcodeException {
        try{
            return left;
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
    /**
     * Follows the same pattern as the other sides: the cache is set first, then the native left
     * padding is updated.
     */
    public void setLeft(MwUnit value) throws MwBarcodeException {
        try{
            left = value;
            getNativeObject().setLeft(value.getNativeObject());
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
}
