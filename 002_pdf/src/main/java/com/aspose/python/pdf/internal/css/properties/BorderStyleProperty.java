/*
 * Expands the border-style shorthand into the four per-side style longhands. The list of units is
 * padded by the one-to-four value rule in place, checked for excess, and then written in the order
 * top, right, bottom, left. Each longhand receives the shorthand's important flag.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.css2.StyleDeclaration;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.propertytypes.ShorthandProperty;

public class BorderStyleProperty extends ShorthandProperty
{
	@Override
	public String getName()
	{
		return "border-style";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_STYLE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public void applyShorthand(StyleResolver resolver, StyleDeclaration style, LexicalUnit lexicalUnit,
			boolean important)
	{
		// The switch appends to this list in place, so indexes 0 to 3 always refer to top, right,
		// bottom and left.
		IGenericList<LexicalUnit> values = CssValue.toList(lexicalUnit);
		// Expand 1-3 values to top, right, bottom, left
		switch (values.size())
		{
			// One value applies to all sides. For example, "dotted" gives dotted on all four
			// sides.
			case 1:
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(0));
				break;

			// Two values mean vertical then horizontal. For example, "solid dashed" gives top
			// solid, right dashed, bottom solid and left dashed.
			case 2:
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(1));
				break;

			// With three values, the left side copies the right. For example, "a b c" gives left
			// b.
			case 3:
				values.addItem(values.get_Item(1));
				break;
		}
		// Four values pass unchanged. Five or more throw, reporting the fifth unit.
		if (values.size() > 4)
		{
			throw unexpectedValue(values.get_Item(4));
		}
		style.setProperty("border-top-style", values.get_Item(0), important);
		style.setProperty("border-right-style", values.get_Item(1), important);
		style.setProperty("border-bottom-style", values.get_Item(2), important);
		style.setProperty("border-left-style", values.get_Item(3), important);
	}
}
