/*
 * Exposes an SVGAnimatedTransformList to scripts, with baseVal readable and assignable and animVal
 * read-only. Both getters cast the transform list to DOMObject and wrap it with ObjectWrapper in
 * this binding's HtmlContext, so scripts receive a wrapped object that shares the binding's
 * context. An assignment takes the object held by the ScriptValue and passes it to setBaseVal as a
 * transform list.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgAnimatedTransformListBinding extends ElementBinding2<SVGAnimatedTransformList> {
    public SvgAnimatedTransformListBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedTransformList";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        registry.define("baseVal", 3, new PropertyGetter<SVGAnimatedTransformList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedTransformList target) {
                return SvgAnimatedTransformListBinding.this.readBaseVal(target);
            }
        }, new PropertySetter<SVGAnimatedTransformList, ScriptValue>() {
            @Override
            public void set(SVGAnimatedTransformList target, ScriptValue propertyValue) {
                SvgAnimatedTransformListBinding.this.setBaseVal(target, propertyValue);
            }
        });
        // animVal gets a null setter, so only baseVal can be replaced from scripts.
        registry.define("animVal", 1, new PropertyGetter<SVGAnimatedTransformList, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedTransformList target) {
                return SvgAnimatedTransformListBinding.this.readAnimVal(target);
            }
        }, null);
    }

    private ScriptValue readBaseVal(SVGAnimatedTransformList target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getBaseVal(), DOMObject.class);
        // A null cast result returns null to the script, and any other result is wrapped.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private void setBaseVal(SVGAnimatedTransformList target, ScriptValue value) {
        // value.getObject() is cast straight to SVGTransformList with no conversion. A script
        // value holding any other type throws ClassCastException before setBaseVal runs.
        target.setBaseVal((SVGTransformList) value.getObject());
    }

    private ScriptValue readAnimVal(SVGAnimatedTransformList target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getAnimVal(), DOMObject.class);
        // Reads the animated list in the same way as readBaseVal, including the null result when
        // the cast gives null.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }
}
