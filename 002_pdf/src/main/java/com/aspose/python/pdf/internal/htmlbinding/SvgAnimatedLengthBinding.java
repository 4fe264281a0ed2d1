/*
 * Exposes an SVGAnimatedLength to scripts, with baseVal readable and assignable and animVal
 * read-only. Unlike the primitive-valued bindings, both getters return objects. The length is cast
 * to DOMObject and wrapped by ObjectWrapper with this binding's HtmlContext, so the script
 * receives a wrapper rather than a boxed value. An assignment goes the other way and takes the
 * underlying object out of the ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgAnimatedLengthBinding extends ElementBinding2<SVGAnimatedLength> {
    public SvgAnimatedLengthBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedLength";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        registry.define("baseVal", 3, new PropertyGetter<SVGAnimatedLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedLength target) {
                return SvgAnimatedLengthBinding.this.readBaseVal(target);
            }
        }, new PropertySetter<SVGAnimatedLength, ScriptValue>() {
            @Override
            public void set(SVGAnimatedLength target, ScriptValue propertyValue) {
                SvgAnimatedLengthBinding.this.setBaseVal(target, propertyValue);
            }
        });
        registry.define("animVal", 1, new PropertyGetter<SVGAnimatedLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedLength target) {
                return SvgAnimatedLengthBinding.this.readAnimVal(target);
            }
        }, null);
    }

    private ScriptValue readBaseVal(SVGAnimatedLength target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getBaseVal(), DOMObject.class);
        // When the cast gives null, the getter returns null instead of wrapping it.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }

    private void setBaseVal(SVGAnimatedLength target, ScriptValue value) {
        // The held object is cast directly to SVGLength, with no conversion step. A script value
        // holding any other type throws ClassCastException here.
        target.setBaseVal((SVGLength) value.getObject());
    }

    private ScriptValue readAnimVal(SVGAnimatedLength target) {
        DOMObject result = TypeHelper.<DOMObject>cast(target.getAnimVal(), DOMObject.class);
        // Wraps the animated value in the same way as readBaseVal, with the same null result when
        // the cast gives null.
        return result != null ? ObjectWrapper.wrap(result, this.getContext()).toScriptValue() : null;
    }
}
