/*
 * Lists the QR code version choices. AUTO has code 0, and VERSION_01 to VERSION_40 carry their
 * version number, so VERSION_25 holds 25.
 */
package com.aspose.barcode.generation;

/**
* Enum of supported QR code versions.
*/
public enum QRVersion
{
/**
* Auto select version.
*/
AUTO(0),
/**
* Supports versions 1..40.
*/
VERSION_01(1), VERSION_02(2), VERSION_03(3), VERSION_04(4), VERSION_05(5), VERSION_06(6), VERSION_07(7), VERSION_08(8), VERSION_09(9), VERSION_10(10), VERSION_11(11), VERSION_12(12), VERSION_13(13), VERSION_14(14), VERSION_15(15), VERSION_16(16), VERSION_17(17), VERSION_18(18), VERSION_19(19), VERSION_20(20), VERSION_21(21), VERSION_22(22), VERSION_23(23), VERSION_24(24), VERSION_25(25), VERSION_26(26), VERSION_27(27), VERSION_28(28), VERSION_29(29), VERSION_30(30), VERSION_31(31), VERSION_32(32), VERSION_33(33), VERSION_34(34), VERSION_35(35), VERSION_36(36), VERSION_37(37), VERSION_38(38), VERSION_39(39), VERSION_40(40)
;

private final int value;

QRVersion(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


/**
 * Walks values() in order and returns the constant whose code equals val. The codes run from 0 to
 * 40 without gaps, so fromValue(v).getValue() equals v for each of them. Any other value throws
 * IllegalArgumentException.
 */
public static QRVersion fromValue(int val) {
    for (QRVersion enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown QRVersion value: " + val);
}

}
