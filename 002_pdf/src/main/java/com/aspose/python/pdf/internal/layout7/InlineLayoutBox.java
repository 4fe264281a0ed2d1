/*
 * Lays out an inline box in two ways: layoutContent turns the box's children into one line's list
 * of items, and layoutInline renders already-grouped items through a content canvas. layoutContent
 * lays out each child on a cloned state. It widens containerWidth by rules that depend on the
 * child's type, puts spacing between children and stops at the first break. layoutInline creates
 * the canvas through getStartRange, lays out the collected nodes between two markRange calls,
 * writes the start and end offsets, and then drops the canvas and clears the marker flags. The
 * marker flags and offsets must be set before the canvas is created or finished, because
 * getStartRange reads them only at creation.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.BorderBase;
import com.aspose.python.pdf.internal.drawing3.Spacing;
import com.aspose.python.pdf.internal.nodes.ListEnumerator;
import com.aspose.python.pdf.internal.nodes.LayoutItem;
import com.aspose.python.pdf.internal.nodes.NodeList;
import com.aspose.python.pdf.internal.content.ContentMarker;
import com.aspose.python.pdf.internal.content.ContentOperatorWriter;
import com.aspose.python.pdf.internal.content.OperatorWriter;
import com.aspose.python.pdf.internal.options.SpacingOptions;
import com.aspose.python.pdf.internal.metrics.ItemMetrics;
import com.aspose.python.pdf.internal.metrics.LayoutContext;
import com.aspose.python.pdf.internal.layout6.BlockLayout;
import com.aspose.python.pdf.internal.pagesetup.BorderStyle2;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BorderSide2;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.LayoutBreak;
import com.aspose.python.pdf.internal.layout6.LayoutNode;
import com.aspose.python.pdf.internal.layout6.Layoutable;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.TextLayoutBuilder;
import com.aspose.python.pdf.internal.layout8.LineLayouter;
import com.aspose.python.pdf.internal.util.ListUtils;
import com.aspose.python.pdf.internal.geometry.ScaleInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class InlineLayoutBox extends BlockLayout implements Layoutable {
    /**
     * Created lazily by getStartRange and set back to null at the end of layoutInline. While it is
     * non-null, getWidth and getLineSpacing read from it, and appendItem and notifyItemAdded act
     * on it.
     */
    private ContentOperatorWriter canvas;
    protected NodeList<LayoutNode> children;

    /**
     * While true, layoutContent starts containerWidth at 0, and any table cell or text row sets
     * the container width even when it is smaller.
     */
    private boolean firstLine = true;

    /**
     * Set by markStart and markEnd, read only when getStartRange builds a new canvas, and cleared
     * by newEndMarker.
     */
    private boolean hasStartLeft;
    private boolean hasStartRight;
    private boolean hasEndLeft;
    private boolean hasEndRight;

    /**
     * Set by setOffset and written as a scaled pair at the end of layoutInline, then cleared.
     */
    private ScaleInfo startOffset;
    private ScaleInfo endOffset;

    public InlineLayoutBox(LayoutContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
        LayoutContext layoutWidth = getLayoutWidth();
        // The margins feed the matrix deltas written into a new canvas and the width given to a
        // wide line layouter child.
        marginStart = layoutWidth.getSettings().startMarginSource.measure(this);
        marginEnd = layoutWidth.getSettings().endMarginSource.measure(this);
        pendingStartSpace = layoutWidth.getSettings().startSpacingSource.getProvider().forOwner(this)
                .getValue().measure(this);
        pendingEndSpace = layoutWidth.getSettings().endSpacingSource.getProvider().forOwner(this)
                .getValue().measure(this);
    }

    /**
     * Runs after each layoutInline so the next canvas starts with no border flags and no offsets.
     */
    private void newEndMarker() {
        hasStartLeft = false;
        hasStartRight = false;
        hasEndLeft = false;
        hasEndRight = false;
        startOffset = null;
        endOffset = null;
    }

    @Override
    public Spacing getStartSpacingRule() {
        return getLayoutWidth().getStartSpacing();
    }

    @Override
    public Spacing getMiddleSpacingRule() {
        return getLayoutWidth().getMiddleSpacing();
    }

    @Override
    public GenericList<LayoutItem> layoutContent(LayoutState state, int width) {
        GenericList<LayoutItem> lineItems;
        // Later lines start from the current position, so containerWidth can only grow from there.
        this.containerWidth = firstLine ? 0 : state.getPosition();
        computeAvailableWidth();
        GenericList<LayoutItem> parentItems = new GenericList<LayoutItem>();
        lineItems = new GenericList<LayoutItem>();
        // When this returns false, the box emits only what addBreakIfNeeded added and lays out no
        // children.
        if (!addBreakIfNeeded(state, lineItems))
            return lineItems;
        layoutPass(lineItems, state, width);
        LayoutBreak ownerBreak = null;
        for (LayoutNode node = nextChild(); node != null; node = nextChild()) {
            // The child lays out on a clone, so its position and extent can be read as its own
            // width before being merged into state.
            LayoutState nodeState = cloneLayoutState(state);
            GenericList<LayoutItem> items = layoutChild(node, state, nodeState, width, null, null,
                    null);
            int nodeWidth = nodeState.getPosition();
            // Keeps the parent extent but takes the child's start and end; if that leaves a zero
            // length while the child reports -1, the child's extent is used whole.
            ScaleInfo extent = state.getExtent()
                    .withStart(nodeState.getExtent().getStart())
                    .withEnd(nodeState.getExtent().getEnd());
            if (nodeState.getExtent().getLength() == -1 && extent.getLength() == 0)
                extent = nodeState.getExtent();
            state.setExtent(extent);
            TableCell table = TypeHelper.cast(node, TableCell.class);
            if (table != null) {
                int cellWidth;
                // The cell width comes from the union of the metric extents, taken for indices 1
                // through size. Each step is extended by the four start-spacing measures when the
                // cell is owner-sized, or else by half of that metric's width.
                if (table.isFixedWidth()) {
                    boolean fixedOwnerSized = table.getLayoutWidth().getOwnerReference();
                    int markCount = table.getCellMetrics().size();
                    int nodeCount = 0;
                    ScaleInfo nextExtent = ScaleInfo.EMPTY;
                    for (int i = 1; i <= markCount; i++) {
                        ItemMetrics nextNode = table.getCellMetrics().get(i);
                        ScaleInfo nodeExtent = nextNode.getExtent();
                        if (nodeExtent != null)
                            nextExtent = nextExtent.union(nodeExtent);
                        if (fixedOwnerSized) {
                            nextExtent = nextExtent.extend(0
                                    + nextNode.getStartSpacingRule().measureStart(false)
                                    + nextNode.getStartSpacingRule().measureStart(false,
                            SpacingOptions.getDefault())
                                    + nextNode.getStartSpacingRule().measureEnd(false)
                                    + nextNode.getStartSpacingRule().measureEnd(false,
                                    SpacingOptions.getDefault()));
                        } else nextExtent = nextExtent.extend(nextNode.width / 2);
                    }
                    cellWidth = nextExtent.getEnd();
                    BorderBase border = TypeHelper.cast(
                            table.getLayoutWidth().getBorderSource().resolve(this), BorderBase.class);
                    if (border != null) {
                        // Skips one zero-width previous line. If the next line's width lies
                        // strictly inside the computed extent, the cell is narrowed to the extent
                        // start plus the cell's total margin.
                        LayoutNode line =
                                TypeHelper.cast(getPrevious(), LineLayout2.class);
                        if (line != null && line.getWidth() == 0)
                            line = line.getPrevious();
                        if (line != null && line.getWidth() != 0 && line.getWidth() < nextExtent.getEnd() &&
                                line.getWidth() > nextExtent.getStart()) {
                            cellWidth = nextExtent.getStart() + table.getTotalMargin();
                        }
                    }
                    if (table.getLayoutWidth().getOwnerReference())
                        cellWidth = cellWidth + table.getLayoutWidth().getStartSpacingRule().
                                measureStart(false) +
                                table.getLayoutWidth().getStartSpacingRule().measureEnd(false);
                } else {
                    // Example: a cell of width 300 whose last metric has width 40 gives cellWidth
                    // 260.
                    ItemMetrics nextNode = table.getCellMetrics().get(table.getCellMetrics().size());
                    cellWidth = table.getWidth() - nextNode.width;
                }
                // Outside the first line the container only widens: a narrower cell leaves
                // containerWidth and the leading extent unchanged.
                if (firstLine || containerWidth < cellWidth) {
                    containerWidth = cellWidth;
                    computeAvailableWidth();
                    state.setLeadingExtent(containerWidth);
                }
            } else if (node instanceof LineLayouter) {
                // Example: marginStart 4, nodeWidth 100 and marginEnd 6 give containerWidth 110,
                // but only when the box is narrower than 100 and a break is allowed here.
                if (getWidth() < nodeWidth && canBreakHere()) {
                    containerWidth = marginStart + nodeWidth + marginEnd;
                    computeAvailableWidth();
                    state.setLeadingExtent(containerWidth);
                }
            } else if (node instanceof TextLayoutBuilder) {
                TextLayoutBuilder row = TypeHelper.cast(node, TextLayoutBuilder.class);
                int rowWidth = row.getBoxSpacing();
                if (firstLine || containerWidth < rowWidth) {
                    containerWidth = rowWidth;
                    computeAvailableWidth();
                    state.setLeadingExtent(containerWidth);
                }
            } else if (containerWidth < nodeWidth && canBreakHere()) {
                containerWidth = nodeWidth;
                computeAvailableWidth();
                state.setLeadingExtent(containerWidth);
            }
            // Until some child has produced items, the parent extent is replaced by the child's
            // carry.
            if (parentItems.size() == 0) state.setExtent(nodeState.getCarry());
            if (items == null || items.size() == 0) continue;
            // Spacing goes only between children. It is skipped for break-only results and for a
            // lone kind-0 BlockItem whose BorderStyle2 content is suppressed.
            if (parentItems.size() != 0 && !BreakRules.isBreakOnly(items)) {
                boolean write = true;
                if (items.size() == 1) {
                    BlockItem blockItem =
                            TypeHelper.cast(items.get_Item(0), BlockItem.class);
                    if (blockItem != null && blockItem.getKind() == 0) {
                        BorderStyle2 borderStyle =
                                TypeHelper.cast(blockItem.getContent(), BorderStyle2.class);
                        if (borderStyle != null && borderStyle.isSuppressed()) write = false;
                    }
                }
                if (write) appendSpacingPadding(parentItems, state, nodeState);
            }
            if (items.size() == 1 && BreakRules.isBreakOnly(items)) {
                // a blocking child that is not first in the line ends this box at the break
                if (node.isBlocking() && !isFirstInLine()) {
                    ownerBreak = (LayoutBreak) items.get_Item(0);
                    state.suspend();
                    break;
                }
                // A break-only child returns straight away, without finishLayout or markComplete;
                // the border item is added first if nothing came before.
                if (parentItems.size() == 0) lineItems.addItem(getBorderProperties());
                ListUtils.addAll(parentItems, items);
                transferItems(parentItems, lineItems);
                return lineItems;
            }
            ListUtils.addAll(parentItems, items);
            // Same break handling as above, except that the break is taken as the last collected
            // item.
            if (BreakRules.hasBreak(items)) {
                if (node.isBlocking() && !isFirstInLine()) {
                    ownerBreak = (LayoutBreak) ListUtils.<LayoutItem>last(parentItems);
                    state.suspend();
                    break;
                }
                transferItems(parentItems, lineItems);
                return lineItems;
            }
            // The child's trailing spacing becomes the parent's, so the next child's padding is
            // measured against it.
            state.setSpacing(nodeState.getSpacing());
        }
        // An empty box still emits its border item unless it is ending at an owner break.
        if (parentItems.size() == 0) {
            if (ownerBreak == null) lineItems.addItem(getBorderProperties());
        } else transferItems(parentItems, lineItems);
        finishLayout(lineItems, state, width);
        // The break taken from a blocking child is finished and placed after the box's own items,
        // replacing the box's own break check.
        if (ownerBreak == null)
            addBreakIfNeededOwn(lineItems, state);
        else {
            ownerBreak.finish();
            lineItems.addItem(ownerBreak);
        }
        state.setSpacing(getEndSpacing());
        markComplete(true);
        return lineItems;
    }

    /**
     * Kind 0 is the kind that the suppression check in layoutContent inspects.
     */
    private BlockItem getBorderProperties() {
        return new BlockItem(0, computeBoxWidth(new BoxItem(this)), true);
    }

    @Override
    public Spacing getEndSpacingRule() {
        return getLayoutWidth().getEndSpacing();
    }

    @Override
    public <T> void layoutInline(ElementEnumerator<T> lineGroups, LayoutState state) {
        // Makes sure the canvas exists before any child writes into it.
        getStartRange((OperatorWriter) null);
        if (state.getIndent() > 0) addSpacingItem(0.0, ScaleInfo.of(state.getIndent()));
        LayoutNode lastItem = null;
        // The trailing extent is copied to the child state only when it is positive.
        LayoutState nodeState = new LayoutState(0, state);
        nodeState.setScale(state.getScale());
        if (state.getTrailingExtent() > 0)
            nodeState.setTrailingExtent(state.getTrailingExtent());
        GenericList<BoxItem> layoutItems = new GenericList<BoxItem>();
        BoxItem firstItem = null;
        BoxItem lastBoxItem = null;
        // firstItem and lastBoxItem track the first and last items with a non-negative index. The
        // list keeps the targets of chained references, dropping items owned by this box unless
        // they are index ranges.
        while (lineGroups.hasNext()) {
            BoxItem nodeItem = lineGroups.next();
            if (nodeItem.getIndex() >= 0) {
                if (firstItem == null) firstItem = nodeItem;
                lastBoxItem = nodeItem;
            }
            BoxItem layoutItem = (nodeItem);
            if (nodeItem instanceof ChainedItemRef)
                layoutItem = nodeItem.getTarget();
            if (layoutItem != null && (layoutItem.getOwner() != this ||
                    layoutItem instanceof BlockLayout.IndexRange)) {
                layoutItems.addItem(layoutItem);
                lastItem = layoutItem.getOwner();
            }
        }
        // The collected nodes are laid out between an opening and a closing markRange over the
        // same first and last items.
        resetLayout();
        markRange(true, startOffsetOf(firstItem), endOffsetOf(lastBoxItem));
        ElementEnumerator nodesEnumerator = new ElementEnumerator<>(new ListEnumerator<>(layoutItems));
        LayoutNode node;
        while ((node = nodesEnumerator.nextNode()) != null) {
            nodeState.setFlags(state.getFlags());
            // Flag 128 is set only on the last kept owner, and only when the outer state is first.
            nodeState.setFlag(128, state.isFirst() && node == lastItem);
            node.layoutInline(nodesEnumerator, nodeState);
        }
        markRange(false, startOffsetOf(firstItem), endOffsetOf(lastBoxItem));
        // notifyItemAdded needs the canvas still set, so the canvas is dropped and the flags
        // cleared only after it runs.
        ContentWriter.writeScaledPair(canvas, state.getScale(), startOffset, endOffset);
        notifyItemAdded();
        canvas = null;
        newEndMarker();
        closeItem(lastBoxItem);
    }

    @Override
    public OperatorWriter getStartRange(OperatorWriter writer) {
        if (canvas == null) {
            canvas = new ContentOperatorWriter();
            // super.getWidth is needed because canvas is already assigned here, so this.getWidth
            // would read the new canvas's own, still unset, width.
            canvas.setWidth(super.getWidth());
            canvasList.register(canvas);
            ContentWriter.writeResourceRefsFiltered(
                    canvas, getLayoutWidth().getRenderSettings(), hasStartLeft, hasStartRight, false, false, this);
            ContentWriter.writeIntOperands(
                    canvas, getLayoutWidth().getRenderSettings(), hasEndLeft, hasEndRight, false, false, this);
            ContentWriter.writeMatrixDeltas(
                    canvas, getLayoutWidth().getRenderSettings(), marginStart, marginEnd, this);
            getStartRange(canvas);
        }
        return canvas;
    }

    @Override
    public void appendItem(OperatorWriter item) {
        // With no canvas open, items are dropped. Anything that is not a ContentMarker must be a
        // ContentOperatorWriter or the cast throws.
        if (canvas != null) {
            ContentMarker marker = TypeHelper.cast(item, ContentMarker.class);
            if (marker != null)
                canvas.appendMarker(marker);
            else
                canvas.appendWriter((ContentOperatorWriter) item);
        }
    }

    @Override
    protected void notifyItemAdded() {
        // Does nothing, not even the parent notification, when no canvas is open.
        if (canvas != null) {
            ContentWriter.writeTextObjectOffsets(canvas, getLayoutWidth().getRenderSettings(), this);
            super.notifyItemAdded();
        }
    }

    public LayoutContext getLayoutWidth() {
        return (LayoutContext) context;
    }

    @Override
    public int getWidth() {
        // While a canvas is open its width takes over from the layout width.
        if (canvas != null)
            return canvas.getWidth();
        return super.getWidth();
    }

    public int newStartMarker() {
        return getLayoutWidth().getBaseWidth();
    }


    public void setFirstLine(boolean value) {
        firstLine = value;
    }

    @Override
    public int getLineSpacing() {
        // -1 means no canvas is open.
        if (canvas != null)
            return canvas.getLineSpacing();
        return -1;
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public boolean isSplittable() {
        return true;
    }

    /**
     * Any side other than START sets the end offset.
     */
    public void setOffset(BorderSide2 side, ScaleInfo value) {
        if (BorderSide2.START == side)
            startOffset = value;
        else
            endOffset = value;
    }

    /**
     * Only a null value sets a flag: START sets hasStartLeft and every other side sets
     * hasStartRight. Non-null values are ignored.
     */
    public void markStart(BorderSide2 side, ScaleInfo value) {
        if (value == null)
            if (BorderSide2.START == side)
                hasStartLeft = true;
            else
                hasStartRight = true;
    }

    /**
     * Mirrors markStart for the end flags; these, too, take effect only when the next canvas is
     * created.
     */
    public void markEnd(BorderSide2 side, ScaleInfo value) {
        if (value == null)
            if (BorderSide2.START == side)
                hasEndLeft = true;
            else
                hasEndRight = true;
    }
}
