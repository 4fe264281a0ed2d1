/*
 * Lists the MicroQR version choices: AUTO has code 0, and M1 to M4 have codes 1 to 4.
 */
package com.aspose.barcode.generation;

/**
* Enum of supported MicroQR versions.
*/
public enum MicroQRVersion
{
/**
* Auto select version.
*/
AUTO(0),
/**
* Supports versions 1..4.
*/
M1(1), M2(2), M3(3), M4(4)
;

private final int value;

MicroQRVersion(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


/**
 * Finds a version by its code, and any value outside 0..4 throws IllegalArgumentException.
 */
public static MicroQRVersion fromValue(int val) {
    for (MicroQRVersion enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown MicroQRVersion value: " + val);
}

}
