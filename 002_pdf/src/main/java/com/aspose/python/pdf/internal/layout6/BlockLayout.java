/*
 * Lays out a block-level box. It turns the box's children into a flat list of layout elements:
 * breaks, border, padding and spacing markers. layoutItems gets the available width from the
 * container width and margins, emits the leading padding and border, and lays out each child on a
 * cloned state. It widens the block for wider cells, tables or children, merges touching paddings
 * through MarginCollapser, and stops early at a break. resolveItems groups markers by owning node,
 * hands each run to that node, wraps the results in ChainedItemRef owners, and adds length markers
 * for the pendingStartSpace and pendingEndSpace that adjustSpace collected. Border, offset and
 * padding data come from styleOwner, chosen by type among six box classes.
 */
package com.aspose.python.pdf.internal.layout6;

import com.aspose.python.pdf.internal.pagesetup.BorderStyle2;

import com.aspose.python.pdf.internal.blocks.FlowContainer;
import com.aspose.python.pdf.internal.blocks.InlineBlock;
import com.aspose.python.pdf.internal.blocks.TableLayout;
import com.aspose.python.pdf.internal.boxes.ImageBox;
import com.aspose.python.pdf.internal.boxes.InlineBox;
import com.aspose.python.pdf.internal.boxes.ParagraphBox;
import com.aspose.python.pdf.internal.boxes.TableBox;
import com.aspose.python.pdf.internal.cache.LayoutCache;
import com.aspose.python.pdf.internal.context.DefaultContext;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.elements.CursorImpl;
import com.aspose.python.pdf.internal.elements.LayoutElement;
import com.aspose.python.pdf.internal.hashtable.NodeList;
import com.aspose.python.pdf.internal.helpers.BreakPriority;
import com.aspose.python.pdf.internal.helpers.ListUtils;
import com.aspose.python.pdf.internal.items.ItemBox;
import com.aspose.python.pdf.internal.items.ItemFrame;
import com.aspose.python.pdf.internal.items.ItemMetrics;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.operators.Operator;
import com.aspose.python.pdf.internal.operators.OperatorList;
import com.aspose.python.pdf.internal.operators.OperatorWriter;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.borders.Border2;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.drawing3.Container2;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.borders.OffsetPair;
import com.aspose.python.pdf.internal.drawing3.Spacing;
import com.aspose.python.pdf.internal.scaling.ScaleInfo;
import com.aspose.python.pdf.internal.layout7.LineLayout2;
import com.aspose.python.pdf.internal.layout7.TableCell;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public abstract class BlockLayout extends LayoutBase implements Layoutable2
{

    //----------------------------------------------
    // Fields
    //----------------------------------------------

    protected OperatorList currentItem;
    /**
     * Divisor used by scaleToUnits and adjustSpace, so that distributed space is rounded to whole
     * multiples of this factor.
     */
    protected int scaleFactor;
    /**
     * Space that adjustSpace collected for unresolved START markers owned directly by this layout.
     * resetSpace clears it, and resolveItems emits it as a START length marker when it is nonzero.
     */
    protected int pendingStartSpace;
    /**
     * END-side counterpart of pendingStartSpace, with the same life cycle through adjustSpace,
     * resetSpace and resolveItems.
     */
    protected int pendingEndSpace;
    /**
     * Markers addressed by IndexRange start and end indices in adjustSpace; both bounds are read
     * as inclusive positions in this list.
     */
    protected GenericList<LayoutVisitor> childItems;

    /**
     * Set by the first addLeadingBreak call, so the leading break check runs once per layout until
     * resetLayout clears it.
     */
    protected boolean contentMeasured;
    /**
     * Set after the first layoutPass, so start padding and the middle flow are emitted only once
     * even when layoutItems is re-entered to resume.
     */
    protected boolean adjusted;
    /**
     * Width offered by the layout state. layoutItems may enlarge it when a child turns out wider
     * and canExpand allows it.
     */
    protected int containerWidth;

    /**
     * Start and end margins are subtracted from containerWidth to get the available width;
     * computeWidthAllowShrink may lower marginEnd to absorb an overflow.
     */
    public int marginStart;
    public int marginEnd;

    protected int extraSpace;

    /**
     * Copies of the parent state's horizontal and vertical offsets, taken by cloneLayoutState each
     * time a child state is built.
     */
    public int savedStart;
    public int savedEnd;

    /**
     * Created lazily by getOwnerReference and shared by every border item and break this layout
     * emits, so they all point at one ChainedItemRef.
     */
    private BoxItem ownerReference;
    //----------------------------------------------

    private int getLayoutWidth()
    {
        return layoutWidth;
    }

    private void setLayoutWidth(int value)
    {
        layoutWidth = value;
    }
    /**
     * Last width recorded through updateLayoutWidth; getWidth reports this, not containerWidth.
     */
    private int layoutWidth;

    private LayoutCache cache = null;
    /**
     * Raised by accumulateOffset in child layouts, which push the larger of their own and this
     * value upward.
     */
    protected int offset = 0;

    //----------------------------------------------
    // Constructors
    //----------------------------------------------

    public BlockLayout(ParseContext parseContext)
    {
        super(parseContext);
        // Block layouts start enabled; resetLayout does not touch this flag.
        setEnabled(true);
    }

    //----------------------------------------------
    // Properties
    //----------------------------------------------

    public OperatorList getCurrentItem()
    {
        return currentItem;
    }

    protected void setCurrentItem(OperatorList value)
    {
        currentItem = value;
    }

    //----------------------------------------------
    // Methods
    //----------------------------------------------

    public void addSpacingItem(double position, ScaleInfo scale)
    {
        // A scaled offset of zero writes nothing, so only nonzero spacing becomes an operator in
        // the stream.
        int spaceValue = ContentWriter.computeScaledOffset(position, scale);
        if (spaceValue != 0)
        {
            Operator spaceItem = new Operator();
            spaceItem.setValue(spaceValue);
            this.operatorWriter.write(spaceItem);
        }
    }

    protected void appendAndRefresh(OperatorWriter item, OperatorList startItem)
    {
        // The writer must be an Operator, or the cast throws ClassCastException. Adding before
        // notifyItemAdded means the rewritten list already holds the new item.
        startItem.add((Operator)item);
        notifyItemAdded();
    }

    @Override
    public void appendItem(OperatorWriter item)
    {
        // Requires setCurrentItem to have supplied a list first, since the item is added straight
        // into it.
        appendAndRefresh(item, getCurrentItem());
    }

    protected void notifyItemAdded()
    {
        // Rewrites the whole current operator list after every addition; with no current list
        // nothing is written.
        if (getCurrentItem() != null)
            this.operatorWriter.write(getCurrentItem());
    }

    protected BoxItem getOwnerReference()
    {
        // The reference wraps this layout with a null inner link, so adjustSpace and resolveItems
        // treat markers carrying it as owned by this layout itself.
        if (this.ownerReference == null)
        {
            this.ownerReference = new ChainedItemRef(this, null);
        }
        return this.ownerReference;
    }

    protected int scaleToUnits(int units)
    {
        // Divides in float and rounds to the nearest whole unit, for example units 27 with
        // scaleFactor 10 gives 2.7 and rounds to 3.
        return TypeHelper.toInt(MathUtils.round((double)((float)units / (float)this.scaleFactor)), 14);
    }

    // Available width is the container width minus both margins; a negative result is reported and clamped to zero.
    protected int computeAvailableWidth()
    {
        // Example: containerWidth 500 with margins 20 and 30 gives 450; with containerWidth 40 the
        // result is -10, which raises the event and becomes 0.
        int result = this.containerWidth - (this.marginStart + this.marginEnd);
        if (result < 0)
        {
            BlockEventProducer.get(this.getEnclosingLayout().getUserAgent().getEventBroadcaster()).overconstrainedAdjustEndIndent(this, getEnclosingLayout().getWidth(), result, getEnclosingLayout().getLocator());
            result = 0;
        }
        // Recording the width here is what makes getWidth reflect the latest computation.
        updateLayoutWidth(result);
        return result;
    }

    protected int computeWidth(int type)
    {
        // Strict variant: an overflow is absorbed into marginEnd rather than falling back to the
        // full available width.
        return computeWidthAllowShrink(type, false);
    }

    protected int computeWidthAllowShrink(int type, boolean treatAuto)
    {
        // type is the requested content width. Example: container 400, margins 10 and 10, request
        // 390 gives -10, so the request does not fit.
        int result = this.containerWidth - type - marginStart - marginEnd;
        if (result < 0)
        {
            if (treatAuto)
            {
                // In auto mode an oversized request is ignored and the whole space between the
                // margins is used, for example 380 in the case above.
                int infAvailWidth = this.containerWidth - marginStart - marginEnd;
                updateLayoutWidth(infAvailWidth);
                return infAvailWidth;
            }
            else
            {
                BlockEventProducer.get(this.getEnclosingLayout().getUserAgent().getEventBroadcaster()).overconstrainedAdjustEndIndent(this, getEnclosingLayout().getWidth(), result, getEnclosingLayout().getLocator());
                // Adding the negative overflow makes marginStart + type + marginEnd equal
                // containerWidth again. In the example, marginEnd goes from 10 to 0 and 390 is
                // returned.
                marginEnd += result;
            }
        }
        updateLayoutWidth(type);
        return type;
    }

    @Override
    public GenericList<LayoutElement> layoutContent(LayoutState state, int lineSpacing)
    {
        // A fresh layout with no resume list, start item or start child, so every child is laid
        // out from its beginning.
        return layoutItems(state, lineSpacing, null, null, null);
    }

    @Override
    public void setTrailingExtent(int trailingExtent)
    {
        // Only positive values of the two margin forms from the border properties are added to the
        // given extent. When there are no border properties the value is stored unchanged.
        this.trailingExtent = trailingExtent;
        CommonBordersAndPadding bs = getBorderProperties();
        if (bs != null)
        {
            if (bs.getMargin(false) > 0)
            {
                this.trailingExtent += bs.getMargin(false);
            }
            if (bs.getMargin(false, this) > 0)
            {
                this.trailingExtent += bs.getMargin(false, this);
            }
        }
    }

    @Override
    public void setLeadingExtent(int leadingExtent)
    {
        // Mirrors setTrailingExtent, but adds the two positive padding forms instead of the
        // margins.
        this.leadingExtent = leadingExtent;
        CommonBordersAndPadding bs = getBorderProperties();
        if (bs != null)
        {
            if (bs.getPadding(false) > 0)
            {
                this.leadingExtent += bs.getPadding(false);
            }
            if (bs.getPadding(false, this) > 0)
            {
                this.leadingExtent += bs.getPadding(false, this);
            }
        }
    }

    @Override
    public GenericList<LayoutElement> layoutItems(
            LayoutState state,
            int lineSpacing,
            NodeList children,
            BoxItem startItem,
            LayoutNode startChild)
    {
        // The available width is derived before any child is measured, so children first see the
        // offered width; the loop below may only widen it.
        this.containerWidth = state.getAvailableWidth();
        computeAvailableWidth();

        boolean hasChildren = children != null;
        // resumed is true when no resume list was given or the list is empty. In the empty-list
        // case layout starts at startChild without resuming inside it.
        boolean resumed = !hasChildren || children.size() == 0;

        GenericList<LayoutElement> resultItems = new GenericList<LayoutElement>();
        GenericList<LayoutElement> result = new GenericList<LayoutElement>();
        // When the first pass emits a forced leading break, only that break is returned. The next
        // call skips this check because contentMeasured is already set.
        if (!addLeadingBreak(state, result))
        {
            return result;
        }
        // Start padding, start border and the border items in the state are in place before any
        // child content.
        layoutPass(result, state, lineSpacing);
        LayoutBreak trailingBreak = null;

        LayoutNode nextNode = null;
        if (hasChildren)
        {
            if (resumed)
            {
                nextNode = startChild;
            }
            else
            {
                // With a non-empty resume list, the child to resume is taken from the list instead
                // of from startChild.
                nextNode = (LayoutNode) children.next();
            }

            this.setCurrentChild(nextNode);
        }
        else
        {
            nextNode = getNextChild();
        }

        while (nextNode != null)
        {
            // Each child works on a cloned state carrying this block's offsets and width. Only
            // scale, width, flow and length are copied back explicitly below.
            LayoutState nextState = cloneLayoutState(state);
            GenericList<LayoutElement> elements;
            // Only the first child receives the resume list, start item and start child; after it,
            // resumed is true and later children are laid out fresh.
            if (hasChildren && !resumed)
            {
                elements = layoutChild(nextNode, state, nextState, lineSpacing, children, startItem, startChild);
                resumed = true;
            }
            else
            {
                if (hasChildren)
                {
                    // In a resumed layout, each later child's earlier layout state is discarded
                    // before it is laid out again.
                    nextNode.resetLayout();
                }
                elements = layoutChild(nextNode, state, nextState, lineSpacing, null, null, null);
            }

            int nextWidth = nextState.getAvailableWidth();

            // The child's first scale component is taken out of the running scale and its second
            // is added in its place.
            ScaleInfo newScaleInfo = state.getScale().subtract(nextState.getScale().getFirst()).add(nextState.getScale().getSecond());

            // When the child reports value -1 and the combined value comes out 0, the child's
            // scale is used as it is instead of the combination.
            if (nextState.getScale().getValue() == -1 && newScaleInfo.getValue() == 0)
            {
                newScaleInfo = nextState.getScale();
            }
            state.setScale(newScaleInfo);

            TableCell nextCell = TypeHelper.cast(nextNode, TableCell.class);
            if (nextCell != null)
            {
                int currentWidth;
                // Fixed-width cells build their width from the spans of their columns, widened
                // either by spacing or by half of each column gap.
                if (nextCell.isFixedWidth())
                {
                    boolean isFixed = nextCell.getRowState().isFixed();
                    int colCount = nextCell.getColumns().size();
                    currentWidth = 0;
                    ScaleInfo newCellWidth = ScaleInfo.ZERO;
                    for (int i = 1; i <= colCount; i++)
                    {
                        ItemMetrics prevMet = nextCell.getColumns().get(i);
                        ScaleInfo span = prevMet.getSpan();
                        if (span != null)
                        {
                            newCellWidth = newCellWidth.plus(span);
                        }
                        // In a fixed row each column widens by currentWidth, still 0 here, plus
                        // both forms of its start and end spacing. Otherwise it widens by half the
                        // gap, for example 4 for a gap of 8.
                        if (isFixed)
                        {
                            newCellWidth = newCellWidth.widen(currentWidth +
                                    prevMet.getSpacing().getStart(false) +
                                    prevMet.getSpacing().getStart(false, DefaultContext.getInstance()) +
                                    prevMet.getSpacing().getEnd(false) +
                                    prevMet.getSpacing().getEnd(false, DefaultContext.getInstance()));
                        }
                        else
                        {
                            newCellWidth = newCellWidth.widen(prevMet.gap / 2);
                        }
                    }
                    // The second component of the accumulated width becomes the cell width
                    // candidate.
                    currentWidth = newCellWidth.getSecond();
                    // When the row border for this block is a Border2, the enclosing row width can
                    // cut the candidate back to the first component plus the cell's total margin.
                    if (TypeHelper.cast(nextCell.getRowState().getBorder().getBorderOf(this), Border2.class) != null)
                    {
                        LayoutNode row = TypeHelper.cast(this.getParent(), LineLayout2.class);
                        // A row reporting width 0 is skipped in favour of its own parent.
                        if (row != null && row.getWidth() == 0)
                        {
                            row = row.getParent();
                        }
                        // The cut applies only when the row width is nonzero and lies strictly
                        // between the first component and the value of the accumulated width.
                        if (row != null && row.getWidth() != 0 && row.getWidth() < newCellWidth.getValue() && row.getWidth() > newCellWidth.getFirst())
                        {
                            currentWidth = newCellWidth.getFirst() + nextCell.getTotalMargin();
                        }
                    }
                    if (nextCell.getRowState().isFixed())
                    {
                        // Fixed rows also add the row's start and end spacing to the cell width.
                        currentWidth = currentWidth + nextCell.getRowState().getSpacing().getStart(false) + nextCell.getRowState().getSpacing().getEnd(false);
                    }

                }
                else
                {
                    ItemMetrics rm = nextCell.getColumns().get(nextCell.getColumns().size());
                    // Example: a cell width of 200 with a last-column gap of 10 gives a candidate
                    // of 190.
                    currentWidth = nextCell.getWidth() - rm.gap;
                }
                // Cell widths can only grow this block, never shrink it, and only when canExpand
                // allows it.
                if (canExpand() && this.getWidth() < currentWidth)
                {
                    this.containerWidth = currentWidth;
                    computeAvailableWidth();
                    state.setWidth(containerWidth);
                }
            }
            else if (TypeHelper.isInstance(nextNode, TableLayout.class))
            {
                if (this.getWidth() < nextWidth && canExpand())
                {
                    // Tables are compared with the current width, and the container grows to
                    // margins plus table width. With margins 5 and 5 and a table of 300, the
                    // container becomes 310 and the available width 300.
                    this.containerWidth = this.marginStart + nextWidth + this.marginEnd;
                    computeAvailableWidth();
                    state.setWidth(containerWidth);
                }
            }
            else
            {
                // Other children are compared with containerWidth, and their width becomes the
                // container width directly, margins included.
                if (this.containerWidth < nextWidth && canExpand())
                {
                    this.containerWidth = nextWidth;
                    computeAvailableWidth();
                    state.setWidth(containerWidth);
                }
            }


            if (resultItems.size() == 0)
            {
                // The flow of each child is adopted only until some elements have been collected,
                // so in practice it comes from the leading children.
                state.setFlow(nextState.getFlow());
            }


            if (elements != null && elements.size() != 0)
            {
                // Spacing goes between previously collected items and a new child's content, but
                // not before content that consists only of breaks.
                if (resultItems.size() != 0 && !BreakRules.isBreakOnly(elements))
                {
                    boolean collapse = true;
                    if (elements.size() == 1)
                    {
                        // A single zero-length LineBreak whose node is a blocked BorderStyle2
                        // suppresses that spacing.
                        LineBreak lastBreak = TypeHelper.cast(elements.get_Item(0), LineBreak.class);
                        if (lastBreak != null && lastBreak.getLength() == 0)
                        {
                            BorderStyle2 box = TypeHelper.cast(lastBreak.getNode(), BorderStyle2.class);
                            if (box != null && box.isBlocked())
                            {
                                collapse = false;
                            }
                        }
                    }

                    if (collapse)
                    {
                        appendSpacingPadding(resultItems, state, nextState);
                    }
                }
                // A lone break ends this pass. It is held as the trailing break when a line-break
                // child cannot be split; otherwise the collected items are returned without the
                // end border, so layout can resume later.
                if (elements.size() == 1 && BreakRules.isBreakOnly(elements))
                {
                    if (nextNode.isLineBreak() && !this.canSplitContent())
                    {
                        trailingBreak = (LayoutBreak) elements.get_Item(0);
                        state.markEnd();
                        break;
                    }
                    if (resultItems.size() == 0)
                    {
                        // With nothing collected yet, an end marker goes out before the break so
                        // the block still has an end.
                        result.addItem(newEndMarker());
                    }
                    MarginCollapser.collapseMargins(resultItems, elements);
                    transferItems(resultItems, result);
                    return result;
                }

                // Paddings where the collected items meet the new ones are merged before the new
                // elements are appended to resultItems.
                MarginCollapser.collapseMargins(resultItems, elements);
                if (BreakRules.endsWithBreak(elements))
                {
                    if (nextNode.isLineBreak() && !this.canSplitContent())
                    {
                        // The break now sits at the end of resultItems after the merge. It is
                        // taken off there and re-added after the end border and padding.
                        trailingBreak = (LayoutBreak) ListUtils.removeLast(resultItems);
                        state.markEnd();
                        break;
                    }
                    transferItems(resultItems, result);
                    return result;
                }

                // The child's length carries into the parent state only when its content did not
                // end the pass with a break.
                state.setLength(nextState.getLength());
            }


            nextNode = getNextChild();
        }

        if (segments.size() != 0)
        {
            // Extents come from the first segment's leading value and the last segment's trailing
            // value. Without segments both become 0, which still adds any positive border margins
            // or paddings.
            this.firstSegmentStart = segments.get_Item(0).getStart();
            this.lastSegmentEnd = segments.get_Item(segments.size() - 1).getEnd();
            this.setTrailingExtent(segments.get_Item(0).getLeading());
            this.setLeadingExtent(segments.get_Item(segments.size() - 1).getTrailing());
        }
        else
        {
            this.setTrailingExtent(0);
            this.setLeadingExtent(0);
        }

        if (resultItems.size() == 0)
        {
            if (trailingBreak == null)
            {
                // An empty block still emits an end marker, unless a held trailing break will end
                // it instead.
                result.addItem(newEndMarker());
            }
        }
        else
        {
            transferItems(resultItems, result);
        }

        finishLayout(result, state, lineSpacing);
        // The block's own forced break is tried only when no child break was held; a held break is
        // reset and placed last.
        if (trailingBreak == null)
        {
            addBreakIfNeededOwn(result, state);
        }
        else
        {
            trailingBreak.reset();
            result.addItem(trailingBreak);
        }
        // After a completed layout the state length becomes this block's end spacing, and the
        // block is marked completed.
        state.setLength(getEndSpacing());
        setCompleted(true);
        return result;
    }

    protected LayoutState cloneLayoutState(LayoutState state)
    {
        // The child state starts from the parent state and gains the parent's offsets, both forms
        // of the start and end border values, and the box spacing measures.
        LayoutState result = new LayoutState(0, state);
        this.savedStart = state.horizontalOffset;
        this.savedEnd = state.verticalOffset;
        result.horizontalOffset += state.horizontalOffset;
        result.verticalOffset += state.verticalOffset;
        if (this.getBorderProperties() != null)
        {
            result.horizontalOffset += this.getBorderProperties().getStart(false) + this.getBorderProperties().getStart(false, this);
            result.verticalOffset += this.getBorderProperties().getEnd(false) + this.getBorderProperties().getEnd(false, this);
        }
        OffsetPair offsets = getBoxSpacing();
        if (offsets != null)
        {
            result.horizontalOffset += offsets.first.measure(this);
            result.verticalOffset += offsets.second.measure(this);
        }
        result.inheritFrom(state);
        result.setFlags(state.getFlags());
        // Children are offered the whole container width, margins included, not the available
        // width.
        result.setWidth(this.containerWidth);

        return result;
    }

    protected void layoutPass(GenericList<LayoutElement> result, LayoutState state, int lineSpacing)
    {
        if (!this.adjusted)
        {
            // Start padding and the middle flow are emitted only on the first pass; a resumed pass
            // re-adds the start border without fixing its side.
            addStartPadding(result, lineSpacing);
            state.setFlow(getMiddleSpacing());
        }

        addBorderStart(result, !this.adjusted);
        this.adjusted = true;
        this.addBorderItems(state);
    }

    protected void finishLayout(GenericList<LayoutElement> result, LayoutState state, int lineSpacing)
    {
        // The end border comes before the end padding, mirroring the start where padding precedes
        // the border.
        addBorderEnd(result, true);
        addEndPadding(result, lineSpacing);
        state.markEnd();
    }

    protected boolean addLeadingBreak(LayoutState state, GenericList<LayoutElement> result)
    {
        // Returns false only on the first call and only when a forced break was emitted; every
        // later call returns true without checking again.
        if (!this.contentMeasured)
        {
            this.contentMeasured = true;
            if (!state.isSkipped() && addBreakIfNeeded(result, state))
            {
                return false;
            }
        }
        return this.contentMeasured;
    }

    private LineBreak newStartMarker()
    {
        // Zero-length non-end LineBreak that opens a split piece of this block, owned through a
        // chained reference to this layout.
        return new LineBreak(0, new ChainedItemRef(this, null), false);
    }

    private LineBreak newEndMarker()
    {
        // Zero-length end LineBreak owned through the spacing pair of a plain BoxItem for this
        // layout.
        return new LineBreak(0, this.getSpacingPair(new BoxItem(this)), true);
    }

    private SpaceMarker newSpaceMarker(int type)
    {
        return new SpaceMarker(0, type, false, new ChainedItemRef(this, null), false);
    }

    private LengthMarker newLengthMarker(int length, MarkerSide side, boolean isEnd)
    {
        // Length marker carrying pending space, given as length with both other numeric arguments
        // 0.
        return new LengthMarker(length, 0, 0, side, new ChainedItemRef(this, null), isEnd);
    }

    protected GenericList<LayoutElement> layoutChild(LayoutNode nextNode, LayoutState state,
                                                     LayoutState nextState, int lineSpacing, NodeList segments, BoxItem startItem, LayoutNode startChild)
    {
        // The child that is the first entry of this layout's segments gets flag 16 set on its
        // state.
        if (nextNode == this.segments.get_Item(0))
        {
            nextState.setFlags(16);
        }
        // A null list means fresh layout through layoutContent; otherwise the child resumes
        // through layoutItems with the given start data.
        return segments == null ? nextNode.layoutContent(nextState, lineSpacing) : nextNode.layoutItems(nextState, lineSpacing, segments, startItem, startChild);
    }

    protected void addBorderItems(LayoutState state)
    {
        CommonBordersAndPadding bs = this.getBorderProperties();
        if (bs == null)
        {
            return;
        }
        // Margins go in with side START and are pushed; paddings go in with side END and are
        // queued. Index 0 is the start border and index 1 the end border.
        if (bs.getMargin(false) > 0)
        {
            state.pushItem(
                    new BorderStartItem(
                            this.getOwnerReference(),
                            bs.getBorder(0).getValue(),
                            BorderSide2.START,
                            false,
                            false,
                            this
                    )
            );
        }
        if (bs.getMargin(false, this) > 0)
        {
            state.pushItem(
                    new BorderEndItem(
                            this.getOwnerReference(),
                            bs.getBorderEnd(0),
                            BorderSide2.START,
                            false,
                            false,
                            this
                    )
            );
        }
        if (bs.getPadding(false) > 0)
        {
            state.queueItem(
                    new BorderStartItem(
                            this.getOwnerReference(),
                            bs.getBorder(1).getValue(),
                            BorderSide2.END,
                            false,
                            false,
                            this
                    )
            );
        }
        if (bs.getPadding(false, this) > 0)
        {
            state.queueItem(
                    new BorderEndItem(
                            this.getOwnerReference(),
                            bs.getBorderEnd(1),
                            BorderSide2.END,
                            false,
                            false,
                            this
                    )
            );
        }
    }

    protected void appendSpacingPadding(GenericList<LayoutElement> result, LayoutState childResult, LayoutState state)
    {
        // layoutItems passes the parent state as childResult and the child state as state. A
        // priority-9 break is emitted only when hasNoStartSpacing is false, the parent is not
        // blocked and the child is not finished.
        if (!this.hasNoStartSpacing() && !childResult.isBlocked() && !state.isFinished())
        {
            ParagraphItem item = null;
            try {
                // The last collected element may itself be a list, in which case its own last
                // entry is examined.
                LayoutElement last = ListUtils.getLast(result);
                if (last instanceof GenericList) {
                    item = (ParagraphItem) ListUtils.getLast((GenericList) last);
                } else {
                    item = (ParagraphItem) ListUtils.getLast(result);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            // A break is not stacked after an unresolved item or a pending break.
            if ((item == null || !item.isUnresolved()) && !BreakRules.isPendingBreak(result))
            {
                result.addItem(
                        new LayoutBreak(
                                new BoxItem(this),
                                0,
                                9,
                                childResult
                        )
                );
            }
        }
        else
        {
            // The spacing break merges the start spacing, the parent's length and the child's
            // flow. Both states are cleared so the same spacing is not applied twice.
            FlowState flow = this.getStartSpacing().combine(childResult.getLength());
            childResult.clearLength();
            flow = flow.combine(state.getFlow());
            state.clearFlow();
            result.addItem(
                    new LayoutBreak(
                            new BoxItem(this),
                            flow.getFirst(),
                            flow.getSecond(),
                            childResult
                    )
            );
        }
    }

    /**
     * BoxItem that names an inclusive range of positions in childItems; adjustSpace uses it to
     * spread space over the markers in that range.
     */
    public static class IndexRange extends BoxItem
    {
        private int start;
        private int end;

        public IndexRange(LayoutNode node, int start, int end)
        {
            super(node);
            this.start = start;
            this.end = end;
        }

        public int getStart()
        {
            return this.start;
        }

        public int getEnd()
        {
            return this.end;
        }
    }

    // Applies a size adjustment to the marker's layout, or distributes it over the child markers of a range.
    public int adjustSpace(int size, LayoutVisitor marker)
    {
        // The inner link of the marker's owner chain shows which layout the adjustment is meant
        // for.
        BoxItem item = marker.getOwner().getInner();
        if (item == null && marker.isUnresolved())
        {
            // An unresolved marker without an inner link targets this layout. It must be a
            // LengthMarker, its size is pooled by side, and the whole size is reported as
            // consumed.
            if (((LengthMarker)marker).getType() == MarkerSide.START)
            {
                this.pendingStartSpace += size;
            }
            else
            {
                this.pendingEndSpace += size;
            }
            return size;
        }
        if (TypeHelper.isInstance(item, IndexRange.class))
        {
            IndexRange range = (IndexRange)item;
            if (marker.isUnresolved())
            {
                // Walks the range from start to end. Each unresolved entry's node gets the amount
                // still left, for example 30 requested, 12 taken by the first, 18 offered to the
                // next.
                Cursor cursor = new CursorImpl<>(childItems, range.getStart());
                int done = 0;
                while (cursor.position() <= range.getEnd())
                {
                    LayoutVisitor subitem = (LayoutVisitor) cursor.next();
                    if (subitem.isUnresolved())
                    {
                        Layoutable2 node = (Layoutable2)subitem.getNode();
                        done += node.adjustSpace(size - done, subitem);
                    }
                }
                // The total is rounded to a multiple of scaleFactor with the same magnitude for
                // both signs. With scaleFactor 10, 27 gives 30 and -27 gives -30.
                return (done > 0) ? scaleFactor * scaleToUnits(done) : -(scaleFactor * scaleToUnits(-done));
            }
            else
            {
                // For a resolved range the end entry must be a SpaceMarker. A positive length is
                // re-applied through its node using that length; otherwise size is returned
                // unchanged.
                SpaceMarker endMarker = (SpaceMarker)this.childItems.get_Item(range.getEnd());
                if (endMarker.getLength() > 0)
                {
                    Layoutable2 layout = (Layoutable2)endMarker.getNode();
                    return layout.adjustSpace(endMarker.getLength(), endMarker);
                }
                return size;
            }
        }
        else if (item != null && item.getNode() != this)
        {
            // The owner must be a ChainedItemRef. It is swapped for the inner link so the target
            // node sees its own level, then restored so the chain still holds for later calls.
            ChainedItemRef prevRef = (ChainedItemRef)marker.getOwner();
            marker.setOwner(item);
            int done = ((Layoutable2)marker.getNode()).adjustSpace(size, marker);
            marker.setOwner(prevRef);
            return done;
        }
        // An inner link pointing back at this layout adjusts nothing and reports 0.
        return 0;
    }

    public void resetSpace(LengthMarker marker)
    {
        BoxItem item = marker.getOwner().getInner();
        // Same unwrapping as adjustSpace: foreign targets are reached through their own
        // resetSpace, while this layout clears the pending space of the marker's side.
        if (item != null && item.getNode() != this)
        {
            ChainedItemRef prevRef = (ChainedItemRef) marker.getOwner();
            marker.setOwner(item);
            ((Layoutable2) marker.getNode()).resetSpace(marker);
            marker.setOwner(prevRef);
        }
        else if (marker.getType() == MarkerSide.START)
        {
            this.pendingStartSpace = 0;
        }
        else
        {
            this.pendingEndSpace = 0;
        }
    }

    @Override
    public GenericList<LayoutElement> resolveItems(GenericList<LayoutElement> items, int lineSpacing)
    {
        GenericList<LayoutElement> result = new GenericList<LayoutElement>();
        LayoutVisitor prevMarker = null;
        int prevIndex = 0;
        Cursor cursor = new CursorImpl<>(items);
        LayoutVisitor currentMarker = null;
        GenericList<LayoutElement> prependedItems = new GenericList<LayoutElement>();
        while (cursor.hasNext())
        {
            // First pass strips one level from each owner chain, or points the marker at this
            // layout when no inner link exists, so getNode below gives the real owner.
            currentMarker = (LayoutVisitor) cursor.next();
            BoxItem owner = currentMarker.getOwner().getInner();
            if (owner != null)
            {
                currentMarker.setOwner(owner);
            }
            else
            {
                currentMarker.setOwner(new BoxItem(this));
            }
        }

        cursor = new CursorImpl<>(items);
        while (cursor.hasNext())
        {
            currentMarker = (LayoutVisitor) cursor.next();
            // A change of owning node closes the run of markers that began at prevIndex.
            if (prevMarker != null && prevMarker.getNode() != currentMarker.getNode())
            {
                Layoutable2 prevNode = (Layoutable2)prevMarker.getNode();
                Layoutable2 node = (Layoutable2)currentMarker.getNode();
                boolean wasMeasured = false;
                // Runs owned by this layout are not delegated, and their markers are not copied
                // into the result.
                if (prevNode != this)
                {
                    // The run handed to the previous node starts at prevIndex with length
                    // cursor.index() - prevIndex + 1; for example prevIndex 0 and index 3 gives 4
                    // markers.
                    Iterator iterator = prevNode.resolveItems(items.getRange(prevIndex, (cursor.index() - prevIndex) + 1), lineSpacing).iterator();
                    try
                    {
                        while (iterator.hasNext())
                        {
                            result.addItem((LayoutElement) iterator.next());
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstance(iterator, Disposable.class))
                        {
                            ((Disposable) iterator).dispose();
                        }
                    }
                    wasMeasured = true;
                }

                prevIndex = cursor.index();
                // After a delegated run, a normal space marker separates it from the next node
                // when any of the three spacing checks holds, or when the last result item is
                // already resolved.
                if (wasMeasured && (hasNoStartSpacing() ||
                        prevNode.hasNoEndSpacing() ||
                        node.hasNoMiddleSpacing()))
                {
                    result.addItem(newSpaceMarker(SpaceMarker.NORMAL));
                }
                else if (wasMeasured && !((LayoutVisitor)ListUtils.getLast(result)).isUnresolved())
                {
                    result.addItem(newSpaceMarker(SpaceMarker.NORMAL));
                }
            }
            prevMarker = currentMarker;
        }

        if (prevMarker != null)
        {
            LayoutNode lastNode = prevMarker.getNode();
            if (lastNode != this)
            {
                // The final run reaches the end of the list and is resolved by its node in the
                // same way.
                Iterator iterator = lastNode.resolveItems(items.getRange(prevIndex, items.size() - prevIndex), lineSpacing).iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        result.addItem((LayoutElement) iterator.next());
                    }
                }
                finally
                {
                    if (TypeHelper.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
            else if (result.size() != 0)
            {
                // When the final run belongs to this layout, the last entry already in result is
                // dropped.
                ListUtils.removeLast(result);
            }
        }

        boolean startBeforeSplit = true;
        // Only paragraph owners consult the split flag of their before marker; any other owner
        // behaves as if the start were split.
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            startBeforeSplit = this.getBorderInfo().isSplit();
        }

        if (this.pendingStartSpace != 0)
        {
            // For an unsplit start, a start marker and a space marker come before the pending
            // start length.
            if (!startBeforeSplit)
            {
                prependedItems.addItem(this.newStartMarker());
                prependedItems.addItem(this.newSpaceMarker(SpaceMarker.NORMAL));
            }
            prependedItems.addItem(this.newLengthMarker(this.pendingStartSpace, MarkerSide.START, false));
        }

        Iterator iterator = result.iterator();
        try
        {
            while (iterator.hasNext())
            {
                LayoutVisitor item = (LayoutVisitor) iterator.next();
                // Each resolved item is re-wrapped with this layout in front of its owner, so
                // later adjustSpace and resetSpace calls can unwrap back down to the child.
                item.setOwner(new ChainedItemRef(this, item.getOwner()));
                prependedItems.addItem(item);
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

        boolean endBeforeSplit = true;
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            endBeforeSplit = this.getEndBorderInfo().isSplit();
        }

        if (this.pendingEndSpace != 0)
        {
            // Pending end space comes after the content: an optional space marker, then the length
            // marker flagged end when split, then a start marker when unsplit.
            if (!endBeforeSplit)
            {
                prependedItems.addItem(this.newSpaceMarker(SpaceMarker.NORMAL));
            }
            prependedItems.addItem(this.newLengthMarker(this.pendingEndSpace, MarkerSide.END, endBeforeSplit));
            if (!endBeforeSplit)
            {
                prependedItems.addItem(this.newStartMarker());
            }
        }

        // The returned list is the prepended markers followed by the rewrapped items and any
        // trailing markers; result is discarded.
        return prependedItems;
    }

    protected FlowState getParentSpacing()
    {
        // A Layoutable2 parent lends its start spacing, a nested flow container gives INHERIT, and
        // any other parent gives NONE.
        FlowState spacing = FlowState.NONE;
        if (TypeHelper.isInstance(getParent(), Layoutable2.class))
        {
            spacing = ((Layoutable2) getParent()).getStartSpacing();
        }
        else if (TypeHelper.isInstance(getParent(), FlowContainer.class)
                && ((FlowContainer) getParent()).isNested())
        {
            spacing = FlowState.INHERIT;
        }
        return spacing;
    }

    public boolean hasNoStartSpacing()
    {
        // Returns true when the start spacing is not empty. appendSpacingPadding and resolveItems
        // use it to choose between a plain break and a spacing marker.
        return !this.getStartSpacing().isEmpty();
    }

    public boolean hasNoMiddleSpacing()
    {
        return !this.getMiddleSpacing().isEmpty();
    }

    public boolean hasNoEndSpacing()
    {
        return !this.getEndSpacing().isEmpty();
    }

    public FlowState getStartSpacing()
    {
        // Combining with the parent's start spacing repeats up through every Layoutable2 ancestor.
        return FlowState.fromSpacing(this.getStartSpacingRule()).combine(this.getParentSpacing());
    }

    public FlowState getMiddleSpacing()
    {
        return FlowState.fromSpacing(this.getMiddleSpacingRule());
    }

    public FlowState getEndSpacing()
    {
        return FlowState.fromSpacing(this.getEndSpacingRule());
    }

    public Spacing getStartSpacingRule()
    {
        // The base rules throw. layoutPass and layoutItems query the middle and end forms on every
        // layout, so concrete subclasses must override them.
        throw new NotImplementedException();
    }

    public Spacing getMiddleSpacingRule()
    {
        throw new NotImplementedException();
    }

    public Spacing getEndSpacingRule()
    {
        throw new NotImplementedException();
    }

    private CommonBordersAndPadding getBorderProperties()
    {
        // The first matching owner type decides. ItemBox supplies its padding spec, and any other
        // owner yields null, which disables border items and extent additions.
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            return ((ParagraphBox)this.styleOwner).getBorderSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, InlineBox.class))
        {
            return ((InlineBox)this.styleOwner).getBorderSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, TableBox.class))
        {
            return ((TableBox)this.styleOwner).getBorderSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ImageBox.class))
        {
            return ((ImageBox)this.styleOwner).getBorderSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemBox.class))
        {
            return ((ItemBox)this.styleOwner).getPaddingSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemFrame.class))
        {
            return ((ItemFrame)this.styleOwner).getBorderSpec();
        }
        return null;
    }

    protected Marker getBorderInfo()
    {
        // Returns the before marker of the owner's offsets, using the same six-type dispatch as
        // the border properties.
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            return ((ParagraphBox)this.styleOwner).getOffsets().before;
        }
        if (TypeHelper.isInstance(this.styleOwner, InlineBox.class))
        {
            return ((InlineBox)this.styleOwner).getOffsetsSpec().before;
        }
        if (TypeHelper.isInstance(this.styleOwner, TableBox.class))
        {
            return ((TableBox)this.styleOwner).getOffsetsSpec().before;
        }
        if (TypeHelper.isInstance(this.styleOwner, ImageBox.class))
        {
            return ((ImageBox)this.styleOwner).getOffsetsSpec().before;
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemBox.class))
        {
            return ((ItemBox)this.styleOwner).getOffsetsSpec().before;
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemFrame.class))
        {
            return ((ItemFrame)this.styleOwner).getOffsetsSpec().before;
        }
        return null;
    }

    private OffsetPair getBoxSpacing()
    {
        // Returns the whole offset pair; cloneLayoutState measures its first and second parts
        // against this layout.
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            return ((ParagraphBox)this.styleOwner).getOffsets();
        }
        if (TypeHelper.isInstance(this.styleOwner, InlineBox.class))
        {
            return ((InlineBox)this.styleOwner).getOffsetsSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, TableBox.class))
        {
            return ((TableBox)this.styleOwner).getOffsetsSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ImageBox.class))
        {
            return ((ImageBox)this.styleOwner).getOffsetsSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemBox.class))
        {
            return ((ItemBox)this.styleOwner).getOffsetsSpec();
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemFrame.class))
        {
            return ((ItemFrame)this.styleOwner).getOffsetsSpec();
        }
        return null;
    }

    protected Marker getEndBorderInfo()
    {
        // After-marker counterpart of getBorderInfo, read by addEndPadding and by the split check
        // in resolveItems.
        if (TypeHelper.isInstance(this.styleOwner, ParagraphBox.class))
        {
            return ((ParagraphBox)this.styleOwner).getOffsets().after;
        }
        if (TypeHelper.isInstance(this.styleOwner, InlineBox.class))
        {
            return ((InlineBox)this.styleOwner).getOffsetsSpec().after;
        }
        if (TypeHelper.isInstance(this.styleOwner, TableBox.class))
        {
            return ((TableBox)this.styleOwner).getOffsetsSpec().after;
        }
        if (TypeHelper.isInstance(this.styleOwner, ImageBox.class))
        {
            return ((ImageBox)this.styleOwner).getOffsetsSpec().after;
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemBox.class))
        {
            return ((ItemBox)this.styleOwner).getOffsetsSpec().after;
        }
        if (TypeHelper.isInstance(this.styleOwner, ItemFrame.class))
        {
            return ((ItemFrame)this.styleOwner).getOffsetsSpec().after;
        }
        return null;
    }

    protected void addBorderStart(GenericList<LayoutElement> result, boolean fixSide)
    {
        CommonBordersAndPadding bs = this.getBorderProperties();
        if (bs != null)
        {
            // Start border items are built only from positive margins, with fixSide passed in the
            // fourth argument.
            if (bs.getMargin(false) > 0)
            {
                result.addItem(
                        new BorderStartItem(
                                this.getOwnerReference(),
                                bs.getBorder(0).getValue(),
                                BorderSide2.START,
                                fixSide,
                                false,
                                this
                        )
                );
            }
            if (bs.getMargin(false, this) > 0)
            {
                result.addItem(
                        new BorderEndItem(
                                this.getOwnerReference(),
                                bs.getBorderEnd(0),
                                BorderSide2.START,
                                fixSide,
                                false,
                                this
                        )
                );
            }
        }
    }

    protected void addBorderEnd(GenericList<LayoutElement> result, boolean fixSide)
    {
        CommonBordersAndPadding bs = this.getBorderProperties();

        if (bs != null)
        {
            // End items come in reverse order, end item before start item, with fixSide passed in
            // the fifth argument instead.
            if (bs.getPadding(false, this) > 0)
            {
                result.addItem(
                        new BorderEndItem(
                                this.getOwnerReference(),
                                bs.getBorderEnd(1),
                                BorderSide2.END,
                                false,
                                fixSide,
                                this
                        )
                );
            }
            if (bs.getPadding(false) > 0)
            {
                result.addItem(
                        new BorderStartItem(
                                this.getOwnerReference(),
                                bs.getBorder(1).getValue(),
                                BorderSide2.END,
                                false,
                                fixSide,
                                this
                        )
                );
            }
        }
    }

    protected boolean addBreakIfNeeded(GenericList<LayoutElement> result, LayoutState state)
    {
        int breakType = this.getBreakType();

        // Only these four break codes produce a forced break with penalty -INFINITE; any other
        // code adds nothing and returns false.
        if (breakType == 104 || breakType == 28 || breakType == 44 || breakType == 100)
        {
            result.addItem(
                    new LayoutBreak(
                            this.getOwnerReference(),
                            0,
                            -LayoutVisitor.INFINITE,
                            breakType,
                            state
                    )
            );
            return true;
        }
        return false;
    }

    public int getBreakType()
    {
        // Starts from 9 unless the owner is a Container2, then keeps the stronger of that value
        // and the next child's, so a child's break can move to the front of this block.
        int result = 9;
        if (TypeHelper.isInstance(this.styleOwner, Container2.class))
        {
            result = ((Container2)this.styleOwner).getBreakValue();
        }

        BlockLayout child = TypeHelper.cast(this.getNextChild(), BlockLayout.class);
        if (child != null)
        {
            result = BreakPriority.stronger(result, child.getBreakType());
        }
        return result;
    }

    protected boolean addBreakIfNeededOwn(GenericList<LayoutElement> result, LayoutState state)
    {
        // Only the owner's own value counts here. The default -1 never matches, so owners other
        // than Container2 never add a trailing break.
        int breakType = -1;
        if (TypeHelper.isInstance(this.styleOwner, Container2.class))
        {
            breakType = ((Container2)this.styleOwner).getBreakValueOwn();
        }

        if (breakType == 104 || breakType == 28 || breakType == 44 || breakType == 100)
        {
            result.addItem(
                    new LayoutBreak(
                            this.getOwnerReference(),
                            0,
                            -LayoutVisitor.INFINITE,
                            breakType,
                            state
                    )
            );
            return true;
        }
        return false;
    }

    protected void addStartPadding(GenericList<LayoutElement> result, int lineSpacing)
    {
        Marker bs = this.getBorderInfo();
        // A padding item is added only when either side of the before marker has nonzero spacing.
        if (bs != null && (bs.getStart(this).getSpacing().getValue(this) != 0 ||
                bs.getEnd(this).getSpacing().getValue(this) != 0))
        {
            result.addItem(
                    new PaddingItem(
                            this.getOwnerReference(),
                            bs,
                            BorderSide2.START,
                            true,
                            false,
                            this
                    )
            );
        }
    }

    protected void addEndPadding(GenericList<LayoutElement> result, int lineSpacing)
    {
        Marker bs = this.getEndBorderInfo();
        if (bs != null && (bs.getStart(this).getSpacing().getValue(this) != 0 ||
                bs.getEnd(this).getSpacing().getValue(this) != 0))
        {
            result.addItem(
                    new PaddingItem(
                            this.getOwnerReference(),
                            bs,
                            BorderSide2.END,
                            false,
                            true,
                            this
                    )
            );
        }
    }

    protected void transferItems(GenericList<LayoutElement> resultAggregate, GenericList<LayoutElement> result)
    {
        transferItems(resultAggregate, result, false);
    }

    protected void transferItems(GenericList<LayoutElement> resultAggregate, GenericList<LayoutElement> result, boolean fixSide)
    {
        Iterator iterator = resultAggregate.iterator();
        try
        {
            while (iterator.hasNext())
            {
                LayoutElement item = (LayoutElement) iterator.next();
                // Groups are flattened recursively in order. Elements that are neither items nor
                // groups are dropped.
                if (item.isItem())
                {
                    this.addLineItem(item.getItem(), result, fixSide);
                    continue;
                }
                if (item.isGroup())
                {
                    this.transferItems(item.getGroup(), result, fixSide);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstance(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }
    }

    protected void addLineItem(ParagraphItem item, GenericList<LayoutElement> result, boolean fixSetup)
    {
        // Items from other nodes, or every item when fixSetup is set, get this layout chained in
        // front of their owner through the spacing pair.
        if (fixSetup || item.getNode() != this)
        {
            item.setOwner(this.getSpacingPair(new ChainedItemRef(this, item.getOwner())));
        }
        result.addItem(item);
    }

    public int getTotalMargin()
    {
        return this.marginStart + this.marginEnd;
    }

    @Override
    public int getWidth()
    {
        return getLayoutWidth();
    }

    protected void updateLayoutWidth(int value)
    {
        setLayoutWidth(value);
    }

    @Override
    public int getLineSpacing()
    {
        // -1 here means this block supplies no line spacing of its own.
        return -1;
    }

    @Override
    public void resetLayout()
    {
        super.resetLayout();
        // Clearing both flags makes the next layout check the leading break again and emit start
        // padding and the middle flow again.
        this.contentMeasured = false;
        this.adjusted = false;
    }

    public static BlockLayout findEnclosingBlock(LayoutNode node)
    {
        // Walks up from the parent and returns the first ancestor that counts as a block
        // container, or null at the root.
        for (LayoutNode current = node.getParent(); current != null; current = current.getParent())
        {
            BorderStyle2 box = TypeHelper.cast(current, BorderStyle2.class);
            if (box != null)
            {
                int display = box.getDisplay().code;
                // Auto size means both the leading and trailing side values equal 9.
                boolean isAutoSize = box.getSides().leading.getValue() == 9 &&
                        box.getSides().trailing.getValue() == 9;
                // Read as display 1, or display 215 without auto size, or display 110, or an
                // InlineBlock.
                if (display == 1 || display == 215 && !isAutoSize ||
                        display == 110 || TypeHelper.isInstance(box, InlineBlock.class))
                {
                    return box;
                }
                else if (box.getContainer().isInlineContent())
                {
                    // A box with inline content defers to its grandparent, which is returned only
                    // if it is a BorderStyle2, otherwise null.
                    return TypeHelper.cast(box.getParent().getParent(), BorderStyle2.class);
                }
                else if (TypeHelper.isInstance(current.getParent(), ColumnLayout.class))
                {
                    return box;
                }
            }
            LineLayout2 line = TypeHelper.cast(current, LineLayout2.class);
            if (line != null)
            {
                return line;
            }
            if (TypeHelper.isInstance(current, ColumnLayout.class))
            {
                return TypeHelper.cast(current, ColumnLayout.class);
            }
            if (TypeHelper.isInstance(current, DisplayType.class))
            {
                return TypeHelper.cast(current, DisplayType.class);
            }
        }
        return null;
    }

    public LayoutCache getCache()
    {
        // Created on first use and kept for the life of this layout.
        if (this.cache == null)
        {
            this.cache = new LayoutCache(this);
        }
        return this.cache;
    }

    protected void setOffset(int value)
    {
        offset = value;
    }

    public int getOffset()
    {
        return offset;
    }

    public void applyOffset(int offset)
    {
        this.setOffset(offset);
    }

    protected void accumulateOffset()
    {
        BlockLayout parent = TypeHelper.cast(getParent(), BlockLayout.class);
        if (parent != null)
        {
            // The parent keeps the larger offset. A parent at 12 with a child at 20 becomes 20;
            // with a child at 5 it stays 12.
            parent.applyOffset(MathUtils.max(parent.getOffset(), offset));
        }
    }



    // Merges the paddings where the end of one element list meets the start of the next.
    private static class MarginCollapser
    {
        private PaddingItem first;
        private PaddingItem last;
        private boolean leadingOnly = true;

        /**
         * Records the first START padding, and the last END padding after the most recent
         * LineBreak. leadingOnly turns false once any LineBreak of nonzero length is seen.
         */
        private MarginCollapser(GenericList<LayoutElement> items)
        {
            CursorImpl iter = new CursorImpl<>(items);
            while (iter.hasNext())
            {
                Object item = iter.next();
                PaddingItem edge = TypeHelper.cast(item, PaddingItem.class);
                if (edge != null)
                {
                    if (edge.getKind().equals(BorderSide2.START))
                    {
                        if (this.first == null)
                        {
                            this.first = edge;
                        }
                    }
                    else if (edge.getKind().equals(BorderSide2.END))
                    {
                        this.last = edge;
                    }
                }
                else
                {
                    LineBreak lb = TypeHelper.cast(item, LineBreak.class);
                    if (lb != null)
                    {
                        if (this.leadingOnly && lb.getLength() != 0)
                        {
                            this.leadingOnly = false;
                        }
                        this.last = null;
                    }
                }
            }
        }

        public static void collapseMargins(GenericList<LayoutElement> pendingItems, GenericList<LayoutElement> items)
        {
            // leading scans the new items and trailing scans those already collected. Nothing
            // changes unless the new items are complete.
            MarginCollapser leading = new MarginCollapser(items);
            MarginCollapser trailing = new MarginCollapser(pendingItems);
            if (leading.isComplete())
            {
                if (trailing.isComplete())
                {
                    // When both lists are complete, the new last padding takes the largest value
                    // and the others become ZERO. For example new first 6, new last 4 and old last
                    // 10 leave 0, 10 and 0.
                    ScaleInfo scale = leading.first.getValue();
                    ScaleInfo lastScale = leading.last.getValue();
                    if (scale.getValue() < lastScale.getValue())
                    {
                        scale = lastScale;
                    }
                    leading.first.setValue(ScaleInfo.ZERO);
                    leading.last.setValue(scale);
                    ScaleInfo trailingScale = trailing.last.getValue();
                    ScaleInfo leadingScale = leading.last.getValue();
                    if (trailingScale.getValue() < leadingScale.getValue())
                    {
                        trailingScale = leadingScale;
                    }
                    trailing.last.setValue(ScaleInfo.ZERO);
                    leading.last.setValue(trailingScale);
                }
                else if (trailing.last != null)
                {
                    // Without a complete old list, its last padding still joins the merge. Old 8,
                    // new first 5 and new last 3 give a new last of 8.
                    ScaleInfo scale = trailing.last.getValue();
                    ScaleInfo firstScale = leading.first.getValue();
                    if (scale.getValue() < firstScale.getValue())
                    {
                        scale = firstScale;
                    }
                    ScaleInfo lastScale = leading.last.getValue();
                    if (scale.getValue() < lastScale.getValue())
                    {
                        scale = lastScale;
                    }
                    trailing.last.setValue(ScaleInfo.ZERO);
                    leading.first.setValue(ScaleInfo.ZERO);
                    leading.last.setValue(scale);
                }
                else
                {
                    // With no old END padding, only the new list's own first and last paddings
                    // merge into its last.
                    ScaleInfo scale = leading.first.getValue();
                    ScaleInfo lastScale = leading.last.getValue();
                    if (scale.getValue() < lastScale.getValue())
                    {
                        scale = lastScale;
                    }
                    leading.first.setValue(ScaleInfo.ZERO);
                    leading.last.setValue(scale);
                }
            }
            // The new items are always appended, whether or not any padding was merged.
            ListUtils.addAll(pendingItems, items);
        }

        private boolean isComplete()
        {
            // Complete means both paddings were found and no nonzero-length LineBreak appeared.
            return this.leadingOnly && this.first != null && this.last != null;
        }
    }
}
