package com.aspose.barcode.generation;

/**
 * The class for describing the border of the barcode image.
 */
 public class BorderParameters
{
	/**
	 * Defaults to false, so getPixelWidth reports zero until the border is made visible.
	 */
	private boolean visible;

	/**
	 * Specifies whether border must be visible
	 * 
	 */
	public boolean getVisible()
	{
		return visible;
	}
	public void setVisible(boolean value)
	{
		visible = value;
	}

	private Unit width;

	/**
	 * Specifies how wide border to draw.
	 * 
	 */
	public Unit getWidth()
	{
		return width;
	}
	public void setWidth(Unit value)
	{
		width = value;
	}

	/**
	 * Border width in pixels, or zero when the border is hidden.
	 */
	int getPixelWidth()
	{
		// The width is read only when the border is visible, so a hidden border may have no width
		// set. A hidden border always counts as zero pixels.
		return getVisible() ? getWidth().getPx() : 0;
	}

	private BorderDashStyle dashStyle = BorderDashStyle.SOLID;

	/**
	 * Gets and sets the dash style of the border
	 * 
	 */
	public BorderDashStyle getDashStyle()
	{
		return dashStyle;
	}
	public void setDashStyle(BorderDashStyle value)
	{
		dashStyle = value;
	}

	private java.awt.Color color = new java.awt.Color(0);

	/**
	 * Color of the border.
	 * 
	 */
	public java.awt.Color getColor()
	{
		// The copy is built from getRGB through the single-int constructor, so alpha is dropped
		// and the color comes back fully opaque.
		return new java.awt.Color(color.getRGB());
	}
	public void setColor(java.awt.Color value)
	{
		color = new java.awt.Color(value.getRGB());
	}

	BorderParameters()
	{
	}

	/**
	 * Mixes the fields in this fixed order; reordering changes the result. Width must be set
	 * before this is called.
	 */
	int stateHash()
	{
		int hash = -897378922;
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(getVisible());
		hash = hash * -1521134295 + getWidth().hashCode();
		hash = hash * -1521134295 + getDashStyle().hashCode();
		hash = hash * -1521134295 + getColor().hashCode();
		return hash;
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("{0}; {1}; {2}; Visible: {3}", getWidth(), com.aspose.python.barcode.internal.my.e.a( getDashStyle()), com.aspose.python.barcode.internal.my.e.a( getColor()), com.aspose.python.barcode.internal.my.e.a( getVisible()) );
	}
}
