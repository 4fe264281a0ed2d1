package com.aspose.python.barcode.internal.mapping;

/**
 * EMF+ keeps a language identifier in a 32-bit field whose low 16 bits are the LANGID; map takes
 * that identifier out (the string format's language and digit language).
 */
public final class ValueMapper {
    private ValueMapper() {
    }

    public static short map(int value) {
        return (short) (value & 0xFFFF);
    }
}
