/*
 * Builds operations for a stack machine as Runnables. Each factory method returns a new Runnable,
 * and nothing touches the operand stack inherited from OperatorBase until that Runnable's run is
 * called. Arithmetic and math operations pop one operand through applyUnary or two through
 * applyBinary, apply a function and push the result. The instance also keeps an integer initial
 * value and a ValueHolder built from it, which pushValue, pushInitialValue and reload read or
 * replace.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;

public class Calculator extends OperatorBase {
    /**
     * Built from initialValue in the constructor and rebuilt on each reload; pushValue pushes its
     * value.
     */
    private ValueHolder holder;
    /**
     * Field initializers run before the constructor body, so the constructor already sees the
     * value from readSeed when it builds the holder.
     */
    private int initialValue = readSeed();

    public Calculator() {
        holder = newHolder(initialValue);
    }

    public final Runnable add() {
        return new Runnable() {
            public void run() {
                // With 5 pushed before 3, the sum pushed is 8.0.
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        return arg1 + arg2;
                    }
                });
            }
        };
    }

    public final Runnable subtract() {
        return new Runnable() {
            public void run() {
                // Operand order matters: with 7 pushed before 2, this yields 7 - 2 = 5.0, not
                // -5.0.
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        return arg1 - arg2;
                    }
                });
            }
        };
    }

    public final Runnable multiply() {
        return new Runnable() {
            public void run() {
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        return arg1 * arg2;
                    }
                });
            }
        };
    }

    public final Runnable divide() {
        return new Runnable() {
            public void run() {
                // Double division does not throw on a zero divisor: 1.0 / 0 gives Infinity and 0.0
                // / 0 gives NaN.
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        return arg1 / arg2;
                    }
                });
            }
        };
    }

    public final Runnable divideToInt() {
        return new Runnable() {
            public void run() {
                // The cast truncates toward zero, so -7 / 2 = -3.5 becomes -3. The result is
                // pushed as an Integer, not a Double. NaN becomes 0, and quotients beyond int
                // range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
                applyBinary(new Functions.Func2<Double, Double, Integer>() {
                    public Integer invoke(Double arg1, Double arg2) {
                        return (int) (arg1 / arg2);
                    }
                });
            }
        };
    }

    public final Runnable modulo() {
        return new Runnable() {
            public void run() {
                // Java's % on doubles keeps the sign of the dividend, so -7 % 3 gives -1.0, not
                // 2.0.
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        return arg1 % arg2;
                    }
                });
            }
        };
    }

    public final Runnable negate() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // Multiplying by -1 also flips the sign of zero, so 0.0 becomes -0.0.
                        return arg * -1;
                    }
                });
            }
        };
    }

    public final Runnable abs() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        return Math.abs(arg);
                    }
                });
            }
        };
    }

    public final Runnable log2() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // Pops one operand and pushes whatever MathUtils.log2 returns for it.
                        return MathUtils.log2(arg);
                    }
                });
            }
        };
    }

    public final Runnable floor() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // Rounds toward negative infinity, so -2.5 becomes -3.0. Unlike
                        // divideToInt, the result stays a Double.
                        return Math.floor(arg);
                    }
                });
            }
        };
    }

    public final Runnable round() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        return MathUtils.round(arg);
                    }
                });
            }
        };
    }

    public final Runnable truncate() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        return MathUtils.truncate(arg);
                    }
                });
            }
        };
    }

    public final Runnable sqrt() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // A negative operand yields NaN rather than an exception.
                        return Math.sqrt(arg);
                    }
                });
            }
        };
    }

    public final Runnable hypot() {
        return new Runnable() {
            public void run() {
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        // Binary like add: the top of the stack is the second argument to
                        // MathUtils.hypot.
                        return MathUtils.hypot(arg1, arg2);
                    }
                });
            }
        };
    }

    public final Runnable cos() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // The operand is taken in radians, as Math.cos requires.
                        return Math.cos(arg);
                    }
                });
            }
        };
    }

    public final Runnable sin() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        return Math.sin(arg);
                    }
                });
            }
        };
    }

    public final Runnable pow() {
        return new Runnable() {
            public void run() {
                applyBinary(new Functions.Func2<Double, Double, Double>() {
                    public Double invoke(Double arg1, Double arg2) {
                        // The deeper operand is the base and the top is the exponent: with 2
                        // pushed before 10, the result is 1024.0.
                        return Math.pow(arg1, arg2);
                    }
                });
            }
        };
    }

    public final Runnable log() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // Natural logarithm: an operand of 0 gives -Infinity and a negative
                        // operand gives NaN.
                        return Math.log(arg);
                    }
                });
            }
        };
    }

    public final Runnable log10() {
        return new Runnable() {
            public void run() {
                applyUnary(new Functions.Func1<Double, Double>() {
                    public Double invoke(Double arg) {
                        // Passes 10.0 as the base to MathUtils.logBase instead of calling
                        // Math.log10.
                        return MathUtils.logBase(arg, 10.0);
                    }
                });
            }
        };
    }

    public final Runnable pushValue() {
        return new Runnable() {
            public void run() {
                // Pushes an Integer, not a Double, and leaves the holder itself unchanged.
                getOperandStack().push(Integer.valueOf(holder.getValue()));
            }
        };
    }

    public final Runnable reload() {
        return new Runnable() {
            public void run() {
                // Pops an int and stores it as the new initial value before building the holder,
                // so newHolder receives the popped value rather than the previous one.
                initialValue = getOperandStack().popInt();
                // Replaces the holder with a fresh one; a holder obtained before this call is no
                // longer the one pushValue reads.
                holder = newHolder(initialValue);
            }
        };
    }

    public final Runnable pushInitialValue() {
        return new Runnable() {
            public void run() {
                // Pushes the value set by the constructor or by the latest reload, as an Integer.
                getOperandStack().push(Integer.valueOf(initialValue));
            }
        };
    }

    /**
     * Called once per instance through the initializer of initialValue; the value comes from
     * DateTime.getInstance().getSeed().
     */
    private static int readSeed() {
        return DateTime.getInstance().getSeed();
    }

    /**
     * Used by both the constructor and reload, so the two build the holder the same way.
     */
    private static ValueHolder newHolder(int value) {
        return new ValueHolder(value);
    }

    // The right operand is on top of the stack, so it is popped first.
    private <T> void applyBinary(Functions.Func2<Double, Double, T> op) {
        double arg2 = getOperandStack().popDouble();
        double arg1 = getOperandStack().popDouble();
        // The result is pushed with its own type T, so divideToInt pushes an Integer while the
        // other binary operations push a Double.
        getOperandStack().push(op.invoke(Double.valueOf(arg1), Double.valueOf(arg2)));
    }

    private void applyUnary(Functions.Func1<Double, Double> op) {
        // Pops exactly one operand; the rest of the stack is untouched.
        double arg1 = getOperandStack().popDouble();
        getOperandStack().push(op.invoke(Double.valueOf(arg1)));
    }
}
