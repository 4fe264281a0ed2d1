/*
 * Lays out one line box and writes its drawing state. init reads borders, margins, widths,
 * alignment and rotation from the BlockContext, and buildLine builds a line item list from them.
 * In that list, visitor markers and border/margin spacing items wrap a nested SubLineBox that lays
 * out the child items. layoutInto then places the collected items, or flushes the sub-breaker
 * segment when one is present, and drawLine builds the graphics and style writers once. init must
 * run before buildLine, and buildLine sets yTop, blockHeight, breakRequired and isEmpty, which
 * getStartY, getLineTop, getLineHeight, createSegment and drawLine later read.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.blocks.BlockContext;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.borders.LayoutSettings;
import com.aspose.python.pdf.internal.borders.LengthRange;
import com.aspose.python.pdf.MarginInfo;
import com.aspose.python.pdf.internal.borders.OutlineInfo;
import com.aspose.python.pdf.internal.borders.Value;
import com.aspose.python.pdf.internal.cache.LayoutCache;
import com.aspose.python.pdf.internal.content.GraphicsStateWriter;
import com.aspose.python.pdf.internal.content.StyleState;
import com.aspose.python.pdf.internal.content.StyleWriter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.geometry.ScaleInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.layout6.BlockLayout;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layoutcore.ItemUtils;
import com.aspose.python.pdf.internal.layout6.LayoutNode;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layoutcore.Layoutable;
import com.aspose.python.pdf.internal.layoutcore.LineItemList;
import com.aspose.python.pdf.internal.layoutcore.LineItems;
import com.aspose.python.pdf.internal.layoutcore.PlacedItem;
import com.aspose.python.pdf.internal.layoutcore.SegmentLayoutBase;
import com.aspose.python.pdf.internal.layoutcore.SubBreakerPosition;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.operators.MatrixWriter;
import com.aspose.python.pdf.internal.operators.Operator2;
import com.aspose.python.pdf.internal.operators.OperatorWriter;
import com.aspose.python.pdf.internal.layout8.CharacterRun;
import com.aspose.python.pdf.internal.text.ListSource;
import com.aspose.python.pdf.internal.units.LengthValue;
import com.aspose.python.pdf.internal.units.SizeValue;

import java.util.Iterator;

public class LineBox extends LayoutBoxBase implements Layoutable {
    /**
     * Null until init copies the context borders; collectItems, insertItemsAtStart, adjustLeft,
     * adjustTop and createSegment skip the border terms while it is null.
     */
    private CommonBordersAndPadding border = null;
    private LengthValue width;
    private int fontSize = 12;
    private LengthValue height;
    private int topOffset;
    private Value cursor;
    private int flags;
    /**
     * Items queued for the second pass of layoutInto, which drains and clears them after the main
     * children are laid out.
     */
    private GenericList<BoxItem> pendingItems = new GenericList<BoxItem>();
    private LayoutSettings layoutSettings;
    private MarginInfo marginInfo = null;
    /**
     * Chosen in init; when its kind is 9, buildLine treats the line as empty and getLineHeight
     * returns blockHeight instead of resolving it.
     */
    protected LengthValue lineWidth;
    /**
     * Either the context width length (rotated case) or the container; buildLine derives the
     * layout scale and yTop from it.
     */
    protected LengthRange positionBox;
    private LengthValue minWidth;
    /**
     * Set by buildLine and reported by isOverflowing.
     */
    private boolean isEmpty;
    /**
     * Set by buildLine when any extent of positionBox is empty; getStartY, layoutInto and hasBreak
     * read it.
     */
    private boolean breakRequired;
    /**
     * Line top returned by getLineTop; layoutInto also uses it as the available width, drawLine as
     * the graphics width, and getSize as the first size component.
     */
    private int yTop;
    /**
     * Line height computed in buildLine, stored as the cache extent and used by createSegment and
     * getLineHeight.
     */
    private int blockHeight;
    private int lineNumber;
    private boolean keepTogether = false;
    public boolean getKeepTogether() { return keepTogether; }
    public void setKeepTogether(boolean value) { keepTogether = value; }
    private int alignment;
    protected boolean isBreakRequired() { return breakRequired; }
    protected boolean isOverflowing() { return isEmpty; }
    private GraphicsStateWriter graphicsState;
    protected GraphicsStateWriter getGraphicsState() { return graphicsState; }
    protected void setGraphicsState(GraphicsStateWriter value) { graphicsState = value; }
    private StyleWriter styleState;
    protected StyleWriter getStyleState() { return styleState; }
    protected void setStyleState(StyleWriter value) { styleState = value; }
    private MatrixWriter matrix;
    protected MatrixWriter getMatrix() { return matrix; }
    protected void setMatrix(MatrixWriter value) { matrix = value; }
    private int ascentHeight;
    protected int getAscentHeight() { return ascentHeight; }
    protected void setAscentHeight(int value) { ascentHeight = value; }
    private int descentHeight;
    protected int getDescentHeight() { return descentHeight; }
    protected void setDescentHeight(int value) { descentHeight = value; }
    private LayoutNode lastLine = null;
    protected LengthValue getWidth() { return width; }
    protected LengthValue getHeight() { return height; }
    protected int getFontSize() { return fontSize; }
    protected int getTopOffset() { return topOffset; }
    private int runOffset;
    public int getRunOffset() { return runOffset; }
    public void setRunOffset(int value) { runOffset = value; }
    private int runWidth;
    public int getRunWidth() { return runWidth; }
    public void setRunWidth(int value) { runWidth = value; }
    /**
     * Only stores the context; all layout fields are filled later by init.
     */
    public LineBox(BlockContext context) {
        super(context);

    }
    /**
     * Reads every setting from the BlockContext, so it must run before buildLine, collectItems or
     * the adjust methods, which depend on these fields.
     */
    @Override
    public void init() {
        BlockContext ctx = (BlockContext) context;
        layoutSettings = ctx.getLayoutSettings();
        border = ctx.getBorders();
        width = ctx.getHeightLength();
        fontSize = ctx.getFontSizeValue();
        height = ctx.getDescentLength();
        topOffset = ctx.getLineOffset();
        marginInfo = ctx.getMarginInfo();
        alignment = ctx.getAlignment();
        flags = ctx.getFlags();
        // A rotation that is not a multiple of 180 (for example 90, since 90 % 180 = 90) takes the
        // width from the container and uses the context width length as position box; 0 or 180
        // give 0 and take the other branch.
        if ((ctx.getRotation() % 180 != 0)){
            lineWidth = ctx.getContainer().getPreferred(this).normalize();
            minWidth = ctx.getContainer().select(3072).normalize();
            positionBox = ctx.getWidthLength();
        } else {
            // The preferred width is clamped to the maximum: a preferred value resolving to 300
            // with a maximum of 250 leaves lineWidth at the maximum, 250.
            lineWidth = ctx.getWidthLength().select(3584).normalize();
            minWidth = ctx.getWidthLength().select(3072).normalize();
            LengthValue maxWidth = ctx.getWidthLength().getMaximum(this).normalize();
            if (maxWidth.resolve(this) < lineWidth.resolve(this)) {
                lineWidth = maxWidth;
            }
            positionBox = ctx.getContainer();
        }
        // The cursor is evaluated from the context's root item against this box.
        cursor = ctx.getRootItem().evaluate(this);
    }
    protected void setYTop(int value) {
        yTop = value;
    }
    /**
     * Appends one trailing SpacingItem whose width is both end border widths plus the end margin;
     * for example, borders 2 and 1 with margin 5 give 8. The item is added even when the total is
     * 0.
     */
    @Override
    protected void collectItems(GenericList<CharacterRun> items) {

        int s = 0;
        if (border != null) {
            s += border.getEndWidth(false) + border.getEndWidth(false, this);
        }
        if (marginInfo != null) {
            s += marginInfo.end.resolve(this);
        }
        items.addItem(new SpacingItem(s, segment, new ChainedItemRef(this, null), true));
    }
    /**
     * Mirrors collectItems on the start side, but inserts the SpacingItem at index 0 so it
     * precedes existing items.
     */
    @Override
    protected void insertItemsAtStart(GenericList<CharacterRun> items) {
        int s = 0;
        if (border != null) {
            s += border.getStartWidth(false) + border.getStartWidth(false, this);
        }
        if (marginInfo != null) {
            s += marginInfo.start.resolve(this);
        }
        items.insertItem(0, new SpacingItem(s, segment, new ChainedItemRef(this, null), true));
    }
    protected MarginInfo getMarginInfo()  { return marginInfo; }
    /**
     * Starts from the given offset, adds each before-border width only when it is positive, then
     * adds the before margin without a guard; for example, 10 + 2 + 0 + 3 gives 15.
     */
    @Override
    public void adjustLeft(int leftOffset) {
        this.leftOffset = leftOffset;
        if (border != null) {
            if (border.getBeforeWidth(false) > 0) {
                this.leftOffset += border.getBeforeWidth(false);
            }
            if (border.getBeforeWidth(false, this) > 0) {
                this.leftOffset += border.getBeforeWidth(false, this);
            }
        }
        if (marginInfo != null) {
            this.leftOffset += marginInfo.before.resolve(this);
        }
    }
    /**
     * Same scheme as adjustLeft, but it uses the after border widths and after margin and
     * accumulates into verticalOffset.
     */
    @Override
    public void adjustTop(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (border != null) {
            if (border.getAfterWidth(false) > 0) {
                this.verticalOffset += border.getAfterWidth(false);
            }
            if (border.getAfterWidth(false, this) > 0) {
                this.verticalOffset += border.getAfterWidth(false, this);
            }
        }
        if (marginInfo != null) {
            this.verticalOffset += marginInfo.after.resolve(this);
        }
    }
    /**
     * Builds the single item list for this line: start visitor, start spacing, an optional
     * sub-breaker spacing item, end spacing, end visitor. It marks the box done and records
     * blockHeight in the layout cache.
     */
    @Override
    public GenericList<CharacterRun> buildLine(LayoutState layoutState, int stage) {
        LayoutCache cache = BlockLayout.forLayout(this).getCache();
        // The cache is invalidated first so the extent set at the end reflects only this pass.
        cache.invalidate();
        boolean rotated = (((BlockContext) context).getRotation() % 180 != 0);
        isEmpty = false;
        layoutState.getCursor().reset();
        lineNumber = layoutState.getLineNumber();
        int h;
        // The line counts as empty when lineWidth has kind 9, or is not absolute while leftOffset
        // is not positive; h is then 0 instead of the resolved width plus vertical borders.
        if ((lineWidth.getKind() == 9) || (!lineWidth.isAbsolute() && (this.getLeftOffset() <= 0))) {
            isEmpty = true;
            h = 0;
        } else {
            h = lineWidth.resolve(this) + border.getVerticalWidth(false, this);
        }
        // If positionBox has any empty preferred, minimum or maximum extent, a break is forced.
        if (positionBox.getPreferred(this).isEmpty() || positionBox.getMinimum(this).isEmpty() || positionBox.getMaximum(this).isEmpty()) {
            setYTop(lineNumber);
            breakRequired = true;
        }
        // The vertical border width added to h is removed again, so a lineWidth of 40 with borders
        // of 4 gives h 44 and blockHeight 40.
        if (!isEmpty) {
            blockHeight = h - border.getVerticalWidth(false, this);
        } else {
            blockHeight = h;
        }
        recalculate();
        GenericList result = new GenericList<>();
        LineItems lineItems = new LineItemList();
        insertItemsAtStart(lineItems);
        // Inserted at index 0 after insertItemsAtStart, so the opening visitor comes before the
        // start spacing item.
        lineItems.insertItem(0, new LayoutVisitor(0, 0, 0, new ChainedItemRef(this, null), false));
        ScaleInfo scale;
        // For alignment 220 the scale is narrowed by the horizontal border width and its start is
        // clamped at 0. When the maximum has kind 9, both branches fall back to a zero scale
        // created with the line number.
        if (alignment == 220) {
            scale = (positionBox.getMaximum(this).getKind() != 9) ? positionBox.toScale(this).shrink(border.getHorizontalWidth(false, this)) : ScaleInfo.create(0, 0, lineNumber);
            if (scale.getStart() < 0) {
                scale = scale.withStart(0);
            }
        } else {
            scale = (positionBox.getMaximum(this).getKind() != 9) ? positionBox.toScale(this) : ScaleInfo.create(0, 0, lineNumber);
        }
        // The nested box lays the child items out within the chosen scale, using the resolved line
        // width.
        SubLineBox part = new SubLineBox(this, scale, layoutState);
        part.layout(lineWidth.resolve(this), isEmpty, layoutState);
        // Only an incomplete layout sets the descent height and yTop and adds the sub-breaker
        // spacing item.
        if (!part.isComplete()) {
            setDescentHeight(rotated ? Math.max(layoutState.getScaleInfo().getValue(), layoutState.getLineNumber()) : part.getExtent());
            // An empty line takes its size from the content: with extent 120, cached value 90 and
            // minWidth 100, the minimum gives 90 and the floor raises it to 100.
            if (isEmpty) {
                int val = Math.min(part.getExtent(), cache.getValue(this));
                if (val < minWidth.resolve(this)) {
                    val = minWidth.resolve(this);
                }
                if (rotated) {
                    setYTop(val);
                } else {
                    blockHeight = val;
                }
                recalculate();
            }
            // With a break, yTop is the larger of the scale value and either the line number or
            // the position offset. For alignment 220 it is the preferred extent minus the
            // horizontal borders, floored at 0; otherwise it is the preferred extent alone.
            if (breakRequired) {
                if (positionBox.getMaximum(this).getKind() == 9) {
                    setYTop(Math.max(layoutState.getScaleInfo().getValue(), layoutState.getLineNumber()));
                } else {
                    setYTop(Math.max(layoutState.getScaleInfo().getValue(), positionBox.toScale(this).getOffset()));
                }
            } else if (alignment == 220) {
                int x4 = positionBox.getPreferred(this).normalize().resolve(this) - border.getHorizontalWidth(false, this);
                if (x4 < 0) {
                    x4 = 0;
                }
                setYTop(x4);
            } else {
                setYTop(positionBox.getPreferred(this).normalize().resolve(this));
            }

            // The position wraps the nested part, and layoutInto later recognises it as the single
            // SubBreakerPosition and flushes its segment instead of laying out items.
            SubBreakerPosition ref = new SubBreakerPosition(this, part);
            lineItems.addItem(new SpacingItem(getStartY(layoutState), createSegment(layoutState), wrapItem(ref), false));
        }
        // The end spacing and closing visitor are always appended, so every line is framed by them
        // whether or not the part completed.
        collectItems(lineItems);
        lineItems.addItem(new LayoutVisitor(0, 0, 0, new ChainedItemRef(this, null), false));
        result.addItem(lineItems);
        setDone(true);
        // blockHeight, possibly updated for an empty line, becomes the cached extent.
        cache.setExtent(blockHeight);
        return result;
    }
    /**
     * When a break is required, the start comes from the current scale value instead of the stored
     * line top.
     */
    protected int getStartY(LayoutState layoutState) {
        if (breakRequired) {
            return layoutState.getScaleInfo().getValue();
        }
        return yTop;
    }
    /**
     * The operator must be a MatrixWriter, and the matrix exists only after drawLine has created
     * it.
     */
    @Override
    public void applyMatrix(OperatorWriter operator) {
        getMatrix().concat((MatrixWriter) operator);
    }
    /**
     * Keeps the smallest shift seen: a current shift of 5 and a value of 3 leave 3. Before
     * drawLine creates the graphics state, the call does nothing.
     */
    public void setRunShift(int value) {
        if (getGraphicsState() != null) {
            getGraphicsState().setShift(Math.min(getGraphicsState().getShift(), value));
        }
    }
    /**
     * First gathers items, unwrapping ChainedItemRef and dropping fillers, and throws if more than
     * one SubBreakerPosition appears. It then either lays out the items followed by any pending
     * items, or flushes the sub-breaker segment, with collectChildren calls before and after.
     */
    @SuppressWarnings({"Duplicates"})
    @Override
    public  <T> void layoutInto(ElementEnumerator<T> it, LayoutState layoutState) {
        GenericList items = new GenericList<>();
        LayoutNode lastItemNode = null;
        BoxItem last = null;
        SubBreakerPosition region = null;
        while (it.moveNext()) {
            BoxItem item = it.current();
            BoxItem current = item;
            if (TypeHelper.isInstance(item, ChainedItemRef.class)) {
                current = item.getWrapped();
            }
            if (TypeHelper.isInstance(item, SubBreakerPosition.class)) {
                if (region != null) {
                    throw new SystemException2("Only one SubBreakerPosition allowed");
                }
                region = (SubBreakerPosition) item;
            } else {
                // Only non-filler items count, so lastItemNode and last refer to the final real
                // item.
                if (current != null && !TypeHelper.isInstance(current, ItemUtils.Filler.class)) {
                    items.addItem(current);
                    lastItemNode = current.getNode();
                    last = current;
                }
            }
        }
        this.clearPending();
        // The last argument is true when no items were gathered or the last one is splittable.
        collectChildren(true, true, (last == null || isSplittable(last)));

        LayoutNode lastNode = null;
        layoutState.setAvailableWidth(yTop);
        if (region == null) {
            ElementEnumerator itInner = new ElementEnumerator<>(new ListSource<>(items));
            LayoutNode child;
            while ((child = itInner.next()) != null) {
                // Flag 128 is raised only for the child matching the last gathered item, and only
                // while layoutState reports first; flag 256 is set after each child.
                layoutState.setFlag(128, (layoutState.isFirst() && child == lastItemNode));
                child.layoutInto(itInner, layoutState);
                layoutState.restoreFlags(layoutState.saveFlags());
                layoutState.setFlag(256, true);
                lastNode = child;
            }
            // The graphics state is written only if drawLine has already created it.
            if (getGraphicsState() != null) {
                getGraphicsState().setState(getStyleState());
                getWriter().write(getGraphicsState());
            }
            // Pending items are copied into a separate list and cleared before layout, so the loop
            // walks a snapshot and anything queued during it stays pending. Each item is attached
            // to this box before it is laid out.
            if ((pendingItems.size() > 0)) {
                GenericList otherItems = new GenericList<>();
                Iterator<BoxItem> enumerator = pendingItems.iterator();
                try {
                    while (enumerator.hasNext()) {
                        otherItems.addItem(enumerator.next());
                    }
                } finally {
                    if (TypeHelper.isInstance(enumerator, Disposable.class))
                        ((Disposable)enumerator).dispose();
                }
                pendingItems.clear();
                ElementEnumerator innerIt = new ElementEnumerator<>(new ListSource<>(otherItems));
                LayoutNode innerChild;
                while ((innerChild = innerIt.next()) != null) {
                    innerChild.attach(this);
                    layoutState.setFlag(128, (layoutState.isFirst() && innerChild == lastItemNode));
                    innerChild.layoutInto(innerIt, layoutState);
                }
            }
        } else {
            ((SegmentLayoutBase)region.getSegment()).flush();
        }
        // Called again after layout with the same splittable test.
        collectChildren(false, true, (last == null || isSplittable(last)));
        layoutState.setFlag(128, (layoutState.isFirst() && lastNode == lastLine));
    }
    @Override
    public int getLineTop() {
        return yTop;
    }
    protected CommonBordersAndPadding getBorder() {
        return border;
    }
    /**
     * When lineWidth has kind 9 it cannot be resolved, so the height computed in buildLine is used
     * instead.
     */
    @Override
    public int getLineHeight() {
        return (lineWidth.getKind() == 9) ? blockHeight : lineWidth.resolve(this);
    }
    /**
     * On the first call it builds the graphics state from the writer and the style state; later
     * calls just return the cached style state. getStyleState is the guard, so setup runs once.
     */
    @Override
    public OperatorWriter drawLine(OperatorWriter writer) {

        if (getStyleState() == null) {
            setGraphicsState(new GraphicsStateWriter(writer));
            // In mode 110 the left offset wins over the right and the top over the bottom; a right
            // or bottom value is negated, so right 20 gives x = -20.
            if (layoutSettings.mode == 110) {
                getGraphicsState().setFlag(true);
                if ((layoutSettings.left.getKind() != 9)) {
                    getGraphicsState().setX(layoutSettings.left.resolve(this));
                } else if ((layoutSettings.right.getKind() != 9)) {
                    getGraphicsState().setX(-layoutSettings.right.resolve(this));
                }
                if ((layoutSettings.top.getKind() != 9)) {
                    getGraphicsState().setY(layoutSettings.top.resolve(this));
                } else if ((layoutSettings.bottom.getKind() != 9)) {
                    getGraphicsState().setY(-layoutSettings.bottom.resolve(this));
                }
            }
            getGraphicsState().setEntry(Operator2.GRAPHICS_MARKER, TypeHelper.box(Boolean.valueOf(true)));
            getGraphicsState().setWidth(this.getLineTop());
            getGraphicsState().setHeight(this.getLineHeight());
            ContentWriter.writeCode(getGraphicsState(), context.getCode());
            ContentWriter.writeFlagValue(getGraphicsState(), context.getFlagValue());
            ContentWriter.writeResourceRefsFiltered(getGraphicsState(), this.border, false, false, false, false, this);
            ContentWriter.writeIntOperands(getGraphicsState(), this.border, false, false, false, false, this);
            ContentWriter.writeTextObjectOffsets(getGraphicsState(), this.border, this);
            ContentWriter.writeMatrixDeltas(getGraphicsState(), this.border, this.marginInfo.start.resolve(this), this.marginInfo.end.resolve(this), this);
            ContentWriter.writeScaledPair(getGraphicsState(), 0.0, ScaleInfo.fromValue(this.marginInfo.before.resolve(this)), ScaleInfo.fromValue(this.marginInfo.after.resolve(this)));
            ContentWriter.writeLimitedInt(getGraphicsState(), ((BlockContext) context).getLimitValue());
            getGraphicsState().setRotated(this.usesAltOrientation());
            getGraphicsState().setRect(new RectangleF(0.0F, 0.0F, getLineTop(), getLineHeight()));
            if ((this.width != null) && (width.getKind() != 14))
            {
                getGraphicsState().setFontName(segment.getBaseline());
            }
            // The style state is written, indexed by line number and given a new matrix, which
            // applyMatrix later concatenates into; the graphics state is then registered as the
            // style writer.
            setStyleState(new StyleState());
            getStyleState().setFontName(border.getBeforeWidth(false, this));
            getStyleState().setEntry(Operator2.STYLE_MARKER, TypeHelper.box(Boolean.valueOf(true)));
            ContentWriter.writeCode(getStyleState(), this.context.getCode());
            ContentWriter.writeFlagValue(getStyleState(), this.context.getFlagValue());
            getWriter().writeItem(getStyleState());
            getStyleState().setIndex(lineNumber);
            setMatrix(new MatrixWriter());
            getStyleState().setMatrix(getMatrix());
            setStyleWriter((StyleWriter) getGraphicsState());
        }
        return getStyleState();
    }
    /**
     * True only for rotation codes 57 and 42.
     */
    protected boolean usesAltOrientation() {
        int code = ((BlockContext) context).getRotationCode();
        return (code == 57) || (code == 42);
    }
    /**
     * The bottom is blockHeight plus vertical borders plus before and after margins; for example,
     * 40 + 4 + 6 gives 50. With a trailing break and a rotation code other than 57, the first two
     * values shift by -verticalOffset, so an offset of 5 gives 45 and -5.
     */
    @Override
    protected LineResult createSegment(LayoutState layoutState) {
        int bottom = this.blockHeight;
        if (border != null) {
            bottom += border.getVerticalWidth(false, this);
        }
        if (marginInfo != null) {
            bottom += marginInfo.before.resolve(this) + marginInfo.after.resolve(this);
        }
        if (hasTrailingBreak && ((BlockContext) context).getRotationCode() != 57) {
            segment = new LineResult(bottom - verticalOffset, -verticalOffset, bottom, bottom, width, fontSize,
                    height, this.topOffset, layoutState.getRegion(), 0, 0);
        } else {
            segment = new LineResult(bottom, 0, bottom, bottom, width, fontSize,
                    height, this.topOffset, layoutState.getRegion(), 0, 0);
        }
        return segment;
    }
    /**
     * The bounds come from the line state's current offset.
     */
    @Override
    protected ScaleInfo getLineBounds(int lineHeight) {
        return ScaleInfo.fromValue(lineState.getOffset());
    }
    /**
     * Default overload that does not force back references.
     */
    private void flattenItems(GenericList<CharacterRun> source, GenericList<CharacterRun> target) {
        flattenItems(source, target, false);
    }
    /**
     * Descends into group runs recursively and keeps only placed runs, so a run that is neither a
     * group nor placed is dropped. The iterator is disposed in finally when it supports it.
     */
    private void flattenItems(GenericList<CharacterRun> source, GenericList<CharacterRun> target, boolean forceRef) {
        Iterator iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                CharacterRun run = (CharacterRun) iterator.next();
                if (run.isGroup()) {
                    flattenItems(run.getChildren(), target, forceRef);
                    continue;
                }
                if (run.isPlaced()) {
                    appendItem(run.asPlaced(), target, forceRef);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
    /**
     * With forceRef true, every item receives a reference; layoutParts uses the default overload,
     * so only foreign-owned items are rewrapped there.
     */
    private void appendItem(PlacedItem item, GenericList<CharacterRun> target, boolean forceRef) {
        // Items owned by another box get a reference back to this line.
        if (forceRef || item.getOwner() != this) {
            item.setRef(wrapItem(new ChainedItemRef(this, item.getSource())));
        }
        target.addItem(item);
    }
    @Override
    public boolean hasBreak() {
        return breakRequired;
    }
    public boolean isAnonymous() {
        return false;
    }
    private void recalculate() {}
    public LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }
    /**
     * The width component is yTop and the height is blockHeight, both set during buildLine.
     */
    public SizeValue getSize() {
        return new SizeValue(yTop, blockHeight);
    }
    public GenericList<BoxItem> getPendingItems() {
        return pendingItems;
    }
    public CommonBordersAndPadding getBorderInfo() {
        return border;
    }
    public OutlineInfo getOutline() {
        return null;
    }
    /**
     * Needs marginInfo, which init copies from the context.
     */
    public int getBeforeMargin() {
        return marginInfo.before.resolve(this);
    }
    /**
     * Nested segment layout for the line's content, built by buildLine. It pulls children from the
     * owner, feeds their fragments back through owner.flattenItems and writes bounds into the
     * parent layout state.
     */
    private static class SubLineBox extends SegmentLayoutBase {
        private ScaleInfo lineBounds;
        private LineBox owner;
        private LayoutState parentState;
        public SubLineBox(LineBox owner, ScaleInfo bounds, LayoutState state) {
            super(owner, bounds);
            lineBounds = bounds;
            this.owner = owner;
            parentState = state;
        }
        /**
         * Multiple parts exist only while incomplete and holding more than one content item.
         */
        @Override
        public boolean hasMultipleParts() {
            return !isComplete() && content.getItems().size()  > 1;
        }
        @Override
        public int  getMinWidth() {
            return 0;
        }
        @Override
        protected LayoutState prepareState(LayoutState layoutState) {
            LayoutState state = super.prepareState(layoutState);
            state.setBounds(((BlockContext) owner.context).getRotationBounds());
            return state;
        }
        /**
         * Lays out each child the owner yields until nextItem returns null. Each child gets a
         * fresh state that shares the cursor, with available width from the line bounds offset. A
         * skipped child contributes no fragments, but its state bounds are still added to the
         * parent.
         */
        @Override
        protected GenericList<CharacterRun> layoutParts(LayoutState layoutState, int stage) {
            GenericList result = new GenericList<>();
            LayoutNode child;
            while ((child = owner.nextItem()) != null) {
                LayoutState childState = new LayoutState(0, layoutState);
                childState.setCursor(layoutState.getCursor());
                childState.setAvailableWidth(lineBounds.getOffset());
                childState.setBounds(((BlockContext) owner.context).getRotationBounds());
                GenericList fragments = null;
                if (!child.isSkipped()) {
                    fragments = child.buildLine(childState, stage);
                }
                if (fragments != null) {
                    owner.flattenItems(fragments, result);
                }
                parentState.getScaleInfo();
                ScaleInfo bounds = childState.getScaleInfo();
                parentState.add(bounds);
            }
            // Pending parts set the owner's first child and trailing break, and the left and top
            // offsets come from the first part's start and last part's end. With no parts, both
            // adjustments start from 0 and add only borders and margins.
            GenericList children = owner.pendingParts();
            if (children.size() != 0) {
                owner.firstChild = ((LayoutNode) children.get_Item(0)).getFirst();
                owner.hasTrailingBreak = ((LayoutNode) children.get_Item(children.size() - 1)).getLast();
                owner.adjustLeft(((LayoutNode) children.get_Item(0)).getStart());
                owner.adjustTop(((LayoutNode) children.get_Item(children.size() - 1)).getEnd());
            } else {
                owner.adjustLeft(0);
                owner.adjustTop(0);
            }
            // Finishes the result and marks the owner done before returning the flattened items.
            ItemUtils.finish(result);
            owner.setDone(true);
            return result;
        }
        /**
         * Delegates item placement to the layout returned by getLayout.
         */
        @Override
        protected <T> void layoutInto(ElementEnumerator<T> it, LayoutState layoutState) {
            getLayout().layoutInto(it, layoutState);
        }
        /**
         * The offset comes from the context's base offset.
         */
        @Override
        protected int getOffsetValue() {
            return ((BlockContext) owner.context).getBaseOffset();
        }
    }
}
