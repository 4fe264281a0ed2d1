/*
 * Defines three encryption key lengths, each paired with a fixed integer code 0, 1 or 2, which
 * getValue returns.
 */
package com.aspose.python.pdf.facades;

/**
 * Length of the encryption key.
 */
public enum KeySize {
	x40(0),

	x128(1),

	x256(2);
	
	private final int value;
    KeySize(int newValue)
    {
        value = newValue;
    }

    public int getValue()
    {
    	return value;
    }
}
