/*
 * Exposes a polyline element to scripts as the type SVGPolylineElement, a child of
 * SVGGeometryElement, with two read-only object properties, points and animatedPoints. Each getter
 * casts the element's value to DOMObject and wraps it with the binder's context into a
 * ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolylineElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

public class SVGPolylineElementBinder extends ElementBinding2<SVGPolylineElement> {
    public SVGPolylineElementBinder(com.aspose.python.pdf.internal.html.HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGPolylineElement";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGGeometryElement";
    }

    @Override
    protected void defineProperties(com.aspose.python.pdf.internal.registry.PropertyRegistry registry) {
        // read-only properties: no setter is registered
        registry.addProperty("points", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPolylineElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPolylineElement obj) {
                        return SVGPolylineElementBinder.this.getPoints(obj);
                    }
                }, null);
        registry.addProperty("animatedPoints", 1,
                new com.aspose.python.pdf.internal.delegates.PropertyGetter<SVGPolylineElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(SVGPolylineElement obj) {
                        return SVGPolylineElementBinder.this.getAnimatedPoints(obj);
                    }
                }, null);
    }

    /**
     * TypeHelper.asType casts the element's points to DOMObject. When the cast yields null, the
     * property reads as null instead of a wrapped object, and otherwise ObjectWrapper.wrap uses
     * getContext to build the ScriptValue.
     */
    private ScriptValue getPoints(SVGPolylineElement obj) {
        DOMObject result = TypeHelper.asType(obj.getPoints(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    /**
     * Same cast-then-wrap logic as getPoints, applied to the element's animatedPoints.
     */
    private ScriptValue getAnimatedPoints(SVGPolylineElement obj) {
        DOMObject result = TypeHelper.asType(obj.getAnimatedPoints(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }
}
