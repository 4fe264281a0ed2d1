/*
 * Binds the disabled, media and type attributes of an HTMLStyleElement to scripts under the name
 * HTMLStyleElement, with HTMLElement as its parent. defineMembers registers each attribute as a
 * property with a getter and a setter, and each anonymous callback only forwards to a private
 * method. A read hands the element's value to toScriptValue. A write runs the script value through
 * ValueConverter into the element's Java type before calling the element's setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLStyleElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class HTMLStyleElementBinding extends ElementBinding2<com.aspose.python.pdf.internal.html.HTMLStyleElement> {
    public HTMLStyleElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HTMLStyleElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // Each name string here is the name scripts use, so changing a string changes what scripts
        // can reach.
        registry.defineProperty("disabled", 3, new PropertyGetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLStyleElement target) {
                return getDisabled(target);
            }
        }, new PropertySetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public void set(HTMLStyleElement target, ScriptValue value) {
                setDisabled(target, value);
            }
        });
        registry.defineProperty("media", 3, new PropertyGetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLStyleElement target) {
                return getMedia(target);
            }
        }, new PropertySetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public void set(HTMLStyleElement target, ScriptValue value) {
                setMedia(target, value);
            }
        });
        registry.defineProperty("type", 3, new PropertyGetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLStyleElement target) {
                return getType(target);
            }
        }, new PropertySetter<HTMLStyleElement, ScriptValue>() {
            @Override
            public void set(HTMLStyleElement target, ScriptValue value) {
                setType(target, value);
            }
        });
    }

    private ScriptValue getDisabled(HTMLStyleElement target) {
        // The primitive boolean is boxed with Boolean.valueOf and passed through TypeHelper.box
        // before toScriptValue, because that call takes an object; media and type are already
        // String objects and skip this step.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getDisabled())));
    }

    private void setDisabled(HTMLStyleElement target, ScriptValue value) {
        // ValueConverter targets the primitive boolean type, and the result is cast and unboxed
        // before setDisabled is called, so any script value reaches the element as a plain
        // boolean.
        target.setDisabled(TypeHelper.cast(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private ScriptValue getMedia(HTMLStyleElement target) {
        return toScriptValue(target.getMedia());
    }

    private void setMedia(HTMLStyleElement target, ScriptValue value) {
        // media and type share one write path: ValueConverter converts value.getValue() to String,
        // then the returned Object is cast.
        target.setMedia((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLStyleElement target) {
        return toScriptValue(target.getType());
    }

    private void setType(HTMLStyleElement target, ScriptValue value) {
        target.setType((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }
}
