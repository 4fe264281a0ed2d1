/*
 * Keeps layout elements in rows: an outer list of lines, each normally ordered by x. insertElement
 * walks the rows with a line/item cursor and joins an element to the first row whose y matches.
 * Otherwise it opens a new row above the first row lying below the element, or adds one at the
 * bottom, and insertSorted then places the element by x and may merge adjacent text. Insertion,
 * bounds calculation and callers all share the cursor, so those paths save and restore it on a
 * stack. Cleanup passes drop marked elements, zero-advance spaces, newlines and emptied rows, and
 * computeScore summarises the small gaps between neighbours.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.StyleComparer;
import com.aspose.python.pdf.internal.layoutmath.FloatUtil;
import com.aspose.python.pdf.internal.layoutmath.Statistics;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.textlayout.CharClassifier;
import com.aspose.python.pdf.internal.textlayout.LayoutContext;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.LinkedList;
import java.util.List;

public class LineLayout {
	/**
	 * Outer list runs top to bottom when filled through insertElement; inner lists run left to
	 * right. Both are linked lists, so get(i) walks from an end.
	 */
	private final List<List<LayoutElement>> lines = new java.util.LinkedList<List<LayoutElement>>();

	/**
	 * Cursor row; -1 means before the first row, so the next advanceLine lands on row 0.
	 */
	private int lineIndex;
	/**
	 * Cursor item within the row; -1 means before the first item, so the next advanceItem starts
	 * at index 0.
	 */
	private int itemIndex;
	private RectangleF bounds = new RectangleF();
	/**
	 * Holds cursor pairs pushed as line then item; popState must pop them in reverse order.
	 */
	private final java.util.Stack<Integer> savedStates = new java.util.Stack<Integer>();

	private static final boolean DEBUG_ENABLED = false;
	private static final String SPACE = " ";
	private static final String NEWLINE = "\n";

	/**
	 * Largest difference in position y for two elements to count as the same row.
	 */
	private static final float TOLERANCE = 0.15f;

	public LineLayout() {
		this.resetIndices();
	}

	/**
	 * Walks rows and items backwards so removals never shift indices still to be visited. Returns
	 * true only when a whole row is dropped, not when single elements are removed from a row that
	 * stays.
	 */
	public boolean removeMarkedElements() {
		boolean removed = false;
		for (int i = this.getLineCount() - 1; i >= 0; i--) {
			List<LayoutElement> line = this.lines.get(i);

			for (int j = line.size() - 1; j >=0 ; j--) {
				LayoutElement element = line.get(j);
				if (element != null && element.isRemoved()) {
					line.remove(j);
				}
			}

			if (line.size() == 0) {
				this.lines.remove(i);
				removed = true;
			}
		}

		return removed;
	}

	/**
	 * Each call must be matched by one popState, or later pops restore the wrong pair.
	 */
	public void pushState() {
		this.savedStates.push(this.lineIndex);
		this.savedStates.push(this.itemIndex);
	}

	public void popState() {
		this.itemIndex = this.savedStates.pop().intValue();
		this.lineIndex = this.savedStates.pop().intValue();
	}

	public void addLine(List<LayoutElement> line) {
		this.lines.add(line);
	}

	public void addElement(LayoutElement layoutElement) {
		this.insertElement(layoutElement, false);
	}

	/**
	 * Saves the caller's cursor and scans from the top. An element with no matching row and no
	 * lower row ends up in a new bottom row. The bounds are widened afterwards and the cursor is
	 * restored.
	 */
	public void insertElement(LayoutElement element, boolean smartmerge) {
		boolean isLegacy = LayoutContext.getCurrent().getOptions().isLegacyMode();

		this.pushState();

		boolean inserted = false;

		this.resetIndices();

		while (this.advanceLine()) {
			if (!this.advanceItem()) {
				// append when there is a single line, otherwise drop this line without items
				inserted = this.tryAppend(element);

				if (inserted) {
					break;
				}

			} else {
				LayoutElement tmp = this.lines.get(this.lineIndex).get(this.itemIndex);
				// Tolerance for comparing bounds y. It is 1.5 by default and a third of the height
				// for a lone special character, so a height of 12 gives 3.96.
				float h = 1.5f;
				if (element.getText().length() == 1 && CharClassifier.isSpecialChar(element.getText().charAt(0))) {
					h = element.getHeight() * 0.33f;
				}

				// Same row when position y differs by at most 0.15, or, outside legacy mode, when
				// bounds y differs by at most h.
				if (FloatUtil.equalsWithin(element.getPosition().getY(), tmp.getPosition().getY(), TOLERANCE)
						|| (!isLegacy && FloatUtil.equalsWithin(element.getBounds().getY(), tmp.getBounds().getY(), h))) {

					this.insertSorted(element, smartmerge,
							element instanceof PictureElement || tmp instanceof PictureElement);
					inserted = true;
					break;
				}

				// Rows are scanned top-down, so the first row lying lower than the element gets
				// the new row inserted before it, which keeps the rows in order.
				if (element.getBounds().getY() < tmp.getBounds().getY()) {
					java.util.List<LayoutElement> newLine = new java.util.LinkedList<LayoutElement>();
					newLine.add(element);
					this.lines.add(this.lineIndex, newLine);
					inserted = true;
					break;
				}
			}
		}

		if (!inserted) {
			this.addNewLine(element);
		}

		this.updateBounds(element);

		// Restores the caller's cursor, which the scan above moved.
		this.popState();
	}

	public void addElements(java.util.List<LayoutElement> elements) {
		for (LayoutElement current : elements) {
			this.addElement(current);
		}
	}

	/**
	 * Stops on the last row without moving. On success it resets the item to -1 so advanceItem
	 * starts at the row's first item.
	 */
	public boolean advanceLine() {
		if (this.lineIndex < this.lines.size() - 1) {
			this.lineIndex++;
			this.itemIndex = -1;
			return true;
		}

		return false;
	}

	/**
	 * Skips removed items. A sequence item of kind 0 is replaced in place by an initialised
	 * BlankElement, and the loop then moves past that slot. Returns false when no row is selected
	 * or the row is exhausted, which leaves itemIndex equal to the row size.
	 */
	public boolean advanceItem() {
		if (this.lineIndex != -1) {
			List<LayoutElement> line = this.lines.get(this.lineIndex);
			this.itemIndex++;

			for (int count = line.size(); this.itemIndex < count; this.itemIndex++) {
				LayoutElement element = line.get(this.itemIndex);

				ElementSequence sequence = element.getSequence();
				if (sequence != null && sequence.getKind() == 0) {
					LayoutElement blank = new BlankElement();
					line.set(this.itemIndex, blank);
					blank.initialize();
				} else if (!element.isRemoved()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Targets the first line that holds the element. If none matches, the loop leaves the
	 * last line selected.
	 */
	public void removeElement(LayoutElement element) {
		List<LayoutElement> line = null;
		for (int i = 0; i < this.lines.size(); i++) {
			line = this.lines.get(i);
			if (line.contains(element)) {
				break;
			}
		}
		if (line != null)
			line.remove(element);
	}

	public void resetIndices() {
		this.lineIndex = -1;
		this.itemIndex = -1;
	}

	public void clearLines() {
		this.lines.clear();
	}

	/**
	 * Grows each edge outward as needed. With bounds x 10, width 20 and an element left of 5, the
	 * width becomes 20 + 10 - 5 = 25 and x becomes 5, so the right edge stays at 30.
	 */
	public void updateBounds(LayoutElement element) {
		if (this.bounds.isEmpty()) {
			element.getBounds().unionWith(this.bounds);
			return;
		}
		if (element.getBounds().getLeft() < this.bounds.getLeft()) {
			this.bounds.setWidth(this.bounds.getWidth() + this.bounds.getLeft() - element.getBounds().getLeft());
			this.bounds.setX(element.getBounds().getX());
		}
		if (element.getBounds().getRight() > this.bounds.getRight()) {
			this.bounds.setWidth(this.bounds.getWidth() + element.getBounds().getRight() - this.bounds.getRight());
		}
		if (element.getBounds().getTop() < this.bounds.getTop()) {
			this.bounds.setHeight(this.bounds.getHeight() + this.bounds.getTop() - element.getBounds().getTop());
			this.bounds.setY(element.getBounds().getY());
		}
		if (element.getBounds().getBottom() > this.bounds.getBottom()) {
			this.bounds.setHeight(this.bounds.getHeight() + element.getBounds().getBottom() - this.bounds.getBottom());
		}
	}

	public void mergeBounds() {
		RectangleF bbox = new RectangleF();

		for (List<LayoutElement> line :this.lines) {

			for (LayoutElement element : line) {

				if (element instanceof BlankElement)
					continue;

				if (bbox.isEmpty())
					element.getBounds().unionWith(bbox);
				else {
					if ( !element.getBounds().isEmpty() ){
						RectangleF unionRect = RectangleF.union(element.getBounds().copy(), bbox.copy());
						unionRect.unionWith(bbox);
					}
				}
			}
		}
		bbox.unionWith(this.bounds);
	}

	public boolean removeWhitespace() {
		// When spaces are preserved, nothing is touched and the method reports false.
		if (LayoutContext.getCurrent().getOptions().isPreserveSpaces()) {
			return false;
		}

		boolean removed = false;
		for (int i = this.getLineCount() - 1; i >= 0; i--) {
			List<LayoutElement> line = this.getLine(i);

			for (int j = line.size() - 1; j >= 0; j--) {
				// Removes a space TextElement whose advance is near zero, and any element whose
				// text is a newline.
				if (((SPACE.equals(line.get(j).getText())) && (line.get(j) instanceof TextElement)
						&& (FloatUtil.isNearZero(((TextElement) line.get(j)).getAdvance())))
					|| (NEWLINE.equals(line.get(j).getText()))) {
					
					line.remove(j);
					removed = true;
				}
			}

			// A row left empty is dropped; the others are written back.
			if (line.size() == 0) {
				this.lines.remove(i);
				removed = true;
			}  else {
				this.setLine(i, line);
			}
		}
		return removed;
	}

	public void addNewLine(LayoutElement element) {
		List<LayoutElement> newLine = new java.util.LinkedList<LayoutElement>();

		newLine.add(element);

		this.lines.add(newLine);
	}

	/**
	 * With exactly one row, the element joins the current row. Otherwise the current empty row is
	 * removed and lineIndex steps back, so the next advanceLine lands on the row that followed it:
	 * with rows 0 to 2 and row 1 empty, lineIndex becomes 0 and then 1, which was row 2.
	 */
	public boolean tryAppend(LayoutElement element) {
		boolean appended = this.lines.size() == 1;

		if (appended) {
			this.lines.get(this.lineIndex).add(element);
		} else {
			this.lines.remove(this.lineIndex);
			this.lineIndex--;
		}

		return appended;
	}

	/**
	 * Starts at the item where insertElement stopped and walks right with advanceItem. It returns
	 * once the element is placed; otherwise it falls through to end-of-row handling.
	 */
	private void insertSorted(LayoutElement element, boolean smartMerge, boolean pictures) {
		boolean inserted = false;
		List<LayoutElement> line = this.lines.get(this.lineIndex);
		do {
			LayoutElement current = line.get(this.itemIndex);

			Iterable<LayoutCursor> nestedSequence = current.getCursors();
			if (nestedSequence != null) {
				for (LayoutCursor cursor : nestedSequence) {
					if (element.getPosition().getX() < cursor.getElement().getPosition().getX()) {
						line.add(this.itemIndex, element);
						return;
					}
				}

				// In a do-while loop, continue goes to the advanceItem test, so the walk moves on
				// to the next item.
				continue;
			}

			// The element goes before the first item whose x is larger.
			if (element.getPosition().getX() < current.getPosition().getX()) {
				line.add(this.itemIndex, element);
				inserted = true;
				break;
			}

			// Equal x: pictures are moved 0.075 right and the walk goes on; a much taller element
			// next to one under 1 high falls through to the end-of-line path below. All others go to
			// appendElement.
			if (FloatUtil.nearlyEqual(element.getPosition().getX(), current.getPosition().getX())) {
				if (pictures) {
					PointF point = element.getPosition().copy();
					point.setX(point.getX() + 0.075f);
					element.setPosition(point.copy());
					// The walk goes on with the nudged x, so the next comparison uses the new
					// position.
					continue;
				}

				if (current.getBounds().getHeight() < 1 && element.getBounds().getHeight() / current.getBounds().getHeight() > 10) {
					break;
				}
				this.appendElement(element);
				inserted = true;
				break;
			}
		} while (this.advanceItem());

		if (inserted)
			return;
		// Reaching here means the element belongs at the end of the row. With smartMerge it may be
		// folded into the row's last text element instead of added.
		boolean merged = false;

		if (smartMerge) {
			// asType yields null for a non-text element, and the null check then skips merging.
			TextElement lastElement = TypeHelper.asType(line.get(line.size() - 1), TextElement.class);
			TextElement textElement = TypeHelper.asType(element, TextElement.class);
			if (lastElement != null && textElement != null) {
				merged = this.tryMerge(lastElement, textElement);
			}

			if (merged) {
				textElement.markMerged();
				return;
			}
		}

		line.add(element);
	}

	/**
	 * Two null styles count as equal, but only one null does not. Font name, size, height and
	 * weight must all match exactly.
	 */
	public static boolean haveSameStyle(TextFragment2 style1, TextFragment2 style2) {
		if (style1 == null || style2 == null) {
			return style1 == style2;
		}
		return StringHelper.areEqual(style1.getFont().getName(), style2.getFont().getName())
				&& style1.getSize() == style2.getSize()
				&& style1.getHeight() == style2.getHeight()
				&& style1.getWeight() == style2.getWeight();
	}

	/**
	 * Inflates a copy of the first rectangle by a margin and tests it against the second. The
	 * margin is 0.5 without a font, otherwise the smaller of 10% of the font height and 40% of the
	 * width: height 20 and width 4 give min(2, 1.6) = 1.6.
	 */
	public static boolean overlapsWithMargin(RectangleF rectF1, RectangleF rectF2, TextFragment2 font) {
		RectangleF inflated = rectF1.copy();
		float minValueX = 0.5f;
		if (font != null) {
			float fontValue = font.getHeight() * 0.1f;
			if (fontValue < rectF1.getWidth() * 0.4f) {
				minValueX = fontValue;
			} else {
				minValueX = rectF1.getWidth() * 0.4f;
			}
		}
		inflated.inflate(minValueX, minValueX);

		return inflated.intersects(rectF2.copy());
	}

	/**
	 * Certain mode and alignment pairs refuse to merge at once. Otherwise e2 is folded into e1
	 * only if the styles and text direction match, the horizontal gap is below the font's merge
	 * threshold, the overlap test passes and the baselines are equal. The mode and alignment pair
	 * then decides whether to merge, where one pair also requires equal weight and angle. The
	 * caller marks e2 as merged.
	 */
	public boolean tryMerge(TextElement e1, TextElement e2) {
		TextRenderingOptions opts = LayoutContext.getCurrent().getOptions();

		if ((opts.getMode() == 1 || opts.isPreserveSpaces())
				&& opts.getAlignment() == 0) {
			return false;
		}

		if (opts.getMode() == 0 && opts.getAlignment() == 1) {
			return false;
		}

		boolean merged = false;
		if (LineLayout.haveSameStyle(e1.getFont(), e2.getFont()) && e1.isRightToLeft() == e2.isRightToLeft()
				&& e2.getBounds().getLeft() - e1.getBounds().getRight() < FloatUtil.mergeThreshold(e1.getFont())
				&& (!LineLayout.overlapsWithMargin(e1.getBounds().copy(), e2.getBounds().copy(), e1.getFont())
				|| LineLayout.overlapsWithMargin(e2.getBounds().copy(), e1.getBounds().copy(), e1.getFont()))
				&& FloatFormatter.areEqual(e2.getBaseline(), e1.getBaseline()))
		{

			if (opts.getMode() == 1 && opts.getAlignment() == 0) {
				if (StyleComparer.areEqual(e1.getStyle().getWeight(), e2.getStyle().getWeight())
						&& FloatFormatter.areEqual(e1.getAngle(), e2.getAngle())) {
					e1.mergeWith(e2);
					merged = true;
				}
			}

			else if (opts.getMode() == 0 && opts.getAlignment() == 0) {
				return false;
			} else {
				e1.mergeWith(e2);
				merged = true;
			}

		}

		return merged;
	}

	public void appendElement(LayoutElement element) {
		this.insertBeforeCurrent(element);
	}

	/**
	 * Does nothing when canJoin refuses the element. If advanceItem runs out of items, itemIndex
	 * equals the row size and the add appends at the end of the row.
	 */
	public void insertBeforeCurrent(LayoutElement element) {
		if (this.canJoin(element)) {
			// nudge the element right while it shares the x position of the current element
			while (FloatUtil.nearlyEqual(element.getPosition().getX(), this.currentElement().getPosition().getX())) {
				element.setPosition(new PointF(element.getPosition().getX() + 0.01f, element.getPosition().getY()).copy());
				if (!this.advanceItem()) {
					break;
				}
			}

			this.lines.get(this.lineIndex).add(this.itemIndex, element);
		}
	}
	
	/**
	 * Excluded elements and sequences never join. Any other element joins when the current element
	 * is right-to-left text or has different text. This needs a valid cursor.
	 */
	public boolean canJoin(LayoutElement element) {
		if (element instanceof ExcludedElement || element instanceof ElementSequence) {
			return false;
		}
		TextElement currentElement = TypeHelper.asType(this.currentElement(), TextElement.class);
		boolean rightToLeft = false;
		if (currentElement != null)
			rightToLeft = currentElement.isRightToLeft();
		boolean sameText = StringHelper.areEqual(this.currentElement().getText(), element.getText());
		return rightToLeft || !sameText;
	}

	public List<LayoutElement> getLine(int i) {
		return this.lines.get(i);
	}

	public void setLine(int i, List<LayoutElement> line) {
		this.lines.set(i, line);
	}

	/**
	 * Captures the current line and item indices together with this layout.
	 */
	public LayoutCursor getCursor() {
		return new LayoutCursor(this.lineIndex, this.itemIndex, this);
	}

	/**
	 * Both indices must point at an existing item; at -1 the list lookup throws.
	 */
	public LayoutElement currentElement() {
		return this.lines.get(this.lineIndex).get(this.itemIndex);
	}

	public int getLineCount() {
		return lines.size();
	}

	/**
	 * Computed lazily only while the bounds are empty, by walking every live item, and the
	 * caller's cursor is saved and restored around the walk.
	 */
	public RectangleF getBounds() {
		if (this.bounds.isEmpty()) {
			this.pushState();

			this.resetIndices();

			while (this.advanceLine()) {
				while (this.advanceItem()) {
					this.updateBounds(this.currentElement());
				}
			}
			this.popState();
		}
		return this.bounds;
	}

	public void applyBounds() {
		RectangleF.EMPTY.unionWith(this.bounds);
	}

	/**
	 * Collects the gap between each pair of neighbours in a row when it is below 1.0, and returns
	 * mean + 1.8 × standard deviation. A mean of 0.3 and a deviation of 0.1 give about 0.48; with
	 * no such gaps the score is 0.
	 */
	public double computeScore() {
		List<Double> labels = new LinkedList<Double>();
		for (int i = 0; i < this.getLineCount(); i++) {
			List<LayoutElement> line = this.lines.get(i);
			if (line.size() <= 1) {
				continue;
			}

			for (int j = 1; j < line.size(); j++) {
				double label = FloatUtil.gapBetween(line.get(j - 1), line.get(j));
				if (label < 1.0) {
					labels.add(label);
				}
			}
		}

		double mean = 0.0;
		double stdDev = 0.0;
		if (labels.size() != 0) {
			final double[] outMean = new double[] { 0.0 };
			final double[] outStdDev = new double[] { 0.0 };
			Statistics.meanAndStdDev(labels, outMean, outStdDev);
			mean = outMean[0];
			stdDev = outStdDev[0];
		}

		return mean + 1.8f * stdDev;
	}
	
}
