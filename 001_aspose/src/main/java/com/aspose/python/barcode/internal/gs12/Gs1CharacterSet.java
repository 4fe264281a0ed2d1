/*
 * Names the four character-set classes a GS1 value can be checked against, each tied to a fixed
 * integer code from 0 to 3 that fromValue maps back to its constant.
 */
package com.aspose.python.barcode.internal.gs12;

/**
 * GS1 character-set classes.
 */
enum Gs1CharacterSet
{
    /**
     * GS1 numeric data-field content.
     */
    NUMERIC(0),
    /**
     * GS1 character set 82.
     */
    CSET_82(1),
    /**
     * GS1 character set 39.
     */
    CSET_39(2),
    /**
     * Base 64 URL
     */
    BASE_64_URL(3);

    private final int value;

    public int getValue()
{
return value;
}

    Gs1CharacterSet(int value)
{
this.value = value;
}

    /**
     * Linear scan over values(); an unknown code such as 4 or -1 throws IllegalArgumentException
     * rather than returning null.
     */
    public static Gs1CharacterSet fromValue(int value)
    {
        for (Gs1CharacterSet enumValue : Gs1CharacterSet.values())
        {
            if (enumValue.value == value)
            {
                return enumValue;
            }
        }
        throw new IllegalArgumentException("Unknown GS1CharacterSet value: " + value);
    }
}
