package com.aspose.barcode.barcoderecognition;

/**
 * Represents settings for validation barcode.
 */
public enum ChecksumValidation {
    /**
     * Default checksum validation.
     */
    DEFAULT(0),
    /**
     * Obligatory validate barcode with checksum.
     */
    ON(1),
    /**
     * Do not validate checksum.
     */
    OFF(2);

    private final int value;

    ChecksumValidation(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Matches the stored value, where DEFAULT is 0. Anything outside 0 to 2 throws
     * IllegalArgumentException.
     */
    static public ChecksumValidation fromValue(int value) {
        for (ChecksumValidation ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown ChecksumValidation value: "+value);
    }

}
