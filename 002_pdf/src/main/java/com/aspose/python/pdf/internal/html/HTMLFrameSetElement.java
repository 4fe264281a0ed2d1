/*
 * Models the frameset element. It maps the cols and rows attributes to string DOM properties and
 * registers the frameset event type when constructed. Three methods copy the elements returned by
 * getElementsByTagName for FRAME, FRAMESET and NOFRAMES into new lists. Each one disposes its
 * iterator in a finally block when the iterator is Disposable.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLFrameSetElement")
public class HTMLFrameSetElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	public HTMLFrameSetElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);

		// Runs on every construction, so the frameset event type is registered with EventMap
		// before the element is used.
		EventMap.register(
				com.aspose.python.pdf.internal.html.dom.events.EventTypes.FRAMESET_EVENT);
	}

	@DOMNameAttribute(name = "cols")
	public String getCols()
	{
		// An absent cols attribute reads as the empty string; rows behaves the same way.
		return getAttributeOrDefault("cols", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "cols")
	public void setCols(String value)
	{
		setAttribute("cols", value);
	}

	@DOMNameAttribute(name = "rows")
	public String getRows()
	{
		return getAttributeOrDefault("rows", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "rows")
	public void setRows(String value)
	{
		setAttribute("rows", value);
	}

	public IGenericList<HTMLFrameElement> getFrames()
	{
		// A new list is filled with each FRAME element, so it is a snapshot that later DOM edits
		// do not change. The cast throws ClassCastException if a FRAME element is not an
		// HTMLFrameElement.
		IGenericList<HTMLFrameElement> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<HTMLFrameElement>();
		Iterator iterator = getElementsByTagName("FRAME").iterator();
		try {
			while (iterator.hasNext()) {
				result.addItem((HTMLFrameElement) iterator.next());
			}
		} finally {
			// The finally block releases the iterator even when a cast fails mid-loop, but only
			// when the iterator implements Disposable.
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return result;
	}

	public IGenericList<HTMLFrameSetElement> getFramesets()
	{
		IGenericList<HTMLFrameSetElement> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<HTMLFrameSetElement>();
		// Follows the same pattern as getFrames for FRAMESET elements, casting each one to
		// HTMLFrameSetElement.
		Iterator iterator = getElementsByTagName("FRAMESET").iterator();
		try {
			while (iterator.hasNext()) {
				result.addItem((HTMLFrameSetElement) iterator.next());
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return result;
	}

	/**
	 * Snapshot of elements with the NOFRAMES tag name, collected the same way as the frames.
	 */
	public IGenericList<HTMLElement> getNoframes()
	{
		IGenericList<HTMLElement> result = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<HTMLElement>();
		Iterator iterator = getElementsByTagName("NOFRAMES").iterator();
		try {
			while (iterator.hasNext()) {
				// The cast is only to HTMLElement, so any element type carrying this tag name is
				// accepted.
				result.addItem((HTMLElement) iterator.next());
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return result;
	}
}
