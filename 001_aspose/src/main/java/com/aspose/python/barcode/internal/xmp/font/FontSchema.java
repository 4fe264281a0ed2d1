package com.aspose.python.barcode.internal.xmp.font;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

/**
 * Represents font properties object.
 */
public final class FontSchema extends XmpSchema
{
	/**
	 * Only this property is left out of toXmpString when null. Every other property is written
	 * even when unset.
	 */
	private String[] childFontFiles;
	private boolean composite;
	private String fontFace;
	private String fontFamily;
	private String fontFileName;
	private String fontName;
	private String fontType;
	private String versionString;
	
	
	public FontSchema()
	{
		// Binds the stFnt prefix to the Font type namespace URI. The element names in
		// FontSchemaProperties are built from the same prefix.
		super(FontSchemaPrefix.PREFIX, "http://ns.adobe.com/xap/1.0/sType/Font#");
	}
	
	/**
	 * Sets only the font family. All other properties keep their defaults: null strings and
	 * composite false.
	 */
	public FontSchema(String font)
	{
		this();
		setFontFamily(font);
	}
	
	/**
	 * Gets child font files.
	 */
	public final String[] getChildFontFiles()
	{
		return childFontFiles;
	}
	
	/**
	 * Sets child font files.
	 */
	public final void setChildFontFiles(String[] value)
	{
		childFontFiles = value;
	}
	
	/**
	 * Gets whether the font is composite.
	 */
	public final boolean isComposite()
	{
		return composite;
	}
	
	/**
	 * Sets whether the font is composite.
	 */
	public final void setComposite(boolean value)
	{
		composite = value;
	}
	
	/**
	 * Gets Font face.
	 */
	public final String getFontFace()
	{
		return fontFace;
	}
	
	/**
	 * Sets Font face.
	 */
	public final void setFontFace(String value)
	{
		fontFace = value;
	}
	
	/**
	 * Gets Font family name.
	 */
	public final String getFontFamily()
	{
		return fontFamily;
	}
	
	/**
	 * Sets Font family name.
	 */
	public final void setFontFamily(String value)
	{
		fontFamily = value;
	}
	
	/**
	 * Gets Font file name.
	 */
	public final String getFontFileName()
	{
		return fontFileName;
	}
	
	/**
	 * Sets Font file name.
	 */
	public final void setFontFileName(String value)
	{
		fontFileName = value;
	}
	
	/**
	 * Gets Font name.
	 */
	public final String getFontName()
	{
		return fontName;
	}
	
	/**
	 * Sets Font name.
	 */
	public final void setFontName(String value)
	{
		fontName = value;
	}
	
	/**
	 * Gets Font type.
	 */
	public final String getFontType()
	{
		return fontType;
	}
	
	/**
	 * Sets Font type.
	 */
	public final void setFontType(String value)
	{
		fontType = value;
	}
	
	/**
	 * Gets Font version.
	 */
	public final String getVersionString()
	{
		return versionString;
	}
	
	/**
	 * Sets Font version.
	 */
	public final void setVersionString(String value)
	{
		versionString = value;
	}
	
	/**
	 * Converts associated property object to XMP packet.
	 */
	@Override
	public String toXmpString()
	{
		// Each property is written as one line with {0} the qualified name, {1} the value and {2}
		// a newline, giving "<name>value</name>".
		MutableText sb = new MutableText();
		if (getChildFontFiles() != null)
		{
			StringBuilder files = new StringBuilder();
			for (String file : getChildFontFiles())
			{
				files.append("<rdf:li>").append(file).append("</rdf:li>");
			}
			sb.appendFormat("<{0}><rdf:Seq>{1}</rdf:Seq></{0}>{2}", FontSchemaProperties.CHILD_FONT_FILES, files.toString(), '\n');
		}
		
		// Composite is always written because a boolean has no unset state. It defaults to false.
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.COMPOSITE, BooleanHelper.toBooleanString(isComposite()),
			'\n');
		// Null strings are still appended, so unset properties still produce elements.
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.FONT_FACE, getFontFace(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.FONT_FAMILY, getFontFamily(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.FONT_FILE_NAME, getFontFileName(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.FONT_NAME, getFontName(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.FONT_TYPE, getFontType(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", FontSchemaProperties.VERSION_STRING, getVersionString(), '\n');
		
		return sb.toString();
	}
}
