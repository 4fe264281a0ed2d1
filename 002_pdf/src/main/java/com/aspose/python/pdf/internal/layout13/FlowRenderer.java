/*
 * Lays out a tag's children as a block flow. advance pulls children through a buffered
 * ChildIterator: runs of consecutive InlineRunItem children become one LineLayouter child, and
 * other children are appended as they are. resumeChildren brackets the inherited child rendering
 * with beginFloats and endFloats on the enclosing block's line layout. layoutLines builds one Box
 * through prepareLayout, lays out the collected elements inside a marked range, applies edge
 * offsets and floats, then drops the box and resets the edge state. buildRun hands every
 * LineLayouter the ascent, descent and format context cached by setup; before setup these are
 * 12000, 2000 and null.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.boxes.InlineBox;
import com.aspose.python.pdf.internal.elements.TagElement;
import com.aspose.python.pdf.internal.formatting.FormatContext;
import com.aspose.python.pdf.internal.geometry.ExtentRange;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.layout11.InlineRunItem;
import com.aspose.python.pdf.internal.layout11.LineLayouter;
import com.aspose.python.pdf.internal.layout11.StandaloneRunItem;
import com.aspose.python.pdf.internal.layout12.InlineLayout;
import com.aspose.python.pdf.internal.layout12.LineBoxLayout;
import com.aspose.python.pdf.internal.linelayout.LineLayout;
import com.aspose.python.pdf.internal.metrics.LineSpaceMetrics;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericEnumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.spacing.SpacingValues;
import com.aspose.python.pdf.internal.cssstyle.CachingStyleResolver;

/**
 Lays out the children of a tag as a block flow.

 Consecutive inline items are grouped into line layouters, which are
 appended as children next to the other elements.
 */
public class FlowRenderer extends InlineLayoutBox implements LayoutItem {
    /**
     Cursor over the children that are still to be laid out.
      */
    protected ReadableCursor<LayoutContext> childIterator;
    /**
     * Created lazily by prepareLayout and set back to null at the end of layoutLines; getPosition,
     * getOrder and getFloatCount fall back to other values while it is null.
     */
    private Box layoutBox;
    /**
     * Replaced in setup by the font ascent and passed to every LineLayouter that buildRun creates.
     */
    private int maxWidth = 12000;
    private FormatContext formatContext;
    /**
     * Replaced in setup by the negated font descent.
     */
    private int maxDepth = 2000;
    /**
     * Set only by setEdgeFlag or setClearFlag with a null range, read once when prepareLayout
     * builds the box, and cleared by getCollapsibleMargins.
     */
    private boolean leftEdgeSet;
    private boolean rightEdgeSet;
    private boolean leftClearSet;
    private boolean rightClearSet;
    /**
     The left edge offset.
      */
    private ExtentRange leftOffset;
    /**
     The right edge offset.
      */
    private ExtentRange rightOffset;
    /**
     * After a fresh render this holds the available width left by an InlineLayout child, or else
     * the child's used height; it is exposed by getBorderOwner.
     */
    private int lastIndex;
    public FlowRenderer(TagElement startMarker) {
        super(startMarker);
        // The iterator fetches children from this renderer on demand instead of taking them all up
        // front.
        childIterator = new ChildIterator(this);
    }

    @Override
    public void setup() {
        super.setup();
        TagElement start = newLineBreakMarker();
        // Metrics come from the tag's own font, so the line sizes follow that font.
        LineSpaceMetrics tag = start.getOwnerDocument().getFontContext().getMetricsCache().getMetrics(start.getFont());
        maxWidth = tag.getAscent();
        // Negated, so a descent of -4 gives a depth of 4.
        maxDepth = -tag.getDescent();
        // We can cache the format context in here, too.
        formatContext = start.getFormatContext();
        // Both indents are resolved against this box; layoutLines subtracts them from the width
        // available to each line.
        startIndent = start.getComputedStyle().indentStart.resolve(this);
        endIndent = start.getComputedStyle().indentEnd.resolve(this);
        // These float widths are handed to beginFloats and endFloats around the child rendering.
        leftFloatWidth = start.getComputedStyle().floatLeft.getValue().forBox(this).getLength().resolve(this);
        rightFloatWidth = start.getComputedStyle().floatRight.getValue().forBox(this).getLength().resolve(this);
    }

    @Override
    public GenericList<LayoutNode> renderChildren(BoxContext ctx, int startId) {
        return resumeChildren(ctx, startId, null, null, null);
    }

    @Override
    public GenericList<LayoutNode> resumeChildren(BoxContext ctx, int startId, GenericEnumerator<LayoutContext> iterator, Element2 resumeElement, LayoutContext resumeObject) {
        // Clears edge flags and offsets left from an earlier pass, so they do not reach the next
        // box that prepareLayout builds.
        getCollapsibleMargins();
        // notify the line layout object to deal with floats.
        LineLayout lineLayout = findBlockContext(this).getLineLayout();
        // beginFloats runs before any child is rendered and endFloats after all of them, so the
        // floats bracket the whole child list.
        lineLayout.beginFloats(leftFloatWidth, this);
        GenericList<LayoutNode> nodes = super.resumeChildren(ctx, startId, iterator, resumeElement, resumeObject);
        lineLayout.endFloats(rightFloatWidth, this);
        propagateSpacing();
        return nodes;
    }

    @Override
    protected GenericList<LayoutNode> renderElement(LayoutContext child, BoxContext parent, BoxContext ctx, int startId, GenericEnumerator<LayoutContext> iterator, Element2 resumeElement, LayoutContext resumeObject) {
        // set the indents.
        ctx.copyFrom(parent);
        // Line layouters get this renderer's position as their width; other children get the
        // resolved width style when its unit is not 9, and otherwise keep the copied width.
        if (TypeHelper.is(child, LineLayouter.class)) {
            ctx.setAvailableWidth(getPosition());
        } else if (newLineBreakMarker().getWidthStyle().forBox(this).getUnit() != 9) {
            ctx.setAvailableWidth(newLineBreakMarker().getWidthStyle().forBox(this).getLength().resolve(this));
        }
        // Flag 16 is added only for the first child in the list.
        if (child == children.get_Item(0)) {
            ctx.addFlag(16);
        }
        // A null iterator means a fresh render; otherwise rendering resumes from resumeElement.
        if (iterator == null) {
            GenericList<LayoutNode> nodes = child.renderChildren(ctx, startId);
            if (TypeHelper.is(child, InlineLayout.class)) {
                lastIndex = ctx.getAvailableWidth();
            } else {
                lastIndex = ctx.getUsedHeight().getValue();
            }
            // increment the height.
            if (TypeHelper.is(child, BlockContainerBox.class)) {
                parent.setUsedHeight(parent.getUsedHeight().plus(ctx.getUsedHeight()));
            }
            // The recorded lastIndex becomes this renderer's extent only when the parent layout is
            // a LineBoxLayout.
            if (TypeHelper.is(parentLayout, LineBoxLayout.class)) {
                setExtent(lastIndex);
            }
            return nodes;
        } else {
            // Line layouters resume from resumeElement cast to EmptyPlaceholder, so it must be
            // that type or null, or the cast throws; other children resume through their own
            // resumeChildren.
            LineLayouter incrementalRenderer = TypeHelper.as(child, LineLayouter.class);
            if (incrementalRenderer != null) {
                return incrementalRenderer.layoutFrom(ctx, startId, (EmptyPlaceholder) resumeElement);
            } else {
                return child.resumeChildren(ctx, startId, iterator, resumeElement, resumeObject);
            }
        }
    }

    private void getCollapsibleMargins() {
        // Runs at the start of resumeChildren and at the end of layoutLines.
        leftEdgeSet = leftClearSet = rightEdgeSet = rightClearSet = false;
        leftOffset = rightOffset = null;
    }

    @Override
    public boolean advance(int nextIndex) {
        TagElement start = (TagElement) element;
        // Pending children are appended to the cursor's buffer, ahead of any children fetched from
        // the renderer later.
        if (getPendingChildren() != null) {
            while (getPendingChildren().hasNext()) {
                childIterator.addObject(getPendingChildren().next());
            }
        }
        // Stays true only when the loop below takes no child, either because none remain or
        // because the tag already has a placeholder.
        boolean startedLineBreaks = true;
        // Run through the children and prepare to put them into the line layout object.
        // If we are out of children and encountered a line break since the last rendering, and
        // we can add an empty child to create a blank line, do so.
        if (!start.hasPlaceholder()) {
            // Each pass appends one child; a non-standalone inline run also pulls the following
            // inline runs into its LineLayouter. Returns true once the requested index exists,
            // e.g. nextIndex 2 with children growing to 3.
            while (childIterator.hasNext()) {
                startedLineBreaks = false;
                LayoutContext currentChild = childIterator.next();
                if (TypeHelper.is(currentChild, InlineRunItem.class) && !TypeHelper.is(currentChild, StandaloneRunItem.class)) {
                    appendChild(buildRun(currentChild));
                } else {
                    appendChild(currentChild);
                }
                if (nextIndex < children.size()) {
                    return true;
                }
            }
        }
        // Check whether an empty line can be added because we encountered some line breaks before the
        // next element.
        if (startedLineBreaks && ((TagElement) element).getLineMode() != '_') {
            // The placeholder is built once per tag: the flag is set first, a single '.' is
            // appended with a nested caching style resolver, an empty child tag is opened and
            // closed, and the resulting placeholder box is stored.
            if (!start.hasPlaceholder()) {
                start.setHasPlaceholder(true);
                TagElement empty = new TagElement();
                CachingStyleResolver fakeStyleCtx = new CachingStyleResolver(start, new CachingStyleResolver(start, start.owner.getStyleResolver()));
                start.appendText(new char[]{'.'}, 0, 1, fakeStyleCtx, null);
                start.openChild(empty);
                start.closeChild(empty);
                placeholderBox = start.getPlaceholderBox();
            }
            // If a child is available, placeholderBox is cleared and the child's run is added as a
            // suppressed LineLayouter.
            if (childIterator.hasNext()) {
                LayoutContext currentChild = childIterator.next();
                placeholderBox = null;
                LineLayouter layouter = buildRun(currentChild);
                layouter.setSuppressed(true);
                appendChild(layouter);
            }
        }
        // Continue assembling lines if necessary, else finish.
        return false;
    }

    public int getLineLimit() {
        // The tag's line mode character, returned widened to int.
        return ((TagElement) element).getLineMode();
    }

    /**
     * Starts from firstChild and takes every following InlineRunItem, standalone ones included. At
     * the first other child it steps back so advance sees that child next: for [A inline, B
     * inline, C block] the layouter gets A and B, and the cursor stays at C.
     */
    private LineLayouter buildRun(LayoutContext firstChild) {
        LineLayouter result = new LineLayouter(newLineBreakMarker(), formatContext, maxWidth, maxDepth);
        GenericList<LayoutContext> toMeasure = new GenericList<LayoutContext>();
        toMeasure.addItem(firstChild);
        while (childIterator.hasNext()) {
            LayoutContext currentChild = childIterator.next();
            if (!TypeHelper.is(currentChild, InlineRunItem.class)) {
                childIterator.stepBack();
                break;
            }
            toMeasure.addItem(currentChild);
        }
        // The collected items are measured together as one run.
        result.collectRuns(toMeasure);
        return result;
    }

    @Override
    public SpacingValues getLeftSide() {
        return newLineBreakMarker().getLeftSpacing();
    }

    @Override
    public SpacingValues getRightSide() {
        return newLineBreakMarker().getRightSpacing();
    }

    @Override
    public SpacingValues getBothSides() {
        return newLineBreakMarker().getBothSpacing();
    }

    @Override
    public <T> void layoutLines(ElementSource<T> elementSource, BoxContext context) {
        // get the generating box and ensure it can be laid out.
        prepareLayout(null);
        // take in the starting shift.
        if (context.getStartShift() > 0) {
            addOffset(0.0, ExtentRange.fromLength(context.getStartShift()));
        }
        // collect all the elements that were already committed.
        LayoutContext itemForBorder = null;
        // The inner context takes the block style of this tag and the direction of the outer
        // context.
        BoxContext inner = new BoxContext(0, context);
        // We need a reference to the inline frame.
        TagElement lineFrame = newLineBreakMarker();
        inner.setBlockStyle(lineFrame.getBlockStyle());
        inner.setDirection(context.getDirection());
        // Only a positive end shift is copied to the inner context.
        if (context.getEndShift() > 0) {
            inner.setEndShift(context.getEndShift());
        }
        // Put all these elements into the local list.
        GenericList<Element2> elements = new GenericList<Element2>();
        Element2 firstElement = null;
        Element2 lastElement = null;
        // First and last element track only elements with a non-negative index. Marker boxes are
        // replaced by their content, and an element is kept only if another owner holds it or it
        // is a SpanRange. itemForBorder ends up as the owner of the last kept element.
        while (elementSource.hasMore()) {
            Element2 el = elementSource.nextElement();
            if (el.getIndex() >= 0) {
                if (firstElement == null) {
                    firstElement = el;
                }
                lastElement = el;
            }
            Element2 elem = el;
            // If the element is a marker box, let it do all the work!
            if (TypeHelper.is(el, MarkerBox.class)) {
                elem = el.getContent();
            }
            if (elem != null && (elem.getOwner() != this || TypeHelper.is(elem, InlineLayoutBox.SpanRange.class))) {
                elements.addItem(elem);
                itemForBorder = elem.getOwner();
            }
        }
        // Lines are prepared before the range is marked and laid out.
        prepareLines();
        // Finally, lay out the lines with pre-layout parameters.
        markRange(true, startOf(firstElement), endOf(lastElement));
        ElementSource<?> enumerator = new ElementSource<Object>(new ListCursor(elements));
        LayoutContext parent;
        // Flag 128 is set only on the last line for itemForBorder. The width is reduced by both
        // indents, e.g. 500 - 20 - 10 = 470.
        while ((parent = enumerator.nextContext()) != null) {
            inner.setFlag(128, context.isLastLine() && parent == itemForBorder);
            inner.setFloatContext(context.getFloatContext());
            inner.setAvailableWidth(context.getAvailableWidth() - startIndent - endIndent);
            parent.layoutLines(enumerator, inner);
        }
        markRange(false, startOf(firstElement), endOf(lastElement));
        // For vertical align 39 or 135, the box top is raised to at least the bottom of the
        // enclosing line layout.
        switch (newLineBreakMarker().getVerticalAlign()) {
            case 39:
            case 135:
                layoutBox.setTop(MathHelper.max(findBlockContext(this).getLineLayout().getBottom(), layoutBox.getTop()));
                break;
        }
        // Offsets stored by setEdgeOffset during the layout are applied once all lines are done.
        BorderRenderer.applyOffsets(layoutBox, context.getDirection(), leftOffset, rightOffset);
        layoutFloats();
        // With the box dropped, the next prepareLayout builds a new one, and until then getOrder
        // returns -1.
        layoutBox = null;
        // Reset the edge flags and offsets.
        getCollapsibleMargins();
        finishAt(lastElement);
    }

    @Override
    public BoxOwner prepareLayout(BoxOwner parent) {
        // Margins are applied before the box is registered with the parent layout; padding,
        // border, background and the other styles follow.
        if (layoutBox == null) {
            layoutBox = new Box();
            layoutBox.setPosition(super.getPosition());
            layoutBox.setStyle(newLineBreakMarker().getBoxStyle());
            BorderRenderer.applyMargins(layoutBox, newLineBreakMarker().getMargins(), newLineBreakMarker().getMarginCollapse());
            parentLayout.register(layoutBox);
            BorderRenderer.applyPadding(layoutBox, newLineBreakMarker().getPadding());
            BorderRenderer.applyBorder(layoutBox, newLineBreakMarker().getBorder());
            BorderRenderer.applyBackground(layoutBox, newLineBreakMarker().getBackground());
            BorderRenderer.applyOutline(layoutBox, newLineBreakMarker().getOutline());
            BorderRenderer.applyShadow(layoutBox, newLineBreakMarker().getShadow(), this);
            BorderRenderer.applyOpacity(layoutBox, newLineBreakMarker().getOpacity());
            // Edge and clear flags are read only at creation, so flags set after the box exists do
            // not change it.
            BorderRenderer.applyEdges(layoutBox, newLineBreakMarker().getEdgeStyle(), leftEdgeSet, rightEdgeSet, false, false, this);
            BorderRenderer.applyClears(layoutBox, newLineBreakMarker().getEdgeStyle(), leftClearSet, rightClearSet, false, false, this);
            BorderRenderer.applyIndents(layoutBox, newLineBreakMarker().getEdgeStyle(), startIndent, endIndent, this);
            attachBox(layoutBox);
        }
        // Anchor positioning runs on every call, including calls where the box already existed.
        if (getAnchor() != null) {
            positionBox(layoutBox, getAnchor(), getAnchorOffset());
        }
        return layoutBox;
    }

    public int getFloatCount() {
        // Returns 0 both when there is no box and when the box has no float list.
        if (layoutBox == null) {
            return 0;
        }
        return layoutBox.getFloats() == null ? 0 : layoutBox.getFloats().size();
    }

    @Override
    public void applyToContext(BoxOwner context) {
        // Ignored when no box exists; inline boxes are added as inline content, and any other
        // owner is added as a child Box, so it must be a Box.
        if (layoutBox != null) {
            InlineBox box = TypeHelper.as(context, InlineBox.class);
            if (box != null) {
                layoutBox.addInline(box);
            } else {
                layoutBox.addChild((Box)context);
            }
        }
    }

    @Override
    protected void layoutFloats() {
        // Floats are laid out only while a box exists.
        if (layoutBox != null) {
            super.layoutFloats();
        }
    }

    /**
     Fetches the wrapped tag and returns it.

     @returns The contained tag.
      */
    public TagElement newLineBreakMarker() {
        return (TagElement) element;
    }

    @Override
    public int getPosition() {
        // Uses the box position while a box exists, otherwise the inherited position.
        if (layoutBox != null) {
            return layoutBox.getPosition();
        }
        return super.getPosition();
    }

    /**
     * Returns the value that renderElement recorded for the last freshly rendered child.
     */
    public int getBorderOwner() {
        return lastIndex;
    }

    /**
     Gets the top of the rendered flow or line item.

     @returns The value of the top, or -1 if it hasn't been rendered.
      */
    @Override
    public int getOrder() {
        if (layoutBox != null) {
            return layoutBox.getTop();
        }
        return -1;
    }

    /**
     Lets us know that self is a block-level container.

     @returns ``true``
      */
    @Override
    public boolean isBlockLevel() {
        return true;
    }

    /**
     Sets the edge offset of the border.

     @param tag
     The side of the offset.
     @param offset
     The extent range to set.
      */
    @Override
    public void setEdgeOffset(MarginSide tag, ExtentRange offset) {
        // Any side other than LEFT sets the right offset.
        if (MarginSide.LEFT == tag) {
            leftOffset = offset;
        } else {
            rightOffset = offset;
        }
    }

    /**
     Sets the edge flag of the border.

     @param tag
     The side to work on.
     @param range
     The range to set.
      */
    @Override
    public void setEdgeFlag(MarginSide tag, ExtentRange range) {
        // Only a null range sets a flag; a non-null range is ignored, and this method never clears
        // a flag.
        if (range == null) {
            if (MarginSide.LEFT == tag) {
                leftEdgeSet = true;
            } else {
                rightEdgeSet = true;
            }
        }
    }

    @Override
    public void setClearFlag(MarginSide tag, ExtentRange range) {
        // Same rule as setEdgeFlag: only a null range sets the clear flag.
        if (range == null) {
            if (MarginSide.LEFT == tag) {
                leftClearSet = true;
            } else {
                rightClearSet = true;
            }
        }
    }

    @Override
    public boolean isContainer() { return true; }

    /**
     * Buffers children fetched from the renderer on demand; buildRun relies on the inherited
     * stepBack to return one item to the buffer.
     */
    protected static class ChildIterator extends BufferedCursor {
        private FlowRenderer renderer;

        public ChildIterator(FlowRenderer renderer) {
            super(renderer);
            items = new GenericList<LayoutContext>(10);
            this.renderer = renderer;
        }

        @Override
        public boolean hasNext() {
            // The buffer is refilled only when the position has reached its end.
            return position < items.size() || fillUntil(position);
        }

        protected boolean fillUntil(int index) {
            // Asks for exactly enough items to reach index, e.g. index 3 with 2 buffered asks for
            // 2. A null result leaves the buffer unchanged, and the return value says whether
            // index now exists.
            GenericList<LayoutContext> newItems = renderer.fetchChildren(index + 1 - items.size());
            if (newItems != null) {
                items.addRange(newItems);
            }
            return index < items.size();
        }

        @Override
        public void add(LayoutContext value) {
            items.addItem(value);
        }

        @Override
        public void addObject(Object value) {
            // The value must be a LayoutContext, or the cast throws.
            add((LayoutContext) (value));
        }

    }

}
