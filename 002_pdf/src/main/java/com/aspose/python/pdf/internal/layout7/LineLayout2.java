/*
 * Lays out and renders the content of one grid cell line spanning one or more columns of a table
 * grid. layoutContent runs each child node against a LayoutState capped at the remaining width,
 * buffers the produced elements and moves leading, trailing and edge spacing into the shared
 * GridLine context. The setters store vertical offset, start offset, used width and available
 * width, and render reads all four. render opens one ContentItem through beginContent and draws
 * backgrounds, borders, padding and alignment spacers into it. It then merges child output and
 * drops the item, so each render call builds a fresh one. marginStart and marginEnd are recomputed
 * by every getTotalMargin call and reused by createBox, applyContentLayers and beginContent.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.drawing.ResourceRef;
import com.aspose.python.pdf.internal.drawing.ScaleInfo;
import com.aspose.python.pdf.internal.elements.ElementIterator;
import com.aspose.python.pdf.internal.elements.LayoutElement;
import com.aspose.python.pdf.internal.elements.ListElementIterator;
import com.aspose.python.pdf.internal.grid.ContentLayer;
import com.aspose.python.pdf.internal.grid.GridLine;
import com.aspose.python.pdf.internal.grid.ItemMetrics;
import com.aspose.python.pdf.internal.grid.LineElement;
import com.aspose.python.pdf.internal.grid.TableGrid;
import com.aspose.python.pdf.internal.helpers.ListUtils;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BlockLayout;
import com.aspose.python.pdf.internal.layout6.BorderEndItem;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.FlowState;
import com.aspose.python.pdf.internal.layout6.LayoutNode;
import com.aspose.python.pdf.internal.layout6.LayoutRunner;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.Layoutable2;
import com.aspose.python.pdf.internal.layout6.MarkerNormalizer;
import com.aspose.python.pdf.internal.layout6.ParagraphItem;
import com.aspose.python.pdf.internal.layout6.SpaceMarker;
import com.aspose.python.pdf.internal.layout6.TextLayoutBuilder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.parsing.FoNode;
import com.aspose.python.pdf.internal.parsing.FoNode.NodeVisitor;
import com.aspose.python.pdf.internal.parsing.TextNode;
import com.aspose.python.pdf.internal.operators.ContentItem;
import com.aspose.python.pdf.internal.operators.Operator2;
import com.aspose.python.pdf.internal.operators.OperatorWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Both a block layout over its LineElement parent and a Layoutable2, so it is measured like a
 * block but emits content items like an inline writer.
 */
public class LineLayout2 extends BlockLayout  implements Layoutable2 {

	/**
	 * Shared with the rest of the grid: spacing, column index, break count, per-row cells and
	 * borders are read from it, and layoutContent writes leading, trailing and edge spacing back
	 * into it.
	 */
	GridLine context;
    /**
     * Open output item between beginContent and the end of render; null otherwise, which
     * getLineSpacing and appendOperator check.
     */
    private ContentItem content;
    private int spacingBefore;
    /**
     * Vertical origin of the content and of every background box and collapsed border, set through
     * setLayoutWidth.
     */
    private int offsetY;
    /**
     * Width left for children after margins, set in layoutContent; also the width of background
     * boxes and the fallback content width.
     */
    private int remainingWidth;
    private int availableWidth;
    private int spacingAfter;
    /**
     * True until the constructor finds real content; controls whether borders are drawn in
     * separate-spacing mode.
     */
    private boolean singleLine;
    private ScaleInfo bounds;
    /**
     * Overwritten for every child in layoutContent by measureHeight, so only the last child's
     * measure survives; it is returned by getBorderProperties and used by the justification-12
     * spacer.
     */
    private int width;
	
    /**
     * Scans the parent's child lines once to fix singleLine before any layout runs.
     */
    public LineLayout2(LineElement parent, GridLine ctx) {
        super(parent);
        context = ctx;
		singleLine = true;
		// singleLine stays true only if every child node of every line is a TextNode with empty
		// text; any other node type or any non-empty text clears it. A line whose child list is
		// null is skipped, so it counts as empty.
		if (getLayoutWidth().hasChildNodes())
		{
			for (NodeVisitor line = getLayoutWidth().getChildNodes(); line.moveNext(); )
			{
				NodeVisitor nodes = line.current().getChildNodes();
				if (nodes == null)
				{
					continue;
				}
				while (nodes.moveNext())
				{
					FoNode node = nodes.current();
					if (node instanceof TextNode)
					{
						if (TypeHelper.asType(node, TextNode.class).text.length() != 0)
							singleLine = false;
					}
					else
						singleLine = false;
				}
			}
		}
	}

	/**
	 * Every accessor below that needs element data goes through this cast of the parent.
	 */
	public LineElement getLayoutWidth() {
        return (LineElement) parent;
    }

	/**
	 * Reports singleLine, which the constructor set from the parent's children.
	 */
	public boolean newStartMarker() {
		return singleLine;
	}

	/**
	 * True when the table keeps cells apart with spacing; selects between the separate and the
	 * collapsed border paths in getTotalMargin and render.
	 */
	private boolean usesPadding(){
		return newEndMarker().usesCellSpacing();
	}

	public TableGrid newEndMarker() {
		return getLayoutWidth().getTable();
	}

	/**
	 * @return the width
	 */
	public int getBorderProperties() {
		return width;
	}

	/**
	 * Casts the inherited cell, so the cell must be a TableCell for the row and column offsets
	 * used below.
	 */
	public TableCell getBoxSpacing() {
		return (TableCell) cell;
	}

	/**
	 * Returns containerWidth, which layoutContent compares against each child's extent plus margin
	 * and may enlarge.
	 */
	public int getMaxHeight() {
		return containerWidth;
	}

	 /**
     * Checks if the node can be continued after a page-break.
     */
	@Override
	public boolean isBreakable() {
        // Without grid metrics the line is never breakable; otherwise the answer comes from this
        // line's column metrics.
        TableGrid layout = newEndMarker();
        if (layout.hasMetrics())
        	return layout.getMetrics(context.getColumnIndex()).canBreak();
		return false;
    }

	/**
	 * Adds up a vertical measure from a nested element list. An element with no item adds space
	 * and recurses into its children; a line break adds space and stops the current list only; a
	 * BorderEndItem adds its metrics height; other items add nothing. Example with space 3: a
	 * group holding one line break gives 3 + 3 = 6.
	 */
	private int measureHeight(GenericList<LayoutElement> children, int space) {
        ElementIterator enumer = new ListElementIterator(children);
        int height = 0;

        while(enumer.moveNext()) {
        	LayoutElement re = (LayoutElement)enumer.current();
            ParagraphItem item = re.getItem();
            if (item == null) {
                height += space + measureHeight(re.getChildren(), space);
            } else if (item.isLineBreak()) {
                height += space;
                break;
            }else if (TypeHelper.isType(item, BorderEndItem.class)) {
            	height += ((BorderEndItem)item).getMetrics().getHeight();
            }
        }

        return height;
    }

	/**
	 * Recomputes marginStart and marginEnd from scratch on every call, so repeated calls return
	 * the same total while the context and table stay unchanged.
	 */
	@Override
	public int getTotalMargin() {
		int[] cont = this.context.getSpacings();
		marginStart = cont[0];
		marginEnd = cont[1];
		
		// Separate-spacing case: half the table's border spacing goes to each side. Example:
		// spacings {4, 6} and spacing width 10 give start 4 + 5 = 9 and end 6 + 5 = 11.
		if (usesPadding()) {
			
			int w = newEndMarker().getStyle().getBorderSpacing().getWidth().getLength().resolve(this);

			marginStart += w/2 ;
			marginEnd += w/2 ;
		} else {
			// Collapsed case: each context spacing is halved; the cell's row offset is added only
			// in column 0, and its column offset only when column index plus span equals the
			// column count. Example: {4, 6} in column 0 of a one-column table gives 2 + row offset
			// and 3 + column offset.
			marginStart /= 2 ;
			
			if (context.getColumnIndex() == 0)
				 marginStart += getBoxSpacing()
					.getRowOffset();
			
			marginEnd /= 2 ;
			
			if (context.getColumnIndex() + getLayoutWidth().getColumnSpan() == newEndMarker()
						.getColumnCount())
				marginEnd += getBoxSpacing()
						.getColumnOffset();
		}

		// Need to take bordering into account
		marginStart += getLayoutWidth().getBorders().getStartPadding(false,
					this);
		// Padding is added last in both cases and is part of the returned total.
		marginEnd += getLayoutWidth().getBorders().getEndPadding(false, this);
		
		return marginStart + marginEnd;
	}
	
	/**
	 * Lays out each remaining child in turn and returns the edge-marked element list for this
	 * line. Results are only complete after flushLines and MarkerNormalizer have run.
	 */
	@Override
	public GenericList<LayoutElement> layoutContent(LayoutState state, int depth) {
        LayoutNode child;
        GenericList children;
        
        ScaleInfo scale = state.getScale();
        // containerWidth takes the parent extent; a zero extent leaves remainingWidth at zero with
        // no margin subtracted.
        containerWidth = state.getExtent();
        
        remainingWidth = containerWidth;

        if (remainingWidth != 0)
        	remainingWidth -=  getTotalMargin();

        GenericList lineBuffer = new GenericList<>();
        GenericList result = new GenericList<>();
        LayoutNode previous = null;
        
        while ((child = nextChild()) != null) {
            // Each child gets a fresh state limited to the current remainingWidth. The scale is
            // taken from the parent state.
            LayoutState s = new LayoutState(0, state);
            s.setScale(scale);
            s.setLimit(remainingWidth);
            
            children = child.layoutContent(s, depth);

            // Children that are TextLayoutBuilders are measured with their own getBorderProperties
            // value added per group or line break; others with zero.
            TextLayoutBuilder builder = TypeHelper.asType(child, TextLayoutBuilder.class);
            
            if (builder != null) {
            	
            	 width = measureHeight(children, builder.getBorderProperties());
                
            } else {
            	 width = measureHeight(children, 0);       	
            }
            
            // If the child's extent plus margin exceeds containerWidth and the line may break,
            // containerWidth grows to fit it and the space for later children is recomputed.
            // Example: containerWidth 100, margin 10, extent 120 gives h = 130, so containerWidth
            // becomes 130 and remainingWidth 120.
            int h = s.getExtent() + getTotalMargin();
            bounds = s.getBounds().expand(getTotalMargin());
            if (getMaxHeight() < h && isBreakable()) {
            	containerWidth = h ;
            	remainingWidth = getMaxHeight() -  getTotalMargin();
            }

            if (s.hasTrailingSpace()) {
            }
            // Only leading space seen before anything is buffered belongs to the line start, so it
            // moves to the context and is cleared from the child state.
            if (lineBuffer.size() == 0 &&
                    s.hasLeadingSpace()) {
                    context.setLeadingSpace(s.getLeadingSpace());
                    s.clearLeadingSpace();
            }

            // A separator goes only between a previous child that produced elements and a buffer
            // that is not an empty line.
            if (previous != null && !BreakRules.isEmptyLine(lineBuffer)) {
                insertSeparator(lineBuffer, state,
                    s);
            }

            ListUtils.addAll(lineBuffer, children);

            // A child that produced nothing is skipped here, so it never becomes previous and its
            // trailing space is not moved to the parent state.
            if (children.size() == 0)
                continue;

            if (s.hasTrailingSpace()) {
                
                state.addTrailingSpace(s.getTrailingSpace());
                s.clearTrailingSpace();
            }

            previous = child;
        }

        // Trailing space gathered from all contributing children is handed to the grid line.
        context.setTrailingSpace(state.getTrailingSpace());
        
        children = new GenericList<>();
        // With nothing buffered, one block wrapping a BoxItem for this layout stands in, so the
        // result is not empty before normalization.
        if (lineBuffer.size() != 0) {
            flushLines(lineBuffer, result);
        } else {
            result.addItem(new BlockItem(0, createElement(new BoxItem(this)), true));
        }
        
        MarkerNormalizer.normalize(result);

        // Both edge checks cast items to EdgeMarker, so the normalized list must be non-empty with
        // marker items at both ends. The leading space is removed, while the trailing marker stays
        // with its space set to 0.
        if ( ((EdgeMarker)result.get_Item(0)).isSpace()) {
            context.setSpaceBefore(((SpaceMarker)result.get_Item(0)).getSpace());
            result.removeAt(0);
        }

        EdgeMarker edgeMarker = (EdgeMarker) ListUtils.last(result);
        if (edgeMarker.isSpace()) {
            SpaceMarker spacingMarker = (SpaceMarker) edgeMarker;
            context.setSpaceAfter(spacingMarker.getSpace());
            spacingMarker.setSpace(0);
        }

        setComplete(true);
        // A lone zero-height block takes the line state offset as its height.
        if (result.size() == 1) 
        	if (result.get_Item(0) instanceof BlockItem)
        		if (((BlockItem) result.get_Item(0)).getHeight() == 0) {
        			
        			((BlockItem) result.get_Item(0)).setHeight(getLineState().getOffset());
        		}
        return result;
    }
	
    /**
     * Stores the vertical origin that beginContent, createBox and the collapsed-border loop start
     * from.
     */
    public void setLayoutWidth(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Stores the horizontal start added to the x of content, boxes and collapsed borders.
     */
    public void newSpaceMarker(int spacingBefore) {
        this.spacingBefore = spacingBefore;
    }

    /**
     * Stores the used width that the justify branch in render compares with contentWidth.
     */
    public void setSpacingAfter(int spacingAfter) {
        this.spacingAfter = spacingAfter;
    }

    /**
     * Stores the width that render reduces by start and end widths into fullWidth.
     */
    public void setAvailableWidth(int availableWidth) {
        this.availableWidth = availableWidth;
    }

	/**
	 * Renders rows startIndex through endIndex of this line; childH holds one height per row
	 * starting at startIndex. beginContent must succeed first, because every drawing step writes
	 * into content, which is cleared at the end.
	 */
	public <T> void render(ElementEnumerator<T> parentEnumerator,
			LayoutState parentState, int[] childH, int startIndex, int endIndex,
			int startType, int endType, boolean markIndentBefore,
			boolean markIndentAfter, LineLayout3 pageContainer, int page,
			boolean justify, int lineHeight) {
		
        beginContent((OperatorWriter)null);

        startRender();
        
        // startType and endType pick the start and end variants from the context; a type of 2 also
        // switches the border and padding widths used below.
        int startWidth = context.getStartWidth(startIndex, startType);
        int endWidth = context.getEndWidth(endIndex, endType);
        
        CommonBordersAndPadding border = context.getElement()
				.getBorders();
        int fullWidth = availableWidth - startWidth  - endWidth; 
        
		// contentWidth is fullWidth less the before and after border widths of the element's
		// borders.
		int  contentWidth = fullWidth  -
				border.getBeforeWidth(startType == 2, this)
			    -border.getAfterWidth(endType == 2, this); 

        applyContentLayers(pageContainer, page, startWidth, fullWidth);

        // Separate-spacing path: borders are drawn only when the line has content or the element
        // declares borders. A non-zero startWidth first shifts the content by half the cell
        // spacing; example: 2000 millipoints give 1000.
        if (usesPadding())
        {
            if (!singleLine ||
                    getLayoutWidth().hasBorders())
            {
                if (startWidth > 0)
                {
                    
                    int colon = getLayoutWidth().getTable().getStyle().getCellSpacing().getLength()
                            .getMillipoints() / 2; // Half of the spacing

                    int offset = colon;
                    shiftY(content, offset
                    );
                }

                ContentWriter.writeSeparateBorders(content,
                    getLayoutWidth().getBorders(), startWidth == 0, endWidth == 0, false,
                        false, this);
            }
        }
        else
        {
            // If border is used, draw it either per line or collapsed per cell.

            boolean collapseBorders = context.hasCollapsedBorders();
            // firstCol and lastCol mark whether the cell touches the grid's left or right edge;
            // the collapsed path uses them to add cell offsets and the plain path passes them on.
            boolean firstCol = context.getColumnIndex() == 0;
            boolean lastCol = context.getColumnIndex() + getLayoutWidth().getColumnSpan() ==
                        newEndMarker().getColumnCount();

            // Per-line borders: lines after the first are shifted back by startWidth before the
            // borders go in.
            if (!collapseBorders)
            {
                if (!context.isFirstLine())
                    shiftY(content, -startWidth);

                boolean[] borderSet = { markIndentBefore, markIndentAfter, firstCol, lastCol };
                ContentWriter.writeBorders(content, context.getBeforeBorder(startType),
                    context.getAfterBorder(endType), context.getStartBorder(), context.getEndBorder(), borderSet);
            }
            else
            {
                // Offset contents
                shiftY(content, startWidth);

                // Collapsed border items for all cells in range
                com.aspose.python.pdf.internal.operators.ContentItem[][] collapsedBorders;
                // One slot per row of the element and per spanned column; startIndex and endIndex
                // must lie inside the row count. Slots stay null until addBorder fills them.
                collapsedBorders = new com.aspose.python.pdf.internal.operators.ContentItem[getLayoutWidth().getRowCount()][];
                for (int i = 0; i < getLayoutWidth().getRowCount(); i++)
                    collapsedBorders[i] = new com.aspose.python.pdf.internal.operators.ContentItem[getLayoutWidth().getColumnSpan()];

                // Top border
                
                com.aspose.python.pdf.internal.grid.GridCell[] topCells = TypeHelper.castTo(context.getCellRows().get_Item(startIndex), com.aspose.python.pdf.internal.grid.GridCell[].class);

                // Top borders come from row startIndex. Borders narrower than 2 have half 0 and
                // are skipped. Example: width 6 gives half 3; with breaks the item moves up 3 and
                // shrinks 3, otherwise it shrinks by the full 6.
                for (int i = 0; i < getLayoutWidth().getColumnSpan(); i++)
                {
                    com.aspose.python.pdf.internal.borders.CommonBordersAndPadding.BorderInfo2 topBorder = topCells[i].getTopBorder(startType);
                    
                    int half = topBorder.getWidth() / 2;
                    if (half > 0)
                    {
                        addBorder(collapsedBorders, startIndex, i, Operator2.TOP, topBorder,
                            markIndentBefore);
                         
                        if (context.getBreakCount() != 0)
                        {
                            shiftY(collapsedBorders[startIndex][i], -half);
                            growHeight(collapsedBorders[startIndex][i], -half);
                        }
                        else
                        {
                            growHeight(collapsedBorders[startIndex][i], -topBorder.getWidth());
                        }
                        
                    }
                }

                // Bottom border
                
                com.aspose.python.pdf.internal.grid.GridCell[] bottomCells = TypeHelper.castTo(context.getCellRows().get_Item(endIndex), com.aspose.python.pdf.internal.grid.GridCell[].class);

                // Bottom borders come from row endIndex and shrink the slot by half their width.
                for (int i = 0; i < getLayoutWidth().getColumnSpan(); i++)
                {
                    com.aspose.python.pdf.internal.borders.CommonBordersAndPadding.BorderInfo2 bottomBorder
                            = bottomCells[i].getBottomBorder(endType);
                    
                    int half = bottomBorder.getWidth() / 2;
                    if (half > 0)
                    {
                        addBorder(collapsedBorders, endIndex, i, Operator2.BOTTOM,
                            bottomBorder, markIndentAfter);
                        
                        growHeight(collapsedBorders[endIndex][i], -half);
                    }
                }

                
                // Left and right border
                for (int j = startIndex; j <= endIndex; j++)
                {
                    // Left border
                    
                    bottomCells = TypeHelper.castTo(context.getCellRows().get_Item(j), com.aspose.python.pdf.internal.grid.GridCell[].class);

                    
                    // The left border comes from the first cell of each row; in the first column
                    // the row offset is added to the shift and subtracted from the width as well.
                    com.aspose.python.pdf.internal.borders.CommonBordersAndPadding.BorderInfo2 leftBorder = bottomCells[0].getLeftBorder();
                    int half = leftBorder.getWidth() / 2;
                    if (half > 0)
                    {
                        addBorder(collapsedBorders, j, 0, Operator2.LEFT, leftBorder,
                            firstCol);
                        
                        if (firstCol)
                        {
                            shiftX(collapsedBorders[j][0], half + getBoxSpacing().getRowOffset());
                            growWidth(collapsedBorders[j][0], -half + 
                                        -getBoxSpacing().getRowOffset());
                        }
                        else
                        {
                        	shiftX(collapsedBorders[j][0], half);
                            growWidth(collapsedBorders[j][0], -half);
                        }
                    }

                    // Right border
                    com.aspose.python.pdf.internal.borders.CommonBordersAndPadding.BorderInfo2 rightBorder
                            = bottomCells[bottomCells.length - 1].getRightBorder();
                    // The right border comes from the last cell of the row; in the last column the
                    // column offset is subtracted from the width along with the half.
                    half = rightBorder.getWidth() / 2;
                    if (half > 0)
                    {
                        addBorder(collapsedBorders, j, bottomCells.length - 1,
                            Operator2.RIGHT, rightBorder, lastCol);
                        
                        if (lastCol)
                        {
                        	growWidth(collapsedBorders[j][bottomCells.length - 1], -half + 
                                        -getBoxSpacing().getColumnOffset());
                        }
                        else
                        { 
                        	growWidth(collapsedBorders[j][bottomCells.length - 1], -half);
                        }
                        
                    }
                }

                // Apply collected border graphics states and rectangle
                int offsetY = this.offsetY;

                // Turns each filled slot into a cell rectangle. Column widths come from grid
                // metrics and rows from childH; bottomCells, left at row endIndex, gives the
                // column count. Example: spacingBefore 0 and widths 50 and 70 place items at x 0
                // and 50, and offsetY moves down by each row height.
                for (int i = startIndex; i <= endIndex; i++)
                {
                    int height = childH[i - startIndex];
                    int startX = spacingBefore;

                    for (int j = 0; j < bottomCells.length; j++)
                    {
                        int width = newEndMarker().getMetrics
                                (context.getColumnIndex() + j)
                            .getWidthSpec().resolve(getUnitContext());

                        if (collapsedBorders[i][j] != null)
                        {
                            ContentItem item = collapsedBorders[i][j];
                            shiftY(item, offsetY);
                            shiftX(item, startX);
                            growWidth(item, width);
                            growHeight(item, height);
                            
                            cell.appendContent(item);
                        }

                        startX += width;
                    }

                    offsetY += height;
                }
            }
        }

        
        ContentWriter.applyBackground(content, getLayoutWidth().getBackground());
        ContentWriter.writePadding(content, border, startType == 2,
            	endType == 2,
            	false, false, this);
        
        //Justify
        if (justify && spacingAfter < contentWidth) {
        	if (getLayoutWidth().getAlignment() == 23){
	        	ContentItem line = new ContentItem();
	        	line.setHeight((contentWidth - (spacingAfter))/2);
	        	content.add(line); 
        	} else if (getLayoutWidth().getAlignment() == 3){
        		ContentItem line = new ContentItem();
	        	line.setHeight(contentWidth - (spacingAfter) );
        		content.add(line);
        		
        	} else if (getLayoutWidth().getJustification() == 12) {
        		ContentItem line = new ContentItem();
        		line.setHeight(lineHeight - border.getBeforeBorderWidth(startType == 2) 
					- border.getBeforeWidth(startType == 2, this) - getBorderProperties());
        		content.add(line);
        		}
        	
        }

        // Child output is merged only after backgrounds, borders, padding and spacers are in
        // place, so it follows them in the item's content.
        LayoutRunner.merge(this, parentEnumerator, parentState);

        // The item's height is set to contentWidth after merging.
        content.setHeight(contentWidth);
        
        // Outer borders are skipped only in separate-spacing mode for a single empty line without
        // borders, matching the earlier separate-border check.
        if (!usesPadding() || !singleLine || getLayoutWidth().hasBorders())
        {
            
            ContentWriter.writeOuterBorders(content,
                
                getLayoutWidth().getBorders(),
                	this);
        }

        notifyItemAdded();

        // Clearing content makes the next beginContent build a new item instead of appending to
        // this one.
        content = null;

        finishRender();
	}

	/**
	 * Draws up to three backgrounds: the column metrics background clipped to the cell, the last
	 * content layer's background added to the page container, and the current content layer's
	 * background written into the cell. render passes its startWidth and fullWidth as startX and
	 * lineHeight.
	 */
	private void applyContentLayers(LineLayout3 pageContainer, int page, int startX, int lineHeight) {
        TableGrid info = newEndMarker();
        ItemMetrics metrics = info.getMetrics(context.getColumnIndex());
		if (metrics.getBackground().isDefined())
        {
            ContentItem item = createBox(lineHeight, startX);
            ((TableCell)cell).clipCell(metrics, item,
                -marginStart);
        }
        
        if (context.getLastContentLayer().getBackground().isDefined())
        {
            pageContainer.addBackground(createBox(lineHeight,startX));
        }

        ContentLayer contentLayer = context.getContentLayer();

		if (contentLayer != null && contentLayer.getBackground().isDefined())
        {
            ContentItem item = createBox(lineHeight, startX);

            ((TableCell)cell).clip(item);

            ContentWriter.writeLayer(item,
            	contentLayer.getBackground(), cell, -spacingBefore -marginStart, -startX,
                cell.getWidth(), page);
        }
    }
	
    
    /**
     * Creates a cell's border item on first use, flagged and in mode 2, so several sides of one
     * cell share one item; each side then stores style, width, ARGB color, OUTER or INNER
     * placement from markIndent, and corners.
     */
    private static void addBorder(ContentItem[][] collapsedBorders, int row, int column, int side,
            CommonBordersAndPadding.BorderInfo2 borderInfo, boolean markIndent)
    {
        if (collapsedBorders[row][column] == null)
        {
            collapsedBorders[row][column] = new ContentItem();
            collapsedBorders[row][column].setProperty(Operator2.FLAG_KEY, TypeHelper.box(Boolean.valueOf(true)));
            collapsedBorders[row][column].setMode(2);
        }

        collapsedBorders[row][column].setProperty(side,
        	new ResourceRef(borderInfo.getStyle(), borderInfo.getWidth(),
                    borderInfo.getColor().toArgb(),
                        markIndent ? ResourceRef.OUTER :
                        ResourceRef.INNER,
                borderInfo.corners, 0, 0));
    }

    
    /**
     * The four helpers below adjust a content item relative to its current position or size;
     * negative values move it back or shrink it.
     */
    private static void shiftX(ContentItem item, int lineOffset)
    {
        item.setX(item.getX() + lineOffset, false, false);
    }

    private static void shiftY(ContentItem item, int offset)
    {
        item.setY(item.getY() + offset, false,
            false);
    }

    private static void growWidth(ContentItem item, int widthIncrease)
    {
    	item.setWidth(item.getWidth() + widthIncrease);
    }

    
    private static void growHeight(ContentItem item, int heightIncrease)
    {
    	item.setHeight(item.getHeight() + heightIncrease);
    }
    /**
     * Builds a background rectangle one line high. Its width adds both paddings to remainingWidth
     * and its x starts before the start padding, so the box covers the padding; y is offsetY plus
     * startX.
     */
    private ContentItem createBox(int lineHeight, int startX)
    {
        CommonBordersAndPadding borderInfo = getLayoutWidth()
            .getBorders();

        int beforePadding = borderInfo.getStartPadding(false, this);
        int afterPadding = borderInfo.getEndPadding(false, this);
        
        ContentItem box = new ContentItem();
        ContentWriter.setTag(box,
        	newEndMarker().getTag());
        
        box.setMode(2);
        box.setWidth(remainingWidth + beforePadding
            + afterPadding);

        box.setHeight(lineHeight);
        box.setX(spacingBefore + marginStart - beforePadding, false,
            false);
        box.setY(offsetY + startX, false, false);

        return box;
    }
    
    /**
     * Creates the output item only once per render. Its width is the column's width for the
     * current break count when one is recorded, else the default, less the total margin. Example:
     * default 200, a width of 180 recorded for break 1, break count 1 and margin 20 give 160.
     */
    @Override
    public OperatorWriter beginContent(OperatorWriter currentOperator) {

        if (content == null) {
            content = new ContentItem();
            content.setProperty(Operator2.FLAG_KEY, TypeHelper.box(Boolean.valueOf(true)));
            
            ContentWriter.setTag(content,
            	getLayoutWidth().getTag());
            
            content.setMode(2);
            content.setX(spacingBefore + marginStart, false, false);
            content.setY(offsetY, false, false);

            TableGrid info = newEndMarker();

            if (info.hasMetrics())
            {
                int i = context.getBreakCount();

                ItemMetrics tm = info.getMetrics(context.getColumnIndex());
                int width = tm.defaultWidth;
                if (tm.widthsByBreak.containsKey(i))
                	width = tm.widthsByBreak.get_Item(i).intValue();
                content.setWidth(width - getTotalMargin());
            }
            else
            	content.setWidth(remainingWidth);

            cell.setContent(content);
            registerContent(content);
        }

        return content;
	} 
    
    /**
     * Only ContentItem operators are kept; others, and any operator arriving while no item is
     * open, are dropped.
     */
    @Override	
	public void appendOperator(OperatorWriter operator) {
		 if (content != null)
	        {
	            ContentItem line = TypeHelper.asType(operator, ContentItem.class);
	            if (line == null)
	            {
	                return;
	            }

	            content.add(line);
	        }
    }

	/**
	 * Adds no space between lines of this layout.
	 */
	@Override
	public int measureSpace(int range, EdgeMarker edge) {
		return 0;
	}
	
	@Override
	public void accept(LayoutVisitor visitor) {
		
	}

	@Override
	public FlowState getStartSpacing() {
		
		return FlowState.NONE;
	}

	@Override
	public FlowState getEndSpacing() {
		
		return FlowState.NONE;
	}

	@Override
	public FlowState getMiddleSpacing() {
		
		return  FlowState.NONE;
	}
	
	/**
	 * Returns the width left after margins from the last layoutContent, not the element's full
	 * width.
	 */
	@Override
    public int getWidth() {
        return remainingWidth;
    }
	
	/**
	 * Returns -1 outside render, because content is null before beginContent and after render
	 * clears it.
	 */
	@Override
	public int getLineSpacing() {
        if (content != null)
        	return content.getHeight();
        return -1;
     }

	
	@Override
	public boolean startsWithLine() {
        return true;
    }

    /**
     * Does the layoutable end with a line
     */
	@Override
    public boolean endsWithLine() {
        return true;
    }
    

    /**
     * Bounds of the last child's state grown by the total margin; null until layoutContent has
     * laid out a child.
     */
    public ScaleInfo getBounds() {
        return bounds;
    }
}
