/*
 * Numbers the patch output formats from 0 (PATCH_ONLY) to 4 (US_LETTER_LANDSCAPE), and converts
 * between a constant and its integer code.
 */
package com.aspose.barcode.generation;

public enum PatchFormat
{
PATCH_ONLY(0),
A4(1),
A4_LANDSCAPE(2),
US_LETTER(3),
US_LETTER_LANDSCAPE(4)
;

private final int value;

PatchFormat(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


/**
 * Any code outside 0..4 throws IllegalArgumentException.
 */
public static PatchFormat fromValue(int val) {
    for (PatchFormat enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown PatchFormat value: " + val);
}

}
