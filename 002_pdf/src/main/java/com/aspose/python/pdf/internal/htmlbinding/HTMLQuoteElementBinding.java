/*
 * Exposes the cite attribute of an HTMLQuoteElement to scripts under the type name
 * HTMLQuoteElement, with HTMLElement as its parent. defineMembers registers one property whose
 * anonymous getter and setter only forward to the private getCite and setCite, which convert
 * between the element's String and a ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLQuoteElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLQuoteElementBinding extends ElementBinding2<com.aspose.python.pdf.internal.html.HTMLQuoteElement> {
    public HTMLQuoteElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HTMLQuoteElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        registry.defineProperty("cite", 3, new PropertyGetter<HTMLQuoteElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLQuoteElement target) {
                return getCite(target);
            }
        }, new PropertySetter<HTMLQuoteElement, ScriptValue>() {
            @Override
            public void set(HTMLQuoteElement target, ScriptValue value) {
                setCite(target, value);
            }
        });
    }

    private ScriptValue getCite(HTMLQuoteElement target) {
        return toScriptValue(target.getCite());
    }

    private void setCite(HTMLQuoteElement target, ScriptValue value) {
        // The raw script value first goes through ValueConverter with String as the target type,
        // and the cast only narrows the Object that convert returns.
        target.setCite((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }
}
