package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.chars.CharReader;
import com.aspose.python.pdf.internal.imaging.internal.bytes.ByteReader;
import com.aspose.python.pdf.internal.imaging.internal.streams.StreamAdapter;
import com.aspose.python.pdf.internal.imaging.internal.streams.StreamReaderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.factory.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.output.StreamWriter;
import com.aspose.python.pdf.internal.imaging.internal.operands.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.operands.PsString;
import com.aspose.python.pdf.internal.imaging.internal.matchers.TokenMatcher;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Class operator
 
 */
public class StringOperators extends OperatorBase {
      /**
     * Constructor
     */
    public StringOperators() {
        super(new TokenMatcher());
    }

    /**
     * createStream
     *
     * @return Runnable
     */
    public final Runnable createStreamOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                StreamWriter streamWriter = StreamFactory.create(arg.popString());
                streamWriter.write(arg);
                streamWriter.write(toSource(arg.popObject()));
                arg.push(createStringObject(streamWriter));
            }
        };
    }

    /**
     * createChar
     *
     * @return Runnable
     */
    public final Runnable createCharOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                FileOperand file = (FileOperand) arg.popObject();
                char[] buffer = {'\u0000'};
                if (file.getByteReader().read(buffer)) {
                    arg.push((int) buffer[0]);
                    arg.push(true);
                } else {
                    arg.push(false);
                }
            }
        };
    }

    /**
     * createSearch
     *
     * @return Runnable
     */
    public final Runnable createSearchOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                PsString s = (PsString) arg.popObject();
                FileOperand file = (FileOperand) arg.popObject();
                String[] needle = {null};
                boolean found = file.getByteReader().readUntil(s.getLength(), needle);
                s.setValue(needle[0]);
                arg.push(found ?
                        new PsString(s, 0, needle[0].length()) : s);
                arg.push(found);
            }
        };
    }

    /**
     * createClose
     *
     * @return Runnable
     */
    public final Runnable createCloseOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                FileOperand file = (FileOperand) arg.popObject();
                file.getCharReader().close();
            }
        };
    }

    /**
     * createPushDefault
     *
     * @return Runnable
     */
    public final Runnable createPushDefaultOperator() {
        return new Runnable() {
			public void run() {
                getOperandStack().push(getPathSet());
            }
        };
    }

    /**
     * createTrim
     *
     * @return Runnable
     */
    public final Runnable createTrimOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                PsString s = (PsString) arg.popObject();
                FileOperand file = (FileOperand) arg.popObject();
                String[] trimmed = {null};
                boolean found = file.getByteReader().readTrimmed(trimmed);
                if (found) {
                    s.setValue(trimmed[0]);
                }
                arg.push(found ?
                        new PsString(s, 0, trimmed[0].length()) : s);
                arg.push(found);
            }
        };
    }

    /**
     * createToken
     *
     * @return Runnable
     */
    public final Runnable createTokenOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                FileOperand file = (FileOperand) arg.popObject();
                String[] token = {null};
                boolean found = file.getByteReader().readToken(token);
                if (found) {
                    getOperandStack().push(token[0]);
                }

                getOperandStack().push(found);
            }
        };
    }

    /**
     * createDiscard
     *
     * @return Runnable
     */
    public final Runnable createDiscardOperator() {
        return new Runnable() {
			public void run() {
                getOperandStack().popObject();
                getOperandStack().push(false);
            }
        };
    }

    /**
     * createReadBytes
     *
     * @return Runnable
     */
    public final Runnable createReadBytesOperator() {
        return new Runnable() {

			public void run() {
                OperandStack arg = getOperandStack();
                PsString buffer = (PsString) arg.popObject();
                ByteReader source = ((FileOperand) arg.popObject()).getByteReader();
                byte[] b = {0};
                int length = buffer.getLength();
                for (int i = 0; i < length; i++) {
                    b[0] = 0;
                    if (!source.read(b)) {
                        arg.push(new PsString(buffer, 0, i));
                        arg.push(false);
                        return;
                    }

                    buffer.setByteAt(i, b[0]);
                }

                arg.push(buffer);
                arg.push(true);
            }
        };
    }

    private CharReader toSource(Object arg) {
        if (TypeChecks.isInstance(arg, PsString.class)) {
            PsString slice = (PsString) arg;
            return wrapSlice(slice);
        }

        if (TypeChecks.isInstance(arg, LiteralName.class)) {
            LiteralName name = (LiteralName) arg;
            return wrapName(name);
        }

        FileOperand stream = (FileOperand) arg;
        return unwrapStream(stream);
    }

    private static CharReader wrapSlice(PsString slice) {
        return new CharReader(slice.getChars());
    }

    private CharReader wrapName(LiteralName name) {
        StreamReaderWrapper s = new StreamReaderWrapper(getContext(), name);
        return new CharReader(s);
    }

    private static CharReader unwrapStream(FileOperand stream) {
        return stream.getCharReader();
    }

    private static FileOperand createStringObject(StreamWriter streamWriter) {
        StreamAdapter reader = new StreamAdapter(streamWriter);
        CharReader charReader = new CharReader(reader);
        ByteReader byteReader = new ByteReader(charReader);
        return new FileOperand(charReader, byteReader);
    }
}
