/*
 * Parses the non-inherited transform property into a list of function values. parseValue accepts
 * only a declaration whose first token is a function token (type 41); anything else yields the
 * initial single-entry list holding none. collectFunctions walks the token chain recursively,
 * turning numeric tokens into values that carry a unit code chosen by token type, and descends
 * into each function's parameters. flushFunctionArguments turns the arguments collected for the
 * current function into a CSSFunctionValue and appends it to the output list.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValueList;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.parser.ParseErrors;
import com.aspose.python.pdf.internal.properties.CSSValueProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.values.CSSFunctionValue;
import com.aspose.python.pdf.internal.values.IntegerValue;
import com.aspose.python.pdf.internal.values.NumericValue;
import com.aspose.python.pdf.internal.values.ValueBase;

public class TransformProperty extends CSSValueProperty
{
  @Override
  public String getName()
  {
    return "transform";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TRANSFORM;
  }

  @Override
  public boolean isInherited()
  {
    return false;
  }

  @Override
  public CSSValue parseValue(LexicalUnit lexer, StyleResolver resolver)
  {
    switch (lexer.getType())
    {
      case 41:
      {
        CSSValueList customFunctions = new CSSValueList();
        collectFunctions(lexer, customFunctions, null, null);
        return customFunctions;
      }
      default:
      {
        // Any other first token, including a keyword such as none, falls back to the initial value
        // and is not parsed further.
        return getInitialValue();
      }
    }
  }

  @Override
  public CSSValue getInitialValue()
  {
    return new CSSValueList(new CSSValue[]{CSSKeywordValue.NONE});
  }

  /**
   * functionUnit is the function token whose arguments are being gathered, and arguments holds its
   * values so far. Both are passed down the recursion, one call per token, and reaching the end of
   * a chain flushes the current function.
   */
  private void collectFunctions(
      LexicalUnit lexer,
      CSSValueList functionList,
      LexicalUnit functionUnit,
      GenericList<CSSValue> arguments)
  {
    if (lexer == null)
    {
      flushFunctionArguments(functionList, functionUnit, arguments);
      return;
    }

    ValueBase value = null;
    switch (lexer.getType())
    {
      // Type 0 tokens contribute no value and are skipped.
      case 0:
      {
        break;
      }
      case 13:
      {
        // The second constructor argument is a unit code picked per token type. Types 13 and 14
        // both use code 1, one read as an integer and one as a float.
        value = new IntegerValue(lexer.getIntegerValue(), 1);
        break;
      }
      case 14:
      {
        value = new NumericValue(lexer.getFloatValue(), 1);
        break;
      }
      case 15:
      {
        value = new NumericValue(lexer.getFloatValue(), 3);
        break;
      }
      case 16:
      {
        value = new NumericValue(lexer.getFloatValue(), 4);
        break;
      }
      case 17:
      {
        value = new NumericValue(lexer.getFloatValue(), 5);
        break;
      }
      case 18:
      {
        value = new NumericValue(lexer.getFloatValue(), 8);
        break;
      }
      case 19:
      {
        value = new NumericValue(lexer.getFloatValue(), 6);
        break;
      }
      case 20:
      {
        value = new NumericValue(lexer.getFloatValue(), 7);
        break;
      }
      case 21:
      {
        value = new NumericValue(lexer.getFloatValue(), 9);
        break;
      }
      case 22:
      {
        value = new NumericValue(lexer.getFloatValue(), 10);
        break;
      }
      case 23:
      {
        value = new NumericValue(lexer.getFloatValue(), 2);
        break;
      }
      case 28:
      {
        value = new NumericValue(lexer.getFloatValue(), 11);
        break;
      }
      case 41:
      {
        // A new function starts: emit the previous one and collect this one's parameters
        flushFunctionArguments(functionList, functionUnit, arguments);
        // A fresh list for each function keeps earlier arguments out of this one. The recursive
        // call below consumes the whole parameter chain and flushes it when that chain ends, so
        // the next flush at a following function finds an empty list and adds nothing.
        arguments = new GenericList<CSSValue>();
        functionUnit = lexer;

        collectFunctions(lexer.getParameters(), functionList, functionUnit, arguments);
        break;
      }
      case 48:
      {
        value = new NumericValue(lexer.getFloatValue(), 19);
        break;
      }
      case 49:
      {
        value = new NumericValue(lexer.getFloatValue(), 20);
        break;
      }
      default:
        // Any other token type aborts the whole parse with an unexpected-token error.
        throw ParseErrors.unexpectedToken(lexer.getType());
    }

    if (value != null)
    {
      if (arguments == null)
      {
        arguments = new GenericList<CSSValue>();
      }
      arguments.addItem(value);
    }
    collectFunctions(lexer.next(), functionList, functionUnit, arguments);
  }

  private void flushFunctionArguments(
      CSSValueList functionList,
      LexicalUnit lexer,
      GenericList<CSSValue> arguments)
  {
    // Nothing is emitted before a function has started, or when a function's parameters produced
    // no values, so a function whose parameter list yields nothing is not added.
    if (lexer == null)
    {
      return;
    }

    if (arguments == null || arguments.size() == 0)
    {
      return;
    }

    CSSFunctionValue functionValue = new CSSFunctionValue(lexer.getFunctionText(), arguments.toArray(new CSSValue[0]));

    if (functionList == null)
    {
      functionList = new CSSValueList();
    }

    functionList.add(functionValue);
    // Clearing the list means the values are not emitted a second time when tokens after the
    // function reach a later flush with the same list.
    arguments.clear();
  }
}
