package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The child list every {@link Element} keeps; the owner is the element whose children these are.
 */
public final class ElementListImplementation implements ElementList
{
	private final Element owner;
	private final List<Element> elements = new ArrayList<Element>();

	public ElementListImplementation(Element owner)
	{
		this.owner = owner;
	}

	public Element getOwner()
	{
		return owner;
	}

	public int getCount()
	{
		return elements.size();
	}

	public Element get(int index)
	{
		return elements.get(index);
	}

	public void addElement(Element element)
	{
		elements.add(element);
	}

	/**
	 * The iterator does not remove: children are only detached through their parent.
	 */
	public Iterator<Element> iterator()
	{
		return Collections.unmodifiableList(elements).iterator();
	}
}
