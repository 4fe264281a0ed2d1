/*
 * Adapts a CustomerInfoConfig to a MwUnit- and int-based interface. init wraps the config's unit
 * in an MwUnit and caches it for the short-bar-height getter; the setter replaces the cache and
 * the native config together. The encoding table is not cached: each call converts between the int
 * value and CustomerInformationInterpretingType.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CustomerInfoConfig;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * The parameters for setting up Australian Post barcodes
 */
public class MwAustralianPostParameters extends MwJavaWrapper<CustomerInfoConfig>  {
	
    public MwAustralianPostParameters(CustomerInfoConfig nativeObject) throws MwBarcodeException {
		super(nativeObject);
	}


    @Override
	protected void init() throws MwBarcodeException {
		// getShortBarHeight returns this cached wrapper, so the native config is only reread here,
		// not on each get.
		this.shortBarHeight = MwUnit.ctor(getNativeObject().getConfig());
		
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
        // value must be non-null; its native object becomes the config's unit, and the cached
        // wrapper is returned by later gets.
        getNativeObject().setConfig(value.getNativeObject());
    }

    /**
     * Table type
     * <p>
     * Returns <see cref="int" />.
     * <p>
     **/
    public final int getEncodingTable() {
			// Reads the native enum on every call and returns its int value.
			return getNativeObject().getCustomerInfoType().getValue();
		}

    public final void setEncodingTable(int value) {
    	 // The int is converted through CustomerInformationInterpretingType.fromValue before it is
    	 // stored, so only the enum form reaches the native config.
    	 getNativeObject().setCustomerInfoType(CustomerInformationInterpretingType.fromValue(value));
    }
}
