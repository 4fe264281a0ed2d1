/*
 * Breaks lines at word boundaries. reset() sets context.end just past the next newline, or to the
 * text end. It then adds one range at offset 0, covering either that whole line or the part up to
 * the findBreak result.
 */
package com.aspose.python.barcode.internal.linebreak;

import com.aspose.python.barcode.internal.text2.LineState;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

public class WordLineBreaker extends LineBreakerBase {
    public WordLineBreaker(TextLayoutEngine engine, LineState state) {
        super(engine, state);
    }

    @Override
    public void reset() {
        int newlineIndex = context.text.indexOf(context.newline, context.start);
        context.end = newlineIndex == -1 ? context.text.length() : newlineIndex + 1;
        if (hasJustifiedText() || hasNoWidthLimit()) {
            context.addRange(context.start, context.end, 0);
            return;
        } else {
            int end = findBreak(context);
            // Capped so the range never runs past the newline.
            end = Math.min(end, context.end);
            context.addRange(context.start, end, 0);
            return;
        }
    }

    @Override
    protected int computeBreak(LineState state) {
        return fitByWidth(state);
    }
}
