package com.aspose.barcode.barcoderecognition;

/**
 * Represents subtype of Code128.
 */
public enum Code128SubType {
    /**
     * Code 128 barcode has subtype CodeSet A.
     */
    CODE_SET_A(1),
    /**
     * Code 128 barcode has subtype CodeSet B.
     */
    CODE_SET_B(2),
    /**
     * Code 128 barcode has subtype CodeSet C.
     */
    CODE_SET_C(3);

    private final int value;

    Code128SubType(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Values start at 1, one above the ordinal, so fromValue(0) throws and ordinal() cannot stand
     * in for getValue().
     */
    static public Code128SubType fromValue(int value) {
        for (Code128SubType ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown Code128SubType value: "+value);
    }

}
