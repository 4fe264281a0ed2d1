/*
 * Exposes the compact flag of an HTMLDirectoryElement to scripts, using the same getter and setter
 * delegate pattern as the definition-list binding. Reads box the element's primitive boolean
 * before turning it into a ScriptValue. Writes pass the script value through two conversions to
 * reach a primitive boolean.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLDirectoryElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// 綁定: 把 HTMLDirectoryElement 暴露給腳本。

public class DirectoryElementBinding extends ElementBinding2<HTMLDirectoryElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // Both delegates are supplied with the value 3, so scripts can read and assign compact;
        // each delegate only forwards the target element to a private helper.
        registry.defineProperty("compact", 3, new PropertyGetter<HTMLDirectoryElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLDirectoryElement target) {
                return getCompact(target);
            }
        }, new PropertySetter<HTMLDirectoryElement, ScriptValue>() {
            @Override
            public void invoke(HTMLDirectoryElement target, ScriptValue value) {
                setCompact(target, value);
            }
        });
    }

    private ScriptValue getCompact(HTMLDirectoryElement target) {
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getCompact())));
    }

    /**
     * ValueConverter.convert maps the raw script value toward boolean, then TypeHelper.convertTo
     * returns a Boolean, and its booleanValue is what gets stored on the element.
     */
    private void setCompact(HTMLDirectoryElement target, ScriptValue value) {
        target.setCompact(TypeHelper.convertTo(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    public DirectoryElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLDirectoryElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
