/*
 * Page pairs a size with a margin, neither of which may be null. By default the size is A4 at 210
 * by 297 millimetres and the margin is a new Margin, and deepClone copies both parts.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.validation.Guard;

public class Page implements Cloneable
{
	public Page(Size size, Margin margin)
	{
		this.setSize(size);
		this.setMargin(margin);
	}

	public Page(Size size)
	{
		this(size, new Margin());
	}

	public Page(Margin margin)
	{
		this(Page.getA4(), margin);
	}

	public Page()
	{
		this(Page.getA4(), new Margin());
	}

	private static Size getA4()
	{
		return new Size(Unit.fromMillimeters(210), Unit.fromMillimeters(297));
	}

	public Size getSize() {
		return this.size;
	}

	public void setSize(Size value) {
		// Because the setters reject null, the getters never return null once construction
		// succeeds.
		Guard.notNull(value, "value");
		size=value;
	}
	private Size size;

	public Margin getMargin() {
		return this.margin;
	}

	public void setMargin(Margin value) {
		Guard.notNull(value, "value");
		margin=value;
	}
	private Margin margin;

	public Page deepClone()
	{
		// The shallow copy still shares size and margin with the original, so both are replaced by
		// deep clones before it is returned.
		Page page = (Page) this.memberwiseClone();
		page.setSize(this.getSize().deepClone());
		page.setMargin(this.getMargin().deepClone());
		return page;
	}

	protected Object memberwiseClone() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}	
	
}
