/*
 * Makes four properties of an embed element (src, type, width and height) readable and writable
 * from script, all as strings. registerMembers pairs each property name with an anonymous getter
 * and setter that forward to the private helpers below. Getters pass the element's current value
 * to the inherited wrap. Setters unwrap the incoming script value and convert it to String with
 * ValueConverter before assigning it to the element. getTypeName and getBaseTypeName give the
 * script-side names of this type and of its parent.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLEmbedElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Script binding that exposes the properties of an embed element.
public class EmbedElementBinding extends DomObjectBinding<HTMLEmbedElement> {
    public EmbedElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLEmbedElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        registry.defineProperty("src", 3, new PropertyGetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLEmbedElement element) {
                        return getSrc(element);
                    }
                }, new PropertySetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public void set(HTMLEmbedElement element, ScriptValue value) {
                        setSrc(element, value);
                    }
                });

        registry.defineProperty("type", 3, new PropertyGetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLEmbedElement element) {
                        return getType(element);
                    }
                }, new PropertySetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public void set(HTMLEmbedElement element, ScriptValue value) {
                        setType(element, value);
                    }
                });

        registry.defineProperty("width", 3, new PropertyGetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLEmbedElement element) {
                        return getWidth(element);
                    }
                }, new PropertySetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public void set(HTMLEmbedElement element, ScriptValue value) {
                        setWidth(element, value);
                    }
                });

        registry.defineProperty("height", 3, new PropertyGetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLEmbedElement element) {
                        return getHeight(element);
                    }
                }, new PropertySetter<HTMLEmbedElement, ScriptValue>() {
                    @Override
                    public void set(HTMLEmbedElement element, ScriptValue value) {
                        setHeight(element, value);
                    }
                });
    }

    private ScriptValue getSrc(HTMLEmbedElement element) {
        // The cast to Object makes Java bind this call to the wrap overload taking Object, even if
        // other overloads exist; every getter in this class uses the same pattern.
        return wrap((Object) element.getSrc());
    }

    private void setSrc(HTMLEmbedElement element, ScriptValue value) {
        // The script value is unwrapped first, then converted to String whatever its script type.
        // The cast on the result relies on changeType having been asked for String.
        element.setSrc((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLEmbedElement element) {
        return wrap((Object) element.getType());
    }

    private void setType(HTMLEmbedElement element, ScriptValue value) {
        element.setType((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getWidth(HTMLEmbedElement element) {
        return wrap((Object) element.getWidth());
    }

    private void setWidth(HTMLEmbedElement element, ScriptValue value) {
        // Width is stored as a String, not as a number. A script doing width = 100 has 100 passed
        // through changeType, and the String it returns is what setWidth receives.
        element.setWidth((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHeight(HTMLEmbedElement element) {
        return wrap((Object) element.getHeight());
    }

    private void setHeight(HTMLEmbedElement element, ScriptValue value) {
        // Same conversion as setWidth; height stays a String on the element.
        element.setHeight((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }
}
