/*
 * Element that combines a left and a right Element2 under an integer operation and sums their
 * sizes. CombineMode names the operation codes 0 to 4 and registers them with EnumBase.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public class ShapeCombination extends BaseElement {
    private int operation;
    private Element2 left;
    private Element2 right;

    public final int getOperation() {
        return operation;
    }

    public final void setOperation(int value) {
        operation = value;
    }

    public final Element2 getLeft() {
        return left;
    }

    public final void setLeft(Element2 value) {
        left = value;
    }

    public final Element2 getRight() {
        return right;
    }

    public final void setRight(Element2 value) {
        right = value;
    }

    /**
     * A null side adds nothing: left 6 with right null gives 6, left 6 with right 9 gives 15, and
     * both null give 0.
     */
    public int getSize() {
        int i = 0;
        if (left != null) {
            i += left.computeSize();
        }
        if (right != null) {
            i += right.computeSize();
        }
        return i;
    }

    public static final class CombineMode extends EnumBase {
        public static final int AND = 0;
        public static final int OR = 1;
        public static final int XOR = 2;
        public static final int EXCLUDE = 3;
        public static final int COMPLEMENT = 4;

        /**
         * Private, so CombineMode is used only through its static constants.
         */
        private CombineMode() {
        }

        static {
            // Runs once when CombineMode loads and maps each name to its code, such as Xor to 2.
            register(new PlainInfo(CombineMode.class, Integer.class) {
                {
                    addValue("And", AND);
                    addValue("Or", OR);
                    addValue("Xor", XOR);
                    addValue("Exclude", EXCLUDE);
                    addValue("Complement", COMPLEMENT);
                }
            });
        }
    }
}
