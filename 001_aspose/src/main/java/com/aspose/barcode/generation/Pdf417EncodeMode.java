package com.aspose.barcode.generation;

/**
 * PDF417 compaction choices. Values 0 to 3 follow declaration order; fromValue rejects anything
 * else with IllegalArgumentException.
 */
public enum Pdf417EncodeMode
{
/**
* Automatically select optimal compaction mode.
*/
AUTO(0),
/**
* Use byte compaction mode.
*/
BINARY(1),
/**
* Use byte compaction mode with macro character and ECI.
*/
ECI(2),
/**
* Use macro character and ECI with optimal compaction mode.
*/
EXTENDED(3)
;

private final int value;

Pdf417EncodeMode(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


public static Pdf417EncodeMode fromValue(int val) {
    for (Pdf417EncodeMode enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown Pdf417EncodeMode value: " + val);
}

}
