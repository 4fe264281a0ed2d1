/*
 * Exposes the MaxiCode settings held in a wrapped MaxiCodeSettings object through int and float
 * accessors. Mode and encode mode are enums sent across as their getValue numbers and converted
 * back with fromValue. The ECI code and the structured-append id and count pass through unchanged.
 * Only the aspect ratio accessors catch exceptions, which they print and rethrow as
 * MwBarcodeException.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.MaxiCodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwMaxiCodeParameters extends MwJavaWrapper<MaxiCodeSettings> {
    @Override
    protected void init() {

    }

    public MwMaxiCodeParameters(MaxiCodeSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Returns the MaxiCodeMode as an int; setMode converts an int back with
     * MaxiCodeMode.fromValue.
     */
    public final int getMode(){
        return getNativeObject().getMode().getValue();
    }

    public final void setMode(int value){
        getNativeObject().setMode(MaxiCodeMode.fromValue(value));
    }

    public final int getEncodeMode(){
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(int value){
        getNativeObject().setEncodeMode(MaxiCodeEncodeMode.fromValue(value));
    }

    /**
     * ECI encoding is read and written through the wrapped object's ECI code property.
     */
    public int getECIEncoding(){
       return getNativeObject().getEciCode();
    }
    public void setECIEncoding(int ECIEncoding){
        getNativeObject().setEciCode(ECIEncoding);
    }

    /**
     * The structured-append barcode id and count are written as given, with no check here that the
     * id fits within the count.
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
}
