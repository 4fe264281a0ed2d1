/*
 * Exposes a frameset element's cols and rows attributes to script as named properties. The
 * constructor passes the owning HTML context to the base binding. The two tag-name methods give
 * this type's name and its parent type's name. registerProperties adds a getter and a setter for
 * each property to the registry. Reads pass the element's string to the inherited wrapValue, and
 * writes convert the raw script value to String with Converter before storing it on the element.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLFrameSetElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The type argument fixes HTMLFrameSetElement as the context that every getter and setter
 * registered below receives.
 */
public class FrameSetElementBinding extends ElementBinding2<HTMLFrameSetElement> {
    public FrameSetElementBinding(HtmlContext ownerContext) {
        super(ownerContext);
    }

    @Override
    public String getTagName() {
        return "HTMLFrameSetElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    /**
     * Both entries pass the same numeric argument 3 and supply a setter. Each anonymous delegate
     * only forwards to a private helper, so the conversion logic for a property lives in one
     * place.
     */
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.register("cols", 3, new PropertyGetter<HTMLFrameSetElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFrameSetElement context) {
                return getCols(context);
            }
        }, new PropertySetter<HTMLFrameSetElement, ScriptValue>() {
            @Override
            public void set(HTMLFrameSetElement context, ScriptValue value) {
                setCols(context, value);
            }
        });
        registry.register("rows", 3, new PropertyGetter<HTMLFrameSetElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFrameSetElement context) {
                return getRows(context);
            }
        }, new PropertySetter<HTMLFrameSetElement, ScriptValue>() {
            @Override
            public void set(HTMLFrameSetElement context, ScriptValue value) {
                setRows(context, value);
            }
        });
    }

    /**
     * The cast to Object passes the string to wrapValue as a plain object, and a null cols value
     * goes through with no check.
     */
    private ScriptValue getCols(HTMLFrameSetElement elem) {
        return wrapValue(
                (Object) elem.getCols()
        );
    }

    /**
     * The converter's result is cast straight to String, so anything it returns for the String
     * target must be a String or null, or the cast throws ClassCastException.
     */
    private void setCols(HTMLFrameSetElement elem, ScriptValue value) {
        elem.setCols((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    /**
     * Mirrors getCols for the rows attribute.
     */
    private ScriptValue getRows(HTMLFrameSetElement elem) {
        return wrapValue(
                (Object) elem.getRows()
        );
    }

    /**
     * Mirrors setCols: the value is pulled from the ScriptValue, converted toward String and cast
     * before the element stores it.
     */
    private void setRows(HTMLFrameSetElement elem, ScriptValue value) {
        elem.setRows((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
}
