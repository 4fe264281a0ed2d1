/*
 * Evaluates expression strings through one shared FloatParser whose constant and function lookups
 * are answered by this class. The static block registers one constant handler and one eval
 * handler. evaluate hands the string to the parser, and each handler reports back only through its
 * context, by setting a result or an error code. Error code 1 means the name is unknown, and 2
 * means a known function got the wrong number of arguments. Names are matched with
 * StringHelper.compareIgnoreCase.
 */
package com.aspose.python.pdf.internal.imaging.internal.expression;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

// Named constants ("pi") and functions (abs, pow, round, sqrt, cos, sin, atan2, if) used
// by the float expression evaluator. Handlers are wired in statically.
public final class MathFunctions {

    /**
     * Built once in the static initializer and shared by every evaluate call, so anything
     * registered on it affects all callers.
     */
    private static final FloatParser handlers;

    static {
        handlers = new FloatParser();

        // Anonymous adapter that lets the private evaluateConstant be registered as a
        // FloatParser.Handler; the eval handler below does the same for evaluateCall.
        handlers.constantHandlers.add(new FloatParser.Handler() {
            @Override
            public void invoke(Object sender, ConstantContext context) {
                MathFunctions.evaluateConstant(sender, context);
            }
        });

        handlers.evalHandlers.add(new FloatParser.EvalHandler() {
            @Override
            public void invoke(Object sender, EvalContext context) {
                MathFunctions.evaluateCall(sender, context);
            }
        });
    }

    private MathFunctions() {
        // static constants and evaluation functions
    }

    /**
     * The result comes entirely from FloatParser.parse; this class only supplies the handlers
     * registered above.
     */
    public static double evaluate(String expression) {
        return handlers.parse(expression);
    }

    /**
     * Only the name pi is known. Any other name leaves the result untouched and sets error code 1.
     */
    private static void evaluateConstant(Object sender, ConstantContext context) {
        if (StringHelper.compareIgnoreCase(context.getName(), "pi", true) == 0) {
            context.setResult(Math.PI);
        } else {
            context.setErrorCode(1);
        }
    }

    private static void evaluateCall(Object sender, EvalContext context) {
        // args.size() is called without a null check inside every matched branch, so a known
        // function must always arrive with an argument list, even an empty one.
        DoubleList args = context.getArguments();
        // Each known name checks its argument count first. A mismatch, such as pow with one
        // argument, sets error code 2 and leaves the result unset.
        if (StringHelper.compareIgnoreCase(context.getName(), "abs", true) == 0) {
            if (args.size() == 1) {
                context.setResult(MathUtils.abs(args.get(0)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "pow", true) == 0) {
            if (args.size() == 2) {
                context.setResult(MathUtils.pow(args.get(0), args.get(1)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "round", true) == 0) {
            if (args.size() == 1) {
                context.setResult(MathUtils.round(args.get(0)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "sqrt", true) == 0) {
            if (args.size() == 1) {
                context.setResult(MathUtils.sqrt(args.get(0)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "cos", true) == 0) {
            if (args.size() == 1) {
                context.setResult(MathUtils.cos(args.get(0)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "sin", true) == 0) {
            if (args.size() == 1) {
                context.setResult(MathUtils.sin(args.get(0)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "atan2", true) == 0) {
            if (args.size() == 2) {
                context.setResult(MathUtils.atan2(args.get(0), args.get(1)));
            } else {
                context.setErrorCode(2);
            }
        } else if (StringHelper.compareIgnoreCase(context.getName(), "if", true) == 0) {
            if (args.size() == 3) {
                // Both branch values are already computed numbers, so nothing is skipped. Any
                // nonzero first value picks the second argument; this includes NaN, because NaN !=
                // 0 is true. For example, if(0, 5, 7) gives 7.
                if (args.get(0) != 0) {
                    context.setResult(args.get(1));
                } else {
                    context.setResult(args.get(2));
                }
            } else {
                context.setErrorCode(2);
            }
        } else {
            // Unknown function name; it gets the same code 1 as an unknown constant.
            context.setErrorCode(1);
        }
    }
}
