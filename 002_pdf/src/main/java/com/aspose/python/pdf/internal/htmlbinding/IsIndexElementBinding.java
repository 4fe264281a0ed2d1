/*
 * Exposes two properties of an isindex element to scripts: form, which can only be read, and
 * prompt, which can be read and written. Each registered delegate forwards to a private method
 * that converts between element values and ScriptValue objects. The form getter returns a wrapped
 * DOM object, while prompt passes a string through.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLIsIndexElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ScriptUtils;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
 Class for binding HTMLIsIndexElement interface.
*/
public class IsIndexElementBinding extends ElementBinding2<HTMLIsIndexElement> {
    public IsIndexElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLIsIndexElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry propertyRegistry) {
        // read-only: no setter
        propertyRegistry.defineProperty("form", 1, new PropertyGetter<HTMLIsIndexElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLIsIndexElement obj) {
                return getForm(obj);
            }
        }, null);

        propertyRegistry.defineProperty("prompt", 3, new PropertyGetter<HTMLIsIndexElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLIsIndexElement obj) {
                return getPrompt(obj);
            }
        }, new PropertySetter<HTMLIsIndexElement, ScriptValue>() {
            @Override
            public void set(HTMLIsIndexElement obj, ScriptValue value) {
                setPrompt(obj, value);
            }
        });
    }

    private ScriptValue getForm(HTMLIsIndexElement element) {
        // Only a non-null result of the cast to DOMObject is wrapped. Otherwise the getter returns
        // a Java null rather than a ScriptValue, so callers must handle null.
        DOMObject object = TypeHelper.tryCast(element.getForm(), DOMObject.class);
        // The wrapper comes from ObjectWrapper.getOrCreate with this binding's context, and
        // scripts receive the wrapper's script value, not the form object itself.
        return object != null ? ObjectWrapper.getOrCreate(object, getContext()).getScriptValue() : null;
    }

    private ScriptValue getPrompt(HTMLIsIndexElement element) {
        return toScriptValue((Object) element.getPrompt());
    }

    private void setPrompt(HTMLIsIndexElement element, ScriptValue value) {
        // The prompt must unwrap to a String or null, or the cast throws ClassCastException.
        element.setPrompt((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
