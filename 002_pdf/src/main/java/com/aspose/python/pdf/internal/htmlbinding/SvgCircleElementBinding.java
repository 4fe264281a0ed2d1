/*
 * Exposes the circle element's cx, cy and r to scripts as read-only properties and reports
 * SVGGeometryElement as its base type name. Each getter casts the element's value to DOMObject and
 * wraps it with ObjectWrapper in this binding's HtmlContext, so scripts get an object rather than
 * a number. A null cast result becomes a null return.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGCircleElement;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgCircleElementBinding extends ElementBinding2<SVGCircleElement> {
    public SvgCircleElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGCircleElement";
    }

    /**
     * Unlike the angle and animated-value bindings, this binding overrides the base type name and
     * returns SVGGeometryElement.
     */
    @Override
    public String getBaseTypeName() {
        return "SVGGeometryElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // cx, cy and r are all registered with null setters, so this binding gives scripts no way
        // to assign them.
        registry.define("cx", 1, new PropertyGetter<SVGCircleElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGCircleElement target) {
                return SvgCircleElementBinding.this.readCx(target);
            }
        }, null);
        registry.define("cy", 1, new PropertyGetter<SVGCircleElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGCircleElement target) {
                return SvgCircleElementBinding.this.readCy(target);
            }
        }, null);
        registry.define("r", 1, new PropertyGetter<SVGCircleElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGCircleElement target) {
                return SvgCircleElementBinding.this.readR(target);
            }
        }, null);
    }

    private ScriptValue readCx(SVGCircleElement target) {
        // readCy and readR below follow the same cast, null check and wrap, each applied to its
        // own getter.
        DOMObject result = TypeHelper.<DOMObject>cast(target.getCx(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue readCy(SVGCircleElement target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getCy(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue readR(SVGCircleElement target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getR(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }
}
