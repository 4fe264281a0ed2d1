/*
 * Exposes the compact flag of an HTMLDListElement to scripts through a property registry.
 * registerProperties gives the registry a getter delegate and a setter delegate, and each one
 * passes the target element to a private helper. Reads box the element's boolean into a
 * ScriptValue, and writes turn the script value back into a primitive boolean.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLDListElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// 綁定: 把 HTMLDListElement 暴露給腳本。

public class DListElementBinding extends ElementBinding2<HTMLDListElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // The value 3 is passed together with a setter, while the read-only properties in the
        // sibling bindings pass 1 and a null setter.
        registry.defineProperty("compact", 3, new PropertyGetter<HTMLDListElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLDListElement target) {
                return getCompact(target);
            }
        }, new PropertySetter<HTMLDListElement, ScriptValue>() {
            @Override
            public void invoke(HTMLDListElement target, ScriptValue value) {
                setCompact(target, value);
            }
        });
    }

    private ScriptValue getCompact(HTMLDListElement target) {
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getCompact())));
    }

    /**
     * The conversion has two stages: ValueConverter first converts toward the boolean type, then
     * TypeHelper.convertTo yields a Boolean that is unboxed with booleanValue, so a script true
     * ends up as compact true.
     */
    private void setCompact(HTMLDListElement target, ScriptValue value) {
        target.setCompact(TypeHelper.convertTo(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    public DListElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLDListElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
