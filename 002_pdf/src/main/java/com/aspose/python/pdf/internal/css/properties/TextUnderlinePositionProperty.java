/*
 * Describes the inherited text-underline-position property: it reports the property's name and
 * category, gives auto as the initial value, and supplies a five-entry keyword map covering auto,
 * alphabetic, below, left and right.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.lookup.KeywordMap;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;

public class TextUnderlinePositionProperty extends CSSKeywordProperty
{
  /**
   * One map serves the whole class. It is built in the static block below, and getKeywords hands
   * out this same instance each time.
   */
  private static KeywordMap<CSSValue> keywords;

  static
  {
    keywords = new KeywordMap<CSSValue>(CSSValue.class);
    keywords.add("auto", CSSKeywordValue.AUTO);
    keywords.add("alphabetic", CSSKeywordValue.ALPHABETIC);
    keywords.add("below", CSSKeywordValue.BELOW);
    keywords.add("left", CSSKeywordValue.LEFT);
    keywords.add("right", CSSKeywordValue.RIGHT);
  }

  @Override
  public String getName()
  {
    return "text-underline-position";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TEXT_UNDERLINE_POSITION;
  }

  @Override
  public boolean isInherited()
  {
    return true;
  }

  @Override
  public CSSValue getInitialValue()
  {
    return CSSKeywordValue.AUTO;
  }

  @Override
  public KeywordMap<CSSValue> getKeywords()
  {
    return keywords;
  }
}
