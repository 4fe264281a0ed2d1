/*
 * Sorts layout elements in place by the Y or X coordinate of their start point using
 * Collections.sort, which is stable, so elements at equal coordinates keep their order. sortRange
 * sorts the half-open range [start, end) through a subList view, so the sorted order is written
 * back into source. Comparing a null element throws ArgumentException2.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// Class defines functions that can be used for
/// sorting elements on the page by their position.
/// </summary>
public class TextSorter {

	public static void sortByVerticalPosition(List<LayoutElement> source) {
		sortRange(source, 0, source.size());
	}

	/**
	 * Bounds outside 0..size, or start greater than end, make subList throw
	 * IndexOutOfBoundsException.
	 */
	public static void sortRange(List<LayoutElement> source, int startPosition, int endPosition) {
		Collections.sort(source.subList(startPosition, endPosition), new VerticalComparator());
	}

	public static void sortByHorizontalPosition(List<LayoutElement> source) {
		Collections.sort(source, new HorizontalComparator());
	}

	/**
	 * Raw Comparator: compare casts each argument to LayoutElement, so other types throw
	 * ClassCastException.
	 */
	private static class VerticalComparator implements Comparator {
		public int compareVertical(LayoutElement x, LayoutElement y) {
			int result;
			LayoutElement element1 = x;
			LayoutElement element2 = y;

			if ((element1 == null) || (element2 == null)) {
				throw new ArgumentException2("Please report exception. Error in sorting of page text.");
			}

			float distance = element1.getStartPoint().getY() - element2.getStartPoint().getY();

			// The float difference is mapped to -1, 0 or 1 rather than cast to int, so 10.3
			// against 10.0 gives 1 instead of truncating to 0; a NaN difference yields 0.
			if (distance < 0) {
				result = -1;
			} else if (distance > 0) {
				result = 1;
			} else {
				result = 0;
			}

			return result;
		}

		@Override
		public int compare(Object x, Object y) {
			return compareVertical((LayoutElement) x, (LayoutElement) y);
		}
	}

	private static class HorizontalComparator implements Comparator {
		public int compareHorizontal(LayoutElement x, LayoutElement y) {
			int result;
			LayoutElement element1 = x;
			LayoutElement element2 = y;

			if ((element1 == null) || (element2 == null)) {
				throw new ArgumentException2("Please report exception. Error in sorting of page text.");
			}

			// Same ordering rule as compareVertical, applied to the X coordinate of the start
			// point.
			float distance = element1.getStartPoint().getX() - element2.getStartPoint().getX();

			if (distance < 0) {
				result = -1;
			} else if (distance > 0) {
				result = 1;
			} else {
				result = 0;
			}

			return result;
		}

		@Override
		public int compare(Object x, Object y) {
			return compareHorizontal((LayoutElement) x, (LayoutElement) y);
		}
	}
}
