/*
 * Breaks text into lines at any character position. reset() ends the line that begins at
 * context.start at the first newline or at the findBreak fit, whichever comes first, and adds the
 * line as one range at offset 0.
 */
package com.aspose.python.barcode.internal.linebreak;

import com.aspose.python.barcode.internal.text2.LineState;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

public class CharLineBreaker extends LineBreakerBase {
    public CharLineBreaker(TextLayoutEngine engine, LineState context) {
        super(engine, context);
    }

    @Override
    public void reset() {
        int newlineIndex = context.text.indexOf(context.newline, context.start);
        if (hasNoWidthLimit()) {
            context.end = newlineIndex == -1 ? context.text.length() : newlineIndex + 1;
        } else {
            int end = findBreak(context);
            if (newlineIndex == -1) {
                context.end = end;
            } else {
                // A break before the newline wins; otherwise the line also takes the newline's
                // first character. With "abc\ndef", the newline at 3 and a break of 5, end becomes
                // 4.
                context.end = end < newlineIndex ? end : newlineIndex + 1;
            }
        }
        context.addRange(context.start, context.end, 0);
    }

    @Override
    protected int computeBreak(LineState state) {
        return fitByWidth(state);
    }
}
