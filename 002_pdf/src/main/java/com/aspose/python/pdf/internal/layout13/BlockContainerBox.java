/*
 * Lays out a block-level container and later builds its output boxes. prepare reads sizes,
 * margins, spacing and the position style from the styled element. layoutWithPositions then either
 * walks the child layouts one by one (content-sized height) or runs a BlockContainerFlow against a
 * known height; boxes with position codes 1, 51 or 215 go through layoutPositioned instead.
 * arrange creates a BlockBox and an inner content Box through getOrCreateBox, lays the collected
 * children into the content box, applies spacing and minimum heights, and finishBox closes the
 * pair. lineCount holds the content height that updateTransform feeds into the transform and
 * contentSize, and pendingPositions carries positioned descendants from layout to arrange, so
 * prepare must run before layout, and layout before arrange.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.boxes.BlockBox;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.boxes.BoxUtil;
import com.aspose.python.pdf.internal.boxes.PlacedBox;
import com.aspose.python.pdf.internal.boxes.PropertyKey;
import com.aspose.python.pdf.internal.boxes.StyledBox;
import com.aspose.python.pdf.internal.css.AutoValue;
import com.aspose.python.pdf.internal.css.DimensionProperties;
import com.aspose.python.pdf.internal.css.PercentLength;
import com.aspose.python.pdf.internal.css.SpacingValues;
import com.aspose.python.pdf.internal.css.UnitLength;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.elements.BlockElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.StyledElement;
import com.aspose.python.pdf.internal.extent.Alignment;
import com.aspose.python.pdf.internal.extent.ExtentRange;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.linelayout.FloatObstacle;
import com.aspose.python.pdf.internal.linelayout.LineLayout;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.ExclusionList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.layout7.CellLayout;
import com.aspose.python.pdf.internal.paragraph.InlineParagraph;
import com.aspose.python.pdf.internal.layout11.ParagraphLayout;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.style.BoxMargin;
import com.aspose.python.pdf.internal.style.MarginBox;
import com.aspose.python.pdf.internal.style.StyleSpec;
import com.aspose.python.pdf.internal.units.AnchorNode;
import com.aspose.python.pdf.internal.units.ContentSize;
import com.aspose.python.pdf.internal.html.drawing.Length;
import com.aspose.python.pdf.internal.units.LengthContext;
import com.aspose.python.pdf.internal.util.ListUtils;

import java.util.Iterator;

public class BlockContainerBox extends LineLayoutBox implements FloatLayout, LayoutItem
{
	public boolean resolved = false;
	/**
	 * Sum of the SpacerItem spaces in the node list of the most recent child that
	 * BlockContainerFlow.layoutLines laid out; layoutPositioned adds it to the measured height for
	 * paragraph layouts.
	 */
	public int spacerHeight;
	/**
	 * Leading BlockRuns that layoutLines moves off the front of the flow result;
	 * layoutWithPositions puts them ahead of the flow filler.
	 */
	public GenericList<LayoutNode> pendingBlocks;
	public boolean dirty = false;
	/**
	 * Widest child extent seen by layoutLines, including this box's inset width; layoutPositioned
	 * and computeOffset use it as the shrink-to-fit width.
	 */
	public int lineIndex = 0;
	/**
	 * Extent of the last child laid out by layoutLines, offset by the inset width; the flow branch
	 * of layoutWithPositions copies it to the container context.
	 */
	public ExtentRange lineExtent;
	protected BlockBox boxOwner;
	protected Element2 lastChildItem = null;
	/**
	 * Set by markCollapsed and passed to applyBorderEdges when the box is built; resetFlags clears
	 * it before each layout and after each arrange.
	 */
	protected boolean topCollapsed;
	protected boolean bottomCollapsed;
	private DimensionProperties heightProperties;
	private DimensionProperties widthProperties;
	private BlockBox blockBox;
	private Box boxUtil2;
	/**
	 * Position style captured by prepare. isOutOfFlow and the other position tests dereference it,
	 * so calling them before prepare throws a NullPointerException.
	 */
	private StyleSpec styleInfo;
	/**
	 * Replaced on each updateTransform call by a new object that is handed to BoxUtil.create; its
	 * width and height size child contexts and flows.
	 */
	private ContentSize contentSize;
	private BoxUtil transform;
	/**
	 * Sizing mode from prepare; code 220 makes prepareLayout subtract the horizontal insets from
	 * the width, and code 221 makes width-based extents add them.
	 */
	private int columnIndex;
	/**
	 * Running sum of measured child heights in the content-sized path; getContentHeight returns it
	 * while autoHeight is set, and it stays -1 when no child was ever visited.
	 */
	private int lineIndex2 = -1;
	private int order;
	/**
	 * Raised when getOrCreateBox builds a new box pair and cleared by clearEdgeProperties, so edge
	 * trimming runs once per built box.
	 */
	private boolean inlineBoxFlag = false;
	/**
	 * Preferred height length from prepare; its unit and explicitness decide how prepareLayout and
	 * layoutPositioned derive lineCount.
	 */
	private Length containerRect;
	/**
	 * Content height in layout units; updateTransform uses it as the height of the content
	 * rectangle, and getOrCreateBox uses it as the block height when autoHeight is off.
	 */
	private int lineCount;
	private boolean autoHeight = true;
	/**
	 * Set by prepareLayout together with autoHeight; both being true selects the child-by-child
	 * path in layoutWithPositions.
	 */
	private boolean contentSized = false;
	/**
	 * Set by markSuppressed for the top side and passed to applyPaddingEdges; lastFlag2 does the
	 * same for the bottom side.
	 */
	private boolean lastFlag;
	private boolean lastFlag2;
	/**
	 * Spacing recorded by setSpacing, or derived from raw margins in arrange when neither side was
	 * set; MarginSide.applySpacing consumes both.
	 */
	private ExtentRange topSpacing;
	private ExtentRange bottomSpacing;
	/**
	 * Offset of the content rectangle inside the box, rebuilt by prepareLayout and
	 * layoutPositioned before updateTransform.
	 */
	private double offsetX;
	private double offsetY;
	private boolean marked = false;
	private boolean layoutFlag;
	/**
	 * Extra height that layoutFlow adds to lineCount after building its filler, and that finishBox
	 * passes to applyExtraHeight.
	 */
	private int extraHeight;
	private boolean isHtmlRoot = false;
	/**
	 * Horizontal float offset found by prepareLayout, made relative to the context left and copied
	 * to the block box.
	 */
	private int floatOffset = 0;
	/**
	 * Positioned descendants registered by layoutPositioned on their float layout.
	 * layoutWithPositions resolves their percentage heights against this box, and arrange lays
	 * them out and then empties the list.
	 */
	private GenericList<Element2> pendingPositions = new GenericList<Element2>();
	/**
	 * Set by markSharedPositions; when set, arrange drains its elements for position code 1 and
	 * getOrCreateBox does not translate the transform.
	 */
	private boolean skipContent = false;
	private int rowIdx;
	private int colIdx;

	public BlockContainerBox(StyledElement obj)
	{
		super(obj);
		// The element's layout flag is read once here and returned unchanged by hasLayoutFlag.
		layoutFlag = obj.getLayoutFlag();
	}

	/**
	 * Lays out one peer into the shared block context. Flag 128 is set only when the container
	 * context is a continuation and the peer is the layout that owned the last collected item; the
	 * range and available width are copied from the container first so arrange sees current
	 * bounds.
	 */
	private static void layoutChild(
			BoxContext containerContext,
			BoxContext blockContext,
			LayoutContext parentLayout,
			LayoutContext childLayout,
			ElementSource<Element2> elements)
	{
		blockContext.setFlag(128, containerContext.isContinuation() && parentLayout ==
				childLayout);
		blockContext.setRange(containerContext.getRange());
		blockContext.setContainerWidth(containerContext.getAvailableWidth());
		parentLayout.arrange(elements, blockContext);
	}

	public DimensionProperties getHeightProperties()
	{
		return this.heightProperties;
	}

	public void setHeightProperties(DimensionProperties value)
	{
		this.heightProperties = value;
	}

	private DimensionProperties getWidthProperties()
	{
		return this.widthProperties;
	}

	private void setWidthProperties(DimensionProperties value)
	{
		this.widthProperties = value;
	}

	public BlockBox getBlockBox()
	{
		return blockBox;
	}

	public void setBlockBox(BlockBox value)
	{
		blockBox = value;
	}

	public int getOrder()
	{
		return this.order;
	}

	public void setOrder(int value)
	{
		this.order = value;
	}

	/**
	 * Preferred width length of the element; its unit code 9 is what isAutoWidth and most width
	 * branches in this class test.
	 */
	public Length getWidthLength()
	{
		return getElement().getWidthProperties().getPreferred(this).getLength();
	}

	public void setExtraHeight(int value)
	{
		this.extraHeight = value;
	}

	@Override
	protected void mark()
	{
		this.marked = true;
	}

	protected void initializeWidth()
	{
	}

	public StyleSpec getStyleInfo()
	{
		return styleInfo;
	}

	@Override
	public void prepare()
	{
		setHeightProperties(getElement().getHeightProperties());
		setWidthProperties(getElement().getWidthProperties());
		styleInfo = getElement().getPositionStyle();
		// bottomMargin comes from startIndent and topMargin from endIndent; originalTopMargin
		// keeps the unadjusted value because getOrCreateBox may later add centering offsets to
		// topMargin and then passes originalTopMargin to setInitialMargin.
		bottomMargin = getElement().getMargins().startIndent.resolve(this);
		originalTopMargin = topMargin = getElement().getMargins().endIndent.resolve(this);
		containerRect = getElement().getHeightProperties().getPreferred(this).getLength();
		if (getElement().getDomElement() != null && StringHelper.areEqual("HTML", getElement().getDomElement().getTagName()))
		{
			isHtmlRoot = true;
		}
		leftOffset = getElement().getMargins().spaceBefore.getProperties().getPreferred(this).getLength().resolve(this);
		rightOffset = getElement().getMargins().spaceAfter.getProperties().getPreferred(this).getLength().resolve(this);
		int height = 0;
		// The preferred height is resolved only when its unit is not 9; otherwise height stays 0
		// for the test below.
		if (containerRect.getUnit() != 9)
		{
			height = containerRect.resolve(this);
		}
		// With no height, both margins zero and the two spacing values cancelling out, both
		// spacing lengths are zeroed in the element and here. For example leftOffset 10 and
		// rightOffset -10 with height 0 become 0 and 0; leftOffset 0 never triggers this.
		if (height == 0 && leftOffset != 0 && leftOffset + rightOffset == 0 && bottomMargin == 0 && topMargin == 0)
		{
			getElement().getMargins().spaceAfter.getProperties().getPreferred(this).getLength().setValue(0);
			getElement().getMargins().spaceBefore.getProperties().getPreferred(this).getLength().setValue(0);
			leftOffset = 0;
			rightOffset = 0;
		}
		columnIndex = getElement().getSizingMode();
	}

	private void resetFlags()
	{
		topCollapsed = false;
		bottomCollapsed = false;
		lastFlag = false;
		lastFlag2 = false;
		topSpacing = null;
		bottomSpacing = null;
	}

	protected int getWidthValue()
	{
		return getElement().getWidthProperties().getPreferred(this).getLength().resolve(this);
	}

	private boolean isOverflowHidden()
	{
		int value = getElement().getOverflowX();
		int value2 = getElement().getOverflowY();
		// True when either overflow axis has code 57; the result drives clipping in getOrCreateBox
		// and the overflow reports.
		return value == 57 || value2 == 57;
	}

	public int getVerticalInsets()
	{
		// Vertical total of borders and padding; prepareLayout adds it to resolved heights and
		// then subtracts it again to get lineCount.
		return 0 + getElement().getBoxInsets().verticalTotal(false, this);
	}

	public boolean isOutOfFlow()
	{
		// Position codes 1, 51 and 215 route layout through layoutPositioned; isAbsoluteOrSticky
		// keeps only 1 and 215.
		return styleInfo.position == 1 || styleInfo.position == 51 || styleInfo.position == 215;
	}

	public boolean isAbsoluteOrSticky()
	{
		return styleInfo.position == 1 || styleInfo.position == 215;
	}

	public boolean isRelative()
	{
		return styleInfo.position == 110;
	}

	public boolean isSticky()
	{
		return styleInfo.position == 215;
	}

	public int getOverflowX()
	{
		return getElement().getOverflowX();
	}

	public int getOverflowY()
	{
		return getElement().getOverflowY();
	}

	private boolean isFixed()
	{
		return styleInfo.position == 51;
	}

	public ContentSize getContentDimensions()
	{
		return contentSize;
	}

	public int getFlowMode()
	{
		return getElement().getFlowMode();
	}

	public boolean hasLayoutFlag()
	{
		return this.layoutFlag;
	}

	@Override
	public int getContentHeight()
	{
		// While autoHeight is set this is the summed child height from the content-sized path
		// (possibly -1 before any child), otherwise the lineCount fixed by layout.
		if (autoHeight)
		{
			return lineIndex2;
		}
		return lineCount;
	}

	/**
	 Lays out nested block content.
	*/
	@Override
	public GenericList<LayoutNode> layout(BoxContext context, int tag)
	{
		return this.layoutWithPositions(context, tag, null, null, null);
	}

	@Override
	protected BoxContext createChildContext(BoxContext context)
	{
		// The child context starts from the incoming one, and the incoming left and right are
		// saved into contentWidth and contentHeight. The left edge then moves in by this box's
		// left padding, margin and border: with padding 5, margin 10 and border 1 it grows by 16.
		// The right edge grows the same way from the right-side values.
		BoxContext b = new BoxContext(0, context);
		this.contentWidth = context.getLeft();
		b.setLeft(
				b.getLeft() +
						(this.contentWidth +
								getElement().getBoxInsets().paddingLeft(false, this) +
								getElement().getMargins().marginLeft.resolve(this) +
								getElement().getBoxInsets().borderLeft(false)));

		this.contentHeight = context.right;
		b.right +=
				this.contentHeight +
						getElement().getBoxInsets().paddingRight(false, this) +
						getElement().getMargins().marginRight.resolve(this) +
						getElement().getBoxInsets().borderRight(false);

		// Flag 512 is added only for position codes 1 or 51 with a unit-9 width; see
		// applyContextFlag.
		this.applyContextFlag(b);

		// The child range is limited by this box's content height and the container width is set
		// to its content width, both from the current contentSize.
		b.setRange(context.getRange().combine(ExtentRange.of(contentSize.height)));
		b.setContainerWidth(contentSize.width);

		b.setWritingMode(getElement().getWritingMode());

		return b;
	}

	@Override
	public boolean isAutoWidth()
	{
		return this.getWidthLength().getUnit() == 9;
	}

	/**
	 Lays out nested block content, optionally continuing from pending parent positions.
	*/
	@Override
	public GenericList<LayoutNode> layoutWithPositions(BoxContext containerContext, int tag,
			ExclusionList<LayoutContext> parentPositions, Element2 lastItem, LayoutContext parentLayout)
	{
		// Re-resolved on every call, because arrange and getOrCreateBox add centering offsets to
		// these fields and those additions would otherwise carry into the next layout.
		bottomMargin = getElement().getMargins().startIndent.resolve(this);
		topMargin = getElement().getMargins().endIndent.resolve(this);

		// Clears collapse, suppression and spacing state left by a previous pass, since setSpacing
		// and markCollapsed calls from this pass fill it again.
		resetFlags();

		LineLayout linesLayout = this.findBlockRoot(this).getLineLayout();
		// Asks the line layout how far floats must be cleared, counting this box's top padding and
		// border.
		int maxFloatHeight = linesLayout.measureFloats(element.getClearValue(),
				getBoxInsets().paddingTop(false, this) + getBoxInsets().borderTop(false));
		boolean floatRoot = false;
		// When floats must be cleared and leftOffset is negative, the element's top margin and
		// leftOffset are zeroed, and the first leading node is dropped below.
		if (maxFloatHeight > 0 && this.leftOffset < 0)
		{
			floatRoot = true;
			getElement().getMargins().marginTop = new UnitLength(0.0, 1);
			this.leftOffset = 0;
		}

		// beginBlock is paired with an endBlock call on each return path of this method, including
		// the early returns.
		linesLayout.beginBlock(leftOffset, this);

		if (this.isOutOfFlow())
		{
			// Positioned boxes lay out their own content through layoutPositioned and skip the
			// child walk; a ParagraphLayout parent is also updated with this box's width.
			GenericList<LayoutNode> elements = this.layoutPositioned(containerContext);
			linesLayout.endBlock(this.rightOffset, this, null);
			if (TypeHelper.isInstance(this.getParent(), ParagraphLayout.class))
			{
				this.updateContainingBlock();
			}
			return elements;
		}

		// Resuming is requested by passing parentPositions. An empty list means resuming from
		// parentLayout, while a non-empty list means resuming from its first entry with those
		// positions.
		boolean includePendingPositions = parentPositions != null;
		boolean includeAllAvailablePeers = !includePendingPositions ||
				parentPositions.size() == 0;

		// Sets autoHeight, contentSized, lineCount and the width, which the rest of this method
		// reads.
		this.prepareLayout(containerContext);

		GenericList<LayoutNode> result = new GenericList<LayoutNode>();
		GenericList<LayoutNode> nodes = new GenericList<LayoutNode>();

		// When beginLayout declines, only the nodes it produced are returned and no child is laid
		// out.
		if (!this.beginLayout(containerContext, nodes))
		{
			linesLayout.endBlock(this.rightOffset, this, nodes);
			return nodes;
		}
		this.addLeadingNodes(nodes, containerContext, tag);

		if (floatRoot)
		{
			nodes.removeAt(0);
		}
		// Content-sized path: children are laid out one at a time and their heights summed,
		// instead of running a flow against a fixed height.
		if (this.autoHeight && this.contentSized)
		{
			LayoutContext childLayout = null;
			ExtentRange thisFloat = ExtentRange.EMPTY;

			LayoutContext peer;
			if (includePendingPositions)
			{
				if (includeAllAvailablePeers)
				{
					peer = parentLayout;
				}
				else
				{
					peer = parentPositions.first();
				}
				this.restartFrom(peer);
			}
			else
			{
				peer = this.nextChild();
			}
			if (peer != null)
			{
				// The height sum starts at 0 only when there is a first peer, so an empty
				// container keeps -1 in lineIndex2.
				this.lineIndex2 = 0;
			}
			while (peer != null)
			{
				BoxContext blockContext = this.createChildContext(containerContext);
				GenericList<LayoutNode> peerNodes;

				// Only the first peer continues with the parent positions;
				// includeAllAvailablePeers then turns true, so later peers take the fresh-layout
				// branch.
				if (includePendingPositions && !includeAllAvailablePeers)
				{
					peerNodes = this.layoutChildNode(peer, containerContext, blockContext, tag, parentPositions,
							lastItem, parentLayout);
					includeAllAvailablePeers = true;
				}
				else
				{
					// When resuming, later peers are reset before being laid out again; only these
					// freshly laid out peers add their extents to thisFloat.
					if (includePendingPositions)
					{
						peer.resetLayout();
					}
					peerNodes = this.layoutChildNode(peer, containerContext, blockContext, tag, null, null, null);
					thisFloat = thisFloat.union(blockContext.getExtent());
				}
				this.lineIndex2 += LayoutUtils.measureHeight(peerNodes);
				// The first child's pending extent moves to the container context only while no
				// node has been collected yet, and is then cleared from the child context.
				if (result.size() == 0 && blockContext.hasPendingExtent())
				{
					containerContext.setExtent(blockContext.getPendingExtent());
					blockContext.clearPendingExtent();
				}
				// A single terminal node ends the walk at once: it is appended and returned,
				// skipping height, marker and width handling.
				if (peerNodes.size() == 1 && LayoutUtils.isTerminal(peerNodes))
				{
					result.addRange(peerNodes);
					this.appendNodes(result, nodes);
					linesLayout.endBlock(this.rightOffset, this, nodes);
					return nodes;
				}

				// childLayout is set only after a child produced nodes, so spacing is added only
				// between two non-empty children.
				if (childLayout != null)
				{
					this.addSpacing(result, containerContext, blockContext);
				}

				// A zero-height FillerItem that follows a line break is inserted before the last
				// collected node rather than after it, so the result still ends with the break.
				if (peerNodes.size() == 1 && result.size() > 0 && LayoutUtils.endsWithLineBreak(result) &&
						TypeHelper.isInstance(peerNodes.get_Item(0), FillerItem.class) &&
						((FillerItem) peerNodes.get_Item(0)).getHeight() == 0)
				{
					result.insertItem(result.size() - 1, peerNodes.get_Item(0));
				}
				else
				{
					result.addRange(peerNodes);
				}

				// A child with no nodes leaves the range and childLayout unchanged, so the next
				// child continues from the same position.
				if (peerNodes.size() == 0)
				{
					peer = this.nextChild();
					continue;
				}
				containerContext.setRange(blockContext.getResultRange());
				blockContext.reset();
				childLayout = peer;
				peer = this.nextChild();
			}

			// Start and end indexes and line flags come from the first and last pending items, or
			// the flags are cleared when there are none.
			if (pendingItems.size() != 0)
			{
				startIndex = pendingItems.get_Item(0).getStartIndex();
				endIndex = pendingItems.get_Item(pendingItems.size() - 1).getEndIndex();
				this.setFirstLineFlags(pendingItems.get_Item(0).getFirstLineFlags());
				this.setLastLineFlags(pendingItems.get_Item(pendingItems.size() - 1).getLastLineFlags());
			}
			else
			{
				this.setFirstLineFlags(0);
				this.setLastLineFlags(0);
			}

			// A nonzero extraHeight puts a zero-height marker filler at the head of the nodes.
			if (extraHeight != 0)
			{
				nodes.insertItem(0,
						new FillerItem(0,
								this.createItem(new MarkerBox(this, null)), true));
			}
			// lineCount is raised to at least the summed child height, then to the minimum height
			// and line bottom below.
			this.lineCount = MathHelper.max(this.lineIndex2,
					this.lineCount);
			// When both overflow codes are 9 and the minimum height exceeds lineCount, a
			// SpacerItem of the minimum height is appended to the result.
			if (getOverflowY() == 9 &&
					getOverflowX() == 9 &&
					getLineLayout().getMinHeight(this) > this.lineCount)
			{
				result.addItem(new SpacerItem(getLineLayout().getMinHeight(this)));
			}
			if (getOverflowY() == 57)
			{
				int calculatedSpacing = getLineLayout().getMinHeight(this);
				if (calculatedSpacing > this.lineCount)
				{
					this.lineCount = calculatedSpacing;
				}
			}
			this.lineCount = MathHelper.max(getLineLayout().getBottom(),
					this.lineCount);
			// The minimum height is applied unless the display mode is 95 and nothing has been
			// measured (lineCount 0).
			if (this.getElement().getDisplayMode() != 95 || this.lineCount != 0)
			{
				this.lineCount = MathHelper.max(linesLayout.getMinHeight(this), this.lineCount);
			}

			this.appendNodes(result, nodes);

			if (!getElement().isTableCell() && !TypeHelper.isInstance(this.containerLayout, FloatRoot.class) &&
					!isOverflowHidden())
			{
				// Leading block runs without top border or padding are attached to this container.
				if (this.getElement().getBoxInsets().borderTop(false) == 0 &&
						this.getElement().getBoxInsets().paddingTop(false, this) == 0)
				{
					// Walks from the front: a BlockRun with positive extent gets a marker for this
					// box; a zero-height collapsible filler is passed over together with a
					// directly following InlineBoxItem; any other node, or a run with extent 0 or
					// less, ends the walk.
					for (int nodeIdx = 0; nodeIdx < nodes.size(); nodeIdx++)
					{
						BlockRun run = TypeHelper.asType(nodes.get_Item(nodeIdx), BlockRun.class);
						if (run == null)
						{
							FillerItem filler = TypeHelper.asType(nodes.get_Item(nodeIdx).getContent(),
									FillerItem.class);
							if (filler == null || !filler.isCollapsible() || filler.getHeight() != 0)
							{
								break;
							}
							if (nodeIdx + 1 < nodes.size() &&
									TypeHelper.isInstance(nodes.get_Item(nodeIdx + 1), InlineBoxItem.class))
							{
								nodeIdx++;
							}
						}
						else
						{
							if (run.getExtent().getValue() <= 0)
							{
								break;
							}
							run.setMarker(this.createItem(new MarkerBox(this, null)));
						}
					}
				}

				// Trailing block runs without bottom border or padding are attached to this container.
				if (this.getElement().getBoxInsets().borderBottom(false) == 0 &&
						this.getElement().getBoxInsets().paddingBottom(false, this) == 0)
				{
					// Same walk from the back, passing over an InlineBoxItem directly before a
					// zero-height collapsible filler.
					for (int nodeIdx = nodes.size() - 1; nodeIdx >= 0; nodeIdx--)
					{
						BlockRun run = TypeHelper.asType(nodes.get_Item(nodeIdx), BlockRun.class);
						if (run == null)
						{
							FillerItem filler = TypeHelper.asType(nodes.get_Item(nodeIdx).getContent(),
									FillerItem.class);
							if (filler == null || !filler.isCollapsible() || filler.getHeight() != 0)
							{
								break;
							}
							if (nodeIdx - 1 >= 0 &&
									TypeHelper.isInstance(nodes.get_Item(nodeIdx - 1), InlineBoxItem.class))
							{
								nodeIdx--;
							}
						}
						else
						{
							if (run.getExtent().getValue() <= 0)
							{
								break;
							}
							run.setMarker(this.createItem(new MarkerBox(this, null)));
						}
					}
				}
			}

			// With overflow-x code 57 and a unit-9 width, a float bottom beyond the collected
			// extent widens it. For example a float bottom of 300 against thisFloat.end 250 makes
			// the extent 0..300 and the outer width 300.
			if (getOverflowX() == 57 && this.getWidthLength().getUnit() == 9)
			{
				int calculatedSpacing = getLineLayout().getFloatBottom(this);

				if (calculatedSpacing > thisFloat.end)
				{
					thisFloat = ExtentRange.of(calculatedSpacing);
					this.setOuterWidth(calculatedSpacing);
				}
			}

			// The same widening applies inside a ParagraphLayout container, or under a float
			// ancestor on a final pass, and then the content width is set to the extent end.
			if ((TypeHelper.isInstance(this.containerLayout, ParagraphLayout.class) ||
					this.hasFloatAncestor(this) && containerContext.isFinal()) && this.getWidthLength().getUnit() == 9)
			{
				int calculatedSpacing = getLineLayout().getFloatBottom(this);

				if (calculatedSpacing > thisFloat.end)
				{
					thisFloat = ExtentRange.of(calculatedSpacing);
					this.setOuterWidth(calculatedSpacing);
				}

				this.setContentWidth(thisFloat.end);
			}

			// The reported extent includes this box's inset width.
			containerContext.setExtent(thisFloat.offset(this.getInsetWidth()));

			// Rebuilds the transform and contentSize now that lineCount is final, before
			// percentage heights below read lineCount.
			this.updateTransform();

			// Pending positioned descendants with a percentage preferred height get that fraction
			// of this box's height; for example fraction 0.5 with lineCount 400 gives 200. They
			// are then marked as not auto-height so their layout keeps it.
			Iterator iterator = pendingPositions.iterator();
			try
			{
				while (iterator.hasNext())
				{
					BlockContainerBox box = (BlockContainerBox) ((Element2) iterator.next()).getLayout();
					PercentLength percent = TypeHelper.asType(
							box.getSourceElement().getHeightProperties().getPreferred(null).getLength(),
							PercentLength.class);
					if (percent != null)
					{
						box.lineCount = TypeHelper.toInt(percent.getFraction() * this.lineCount, 14);
						box.updateTransform();
						box.autoHeight = false;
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
			// A width that is not unit 9 overrides the extent with the box width, except for
			// percentage widths while measuring.
			if (this.getWidthLength().getUnit() != 9 && (!containerContext.isMeasuring() ||
					!TypeHelper.isInstance(this.getWidthLength(), PercentLength.class)))
			{
				containerContext.setExtent(ExtentRange.of(this.getWidth()));
			}
		}
		else
		{
			// Flow path: the leading runs collected by layoutLines go before the filler, and the
			// extent is the last child's line extent.
			FillerItem fillerItem = this.layoutFlow(containerContext);
			if (this.pendingBlocks != null)
			{
				ListUtils.appendAll(nodes, this.pendingBlocks);
			}
			nodes.addItem(fillerItem);
			containerContext.setExtent(this.lineExtent);
		}

		this.addTrailingNodes(nodes, containerContext, tag);

		this.finishNodes(nodes, containerContext);

		// An explicit non-percentage width sets the extent to width plus horizontal margins, and
		// for sizing mode 221 plus horizontal insets. For example width 200 with margins 10 and 10
		// gives 220, and insets of 12 under mode 221 give 232.
		if (this.getWidthLength().getUnit() != 9 &&
				!TypeHelper.isInstance(this.getWidthLength(), PercentLength.class))
		{
			int contentWidth = this.getWidthLength().resolve(this) +
					(this.getMargins().marginLeft.resolve(this) + this.getMargins().marginRight.resolve(this));

			if (this.columnIndex == 221)
			{
				contentWidth += getElement().getBoxInsets().horizontalTotal(false, this);
			}

			containerContext.setExtent(ExtentRange.of(contentWidth));
		}

		containerContext.setBreakState(this.getBreakState());
		this.setLaidOut(true);
		// For table cells, the second node is removed when the first two nodes are BlockRuns and
		// the second extent is not 13440; the second-to-last node is handled the same way at the
		// end.
		if (this.getElement().isTableCell())
		{
			if (nodes.size() > 2 &&
					TypeHelper.isInstance(nodes.get_Item(0), BlockRun.class) &&
					TypeHelper.isInstance(nodes.get_Item(1), BlockRun.class) &&
					((BlockRun) nodes.get_Item(1)).getExtent().getValue() != 13440)
			{
				nodes.removeAt(1);
			}
			if (nodes.size() > 2 &&
					TypeHelper.isInstance(nodes.get_Item(nodes.size() - 1), BlockRun.class) &&
					TypeHelper.isInstance(nodes.get_Item(nodes.size() - 2), BlockRun.class) &&
					((BlockRun) nodes.get_Item(nodes.size() - 2)).getExtent().getValue() != 13440)
			{
				nodes.removeAt(nodes.size() - 2);
			}
		}

		// On a final pass with a unit-9 width outside the content-sized path, the extent is
		// extended to the float bottom so floats inside stay within it.
		if (containerContext.isFinal() &&
				this.getWidthLength().getUnit() == 9 &&
				(!this.autoHeight || !this.contentSized))
		{
			containerContext.setExtent(containerContext.getExtent().extend(linesLayout.getFloatBottom(this)));
		}

		this.updateContainingBlock();
		linesLayout.endBlock(this.rightOffset, this, nodes);
		return nodes;
	}

	/**
	 * Walks up the parent chain, starting with the given context itself, until a FloatAncestor or
	 * a null parent is found.
	 */
	private boolean hasFloatAncestor(LayoutContext context)
	{
		if (TypeHelper.isInstance(context, FloatAncestor.class))
		{
			return true;
		}
		if (context.getParent() == null)
		{
			return false;
		}
		return this.hasFloatAncestor(context.getParent());
	}

	/**
	 Prepares sizes and offsets before laying out nested content.
	 @param context Box context.
	*/
	private void prepareLayout(BoxContext context)
	{
		// autoHeight is cleared here and set again only when the height turns out to be
		// content-sized.
		this.autoHeight = false;
		int y = context.getRange().getValue();
		StyledElement source = getElement();

		// The preferred height is ignored when its unit is 9, or when it is not explicit and there
		// are no blocks to count.
		boolean processSkipLines = containerRect.getUnit() == 9 ||
				!containerRect.isExplicit() && getBlockCount() <= 0;
		int newLineCount;
		if (processSkipLines)
		{
			DimensionProperties heights = getElement().getHeightProperties();
			// When height property 3072 also has unit 9, the height becomes the range value and is
			// content-sized. For example range 500 with vertical insets 20 gives lineCount 480
			// after the subtraction below.
			if (heights.get(3072).getLength().getUnit() == 9)
			{
				newLineCount = y;
				this.autoHeight = true;
				this.contentSized = true;
			}
			else
			{
				// Insets are added here and subtracted again when lineCount is assigned, so
				// lineCount ends up as the resolved height.
				newLineCount = heights.get(3072).getLength().resolve(this) + this.getVerticalInsets();
			}
		}
		else
		{
			newLineCount = containerRect.resolve(this) + this.getVerticalInsets();
		}
		this.lineCount = newLineCount - this.getVerticalInsets();
		this.setAvailableWidth(context.getAvailableWidth());
		int lineHeight = 0;
		LineLayout linesLayout = null;
		// The float search is skipped only when both overflow codes are 159. The single-element
		// arrays receive the updated float offset and the obstacle found.
		if (this.getOverflowX() != 159 || this.getOverflowY() != 159)
		{
			linesLayout = this.findBlockRoot(this).getLineLayout();
			FloatObstacle nil = null;
			int[] indexes = {this.floatOffset};
			FloatObstacle[] obstacles = {nil};
			linesLayout.findObstacle(1, 10, 0, null, 0, indexes, obstacles);
			this.floatOffset = indexes[0];
			FloatObstacle obstacle = obstacles[0];

			if (obstacle != null)
			{
				// The box is narrowed by the distance between the current line position and the
				// obstacle top.
				lineHeight = linesLayout.getCurrentY() - obstacle.getTop();
			}
			if (this.floatOffset != 0)
			{
				// The float offset is made relative to the left of the incoming context.
				this.floatOffset -= context.getLeft();
			}
		}
		if (this.getWidthLength().getUnit() == 9)
		{
			// For a unit-9 width, the available width becomes the line width minus the float
			// offset and obstacle distance (except under an InlineParagraph parent), and then
			// width properties 2560 and 3072 are applied as limits.
			Length maxWidth = getElement().getWidthProperties().get(2560).getLength();
			Length minWidth = getElement().getWidthProperties().get(3072).getLength();

			if (linesLayout != null && !TypeHelper.isInstance(this.getParent(), InlineParagraph.class))
			{
				this.setAvailableWidth(getLineWidth() - (this.floatOffset + lineHeight));
			}

			this.applyWidthLimits(maxWidth, minWidth);
		}
		else
		{
			int val = this.getWidthLength().resolve(this);
			// Sizing mode 220 takes the horizontal insets out of the width, clamped at 0: width
			// 100 with insets 30 gives 70, and insets 120 give 0.
			if (this.columnIndex == 220)
			{
				val -= getElement().getBoxInsets().horizontalTotal(false, this);
				if (val < 0)
				{
					val = 0;
				}
			}
			this.setWidth(val);
		}

		// Content starts after the start indent horizontally and below the top border and padding
		// vertically.
		this.offsetX = 0.0;
		this.offsetY = 0.0;
		this.offsetX += (double) source.getMargins().startIndent.resolve(this);
		this.offsetY += (double) source.getBoxInsets().borderTop(false);
		this.offsetY += (double) source.getBoxInsets().paddingTop(false, this);
		this.updateTransform();
		int width = getLineWidth() - getInsetWidth();

		// A width wider than the line width minus insets is reported as overflow and is not
		// clamped.
		if (this.getWidth() > width)
		{
			OverflowReporter.getInstance(source.getOwnerDocument().getContext())
					.reportWidth(this, source.getSource(), this.getWidth(), context.getAvailableWidth(),
							source.getPath());
		}
	}

	private FillerItem layoutFlow(BoxContext context)
	{
		ExtentRange extent = ExtentRange.of(this.contentSize.width);
		BlockContainerFlow flowBlockLayout;
		// The HTML root with a fixed height is first laid out as auto height. If its content ends
		// before lineCount, it is reset and laid out again at the fixed height. For example
		// lineCount 800 with content ending at 600 reruns fixed, while content ending at 1000
		// keeps auto height and lineCount 1000.
		if (this.isHtmlRoot && !this.autoHeight)
		{
			this.autoHeight = true;

			flowBlockLayout = new BlockContainerFlow(this, extent);
			flowBlockLayout.run(this.contentSize.height, this.autoHeight, context);
			if (flowBlockLayout.lineBreaker.end < this.lineCount)
			{
				this.autoHeight = false;
				this.resetLayout();
				flowBlockLayout = new BlockContainerFlow(this, extent);
				flowBlockLayout.run(this.contentSize.height, this.autoHeight, context);
			}
		}
		else
		{
			flowBlockLayout = new BlockContainerFlow(this, extent);
			flowBlockLayout.run(this.contentSize.height, this.autoHeight, context);
		}

		boolean flowMode = flowBlockLayout.hasOverflow();

		if (this.autoHeight)
		{
			// In auto height the content end becomes the height and the transform is rebuilt.
			this.lineCount = flowBlockLayout.lineBreaker.end;
			this.updateTransform();
		}

		Length maxHeight = getElement().getHeightProperties().get(2560).getLength();
		Length heightCap = getElement().getHeightProperties().get(3584).getLength();
		Length minHeight = getElement().getHeightProperties().get(3072).getLength();
		if (!this.autoHeight)
		{
			// A fixed-height box whose content overflows takes the content end, capped first by
			// height property 3584 and then by 2560; property 3072 then raises it as a floor. For
			// example end 900, cap 700 and floor 750 give 750.
			if (flowMode)
			{
				this.lineCount = flowBlockLayout.lineBreaker.end;
				if (heightCap.getUnit() != 9 && heightCap.resolve(this) < this.lineCount)
				{
					this.lineCount = heightCap.resolve(this);
				}
				if (maxHeight.getUnit() != 9 && maxHeight.resolve(this) < this.lineCount)
				{
					this.lineCount = maxHeight.resolve(this);
				}
			}
			if (minHeight.getUnit() != 9 && minHeight.resolve(this) > this.lineCount)
			{
				this.lineCount = minHeight.resolve(this);
			}
		}
		BlockContainerPosition position = new BlockContainerPosition(this, flowBlockLayout);
		// The filler takes lineCount before extraHeight is added, so extraHeight affects later
		// reads of lineCount but not this filler.
		FillerItem result = new FillerItem(this.lineCount,
				this.createItem(position), false);

		this.lineCount += extraHeight;

		if (flowMode)
		{
			// Overflow is reported with the size by which the content exceeds the available
			// height, and with whether overflow is hidden.
			OverflowReporter.getInstance(getElement().getOwnerDocument().getContext())
					.reportHeight(this, getElement().getSource(), flowBlockLayout.getOverflowSize(),
							isOverflowHidden(), true, getElement().getPath());
		}

		return result;
	}

	@Override
	public boolean isBlockContainer()
	{
		return true;
	}

	private GenericList<LayoutNode> layoutPositioned(BoxContext context)
	{
		this.autoHeight = false;

		// The offset is computed before any size here, so computeOffset sees the lineCount and
		// lineIndex values from earlier passes.
		Point2 borderBox = computeOffset().copy();

		FloatLayout wrapFloat = this.findFloatLayout(false);

		LengthContext containingBlockLayout;
		LengthContext containingBlockBorderBox;

		// Lengths resolve against anchor nodes carrying the float layout's content width and
		// height when it has a content size, otherwise against this box.
		if (wrapFloat != null && wrapFloat.getContentSize() != null)
		{
			containingBlockLayout = new AnchorNode(null, 5,
					wrapFloat.getContentSize().width);
			containingBlockBorderBox = new AnchorNode(null, 6,
					wrapFloat.getContentSize().height);
		}
		else
		{
			containingBlockLayout = this;
			containingBlockBorderBox = this;
		}

		int containingBlockStartEdge;
		// An explicit or positive preferred height gives the height directly, plus vertical
		// insets.
		if (containerRect.getUnit() != 9 &&
				(containerRect.isExplicit() ||
						containerRect.resolve(containingBlockBorderBox) > 0))
		{
			containingBlockStartEdge = containerRect.resolve(containingBlockBorderBox) +
					this.getVerticalInsets();
		}
		else
		{
			// Without a usable height but with a bottom value, the height runs from the offset
			// down to the bottom edge: range 600, offset y 100 and bottom 50 give 450, clamped at
			// 0. The viewport height replaces the range for code 51.
			if (styleInfo.bottom.getUnit() != 9)
			{
				int borderWidth;
				if (this.isFixed())
				{
					borderWidth = TypeHelper.toInt(getViewport().getBounds().getHeight(), 13);
				}
				else
				{
					borderWidth = context.getRange().getValue();
				}
				containingBlockStartEdge = borderWidth - borderBox.getY() -
						styleInfo.bottom.resolve(containingBlockBorderBox);
				if (containingBlockStartEdge < 0)
				{
					containingBlockStartEdge = 0;
				}
			}
			else
			{
				containingBlockStartEdge = context.getRange().getValue();
			}

			// Height stays content-sized unless both top and bottom are set.
			if (styleInfo.bottom.getUnit() == 9 || styleInfo.top.getUnit() == 9)
			{
				this.autoHeight = true;
			}
		}

		int containingBlockEndEdge;
		// A unit-9 width fills the boundary less left and right, clamped at 0: 800 - 20 - 30 gives
		// 750. The viewport width is the boundary for code 51.
		if (this.getWidthLength().getUnit() == 9)
		{
			int boundary;
			if (this.isFixed())
			{
				boundary = TypeHelper.toInt(getViewport().getBounds().getWidth(), 13);
			}
			else
			{
				boundary = context.getAvailableWidth();
			}
			containingBlockEndEdge = boundary;

			if (styleInfo.left.getUnit() != 9)
			{
				containingBlockEndEdge -= styleInfo.left.resolve(containingBlockLayout);
			}

			if (styleInfo.right.getUnit() != 9)
			{
				containingBlockEndEdge -= styleInfo.right.resolve(containingBlockLayout);
				if (containingBlockEndEdge < 0)
				{
					containingBlockEndEdge = 0;
				}
			}
			else if (containingBlockEndEdge < 0)
			{
				containingBlockEndEdge = 0;
			}
		}
		else
		{
			containingBlockEndEdge = this.getWidthLength().resolve(containingBlockLayout) +
					this.getInsetWidth();
		}
		// Both edge values include insets, which are removed here to give the content height and
		// width.
		this.lineCount = containingBlockStartEdge - this.getVerticalInsets();
		this.setContentWidth(containingBlockEndEdge - this.getInsetWidth());

		this.offsetX = 0.0;
		this.offsetY = 0.0;
		this.updateTransform();
		ExtentRange extent = ExtentRange.of(this.contentSize.width);
		BlockContainerFlow flowBlockLayout = new BlockContainerFlow(this, extent);
		// An auto-height flow runs with available height 0 and takes its height from the content
		// end afterwards.
		flowBlockLayout.run(
				this.autoHeight ? 0 : this.contentSize.height, this.autoHeight,
				context);
		boolean flowMode = flowBlockLayout.hasOverflow();

		if (this.autoHeight)
		{
			int measuredHeight = flowBlockLayout.lineBreaker.end;
			if (this.getWidthLength().getUnit() == 9)
			{
				// With no right value, the width shrinks to the widest child (lineIndex) less
				// borders and padding, and lineIndex is raised to the float bottom.
				if (styleInfo.right.getUnit() == 9)
				{
					this.setContentWidth(this.lineIndex -
							this.getElement().getBoxInsets().borderLeft(false) -
							this.getElement().getBoxInsets().borderRight(false) -
							this.getElement().getBoxInsets().paddingLeft(false, containingBlockLayout) -
							this.getElement().getBoxInsets().paddingRight(false, containingBlockLayout));
				}

				this.lineIndex = MathHelper.max(this.lineIndex,
						this.getLineLayout().getFloatBottom(this));
			}

			// A set minimum width larger than the current width replaces it.
			if (!this.getWidthProperties().getMinimum(this).isUnset() &&
					this.getWidthProperties().getMinimum(this).getLength().resolve(this) > this.getWidth())
			{
				this.setContentWidth(this.getWidthProperties().getMinimum(this).getLength().resolve(this));
			}

			BlockContainerBox parent = TypeHelper.asType(this.parentLayout, BlockContainerBox.class);
			if (TypeHelper.isInstance(this, ParagraphLayout.class) && parent != null)
			{
				int parentBox = parent.getMargins().marginTop.resolve(parent) +
						parent.getMargins().marginBottom.resolve(parent) +
						parent.getBoxInsets().paddingTop(false, parent) +
						parent.getBoxInsets().paddingBottom(false, parent);
				// For a paragraph layout under a block container, the height is the larger of a
				// base height plus the parent's vertical margins and padding, and the measured
				// height plus spacer heights. The base is this box's line bottom when it is the
				// block root of the parent's first child, otherwise the parent's minimum height.
				this.lineCount = this.findBlockRoot((LayoutContext) this.parentLayout.getChildren().get_Item(0)) == this
						? MathHelper.max(this.getLineLayout().getBottom() + parentBox, measuredHeight + this.spacerHeight)
						: MathHelper.max(parent.getLineLayout().getMinHeight(this.parentLayout) + parentBox,
								measuredHeight + this.spacerHeight);
			}
			else
			{
				this.lineCount = measuredHeight;
			}
			this.updateTransform();
		}

		this.onPositionedLayout();

		GenericList<LayoutNode> measureNodes = new GenericList<LayoutNode>();
		// An unfinished flow leaves a zero-height filler carrying a position marker. For code 1
		// the marker is also registered on the float layout so its height and content are handled
		// there; a finished flow returns an empty list.
		if (!flowBlockLayout.isFinished())
		{
			BlockContainerPosition outerPositionMark = new BlockContainerPosition(this, flowBlockLayout);
			if (wrapFloat != null && styleInfo.position == 1)
			{
				wrapFloat.getPendingPositions().addItem(outerPositionMark);
			}

			measureNodes.addItem(new FillerItem(0, this.createItem(outerPositionMark), false));

			if (!this.autoHeight && flowMode)
			{
				OverflowReporter.getInstance(getElement().getOwnerDocument().getContext())
						.reportHeight(this, getElement().getSource(),
								flowBlockLayout.getOverflowSize(),
								isOverflowHidden(), true,
								getElement().getPath());
			}
		}

		this.setLaidOut(true);
		return measureNodes;
	}

	protected void onPositionedLayout()
	{
	}

	protected void onBoxCreated()
	{
	}

	@Override
	protected void updateContainingBlock()
	{
		LineLayoutBox containingBlock = TypeHelper.asType(this.getParent(), LineLayoutBox.class);
		if (containingBlock != null)
		{
			// A set width gives the parent a fixed width of width plus margins, plus insets for
			// sizing mode 221. Otherwise the parent's outer width only grows: outer 300 with
			// bottomMargin 10 and topMargin 10 raises a parent at 250 to 320.
			if (this.getWidthLength().getUnit() != 9)
			{
				int boxEndOffset = this.getWidthLength().resolve(this) +
						(this.getMargins().marginLeft.resolve(this) + this.getMargins().marginRight.resolve(this));

				if (this.columnIndex == 221)
				{
					boxEndOffset += getBoxInsets().horizontalTotal(false, this);
				}

				containingBlock.setFixedWidth(boxEndOffset);
			}
			else
			{
				containingBlock.setOuterWidth(
						MathHelper.max(containingBlock.getOuterWidth(),
								this.getOuterWidth() + bottomMargin + topMargin));
			}
		}
	}

	/**
	 Marks this box and the pending positions of the same source element so their content is skipped.
	*/
	private void markSharedPositions()
	{
		// Without a float layout nothing is marked, not even this box.
		FloatLayout layout = this.findFloatLayout(false);
		if (layout == null)
		{
			return;
		}
		this.skipContent = true;
		LayoutKey key = this.getSourceElement();
		if (key == null)
		{
			return;
		}
		Iterator iterator = layout.getPendingPositions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BlockContainerBox box = TypeHelper.asType(((Element2) iterator.next()).getLayout(),
						BlockContainerBox.class);
				if (box == null)
				{
					continue;
				}
				LayoutKey key2 = box.getSourceElement();
				// Positions are matched by reference identity of their source element, so only
				// boxes from the same element are skipped.
				if (key2 != null && key2 == key)
				{
					box.skipContent = true;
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

	/**
	 * Must run after any change to offsetX, offsetY, the width or lineCount, because child
	 * contexts and flows read the contentSize it produces.
	 */
	private void updateTransform()
	{
		RectangleF rect = new RectangleF((float) this.offsetX,
				(float) this.offsetY, this.getWidth(),
				this.lineCount);
		contentSize = new ContentSize(0, 0);
		this.transform = BoxUtil.create(
				getElement().getWritingMode(),
				rect.toRectangle(), contentSize);
	}

	public int getLineIndex()
	{
		return this.lineIndex;
	}

	/**
	 Gets the offset of a positioned box relative to its containing block.
	*/
	protected Point2 computeOffset()
	{
		// Code 51 resolves against the viewport layout, other codes against the nearest float
		// layout.
		FloatLayout layout = getStyleInfo().position == 51 ? this.findViewportLayout() : this.findFloatLayout(true);
		BlockContainerBox container = TypeHelper.asType(layout, BlockContainerBox.class);
		FloatLayout containingBlockDimensions;
		// For a table-cell container, the dimensions come from the cell's grandparent and the
		// cell's top spacing is subtracted below; otherwise layout is nulled so that subtraction
		// is skipped.
		if (container != null && container.getElement().isTableCell())
		{
			containingBlockDimensions = TypeHelper.asType(container.getParent().getParent(), FloatLayout.class);
		}
		else
		{
			containingBlockDimensions = layout;
			layout = null;
		}

		LengthContext containingBlockLayout;
		LengthContext containingBlockBorderBox;

		if (containingBlockDimensions != null &&
				containingBlockDimensions.getContentSize() != null)
		{
			containingBlockLayout = new AnchorNode(null, 5,
					containingBlockDimensions.getContentSize().width);
			containingBlockBorderBox = new AnchorNode(null, 6,
					containingBlockDimensions.getContentSize().height);
		}
		else
		{
			containingBlockLayout = this;
			containingBlockBorderBox = this;
		}

		int containingBlockEndEdge = 0;
		int containingBlockStartEdge = 0;

		if (layout != null && getStyleInfo().position != 51)
		{
			containingBlockStartEdge -= layout.getTopSpacingValue();
		}

		// With left set, x = left + margin-left - containing padding-left.
		if (styleInfo.left.getUnit() != 9)
		{
			containingBlockEndEdge = containingBlockEndEdge + styleInfo.left.resolve(containingBlockLayout) +
					getElement().getMargins().marginLeft.resolve(this);

			if (containingBlockDimensions != null)
			{
				containingBlockEndEdge -=
						containingBlockDimensions.getBoxInsets().paddingLeft(false, containingBlockLayout);
			}
		}
		else if (styleInfo.right.getUnit() != 9)
		{
			int containingBlockLineIndex;

			if (this.getWidthLength().getUnit() != 9)
			{
				containingBlockLineIndex = this.getWidthLength().resolve(containingBlockLayout);
				if (this.columnIndex == 221)
				{
					containingBlockLineIndex = containingBlockLineIndex +
							(getElement().getBoxInsets().borderLeft(false) +
									getElement().getBoxInsets().borderRight(false)) +
							(getElement().getBoxInsets().paddingLeft(false, containingBlockLayout) +
									getElement().getBoxInsets().paddingRight(false, containingBlockLayout));
				}
			}
			else
			{
				containingBlockLineIndex = this.lineIndex -
						getElement().getMargins().marginRight.resolve(this) -
						getElement().getMargins().marginLeft.resolve(this);
			}
			int edge = containingBlockEndEdge - styleInfo.right.resolve(containingBlockLayout);
			if (containingBlockDimensions != null)
			{
				edge += containingBlockDimensions.getContentSize().width - containingBlockLineIndex;
			}
			containingBlockEndEdge = edge - getElement().getMargins().marginRight.resolve(this);
			if (containingBlockDimensions != null)
			{
				containingBlockEndEdge +=
						containingBlockDimensions.getBoxInsets().paddingRight(false, containingBlockLayout);
			}
		}

		// Top and bottom mirror the horizontal case. A missing height uses the larger of lineCount
		// and the line bottom, plus vertical borders and padding.
		if (styleInfo.top.getUnit() != 9)
		{
			containingBlockStartEdge = containingBlockStartEdge + styleInfo.top.resolve(containingBlockBorderBox) +
					getElement().getMargins().marginTop.resolve(this);
			if (containingBlockDimensions != null)
			{
				containingBlockStartEdge -=
						containingBlockDimensions.getBoxInsets().paddingTop(false, containingBlockBorderBox);
			}
		}
		else if (styleInfo.bottom.getUnit() != 9)
		{
			int containLineStartEdge;

			if (containerRect.getUnit() != 9)
			{
				containLineStartEdge = containerRect.resolve(containingBlockBorderBox);
				if (this.columnIndex == 221)
				{
					containLineStartEdge = containLineStartEdge +
							(getElement().getBoxInsets().borderTop(false) +
									getElement().getBoxInsets().borderBottom(false)) +
							(getElement().getBoxInsets().paddingTop(false, containingBlockBorderBox) +
									getElement().getBoxInsets().paddingBottom(false, containingBlockBorderBox));
				}
			}
			else
			{
				containLineStartEdge = MathHelper.max(this.lineCount, getLineLayout().getBottom()) +
						(getElement().getBoxInsets().borderTop(false) +
								getElement().getBoxInsets().borderBottom(false)) +
						(getElement().getBoxInsets().paddingTop(false, containingBlockBorderBox) +
								getElement().getBoxInsets().paddingBottom(false, containingBlockBorderBox));
			}
			int edge = containingBlockStartEdge - styleInfo.bottom.resolve(containingBlockBorderBox);
			if (containingBlockDimensions != null)
			{
				edge += containingBlockDimensions.getContentSize().height - containLineStartEdge;
			}
			containingBlockStartEdge = edge - getElement().getMargins().marginBottom.resolve(this);
			if (containingBlockDimensions != null)
			{
				containingBlockStartEdge +=
						containingBlockDimensions.getBoxInsets().paddingBottom(false, containingBlockBorderBox);
			}
		}

		return new Point2(containingBlockEndEdge, containingBlockStartEdge);
	}

	/**
	 * Adds flag 512 for codes 1 or 51 with a unit-9 width; paragraph layouts get it only when
	 * their source element is the root.
	 */
	private void applyContextFlag(BoxContext context)
	{
		if ((styleInfo.position == 1 || styleInfo.position == 51) &&
				this.getWidthLength().getUnit() == 9)
		{
			if (TypeHelper.isInstance(this, ParagraphLayout.class))
			{
				if (((BlockElement) getSourceElement()).isRoot())
				{
					context.addFlag(512);
				}
			}
			else
			{
				context.addFlag(512);
			}
		}
	}

	@Override
	public <T> void arrange(
			ElementSource<T> elements,
			BoxContext parentContext)
	{
		if (parentContext.getAlignment() == Alignment.RIGHT)
		{
			int margin = getLineWidth() -
					this.getWidth() -
					getElement().getBoxInsets().horizontalTotal(false, this) -
					getElement().getMargins().marginLeft.resolve(this) -
					getElement().getMargins().marginRight.resolve(this);
			transform = transform.translate(margin, 0.0);
			bottomMargin += margin;
		}

		// Text-align code 251 on the container adds half the leftover width; this applies on top
		// of any right-alignment shift.
		if (this.containerLayout.getSourceElement().getTextAlign() == 251)
		{
			int margin = (getLineWidth() -
					this.getWidth() -
					getElement().getBoxInsets().horizontalTotal(false, this) -
					getElement().getMargins().marginLeft.resolve(this) -
					getElement().getMargins().marginRight.resolve(this)) / 2;
			transform = transform.translate(margin, 0.0);
			bottomMargin += margin;
		}
		// The box pair must exist before anything below, since blockBox is dereferenced and
		// children attach to the content box.
		this.getOrCreateBox((BoxOwner) null);

		if (this.skipContent && styleInfo.position == 1)
		{
			// Skip all elements in float box. Otherwise they will produce double content.
			while (elements.hasMore())
			{
				elements.next();
			}
			return;
		}

		// On a final pass an auto-width box takes the parent's available width less its own
		// margins and padding.
		if (parentContext.isFinal() && this.getWidthLength().getUnit() == 9)
		{
			this.blockBox.setWidth(parentContext.getAvailableWidth() - this.blockBox.getMarginLeft() -
					this.blockBox.getMarginRight() - this.blockBox.getPaddingLeft() -
					this.blockBox.getPaddingRight());
		}

		if (parentContext.getIndent() > 0)
		{
			this.offsetBy(0.0, ExtentRange.of(parentContext.getIndent()));
		}

		LayoutContext ownerLayout = null;

		BoxContext context = new BoxContext(0, parentContext);
		context.setMarginState(parentContext.getMarginState());
		// A set width clears flag 512 in the child context, and an auto width gets it through
		// applyContextFlag.
		if (this.getWidthLength().getUnit() != 9)
		{
			context.setFlag(512, false);
		}
		else
		{
			this.applyContextFlag(context);
		}

		if (this.containerLayout != null &&
				(TypeHelper.isInstance(this.containerLayout.getParent(), CellLayout.class) ||
						TypeHelper.isInstance(this.containerLayout.getParent().getParent(), ParagraphLayout.class)))
		{
			parentContext.setContainerWidth(this.getOuterWidth());
		}
		else
		{
			parentContext.setContainerWidth(this.getWidth());
		}

		if (parentContext.getParentWidth() > 0)
		{
			context.setParentWidth(parentContext.getParentWidth());
		}

		context.setWritingMode(getElement().getWritingMode());
		BlockContainerPosition pos = null;
		GenericList<Element2> items = new GenericList<Element2>();
		Element2 firstChild = null;
		lastChildItem = null;
		Element2 child = null;
		// Collects the items to lay out. Items with an index of 0 or more set the first and last
		// children; markers are unwrapped; a BlockContainerPosition is kept aside, and a second
		// one throws. Null items and this box's own items (other than line positions) are skipped,
		// and the last kept item's layout becomes ownerLayout.
		while (elements.hasMore())
		{
			Element2 item = (Element2) elements.next();
			child = item;
			if (item.getIndex() >= 0)
			{
				if (firstChild == null)
				{
					firstChild = item;
				}
				lastChildItem = item;
			}
			Element2 originalItem = item;
			if (TypeHelper.isInstance(item, MarkerBox.class))
			{
				originalItem = item.getInner();
			}

			if (TypeHelper.isInstance(item, BlockContainerPosition.class))
			{
				if (pos != null)
				{
					throw new CharacterException("Only one BlockContainerPosition allowed");
				}
				pos = (BlockContainerPosition) item;
				continue;
			}
			if (originalItem == null || originalItem.getLayout() == this &&
					!TypeHelper.isInstance(originalItem, LineLayoutBox.LinePosition.class))
			{
				continue;
			}
			items.addItem(originalItem);
			ownerLayout = originalItem.getLayout();
		}

		this.prepareArrange();
		// The bottom edge counts as the end when the last child is the last position, or when the
		// final element is a marker without a real inner item, or belongs to this box.
		this.clearEdgeProperties(isFirstPosition(firstChild), isLastPosition(lastChildItem) ||
				TypeHelper.isInstance(child, RunHelper.Marker.class) &&
						(child.getInner() == null || child.getInner().getIndex() == -1) ||
				child != null && child.getLayout() == this);

		this.setArrangeState(true, isFirstPosition(firstChild), isLastPosition(lastChildItem));
		if (pos == null)
		{
			ElementSource<Element2> iterator = new ElementSource<Element2>(new ListCursor<Element2>(items));
			LayoutContext nextPeer;
			while ((nextPeer = iterator.nextLayout()) != null)
			{
				layoutChild(parentContext, context, nextPeer, ownerLayout,
						iterator);
			}
			if (this.pendingPositions.size() > 0)
			{
				// The pending positions are copied out and the field is cleared first, so
				// positions registered while these are laid out go into the emptied field instead
				// of the list being walked.
				GenericList<Element2> list = new GenericList<Element2>();
				Iterator iterator2 = pendingPositions.iterator();
				try
				{
					while (iterator2.hasNext())
					{
						list.addItem((Element2) iterator2.next());
					}
				}
				finally
				{
					if (TypeHelper.isInstance(iterator2, Disposable.class))
					{
						((Disposable) iterator2).dispose();
					}
				}
				pendingPositions.clear();
				ElementSource<Element2> pendingItemSource = new ElementSource<Element2>(new ListCursor<Element2>(list));
				LayoutContext pendingPeer;
				while ((pendingPeer = pendingItemSource.nextLayout()) != null)
				{
					pendingPeer.attachTo(this);
					layoutChild(parentContext, context, pendingPeer, ownerLayout,
							pendingItemSource);
				}
			}
		}
		else
		{
			// A saved position means a flow was left unfinished during layout; it continues from
			// its saved line breaker instead of laying out the items.
			pos.getFlow().resume(context);
		}
		this.setArrangeState(false, isFirstPosition(firstChild), isLastPosition(lastChildItem));

		// When no spacing was set during child layout, raw margins become spacing only for
		// negative margins, codes 1 or 215, or table cells.
		if (topSpacing == null && bottomSpacing == null)
		{
			int topMarginVal = getElement().getMargins().marginTop.getRawValue();
			int bottomMarginVal = getElement().getMargins().marginBottom.getRawValue();

			if (topMarginVal < 0 || isAbsoluteOrSticky() || getElement().isTableCell())
			{
				topSpacing = ExtentRange.of(topMarginVal);
			}

			if (bottomMarginVal < 0 || isAbsoluteOrSticky() || getElement().isTableCell())
			{
				bottomSpacing = ExtentRange.of(bottomMarginVal);
			}
		}
		MarginSide.applySpacing(this.blockBox, parentContext.getMarginState(), topSpacing, bottomSpacing);
		if (this.autoHeight)
		{
			// An auto-height content box is at least as tall as the line bottom.
			this.boxUtil2.setHeight(MathHelper.max(
					this.boxUtil2.getContentHeight(), getLineLayout().getBottom()));
		}

		if (this.getElement().getDisplayMode() != 95 ||
				this.boxUtil2.getHeight() > 0)
		{
			LineLayout lineLayout = this.findBlockRoot(this).getLineLayout();
			this.boxUtil2.setHeight(MathHelper.max(
					lineLayout.getMinHeight(this), this.boxUtil2.getHeight()));
		}

		this.finishBox();

		// Clearing the pair makes the next arrange build fresh boxes in getOrCreateBox, and
		// resetFlags drops this pass's edge state.
		this.blockBox = null;
		this.boxUtil2 = null;
		this.resetFlags();
		this.finishArrange();

		// Runs last, so the skip takes effect on the next arrange of this box or of the matching
		// pending positions.
		this.markSharedPositions();
	}

	public int getRowIdx()
	{
		return this.rowIdx;
	}

	public void setRowIdx(int value)
	{
		this.rowIdx = value;
	}

	public int getColIdx()
	{
		return this.colIdx;
	}

	public void setColIdx(int value)
	{
		this.colIdx = value;
	}

	public boolean isMarked()
	{
		return this.marked;
	}

	public void clearEdgeProperties(boolean lineStart, boolean lineEnd)
	{
		// Done only once per created box.
		if (this.inlineBoxFlag)
		{
			// Without a line start, the top border and padding are removed and the content area
			// moves up by their sum: padding 4 and border 1 move it up by 5.
			if (!lineStart)
			{
				this.blockBox.removeProperty(PropertyKey.BORDER_TOP);
				this.blockBox.removeProperty(PropertyKey.PADDING_TOP);
				MarginBox insets = getElement().getBoxInsets();
				if (insets != null)
				{
					int padding = insets.paddingTop(false, this) + insets.borderTop(false);
					if (padding > 0)
					{
						this.blockBox.getContentArea().setTop(this.blockBox.getContentArea().getTop() - padding);
					}
				}
			}
			if (!lineEnd)
			{
				this.blockBox.removeProperty(PropertyKey.BORDER_BOTTOM);
				this.blockBox.removeProperty(PropertyKey.PADDING_BOTTOM);
			}
			this.inlineBoxFlag = false;
		}
	}

	@Override
	public BoxOwner getOrCreateBox(BoxOwner owner)
	{
		// The pair is built only when no content box exists; arrange clears it after finishing, so
		// each arrange builds one pair.
		if (this.boxUtil2 == null)
		{
			this.inlineBoxFlag = true;

			// An auto-height block starts at height 0 and grows later, otherwise it takes
			// lineCount.
			boolean isListItemContainer = this.autoHeight;
			int styleId = getElement().getStyleId();
			BlockBox defaultBox = new BlockBox(isListItemContainer, this);
			blockBox = defaultBox;
			boxOwner = defaultBox;
			this.blockBox.setWidthLength(getWidthLength());
			this.blockBox.setProperty(PropertyKey.IS_BLOCK_CONTAINER, Boolean.valueOf(true));
			if (styleId >= 0)
			{
				this.blockBox.setStyleId(styleId);
			}

			// Display type 82 takes the larger of outer width and width; other types take the
			// width.
			this.blockBox.setWidth(element.getDisplayType() == 82 ? MathHelper.max(this.getOuterWidth(),
					this.getWidth()) : this.getWidth());
			if (isListItemContainer)
			{
				this.blockBox.setHeight(0);
			}
			else
			{
				this.blockBox.setHeight(this.lineCount);
			}
			this.applyStyle((StyledBox) this.blockBox);

			MarginSide.applyId(this.blockBox, getElement().getId());
			MarginSide.applyElement(this.blockBox, getElement().getDomElement());
			MarginSide.applySource(this.blockBox, getElement().getSource());
			MarginSide.applyBackground(this.blockBox, getElement().getBackground());
			MarginSide.applyBorderStyle(this.blockBox, getElement().getBorderStyle(), this);
			MarginSide.applyOutline(this.blockBox, getElement().getOutline());
			MarginSide.applyOverflowClip(this.blockBox, getElement().getOverflowClip());
			MarginSide.applyOpacity(this.blockBox, getElement().getOpacity());
			MarginSide.applyBorderEdges(this.blockBox, getElement().getBoxInsets(), this.topCollapsed,
					this.bottomCollapsed, false, false, this);
			MarginSide.applyPaddingEdges(this.blockBox, getElement().getBoxInsets(), this.lastFlag,
					this.lastFlag2, false, false, this);

			// Center horizontally when both horizontal margins are auto.
			if (TypeHelper.isInstance(this.getElement().getMargins().marginLeft, AutoValue.class) &&
					TypeHelper.isInstance(this.getElement().getMargins().marginRight, AutoValue.class))
			{
				// For example width 300, insets 20 and available 500 give midX 90, clamped at 0.
				// In-flow boxes add it to both margins, while positioned codes use it as a
				// horizontal offset.
				int x = this.getWidth() + getElement().getBoxInsets().horizontalTotal(false, this);
				int midX = (this.getAvailableWidth() - x) / 2;
				if (midX < 0)
				{
					midX = 0;
				}
				if (!this.skipContent)
				{
					this.transform = this.transform.translate(midX, 0.0);
				}
				if (styleInfo.position != 1 && styleInfo.position != 51 && styleInfo.position != 215)
				{
					this.bottomMargin += midX;
					this.topMargin += midX;
				}
				else
				{
					this.blockBox.setHorizontalOffset(midX, false, false);
				}
			}

			this.blockBox.setFloatOffset(this.floatOffset);

			// Center vertically when both vertical margins are auto on a positioned box.
			if (TypeHelper.isInstance(this.getElement().getMargins().marginTop, AutoValue.class) &&
					TypeHelper.isInstance(this.getElement().getMargins().marginBottom, AutoValue.class) &&
					(styleInfo.position == 1 || styleInfo.position == 51 || styleInfo.position == 215) &&
					styleInfo.top.getUnit() != 9 && styleInfo.bottom.getUnit() != 9 && !this.autoHeight)
			{
				FloatLayout containingBlock = this.findFloatLayout(false);
				// midY is half of the containing height plus its vertical padding, minus this
				// box's height: (400 + 20 - 120) / 2 = 150.
				int boxHeight = getContentHeight() + getElement().getBoxInsets().verticalTotal(false, this);
				int midY = (containingBlock.getContentSize().getHeight() +
						(containingBlock.getBoxInsets().paddingTop(false, this) +
								containingBlock.getBoxInsets().paddingBottom(false, this)) -
						boxHeight) / 2;
				this.blockBox.setVerticalOffset(midY, false, false);
			}
			// Code 110 (isRelative) copies each set side as a relative offset on the block box.
			if (styleInfo.position == 110)
			{
				if (styleInfo.left.getUnit() != 9)
				{
					this.blockBox.relativeLeft = styleInfo.left.resolve(this);
				}
				if (styleInfo.right.getUnit() != 9)
				{
					this.blockBox.relativeRight = styleInfo.right.resolve(this);
				}
				if (styleInfo.top.getUnit() != 9)
				{
					this.blockBox.relativeTop = styleInfo.top.resolve(this);
				}
				if (styleInfo.bottom.getUnit() != 9)
				{
					this.blockBox.relativeBottom = styleInfo.bottom.resolve(this);
				}
			}
			MarginSide.applyMargins(this.blockBox, getElement().getBoxInsets(),
					bottomMargin, topMargin, this);
			this.blockBox.setInitialMargin(originalTopMargin);
			// The block box gets a new BoxUtil built from the six components of the current
			// transform.
			this.blockBox.setTransform(new BoxUtil(transform.getM11(),
					transform.getM12(), transform.getM21(),
					transform.getM22(), transform.getDx(),
					transform.getDy()));
			this.blockBox.setClipped(this.isOverflowHidden());

			// Positioned boxes take their z-index and an offset from computeOffset. The horizontal
			// offset is skipped when both side margins are auto, since centering set it above; the
			// vertical offset is added to the centering offset only when both vertical margins are
			// auto.
			if (styleInfo.position == 1 || styleInfo.position == 51 || styleInfo.position == 215)
			{
				this.blockBox.setZIndex(getElement().getZIndex());
				Point2 borderBox = computeOffset().copy();
				if (!TypeHelper.isInstance(this.getElement().getMargins().marginLeft, AutoValue.class) ||
						!TypeHelper.isInstance(this.getElement().getMargins().marginRight, AutoValue.class))
				{
					this.blockBox.setHorizontalOffset(borderBox.getX(),
							styleInfo.left.getUnit() == 9, styleInfo.right.getUnit() == 9);
				}

				if (TypeHelper.isInstance(this.getElement().getMargins().marginTop, AutoValue.class) &&
						TypeHelper.isInstance(this.getElement().getMargins().marginBottom, AutoValue.class))
				{
					this.blockBox.setVerticalOffset(this.blockBox.getVerticalOffset() + borderBox.getY(),
							styleInfo.top.getUnit() == 9, styleInfo.bottom.getUnit() == 9);
				}
				else
				{
					this.blockBox.setVerticalOffset(borderBox.getY(),
							styleInfo.top.getUnit() == 9, styleInfo.bottom.getUnit() == 9);
				}

				if (styleInfo.position == 51 &&
						(styleInfo.left.getUnit() != 9 || styleInfo.right.getUnit() != 9))
				{
					this.blockBox.setProperty(PropertyKey.FIXED_HORIZONTAL, Boolean.valueOf(true));
				}

				if (styleInfo.position == 51 &&
						(styleInfo.top.getUnit() != 9 || styleInfo.bottom.getUnit() != 9))
				{
					this.blockBox.setProperty(PropertyKey.FIXED_VERTICAL, Boolean.valueOf(true));
				}
				// An auto-height positioned block is raised to the line layout's minimum height.
				if (this.autoHeight)
				{
					this.blockBox.setHeight(MathHelper.max(getLineLayout().getMinHeight(this), this.blockBox.getHeight()));
				}
			}
			this.onBoxCreated();

			// The content box receives the children added through addChildBox and is added to the
			// container layout, while the block box is placed separately.
			boxUtil2 = new Box();
			boxUtil2.setProperty(PropertyKey.IS_CONTENT, Boolean.valueOf(true));
			if (styleId >= 0)
			{
				boxUtil2.setStyleId(styleId);
			}
			MarginSide.applyId(boxUtil2, getElement().getId());
			MarginSide.applyElement(boxUtil2, getElement().getDomElement());
			MarginSide.applySource(boxUtil2, getElement().getSource());
			// Position codes 1, 215, 51 and 110 map to position types 2, 5, 3 and 1; other codes
			// leave the type unset.
			if (styleInfo.position == 1)
			{
				this.blockBox.setPositionType(2);
			}
			else if (styleInfo.position == 215)
			{
				this.blockBox.setPositionType(5);
			}
			else if (styleInfo.position == 51)
			{
				this.blockBox.setPositionType(3);
			}
			else if (styleInfo.position == 110)
			{
				this.blockBox.setPositionType(1);
			}
			containerLayout.addBox(boxUtil2);
			boxUtil2.setWidth(contentSize.width);
			this.placeBox((PlacedBox) this.blockBox);
		}
		// The link is applied on every call, including calls that reuse an existing box.
		if (this.getLink() != null)
		{
			this.applyLink(boxUtil2, this.getLink(), this.getLinkTarget());
		}
		return boxUtil2;
	}

	@Override
	public void addChildBox(BoxOwner owner)
	{
		// Children arriving before the box pair exists are dropped.
		if (boxUtil2 != null)
		{
			boxUtil2.addChild((Box) owner);
		}
	}

	@Override
	protected void finishBox()
	{
		// The auto-height flag tells the block box whether its height follows the content box.
		this.blockBox.setContent(this.boxUtil2, this.autoHeight);
		MarginSide.applyExtraHeight(this.blockBox, getElement().getBoxInsets(), this, this.extraHeight);
		super.finishBox();
	}

	@Override
	public int getEdgeOffset(int position, Edge chainEdge)
	{
		return 0;
	}

	@Override
	public void addEdge(Edge2 newElement)
	{
	}

	@Override
	public SpacingValues getLeadingSpacing()
	{
		return getElement().getLeadingSpacing();
	}

	@Override
	public SpacingValues getTrailingSpacing()
	{
		return getElement().getTrailingSpacing();
	}

	@Override
	public SpacingValues getInnerSpacing()
	{
		return getElement().getInnerSpacing();
	}

	public StyledElement getElement()
	{
		return (StyledElement) element;
	}

	@Override
	public boolean isContainer()
	{
		return true;
	}

	@Override
	public boolean isBlockLevel()
	{
		return true;
	}

	@Override
	public void setSpacing(Side side, ExtentRange spacing)
	{
		// Setting null for spacing does nothing.
		if (spacing == null)
		{
			return;
		}

		// Any side other than TOP is stored as bottom spacing.
		if (Side.TOP == side)
		{
			topSpacing = spacing;
		}
		else
		{
			bottomSpacing = spacing;
		}
	}

	public ExtentRange getTopSpacing()
	{
		return topSpacing;
	}

	public ExtentRange getBottomSpacing()
	{
		return bottomSpacing;
	}

	@Override
	public void markCollapsed(Side side, ExtentRange range)
	{
		// Only a null range marks the side; a non-null range leaves the flags as they are.
		if (range == null)
		{
			if (Side.TOP == side)
			{
				topCollapsed = true;
			}
			else
			{
				bottomCollapsed = true;
			}
		}
	}

	@Override
	public void markSuppressed(Side side, ExtentRange range)
	{
		// The suppressed flags feed applyPaddingEdges, as the collapsed flags feed
		// applyBorderEdges.
		if (range == null)
		{
			if (Side.TOP == side)
			{
				lastFlag = true;
			}
			else
			{
				lastFlag2 = true;
			}
		}
	}

	@Override
	public StyleSpec getPositionStyle()
	{
		return getElement().getPositionStyle();
	}

	@Override
	public ContentSize getContentSize()
	{
		return contentSize;
	}

	@Override
	public GenericList<Element2> getPendingPositions()
	{
		return pendingPositions;
	}

	@Override
	public MarginBox getBoxInsets()
	{
		return getElement().getBoxInsets();
	}

	@Override
	public BoxMargin getMargins()
	{
		return getElement().getMargins();
	}

	@Override
	public int getTopSpacingValue()
	{
		// Returns 0 when no top spacing is set; computeOffset subtracts this value for table-cell
		// containers.
		return topSpacing != null ? topSpacing.getValue() : 0;
	}

	/**
	 * Runs the owner's children as a block flow against a fixed or open height. saveState keeps
	 * the line breaker and run states, so an unfinished flow can be resumed later through a
	 * BlockContainerPosition.
	 */
	private static class BlockContainerFlow extends BlockRunBase
	{
		public FloatingLineBreaker lineBreaker;
		public BlockRunBase.RunState state;
		private BlockContainerBox owner;
		private ExtentRange extent;
		private BlockRunBase.RunState beginInfo;

		public BlockContainerFlow(BlockContainerBox blockContainer,
				ExtentRange parentFloat)
		{
			owner = blockContainer;
			extent = parentFloat;
		}

		@Override
		protected void addMarkers(GenericList<LayoutNode> nodes)
		{
			BlockHelper.addMarker(nodes, "block-container", owner.getElement().getId());
		}

		@Override
		protected boolean usesPendingRuns()
		{
			return false;
		}

		@Override
		protected boolean isBlockFlow()
		{
			return true;
		}

		public boolean hasOverflow()
		{
			// Overflow needs an unfinished flow with more than one line, or a span longer than the
			// available height: start 0, end 700 and available 600 overflow by 100, the value
			// getOverflowSize returns.
			return !this.isFinished() &&
					(lineBreaker.getLines().size() > 1 || lineBreaker.end - lineBreaker.start >
							lineBreaker.getAvailable());
		}

		public int getOverflowSize()
		{
			return lineBreaker.end - lineBreaker.start - lineBreaker.getAvailable();
		}

		@Override
		protected LayoutContext getOwnerLayout()
		{
			return owner;
		}

		@Override
		protected BoxContext createContext(BoxContext context)
		{
			// The flow context keeps the incoming left and right and uses the owner's content
			// width as its container width.
			BoxContext blockContext = super.createContext(context);
			blockContext.setLeft(context.getLeft());
			blockContext.right = context.right;
			blockContext.setContainerWidth(extent.getValue());
			blockContext.setWritingMode(owner.getElement().getWritingMode());
			return blockContext;
		}

		@Override
		protected GenericList<LayoutNode> layoutLines(BoxContext blockContext, int tag)
		{
			GenericList<LayoutNode> result = new GenericList<LayoutNode>();
			LayoutContext child;
			while ((child = owner.nextChild()) != null)
			{
				BoxContext blockContext2 = owner.createChildContext(blockContext);
				GenericList<LayoutNode> elements = null;
				if (!child.isSkipped())
				{
					// Skipped children produce no nodes and do not update the line extent,
					// lineIndex or spacerHeight.
					elements = child.layout(blockContext2, tag);
					ExtentRange lineExtent = blockContext2.getExtent().offset(owner.getInsetWidth());
					owner.lineExtent = lineExtent;
					owner.lineIndex = MathHelper.max(lineExtent.getValue(), owner.lineIndex);
				}

				if (elements != null)
				{
					// spacerHeight is reset for each child that produced nodes, so it reflects the
					// last such child only.
					owner.spacerHeight = 0;
					Iterator iterator = elements.iterator();
					try
					{
						while (iterator.hasNext())
						{
							SpacerItem spacer = TypeHelper.asType((LayoutNode) iterator.next(), SpacerItem.class);
							if (spacer != null)
							{
								owner.spacerHeight += spacer.getSpace();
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
					owner.appendNodes(elements, result);
				}
			}
			GenericList children = owner.getChildren();
			if (children.size() != 0)
			{
				owner.startIndex = ((LayoutContext) children.get_Item(0)).getStartIndex();
				owner.endIndex = ((LayoutContext) children.get_Item(children.size() - 1)).getEndIndex();
				owner.setFirstLineFlags(((LayoutContext) children.get_Item(0)).getFirstLineFlags());
				owner.setLastLineFlags(((LayoutContext) children.get_Item(children.size() - 1)).getLastLineFlags());
			}
			else
			{
				owner.setFirstLineFlags(0);
				owner.setLastLineFlags(0);
			}
			// For an in-flow, unclipped, non-cell box with no top border or padding, leading
			// BlockRuns get owner markers and move into pendingBlocks. The first non-run cuts the
			// collected runs from the result, while a negative-extent run stops the walk and
			// empties pendingBlocks.
			if (!TypeHelper.isInstance(owner.containerLayout, FloatRoot.class) && !owner.getElement().isTableCell() &&
					!owner.isOverflowHidden() && !owner.isOutOfFlow() &&
					owner.getElement().getBoxInsets().borderTop(false) == 0 &&
					owner.getElement().getBoxInsets().paddingTop(false, owner) == 0)
			{
				owner.pendingBlocks = new GenericList<LayoutNode>();
				for (int nodeIdx = 0; nodeIdx < result.size(); nodeIdx++)
				{
					BlockRun run = TypeHelper.asType(result.get_Item(nodeIdx), BlockRun.class);
					if (run == null)
					{
						result.removeRange(0, nodeIdx);
						break;
					}
					if (run.getExtent().getValue() < 0)
					{
						owner.pendingBlocks.clear();
						break;
					}
					run.setMarker(owner.createItem(new MarkerBox(owner, null)));
					owner.pendingBlocks.addItem(run);
				}
			}
			RunHelper.trimRuns(result);
			owner.setLaidOut(true);
			return result;
		}

		@Override
		protected int getBreakMode()
		{
			return owner.getElement().getBreakMode();
		}

		@Override
		protected boolean isEnabled()
		{
			return !owner.isSkipped();
		}

		@Override
		protected <T> void arrange(
				ElementSource<T> packerist,
				BoxContext context)
		{
			ChildArranger.arrangeChildren(owner, packerist, context);
		}

		@Override
		protected void saveState(FloatingLineBreaker lineBreaker, int floatSide,
				BlockRunBase.RunState state, BlockRunBase.RunState beginInfo)
		{
			// Called by the base run, which supplies the breaker and states that resume continues
			// from.
			this.lineBreaker = lineBreaker;
			this.state = state;
			this.beginInfo = beginInfo;
		}

		@Override
		protected void onContent(FloatingLineBreaker liner, BlockRunBase.RunContent content)
		{
		}

		@Override
		protected LayoutContext getParentLayout()
		{
			return owner.parentLayout;
		}

		public void resume(BoxContext parentContext)
		{
			// A finished flow has nothing to resume; otherwise the breaker rewinds and the run
			// continues after the lines already produced.
			if (this.isFinished())
			{
				return;
			}
			lineBreaker.rewind();
			this.continueRun(lineBreaker, lineBreaker.getLines().size(), state, beginInfo, parentContext);
		}
	}

	/**
	 * Marker that carries an unfinished flow; arrange accepts at most one per call and resumes its
	 * flow instead of laying out items.
	 */
	private static class BlockContainerPosition extends MarkerBox
	{
		private BlockContainerFlow flow;

		public BlockContainerPosition(LayoutContext context, BlockContainerFlow state)
		{
			super(context, null);
			flow = state;
		}

		public BlockContainerFlow getFlow()
		{
			return flow;
		}
	}
}
