/*
 * Gives scripts read-only access to the options collection of an HTMLDataListElement. The only
 * property is registered with a getter and a null setter. The getter wraps the collection as a
 * script object tied to this binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HTMLDataListElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

// 綁定: 把 HTMLDataListElement 暴露給腳本。

public class DataListElementBinding extends ElementBinding2<HTMLDataListElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.defineProperty("options", 1, new PropertyGetter<HTMLDataListElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLDataListElement target) {
                return getOptions(target);
            }
        }, null);
    }

    private ScriptValue getOptions(HTMLDataListElement target) {
        // When the cast yields null, the getter returns a plain Java null instead of calling
        // ObjectWrapper, so wrap only ever receives a non-null DOMObject.
        DOMObject obj = TypeHelper.castOrNull(target.getOptions(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
    }

    public DataListElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLDataListElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

}
