/*
 * Maps DotCode settings held by a wrapped DotCodeSettings object onto int, float and boolean
 * accessors for callers that use numeric codes. The encode mode enum is read with getValue and
 * written with fromValue; the other settings pass straight through. Failures in the aspect ratio
 * accessors and in the row and column setters are caught and rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.DotCodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwDotCodeParameters extends MwJavaWrapper<DotCodeSettings> {
    public MwDotCodeParameters(DotCodeSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Prints the stack trace of any exception from the wrapped getter, then rethrows it as
     * MwBarcodeException carrying the same message.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try{
            return getNativeObject().getAspectRatio();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAspectRatio(float value) throws MwBarcodeException {
        try{
            getNativeObject().setAspectRatio(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Returns the DotCodeEncodeMode as its int value; setEncodeMode converts an int back with
     * fromValue.
     */
    public final int getEncodeMode(){
        return getNativeObject().getEncodeMode().getValue();
    }
    public final void setEncodeMode(int value){
        getNativeObject().setEncodeMode(DotCodeEncodeMode.fromValue(value));
    }

    public boolean isReaderInitialization(){
        return getNativeObject().isReaderInit();
    }
    public void setReaderInitialization(boolean value){
        getNativeObject().setReaderInit(value);
    }

    /**
     * The structured-append id and count map to the wrapped object's barcodeId and barcodesCount
     * without any checks here.
     */
    public final int getStructuredAppendModeBarcodeId(){
        return getNativeObject().getBarcodeId();
    }
    public final void setStructuredAppendModeBarcodeId(int value){
        getNativeObject().setBarcodeId(value);
    }

    public final int getStructuredAppendModeBarcodesCount(){
        return getNativeObject().getBarcodesCount();
    }
    public final void setStructuredAppendModeBarcodesCount(int value){
        getNativeObject().setBarcodesCount(value);
    }

    public int getECIEncoding(){
        return getNativeObject().getEciEncoding();
    }
    public void setECIEncoding(int value){
        getNativeObject().setEciEncoding(value);
    }

    public int getRows(){
        return getNativeObject().getRows();
    }
    /**
     * Unlike the aspect ratio setter, a failure here is rethrown as MwBarcodeException without
     * printing a stack trace.
     */
    public void setRows(int value) throws MwBarcodeException {
        try{
            getNativeObject().setRows(value);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getColumns(){
        return getNativeObject().getColumns();
    }
    public void setColumns(int value) throws MwBarcodeException {
        try{
            getNativeObject().setColumns(value);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    protected void init() {

    }
}
