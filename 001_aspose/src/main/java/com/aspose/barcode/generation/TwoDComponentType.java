package com.aspose.barcode.generation;

/**
* Enum of composite component types CCA, CCB, CCC.
*/
public enum TwoDComponentType
{
/**
* Automatically select Composite component type.
*/
AUTO(0),
/**
* Composite CCA.
*/
CC_A(1),
/**
* Composite CCB.
*/
CC_B(2),
/**
* Composite CCC.
*/
CC_C(3)
;

/**
 * 0 is AUTO and 1 to 3 map to CC_A, CC_B and CC_C. CompositeInfo hashes the constant itself, not
 * this value.
 */
private final int value;

TwoDComponentType(int val) {
  this.value = val;
}

public int getValue() {
  return value;
}


public static TwoDComponentType fromValue(int val) {
    for (TwoDComponentType enumValue : values()) {
        if (enumValue.getValue() == val) {
            return enumValue;
        }
    }
    throw new IllegalArgumentException("Unknown TwoDComponentType value: " + val);
}

}
