package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.ac;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Int-based view of the wrapped DotCode parameters. The encode mode crosses as an int through
 * DotCodeEncodeMode.
 */
public class MwDotCodeParameters extends MwJavaWrapper<ac> {
    public MwDotCodeParameters(ac nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Native failures are printed to standard error, then rethrown as MwBarcodeException with the
     * message only.
     */
    public float getAspectRatio() throws MwBarcodeException {
        try{
            return getNativeObject().a();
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

    public final int getEncodeMode(){
        return getNativeObject().b().getValue();
    }
    public final void setEncodeMode(int value){
        getNativeObject().a(DotCodeEncodeMode.fromValue(value));
    }

    public boolean isReaderInitialization(){
        return getNativeObject().c();
    }
    public void setReaderInitialization(boolean value){
        getNativeObject().a(value);
    }

    public final int getStructuredAppendModeBarcodeId(){
        return getNativeObject().d();
    }
    public final void setStructuredAppendModeBarcodeId(int value){
        getNativeObject().a(value);
    }

    public final int getStructuredAppendModeBarcodesCount(){
        return getNativeObject().e();
    }
    public final void setStructuredAppendModeBarcodesCount(int value){
        getNativeObject().b(value);
    }

    public int getECIEncoding(){
        return getNativeObject().f();
    }
    public void setECIEncoding(int value){
        getNativeObject().c(value);
    }

    public int getRows(){
        return getNativeObject().g();
    }
    /**
     * Unlike the aspect ratio accessors, this prints no stack trace. Only the message survives in
     * the MwBarcodeException, and the original is not attached as the cause.
     */
    public void setRows(int value) throws MwBarcodeException {
        try{
            getNativeObject().d(value);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public int getColumns(){
        return getNativeObject().h();
    }
    /**
     * Wrapped the same way as setRows: a message-only MwBarcodeException, with nothing printed.
     */
    public void setColumns(int value) throws MwBarcodeException {
        try{
            getNativeObject().e(value);
        }
        catch(Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    protected void init() {

    }
}
