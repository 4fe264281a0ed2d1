/*
 * Word line breaker for lines with tabs. When no tab precedes the newline, it defers to
 * WordLineBreaker. Otherwise it adds tab-aligned ranges for the whole line, or only up to the
 * word-adjusted fitWithTabs break when a width limit applies.
 */
package com.aspose.python.barcode.internal.linebreak;

import com.aspose.python.barcode.internal.text2.LineState;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

public class TabWordLineBreaker extends WordLineBreaker {
    public TabWordLineBreaker(TextLayoutEngine engine, LineState context) {
        super(engine, context);
    }

    @Override
    public void reset() {
        int newlineIndex = context.text.indexOf(context.newline, context.start);
        if (newlineIndex == -1) newlineIndex = context.text.length();
        int firstTab = context.text.indexOf("\t", context.start);
        if (firstTab == -1 || firstTab > newlineIndex) {
            // no tabs on this line, go to simple implementation
            super.reset();
            return;
        }
        context.end = Math.min(newlineIndex + 1, context.text.length());
        if (hasJustifiedText() || hasNoWidthLimit()) {
            applyTabs(context.end);
            return;
        } else {
            int end = findBreak(context);
            // context.end keeps the end of the whole line; only the added ranges stop at the
            // break.
            end = Math.min(end, context.end);
            applyTabs(end);
            return;
        }
    }

    @Override
    protected int computeBreak(LineState state) {
        return fitWithTabs(state);
    }
}
