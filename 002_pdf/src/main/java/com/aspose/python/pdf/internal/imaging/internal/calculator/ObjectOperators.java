/*
 * Operators that convert, copy and test operands on the interpreter's operand stack. Each public
 * method returns a new Runnable, and that Runnable looks up the operand stack only when it runs,
 * so it works on whatever context is set at that moment. The marker operators fall into two
 * groups. Those built on applyToMarker change a marker in place and push the operand back. Those
 * built on testMarker consume the operand and push a boolean. The string operators turn any
 * operand into text through stringOf.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.operands.MarkerOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.OperatorHandlerList;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.conversion.StringConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ObjectOperators extends OperatorBase {
    /**
     * Text produced by stringOf for any operand that is not a string, name, handler list or
     * scalar.
     */
    public static final String NO_STRING_VALUE = "--nostringval---";

    public final Runnable pushStringOfTop() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is removed, and its converted text always goes back as a
                // NameOperand, whatever type the operand had.
                String value = StringConverter.convert(getOperandStack().popAny());
                getOperandStack().push(new NameOperand(value));
            }
        };
    }

    public final Runnable applySetPattern() {
        return new Runnable() {
            @Override
            public void run() {
                applyToMarker(new SetPatternAction(this));
            }
        };
    }

    public final Runnable setFlagOne() {
        return new Runnable() {
            @Override
            public void run() {
                applyToMarker(new SetFlagOneAction(this));
            }
        };
    }

    public final Runnable pushDoubleValue() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOperandStack().popDouble());
            }
        };
    }

    public final Runnable appendStringValue() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand must be a PsString, or the cast throws ClassCastException; the
                // operand beneath it may be of any type.
                PsString arg1 = (PsString) getOperandStack().popAny();
                Object arg2 = getOperandStack().popAny();
                // Example: if the operand beneath is the integer 42, it is a scalar and gives
                // "42"; a dictionary-like operand gives NO_STRING_VALUE.
                String argString2 = stringOf(arg2);
                arg1.append(argString2, 0, argString2.length());
                // The pushed result covers arg1 from position 0 for the length of the appended
                // text, so appending "42" yields a 2-character result.
                getOperandStack().push(new PsString(arg1, 0, argString2.length()));
            }
        };
    }

    public final Runnable pushIntValue() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getOperandStack().popInt());
            }
        };
    }

    public final Runnable pushStringValue() {
        return new Runnable() {
            @Override
            public void run() {
                // A PsString is replaced by a NameOperand with the same text and type; any other
                // operand fails the cast.
                getOperandStack().push(copyAsStringObject((PsString) getOperandStack().popAny()));
            }
        };
    }

    public final Runnable applyContentMarkers() {
        return new Runnable() {
            @Override
            public void run() {
                // The operand is consumed. A marker with its flag set pushes true; a non-marker or
                // an unflagged marker pushes false.
                getOperandStack().push(testMarker(new Functions.Func<MarkerOperand, Boolean>() {
                    @Override
                    public Boolean invoke(MarkerOperand obj) {
                        return obj.isFlagSet();
                    }
                }));
            }
        };
    }

    public final Runnable applyMarkerTypes() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(testMarker(new Functions.Func<MarkerOperand, Boolean>() {
                    @Override
                    public Boolean invoke(MarkerOperand obj) {
                        // True only for markers of type 2 or 3; type 0 or 1 and any non-marker
                        // give false.
                        return obj.getType() == 3 || obj.getType() == 2;
                    }
                }));
            }
        };
    }

    public final Runnable applyMarkedLeft() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(testMarker(new Functions.Func<MarkerOperand, Boolean>() {
                    @Override
                    public Boolean invoke(MarkerOperand obj) {
                        return obj.getType() == 3;
                    }
                }));
            }
        };
    }

    public final Runnable applyMarkedRight() {
        return new Runnable() {
            @Override
            public void run() {
                // Marks the top marker with type 1. Paired with applyMarkedLeft, which tests for
                // type 3, and applyMarkerTypes, which accepts 2 or 3.
                applyToMarker(new ConstantOneSetter(this));
            }
        };
    }

    public final Runnable applyMarkedTop() {
        return new Runnable() {
            @Override
            public void run() {
                applyToMarker(new ConstantTwoSetter(this));
            }
        };
    }

    public final Runnable applyMarkedBottom() {
        return new Runnable() {
            @Override
            public void run() {
                applyToMarker(new ConstantZeroSetter(this));
            }
        };
    }

    // Applies the action to the top operand if it is a marker, leaving the operand on the stack
    private void applyToMarker(Action<MarkerOperand> action) {
        // The operand is popped and later pushed back unchanged, whatever its type, so stack depth
        // is preserved even when nothing is a marker.
        Object operand = getOperandStack().popAny();
        MarkerOperand marker = TypeChecks.tryCast(operand, MarkerOperand.class);
        if (marker != null) {
            action.invoke(marker);
        }
        getOperandStack().push(operand);
    }

    /**
     * Unlike applyToMarker, this consumes the operand. A non-marker short-circuits to false, so
     * the condition runs only on real markers.
     */
    private boolean testMarker(Functions.Func<MarkerOperand, Boolean> condition) {
        MarkerOperand marker = TypeChecks.tryCast(getOperandStack().popAny(), MarkerOperand.class);
        return marker != null && condition.invoke(marker).booleanValue();
    }

    /**
     * Checks run in order: PsString text, then name, then handler-list name, then toString for
     * scalars.
     */
    private static String stringOf(Object operand) {
        if (TypeChecks.isInstance(operand, PsString.class)) {
            return ((PsString) operand).getString();
        } else if (TypeChecks.isInstance(operand, NameOperand.class)) {
            return ((NameOperand) operand).getName();
        } else if (TypeChecks.isInstance(operand, OperatorHandlerList.class)) {
            return ((OperatorHandlerList) operand).getName();
        } else if (ArrayFactory.isScalar(operand)) {
            return operand.toString();
        } else {
            return NO_STRING_VALUE;
        }
    }

    /**
     * Keeps the source's type value on the copy, so only the class changes from PsString to
     * NameOperand.
     */
    private static NameOperand copyAsStringObject(PsString source) {
        NameOperand result = new NameOperand(source.getString());
        result.setType(source.getType());
        return result;
    }
}
