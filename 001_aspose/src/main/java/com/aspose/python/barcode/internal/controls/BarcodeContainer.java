package com.aspose.python.barcode.internal.controls;

/**
 * Barcode container.
 */
public interface BarcodeContainer {
    /**
	 * Gets or sets encode type.
	 */
    com.aspose.barcode.generation.g getEncodeType();

    void setEncodeType(com.aspose.barcode.generation.g value);

    /**
	 * Gets or sets image resolution in dots per inch.
	 */
    float getResolution();

    /**
     * A float, so fractional dots-per-inch values are accepted.
     */
    void setResolution(float value);
}
