/*
 * Re-flows edited text of a TextFragment so that it fits a target width, by moving, splitting and
 * respacing the content operators that share its line or paragraph. The constructor collects those
 * operators with collectLineSegments, which grows a padded box around the fragment, clips it to
 * the smallest enclosing table and cuts the result to one paragraph by comparing line indents.
 * layoutLines then either wraps a lone operator character by character (wrapSegment) or groups the
 * operators into columns and shifts, justifies or moves words between adjacent lines
 * (moveWordsBetweenLines). Static ThreadLocals hold a paragraph box, a page number, a document and
 * table rectangles across instances on one thread; the constructor clears them when a fragment
 * from a different document arrives. The constructor must run before layoutLines; wrapTextToWidth
 * stands alone.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.SortedDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.content.ClippingPath;
import com.aspose.python.pdf.internal.content.ClippingPathHandler;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

/**
 * Per-fragment layout state lives in instance fields and per-thread caches live in static
 * ThreadLocals, so a change to one kind of field must respect the different lifetime of the other.
 */
class TextLineAdjuster
{
	/**
	 * Pad added on every side of the growing paragraph box once an operator has joined it, in
	 * units of the font-based size; for a size of 12 that is 7.44 on each side.
	 */
	private static final double spacingFactor = 0.62;
	private static final double tolerance = 0.3;
	/**
	 * Target line width from the caller: the line width in layoutLines, the form-filling width in
	 * wrapSegment, and the width the start rectangle is stretched to in collectLineSegments.
	 */
	private double width;
	private com.aspose.python.pdf.TextFragment fragment;
	/**
	 * Physical operator of the fragment's segment at index 1, the one being laid out; most checks
	 * in this class compare operators against it by identity.
	 */
	private com.aspose.python.pdf.internal.linebreak.ContentOperator segment;
	/**
	 * Filled lazily, from the fragment in createLineRect or from an operator's graphics-state
	 * owner in moveWordsBetweenLines; logWrapMessage logs nothing while it is null.
	 */
	private com.aspose.python.pdf.Page page;
	/**
	 * Operators treated as the fragment's line or paragraph; computed once by the constructor and
	 * read by layoutLines and by the overlap and neighbour checks.
	 */
	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> segments;
	/**
	 * Baseline-anchored rectangle of every collected operator, not only of those kept in segments;
	 * its height is font size times font height times horizontal scaling over 100.
	 */
	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Rectangle> segmentRects;
	/**
	 * True only when collection kept exactly the fragment's own operator; together with
	 * form-filling mode it makes wrapSegment take over the whole layout.
	 */
	private boolean singleSegment;
	private boolean ignoreParagraphs;
	/**
	 * Paragraph box found for an earlier fragment on this thread; collectLineSegments reuses it
	 * while a new start corner lies inside it and stops growing the box in that case.
	 */
	private static java.lang.ThreadLocal<Rectangle> activeRect = new java.lang.ThreadLocal<Rectangle>();
	/**
	 * Number of the page whose tables were last absorbed on this thread; findContainingTable
	 * absorbs tables again when it differs from the current page.
	 */
	private static java.lang.ThreadLocal<Integer> threadPageNumber = new java.lang.ThreadLocal<Integer>();
	/**
	 * Document of the last fragment seen on this thread; the constructor compares against it to
	 * decide whether the per-thread state belongs to another document.
	 */
	private static java.lang.ThreadLocal<ADocument> threadDocument = new java.lang.ThreadLocal<ADocument>();
	/**
	 * Table rectangles for fragments without a page; layoutLines reads this slot directly when
	 * snapping the right edge to a table.
	 */
	private static ThreadLocal<Rectangle[]> tableRects = new ThreadLocal<Rectangle[]>();
	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer> lineBreaks = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Integer>();

	TextLineAdjuster(com.aspose.python.pdf.TextFragment fragment, double width)
	{
		// Only fragments with a page take part in this check; when their document differs,
		// per-thread state and that document's table cache are dropped so rectangles from another
		// document are never matched.
		if (fragment.getPage() != null && getThreadDocument() != fragment.getPage().document)
		{
			clearThreadState();
			getTableCache(fragment.getPage()).clear();
			setThreadDocument(fragment.getPage().document);
		}
		this.width = width;
		this.fragment = fragment;
		// Index 1 of the segment collection is the segment this class re-lays out; wrapSegment
		// reads text and character boxes from the same index.
		this.segment = fragment.getSegments().get_Item(1).getPhysicalSegment();
		this.ignoreParagraphs = fragment.getReplaceOptions() != null && fragment.getReplaceOptions().isIgnoreParagraphs();
		// ignoreParagraphs and segment must already be set here, because collectLineSegments
		// returns early on the first and selectLineSegments and markOutliers read the second.
		this.segments = collectLineSegments(fragment, width);
		// Identity comparison: the single kept operator must be the very object of the fragment's
		// segment.
		this.singleSegment = segments.size() == 1 && segments.get_Item(0) == segment;
	}

	/**
	 * threadDocument is kept on purpose, so the next constructor can still tell whether the
	 * incoming fragment belongs to the same document.
	 */
	public static void clearThreadState()
	{
		activeRect.remove();
		threadPageNumber.remove();
		tableRects.remove();
	}

	private static Rectangle getActiveRect()
	{
		return activeRect.get();
	}

	private static void setActiveRect(Rectangle value)
	{
		if (value == null)
		{
			activeRect.remove();
		}
		activeRect.set(value);
	}

	/**
	 * Fragments without a page use the per-thread slot; all others use the document cache, keyed
	 * by page number.
	 */
	private static Rectangle[] getTableRects(com.aspose.python.pdf.TextFragment fragment)
	{
		if (fragment.getPage() == null)
		{
			return tableRects.get();
		}
		return getPageRects(fragment.getPage());
	}

	private static Rectangle[] getPageRects(com.aspose.python.pdf.Page page)
	{
		return getTableCache(page).get(page.getNumber());
	}

	private static void setPageRects(Page page, Rectangle[] value)
	{
		if (page == null)
		{
			tableRects.set(value);
		}
		getTableCache(page).put(page.getNumber(), value);
	}

	/**
	 * The document's table cache: the table rectangles found on its pages, by page number. It is
	 * kept in the document's user data, the one store that lives as long as the document.
	 */
	@SuppressWarnings("unchecked")
	private static java.util.Map<Integer, Rectangle[]> getTableCache(com.aspose.python.pdf.Page page)
	{
		// The cache map is created on first access and stored under TABLE_CACHE_KEY, so callers
		// always get a map, though an entry for a page may still be missing.
		java.util.Map<String, Object> store = page.document.getDocumentHandle().getUserData();
		java.util.Map<Integer, Rectangle[]> cache = (java.util.Map<Integer, Rectangle[]>) store.get(TABLE_CACHE_KEY);
		if (cache == null)
		{
			cache = new java.util.HashMap<Integer, Rectangle[]>();
			store.put(TABLE_CACHE_KEY, cache);
		}
		return cache;
	}

	/**
	 * Key of the table cache in the document user data; the constructor clears the map behind it
	 * on a document change.
	 */
	private static final String TABLE_CACHE_KEY = "TextLineAdjuster.TableCache";

	private static ADocument getThreadDocument()
	{
		return threadDocument.get();
	}

	private static void setThreadDocument(ADocument value)
	{
		threadDocument.set(value);
	}

	private static int getThreadPageNumber()
	{
		return threadPageNumber.get();
	}

	private static void setThreadPageNumber(int value)
	{
		threadPageNumber.set(value);
	}

	void layoutLines()
	{
		// wrapSegment returns true when it handled the layout (a single operator, or form-filling
		// mode), and the column logic below is then skipped.
		if (wrapSegment(segment))
		{
			return;
		}
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> segments = this.segments;
		double lineWidth = width;
		boolean hyphenate = false;
		double rightAdj = 0.0;
		double maxRight = 0.0;
		// Width measured before any offset is applied; it feeds both widthDelta and freeSpace
		// below.
		double segmentWidth = segment.getWidth(false);
		if (fragment.getReplaceOptions() != null)
		{
			// Replace-adjustment actions are bit flags; a flag is on when masking with its value
			// gives that value back.
			hyphenate = (fragment.getReplaceOptions().getReplaceAdjustmentAction().getValue() & TextReplaceOptions.ReplaceAdjustment.WholeWordsHyphenation.getValue()) == TextReplaceOptions.ReplaceAdjustment.WholeWordsHyphenation.getValue();
			rightAdj = fragment.getReplaceOptions().getRightAdjustment();
		}
		// maxRight is the right edge of the widest collected rectangle, counting the fragment's
		// own rectangle as starting X plus width; for a rectangle with LLX 100 and width 200 that
		// is 300, which wins over another URX of 250.
		for (KeyValuePair<com.aspose.python.pdf.internal.linebreak.ContentOperator, Rectangle> kvp : segmentRects)
		{
			double right;
			if (ObjectHelper.areEqual(kvp.getKey(), segment))
			{
				right = kvp.getValue().getLLX() + width;
			}
			else
			{
				right = kvp.getValue().getURX();
			}
			if (right > maxRight)
			{
				maxRight = right;
			}
		}
		// Right edge used for the new lines; with maxRight 300 and a right adjustment of 5, newX
		// is 305 unless the segment itself starts further right.
		double newX = MathHelper.max(maxRight + rightAdj, segment.getX(0));
		// Any operator whose right end on its baseline falls inside a table moves newX to the
		// table's right edge minus half the font size, for example 400 minus 5 for size 10; the
		// last matching operator wins, and a table shorter than two font sizes turns hyphenation
		// off.
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : segments)
		{
			double blockWidth = some.getWidth(false);
			double right = some.getX(0) + blockWidth;
			if (tableRects.get() != null && tableRects.get().length > 0)
			{
				for (Rectangle tableRect : tableRects.get())
				{
					if (tableRect.contains(new Point(right, some.getCoordinate(0, CoordinateOrigin.BaseLine))))
					{
						newX = tableRect.getURX() - some.getGraphicsState().getFontSize() * 0.5;
						if (tableRect.getHeight() < some.getGraphicsState().getFontSize() * 2.0f)
						{
							hyphenate = false;
						}
						break;
					}
				}
			}
		}
		// RenderTarget2 splits the collected operators into text columns, which are then handled
		// in order.
		com.aspose.python.pdf.internal.textflow.RenderTarget2 renderTarget = new com.aspose.python.pdf.internal.textflow.RenderTarget2();
		renderTarget.setBlocks(segments);
		com.aspose.python.pdf.internal.textflow.TextColumn[] columns = renderTarget.getColumns();
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> currentBlocks = null;
		boolean iterateColumns = false;
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> pendingBlocks = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>();
		for (int columnIndex = 0; columnIndex < columns.length; columnIndex++)
		{
			com.aspose.python.pdf.internal.textflow.TextColumn column = columns[columnIndex];
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> columnBlocks = column.getChars();
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> remainingBlocks = null;
			// An empty replacement operator near the column's end is put back into the column
			// before the first operator whose X is not smaller than its own, or at the end when
			// none is, so the column stays sorted by X.
			if (StringHelper.isEqual(segment.getTextData().getRawText(), StringHelper.EMPTY) && MathHelper.abs(segment.getY(0) - column.getEnd()) < column.getWidth())
			{
				int size = columnBlocks.size();
				double startX = segment.getX(0);
				boolean done = false;
				for (int i = 0; i < columnBlocks.size() && !done; i++)
				{
					if (!(columnBlocks.get_Item(i).getX(0) < startX))
					{
						size = i;
						done = true;
					}
				}
				columnBlocks.insertItem(size,segment);
			}
			if (columnBlocks.size() == 0)
			{
				continue;
			}
			com.aspose.python.pdf.internal.linebreak.ContentOperator last = columnBlocks.get_Item(columnBlocks.size() - 1);
			double lastRight = last.getX(0) + last.getWidth(false);
			// From the column holding the segment onward, iterateColumns stays true; columns
			// before it are skipped entirely.
			boolean containsItem = columnBlocks.containsItem(segment);
			if (containsItem)
			{
				iterateColumns = true;
				// Negative when the new text is narrower than the line: with a segment 180 wide
				// and a width of 200 the delta is -20, and offsetSegments shifts the operators
				// after the segment by -20.
				double widthDelta = segmentWidth - lineWidth;
				remainingBlocks = columnBlocks;
				currentBlocks = columnBlocks;
				// With hyphenation in a later column, the other operators are re-laid out, offsets
				// use underline widths only, and words are moved between the previous column's
				// list and this one across the gap up to newX.
				if (columnIndex > 0 && hyphenate)
				{
					com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> copy = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(columnBlocks);
					copy.removeItem(segment);
					refreshSegmentLayout(copy);
					offsetSegments(columnBlocks,widthDelta,true);
					com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> prev = columns[columnIndex - 1].getChars();
					if (prev.size() > 0)
					{
						com.aspose.python.pdf.internal.linebreak.ContentOperator prevLast = prev.get_Item(prev.size() - 1);
						double prevRight = prevLast.getX(0) + prevLast.getWidth(false);
						// One-element arrays act as out parameters; moveWordsBetweenLines puts new
						// lists into them only when it moved something.
						Object[] prevHolder = {prev};
						Object[] currentHolder = {currentBlocks};
						moveWordsBetweenLines(prevHolder,currentHolder,newX - prevRight);
						prev = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)prevHolder[0];
						currentBlocks = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)currentHolder[0];
					}
				}
				else
				{
					offsetSegments(columnBlocks,widthDelta,false);
				}
			}
			if (!iterateColumns)
			{
				continue;
			}
			double lineShift = 0.0;
			double lineEnd = lastRight;
			double freeSpace = 0.0;
			if (containsItem)
			{
				freeSpace = lineWidth - segmentWidth;
			}
			if (hyphenate)
			{
				// Columns after the segment's column are re-laid out and their operators packed
				// left to right from the first one's X, with coordinates rounded to 14 digits.
				if (!containsItem && currentBlocks.size() > 0)
				{
					double startX = currentBlocks.get_Item(0).getX(0);
					refreshSegmentLayout(currentBlocks);
					for (com.aspose.python.pdf.internal.linebreak.ContentOperator block : currentBlocks)
					{
						if (ObjectHelper.getType(block) == TypeHelper.typeOf(com.aspose.python.pdf.internal.linebreak.TextLine.class))
						{
							((com.aspose.python.pdf.internal.linebreak.TextLine)block).getUnderlineWidth();
						}
						block.setCoordinate(MathHelper.round(startX,14),MathHelper.round(block.getY(0),14),CoordinateOrigin.BaseLine);
						startX += block.getWidth(false);
					}
				}
				if (columnIndex < columns.length)
				{
					int nextIndex = columnIndex + 1;
					com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> zerothBlocks = currentBlocks;
					// The following column's list, or an empty list for the last column, receives
					// the words that cross newX.
					com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> nextBlocks = nextIndex != columns.length ? columns[nextIndex].getChars() : new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>();
					if (zerothBlocks.size() == 0)
					{
						return;
					}
					com.aspose.python.pdf.internal.linebreak.ContentOperator zerothLast = zerothBlocks.get_Item(zerothBlocks.size() - 1);
					// Gap between the line's right end and newX; negative means overflow, for
					// example newX 300 against a right end of 320 gives -20 and a forward move of
					// words.
					double spaceWidth = newX - (zerothLast.getX(0) + zerothLast.getWidth(false));
					Object[] zerothHolder = {zerothBlocks};
					Object[] nextHolder = {nextBlocks};
					moveWordsBetweenLines(zerothHolder,nextHolder,spaceWidth);
					zerothBlocks = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)zerothHolder[0];
					nextBlocks = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)nextHolder[0];
					// After the move the current line is the one to justify and the next one
					// becomes the current list; freeSpace becomes what is left up to newX.
					remainingBlocks = zerothBlocks;
					currentBlocks = nextBlocks;
					com.aspose.python.pdf.internal.linebreak.ContentOperator remainingLast = zerothBlocks.get_Item(zerothBlocks.size() - 1);
					freeSpace = newX - (remainingLast.getX(0) + remainingLast.getWidth(false));
				}
			}
			boolean adjustSpaceWidth = false;
			if (fragment.getReplaceOptions() != null)
			{
				adjustSpaceWidth = (fragment.getReplaceOptions().getReplaceAdjustmentAction().getValue() & TextReplaceOptions.ReplaceAdjustment.AdjustSpaceWidth.getValue()) == TextReplaceOptions.ReplaceAdjustment.AdjustSpaceWidth.getValue();
			}
			if (adjustSpaceWidth)
			{
				// When the column neither holds the segment nor uses hyphenation, freeSpace is 0
				// and remainingBlocks may be null, but justifySpaces returns before touching the
				// list.
				justifySpaces(remainingBlocks,freeSpace);
			}
			// Words set aside in pendingBlocks are appended to the current list before the next
			// pass, and passes repeat while a pass leaves operators in pendingBlocks; only the
			// last column with hyphenation sets any aside.
			do
			{
				if (pendingBlocks.size() > 0)
				{
					currentBlocks.addRange(pendingBlocks);
				}
				pendingBlocks.clear();
				int size = currentBlocks.size();
				if (hyphenate && size > 0 && columnIndex + 1 >= columns.length)
				{
					com.aspose.python.pdf.internal.linebreak.ContentOperator lastBlock = currentBlocks.get_Item(size - 1);
					double lastBlockRight = lastBlock.getX(0) + lastBlock.getWidth(false);
					double firstX = currentBlocks.get_Item(0).getX(0);
					com.aspose.python.pdf.Page found = null;
					// Keeps the first operator whose graphics-state owner is a Page; the continue
					// skips the rest once one is found.
					for (com.aspose.python.pdf.internal.linebreak.ContentOperator block : segments)
					{
						if (found != null)
						{
							continue;
						}
						found = TypeHelper.castTo(block.getGraphicsState().getOwner(),com.aspose.python.pdf.Page.class);
					}
					double availableSpace;
					if (found != null)
					{
						double rightBoundary = newX;
						// With one block the boundary is measured from its start: newX 300, first
						// X 50 and a right end of 280 give 250 minus 280, so the available space
						// is -30 and words move.
						if (currentBlocks.size() == 1)
						{
							rightBoundary -= firstX;
						}
						availableSpace = rightBoundary - lastBlockRight;
					}
					else
					{
						// Without a Page owner, the width of the A4 paper (code 4) from FontNameChecker.getPageSize
						// serves as the right edge.
						double[] pageWidth = {0.0};
						double[] pageHeight = {0.0};
						com.aspose.python.pdf.internal.fonts.FontNameChecker.getPageSize(4, pageWidth, pageHeight);
						availableSpace = pageWidth[0] - lastBlockRight;
					}
					// Words move only on overflow and when no collected rectangle outside the line
					// has its top within 0.3 of the line's Y.
					if (!hasRectNear(segments, currentBlocks.get_Item(0).getY(0)) && availableSpace < 0)
					{
						com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList[] currentHolder = {currentBlocks};
						com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList[] pendingHolder = {pendingBlocks};
						moveWordsBetweenLines(currentHolder,pendingHolder,availableSpace);
						currentBlocks = currentHolder[0];
						pendingBlocks = pendingHolder[0];
					}
				}
			} while (pendingBlocks.size() > 0);
		}
	}

	/**
	 * Applies two shifts in one pass: each operator moves left by the sum of the offsets of the
	 * TextLine operators before it, taken from underline widths or from computeSpacing, and every
	 * operator after the segment moves right by spaceWidth. With blocks A, segment, B, C and
	 * spaceWidth 10, only B and C gain 10. Fewer than two blocks or a shift under 0.05 leaves
	 * everything untouched.
	 */
	void offsetSegments(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> blocks, double spaceWidth,boolean underlineOnly)
	{
		if (blocks.size() < 2 || MathHelper.abs(spaceWidth) < 0.05)
		{
			return;
		}
		boolean adjustPosition = false;
		boolean accumulate = false;
		double offset = 0.0;
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : blocks)
		{
			double prevOffset = offset;
			if (ObjectHelper.getType(op) == TypeHelper.typeOf(com.aspose.python.pdf.internal.linebreak.TextLine.class))
			{
				if (underlineOnly)
				{
					offset += ((com.aspose.python.pdf.internal.linebreak.TextLine)op).getUnderlineWidth();
				}
				else
				{
					offset += ((com.aspose.python.pdf.internal.linebreak.TextLine)op).computeSpacing(spaceWidth);
				}
			}
			// prevOffset is the total from earlier operators only, so an operator is never shifted
			// by its own contribution.
			if (MathHelper.abs(prevOffset) > 0.05)
			{
				op.setCoordinate(MathHelper.round(op.getX(0) - prevOffset,14),MathHelper.round(op.getY(0),14),CoordinateOrigin.BaseLine);
			}
			if (op == segment)
			{
				adjustPosition = true;
			}
			else if (adjustPosition)
			{
				accumulate = true;
			}
			if (accumulate)
			{
				op.setCoordinate(MathHelper.round(op.getX(0) + spaceWidth,14),MathHelper.round(op.getY(0),14),CoordinateOrigin.BaseLine);
			}
		}
	}

	/**
	 * Spreads freeSpace evenly over the spaces and tabs of the line: with 12 free and 4 spaces
	 * each gets 3. Every operator moves right by the widths inserted before it, and a TextLine
	 * gets the increment inserted at each space index not already in its insertions; non-positive
	 * free space changes nothing.
	 */
	private static void justifySpaces(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> blocks, double freeSpace)
	{
		if (freeSpace <= 0)
		{
			return;
		}
		double offset = 0;
		int spaceCount = 0;
		com.aspose.python.pdf.internal.linebreak.ContentOperator lastBlock = blocks.get_Item(blocks.size() - 1);
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : blocks)
		{
			// For the last block only the length left after trimEnd is scanned, so blanks trailing
			// the line get no extra width.
			for (int i = 0; i < (some == lastBlock ? (com.aspose.python.pdf.internal.ms.System.StringHelper.trimEnd(some.getTextData().getText(),new char[0])) : some.getTextData().getText()).length(); i++)
			{
				if (isSpaceChar(some.getTextData().getText().charAt(i)))
				{
					spaceCount++;
				}
			}
		}
		double increment = freeSpace / spaceCount;
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : blocks)
		{
			op.setCoordinate(MathHelper.round(op.getX(0) + offset,14),MathHelper.round(op.getY(0),14),CoordinateOrigin.BaseLine);
			if (ObjectHelper.getType(op) != TypeHelper.typeOf(com.aspose.python.pdf.internal.linebreak.TextLine.class))
			{
				continue;
			}
			for (int i = 0; i < (op == lastBlock ? (com.aspose.python.pdf.internal.ms.System.StringHelper.trimEnd(op.getTextData().getText(),new char[0])) : op.getTextData().getText()).length(); i++)
			{
				if (isSpaceChar(op.getTextData().getText().charAt(i)) && !((com.aspose.python.pdf.internal.linebreak.TextLine)op).getSpaceInsertions().containsKey(i))
				{
					offset += increment;
					((com.aspose.python.pdf.internal.linebreak.TextLine)op).insertSpaces(i, increment);
				}
			}
		}
	}

	/**
	 * Moves words across the boundary between a line and the line after it. A negative delta is a
	 * forward move: words of the current line past its end plus delta go to the start of the next
	 * line, whose operators shift right. A positive delta is a backward move: words of the next
	 * line that end before its start plus delta join the end of the current line. Operators are
	 * moved and split in place; new lists go into the holders, and the returned value adds the
	 * widths moved back and subtracts those moved forward.
	 */
	private double moveWordsBetweenLines(Object[] currentParam, Object[] nextParam, double delta)
	{
		// Shifts under one unit leave both lines as they are and return 0.
		final double epsilon = 1;
		if (MathHelper.abs(delta) < epsilon)
		{
			return 0.0;
		}
		double spaceWidth = 0;
		double totalMovedWidth = delta;
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> next = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)nextParam[0];
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> current = (com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>)currentParam[0];
		com.aspose.python.pdf.internal.linebreak.ContentOperator nextFirst = next.size() != 0 ? next.get_Item(0) : null;
		com.aspose.python.pdf.internal.linebreak.ContentOperator currentLast = current.get_Item(current.size() - 1);
		double lineEndX = currentLast.getX(0) + currentLast.getWidth(false);
		double lineEndY = currentLast.getY(0);
		double nextStartX = nextFirst != null ? nextFirst.getX(0) : current.get_Item(0).getX(0);
		// With an empty next line, words start at the current line's first X one line lower: Y
		// 700, size 10, font height 1.2 and spacing 1 give 688. This path needs replace options on
		// the fragment.
		double nextStartY = nextFirst != null ? nextFirst.getY(0) : currentLast.getY(0) - currentLast.getTextState().getFontSize() * MathHelper.abs(currentLast.getTextState().getFont().getHeight()) * fragment.getReplaceOptions().getAdjustmentNewLineSpacing();
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> movedCurrent = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(current);
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> movedNext = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(next);
		// Forward: line end 320 with delta -20 gives boundary 300. Backward: next start 50 with
		// delta 30 gives 80.
		double boundary = lineEndX + delta;
		if (delta > 0)
		{
			boundary = nextStartX + delta;
		}
		// A boundary outside the span from the next line's start to the current line's end means
		// no word can cross it, so nothing moves.
		if (boundary < nextStartX || boundary > lineEndX)
		{
			return 0.0;
		}
		if (totalMovedWidth < 0)
		{
			//Forward move
			//Check if we have spaces in current to move to next
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Integer> moveToNext = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Integer>();
			boolean move = false;
			// Each current operator gets a cut index: Integer.MAX_VALUE moves it whole (it starts
			// past the boundary, has no trailing blank, or its first word already crosses);
			// otherwise it is the last blank, or for an operator crossing the boundary the last
			// blank whose preceding text ends before it.
			for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : current)
			{
				if (page == null && TypeHelper.isInstance(op.getGraphicsState().getOwner(),com.aspose.python.pdf.Page.class))
				{
					page = TypeHelper.castTo(op.getGraphicsState().getOwner(),com.aspose.python.pdf.Page.class);
				}
				double opX = op.getX(0);
				double opRight = opX + op.getWidth(false);
				if (opX >= boundary)
				{
					moveToNext.addItem(op, Integer.MAX_VALUE);
					continue;
				}
				if (!endsWithBlank(op))
				{
					moveToNext.addItem(op, Integer.MAX_VALUE);
					continue;
				}
				String opString = op.getTextData().getRawText();
				if (opX + op.getWidth(0,findSpaceIndex(opString),false) > boundary)
				{
					moveToNext.addItem(op, Integer.MAX_VALUE);
					continue;
				}
				int cutPoint = findFirstSpaceOrTab(opString);
				if (opRight > boundary)
				{
					int visibleCharCount = 0;
					for (int x = 0; x < opString.length(); x++)
					{
						char ch = opString.charAt(x);
						// A high surrogate makes the loop skip its partner, so visibleCharCount
						// counts code points and can be passed to getWidth as a glyph index.
						boolean hs = CharHelper.isHighSurrogate(opString,x);
						if (isSpaceChar(ch))
						{
							double width = opX + op.getWidth(0,visibleCharCount,false);
							if (width < boundary)
							{
								cutPoint = x;
							}
							if (hs)
							{
								x++;
							}
							visibleCharCount++;
						}
						else
						{
							if (hs)
							{
								x++;
							}
							visibleCharCount++;
						}
					}
				}
				moveToNext.addItem(op, cutPoint);
				move = true;
			}
			// Nothing moves unless at least one operator got a real cut index.
			if (!move)
			{
				return 0;
			}
			// Walks from the line's end: a cut at the last character stops, a whole-operator mark
			// moves the operator, and any other index splits it once and stops.
			for (int i = current.size() - 1; i >= 0; i--)
			{
				com.aspose.python.pdf.internal.linebreak.ContentOperator op = current.get_Item(i);
				double width = op.getWidth(false);
				int lastValidIndex = op.getTextData().getRawText().length() - 1;
				int position = moveToNext.get_Item(op);
				if (position == lastValidIndex)
				{
					break;
				}
				if (position >= lastValidIndex)
				{
					// When the next line begins with a real word separator that has no leading
					// blank and the operator has no trailing blank, a space is appended so the
					// words do not run together, unless the operator touches another one on its
					// line.
					if (TypeHelper.isInstance(nextFirst,com.aspose.python.pdf.internal.linebreak.WordSeparator.class) && !nextFirst.isPlaceholder())
					{
						if (!startsWithBlank(nextFirst) && !isTrailingBlank(op))
						{
							if (!isOverlappingLine(op,segments))
							{
								op.setGlyph(new com.aspose.python.pdf.internal.font.GlyphName(com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{op.getTextData().getRawText(), " "})));
								width = op.getWidth(false);
							}
						}
					}

					spaceWidth -= width;
					totalMovedWidth += width;
					// Each moved operator lands at the next line's start, and everything already
					// in movedNext, including operators moved before it, shifts right by its
					// width, so moved operators keep their order.
					op.setCoordinate(MathHelper.round(nextStartX,14),MathHelper.round(nextStartY,14),CoordinateOrigin.BaseLine);
					op.setDirty(true);

					//Transfer clipping path
					if (current.get_Item(0).getEditOptions().getClippingPathsProcessing() != TextEditOptions.ClippingPathsProcessingMode.KeepIntact)
					{
						transferClipping(op,current.get_Item(0));
					}
					// The moved operator becomes the word the next moved operator is checked
					// against for a separating space.
					nextFirst = op;
					//Shift segments on the next line
					for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : movedNext)
					{
						some.setCoordinate(MathHelper.round(some.getX(0) + width,14),MathHelper.round(some.getY(0),14),CoordinateOrigin.BaseLine);
					}
					movedCurrent.removeAt(i);
					movedNext.insertItem(0, op);
					continue;
				}
				//Split opString
				com.aspose.python.pdf.internal.linebreak.ContentOperator second = null;
				int oldLength = op.getTextData().getRawText().length();
				com.aspose.python.pdf.internal.linebreak.ContentOperator[] secondHolder = {second};
				// The part after the cut index goes to second, which starts the next line; op
				// keeps the head on the current line.
				op.splitAt(0, position, secondHolder);
				second = secondHolder[0];
				// Leading spaces of the moved tail are dropped so the next line starts with a
				// word.
				if (second.getTextData().getText().length() > 0 && (second.getTextData().getText().charAt(0) == ' '))
				{
					String substring = com.aspose.python.pdf.internal.ms.System.StringHelper.trimStart(second.getTextData().getText(),new char[]{' '});
					second.getTextData().setText(substring);
				}
				// TextSegments that pointed at the old operator are told about the split, with the
				// old text length, so they can cover both parts.
				replaceSegmentRef(new SegmentChangedEventArgs(op, second,oldLength));
				if (TypeHelper.isInstance(nextFirst,com.aspose.python.pdf.internal.linebreak.WordSeparator.class) && !nextFirst.isPlaceholder())
				{
					if (!startsWithBlank(nextFirst) && !isTrailingBlank(second))
					{
						second.setGlyph(new com.aspose.python.pdf.internal.font.GlyphName(com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{second.getTextData().getRawText(), " "})));
					}
				}

				logWrapMessage(second,true);
				double secondWidth = second.getWidth(false);
				spaceWidth -= secondWidth;

				second.setCoordinate(MathHelper.round(nextStartX,14),MathHelper.round(nextStartY,14),CoordinateOrigin.BaseLine);
				second.setDirty(true);

				//Transfer clipping path
				if (current.get_Item(0).getEditOptions().getClippingPathsProcessing() != TextEditOptions.ClippingPathsProcessingMode.KeepIntact)
				{
					transferClipping(second,current.get_Item(0));
				}

				for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : movedNext)
				{
					some.setCoordinate(MathHelper.round(some.getX(0) + secondWidth,14),MathHelper.round(some.getY(0),14),CoordinateOrigin.BaseLine);
				}
				movedNext.insertItem(0, second);
				// Only one split is made per call; the operators before it stay on the current
				// line.
				break;
			}
			currentParam[0] = movedCurrent;
			nextParam[0] = movedNext;
			return spaceWidth;
		}
		//Backward move
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Integer> moveToCurrentLine = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator, Integer>();
		// For next-line operators that start before the boundary and end with a blank, records the
		// X where each blank lies while that X is before the boundary; the first operator to reach
		// an X keeps it.
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Double,com.aspose.python.pdf.internal.linebreak.ContentOperator> frees = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Double, com.aspose.python.pdf.internal.linebreak.ContentOperator>();
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : next)
		{
			if (page == null && TypeHelper.isInstance(op.getGraphicsState().getOwner(),com.aspose.python.pdf.Page.class))
			{
				page = TypeHelper.castTo(op.getGraphicsState().getOwner(),com.aspose.python.pdf.Page.class);
			}
			double opX = op.getX(0);
			if (opX >= boundary)
			{
				continue;
			}
			if (!endsWithBlank(op))
			{
				continue;
			}
			String opString = op.getTextData().getRawText();
			for (int x = 0; x < opString.length(); x++)
			{
				char ch = opString.charAt(x);
				if (!isSpaceChar(ch))
				{
					continue;
				}
				double width = opX + op.getWidth(0,x,false);
				if (width > boundary)
				{
					break;
				}
				if (width < boundary)
				{
					//Keep free space and corresponding split point
					if (!frees.containsKey(width))
					{
						frees.addItem(width, op);
					}
				}
			}
		}
		// With no blank before the boundary there is no place to break the next line, so nothing
		// moves back.
		if (frees.size() == 0)
		{
			return 0;
		}
		KeyValuePair<Double,com.aspose.python.pdf.internal.linebreak.ContentOperator> maxFree = new KeyValuePair<Double,com.aspose.python.pdf.internal.linebreak.ContentOperator>(0.0, null);
		for (KeyValuePair<Double,com.aspose.python.pdf.internal.linebreak.ContentOperator> free : frees)
		{
			if (free.getKey() > maxFree.getKey())
			{
				free.copyTo(maxFree);
			}
		}
		// Each next-line operator gets a mark: Integer.MAX_VALUE when it ends at or before the
		// boundary, -1 when it cannot be split there, otherwise the last blank before the
		// boundary.
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : next)
		{
			double opX = op.getX(0);
			double opRight = opX + op.getWidth(false);
			if (opRight <= boundary)
			{
				moveToCurrentLine.addItem(op, Integer.MAX_VALUE);
				continue;
			}
			if (!endsWithBlank(op))
			{
				moveToCurrentLine.addItem(op, -1);
				continue;
			}
			String opString = op.getTextData().getRawText();
			if (opX + op.getWidth(0,findSpaceIndex(opString),false) > boundary)
			{
				moveToCurrentLine.addItem(op, -1);
				continue;
			}
			int cutPoint = -1;
			if (opRight > boundary)
			{
				for (int x = 0; x < opString.length(); x++)
				{
					char ch = opString.charAt(x);
					if (!isSpaceChar(ch))
					{
						continue;
					}
					double width = opX + op.getWidth(0,x,false);
					if (width < boundary)
					{
						cutPoint = x;
					}
					else
					{
						break;
					}
				}
			}
			moveToCurrentLine.addItem(op, cutPoint);
		}
		// Walks from the next line's start: -1 or a cut at the last character stops, a
		// whole-operator mark moves it to the current line's end, and any other index splits once
		// and stops.
		for (int i = 0; i < next.size(); i++)
		{
			com.aspose.python.pdf.internal.linebreak.ContentOperator op = next.get_Item(i);
			double width = op.getWidth(false);
			int lastValidIndex = op.getTextData().getRawText().length() - 1;
			int position = moveToCurrentLine.get_Item(op);
			if (position == -1 || position == lastValidIndex)
			{
				break;
			}
			if (position >= lastValidIndex)
			{
				//Move whole operator to the end of the first line
				spaceWidth += width;
				op.setCoordinate(MathHelper.round(lineEndX,14),MathHelper.round(lineEndY,14),CoordinateOrigin.BaseLine);
				// The head of movedNext is always this operator, because each earlier whole move
				// already took the head off.
				if (movedNext.size() < 2)
				{
					movedNext.clear();
				}
				else
				{
					movedNext.removeAt(0);
				}
				movedCurrent.addItem(op);
				for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : movedNext)
				{
					some.setCoordinate(MathHelper.round(some.getX(0) - width,14),MathHelper.round(some.getY(0),14),CoordinateOrigin.BaseLine);
				}
				com.aspose.python.pdf.internal.linebreak.ContentOperator last = op;
				// The line end advances past the moved operator so the next one is appended after
				// it.
				lineEndX = last.getX(0) + last.getWidth(false);
				lineEndY = last.getY(0);
				totalMovedWidth -= width;
				continue;
			}
			//Split opString to two parts
			com.aspose.python.pdf.internal.linebreak.ContentOperator first = null;
			double firstOffset = 0;
			int oldLength = op.getTextData().getRawText().length();
			com.aspose.python.pdf.internal.linebreak.ContentOperator[] firstHolder = {first};
			// op keeps the head, which joins the current line; first receives the rest, which
			// stays at the start of the next line.
			op.splitAt(0, position, firstHolder);
			first = firstHolder[0];
			//op is in the end of the first line now
			replaceSegmentRef(new SegmentChangedEventArgs(op,first, oldLength));
			//move it to current
			double firstWidth = op.getWidth(false);
			spaceWidth += firstWidth;
			op.setCoordinate(MathHelper.round(lineEndX,14) + MathHelper.round(firstOffset,14),MathHelper.round(lineEndY,14),CoordinateOrigin.BaseLine);
			logWrapMessage(op, false);
			// The split operator leaves the front of the next line and the remainder takes its
			// place there; the following loop pulls the remainder and all operators after it left
			// by the moved width.
			movedNext.removeAt(0);
			movedCurrent.addItem(op);

			//Insert part of op to set back to next line
			movedNext.insertItem(0, first);
			for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : movedNext)
			{
				some.setCoordinate(MathHelper.round(some.getX(0) - firstWidth,14),MathHelper.round(some.getY(0),14),CoordinateOrigin.BaseLine);
			}
			break;
		}
		currentParam[0] = movedCurrent;
		nextParam[0] = movedNext;
		return spaceWidth;
	}

	/**
	 * True when some collected rectangle outside the given line has its top within 0.3 of y; with
	 * y 500 a top of 500.2 counts.
	 */
	private boolean hasRectNear(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> ops, double y)
	{
		for (KeyValuePair<com.aspose.python.pdf.internal.linebreak.ContentOperator, Rectangle> free : segmentRects)
		{
			if (!ops.containsItem(free.getKey()) && MathHelper.abs(y - free.getValue().getURY()) < 0.3)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles a lone operator, or form-filling mode, by greedy wrapping: characters are added to a
	 * word and committed to the line at break characters, and when a word overflows at a non-break
	 * character the operator is split and the tail moves one line down to the starting X. Returns
	 * false, changing nothing, in the other cases.
	 */
	private boolean wrapSegment(com.aspose.python.pdf.internal.linebreak.ContentOperator segment)
	{
		//If we don't have valid right adjustment we consider it equals zero
		double rightAdj = 0, leftAdj = 0;
		if (fragment.getReplaceOptions() != null)
		{
			rightAdj = fragment.getReplaceOptions().getRightAdjustment();
			leftAdj = fragment.getReplaceOptions().getLeftAdjustment();
		}

		// Form-filling mode needs the action to equal that value exactly, not merely to contain
		// its flag.
		boolean formMode = fragment.getReplaceOptions() != null && fragment.getReplaceOptions().getReplaceAdjustmentAction() == TextReplaceOptions.ReplaceAdjustment.IsFormFillingMode;
		//Return when we have multiple text segments and form filling mode not checked
		if (!singleSegment && !formMode)
		{
			return false;
		}

		//Get overall extent of new text
		double segmentWidth = segment.getWidth(false);
		double h = segment.getFontHeight();
		// Width times font height gives an area that buildLineRect compares with rectangle areas:
		// 200 wide at height 12 is 2400.
		double justWidth = segmentWidth * h;

		//rectangle for text
		double x = segment.getX(0) + leftAdj;
		double y = segment.getCoordinate(0, CoordinateOrigin.BaseLine);

		Rectangle rect = buildLineRect(createLineRect(x,y,h),justWidth,h);

		// Form filling uses the caller's width; otherwise the width of the free area found on the
		// page, plus any right adjustment.
		double lineWidth = formMode ? this.width : rect.getWidth();
		//add the right adjustment value if specified otherwise it is zero
		lineWidth += rightAdj;
		double height = rect.getHeight();

		com.aspose.python.pdf.internal.linebreak.ContentOperator current = segment;
		com.aspose.python.pdf.internal.encoding.TextBuilder2 currentLineBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
		com.aspose.python.pdf.internal.encoding.TextBuilder2 currentWordBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();

		String fullText = this.fragment.getSegments().get_Item(1).getText();

		// Character boxes and fullText are read from the same segment and matched by index, so
		// character i of the text has box i.
		CharInfo[] oldCharInfos = new CharInfo[this.fragment.getSegments().get_Item(1).getCharacters().size()];
		this.fragment.getSegments().get_Item(1).getCharacters().copyTo(oldCharInfos,0);

		double currentLineWidth = 0;
		double currentWordWidth = 0;
		int totalSymbols = 0;
		boolean isInsertedLineBreak = false;

		for (int i = 0; i < oldCharInfos.length; i++)
		{
			char symbol = fullText.charAt(i);
			CharInfo ci = oldCharInfos[i];
			currentWordBuilder.append(symbol);
			currentWordWidth += ci.getRectangle().getWidth();

			// The first character always joins the word without a width check.
			if (i == 0)
			{
				continue;
			}

			if (currentLineWidth + currentWordWidth <= lineWidth)
			{
				if(FontNameChecker.isBreakChar(symbol))
				{
					//append the word to the line and clear the word buffer
					currentLineBuilder.append(currentWordBuilder.toString());
					currentLineWidth += currentWordWidth;
					currentWordBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
					currentWordWidth = 0;
				}
			}
			else //when the current width of the line + current word width more than the available width
			{
				if(FontNameChecker.isBreakChar(symbol))
				{
					//append the word to the line and clear the word buffer
					currentLineBuilder.append(currentWordBuilder.toString());
					currentLineWidth += currentWordWidth;
					currentWordBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
					currentWordWidth = 0;
				}
				else
				{
					//When the line is empty put the word without its last char on the line and start a new word with that char
					if(currentLineWidth == 0)
					{
						currentWordBuilder.remove(currentWordBuilder.getLength() - 1, 1);
						double trimmedWordWidth = currentWordWidth - ci.getRectangle().getWidth();
						currentLineBuilder.append(currentWordBuilder.toString());
						double lineWithWordWidth = currentLineWidth + trimmedWordWidth;
						currentWordBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
						currentWordBuilder.append(symbol);
						currentWordWidth = ci.getRectangle().getWidth();
					}

					com.aspose.python.pdf.internal.linebreak.ContentOperator next = null;

					int oldLength = current.getTextData().getRawText().length();
					com.aspose.python.pdf.internal.linebreak.ContentOperator[] nextHolder = {next};
					// The operator is split after the line's characters, and next receives the
					// rest of the text.
					current.splitAt(0, currentLineBuilder.getLength() - 1, nextHolder);
					next = nextHolder[0];
					totalSymbols += currentLineBuilder.getLength();
					// height counts down the room left, one line per split; the first time it
					// drops below one line height a line-break operator is inserted before the new
					// line.
					height -= h * fragment.getReplaceOptions().getAdjustmentNewLineSpacing();

					//Set line break flag when we reach previous height
					if (height < h && !isInsertedLineBreak)
					{
						next.getContentProcessor().insertOperator(next.getLocator().getIndex(), Operator.fromBuffer(new com.aspose.python.pdf.internal.markers.LineBreakMarker()));
						isInsertedLineBreak = true;
					}

					//Translate split segment to new line
					next.setCoordinate((float) x, (float) (current.getY(0) - h * fragment.getReplaceOptions().getAdjustmentNewLineSpacing()), CoordinateOrigin.BaseLine);
					// When the last character causes a split after a line break was inserted, an
					// end-text operator is inserted as well.
					if(isInsertedLineBreak && (i == oldCharInfos.length - 1))
					{
						next.getContentProcessor().insertOperator(next.getLocator().getIndex(), Operator.fromBuffer(new com.aspose.python.pdf.internal.markers.EndTextMarker()));
					}

					replaceSegmentRef(new SegmentChangedEventArgs(current, next,oldLength));
					current = next;

					//reset line
					currentLineBuilder = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
					currentLineWidth = 0;
				}
			}
		}

		return true;
	}


	/**
	 * Finds the free area for the text: from x to the page's right edge and from the page bottom
	 * to the top of the line. Each other rectangle that intersects either lifts the bottom above
	 * it, when its top is between the bottom and y, or pulls the right edge left of it, when its
	 * top is above y. For x 100, y 500, h 12 on a 612 by 792 page the start is (100, 0, 612, 512),
	 * and a rectangle spanning 400 to 412 lifts the bottom to 413.
	 */
	private Rectangle createLineRect(double x, double y, double h)
	{
		//adjust rect
		double adjust = 1;
		if(this.page == null)
		{
			this.page = this.fragment.getPage();
		}
		Rectangle rect = new Rectangle(x,this.page.getRect().getLLY(),this.page.getRect().getURX(),y + h);
		for (Rectangle rKey : segmentRects.getValues())
		{
			Rectangle r = rKey;
			// The text's own rectangle, matching within 1 on both lower-left coordinates, does not
			// limit the area.
			if(FontNameChecker.approxEquals(r.getLLX(),x,adjust) && FontNameChecker.approxEquals(r.getLLY(),y,adjust))
			{
				continue;
			}

			//check intersect
			if((r.getLLX() + adjust < rect.getLLX()) || (r.getLLY() + adjust > rect.getURY()))
			{
				continue;
			}
			if(rect.isIntersect(r))
			{
				if(r.getURY() + adjust > rect.getLLY() && r.getURY() + adjust < y)
				{
					rect.setLLY(r.getURY() + adjust);
				}
				else if(r.getURY() + adjust > y)
				{
					rect.setURX(r.getLLX() - r.getHeight() + adjust);
				}
			}
		}
		return rect;
	}

	/**
	 * Shrinks a copy of the free area to leave margins of half of reserveW while the area stays
	 * larger than justWidth. For a 512 by 512 area and justWidth 2400, a right margin of 0 gives
	 * 262144 minus 36 times 512, that is 243712, still larger, so the right edge moves to 36
	 * inside the page. Areas up to 1.1 times justWidth are returned unchanged.
	 */
	private Rectangle buildLineRect(Rectangle baseRect, double justWidth, double lineHeight)
	{
		int reserveW = 72;

		Rectangle adjRect = (Rectangle)baseRect.deepClone();
		double area = adjRect.getWidth() * adjRect.getHeight();

		//Check full size
		if(area <= justWidth * 1.1)
		{
			return adjRect;
		}

		// check right
		double adjX = adjRect.getLLX();
		double rightDelta = this.page.getRect().getURX() - adjRect.getURX();
		if(rightDelta < (reserveW / (float)2))
		{
			double temp = area - ((reserveW / (float)2) -  rightDelta) * adjRect.getHeight();
			if(temp > justWidth)
			{
				adjRect.setURX(this.page.getRect().getURX() - reserveW / (float)2);
				area = temp;
			}
			// For a start at least reserveW from the left yet inside the first third of the page,
			// the right edge may move in by another half of reserveW.
			if(adjX >= reserveW && adjX < this.page.getRect().getLLX() + this.page.getRect().getWidth() / (float)3 )
			{
				temp = area - ((reserveW / (float)2) -  rightDelta) * adjRect.getHeight();
				if(temp > justWidth)
				{
					adjRect.setURX(adjRect.getURX() - reserveW / (float)2);
					area = temp;
				}
			}
		}
		rightDelta = this.page.getRect().getURX() - adjRect.getURX();
		// A start inside the first third that is further in than the right margin narrows the
		// right side by the difference, mirroring the left margin.
		if(adjX > rightDelta && adjX < this.page.getRect().getLLX() + this.page.getRect().getWidth() / (float)3 )
		{
			double temp = area - (adjX - rightDelta) * adjRect.getHeight();
			if(temp > justWidth)
			{
				adjRect.setURX(adjRect.getURX() - (adjX - rightDelta));
				area = temp;
			}
		}

		double topDelta = this.page.getRect().getURY() - adjRect.getURY();

		//check bottom
		double adjY = adjRect.getLLY();
		double bottomDelta = adjY - this.page.getRect().getLLY();
		// A bottom closer than half of reserveW to the page bottom is raised to that distance when
		// the area allows it.
		if(bottomDelta < (reserveW / (float)2))
		{
			double temp = area - ((reserveW / (float)2) -  bottomDelta) * adjRect.getWidth();
			if(temp > justWidth)
			{
				adjRect.setLLY(this.page.getRect().getLLY() + reserveW / (float)2);
				double reducedArea = temp;
			}
		}

		return adjRect;
	}

	/**
	 * True when another operator of the line has the same bottom within 0.5 and starts where this
	 * one ends, within a fifth of its font size: 2 for size 10. Operators without a rectangle
	 * never match.
	 */
	private boolean isOverlappingLine(com.aspose.python.pdf.internal.linebreak.ContentOperator segment, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> lineOps)
	{
		if(this.segmentRects == null || !this.segmentRects.containsKey(segment))
		{
			return false;
		}

		if(lineOps == null || lineOps.size() == 0)
		{
			return false;
		}

		Rectangle segmentRect = this.segmentRects.get_Item(segment);

		for(com.aspose.python.pdf.internal.linebreak.ContentOperator other : lineOps)
		{
			if(other == segment)
			{
				continue;
			}
			if(!this.segmentRects.containsKey(other))
			{
				continue;
			}

			Rectangle otherRect = this.segmentRects.get_Item(other);

			if(FontNameChecker.approxEquals(segmentRect.getLLY(), otherRect.getLLY(), 0.5)
					&& FontNameChecker.approxEquals(segmentRect.getURX(), otherRect.getLLX(), segment.getGraphicsState().getFontSize() * 0.2))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The doubled brace prints a literal opening brace and the closing brace is passed as argument
	 * 3, so the message shows a point such as {X=123.4, Y=700.0}; numbers use the current culture.
	 */
	private void logWrapMessage(com.aspose.python.pdf.internal.linebreak.ContentOperator added, boolean overflow)
	{
		if(this.page == null) return;

		String msg = overflow
				? "The word(s) '{0}' is(are) moved to the next line because text reached paragraph right border near {{X={1:N1}, Y={2:N1}{3}."
				: "The word(s) '{0}' is(are) moved to previous line because it has free space near {{X={1:N1}, Y={2:N1}{3}.";

		double x = added.getX(0);
		double y = added.getCoordinate(0, CoordinateOrigin.BaseLine);

		msg = StringHelper.format(CultureInfo.getCurrentCulture(),msg,new Object[] {added.getTextData().getText(), TypeHelper.box(x), TypeHelper.box(y), "}"});

		InternalHelper.logWarning(this.page, msg);
	}

	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> collectLineSegments(com.aspose.python.pdf.TextFragment fragment, double width)
	{
		com.aspose.python.pdf.internal.linebreak.ContentOperator start = fragment.getSegments().get_Item(1).getPhysicalSegment();
		double angle = 0;
		if(start.getTextState() != null)
		{
			angle = Matrix.getRotationAngle(start.getTextState().getMatrix());
		}

		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> baseLine = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>();
		// Uses all owner segments when there are more than two, otherwise the operators the
		// content processor collected; the start operator is added when missing.
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> segments = start.getOwnerSegments() != null && start.getOwnerSegments().getSegments().size() > 2 ? start.getOwnerSegments().getSegments().getRange(0, start.getOwnerSegments().getSegments().size()) : start.getContentProcessor().getCollectedSegments();
		if(!segments.containsItem(start)){
			segments.addItem(start);
		}
		// A segment no fragment holds gets the text state of a segment of its own text, whose
		// size, font and matrix its line is measured with.
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : segments)
		{
			if (some.getTextState() == null)
			{
				new TextSegment(some, 0, some.getText().length() - 1);
			}
		}
		// Font-based size used for padding: size 10, font height 1.2 and scaling 100 give 12.
		double fontSize = start.getTextState().getFontSize() * start.getTextState().getFont().getHeight() * start.getTextState().getHorizontalScaling() / 100;

		boolean firstLine = true;

		//Collect all segments rectangles
		this.segmentRects = createSegmentRects(segments);

		if(this.ignoreParagraphs)
		{
			return segments;
		}

		//Choose segments at same line as the fragment
		Rectangle startRect = this.segmentRects.get_Item(start);
		startRect.setURX(startRect.getLLX() + width);

		//Clamp to a previously found containing active rect
		Rectangle activeBox = clampToActiveRect(startRect);

		//Loosen intersection for neighborhood
		Rectangle paddedRect = new Rectangle(activeBox.getLLX() - fontSize * 0.65, activeBox.getLLY() - fontSize * 0.65, activeBox.getURX() + fontSize * 0.60, activeBox.getURY() + fontSize * 0.65);

		Rectangle containedTableRect = null;
		boolean canSnapToTable = false;
		if(fragment.getPage() != null)
		{
			Rectangle[] tableHolder = {containedTableRect};
			canSnapToTable = findContainingTable(fragment.getPage(), activeBox,tableHolder);
			containedTableRect = tableHolder[0];
		}

		baseLine.addItem(start);
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> marginSegments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(segments);
		marginSegments.removeItem(start);
		boolean found;
		// Grows the paragraph until a pass finds nothing: each pass moves every remaining operator
		// that has the start's rotation within 0.01 and meets the padded box into the line, then
		// widens the box and its pad.
		do
		{
			found = false;
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> updatedMarginTemp = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(marginSegments);
			for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : marginSegments)
			{
				double opAngle = Matrix.getRotationAngle(op.getTextState().getMatrix());
				if(!FontNameChecker.approxEquals(angle, opAngle, 0.01) )
				{
					continue;
				}
				Rectangle opRect = this.segmentRects.get_Item(op);

				if(!paddedRect.isIntersect(opRect))
				{
					continue;
				}
				found = true;
				updatedMarginTemp.removeItem(op);
				baseLine.addItem(op);

				// Single spaces join the line without widening the box, and a box reused from an
				// earlier fragment is never widened.
				if(" ".equals(op.getTextData().getRawText()) || getActiveRect() != null)
				{
					continue;
				}

				activeBox.setLLX(MathHelper.min(activeBox.getLLX(), opRect.getLLX()));
				activeBox.setLLY(MathHelper.min(activeBox.getLLY(), opRect.getLLY()));
				activeBox.setURX(MathHelper.max(activeBox.getURX(), opRect.getURX()));
				activeBox.setURY(MathHelper.max(activeBox.getURY(), opRect.getURY()));

				if(firstLine)
				{
					firstLine = false;
					// The first widening operator replaces the start's size; later ones keep the
					// smallest, so the pad follows the smallest text.
					fontSize = op.getTextState().getFontSize() * op.getTextState().getFont().getHeight() * op.getTextState().getHorizontalScaling() / 100;
				}
				else
				{
					fontSize = MathHelper.min(fontSize, op.getTextState().getFontSize() * op.getTextState().getFont().getHeight() * op.getTextState().getHorizontalScaling() / 100);
				}

				paddedRect = new Rectangle(activeBox.getLLX() - fontSize * spacingFactor, activeBox.getLLY() - fontSize * spacingFactor, activeBox.getURX() + fontSize * spacingFactor, activeBox.getURY() + fontSize * spacingFactor);

				// Inside a table the padded box is clipped to the table so text of neighbouring
				// cells is not collected.
				if(canSnapToTable && containedTableRect != null)
				{
					paddedRect.setLLX(MathHelper.max(paddedRect.getLLX(), containedTableRect.getLLX()));
					paddedRect.setLLY(MathHelper.max(paddedRect.getLLY(), containedTableRect.getLLY()));
					paddedRect.setURX(MathHelper.min(paddedRect.getURX(), containedTableRect.getURX()));
					paddedRect.setURY(MathHelper.min(paddedRect.getURY(), containedTableRect.getURY()));
				}
			}
			marginSegments = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(updatedMarginTemp);
		} while(found);

		// The box is kept for later fragments on this thread, which reuse it while they start
		// inside it.
		if(getActiveRect() == null)
		{
			setActiveRect(activeBox);
		}

		// For a box one line high and no owner segments, the fragment's own search at the start's
		// lower-left corner is used when it finds more operators.
		if(MathHelper.abs(activeBox.getHeight() - fontSize) < 0.5 && start.getOwnerSegments() == null)
		{
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> seek = this.fragment.findSegmentsAtY(this.segmentRects.get_Item(start).getLLX(),this.segmentRects.get_Item(start).getLLY(),angle);
			if(seek.size() > baseLine.size())
			{
				return seek;
			}
		}

		return selectLineSegments(baseLine, this.segmentRects);
	}

	/**
	 * Each rectangle runs from the operator's X to X plus width and from its baseline up by font
	 * size times font height times scaling over 100; every operator must already have a text
	 * state.
	 */
	private static com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Rectangle> createSegmentRects(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> segments)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Rectangle> segmentRects = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator, Rectangle>();
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : segments)
		{
			double y = some.getCoordinate(0, CoordinateOrigin.BaseLine);
			double x = some.getX(0);
			double width = some.getWidth(false);
			double height = some.getTextState().getFontSize() * some.getTextState().getFont().getHeight() * some.getTextState().getHorizontalScaling() / 100;
			segmentRects.addItem(some, new Rectangle(x, y, x + width, y + height));
		}
		return segmentRects;
	}

	/**
	 * The reuse test is half-open: the start's lower-left corner must be at or after the box's
	 * lower-left and strictly before its upper-right.
	 */
	private static Rectangle clampToActiveRect(Rectangle activationRect)
	{
		Rectangle activeBox = activationRect;
		if(getActiveRect() != null)
		{
			//Reuse the active rect when the start lies inside it, otherwise forget it
			if(activationRect.getLLX() >= getActiveRect().getLLX() && activationRect.getLLX() < getActiveRect().getURX() &&
			   activationRect.getLLY() >= getActiveRect().getLLY() && activationRect.getLLY() < getActiveRect().getURY())
			{
				activeBox = getActiveRect();
			}
			else
			{
				setActiveRect((Rectangle)null);
			}
		}
		return activeBox;
	}

	/**
	 * Absorbs the page's tables when none are cached or another page was absorbed last on this
	 * thread, then picks the smallest table that includes the box, the later one on equal areas:
	 * of tables with areas 5000 and 3000 both holding the box, 3000 wins. Returns whether any
	 * table holds it.
	 */
	private static boolean findContainingTable(Page page, Rectangle activeBox, Rectangle[] containedTableRect)
	{
		boolean canSnapToTable = false;
		if(getPageRects(page)== null || getThreadPageNumber() != page.getNumber())
		{
			TableAbsorber absorber = new TableAbsorber();
			setPageRects(page, absorber.getTableRects(page));
			setThreadPageNumber(page.getNumber());
		}

		if(getPageRects(page).length > 0)
		{
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Rectangle> filtered = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Rectangle>();

			for (Rectangle tr : getPageRects(page))
			{
				if(tr.isInclude(activeBox, 0))
				{
					containedTableRect[0] = tr;
					filtered.addItem(tr);
				}
			}

			double min = Double.MAX_VALUE;

			for (Rectangle rect : filtered)
			{
				double area = rect.getWidth() * rect.getHeight();
				if(area <= min)
				{
					min = area;
					containedTableRect[0] = rect;
					canSnapToTable = true;
				}
			}
		}
		return canSnapToTable;
	}

	/**
	 * Cuts the collected operators to one paragraph. Lines are keyed by rounded bottom Y with
	 * their leftmost X, and marked when indented. Walking down from the top line, the cut ends
	 * before the first indented line found after the fragment's line whose line above was not
	 * indented. With lines at 700 (indented), 688, 676, 664 (indented) and the fragment at 688,
	 * the kept range is 676 to 700; fewer than two indented lines keeps everything.
	 */
	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> selectLineSegments(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> initial, com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Rectangle> segmentRects)
	{
		com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Double> lineGroups = groupByLineY(initial, segmentRects);
		com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Boolean> markedYs = new com.aspose.python.pdf.internal.collections.SortedDictionary<Double, Boolean>();
		Object[] markedHolder = {markedYs};
		double sp = markOutliers(lineGroups,markedHolder);
		markedYs = (com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Boolean>)markedHolder[0];

		//Too few indented lines to separate paragraphs
		if (sp < 2)
		{
			return initial;
		}

		double baseY = segment.getCoordinate(0, CoordinateOrigin.BaseLine);

		boolean foundFirst = false;
		Double[] keys = new Double [markedYs.size()];
		markedYs.getKeys().copyToTArray(keys,0);
		double lastY = keys[0];
		double activeY = keys[keys.length - 1];
		for(int i = markedYs.size() -1; i >= 0; i--)
		{
			double y = keys[i];
			boolean marked = markedYs.get_Item(y);
			if(marked && foundFirst && !markedYs.get_Item(keys[(i + 1)]))
			{
				break;
			}

			if(MathHelper.abs(y - baseY) < 0.5)
			{
				foundFirst = true;
			}
			if(marked)
			{
				activeY = y;
			}
			lastY = y;
		}

		// The top of the range never falls below the fragment's own baseline.
		if(activeY < baseY)
		{
			activeY = baseY;
		}

		return dropUnalignedSegments(segmentsInRange(initial, lastY, activeY));
	}

	/**
	 * Keeps operators whose baseline lies in the range with 0.5 of slack at both ends.
	 */
	private static com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> segmentsInRange(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> initial, double last, double active)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> initialLine = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>();
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : initial)
		{
			double y = some.getCoordinate(0, CoordinateOrigin.BaseLine);
			if(y >= last - 0.5 && y <= active + 0.5)
			{
				initialLine.addItem(some);
			}
		}
		return initialLine;
	}

	/**
	 * Whitespace-only operators, empty ones included, are dropped when no other operator has a
	 * baseline within 1 of theirs.
	 */
	private static com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> dropUnalignedSegments(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> initial)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator>(initial);
		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : initial)
		{
			if (!isSpaceText(some.getTextData().getText()))
			{
				continue;
			}
			double y = some.getCoordinate(0, CoordinateOrigin.BaseLine);
			boolean spaceIsolated = true;
			for (com.aspose.python.pdf.internal.linebreak.ContentOperator op : initial)
			{
				if(op != some && FontNameChecker.approxEquals(y, op.getCoordinate(0, CoordinateOrigin.BaseLine), 1))
				{
					spaceIsolated = false;
					break;
				}
			}
			if(spaceIsolated)
			{
				result.removeItem(some);
			}
		}
		return result;
	}

	/**
	 * Marks each line whose leftmost X exceeds the smallest one by more than the tolerance and
	 * returns how many were marked; the flags go into the dictionary held in markedYs.
	 */
	private int markOutliers(SortedDictionary<Double,Double> lineGroups, Object[] markedYs)
	{
		//Calculate min X in all groups. Later we need to classify into base indented and outliers
		double minX = Double.MAX_VALUE;
		for (KeyValuePair<Double,Double> kvp : lineGroups)
		{
			if(kvp.getValue() < minX)
			{
				minX = kvp.getValue();
			}
		}

		//Detect outliers
		double tolerance = 2 * segment.getWidth(130 * segment.getGraphicsState().getFontSize() / 1000);
		int sp = 0;

		for (KeyValuePair<Double,Double> kvp : lineGroups)
		{
			boolean isBaseIndent = kvp.getValue() > minX + tolerance;
			((com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Boolean>)markedYs[0]).addItem(kvp.getKey(), Boolean.valueOf(isBaseIndent));
			if(isBaseIndent)
			{
				sp++;
			}
		}
		return sp;
	}

	/**
	 * Key is the rounded bottom Y, value the leftmost X on that line; the first operator sets the
	 * value even when it is only whitespace, later whitespace-only operators never lower it.
	 */
	private static com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Double> groupByLineY(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> initial, com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<com.aspose.python.pdf.internal.linebreak.ContentOperator,Rectangle> segmentRects)
	{
		//Sort segments into allowable groups
		com.aspose.python.pdf.internal.collections.SortedDictionary<Double,Double> lineGroups = new com.aspose.python.pdf.internal.collections.SortedDictionary<Double, Double>();

		for (com.aspose.python.pdf.internal.linebreak.ContentOperator some : initial)
		{
			Rectangle rect = segmentRects.get_Item(some);
			double lowerY = MathHelper.round(rect.getLLY());
			double leftX = rect.getLLX();
			if(lineGroups.containsKey(lowerY))
			{
				if(leftX < lineGroups.get_Item(lowerY) && !isSpaceText(some.getTextData().getText()))
				{
					lineGroups.set_Item(lowerY, leftX);
				}
			}
			else
			{
				lineGroups.addItem(lowerY, leftX);
			}
		}
		return lineGroups;
	}

	/**
	 * True for an empty string, since no character fails the test.
	 */
	private static boolean isSpaceText(String seg)
	{
		for (int i = 0; i < seg.length(); i++)
		{
			if(!CharHelper.isWhiteSpace(seg.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Each Point is read as a range from X to Y, both ends included; the first range holding d is
	 * returned, or null.
	 */
	private Point findPointInRange(double d, com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Point> segmentRanges)
	{
		if(segmentRanges.size() == 0)
		{
			return null;
		}

		for (Point pointX : segmentRanges)
		{
			if(pointX.getX() <= d && d <= pointX.getY())
			{
				return pointX;
			}
		}

		return null;
	}


	/**
	 * Every TextSegment in the parent collection whose physical operator is the previous one is
	 * told about the change, across all fragments, not only this one.
	 */
	private void replaceSegmentRef(SegmentChangedEventArgs pc)
	{
		//Update existing segment
		com.aspose.python.pdf.internal.linebreak.ContentOperator s = pc.getPrevious();
		for (com.aspose.python.pdf.TextFragment tf : fragment.getParentCollection())
		{
			TextSegment[] allSegments = new TextSegment[tf.getSegments().size()];
			tf.getSegments().copyTo(allSegments,0);

			for(TextSegment ts : allSegments)
			{
				if(ts.getPhysicalSegment() != null && ts.getPhysicalSegment() == s)
				{
					ts.raiseSegmentChanged(pc);
				}
			}
		}
	}

	private static boolean endsWithBlank(com.aspose.python.pdf.internal.linebreak.ContentOperator op)
	{
		String s = op.getTextData().getRawText();
		return com.aspose.python.pdf.internal.ms.System.StringHelper.endsWith(s," ") || com.aspose.python.pdf.internal.ms.System.StringHelper.endsWith(s,"\t");
	}

	private static boolean startsWithBlank(com.aspose.python.pdf.internal.linebreak.ContentOperator op)
	{
		String s = op.getTextData().getRawText();
		return com.aspose.python.pdf.internal.ms.System.StringHelper.startsWith(s," ") || com.aspose.python.pdf.internal.ms.System.StringHelper.startsWith(s,"\t");
	}

	private static boolean isTrailingBlank(com.aspose.python.pdf.internal.linebreak.ContentOperator op)
	{
		String s = op.getTextData().getRawText();
		return com.aspose.python.pdf.internal.ms.System.StringHelper.endsWithTarget(s," ") || com.aspose.python.pdf.internal.ms.System.StringHelper.endsWithTarget(s,"\t");
	}

	private static boolean isSpaceChar(char c)
	{
		return c == ' ' || c == '\t';
	}

	/**
	 * Earliest space or tab, or -1 when neither occurs: "a\tb c" gives 1.
	 */
	private static int findSpaceIndex(String s)
	{
		int tab = com.aspose.python.pdf.internal.ms.System.StringHelper.indexOf(s,'\t');
		if(tab >= 0)
		{
			int space = com.aspose.python.pdf.internal.ms.System.StringHelper.indexOf(s,' ');
			return space >= 0 ? MathHelper.min(space, tab) : tab;
		}
		return com.aspose.python.pdf.internal.ms.System.StringHelper.indexOf(s,' ');
	}

	/**
	 * The last space or tab in s; the forward move uses it as the cut point when the op does not
	 * cross the boundary.
	 */
	private static int findFirstSpaceOrTab(String s)
	{
		// Returns -1 when s has neither character; "a b\tc" gives 3.
		return MathHelper.max(com.aspose.python.pdf.internal.ms.System.StringHelper.lastIndexOf(s,' '),com.aspose.python.pdf.internal.ms.System.StringHelper.lastIndexOf(s,'\t'));
	}

	/**
	 * For each text chunk with a clipping path on the source operator: in Expand mode the path's
	 * first operator is replaced by a rectangle of the clip intersected with the moved operator's
	 * bounds; in Remove mode the path is removed; other modes change nothing.
	 */
	private void transferClipping(com.aspose.python.pdf.internal.linebreak.ContentOperator op, com.aspose.python.pdf.internal.linebreak.ContentOperator current)
	{
		//Get clip path related to current
		for (Object chunk : current.getContentProcessor().getTextChunks())
		{
			ClippingPath cp = ((ClippingPathHandler)chunk).getClippingPath(current);
			if(cp == null)
			{
				continue;
			}

			//If the fragment is expanded to the new area - rebuild clip path from not clipped wrapping rectangle.
			if(current.getEditOptions().getClippingPathsProcessing() == TextEditOptions.ClippingPathsProcessingMode.Expand)
			{
				double[] bounds = op.getBounds(0, op.getTextData().getRawText().length() - 1, false);
				double[] rect = cp.intersect(new Rectangle(bounds[0], bounds[1], bounds[2], bounds[3]));
				if(rect != null)
				{
					com.aspose.python.pdf.operators.Re re = new com.aspose.python.pdf.operators.Re(rect[0],rect[1],rect[2],rect[3]);
					com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition> poses = cp.getOperatorPositions();
					//Switch to new re
					com.aspose.python.pdf.internal.linebreak.TextContentProcessor.OperatorPosition pos = current.getContentProcessor().insertOperator(poses.get_Item(0).getIndex(), re);
					current.getContentProcessor().removeOperator(poses.get_Item(0));
					cp.applyTo(pos);
				}
			}
			else if(current.getEditOptions().getClippingPathsProcessing() == TextEditOptions.ClippingPathsProcessingMode.Remove)
			{
				//clear path
				current.removeClippingPath(cp);
			}
		}

	}

	private static void refreshSegmentLayout(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.linebreak.ContentOperator> items)
	{
		if(items.size() == 0)
		{
			return;
		}

		com.aspose.python.pdf.internal.linebreak.ContentOperator.refreshLayout(items);
	}

	/**
	 * Returns the longest prefix of textParam[0] that fits width, measured character by character,
	 * and sets textParam[0] to the consumed part including its break space, or to empty when all
	 * of it fits. A word that ends only slightly too wide, less than 0.2 of the font size over, is
	 * kept by narrowing the scaling: width 100, text 102 and size 12 give 2 over against 2.4, so
	 * scaling becomes about 98. Otherwise the text breaks at the last space; with none after index
	 * 0 the result is empty. The text state's font and scaling are changed for the caller.
	 */
	static String wrapTextToWidth(double width, TextState textState, String[] textParam)
	{
		double tolerance = 0.2;
		double textWidth = 0;
		double justWidth = MathHelper.abs(textState.getFontSize()) * tolerance;
		com.aspose.python.pdf.internal.encoding.TextBuilder2 returnValue = new com.aspose.python.pdf.internal.encoding.TextBuilder2();
		int lastSpace = -1;
		for(int i = 0; i < textParam[0].length(); i++)
		{
			Font[] currentFont = {null};
			// When tryFindFont returns false, the font it supplies becomes the text state's font
			// before the character is measured.
			boolean cached = FontResolver.tryFindFont(CharHelper.toString(textParam[0].charAt(i)), textState.getFont(),currentFont);
			if(!cached)
			{
				textState.setFont(currentFont[0]);
			}
			textWidth += textState.measureString(CharHelper.toString(textParam[0].charAt(i)));
			if(textWidth <= width)
			{
				returnValue.append(textParam[0].charAt(i));
				if(textParam[0].charAt(i) == ' ')
				{
					lastSpace = i;
				}
				continue;
			}
			if(textParam[0].charAt(i) == ' ')	//Word end
			{
				textParam[0] = com.aspose.python.pdf.internal.ms.System.StringHelper.substring(textParam[0],0,i + 1);
				return returnValue.toString();
			}
			//the word ends here and is only a little wider than the available width: reduce the scaling
			if((i == textParam[0].length() - 1 || textParam[0].charAt(i + 1) == ' ') && textWidth - width < justWidth)
			{
				returnValue.append(textParam[0].charAt(i));

				double textScaling = 100 * width / textWidth;

				textState.setHorizontalScaling((float)textScaling);
				textParam[0] = com.aspose.python.pdf.internal.ms.System.StringHelper.substring(textParam[0],0,i + 1);
				return returnValue.toString();
			}
			if(lastSpace > 0)	//break the line at the last space
			{
				// The space and all characters after it are removed from the result, while
				// textParam[0] keeps the space.
				returnValue.remove(lastSpace, i - lastSpace);
				textParam[0] = com.aspose.python.pdf.internal.ms.System.StringHelper.substring(textParam[0],0,lastSpace + 1);
				return returnValue.toString();
			}
			//the first word has no separator
			return com.aspose.python.pdf.internal.ms.System.StringHelper.EMPTY;
		}
		textParam[0] = com.aspose.python.pdf.internal.ms.System.StringHelper.EMPTY;
		return returnValue.toString();
	}
}
