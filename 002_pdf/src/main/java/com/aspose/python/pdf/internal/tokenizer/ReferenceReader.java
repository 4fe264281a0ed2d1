/*
 * Reads a number through the shared number reader and turns it into one of three terms, depending
 * on what follows it in the ReaderContext stream. All three carry the parsed value as the object
 * number. The reference and numeric forms also store the number reader's integer-or-fraction tag
 * as the generation.
 */
package com.aspose.python.pdf.internal.tokenizer;

import com.aspose.python.pdf.internal.chars.CharTypes;
import com.aspose.python.pdf.internal.css2.ReaderContext;
import com.aspose.python.pdf.internal.css2.Term;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.parsing.TokenReader;
import com.aspose.python.pdf.internal.tokens.CharStream;
import com.aspose.python.pdf.internal.tokens.Token;
import com.aspose.python.pdf.internal.util.Triple;

public class ReferenceReader extends TokenReader {
    public Token readReference(ReaderContext ctx) {
        CharStream stream = ctx.stream();
        int start = stream.position();
        int line = stream.line();
        int column = stream.column();
        Triple<Decimal, String, Byte> reference = ReaderContext.numberReader.readNumber(ctx);
        Term.NumericTerm term;
        // When the next three characters pass the reference-start test, the name reader consumes
        // the trailing name. The term's text and end are then widened to cover number and name
        // together.
        if (CharTypes.isReferenceStart(stream.peek(1), stream.peek(2), stream.peek(3))) {
            Term.FunctionTerm value = Term.reference((String) reference.second(), line, column, start, stream.position());
            value.setObjectNumber(((Decimal) reference.first()).value());
            value.setGeneration(((Byte) reference.third()).byteValue());
            value.setName(ReaderContext.nameReader.readLiteral(ctx));
            value.setValue(stream.substring(start, stream.position()));
            value.setEnd(stream.position());
            return value;
        } else if (37 == stream.peek()) {
            stream.read();
            term = Term.percent(stream.substring(start, stream.position()), line, column, start, stream.position());
            term.setObjectNumber(((Decimal) reference.first()).value());
            return term;
        } else {
            term = Term.numeric((String) reference.second(), line, column, start, stream.position());
            term.setObjectNumber(((Decimal) reference.first()).value());
            term.setGeneration(((Byte) reference.third()).byteValue());
            return term;
        }
    }

    @Override
    public Object read(ReaderContext ctx) {
        return readReference(ctx);
    }
}
