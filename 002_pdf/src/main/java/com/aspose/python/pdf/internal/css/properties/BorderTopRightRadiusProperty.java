/*
 * Defines border-top-right-radius, which holds one or two radii and is not inherited. The initial
 * value is a new one-item list holding ZERO. parseValue collects every unit through the
 * ListProperty base and rejects lists longer than two. computeValue duplicates a lone radius
 * before handing the list to the base computation.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSValueConstants;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.ListProperty;

public class BorderTopRightRadiusProperty extends ListProperty
{
	@Override
	public String getName()
	{
		return "border-top-right-radius";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_TOP_RIGHT_RADIUS;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CSSValue getInitialValue()
	{
		return new CSSValueList(new CSSValue[] { CSSValueConstants.ZERO });
	}

	@Override
	public CSSValue parseValue(LexicalUnit lexicalUnit, StyleResolver resolver)
	{
		CSSValueList retList = new CSSValueList();
		// With no units at all, the loop never runs and an empty list is returned without error.
		while (lexicalUnit != null)
		{
			retList.add(super.parseValue(lexicalUnit, resolver));
			lexicalUnit = lexicalUnit.getNext();
		}
		if (retList.getLength() > 2)
		{
			// The message uses the text of the full parsed list.
			throw HexDigits.invalidValue(retList.getCSSText());
		}
		return retList;
	}

	@Override
	public CSSValue computeValue(Element element, StyleResolver resolver, String name, ComputedStyle style,
			CSSValue value, int propertyIndex)
	{
		// This is a cast, not a copy. A value that is not a CSSValueList throws
		// ClassCastException.
		CSSValueList list = (CSSValueList) value;
		// A single radius applies to both axes
		if (list.getLength() == 1)
		{
			// Mutates the caller's list. For example, [3px] becomes [3px, 3px] both here and in
			// the value passed in.
			list.add(list.get_Item(0));
		}
		return super.computeValue(element, resolver, name, style, list, propertyIndex);
	}
}
