package com.aspose.python.pdf.internal.font3;

/**
 * Tells a font factory where the fonts of the current system are and which font is the default.
 */
public interface FontLocationProvider {
	/**
	 * Gets the folders that hold the fonts of the current system.
	 */
	String[] getFontFolders();

	/**
	 * Gets the family name of the default font.
	 */
	String getDefaultFontName();
}
