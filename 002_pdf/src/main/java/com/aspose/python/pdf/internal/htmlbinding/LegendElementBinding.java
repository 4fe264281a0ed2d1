/*
 * Exposes a legend element's form, accessKey and align properties to scripts by registering getter
 * and setter callbacks with a property registry under the script type name HTMLLegendElement. Each
 * registered callback delegates to a private method of this binding. Those methods turn element
 * values into ScriptValue objects, and setters turn incoming script values back into Strings
 * before storing them on the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLLegendElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The context passed in goes to the base class, and getContext and toScriptValue are inherited
 * from it.
 */
public class LegendElementBinding extends ElementBinding2<HTMLLegendElement> {

    public LegendElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "HTMLLegendElement";
    }

    @Override
    public String getParentTypeName() {
        // Names the script-side parent type that this type is declared under.
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // "form" is read-only, so it gets no setter
        registry.define("form", 1, new PropertyGetter<HTMLLegendElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLegendElement obj) {
                return LegendElementBinding.this.getForm(obj);
            }
        }, null);
        registry.define("accessKey", 3, new PropertyGetter<HTMLLegendElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLegendElement obj) {
                return LegendElementBinding.this.getAccessKey(obj);
            }
        }, new PropertySetter<HTMLLegendElement, ScriptValue>() {
            @Override
            public void set(HTMLLegendElement obj, ScriptValue value) {
                LegendElementBinding.this.setAccessKey(obj, value);
            }
        });
        registry.define("align", 3, new PropertyGetter<HTMLLegendElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLegendElement obj) {
                return LegendElementBinding.this.getAlign(obj);
            }
        }, new PropertySetter<HTMLLegendElement, ScriptValue>() {
            @Override
            public void set(HTMLLegendElement obj, ScriptValue value) {
                LegendElementBinding.this.setAlign(obj, value);
            }
        });
    }

    private ScriptValue getForm(HTMLLegendElement element) {
        // The form is wrapped only if it can be cast to DOMObject; otherwise the getter returns
        // null.
        DOMObject object = TypeHelper.tryCast(element.getForm(), DOMObject.class);
        if (object != null) {
            // The wrapper is built with this binding's context, so the returned value belongs to
            // the same script environment.
            return ObjectWrapper.wrap(object, getContext()).asScriptValue();
        }
        return null;
    }

    private ScriptValue getAccessKey(HTMLLegendElement element) {
        // The cast to Object makes the call resolve with a static Object argument, whatever
        // getAccessKey's declared type is.
        return toScriptValue((Object) element.getAccessKey());
    }

    private void setAccessKey(HTMLLegendElement element, ScriptValue value) {
        // Any script value is first unwrapped to a Java object and then converted to String before
        // it is stored.
        element.setAccessKey((String) ValueConverter.changeType(value.toObject(), TypeHelper.getType(String.class)));
    }

    private ScriptValue getAlign(HTMLLegendElement element) {
        return toScriptValue((Object) element.getAlign());
    }

    private void setAlign(HTMLLegendElement element, ScriptValue value) {
        // This uses the same String conversion as setAccessKey.
        element.setAlign((String) ValueConverter.changeType(value.toObject(), TypeHelper.getType(String.class)));
    }
}
