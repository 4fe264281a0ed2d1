/*
 * Lays out a list item as two columns, a marker label and the block body, and merges their line
 * items into one sequence. layoutLines lays out the marker lines while the shared line layout is
 * blocked, then lays out the body lines. mergeLines then walks both columns through advanceLines.
 * For each shared break it emits a filler or float item tagged with a ListItemPosition, which
 * records the label and body entries that step covers, followed by a LineItem. layoutContent reads
 * those positions back and hands each column's span to the marker and to the block layout.
 * labelOffset, labelLines, bodyLines and markerBaseline are set in layoutLines and read by the
 * later passes, so layoutLines must run first.
 */
package com.aspose.python.pdf.internal.listitem;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.styles.MarkerStyle;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout.AttributeHelper;
import com.aspose.python.pdf.internal.layout13.BlockContainerBox;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.ContentItem;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.Extent;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout.FloatEntry;
import com.aspose.python.pdf.internal.layout.FloatItem;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.LineItem;
import com.aspose.python.pdf.internal.layout13.ListEnumerator;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.linelayout.LineLayout;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class ListItemBox extends BlockContainerBox {
    /**
     * Null when the style has no marker spec; every override then falls through to the plain block
     * behaviour.
     */
    private ListItemMarker marker;
    private GenericList<LayoutNode> labelLines;
    private GenericList<LayoutNode> bodyLines;
    /**
     * Extent of the context passed to layoutLines; mergeLines merges it into the running extent
     * once the body column is exhausted.
     */
    private Extent wrapMode;
    /**
     * Label line count from BlockHelper.lineCount; it is pushed onto the line layout's indices,
     * and layoutFloats uses it as a lower bound for the box size.
     */
    private int markerBaseline;
    /**
     * Set when layoutContent hands a non-empty label span to the marker; layoutFloats reads it and
     * clears it.
     */
    private boolean baselineAdjusted;
    /**
     * Width the line layout requires for clearance. When positive, mergeLines prepends a filler of
     * this width, and layoutContent skips that first element and adds a spacing box of the same
     * size.
     */
    private int labelOffset;

    public ListItemBox(MarkerStyle spec) {
        super(spec);
        if (spec.getMarkerSpec() != null) {
            this.marker = new ListItemMarker(spec.getMarkerSpec());
            this.marker.setOwner(this);
        }
    }

    protected MarkerStyle getMarkerStyle() {
        return (MarkerStyle) this.styleElement;
    }

    /**
     * The child context gets its depth set to the given indent and the layout environment's width
     * added as spacing.
     */
    protected BoxContext createChildContext(BoxContext context, int indent) {
        BoxContext childContext = new BoxContext(0, context);
        childContext.setDepth(indent);
        childContext.addSpacing(this.getLayoutEnvironment().getWidth());
        return childContext;
    }

    /**
     * Returns the style's side value unless it is 0x5f; in that case the line layout computes
     * clearance and may fill pendingBox and clearance through the one-element arrays.
     */
    public int resolveBreak(LayoutContext context, BlockContainerBox[] pendingBox, int[] clearance) {
        int boxSide = this.getStyle().getBothSides();
        if (boxSide == 0x5f) {
            boxSide = LineLayout.computeClearance(this.getContext(), context, pendingBox, clearance);
        }
        return boxSide;
    }

    @Override
    public GenericList<LayoutNode> layoutLines(BoxContext context, int lineHeight) {
        GenericList result = new GenericList();
        if (this.marker != null) {
            var bfc = findContainingBox(this);
            var lineLayout = bfc.getLineLayout();
            BlockContainerBox pendingBox = null;
            int clearance = 0;

            // One-element arrays act as out parameters for resolveBreak.
            int[] outputClearance = new int[]{clearance};
            BlockContainerBox[] outputPendingBox = new BlockContainerBox[]{pendingBox};
            int boxSide = this.resolveBreak(lineLayout.getCurrentContext(), outputPendingBox, outputClearance);
            pendingBox = outputPendingBox[0];
            clearance = outputClearance[0];
            labelOffset = lineLayout.getRequiredWidth(boxSide, clearance);
            pendingBox = outputPendingBox[0];
            clearance = outputClearance[0];
            // When clearance needs space, the pending box is forced to break and a trailing break
            // of that width is queued before the label is laid out.
            if (labelOffset > 0) {
                if (pendingBox != null) {
                    pendingBox.forcedBreak = true;
                }
                lineLayout.addTrailingBreak(labelOffset);
            }
            BoxContext childContext = this.createChildContext(context, context.getIndent());
            // Pending lines are flushed and the line layout is blocked while the marker lays out
            // its own lines. The label line count is then pushed and marked as a boundary before
            // the body is laid out.
            lineLayout.flush();
            lineLayout.blocked = true;
            labelLines = this.marker.layoutLines(childContext, lineHeight);
            markerBaseline = BlockHelper.lineCount(labelLines);
            lineLayout.getIndices().push(markerBaseline);
            lineLayout.blocked = false;
            lineLayout.markBoundary(markerBaseline);
            // Both columns are wrapped and tagged with their side's offset, so their entries stay
            // distinguishable after merging.
            ElementWrapper.wrapElements(labelLines);
            AttributeHelper.setAttribute(labelLines, "list-item-label", this.marker.getStyle().getOffset());
            bodyLines = super.layoutLines(context, lineHeight);
            ElementWrapper.wrapElements(bodyLines);
            AttributeHelper.setAttribute(bodyLines, "list-item-body", this.getStyle().getOffset());
            wrapMode = context.getExtent();
            appendLines(this.mergeLines(labelLines, bodyLines, context), result, true);
            // Empties the indices stack, including the label count pushed above.
            if (lineLayout.getIndices().size() > 0) {
                lineLayout.getIndices().clear();
            }
        } else {
            result = super.layoutLines(context, lineHeight);
        }

        return result;
    }

    // Interleaves the label lines and the body lines into one list of line items.
    private GenericList<LayoutNode> mergeLines(GenericList<LayoutNode> left, GenericList<LayoutNode> right, BoxContext context) {

        // Works on copies of both lists. In every parallel array, index 0 is the label column and
        // index 1 the body column. positions holds each column's running width; spanStarts and
        // spanEnds hold the entries taken in the current step, starting at -1 so the first step
        // begins at entry 0.
        GenericList<LayoutNode>[] lines = new GenericList[]{new GenericList(left), new GenericList(right)};
        int[] lineCounts = new int[]{BlockHelper.lineCount(lines[0]), BlockHelper.lineCount(lines[1])};
        int[] positions = new int[]{0, 0};
        int[] spanStarts = new int[]{-1, -1};
        int[] spanEnds = new int[]{-1, -1};
        // consumed tracks how much of maxLines the emitted fillers have covered so far.
        int maxLines = MathHelper.max(lineCounts[0], lineCounts[1]);
        int consumed = 0;
        Extent extent = Extent.ZERO;
        GenericList result = new GenericList();

        if (labelOffset > 0) {
            result.addItem(new FillerItem(labelOffset, this.getOwnerRef(), true));
        }

        int target;
        // Runs while some column advanced, or while the body still has entries past its span end;
        // a zero target with body entries left still makes another pass.
        while ((target = this.advanceLines(lines, spanStarts, spanEnds, positions)) > 0 || lines[1].size() - 1 > spanEnds[1]) {
            if (spanEnds[1] + 1 == lines[1].size()) {
                extent = extent.merge(this.wrapMode);
            }

            // Example: target 10, lineDelta 3 and maxLines 12 give overhead 1; with consumed 4,
            // the filler size is 10 - 4 - 1 = 5, and the line's full width is 1 plus maxFull.
            int overhead = target + this.lineDelta(lineCounts, positions) - maxLines;
            int maxMin = 0;
            int maxFull = 0;
            // Only ArrayEntry edges at the end of each span contribute width and minimum length;
            // otherwise both stay 0.
            Edge edge = (Edge) lines[0].get_Item(spanEnds[0]);
            if (TypeHelper.isInstance(edge, ArrayEntry.class)) {
                maxFull = edge.getWidth();
                maxMin = MathHelper.max(maxMin, edge.getMinLength());
            }

            Edge edge2 = (Edge) lines[1].get_Item(spanEnds[1]);
            if (TypeHelper.isInstance(edge2, ArrayEntry.class)) {
                maxFull = MathHelper.max(maxFull, edge2.getWidth());
                maxMin = MathHelper.max(maxMin, edge2.getMinLength());
            }

            int size = target - consumed - overhead;
            int full = overhead + maxFull;

            // Floats from any floating FloatItem inside either span are gathered so this step's
            // item carries them.
            GenericList floats = null;
            for (int i = 0; i < lines.length; i++) {
                for (int j = spanStarts[i]; j <= spanEnds[i]; j++) {
                    ContentItem edg = (ContentItem) lines[i].get_Item(j);
                    if (TypeHelper.isInstance(edg, FloatItem.class) && ((FloatItem) edg).isFloating()) {
                        if (floats == null) {
                            floats = new GenericList();
                        }
                        floats.addRange(((FloatItem) edg).getFloats());
                    }
                }

            }

            consumed += size;
            // The position records both spans so layoutContent can later recover which label and
            // body entries this step covered.
            ListItemPosition position = new ListItemPosition(this, spanStarts[0], spanEnds[0], spanStarts[1], spanEnds[1]);
            if (floats == null) {
                result.addItem(new FillerItem(size, position, false));
            } else {
                result.addItem(new FloatItem(size, floats, new GenericList<FloatEntry>(), position, false));
            }

            // No LineItem is added once consumed reaches maxLines, so the sequence ends on a
            // filler or float item.
            if (consumed < maxLines) {
                Extent lineExtent = extent.merge(this.getFloatMode());
                int min = maxMin;
                // The extent's minimum can raise min only when the edge minimum is above
                // -INFINITE.
                if (maxMin > -Edge.INFINITE)
                    min = MathHelper.max(min, lineExtent.getMin());

                result.addItem(new LineItem(position, full, min, lineExtent.getMax(), context));
            }
        }

        return result;
    }

    // Steps each column to its next break and returns the shared break position, or 0 when no column moved.
    private int advanceLines(GenericList<LayoutNode>[] source, int[] starts, int[] ends, int[] lines) {
        // Keeps the previous widths so that a column that took nothing, or overshot the break, can
        // be restored.
        int[] positions = new int[]{lines[0], lines[1]};
        starts[0] = ends[0] + 1;
        starts[1] = ends[1] + 1;
        int finished = 0;

        for (int i = 0; i < starts.length; i++) {
            // A column stops at a breakable edge with finite minimum length, or at a collapsible
            // edge that follows a forced one. Breakable edges with infinite minimum are passed
            // over without adding width; every other edge adds its width.
            while (ends[i] + 1 < source[i].size()) {
                ends[i]++;
                Edge edge = (Edge) source[i].get_Item(ends[i]);
                if (edge.isBreakable()) {
                    if (edge.getMinLength() >= Edge.INFINITE) {
                        continue;
                    }
                } else {
                    if (!edge.isCollapsible()) {
                        lines[i] += edge.getWidth();
                        continue;
                    }
                    if (ends[i] <= 0 || !((Edge) source[i].get_Item(ends[i] - 1)).isForced()) {
                        lines[i] += edge.getWidth();
                        continue;
                    }
                }
                // The stopping edge stays in the span, but its width is not added.
                break;
            }

            // A column with no entries left keeps its previous width and does not count as moved.
            if (ends[i] < starts[i]) {
                lines[i] = positions[i];
            } else {
                finished++;
            }
        }

        if (finished == 0) {
            return 0;
        } else {
            int breakAt;
            // On the first step (both previous widths 0) the break is the larger moved width; on
            // later steps it is the smaller one. A column past the break is rolled back to an
            // empty span. Example: previous {10, 25} and new {30, 40} give 30, so the body returns
            // to 25 and takes nothing this step.
            if (positions[0] == 0 && positions[1] == 0) {
                breakAt = MathHelper.max(ends[0] >= starts[0] ? lines[0] : Integer.MIN_VALUE, ends[1] >= starts[1] ? lines[1] : Integer.MIN_VALUE);
            } else {
                breakAt = MathHelper.min(ends[0] >= starts[0] ? lines[0] : Integer.MAX_VALUE, ends[1] >= starts[1] ? lines[1] : Integer.MAX_VALUE);
            }

            for (int i = 0; i < lines.length; i++) {
                if (lines[i] > breakAt) {
                    lines[i] = positions[i];
                    ends[i] = starts[i] - 1;
                }
            }

            return breakAt;
        }
    }

    private int lineDelta(int[] lineCounts, int[] positions) {
        // Example: counts {3, 5} with positions {1, 2} give max(2, 3) = 3.
        int delta = MathHelper.max(lineCounts[0] - positions[0], lineCounts[1] - positions[1]);
        return delta;
    }

    @Override
    public GenericList<LayoutNode> alignLines(GenericList<LayoutNode> source, int availableWidth) {
        // The marker aligns the label lines and they are stored back; only the body list passed in
        // is aligned and returned.
        if (this.marker != null) {
            labelLines = this.marker.alignLines(labelLines, availableWidth);
        }

        return super.alignLines(source, availableWidth);
    }

    public void addSpacing2(int size) {
        // A zero size adds nothing to the owner.
        if (size != 0) {
            Box box = new Box();
            box.setSize(size);
            this.owner.addBox(box);
        }
    }

    @Override
    public <T> void layoutContent(ElementSource<T> source, BoxContext context) {
        if (this.marker != null) {
            BoxContext childContext = new BoxContext(0, context);
            // Skips the leading filler that mergeLines adds for a positive labelOffset, then
            // replaces it below with a spacing box of the same size.
            boolean hasLeadingElement = labelOffset > 0;
            GenericList cloned = new GenericList();
            while (source.hasNext()) {
                Element2 element = source.next();
                if (hasLeadingElement) {
                    hasLeadingElement = false;
                    continue;
                }
                // Only marker boxes carrying an item are kept; their items are the
                // ListItemPosition values emitted by mergeLines.
                if (TypeHelper.isInstance(element, MarkerBox.class) && element.getItem() != null) {
                    cloned.addItem(element.getItem());
                }
            }
            if (this.labelOffset > 0) {
                this.addSpacing2(this.labelOffset);
            }

            // The spans run from the first position's start to the last position's end.
            int labelStart = ((ListItemPosition) cloned.get_Item(0)).getLabelStart();
            int labelEnd = ((ListItemPosition) cloned.get_Item(cloned.size() - 1)).getLabelEnd();
            int bodyStart = ((ListItemPosition) cloned.get_Item(0)).getBodyStart();
            int bodyEnd = ((ListItemPosition) cloned.get_Item(cloned.size() - 1)).getBodyEnd();
            // Each range is wrapped starting from the line index that contains its first entry.
            int li = BlockHelper.lineIndexAt(labelLines, labelStart);
            ElementWrapper.wrapRange(labelLines, labelStart, labelEnd, li);
            int bi = BlockHelper.lineIndexAt(bodyLines, bodyStart);
            ElementWrapper.wrapRange(bodyLines, bodyStart, bodyEnd, bi);

            // A label start past its end means this fragment holds no label entries, and the
            // marker is skipped.
            if (labelStart <= labelEnd) {
                this.baselineAdjusted = true;
                // The end bound is exclusive, hence labelEnd + 1.
                ListEnumerator labels = new ListEnumerator<>(labelLines, labelStart, labelEnd + 1);
                // The child context copies the parent's first/last state as flags 32 and 128 and
                // adds the parent's left and right spacing.
                childContext.setFlag(32, context.isFirst());
                childContext.setFlag(128, context.isLast());
                childContext.addSpacing(context.getLeftSpacing());
                childContext.addSpacing(context.getRightSpacing());
                this.marker.layoutContent(labels, childContext);
            }

            if (bodyStart <= bodyEnd) {
                ListEnumerator bodies = new ListEnumerator<>(bodyLines, bodyStart, bodyEnd + 1);
                GenericList out = new GenericList();
                while (bodies.hasNext()) {
                    Element2 element = bodies.next();
                    // Only marker boxes and wrapped elements reach the block layout; nulls and
                    // other elements are dropped.
                    if (element == null) {
                        continue;
                    }
                    if (TypeHelper.isInstance(element, MarkerBox.class)) {
                        out.addItem(element);
                    } else if (TypeHelper.isInstance(element, ElementWrapper.WrappedElement.class)) {
                        out.addItem(element);
                    }
                }

                ElementSource boxes = new ElementSource<>(new ListCursor<>(out));
                childContext.setFlag(32, context.isFirst());
                childContext.setFlag(128, context.isLast());
                childContext.addSpacing(context.getLeftSpacing());
                childContext.addSpacing(context.getRightSpacing());
                super.layoutContent(boxes, childContext);
            }
        } else {
            super.layoutContent(source, context);
        }

    }

    @Override
    protected void layoutFloats() {
        if (this.baselineAdjusted) {
            // Applies only when the font info kind is 9; the box size is then raised to
            // markerBaseline if that is larger.
            if (this.getLayoutEnvironment().getMetricsCache().lookup(this).getFontInfo().getKind() == 9) {
                int origBaseline = this.obtainBox((BoxOwner) null).getSize();
                if (markerBaseline > origBaseline) {
                    this.obtainBox((BoxOwner) null).setSize(markerBaseline);
                }
            }

            // Cleared so the adjustment runs at most once for each label layout.
            baselineAdjusted = false;
        }

        super.layoutFloats();
    }

    @Override
    public void reset() {
        super.reset();
        // The marker's state is reset together with the item's own.
        if (this.marker != null) {
            this.marker.reset();
        }

    }

    /**
     * Records the label and body entry ranges covered by one merged step; every instance reports
     * itself as positional.
     */
    private static class ListItemPosition extends Element2 {
        private final int labelStart;
        private final int labelEnd;
        private final int bodyStart;
        private final int bodyEnd;

        public ListItemPosition(LayoutContext context, int labelStart, int labelEnd, int bodyStart, int bodyEnd) {
            super(context);
            this.labelStart = labelStart;
            this.labelEnd = labelEnd;
            this.bodyStart = bodyStart;
            this.bodyEnd = bodyEnd;
        }

        public int getLabelStart() {
            return this.labelStart;
        }

        public int getLabelEnd() {
            return this.labelEnd;
        }

        public int getBodyStart() {
            return this.bodyStart;
        }

        public int getBodyEnd() {
            return this.bodyEnd;
        }

        @Override
        public boolean isPositional() {
            return true;
        }

        @Override
        public String toString() {
            // Produces, for example, ListItemPosition:3(label:0-1 body:2-4).
            TextBuilder2 builder = new TextBuilder2("ListItemPosition:");
            builder.appendInt(getIndex()).append("(");
            builder.append("label:").appendInt(labelStart).append("-").appendInt(labelEnd);
            builder.append(" body:").appendInt(bodyStart).append("-").appendInt(bodyEnd);
            builder.append(")");
            return builder.toString();
        }
    }
}
