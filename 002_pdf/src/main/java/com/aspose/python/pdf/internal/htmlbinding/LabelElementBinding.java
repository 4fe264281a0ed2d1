/*
 * Exposes a label element to script through three properties: a form property with a getter only,
 * plus accessKey and htmlFor, which can be read and written. The constructor passes the owning
 * HTML context to the base binding, and the two tag-name methods give this type's name and its
 * parent type's name. The string properties are wrapped with wrapValue on read and converted to
 * String on write. The form is cast to a DOM object and wrapped with ObjectWrapper using this
 * binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLLabelElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
 * The type argument fixes HTMLLabelElement as the context that each registered delegate receives.
 */
public class LabelElementBinding extends ElementBinding2<HTMLLabelElement> {
    public LabelElementBinding(HtmlContext ownerContext) {
        super(ownerContext);
    }

    @Override
    public String getTagName() {
        return "HTMLLabelElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // form is registered with the numeric argument 1 and null in place of a setter. The other
        // two entries use 3 and supply a setter.
        registry.register("form", 1, new PropertyGetter<HTMLLabelElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLabelElement context) {
                return getForm(context);
            }
        }, null);
        registry.register("accessKey", 3, new PropertyGetter<HTMLLabelElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLabelElement context) {
                return getAccessKey(context);
            }
        }, new PropertySetter<HTMLLabelElement, ScriptValue>() {
            @Override
            public void set(HTMLLabelElement context, ScriptValue value) {
                setAccessKey(context, value);
            }
        });
        // The registered key is htmlFor while the helpers are getFor and setFor, and they read and
        // write the element's for value.
        registry.register("htmlFor", 3, new PropertyGetter<HTMLLabelElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLabelElement context) {
                return getFor(context);
            }
        }, new PropertySetter<HTMLLabelElement, ScriptValue>() {
            @Override
            public void set(HTMLLabelElement context, ScriptValue value) {
                setFor(context, value);
            }
        });
    }

    /**
     * Reads the element's form and turns it into a script value without going through wrapValue.
     */
    private ScriptValue getForm(HTMLLabelElement elem) {
        // Yields null when the form is missing or not a DOM object.
        DOMObject form = TypeHelper.safeCast(elem.getForm(), DOMObject.class);
        // A non-null form is wrapped by ObjectWrapper.create with this binding's context, and that
        // wrapper's ScriptValue is returned. The other branch returns a Java null rather than a
        // wrapped value.
        return form != null
                ? ObjectWrapper.create(form, getContext()).getScriptValue()
                : null;
    }

    /**
     * The cast to Object passes the access key to wrapValue as a plain object, and a null key goes
     * through unchanged.
     */
    private ScriptValue getAccessKey(HTMLLabelElement elem) {
        return wrapValue(
                (Object) elem.getAccessKey()
        );
    }

    /**
     * The value is pulled from the ScriptValue, converted toward String and cast. A non-String
     * result would throw ClassCastException at the cast.
     */
    private void setAccessKey(HTMLLabelElement elem, ScriptValue value) {
        elem.setAccessKey((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getFor(HTMLLabelElement elem) {
        return wrapValue(
                (Object) elem.getFor()
        );
    }

    /**
     * Mirrors setAccessKey for htmlFor: the value is converted toward String and cast before
     * setFor stores it.
     */
    private void setFor(HTMLLabelElement elem, ScriptValue value) {
        elem.setFor((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
}
