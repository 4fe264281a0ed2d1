/*
 * Models a param element exposing name, type, value and valueType as string properties, each
 * stored in a markup attribute and reading as the empty string when that attribute is absent.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLParamElement")
public class HTMLParamElement extends HTMLElement {

    public HTMLParamElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        return getAttributeOrDefault("type",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "value")
    public String getValue() {
        // Returns the empty string, not null, when value is absent, so a missing attribute and an
        // empty one read the same.
        return getAttributeOrDefault("value",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        setAttribute("value", value);
    }

    @DOMNameAttribute(name = "valueType")
    public String getValueType() {
        // The camel-cased valueType property is stored under the lower-case valuetype attribute
        // name; the other three properties use the same name in both places.
        return getAttributeOrDefault("valuetype",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "valueType")
    public void setValueType(String value) {
        setAttribute("valuetype", value);
    }
}
