package com.aspose.barcode.barcoderecognition;

/**
 * Defines a way of barcode image processing.
 */
public enum DeconvolutionMode {
    /**
     * The fast barcode processing.
     */
    FAST(0),
    /**
     * The normal barcode processing.
     */
    NORMAL(1),
    /**
     * The slow barcode processing.
     */
    SLOW(2);

    private final int value;

    DeconvolutionMode(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Matches the stored value, not the ordinal. Anything outside 0 to 2 throws
     * IllegalArgumentException.
     */
    static public DeconvolutionMode fromValue(int value) {
        for (DeconvolutionMode ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown DeconvolutionMode value: "+value);
    }

}
