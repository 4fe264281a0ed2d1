/*
 * Breaks the inline content of one line container into laid-out lines and later renders those
 * lines as LineRenderBox children. layoutLines runs the child inline nodes once through
 * splitLines, which stores their output in lineBoxes and merges consecutive line-box output into
 * LineBox accumulators. It then calls layoutElements, which runs a LineBreaker over each LineBox
 * so that ItemPosition entries land in the LineResult slots of lineItems. collectLineItems,
 * buildFragments and appendPageBreakItems turn those positions into box, break and glue items for
 * the enclosing flow, and render walks the anchors back through renderLine. lineBoxes, lineItems,
 * lineWidths, accumulatedWidth and pixelScale are shared across these steps, so initialize must
 * run before layoutLines, and layoutLines before render, buildFragments or adjustPageBreak.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.layout9.InlineNode;

import com.aspose.python.pdf.internal.imaging.internal.tiff3.BlockHelper;

import com.aspose.python.pdf.internal.collect.SpacingList;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.dom.DomElement;
import com.aspose.python.pdf.internal.flow.FlowRoot;
import com.aspose.python.pdf.internal.fonts.FontHandle;
import com.aspose.python.pdf.internal.geometry.ExtentRange;
import com.aspose.python.pdf.internal.geometry.LayoutFrame;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.html.rendering.RenderItem;
import com.aspose.python.pdf.internal.layout13.Anchor;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BlockContainerBox;
import com.aspose.python.pdf.internal.layout13.BlockRun;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.BoxFlag;
import com.aspose.python.pdf.internal.layout13.BoxItem;
import com.aspose.python.pdf.internal.layout13.BoxNode;
import com.aspose.python.pdf.internal.layout13.BreakItem;
import com.aspose.python.pdf.internal.layout13.BreakRule;
import com.aspose.python.pdf.internal.layout13.BreakSignal;
import com.aspose.python.pdf.internal.layout13.ContentAnchor;
import com.aspose.python.pdf.internal.layout13.ContentItem;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.EmptyPlaceholder;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FloatInfo;
import com.aspose.python.pdf.internal.layout13.FormattingContext;
import com.aspose.python.pdf.internal.layout13.GlueType;
import com.aspose.python.pdf.internal.layout13.InlineContainer;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.Layoutable;
import com.aspose.python.pdf.internal.layout13.LayoutLine;
import com.aspose.python.pdf.internal.layout13.LineAccumulator;
import com.aspose.python.pdf.internal.layout13.LineBoxItem;
import com.aspose.python.pdf.internal.layout13.LineBreakerBase;
import com.aspose.python.pdf.internal.layout13.LineExtents;
import com.aspose.python.pdf.internal.layout13.LineSink;
import com.aspose.python.pdf.internal.layout13.RangeElementSource;
import com.aspose.python.pdf.internal.linebreak.BreakInfo;
import com.aspose.python.pdf.internal.linelayout.LineLayout;
import com.aspose.python.pdf.internal.linebreak.PageFragment;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.paging.PageRegistry;
import com.aspose.python.pdf.internal.paint.LineFragmentBox;
import com.aspose.python.pdf.internal.render.LineRenderBox;
import com.aspose.python.pdf.internal.render.PropertyKey;
import com.aspose.python.pdf.internal.render.RenderBox;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.spacing.SpacingValues;
import com.aspose.python.pdf.internal.style.Layout;
import com.aspose.python.pdf.internal.text.TextInfo;
import com.aspose.python.pdf.internal.units.LengthPair;

import java.util.Iterator;

/**
 * Lays out a single line container with an inline layout context.
 */
public class LineLayouter extends LayoutBase implements Layoutable {
    /**
     * LineBox uses this as a unit: its centering fillers get a stretch of three times this value,
     * 3 * 3336 = 10008.
     */
    public static int LAYOUT_VERSION = 3336;
    public int currentLineIndex = -1;
    /** Recorded line boxes for the current line container. */
    public GenericList<LayoutLine> lineBoxes;
    /**
     * Holds the style source passed to the constructor; initialize, createLineState,
     * collectLineItems and the line breaker read fonts, alignment, orphans, widows, text direction
     * and line-height mode from it.
     */
    private Layout layoutContext;
    /** Marks the first line box for this container. */
    private boolean firstLine;
    /**
     * Set in initialize; when false, createPosition always lets the container's own strut raise
     * the line ascent and descent.
     */
    private boolean isHtml401Transitional;
    /**
     * Width of the incoming context, captured at the start of layoutLines; renderLine compares the
     * line layout's break offset against it and subtracts it from the box baseline.
     */
    private int savedOffset;
    /**
     * Start offset chosen for the most recent line in layoutLineItem; renderLine spreads any
     * growth of the context offset beyond it over the left and right offsets.
     */
    private int currentOffset;
    /**
     * When true, collectLineItems drops its final item, renderLine appends only boxes without
     * children, and the breaker's onLineStart counts line numbers one lower.
     */
    private boolean suppressed = false;
    /**
     * Frame taken from the context in layoutLines and handed to every LineState that
     * createLineState builds.
     */
    private LayoutFrame currentBox = null;
    private int styleId = -1;
    /**
     * Alignment code passed to LineBox and LineBreaker; renderLine also switches on it (23 and 251
     * split extra width, 120 puts it on the left).
     */
    private int displayMode = 70;
    private int inlineDisplay;
    /**
     * Result of resolveDisplay, passed as the flow mode to child layoutLines calls and to
     * buildFragments when runs are rebuilt.
     */
    private int verticalAlignBase;
    private CssValue leftResolver;
    private CssValue rightResolver;
    private TextInfo textInfo;
    private CssValue gapValue;
    /**
     * Wrap mode 93 disables wrapping: layoutLineItem then uses MODE_NOWRAP and skips text
     * justification.
     */
    private int wrapMode = 161;
    /**
     * Float mode 108 disables the stripping of leading empty filler triples in splitLines; modes
     * 60 to 63 make renderLine trim glue or leading non-textual edges.
     */
    private int floatMode;
    /**
     * One entry per lineBoxes entry, set in layoutElements to the slack of the last segment of
     * that line and lowered by reduceLineWidth.
     */
    private int[] lineWidths;
    private CssValue widthResolver;
    private int availableWidth;
    private int containerWidth;
    /**
     * Created once by the first layoutLines call and shared with child contexts and rendered
     * lines.
     */
    private LineState lineState;
    /**
     * LineResult being filled right now; LineBreaker.createLine and setRatio write into it through
     * the owner reference.
     */
    private LineResult currentLine;
    /**
     * Parallel to lineBoxes: slot i holds the LineResult for line i, empty for lines that are not
     * LineBox accumulators.
     */
    private LineResult[] lineItems;
    /**
     * Running inline offset: starts at the context offset, grows by every edge width in inline
     * flow, and is stored as availableWidth in each ItemPosition.
     */
    private int accumulatedWidth = 0;
    /**
     * Once a last line has been justified this turns true and adjustSpacing is not run again for
     * later lines.
     */
    private boolean hasPendingSegment;
    /**
     * Height of one line in layout units for page-break items; starts at 12000 and createPosition
     * overwrites it with the ascent plus descent of each line it measures.
     */
    private int pixelScale = 12000;
    private int runIndex = 0;
    /**
     * Set by LineBreaker.onOverflow just before it throws a BreakSignal.
     */
    private boolean isFinished = false;

    /**
     * Style reads in this class go through layoutContext; the inherited layoutOwner field and the
     * parameter are both set to null right after the base constructor has received the owner.
     */
    public LineLayouter(Layout layoutOwner, CssValue widthResolver, int availableWidth, int containerWidth) {
        super(layoutOwner);
        this.layoutContext = layoutOwner;
        layoutOwner = null;
        this.layoutOwner = null;
        this.widthResolver = widthResolver;
        this.availableWidth = availableWidth;
        this.containerWidth = containerWidth;
    }

    /**
     * Walks from the node up through its parents: null or a FloatBoundary ends the walk with
     * false, and the first BlockContainerBox whose isBlockLike is true gives true. renderLine
     * skips its baseline adjustment when this is true for the parent.
     */
    public static boolean hasFloatingAncestor(BoxNode node) {
        if (node == null){
            return false;
        }
        if (TypeHelper.isInstance(node, FloatBoundary.class)){
            return false;
        }
        BlockContainerBox block = TypeHelper.as(node, BlockContainerBox.class);
        if (block != null && block.isBlockLike()){
            return true;
        }
        return hasFloatingAncestor(node.getParent());
    }

    public int getAvailableWidth() {
        return availableWidth;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public LineState getLineState() {
        return lineState;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean value) {
        suppressed = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public boolean isHtml401Transitional() {
        return isHtml401Transitional;
    }

    /**
     * Clearing lineBoxes makes the next layoutLines call run splitLines again instead of reusing
     * the stored lines.
     */
    @Override
    public void reset() {
        lineBoxes = null;
        super.reset();
    }

    @Override
    public void initialize() {
        styleId = layoutContext.getStyleId();
        displayMode = layoutContext.getDisplayMode();
        inlineDisplay = layoutContext.getInlineDisplay();
        leftResolver = layoutContext.getLeftResolver();
        rightResolver = layoutContext.getRightResolver();
        textInfo = layoutContext.getTextInfo();
        gapValue = layoutContext.getGapValue();
        wrapMode = layoutContext.getWrapMode();
        floatMode = layoutContext.getFloatMode();
        verticalAlignBase = resolveDisplay(displayMode);
        // firstLine is true only for the first child of the parent; LineBox.begin adds the text
        // indent and createLine adds the first-line indent only in that case.
        firstLine = this == getParent().getChildren().get_Item(0);
        // A document without a doctype, or whose public id matches the HTML 4.01 Transitional
        // string, counts as transitional; any other doctype turns the flag off.
        if (layoutContext.getLayoutSource().getDocType() != null && !"-//W3C//DTD HTML 4.01 Transitional//EN".equals(layoutContext.getLayoutSource().getDocType().getPublicId())){
            isHtml401Transitional = false;
        } else {
            isHtml401Transitional = true;
        }
    }

    /**
     * Maps a display value to 0 when it is not 70 but inlineDisplay is 70; for example value 120
     * with inlineDisplay 70 gives 0, while value 70 always passes through unchanged.
     */
    private int resolveDisplay(int value) {
        if (value != 70 && inlineDisplay == 70){
            return 0;
        }
        return value;
    }

    /**
     * Builds a line state from the font found for the context's font key, the width resolver
     * evaluated against this layouter, and the current frame; onOverflow also calls this to get a
     * fresh state.
     */
    public LineState createLineState() {
        FontHandle font = layoutContext.getFontSource().getFontSet().getTypefaces().lookup(layoutContext.getFontKey());
        return new LineState(font, widthResolver.compute(this), currentBox);
    }

    /**
     * Entry point of a layout pass: prepares shared state, splits lines on the first call only,
     * narrows the context offset to the measured line extents, and then breaks each line in
     * layoutElements.
     */
    @Override
    public GenericList<RenderItem> layoutLines(BoxContext context, int flowMode) {
        // These captures must happen before splitLines, which reads accumulatedWidth as the
        // starting width of the first line.
        savedOffset = context.getWidth();
        currentBox = context.getFrame();
        if (lineState == null){
            lineState = createLineState();
        }
        context.setLineState(lineState);
        accumulatedWidth = context.getOffset();
        // Later calls, for example after layoutFrom has trimmed lines, keep the existing lineBoxes
        // instead of laying the children out again.
        if (lineBoxes == null){
            lineBoxes = new GenericList<>();
            splitLines(context);
        }
        // With no lines at all the layouter finishes at once and returns null instead of an empty
        // list.
        if (lineBoxes.size() == 0){
            finishLayout(true);
            return null;
        }
        // The measured pair holds the new box state first and a width limit second; the limit caps
        // the context offset in the two clamping blocks below.
        LengthPair range = LineExtents.measure(context.getBoxState(), floatMode, wrapMode, lineBoxes);
        context.setBoxState((ExtentRange) range.getFirst());
        // The enclosing inline box grows to at least the smaller of the box-state size and the
        // context offset, and never below its current content width.
        InlineLayoutBox inlineBox = TypeHelper.as(getParent(), InlineLayoutBox.class);
        if (inlineBox != null){
            inlineBox.addSpacing(MathHelper.max(inlineBox.getContentWidth(), MathHelper.min(context.getBoxState().getSize(), context.getOffset())));
        }
        // A block parent in block display or a non-95 environment mode, whose border owner has
        // kind 9, caps the offset at the measured limit; accumulatedWidth follows so later lines
        // start from the capped value.
        BlockContainerBox blockBox = TypeHelper.as(containerNode.getParent(), BlockContainerBox.class);
        if (blockBox != null && (blockBox.isBlockDisplay() || blockBox.getLayoutEnvironment().getMode() != 95) && blockBox.getBorderOwner().getKind() == 9
                && context.getOffset() > ((Integer) range.getSecond()).intValue()){
            context.setOffset(((Integer) range.getSecond()).intValue());
            accumulatedWidth = (Integer) range.getSecond();
        }
        // The first fragment is always capped the same way, and when the nearest FloatInfo
        // ancestor can break, its box state is reset to just the capped offset.
        if (context.isFirst()){
            if (context.getOffset() > ((Integer) range.getSecond()).intValue()){
                context.setOffset(((Integer) range.getSecond()).intValue());
                accumulatedWidth = (Integer) range.getSecond();
            }
            FloatInfo floatInfo = resolveInline(containerNode.getParent());
            if (floatInfo != null && floatInfo.canBreak()){
                context.setBoxState(ExtentRange.ofSize(context.getOffset()));
            }
        }
        // The context's getBoxes value is used as the flow mode of this layout pass.
        return layoutElements(context.getBoxes(), context);
    }

    /**
     * Returns the node itself if it is a FloatInfo, else the nearest such ancestor, or null when
     * the chain ends without one.
     */
    private FloatInfo resolveInline(BoxNode node) {
        FloatInfo inline = TypeHelper.as(node, FloatInfo.class);
        if (inline == null){
            BoxNode parent;
            if ((parent = node.getParent()) != null){
                return resolveInline(parent);
            }
            return null;
        }
        return inline;
    }

    /**
     * Resumes layout after a page break placed at payload: line payload.getIndex() loses its items
     * up to and including payload.getEnd(), so for an end of 4 the first five items go.
     */
    public GenericList<RenderItem> layoutFrom(BoxContext context, int flowMode, EmptyPlaceholder payload) {
        int lineIndex = payload.getIndex();
        LayoutLine line = lineBoxes.get_Item(lineIndex);
        line.removeRange(0, payload.getEnd() + 1);
        Cursor cursor = new ListCursor<>(line);
        // Skips the non-textual edges left at the head of the trimmed line; if no textual edge is
        // left, the whole line is removed.
        while (cursor.hasNext() && !((Edge) ((RenderItem) cursor.next()).getContent()).isTextual()){
            cursor.advance();
        }
        if (!cursor.hasNext()){
            lineBoxes.removeAt(lineIndex);
        }
        // Once the trimmed line was the last one the layout finishes with null; otherwise every
        // remaining line is broken again from the current context offset.
        if (lineBoxes.size() == 0){
            finishLayout(true);
            return null;
        }
        accumulatedWidth = context.getOffset();
        return layoutElements(context.getBoxes(), context);
    }

    /**
     * True when the node or any ancestor is an InlineContainer; splitLines then starts a
     * block-mode LineBox without putting the line width into leadingSpace.
     */
    private boolean hasBreakAncestor(BoxNode node) {
        if (node == null){
            return false;
        }
        if (TypeHelper.isInstance(node, InlineContainer.class)){
            return true;
        }
        return hasBreakAncestor(node.getParent());
    }

    // Collects the child lines into line boxes and records the widths for shrink-to-fit.
    private void splitLines(BoxContext context) {
        // Child nodes lay out in a copy of the context that has the same width; its flag is true
        // only for the first child and cleared after that child.
        BoxContext child = new BoxContext(context);
        child.setWidth(context.getWidth());
        // 1 when the last merged line ended in a textual, non-hard edge of non-zero width, else 0;
        // used to mark a break where the next child's text joins it.
        int lastLineWidth = 0;
        boolean isBlock = isHtmlBlock();
        boolean isInline = isInlineFlow();
        LineBox current = null;
        // Largest line width seen in block flow, written to the context offset at the end; stays
        // -1 when no child produced lines.
        int maxLineWidth = -1;
        int startWidth = this.accumulatedWidth;
        child.setFlag(true);
        // Largest width of a merged LineBox in inline flow; mergedWidthBreakable sums edge widths
        // of the LineBox that is still open and is folded into maxWidth whenever that box is
        // committed.
        int maxWidth = -1;
        int mergedWidthBreakable = 0;
        InlineNode node;
        while((node = (InlineNode) nextNode()) != null){
            InlineBlock inlineBlock = TypeHelper.as(node, InlineBlock.class);
            // An inline block met while a break is pending ends that break; if the current node
            // was a FloatMarker, the inline block receives this layouter's available and container
            // widths.
            if (inlineBlock != null && hasPendingBreak()){
                FloatMarker floatMarker = TypeHelper.as(currentNode(), FloatMarker.class);
                markFloat();
                if (floatMarker != null){
                    inlineBlock.setSpacing(availableWidth);
                    inlineBlock.setOffset(containerWidth);
                }
            }
            // Each child lays its content out into lines with the resolved vertical-align base as
            // flow mode.
            GenericList lines = node.layoutLines(child, verticalAlignBase);
            child.setFlag(false);
            // Only for a BlockHelper or FloatMarker child that starts with no open LineBox
            // content, and only outside float mode 108, are empty leading filler triples stripped
            // from the first line.
            if (floatMode != 108 && lines != null && (TypeHelper.isInstance(node, BlockHelper.class)
                    || TypeHelper.isInstance(node, FloatMarker.class)) && (current == null || current.size() == 0)){
                LayoutLine line = ((RenderItem) lines.get_Item(0)).getLine();
                if (line.size() >= 3){
                    int lineIndex = 0;
                    // Drops leading empty filler/penalty/filler triples.
                    while(lineIndex + 2 < line.size()){
                        ContentItem item0 = line.get_Item(0).getContent();
                        ContentItem item1 = line.get_Item(1).getContent();
                        ContentItem item2 = line.get_Item(2).getContent();
                        if (!TypeHelper.isInstance(item0, FillerItem.class) || ((FillerItem) item0).getWidth() != 0
                                || !TypeHelper.isInstance(item1, ArrayEntry.class)
                                || ((ArrayEntry) item1).getWidth() != 0
                                || !TypeHelper.isInstance(item2, FillerItem.class)){
                            break;
                        }
                        line.removeRange(0, 3);
                        if (line.size() != 0
                                && TypeHelper.isInstance(line.get_Item(0).getContent(), ArrayEntry.class)
                                && Int32.equals(((ArrayEntry) line.get_Item(0).getContent()).getPosition(), -Edge.STEP)){
                            line.removeAt(0);
                        }
                        // A line emptied this way is removed from the child's output, which ends
                        // the loop because the line now has no items.
                        if (line.size() == 0){
                            lines.removeAt(0);
                        }
                    }
                }
            }
            // The parent keeps its own box state but takes left and right from the child; without
            // a state of its own it falls back to the base context's.
            ExtentRange source = context.getBoxState();
            ExtentRange state;
            if (source != null){
                state = source.withLeft(child.getBoxState().getLeft()).withRight(child.getBoxState().getRight());
            } else {
                state = baseContext.getBoxState();
            }
            context.setBoxState(state);
            if (lines != null && lines.size() != 0){
                // lineTops stays -1 unless the child is a BlockHelper whose border owner has a
                // kind other than 9; then it is that border value rounded with roundTo.
                int lineTops = -1;
                BlockHelper helper = TypeHelper.as(node, BlockHelper.class);
                if (helper != null){
                    CssValue borderValue = helper.getBorderOwner();
                    if (borderValue != null && borderValue.getKind() != 9){
                        lineTops = TypeHelper.roundTo(borderValue.resolve(helper), 14);
                    }
                }
                // An open LineBox is closed when the child's first line is not a line box or
                // carries a lineTops value: it is committed, its width folded into maxWidth and
                // emitted as a "line" event.
                if (current != null){
                    LayoutLine line = (LayoutLine) lines.get_Item(0);
                    if (!line.isLineBox() || lineTops != -1){
                        current.commit();
                        maxWidth = MathHelper.max(maxWidth, mergedWidthBreakable);
                        mergedWidthBreakable = 0;
                        LineSink.emit(current, "line", null);
                        current = null;
                        lastLineWidth = 0;
                    }
                    // When the open box continues, a soft textual edge at the head of the new
                    // output that follows a line ending in non-zero soft text gets a break mark at
                    // the join.
                    if (current != null){
                        Edge edge = (Edge) line.get_Item(0);
                        if (edge.isTextual() && !edge.isHardBreak() && lastLineWidth != 0){
                            current.markBreak();
                        }
                    }
                }
                ReadableCursor cursor = new ListCursor<>(lines);
                // Inline flow counts widths from the offset at entry, block flow from zero for
                // each child.
                int lineWidth = startWidth;
                if (isBlock){
                    lineWidth = 0;
                }
                while(cursor.hasNext()){
                    LayoutLine line = ((RenderItem) cursor.next()).getLine();
                    // Only Edge widths and BlockRun extents count; in inline flow they also
                    // advance accumulatedWidth and the open box's merged width.
                    if (isInline || isBlock){
                        ReadableCursor lineCursor = new ListCursor<>(line);
                        while(lineCursor.hasNext()){
                            ContentItem item = ((RenderItem) lineCursor.next()).getContent();
                            int width = 0;
                            if (TypeHelper.isInstance(item, Edge.class)){
                                width = ((Edge) item).getWidth();
                            } else if (TypeHelper.isInstance(item, BlockRun.class)){
                                width = ((BlockRun) item).getExtent().getValue();
                            }
                            if (isInline){
                                this.accumulatedWidth += width;
                                mergedWidthBreakable += width;
                            }
                            lineWidth += width;
                        }
                    }
                    // Line-box output is merged into the open LineBox; any other line is stored in
                    // lineBoxes as it is.
                    if (line.isLineBox()){
                        ContentItem item = line.getLast();
                        // Records whether this line ends in non-zero soft text, for the join check
                        // on the next child's output.
                        lastLineWidth = item.isTextual() && !((Edge) item).isHardBreak() && ((Edge) item).getWidth() != 0 ? 1 : 0;
                        // A new LineBox in block flow without an InlineContainer ancestor takes
                        // the line width as leadingSpace and adds the indent; otherwise
                        // leadingSpace is lineTops, which can be -1. commit later copies
                        // leadingSpace into the line's lineIndex, and layoutElements passes it on
                        // as offsetShift.
                        if (current == null){
                            current = new LineBox(this, displayMode, this.inlineDisplay, leftResolver.compute(this), rightResolver.compute(this));
                            if (isBlock && !hasBreakAncestor(this)){
                                current.leadingSpace = lineWidth;
                                current.begin(true);
                            } else {
                                current.leadingSpace = lineTops;
                                current.begin(false);
                            }
                        } else if (isBlock){
                            current.leadingSpace += lineWidth;
                        }
                        current.addRange(line);
                        // A trailing new-line ArrayEntry at position -ArrayEntry.STEP ends the
                        // LineBox; a box with no textual edge first gets a zero-stretch filler as
                        // wide as accumulatedWidth, so it still reaches the committed lines.
                        if (item.isNewLine() && ((ArrayEntry) item).getPosition() == -ArrayEntry.STEP){
                            current.closeLine();
                            if (!current.hasForcedBreak()){
                                current.addItem(new FillerItem(this.accumulatedWidth, 0, this.accumulatedWidth, null, true));
                            }
                            current.commit();
                            maxWidth = MathHelper.max(maxWidth, mergedWidthBreakable);
                            mergedWidthBreakable = 0;
                            LineSink.emit(current, "line", null);
                            current = null;
                            lastLineWidth = 0;
                        }
                        // Merged lines never go to lineBoxes directly; LineBox.commit adds them.
                        continue;
                    }
                    lineBoxes.addItem(line);
                }
                // Neither block nor inline flow means no width bookkeeping for this child.
                if (!isBlock && !isInline){
                    continue;
                }
                // A resolved lineTops value replaces the summed width when the block maximum is
                // updated.
                if (lineTops != -1){
                    maxLineWidth = MathHelper.max(maxLineWidth, lineTops);
                    continue;
                }
                maxLineWidth = MathHelper.max(maxLineWidth, lineWidth);
            }
        }
        // The box still open after the last child is committed with the layout context's line
        // attributes.
        if (current != null && current.size() != 0){
            current.commit();
            maxWidth = MathHelper.max(maxWidth, mergedWidthBreakable);
            LineSink.emit(current, "line", layoutContext.getLineAttributes());
        }
        // When both flows apply, the inline maximum is written last and is the value the context
        // keeps.
        if (isBlock){
            context.setOffset(maxLineWidth);
        }
        if (isInline){
            context.setOffset(maxWidth);
        }
    }

    /**
     * Sizes lineItems and lineWidths to the line count and registers this layouter as listener of
     * the containing box's line layout, then breaks each LineBox in order.
     */
    private GenericList<RenderItem> layoutElements(int flowMode, BoxContext context) {
        Cursor lineCursor = new ListCursor<>(lineBoxes);
        lineItems = new LineResult[lineBoxes.size()];
        lineWidths = new int[lineBoxes.size()];
        LineLayout lineLayout = InlineLayoutBox.findContainingBox(this).getLineLayout();
        lineLayout.setListener(this);
        int lineIndex = 0;
        while(lineCursor.hasNext()){
            LayoutLine next = (LayoutLine) lineCursor.next();
            LineResult item2;
            // Lines that are not LineBox accumulators get an empty LineResult so the arrays stay
            // aligned with lineBoxes.
            if (!next.isLineBox()){
                item2 = new LineResult();
            } else {
                item2 = layoutLineItem(context, flowMode, (LineBox) next, !lineCursor.hasNext(), next.lineIndex);
                // The baseline field of the last ItemPosition holds the slack that createPosition
                // was given, so lineWidths starts as the slack of the line's final segment;
                // renderLine compares against it later.
                lineWidths[lineIndex] = TypeHelper.as(item2.getItem(item2.getCount() - 1), ItemPosition.class).baseline;
                lineLayout.setPendingOffset(lineIndex);
            }
            lineItems[lineIndex] = item2;
            lineIndex++;
        }
        finishLayout(true);
        return collectLineItems(flowMode, context);
    }

    /**
     * Does the same as layoutElements but passes 0 as offsetShift and does not fill lineWidths or
     * notify the line layout.
     */
    private GenericList<RenderItem> buildLineBoxes(int flowMode, BoxContext context) {
        Cursor lines = new ListCursor<>(lineBoxes);
        lineItems = new LineResult[lineBoxes.size()];
        int lineIndex = 0;
        while(lines.hasNext()){
            LayoutLine line = (LayoutLine) lines.next();
            LineResult lineItem;
            if (line.isLineBox()){
                lineItem = layoutLineItem(context, flowMode, (LineBox) line, !lines.hasNext(), 0);
            } else {
                lineItem = new LineResult();
            }
            lineItems[lineIndex] = lineItem;
            lineIndex++;
        }
        finishLayout(true);
        return collectLineItems(flowMode, context);
    }

    /**
     * Breaks one LineBox into segments and returns the LineResult that LineBreaker.createLine
     * filled through currentLine.
     */
    private LineResult layoutLineItem(BoxContext context, int flowMode, LineBox line, boolean isLastLine, int offsetShift) {
        currentLine = new LineResult();
        double vOffset = 1.0;
        // Arguments go by position: displayMode and inlineDisplay become the two alignments, the
        // left resolver the indent, and the width resolver, availableWidth and containerWidth land
        // in the lineHeight, ascentValue and descentValue slots; the gap is 0 when its kind is 89.
        LineBreaker breaker = new LineBreaker(flowMode, displayMode, inlineDisplay, leftResolver.compute(this), line.textAlign.getSize(),
                widthResolver.compute(this), availableWidth, containerWidth, lineBoxes.indexOf(line) == 0,
                gapValue.getKind() == 89 ? 0 : gapValue.getIntValue(), this);
        breaker.boxContext = context;
        // offsetShift -1 means none; otherwise the smaller value wins, so accumulatedWidth 500
        // with shift 300 starts the line at 300.
        currentOffset = offsetShift != -1 ? MathHelper.min(accumulatedWidth, offsetShift) : accumulatedWidth;
        breaker.setOffset(currentOffset);
        // Text justification (alignment kind 149) applies only when wrapping is enabled.
        boolean canCenter = wrapMode != 93;
        boolean firstHasTextJustify = canCenter && textInfo.alignment.getKind() == 149;
        // adjustSpacing runs for each line until a last line has been processed with
        // justification.
        if (firstHasTextJustify && !hasPendingSegment){
            hasPendingSegment = isLastLine;
            adjustSpacing(line);
        }
        // The first attempt passes 1.0 as its second argument.
        int lineMode = canCenter ? LineBreakerBase.MODE_WRAP : LineBreakerBase.MODE_NOWRAP;
        boolean isFirstLine = getFirstLine().getLayoutState().isEnabled();
        int status = breaker.breakLines(line, vOffset, isFirstLine, lineMode);
        // A result of 0, or any result in flow mode 70, triggers a retry; in mode 70 a non-zero
        // first result resets the breaker's line index and marks the LineResult invalid first.
        if (status == 0 || flowMode == 70){
            if (status > 0){
                breaker.resetLineIndex();
                currentLine.setValid(false);
            }
            // The retry uses forced mode for justified wrapping text and otherwise 5.0 as the
            // second argument; if that also returns 0, a last pass uses 20.0 with the first-line
            // flag set.
            if (firstHasTextJustify && lineMode != LineBreakerBase.MODE_NOWRAP){
                lineMode = LineBreakerBase.MODE_FORCED;
            } else {
                vOffset = 5.0;
            }
            if (breaker.breakLines(line, vOffset, isFirstLine, lineMode) == 0){
                breaker.breakLines(line, 20.0, true, lineMode);
            }
            currentLine.commit();
        }
        return currentLine;
    }

    /**
     * Turns the broken lines into the item list for the enclosing flow: a BreakItem between lines
     * using the parent's break rule, and per line either copied contents, page-break items, or one
     * LineBoxItem per segment.
     */
    private GenericList<RenderItem> collectLineItems(int flowMode, BoxContext context) {
        GenericList items = new GenericList<>();
        int lastIndex = -1;
        for (int lineIndex = 0; lineIndex < lineBoxes.size(); lineIndex++){
            if (lineIndex > 0){
                BreakRule rule = getBreakBetween();
                items.addItem(new BreakItem(new Anchor(this), rule.getPenalty(), rule.getCost(), context));
            }
            LineResult result = lineItems[lineIndex];
            LayoutLine line = lineBoxes.get_Item(lineIndex);
            // Contents owned by another node get their anchor wrapped in a registered
            // ContentAnchor pointing back to this layouter.
            if (!line.isLineBox()){
                GenericList contents = new GenericList<>();
                ReadableCursor cursor = new ListCursor<>(line);
                while(cursor.hasNext()){
                    ContentItem item = ((RenderItem) cursor.next()).getContent();
                    if (item.getOwner() != this){
                        item.setAnchor(registerAnchor(new ContentAnchor(this, item.getAnchor())));
                    }
                    contents.addItem(item);
                }
                items.addRange(contents);
            } else if (line.isLineBox() && flowMode == 70){
                appendPageBreakItems(items, result, new EmptyPlaceholder(this, lineIndex));
            } else {
                // startIndex and lastIndex walk the line segment by segment; each segment covers
                // items startIndex through its end index.
                int startIndex = 0;
                for (int position = 0; position < result.getCount(); position++){
                    // Break opportunities respect orphans and widows.
                    if (items.size() > 0 && position > 0 && position >= layoutContext.getOrphans()
                            && position <= result.getCount() - layoutContext.getWidows()){
                        BreakRule rule = getBreakBetween();
                        items.addItem(new BreakItem(new EmptyPlaceholder(this, lineIndex, lastIndex), rule.getPenalty(),
                                rule.getCost(), context));
                    }
                    lastIndex = ((ItemPosition) result.getItem(position)).getIndex();
                    GenericList leading = new GenericList<>();
                    GenericList trailing = new GenericList<>();
                    // Inline boxes with attachments contribute their leading or trailing item, and
                    // LineBoxItem edges contribute their own lists, so the segment's box carries
                    // them.
                    ReadableCursor cursor = new ListCursor<>(line, startIndex);
                    while(cursor.getPosition() <= lastIndex){
                        Edge edge = (Edge) cursor.next();
                        if (TypeHelper.isInstance(edge, InlineBoxItem.class) && ((InlineBoxItem) edge).hasAttachment()){
                            if (((InlineBoxItem) edge).isLeading()){
                                leading.addItem(((InlineBoxItem) edge).getLeading());
                                continue;
                            }
                            trailing.addItem(((InlineBoxItem) edge).getTrailing());
                            continue;
                        }
                        if (TypeHelper.isInstance(edge, LineBoxItem.class)){
                            leading.addRange(((LineBoxItem) edge).getLeadingItems());
                            trailing.addRange(((LineBoxItem) edge).getTrailingItems());
                        }
                    }
                    startIndex = lastIndex + 1;
                    ItemPosition item = (ItemPosition) result.getItem(position);
                    ExtentRange extent;
                    // availableWidth holds the accumulated offset and baseline holds the slack;
                    // mode 70 gets a stretchable range, 23 an extent trimmed by the left offset on
                    // both sides, 120 by the left offset once.
                    if (flowMode == 70){
                        extent = ExtentRange.of(item.availableWidth - item.baseline - item.naturalWidth, item.availableWidth - item.baseline,
                                item.availableWidth - item.baseline + item.stretch);
                    } else if (flowMode == 23){
                        extent = ExtentRange.ofSize(item.availableWidth - 2 * item.leftOffset);
                    } else if (flowMode == 120){
                        extent = ExtentRange.ofSize(item.availableWidth - item.leftOffset);
                    } else {
                        extent = ExtentRange.ofSize(item.availableWidth - item.baseline + item.leftOffset);
                    }
                    // The first segment of the first line sets the first baseline, and the last
                    // segment of the last line sets the last baseline, measured from its bottom.
                    if (lineIndex == 0 && position == 0){
                        firstBaseline = item.ascent + item.topSpacing;
                        hasFirstBaseline = true;
                    }
                    if (lineIndex == lineBoxes.size() - 1 && position == result.getCount() - 1){
                        lastBaseline = item.lineHeight - item.ascent + item.bottomSpacing;
                        hasLastBaseline = true;
                    }
                    // The segment box height is the line height plus its top and bottom spacing.
                    LineBoxItem box = new LineBoxItem(item.lineHeight + item.topSpacing + item.bottomSpacing, leading, trailing, item, false);
                    box.setExtent(extent);
                    items.addItem(box);
                }
            }
        }
        // A suppressed layouter drops the final item of the list.
        if (isSuppressed()){
            items.removeAt(items.size() - 1);
        }
        return items;
    }

    // Emits boxes, glue and penalties so that page breaks keep orphans and widows together.
    private void appendPageBreakItems(GenericList<RenderItem> items, LineResult result, Anchor anchor) {
        int freeLines = 0;
        int upperLines = 0;
        int splitUpper = 0;
        int middleLines = 0;
        int splitMiddle = 0;
        int orphans = layoutContext.getOrphans();
        int widows = layoutContext.getWidows();
        GenericList breakPrefix = new GenericList<>();
        // Enough lines for both limits even at the lower bound: the lines beyond orphans + widows
        // are free, and the gaps between the bounds become stretching and shrinking lines.
        if (layoutContext.getOrphans() + layoutContext.getWidows() <= result.getLowerBound()){
            freeLines = result.getLowerBound() - (layoutContext.getOrphans() + layoutContext.getWidows());
            upperLines = result.getUpperBound() - result.getMiddleBound();
            middleLines = result.getMiddleBound() - result.getLowerBound();
        } else if (layoutContext.getOrphans() + layoutContext.getWidows() <= result.getMiddleBound()){
            upperLines = result.getUpperBound() - result.getMiddleBound();
            middleLines = result.getMiddleBound() - (layoutContext.getOrphans() + layoutContext.getWidows());
            splitMiddle = layoutContext.getOrphans() + layoutContext.getWidows() - result.getLowerBound();
        } else if (layoutContext.getOrphans() + layoutContext.getWidows() <= result.getUpperBound()){
            upperLines = result.getUpperBound() - (layoutContext.getOrphans() + layoutContext.getWidows());
            splitUpper = layoutContext.getOrphans() + layoutContext.getWidows() - result.getMiddleBound();
            splitMiddle = result.getMiddleBound() - result.getLowerBound();
            orphans -= splitUpper;
        } else {
            // Too few lines: everything variable becomes split, the orphan box covers the middle
            // bound and no widow box follows.
            splitUpper = result.getUpperBound() - result.getMiddleBound();
            splitMiddle = result.getMiddleBound() - result.getLowerBound();
            orphans = result.getMiddleBound();
            widows = 0;
        }
        // With widows and a split part, each later box is preceded by glue that first cancels and
        // then restores the split stretch and shrink; with widows only, a single zero entry marks
        // the break point.
        if (widows != 0 && (splitUpper > 0 || splitMiddle > 0)){
            breakPrefix.addItem(new ArrayEntry(0, Edge.STEP, false, anchor, false));
            breakPrefix.addItem(new FillerItem(0, -splitUpper * pixelScale, -splitMiddle * pixelScale, GlueType.LINE, anchor, false));
            breakPrefix.addItem(new ArrayEntry(splitUpper * pixelScale, 0, false, anchor, false));
            breakPrefix.addItem(new FillerItem(0, splitUpper * pixelScale, splitMiddle * pixelScale, GlueType.LINE, anchor, false));
        } else if (widows != 0){
            breakPrefix.addItem(new ArrayEntry(0, 0, false, anchor, false));
        }
        // The orphan box is orphans lines tall, for example 2 * 12000 = 24000; its flag is set
        // only when nothing else follows it.
        items.addItem(new BoxItem(orphans * pixelScale, anchor, widows == 0 && splitUpper == 0 && splitMiddle == 0));
        // The split part is a break point, glue stretching by splitUpper lines and shrinking by
        // splitMiddle lines, and an empty box.
        if (splitUpper > 0 || splitMiddle > 0){
            items.addItem(new ArrayEntry(0, Edge.STEP, false, anchor, false));
            items.addItem(new FillerItem(0, splitUpper * pixelScale, splitMiddle * pixelScale, GlueType.LINE, anchor, false));
            items.addItem(new BoxItem(0, anchor, widows == 0));
        }
        // Each upper line is an empty box pair around glue that can stretch by one line, so the
        // line may be present or absent.
        for (int index = 0; index < upperLines; index++){
            items.addRange(breakPrefix);
            items.addItem(new BoxItem(0, anchor, false));
            items.addItem(new ArrayEntry(0, Edge.STEP, false, anchor, false));
            items.addItem(new FillerItem(0, pixelScale, 0, GlueType.LINE, anchor, false));
            items.addItem(new BoxItem(0, anchor, false));
        }
        // Each middle line is a one-line box followed by glue that can shrink by one line.
        for (int index = 0; index < middleLines; index++){
            items.addRange(breakPrefix);
            items.addItem(new BoxItem(pixelScale, anchor, false));
            items.addItem(new ArrayEntry(0, Edge.STEP, false, anchor, false));
            items.addItem(new FillerItem(0, 0, pixelScale, GlueType.LINE, anchor, false));
            items.addItem(new BoxItem(0, anchor, false));
        }
        // Free lines are plain one-line boxes, each preceded by the break prefix.
        for (int index = 0; index < freeLines; index++){
            items.addRange(breakPrefix);
            items.addItem(new BoxItem(pixelScale, anchor, false));
        }
        // The widow box closes the sequence with its flag set.
        if (widows > 0){
            items.addRange(breakPrefix);
            items.addItem(new BoxItem(widows * pixelScale, anchor, true));
        }
    }

    /**
     * Break, padding, border and margin queries are answered by the parent, which must be
     * Layoutable.
     */
    @Override
    public boolean avoidsBreakInside() {
        return ((Layoutable) getParent()).avoidsBreakInside();
    }

    @Override
    public SpacingValues getPadding() {
        return ((Layoutable) getParent()).getPadding();
    }

    @Override
    public SpacingValues getBorder() {
        return ((Layoutable) getParent()).getBorder();
    }

    @Override
    public SpacingValues getMargin() {
        return ((Layoutable) getParent()).getMargin();
    }

    @Override
    public BreakRule getBreakBetween() {
        return ((Layoutable) getParent()).getBreakBetween();
    }

    /**
     * getBreakBefore and getBreakAfter here return NONE, so these report false unless a subclass
     * overrides them.
     */
    @Override
    public boolean hasBreakBefore() {
        return !getBreakBefore().isNone();
    }

    @Override
    public boolean hasBreakAfter() {
        return !getBreakAfter().isNone();
    }

    @Override
    public BreakRule getBreakAfter() {
        return BreakRule.NONE;
    }

    @Override
    public BreakRule getBreakBefore() {
        return BreakRule.NONE;
    }

    /**
     * Converts a page offset into whole lines of the line that the edge's placeholder names, lets
     * that LineResult pick the line, and converts back into units.
     */
    @Override
    public int adjustPageBreak(int offset, Edge edge) {
        EmptyPlaceholder placeholder = (EmptyPlaceholder) edge.getAnchor();
        // The 0.4 bias pulls the rounding toward zero: with pixelScale 12000, an offset of 30000
        // gives 2.5 - 0.4 = 2.1, which rounds to 2 lines.
        int lineOffset = TypeHelper.roundTo(MathHelper.round((double) offset / pixelScale + (offset > 0 ? -0.4 : 0.4)), 14);
        return lineItems[placeholder.getIndex()].getLineAt(lineOffset) * pixelScale;
    }

    /**
     * Glue notifications need no handling here.
     */
    @Override
    public void onGlue(FillerItem glue) {}

    /**
     * The third argument is ignored.
     */
    @Override
    public GenericList<RenderItem> buildFragments(GenericList<RenderItem> source, int flowMode, int unused) {
        return buildFragments(source, flowMode);
    }

    /**
     * Builds LineBoxItem fragments for every segment of every line, with zero break entries
     * allowed between segments within the orphan and widow limits.
     */
    @Override
    public GenericList<RenderItem> buildFragments(GenericList<RenderItem> source, int flowMode) {
        GenericList fragments = new GenericList<>();
        for (int lineIndex = 0; lineIndex < lineBoxes.size(); lineIndex++){
            LineResult result = lineItems[lineIndex];
            for (int position = 0; position < result.getCount(); position++){
                // Unlike collectLineItems there is no check on earlier items, and no break entries
                // are added when the container avoids breaking inside.
                if (!((Layoutable) containerNode).avoidsBreakInside() && position >= layoutContext.getOrphans()
                        && position <= result.getCount() - layoutContext.getWidows()){
                    fragments.addItem(new ArrayEntry(0, 0, false, new Anchor(this), false));
                }
                ItemPosition item = (ItemPosition) result.getItem(position);
                ExtentRange extent;
                // Flow modes 23 and 251 share the two-sided extent; the fragment height is the
                // bare line height without top and bottom spacing.
                if (flowMode == 70){
                    extent = ExtentRange.of(item.availableWidth - item.baseline - item.naturalWidth, item.availableWidth - item.baseline,
                            item.availableWidth - item.baseline + item.stretch);
                } else if (flowMode != 23 && flowMode != 251){
                    if (flowMode == 120){
                        extent = ExtentRange.ofSize(item.availableWidth - item.leftOffset);
                    } else {
                        extent = ExtentRange.ofSize(item.availableWidth - item.baseline + item.leftOffset);
                    }
                } else {
                    extent = ExtentRange.ofSize(item.availableWidth - 2 * item.leftOffset);
                }
                // The third argument is the accumulated offset minus the slack when the segment
                // has a non-zero ratio, else 0.
                fragments.addItem(new LineBoxItem(item.lineHeight, extent, item.ratio != 0.0 ? item.availableWidth - item.baseline : 0, item, false));
            }
        }
        return fragments;
    }

    // Gathers the spacing of consecutive text runs and lets the nodes rebuild their fragments.
    private void adjustSpacing(LineBox line) {
        // Starts after the LineBox's leading items; a NodeRun is recorded wherever the owning node
        // changes, and an edge without owner ends the walk.
        ReadableCursor cursor = new ListCursor<>(line, line.leadingCount);
        GenericList runs = new GenericList<>();
        InlineNode node = null;
        while(cursor.hasNext()){
            Edge edge = (Edge) cursor.next();
            if (edge.getOwner() != node){
                node = (InlineNode) edge.getOwner();
                if (node == null){
                    break;
                }
                runs.addItem(new NodeRun(node, cursor.getIndex()));
            } else if (node == null){
                break;
            }
            // A soft textual edge starts a group that takes in following soft textual edges and
            // hard breaks, collecting each textual edge's spacing.
            if (edge.isTextual() && !edge.isHardBreak()){
                int textCount = 1;
                int hardCount = 0;
                SpacingList spacing = new SpacingList();
                spacing.add(node.getSpacing(edge.getAnchor()));
                while(cursor.hasNext()){
                    Edge next = (Edge) cursor.next();
                    if (next.isTextual() && !next.isHardBreak()){
                        if (node != next.getOwner()){
                            node = (InlineNode) next.getOwner();
                            runs.addItem(new NodeRun(node, cursor.getIndex()));
                        }
                        textCount++;
                        spacing.add(node.getSpacing(next.getAnchor()));
                        continue;
                    }
                    // The first edge that is neither textual nor a hard break ends the group, and
                    // the cursor steps back so the outer loop sees it.
                    if (!next.isHardBreak()){
                        cursor.previous();
                        break;
                    }
                    if (node != next.getOwner()){
                        node = (InlineNode) next.getOwner();
                        runs.addItem(new NodeRun(node, cursor.getIndex()));
                    }
                    hardCount++;
                }
                // When a plan is computed, the cursor moves back over the group and the plan is
                // applied to every soft textual edge in it.
                SpacingPlan plan = computeSpacing(spacing);
                if (plan != null){
                    Object pending = null;
                    for (int index = 0; index < textCount + hardCount; index++){
                        cursor.previous();
                    }
                    for (int index = 0; index < textCount + hardCount; index++){
                        Edge item = (Edge) cursor.next();
                        if (item.isTextual() && !item.isHardBreak()){
                            ((InlineNode) item.getOwner()).applySpacing(item.getAnchor(), plan);
                        }
                    }
                }
            }
        }
        // The recorded runs let each owning node rebuild its part of the line.
        applyNodeRuns(line, runs);
    }

    /**
     * Each run spans from its start to the next run's start, and the last one up to the trailing
     * items; a node that can rebuild its range has that range replaced with its new fragments.
     */
    private void applyNodeRuns(LineBox line, GenericList<NodeRun> runs) {
        ReadableCursor cursor = new ListCursor<>(runs);
        int shift = 0;
        while(cursor.hasNext()){
            NodeRun run = (NodeRun) cursor.next();
            int start = run.start;
            int end;
            if (cursor.hasNext()){
                end = ((NodeRun) cursor.next()).start;
                cursor.previous();
            } else {
                // Subtracting shift here and adding it back below makes the last run end right
                // before the trailing items.
                end = line.size() - line.trailingCount - shift;
            }
            GenericList range = line.getRange(start + shift, end - start);
            if (run.node.canBuildFragments(range)){
                GenericList rebuilt = run.node.buildFragments(range, verticalAlignBase);
                line.getRange(start + shift, end - start).clear();
                line.insertRange(start + shift, rebuilt);
                // shift holds the size change so far; a run of 4 items rebuilt as 6 shifts every
                // later run start by 2.
                shift += rebuilt.size() - (end - start);
            }
        }
        runs.clear();
    }

    /**
     * Breaks before and after this container are always permitted.
     */
    @Override
    protected boolean canBreakBefore(boolean value) {
        return true;
    }

    @Override
    protected boolean canBreakAfter(boolean value) {
        return true;
    }

    private SpacingPlan computeSpacing(SpacingList spacing) {
        return null;
    }

    /**
     * Consumes the laid-out anchors: each ItemPosition renders a whole line segment, and
     * ContentAnchor targets are grouped by node and rendered together; other anchors are skipped.
     */
    @Override
    public <T> void render(ElementSource<T> source, BoxContext context) {
        GenericList anchors = new GenericList<>();
        BoxNode anchorNode = null;
        while(source.hasNext()){
            Anchor anchor = source.next();
            ItemPosition position = TypeHelper.as(anchor, ItemPosition.class);
            if (position != null){
                // Pending content anchors are flushed before a line so the rendering order matches
                // the anchor order.
                if (anchors.size() != 0){
                    renderAnchors(context, false, anchors);
                    anchors.clear();
                }
                renderLine(context, position, !source.hasNext());
                continue;
            }
            // A change of target node flushes the group that has been gathered so far and starts a
            // new one.
            if (TypeHelper.isInstance(anchor, ContentAnchor.class)){
                if (anchors.size() == 0){
                    anchorNode = anchor.getTarget().getNode();
                } else if (anchor.getTarget().getNode() != anchorNode){
                    renderAnchors(context, false, anchors);
                    anchors.clear();
                    anchorNode = anchor.getTarget().getNode();
                }
                anchors.addItem(anchor.getTarget());
            }
        }
        // Only the final group is rendered as last.
        if (anchors.size() != 0){
            renderAnchors(context, true, anchors);
        }
        // Clears the current box once every anchor has been rendered.
        setCurrentBox((RenderBox) null);
    }

    /**
     * Renders one segment of one line into a LineRenderBox and appends it to the container node.
     */
    private void renderLine(BoxContext context, ItemPosition position, boolean isLast) {
        LayoutLine line = lineBoxes.get_Item(position.lineIndex);
        int start = position.startIndex;
        int end = position.getIndex();
        // When the context offset grew beyond the offset used for breaking, modes 23 and 251 split
        // the extra evenly, so offset 1000 against 600 adds 200 to each side, and mode 120 adds it
        // all on the left.
        if (context.getOffset() > currentOffset){
            switch (displayMode){
                case 23:
                case 251:
                    {
                        int half = (context.getOffset() - currentOffset) / 2;
                        position.leftOffset += half;
                        position.rightOffset += half;
                        break;
                    }
                case 120:
                    position.leftOffset += context.getOffset() - currentOffset;
                    break;
                default:
                    break;
            }
        }
        // For the last segment in mode 120 the left offset drops by whatever reduceLineWidth
        // removed from lineWidths since layoutElements stored the slack there.
        if (displayMode == 120 && end == line.size() - 1){
            position.leftOffset -= position.baseline - lineWidths[position.lineIndex];
        }
        // The final segment of the line uses inlineDisplay, every earlier one displayMode.
        LineRenderBox box = new LineRenderBox(position.getIndex()
                < line.size() - 1 ? displayMode : inlineDisplay, position.baseline, position.stretch, position.naturalWidth);
        if (position.leftOffset != 0){
            box.setProperty(PropertyKey.LEFT_OFFSET, Integer.valueOf(position.leftOffset));
        }
        if (position.rightOffset != 0){
            box.setProperty(PropertyKey.RIGHT_OFFSET, Integer.valueOf(position.rightOffset));
        }
        box.setHeight(position.lineHeight);
        box.setWidth(position.availableWidth);
        box.setStyleId(styleId);
        box.setProperty(PropertyKey.TOP_SPACING, Integer.valueOf(position.topSpacing));
        box.setProperty(PropertyKey.BOTTOM_SPACING, Integer.valueOf(position.bottomSpacing));
        lineState.setLineMetrics(position.lineHeight, position.ascent);
        // For LineBox lines the first segment skips the leading filler and indent items, and the
        // last one drops the trailing alignment items and loses the right resolver's width.
        if (TypeHelper.isInstance(line, LineBox.class)){
            LineBox lineBox = (LineBox) line;
            start += start == 0 ? lineBox.leadingCount : 0;
            if (end == lineBox.size() - 1){
                end -= lineBox.trailingCount;
                box.setWidth(box.getWidth() - rightResolver.compute(this));
            }
        }
        // A glue edge at the end is excluded in float modes 60, 62 and 63, and the node before it
        // then counts as the last node.
        ReadableCursor cursor = new ListCursor<>(line, end);
        Edge lastEdge = (Edge) cursor.next();
        BoxNode lastNode = lastEdge.getOwner();
        if (lastEdge.isGlue() && (floatMode == 63 || floatMode == 60 || floatMode == 62)){
            end--;
            cursor.previous();
            if (cursor.hasPrevious()){
                lastNode = ((Edge) cursor.previous()).getOwner();
            }
        }
        // In float modes 60, 61 and 63 leading non-textual edges are skipped, so rendering starts
        // at the first textual edge.
        if (floatMode == 63 || floatMode == 60 || floatMode == 61){
            ReadableCursor startCursor = new ListCursor<>(line, start);
            while(startCursor.hasNext() && !((Edge) startCursor.next()).isTextual()){
                start++;
            }
        }
        // The segment covers items start through end inclusive.
        ElementSource source = new RangeElementSource<>(line, start, end + 1);
        BoxContext child = new BoxContext(0, context);
        child.setLineState(lineState);
        child.setAdjustment(position.adjustment);
        child.setRatio(position.ratio);
        // Start and end flags are chained so that each node's end flag becomes the next node's
        // start flag; option 128 is set only while the last node renders.
        child.setStartFlag(new BoxFlag(true));
        child.setEndFlag(new BoxFlag(false));
        child.setOption(256, true);
        setCurrentBox(box);
        prepareContext(child);
        BoxNode node;
        while((node = source.nextNode()) != null){
            child.setOption(128, node == lastNode);
            node.render(source, child);
            child.setStartFlag(child.getEndFlag());
            child.setEndFlag(new BoxFlag(false));
        }
        // Baseline alignment with the line layout is skipped while offsets are pending or when the
        // parent has a block-like ancestor below any FloatBoundary.
        GenericList children = box.getChildren();
        LineLayout lineLayout = InlineLayoutBox.findContainingBox(this).getLineLayout();
        if (lineLayout.getPendingCount() == 0 && !hasFloatingAncestor(getParent())){
            int currentLineNumber = lineLayout.getCurrentLine();
            if (children.size() > 0){
                PageFragment[] fragments = {null};
                // findBreak returns the break offset and passes the matching page fragment back
                // through the one-element array.
                int breakOffset = lineLayout.findBreak(currentLineNumber, fragments);
                PageFragment fragment = fragments[0];
                InlineBlock inlineBlock = findInlineBlock(getParent());
                // A break beyond the saved width becomes the baseline, reduced by the saved width
                // unless the fragment node and the enclosing inline block share the same
                // great-grandparent.
                if (breakOffset != 0 && breakOffset > savedOffset){
                    box.setBaseline(breakOffset);
                    if (inlineBlock == null || fragment == null || fragment.getNode().getParent() == null || fragment.getNode().getParent().getParent() == null
                            || fragment.getNode().getParent().getParent().getParent() == null || inlineBlock.getParent() == null || inlineBlock.getParent().getParent() == null
                            || inlineBlock.getParent().getParent().getParent() == null || fragment.getNode().getParent().getParent().getParent() != inlineBlock.getParent().getParent().getParent()){
                        box.setBaseline(box.getBaseline() - savedOffset);
                    }
                }
                // The enclosing inline block, if any, takes the final baseline offset.
                if (inlineBlock != null){
                    inlineBlock.setBaselineOffset(box.getBaseline());
                }
            }
        }
        // Trailing space lengthens every line except the last line of the last fragment.
        if (context.getTrailingSpace() > 0 && (!context.isLastFragment() || !isLast)){
            box.setHeight(box.getHeight() + context.getTrailingSpace());
        }
        box.finishLine();
        // Boxes placed on a page are registered before being appended.
        if (box.getPageIndex() >= 0){
            PageRegistry.register(box);
        }
        // A suppressed layouter appends only boxes that ended up without children.
        if (isSuppressed()){
            if (box.getChildren().size() == 0){
                containerNode.appendChild(box);
            }
        } else {
            containerNode.appendChild(box);
        }
    }

    /**
     * Nearest FlowRoot on the path from the node up through its ancestors, or null.
     */
    private FlowRoot findFlowRoot(BoxNode node) {
        if (node == null){
            return null;
        }
        FlowRoot root = TypeHelper.as(node, FlowRoot.class);
        if (root != null){
            return root;
        }
        return findFlowRoot(node.getParent());
    }

    /**
     * Nearest InlineBlock on the path from the node up through its ancestors, or null.
     */
    private InlineBlock findInlineBlock(BoxNode node) {
        if (node == null){
            return null;
        }
        InlineBlock inlineBlock = TypeHelper.as(node, InlineBlock.class);
        if (inlineBlock != null){
            return inlineBlock;
        }
        return findInlineBlock(node.getParent());
    }

    /**
     * Each node in a group of content anchors renders into its own LineRenderBox that is finished,
     * registered and appended in turn.
     */
    private void renderAnchors(BoxContext context, boolean isLast, GenericList<Anchor> anchors) {
        BoxNode lastNode = null;
        // Only in the final group is the owner of the last anchor known, so only there can option
        // 128 be set.
        if (isLast){
            lastNode = anchors.get_Item(anchors.size() - 1).getOwnerNode();
        }
        ElementSource source = new ElementSource<>(new ListCursor<>(anchors));
        BoxContext child = new BoxContext(0, context);
        child.setStartFlag(new BoxFlag(true));
        child.setEndFlag(new BoxFlag(false));
        child.setOption(256, true);
        BoxNode node;
        while((node = source.nextNode()) != null){
            // Each box becomes the current box before the node renders into it; the separate line
            // context is only prepared with the line state.
            LineRenderBox box = new LineRenderBox();
            setCurrentBox(box);
            BoxContext lineContext = new BoxContext(0, context);
            lineContext.setLineState(lineState);
            prepareContext(lineContext);
            // Option 128 marks the last node only on the context's last fragment, and option 1024
            // is added for every node.
            child.setOption(128, context.isLastFragment() && node == lastNode);
            child.addOption(1024);
            child.setClip(context.getClip());
            node.render(source, child);
            child.setStartFlag(child.getEndFlag());
            child.setEndFlag(new BoxFlag(false));
            box.finishBox();
            if (box.getPageIndex() >= 0){
                PageRegistry.register(box);
            }
            containerNode.appendChild(box);
        }
    }

    /**
     * Returns the value stored for the line; it starts as the slack of that line's final segment.
     */
    public int getLineWidth(int index) {
        return lineWidths[index];
    }

    /**
     * Lowering the stored value makes renderLine pull the last segment of a mode-120 line left by
     * the same amount.
     */
    public void reduceLineWidth(int amount, int index) {
        lineWidths[index] -= amount;
    }

    /**
     * Only LineFragmentBox children are kept; each one goes into this layouter's render box, after
     * the style's outline is applied when it has one.
     */
    @Override
    public void appendChild(RenderBox box) {
        if (TypeHelper.isInstance(box, LineFragmentBox.class)){
            RenderBox target = getRenderBox();
            if (getStyleInfo().hasOutline()){
                applyOutline(target, getStyleInfo().getOutline().resolve(false), getStyleInfo().getOutlineColor());
            }
            target.add(box);
        }
    }

    /**
     * Marks this layouter as a reflowable line container with inline content.
     */
    @Override
    public boolean isLineContainer() {
        return true;
    }

    @Override
    public boolean hasInlineContent() {
        return true;
    }

    @Override
    public boolean isReflowable() {
        return true;
    }

    /**
     * Line breaker for one LineBox: the base class supplies break candidates, this subclass gets
     * break info and penalties from the containing box's LineLayout, reports line starts back to
     * it, and writes each chosen segment into the owner's currentLine as an ItemPosition.
     */
    public static class LineBreaker extends LineBreakerBase {
        /**
         * In flow mode 70, selectBreaks drops breakpoints above this demerit value when they end
         * on a different line than the best one.
         */
        private static double DEMERITS_LIMIT = 1E07;
        public BoxContext boxContext;
        private LineLayouter owner;
        private int flowMode;
        /**
         * Segment coordinates inside the owner's LineResult: lineIndex counts result lines from
         * -1, and segmentIndex counts segments within the current one.
         */
        private int lineIndex;
        private int segmentIndex;
        private int indent;
        private int lineHeight;
        private int ascentValue;
        private int descentValue;
        /**
         * Set by onBox from the latest inline box; used as the line height when the lineHeight
         * field is 0, and replaced by fixedHeight when that is positive.
         */
        private int boxAscent;
        private int fixedHeight = 0;
        /**
         * Break mode chosen by LineLayout.resolveMode; 19, 39 and 135 select forced, column and
         * page break values, and 95 enables the first-line inline-block rules.
         */
        private int breakMode;
        private LineLayout lineLayout;
        private BlockContainerBox containerBox = null;
        private int breakFlags = 0;
        /**
         * Stays -1 until onOverflow; forced, column and page values then apply only to line
         * numbers beyond it.
         */
        private int overflowIndex = -1;

        /**
         * resolveMode fills containerBox and breakFlags through one-element arrays, which are
         * copied back into the fields right after.
         */
        public LineBreaker(int flowMode, int textAlign, int textAlignLast, int indent, int extentSize, int lineHeight, int ascentValue,
                int descentValue, boolean isFirst, int gap, LineLayouter owner) {
            super(textAlign, textAlignLast, isFirst, false, gap);
            this.flowMode = flowMode;
            this.indent = indent;
            this.lineHeight = lineHeight;
            this.ascentValue = ascentValue;
            this.descentValue = descentValue;
            this.owner = owner;
            lineIndex = -1;
            FormattingContext formattingContext = InlineLayoutBox.findContainingBox(owner);
            BlockContainerBox[] containers = {containerBox};
            int[] flags = {breakFlags};
            breakMode = LineLayout.resolveMode(owner.getParent(), formattingContext, containers, flags);
            containerBox = containers[0];
            breakFlags = flags[0];
            lineLayout = formattingContext.getLineLayout();
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public int getDescent() {
            return descentValue;
        }

        /**
         * Ratios go straight into the owner's current LineResult.
         */
        @Override
        public void setRatio(int index, double ratio) {
            owner.currentLine.setRatio(index, ratio);
        }

        /**
         * Scans backward from index, itself included, for the nearest InlineBoxItem; -1 when there
         * is none.
         */
        private int findBoxBefore(int index) {
            for (; index >= 0; index--){
                if (TypeHelper.as(items.get_Item(index), InlineBoxItem.class) != null){
                    return index;
                }
            }
            return -1;
        }

        /**
         * An overflow with an inline box at or before its index records the overflow line, marks
         * the owner finished, builds a shifted line state, moves the container box, and aborts
         * breaking with a BreakSignal. Without such a box the call returns and breaking goes on.
         */
        @Override
        protected void onOverflow(int index, int overflow, int shift, boolean forced) {
            int boxIndex = findBoxBefore(index);
            if (boxIndex != -1){
                overflowIndex = overflow;
                owner.isFinished = true;
                LineState state = owner.createLineState();
                state.setBaselineShift(shift);
                if (containerBox != null){
                    containerBox.adjustOffset(shift);
                }
                throw new BreakSignal(forced, state, boxIndex);
            }
        }

        /**
         * Returns the break value for a candidate, or 0 for no break; positions and flags may be
         * changed through their arrays.
         */
        private int computeBreakPenalty(int[] positions, BreakInfo info, int[] penalties, int lineNumber, boolean[] flags) {
            int value = 0;
            // Invalid break info never yields a value.
            if (!info.isValid()){
                return 0;
            }
            // Modes 19, 39 and 135 take the forced, column or page value only after the overflow
            // line, and mark the container box's break as applied.
            switch (breakMode){
                case 19:
                    if (lineNumber > overflowIndex){
                        value = info.getForcedValue();
                        if (containerBox != null){
                            containerBox.breakApplied = true;
                        }
                    }
                    break;
                case 39:
                    if (lineNumber > overflowIndex && info.hasColumn()){
                        value = info.getColumnValue();
                        if (containerBox != null){
                            containerBox.breakApplied = true;
                        }
                    }
                    break;
                case 135:
                    if (lineNumber > overflowIndex && info.hasPage()){
                        value = info.getPageValue();
                        if (containerBox != null){
                            containerBox.breakApplied = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            if (value != 0){
                return value;
            }
            // Any mode other than 95 stops here with 0.
            if (breakMode != 95){
                return 0;
            }
            int allowBreak = owner.wrapMode == 93 ? 1 : 0;
            // The special case applies only to the first line while wrapping, before any overflow,
            // with a negative first penalty and info that is neither locked nor avoided.
            if (owner.wrapMode != 93 && penalties[0] < 0 && lineNumber != overflowIndex && !info.isLocked() && !info.isAvoid()
                    && overflowIndex == -1 && lineNumber == 0){
                int boxIndex = findBoxAtOrBefore(positions[0]);
                if (boxIndex >= 0){
                    // An inline block with no glue anywhere before the position takes the default
                    // value, moves the break one item earlier, and clears the first flag when the
                    // box has zero width.
                    if (TypeHelper.isInstance(((InlineBoxItem) items.get_Item(boxIndex)).getOwner(), InlineBlock.class)
                            && !hasGlueBefore(positions[0])){
                        if (((InlineBoxItem) items.get_Item(boxIndex)).getWidth() == 0){
                            flags[0] = false;
                        }
                        positions[0]--;
                        value = info.getDefaultValue();
                    } else {
                        // Otherwise the default value needs allowBreak, which is set for instance
                        // when no inline box lies before boxIndex.
                        if (allowBreak == 0){
                            int after = findBoxAfter(positions[0] + 1);
                            if (after != -1 && after < positions[0] || findBoxAtOrBefore(boxIndex - 1) == -1){
                                allowBreak = 1;
                            }
                        }
                        if (allowBreak != 0){
                            value = info.getDefaultValue();
                        }
                    }
                }
            }
            return value;
        }

        /**
         * True when any item before index is a FillerItem.
         */
        private boolean hasGlueBefore(int index) {
            for (int position = 0; position < index; position++){
                if (TypeHelper.isInstance(items.get_Item(position), FillerItem.class)){
                    return true;
                }
            }
            return false;
        }

        /**
         * A penalty that the line layout cannot break at (checked as penalty + 1) becomes 0.
         */
        @Override
        protected int computePenalty(int[] positions, BreakInfo info, int[] penalties, int lineNumber, boolean[] flags) {
            int penalty = computeBreakPenalty(positions, info, penalties, lineNumber, flags);
            if (penalty != 0 && !lineLayout.canBreakAt(penalty + 1)){
                penalty = 0;
            }
            return penalty;
        }

        /**
         * Resetting the breaker also resets the shared line layout.
         */
        @Override
        protected void onReset() {
            lineLayout.reset();
        }

        /**
         * Forward scan for an InlineBoxItem; index 0 and negative indexes give -1 without
         * scanning, as does any RuntimeException from the item access.
         */
        private int findBoxAfter(int index) {
            if (index != 0 && index >= 0){
                try {
                    for (; index < items.size(); index++){
                        if (TypeHelper.as(items.get_Item(index), InlineBoxItem.class) != null){
                            return index;
                        }
                    }
                    return -1;
                } catch (RuntimeException e) {
                    return -1;
                }
            }
            return -1;
        }

        /**
         * Backward scan for an InlineBoxItem, inclusive of index; index 0 and negative indexes
         * give -1 without scanning.
         */
        private int findBoxAtOrBefore(int index) {
            if (index != 0 && index >= 0){
                for (; index >= 0; index--){
                    if (TypeHelper.as(items.get_Item(index), InlineBoxItem.class) != null){
                        return index;
                    }
                }
                return -1;
            }
            return -1;
        }

        /**
         * An inline box with a line state updates boxAscent and fixedHeight; one without a state
         * clears only fixedHeight, and other boxes change neither.
         */
        @Override
        protected void onBox(BoxItem box) {
            super.onBox(box);
            InlineBoxItem item = TypeHelper.as(box, InlineBoxItem.class);
            if (item != null){
                LineState state = item.getLineState();
                if (state != null){
                    boxAscent = state.getAscent();
                    fixedHeight = state.getFixedHeight();
                } else {
                    fixedHeight = 0;
                }
            }
        }

        /**
         * Example: lineHeight 0, boxAscent 900 and no fixed height ask the line layout for a
         * candidate 900 high.
         */
        @Override
        protected BreakInfo getBreakInfo(int index) {
            int height = lineHeight == 0 ? boxAscent : lineHeight;
            if (fixedHeight > 0){
                height = fixedHeight;
            }
            return lineLayout.getCandidate(index, height, breakSettings, boxContext, breakFlags);
        }

        /**
         * Reports each new line with the same height rule as getBreakInfo.
         */
        @Override
        protected void onLineStart(int lineNumber, LayoutLine line, int offset) {
            int height = lineHeight == 0 ? boxAscent : lineHeight;
            if (fixedHeight > 0){
                height = fixedHeight;
            }
            // A suppressed layouter reports line numbers one lower.
            if (owner.isSuppressed()){
                lineNumber--;
            }
            LineLayout layout = InlineLayoutBox.findContainingBox(owner).getLineLayout();
            if (layout != null){
                if (layout.getCurrentFragment() != null && lineNumber == 1 && layout.getCurrentFragment().getNode().isFirstOnPage()){
                    DomElement element = layout.getCurrentFragment().getNode().getParent().getParent().getElement();
                    Iterator iterator = line.iterator();
                    while(iterator.hasNext()){
                        InlineBoxItem item = TypeHelper.as((RenderItem) iterator.next(), InlineBoxItem.class);
                        if (item != null && item.getOwner().getElement() == element){
                            layout.markBreak(height);
                            return;
                        }
                    }
                }
                // The line is recorded at its number minus the given offset.
                layout.recordLine(lineNumber - offset, height);
            }
        }

        /**
         * Turns a chosen breakpoint into an ItemPosition with alignment offsets and appends it to
         * the current result line.
         */
        @Override
        public void createLine(LineBreakerBase.Breakpoint breakpoint, LayoutLine line, int lineCount) {
            int slack = breakpoint.slack;
            // Lines before the last use the normal alignment and the last uses the last-line
            // alignment.
            int align = breakpoint.lineNumber < lineCount ? alignment : lastAlignment;
            int leftOffset;
            int rightOffset;
            switch (align){
                case 23:
                case 251:
                    // Centering with negative slack in direction 0 puts the whole overflow on the
                    // right.
                    if (slack < 0 && owner.layoutContext.getTextProperties().direction.getValue() == 0){
                        leftOffset = 0;
                        rightOffset = slack;
                        break;
                    }
                    // Otherwise centering splits slack evenly with integer division, so slack 7
                    // gives 3 on each side.
                    leftOffset = slack / 2;
                    rightOffset = leftOffset;
                    break;
                case 70:
                    leftOffset = 0;
                    rightOffset = 0;
                    break;
                // Mode 73 puts positive slack on the right, mode 120 on the left; mode 70 and
                // other codes use no offset.
                case 73:
                    leftOffset = 0;
                    rightOffset = slack > 0 ? slack : 0;
                    break;
                case 120:
                    leftOffset = slack > 0 ? slack : 0;
                    rightOffset = 0;
                    break;
                default:
                    leftOffset = 0;
                    rightOffset = 0;
                    break;
            }
            int startOffset = leftOffset + (breakpoint.lineNumber == 1 && firstParagraph && owner.firstLine ? indent : 0);
            // The ratio is kept for alignment 70, or when the line is overfull by no more than its
            // width; otherwise it is 0.
            double ratio = align != 70 && (slack >= 0 || -slack > breakpoint.width) ? 0.0 : breakpoint.ratio;
            if (lineIndex == -1){
                lineIndex = 0;
                segmentIndex = 0;
            }
            if (segmentIndex == owner.currentLine.getSegmentCount(lineIndex)){
                lineIndex++;
                segmentIndex = 0;
            }
            LineLayouter.ItemPosition position = createPosition(line, breakpoint.lineNumber > 1 ? breakpoint.previous.position + 1 : 0, breakpoint.position,
                    breakpoint.width - (segmentIndex > 0 ? 0 : ((LineLayouter.LineBox) line).textAlign.getShrink()), breakpoint.stretch, slack, ratio,
                    startOffset, rightOffset);
            owner.currentLine.add(position, lineIndex);
            segmentIndex++;
        }

        public void resetLineIndex() {
            lineIndex = -1;
        }

        /**
         * Measures ascent and descent over the inline boxes of items start through end, adds the
         * container strut when required, and builds the ItemPosition with slack in the baseline
         * slot and the accumulated offset as available width.
         */
        private LineLayouter.ItemPosition createPosition(LayoutLine line, int start, int end, int naturalWidth, int stretch, int slack,
                double ratio, int leftOffset, int rightOffset) {
            int topSpacing = 0;
            int bottomSpacing = 0;
            int spareTop = 0;
            int spareBottom = 0;
            int ascent = 0;
            int descent = 0;
            int boxHeight = 0;
            int first = 1;
            ReadableCursor cursor = new ListCursor<>(line, start);
            // The first counted box sets ascent and descent directly, and later boxes can only
            // raise them.
            for (int index = start; index <= end; index++){
                Edge edge = (Edge) cursor.next();
                if (TypeHelper.isInstance(edge, InlineBoxItem.class)){
                    LineState state = ((InlineBoxItem) edge).getLineState();
                    if (state != null){
                        // Vertical-align codes 14 and 4 only add to the required box height.
                        if (state.hasVerticalAlign() && (state.getVerticalAlign() == 14 || state.getVerticalAlign() == 4)){
                            boxHeight = MathHelper.max(state.getBoxHeight(), boxHeight);
                        } else if (owner.layoutContext.getLineHeightMode() == 30 || state.getBaselineShift() == 0){
                            int shift = state.getOffset();
                            int stateAscent = state.getAscent();
                            int stateDescent = state.getDescent();
                            // Half-leading: line height 1200, ascent 800 and descent 200 give half
                            // 100 and rest 100, so top 900 and bottom 300.
                            int half = (state.getLineHeight() - stateAscent - stateDescent) / 2;
                            int rest = state.getLineHeight() - stateAscent - stateDescent - half;
                            int top = stateAscent + half;
                            int bottom = stateDescent + rest;
                            // A shift of 50 moves that to top 950 and bottom 250; neither side
                            // goes below 0.
                            if (shift != 0){
                                top += shift;
                                bottom -= shift;
                                if (bottom < 0){
                                    bottom = 0;
                                }
                                if (top < 0){
                                    top = 0;
                                }
                            }
                            if (first != 0){
                                first = 0;
                                ascent = top;
                                descent = bottom;
                            } else {
                                ascent = MathHelper.max(ascent, top);
                                descent = MathHelper.max(descent, bottom);
                            }
                        }
                    }
                }
            }
            int lineAscent = ascent;
            int lineDescent = descent;
            // Outside HTML 4.01 Transitional the strut of the container always counts.
            if (!owner.isHtml401Transitional){
                // Same half-leading split applied to the container's lineHeight, ascentValue and
                // descentValue fields.
                int half = (lineHeight - ascentValue - descentValue) / 2;
                int rest = lineHeight - ascentValue - descentValue - half;
                lineAscent = MathHelper.max(lineAscent, half + ascentValue);
                lineDescent = MathHelper.max(lineDescent, rest + descentValue);
            }
            // The descent grows so that ascent plus descent covers the tallest aligned box.
            if (lineDescent < boxHeight - lineAscent){
                lineDescent = boxHeight - lineAscent;
            }
            // Page-break items and adjustPageBreak use this line's height as their line unit.
            owner.pixelScale = lineAscent + lineDescent;
            return new LineLayouter.ItemPosition(owner, owner.lineBoxes.indexOf(line), start, end, naturalWidth, stretch, slack, ratio, 0.0,
                    leftOffset, rightOffset, lineAscent + lineDescent, owner.accumulatedWidth, topSpacing, bottomSpacing, lineAscent);
        }

        /**
         * Picks the best active breakpoint and returns its line number, or 0 when none is active.
         */
        @Override
        protected int selectBreaks() {
            LineBreakerBase.Breakpoint best = null;
            // Mode 70 finds the overall best first, then deactivates breakpoints that end on a
            // different line and exceed the demerit limit.
            if (flowMode == 70){
                for (int index = firstActiveIndex(); index < activeCount; index++){
                    for (LineBreakerBase.Breakpoint breakpoint = getActive(index); breakpoint != null; breakpoint = breakpoint.next){
                        best = better(best, breakpoint);
                    }
                }
                for (int index = firstActiveIndex(); index < activeCount; index++){
                    for (LineBreakerBase.Breakpoint breakpoint = getActive(index); breakpoint != null; breakpoint = breakpoint.next){
                        if (best != null && breakpoint.lineNumber != best.lineNumber && breakpoint.demerits > DEMERITS_LIMIT){
                            deactivate(index, breakpoint);
                        }
                    }
                }
            } else {
                // Other modes keep a running best and deactivate each breakpoint that is not the
                // best at the moment it is visited.
                for (int index = firstActiveIndex(); index < activeCount; index++){
                    for (LineBreakerBase.Breakpoint breakpoint = getActive(index); breakpoint != null; breakpoint = breakpoint.next){
                        best = better(best, breakpoint);
                        if (breakpoint != best){
                            deactivate(index, breakpoint);
                        }
                    }
                }
            }
            return best == null ? 0 : best.lineNumber;
        }
    }

    /**
     * LineAccumulator for one merged line: begin adds leading items, finishLine adds trailing
     * alignment items, and the counts tell renderLine how many to skip.
     */
    private static class LineBox extends LineAccumulator {
        public int leadingCount = 0;
        public int trailingCount = 0;
        public ExtentRange textAlign;
        /**
         * -1 means no offset shift; commit copies it into the finished line's lineIndex, which
         * layoutElements passes to layoutLineItem.
         */
        public int leadingSpace = -1;
        private int align;
        private int alignLast;
        private int indent;
        private int endIndent;
        private LineLayouter owner;

        public LineBox(LineLayouter owner, int align, int alignLast, int indent, int endIndent) {
            this.owner = owner;
            this.align = align;
            this.alignLast = alignLast;
            this.indent = indent;
            this.endIndent = endIndent;
        }

        /**
         * Sets the text-align range and adds leading filler and indent items, counting each in
         * leadingCount.
         */
        @Override
        public void begin(boolean addIndent) {
            // Non-centered lines get a range of endIndent reaching out to the accumulated width;
            // centered ones get only endIndent.
            textAlign = align != 23 && align != 251 ? ExtentRange.of(endIndent, endIndent, owner.accumulatedWidth)
                    : ExtentRange.ofSize(endIndent);
            // Centered lines whose last alignment is not 70 start with a strongly stretching
            // filler, matched by one at the end in finishLine.
            if ((align == 23 || align == 251) && alignLast != 70){
                addItem(new FillerItem(0, 3 * LineLayouter.LAYOUT_VERSION, 0, null, false));
                leadingCount++;
            }
            // The indent box is added only for the first line box of the first line container; in
            // block mode it also counts toward leadingSpace.
            if (owner.firstLine && owner.lineBoxes.size() == 0 && indent != 0){
                addItem(new InlineBoxItem(indent, null, null, false));
                if (addIndent){
                    leadingSpace += indent;
                }
                leadingCount++;
            }
        }

        /**
         * Only a line with content is stored, and it carries leadingSpace as its lineIndex.
         */
        public void commit() {
            LayoutLine line = finishLine();
            if (line != null){
                line.lineIndex = leadingSpace;
                owner.lineBoxes.addItem(line);
            }
        }

        /**
         * Adds the trailing items and returns this LineBox, or clears it and returns null when it
         * holds nothing beyond its leading items.
         */
        @Override
        public LayoutLine finishLine() {
            if (size() > leadingCount){
                // Non-centered lines, or lines whose last alignment is 70, end with an ArrayEntry
                // of the text-align size, preceded by stretchable glue unless that alignment is
                // 70.
                if (align != 23 && align != 251 || alignLast == 70){
                    if (alignLast != 70){
                        addItem(new ArrayEntry(0, Edge.STEP, false, null, false));
                        addItem(new FillerItem(0, textAlign.getStretch(), textAlign.getShrink(), null, false));
                        addItem(new ArrayEntry(textAlign.getSize(), -Edge.STEP, false, null, false));
                        trailingCount = 3;
                    } else {
                        addItem(new ArrayEntry(textAlign.getSize(), -Edge.STEP, false, null, false));
                        trailingCount = 1;
                    }
                } else {
                    // Centered lines end with the matching high-stretch filler and the closing
                    // ArrayEntry.
                    addItem(new FillerItem(0, 3 * LineLayouter.LAYOUT_VERSION, 0, null, false));
                    addItem(new ArrayEntry(textAlign.getSize(), -Edge.STEP, false, null, false));
                    trailingCount = 2;
                }
                return this;
            }
            clear();
            return null;
        }

        /**
         * True as soon as any edge is textual; splitLines adds a filler only to a line box where
         * this is false.
         */
        public boolean hasForcedBreak() {
            for (int i = 0; i < size(); i++){
                if (((Edge) get_Item(i)).isTextual()){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Start index in a line where a new owning node's edges begin.
     */
    private static class NodeRun {
        public InlineNode node;
        public int start;

        public NodeRun(InlineNode node, int start) {
            this.node = node;
            this.start = start;
        }
    }

    /**
     * Placeholder for one line segment, keyed by its end index, with the geometry that
     * collectLineItems, buildFragments and renderLine read.
     */
    private static class ItemPosition extends EmptyPlaceholder {
        public int lineIndex;
        public int startIndex;
        public int naturalWidth;
        public int stretch;
        /**
         * createPosition fills this with the breakpoint's slack, and layoutElements copies the
         * last segment's value into lineWidths.
         */
        public int baseline;
        public double adjustment;
        public double ratio;
        public int leftOffset;
        public int rightOffset;
        public int lineHeight;
        /**
         * createPosition stores the owner's accumulated width here; renderLine uses it as the box
         * width.
         */
        public int availableWidth;
        public int topSpacing;
        public int bottomSpacing;
        public int ascent;

        public ItemPosition(LineLayouter owner, int lineIndex, int startIndex, int endIndex, int naturalWidth, int stretch, int baseline,
                double ratio, double adjustment, int leftOffset, int rightOffset, int lineHeight, int availableWidth, int topSpacing,
                int bottomSpacing, int ascent) {
            super(owner, endIndex);
            this.naturalWidth = naturalWidth;
            this.stretch = stretch;
            this.baseline = baseline;
            this.lineIndex = lineIndex;
            this.startIndex = startIndex;
            this.ratio = ratio;
            this.adjustment = adjustment;
            this.leftOffset = leftOffset;
            this.rightOffset = rightOffset;
            this.lineHeight = lineHeight;
            this.availableWidth = availableWidth;
            this.topSpacing = topSpacing;
            this.bottomSpacing = bottomSpacing;
            this.ascent = ascent;
        }
    }
}
