/*
 * Lays out inline content line by line for a layout host. A breaker built once from the host's
 * line width yields each line's nodes. Footnotes and floats found in those nodes are laid out and
 * given measured separator areas, and finished lines are positioned through the host's exclusion
 * provider. Fields carry state between the overridden steps: firstLine and lineOpen make breakLine
 * and beginLine apply the pending break code and float layout once per line. specialBreak is set
 * by resolveBreak and read by placeLine, and suppressBreaks carries break-code switching into
 * every float layout call.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.areas.BlockArea;
import com.aspose.python.pdf.internal.areas.ContentArea;
import com.aspose.python.pdf.internal.areas.NoteRegion;
import com.aspose.python.pdf.internal.conversion.TypeCast;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.styles.NamedStyle;
import com.aspose.python.pdf.internal.styles.PageStyle;
import com.aspose.python.pdf.internal.units.UnitConverter;

public class InlineLayouter extends AbstractLineLayout {
    /**
     * Line callback that places each broken line: it looks up the page state at the line's start
     * index, reads entry 58 of its style as the line style, and places a node item chosen by the
     * box level using the run's offset, the line length, and the style's extent and height.
     */
    private static class PositionRenderer implements FloatingLineBreaker.LineCallback {

        private InlineLayouter owner;

        public PositionRenderer(InlineLayouter owner) { 
            this.owner = owner;
        }

        @Override
        public void onLine(int startIndex, int length, LayoutKey key) {
            PageState info = owner.positions.layoutAt(false, startIndex, ExclusionProvider.DEFAULT);
            PageStyle lineStyle = (PageStyle) info.getStyle().getValue(58);
            LayoutNodeItem pos = LayoutNodeItems.forLevel(lineStyle.getBox().getLevel());
            boolean alignJustify = lineStyle.getAlign() == 57 || lineStyle.getJustify() == 57;
            pos.place(this, lineStyle.getExtent(), info.getRun().getOffset(), length, alignJustify, true, lineStyle.getHeight());
        }
    }
    private LayoutHost host;
    /**
     * True until the first line is opened; the first line skips handleBreakCode so no break is
     * applied before any content.
     */
    private boolean firstLine = true;
    /**
     * Set when breakLine has already applied the break and laid out floats for the line, so the
     * following beginLine does not repeat them; beginLine clears it again.
     */
    private boolean lineOpen;
    /**
     * Set by resolveBreak only for break code 5 with flags 48; it sends placeLine down the wrapped
     * path and selects WrappedLineBreaker there.
     */
    private boolean specialBreak;
    private ExclusionProvider positions;
    /**
     * The separator buffers and layouters stay null unless a footnote or float is found and the
     * matching named separator style exists; finishLayout and emitRanges test them for null.
     */
    private BlockArea footnoteBuffer = null;
    private BlockArea floatBuffer = null;
    /**
     * Switched on by break code 5 and off by 95 in handleBreakCode, and passed to every
     * layoutFloats call.
     */
    private boolean suppressBreaks;
    private FloatingBox2 breaker = null;
    private NoteLayout footnoteArea = null;
    private NoteLayout floatArea = null;
    /**
     * Creates a InlineLayouter layouter
     * 
     * @param host The layout host for this layouter
     */
    public InlineLayouter(LayoutHost host) {
        this.host = host;
        positions = host.getExclusions();
        // Created once and reused for every line; hasMoreLines and both layoutContent overloads
        // depend on its done state.
        breaker = host.getFactory().createBreaker(host, host.getStyle().getLineWidth());
    }

    @Override
    protected void applyStyle(BoxContext context) {
        // Every box context takes the layout root's style.
        context.setStyle(host.getBox().getLayoutRoot().getStyle());
    }

    @Override
    protected LayoutContext getContext() {
        return host;
    }

    @Override
    protected ExclusionProvider getLineSet() {
        return host.getExclusions();
    }

    public void layoutLine(int level, BoxContext context) {
        layoutLine(level, false, context);
    }

    @Override
    protected FloatingLineBreaker.LineCallback createCallback() {
        return new PositionRenderer(InlineLayouter.this);
    }

    @Override
    protected int resolveBreak(BoxContext context, int alignment) {
        // Cleared on every call so a special break never carries over to a later line.
        specialBreak = false;
        // A non-zero break code on the context replaces the requested alignment; otherwise the
        // alignment passes through unchanged.
        if (context.getBreakCode() != 0) {
            alignment = context.getBreakCode();
            specialBreak = context.getBreakCode() == 5 && context.getFlags() == 48;
        }
        return alignment;
    }

    @Override
    protected int layoutSimple(BoxContext context, int level) {
        return breakLine(context, level, null, null, null);
    }

    @Override
    protected int breakLine(BoxContext context, int width, Element2 end, LayoutContext ctx, GenericList<LayoutNode> nodes) {
        // Every line after the first first runs handleBreakCode with the width argument before
        // floats are laid out.
        if (firstLine == false) {
            handleBreakCode(width);
        }
        firstLine = false;
        // Marks the line as opened so the beginLine that follows skips the break and float steps.
        lineOpen = true;
        // Floats are laid out at the host level against the layout root width before the base
        // class breaks the line.
        positions.layoutFloats(host.getLevel(), host.getBox().getLayoutRoot().getWidth(), suppressBreaks);
        return super.breakLine(context, width, end, ctx, nodes);
    }

    // Lays out the footnotes and floats attached to the line's content.
    // Returns whether footnotes were found; hasFloats[0] tells whether floats were found.
    private boolean processNotes(GenericList<LayoutNode> items, BoxContext context, boolean[] hasFloats) {
        boolean hasFootnotes = false;
        hasFloats[0] = false;
        // A null item list, which happens when the breaker yielded no line, leaves both results
        // false.
        if (items != null) {
            ReadableCursor<LayoutNode> cursor = new ListCursor<LayoutNode>(items);
            while (cursor.hasNext()) {
                ContentItem node = cursor.next().getContent();
                FloatProvider provider = TypeCast.castAs(node, FloatProvider.class);
                // Only FloatProvider content is inspected; the castAs result is used only after
                // the instance check passes.
                if (TypeCast.isInstance(node, FloatProvider.class)) {
                    if (provider.hasFootnotes()) {
                        hasFootnotes = true;
                        // Each note is laid out with a copy of the context that keeps its
                        // attributes but swaps its style for separator entry 58, and the result is
                        // handed back to the same provider through addNote.
                        BoxContext afterNoteStyle = new BoxContext(context);
                        afterNoteStyle.setAttributes(context.getAttributes());
                        afterNoteStyle.setStyle(host.getBox().getSeparator(58).getValue());
                        GenericList<NoteItem> footnotes = provider.getFootnotes();
                        ReadableCursor<NoteItem> noteCursor = new ListCursor<NoteItem>(footnotes);
                        while (noteCursor.hasNext()) {
                            NoteItem style = noteCursor.next();
                            // Notes are owned by the shared breaker and must be prepared before
                            // they are laid out.
                            style.setOwner(breaker);
                            style.prepare();
                            provider.addNote(style.layout(afterNoteStyle, layoutState));
                        }
                    }
                    // Floats go through the same steps as footnotes, with addFloat in place of
                    // addNote.
                    if (provider.hasFloats()) {
                        hasFloats[0] = true;
                        BoxContext afterNoteStyle = new BoxContext(context);
                        afterNoteStyle.setAttributes(context.getAttributes());
                        afterNoteStyle.setStyle(host.getBox().getSeparator(58).getValue());
                        GenericList<FloatItem> floats = provider.getFloats();
                        ReadableCursor<FloatItem> noteCursor = new ListCursor<FloatItem>(floats);
                        while (noteCursor.hasNext()) {
                            FloatItem style = noteCursor.next();
                            style.setOwner(breaker);
                            style.prepare();
                            provider.addFloat(style.layout(afterNoteStyle, layoutState));
                        }
                    }
                }
            }
        }
        return hasFootnotes;
    }

    private void initFootnoteSeparator() {
        NamedStyle separatorStyle = host.getStyle().getNamedStyle("xsl-footnote-separator");
        // With no footnote separator style nothing is built, footnoteArea stays null and
        // finishLayout skips it.
        if (separatorStyle != null) {
            footnoteBuffer = new BlockArea();
            footnoteBuffer.setStyle(host.getBox().getSeparator(58).getValue());
            footnoteArea = host.getFactory().createLayouter(host, separatorStyle, footnoteBuffer);
            // The separator is laid out once with no context only to measure it; footnoteRange
            // then holds its converted width and is passed to the breakers built in
            // placeLineWrapped.
            footnoteArea.layout((BoxContext)null);
            footnoteRange = UnitConverter.convert(footnoteBuffer.getWidth());
        }
    }

    private void initFloatSeparator(boolean hasFloats) {
        // Works like the footnote separator but only when a float was found; every line with
        // floats rebuilds the buffer and remeasures floatRange.
        if (hasFloats == true) {
            NamedStyle separatorStyle = host.getStyle().getNamedStyle("xsl-before-float-separator");
            if (separatorStyle != null) {
                floatBuffer = new BlockArea();
                floatBuffer.setStyle(host.getBox().getSeparator(58).getValue());
                floatArea = host.getFactory().createLayouter(host, separatorStyle, floatBuffer);
                floatArea.layout((BoxContext)null);
                floatRange = UnitConverter.convert(floatBuffer.getWidth());
            }
        }
    }

    @Override
    protected GenericList<LayoutNode> layoutContent(BoxContext context, int availableWidth) {
        GenericList<LayoutNode> lineContent;
        lineContent = null;
        // Asks the breaker until it yields a line or reports done; if it is already done the loop
        // never runs and null is returned, which processNotes treats as having no notes.
        while (breaker.isDone() == false && lineContent == null) {
            lineContent = breaker.layout(context, availableWidth);
        }
        int depth = 0;

        boolean[] hasFloats = new boolean[] { false };
        boolean hasFootnotes = processNotes(lineContent, context, hasFloats);
        if (hasFootnotes == true) {
            // Separators are rebuilt for every line that has notes, so footnoteRange and
            // floatRange reflect the latest measurement.
            initFootnoteSeparator();
        }
        initFloatSeparator(hasFloats[0]);
        return lineContent;
    }

    @Override
    protected GenericList<LayoutNode> layoutContent(BoxContext context, int availableWidth, Element2 endElement, LayoutContext ctx) {
        GenericList<LayoutNode> lineContent = null;
        // Unlike the other overload, the breaker is called at least once even if it already
        // reports done.
        do {
            lineContent = breaker.layout(context, availableWidth, endElement, ctx);
        } while (breaker.isDone() == false && lineContent == null);

        int depth = 0;

        boolean[] hasFloats = new boolean[] { false };
        boolean hasFootnotes = processNotes(lineContent, context, hasFloats);
        if (hasFootnotes == true) {
            initFootnoteSeparator();
        }
        initFloatSeparator(hasFloats[0]);
        return lineContent;
    }

    @Override
    protected int getLevel() {
        return host.getPage().getStyle().getValue(58).getWidth();
    }

    @Override
    protected boolean hasMoreLines() {
        // Lines remain until the shared breaker reports done; placeLine uses this to detect the
        // last line.
        return breaker.isDone() == false;
    }

    @Override
    protected < T >void finishLayout(ElementSource<T> source, BoxContext ctx) {
        // Separators built during line layout are rebuilt from scratch and laid out again with the
        // final context before the remaining source is handed to the breaker.
        if (footnoteArea != null) {
            NamedStyle separatorStyle = host.getStyle().getNamedStyle("xsl-footnote-separator");
            footnoteBuffer = new BlockArea();
            footnoteBuffer.setStyle(host.getBox().getSeparator(58).getValue());
            footnoteArea = host.getFactory().createLayouter(host, separatorStyle, footnoteBuffer);
            footnoteArea.layout(ctx);
        }
        if (floatArea != null) {
            NamedStyle separatorStyle = host.getStyle().getNamedStyle("xsl-before-float-separator");
            floatBuffer = new BlockArea();
            floatBuffer.setStyle(host.getBox().getSeparator(58).getValue());
            floatArea = host.getFactory().createLayouter(host, separatorStyle, floatBuffer);
            floatArea.layout(ctx);
        }
        breaker.layout(source, ctx);
    }

    @Override
    protected void placeLine(FloatingLineBreaker breaker, int wrapLevel, Range range, Range footRange) {
        // A special break, or the last line when the style allows wrapping, goes through
        // placeLineWrapped; any other line is placed directly at wrapLevel.
        if (specialBreak) {
            placeLineWrapped(breaker, wrapLevel, range, footRange);
            return;
        }
        boolean canWrap = host.getStyle().shouldWrap();
        if (hasMoreLines() == false && canWrap) {
            placeLineWrapped(breaker, wrapLevel, range, footRange);
            return;
        }
        placeLineAt(breaker, wrapLevel, range, footRange);
    }

    private void placeLineWrapped(FloatingLineBreaker breaker, int wrapLevel, Range range, Range footRange) {
        // offset marks where the remainder starts in the pending items; it stays 0 when the
        // exclusions give no break index.
        int offset = 0;
        int index = positions.getBreakIndex(wrapLevel);
        if (index > 0) {
            placeLineAt(breaker, index, range, footRange);
            // Example: with index 3 and the pending item at position 2 having index 7, the first
            // three items are placed, offset becomes 8, and break code 104 then moves to the next
            // column or page before the remainder.
            offset = breaker.getPendingItems().get_Item(index - 1).getIndex() + 1;
            if (offset > 0) {
                handleBreakCode(104);
            }
        }
        // The line is reopened and floats are laid out again at the current level, since the break
        // above may have changed the page or column.
        lineOpen = true;
        int level = host.getLevel();
        positions.layoutFloats(level, host.getBox().getLayoutRoot().getWidth(), suppressBreaks);
        footRange.start = offset;
        FloatingLineBreaker renderer;
        // Special breaks use a WrappedLineBreaker with mode 73 and the region flags. Otherwise the
        // float state of the content at level is copied onto the content found after moving to
        // level, and a FloatingLineBreaker continues from the previous breaker's best index and
        // maximum width.
        if (specialBreak) {
            renderer = new WrappedLineBreaker(getContext(), getLineSet(), createCallback(), layoutState, 73, footnoteRange, floatRange, //
                            getBreakOptions(), host.getBox().getRegion().getFlags());
        } else {
            ContentArea list = positions.layoutAt(false, level).getRun().getContent();
            moveToLine(level);
            positions.layoutAt(false, level).getRun().getContent().getFlags().setFloatState(list.getFlags().getValue());
            renderer = new FloatingLineBreaker(getContext(), getLineSet(), createCallback(), breaker.getBestIndex(), //
                            breaker.getMaxWidth(), footnoteRange, floatRange, getBreakOptions(), false, false);
        }
        int breakIndex = renderer.layout(footRange, offset, 1.0, true, BreakMode.NORMAL);
        // The remainder fits when its break index does not exceed the region's line height limit.
        boolean filled = breakIndex <= host.getBox().getRegion().getLimits().getLineHeight().getValue();
        if (specialBreak == false) {
            // If it does not fit, the wrapLevel - index items from index onward are placed as they
            // are, positions move to the next line and the host switches to a new page; the new
            // breaker's result is not used.
            if (filled == false) {
                placeLineRange(breaker, index, wrapLevel - index, range, footRange);
                moveToLine(level + 1);
                host.setPage(host.newPage(true));
                return;
            }
            // When it fits, the host's current page becomes the page state at level before the
            // remainder is placed.
            host.setPage(positions.layoutAt(false, level));
        }
        placeLineAt(renderer, breakIndex, range, footRange);
    }

    private void moveToLine(int line) {
        // Translates a line number into a break index through the host and moves the exclusion
        // cursor there.
        int index = host.getBreakLine(line);
        positions.moveTo(index);
    }

    @Override
    protected void beginLine(Range range, int alignment) {
        if (host.getPage() == null) {
            throw new CharacterException("curPage must not be null");
        }
        // Break handling and float layout run here only when breakLine has not already done them
        // for this line.
        if (lineOpen == false) {
            if (firstLine == false) {
                handleBreakCode(alignment);
            }
            positions.layoutFloats(host.getLevel(), host.getBox().getLayoutRoot().getWidth(), suppressBreaks);
        }
        lineOpen = false;
        firstLine = false;
    }

    @Override
    protected void endLayout() {
        host.getBox().getFlow().finish();
    }

    @Override
    protected void emitRanges(FloatingLineBreaker breaker, BreakSpan range) {
        // First pass: whole lines start through end from getLine, each reversed in place and
        // written through contentWriter with an empty style; the float separator buffer is then
        // added to the region's line.
        if (range.start <= range.end) {
            for (int index = range.start; index <= range.end; index++) {
                GenericList<LayoutNode> line = breaker.getLine(index);
                int start = 0;
                int end = line.size() - 1;
                ElementWrapper.reverseRange(line, start, end, -1);
                BoxContext emptyStyle = new BoxContext(0, null);
                contentWriter.layoutNodes(null, new ListEnumerator<LayoutNode>(line, start, end + 1), emptyStyle);
            }
            host.getBox().getRegion().getLine().add(floatBuffer);
        }
        // Second pass: lines from getLineAt, trimmed to startPos on the first line and endPos on
        // the last; when the range is a single line, it runs only if startPos <= endPos.
        if (range.startIndex < range.endIndex || range.startPos <= range.endPos) {
            for (int index = range.startIndex; index <= range.endIndex; index++) {
                GenericList<LayoutNode> line = breaker.getLineAt(index);
                int start = index == range.startIndex ? range.startPos : 0;
                int end = index == range.endIndex ? range.endPos : line.size() - 1;
                ElementWrapper.reverseRange(line, start, end, -1);
                BoxContext emptyStyle = new BoxContext(0, null);
                contentWriter.layoutNodes(null, new ListEnumerator<LayoutNode>(line, start, end + 1), emptyStyle);
            }
            NoteRegion list = host.getBox().getRegion().getRange();
            // Remaining width is the region width minus the range width and the line height, less
            // the footnote separator when present: for example 500 - 100 - 20 - 30 = 350.
            int width = host.getBox().getRegion().getWidth() - list.getWidth() - host.getBox().getRegion().getLine().getHeight();
            if (footnoteBuffer != null) {
                width -= footnoteBuffer.getWidth();
            }
            list.setWidth(width);
            list.setFloat(footnoteBuffer);
        }
        // Runs after both passes whether or not either of them wrote anything.
        host.getBox().getLayoutRoot().layoutEnd();
    }

    @Override
    protected LayoutContext getBreakerRange() {
        return breaker;
    }

    @Override
    protected void trace(GenericList<LayoutNode> items) {
        Trace.write(items, "breaker", host.getRoot().getBreakerOwner());
    }

    // Applies a break code to the current page: page or column breaks,
    // switching break suppression on or off, and parity-dependent page breaks.
    private void handleBreakCode(int breakCode) {
        PageState page = host.getPage();
        // Codes 9, 28, 104 and -1 advance to the next column or page; 95 and 5 switch break
        // suppression and mirror it on the run flag; other codes go to the parity checks.
        switch (breakCode) {
            case 9:
            case 28:
            case 104:
            case -1: {
                PageRun run = page.getRun();
                boolean multiple = ((PageStyle) page.getStyle().getValue(58)).getColumns() > 1;
                // On a multi-column page still at column 1, a new page is started and its run flag
                // set; otherwise the next column is used if there is one, else a new page.
                if (multiple == true && run.getBox().getColumn() == 1) {
                    host.newPage(false).getRun().setFlag(true);
                } else if (run.getBox().hasNextColumn()) {
                    run.getBox().nextColumn();
                } else {
                    host.newPage(false);
                }
                break;
            }
            case 95:
                suppressBreaks = false;
                page.getRun().setFlag(suppressBreaks);
                break;
            case 5:
                suppressBreaks = true;
                page.getRun().setFlag(suppressBreaks);
                break;
            default:
                // Both checks can pass, so one code can start two pages: at level 4 with code 44
                // and the flag clear, newPage(true) runs and then newPage(false).
                if (shouldEmitBreak(breakCode)) {
                    host.newPage(true);
                }
                if (shouldEmitLineFeed(breakCode)) {
                    host.newPage(false);
                }
                break;
        }
    }

    private boolean shouldEmitBreak(int breakCode) {
        // True only when the run flag is clear and the code matches the level's parity: 44 on even
        // levels, 100 on odd ones.
        return breakCode != 104 && host.getPage().getRun().getFlags().isSet() == false && //
                        (host.getLevel() % 2 == 0 ? breakCode == 44 : breakCode == 100);
    }

    private boolean shouldEmitLineFeed(int breakCode) {
        boolean emitBreak = true;
        // With the flag clear every code emits. With it set, the parity is swapped relative to
        // shouldEmitBreak, giving 100 on even levels and 44 on odd ones, and 104 never emits.
        if (host.getPage().getRun().getFlags().isSet()) {
            emitBreak = breakCode != 104
                            && (host.getLevel() % 2 == 0 ? breakCode == 100 : breakCode == 44);
        }
        return emitBreak;
    }
}
