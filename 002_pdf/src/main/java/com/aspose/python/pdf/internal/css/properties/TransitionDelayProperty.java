/*
 * Parses the non-inherited transition-delay property into a list of numeric values, one for each
 * token of type 31 or 32, with type-0 tokens between entries. The initial value is a single zero
 * that carries the same unit code type-32 tokens receive.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.properties.CSSValueProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.values.NumericValue;

public class TransitionDelayProperty extends CSSValueProperty
{
  @Override
  public String getName()
  {
    return "transition-delay";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TRANSITION_DELAY;
  }

  @Override
  public boolean isInherited()
  {
    return false;
  }

  @Override
  public CSSValue getInitialValue()
  {
    return new CSSValueList(true, new CSSValue[]{new NumericValue(0.0F, 15)});
  }

  @Override
  public CSSValue parseValue(LexicalUnit lexer, StyleResolver resolver)
  {
    GenericList<CSSValue> values = new GenericList<CSSValue>();

    while (true)
    {
      switch (lexer.getType())
      {
        case 31:
        {
          values.addItem(new NumericValue(lexer.getFloatValue(), 14));
          break;
        }
        case 32:
        {
          values.addItem(new NumericValue(lexer.getFloatValue(), 15));
          break;
        }
        default:
        {
          throw unexpectedToken(lexer.getType());
        }
      }

      // After each value, either there is no next token, which ends the list, or there is a type-0
      // separator followed by another value. So value-separator-value yields two entries, while a
      // trailing separator or any other token type throws.
      LexicalUnit separator = lexer.next();
      if (separator == null)
      {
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
    }

    return new CSSValueList(true, values);
  }
}
