package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.c;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * The parameters for setting up Aztec barcodes
 */
public class MwAztecParameters extends MwJavaWrapper<c>  {
	
    public MwAztecParameters(c nativeObject) throws MwBarcodeException {
		super(nativeObject);
	}


    @Override
	protected void init() {
		
	}


    /**
     * Compaction mode
     * <p>
     * Returns <see cref="AztecEncodeMode" />.
     */
    public final int getEncodeMode() {
        return getNativeObject().a().getValue();
    }

    public final void setEncodeMode(int value) {
        // Ints are mapped through AztecEncodeMode.fromValue and read back with getValue, so the
        // same int comes back.
        getNativeObject().a(AztecEncodeMode.fromValue(value));
    }

    /**
     * Specifies an ECI encoding.
     */
    public int getECIEncoding()
    {
    	return getNativeObject().b();
    }

    public void setECIEncoding(int value) {
    	// The native setters are overloaded by argument type (int, String, boolean, float).
    	// Changing a parameter type here silently binds the call to a different native setter.
    	getNativeObject().a(value);
    }
    
    /**
     * The Structured Append id of the current symbol.
     */
    public int getStructuredAppendBarcodeId() {
    	return getNativeObject().c();
    }

    public void setStructuredAppendBarcodeId(int value) {
    	getNativeObject().b(value);
    }
    
    /**
     * The total number of symbols in the Structured Append group of the current symbol.
     */
    public int getStructuredAppendBarcodesCount() {
    	return getNativeObject().d();
    }

    public void setStructuredAppendBarcodesCount(int value) {
    	getNativeObject().c(value);
    }
    
    /**
     * The Structured Append file ID.
     */
    public String getStructuredAppendFileId() {
    	return getNativeObject().e();
    }

    public void setStructuredAppendFileId(String value) {
    	getNativeObject().a(value);
    }
    
    /**
     *  Gets and sets normal error level
     */

    public final int getErrorLevel() {
    	return getNativeObject().f();
    }

    public final void setErrorLevel(int value) {
    	getNativeObject().d(value);
    }
    /**
     * Symbol mode
     * <p>
     * Returns <see cref="AztecSymbolMode" />.
     * <p>
     **/
    public final int getSymbolMode() {
        return getNativeObject().g().getValue();
    }

    public final void setSymbolMode(int value) {
        // Same int mapping as the encode mode, through AztecSymbolMode.
        getNativeObject().a(AztecSymbolMode.fromValue(value));
    }

    /**
     * Layers count
     * <p>
     * Returns <see cref="int" />.
     * <p>
     **/
    public int getLayersCount() {
    	return getNativeObject().h();
    }

    public void setLayersCount(int value) {
    	getNativeObject().e(value);
    }
    
    /**
     * Reader Initialization
     */
    public boolean isReaderInitialization()
    {
    	return getNativeObject().i();
    }

    public void setReaderInitialization(boolean value)
    {
    	getNativeObject().a(value);
    }

    /**
     * Aspect Ratio
     */
    public float getAspectRatio()
    {
    	return getNativeObject().j();
    }

    public void setAspectRatio(float value)
    {
    	// A double argument needs an explicit cast to reach this float setter.
    	getNativeObject().a(value);
    }
}
