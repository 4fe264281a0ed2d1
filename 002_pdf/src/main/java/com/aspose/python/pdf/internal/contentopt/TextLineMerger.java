/*
 * Regroups the elements of a page layout into line groups. mergeFragments runs the steps in order:
 * when regrouping is enabled it merges overlapping runs and repeats merge passes up to MergePass's
 * limit, then splits two-line groups whose line gap is large next to their neighbours and wraps
 * every loose non-picture element in its own group. It then repeats the merge passes, and in mode
 * 0 and level 0, unless strict, moves markers from single-line groups into a nearby multi-line
 * group. Merge and split results are built in a separate TextLayout2 and added back with
 * addLayout. The search helpers keep their scan position in one-element int arrays used as in/out
 * cursors.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.layoututil.FloatUtil;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.layoutbuilder.LayoutSettings;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout.LineGroup;
import com.aspose.python.pdf.internal.layout3.PictureElement;
import com.aspose.python.pdf.internal.layout3.PlacementLine;
import com.aspose.python.pdf.internal.layout3.TextElement;
import com.aspose.python.pdf.internal.layout3.TextLayout2;
import com.aspose.python.pdf.internal.layout3.TextLine;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class TextLineMerger {
/// <summary>
	/// Regroups the text of a region using the scale of the current layout settings.
	/// </summary>
	/// <param name="sourceRegion">The region of the page to process.</param>
	public static void applySpacing(TextLayout2 sourceRegion)
	{
		TextGrouper.regroupScaled(sourceRegion, LayoutSettings.current().getScale());
	}
	
	public static void applyPageSpacing(TextLayout2 page)
	{
		if (page == null)
			return;

		// Unlike applySpacing, the scale comes from the page's own spacing rather than the current
		// layout settings.
		TextGrouper.regroupScaled(page, (float) page.getSpacing());
	}

	public static void rebuildLines(TextLayout2 page)
	{
		PageRegionProcessor processor = new PageRegionProcessor(page);
		TextLayout2 newLayout = processor.getResult();
		// The processed result is added before alignment, so LineAligner also sees the new lines.
		page.addLayout(newLayout);
		LineAligner.align(page);
	}

	public static void mergeFragments(TextLayout2 page)
	{
		TextRenderingOptions renderingOptions = LayoutSettings.current().getOptions();
		if (renderingOptions.isRegroup()) {
			mergeOverlappingRuns(page);
			// Commits the page once per iteration while runs are still pending, at most
			// MergePass.getLimit() times.
			for (int i = 0; i < MergePass.getLimit(); i++) {
				if (!MergePass.hasPendingRuns(page)) {
					break;
				}

				page.commitChange();
			}
		}

		// Splitting must come before wrapping: split-off elements are added as loose items, and
		// wrapPlainItems then gives each its own group.
		collapseSplitPairs(page);
		wrapPlainItems(page);

		if (renderingOptions.isRegroup()) {
			// Stops as soon as neither pass reports progress, or after MergePass.getLimit()
			// iterations.
			for (int i = 0; i < MergePass.getLimit(); i++) {
				// both passes run on every iteration
				boolean progress = MergePass.runOnce(page);
				progress |= MergePass.hasPendingRuns(page);
				if (!progress) {
					break;
				}
			}
		}

		if (renderingOptions.getMode() == 0 && renderingOptions.getLevel() == 0)
		{
			if (renderingOptions.isStrict())
				return;

			joinAdjacentSegments(page);
		}
	}

	/**
	 * Searches source for the next TextLine, starting at the position held in the arrays. On
	 * success the arrays hold the marker's position, so the caller must add one to elementIndex to
	 * move past it. Returns null once the lines run out.
	 */
	private static TextLine findNextMarker(LineGroup source, int[] lineIndex, int[] elementIndex)
	{
		TextLine marker;

		if (lineIndex[0] >= source.size())
			return null;

		// An element index past the end of the current line moves the search to the start of the
		// next line.
		if (elementIndex[0] >= source.getLine(lineIndex[0]).getCount()) {
			++lineIndex[0];
			
			elementIndex[0] = 0;
		}

		for (int i = lineIndex[0]; i < source.size(); ++i) {
			PlacementLine line = source.getLine(i);

			for (int j = (i == lineIndex[0]) ? elementIndex[0] : 0; j < line.getCount(); ++j)
			{
				marker = TypeHelper.cast(line.getElement(j), TextLine.class);
				if (marker != null) {
					lineIndex[0] = i;
					elementIndex[0] = j;

					return marker;
				}
			}
		}

		return null;
	}

	/**
	 * Same scan as findNextMarker, but over a layout and looking for LineGroup elements.
	 */
	private static LineGroup findNextSegment(TextLayout2 layout, int[] lineIndex, int[] elementIndex)
	{
		LineGroup segment;

		if (lineIndex[0] >= layout.size()) {
			return null;
		}

		if (elementIndex[0] >= layout.getLine(lineIndex[0]).getCount()) {
			++lineIndex[0];

			elementIndex[0] = 0;
		}

		for (int i = lineIndex[0]; i < layout.size(); ++i) {
			PlacementLine line = layout.getLine(i);

			for (int j = (i == lineIndex[0]) ? elementIndex[0] : 0; j < line.getCount(); ++j) {
				segment = TypeHelper.cast(line.getElement(j), LineGroup.class);
				if (segment != null) {
					lineIndex[0] = i;
					elementIndex[0] = j;

					return segment;
				}
			}
		}

		return null;
	}

	/**
	 * For each single-line group, tries to move each of its markers into a multi-line group found
	 * in a later layout line. The target must start near the marker's right edge, overlap its
	 * upper half vertically, have a similar size and have matching offsets.
	 */
	private static void joinAdjacentSegments(TextLayout2 layout)
	{
		if (layout == null) {
			return;
		}
		TextLine marker;
		LineGroup group1, group2;
		int[] group1LineNumber = new int[1];
		int[] group1ElementNumber = new int[1];

		while ((group1 = findNextSegment(layout, group1LineNumber, group1ElementNumber)) != null) {
			int newGroupLine = group1LineNumber[0];
			int newGroupElem = group1ElementNumber[0];

			if (group1.size() == 1) {
				int markerLine = 0;
				int[] markerLineNumber = new int[1];
				int[] markerElementNumber = new int[1];

				// only markers from the first line of the group are processed
				while (markerLine == 0 && ((marker = findNextMarker(group1, markerLineNumber, markerElementNumber)) != null)) {
					markerLine = markerLineNumber[0];
					int newMarkerElem = markerElementNumber[0];

					// The search for a target group starts one layout line below group1.
					int[] group2LineNumber = new int[] { newGroupLine + 1 };
					int[] group2ElementNumber = new int[1];

					while (((group2 = findNextSegment(layout, group2LineNumber, group2ElementNumber)) != null)) {
						int newGroup2Elem = group2ElementNumber[0];

						// A positive offset is a gap between the marker and group2. With the
						// marker's right edge at 100 and a tolerance of 5, a left edge of 103
						// continues the checks, while 106 ends the search for this marker.
						float offset = group2.getBounds().getLeft() - marker.getBounds().getRight();
						if (offset > marker.getBounds().getTolerance()) {
							break;
						}

						// Only multi-line targets qualify, and they may overlap the marker by less
						// than half the tolerance.
						if ((group2.size() > 1) && (offset > -marker.getBounds().getTolerance() / 2)) {
							if (marker.getBounds().getY() >= group2.getBounds().getY() && marker
									.getBounds().getY() <= group2.getBounds().getY() + group2.getBounds().getHeight() / 2) {
								// Size ratio must lie in [0.5, 1.2); for example, marker size 10
								// against group size 12 gives 0.83, which passes.
								if ((marker.getBounds().getSize() / group2.getBounds().getSize()) >= 0.5f) {
									if ((marker.getBounds().getSize() / group2.getBounds().getSize()) < 1.2f) {
										// The group's first stored offset must match, within 0.5,
										// the distance from the marker's start to the start of the
										// group's first line.
										if (Math.abs((Double) group2.getOffsets().get(0) - (group2.getLine(0).getStart().getX() - marker.getStartPoint().getX())) <= 0.5f) {
											// Commits both groups after the move; the break stops
											// the search for this marker.
											group2.add(marker);
											group2.commitChange();
											group1.remove(marker);
											layout.commitChange();
											break;
										}
									}
								}
							}
						}

						// Moves past group2 so the next search finds the following group.
						group2ElementNumber[0] = newGroup2Elem + 1;
					}

					markerElementNumber[0] = newMarkerElem + 1;
				}
			}

			newGroupElem = newGroupElem + 1;
			group1ElementNumber[0] = newGroupElem;
		}
	}
	
	/**
	 * Splits any two-line group whose line distance is more than twice the measure of the
	 * neighbours found above it, or else below it. For example, a distance of 30 against a measure
	 * of 12 gives 2.5, so the group is split. Returns true when at least one group was split; a
	 * null page returns false.
	 */
	public static boolean collapseSplitPairs(TextLayout2 page)
    {
		if (page == null) {
			return false;
		}

		TextLayout2 newPage = new TextLayout2();

		for (LayoutCursor cursor : page) {
			LineGroup group = TypeHelper.cast(cursor.getElement(), LineGroup.class);
			boolean found = false;
			if ((group != null) && (group.size() == 2)) {
				float distance = (float) FloatUtil.distance(group.getLine(0), group.getLine(1));
				ItemFilter filter = page.filterAbove(cursor, distance, 0.0f);
				found = !filter.isEmpty() && ((distance / filter.measure(group)) > 2.0);
				if (!found) {
					filter = page.filterBelow(cursor, distance, 0.0f);
					found = !filter.isEmpty() && ((distance / filter.measure(group)) > 2.0);
				}
			}

			if (found) {
				Iterator iterator = group.iterator();
				while (iterator.hasNext()) {
					// Released elements go to newPage as loose items; the group itself is removed
					// through the cursor.
					newPage.addElement(((LayoutCursor) iterator.next()).getElement());
				}

				cursor.remove();
			}
		}

		page.addLayout(newPage);

		return !newPage.isEmpty();
    }

	/**
	 * Scans each line from element index 1, collecting neighbouring text elements into hitSet.
	 * Whenever skip is set and hitSet is not empty, the run becomes one LineGroup in newPage.
	 * Returns true if any run was merged.
	 */
	public static boolean mergeOverlappingRuns(TextLayout2 page)
	{
		if (page == null) {
			return false;
		}

		boolean detected = false;
		TextLayout2 newPage = new TextLayout2();

		for (int i = 0; i < page.size(); i++) {
			PlacementLine line = page.getLine(i);
			ItemFilter hitSet = new ItemFilter();
			boolean skip = false;
			for (int j = 1; j < line.getElementCount(); j++) {
				if ((line.getElement(j) instanceof TextElement) ||
					(line.getElement(j) instanceof TextLine)) {

					// An element the current run does not accept starts a new run.
					if (!hitSet.accepts(page.getCursor(i, j))) {
						hitSet.clear();
						skip = false;
					}

					if (j != 1)
					// collision with the left neighbor
						skip = skip & checkOverlap(j, i, hitSet, page, true);

					// collision with the right neighbor
					skip = skip & checkOverlap(j, i, hitSet, page, false) |
						(j == line.getElementCount() - 1);

					// Operator & binds tighter than |, so the last element of a line always sets
					// skip. Both checkOverlap calls are evaluated because & does not
					// short-circuit.
					hitSet.include(page.getCursor(i, j));
				}

				if (skip && !hitSet.isEmpty())
					addMergedSegment(hitSet, newPage, page);
			}
		}

		detected = !newPage.isEmpty();
		// add all merged text segments into the page
		page.addLayout(newPage);

		return detected;
	}

    /**
     * Returns true when none of the neighbours on the chosen side overlaps hitSet. Neighbours are
     * first reduced to non-marker elements whose right edge lies within 3 units of this element's
     * right edge. A null page returns false.
     */
    public static boolean checkOverlap(int pos, int line, ItemFilter hitSet, TextLayout2 page, boolean left)
    {
		if (page == null) {
			return false;
		}

		boolean overlapped;

		ItemFilter filter = left ? page.filterBefore(page.getCursor(line, pos), 0.0f, 1.0f):
			page.filterAfter(page.getCursor(line, pos), 0.0f, 1.0f);

        // Iterating backwards keeps removeAt from shifting indices that have not been visited yet.
        for (int i = filter.size() - 1; i >= 0; i--) {
			if ((filter.get(i).getElement() instanceof LineGroup) && FloatUtil.isMarker(filter.get(i).getElement()))
				filter.removeAt(i);
		}

		LayoutElement marker = page.getCursor(line, pos).getElement();

		for (int i = filter.size() - 1; i >= 0; --i)
		{
			LayoutElement element = filter.get(i).getElement();
			// Right edges 100 and 102.5 keep the neighbour, while 100 and 103 drop it.
			if (Math.abs(marker.getBounds().getRight() - element.getBounds().getRight()) >= 3)
				filter.removeAt(i);
		}

		overlapped = hitSet.overlaps(filter);

        return !overlapped;
    }

	/**
	 * Gives up without changes if the items from hitSet's page, together with hitSet, contain a
	 * marker group. Otherwise it moves every hitSet element into a new LineGroup added to newPage.
	 */
	public static void addMergedSegment(ItemFilter hitSet, TextLayout2 newPage, TextLayout2 page) {
		if (hitSet == null || page == null)
		{
			return;
		}
		ItemFilter finalList = page.fromPage(hitSet.getSource().getPage());
		if (finalList == null)
			return;

		finalList.addAll(hitSet);

		Iterator iterator = finalList.iterator();
		while (iterator.hasNext()) {
			LayoutCursor cursor = (LayoutCursor) iterator.next();
			if ((cursor.getElement() instanceof LineGroup) && FloatUtil.isMarker(cursor.getElement()))
				return;
		}

		LineGroup snake = new LineGroup();

		Iterator items = hitSet.iterator();
		while (items.hasNext()) {
			LayoutCursor item = (LayoutCursor) items.next();
			snake.add(item.getElement());
			// Each element is removed from the page so it does not remain there as well as in the
			// new group.
			item.remove();
		}

		newPage.addElement(snake);
	}

	/**
	 * Replaces, in place, every element that is neither a LineGroup nor a PictureElement with a
	 * normalized one-element group.
	 */
	public static void wrapPlainItems(TextLayout2 page)
	{
		if (page == null)
			return;

		for (LayoutCursor cursor : page)	{
			if ((!(cursor.getElement() instanceof LineGroup)) &&
					!(cursor.getElement() instanceof PictureElement))	{
				LineGroup group = new LineGroup();

				group.add(cursor.getElement());
				group.normalize();

				cursor.setElement(group);
			}
		}
	}
}
