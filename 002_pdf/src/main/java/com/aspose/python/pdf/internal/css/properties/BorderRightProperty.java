/*
 * Expands the border-right shorthand into the border-right-color, border-right-style and
 * border-right-width longhands. The value chain becomes a list of units, and each unit is sorted
 * by its lexical type into one or more per-longhand lists. Identifiers are sorted by looking them
 * up in keyword tables borrowed from the border-top properties registered with the resolver. Any
 * longhand left without a unit receives the shorthand's default value. The three lists are then
 * handed to applyLonghand in the order color, style, width.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.css2.StyleDeclaration;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.propertyids.CSSPropertyCategory;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.propertytypes.ShorthandProperty;
import com.aspose.python.pdf.internal.util.KeywordMap;
import java.util.Iterator;

public class BorderRightProperty extends ShorthandProperty
{
	@Override
	public String getName()
	{
		return "border-right";
	}

	@Override
	public CSSPropertyCategory getPropertyId()
	{
		return CSSPropertyCategory.BORDER_RIGHT;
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
		// The keyword tables are taken from the top-side properties and reused for this side. The
		// casts expect the resolver to return a CSSKeywordProperty for the top color and style and
		// a CSSPositionProperty for the top width; any other type throws ClassCastException.
		KeywordMap<CSSValue> keywords = ((CSSKeywordProperty) resolver
				.getProperty(CSSPropertyCategory.BORDER_TOP_COLOR)).getKeywords();
		KeywordMap<CSSValue> borderKeywords = ((CSSKeywordProperty) resolver
				.getProperty(CSSPropertyCategory.BORDER_TOP_STYLE)).getKeywords();
		KeywordMap<CSSValue> borderWidthKeywords = ((CSSPositionProperty) resolver
				.getProperty(CSSPropertyCategory.BORDER_TOP_WIDTH)).getKeywords();
		GenericList<LexicalUnit> color = new GenericList<LexicalUnit>();
		GenericList<LexicalUnit> borderStyle = new GenericList<LexicalUnit>();
		GenericList<LexicalUnit> borderWidth = new GenericList<LexicalUnit>();
		Iterator en = CssValue.toList(lexicalUnit).iterator();
		try
		{
			// Sort each unit into the color, style and width longhands by its type
			while (en.hasNext())
			{
				LexicalUnit value = (LexicalUnit) en.next();
				switch (value.getType())
				{
					// Units of type 12 or 51 are copied into all three lists. A single such unit
					// therefore fills every longhand.
					case 12:
					case 51:
						color.addItem(value);
						borderStyle.addItem(value);
						borderWidth.addItem(value);
						break;
					case 35:
					{
						// The normalized key is checked against each table independently. An
						// identifier found in several tables lands in each matching list, and one
						// found in none is dropped without error.
						String key = StringHelper.normalizeKey(value.getStringValue());
						if (keywords.get(key) != null)
						{
							color.addItem(value);
						}
						if (borderKeywords.get(key) != null)
						{
							borderStyle.addItem(value);
						}
						if (borderWidthKeywords.get(key) != null)
						{
							borderWidth.addItem(value);
						}
					}
						break;
					// Types 27 and 50 feed only the color longhand, and types 13 to 23 only the
					// width. A unit of any unlisted type falls through the switch and is ignored.
					case 27:
					case 50:
						color.addItem(value);
						break;
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
						borderWidth.addItem(value);
						break;
				}
			}
		}
		finally
		{
			// Disposes the iterator when it supports disposal, even if sorting threw.
			if (TypeHelper.isInstanceOf(en, Disposable.class))
			{
				((Disposable) en).dispose();
			}
		}
		// Filling empty lists with the default makes the shorthand reset omitted longhands. For
		// example, "border-right: 2px" sets the width to 2px and gives color and style the default
		// value.
		if (color.size() == 0)
		{
			color.addItem(getDefaultValue());
		}
		if (borderStyle.size() == 0)
		{
			borderStyle.addItem(getDefaultValue());
		}
		if (borderWidth.size() == 0)
		{
			borderWidth.addItem(getDefaultValue());
		}
		applyLonghand(style, "border-right-color", color, important);
		applyLonghand(style, "border-right-style", borderStyle, important);
		applyLonghand(style, "border-right-width", borderWidth, important);
	}
}
