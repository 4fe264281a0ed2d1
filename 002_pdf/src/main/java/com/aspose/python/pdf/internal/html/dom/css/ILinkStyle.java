package com.aspose.python.pdf.internal.html.dom.css;

/**
 * Represents the style of a link.
 */
public interface ILinkStyle {
	/**
     * Gets the stylesheet.
     * 
     * @return A style sheet that is associated with the link.
     */
	IStyleSheet getSheet();
}
