/*
 * Exposes three string attributes of an HTMLFontElement (color, face and size) to scripts as
 * read-write properties. registerProperties pairs each name with anonymous getter and setter
 * delegates that forward the target element to private helpers. Each getter passes the element's
 * string through toScriptValue. Each setter converts the incoming script value to String with
 * ValueConverter before assigning it, so all three properties share one conversion path.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLFontElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// 綁定: 把 HTMLFontElement 暴露給腳本。

public class FontElementBinding extends ElementBinding2<HTMLFontElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.defineProperty("color", 3, new PropertyGetter<HTMLFontElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFontElement target) {
                return getColor(target);
            }
        }, new PropertySetter<HTMLFontElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFontElement target, ScriptValue value) {
                setColor(target, value);
            }
        });
        registry.defineProperty("face", 3, new PropertyGetter<HTMLFontElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFontElement target) {
                return getFace(target);
            }
        }, new PropertySetter<HTMLFontElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFontElement target, ScriptValue value) {
                setFace(target, value);
            }
        });
        // size is kept as a String on both sides, not as a number: the setter casts the converted
        // value to String, and the getter returns whatever string getSize holds.
        registry.defineProperty("size", 3, new PropertyGetter<HTMLFontElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFontElement target) {
                return getSize(target);
            }
        }, new PropertySetter<HTMLFontElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFontElement target, ScriptValue value) {
                setSize(target, value);
            }
        });
    }

    /**
     * The (Object) cast passes the color string to toScriptValue as a plain Object, the same as
     * for face and size.
     */
    private ScriptValue getColor(HTMLFontElement target) {
        return toScriptValue((Object) target.getColor());
    }

    private void setColor(HTMLFontElement target, ScriptValue value) {
        target.setColor((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getFace(HTMLFontElement target) {
        return toScriptValue((Object) target.getFace());
    }

    private void setFace(HTMLFontElement target, ScriptValue value) {
        target.setFace((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getSize(HTMLFontElement target) {
        return toScriptValue((Object) target.getSize());
    }

    /**
     * A numeric script value is converted toward String by ValueConverter before setSize receives
     * it; this binding does not check any numeric range.
     */
    private void setSize(HTMLFontElement target, ScriptValue value) {
        target.setSize((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Only the context is handed to the base class; this binding declares no fields of its own.
     */
    public FontElementBinding(HtmlContext context) {
        super(context);

    }

    @Override
    public String getTypeName() {
        return "HTMLFontElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
