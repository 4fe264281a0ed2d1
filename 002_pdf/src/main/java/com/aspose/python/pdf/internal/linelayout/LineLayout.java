/*
 * Records a running list of line operations for one parent box and tracks the left and right
 * floats placed against those lines. Callers append glue, breaks, indentation, trailing breaks and
 * box open/close markers. createItem derives each op's start and end from the previous op, and
 * appendItem drops the op while blocked, suppressFloat or nesting is active. addFloat places each
 * new float against the recorded floats whose range overlaps the current line, and appends a
 * line-feed op when the float has to move down. fitItem, measureFloatExtent and getLeftFloatEnd
 * then query the float lists to narrow the width left for content, and openBox and closeBox share
 * the lineStarts stack, so they are called in matching pairs.
 */
package com.aspose.python.pdf.internal.linelayout;

import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.layoutenv.ElementInfo;
import com.aspose.python.pdf.internal.layoutenv.LayoutEnvironment;
import com.aspose.python.pdf.internal.floating.FloatItem;
import com.aspose.python.pdf.internal.layout11.LineLayouter;
import com.aspose.python.pdf.internal.layout13.BlockContainerBox;
import com.aspose.python.pdf.internal.layout13.BoxBase;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FlowRenderer;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IntegerList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineLayout {
	/**
	 Place to store indexes
	*/
	public IntegerList<Integer> indexList = new IntegerList<Integer>();
	/**
	 * When true, createItem returns null so nothing is appended, and fitItem reports the line as
	 * blocked.
	 */
	public boolean blocked = false;

	/**
	 Counter to assign a new ID to line each time when LineLayout item is created
	*/
	private static int instanceCounter = 0;
	public boolean closed = false;

	/**
	 Floats positioned on the left side of this line box.
	*/
	private GenericList<FloatEntry> leftFloats =  new GenericList<FloatEntry>();

	/**
	 Floats positioned on the right side of this line box.
	*/
	private GenericList<FloatEntry> rightFloats =  new GenericList<FloatEntry>();

	/**
	 List of all items of this line layout.
	*/
	private OpList lineBoxes = new OpList();

	/**
	 Parent box
	*/
	private BoxBase parent;

	/**
	 Element depth.
	*/
	private int depth = 0;
	/**
	 * Index of the last break point handed out by advanceLastIndex; -1 means no break point has
	 * been returned yet.
	 */
	private int lastIndex = -1;
	
	/**
	 float being placed currently
	*/
	private FloatEntry currentFloat = null;
	
	/**
	 id of line
	*/
	private int instanceId;
	/**
	 * Set by setListener and consulted by addFloat only while needsRelayout is true.
	 */
	private LineLayouter callback = null;
	
	private int pendingOffset = 0;
	/**
	 * Set by setListener or setPendingOffset; addFloat clears it once the callback reports too
	 * little room for a float.
	 */
	private boolean needsRelayout = false;

	/**
	 * Starts at 1; addBreak sets 1, closeBox sets 2 to end the line after a block, and
	 * addTrailingBreak turns 3 back into 1.
	 */
	private int state = 1;
	/**
	 * Only read and written through its accessors; addFloat declares a local of the same name that
	 * shadows it.
	 */
	private int availableWidth;

	/**
	 * Stack of lineBoxes sizes pushed by openBox right after its type-1 op, so last() - 1 in
	 * closeBox is that op's index.
	 */
	private IntegerList<Integer> lineStarts = new IntegerList<Integer>(); // storage of indices 

	/**
	 * Set by openBox for boxes already laid out or parented by a FloatItem; while set, addGlue and
	 * addBreak do nothing until closeBox clears it.
	 */
	private boolean suppressBox = false;
	/**
	 * Set by openBox for block-like non-float boxes; while set, createItem refuses every op.
	 */
	private boolean suppressFloat = false;
	/**
	 * Raised and lowered by enterNesting and exitNesting; above zero no ops are appended and
	 * fitItem returns the full length.
	 */
	private int nestingDepth = 0;

	public BoxBase getParent() {
		return parent;
	}

	public IntegerList<Integer> getIndexList() {
		return indexList;
	}

	public int getInstanceId() {
		return instanceId;
	}

	public FloatEntry getCurrentFloat() {
		return currentFloat;
	}

	
	public int getDepth() {
		return depth;
	}

	public int advanceLastIndex() {
		// Example: op types [1,0,2,0] from -1 give 1, then 3, then 4 (the size), then -1, after
		// which the walk restarts from the beginning.
		lastIndex = nextBreakIndex(lastIndex, lineBoxes);
		return lastIndex;
	}

	public int peekNextIndex() {
		// Same search as advanceLastIndex without storing the result.
		return (nextBreakIndex(lastIndex, lineBoxes));
	}

	public int getAvailableWidth() {
		return availableWidth;
	}

	public void setAvailableWidth(int value) {
		availableWidth = value;
	}

	
	private boolean hasFloatAncestor(LayoutContext descendant, LayoutContext ancestor) {
		// The descendant itself is tested first: any BlockContainerBox whose border owner type is
		// not 9 counts, and the walk stops with false at null or at the ancestor.
		if (descendant == null || descendant == ancestor) return false;
		BlockContainerBox boxContainer = TypeHelper.cast(descendant, BlockContainerBox.class);
		if (boxContainer != null && boxContainer.getBorderOwner().getType() != 9) {
			return true;
		}

		return hasFloatAncestor(descendant.getParent(), ancestor);
	}

	private GenericList<FloatEntry> filterFloats(GenericList<FloatEntry> floatsList, LayoutContext ancestor) {
		// Keeps only floats whose item's parent chain reaches the ancestor, or the root, without
		// passing such a box.
		GenericList floats = new GenericList<FloatEntry>();
		for (FloatEntry floatEntry : floatsList) {
			if (!hasFloatAncestor(floatEntry.getItem().getParent(), ancestor)) {
				floats.addItem(floatEntry);
			}
		}

		return floats;
	}

	public int getClearanceFor(LayoutContext boxContainer) {
		// The right side wins: the left floats are measured only when no filtered right float has
		// a positive extent.
		var filteredRight = filterFloats(rightFloats, boxContainer);
		int clearanceRight = totalWidth(filteredRight);
		if (clearanceRight > 0) {
			return clearanceRight;
		}

		var filteredLeft = filterFloats(leftFloats, boxContainer);
		int clearanceLeft = totalWidth(filteredLeft);
		return clearanceLeft;
	}

	
	/**
	 Returns the greatest end position of the left and right floats.
	*/
	public int getMaxExtent() {
		// Each side gives the largest end of its floats, or 0 when that side is empty.
		int left = totalHeight(leftFloats);
		int right = totalHeight(rightFloats);
		return Math.max(left, right);
	}

	public int getExtentRange(int fromX, int toX) {
		// Largest end of any float on either side whose start-end range overlaps fromX to toX, or
		// 0 when none does.
		return Math.max(accumulateOverlap(leftFloats, fromX, toX), accumulateOverlap(rightFloats, fromX, toX));
	}

	public int getFloatExtent(LayoutContext boxContainer) {
		return (Math.max(computeExtentFor(leftFloats, boxContainer), computeExtentFor(rightFloats, boxContainer)));
	}

	private int computeExtentFor(GenericList<FloatEntry> floatsList, LayoutContext boxContainer) {
		int leftBound = 0;
		int rightBound = 0;

		boolean firstFloat = true;

		// A float counts only if climbing from its item's grandparent reaches boxContainer,
		// passing only non-inline boxes or a FlowRenderer whose parent is boxContainer; any other
		// InlineLayoutBox ends the climb.
		for (FloatEntry floatEntry : floatsList) {
			boolean inDescendants = false;
			var parentContext = floatEntry.getItem().getParent().getParent();
			while (true) {
				parentContext = parentContext.getParent();
				if (parentContext == boxContainer) {
					inDescendants = true;
					break;
				}
				if (parentContext == null) {
					break;
				}
				if (!TypeHelper.isInstance(parentContext, InlineLayoutBox.class) || TypeHelper.isInstance(parentContext, FlowRenderer.class) && boxContainer == parentContext.getParent()) {
					continue;
				}
				break;
			}

			if (!inDescendants) continue;
			if (firstFloat) {
				firstFloat = false;
				leftBound = floatEntry.getStart();
				rightBound = floatEntry.getEnd();
			} else {
				leftBound = Math.min(leftBound, floatEntry.getStart());
				rightBound = Math.max(rightBound, floatEntry.getEnd());
			}
		}

		// Span from the lowest start to the highest end of the counted floats, e.g. (10,30) and
		// (20,50) give 40; 0 when none count.
		return rightBound - leftBound;
	}

	private int totalHeight(GenericList<FloatEntry> floatsList) {
		int maxY = 0;
		for (FloatEntry floating : floatsList) {
			// Lowest float end on this side; 0 for an empty list.
			maxY = Math.max(maxY, floating.getEnd());
		}

		return maxY;
	}

	private int totalWidth(GenericList<FloatEntry> floatsList) {
		int maxX = 0;
		for (FloatEntry floating : floatsList) {
			// Widest float extent on this side; 0 for an empty list.
			maxX = Math.max(maxX, floating.getExtent());
		}

		return maxX;
	}

	private int accumulateOverlap(GenericList<FloatEntry> floatsList, int left, int right) {
		int height = 0;
		for (FloatEntry floating : floatsList) {
			// Only floats whose start-end range overlaps the left-right window contribute their
			// end.
			if (overlaps(left, right, floating.getStart(), floating.getEnd())) {
				height = Math.max(height, floating.getEnd());
			}
		}

		return height;
	}

	/**
	 @return the float on the same side as the current float
	*/
	private FloatEntry selectFloat(LeftFloat leftFloat, RightFloat rightFloat, FloatEntry currentFloat) {
		// Returns null for an entry that is neither LeftFloat nor RightFloat.
		if (TypeHelper.isInstance(currentFloat, LeftFloat.class)) return leftFloat;
		else if (TypeHelper.isInstance(currentFloat, RightFloat.class)) return rightFloat;
		return null;
	}

	private GenericList<FloatEntry> floatListFor(FloatEntry currentFloat) {
		// Returns null for other entry types, and addFloat then leaves the float unregistered.
		if (TypeHelper.isInstance(currentFloat, LeftFloat.class)) return leftFloats;
		else if (TypeHelper.isInstance(currentFloat, RightFloat.class)) return rightFloats;
		return null;
	}

	/**
	 Find indentation of latest line-box
	*/
	private int lastIndentation() {
		// Scans back from the newest op: types 0, 2, 4 and 6 end the search with 0, a type-8 op
		// from addIndentation gives its value, and other types are skipped.
		int i = lineBoxes.size() - 1;
		while (i >= 0) {
			LineOp op = lineBoxes.get_Item(i);

			switch (op.getType()) {
				case 0:
				case 2:
				case 4:
				case 6:
					return 0;

				case 8:
					return op.getValue();

				default:
					i--;
					break;
			}
		}

		return 0;
	}

	public void addFloat(FloatItem floatItem) {
		FloatEntry floatEntry = null;
		// Tag 39 gives a RightFloat and tag 135 a LeftFloat; any other tag leaves floatEntry null
		// and the call returns without effect.
		switch (((ElementInfo) floatItem.getNode()).getTag()) {
			case 39:
				floatEntry = new RightFloat(floatItem);
				break;
			case 135:
				floatEntry = new LeftFloat(floatItem);
				break;
		}

		if (floatEntry == null) return;
		currentFloat = floatEntry;

		// Both positions come from the newest op, and the float's margin is added to get the far
		// end of the window to search.
		int lineStart = lineBoxes.size() > 0 ? lineBoxes.last().getEnd() : 0; //point to the left edge of new line
		int lineBottom = (lineBoxes.size() > 0 ? lineBoxes.last().getStart() : 0); // line bottom
		int floatMarginStart = lineStart + floatEntry.getMargin();

		// Applies only when the newest op is type 0: if the callback can reserve at least the
		// float's size at pendingOffset, both window ends move back by that op's value; otherwise
		// later floats skip this step.
		if (needsRelayout && lineBoxes.size() > 0 && lineBoxes.last().getType() == 0) {
			int reserve = callback.hasFloatingAncestor(pendingOffset);
			if (reserve >= floatEntry.getSize()) {
				callback.reserveFloat(floatEntry.getSize(), pendingOffset);
				lineStart -= lineBoxes.last().getValue();
				floatMarginStart -= lineBoxes.last().getValue();
			} else {
				needsRelayout = false;
			}
		}

		// The float's vertical position combines the last op's start with the latest indentation
		// op.
		int indentation = lineBottom + lastIndentation();

		// The window starts one past lineStart; the overlapping right float with the smallest
		// bound limits the width, otherwise the float's own space does.
		RightFloat rightFloatInLine = findRightFloat(lineStart + 1, floatMarginStart);
		int availableWidth = rightFloatInLine == null ? floatEntry.getSpace() : rightFloatInLine.getBound();
		LeftFloat leftFloatInLine = findLeftFloat(lineStart + 1, floatMarginStart);
		int leftFloatStart = leftFloatInLine == null ? 0 : leftFloatInLine.getExtent();

		BlockContainerBox list = null;
		int clearance = 0;
		// One-element arrays act as out parameters that collidesWithFloat and computeClearance
		// fill.
		BlockContainerBox[] lists = {list};
		int[] clearances = {0};

		// find collision with other float in opposite side
		boolean collision = (leftFloatInLine != null || rightFloatInLine != null) && collidesWithFloat(floatEntry, leftFloatInLine, rightFloatInLine, lists, clearances);

		// get clearance for proper inline context
		list = lists[0];
		// With no overlapping float on either side collidesWithFloat is never called, so list
		// stays null and clearance stays 0.
		clearance = clearances[0];

		// Example: width 200, left float extent 120, float size 100 gives -20, so the float moves
		// to a new line.
		boolean newLine = availableWidth - (leftFloatStart + floatEntry.getSize()) < 0 || collision;

		if (newLine) {
			if (collision) {
				// place (new) line-box with according position
				availableWidth = getExtentRange(lineStart + 1, floatMarginStart) + clearance;
				if (list != null) list.clearedFloat = true;
				// A type-9 op moves only the end, so its value is the distance from lineStart to
				// the new position.
				appendItem(availableWidth - lineStart, 9, 4);
				floatEntry.placeAt(null, availableWidth, indentation);
			} else {
				// With floats on both sides, the float is placed beside the one that ends lower at
				// the other's end if it fits; equal ends leave newLine true.
				if (leftFloatInLine != null && rightFloatInLine != null) {
					if (leftFloatInLine.getEnd() > rightFloatInLine.getEnd()) {
						if (floatEntry.getSpace() - (leftFloatStart + floatEntry.getSize()) < 0) {
							newLine = true;
						} else {
							floatEntry.placeAt(leftFloatInLine, rightFloatInLine.getEnd(), indentation);
							newLine = false;
						}
					} else if (leftFloatInLine.getEnd() < rightFloatInLine.getEnd()) {
						if (rightFloatInLine.getBound() - floatEntry.getSize() < 0) {
							newLine = true;
						} else {
							floatEntry.placeAt(rightFloatInLine, leftFloatInLine.getEnd(), indentation);
							newLine = false;
						}
					}
				}

				if (newLine) {
					// Fallback drops the float to one past the lowest overlapping float end, e.g.
					// left end 80, no right float, lineStart 50 gives 81 and a line feed of 31.
					int leftFloatEnd = leftFloatInLine != null ? leftFloatInLine.getEnd() + 1 : lineStart;
					int rightFloatEnd = rightFloatInLine != null ? rightFloatInLine.getEnd() + 1 : lineStart;
					int fourth = Math.max (leftFloatEnd, rightFloatEnd);

					// float placed at next paragraph line
					appendItem(fourth - lineStart, 9, 4); // make linefeed
					floatEntry.placeAt(null, fourth, indentation);
				}
			}
		} else {
			// The float fits on the current line, next to the overlapping float on its own side.
			floatEntry.placeAt(selectFloat(leftFloatInLine, rightFloatInLine, floatEntry), lineStart, indentation);
		}

		GenericList<FloatEntry> list1 = floatListFor(floatEntry);
		if (list1 != null) list1.addItem(floatEntry);
	}

	private boolean isAncestorOf(BlockContainerBox results, LayoutContext clearance) {
		// True when results is clearance or one of its parents; reaching the root gives false.
		if (clearance == null) return false;
		if (clearance == results) return true;
		return isAncestorOf(results, clearance.getParent());
	}

	private boolean collidesWithFloat(FloatEntry floatEntry, LeftFloat leftFloatInLine, RightFloat rightFloatInLine, BlockContainerBox[] results, int[] clearance) {
		// A type of 95 under a BlockContainerBox parent is resolved through computeClearance,
		// which also fills results and clearance.
		int collisionType = floatEntry.getType();
		boolean isClearanceApplicable = false;
		if (collisionType == 95 && TypeHelper.isInstance(this.parent, BlockContainerBox.class)) {
			collisionType = LineLayout.computeClearance(floatEntry.getInlineBox(), this.parent, results, clearance);
			isClearanceApplicable = true;
		}

		// Code 19 checks both sides, 39 the right and 135 the left; floats inside the clearing box
		// are ignored once clearance applies, and any other code never collides.
		switch (collisionType) {
			case 19:
				return leftFloatInLine != null && (!isClearanceApplicable || !isAncestorOf(results[0], leftFloatInLine.getInlineBox())) || rightFloatInLine != null && (!isClearanceApplicable || !isAncestorOf(results[0], rightFloatInLine.getInlineBox()));

			case 39:
				if (rightFloatInLine != null && (!isClearanceApplicable || !isAncestorOf(results[0], rightFloatInLine.getInlineBox()))) {
					return true;
				}
				break;

			case 135:
				if (leftFloatInLine != null && (!isClearanceApplicable || !isAncestorOf(results[0], leftFloatInLine.getInlineBox()))) {
					return true;
				}
				break;
		}

		return false;
	}

	public static int computeClearance(LayoutContext boxContainer1, LayoutContext blockContainer2, BlockContainerBox[] results, int[] clearance) {
		// Reset on every call, so only the level that finds a box leaves a non-zero value.
		clearance[0] = 0;
		int localClearance = 0;

		// 95 comes back when the walk reaches null or blockContainer2 without finding a candidate.
		if (boxContainer1 == null || boxContainer1 == blockContainer2) {
			return 95;
		} else {
			BlockContainerBox list = TypeHelper.cast(boxContainer1, BlockContainerBox.class);
			// The first uncleared BlockContainerBox with an offset other than 95 supplies the
			// result box, a clearance of its two spacing starts summed, and its layout offset as
			// the code.
			if (list != null && list.getLayoutOffset() != 95 && !list.clearedFloat) {
				results[0] = list;
				clearance[0] = list.getSpacingBox().computeStart(false, list) + list.getSpacingBox().computeStart(false);
				return list.getLayoutOffset();
			} else {
				localClearance = computeClearance(boxContainer1.getParent(), blockContainer2, results, clearance);
				// When nothing above resolves, a FlowRenderer whose width is not 95 supplies its
				// width as the code.
				if (localClearance == 95) {
					FlowRenderer node = TypeHelper.cast(boxContainer1, FlowRenderer.class);
					if (node != null && node.getWidth() != 95) {
						localClearance = node.getWidth();
					}
				}
			}
		}

		return localClearance;
	}

	public void openBox(int charsAtStart, BlockContainerBox blockLike) {
		//block was closed and new line should be started
		if (blockLike.isLayoutDone() || TypeHelper.isInstance(blockLike.getParent(), FloatItem.class)) {
			// we re-opening box, just skip this command
			suppressBox = true;
			return;
		}

		if (!TypeHelper.isInstance(blockLike, FloatItem.class) && blockLike.isBlockLike()) {
			// if box is block-like (block / list-item) - we don't need to open
			// and write info to line-breaks as we modify only vertical space
			// but desired effect is to reset line width
			suppressFloat = true;
			return;
		}

		if (TypeHelper.isInstance(blockLike, FloatItem.class)) return;

		if (blockLike.getTopDisplay() != 159 || blockLike.getBottomDisplay() != 159) {
			// Records the index of the newest op on boxes whose top or bottom display is not 159.
			blockLike.setWidth(lineBoxes.size() - 1);
		}

		LayoutEnvironment enviroment = blockLike.getLayoutEnvironment();

		// The type-1 op's index is pushed right after it so closeBox can find the box's starting
		// position.
		appendItem(charsAtStart, 1, 2); // we should keep starting position of element
		lineStarts.addItem(lineBoxes.size());

		//add horizontal border/padding/margin to keep Start position
		appendItem(enviroment.getMarginCalculator().computeStart(false), 3, 2);

		appendItem(enviroment.getMarginCalculator().computeStart(false, blockLike), 5, 2);
	}

	public int getRequiredWidth(int floatType, int extraIndent) {
		int extent = 0;
		switch (floatType) {
			case 135:
				extent = totalHeight(leftFloats);
				break;

			case 39:
				extent = totalHeight(rightFloats);
				break;

			case 19:
				extent = getMaxExtent();
				break;

			case 95:
				return extent;
		}

		int th = lineBoxes.size() > 0 ? lineBoxes.last().getStart() : 0;
		extent = extent - th + extraIndent;
		if (extent < 0) extent = 0;

		return extent;
	}

	public int getMaxRightExtent() {
		int maxX = 0;
		for (FloatEntry floating : rightFloats) {
			maxX = Math.max(maxX, floating.getExtent());
		}

		return maxX;
	}

	/**
	 * Mirrors openBox's exits, clearing the flag openBox set for the same box.
	 */
	public void closeBox(int charsAtEnd, BlockContainerBox blockLike, GenericList<LayoutNode> items) {
		// if box-tag was not closed then we do not need to close it
		// if this box was an artificial inserted then we also can skip it
		if (blockLike.isLayoutDone() || TypeHelper.isInstance(blockLike.getParent(), FloatItem.class)) {
			suppressBox = false;
			return;
		}

		if (!TypeHelper.isInstance(blockLike, FloatItem.class) && blockLike.isBlockLike()) {
			suppressFloat = false;
			return;
		}

		if (TypeHelper.isInstance(blockLike, FloatItem.class)) return;

		LayoutEnvironment enviroment = blockLike.getLayoutEnvironment();

		if (lineBoxes.size() > 0) {
			int lineStart = lineStarts.last().intValue() - 1;
			// Start position of the type-1 op that openBox appended for this box.
			int parentOffset = lineBoxes.get_Item(lineStart).getStart();
			
			if (enviroment.getFloatFlow().getLeftState(blockLike).getKind() != 9 || enviroment.getFloatFlow().getRightState(blockLike).getKind() != 9) {
				int floatsEnd = Math.max(enviroment.getFloatFlow().getLeftState(blockLike).getExtent().getOffset(blockLike), enviroment.getFloatFlow().getRightState(blockLike).getExtent().getOffset(blockLike));
				

				// When the line runs past the floats, the walk back skips zero-valued ops and adds
				// a negative type-11 op at the first type 11, or a type 11 and 12 pair after an
				// 11-then-12 run; any other non-zero op ends the walk.
				if (lineBoxes.last().getStart() > parentOffset + floatsEnd) {
					// store offset if line was shorter than floats
					var i = lineBoxes.size() - 1;

					while (i > lineStart) {
						if (lineBoxes.get_Item(i).getType() == 11) {
							appendItem((-lineBoxes.last().getStart() + parentOffset + floatsEnd), 11, 2);
							break;
						} else if (lineBoxes.get_Item(i).getType() == 12 && lineBoxes.get_Item(i - 1).getType() == 11) {
							int offset = (-lineBoxes.last().getStart() + parentOffset + floatsEnd);
							appendItem(offset, 11, 2);
							appendItem(offset, 12, 2);
							break;
						} else if (lineBoxes.get_Item(i).getValue() == 0) {
							i--;
						} else {
							break;
						}
					}
				} else if (lineBoxes.last().getStart() - parentOffset < floatsEnd) {
					// append offset to keep line as wide as floats
					appendItem(floatsEnd - lineBoxes.last().getStart() + parentOffset, 11, 2);

					//adjust block offset if end-position of last element is less
					if (lineBoxes.last().getStart() > lineBoxes.last().getEnd()) {
						appendItem(lineBoxes.last().getStart() - lineBoxes.last().getEnd(), 12, 2);
					}
				}
			}
		}

		if (lineStarts.size() > 0) {
			// Pops the entry openBox pushed; an empty stack is left alone.
			lineStarts.removeAt(lineStarts.size() - 1);
		}

		appendItem(enviroment.getMarginCalculator().computeEnd(false), 4, 2);

		appendItem(enviroment.getMarginCalculator().computeEnd(false, blockLike), 6, 2);

		appendItem(charsAtEnd, 2, 2);

		// this block-like should end line and prevent from adding elements
		// more elements into line
		state = 2;

		if (blockLike.getLayoutOffset() == 19 && !TypeHelper.isInstance(blockLike, FloatItem.class)) {
			// createItem adds a type-9 value to the last end, so start minus end moves the end up
			// to the start.
			appendItem(lineBoxes.last().getStart() - lineBoxes.last().getEnd(), 9, 4);
		}

		if (blockLike.getTopDisplay() != 159 || blockLike.getBottomDisplay() != 159) {
			blockLike.setWidth(lineBoxes.size() - 1);
			int crLength = 0;

			for (LayoutNode node1 : items) {
				FillerItem filler = TypeHelper.cast(node1, FillerItem.class);
				if (filler != null) {
					crLength += filler.getLength();
				}
			}

			int cnt = 0;
			if (lineBoxes.size() > 0) {
				cnt = this.lineBoxes.last().getStart() -
					(blockLike.newLineBreakMarker() == -1 ? 0 :
					this.lineBoxes.get_Item(blockLike.newLineBreakMarker()).getStart());
			}

			// Example: fillers summing to 30 against a measured run of 12 append an 18-wide
			// type-10 op.
			if (crLength > cnt) {
				appendItem(crLength - cnt, 10, 2);
			}
		}
	}

	public void addGlue(int glueWidth, FlowRenderer index) {
		if (suppressBox || suppressFloat) return;

		// After an op of kind 2, the value of the op three places back is subtracted from the
		// glue: 10 against 4 gives 6, and 3 against 4 gives 0.
		if (lineBoxes.size() > 0 && lineBoxes.last().getKind() == 2) {
			int value = lineBoxes.get_Item(lineBoxes.size() - 3).getValue();

			if (glueWidth != 0 && glueWidth > value) {
				glueWidth = glueWidth - value;
			} else {
				glueWidth = 0;
			}
		}

		appendItem(glueWidth, 1, 1);
	}

	public void addBreak(int charsCount, FlowRenderer index) {
		if (suppressBox || suppressFloat) return;
		// Every break returns the state to 1, which lets the line take items again after closeBox
		// set it to 2.
		appendItem(charsCount, 2, 1);
		state = 1;
	}

	public void flush() {}

	/**
	 If the last item is a line break, its width is merged into the new line break.
	 
	 @return whether the item was appended
	*/
	public boolean addTrailingBreak(int width) {
		if (state == 3) state = 1;

		// Example: a trailing type-10 op of 5 and a width of 3 become one op of 8, with positions
		// recomputed from the op before it.
		if (lineBoxes.size() > 0 && lineBoxes.last().getType() == 10) {
			width += lineBoxes.last().getValue();
			lineBoxes.removeAt(lineBoxes.size() - 1);
		}

		return appendItem(width, 10, 0);
	}

	public void collapseTrailing() {
		// Turns a trailing type-10 op into a type-0 op of the same value, which advanceLastIndex
		// then treats as a break point.
		if (lineBoxes.size() > 0 && lineBoxes.last().getType() == 10) {
			int width = lineBoxes.last().getValue();
			lineBoxes.removeAt(lineBoxes.size() - 1);
			appendItem(width, 0, 0);
		}
	}

	public void enterNesting() {
		// Each call must be matched by exitNesting; while the depth is positive no ops are
		// recorded.
		nestingDepth++;
	}

	public void exitNesting() {
		nestingDepth--;
	}

	/**
	 Appends an empty marker item.
	 
	 @param length Length of chars of element (not used)
	*/
	public void markBoundary(int length) {
		// A zero-width type-0 op, which serves as a break point for advanceLastIndex and stops the
		// lastIndentation scan.
		appendItem(0, 0, 5);
	}

	private static int nextBreakIndex(int n, OpList opList) {
		// Returns the next index holding a type-0 op, the size when none remains, and -1 when
		// started at or past the size.
		while (n < opList.size()) {
			n++;
			if (n >= opList.size())
				return n;
			if (opList.get_Item(n).getType() == 0) {
				return n;
			}
		}

		return -1;
	}

	private LineOp createItem(int charsCount, int operatorType, int weight) {
		// A null return is how appendItem learns the op must be dropped.
		if (blocked || suppressFloat || nestingDepth > 0) {
			return null;
		}

		int x1;
		int x2;

		//x2 - end of line box, x1 - last offset of line
		switch (operatorType) {
			case 11:
				// Type 11 advances only the start and may leave it beyond the end.
				x1 = lineBoxes.size() == 0 ? charsCount : lineBoxes.last().getStart() + charsCount;
				x2 = lineBoxes.size() == 0 ? 0 : lineBoxes.last().getEnd();
				break;

			case 9:
			case 12:
				// Types 9 and 12 advance only the end, e.g. start 50, end 60 plus 20 gives end 80.
				x1 = lineBoxes.size() == 0 ? 0 : (lineBoxes.last().getStart());
				x2 = lineBoxes.size() == 0 ? charsCount : (lineBoxes.last().getEnd() + charsCount);
				break;

			case 8:
				// Type 8 copies both positions and is the only type created with the final flag
				// set.
				x1 = lineBoxes.size() == 0 ? 0 : (lineBoxes.last().getStart());
				x2 = lineBoxes.size() == 0 ? 0 : (lineBoxes.last().getEnd());
				break;

			default:
				//x1 (just increment position)
				x1 = lineBoxes.size() == 0 ? charsCount : (lineBoxes.last().getStart() + charsCount);
				x2 = lineBoxes.size() == 0 ? 0 : (lineBoxes.last().getEnd());
				if (x1 > x2) x2 = x1; //adjust end of line box

				break;
		}

		return new LineOp(charsCount, x1, x2, operatorType, weight, operatorType == 8);
	}

	/**
	 Appends a new item unless adding items is currently suppressed.
	 
	 @return true if the item was added to the line
	*/
	private boolean appendItem(int charsLength, int operatorType, int weight) {
		// Returns false when createItem declined, so callers such as addTrailingBreak can report
		// the drop.
		LineOp op = createItem(charsLength, operatorType, weight);
		if (op == null) return false;
		lineBoxes.addItem(op);
		return true;
	}

	public void addIndentation(int offset) {
		// Read back by lastIndentation to offset floats placed later.
		appendItem(offset, 8, 0);
	}

	public void setListener(LineLayouter listener) {
		this.callback = listener;
		// Arms the relayout path in addFloat, which calls this listener.
		needsRelayout = true;
	}

	public void setPendingOffset(int offset) {
		this.pendingOffset = offset;
		needsRelayout = true;
	}

	public void addRepeated(int count, int value) {
		// Appends count type-0 ops, each advancing the start by value; zero or a negative count
		// appends nothing.
		while (count-- > 0) {
			appendItem(value, 0, 0);
		}
	}

	private boolean overlaps(int n1, int n2, int n3, int n4) {
		// Closed-range test of n1..n2 against n3..n4, so touching ends count: 10..20 and 20..30
		// overlap.
		if (n1 < n3) {
			return n3 <= n2;
		} else if (n1 > n3) {
			return n1 <= n4;
		} else {
			return true;
		}
	}

	private LeftFloat findLeftFloat(int left, int right) {
		LeftFloat candidate = null;
		
		for (FloatEntry entry : leftFloats) {
			LeftFloat floating = (LeftFloat) entry;
			if (overlaps(left, right, floating.getStart(), floating.getEnd())) {
				// Among overlapping left floats, the widest extent wins.
				if (candidate == null || candidate.getExtent() < floating.getExtent()) {
					candidate = floating;
				}
			}
		}

		return candidate;
	}

	private RightFloat findRightFloat(int left, int right) {
		RightFloat candidate = null;

		for (FloatEntry entry : rightFloats) {
			RightFloat floating = (RightFloat) entry;
			if (overlaps(left, right, floating.getStart(), floating.getEnd())) {
				// Among overlapping right floats, the smallest bound, i.e. the tightest limit,
				// wins.
				if (candidate == null || candidate.getBound() > floating.getBound()) {
					candidate = floating;
				}
			}
		}

		return candidate;
	}

	public LineFit fitItem(int size, int spaces, int length, BoxContext box, int margin) {
		int[] boxEdges = {0};
		RightFloat[] rightFloatRef = {null};
		// Delegates with temporary out arrays and returns only the LineFit.
		LineFit fit = fitItem(size, spaces, length, box, margin, boxEdges, rightFloatRef);
		int boxEdge = boxEdges[0];
		RightFloat rightFloat = rightFloatRef[0];
		return fit;
	}

	public LineFit fitItem(int size, int spaces, int length, BoxContext box, int margin, int[] boxEdge, RightFloat[] rightFloat) {
		boxEdge[0] = 0;
		rightFloat[0] = null;

		// With no floats, or inside nesting, the full length is returned with the current blocked
		// flag.
		if (leftFloats.size() == 0 && rightFloats.size() == 0 || nestingDepth > 0) {
			return new LineFit(length, blocked);
		}

		if (blocked) return new LineFit(length, true);

		int lineBottom = (lineBoxes.size() > 0 ? lineBoxes.last().getStart() - margin : 0); // line bottom
		// Vertical window is one past lineBottom plus spaces times size, spanning spaces units.
		int left = lineBottom + spaces * size + 1;
		int right = left + spaces - 1;
		
		RightFloat rightFloatMaybe = findRightFloat(left, right);
		rightFloat[0] = rightFloatMaybe;
		int rightBound = rightFloatMaybe == null ? length : rightFloatMaybe.getBound();

		LeftFloat leftFloat = findLeftFloat(left, right);
		// The left float's reach includes its inline box's content width; with a box, the box
		// limit is subtracted, and a reach within the limit drops the float.
		int leftBound = leftFloat == null ? 0 : leftFloat.getExtent() + leftFloat.getInlineBox().contentWidth;
		if (box != null && leftBound > box.getLimit()) {
			leftBound -= box.getLimit();
		} else if (box != null) {
			leftFloat = null;
			leftBound = 0;
		}
		
		boxEdge[0] = leftBound;

		int pixelsAvailable = 0;
		if (indexList.size() > 0) {
			// The newest indexList entry is also subtracted from the available width.
			pixelsAvailable = indexList.peekLast().intValue();
		}

		// Example: length 500, right bound 400, left bound 100, last index 20 gives min(500, 280)
		// = 280.
		length = Math.min(length, rightBound - leftBound - pixelsAvailable);
		if (rightFloatMaybe != null && box != null) {
			length -= box.spareWidth;
		}

		return new LineFit(length, leftFloat, rightFloatMaybe, left);
	}

	/**
	 Returns the extent of the left float overlapping the given position.
	*/
	public int measureFloatExtent(int spaces, int length) {
		if (leftFloats.size() == 0) return 0;

		// Uses spaces times length for the window and returns the extent alone, without the
		// content width that fitItem adds.
		int indentation = (lineBoxes.size() > 0 ? lineBoxes.last().getStart() : 0);
		int left = indentation + spaces * length + 1;
		int right = left + length - 1;
		LeftFloat leftFloat = findLeftFloat(left, right);
		
		return leftFloat == null ? 0 : leftFloat.getExtent();
	}

	/**
	 Calculate end of closest left floating element.
	 
	 @param shift Floating shift position
	 @param floatItem receives the found left float
	*/
	public int getLeftFloatEnd(int shift, LeftFloat[] floatItem) {
		floatItem[0] = null;
		// shift is an op index; an out-of-range index or a zero-valued op returns 0 with no float.
		int uncover = shift >= 0 && shift < lineBoxes.size() ? lineBoxes.get_Item(shift).getValue() : 0;

		if (uncover == 0) return 0;
		int start = lineBoxes.get_Item(shift).getStart();
		// The window lies just below the op's start, e.g. start 100 and value 30 search 71 to 99.
		LeftFloat left = findLeftFloat(start - uncover + 1, start - 1);
		floatItem[0] = left;
		return floatItem[0] == null ? 0 : floatItem[0].getExtent() + floatItem[0].getInlineBox().contentWidth;
	}

	/**
	 Initializes a new instance for the specified parent box.
	 
	 @param branch the parent box
	*/
	public LineLayout(BoxBase branch) {
		this.parent = branch;
		// Ids come from a counter shared by all instances and start at 1.
		this.instanceId = ++instanceCounter;

		// The parent must be non-null because its maximum depth is read here.
		this.depth = parent.getMaxDepth();
	}
}
