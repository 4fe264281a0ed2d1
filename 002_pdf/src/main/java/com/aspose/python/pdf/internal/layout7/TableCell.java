/*
 * Lays out and renders a cell block owned by a Table. measureMargins takes margins and half-border
 * insets from the table. layoutContent reserves a cache slot, settles the cell width, builds
 * content segments through a TextLayoutEngine and wraps them in padding, border and break items.
 * renderContent then writes that content into the DrawableWriter returned by getWriter and places
 * it by the table's display offsets. Under fixed layout, distributeWidths shares width among the
 * row's item metrics, and a per-thread CellScope lets only one cell at a time run the proportional
 * pass. Edge flags and spacings set by the mark and set methods are read during rendering and
 * cleared by resetFlags.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.styling.LengthSetter;
import com.aspose.python.pdf.internal.values.Alignment;
import com.aspose.python.pdf.internal.borders.Border2;
import com.aspose.python.pdf.internal.values.EdgeKey;
import com.aspose.python.pdf.internal.values.EdgeStyle;
import com.aspose.python.pdf.internal.values.Length;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.elements.ContentItem;
import com.aspose.python.pdf.internal.elements.ItemMetrics;
import com.aspose.python.pdf.internal.elements.Table;
import com.aspose.python.pdf.internal.items.GenericListReader;
import com.aspose.python.pdf.internal.items.ItemReader;
import com.aspose.python.pdf.internal.items.LayoutItem;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.drawing.Container;
import com.aspose.python.pdf.internal.drawing.Drawable;
import com.aspose.python.pdf.internal.drawing.DrawableWriter;
import com.aspose.python.pdf.internal.drawing.MarkedContent;
import com.aspose.python.pdf.internal.drawing.OperatorWriter;
import com.aspose.python.pdf.internal.measure.DeferredOffset;
import com.aspose.python.pdf.internal.measure.RenderContext2;
import com.aspose.python.pdf.internal.measure.Vector2;
import com.aspose.python.pdf.internal.caching.Cache;
import com.aspose.python.pdf.internal.borders.BorderResolver;
import com.aspose.python.pdf.internal.sizes.ScaleInfo;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.ThreadStatic;
import com.aspose.python.pdf.internal.layout6.BlockLayout;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BorderEndItem;
import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.internal.layout6.BorderSide2;
import com.aspose.python.pdf.internal.layout6.BorderStartItem;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.LayoutBreak2;
import com.aspose.python.pdf.internal.layout6.LayoutUtils;
import com.aspose.python.pdf.internal.layout6.Layoutable;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.PaddingItem;
import com.aspose.python.pdf.internal.layout6.ParagraphItem;
import com.aspose.python.pdf.internal.layout6.Size2;

import java.util.Iterator;

/// <summary>
/// Table cell.
/// </summary>
public class TableCell extends BlockLayout implements Layoutable {
    /**
     * Bound to the owning table; distributeWidths swaps in a fresh RowState after it runs, so row
     * measurements do not carry into the next pass.
     */
    private RowState rowState = null;
    /**
     * Created lazily by getWriter and set to null at the end of renderContent and in resetLayout,
     * so each render pass writes into a new writer; attachDrawable needs it to be non-null.
     */
    Drawable cellDrawable;

    /**
     * Zero means not yet computed: layoutContent fills it from rowState for non-fixed tables,
     * getIntProperty reports it truncated for key 11, and resetLayout clears it.
     */
    private double computedWidth;
    /**
     * True from the constructor; measureMargins can only clear it, and when false layoutContent
     * widens the cell to the row's required width.
     */
    private boolean autoWidth;
    /**
     * Each of the four unset flags is raised only when markEdgeUnset or markGapUnset gets null
     * spacing, and renderContent reads them only when the table has borders.
     */
    private boolean leftEdgeUnset;
    private boolean rightEdgeUnset;
    private boolean leftGapUnset;
    private boolean rightGapUnset;
    /**
     * Recorded by setEdgeSpacing and passed to writeMatrixFromPair during rendering; both spacings
     * are cleared by resetFlags.
     */
    private ScaleInfo leftSpacing;
    private ScaleInfo rightSpacing;
    /**
     * Half of the resolved left or right border width, or zero when the table has no borders.
     */
    private int leftInset;
    private int rightInset;
    /**
     * Slot returned by cache.reserve in layoutContent; it is used as the writer's offset and added
     * to the horizontal leading in renderContent.
     */
    private int contentOffset;
    /**
     * The row and column offsets and the row index are only stored and returned here, through
     * package-level accessors.
     */
    private int rowOffset;
    private int columnOffset;
    private int rowIndex;
    /**
     * Created on first addPendingItem; renderContent positions every entry and then clears the
     * list.
     */
    private GenericList<PendingItem> pendingItems;
    private BoxItem fallbackLayout;
    /**
     * Rebuilt in distributeWidths and again in layoutContent; renderContent and getIntProperty use
     * the latest instance, so layoutContent must run before renderContent.
     */
    private TextLayoutEngine contentLayout;

    /// <summary>
    /// Initializes a new instance of the <see cref="TableCell"/> class
    /// </summary>
    /// <param name="owner">The owner of the layout.</param>
    public TableCell(Table owner) {
        super(owner);
        this.autoWidth = true;
        this.contentOffset = 0;
        // The row state works on the same table that owns the cell.
        this.rowState = new RowState(owner);
    }

    /**
     * Casts the owner to Table; every table setting this class reads goes through this getter, so
     * the owner must be a Table.
     */
    public Table getLayoutWidth() {
        return (Table) this.owner;
    }

    /// <summary>Gets the row state.</summary>
    public RowState getRowState() {
        return this.rowState;
    }

    @Override
    public void measureMargins() {
        this.marginStart = getLayoutWidth().getStyles().leftSource.resolve(this);
        this.marginEnd = getLayoutWidth().getStyles().rightSource.resolve(this);
        // Integer division halves each border width; a border resolving to 5 gives an inset of 2.
        if (getLayoutWidth().hasBorders()) {
            this.leftInset = getLayoutWidth().getBorders().left().getValue().resolve(this) / 2;
            this.rightInset = getLayoutWidth().getBorders().right().getValue().resolve(this) / 2;
        } else {
            this.leftInset = this.rightInset = 0;
        }

        // autoWidth is cleared only for a non-fixed table whose width kind is other than 9;
        // nothing here sets it back to true.
        if (!getLayoutWidth().isFixedLayout() && getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() != 9) {
            this.autoWidth = false;
        }
    }

    /**
     * Called at the end of both layoutContent and renderContent so edge flags and spacings from
     * one pass do not reach the next.
     */
    private void resetFlags() {
        this.leftEdgeUnset = false;
        this.rightEdgeUnset = false;
        this.leftGapUnset = false;
        this.rightGapUnset = false;
        this.leftSpacing = null;
        this.rightSpacing = null;
    }

    /**
     * Any side other than START or END yields null.
     */
    public EdgeStyle getEdgeLayout(BorderSide2 side) {
        if (side == BorderSide2.START) {
            return getStartBorderInfo();
        }
        if (side == BorderSide2.END) {
            return getEndBorderInfo();
        }

        return null;
    }

    /**
     * Returns the left inset worked out in measureMargins; getBorderProperties below returns the
     * right inset.
     */
    public int newEndMarker() {
        return this.leftInset;
    }

    public int getBorderProperties() {
        return this.rightInset;
    }

    /**
     * Returns the cache slot reserved in layoutContent, which stays zero before the first layout.
     */
    public int getBoxSpacing() {
        return this.contentOffset;
    }

    int getRowOffset() {
        return this.rowOffset;
    }

    /**
     * Stores the value as the row offset.
     */
    void setLayoutWidth(int value) {
        this.rowOffset = value;
    }

    int getColumnOffset() {
        return this.columnOffset;
    }

    /**
     * Stores the value as the column offset.
     */
    void newSpaceMarker(int value) {
        this.columnOffset = value;
    }

    int getRowIndex() {
        return this.rowIndex;
    }

    void setRowIndex(int value) {
        this.rowIndex = value;
    }

    /// <summary>
    /// Lays out the child content of the cell.
    /// </summary>
    /// <param name="context">The layout context.</param>
    /// <param name="level">Nesting level.</param>
    /// <returns>Layout instructions for the content of this cell.</returns>
    @Override
    public GenericList<LayoutItem> layoutContent(LayoutState context, int level) {
        // The value reserved here becomes contentOffset; slot 1 of the same cache later receives
        // the total measured height from measureContent.
        Cache cache = layoutOf(this).getCache();
        this.contentOffset = cache.reserve(0, 3);
        GenericList<LayoutItem> result = new GenericList<LayoutItem>();
        // Captured before any width work, because the overflow check below subtracts the total
        // margin from this width.
        this.containerWidth = context.getContainerWidth();

        // A width kind other than 9 is computed from its resolved value. Otherwise the fixed width
        // is applied, and a non-fixed table first reports that this combination is not supported.
        if (getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() != 9) {
            computeWidth(getLayoutWidth().getWidthSpec().getWidthFor(this).getValue().resolve(this));
        } else {
            if (!getLayoutWidth().isFixedLayout()) {
                LayoutUtils.reporterFor(getLayoutWidth().getContext().getReporter()).tableFixedAutoWidthNotSupported(this, getLayoutWidth().getDocumentName());
            }

            applyFixedWidth();
        }

        // Only a cell that has lost autoWidth grows here; for example, required 300 against width
        // 250 gives computeWidth(300), while required 200 leaves it unchanged.
        int requiredWidth = this.rowState.getRequiredWidth(this);
        if (!this.autoWidth) {
            if (requiredWidth > getWidth()) {
                computeWidth(requiredWidth);
            }
        }

        // An over-wide cell is only reported; its width is kept.
        int availableWidth = this.containerWidth - getTotalMargin();
        if (getWidth() > availableWidth) {
            LayoutUtils.reporterFor(getLayoutWidth().getContext().getReporter()).objectTooWide(this, getLayoutWidth().getObjectName(), getWidth(), context.getContainerWidth(), getLayoutWidth().getDocumentName());
        }

        // Zero acts as unset, so the row's content width is fetched at most once until resetLayout
        // clears it.
        if (!getLayoutWidth().isFixedLayout() && this.computedWidth == 0.0) {
            this.computedWidth = this.rowState.computeContentWidth(this);
        }

        // Start padding is added only while laidOut is false, and this method sets laidOut only
        // when the table has borders.
        if (!this.laidOut) {
            this.addStartPadding(result, level);
        }

        if (getLayoutWidth().hasBorders()) {
            // The first-pass flag is evaluated before laidOut is set, so only the first bordered
            // pass gets a leading border start.
            this.addBorderStart(result, !this.laidOut);
            this.laidOut = true;
            this.addBorderItems(context);
        }

        // Fixed tables distribute column widths before the content segments are built.
        if (getLayoutWidth().isFixedLayout()) {
            this.distributeWidths(context, level);
        }

        this.contentLayout = new TextLayoutEngine(this);
        // The sub-context has the same container width and inherits state from context; its
        // spacing, cursor and edges are read back after the segments are built.
        LayoutState subContext = new LayoutState(0, context);
        subContext.setContainerWidth(context.getContainerWidth());
        subContext.inherit(context);
        GenericList segments = this.contentLayout.buildSegments(subContext, level);
        ItemReader reader = new GenericListReader<>(segments);
        // Every segment is cast to ParagraphItem, and its metrics are registered before
        // transferItems moves the segments into the result.
        while (reader.hasMore()) {
            addLayoutItem(((ParagraphItem) reader.next()).getItemMetrics());
        }

        transferItems(segments, result);
        // Width kind 9 always takes the row's required width; any other kind only grows to it, so
        // width 200 with required 240 becomes 240, while width 260 stays.
        if (getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() == 9) {
            updateWidth(this.rowState.getRequiredWidth(this));
        } else if (getWidth() < this.rowState.getRequiredWidth(this)) {
            updateWidth(this.rowState.getRequiredWidth(this));
        }

        // Passes spacing and the sub-context cursor back to the caller so that layout continues
        // after the cell's content.
        context.setMiddleSpacing(getMiddleSpacing());
        context.setSpacing(subContext.getSpacing());
        context.setEndSpacing(getEndSpacing());

        context.setCursor(subContext.getCursor());
        // The border end goes after the content and before the end padding.
        if (getLayoutWidth().hasBorders()) {
            this.addBorderEnd(result, true);
        }

        this.addEndPadding(result, level);
        // Rows other than the last get a top break inserted at index 0, ahead of all other items;
        // a resolved value of 9 emits no break.
        if (!context.isLastRow()) {
            int top = BorderResolver.resolve(getLayoutWidth().getTopBorder(), subContext.getTopEdge());
            if (top != 9) {
                result.insertItem(0, new LayoutBreak2(getSizeItem(), 0, -EdgeMarker.SIZE, top, context));
            }
        }

        // A bottom break is appended in every row unless its resolved value is 9.
        int bottom = BorderResolver.resolve(getLayoutWidth().getBottomBorder(), subContext.getBottomEdge());
        if (bottom != 9) {
            result.addItem(new LayoutBreak2(getSizeItem(), 0, -EdgeMarker.SIZE, bottom, context));
        }

        // Marks the layout complete, clears the edge state, then stores the summed height in cache
        // slot 1.
        setComplete(true);
        this.resetFlags();
        cache.store(1, measureContent(result));
        return result;
    }

    /**
     * Sums the metric lengths of border start, border end and padding items plus the heights of
     * block items; any other item adds nothing. For example, padding 10, a block of 100 and a
     * border end of 2 give 112.
     */
    private int measureContent(GenericList<LayoutItem> result) {
        int position = 0;
        Iterator<LayoutItem> iterator = result.iterator();
        try {
            while (iterator.hasNext()) {
                LayoutItem item = iterator.next();
                BorderStartItem borderStart = TypeHelper.tryCast(item, BorderStartItem.class);
                if (borderStart != null) {
                    position += borderStart.getMetrics().getLength();
                    continue;
                }

                BorderEndItem borderEnd = TypeHelper.tryCast(item, BorderEndItem.class);
                if (borderEnd != null) {
                    position += borderEnd.getMetrics().getLength();
                    continue;
                }

                PaddingItem padding = TypeHelper.tryCast(item, PaddingItem.class);
                if (padding != null) {
                    position += padding.getMetrics().getLength();
                    continue;
                }

                BlockItem block = TypeHelper.tryCast(item, BlockItem.class);
                if (block != null) {
                    position += block.getHeight();
                }
            }

            return position;
        } finally {
            // A Disposable iterator is disposed even when the loop throws.
            if (iterator instanceof Disposable) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * When this cell holds the thread's scope, it shares the remaining width among the row's items
     * in proportion to their preferred widths. A cell that does not hold the scope only totals the
     * items' minimum and preferred widths to set its own width and the context spacing. The scope
     * is disposed in finally, on early returns too.
     */
    private void distributeWidths(LayoutState context, int level) {
        CellScope scope = createScope();
        try {
            final int count = getRowState().size();
            // An empty row skips all width work.
            if (count == 0) {
                return;
            }

            // A width kind other than 9 constrains the limit to the resolved width; otherwise the
            // container width is the limit.
            boolean constrained = getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() != 9;
            int limit;
            if (constrained) {
                limit = getLayoutWidth().getWidthSpec().getWidthFor(this).getValue().resolve(this);
            } else {
                limit = context.getContainerWidth();
            }

            this.contentLayout = new TextLayoutEngine(this);
            // This measurement pass lays the content out at the limit width, and its container
            // width also gives the equal share used further down.
            LayoutState measurement = new LayoutState(0, context);
            measurement.setContainerWidth(limit);
            measurement.inherit(context);
            this.contentLayout.buildSegments(measurement, level);
            GenericList<ItemMetrics> sized = new GenericList<ItemMetrics>();

            int widthSum = 0;
            if (scope.isAcquired()) {
                getRowState().prepare(this);
                int globalWidth = getRowState().measureRow(this);
                // A constrained, unsettled row whose measured width differs from the limit takes
                // the limit as its width, and this call returns with a fresh RowState without
                // distributing.
                if (constrained && !getRowState().isSettled(this) && limit != globalWidth) {
                    getRowState().assignWidth(this, limit);
                    this.rowState = new RowState(getLayoutWidth());
                    return;
                }

                int structural = getRowState().measureSpacing(this, limit);
                boolean leading = this.rowState.isLeading(this);
                // Only the leading cell widens the row, and only when the limit exceeds the row
                // width plus its structural spacing.
                if (limit > globalWidth + structural && leading) {
                    this.rowState.adjust(this, limit);
                }

                // From here on, limit is the space left after the row's measured width.
                limit -= getRowState().measureRow(this);
                // Items are read with indexes 1 through count inclusive.
                for (int index = 1; index <= count; index++) {
                    ItemMetrics item = getRowState().itemAt(index);
                    // Items with a fixed, non-zero size keep their width and are left out of the
                    // distribution.
                    if (item.getSize().isFixed() && item.getSize().resolve(this) != 0) {
                        continue;
                    }

                    Border2 border = TypeHelper.tryCast(item.getSize(), Border2.class);
                    if (border != null) {
                        int maximumWidth;
                        // A percentage size gives expected and maximum width from the limit; 25
                        // percent of 400 gives 100. If the bounds' minimum exceeds that, the
                        // bounds' preferred width is used, the maximum becomes the larger of the
                        // bounds' maximum and expected, and the minimum comes from the bounds.
                        int expectedWidth = maximumWidth = TypeHelper.toInt(border.getPercent() / 100.0 * limit, 14);
                        ScaleInfo bounds = item.getWidthRange();
                        int minimumContent = 0;
                        if (bounds != null) {
                            if (bounds.getMin() > expectedWidth) {
                                expectedWidth = bounds.getPreferred();
                            }

                            maximumWidth = bounds.getMax() > expectedWidth ? bounds.getMax() : expectedWidth;
                            minimumContent = bounds.getMin();
                        }

                        item.setWidthRange(ScaleInfo.of(minimumContent, expectedWidth, maximumWidth));
                    }

                    ScaleInfo range = item.getWidthRange();
                    if (range != null) {
                        // A non-fixed range with preferred -1 gets an exact equal share; four
                        // items in a 400-wide measurement get 100 each.
                        if (!range.isFixed() && range.getPreferred() == -1) {
                            item.setWidthRange(ScaleInfo.exactly(TypeHelper.toInt(Float.valueOf(1.0F / count * measurement.getContainerWidth()), 13)));
                        }

                        sized.addItem(item);
                        widthSum += item.getWidthRange().getPreferred();
                    } else if (item.minimum == 0) {
                        item.setWidth(Length.fromValue(0.0));
                    }
                }
            } else {
                // This branch runs when another cell holds the scope on this thread. Items without
                // a range get exactly their minimum, and padding is added to both sums.
                int globalMin = 0;
                int preferredTotal = 0;
                for (int index2 = 1; index2 <= count; index2++) {
                    ItemMetrics item2 = getRowState().itemAt(index2);
                    if (item2.getWidthRange() == null) {
                        item2.setWidthRange(ScaleInfo.exactly(item2.minimum));
                    }

                    int candidateMin = item2.getWidthRange().getMin() + item2.padding;
                    int candidatePreferred = item2.getWidthRange().getPreferred() + item2.padding;
                    // A split item counts its preferred width as its minimum too; min 50,
                    // preferred 80 and padding 10 add 90 to each sum.
                    if (item2.isSplit()) {
                        candidateMin = candidatePreferred;
                    }

                    globalMin += candidateMin;
                    preferredTotal += candidatePreferred;
                }

                if (getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() != 9
                        && !TypeHelper.isInstance(getLayoutWidth().getWidthSpec().getWidthFor(this), Border2.class)) {
                    // An explicit, non-percentage width is raised to the summed minimum. For
                    // example, resolved 300, minimum sum 350 and preferred sum 400 give width 350
                    // and spacing (350, 400, 400).
                    int effectiveWidth = MathHelper.max(getLayoutWidth().getWidthSpec().getWidthFor(this).getValue().resolve(this), globalMin);
                    int max = preferredTotal < effectiveWidth ? effectiveWidth : preferredTotal;
                    updateWidth(effectiveWidth);
                    context.setSpacing(ScaleInfo.of(effectiveWidth, max, max));
                } else {
                    // A zero limit, or one below the required width, is raised to the required
                    // width, then to the summed minimum, and border spacing on both sides is added
                    // when borders exist.
                    if (limit == 0 || getRowState().getRequiredWidth(this) > limit) {
                        limit = getRowState().getRequiredWidth(this);
                    }

                    if (globalMin > limit) {
                        limit = globalMin;
                    }

                    if (getLayoutWidth().hasBorders()) {
                        limit = limit + getLayoutWidth().getSpacing().getLeading(false) + getLayoutWidth().getSpacing().getTrailing(false);
                    }

                    updateWidth(limit);
                    context.setSpacing(ScaleInfo.of(globalMin, limit, limit));
                }
            }

            if (scope.isAcquired()) {
                double factor = 0.0;
                boolean page = limit > 0;
                // A positive limit enables scaling; with no space left, every item keeps its
                // preferred width.
                if (page) {
                    factor = widthSum == 0 ? 0 : TypeHelper.toDouble(Integer.valueOf(limit), 9) / widthSum;
                    // When shrinking, items whose minimum equals their maximum take that width at
                    // once and leave both totals. row-- makes up for removeAt so the next item is
                    // not skipped, and the factor is then recomputed over what remains.
                    if (factor < 1) {
                        for (int row = 0; row < sized.size(); row++) {
                            ItemMetrics cell2 = sized.get_Item(row);
                            ScaleInfo cellWidth2 = cell2.getWidthRange();
                            if (cellWidth2.getMin() == cellWidth2.getMax()) {
                                int reserved = cellWidth2.getMin();
                                cell2.setWidth(Length.of(reserved, "mpt"));
                                limit -= reserved;
                                widthSum -= reserved;
                                sized.removeAt(row);
                                row--;
                            }
                        }

                        factor = widthSum == 0 ? 0 : TypeHelper.toDouble(Integer.valueOf(limit), 9) / widthSum;
                    }
                }

                for (ItemMetrics cell : sized) {
                    boolean oversized = false;
                    ScaleInfo cellWidth = cell.getWidthRange();
                    int finalWidth;
                    if (page) {
                        // Widths scale up only for a constrained cell. They scale down when the
                        // limit is below the preferred sum, with the item's minimum as a floor;
                        // otherwise they stay preferred.
                        if (factor > 1 && constrained) {
                            finalWidth = TypeHelper.toInt(cellWidth.getPreferred() * factor, 14);
                        } else if (limit < widthSum) {
                            // For example, limit 300 and sum 400 give factor 0.75; preferred 200
                            // with minimum 180 scales to 150, so the item takes 180 and is flagged
                            // oversized.
                            finalWidth = TypeHelper.toInt(cellWidth.getPreferred() * factor, 14);
                            if (finalWidth < cellWidth.getMin()) {
                                finalWidth = cellWidth.getMin();
                                oversized = true;
                            }
                        } else {
                            finalWidth = cellWidth.getPreferred();
                        }
                    } else {
                        finalWidth = cellWidth.getPreferred();
                    }

                    // Both totals shrink after each item, so a recomputed factor covers only the
                    // items left; continuing the example, 120 left over a sum of 200 gives 0.6.
                    limit -= finalWidth;
                    widthSum -= cellWidth.getPreferred();
                    if (oversized) {
                        factor = widthSum == 0 ? 0 : TypeHelper.toDouble(Integer.valueOf(limit), 9) / widthSum;
                    }

                    // With a negative total margin, an unconstrained item is capped at the
                    // container width before being set.
                    if (getTotalMargin() < 0) {
                        int emergency = context.getContainerWidth();
                        if (finalWidth > emergency && !constrained) {
                            finalWidth = emergency;
                        }

                        cell.setWidth(Length.of(finalWidth, "mpt"));
                    } else {
                        cell.setWidth(Length.of(finalWidth, "mpt"));
                    }
                }
            }

            // A fresh RowState keeps this distribution's measurements out of later passes.
            this.rowState = new RowState(getLayoutWidth());
        } finally {
            if (scope != null) {
                scope.dispose();
            }
        }
    }

    @Override
    protected BoxItem getSizeItem() {
        if (this.fallbackLayout == null) {
            this.fallbackLayout = new Size2(this, 0);
        }

        return this.fallbackLayout;
    }

    /**
     * The drawable is attached to the cell writer at once, so getWriter must already have run; its
     * placement waits until renderContent.
     */
    void addPendingItem(ItemMetrics cell, Drawable drawable, int rotation) {
        attachDrawable(drawable);
        if (this.pendingItems == null) {
            this.pendingItems = new GenericList<PendingItem>();
        }

        this.pendingItems.addItem(new PendingItem(cell, drawable, rotation));
    }

    /// <summary>
    /// Renders the drawable of the layout into the current context.
    /// </summary>
    /// <param name="items">
    /// Enumerator of layout items describing the output.
    /// </param>
    /// <param name="context">
    /// The layout context.
    /// </param>
    @Override
    public <T> void renderContent(ElementEnumerator<T> items, LayoutState context) {
        // Makes sure the cell writer exists and writes the border reference before content is
        // added.
        getWriter(null);
        initLayout();
        if (context.getSpacingAmount() != 0) {
            addSpacingItem(0.0, ScaleInfo.exactly(context.getSpacingAmount()));
        }

        // When both style keys are EdgeKey, the cell is centred: available 500 and total 300 set
        // each margin source to 100, a negative gap becomes 0, and the margins are then resolved
        // again.
        if (TypeHelper.isInstance(getLayoutWidth().getStyles().leftKey, EdgeKey.class) && TypeHelper.isInstance(getLayoutWidth().getStyles().rightKey, EdgeKey.class)) {
            int total;
            if (getLayoutWidth().getWidthSpec().getWidthFor(this).getKind() == 9) {
                total = this.rowState.getRequiredWidth(this) +
                        getLayoutWidth().getSpacing().getLeading(false) +
                        getLayoutWidth().getSpacing().getTrailing(false);
            } else {
                total = getWidth();
            }

            int extra = (getAvailableWidth() - total) / 2;
            if (extra < 0) {
                extra = 0;
            }

            Length auto = Length.fromValue((double) extra);
            ((LengthSetter) getLayoutWidth().getStyles().leftSource).set(getLayoutWidth().getStyles().leftKey, auto);
            ((LengthSetter) getLayoutWidth().getStyles().rightSource).set(getLayoutWidth().getStyles().rightKey, auto);
            this.marginStart = getLayoutWidth().getStyles().leftSource.resolve(this);
            this.marginEnd = getLayoutWidth().getStyles().rightSource.resolve(this);
        }

        // Offsets are computed after getWriter, because the bottom-based case reads the writer's
        // top.
        Point2 gravity = computeOffsets().copy();
        // Display modes 1 and 215 start from zero, others from the left style; without borders the
        // leading spacing is subtracted, and the content offset is always added.
        int horizontalLeading = getLayoutWidth().getDisplay().mode == 1 || getLayoutWidth().getDisplay().mode == 215
                ? 0
                : getLayoutWidth().getStyles().leftSource.resolve(this);

        if (!getLayoutWidth().hasBorders()) {
            horizontalLeading -= getLayoutWidth().getSpacing().getLeading(false);
        }

        horizontalLeading += this.contentOffset;
        int deferredVertical = 0;
        // The content is laid out at the cell's width, and the resulting segment count is used as
        // the drawable height and the marked-content box height.
        LayoutState render = new LayoutState(0, context);
        render.setContainerWidth(getWidth());
        this.contentLayout.setOffset(horizontalLeading);
        this.contentLayout.layoutItems(items, render);
        deferredVertical += this.contentLayout.getSegmentCount();
        this.cellDrawable.setHeight(deferredVertical);
        this.cellDrawable.setWidthValue(getLayoutWidth().getWidthSpec().getWidthFor(this).getValue());
        RectangleF boxRect = new RectangleF(0.0f, 0.0f, getWidth(), this.contentLayout.getSegmentCount());
        Vector2 markerPoint = new Vector2(0, 0);
        ((DrawableWriter) this.cellDrawable).addContent(MarkedContent.create(0, getLayoutWidth().getContent(), boxRect.toRect(), markerPoint));
        if (this.pendingItems != null) {
            // Each pending drawable is written at its item's start spacing and resolved size,
            // shifted by the negative of its own offset; the list is cleared afterwards so nothing
            // is written twice.
            ItemReader pendingReader = new GenericListReader<>(this.pendingItems);
            while (pendingReader.hasMore()) {
                PendingItem pending = (PendingItem) pendingReader.next();
                int lastEdge = pending.cell.getStartSpacing();
                int leadingOffset = pending.cell.getSize().resolve(this);
                ContentWriter.writeDrawableAt(pending.drawable, lastEdge, this, pending.order, -pending.drawable.getOffset(), leadingOffset, deferredVertical);
            }

            this.pendingItems.clear();
        }

        // The unset edge and gap flags matter only when the table has borders.
        if (getLayoutWidth().hasBorders()) {
            ContentWriter.writeResourceRefsFiltered(this.cellDrawable, getLayoutWidth().getSpacing(),
                    this.leftEdgeUnset, this.rightEdgeUnset, false, false, this);

            ContentWriter.writeIntOperands(this.cellDrawable, getLayoutWidth().getSpacing(),
                    this.leftGapUnset, this.rightGapUnset, false, false, this);
        }

        ContentWriter.writeTextObjectOffsets(this.cellDrawable, getLayoutWidth().getSpacing(), this);
        ContentWriter.writeMatrixDeltas(this.cellDrawable, getLayoutWidth().getSpacing(), this.marginStart, this.marginEnd, this);
        ContentWriter.writeResourceRefs(this.cellDrawable, getLayoutWidth().getTopBorder(), getLayoutWidth().getBottomBorder());
        ContentWriter.writeMatrixFromPair(this.cellDrawable, context.getCell(), this.leftSpacing, this.rightSpacing);
        // Five display modes map to writer modes; any other mode leaves the writer's mode
        // unchanged.
        Alignment alignment = getLayoutWidth().getDisplay();
        if (alignment.mode == 1) {
            this.cellDrawable.setMode(2);
        } else if (alignment.mode == 206) {
            this.cellDrawable.setMode(4);
        } else if (alignment.mode == 215) {
            this.cellDrawable.setMode(5);
        } else if (alignment.mode == 51) {
            this.cellDrawable.setMode(3);
        } else if (alignment.mode == 110) {
            this.cellDrawable.setMode(1);
        }

        // Passes the offsets together with whether each side's kind is 9.
        this.cellDrawable.setHorizontal(gravity.getX(), alignment.left.getKind() == 9, alignment.right.getKind() == 9);
        this.cellDrawable.setVertical(gravity.getY(), alignment.top.getKind() == 9, alignment.bottom.getKind() == 9);
        endLayout();
        this.resetFlags();
        // Dropping the writer after endLayout makes the next getWriter call build a new one.
        this.cellDrawable = null;
        releaseLayout();
    }

    /**
     * When border info has sides, lengths resolve against those sides through DeferredOffset;
     * otherwise against this cell.
     */
    private Point2 computeOffsets() {
        BorderInfo info = getBorderInfo(false);
        int x = 0;
        int y = 0;

        RenderContext2 horizontal;
        RenderContext2 vertical;
        if (info != null && info.getSides() != null) {
            horizontal = new DeferredOffset(null, 5, info.getSides().x);
            vertical = new DeferredOffset(null, 6, info.getSides().y);
        } else {
            horizontal = vertical = this;
        }

        // A left value wins over right. Without border info, x is the content width minus right
        // minus the cell width, so 600, 20 and 200 give 380; with info, only modes 1 and 215 set
        // x.
        if (getLayoutWidth().getDisplay().left.getKind() != 9) {
            x = getLayoutWidth().getDisplay().left.resolve(horizontal);
        } else if (getLayoutWidth().getDisplay().right.getKind() != 9) {
            int width = getWidth();
            if (info != null) {
                if (getLayoutWidth().getDisplay().mode == 1 || getLayoutWidth().getDisplay().mode == 215) {
                    x = info.getSides().x - getLayoutWidth().getDisplay().right.resolve(horizontal) - width;
                }
            } else {
                x = getContent().getWidth() - getLayoutWidth().getDisplay().right.resolve(horizontal) - width;
            }
        }

        // A top value wins; the bottom case applies only with border info and also subtracts the
        // writer's top.
        if (getLayoutWidth().getDisplay().top.getKind() != 9) {
            y = getLayoutWidth().getDisplay().top.resolve(vertical);
        } else if (getLayoutWidth().getDisplay().bottom.getKind() != 9 && info != null) {
            y = info.getSides().y - getLayoutWidth().getDisplay().bottom.resolve(vertical) - this.cellDrawable.getTop();
        }

        return new Point2(x, y);
    }

    @Override
    public OperatorWriter getWriter(OperatorWriter initialWrite) {
        // The first call creates, registers and sizes the writer and clears this layout's cache.
        if (this.cellDrawable == null) {
            this.cellDrawable = new DrawableWriter();
            this.cellDrawable.setOffset(this.contentOffset);
            this.container.add(this.cellDrawable);
            ContentWriter.writeStyle(this.cellDrawable, getLayoutWidth().getReporterSource());
            this.cellDrawable.setWidth(getWidth());
            registerDrawable((Container) this.cellDrawable);
            layoutOf(this).getCache().clear();
        }

        // The border reference is written on every call made with a null argument, not only on the
        // first.
        if (getBorderRef() != null && initialWrite == null) {
            writeBorderRef(this.cellDrawable, getBorderRef(), getBorderIndex());
        }

        return this.cellDrawable;
    }

    @Override
    public void release(OperatorWriter drawable) {
        // Does nothing when no writer exists.
        if (this.cellDrawable != null) {
            this.cellDrawable.release((Drawable) drawable);
        }
    }

    void attachDrawable(Drawable drawable) {
        this.cellDrawable.add(drawable);
    }

    @Override
    public int propagateLength(int length, EdgeMarker item) {
        return 0;
    }

    @Override
    public void applyPendingSpace(LayoutVisitor operations) {
    }

    @Override
    public Marker getStartSpacingRule() {
        return getLayoutWidth().getStartRule();
    }

    @Override
    public Marker getMiddleSpacingRule() {
        return getLayoutWidth().getMiddleRule();
    }

    @Override
    public Marker getEndSpacingRule() {
        return getLayoutWidth().getEndRule();
    }

    public boolean isFixedWidth() {
        return getLayoutWidth().isFixedLayout();
    }

    @Override
    public boolean isBreakable() {
        return false;
    }

    @Override
    public int getIntProperty(int key, Node item) {
        // For ItemMetrics whose parent matches typeId, key 5 gives the width. Key 11 gives the
        // engine's index for the item under fixed layout when the item has a value, with 0 when
        // none is found; otherwise it gives the truncated computed width.
        if (item instanceof ItemMetrics && item.getParent() == typeId()) {
            switch (key) {
                case 5:
                    return getWidth();

                case 11:
                    if (this.contentLayout != null && isFixedWidth() && ((ItemMetrics) item).hasValue()) {
                        final Object index = this.contentLayout.findIndex(item);
                        return index == null ? 0 : TypeHelper.cast(index, int.class).intValue();
                    }

                    return TypeHelper.toInt(this.computedWidth, 14);

                default:
                    return 0;
            }
        }

        // For ContentItem grandchildren, key 6 resolves the table's columns; other keys give 0.
        if (item instanceof ContentItem && item.getParent().getParent() == typeId()) {
            switch (key) {
                case 6:
                    return getLayoutWidth().getColumns().resolve(this).getValue().resolve(this);

                default:
                    return 0;
            }
        }

        // For any other item, key 11 still gives the computed width, and all other keys go to the
        // base class.
        switch (key) {
            case 11:
                return TypeHelper.toInt(this.computedWidth, 14);

            default:
                return super.getIntProperty(key, item);
        }
    }

    /// <summary>
    /// Sets the space of the designated edge to the specified value.
    /// </summary>
    /// <param name="edge">The edge.</param>
    /// <param name="space">The spacing setting.</param>
    public void setEdgeSpacing(BorderSide2 edge, ScaleInfo space) {
        // Any edge other than START is stored as the right spacing.
        if (BorderSide2.START == edge) {
            this.leftSpacing = space;
        } else {
            this.rightSpacing = space;
        }
    }

    /**
     * Only null spacing raises a flag; non-START edges map to the right side.
     */
    public void markEdgeUnset(BorderSide2 edge, ScaleInfo space) {
        if (space == null) {
            if (BorderSide2.START == edge) {
                this.leftEdgeUnset = true;
            } else {
                this.rightEdgeUnset = true;
            }
        }
    }

    /**
     * Works like markEdgeUnset but raises the gap flags, which go to writeIntOperands.
     */
    public void markGapUnset(BorderSide2 edge, ScaleInfo space) {
        if (space == null) {
            if (BorderSide2.START == edge) {
                this.leftGapUnset = true;
            } else {
                this.rightGapUnset = true;
            }
        }
    }

    @Override
    public void resetLayout() {
        // Also drops the writer and zeroes the computed width so the next layoutContent recomputes
        // both.
        super.resetLayout();
        this.cellDrawable = null;
        this.computedWidth = 0;
    }

    private CellScope createScope() {
        return new CellScope(this);
    }

    /**
     * Holds a drawable queued by addPendingItem; order keeps the value passed there as rotation
     * and goes to writeDrawableAt.
     */
    static class PendingItem {
        ItemMetrics cell;
        Drawable drawable;
        int order;

        PendingItem(ItemMetrics cell, Drawable drawable, int order) {
            this.cell = cell;
            this.drawable = drawable;
            this.order = order;
        }
    }

    // Tracks, per thread, the cell that currently owns the width distribution.
    private static class CellScope implements Disposable {
        /**
         * One active cell per thread; it is set by the first scope to acquire it and cleared only
         * by that cell's scope.
         */
        @ThreadStatic
        private static TableCell activeCell;

        private TableCell owner;
        private boolean acquired;

        public CellScope(TableCell owner) {
            this.owner = owner;
            this.acquired = tryAcquire(owner);
        }

        /**
         * A free slot or the same cell succeeds; any other cell fails and so runs the
         * non-distributing branch of distributeWidths.
         */
        public boolean tryAcquire(TableCell owner) {
            if (activeCell == null) {
                activeCell = owner;
                return true;
            }

            if (!ObjectHelper.referenceEquals(activeCell, owner)) {
                return false;
            }

            activeCell = owner;
            return true;
        }

        /**
         * Clears the slot only when this scope's owner holds it, so a scope that failed to acquire
         * cannot free another cell's claim.
         */
        public void release() {
            if (ObjectHelper.referenceEquals(this.owner, activeCell)) {
                activeCell = null;
            }
        }

        public boolean isAcquired() {
            return this.acquired;
        }

        /**
         * Safe to call when the slot is empty; release does the ownership check.
         */
        public void dispose() {
            if (activeCell != null) {
                this.release();
            }
        }
    }
}
