/*
 * Size holds a width and a height as Length values that may not be null. The integer constructors
 * measure in pixels, and deepClone gives the copy its own Length objects.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.validation.Guard;

public class Size implements Cloneable
{
	private Length width;
	private Length height;

	public Size()
	{
		// Defaults to zero by zero pixels.
		this(0, 0);
	}

	public Size(int width, int height)
	{
		this(Unit.fromPixels(width),
				 Unit.fromPixels(height));
	}

	public Size(Length width, Length height)
	{
		Guard.notNull(width, "width");
		Guard.notNull(height, "height");
		this.setWidth(width);
		this.setHeight(height);
	}

	public Length getHeight() {
		return this.height;
	}

	public void setHeight(Length value) {
		Guard.notNull(value, "value");
		this.height=value;
	}

	public Length getWidth() {
		return this.width;
	}

	public void setWidth(Length value) {
		Guard.notNull(value, "value");
		this.width=value;	
	}

	public Size deepClone()
	{
		Size size = (Size) this.memberwiseClone();
		// Each Length is rebuilt from its given value and unit type, so the copy shares no Length
		// with the original.
		size.setWidth(new Length(this.getWidth().getValue(), this.getWidth().getUnitType()));
		size.setHeight(new Length(this.getHeight().getValue(), this.getHeight().getUnitType()));
		return size;
	}

	protected Object memberwiseClone() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}		
}
