/*
 * String and token operators over the interpreter's operand stack. Each method returns a Runnable
 * that pops its arguments, topmost first, and pushes results in a fixed order that callers depend
 * on. Reading the characters of a string hands a StringCharIterable and a ByteCharCallback to the
 * interpreter's execution loop, which drives one callback per character. Splitting and token
 * parsing push a trailing boolean that tells whether the other results are present.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.matchers.ArrayTokenMatcher;
import com.aspose.python.pdf.internal.imaging.internal.parsing.ByteReader;
import com.aspose.python.pdf.internal.imaging.internal.factories.OperandFactory;
import com.aspose.python.pdf.internal.imaging.internal.interpreter.PostScriptInterpreter;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.operands.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class StackOperators extends OperatorBase {
    public StackOperators() {
        // This matcher becomes the registry that invokeOperator consults for this group.
        super(new ArrayTokenMatcher());
    }

    public final Runnable wrapTopOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops an integer and pushes a PsString built from it.
                getOperandStack().push(new PsString(getOperandStack().popInt()));
            }
        };
    }

    public final Runnable pushStackSize() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops the top operand and pushes its length: a PsString of 5 chars or the name
                // "abcde" both push 5.
                getOperandStack().push(topOperandLength());
            }
        };
    }

    public final Runnable pushByteAt() {
        return new Runnable() {
            @Override
            public void run() {
                // The index is on top and the string beneath it; both are consumed and only the
                // element charAt returns is pushed.
                int idx = getOperandStack().popInt();
                PsString literalArray = (PsString) getOperandStack().popAny();
                getOperandStack().push(literalArray.charAt(idx));
            }
        };
    }

    public final Runnable setByteAt() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops three values, topmost first: byte value, index, then string. The string is
                // changed through setCharAt and nothing is pushed back.
                byte byteValue = getOperandStack().popByte();
                int idx = getOperandStack().popInt();
                PsString literalArray = (PsString) getOperandStack().popAny();
                literalArray.setCharAt(idx, byteValue);
            }
        };
    }

    public final Runnable rotateOperands() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops the length, then the start, then the string. Example: "hello" 1 3 pushes a
                // PsString over "ell".
                OperandStack stack = getOperandStack();
                int length = stack.popInt();
                int idx = stack.popInt();
                PsString literalArray = (PsString) stack.popAny();
                stack.push(new PsString(literalArray, idx, length));
            }
        };
    }

    public final Runnable moveOperand() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The source string is on top, then the index, then the target; copyFrom runs with
                // the source's full length and nothing is pushed.
                PsString content = (PsString) stack.popAny();
                int idx = stack.popInt();
                PsString literalArray = (PsString) stack.popAny();
                literalArray.copyFrom(content, idx, content.length());
            }
        };
    }

    public final Runnable swapOperands() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The top string receives the copy; the one beneath is the source. The pushed
                // result covers the receiver from 0 for the source's length: copying "ab" into a
                // 5-char string pushes a 2-char range.
                PsString auxString = (PsString) stack.popAny();
                PsString content = (PsString) stack.popAny();
                auxString.copyFrom(content, 0, content.length());
                stack.push(new PsString(auxString, 0, content.length()));
            }
        };
    }

    public final Runnable iterateStringChars() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The LiteralName on top is handed to every callback, and the string beneath
                // supplies the characters.
                LiteralName operator = (LiteralName) stack.popAny();
                String literalName = stack.popString();
                PostScriptInterpreter interpreter = getColorSpaces();
                // Runs the procedure once for every character of the string
                interpreter.getExecutionLoop().forEach(new StringCharIterable(StackOperators.this, literalName),
                        new ByteCharCallback(StackOperators.this, stack, operator));
            }
        };
    }

    public final Runnable splitOnPrefix() {
        return new Runnable() {
            @Override
            public void run() {
                // The prefix is on top and the PsString beneath it. Example: "abcdef" with "ab"
                // pushes the range "cdef", then "ab", then true, so true ends on top. With no
                // match, the original string and false are pushed.
                OperandStack stack = getOperandStack();
                String str = stack.popString();
                PsString psStr = (PsString) stack.popAny();
                String content = psStr.getString();
                if (StringHelper.startsWith(content, str)) {
                    stack.push(new PsString(psStr, str.length(), content.length() - str.length()));
                    stack.push(new PsString(psStr, 0, str.length()));
                    stack.push(true);
                } else {
                    stack.push(psStr);
                    stack.push(false);
                }
            }
        };
    }

    public final Runnable splitOnSeparator() {
        return new Runnable() {
            @Override
            public void run() {
                // Only the first occurrence of the delimiter is used. Example: "a,b,c" with ","
                // gives position 1 and pushes "b,c", ",", "a", then true. The pieces are new
                // PsStrings built from the extracted text.
                OperandStack stack = getOperandStack();
                String delimiter = stack.popString();
                PsString literalArray = (PsString) stack.popAny();
                String tempString = literalArray.getString();
                int position = StringHelper.indexOf(tempString, delimiter);
                if (position == -1) {
                    // Not found: the original string object is pushed back unchanged under false,
                    // so the stack depth differs from the found case.
                    stack.push(literalArray);
                    stack.push(false);
                } else {
                    String initial = StringHelper.substring(tempString, 0, position);
                    // StringHelper.substring takes a start and a count here: the start is position
                    // plus the delimiter length (2), and the count is 5-1-1=3 characters.
                    String last = StringHelper.substring(tempString, position + delimiter.length(), tempString.length() - position - delimiter.length());
                    stack.push(new PsString(last));
                    stack.push(new PsString(delimiter));
                    stack.push(new PsString(initial));
                    stack.push(true);
                }
            }
        };
    }

    public final Runnable parseNameToken() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The popped string is the only input; token[0] receives the token text if
                // readToken finds one.
                ByteReader input = new ByteReader(stack.popString());
                String[] token = new String[] { null };
                boolean found = input.readToken(token);
                if (found) {
                    PsString coded = new PsString(input.takeToken());
                    Object decoded = OperandFactory.create(token[0]);
                    // On success the stack gains, from bottom to top: the value takeToken returns,
                    // the operand created from the token, then true; on failure only false is
                    // pushed.
                    stack.push(coded);
                    stack.push(decoded);
                }
                stack.push(found);
            }
        };
    }

    private int topOperandLength() {
        // Consumes the operand, so pushStackSize replaces it with its length.
        Object operand = getOperandStack().popAny();
        return lengthOf(operand);
    }

    // Strings report their own length; any other operand is treated as a name
    private static int lengthOf(Object operand) {
        if (TypeChecks.isInstance(operand, PsString.class)) {
            return ((PsString) operand).length();
        }
        // Any operand that is neither a PsString nor a NameOperand fails this cast with
        // ClassCastException.
        return ((NameOperand) operand).getName().length();
    }
}
