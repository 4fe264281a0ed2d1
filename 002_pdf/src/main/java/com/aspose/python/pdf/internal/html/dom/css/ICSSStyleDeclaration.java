/*
 * Declares a block of CSS declarations. It can be reached as a whole through cssText, by property
 * name through the get, remove, priority and set methods, and by position through length and item.
 * Each position yields a string, matching the string indexer type. It also reports the rule that
 * owns it.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.collections.IDOMCollectionIndexer;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSStyleDeclaration")
@DOMIndexerAttribute(indexerType = "string")
public interface ICSSStyleDeclaration extends IDOMCollectionIndexer<String>, GenericList2<String> {

    @DOMNameAttribute(name = "cssText")
    String getCSSText();

    @DOMNameAttribute(name = "cssText")
    void setCSSText(String value);

    @DOMNameAttribute(name = "getPropertyValue")
    String getPropertyValue(String propertyName);

    /**
     * Takes the property name in its parameter, as do removeProperty and getPropertyPriority.
     */
    @DOMNameAttribute(name = "getPropertyCSSValue")
    CSSValue getPropertyCSSValue(String value);

    @DOMNameAttribute(name = "removeProperty")
    String removeProperty(String value);

    @DOMNameAttribute(name = "getPropertyPriority")
    String getPropertyPriority(String value);

    /**
     * Both setProperty overloads share one exposed name, so a script call with or without a
     * priority argument reaches setProperty.
     */
    @DOMNameAttribute(name = "setProperty")
    void setProperty(String propertyName, String value);

    @DOMNameAttribute(name = "setProperty")
    void setProperty(String propertyName, String value, String priority);

    @DOMNameAttribute(name = "length")
    int getLength();

    @DOMNameAttribute(name = "item")
    String get_Item(int index);

    /**
     * Nullable, so a declaration may report no owning rule.
     */
    @DOMNameAttribute(name = "parentRule")
    @DOMNullableAttribute
    ICSSRule getParentRule();
}
