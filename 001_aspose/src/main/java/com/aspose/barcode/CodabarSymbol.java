package com.aspose.barcode;

import com.aspose.python.barcode.internal.exceptions.InvalidValueException;
import com.aspose.python.barcode.internal.reflection.TypeResolver;
import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Start and stop symbols of the Codabar encode type.
 */
public final class CodabarSymbol extends EnumBase {
    /**
     * Each constant must equal the value registered for its name below: 0x41 = 65 for "A", through
     * 0x44 = 68 for "D".
     */
    public static final short A = 0x41;
    public static final short B = 0x42;
    public static final short C = 0x43;
    public static final short D = 0x44;

    /**
     * Gets the name of the specified Codabar symbol.
     *
     * @param symbol the symbol.
     * @return the symbol name.
     */
    public static String getCodabarSymbolName(short symbol) {
        // Only the four registered values have names; any other value throws
        // IllegalArgumentException.
        if (EnumBase.isDefined(TypeResolver.resolve(CodabarSymbol.class), symbol)) {
            return EnumBase.getName(CodabarSymbol.class, symbol);
        } else {
            throw new IllegalArgumentException("Passed incorrect value \"" + symbol + "\"");
        }
    }

    /**
     * Gets the value of the Codabar symbol with the specified name.
     *
     * @param symbol the symbol name.
     * @return the symbol value.
     */
    public static short getCodabarSymbolValue(String symbol) {
        try {
            return (short) (int) EnumBase.getValue(CodabarSymbol.class, symbol);
        } catch (InvalidValueException e) {
            throw new IllegalArgumentException("Passed incorrect value \"" + symbol + "\"");
        } catch (Exception ex) {
            // Any other failure is rewrapped with its message only, and the cause is not kept.
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    /**
     * Registers the symbol names and values.
     */
    static {
        // Registration runs when the class loads, before either lookup method can be called.
        EnumBase.register(new EnumBase.ValueEnum(CodabarSymbol.class, Short.class) {{
            addValue("A", 65L);
            addValue("B", 66L);
            addValue("C", 67L);
            addValue("D", 68L);
        }});
    }

    /**
     * Private ctor
     */
    private CodabarSymbol() {
    }
}
