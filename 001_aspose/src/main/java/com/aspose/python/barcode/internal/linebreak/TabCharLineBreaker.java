/*
 * Character line breaker for lines that contain tabs. When no tab precedes the line's newline, it
 * defers to CharLineBreaker. Otherwise it picks the end with fitWithTabs and splits the line into
 * tab-aligned ranges through applyTabs.
 */
package com.aspose.python.barcode.internal.linebreak;

import com.aspose.python.barcode.internal.text2.LineState;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

public class TabCharLineBreaker extends CharLineBreaker {
    public TabCharLineBreaker(TextLayoutEngine engine, LineState context) {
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
        if (hasNoWidthLimit()) {
            // With no newline, newlineIndex equals the text length, so the +1 is clipped back to
            // that length.
            context.end = Math.min(newlineIndex + 1, context.text.length());
            applyTabs(context.end);
            return;
        } else {
            int end = findBreak(context);
            // Takes the earlier of the width break and the position just past the newline.
            context.end = Math.min(end, newlineIndex + 1);
            context.end = Math.min(context.end, context.text.length());
            applyTabs(context.end);
            return;
        }
    }

    @Override
    protected int computeBreak(LineState state) {
        return fitWithTabs(state);
    }
}
