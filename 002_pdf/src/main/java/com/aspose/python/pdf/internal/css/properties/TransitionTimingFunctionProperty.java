/*
 * Parses the non-inherited transition-timing-function property into a list, passing each entry to
 * the inherited keyword parsing, with type-0 tokens separating entries. Its keyword map holds only
 * ease, which is also the single-entry initial value.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.lookup.KeywordMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cascade.StyleResolver;

public class TransitionTimingFunctionProperty extends CSSKeywordProperty
{
  /**
   * Shared by every instance and filled once in the static block; getKeywords hands out this same
   * map.
   */
  private static final KeywordMap<CSSValue> keywords;

  static
  {
    keywords = new KeywordMap<CSSValue>(CSSValue.class);
    keywords.add("ease", CSSKeywordValue.EASE);
  }

  @Override
  public String getName()
  {
    return "transition-timing-function";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TRANSITION_TIMING_FUNCTION;
  }

  @Override
  public boolean isInherited()
  {
    return false;
  }

  @Override
  public CSSValue getInitialValue()
  {
    return new CSSValueList(true, new CSSValue[]{CSSKeywordValue.EASE});
  }

  @Override
  public KeywordMap<CSSValue> getKeywords()
  {
    return keywords;
  }

  @Override
  public CSSValue parseValue(LexicalUnit lexer, StyleResolver resolver)
  {
    GenericList<CSSValue> values = new GenericList<CSSValue>();

    while (true)
    {
      switch (lexer.getType())
      {
        case 35:
        {
          // Only type-35 tokens reach here. Each is passed on its own to the inherited parseValue,
          // and its result is appended in order.
          values.addItem(super.parseValue(lexer, resolver));
          LexicalUnit separator = lexer.next();
          if (separator == null)
          {
            // A missing next token ends the list through the return after the switch. Otherwise a
            // type-0 separator must come next and be followed by another token, so a trailing
            // separator throws.
            break;
          }

          if (0 != separator.getType())
          {
            throw unexpectedToken(separator.getType());
          }

          lexer = separator.next();
          if (lexer == null)
          {
            throw unexpectedToken(separator.getType());
          }

          continue;
        }
        default:
        {
          throw unexpectedToken(lexer.getType());
        }
      }

      return new CSSValueList(true, values);
    }
  }
}
