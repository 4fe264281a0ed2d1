package com.aspose.python.pdf.internal.imaging.internal.textlayout;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.ColorPalette;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;

/**
 * Specifies text properties.
 */
public class TextProperties implements Cloneable
{

	/**
	 * The font name.
	 */
	private String fontName;
	/**
	 * The font size.
	 */
	private float fontSize;
	/**
	 * The line spacing.
	 */
	private float lineSpacing;
	/**
	 * The bold.
	 */
	private boolean bold;
	/**
	 * The italic.
	 */
	private boolean italic;
	/**
	 * The underline.
	 */
	private boolean underline;
	/**
	 * The tab size.
	 */
	private int tabSize;
	/**
	 * The indent.
	 */
	private int indent;
	/**
	 * The brush.
	 */
	private ColorPalette brush;
	/**
	 * The 24 bit rgb color values.
	 */
	private Nullable<Integer> colorValues = new Nullable<Integer>();
	/**
	 * The text.
	 */
	private String text;
	/**
	 * The wrap.
	 */
	private boolean wrap;
	/**
	 * The margin left.
	 */
	private float marginLeft;
	/**
	 * The margin top.
	 */
	private float marginTop;
	/**
	 * The shadow colors.
	 */
	private Nullable<Integer> shadowColors = new Nullable<Integer>();
	/**
	 * The font.
	 */
	private FontInfo font;
	/**
	 * The strikethrough.
	 */
	private boolean strikethrough;
	/**
	 * The spacing.
	 */
	private float spacing;
	/**
	 * The parent.
	 */
	private FloatList parent;
	/**
	 * The offset x.
	 */
	private float offsetX;
	/**
	 * The offset y.
	 */
	private float offsetY;
	/**
	 * The kerning.
	 */
	private boolean kerning;
	/**
	 * The auto size.
	 */
	private boolean autoSize;
	/**
	 * The scale.
	 */
	private double scale;
	/**
	 * The label.
	 */
	private String label;
	/**
	 * The max length.
	 */
	private int maxLength;
	/**
	 * The visible.
	 */
	private boolean visible;
	/**
	 * The opacity.
	 */
	private float opacity;
	/**
	 * The radius.
	 */
	private float radius;

	
	/**
	 * Gets the name of the font.
	 *
	 * @return  name of the font
	 */
	public final String getFontName()
	{
		return this.fontName;
	}

	/**
	 * Sets the name of the font.
	 *
	 * @param value The name of the font
	 */
	public final void setFontName(String value)
	{
		this.fontName = value;
	}

	/**
	 * Gets the size of the font.
	 *
	 * @return the size of the font
	 */
	public final float getFontSize()
	{
		return this.fontSize;
	}

	/**
	 * Sets the size of the font.
	 *
	 * @param value The size of the font
	 */
	public final void setFontSize(float value)
	{
		this.fontSize = value;
	}

	/**
	 * Gets the line spacing.
	 *
	 * @return the line spacing
	 */
	public final float getLineSpacing()
	{
		return this.lineSpacing;
	}

	/**
	 * Sets the line spacing.
	 *
	 * @param value The line spacing
	 */
	public final void setLineSpacing(float value)
	{
		this.lineSpacing = value;
	}

	/**
	 * Gets a value indicating whether this font is bold.
	 *
	 * @return The font is bold
	 */
	public final boolean isBold()
	{
		return this.bold;
	}

	/**
	 * Sets a value indicating whether this font is bold.
	 *
	 * @param value The font is bold
	 */
	public final void setBold(boolean value)
	{
		this.bold = value;
	}

	/**
	 * Gets a value indicating whether this font is italic.
	 *
	 * @return The font is italic
	 */
	public final boolean isItalic()
	{
		return this.italic;
	}

	/**
	 * Sets a value indicating whether this font is italic.
	 *
	 * @param value The font is italic
	 */
	public final void setItalic(boolean value)
	{
		this.italic = value;
	}

	/**
	 * Gets a value indicating whether this font is underline.
	 *
	 * @return The font is underline
	 */
	public final boolean isUnderline()
	{
		return this.underline;
	}

	/**
	 * Sets a value indicating whether this font is underline.
	 *
	 * @param value The font is underline
	 */
	public final void setUnderline(boolean value)
	{
		this.underline = value;
	}

	/**
	 * Gets the size of the tab.
	 *
	 * @return The size of the tab
	 */
	public final int getTabSize()
	{
		return this.tabSize;
	}

	/**
	 * Sets the size of the tab.
	 *
	 * @param value the new tab size
	 */
	public final void setTabSize(int value)
	{
		this.tabSize = value;
	}

	/**
	 * Gets the indent.
	 *
	 * @return The indent
	 */
	public final int getIndent()
	{
		return this.indent;
	}

	/**
	 * Sets the indent.
	 *
	 * @param value The indent
	 */
	public final void setIndent(int value)
	{
		this.indent = value;
	}

	/**
	 * Gets the brush.
	 *
	 * @return The brush properties
	 */
	public final ColorPalette getBrush()
	{
		return this.brush;
	}

	/**
	 * Sets the brush and clears the color values.
	 *
	 * @param value The brush properties
	 */
	public final void setBrush(ColorPalette value)
	{
		this.brush = value;  
		// The color values are cleared after the brush is set, so getColor falls back to the
		// brush's own value until new color values are given.
		setColorValues(new Nullable<Integer>());
	}

	/**
	 * Gets a copy of the list of 24 bit rgb color values.
	 *
	 * @return the list of 24 bit rgb color values
	 */
	public final Nullable<Integer> getColorValues()
	{
		// Returns a copy, so changing the result does not affect this object. Use setColorValues
		// to store changes.
		return this.colorValues.copy();
	}

	/**
	 * Sets the list of 24 bit rgb color values.
	 *
	 * @param value The list of 24 bit rgb color values
	 */
	public final void setColorValues(Nullable<Integer> value)
	{
		// Stores a copy, so later changes to the caller's list are not seen here. A null value
		// throws NullPointerException.
		this.colorValues = value.copy();
	}

	/**
	 * Gets the text.
	 *
	 * @return The text
	 */
	public final String getText()
	{
		return this.text;
	}

	/**
	 * Sets the text.
	 *
	 * @param value The text
	 */
	public final void setText(String value)
	{
		this.text = value;
	}

	/**
	 * Gets a value indicating whether [wrap text].
	 *
	 * @return true if [wrap text]
	 */
	public final boolean isWrap()
	{
		return this.wrap;
	}

	/**
	 * Sets a value indicating whether [wrap text].
	 *
	 * @param value true if [wrap text]
	 */
	public final void setWrap(boolean value)
	{
		this.wrap = value;
	}

	/**
	 * Gets the margin left.
	 *
	 * @return the margin left
	 */
	public final float getMarginLeft()
	{
		return this.marginLeft;
	}

	/**
	 * Sets the margin left.
	 *
	 * @param value the new margin left
	 */
	public final void setMarginLeft(float value)
	{
		this.marginLeft = value;
	}

	/**
	 * Gets the margin top.
	 *
	 * @return the margin top
	 */
	public final float getMarginTop()
	{
		return this.marginTop;
	}

	/**
	 * Sets the margin top.
	 *
	 * @param value the new margin top
	 */
	public final void setMarginTop(float value)
	{
		this.marginTop = value;
	}

	/**
	 * Gets a copy of the shadow colors.
	 *
	 * @return The list of 24 bit rgb color values for shadow
	 */
	public final Nullable<Integer> getShadowColors()
	{
		// Returns a copy. Changes to it are not stored here.
		return this.shadowColors.copy();
	}

	/**
	 * Sets the shadow colors.
	 *
	 * @param value The list of 24 bit rgb color values for shadow
	 */
	public final void setShadowColors(Nullable<Integer> value)
	{
		// Stores a copy. A null value throws NullPointerException.
		this.shadowColors = value.copy();
	}

	/**
	 * Gets the font.
	 *
	 * @return The font
	 */
	public final FontInfo getFont()
	{
		// The font is stored by reference, so changes made through the returned FontInfo show in
		// every holder, including copies made by copy().
		return this.font;
	}

	/**
	 * Sets the font.
	 *
	 * @param value The font
	 */
	public final void setFont(FontInfo value)
	{
		this.font = value;
	}

	/**
	 * Gets a value indicating whether this font is strikethrough.
	 *
	 * @return The font is strikethrough
	 */
	public final boolean isStrikethrough()
	{
		return this.strikethrough;
	}

	/**
	 * Sets a value indicating whether this font is strikethrough.
	 *
	 * @param value The font is strikethrough
	 */
	public final void setStrikethrough(boolean value)
	{
		this.strikethrough = value;
	}

	/**
	 * Gets the spacing.
	 *
	 * @return the spacing
	 */
	public final float getSpacing()
	{
		return this.spacing;
	}

	/**
	 * Sets the spacing.
	 *
	 * @param value the new spacing
	 */
	public final void setSpacing(float value)
	{
		this.spacing = value;
	}

	/**
	 * Gets the parent.
	 *
	 * @return the parent
	 */
	public final FloatList getParent()
	{
		return this.parent;
	}

	/**
	 * Sets the parent.
	 *
	 * @param value the new parent
	 */
	public final void setParent(FloatList value)
	{
		// Unlike the color lists, the parent list (the tab stops still to use) is stored by reference without copying.
		this.parent = value;
	}

	/**
	 * Gets the offset x.
	 *
	 * @return the offset x
	 */
	public final float getOffsetX()
	{
		return this.offsetX;
	}

	/**
	 * Sets the offset x.
	 *
	 * @param value the new offset x
	 */
	public final void setOffsetX(float value)
	{
		this.offsetX = value;
	}

	/**
	 * Gets the offset y.
	 *
	 * @return the offset y
	 */
	public final float getOffsetY()
	{
		return this.offsetY;
	}

	/**
	 * Sets the offset y.
	 *
	 * @param value the new offset y
	 */
	public final void setOffsetY(float value)
	{
		this.offsetY = value;
	}

	/**
	 * Gets a value indicating whether this kerning.
	 *
	 * @return true if kerning
	 */
	public final boolean isKerning()
	{
		return this.kerning;
	}

	/**
	 * Sets a value indicating whether this kerning.
	 *
	 * @param value true if kerning
	 */
	public final void setKerning(boolean value)
	{
		this.kerning = value;
	}

	/**
	 * Gets a value indicating whether this auto size.
	 *
	 * @return true if auto size
	 */
	public final boolean isAutoSize()
	{
		return this.autoSize;
	}

	/**
	 * Sets a value indicating whether this auto size.
	 *
	 * @param value true if auto size
	 */
	public final void setAutoSize(boolean value)
	{
		this.autoSize = value;
	}

	/**
	 * Gets the scale.
	 *
	 * @return the scale
	 */
	public final double getScale()
	{
		// Numeric fields start at 0 and flags at false. A new instance therefore has scale 0,
		// opacity 0 and visible false until these are set.
		return this.scale;
	}

	/**
	 * Sets the scale.
	 *
	 * @param value the new scale
	 */
	public final void setScale(double value)
	{
		this.scale = value;
	}

	/**
	 * Gets the label.
	 *
	 * @return the label
	 */
	public final String getLabel()
	{
		return this.label;
	}

	/**
	 * Sets the label.
	 *
	 * @param value the new label
	 */
	public final void setLabel(String value)
	{
		this.label = value;
	}

	/**
	 * Gets the max length.
	 *
	 * @return the max length
	 */
	public final int getMaxLength()
	{
		return this.maxLength;
	}

	/**
	 * Sets the max length.
	 *
	 * @param value the new max length
	 */
	public final void setMaxLength(int value)
	{
		this.maxLength = value;
	}

	/**
	 * Gets a value indicating whether this visible.
	 *
	 * @return true if visible
	 */
	public final boolean isVisible()
	{
		return this.visible;
	}

	/**
	 * Sets a value indicating whether this visible.
	 *
	 * @param value true if visible
	 */
	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	/**
	 * Gets the opacity.
	 *
	 * @return the opacity
	 */
	public final float getOpacity()
	{
		return this.opacity;
	}

	/**
	 * Sets the opacity.
	 *
	 * @param value the new opacity
	 */
	public final void setOpacity(float value)
	{
		this.opacity = value;
	}

	/**
	 * Gets the radius.
	 *
	 * @return the radius
	 */
	public final float getRadius()
	{
		return this.radius;
	}

	/**
	 * Sets the radius.
	 *
	 * @param value the new radius
	 */
	public final void setRadius(float value)
	{
		this.radius = value;
	}

	
	/**
	 * Creates a shallow copy of these properties.
	 *
	 * @return the copy
	 */
	public final TextProperties copy()
	{
		// The copy is shallow. Brush, font and parent are shared with the original. The color
		// lists are also shared, but this class only ever replaces them and never changes them in
		// place, so the sharing is not visible through these accessors.
		return (TextProperties) copyObject();
	}

	
	/**
	 * Gets the color from the brush.
	 *
	 * @return the brush color
	 */
	public final Color2 getColor()
	{
		// A null brush, or a brush whose count is exactly 256, yields null.
		if ((this.brush != null) &&  (this.brush.getIndex() != 256))
		{
			// Each getColorValues call builds a new copy. The check and the read below use
			// separate copies.
			if (this.getColorValues().hasValue())
			{
				int temp = this.getColorValues().getValue();
				// The packed value is unpacked low byte first; >> binds tighter than &, so each
				// term is (temp >> n) & 0xff. For example, 0x336699 gives 0x99, 0x66, 0x33 in that
				// argument order.
				return Color2.fromRgb(
					temp & 0xff,
				temp >> 8 & 0xff,
					temp >> 16 & 0xff);
			}
			else
			{
				// With no explicit color values, the brush's own value is used.
				return Color2.fromArgb(this.brush.getValue());
			}
		}

		return null;
	}

	
	/**
	 * This class implements Cloneable, so Object.clone does not throw here unless an override
	 * does. The checked exception is rethrown unchecked so that copy() needs no throws clause.
	 */
	protected Object copyObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * This delegates to Object.clone, which copies each field value, so references are shared.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

}
