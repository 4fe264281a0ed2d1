/*
 * Defines border-right-style: it is not inherited and its initial value is none. A static table of
 * ten style keywords, from none to outset, is exposed through getKeywords so the
 * CSSKeywordProperty base can recognize declared values. The border-right shorthand reads the
 * top-side table instead of this one. Computation maps initial to none and leaves every other
 * value to the base class.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSValueConstants;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.util.KeywordMap;

public class BorderRightStyleProperty extends CSSKeywordProperty
{
	/**
	 * Built once when the class loads. The same instance is returned to every caller of
	 * getKeywords, so all instances of this property share it.
	 */
	private static KeywordMap<CSSValue> keywords;

	static
	{
		keywords = new KeywordMap<CSSValue>(CSSValue.class);
		keywords.put("none", CSSValueConstants.NONE);
		keywords.put("hidden", CSSValueConstants.HIDDEN);
		keywords.put("dotted", CSSValueConstants.DOTTED);
		keywords.put("dashed", CSSValueConstants.DASHED);
		keywords.put("solid", CSSValueConstants.SOLID);
		keywords.put("double", CSSValueConstants.DOUBLE);
		keywords.put("groove", CSSValueConstants.GROOVE);
		keywords.put("ridge", CSSValueConstants.RIDGE);
		keywords.put("inset", CSSValueConstants.INSET);
		keywords.put("outset", CSSValueConstants.OUTSET);
	}

	@Override
	public String getName()
	{
		return "border-right-style";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_RIGHT_STYLE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CSSValue getInitialValue()
	{
		return CSSValueConstants.NONE;
	}

	@Override
	public KeywordMap<CSSValue> getKeywords()
	{
		return keywords;
	}

	@Override
	public CSSValue computeValue(Element element, StyleResolver resolver, String name, ComputedStyle style,
			CSSValue value, int propertyIndex)
	{
		// Returns NONE directly, matching getInitialValue, instead of letting the base class
		// resolve initial. Null and all other values, such as solid, reach super.computeValue.
		if (CSSValue.op_Equality(value, CSSValueConstants.INITIAL))
		{
			return CSSValueConstants.NONE;
		}
		return super.computeValue(element, resolver, name, style, value, propertyIndex);
	}
}
