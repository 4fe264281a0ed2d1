package com.aspose.barcode.barcoderecognition;

/**
 * Defines the confidence level of recognized barcodes.
 */
public enum BarCodeConfidence {
    /**
    No confidence value.
    */
    NONE(0),
    /**
    Moderate confidence value.
    */
    MODERATE(80),
    /**
    Strong confidence value.
    */
    STRONG(100);

    private final int value;

    BarCodeConfidence(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Lookup is by stored value, not by ordinal. The values are 0, 80 and 100, so fromValue(1)
     * throws IllegalArgumentException.
     */
    static public BarCodeConfidence fromValue(int value) {
        for (BarCodeConfidence ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown BarCodeConfidence value: "+value);
    }

}
