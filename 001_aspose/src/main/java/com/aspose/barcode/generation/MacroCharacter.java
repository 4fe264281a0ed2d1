package com.aspose.barcode.generation;

/**
* Enum of possible macro characters. Supported by Data Matrix barcode. Default value is MacroCharacter.NONE.
*/
public enum MacroCharacter
{
/**
* Doesn't use macro characters.
*/
NONE(0),
/**
* Represents macro-05.
*/
MACRO_05(5),
/**
* Represents macro-06.
*/
MACRO_06(6)
;

/**
 * Codes are 0, 5 and 6; no constant exists for 1 to 4.
 */
private int value;

MacroCharacter(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


public static MacroCharacter fromValue(int val) {
    for (MacroCharacter enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    // Any value other than 0, 5 or 6 throws.
    throw new IllegalArgumentException("Unknown MacroCharacter value: " + val);
}

}
