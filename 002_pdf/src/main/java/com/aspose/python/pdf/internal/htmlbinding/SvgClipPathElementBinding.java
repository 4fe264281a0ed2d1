/*
 * Exposes the clip-path element's clipPathUnits and transform to scripts as read-only properties
 * and reports SVGElement as its base type name. Each getter casts the element's value to DOMObject
 * and wraps it with ObjectWrapper in this binding's HtmlContext. A null cast result becomes a null
 * return instead of a wrapper.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGClipPathElement;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgClipPathElementBinding extends ElementBinding2<SVGClipPathElement> {
    public SvgClipPathElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGClipPathElement";
    }

    /**
     * Returns SVGElement as the base type name, where the circle binding returns
     * SVGGeometryElement.
     */
    @Override
    public String getBaseTypeName() {
        return "SVGElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // Both properties get a null setter, so scripts can only read them.
        registry.define("clipPathUnits", 1, new PropertyGetter<SVGClipPathElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGClipPathElement target) {
                return SvgClipPathElementBinding.this.readClipPathUnits(target);
            }
        }, null);
        registry.define("transform", 1, new PropertyGetter<SVGClipPathElement, ScriptValue>() {
            @Override
            public ScriptValue get(SVGClipPathElement target) {
                return SvgClipPathElementBinding.this.readTransform(target);
            }
        }, null);
    }

    private ScriptValue readClipPathUnits(SVGClipPathElement target) {
        // Both getters use the same cast-then-wrap step, so a null from the cast reaches the
        // script as null.
        DOMObject result = TypeHelper.<DOMObject>cast(target.getClipPathUnits(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private ScriptValue readTransform(SVGClipPathElement target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getTransform(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }
}
