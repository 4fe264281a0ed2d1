package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.Node;

/**
 * Basic style sheet; the CSS-specific interface extends it.
 */
public interface IStyleSheet {
	/**
	 * Gets the type of the style sheet.
	 * @return The type of the style sheet.
	 */
	String getType();

    /**
     * Gets the disabled state of the style sheet.
     * @return The disabled state.
     */
    boolean getDisabled();
    /**
     * The setter pairs with getDisabled.
     */
    void setDisabled(boolean value);
    
    /**
	 * The node, element, or object that owns this style sheet.
	 * @return The owner node.
	 */
    Node getOwnerNode();

    /**
     * Gets a parent style sheet or null if no parent style sheet exists.
     * @return A parent style sheet, or null.
     */
    IStyleSheet getParentStyleSheet();

    /**
     * The URI of the current style sheet.
     * @return A URI value, or null.
     */
    String getHref();
    
    /**
	 * Advisory title of this style sheet.
	 * @return The advisory title.
	 */
    String getTitle();
    
    /**
     * Gets a list of media queries applying to this style sheet.
     * @return A media list.
     */
    IMediaList getMedia();
}
