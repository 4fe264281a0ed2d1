/*
 * Parses the non-inherited transition-property property into a list of names separated by type-0
 * tokens. Names are lowercased only for comparison. none must stand alone, all maps to the shared
 * ALL keyword, and any other name becomes an identifier value built from its original spelling.
 * The initial value is the single keyword all.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.properties.CSSValueProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.values.ValueFactory;

public class TransitionPropertyProperty extends CSSValueProperty
{
  @Override
  public String getName()
  {
    return "transition-property";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TRANSITION_PROPERTY;
  }

  @Override
  public boolean isInherited()
  {
    return false;
  }

  @Override
  public CSSValue getInitialValue()
  {
    return new CSSValueList(true, new CSSValue[]{CSSKeywordValue.ALL});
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
          final String keyword;
          {
            // The invariant lowercase makes matching case-insensitive, while ValueFactory below
            // still receives the untouched string.
            keyword = StringHelper.toLowerInvariant(lexer.getStringValue());
            if ("none".equals(keyword))
            {
              // "none" is only valid as the single value of the list
              if (values.size() != 0)
              {
                // 'opacity, none' fails here because an entry already exists.
                throw unexpectedToken(lexer.getStringValue());
              }

              if (lexer.next() != null)
              {
                // 'none, opacity' fails here, reporting the string of the token that follows none.
                throw unexpectedToken(lexer.next().getStringValue());
              }
              values.addItem(CSSKeywordValue.NONE);
              return new CSSValueList(true, values);
            }
            else if ("all".equals(keyword))
            {
              values.addItem(CSSKeywordValue.ALL);
            }
            else
            {
              values.addItem(ValueFactory.createIdentValue(lexer.getStringValue()));
            }

            LexicalUnit separator = lexer.next();
            if (separator == null)
            {
              // Breaking out of the switch reaches the return below and ends the list, while
              // continue restarts the loop at the token after the separator.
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
