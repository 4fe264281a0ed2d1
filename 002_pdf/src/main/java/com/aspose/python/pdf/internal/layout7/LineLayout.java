/*
 * Lays out a block whose children are a TableCell and an InlineLayoutBox, running each child
 * layout element in turn on a clone of the shared LayoutState and merging its items and offsets
 * back. A TableCell child sets the current offset from its metrics. An inline box or other child
 * can only widen that offset, and only when the layout is breakable. A break coming from an inline
 * child stops the walk and is appended after finishLayout; otherwise the block's own break logic
 * runs. layoutItems separately lays out enumerated fragments and writes through a GroupState that
 * beginWriter creates on demand and layoutItems clears when done.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.Border2;
import com.aspose.python.pdf.internal.drawing3.Container2;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.drawing3.Spacing;
import com.aspose.python.pdf.internal.nodes.ItemMetrics;
import com.aspose.python.pdf.internal.nodes.LayoutNode;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BlockLayout;
import com.aspose.python.pdf.internal.layout6.BorderSide2;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.Layoutable;
import com.aspose.python.pdf.internal.layout6.LayoutBreak;
import com.aspose.python.pdf.internal.layout6.LayoutElement;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.PaddingItem;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class LineLayout extends BlockLayout implements Layoutable {

    /**
     * Created on demand by beginWriter and registered with the parent node; set back to null at
     * the end of layoutItems and by resetLayout, so the next writer pass builds a fresh one.
     */
    public com.aspose.python.pdf.internal.writer.GroupState layoutState;
    /**
     * Most recent InlineLayoutBox child: its break rule decides how its items merge in
     * applyBreakRule, and its first-line flag is cleared once a TableCell child has been laid out.
     */
    private InlineLayoutBox pendingLine;
    /**
     * Most recent TableCell child, read by getBreakType and used for the edge layouts of the
     * padding breaks that applyBreakRule inserts.
     */
    private TableCell lastItem;
    /**
     * These four flags are set to true by markFirstUnset (left/right) and markSecondUnset
     * (top/bottom), and only when the span passed in is null.
     */
    private boolean leftUnset;
    private boolean rightUnset;
    private boolean topUnset;
    private boolean bottomUnset;
    /**
     * Side spans stored by setSideValue and handed to ContentWriter.writeMatrixFromPair at the end
     * of layoutItems.
     */
    private com.aspose.python.pdf.internal.units.Span leftValue;
    private com.aspose.python.pdf.internal.units.Span rightValue;

    public LineLayout(LayoutNode layoutNode) {
        super(layoutNode);
        pendingLine = null;
        lastItem = null;
    }

    /**
     * Casts layoutItem to LayoutNode, so a layoutItem of another type makes this throw
     * ClassCastException.
     */
    public LayoutNode getLayoutWidth() {
        return (LayoutNode) layoutItem;
    }

    @Override
    public void initialize() {

    }

    /**
     * Zero-indexed BlockItem wrapping a new BoxItem for this layout; it stands in for content when
     * no items were collected and sits next to the padding breaks that applyBreakRule inserts.
     */
    private BlockItem newStartMarker() {
        return new BlockItem(0, this.wrapBox(new BoxItem(this)), true);

    }

    @Override
    public int getBreakType() {
        // Starts at 9 unless layoutItem is a Container2, then takes the larger of that and the
        // last TableCell's break type if it is a BlockLayout; for example, a container value of 3
        // and a child value of 7 gives 7.
        int breakValue = 9;
        if (layoutItem instanceof Container2) {
            breakValue = ((Container2) layoutItem).getBreakValue();
        }
        BlockLayout blockLayout = com.aspose.python.pdf.internal.util.TypeUtil.asType(lastItem, BlockLayout.class);
        if (blockLayout != null) {
            breakValue = com.aspose.python.pdf.internal.helpers.MathUtil.max(breakValue, blockLayout.getBreakType());
        }
        return breakValue;
    }

    @Override
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> layoutContent(LayoutState layoutState, int checkType) {
        // Records the starting offset and recomputes the available width before any child runs,
        // because the loop below compares each child's reached offset with currentOffset.
        this.currentOffset = layoutState.getOffset();
        this.computeAvailableWidth();
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> resultItems = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem>();
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> lineItems = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem>();
        collectPending();
        LayoutBreak stateItem = null;
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList myItems = this.collectChildren();
        // When a pair is present, the element at index 1 is initialized and the list is ordered
        // TableCell first: if the InlineLayoutBox is at index 0, the list is reversed, so the cell
        // is always laid out before the inline box.
        if (this.hasPair()) {
            myItems = this.collectChildren();
            ((LayoutElement) myItems.get_Item(1)).initialize();
            if (com.aspose.python.pdf.internal.util.TypeUtil.isType(myItems.get_Item(0), InlineLayoutBox.class)) {
                this.pendingLine = com.aspose.python.pdf.internal.util.TypeUtil.asType(myItems.get_Item(0), InlineLayoutBox.class);
                this.lastItem = com.aspose.python.pdf.internal.util.TypeUtil.asType(myItems.get_Item(1), TableCell.class);
                myItems.reverse();
            } else {
                this.pendingLine = com.aspose.python.pdf.internal.util.TypeUtil.asType(myItems.get_Item(1), InlineLayoutBox.class);
                this.lastItem = com.aspose.python.pdf.internal.util.TypeUtil.asType(myItems.get_Item(0), TableCell.class);
            }
        }
        // A false result returns lineItems as they stand, without laying out any child.
        if (!this.addBreakIfNeeded(layoutState, lineItems)) {
            return lineItems;
        }
        this.layoutPass(lineItems, layoutState, checkType);
        Iterator iterator = myItems.iterator();
        try {
            while (iterator.hasNext()) {
                LayoutElement box = (LayoutElement) iterator.next();
                TableCell newbox;
                // Each child runs on a clone so its offset, scale, flags and spacing can be read
                // back and merged into the shared state one by one.
                LayoutState spacing = this.cloneLayoutState(layoutState);
                com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> tmpItems = this.layoutChild(box, layoutState, spacing, checkType, null, null, null);
                int tmpWidth = spacing.getOffset();
                // The new scale is the shared scale minus the child's start, with its end replaced
                // by the child's value; if the child's end is -1 and this derived end is 0, the
                // child's scale is taken unchanged.
                com.aspose.python.pdf.internal.units.Span scaleVal = layoutState.getScale().subtract(spacing.getScale().getStart()).withEnd(spacing.getScale().getValue());
                if (spacing.getScale().getEnd() == -1 && scaleVal.getEnd() == 0) {
                    scaleVal = spacing.getScale();
                }
                layoutState.setScale(scaleVal);
                if ((newbox = com.aspose.python.pdf.internal.util.TypeUtil.asType(box, TableCell.class)) != null) {
                    this.lastItem = newbox;
                    int newWidth;
                    // For a fixed-width cell, a span is built over metrics indices 1 to count
                    // inclusive. Each non-null box spacing is added. With borders, the span is
                    // extended by the start padding and margin in both unit forms, and newWidth is
                    // still 0 at that point. Without borders, it is extended by half of the marker
                    // position, so a position of 30 extends it by 15.
                    if (newbox.isFixedWidth()) {
                        boolean borders = newbox.getLayoutWidth().isBordered();
                        newWidth = 0;
                        int count = newbox.getMetrics().size();
                        com.aspose.python.pdf.internal.units.Span val = com.aspose.python.pdf.internal.units.Span.EMPTY;
                        for (int i = 1; i <= count; ++i) {
                            ItemMetrics markerItem = newbox.getMetrics().get(i);
                            com.aspose.python.pdf.internal.units.Span spacingVal = markerItem.getBoxSpacing();
                            if (spacingVal != null) {
                                val = val.add(spacingVal);
                            }
                            if (borders) {
                                val = val.extend(newWidth + markerItem.getStartSpacingRule().getPadding(false) + markerItem.getStartSpacingRule().getPadding(false, com.aspose.python.pdf.internal.style.StyleDefaults.defaultUnit()) + markerItem.getStartSpacingRule().getMargin(false) + markerItem.getStartSpacingRule().getMargin(false, com.aspose.python.pdf.internal.style.StyleDefaults.defaultUnit()));
                                continue;
                            }
                            val = val.extend(markerItem.position / 2);
                        }
                        newWidth = val.getValue();
                        // When the cell's reference resolves to a Border2, the previous
                        // LineLayout2 is checked, skipping one zero-width predecessor. If its
                        // width lies strictly inside the span, the width becomes the span start
                        // plus the cell's total margin; for a span of 10..50 and a previous width
                        // of 30, that gives 10 plus the margin.
                        if (com.aspose.python.pdf.internal.util.TypeUtil.asType(newbox.getLayoutWidth().getReference().resolve(this), Border2.class) != null) {
                            LayoutElement prevLine = com.aspose.python.pdf.internal.util.TypeUtil.asType(this.getPreviousItem(), LineLayout2.class);
                            if (prevLine != null && prevLine.getWidth() == 0) {
                                prevLine = prevLine.getPreviousItem();
                            }
                            if (prevLine != null && prevLine.getWidth() != 0 && prevLine.getWidth() < val.getEnd() && prevLine.getWidth() > val.getStart()) {
                                newWidth = val.getStart() + newbox.getTotalMargin();
                            }
                        }
                        if (newbox.getLayoutWidth().isBordered()) {
                            newWidth += newbox.getLayoutWidth().getStartSpacingRule().getPadding(false) + newbox.getLayoutWidth().getStartSpacingRule().getMargin(false);
                        }
                    } else {
                        // A non-fixed cell takes its width minus the position of the last metrics
                        // entry, read at index size() to match the 1-based access above.
                        ItemMetrics borders = newbox.getMetrics().get(newbox.getMetrics().size());
                        newWidth = newbox.getWidth() - borders.position;
                    }
                    // The cell's width becomes the new offset; available width, the shared state's
                    // position and the accumulated offset are then brought in line with it.
                    this.currentOffset = newWidth;
                    this.computeAvailableWidth();
                    layoutState.setPosition(this.currentOffset);
                    if (this.pendingLine != null) {
                        this.pendingLine.setFirstLine(false);
                    }
                    this.applyOffset(newWidth);
                    this.accumulateOffset();
                }
                else if (box instanceof InlineLayoutBox) {
                    this.pendingLine = com.aspose.python.pdf.internal.util.TypeUtil.asType(box, InlineLayoutBox.class);
                    // An inline box widens the line only when breakable and when its reached
                    // offset exceeds the current width; the new offset wraps the margins around
                    // it, so margins 5 and 5 with tmpWidth 100 give 110.
                    if (this.getWidth() < tmpWidth && this.isBreakable()) {
                        this.currentOffset = this.marginStart + tmpWidth + this.marginEnd;
                        this.computeAvailableWidth();
                        layoutState.setPosition(this.currentOffset);
                    }
                } else if (this.currentOffset < tmpWidth && this.isBreakable()) {
                    this.currentOffset = tmpWidth;
                    this.computeAvailableWidth();
                    layoutState.setPosition(this.currentOffset);
                }
                // Only children laid out before any item has been collected pass their flags back
                // to the shared state.
                if (resultItems.size() == 0) {
                    layoutState.setFlags(spacing.getFlags());
                }
                // A child without items skips the rest of the body, so its spacing state is not
                // carried forward either.
                if (tmpItems == null || tmpItems.size() == 0) continue;
                // A lone break from an inline box is held as stateItem and ends the loop, so it is
                // appended after finishLayout. A lone break from another child is returned at once
                // behind a start marker when nothing precedes it, skipping finishLayout and the
                // end spacing.
                if (tmpItems.size() == 1 && BreakRules.isSingleBreak(tmpItems)) {
                    if (box instanceof InlineLayoutBox) {
                        stateItem = (LayoutBreak) tmpItems.get_Item(0);
                        layoutState.markDone();
                        break;
                    }
                    if (resultItems.size() == 0) {
                        resultItems.addItem(this.newStartMarker());
                    }
                    com.aspose.python.pdf.internal.helpers.ListUtil.addRange(resultItems, tmpItems);
                    this.transferItems(resultItems, lineItems);
                    return lineItems;
                }
                if (box instanceof InlineLayoutBox) {
                    this.applyBreakRule(resultItems, tmpItems, this.pendingLine.getBreakRule());
                } else {
                    com.aspose.python.pdf.internal.helpers.ListUtil.addRange(resultItems, tmpItems);
                }
                // Once an inline child's items are merged and the results contain a break, the
                // last result item is held as the break and the walk stops.
                if (box instanceof InlineLayoutBox && BreakRules.hasBreak(resultItems)) {
                    stateItem = (LayoutBreak) com.aspose.python.pdf.internal.helpers.ListUtil.last(resultItems);
                    layoutState.markDone();
                    break;
                }
                // Spacing is carried forward only from children that produced items and did not
                // end the loop.
                layoutState.setSpacingState(spacing.getSpacing());
            }
        } finally {
            // Runs on every exit, including the early return above, so a disposable iterator is
            // always released.
            if (iterator instanceof Disposable) {
                ((Disposable) iterator).dispose();
            }
        }
        // With no results, a start marker is added only when no held break will follow, so the
        // line is not left with nothing in it.
        if (resultItems.size() == 0) {
            if (stateItem == null) {
                lineItems.addItem(this.newStartMarker());
            }
        } else {
            this.transferItems(resultItems, lineItems);
        }
        this.finishLayout(lineItems, layoutState, checkType);
        // A held break is prepared and appended last; without one, the block's own break logic
        // decides.
        if (stateItem == null) {
            this.addBreakIfNeededOwn(lineItems, layoutState);
        } else {
            stateItem.prepare();
            lineItems.addItem(stateItem);
        }
        layoutState.setEndSpacing(this.getEndSpacing());
        this.finishLines(true);
        return lineItems;
    }

    /**
     * Merges insertItems into targetItems, or simply appends them when targetItems is empty. Rule
     * 145 places them at the front; a leading PaddingItem there becomes a first-side padding break
     * followed by a start marker and the inserted items. Rule 20 places them at the end or just
     * before a trailing LayoutBreak. Any other rule value leaves targetItems unchanged.
     */
    private void applyBreakRule(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> targetItems, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.items.LayoutItem> insertItems, int breakRule) {
        if (targetItems.size() == 0) {
            com.aspose.python.pdf.internal.helpers.ListUtil.addRange(targetItems, insertItems);
        } else {
            switch (breakRule) {
                case 145: {
                    // With [P, x], this yields [break, marker, inserted..., x]: the padding is
                    // removed, the break goes to 0, the range goes to 1, and the marker is pushed
                    // in at 1 ahead of it.
                    if (com.aspose.python.pdf.internal.util.TypeUtil.isType(targetItems.get_Item(0), PaddingItem.class)) {
                        targetItems.removeAt(0);
                        targetItems.insertItem(0, this.createSpacingBreak(this.lastItem.getEdgeLayout(BorderSide2.FIRST), BorderSide2.FIRST));
                        targetItems.insertRange(1, insertItems);
                        targetItems.insertItem(1, this.newStartMarker());
                        break;
                    }
                    targetItems.insertRange(0, insertItems);
                    break;
                }
                case 20: {
                    // With [x, P], the range goes before P, P is then removed, and the marker and
                    // second-side break are appended, giving [x, inserted..., marker, break].
                    if (com.aspose.python.pdf.internal.util.TypeUtil.isType(targetItems.get_Item(targetItems.size() - 1), PaddingItem.class)) {
                        targetItems.insertRange(targetItems.size() - 1, insertItems);
                        targetItems.removeAt(targetItems.size() - 1);
                        targetItems.addItem(this.newStartMarker());
                        targetItems.addItem(this.createSpacingBreak(this.lastItem.getEdgeLayout(BorderSide2.SECOND), BorderSide2.SECOND));
                        break;
                    }
                    if (com.aspose.python.pdf.internal.util.TypeUtil.isType(targetItems.get_Item(targetItems.size() - 1), LayoutBreak.class)) {
                        // With [x, P, LB], the items go before P, P is removed, and the marker
                        // then the break go before LB, giving [x, inserted..., marker, break, LB].
                        if (com.aspose.python.pdf.internal.util.TypeUtil.isType(targetItems.get_Item(targetItems.size() - 2), PaddingItem.class)) {
                            targetItems.insertRange(targetItems.size() - 2, insertItems);
                            targetItems.removeAt(targetItems.size() - 2);
                            targetItems.insertItem(targetItems.size() - 1, this.newStartMarker());
                            targetItems.insertItem(targetItems.size() - 1, this.createSpacingBreak(this.lastItem.getEdgeLayout(BorderSide2.SECOND), BorderSide2.SECOND));
                        } else {
                            targetItems.insertRange(targetItems.size() - 1, insertItems);
                        }
                        break;
                    }
                    com.aspose.python.pdf.internal.helpers.ListUtil.addRange(targetItems, insertItems);
                    break;
                }
            }
        }
    }

    /**
     * Padding item tied to this layout's owner reference, carrying the given edge marker and side.
     */
    protected PaddingItem createSpacingBreak(Marker edgeRule, BorderSide2 side) {
        return new PaddingItem(this.getOwnerReference(), edgeRule, side, true, false, this);
    }


    /**
     * Opens the writer and adds leading spacing when the state's limit is positive. It then builds
     * a child state with the parent's style and any positive width. Fragments are collected by
     * resolving chained references to their targets and skipping null targets, as well as those
     * owned by this layout unless they are an IndexRange. The first and last boxes with a
     * non-negative index bound the range, which is applied before and after the children run.
     */
    @Override
    public <T> void layoutItems(ElementEnumerator<T> childItems, LayoutState layoutState) {
        this.beginWriter(null);
        if (layoutState.getLimit() > 0) {
            this.addSpacingItem(0.0, com.aspose.python.pdf.internal.units.Span.of(layoutState.getLimit()));
        }
        // Local variable, separate from the field: it holds the owner of the last kept fragment,
        // and only that element gets flag 128 when the parent state is breakable.
        LayoutElement lastItem = null;
        LayoutState myState = new LayoutState(0, layoutState);
        myState.setAll(layoutState.getStyle());
        if (layoutState.getWidth() > 0) {
            myState.setWidth(layoutState.getWidth());
        }
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<BoxItem> fragments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<BoxItem>();
        BoxItem resultBox = null;
        BoxItem endBox = null;
        while (childItems.hasNext()) {
            BoxItem box = childItems.nextBox();
            if (box.getIndex() >= 0) {
                if (resultBox == null) {
                    resultBox = box;
                }
                endBox = box;
            }
            BoxItem target = box;
            if (box instanceof ChainedItemRef) {
                target = box.getTarget();
            }
            if (target == null || target.getOwner() == this && !(target instanceof BlockLayout.IndexRange)) continue;
            fragments.addItem(target);
            lastItem = target.getOwner();
        }
        this.prepareLayout();
        this.applyRange(true, this.startBoundOf(resultBox), this.endBoundOf(endBox));
        ElementEnumerator childEnumerators = new ElementEnumerator<>(new com.aspose.python.pdf.internal.items.ItemCollection<>(fragments));
        LayoutElement box;
        while ((box = childEnumerators.nextLayout()) != null) {
            myState.setFlag(128, layoutState.isBreakable() && box == lastItem);
            myState.setLayoutFlags(layoutState.getBreakRules());
            box.layoutItems(childEnumerators, myState);
        }
        this.applyRange(false, this.startBoundOf(resultBox), this.endBoundOf(endBox));
        // The side spans are written into the group state before it is cleared, so the write must
        // stay ahead of the null assignment below.
        ContentWriter.writeMatrixFromPair(this.layoutState, layoutState.getStyle(), this.leftValue, this.rightValue);
        this.notifyItemAdded();
        this.layoutState = null;
        this.closeLayout(endBox);
    }

    /**
     * Ignores its argument. The group state is created once, sized from the base width and added
     * to the parent node, and the nested call then finds layoutState set and returns at once in
     * this class.
     */
    @Override
    public com.aspose.python.pdf.internal.doc.ml.WriterState beginWriter(com.aspose.python.pdf.internal.doc.ml.WriterState state) {
        if (this.layoutState == null) {
            this.layoutState = new com.aspose.python.pdf.internal.writer.GroupState();
            this.layoutState.setWidth(super.getWidth());
            this.parentNode.addState(this.layoutState);
            this.beginWriter(this.layoutState);
        }
        return this.layoutState;
    }

    @Override
    public void endWriter(com.aspose.python.pdf.internal.doc.ml.WriterState state) {
        // The state must be a GroupState, or the cast throws; nothing is copied while no group
        // exists.
        if (this.layoutState != null) {
            this.layoutState.copyFrom((com.aspose.python.pdf.internal.writer.GroupState) state);
        }
    }

    @Override
    public int propagateLength(int checkType, EdgeMarker lengthType) {
        // Contributes no length, whatever the check type or marker.
        return 0;
    }

    @Override
    public void acceptVisitor(LayoutVisitor visitor) {
    }

    @Override
    public Spacing getStartSpacingRule() {
        // The three spacing rules delegate straight to the layout node's start, middle and end
        // spacing.
        return this.getLayoutWidth().getStartSpacing();
    }

    @Override
    public Spacing getMiddleSpacingRule() {
        return this.getLayoutWidth().getMiddleSpacing();
    }

    @Override
    public Spacing getEndSpacingRule() {
        return this.getLayoutWidth().getEndSpacing();
    }

    public void setSideValue(BorderSide2 side, com.aspose.python.pdf.internal.units.Span value) {
        // FIRST sets the left span; any other side sets the right one.
        if (BorderSide2.FIRST == side) {
            this.leftValue = value;
        } else {
            this.rightValue = value;
        }
    }

    public void markFirstUnset(BorderSide2 side, com.aspose.python.pdf.internal.units.Span value) {
        if (value == null) {
            if (BorderSide2.FIRST == side) {
                this.leftUnset = true;
            } else {
                this.rightUnset = true;
            }
        }
    }

    public void markSecondUnset(BorderSide2 side, com.aspose.python.pdf.internal.units.Span value) {
        if (value == null) {
            if (BorderSide2.FIRST == side) {
                this.topUnset = true;
            } else {
                this.bottomUnset = true;
            }
        }
    }

    @Override
    public void resetLayout() {
        // Clears the group state after the base reset, so the next beginWriter builds a new one.
        super.resetLayout();
        this.layoutState = null;
    }
}
