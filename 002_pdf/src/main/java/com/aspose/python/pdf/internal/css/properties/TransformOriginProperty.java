/*
 * Handles the non-inherited transform-origin property. parseValue turns each token of the
 * declaration into a value through the inherited position parsing and gathers them in a list.
 * normalizeOriginValue later rewrites the first two entries of that list into a horizontal offset
 * and a vertical offset: keywords become 0%, 50% or 100%, and other values pass through unchanged.
 * The two private helpers do the per-axis keyword mapping. The initial value is the pair 50% 50%.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.lookup.KeywordMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.parser.ParseErrors;
import com.aspose.python.pdf.internal.properties.CSSPositionProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class TransformOriginProperty extends CSSPositionProperty
{
  /**
   * The position keywords this property accepts, shared by all instances and filled once in the
   * static block.
   */
  private static final KeywordMap<CSSValue> keywords;

  static
  {
    keywords = new KeywordMap<CSSValue>(CSSValue.class);
    keywords.add("left", CSSKeywordValue.LEFT);
    keywords.add("center", CSSKeywordValue.CENTER);
    keywords.add("right", CSSKeywordValue.RIGHT);
    keywords.add("top", CSSKeywordValue.TOP);
    keywords.add("bottom", CSSKeywordValue.BOTTOM);
  }

  @Override
  public String getName()
  {
    return "transform-origin";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TRANSFORM_ORIGIN;
  }

  @Override
  public boolean isInherited()
  {
    return false;
  }

  @Override
  public KeywordMap<CSSValue> getKeywords()
  {
    return keywords;
  }

  @Override
  public CSSValue parseValue(LexicalUnit lexer, StyleResolver resolver)
  {
    // Each token becomes its own list entry, so 'left top' yields two entries and a lone 'right'
    // yields one. Because this is a do-while loop, lexer must be non-null on entry.
    CSSValueList list = new CSSValueList();

    do
    {
      list.add(super.parseValue(lexer, resolver));
      lexer = lexer.next();
    } while (lexer != null);

    return list;
  }

  // Resolves a horizontal/vertical keyword pair (in either order) into percentage offsets
  @Override
  public CSSValue normalizeOriginValue(Element element, StyleResolver resolver, String propertyName, ComputedStyle computedStyle, CSSValue value,
                                       int index)
  {
    // Entries are read and replaced by index through this GenericList, and a new CSSValueList is
    // built from it at the end.
    GenericList<CSSValue> values = new GenericList<CSSValue>((CSSValueList) value);

    // A single value gets center as its second entry. So 'left' becomes 'left center' and ends up
    // as 0% 50%, while 'top' becomes 'top center' and ends up as 50% 0% in the branch below.
    if (values.size() == 1)
    {
      values.addItem(CSSKeywordValue.CENTER);
    }

    CSSValue first = values.get_Item(0);
    CSSValue second = values.get_Item(1);

    // When either entry fails the inherited isPositionKeyword test, the pair is read in
    // horizontal-then-vertical order, so '10px top' gives 10px 0%.
    if (!isPositionKeyword(first) || !isPositionKeyword(second))
    {
      values.set_Item(0, toHorizontalOffset(values.get_Item(0)));
      values.set_Item(1, toVerticalOffset(values.get_Item(1)));
    }
    else
    {
      {
        // Here both entries are keywords. These three pairs put top together with left, center or
        // right, in either order, and map them straight to fixed percentages: 'right top' and 'top
        // right' both give 100% 0%.
        if (CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.TOP) && CSSValue.op_Equality(values.get_Item(1), CSSKeywordValue.LEFT)
            || CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.LEFT) && CSSValue
            .op_Equality(values.get_Item(1), CSSKeywordValue.TOP))
        {
          values.set_Item(0, CSSKeywordValue.PERCENT_0);
          values.set_Item(1, CSSKeywordValue.PERCENT_0);
        }
        else if (CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.TOP) && CSSValue
                                                                                    .op_Equality(values.get_Item(1), CSSKeywordValue.CENTER)
                 || CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.CENTER) && CSSValue
                                                                                        .op_Equality(values.get_Item(1), CSSKeywordValue.TOP))
        {
          values.set_Item(0, CSSKeywordValue.PERCENT_50);
          values.set_Item(1, CSSKeywordValue.PERCENT_0);
        }
        else if (CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.TOP) && CSSValue.op_Equality(values.get_Item(1), CSSKeywordValue.RIGHT)
                 || CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.RIGHT) && CSSValue
                                                                                        .op_Equality(values.get_Item(1), CSSKeywordValue.TOP))
        {
          values.set_Item(0, CSSKeywordValue.PERCENT_100);
          values.set_Item(1, CSSKeywordValue.PERCENT_0);
        }
        else
        {
          // When the first entry is a horizontal-only keyword or the second is a vertical-only
          // one, the pair is already in x-then-y order, so 'left bottom' gives 0% 100%.
          if (CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.LEFT) || CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.RIGHT)
              || CSSValue.op_Equality(values.get_Item(1), CSSKeywordValue.TOP) || CSSValue
              .op_Equality(values.get_Item(1), CSSKeywordValue.BOTTOM))
          {
            values.set_Item(0, toHorizontalOffset(values.get_Item(0)));
            values.set_Item(1, toVerticalOffset(values.get_Item(1)));
          }
          else
          {
            // When the first entry is a vertical-only keyword or the second is a horizontal-only
            // one, the pair is reversed and the entries are swapped while converting. So 'bottom
            // right' gives 100% 100%, and 'center left' gives 0% 50%.
            if (CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.TOP) || CSSValue.op_Equality(values.get_Item(0), CSSKeywordValue.BOTTOM)
                || CSSValue.op_Equality(values.get_Item(1), CSSKeywordValue.LEFT) || CSSValue
                .op_Equality(values.get_Item(1), CSSKeywordValue.RIGHT))
            {
              CSSValue horizontal = toHorizontalOffset(values.get_Item(1));
              CSSValue vertical = toVerticalOffset(values.get_Item(0));

              values.set_Item(0, horizontal);
              values.set_Item(1, vertical);
            }
            else
            {
              // This branch is reached when neither entry is left, right, top or bottom, as with
              // 'center center', which gives 50% 50%.
              values.set_Item(0, toHorizontalOffset(values.get_Item(0)));
              values.set_Item(1, toVerticalOffset(values.get_Item(1)));
            }
          }
        }
      }
    }

    return new CSSValueList(values);
  }

  @Override
  public CSSValue getInitialValue()
  {
    // The default origin is the midpoint on both axes, held as a two-entry list in the same shape
    // as the normalized form.
    CSSValueList values = new CSSValueList();
    values.add(CSSKeywordValue.PERCENT_50);
    values.add(CSSKeywordValue.PERCENT_50);

    return values;
  }

  /**
   * Maps left, center and right to 0%, 50% and 100%. Values that fail isPositionKeyword pass
   * through unchanged, and any other value it accepts throws an invalid-value error.
   */
  private CSSValue toHorizontalOffset(CSSValue value)
  {
    if (!isPositionKeyword(value))
    {
      return value;
    }

    if (CSSValue.op_Equality(value, CSSKeywordValue.LEFT))
    {
      return CSSKeywordValue.PERCENT_0;
    }
    else if (CSSValue.op_Equality(value, CSSKeywordValue.CENTER))
    {
      return CSSKeywordValue.PERCENT_50;
    }
    else if (CSSValue.op_Equality(value, CSSKeywordValue.RIGHT))
    {
      return CSSKeywordValue.PERCENT_100;
    }
    else
    {
      throw ParseErrors.invalidValue(value.getCSSText());
    }
  }

  /**
   * Works like toHorizontalOffset for the vertical axis: top, center and bottom become 0%, 50% and
   * 100%, non-keywords pass through, and any other position keyword throws.
   */
  private CSSValue toVerticalOffset(CSSValue value)
  {
    if (!isPositionKeyword(value))
    {
      return value;
    }

    if (CSSValue.op_Equality(value, CSSKeywordValue.TOP))
    {
      return CSSKeywordValue.PERCENT_0;
    }
    else if (CSSValue.op_Equality(value, CSSKeywordValue.CENTER))
    {
      return CSSKeywordValue.PERCENT_50;
    }
    else if (CSSValue.op_Equality(value, CSSKeywordValue.BOTTOM))
    {
      return CSSKeywordValue.PERCENT_100;
    }
    else
    {
      throw ParseErrors.invalidValue(value.getCSSText());
    }
  }
}
