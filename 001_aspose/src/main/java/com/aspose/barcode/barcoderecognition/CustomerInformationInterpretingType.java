package com.aspose.barcode.barcoderecognition;

/**
 * How the customer information field of an Australia Post barcode is read.
 */
public enum CustomerInformationInterpretingType {
    /**
     * Characters of the C table (letters, digits, space and #).
     */
    C_TABLE(0),
    /**
     * Digits of the N table.
     */
    N_TABLE(1),
    /**
     * Raw bar values, not interpreted as characters.
     */
    OTHER(2);

    private final int value;

    CustomerInformationInterpretingType(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    static public CustomerInformationInterpretingType fromValue(int value) {
        for (CustomerInformationInterpretingType ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown CustomerInformationInterpretingType value: "+value);
    }
}
