/*
 * A sequence held to a single row of its inherited line layout, exposing index-based access to
 * that row. Text elements added one at a time are snapped to the y of the first text element
 * added. Accessors check that there is at most one row and throw otherwise.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.layoutmath.FloatUtil;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.List;

public class PlacementLine extends ElementSequence {

	/**
	 * Marks baseY as not yet set. A first text element at y -1 leaves it looking unset, so the
	 * next text element sets it again.
	 */
	private static final float UNSET_Y = -1.0f;
	private float baseY = UNSET_Y;

	public PlacementLine() {super();}
	
	/**
	 * Adds the list as a row directly, bypassing addElement, so positions are untouched and baseY
	 * stays unset.
	 */
	public PlacementLine(List<LayoutElement> elements) {
		this.lines.addLine(elements);
	}

	/**
	 * A PlacementLine argument is flattened by copying its elements one at a time; any other
	 * element is added as is.
	 */
	public PlacementLine(LayoutElement element) {
		PlacementLine etl = TypeHelper.asType(element, PlacementLine.class);
		if (etl != null) {
			for (int i = 0; i < etl.getElementCount(); ++i) {
				this.addElement(etl.getElement(i));
			}
		} else {
			this.addElement(element);
		}

	}

	public LayoutCursor getCursorAt(int index) {
		return new LayoutCursor(0, index, this.lines);
	}

	@Override
	public boolean addElement(LayoutElement e) {

		TextElement ete = TypeHelper.asType(e, TextElement.class);
		if (ete != null) {
			this.applyBaseY(ete);
		}

		return super.addElement(e);
	}

	/**
	 * The first text element fixes baseY. A later one at a different y is moved to baseY with its
	 * x kept, so (30, 102) becomes (30, 100) when baseY is 100.
	 */
	private void applyBaseY(TextElement ete) {
		if (FloatFormatter.areEqual(this.baseY, PlacementLine.UNSET_Y)) {
			this.baseY = ete.getPosition().getY();
		} else if (ete.getPosition().getY() != this.baseY) {
			ete.setPosition(new PointF(ete.getPosition().getX(), this.baseY));
		}
	}

	/**
	 * Shifts every element by the offset. baseY is not shifted, so text added later still snaps to
	 * the old row y.
	 */
	public void offsetBy(PointF offsetPoint) {
		for (int i = 0; i < this.getElementCount(); i++) {
			PointF LayoutElement = this.getElement(i).getPosition().copy();
			this.getElement(i).setPosition(new PointF(
					LayoutElement.getX() + offsetPoint.getX(),
					LayoutElement.getY() + offsetPoint.getY()));
		}
	}

	/**
	 * Total extent over elements and gaps: widths + gaps. Widths 10 and 10 with a gap of 4
	 * give 24. Returns 0 when empty.
	 */
	@Override
	public float getWidth() {
		float width = (this.getElementCount() > 0) ? this.getElement(this.getElementCount() - 1).getWidth() : 0.0f;

		for (int i = 0; i < this.getElementCount() - 1; i++) {
			width += (float) FloatUtil.gapBetween(this.getElement(i), this.getElement(i + 1));
			width += this.getElement(i).getWidth();
		}

		return (this.getElementCount() > 0) ? width : 0.0f;
	}

	/**
	 * Throws ArgumentException2 when there is more than one row, and CharacterException when the
	 * line is empty or the index is out of range.
	 */
	public LayoutElement getElement(int index) {
		if (this.getValidatedLineCount() == 1) {
			if (index >= 0 && index < this.lines.getLine(0).size()) {
				return this.lines.getLine(0).get(index);
			}
			throw new CharacterException(
					"Please report exception. Index of PlacementLine is invalid.");
		}
		throw new CharacterException(
				"Please report exception. Referenced empty placement Line instance.");
	}

	public boolean containsElement(LayoutElement elementCursor) {
		for (LayoutCursor cursor : this) {
			if (cursor.getElement() == elementCursor) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the largest measured width of a single text element, looking inside TextLine
	 * elements at both their items and all their parts. Other element types are ignored, and the
	 * result is 0 when there is no text.
	 */
	public float getMaxWidth() {
		float maxWidth = 0f;
		
		for (LayoutCursor cursor : this) {
			
			TextElement textElement = TypeHelper.asType(cursor.getElement(), TextElement.class);
			if(textElement != null){
				
				maxWidth = MathHelper.max(maxWidth, textElement.getFont().measure(textElement.getText()).getWidth());
				
			}else{
				
				TextLine textLine = TypeHelper.asType(cursor.getElement(), TextLine.class);
				if(textLine != null){
					for(LayoutCursor curs : textLine){

						maxWidth = PlacementLine.maxWidthWith(maxWidth, curs);
					}
					for(LayoutCursor cur : textLine.getAllParts()){

						maxWidth = PlacementLine.maxWidthWith(maxWidth, cur);
					}
				}
			}
			
		}
		
		return maxWidth;
	}
	
	private static float maxWidthWith(float maxWidth, LayoutCursor cur){

		TextElement tElem = TypeHelper.asType(cur.getElement(), TextElement.class);
		if(tElem != null){
			maxWidth = MathHelper.max(maxWidth, tElem.getFont().measure(tElem.getText()).getWidth());
		}
		return maxWidth;
	
	}

	/**
	 * Sums the spacing reported by each element.
	 */
	@Override
	public float getSpacing() {
		float spacing = 0.0f;

		for (LayoutCursor e : this) {
			spacing += e.getElement().getSpacing();
		}

		return spacing;
	}

	/**
	 * Returns 0 or 1; any larger count throws.
	 */
	public int getValidatedLineCount() {
		if (super.getLineCount() <= 1) {
			return super.getLineCount();
		} else {
			throw new ArgumentException2(
					"Please report exception. PlacementLine contains more than one line.");
		}
	}

	/**
	 * Position of the first element, so an empty line throws.
	 */
	@Override
	public PointF getPosition() {
		return this.getElement(0).getPosition();
	}

	@Override
	public void setPosition(PointF value) {
		super.setPosition(value.copy());
	}

	/**
	 * Gives 0 unless there is exactly one row, and never throws, unlike getElement.
	 */
	public int getElementCount() {
		int count = 0;
		if (this.lines.getLineCount() == 1) {
			count = this.lines.getLine(0).size();
		}
		return count;
	}
}
