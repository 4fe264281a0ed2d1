/*
 * Defines the border-right-color property for the cascade: it is not inherited and its initial
 * value is currentColor. At compute time a null, currentColor or initial value is replaced by the
 * element's computed color. Any other value goes to the ColorParser base computation.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSValueConstants;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.ColorParser;

public class BorderRightColorProperty extends ColorParser
{
	@Override
	public String getName()
	{
		return "border-right-color";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_RIGHT_COLOR;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CSSValue getInitialValue()
	{
		return CSSValueConstants.CURRENT_COLOR;
	}

	@Override
	public CSSValue computeValue(Element element, StyleResolver resolver, String name, ComputedStyle style,
			CSSValue value, int propertyIndex)
	{
		// Falls back to the element's 'color' value
		if (value == null || CSSValue.op_Equality(CSSValueConstants.CURRENT_COLOR, value)
				|| CSSValue.op_Equality(CSSValueConstants.INITIAL, value))
		{
			// Looks up the index of the COLOR property and asks the resolver to compute that
			// property for the same element and name. As a result, border-right-color follows
			// whatever color resolves to, including color's own inheritance.
			return resolver.computeValue(element, name, resolver.getPropertyIndexByKey(CSSPropertyCategory.COLOR));
		}
		return super.computeValue(element, resolver, name, style, value, propertyIndex);
	}
}
