package com.aspose.barcode.generation;

/**
 * AUTO takes 0, so NONE is 1 here, unlike MacroCharacter.NONE, which is 0.
 */
public enum Pdf417MacroTerminator
{
/**
* Terminator used depending on PDF417 type.
*/
AUTO(0),
/**
* No terminator used in macro PDF417 code.
*/
NONE(1),
/**
* Macro terminator used in macro PDF417 code.
*/
SET(2)
;

private final int value;

Pdf417MacroTerminator(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


public static Pdf417MacroTerminator fromValue(int val) {
    for (Pdf417MacroTerminator enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown Pdf417MacroTerminator value: " + val);
}

}
