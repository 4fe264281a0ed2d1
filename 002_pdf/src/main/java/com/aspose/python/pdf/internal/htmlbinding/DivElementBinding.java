/*
 * Lets scripts read and write the align attribute of an HTMLDivElement as a string. One property
 * is registered. Its getter passes the element's align string to toScriptValue, and its setter
 * converts the script value to a String before assigning it.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLDivElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// 綁定: 把 HTMLDivElement 暴露給腳本。

public class DivElementBinding extends ElementBinding2<HTMLDivElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.defineProperty("align", 3, new PropertyGetter<HTMLDivElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLDivElement target) {
                return getAlign(target);
            }
        }, new PropertySetter<HTMLDivElement, ScriptValue>() {
            @Override
            public void invoke(HTMLDivElement target, ScriptValue value) {
                setAlign(target, value);
            }
        });
    }

    private ScriptValue getAlign(HTMLDivElement target) {
        // The (Object) cast makes the call resolve as if the argument were a plain Object rather
        // than a String.
        return toScriptValue((Object) target.getAlign());
    }

    /**
     * Unlike the boolean bindings, this needs only one conversion step: the result of
     * ValueConverter.convert toward String is cast directly to String and passed to setAlign.
     */
    private void setAlign(HTMLDivElement target, ScriptValue value) {
        target.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    public DivElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLDivElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
