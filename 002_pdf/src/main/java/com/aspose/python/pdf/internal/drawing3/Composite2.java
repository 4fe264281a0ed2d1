/*
 * Object joining two ObjectRef operands, primary and secondary, with an int mode, and nesting
 * BlendMode2, a holder of five named constants valued 0 to 4.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class Composite2 extends ObjectBase {
    /**
     * mode is a plain int, so any value is accepted, not only the BlendMode2 constants.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    private ObjectRef primary;

    public ObjectRef getPrimary() {
        return primary;
    }

    public void setPrimary(ObjectRef value) {
        primary = value;
    }

    private ObjectRef secondary;

    public ObjectRef getSecondary() {
        return secondary;
    }

    public void setSecondary(ObjectRef value) {
        secondary = value;
    }

    public static final class BlendMode2 extends EnumBase {
        static {
            // Runs once when BlendMode2 is initialized and hands register the name table built
            // below.
            register(new BlendModeRegistry());
        }

        /**
         * Private, so BlendMode2 is only used through its static constants.
         */
        private BlendMode2() {
        }

        private static final class BlendModeRegistry extends EnumBuilder {
            BlendModeRegistry() {
                super(BlendMode2.class, Integer.class);
                // Each name pairs with the int constant of equal value, e.g. Xor with XOR = 2.
                addConstant("And", 0L);
                addConstant("Or", 1L);
                addConstant("Xor", 2L);
                addConstant("Exclude", 3L);
                addConstant("Complement", 4L);
            }
        }

        public static final int AND = 0;
        public static final int OR = 1;
        public static final int XOR = 2;
        public static final int EXCLUDE = 3;
        public static final int COMPLEMENT = 4;
    }
}
