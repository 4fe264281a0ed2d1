package com.aspose.barcode.generation;

/**
 * The class for describing how the barcode number should be displayed.
 */
 public class CodetextParameters
{
	private String twoDDisplayText;

	/**
	 * Sets a text to display for composite barcode.
	 * 
	 */
	public String getTwoDDisplayText()
	{
		return twoDDisplayText;
	}
	public void setTwoDDisplayText(String value)
	{
		twoDDisplayText = value;
	}

	private FontMode fontMode = FontMode.AUTO;

	/**
	 * Gets and sets the font mode used to display the barcode text.
	 * 
	 */
	public FontMode getFontMode()
	{
		return fontMode;
	}
	public void setFontMode(FontMode value)
	{
		fontMode = value;
	}

	private FontUnit font;

	/**
	 * Selects the font to display the barcode text.
	 * 
	 */
	public FontUnit getFont()
	{
		return font;
	}
	public void setFont(FontUnit value)
	{
		font = value;
	}

	private Unit space;

	/**
	 * Sets the space between barcode image and its text.
	 * 
	 */
	public Unit getSpace()
	{
		return space;
	}
	public void setSpace(Unit value)
	{
		space = value;
	}

private TextAlignment textAlignment = TextAlignment.CENTER;

	/**
	 * Gets and sets the text alignment of barcode number.
	 * <p><b>Note:</b>The property is applicable only for 1D barcode symbologies.</p>
	 * 
	 */
	public TextAlignment getAlignment()
	{
		return textAlignment;
	}
	public void setAlignment(TextAlignment value)
	{
		textAlignment = value;
	}

	/**
	 * The single-int constructor with 0 gives opaque black. The constructor sets black again.
	 */
	private java.awt.Color color = new java.awt.Color(0);

	/**
	 * Sets the barcode number text color.
	 * 
	 */
	public java.awt.Color getColor()
	{
		// Rebuilt from getRGB, so alpha is dropped on both read and write. A half-transparent
		// color comes back opaque.
		return new java.awt.Color(color.getRGB());
	}
	public void setColor(java.awt.Color value)
	{
		color = new java.awt.Color(value.getRGB());
	}

	/**
	 * The constructor never sets this, so it stays opaque black unless changed.
	 */
	private java.awt.Color backColor = new java.awt.Color(0);

	/**
	 * Sets the barcode number text background color.
	 * <p><b>Note:</b>The property is applicable only for 1D barcode symbologies.</p>
	 * 
	 */
	@Deprecated
	public java.awt.Color getBackColor()
	{
		return new java.awt.Color(backColor.getRGB());
	}
	@Deprecated
	public void setBackColor(java.awt.Color value)
	{
		backColor = new java.awt.Color(value.getRGB());
	}

	private CodeLocation location = CodeLocation.BELOW;

	/**
	 * Specifies the codetext location related to a barcode
	 * <p><b>Note:</b>Some 1D barcode symbologies support more than two text locations.</p>
	 * 
	 */
	public CodeLocation getLocation()
	{
		return location;
	}
	public void setLocation(CodeLocation value)
	{
		location = value;
	}

	private boolean noWrap;

	/**
	 * Specifies whether word wrap should be prohibited for parts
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

	private String checksum;

	/**
	 * Sets the checksum of the barcode.
	 * The checksum string should have valid format.
	 * <p><b>Note:</b>The property is applicable only for 1D barcode symbologies.</p>
	 * 
	 */
	 @Deprecated
	public String getChecksum()
	{
		return checksum;
	}
	public void setChecksum(String value)
	{
		checksum = value;
	}

	/**
	 * Text, two-D display text and checksum are left out, so changing them leaves the hash
	 * unchanged. Font and space must be non-null.
	 */
	int stateHash()
	{
		int hash = -1431625715;
		hash = hash * -1521134295 + getFontMode().hashCode();
		hash = hash * -1521134295 + getFont().getStateHash();
		hash = hash * -1521134295 + getSpace().hashCode();
		hash = hash * -1521134295 + getAlignment().hashCode();
		hash = hash * -1521134295 + getColor().hashCode();
		hash = hash * -1521134295 + getBackColor().hashCode();
		hash = hash * -1521134295 + getLocation().hashCode();
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(getNoWrap());
		return hash;
	}

	 @Override
	public String toString()
	{
		// Only font mode, font, color and alignment appear. Other fields do not show in this text.
		return com.aspose.python.barcode.internal.dy.cr.a("{0}; {1}; {2}; {3}", com.aspose.python.barcode.internal.my.e.a( getFontMode()), getFont().toString(), com.aspose.python.barcode.internal.my.e.a( getColor()), com.aspose.python.barcode.internal.my.e.a( getAlignment()) );
	}

	 
	/**
	 * The pecent of CodetextParameters.Space for additional line when using DataBar Expanded.
	 * 
	 */
	
	 @Deprecated
	public static final float CodetextMaxHeightPercent = 0.4f;

	/**
	 * Class CodetextParameters constructor.
	 */
	public CodetextParameters()
	{
		// Alignment, location and font mode repeat the field initializers, so both places must
		// agree.
		setAlignment(TextAlignment.CENTER);
		// The default gap is 2 points. With CodetextMaxHeightPercent of 0.4, the extra line
		// allowance is 0.8 point.
		setSpace(new Unit(2f, GraphicsUnit.POINT));
		setColor(java.awt.Color.BLACK);
		setLocation(CodeLocation.BELOW);
		setFontMode(FontMode.AUTO);
		// An empty string, not null, so display text is always non-null after construction.
		setTwoDDisplayText("");
		setNoWrap(false);

		// The cast chain just yields 5.0f, a 5-point Arial font.
		setFont(new FontUnit("Arial", (float)((double)5d), GraphicsUnit.POINT, 96, 0));
	}
}
