/*
 * Lays out the inline content of one document box into lines and then renders that box with its
 * borders and indents. layoutLines pulls children one at a time and lays each out in its own child
 * context. It widens the available width to fit list-item markers, line layouters, flow renderers
 * or other children, and gathers the results into lines, holding back a trailing break when the
 * child allows it. layoutNodes is a separate pass: it creates a renderer box, lays out the
 * filtered elements in a nested context, and applies the edge values gathered meanwhile. It then
 * drops the renderer and clears the edge state, so the next pass starts fresh.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxList;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.collections.ListHelper;
import com.aspose.python.pdf.internal.css.PercentLength;
import com.aspose.python.pdf.internal.css.SpacingValues;
import com.aspose.python.pdf.internal.elements.BoxItem;
import com.aspose.python.pdf.internal.elements.DocumentBox;
import com.aspose.python.pdf.internal.geometry.ExtentRange;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.layout11.LineLayouter;
import com.aspose.python.pdf.internal.layout13.BlockContainerBox;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FlowRenderer;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.LayoutElement;
import com.aspose.python.pdf.internal.layout13.LayoutItem;
import com.aspose.python.pdf.internal.layout13.LineItem;
import com.aspose.python.pdf.internal.layout13.MarginSide;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.lengths.LengthBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class LineBoxLayout extends InlineLayoutBox implements LayoutItem {
    public LineBoxLayout(DocumentBox rootBox) {
        super(rootBox);
    }

    @Override
    public void initialize() {
        super.initialize();
        DocumentBox rootBox = getRootBox();
        // Indents and paddings are resolved once here against this box, and later passes read only
        // these stored values.
        startIndent = rootBox.getStyleValues().startIndent.resolve(this);
        endIndent = rootBox.getStyleValues().endIndent.resolve(this);
        startPadding = rootBox.getStyleValues().startPadding.getDefinition().computedFor(this).toLength().resolve(this);
        endPadding = rootBox.getStyleValues().endPadding.getDefinition().computedFor(this).toLength().resolve(this);
    }

    protected ReadableCursor<LayoutContext> items;
    /**
     * Created lazily by ensureRenderer and set back to null at the end of each layoutNodes pass,
     * so each pass draws into a new box.
     */
    private Box renderer;
    /**
     * The four edge flags and the two edge ranges are filled in by the flag and set methods below
     * during a pass. newLineBreakMarker clears them after the pass.
     */
    private boolean leftEdgeNull;
    private boolean topEdgeNull;
    private boolean rightEdgeNull;
    private boolean bottomEdgeNull;
    private ExtentRange startValue;
    private ExtentRange endValue;
    /**
     * When true, layoutLines starts from width 0, and list items and flow renderers then set the
     * width even when it shrinks.
     */
    private boolean unconstrained = true;

    /**
     * Clears all per-pass edge state so that one rendered fragment's edges do not leak into the
     * next.
     */
    private void newLineBreakMarker() {
        leftEdgeNull = false;
        topEdgeNull = false;
        rightEdgeNull = false;
        bottomEdgeNull = false;
        startValue = null;
        endValue = null;
    }

    @Override
    public SpacingValues getLeftSide() {
        return getRootBox().getStartSpacing();
    }

    @Override
    public SpacingValues getRightSide() {
        return getRootBox().getEndSpacing();
    }

    @Override
    public GenericList<LayoutNode> layoutLines(BoxContext context, int position) {
        // Any width set here passes through clampWidth before it is used. Each later change
        // repeats setAvailableWidth, clampWidth and context.setLineWidth in that order, so the
        // context gets the clamped value.
        setAvailableWidth(unconstrained ? 0 : context.getLineWidth());

        clampWidth();

        GenericList layout = new GenericList<>();

        GenericList lines = new GenericList<>();
        // When startLines refuses, the line list comes back empty and no child is consumed.
        if (!startLines(context, lines))
            return lines;

        addLeadingItems(lines, context, position);

        LineItem breakItem = null;

        LayoutContext node = nextChild();
        while (node != null) {
            BoxContext nodeContext = createChildContext(context);
            GenericList nodes = layoutChild(node, context, nodeContext, position, null, null, null);

            int nodeWidth = nodeContext.getLineWidth();
            // The merged range keeps the outer context but takes the child's start and length.
            // When the child reports max -1 and the merge yields max 0, the child's own range is
            // used unchanged.
            ExtentRange nodeRange = context.getRange()
                                           .
                    withMin(nodeContext.getRange().getMin())
                    .withLength(nodeContext.getRange().getLength());
            if (nodeContext.getRange().getMax() == -1 && nodeRange.getMax() == 0) nodeRange = nodeContext.getRange();
            context.setRange(nodeRange);

            ListItemLayout item = TypeHelper.castOrNull(node, ListItemLayout.class);
            if (item != null) {
                int width;
                if (item.isFixedLayout()) {
                    boolean isNewLineBreakMarker = item.getMarker().hasDecorations();

                    int num = 0;
                    // Marker items are read by index from 1 to the count inclusive, and each
                    // extent is merged into one range.
                    int length = item.newEmptyMarker().getCount();
                    ExtentRange em = (ExtentRange) ExtentRange.EMPTY;
                    // measure the marker items, with their borders and paddings when decorated
                    for (int index = 1; index <= length; index += 1) {
                        BoxItem emptyItem = item.newEmptyMarker().getItem(index);

                        ExtentRange r = emptyItem.getExtent();
                        if (r != null) em = em.union(r);

                        if (isNewLineBreakMarker) {
                            // Decorated markers grow the range by each item's borders and
                            // paddings, with num staying 0. Undecorated ones grow by half the item
                            // offset, so an offset of 8 adds 4.
                            em = em.grow(num
                                    + emptyItem.getStyle().getStartBorder(false)
                                    + emptyItem.getStyle().getStartPadding(false, LengthBase.current())
                                    + emptyItem.getStyle().getEndBorder(false)
                                    + emptyItem.getStyle().getEndPadding(false, LengthBase.current()));
                        } else
                            em = em.grow(emptyItem.offset / 2);
                    }

                    width = em.getLength();

                    if ((PercentLength) TypeHelper.castOrNull(item.getMarker().getWidthProperty().computedFor(this),
                            PercentLength.class) != null) {
                        // For a percentage marker width, the parent block is used, or its own
                        // parent when the block's position is 0. Only a position strictly inside
                        // the marker range changes the width. For example, a range of 10 to 50,
                        // position 30 and marker offset 6 give a width of 16.
                        LayoutContext container = TypeHelper.castOrNull(getParent(), BlockBoxLayout.class);
                        if (container != null && container.getPosition() == 0) container = container.getParent();
                        if (container != null && container.getPosition() != 0 && container.getPosition() < em.getMax() &&
                            container.getPosition() > em.getMin()) {
                            width = em.getMin() + item.getMarkerOffset();
                        }
                    }

                    // Decorated markers count their own start and end borders on top of the
                    // measured width.
                    if (item.getMarker().hasDecorations()) {
                        width += item.getMarker().getStyle().getStartBorder(false);
                        width += item.getMarker().getStyle().getEndBorder(false);
                    }
                } else {
                    // Without a fixed layout, the width is the item's position minus the offset of
                    // the last marker item.
                    BoxItem bi = item.newEmptyMarker().getItem(item.newEmptyMarker().getCount());
                    width = item.getPosition() - bi.offset;
                }

                // Unlike the other branches, this one ignores canGrow, and an unconstrained box
                // always takes the marker width.
                if (unconstrained || getAvailableWidth() < width) {
                    setAvailableWidth(width);
                    clampWidth();
                    context.setLineWidth(getAvailableWidth());
                }
            } else if (TypeHelper.isInstance(node, LineLayouter.class)) {
                // This compares the available width with the child's width.
                // The new width adds both indents, so indents of 10 and 5 around 200 give 215.
                if (getAvailableWidth() < nodeWidth && canGrow()) {
                    setAvailableWidth(startIndent + nodeWidth + endIndent);
                    clampWidth();
                    context.setLineWidth(getAvailableWidth());
                }
            } else if (TypeHelper.isInstance(node, FlowRenderer.class)) {
                int contentWidth = TypeHelper.castOrNull(node, FlowRenderer.class).getContentWidth();
                // Flow renderers are sized by content width with the same unconstrained rule as
                // list items, not by the child context's line width.
                if (unconstrained || getAvailableWidth() < contentWidth) {
                    setAvailableWidth(contentWidth);
                    clampWidth();
                    context.setLineWidth(getAvailableWidth());
                }
            } else {
                // Any other child can only widen the line, and only when canGrow allows.
                if (getAvailableWidth() < nodeWidth && canGrow()) {
                    setAvailableWidth(nodeWidth);
                    clampWidth();
                    context.setLineWidth(getAvailableWidth());
                }
            }

            // While the current line is still empty, the context range restarts from the child's
            // initial range, so the first child fixes where the line begins.
            if (layout.size() == 0)
                context.setRange(nodeContext.getInitialRange());

            if (nodes != null && nodes.size() != 0) {
                // Content without its own break that follows existing content gets a line break
                // first. The only exception is a single kind-0 filler whose source is a
                // block-display container.
                if (layout.size() != 0 && !BlockHelper.containsBreak(nodes)) {
                    boolean needLineBreak = true;
                    if (nodes.size() == 1) {
                        FillerItem fillerItem = TypeHelper.castOrNull(nodes.get_Item(0), FillerItem.class);
                        if (fillerItem != null && fillerItem.getKind() == 0) {
                            BlockContainerBox block =
                                    TypeHelper.castOrNull(fillerItem.getSource(), BlockContainerBox.class);
                            if (block != null && block.isBlockDisplay())
                                needLineBreak = false;
                        }
                    }

                    if (needLineBreak) {
                        insertLineBreak(layout, context, nodeContext);
                    }
                }

                if (nodes.size() == 1 && BlockHelper.containsBreak(nodes)) {
                    // A lone break is held back when the child can defer and this box is not
                    // locked, which ends the loop without flushing. Otherwise the line is flushed
                    // and returned at once, skipping trailing items and finishLines.
                    if (node.canDefer() && !isLocked()) {
                        breakItem = (LineItem) nodes.get_Item(0);
                        context.markBreak();
                        break;
                    }
                    if (layout.size() == 0)
                        lines.addItem(getBorderOwner());

                    ListHelper.addAll(layout, nodes);
                    flushLine(layout, lines);
                    return lines;
                }
                ListHelper.addAll(layout, nodes);

                if (BlockHelper.endsWithBreak(nodes)) {
                    if (node.canDefer() && !isLocked()) {
                        // A deferred trailing break is taken off the pending line, so the line
                        // flushes without it and the break is added at the very end.
                        breakItem = (LineItem) ListHelper.last(layout);
                        layout.removeAt(layout.size() - 1);
                        context.markBreak();
                        break;
                    } else {
                        flushLine(layout, lines);
                        return lines;
                    }
                }

                // The child's mode carries over to the next child only when no break ended the
                // line.
                context.apply(nodeContext.getMode());
            }

            node = nextChild();
        }

        if (layout.size() == 0) {
            // An empty box with no held break still produces one line holding its border filler,
            // so its borders and spacing are kept.
            if (breakItem == null)
                lines.addItem(getBorderOwner());
        } else {
            flushLine(layout, lines);
        }

        addTrailingItems(lines, context, position);

        // A held break replaces finishLines: it is marked as continued and appended after the
        // trailing items.
        if (breakItem == null)
            finishLines(lines, context);
        else {
            breakItem.markContinued();
            lines.addItem(breakItem);
        }

        context.apply(getRightMode());

        setLaidOut(true);

        return lines;
    }

    private FillerItem getBorderOwner() {
        // Builds a kind-0 filler wrapping this box. The break check above tests for the same kind.
        return new FillerItem(0, wrapElement(new LayoutElement(this)), true);
    }

    @Override
    public SpacingValues getBothSides() {
        return getRootBox().getTotalSpacing();
    }


    @Override
    public <T> void layoutNodes(ElementSource<T> nodes, BoxContext context) {
        // The renderer is created before any child so that children can attach to it through
        // updateRenderer.
        ensureRenderer((BoxOwner) null);

        if (context.getTopOffset() > 0)
            addSpace(0.0, ExtentRange.of(context.getTopOffset()));

        LayoutContext lastChild = null;
        // The nested context copies the target and takes the indent only when it is positive.
        BoxContext nestedContext = new BoxContext(0, context);
        nestedContext.apply(context.getTarget());
        if (context.getIndent() > 0) {
            nestedContext.setIndent(context.getIndent());
        }
        GenericList<LayoutElement> elements = new GenericList<LayoutElement>();

        LayoutElement firstEl = null;
        LayoutElement lastEl = null;
        while (nodes.hasNext()) {
            LayoutElement parentEl = nodes.next();
            // Only elements with a non-negative index count as the first or last element for edge
            // marking.
            if (parentEl.getIndex() >= 0) {
                if (firstEl == null) {
                    firstEl = parentEl;
                }
                lastEl = parentEl;
            }
            LayoutElement el = parentEl;
            if (TypeHelper.isInstance(parentEl, MarkerBox.class))
                el = parentEl.unwrap();

            // Marker boxes are unwrapped. Elements owned by this box are skipped unless they are
            // span ranges, so the box does not lay itself out again. lastChild ends as the owner
            // of the last kept element.
            if (el != null &&
                (el.getOwner() != this || TypeHelper.isInstance(el, SpanRange.class))) {
                elements.addItem(el);
                lastChild = el.getOwner();
            }
        }

        // markEdges runs before and after the children, which lets the flag and set methods record
        // edge state around them.
        beginChildren();
        markEdges(true, isFirstElement(firstEl), isLastElement(lastEl));

        ElementSource<LayoutElement> filteredNodes =
                new ElementSource<LayoutElement>(new ListCursor<LayoutElement>(elements));

        LayoutContext node;
        while ((node = filteredNodes.nextNode()) != null) {
            // Flag 128 is set only for the last child when the outer context is on its last line,
            // and it is recomputed for every node. The clip is applied again on each iteration.
            nestedContext.setFlag(128, context.isLastLine() && node == lastChild);
            nestedContext.apply(context.getClip());
            node.layoutNodes(filteredNodes, nestedContext);
        }
        markEdges(false, isFirstElement(firstEl), isLastElement(lastEl));
        // The edge ranges gathered during the children are applied before the floats finish the
        // borders. After that the renderer and edge state are cleared for the next pass.
        BorderRenderer.applyEdges(renderer, context.getTarget(), startValue, endValue);
        layoutFloats();
        renderer = null;
        newLineBreakMarker();
        setLastElement(lastEl);
    }

    @Override
    public BoxOwner ensureRenderer(BoxOwner parent) {
        // At most one renderer exists at a time. Borders and indents are drawn only when it is
        // created, so the edge flags are read at that moment only.
        if (renderer == null) {
            renderer = new Box();
            renderer.setPosition(super.getPosition());
            boxTracker.register(renderer);
            BorderRenderer.drawStartBorders(renderer, getRootBox().getStyle(), leftEdgeNull, topEdgeNull,
                              false, false, this);
            BorderRenderer.drawEndBorders(renderer, getRootBox().getStyle(), rightEdgeNull, bottomEdgeNull,
                              false, false, this);
            BorderRenderer.applyIndents(renderer, getRootBox().getStyle(), startIndent, endIndent,
                              this);
            attachRenderer(renderer);
        }
        return renderer;
    }

    @Override
    public void updateRenderer(BoxOwner parent) {
        // Without a renderer the call does nothing. A BoxList parent is added as a group, and any
        // other parent is cast to Box and added as a child.
        if (renderer != null) {
            BoxList box = TypeHelper.castOrNull(parent, BoxList.class);
            if (box != null)
                renderer.addGroup(box);
            else
                renderer.addChild((Box) parent);
        }
    }

    @Override
    protected void layoutFloats() {
        // Borders are finished and floats laid out only while a renderer exists.
        if (renderer != null) {
            BorderRenderer.finish(renderer, getRootBox().getStyle(), this);
            super.layoutFloats();
        }
    }

    public DocumentBox getRootBox() {
        // The owner is assumed to be a DocumentBox, and any other owner fails this cast.
        return (DocumentBox) owner;
    }

    @Override
    public int getPosition() {
        // While rendering, the position comes from the renderer box. Otherwise the inherited
        // position is used.
        if (renderer != null)
            return renderer.getPosition();
        return super.getPosition();
    }

    public int getDepth() {
        return getRootBox().getDepth();
    }

    public void setUnconstrained(boolean value) {
        unconstrained = value;
    }

    @Override
    public int getOrder() {
        if (renderer != null)
            return renderer.getOrder();
        // Without a renderer the order is -1.
        return -1;
    }

    @Override
    public boolean isSplittable() {
        return true;
    }

    @Override
    public void setEdgeValue(MarginSide side, ExtentRange value) {
        // Only START is told apart here, and every other side sets the end value.
        if (MarginSide.START == side)
            startValue = value;
        else
            endValue = value;
    }

    @Override
    public void flagEdgeNull(MarginSide side, ExtentRange value) {
        // Non-null values are ignored. A null START value flags the left edge, and a null value on
        // any other side flags the top edge.
        if (value == null) {
            if (MarginSide.START == side)
                leftEdgeNull = true;
            else
                topEdgeNull = true;
        }
    }

    @Override
    public void flagOtherEdgeNull(MarginSide side, ExtentRange value) {
        // The counterpart of flagEdgeNull: a null START value flags the right edge, and any other
        // side flags the bottom edge.
        if (value == null) {
            if (MarginSide.START == side)
                rightEdgeNull = true;
            else
                bottomEdgeNull = true;
        }
    }

    @Override
    public boolean isInlineLevel() {
        return true;
    }
}
