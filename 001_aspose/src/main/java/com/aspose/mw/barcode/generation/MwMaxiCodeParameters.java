package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.az;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Int-based view of the wrapped MaxiCode parameters. Mode and encode mode are read with getValue
 * and written through MaxiCodeMode.fromValue and MaxiCodeEncodeMode.fromValue.
 */
public class MwMaxiCodeParameters extends MwJavaWrapper<az> {
    @Override
    protected void init() {

    }

    public MwMaxiCodeParameters(az nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public final int getMode(){
        return getNativeObject().a().getValue();
    }

    public final void setMode(int value){
        getNativeObject().a(MaxiCodeMode.fromValue(value));
    }

    public final int getEncodeMode(){
        return getNativeObject().b().getValue();
    }

    public final void setEncodeMode(int value){
        getNativeObject().a(MaxiCodeEncodeMode.fromValue(value));
    }

    public int getECIEncoding(){
       return getNativeObject().c();
    }
    /**
     * The ECI encoding and the structured-append values below are plain ints passed through
     * unchanged.
     */
    public void setECIEncoding(int ECIEncoding){
        getNativeObject().a(ECIEncoding);
    }

    public final int getStructuredAppendModeBarcodeId(){
       return getNativeObject().d();
    }

    public final void setStructuredAppendModeBarcodeId(int value){
       getNativeObject().b(value);
    }

    public final int getStructuredAppendModeBarcodesCount(){
        return getNativeObject().e();
    }

    public final void setStructuredAppendModeBarcodesCount(int value){
        getNativeObject().c(value);
    }

    /**
     * Failures are printed to standard error and rethrown as MwBarcodeException carrying only the
     * message.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try{
            return getNativeObject().f();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAspectRatio(float value) throws MwBarcodeException {
        try{
            getNativeObject().a(value);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
}
