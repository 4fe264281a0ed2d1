/*
 * Makes a table caption element's align attribute readable and writable from script code. align is
 * the only property registered, with flag 3, a getter and a setter. The getter wraps the element's
 * string with toScriptValue. The setter converts the script value to String with ValueConverter
 * before storing it. The type name reported is "HTMLTableCaptionElement", with "HTMLElement" as
 * the parent.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLTableCaptionElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HtmlTableCaptionElementBinding extends ElementBinding2<HTMLTableCaptionElement> {
    public HtmlTableCaptionElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "HTMLTableCaptionElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(PropertyRegistry propertyRegistry) {
        // The anonymous classes call through HtmlTableCaptionElementBinding.this to reach the
        // private accessors below.
        propertyRegistry.defineProperty("align", 3, new PropertyGetter<HTMLTableCaptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCaptionElement element) {
                return HtmlTableCaptionElementBinding.this.getAlign(element);
            }
        }, new PropertySetter<HTMLTableCaptionElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCaptionElement element, ScriptValue scriptValue) {
                HtmlTableCaptionElementBinding.this.setAlign(element, scriptValue);
            }
        });
    }

    private ScriptValue getAlign(HTMLTableCaptionElement element) {
        // The align string is passed to toScriptValue as an Object, and a null value is passed on
        // unchanged.
        return toScriptValue((Object) element.getAlign());
    }

    private void setAlign(HTMLTableCaptionElement element, ScriptValue scriptValue) {
        // Any script value is converted to String first; this binding does no check on which
        // alignment words are accepted.
        element.setAlign((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }
}
