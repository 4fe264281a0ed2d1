package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.l7t.l0if;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.l7t.l1v;
import com.aspose.python.pdf.internal.ms.System.l10l;
import com.aspose.python.pdf.internal.ms.System.l6u;
import com.aspose.python.pdf.tagged.TaggedContext;

/**
 * Content item that represents a PDF object as a child of logical structure tree element.
 */
public final class OBJRElement extends Element
{
	/**
	 * Returns a referenced PDF object that belongs to the page's content
	 * or the annotation dictionary.
	 */
	final l0if getObj()
	{
		l0if obj = null;
		if (getElementEngine().getEngineDictionary() != null && getElementEngine().getEngineDictionary().lt("Obj"))
		{
			obj = getElementEngine().getEngineDictionary().lf("Obj").l5h();
		}
		return obj;
	}

	/**
	 * Initializes a new instance of the {@link OBJRElement} class.
	 *
	 * @param ctx Document's TaggedContext instance.
	 * @param objRef Pdf object engine entity.
	 */
	public OBJRElement(TaggedContext ctx, ContentItem objRef)
	{
		super(ctx, new l1v(""), objRef);
	}

	/**
	 * Always returns false, because an OBJR element can't contain children.
	 *
	 * @param child Child candidate.
	 * @return Is potential child valid. In this case always the answer is "NO".
	 */
	protected boolean canContain(Element child)
	{
		return false;
	}

	/**
	 * Returns a human-readable representation of the instance, Type and ObjectID of PDF Object.
	 */
	public String toString()
	{
		return l10l.lI("[Obj.ObjectID: '{0}' | {1}]", new Object[]{(getObj() != null) ? l6u.lf(getObj().l3y()) : "-", super.toString()});
	}
}
