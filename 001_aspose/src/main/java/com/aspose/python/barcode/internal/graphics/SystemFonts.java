/*
 * Supplies fonts by role. Each getter returns a new TextFont of size 11, except the default font
 * at 8.25 and the dialog font at 8. getFontByName maps a role name to its getter.
 */
package com.aspose.python.barcode.internal.graphics;

public final class SystemFonts 
{
	private SystemFonts() 
	{
	}

	/**
	 * Resolved once at class initialization from the generic sans-serif family, and used by every
	 * getter except getDialogFont.
	 */
	private static final String defaultFontFamily = FontFamily.getGenericSansSerif().getFamilyName();
	
	public static TextFont getFontByName(String name)
	{
		if ("CaptionFont".equals(name))
			return getCaptionFont();
		if ("DefaultFont".equals(name))
			return getDefaultFont();
		if ("DialogFont".equals(name))
			return getDialogFont();
		if ("IconTitleFont".equals(name))
			return getIconTitleFont();
		if ("MenuFont".equals(name))
			return getMenuFont();
		if ("MessageBoxFont".equals(name))
			return getMessageBoxFont();
		if ("SmallCaptionFont".equals(name))
			return getSmallCaptionFont();
		if ("StatusFont".equals(name))
		    return getStatusFont();

		// Unmatched names, including null, return null, and the literal-first equals calls avoid a
		// NullPointerException on null.
		return null;
	}

	public static TextFont getCaptionFont()
	{
		return new TextFont(defaultFontFamily, 11f, "CaptionFont");
	}
	
	public static TextFont getDefaultFont()
	{
		return new TextFont(defaultFontFamily, 8.25f, "DefaultFont");
	}

	public static TextFont getDialogFont()
	{
		// Uses a fixed family name instead of defaultFontFamily.
		return new TextFont("Tahoma", 8f, "DialogFont");
	}
	
	public static TextFont getIconTitleFont()
	{
		return new TextFont(defaultFontFamily, 11f, "IconTitleFont");
	}
	
	public static TextFont getMenuFont()
	{
		return new TextFont(defaultFontFamily, 11f, "MenuFont");
	}

	public static TextFont getMessageBoxFont()
	{
		return new TextFont(defaultFontFamily, 11f, "MessageBoxFont");
	}
	
	public static TextFont getSmallCaptionFont()
	{
		return new TextFont(defaultFontFamily, 11f, "SmallCaptionFont");
	}
	
	public static TextFont getStatusFont() 
	{
		return new TextFont(defaultFontFamily, 11f, "StatusFont");
	}
}
