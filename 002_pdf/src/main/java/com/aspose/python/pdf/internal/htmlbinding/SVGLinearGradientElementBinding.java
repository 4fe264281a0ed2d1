/*
 * Exposes the x1, y1, x2 and y2 attributes of an SVG linear gradient element to the script layer.
 * defineProperties registers each of the four attributes with an anonymous getter that forwards to
 * a private helper, and passes null where a setter would go. Each helper reads the attribute from
 * the element and casts it to DOMObject. If the cast gives a non-null object, the helper wraps it
 * for the current HtmlContext and returns it as a ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGLinearGradientElement;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGLinearGradientElementBinding extends DomBinding<SVGLinearGradientElement> {
    public SVGLinearGradientElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getElementName() {
        return "SVGLinearGradientElement";
    }

    @Override
    public String getSuperName() {
        return "SVGGradientElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // Each registration passes the property name, the flag value 1 and a getter, with null in
        // the setter slot. The getter reaches the helper through the outer instance so the helper
        // can call getContext().
        registry.defineProperty("x1", 1, new PropertyGetter<SVGLinearGradientElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLinearGradientElement obj) {
                return SVGLinearGradientElementBinding.this.getX1Value(obj);
            }
        }, null);
        registry.defineProperty("y1", 1, new PropertyGetter<SVGLinearGradientElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLinearGradientElement obj) {
                return SVGLinearGradientElementBinding.this.getY1Value(obj);
            }
        }, null);
        registry.defineProperty("x2", 1, new PropertyGetter<SVGLinearGradientElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLinearGradientElement obj) {
                return SVGLinearGradientElementBinding.this.getX2Value(obj);
            }
        }, null);
        registry.defineProperty("y2", 1, new PropertyGetter<SVGLinearGradientElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLinearGradientElement obj) {
                return SVGLinearGradientElementBinding.this.getY2Value(obj);
            }
        }, null);
    }

    private ScriptValue getX1Value(SVGLinearGradientElement obj) {
        // The attribute value is cast to DOMObject rather than read as a number; when the cast
        // yields null, the helper returns null instead of creating a wrapper.
        DOMObject wrapper = TypeHelper.cast(obj.getX1(), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue getY1Value(SVGLinearGradientElement obj) {
        // Same cast-and-wrap path as getX1Value, applied to y1.
        DOMObject wrapper = TypeHelper.cast(obj.getY1(), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue getX2Value(SVGLinearGradientElement obj) {
        // Same cast-and-wrap path as getX1Value, applied to x2.
        DOMObject wrapper = TypeHelper.cast(obj.getX2(), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }

    private ScriptValue getY2Value(SVGLinearGradientElement obj) {
        // Same cast-and-wrap path as getX1Value, applied to y2.
        DOMObject wrapper = TypeHelper.cast(obj.getY2(), DOMObject.class);
        return (wrapper != null) ? ObjectWrapper.create(wrapper, getContext()).toScriptValue() : null;
    }
}
