package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.AztecOptions;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * The parameters for setting up Aztec barcodes
 */
public class MwAztecParameters extends MwJavaWrapper<AztecOptions>  {
	
    public MwAztecParameters(AztecOptions nativeObject) throws MwBarcodeException {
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
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(int value) {
        // Ints are mapped through AztecEncodeMode.fromValue and read back with getValue, so the
        // same int comes back.
        getNativeObject().setEncodeMode(AztecEncodeMode.fromValue(value));
    }

    /**
     * Specifies an ECI encoding.
     */
    public int getECIEncoding()
    {
    	return getNativeObject().getLayers();
    }

    public void setECIEncoding(int value) {
    	// The native setters are overloaded by argument type (int, String, boolean, float).
    	// Changing a parameter type here silently binds the call to a different native setter.
    	getNativeObject().setLayers(value);
    }
    
    /**
     * The Structured Append id of the current symbol.
     */
    public int getStructuredAppendBarcodeId() {
    	return getNativeObject().getWidth();
    }

    public void setStructuredAppendBarcodeId(int value) {
    	getNativeObject().setWidth(value);
    }
    
    /**
     * The total number of symbols in the Structured Append group of the current symbol.
     */
    public int getStructuredAppendBarcodesCount() {
    	return getNativeObject().getHeight();
    }

    public void setStructuredAppendBarcodesCount(int value) {
    	getNativeObject().setHeight(value);
    }
    
    /**
     * The Structured Append file ID.
     */
    public String getStructuredAppendFileId() {
    	return getNativeObject().getText();
    }

    public void setStructuredAppendFileId(String value) {
    	getNativeObject().setText(value);
    }
    
    /**
     *  Gets and sets normal error level
     */

    public final int getErrorLevel() {
    	return getNativeObject().getErrorCorrectionPercent();
    }

    public final void setErrorLevel(int value) {
    	getNativeObject().setErrorCorrectionPercent(value);
    }
    /**
     * Symbol mode
     * <p>
     * Returns <see cref="AztecSymbolMode" />.
     * <p>
     **/
    public final int getSymbolMode() {
        return getNativeObject().getSymbolMode().getValue();
    }

    public final void setSymbolMode(int value) {
        // Same int mapping as the encode mode, through AztecSymbolMode.
        getNativeObject().setSymbolMode(AztecSymbolMode.fromValue(value));
    }

    /**
     * Layers count
     * <p>
     * Returns <see cref="int" />.
     * <p>
     **/
    public int getLayersCount() {
    	return getNativeObject().getQuietZone();
    }

    public void setLayersCount(int value) {
    	getNativeObject().setQuietZone(value);
    }
    
    /**
     * Reader Initialization
     */
    public boolean isReaderInitialization()
    {
    	return getNativeObject().isCompact();
    }

    public void setReaderInitialization(boolean value)
    {
    	getNativeObject().setCompact(value);
    }

    /**
     * Aspect Ratio
     */
    public float getAspectRatio()
    {
    	return getNativeObject().getAspectRatio();
    }

    public void setAspectRatio(float value)
    {
    	// A double argument needs an explicit cast to reach this float setter.
    	getNativeObject().setAspectRatio(value);
    }
}
