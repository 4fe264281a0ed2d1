/*
 * Exposes the align attribute of a heading element to scripts as one property that can be read and
 * written. The registry receives a getter and setter pair. Their anonymous classes forward to
 * private methods here, which convert between plain Java strings and ScriptValue objects.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLHeadingElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ScriptUtils;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Class for binding HTMLHeadingElement interface.
*/
public class HeadingElementBinding extends ElementBinding2<HTMLHeadingElement> {
    public HeadingElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLHeadingElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry propertyRegistry) {
        // Both anonymous delegates keep a reference to this binding instance, which is how they
        // reach the private getAlign and setAlign.
        propertyRegistry.defineProperty("align", 3, new PropertyGetter<HTMLHeadingElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLHeadingElement obj) {
                return getAlign(obj);
            }
        }, new PropertySetter<HTMLHeadingElement, ScriptValue>() {
            @Override
            public void set(HTMLHeadingElement obj, ScriptValue value) {
                setAlign(obj, value);
            }
        });
    }

    private ScriptValue getAlign(HTMLHeadingElement element) {
        // The cast to Object makes the call use the toScriptValue overload that takes Object.
        return toScriptValue((Object) element.getAlign());
    }

    private void setAlign(HTMLHeadingElement element, ScriptValue value) {
        // The raw object inside the script value is unwrapped toward String and then cast. A
        // result of any other type fails with ClassCastException.
        element.setAlign((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
