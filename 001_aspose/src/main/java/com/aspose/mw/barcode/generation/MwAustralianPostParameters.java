package com.aspose.mw.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.a;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * The parameters for setting up Australian Post barcodes
 */
public class MwAustralianPostParameters extends MwJavaWrapper<a>  {
	
    public MwAustralianPostParameters(a nativeObject) throws MwBarcodeException {
		super(nativeObject);
	}


    @Override
	protected void init() throws MwBarcodeException {
		// Built once here and cached. getShortBarHeight returns this wrapper and does not re-read
		// the native value.
		this.shortBarHeight = MwUnit.ctor(getNativeObject().a());
		
	}


	private MwUnit shortBarHeight;

    /**
     * Height of short bar for 4-state barcode
     * <p>
     * Returns <see cref="MwUnit" />.
     */
    public final MwUnit getShortBarHeight() {
        return shortBarHeight;
    }

    public final void setShortBarHeight(MwUnit value) {
        this.shortBarHeight = value;
        // The field changes before the native call. If value is null, getNativeObject throws after
        // the field was already replaced.
        getNativeObject().a(value.getNativeObject());
    }

    /**
     * Table type
     * <p>
     * Returns <see cref="int" />.
     * <p>
     **/
    public final int getEncodingTable() {
			return getNativeObject().b().getValue();
		}

    public final void setEncodingTable(int value) {
    	 // The int is mapped through CustomerInformationInterpretingType.fromValue, and the getter
    	 // returns getValue, so the same int comes back.
    	 getNativeObject().a(CustomerInformationInterpretingType.fromValue(value));
    }
}
