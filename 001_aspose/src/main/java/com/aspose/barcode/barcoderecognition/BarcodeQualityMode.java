package com.aspose.barcode.barcoderecognition;

/**
 * Defines a way of barcode image processing.
 */
public enum BarcodeQualityMode {
    /**
     * The highest quality processing.
     */
    HIGH(0),
    /**
     * The normal quality processing.
     */
    NORMAL(1),
    /**
     * The low quality processing.
     */
    LOW(2);

    private final int value;

    BarcodeQualityMode(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Matches the stored value, not the ordinal. Anything outside 0 to 2 throws
     * IllegalArgumentException instead of falling back to a default.
     */
    static public BarcodeQualityMode fromValue(int value) {
        for (BarcodeQualityMode ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown BarcodeQualityMode value: "+value);
    }

}
