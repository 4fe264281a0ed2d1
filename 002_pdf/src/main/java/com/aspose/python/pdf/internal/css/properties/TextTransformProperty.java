/*
 * Describes the inherited text-transform property: it reports the property's name and category,
 * gives none as the initial value, and supplies a keyword map that resolves the five accepted
 * keywords to shared keyword values.
 */
package com.aspose.python.pdf.internal.css.properties;

import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.keywords.CSSKeywordValue;
import com.aspose.python.pdf.internal.lookup.KeywordMap;
import com.aspose.python.pdf.internal.properties.CSSKeywordProperty;
import com.aspose.python.pdf.internal.propertycategory.CSSPropertyCategory;

public class TextTransformProperty extends CSSKeywordProperty
{
  /**
   * Shared by every instance of the class. It is filled once by the static block below, and
   * getKeywords returns this same map.
   */
  private static KeywordMap<CSSValue> keywords;

  static
  {
    keywords = new KeywordMap<CSSValue>(CSSValue.class);
    keywords.add("capitalize", CSSKeywordValue.CAPITALIZE);
    keywords.add("uppercase", CSSKeywordValue.UPPERCASE);
    keywords.add("lowercase", CSSKeywordValue.LOWERCASE);
    keywords.add("none", CSSKeywordValue.NONE);
    keywords.add("full-width", CSSKeywordValue.FULL_WIDTH);
  }

  @Override
  public String getName()
  {
    return "text-transform";
  }

  @Override
  public CSSPropertyCategory getCategory()
  {
    return CSSPropertyCategory.TEXT_TRANSFORM;
  }

  @Override
  public boolean isInherited()
  {
    return true;
  }

  @Override
  public CSSValue getInitialValue()
  {
    return CSSKeywordValue.NONE;
  }

  @Override
  public KeywordMap<CSSValue> getKeywords()
  {
    return keywords;
  }
}
