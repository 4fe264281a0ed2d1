/*
 * Defines border-spacing, which is inherited and starts as a one-item list holding ZERO.
 * parseValue walks the chain of units and parses each through the ListProperty base, rejecting
 * negative numeric or function values. A single value is duplicated so the result holds a
 * horizontal and a vertical entry. More than two values are refused.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.cssvalues.FunctionValue;
import com.aspose.python.pdf.internal.cssvalues.NumericValue;
import com.aspose.python.pdf.internal.cssvalues.ValueBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSValueConstants;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.ListProperty;

public class BorderSpacingProperty extends ListProperty
{
	@Override
	public String getName()
	{
		return "border-spacing";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_SPACING;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CSSValue getInitialValue()
	{
		// Unlike parsed values, which end up with two entries, the initial list holds a single
		// entry.
		CSSValueList ret = new CSSValueList();
		ret.add(CSSValueConstants.ZERO);
		return ret;
	}

	@Override
	public CSSValue parseValue(LexicalUnit lexicalUnit, StyleResolver resolver)
	{
		LexicalUnit unit = lexicalUnit;
		GenericList<CSSValue> values = new GenericList<CSSValue>();
		// A do-while loop, so the first unit is parsed before any null test and lexicalUnit must
		// not be null.
		do
		{
			CSSValue value = super.parseValue(unit, resolver);
			// Negative spacings are rejected
			ValueBase status = TypeHelper.tryCast(value, ValueBase.class);
			if (status != null && (TypeHelper.isInstanceOf(status, FunctionValue.class)
					|| TypeHelper.isInstanceOf(status, NumericValue.class))
					&& status.getFloatValue(status.getPrimitiveType()) < 0)
			{
				throw HexDigits.invalidValue(status.getCSSText());
			}
			values.addItem(value);
			unit = unit.getNext();
		} while (unit != null);
		// One value serves both axes. For example, "5px" becomes [5px, 5px].
		if (values.size() == 1)
		{
			values.addItem(values.get_Item(0));
		}
		// Every unit is parsed and sign-checked before the count test. For "1px 2px 3px", the
		// error names 3px, but a negative later unit would throw its invalid-value error first.
		if (values.size() > 2)
		{
			throw unexpectedValue(values.get_Item(2).toString());
		}
		return new CSSValueList(values);
	}
}
