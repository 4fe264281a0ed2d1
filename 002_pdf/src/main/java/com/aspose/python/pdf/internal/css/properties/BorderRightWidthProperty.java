/*
 * Defines border-right-width: it is not inherited, its initial value is medium, and it recognizes
 * the keywords thin, medium and thick. parseValue adds two rejections to the base parse, both
 * reported through HexDigits.invalidValue. One rejects a value of CSS value type 1 with primitive
 * type 2. The other rejects negative numeric or function values. computeValue first computes the
 * element's border-right-style and forces the width to zero when that style is none or hidden.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.cssvalues.FunctionValue;
import com.aspose.python.pdf.internal.cssvalues.NumericValue;
import com.aspose.python.pdf.internal.cssvalues.ValueBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSValueConstants;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.util.KeywordMap;

public class BorderRightWidthProperty extends CSSPositionProperty
{
	/**
	 * A shared static table filled once at class load and returned by getKeywords.
	 */
	private static KeywordMap<CSSValue> keywords;

	static
	{
		keywords = new KeywordMap<CSSValue>(CSSValue.class);
		keywords.put("thin", CSSValueConstants.THIN);
		keywords.put("medium", CSSValueConstants.MEDIUM);
		keywords.put("thick", CSSValueConstants.THICK);
	}

	@Override
	public String getName()
	{
		return "border-right-width";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_RIGHT_WIDTH;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CSSValue getInitialValue()
	{
		return CSSValueConstants.MEDIUM;
	}

	@Override
	public KeywordMap<CSSValue> getKeywords()
	{
		return keywords;
	}

	@Override
	public CSSValue parseValue(LexicalUnit lexicalUnit, StyleResolver resolver)
	{
		CSSValue ret = super.parseValue(lexicalUnit, resolver);
		// Checked before the sign test, so a value matching these two type codes is rejected
		// whatever its number.
		if (ret.getCSSValueType() == 1 && ((CSSPrimitiveValue) ret).getPrimitiveType() == 2)
		{
			throw HexDigits.invalidValue(ret.getCSSText());
		}
		// Negative widths are rejected
		ValueBase status = TypeHelper.tryCast(ret, ValueBase.class);
		// Only numeric and function values are sign-checked, each read in its own primitive unit.
		// For example, -1px reads as -1 and throws, while 0 passes; keyword values such as thin
		// skip the test.
		if (status != null && (TypeHelper.isInstanceOf(status, FunctionValue.class)
				|| TypeHelper.isInstanceOf(status, NumericValue.class))
				&& status.getFloatValue(status.getPrimitiveType()) < 0)
		{
			throw HexDigits.invalidValue(status.getCSSText());
		}
		return ret;
	}

	@Override
	public CSSValue computeValue(Element element, StyleResolver resolver, String name, ComputedStyle style,
			CSSValue value, int propertyIndex)
	{
		// A border with style none or hidden has zero width
		CSSValue status = resolver.computeValue(element, name,
				resolver.getPropertyIndexByKey(CSSPropertyCategory.BORDER_RIGHT_STYLE));
		// Computing this width requires computing the right style for the same element first. For
		// example, a declared width of thick with a hidden style yields ZERO.
		if (CSSValue.op_Equality(CSSValueConstants.NONE, status) || CSSValue.op_Equality(CSSValueConstants.HIDDEN, status))
		{
			return CSSValueConstants.ZERO;
		}
		// Only reached when the style is neither none nor hidden.
		return super.computeValue(element, resolver, name, style, value, propertyIndex);
	}
}
