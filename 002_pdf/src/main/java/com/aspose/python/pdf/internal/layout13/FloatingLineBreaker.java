/*
 * Line breaker that also tracks left and right floats and, optionally, exclusion regions. Each
 * candidate break node carries snapshots of both FloatState objects. remainingWidth,
 * computeAdjustRatio and calculateDemerits restore those snapshots so they can widen lines for
 * floats not yet placed and add penalties for them. FloatCache keeps snapshots per cache slot so
 * createFloatNode can rebuild a node from cached values. Exclusions steer break preference,
 * allowed breaks and restart nodes. emitLine turns each chosen break into a LineResult at the
 * front of pendingItems.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.html.dom.Node;

import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.extents.ExtentRange;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.linelayout.LineSpan;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class FloatingLineBreaker extends LineBreaker
{
	/**
	 * Called from emitLine only when a line overflows and allowOverflow is off. It receives the
	 * position before the break, the overflow as a positive amount, and the style context.
	 */
	public interface LineCallback
	{
		public void onLine(int lineIndex, int overflow, LayoutKey style);
	}

	/**
	 * Adds left and right float snapshots to the base cache entries, in the same slot. The arrays
	 * hold four entries, so slots must be 0 to 3.
	 */
	protected static class FloatCache extends LineBreaker.Cache
	{
		private FloatState.Snapshot[] leftCache;
		private FloatState.Snapshot[] rightCache;
		private FloatingLineBreaker owner;

		public FloatCache(FloatingLineBreaker owner)
		{
			leftCache = new FloatState.Snapshot[4];
			rightCache = new FloatState.Snapshot[4];
			this.owner = owner;
		}

		@Override
		public void recordFloatState(double ratio, LineBreaker.Node prev, double startCost, int index, int line, int floatCost, int badness)
		{
			super.recordFloatState(ratio, prev, startCost, index, line, floatCost, badness);
			// Stored from the breaker's float states as they are when the base cache records this
			// slot.
			leftCache[badness] = owner.leftFloats.snapshot().copy();
			rightCache[badness] = owner.rightFloats.snapshot().copy();
		}
		public FloatState.Snapshot getLeftCache(int index)
		{
			return leftCache[index];
		}
		public FloatState.Snapshot getRightCache(int index)
		{
			return rightCache[index];
		}
	}

	public static class FloatLineNode extends LineBreaker.Node
	{
		public FloatState.Snapshot leftFloatState;
		public FloatState.Snapshot rightFloatState;

		public FloatLineNode(int line, int position, int adjustment, int slack, int run, int fit,
			FloatState.Snapshot leftSnapshot, FloatState.Snapshot rightSnapshot, double ratio,
			int shrink, int stretch, int carry, double demerits, LineBreaker.Node previous)
		{
			super(line, position, adjustment, slack, run, fit, ratio, shrink, stretch, carry, demerits, previous);
			// The node keeps the result of copy() for each snapshot, not the passed instance.
			this.leftFloatState = leftSnapshot.copy();
			this.rightFloatState = rightSnapshot.copy();
		}
	}

	private LayoutContext context;
	private ExclusionProvider exclusions;
	private LineCallback lineCallback;
	/**
	 * Created on first use by addPendingItem. Entries are inserted at index 0, so the most recent
	 * emitLine comes first.
	 */
	private GenericList<AbstractLineLayout.LineResult> pendingItems = null;
	private FloatState leftFloats;
	private FloatState rightFloats;
	/**
	 * These three weights are added to demerits in calculateDemerits.
	 */
	private int floatPenalty = 5000;
	private int leftFloatWeight = 10000;
	private int rightFloatWeight = 10000;
	/**
	 * Cache for scanBreakability; -1 means nothing is cached yet.
	 */
	private int cachedFromLine = -1;
	private int cachedToLine = -1;
	private boolean cachedResult = false;
	/**
	 * Set from widthDisabled: clamps a negative remainingWidth to 0 and suppresses lineCallback.
	 */
	private boolean allowOverflow = false;
	/**
	 * Set from overflowWrap and used only in findBestBreak.
	 */
	private boolean greedyFit = false;
	private int lineCount;
	private Node bestBreak;
	/**
	 * The start value 9 blocks the restart path in nextPendingNode. recordKind updates this for
	 * region types 104, 28 and 9.
	 */
	private int lastLineKind = 9;
	/**
	 * Set by recordKind and consumed once by nextPendingNode.
	 */
	private LineBreaker.Node restartBreak;

	public FloatingLineBreaker(LayoutContext context, ExclusionProvider exclusions, LineCallback lineCallback, int marginWidth, int extraOffset,
		ExtentRange leftExtent, ExtentRange rightExtent, boolean allowResize, boolean widthDisabled, boolean overflowWrap)
	{
		super(marginWidth, extraOffset, true, allowResize, 0);
		this.context = context;
		this.exclusions = exclusions;
		this.lineCallback = lineCallback;
		// Replacing the base cache lets createFloatNode cast it to FloatCache.
		this.cache = new FloatCache(this);
		// Each float state works on a clone of the given extent.
		this.leftFloats = new FloatState((ExtentRange) leftExtent.clone());
		this.rightFloats = new FloatState((ExtentRange) rightExtent.clone());
		this.allowOverflow = widthDisabled;
		this.greedyFit = overflowWrap;
	}

	@Override
	protected void resetFloats()
	{
		super.resetFloats();
		this.leftFloats.reset();
		this.rightFloats.reset();
	}

	@Override
	protected LineBreaker.Node nextPendingNode(LineBreaker.Node current)
	{
		// The restart path needs a pending restart node, a last kind other than 9, and exclusions.
		// It chains new nodes one position forward until the position before the node is excluded.
		if (restartBreak != null && lastLineKind != 9 && exclusions != null)
		{
			LineBreaker.Node saved = restartBreak;
			restartBreak = null;
			while (!exclusions.isExcluded(saved.position - 1))
			{
				saved = newFloatNode(saved.line, saved.position + 1, 1, 0, 0, 0, 0.0, 0, 0, 0, 0.0, saved);
			}

			return saved;
		}

		return super.nextPendingNode(current);
	}

	@Override
	protected LineBreaker.Node pickBetterNode(LineBreaker.Node left, LineBreaker.Node right)
	{
		if (left == null || right == null)
		{
			// If both are null, this returns null.
			return (left == null) ? right : left;
		}

		if (exclusions != null)
		{
			// When exactly one node's preceding position is excluded, that node wins. Otherwise
			// the base rule decides.
			if (exclusions.isExcluded(left.position - 1) && !exclusions.isExcluded(right.position - 1))
			{
				return left;
			}

			if (exclusions.isExcluded(right.position - 1) && !exclusions.isExcluded(left.position - 1))
			{
				return right;
			}
		}

		return super.pickBetterNode(left, right);
	}

	@Override
	public LineBreaker.Node newFloatNode(int line, int position, int adjustment, int slack, int run, int fit,
		double ratio, int shrink, int stretch, int carry, double demerits, LineBreaker.Node previous)
	{
		return new FloatLineNode(line, position, adjustment, slack, run, fit,
			leftFloats.snapshot(), rightFloats.snapshot(), ratio, shrink, stretch, carry, demerits, previous);
	}

	@Override
	protected LineBreaker.Node createFloatNode(int line, int position, int adjustment, int slack, int run, int fit)
	{
		return new FloatLineNode(line, position, adjustment, slack, run, fit,
			((FloatCache) cache).getLeftCache(adjustment), ((FloatCache) cache).getRightCache(adjustment),
			cache.getRatio(adjustment), cache.getShrink(adjustment), cache.getStretch(adjustment), cache.getOffset(adjustment),
			cache.getDemerits(adjustment), cache.getPrevious(adjustment));
	}

	@Override
	protected void collectFloatItems(FillerItem item)
	{
		super.collectFloatItems(item);
		// Float nodes from a floating holder are copied into the left float state, then cleared
		// from the holder. Only leftFloats receives them here.
		FloatHolder holder = TypeHelper.tryCast(item, FloatHolder.class);
		if (holder != null && holder.isFloating())
		{
			GenericList floatNodes = holder.getFloatNodes();
			GenericList copy = new GenericList();
			copy.addRange(floatNodes);
			floatNodes.clear();
			leftFloats.addFloats(copy);
		}
	}

	@Override
	protected void trackLineKind(RegionProcessor proc, int lineBreak, int index)
	{
		super.trackLineKind(proc, lineBreak, index);
		// Only threshold-kind processors with region type 104 or 28 reach recordKind from here.
		if (proc.getKind() == RegionProcessor.KIND_THRESHOLD)
		{
			int kind = proc.getRegionType();
			if (kind == 104 || kind == 28)
			{
				recordKind(proc, lineBreak);
			}
		}
	}

	@Override
	protected int layoutFloats(LineBreaker.Node node, int lineStart)
	{
		int result = super.layoutFloats(node, lineStart);
		// After rewinding, the loop walks items from lineStart down to node.line inclusive. It
		// re-adds floating holders to the left state and the node of each right holder to the
		// right state.
		leftFloats.rewind();
		rightFloats.rewind();

		if (leftFloats.hasFloats() || rightFloats.hasFloats())
		{
			for (int i = lineStart; i >= node.line; --i)
			{
				Edge item = getItem(i);
				if (TypeHelper.isInstance(item, FloatHolder.class) && ((FloatHolder) item).isFloating())
				{
					leftFloats.append(((FloatHolder) item).getFloatNodes());
				}

				FloatHolder holder = TypeHelper.tryCast(item, FloatHolder.class);
				if (holder != null && holder.isRight())
				{
					rightFloats.append(holder.getNode());
				}
			}
		}

		return result;
	}

	@Override
	protected void recordKind(Edge edge, int line)
	{
		if (edge.isRegion())
		{
			int kind = ((RegionProcessor) edge).getRegionType();
			switch (kind)
			{
				case 104:
				case 28:
					// A restart node is captured only when the kind changes, so consecutive
					// regions of the same type keep the first one. Type 9 resets the kind, so the
					// next 104 or 28 captures again.
					if (lastLineKind != kind)
					{
						restartBreak = getRestartNode();
					}

					lastLineKind = kind;
					break;
				case 9:
					lastLineKind = kind;
					break;
			}
		}

		super.recordKind(edge, line);
		leftFloats.rewind();
		rightFloats.rewind();
	}

	@Override
	protected boolean allowsBreak(Edge edge, int lineBreak, int line)
	{
		if (edge.isRegion() && exclusions != null)
		{
			RegionProcessor proc = (RegionProcessor) edge;
			// Kind 0 or below always allows a break. Type 104 also allows one when the preceding
			// position is not excluded. Types 28 and 75 and other types need a kind below the
			// threshold, and type 9 always allows. Non-region edges, or a breaker without
			// exclusions, always allow.
			if (proc.getKind() <= 0)
			{
				return true;
			}

			switch (proc.getRegionType())
			{
				case 104:
					return proc.getKind() < RegionProcessor.KIND_THRESHOLD || !exclusions.isExcluded(lineBreak - 1);
				case 28:
				case 75:
					return proc.getKind() < RegionProcessor.KIND_THRESHOLD;
				case 9:
					return true;
				default:
					if (proc.getKind() < RegionProcessor.KIND_THRESHOLD)
					{
						return true;
					}
			}

			return false;
		}

		return true;
	}

	@Override
	protected int remainingWidth(LineBreaker.Node node, Edge edge, int max, int min)
	{
		// Region edges add their own width back to the space left after the node's offset.
		int width = lineWidth - node.offset;
		if (edge.isRegion())
		{
			width += edge.getWidth();
		}

		if (leftFloats.hasFloats())
		{
			FloatLineNode float0 = (FloatLineNode) node;
			leftFloats.restoreState(float0.leftFloatState);

			// The number of left floats added since this node's snapshot.
			int floatAvailable = leftFloats.getFloatCount() - float0.leftFloatState.getCount();
			if (floatAvailable > 0)
			{
				int offset = leftFloats.getBounds().min;
				int maxWidth = width + offset;

				// Example: width 300, bounds.min 20, two floats, min 400. maxWidth is 320, and 322
				// <= 400, so width becomes 322 and the floats are marked placed.
				if (maxWidth + floatAvailable <= min)
				{
					width = maxWidth + floatAvailable;
					leftFloats.markPlaced();
				}
				else
				{
					// Placement is tried only if the range from the node's line to max scans clean
					// and the state has capacity, or if the state is blocked.
					boolean canFloat = tryFloat(leftFloats, float0.line, max);

					int placed = -1;
					if (canFloat || leftFloats.isBlocked())
					{
						placed = leftFloats.placeFloat(float0.leftFloatState, getAvailable() - maxWidth, canFloat);
					}

					if (placed > 0)
					{
						width = maxWidth + placed;
					}
					else
					{
						width = maxWidth + floatAvailable;
						leftFloats.markPlaced();
					}
				}
			}
		}

		if (rightFloats.hasFloats())
		{
			FloatLineNode node0 = (FloatLineNode) node;
			rightFloats.restoreState(node0.rightFloatState);

			int remaining = rightFloats.getFloatCount() - node0.rightFloatState.getCount();
			if (remaining > 0)
			{
				int maxWidth = getAvailable();
				// Example: available 500, width 420, bounds.min 30 gives diff 50. If
				// placeFloatInWidth returns 40, width becomes 420 + 30 + 40 = 490.
				int diff = maxWidth - width - rightFloats.getBounds().min;

				if (diff > 0)
				{
					int placed = rightFloats.placeFloatInWidth(node0.rightFloatState, getAvailable() - width - rightFloats.getBounds().min);
					if (placed > 0)
					{
						width = width + rightFloats.getBounds().min + placed;
					}
				}
			}
		}

		// A negative result means the line is too wide, and it is clamped to 0 only when
		// allowOverflow is on.
		int result = min - width;
		if (allowOverflow && result < 0)
		{
			result = 0;
		}

		return result;
	}

	private boolean tryFloat(FloatState state, int lineBreak, int line)
	{
		// hasCapacity is checked only when the scan succeeds.
		return scanBreakability(lineBreak, line) && state.hasCapacity();
	}

	// The result is cached and only recomputed when the requested range can change it.
	private boolean scanBreakability(int lineBreak, int line)
	{
		// The same pair is always reused. A true result is reused for any later or equal start
		// with the same end. A false result is reused for any earlier or equal start whose end is
		// at or past the cached end.
		if (cachedFromLine == -1 || (lineBreak < cachedFromLine || line != cachedToLine || !cachedResult)
			&& (lineBreak > cachedFromLine || line < cachedToLine || cachedResult))
		{
			cachedFromLine = lineBreak;
			cachedToLine = line;

			// This skips to the first breakable item after lineBreak. The scan then stops at a
			// forced break after a breakable item, or at a region below the threshold. The result
			// is true only when the scan reaches line exactly.
			int index = lineBreak + 1;
			while (!items.itemAt(index).isBreakable())
			{
				++index;
			}

			while (index < line)
			{
				if (items.itemAt(index).isForcedBreak() && items.itemAt(index - 1).isBreakable())
				{
					break;
				}
				else if (items.itemAt(index).isRegion())
				{
					Edge proc = (Edge) items.itemAt(index);
					if (proc.getKind() < Edge.KIND_THRESHOLD)
					{
						break;
					}
				}

				++index;
			}

			cachedResult = index == line;
		}

		return cachedResult;
	}

	@Override
	protected double computeAdjustRatio(LineBreaker.Node node, int available)
	{
		FloatLineNode node0 = (FloatLineNode) node;
		if (available > 0)
		{
			// Example: available 30, stretchLimit 50, shrink 10, and unplaced left floats with max
			// minus min of 20. The limit is 60, giving a ratio of 0.5. A limit of 0 or less gives
			// maxRatio.
			int limit = stretchLimit - node.shrink;
			if (node0.leftFloatState.getCount() < leftFloats.getFloatCount())
			{
				limit += leftFloats.getBounds().max - leftFloats.getBounds().min;
			}

			if (node0.rightFloatState.getCount() < rightFloats.getFloatCount())
			{
				limit += rightFloats.getBounds().max - rightFloats.getBounds().min;
			}

			if (limit > 0)
			{
				return available / ((double) limit);
			}

			return maxRatio;
		}
		else if (available < 0)
		{
			// Shrinking works the same way, using maxShrink minus stretch plus min minus limit for
			// each side with unplaced floats. It falls back to -maxRatio.
			int limit = maxShrink - node.stretch;
			if (node0.leftFloatState.getCount() < leftFloats.getFloatCount())
			{
				limit += leftFloats.getBounds().min - leftFloats.getBounds().limit;
			}

			if (node0.rightFloatState.getCount() < rightFloats.getFloatCount())
			{
				limit += rightFloats.getBounds().min - rightFloats.getBounds().limit;
			}

			if (limit > 0)
			{
				return available / ((double) limit);
			}

			return -maxRatio;
		}
		else
		{
			return 0.0;
		}
	}

	@Override
	protected double calculateDemerits(LineBreaker.Node node, Edge edge, int end, double ratio)
	{
		double value = 0.0;
		// The magnitude is capped at 1. Base demerits are 1 + 100r³, so r = 0.5 gives 13.5,
		// squared to 182.25.
		ratio = MathHelper.abs(ratio);
		if (ratio > 1.0)
		{
			ratio = 1.0;
		}

		double val1 = ratio * ratio * ratio;
		val1 = 1.0 + 100.0 * val1;

		if (edge.isRegion())
		{
			// A non-negative kind is added before squaring. A negative kind on a non-collapsible
			// edge subtracts kind². A collapsible edge ignores the kind.
			double kind = edge.getKind();
			if (kind >= 0.0)
			{
				val1 = val1 + kind;
				value = val1 * val1;
			}
			else if (!edge.isCollapsible())
			{
				value = (val1 * val1) - kind * kind;
			}
			else
			{
				value = val1 * val1;
			}
		}
		else
		{
			value = val1 * val1;
		}

		// flaggedPenalty applies when both this edge and the item at the node's line are flagged
		// regions.
		if (edge.isRegion() && ((RegionProcessor) edge).isFlagged() && getItem(node.line).isRegion()
			&& ((RegionProcessor) getItem(node.line)).isFlagged())
		{
			value += (double) flaggedPenalty;
		}

		// shortLinePenalty applies when the end lies more than 1 from the node's start position.
		if (MathHelper.abs(end - node.startPosition) > 1)
		{
			value += (double) shortLinePenalty;
		}

		// Each side adds its penalty count times its weight. The left side adds floatPenalty too
		// when it ends with a float. The total accumulates onto node.demerits.
		if (leftFloats.hasFloats())
		{
			value += (double) (leftFloats.getPenaltyCount() * leftFloatWeight);
			if (leftFloats.endsWithFloat())
			{
				value += (double) floatPenalty;
			}
		}

		if (rightFloats.hasFloats())
		{
			value += (double) (rightFloats.getPenaltyCount() * rightFloatWeight);
		}

		return value + node.demerits;
	}

	@Override
	protected void updateFloatCosts()
	{
		// Every active node from the start index fits floats that were added after its snapshot,
		// on each side.
		for (int i = getStartIndex(); i < itemCount; ++i)
		{
			FloatLineNode node = (FloatLineNode) getFirstNode(i);
			while (node != null)
			{
				if (node.leftFloatState.getCount() < leftFloats.getFloatCount())
				{
					leftFloats.fitNode(node, this, getAvailable());
				}

				if (node.rightFloatState.getCount() < rightFloats.getFloatCount())
				{
					rightFloats.fitNodeRight(node, this, getAvailable());
				}

				node = (FloatLineNode) node.next;
			}
		}
	}

	public GenericList<AbstractLineLayout.LineResult> getPendingItems()
	{
		return pendingItems;
	}

	public void addPendingItem(AbstractLineLayout.LineResult result)
	{
		if (pendingItems == null)
		{
			pendingItems = new GenericList();
		}

		pendingItems.insertItem(0, result);
	}

	public void clearPendingItems()
	{
		if (pendingItems == null || pendingItems.size() == 0)
		{
			return;
		}

		pendingItems.removeRange(0, pendingItems.size() - 1);
	}

	@Override
	public void onAdjustment(int adjustment, double ratio)
	{
	}

	@Override
	public void emitLine(LineBreaker.Node end, DefaultResolution res, int lineBreak)
	{
		// Overflow means adjustment plus slack is below zero. The callback gets the position
		// before the break and the positive overflow amount.
		int overflow = end.adjustment;
		if (overflow + end.slack < 0 && !allowOverflow && lineCallback != null)
		{
			lineCallback.onLine(end.position - 1, -overflow, getStyleContext());
		}

		// A break before lineBreak is an interior line and uses interiorKind; the last line uses
		// lastKind.
		boolean inner = end.position < lineBreak;
		int kind = inner ? interiorKind : lastKind;

		double ratio = end.ratio;
		int adjust = overflow;
		// A negative ratio keeps the ratio and zeroes adjust. A ratio from 0 to 1 on an interior
		// line zeroes adjust. Above 1, the ratio is capped, so ratio 1.4 with adjustment 12 and
		// excess 5 gives ratio 1.0 and adjust 7. A last line zeroes the ratio unless its kind is
		// 70, which keeps the ratio and zeroes adjust.
		if (ratio < 0.0)
		{
			adjust = 0;
		}
		else if (ratio <= 1.0 && inner)
		{
			adjust = 0;
		}
		else if (ratio > 1.0)
		{
			ratio = 1.0;
			adjust -= end.excess;
		}
		else if (kind != 70)
		{
			ratio = 0.0;
		}
		else
		{
			adjust = 0;
		}

		// The line's first left float follows the previous node's snapshot. Row -1 starts at row
		// 0, column 0. The last column of a row moves to the next row, so row 2, column 3 with
		// four floats becomes row 3, column 0. Otherwise the column moves forward one.
		int snapRow = ((FloatLineNode) end.previous).leftFloatState.getRow();
		int rowItem = ((FloatLineNode) end.previous).leftFloatState.getColumn();
		if (snapRow == -1)
		{
			snapRow++;
			rowItem = 0;
		}
		else
		{
			GenericList<LayoutNode> floats = leftFloats.getFloats(snapRow);
			if (floats != null && rowItem == floats.size() - 1)
			{
				snapRow++;
				rowItem = 0;
			}
			else
			{
				rowItem++;
			}
		}

		// The right floats start one row after the previous snapshot. The end rows and columns
		// come from this node's own snapshots.
		int rightIndex = ((FloatLineNode) end.previous).rightFloatState.getRow() + 1;
		FloatLineNode node = (FloatLineNode) end;
		addPendingItem(new AbstractLineLayout.LineResult(context, end.line, snapRow, rowItem,
			node.leftFloatState.getRow(), node.leftFloatState.getColumn(), rightIndex,
			node.rightFloatState.getRow(), ratio, adjust));
	}

	@Override
	protected int findBestBreak()
	{
		Node best = null;
		for (int line = getStartIndex(); line < itemCount; ++line)
		{
			Node node = getFirstNode(line);
			while (node != null)
			{
				// With greedyFit, once a best node exists, a node past position 1 competes only
				// while the best node's absolute adjustment is at least its slack. Nodes that do
				// not become best go to considerNode.
				if (!greedyFit || node.position <= 1 || best == null || MathHelper.abs(best.adjustment) >= best.slack)
				{
					best = pickBetterNode(best, node);
				}

				if (node != best)
				{
					considerNode(line, node);
				}

				node = node.next;
			}
		}

		// Returns 0 when there are no nodes.
		return (best != null) ? best.position : 0;
	}

	public GenericList<LayoutNode> getLeftFloatItems(int line)
	{
		return leftFloats.getFloats(line);
	}

	public GenericList<LayoutNode> getRightFloatItems(int line)
	{
		return rightFloats.getFloats(line);
	}

	public LayoutKey getStyleContext()
	{
		return context.getStyleContext();
	}

	@Override
	protected LineSpan createLineSpan(int line)
	{
		return exclusions != null ? new LineSpan(exclusions.getSpan(line)) : super.createLineSpan(line);
	}

	@Override
	public int getLineCount()
	{
		return lineCount;
	}

	@Override
	protected int finishLayout()
	{
		// Requires bestBreak to have been set by setBestBreak. The lineCache is dropped after the
		// node is appended.
		appendNode(bestBreak, items, bestBreak.position + 1);
		lineCache = null;
		return bestBreak.position;
	}

	@Override
	public void setBestBreak(int lineCount, Node node)
	{
		// The assignment runs only when the node is before the last item and lineCount is
		// positive. It stores the exclusion width for the previous line. A nonzero width keeps the
		// lowest-demerit node here. Otherwise the base class decides, and lineCount is reset to 0
		// at the last item.
		if (node.line < items.size() - 1 && lineCount > 0 && (this.lineCount = getExclusionWidth(lineCount - 1)) != 0)
		{
			if (bestBreak == null || node.demerits < bestBreak.demerits)
			{
				bestBreak = node;
			}
		}
		else
		{
			if (node.line == items.size() - 1)
			{
				this.lineCount = 0;
			}

			super.setBestBreak(lineCount, node);
		}
	}

	public Node getBestBreak()
	{
		return bestBreak;
	}

	private int getExclusionWidth(int index)
	{
		// Without exclusions, the width is 0, which routes setBestBreak to the base class.
		if (exclusions == null)
		{
			return 0;
		}

		return exclusions.getWidth(index);
	}
}
