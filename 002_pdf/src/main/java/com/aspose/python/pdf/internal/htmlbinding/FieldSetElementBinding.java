/*
 * Gives scripts read-only access to the form of an HTMLFieldSetElement. The only property, form,
 * has a getter and a null setter. The getter casts the element's form to DOMObject and wraps it
 * with the binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HTMLFieldSetElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

// 綁定: 把 HTMLFieldSetElement 暴露給腳本。

public class FieldSetElementBinding extends ElementBinding2<HTMLFieldSetElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.defineProperty("form", 1, new PropertyGetter<HTMLFieldSetElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFieldSetElement target) {
                return getForm(target);
            }
        }, null);
    }

    private ScriptValue getForm(HTMLFieldSetElement target) {
        // A null from castOrNull short-circuits to a Java null result, so ObjectWrapper.wrap is
        // only called with a non-null DOMObject.
        DOMObject obj = TypeHelper.castOrNull(target.getForm(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
    }

    public FieldSetElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLFieldSetElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
