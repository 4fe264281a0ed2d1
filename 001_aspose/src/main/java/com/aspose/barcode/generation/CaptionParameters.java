package com.aspose.barcode.generation;

/**
 * The class for describing the text under (above) the barcode image.
 */
 public class CaptionParameters
{
	private String text;

	/**
	 * Gets and sets the text of the caption
	 * 
	 */
	public String getText()
	{
		return text;
	}
	public void setText(String value)
	{
		text = value;
	}

	private FontUnit font;

	/**
	 * Gets and sets the font of the caption
	 * 
	 */
	public FontUnit getFont()
	{
		return font;
	}
	/**
	 * Only code in this package can assign the font. It stays null until then, and stateHash needs
	 * it non-null.
	 */
	void setFont(FontUnit value)
	{
		font = value;
	}

	
	/**
	 * Specifies whether the caption is visible.
	 * 
	 */
	private boolean visible;  
	public boolean getVisible()
	{
		return visible;
	}
	public void setVisible(boolean value)
	{
		visible = value;
	}

	private java.awt.Color textColor = java.awt.Color.BLACK;

	/**
	 * The color of the text.
	 * 
	 */
	public java.awt.Color getTextColor()
	{
		// Rebuilt from getRGB with the single-int constructor, so any alpha is lost. A
		// half-transparent color is returned opaque.
		return new java.awt.Color(textColor.getRGB());
	}
	public void setTextColor(java.awt.Color value)
	{
		textColor = new java.awt.Color(value.getRGB());
	}

	private Padding padding;

	/**
	 * The padding of the caption text.
	 * 
	 */
	public Padding getPadding()
	{
		return padding;
	}
	public void setPadding(Padding value)
	{
		padding = value;
	}

	private TextAlignment alignment = TextAlignment.CENTER;

	/**
	 * Alignment of the caption.
	 * 
	 */
	public TextAlignment getAlignment()
	{
		return alignment;
	}
	public void setAlignment(TextAlignment value)
	{
		alignment = value;
	}

	public CaptionParameters()
	{
		// A fresh Padding is created here, so getPadding is non-null unless a caller later sets
		// null.
		setPadding(new Padding());
	}

	private boolean noWrap;

	/**
	 * Gets and sets if word wrap should be forbiden for caption
	 * 
	 */
	public boolean getNoWrap()
	{
		return noWrap;
	}
	public void setNoWrap(boolean value)
	{
		noWrap = value;
	}

	/**
	 * Text and font must both be non-null here. The hash covers every field in this fixed order.
	 */
	int stateHash()
	{
		int hash = -1378773152;

		hash = hash * -1521134295 + getText().hashCode();
		hash = hash * -1521134295 + getFont().getStateHash();
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(getVisible());
		hash = hash * -1521134295 + getTextColor().hashCode();
		hash = hash * -1521134295 + getPadding().getTop();
		hash = hash * -1521134295 + getAlignment().hashCode();
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(noWrap);
		return hash;

	}
}
