/*
 * Enumerates MaxiCode modes 2 to 6, and each constant carries its mode number as its integer code.
 */
package com.aspose.barcode.generation;

/**
* Enum of supported MaxiCode modes.
*/
public enum MaxiCodeMode
{
/**
* MaxiCodeMode2.
*/
MODE_2(2),
/**
* MaxiCodeMode3.
*/
MODE_3(3),
/**
* MaxiCodeMode4.
*/
MODE_4(4),
/**
* MaxiCodeMode5.
*/
MODE_5(5),
/**
* MaxiCodeMode6.
*/
MODE_6(6)
;

private final int value;

MaxiCodeMode(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


/**
 * Finds a mode by its code with a linear scan. The codes 0 and 1 and anything above 6 have no mode
 * and throw IllegalArgumentException.
 */
public static MaxiCodeMode fromValue(int val) {
    for (MaxiCodeMode enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown MaxiCodeMode value: " + val);
}

}
