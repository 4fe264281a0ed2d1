/*
 * Exposes HTMLBRElement to scripts with base type HTMLElement and adds a single property, clear,
 * that has both a getter and a setter. The getter returns the element's clear string through
 * toScriptValue. The setter converts the incoming script value to a String with
 * ValueConverter.changeType before handing it to the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLBRElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class HTMLBRElementBinding extends ScriptTypeBinding<HTMLBRElement> {
    public HTMLBRElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "HTMLBRElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // Flag 3 is paired here with a non-null setter, unlike the 1 used where a property
        // registers a null setter.
        registry.addProperty("clear", 3, new PropertyGetter<HTMLBRElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLBRElement element) {
                return HTMLBRElementBinding.this.getClear(element);
            }
        }, new PropertySetter<HTMLBRElement, ScriptValue>() {
            @Override
            public void accept(HTMLBRElement element, ScriptValue value) {
                HTMLBRElementBinding.this.setClear(element, value);
            }
        });
    }

    private ScriptValue getClear(HTMLBRElement element) {
        return toScriptValue((Object) element.getClear());
    }

    private void setClear(HTMLBRElement element, ScriptValue value) {
        // The script value is converted rather than cast, so a non-string value is turned into a
        // String by changeType before setClear receives it.
        element.setClear((String) ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
