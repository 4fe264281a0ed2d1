package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;

/**
 * The child elements of a structure element, in document order.
 */
public interface ElementList extends Iterable<Element>
{
	/**
	 * Returns the number of child elements.
	 */
	int getCount();

	/**
	 * Returns the child element at the zero-based index.
	 */
	Element get(int index);

	/**
	 * Appends a child element at the end of the list.
	 */
	void addElement(Element element);
}
