/*
 * Holds the state and measuring steps that the line breakers share. A subclass's reset() picks the
 * end of the line starting at context.start and adds ranges to context. To do so it calls
 * findBreak, which asks the subclass's computeBreak for a width fit and then moves that fit back
 * to a word start. fitWithTabs measures across tab stops, and applyTabs adds one range per tab
 * segment. maxWidth is fixed once, in the constructor.
 */
package com.aspose.python.barcode.internal.linebreak;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.text2.LineState;
import com.aspose.python.barcode.internal.text2.Resettable;
import com.aspose.python.barcode.internal.text2.TextLayoutEngine;

public abstract class LineBreakerBase implements Resettable {
    private TextLayoutEngine engine;
    protected LineState context;
    protected float maxWidth = -1.0f;

    protected LineBreakerBase(TextLayoutEngine engine, LineState context) {
        this.engine = engine;
        this.context = context;
        // engine and context must be assigned first, because initialWidth reads context through
        // hasNoWidthLimit and measures characters through engine.
        maxWidth = initialWidth(context);
    }

    /**
     * Example: in "hello world" from 0, a fit at 8 ('r') walks back to 6, the start of "world". A
     * fit that lands on the space at 5 is not walked back but stepped past, to 6. If
     * engine.fitsLine(true) is false, the raw fit is returned.
     */
    protected int findBreak(LineState state) {
        int result = computeBreak(state);
        int index = result;
        if (index >= state.text.length()) return index;
        if (!engine.fitsLine(true)) return index;
        if (!isWordWrapped() && !CharHelper.isWhiteSpace(state.text.charAt(index))) {
            // move back to the start of the current word
            while (index > state.start && isWordChar(state.text, index - 1)) {
                --index;
            }
        }
        // The walk reached the line start, so the word alone is wider than the line; the raw fit
        // is kept and the word is split inside.
        if (index <= state.start) index = result;
        // Skips one whitespace character at the break so the next line does not begin with it.
        if (CharHelper.isWhiteSpace(state.text.charAt(index))) index++;
        return index;
    }

    protected abstract int computeBreak(LineState state);

    protected int fitByWidth(LineState state) {
        return engine.getCharAt(state.start, maxWidth);
    }

    /**
     * Adds segment widths and tab stops up to the first newline or the text end. It returns the
     * index just past a tab whose stop lies beyond maxWidth, or the fit inside the first segment
     * that overflows. result stays 0 only when no break was set, since tabPos + 1 is at least 1.
     * Example: maxWidth 100, stops {40}, "ab\tcd" with "ab" 15 wide: advance snaps to 40, then
     * getCharAt(3, 60) is used.
     */
    protected int fitWithTabs(LineState state) {
        int limit = state.text.indexOf(state.newline, state.start);
        if (limit == -1) limit = state.text.length();
        int curPos = state.start;
        int tabIndex = 0;
        int tabPos = state.text.indexOf("\t", curPos);
        int result = 0;
        float advance = 0;
        while (tabPos != -1 && tabPos < limit) {
            if (tabPos == curPos) {
                advance = Math.max(advance, tabPosition(state, tabIndex++));
            } else {
                float currentAdvance = engine.getAdvance(curPos, tabPos);
                if (advance + currentAdvance > maxWidth) {
                    return measureFit(curPos, advance, maxWidth);
                }
                advance += currentAdvance;
                advance = Math.max(advance, tabPosition(state, tabIndex++));
            }
            if (advance > maxWidth) {
                result = tabPos + 1;
                break;
            }
            curPos = tabPos + 1;
            tabPos = state.text.indexOf("\t", curPos);
        }
        return result == 0 ? measureFit(curPos, advance, maxWidth) : result;
    }

    private int measureFit(int start, float start_advance, float maxWidth) {
        return engine.getCharAt(start, maxWidth - start_advance);
    }

    /**
     * Sums firstLineIndent and stops 0..tabIndex, reusing the last stop past the array end. With
     * indent 0 and stops {40, 20}, indexes 0, 1 and 2 give 40, 60 and 80. tabStops needs at least
     * one entry.
     */
    protected float tabPosition(LineState state, int tabIndex) {
        float res = state.firstLineIndent;
        for (int i = 0; i <= tabIndex; i++) {
            if (i >= state.tabStops.length) {
                res += state.tabStops[state.tabStops.length - 1];
            } else {
                res += state.tabStops[i];
            }
        }
        return res;
    }

    /**
     * Each text segment is added at the current advance. The advance then becomes the larger of
     * the next tab stop and the segment's end, so text wider than a stop pushes later text on.
     * Adjacent tabs add no range but still move to the next stop.
     */
    protected void applyTabs(int end) {
        int curPos = context.start;
        int tabIndex = 0;
        float advance = 0;
        int tabPos = context.text.indexOf("\t", context.start);
        while (tabPos != -1 && tabPos < end) {
            if (curPos < tabPos) {
                context.addRange(curPos, tabPos, advance);
                advance = Math.max(tabPosition(context, tabIndex), advance + engine.getAdvance(curPos, tabPos));
            } else {
                advance = Math.max(tabPosition(context, tabIndex), advance);
            }
            curPos = tabPos + 1;
            tabPos = context.text.indexOf("\t", curPos);
            tabIndex++;
        }
        if (curPos < end) context.addRange(curPos, end, advance);
    }

    /**
     * Unlimited width gives Integer.MAX_VALUE. Otherwise the limit is never below the widest
     * single-character advance in the text.
     */
    private float initialWidth(LineState state) {
        return hasNoWidthLimit() ? Integer.MAX_VALUE : Math.max(
                engine.computeFontSize(state.width), maxCharWidth(state));
    }

    private float maxCharWidth(LineState state) {
        float result = 0;
        for (int i = 0; i < state.text.length(); ++i) {
            result = Math.max(result, engine.getAdvance(i, i + 1));
        }
        return result;
    }

    /**
     * Zero, NaN, infinite and Integer.MAX_VALUE widths all mean there is no limit.
     */
    protected boolean hasNoWidthLimit() {
        return context.width == 0 || Float.isNaN(context.width) || Float.isInfinite(context.width) || context.width == Integer.MAX_VALUE;
    }

    private boolean hasNoHeightLimit() {
        return context.height == 0 || Float.isNaN(context.height) || Float.isInfinite(context.height) || context.height == Integer.MAX_VALUE;
    }

    private boolean isWordChar(String str, int index) {
        return !CharHelper.isWhiteSpace(str.charAt(index));
    }

    /**
     * A null format turns off each of these options. Compact spacing is the generic typographic
     * format; a line that is not wrapped (NoWrap) runs whole to its newline, and a fit inside a
     * word is moved back to the word's start unless wrapping is off.
     */
    protected boolean hasCompactSpacing() {
        return context.format != null && context.format.isGenericTypographic();
    }

    protected boolean hasJustifiedText() {
        return context.format != null && context.format.isNoWrap();
    }

    protected boolean isWordWrapped() {
        return context.format != null && context.format.isNoWrap();
    }
}
