/*
 * Registers a two-member enumeration, Source as 0 and Over as 1. A static initializer hands a
 * builder holding these name-value pairs to register when the class loads.
 */
package com.aspose.python.pdf.internal.imaging.internal.animation;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class CompositeOperator extends EnumBase {
    public static final byte SOURCE = 0;
    public static final byte OVER = 1;

    private static final class Builder extends EnumBuilder {
        Builder() {
            super(CompositeOperator.class, Byte.class);
        }

        void addNamedConstant(String name, int value) {
           super.addConstant(name, value);
        }
    }

    private CompositeOperator() {
    }

    static {
        // Each name given here pairs with the byte constant beside it, so renaming or renumbering
        // one side alone makes the two disagree.
        Builder builder = new Builder();
        builder.addNamedConstant("Source", SOURCE);
        builder.addNamedConstant("Over", OVER);
        register(builder);
    }
}
