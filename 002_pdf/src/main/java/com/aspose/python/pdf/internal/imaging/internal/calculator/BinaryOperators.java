/*
 * Supplies comparison, logic and shift operators for a stack machine. Each factory method returns
 * a Runnable that pops its operands from the operand stack inherited from OperatorBase and pushes
 * one result. The factories only choose the operation. Four helpers inspect the type of the top
 * stack value to decide how to read the operands, then pop, evaluate and push. Binary operands are
 * popped top first, so the deeper value becomes the left operand: for the stack 5 3, greaterThan
 * pushes true because it evaluates 5 > 3. No stack work happens until the returned Runnable is
 * run.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.operands.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class BinaryOperators extends OperatorBase {

    /**
     * Numbers are compared as doubles; strings count as greater only when
     * StringHelper.compareStrings returns exactly 1.
     */
    public final Runnable greaterThan() {
        return new Runnable() {
            @Override
            public void run() {
                compareValues(new Functions.Func2<Double, Double, Boolean>() {
                    @Override
                    public Boolean invoke(Double n1, Double n2) {
                        return n1 > n2;
                    }
                }, new Functions.Func2<String, String, Boolean>() {
                    @Override
                    public Boolean invoke(String a, String b) {
                        return StringHelper.compareStrings(a, b) == 1;
                    }
                });
            }
        };
    }

    /**
     * Unlike greaterThan, the string branch accepts any non-negative comparison result, so equal
     * strings give true.
     */
    public final Runnable greaterOrEqual() {
        return new Runnable() {
            @Override
            public void run() {
                compareValues(new Functions.Func2<Double, Double, Boolean>() {
                    @Override
                    public Boolean invoke(Double n11, Double n21) {
                        return n11 >= n21;
                    }
                }, new Functions.Func2<String, String, Boolean>() {
                    @Override
                    public Boolean invoke(String a1, String b1) {
                        return StringHelper.compareStrings(a1, b1) >= 0;
                    }
                });
            }
        };
    }

    /**
     * The string branch is true only when StringHelper.compareStrings returns exactly -1; numbers
     * use a plain double comparison.
     */
    public final Runnable lessThan() {
        return new Runnable() {
            @Override
            public void run() {
                compareValues(new Functions.Func2<Double, Double, Boolean>() {
                    @Override
                    public Boolean invoke(Double n1, Double n2) {
                        return n1 < n2;
                    }
                }, new Functions.Func2<String, String, Boolean>() {
                    @Override
                    public Boolean invoke(String a, String b) {
                        return StringHelper.compareStrings(a, b) == -1;
                    }
                });
            }
        };
    }

    /**
     * Equal strings or equal numbers push true; the string branch accepts any result of zero or
     * below.
     */
    public final Runnable lessOrEqual() {
        return new Runnable() {
            @Override
            public void run() {
                compareValues(new Functions.Func2<Double, Double, Boolean>() {
                    @Override
                    public Boolean invoke(Double n1, Double n2) {
                        return n1 <= n2;
                    }
                }, new Functions.Func2<String, String, Boolean>() {
                    @Override
                    public Boolean invoke(String a, String b) {
                        return StringHelper.compareStrings(a, b) <= 0;
                    }
                });
            }
        };
    }

    /**
     * Works on any operand types; compareObjects first reads strings, names and arrays through the
     * typed pop methods, and ObjectHelper.areEqual then decides.
     */
    public final Runnable equalTo() {
        return new Runnable() {
            @Override
            public void run() {
                compareObjects(new Functions.Func2<Object, Object, Boolean>() {
                    @Override
                    public Boolean invoke(Object o1, Object o2) {
                        return ObjectHelper.areEqual(o1, o2);
                    }
                });
            }
        };
    }

    /**
     * Pushes the negation of what equalTo would push for the same two operands.
     */
    public final Runnable notEqualTo() {
        return new Runnable() {
            @Override
            public void run() {
                compareObjects(new Functions.Func2<Object, Object, Boolean>() {
                    @Override
                    public Boolean invoke(Object o11, Object o21) {
                        return !ObjectHelper.areEqual(o11, o21);
                    }
                });
            }
        };
    }

    /**
     * Booleans on top give a logical AND; integers give a bitwise AND, e.g. 12 and 10 (1100 and
     * 1010) give 8.
     */
    public final Runnable logicalAnd() {
        return new Runnable() {
            @Override
            public void run() {
                applyBinaryLogical(new Functions.Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean a, Boolean b) {
                        return a && b;
                    }
                }, new Functions.Func2<Integer, Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer x, Integer y) {
                        return x & y;
                    }
                });
            }
        };
    }

    /**
     * Booleans give logical OR; integers give bitwise OR, e.g. 12 and 10 give 14 (1110).
     */
    public final Runnable logicalOr() {
        return new Runnable() {
            @Override
            public void run() {
                applyBinaryLogical(new Functions.Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean a1, Boolean b1) {
                        return a1 || b1;
                    }
                }, new Functions.Func2<Integer, Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer x1, Integer y1) {
                        return x1 | y1;
                    }
                });
            }
        };
    }

    /**
     * Booleans give exclusive OR; integers give bitwise XOR, e.g. 12 and 10 give 6 (0110).
     */
    public final Runnable logicalXor() {
        return new Runnable() {
            @Override
            public void run() {
                applyBinaryLogical(new Functions.Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean a2, Boolean b2) {
                        return a2 ^ b2;
                    }
                }, new Functions.Func2<Integer, Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer x2, Integer y2) {
                        return x2 ^ y2;
                    }
                });
            }
        };
    }

    /**
     * A Boolean is negated and an Integer is complemented bit by bit, so 5 becomes -6 in two's
     * complement.
     */
    public final Runnable bitwiseNot() {
        return new Runnable() {
            @Override
            public void run() {
                applyUnary(new Functions.Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean b) {
                        return !b;
                    }
                }, new Functions.Func1<Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer i) {
                        return ~i;
                    }
                });
            }
        };
    }

    public final Runnable pushTrue() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(true);
            }
        };
    }

    public final Runnable pushFalse() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(false);
            }
        };
    }

    /**
     * The count is on top and is popped before the value. With value 8, a count of 2 gives 2 and a
     * count of -2 gives 32; a count of 0 takes the left-shift branch and leaves the value
     * unchanged. Java uses only the low five bits of an int shift count, so a count of 33 shifts
     * right by one.
     */
    public final Runnable shiftBits() {
        return new Runnable() {
            @Override
            public void run() {
                int shift = getOperandStack().popInt();
                int num = getOperandStack().popInt();
                // A positive count shifts right, otherwise shifts left by its magnitude.
                if (shift > 0) {
                    getOperandStack().push(num >> shift);
                } else {
                    getOperandStack().push(num << MathUtils.abs(shift));
                }
            }
        };
    }

    /**
     * Only the top operand's type is checked. If it is a PsString, both operands are read as
     * strings. Otherwise both must be Number objects, or the cast throws ClassCastException. The
     * second value popped is passed as the left argument, which keeps stack order for these
     * non-symmetric tests.
     */
    private void compareValues(Functions.Func2<Double, Double, Boolean> doubleOp,
                              Functions.Func2<String, String, Boolean> stringOp) {
        if (getOperandStack().topIs(PsString.class)) {
            String str2 = getOperandStack().popString();
            String str1 = getOperandStack().popString();
            getOperandStack().push(stringOp.invoke(str1, str2));
        } else {
            Double num2 = ((Number) getOperandStack().popObject()).doubleValue();
            Double num1 = ((Number) getOperandStack().popObject()).doubleValue();
            getOperandStack().push(doubleOp.invoke(num1, num2));
        }
    }

    private void compareObjects(Functions.Func2<Object, Object, Boolean> op) {
        Object top = getOperandStack().peekValue();
        Object operand1;
        Object operand2;
        // A string or a name on top makes both operands be read through popString, so the pair is
        // compared as text.
        if (TypeChecks.isInstance(top, PsString.class) || TypeChecks.isInstance(top, NameOperand.class)) {
            operand1 = getOperandStack().popString();
            operand2 = getOperandStack().popString();
        } else {
            // An array on top makes both operands be read through popDouble. Any other value,
            // including null, is compared as the raw popped object.
            if (top != null && ArrayFactory.isArray(top)) {
                operand1 = getOperandStack().popDouble();
                operand2 = getOperandStack().popDouble();
            } else {
                operand1 = getOperandStack().popObject();
                operand2 = getOperandStack().popObject();
            }
        }
        // operand2 was popped second and holds the deeper value, so it is passed first to keep
        // stack order.
        getOperandStack().push(op.invoke(operand2, operand1));
    }

    /**
     * The type of the top value alone selects the branch, and the value beneath is cast to the
     * same type, so a Boolean over an Integer throws ClassCastException. In the integer branch the
     * operation auto-unboxes, so a null operand throws NullPointerException.
     */
    final void applyBinaryLogical(Functions.Func2<Boolean, Boolean, Boolean> logicalOp,
                                 Functions.Func2<Integer, Integer, Integer> intOp) {
        if (getOperandStack().topIs(Boolean.class)) {
            Boolean b2 = (Boolean) getOperandStack().popObject();
            Boolean b1 = (Boolean) getOperandStack().popObject();
            getOperandStack().push(logicalOp.invoke(b1, b2));
        } else {
            Integer i2 = (Integer) getOperandStack().popObject();
            Integer i1 = (Integer) getOperandStack().popObject();
            getOperandStack().push(intOp.invoke(i1, i2));
        }
    }

    /**
     * This uses the same dispatch as applyBinaryLogical for a single operand. A top value that is
     * neither Boolean nor Integer fails the Integer cast with ClassCastException.
     */
    private void applyUnary(Functions.Func1<Boolean, Boolean> booleanOp, Functions.Func1<Integer, Integer> intOp) {
        if (getOperandStack().topIs(Boolean.class)) {
            Boolean b = (Boolean) getOperandStack().popObject();
            getOperandStack().push(booleanOp.invoke(b));
        } else {
            Integer i = (Integer) getOperandStack().popObject();
            getOperandStack().push(intOp.invoke(i));
        }
    }
}
