/*
 * Lays out an inline element's children into a list of layout nodes, with special handling for a
 * pair made of a list-item marker part and a line-box part. layoutContent walks the children in
 * order and gives each one a fresh child context, whose extent it merges back into the parent
 * context. It recomputes the available width when a marker or line box appears, and stops early
 * when a line box ends in a split line. layoutChildren instead gathers elements from a source,
 * lays out each owning item, may center the last box, then renders borders and floats. The
 * container box is created lazily by getOrCreateBox, shared by these calls, and cleared after
 * layoutChildren and in reset.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.nodes.BoxItem;
import com.aspose.python.pdf.internal.walker.ElementNode;
import com.aspose.python.pdf.internal.values.PercentLength;
import com.aspose.python.pdf.internal.values.SpacingValue;
import com.aspose.python.pdf.internal.values.SpacingValues;
import com.aspose.python.pdf.internal.layout11.InlineFormatter;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BlockRun;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout.BoxProvider;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.LayoutItem;
import com.aspose.python.pdf.internal.layout.LineInfoLine;
import com.aspose.python.pdf.internal.layout13.MarginSide;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.geometry.ExtentRange;
import com.aspose.python.pdf.internal.style.BorderKind;
import com.aspose.python.pdf.internal.util.ListHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class InlineLayout extends InlineLayoutBox implements BoxProvider {
    /**
     * The line-box child, taken from the two-part split or from a line-box child met in the loop;
     * its alignment code drives applyAlignment.
     */
    private LineBoxLayout floatBox2 = null;
    /**
     * The list-item child; once set, its level is combined into getLevel and its spacing feeds the
     * margin runs built in applyAlignment.
     */
    private ListItemLayout pseudoBox = null;
    /**
     * These four flags record which sides received a null value through markStartUnset and
     * markEndUnset.
     */
    private boolean leftUnset;
    private boolean rightUnset;
    private boolean topUnset;
    private boolean bottomUnset;

    public InlineLayout(ElementNode node) {
        super(node);
    }

    public ElementNode getNode() {
        return (ElementNode) node;
    }

    @Override
    public void prepare() {
    }

    /**
     * A zero-size filler for this element with its flag set to true; the closing filler added when
     * nothing was collected uses false instead.
     */
    private FillerItem newEmptyMarker() {
        return new FillerItem(0, toRun(new Element2(this)), true);
    }

    @Override
    public int getLevel() {
        // The node's own level, combined through MathHelper.combine with the list item's level
        // once a list-item part is known.
        int level = node.getLevel();
        if (pseudoBox != null) {
            level = MathHelper.combine(level, pseudoBox.getLevel());
        }
        return level;
    }

    @Override
    public GenericList<LayoutNode> layoutContent(BoxContext context, int mode) {
        // The available width comes from the context and is clamped before the children are
        // prepared and collected.
        setAvailableWidth(context.getWidth());
        clampWidth();
        GenericList list = new GenericList<>();
        GenericList last = new GenericList<>();
        prepareChildren();
        GenericList children = collectChildren();
        if (hasTwoParts()) {
            children = collectChildren();
            ((LayoutItem) children.get_Item(1)).prepare();
            // the list item part is laid out ahead of the line box
            if (TypeHelper.isInstance(children.get_Item(0), LineBoxLayout.class)) {
                // Whatever order the two children arrive in, floatBox2 always gets the
                // LineBoxLayout and pseudoBox the ListItemLayout.
                floatBox2 = TypeHelper.castTo(children.get_Item(0), LineBoxLayout.class);
                pseudoBox = TypeHelper.castTo(children.get_Item(1), ListItemLayout.class);
                children.reverse();
            } else {
                floatBox2 = TypeHelper.castTo(children.get_Item(1), LineBoxLayout.class);
                pseudoBox = TypeHelper.castTo(children.get_Item(0), ListItemLayout.class);
            }
        }
        // When beginLayout refuses, the list is returned as it stands, without initResult,
        // finishLayout or closeLayout.
        if (!beginLayout(context, list)) {
            return list;
        }
        initResult(list, context, mode);
        LineInfoLine lastSplit = null;
        // The marker flag starts cleared and is set again only if an inside marker is met during
        // the loop.
        if (pseudoBox != null && floatBox2 != null) {
            floatBox2.setMarkerFlag(false);
        }
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                LayoutItem child = (LayoutItem) iterator.next();
                BoxContext subContext = createChildContext(context);
                GenericList result = layoutChild(child, context, subContext, mode, null, null, null);
                int width = subContext.getWidth();
                // The parent's extent takes the child's base and integer value, so each child's
                // vertical result carries into the next child's context.
                ExtentRange extent = context.getExtent().withBase(subContext.getExtent().getBase())
                        .withValue(subContext.getExtent().toInt());
                // A negative child extent is kept as is when the merged extent came out zero, so
                // the negative offset is not lost.
                if ((subContext.getExtent().signum() == -1) && (extent.signum() == 0)) {
                    extent = subContext.getExtent();
                }
                context.setExtent(extent);
                ListItemLayout pseudo = TypeHelper.castTo(child, ListItemLayout.class);
                if (pseudo != null) {
                    // An inside marker flags the line box to carry it and advances the position by
                    // the marker's total extent.
                    if (pseudo.isInside()) {
                        if (floatBox2 != null) {
                            floatBox2.setMarkerFlag(true);
                        }
                        context.setPosition(pseudo.getTotalExtent());
                    } else {
                        // An outside marker makes this element's available width equal to a
                        // position computed from the marker's items, then triggers a relayout.
                        this.pseudoBox = pseudo;
                        int position;
                        boolean margins = pseudo.hasItems();
                        if (margins) {
                            boolean isText = pseudo.getMarker().isText();
                            int totalItems = pseudo.getItems().getCount();
                            ExtentRange sum = ExtentRange.ZERO;
                            // Items are indexed from 1 through the count inclusive.
                            for (int idx = 1; idx <= totalItems; idx++) {
                                BoxItem listItem = pseudo.getItems().getItem(idx);
                                ExtentRange itemSum = listItem.getExtent();
                                if (itemSum != null) {
                                    sum = sum.add(itemSum);
                                }
                                // Text markers add each item's start and end edges in both forms,
                                // e.g. 3+1+3+1 adds 8 per item; other markers add half the item
                                // width by integer division, so widths 20 and 21 both add 10.
                                if (isText) {
                                    sum = sum.plus(listItem.getEdges().getStart(false)
                                            + listItem.getEdges().getStart(false, BorderKind.getDefault())
                                            + listItem.getEdges().getEnd(false)
                                            + listItem.getEdges().getEnd(false, BorderKind.getDefault()));
                                } else {
                                    sum = sum.plus(listItem.width / 2);
                                }
                            }
                            position = sum.toInt();
                            PercentLength pl = TypeHelper.castTo(pseudo.getMarker().getWidth()
                                    .resolve(this), PercentLength.class);
                            // A percentage marker width discards the summed value in favour of the
                            // list item's own position.
                            if (pl != null) {
                                position = pseudo.getPosition();
                            }
                            if (pseudo.getMarker().isText()) {
                                position = (position + pseudo.getMarker().getEdges().getStart(false))
                                        + pseudo.getMarker().getEdges().getEnd(false);
                            }
                        } else {
                            // Without items, the position is the list item's position minus the
                            // width of the item at the last index.
                            BoxItem listItem = pseudo.getItems().getItem(pseudo.getItems().getCount());
                            position = pseudo.getPosition() - listItem.width;
                        }
                        // The extent is shifted by the position only when the parent uses an
                        // InlineFormatter.
                        if (TypeHelper.isInstance(parentNode.getFormatter(), InlineFormatter.class)) {
                            context.setExtent(context.getExtent().shift(position));
                        }
                        setAvailableWidth(position);
                        clampWidth();
                        context.setPosition(getCurrentPosition());
                        setSpacing(pseudoBox.getPosition());
                        relayout();
                    }
                } else if (TypeHelper.isInstance(child, LineBoxLayout.class)) {
                    // When the current position is less than the child's width and canFloat allows
                    // it, the available width becomes the child width plus both indents.
                    floatBox2 = TypeHelper.castTo(child, LineBoxLayout.class);
                    if ((getPosition() < width) && canFloat()) {
                        setAvailableWidth(startIndent + width + endIndent);
                        clampWidth();
                        context.setPosition(getCurrentPosition());
                    }
                }
                // While nothing has been collected yet, the parent extent is reset to the child's
                // initial extent.
                if (last.size() == 0) {
                    context.setExtent(subContext.getInitialExtent());
                }
                if ((result == null) || (result.size() == 0)) {
                    continue;
                }
                // A single split result from a line box is kept as lastSplit and ends the loop;
                // from any other child it is committed at once and returned, after an empty marker
                // when nothing was collected before.
                if ((result.size() == 1) && BlockHelper.isSplit(result)) {
                    if (TypeHelper.isInstance(child, LineBoxLayout.class)) {
                        lastSplit = (LineInfoLine) result.get_Item(0);
                        context.markBreak();
                        break;
                    }
                    if (last.size() == 0) {
                        list.addItem(newEmptyMarker());
                    }
                    ListHelper.addAll(last, result);
                    commitItems(last, list);
                    return list;
                }
                // Line-box output is merged by alignment code, while other children's output is
                // simply appended.
                if (TypeHelper.isInstance(child, LineBoxLayout.class)) {
                    applyAlignment(last, result, (floatBox2 != null) ? floatBox2.getAlignment() : 0);
                } else {
                    ListHelper.addAll(last, result);
                }
                // The loop also stops when the merged line-box output ends in a split line, which
                // is then appended after finishLayout instead of closeLayout.
                if (TypeHelper.isInstance(child, LineBoxLayout.class) && BlockHelper.endsWithSplit(last)) {
                    lastSplit = (LineInfoLine) ListHelper.last(last);
                    context.markBreak();
                    break;
                }
                context.setRightMode(subContext.getRightMode());
            }
        } finally {
            // The iterator is disposed even when a child's layout throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        endLayout();
        // With nothing collected and no split, a closing filler stands in for the content;
        // otherwise the collected nodes are committed.
        if (last.size() == 0) {
            if (lastSplit == null) {
                list.addItem(new FillerItem(0, toRun(new Element2(this)), false));
            }
        } else {
            commitItems(last, list);
        }
        finishLayout(list, context, mode);
        if (lastSplit == null) {
            closeLayout(list, context);
        } else {
            lastSplit.finish();
            list.addItem(lastSplit);
        }
        context.setRightMode(getRightMode());
        setLaidOut(true);
        return list;
    }

    /**
     * Merges a line box's output into the collected nodes by alignment code; the first output is
     * appended as is, and codes other than 20 and 145 add nothing.
     */
    private void applyAlignment(GenericList<LayoutNode> last, GenericList<LayoutNode> result, int align) {
        if (last.size() == 0) {
            ListHelper.addAll(last, result);
            return;
        }
        switch (align) {
            case 20:
                // For [a, R] with R a BlockRun and result [x, y]: insertion gives [a, x, y, R],
                // removeAt drops R, then marker M and end run E give [a, x, y, M, E].
                if (TypeHelper.isInstance(last.get_Item(last.size() - 1), BlockRun.class)) {
                    last.insertRange(last.size() - 1, result);
                    last.removeAt(last.size() - 1);
                    last.addItem(newEmptyMarker());
                    last.addItem(createLayoutItem(pseudoBox.getSpacingFor(MarginSide.END), MarginSide.END));
                } else if (TypeHelper.isInstance(last.get_Item(last.size() - 1), LineInfoLine.class)) {
                    // The same is done against the node before a trailing line L: [a, R, L] plus
                    // [x] becomes [a, x, L], then [a, x, M, E, L], so the line stays last.
                    if (TypeHelper.isInstance(last.get_Item(last.size() - 2), BlockRun.class)) {
                        last.insertRange(last.size() - 2, result);
                        last.removeAt(last.size() - 2);
                        last.insertItem(last.size() - 1, newEmptyMarker());
                        last.insertItem(last.size() - 1, createLayoutItem(pseudoBox.getSpacingFor(MarginSide.END), MarginSide.END));
                    } else {
                        last.insertRange(last.size() - 1, result);
                    }
                } else {
                    ListHelper.addAll(last, result);
                }
                break;
            case 145:
                // A leading BlockRun is replaced by a start-side run followed by the marker and
                // the result: [R, b] plus [x] becomes [S, M, x, b]; otherwise the result goes to
                // the front.
                if (TypeHelper.isInstance(last.get_Item(0), BlockRun.class)) {
                    last.removeAt(0);
                    last.insertItem(0, createLayoutItem(pseudoBox.getSpacingFor(MarginSide.START), MarginSide.START));
                    last.insertRange(1, result);
                    last.insertItem(1, newEmptyMarker());
                } else {
                    last.insertRange(0, result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a margin run owned by this element for the given side and spacing, with its two flags
     * set to true and false.
     */
    protected BlockRun createLayoutItem(SpacingValue value, MarginSide side) {
        return new BlockRun(getOwnerRef(), value, side, true, false, this);
    }

    @Override
    public <T> void layoutChildren(ElementSource<T> src, BoxContext context) {
        // Ensures the container exists before any child is laid out; a positive indent becomes an
        // offset on it.
        getOrCreateBox(null);
        if (context.getIndent() > 0) {
            addOffset(0.0, ExtentRange.of(context.getIndent()));
        }
        LayoutItem last = null;
        // The shared sub-context copies the bounds, and the limit only when it is positive.
        BoxContext subContext = new BoxContext(0, context);
        subContext.setBounds(context.getBounds());
        if (context.getLimit() > 0) {
            subContext.setLimit(context.getLimit());
        }
        GenericList list = new GenericList<>();
        Element2 first = null;
        Element2 lastElement = null;
        // Tracks the first and last elements with a non-negative index for the edges, and replaces
        // marker boxes by their targets. Leaves that are null or owned by this element are skipped
        // unless they are SpanRange instances. last records the owner of the last kept leaf.
        while (src.hasNext()) {
            Element2 element = src.next();
            if (element.getIndex() >= 0) {
                if (first == null) {
                    first = element;
                }
                lastElement = element;
            }
            Element2 leaf = element;
            if (TypeHelper.isInstance(element, MarkerBox.class)) {
                leaf = element.getTarget();
            }
            if ((leaf == null) || (leaf.getOwner() == this)) {
                if (!TypeHelper.isInstance(leaf, SpanRange.class)) {
                    continue;
                }
            }
            list.addItem(leaf);
            last = leaf.getOwner();
        }
        resetPending();
        // Edges are set with true before the items are laid out and with false after.
        setEdges(true, startOf(first), endOf(lastElement));
        ElementSource itemSource = new ElementSource<>(new ListCursor<>(list));
        LayoutItem item;
        while ((item = itemSource.nextItem()) != null) {
            // Flag 128 is set only for the item that owns the last kept leaf, and only when the
            // context is final.
            subContext.setFlag(128, context.isFinal() && (item == last));
            subContext.setState(context.getState());
            item.layoutChildren(itemSource, subContext);
        }
        // Text-align code 251 shifts the last box by half of its free width, e.g. (300 - 10 - 10 -
        // 200) / 2 = 40.
        if (parentNode.getStyle().getTextAlign() == 251) {
            GenericList<BoxOwner> boxes = container.getBoxes();
            BoxOwner currentBox = boxes.get_Item(boxes.size() - 1);
            int offset = (context.getWidth() - currentBox.getStartSpace()
                    - currentBox.getEndSpace()
                    - currentBox.getContentWidth()) / 2;
            container.shiftBy((offset), false, true);
        }
        setEdges(false, startOf(first), endOf(lastElement));
        // Borders are drawn with the offsets recorded by setOffset; the container is then cleared
        // so the next call creates a new box.
        BorderRenderer.render(container, context.getBounds(), leftOffset, rightOffset);
        layoutFloats();
        container = null;
        finishElement(lastElement);
    }

    @Override
    public BoxOwner getOrCreateBox(BoxOwner box) {
        // The argument is ignored; the box is created once, positioned, registered with the parent
        // node and attached.
        if (container == null) {
            container = new Box();
            container.setOwner(super.getPosition());
            parentNode.addBox(container);
            attachBox(container);
        }
        return container;
    }

    @Override
    public void setBox(BoxOwner box) {
        // Merges into the existing container, and does nothing when there is none.
        if (container != null) {
            container.merge((Box) box);
        }
    }

    @Override
    public int computeOffset(int value, Edge edge) {
        return 0;
    }

    @Override
    public void handleChange(FloatEntry value) {
    }

    @Override
    public SpacingValues getLeftSide() {
        return getNode().getLeftSideValues();
    }

    @Override
    public SpacingValues getRightSide() {
        return this.getNode().getRightSideValues();
    }

    @Override
    public SpacingValues getBothSides() {
        return this.getNode().getBothSideValues();
    }

    @Override
    public void setOffset(MarginSide side, ExtentRange value) {
        // START sets the left offset and any other side sets the right offset.
        if (MarginSide.START == side) {
            leftOffset = value;
        } else {
            rightOffset = value;
        }
    }

    @Override
    public void markStartUnset(MarginSide side, ExtentRange value) {
        // Only a null value records anything: START marks the left side, any other side the right.
        if (value == null) {
            if (MarginSide.START == side) {
                leftUnset = true;
            } else {
                rightUnset = true;
            }
        }
    }

    @Override
    public void markEndUnset(MarginSide side, ExtentRange value) {
        if (value == null) {
            // As in markStartUnset, but START marks the top flag and any other side the bottom
            // flag.
            if (MarginSide.START == side) {
                topUnset = true;
            } else {
                bottomUnset = true;
            }
        }
    }

    /**
     * Set by getOrCreateBox and cleared after layoutChildren and in reset.
     */
    public Box container;
    private ExtentRange leftOffset;
    private ExtentRange rightOffset;

    @Override
    public void reset() {
        // Clearing the container makes the next getOrCreateBox build a new box.
        super.reset();
        container = null;
    }
}
