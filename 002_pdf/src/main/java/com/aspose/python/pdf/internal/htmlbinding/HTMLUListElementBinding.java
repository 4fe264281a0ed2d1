/*
 * Exposes an unordered-list element to scripts as the "HTMLUListElement" class, inheriting from
 * "HTMLElement", with two read-write properties, "compact" and "type". defineMembers registers a
 * getter and a setter for each. Every getter converts the element's Java value into a ScriptValue,
 * and every setter converts the incoming script value back to the Java type before storing it on
 * the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLUListElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class HTMLUListElementBinding extends ElementBinding2<HTMLUListElement> {
    public HTMLUListElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getClassName() {
        return "HTMLUListElement";
    }

    @Override
    public String getSuperClassName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // Each anonymous getter or setter only forwards to the private method of the same name on
        // the enclosing binding, so the conversion logic for a property lives in one place.
        registry.defineProperty("compact", 3, new PropertyGetter<HTMLUListElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLUListElement element) {
                return HTMLUListElementBinding.this.getCompact(element);
            }
        }, new PropertySetter<HTMLUListElement, ScriptValue>() {
            @Override
            public void set(HTMLUListElement element, ScriptValue value) {
                HTMLUListElementBinding.this.setCompact(element, value);
            }
        });
        registry.defineProperty("type", 3, new PropertyGetter<HTMLUListElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLUListElement element) {
                return HTMLUListElementBinding.this.getType(element);
            }
        }, new PropertySetter<HTMLUListElement, ScriptValue>() {
            @Override
            public void set(HTMLUListElement element, ScriptValue value) {
                HTMLUListElementBinding.this.setType(element, value);
            }
        });
    }

    /**
     * The primitive boolean is boxed before it is handed to toScriptValue, so scripts receive a
     * boolean value.
     */
    private ScriptValue getCompact(HTMLUListElement element) {
        return this.toScriptValue(TypeHelper.box(Boolean.valueOf(element.getCompact())));
    }

    /**
     * The script value is converted to boolean and then unboxed, so any value ValueConverter can
     * turn into a boolean is accepted. The element never receives a null here, because
     * booleanValue() needs a non-null result.
     */
    private void setCompact(HTMLUListElement element, ScriptValue value) {
        element.setCompact(TypeHelper.unbox(ValueConverter.changeType(value.getValue(),
                TypeHelper.toType(boolean.class)), boolean.class).booleanValue());
    }

    /**
     * The cast to Object chooses the general toScriptValue overload for the string.
     */
    private ScriptValue getType(HTMLUListElement element) {
        return this.toScriptValue((Object) element.getType());
    }

    /**
     * The script value is converted to String before the cast, so non-string script values are
     * stored in their string form.
     */
    private void setType(HTMLUListElement element, ScriptValue value) {
        element.setType((String) ValueConverter.changeType(value.getValue(), TypeHelper.toType(String.class)));
    }
}
