/*
 * Lays out a paragraph block as a line box with its own padding, borders and content frame. init
 * reads the padding and margin info. getStartY computes the available width and content height,
 * which createSegment and drawLine then read. adjustLeft with a zero delta sets atStart, which
 * changes how createSegment moves the offset and whether drawLine applies the centring shift.
 * layoutChildren collects the child items and either lays them out in turn or activates a single
 * sub-breaker target. drawLine builds the frame, graphics state and style operator while no style
 * state exists.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.ProgressListener.ContentFrame;
import com.aspose.python.pdf.internal.ProgressListener.OperatorWrapper;
import com.aspose.python.pdf.internal.ProgressListener.StyleOperator;
import com.aspose.python.pdf.internal.borders.BorderSet;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.collections.ListEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.BreakTarget;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.ItemKinds;
import com.aspose.python.pdf.internal.layout6.LayoutNode;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.SubBreakerPosition;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.operators.Operator2;
import com.aspose.python.pdf.internal.operators.OperatorTerminator;
import com.aspose.python.pdf.internal.operators.OperatorWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class FlowBlockLayout extends LineBox {
	/**
	 * Created in drawLine and added to the output by layoutChildren when a graphics state exists.
	 */
	private ContentFrame frame = null;
    private CommonBordersAndPadding margins;
    private BorderSet borders;

    public FlowBlockLayout(com.aspose.python.pdf.internal.sources.ParagraphContext layoutSource) {
        super(layoutSource);
    }

    /**
     * The line top clamped at zero, set in getStartY; drawLine uses it in place of the line top on
     * lines other than the first.
     */
    private int contentHeight = 0;
    /**
     * The line height minus the vertical padding, clamped at zero; set in getStartY and read by
     * createSegment and drawLine.
     */
    private int availableWidth = 0;
    /**
     * Set by adjustLeft(0) and never cleared in this class.
     */
    private boolean atStart = false;
    /**
     * Computed in createSegment and reused by drawLine as the graphics state shift.
     */
    private int offsetShift = 0;

    @Override
    public void init() {
        super.init();
        margins = getPadding();
        borders = getMarginInfo();
    }

    @Override
    protected LayoutFragment createSegment(LayoutState state) {
        // half of the free space, used to centre the content
        offsetShift = (availableWidth - getDescentHeight()) / 2;

        // Not at start and free space left: for an available width of 100 and a descent height of
        // 60, the shift is 20 and the offset grows by 20.
        if (!atStart && offsetShift > 0) {
            offset += offsetShift;
        }

        int height = super.getLineHeight();

        // An empty line grows by the vertical padding and by both start and end border sizes. A
        // non-empty line at start instead moves its offset by the whole available width.
        if (isEmpty()) {
            if (margins != null) {
                height += margins.getVerticalWidth(false, this);
            }

            if (borders != null) {
                height += borders.start.getSize() + borders.end.getSize();
            }
        } else if (atStart) {
            offset += availableWidth;
        }

        // At font size 84 with content, the offset is replaced by the height, which discards the
        // shifts added above.
        if (getFontSize() == 84 && !isEmpty()) {
            offset = height;
        }

        // The second value is offset minus height: an offset of 50 and a height of 30 give 20.
        fragment = new LayoutFragment(
                offset,
                offset - height,
                height,
                height,
                getFontSettings(),
                getFontSize(),
                getHeight(),
                getTopOffset(),
                state.getPosition(),
                0,
                0);

        return fragment;
    }

    @Override
    public void adjustLeft(int delta) {
        super.adjustLeft(delta);

        // Only a zero delta sets atStart; nonzero deltas leave it as it was.
        if (delta == 0) {
            atStart = true;
        }
    }

    @Override
    protected int getStartY(LayoutState state) {
        // Besides returning the start position, this sets the shared widths. A line height of 120
        // with 20 of vertical padding gives 100, while a line height of 10 with 20 of padding
        // clamps to 0.
        availableWidth = getLineHeight() - margins.getVerticalWidth(false, this);
        if (availableWidth < 0) {
            availableWidth = 0;
        }
        contentHeight = getLineTop();

        if (contentHeight < 0) {
            contentHeight = 0;
        }
        return contentHeight;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void layoutChildren(ElementEnumerator<T> iterator, LayoutState state) {
        var children = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<BoxItem>();

        LayoutNode lastChild = null;
        BoxItem lastItem = null;
        SubBreakerPosition breakPos = null;

        while (iterator.hasNext()) {
            BoxItem next = iterator.next();
            BoxItem item = next;

            // A chained reference is replaced by its chained item. The sub-breaker test below
            // still checks the original item.
            if (TypeHelper.isInstanceOf(next, ChainedItemRef.class)) {
                item = next.getChainedItem();
            }

            if (TypeHelper.isInstanceOf(next, SubBreakerPosition.class)) {
                if (breakPos != null) {
                    // A second SubBreakerPosition throws, because only one target can be
                    // activated.
                    throw new SystemException("Only one SubBreakerPosition allowed");
                }

                breakPos = (SubBreakerPosition) next;
            } else if (item != null && !TypeHelper.isInstanceOf(item, ItemKinds.Filler.class)) {
                children.addItem(item);

                lastChild = item.getNode();
                lastItem = item;
            }
        }

        prepareChildren();
        // Flags are applied before and after the layout with a different first argument. The third
        // argument is true when there are no items or the last item is a break item.
        applyFlags(true, true, lastItem == null || isBreakItem(lastItem));
        
        LayoutNode lastLaidOut = null;

        if (breakPos == null) {
        	ElementEnumerator childEnum = new ElementEnumerator<>(new ListEnumerator<>(children));
        	LayoutNode i;

        	while ((i = childEnum.nextItem()) != null) {
                // Flag 128 is set only for the last collected child, and only when the state is at
                // a break; every other child clears it.
                state.setFlag(128, state.isAtBreak() && i == lastChild);

                i.layoutInto(childEnum, state);

                state.setMode(state.getMode());
                state.setFlag(256, true);
                lastLaidOut = i;
            }

            // Adds the frame built by drawLine, after setting the graphics state's bottom from the
            // style state.
            if (getGraphicsState() != null) {
                getGraphicsState().setBottom(getStyleState());
                getOutput().addFrame(frame);
            }
        } else {
            ((BreakTarget) breakPos.getTarget()).activate();
        }

        applyFlags(false, true, lastItem == null || isBreakItem(lastItem));

        // After the loop, flag 128 stays set only when the state is at a break and no child was
        // laid out, which also covers the sub-breaker path.
        state.setFlag(128, state.isAtBreak() && lastLaidOut == null);
    }

    /**
     * Runs its body only while no style state exists, and returns the style state in every case.
     * The frame, the graphics state and the style operator are built in that order.
     */
    @Override
    public OperatorWriter drawLine(OperatorWriter context) {
        if (getStyleState() == null) {

            attachGraphicsState(new OperatorWrapper(context));

            frame = new ContentFrame();
            frame.setSource((OperatorWriter) getGraphicsState());
            frame.setRotation(0);
            ContentWriter.writeName(frame, layoutSource.getFontName());
            ContentWriter.writeNonBlankString(frame, layoutSource.getFontFamily());

            // Frame width: the first line uses the line top, and later lines use the clamped
            // content height, plus horizontal padding and the before and after border sizes. A
            // line top of 200, padding of 10 and borders of 2 and 2 give 214.
            if (isFirstLine()) {
                frame.setWidth(getLineTop() + margins.getHorizontalWidth(false, this) + borders.before.getSize()
                        + borders.after.getSize());
            } else {
                frame.setWidth(
                        contentHeight + margins.getHorizontalWidth(false, this) + borders.before.getSize()
                                + borders.after.getSize());
            }

            ContentWriter.writeCodeIfSet(frame, 212);

            if (isFirstLine()) {
                ContentWriter.writeIntValue(frame,
                        getLineTop() + margins.getStartWidth(false, this)
                                + margins.getEndWidth(false, this));
                getGraphicsState().setTop(getLineTop());
            } else {
                ContentWriter.writeIntValue(frame,
                        contentHeight + margins.getStartWidth(false, this)
                                + margins.getEndWidth(false, this));
                getGraphicsState().setTop(contentHeight);
            }

            // An empty line uses the full line height for the secondary value and the bottom;
            // otherwise the available width is used.
            if (isEmpty()) {
                ContentWriter.writeSecondaryInt(frame,
                        getLineHeight() + margins.getAfterWidth(false, this)
                                + margins.getBeforeWidth(false, this));
                getGraphicsState().setBottom(getLineHeight());
            } else {
                ContentWriter.writeSecondaryInt(frame,
                        availableWidth + margins.getAfterWidth(false, this)
                                + margins.getBeforeWidth(false, this));
                getGraphicsState().setBottom(availableWidth);
            }

            // The fragment's spacing is added to the frame width operand unless font settings are
            // absent or of kind 14.
            int xshift = 0;
            if (getFontSettings() != null && getFontSettings().getKind() != 14) {
                xshift = fragment.getSpacing();
            }

            frame.setOperand(Operator2.HEIGHT,
                    TypeHelper.toObject(Integer.valueOf(margins.getStartWidth(false) + borders.before.getOffset(this))));
            frame.setOperand(Operator2.WIDTH,
                    TypeHelper.toObject(Integer.valueOf(
                            margins.getBeforeWidth(false) + borders.start.getOffset(this) + xshift)));
            getGraphicsState().setOperand(Operator2.VISIBLE, TypeHelper.toObject(Boolean.valueOf(true)));
            ContentWriter.writeName(getGraphicsState(), layoutSource.getFontName());
            ContentWriter.writeNonBlankString(getGraphicsState(), layoutSource.getFontFamily());
            ContentWriter.writeIntOperands(getGraphicsState(), margins, false, false, false, false, this);
            ContentWriter.writeTextObjectOffsets(getGraphicsState(), margins, this);

            getGraphicsState().setRotated(isRotatedLayout());

            getGraphicsState().setBounds(new RectangleF(0.0F, 0.0F, getLineTop(), getLineHeight()));

            // Uses the same condition as the positive shift in createSegment, except that a
            // difference of 1 gives a zero shift there because of the integer halving.
            if (atStart == false && !isEmpty() && getDescentHeight() < availableWidth) {
                getGraphicsState().setShift(offsetShift);
            }

            // The style operator is attached only after the graphics state is complete. It then
            // gets the before width, the break operand and the font, is added to the output, and
            // receives the terminator and this box's matrix.
            attachOperator(new StyleOperator());

            getStyleState().setBeforeWidth(margins.getBeforeWidth(false, this));
            getStyleState().setOperand(Operator2.BREAK, TypeHelper.toObject(Boolean.valueOf(true)));

            ContentWriter.writeName(getStyleState(), layoutSource.getFontName());
            ContentWriter.writeNonBlankString(getStyleState(), layoutSource.getFontFamily());

            getOutput().addStyle(getStyleState());

            attachTerminator(new OperatorTerminator());
            getStyleState().setMatrix(this.getMatrix());

            // The frame becomes this box's glyph run.
            this.setGlyphRun(frame);
        }

        return getStyleState();
    }
}
