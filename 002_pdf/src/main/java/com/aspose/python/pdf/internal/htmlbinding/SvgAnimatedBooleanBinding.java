/*
 * Exposes an SVGAnimatedBoolean to scripts through two properties: baseVal, which scripts can read
 * and assign, and animVal, which they can only read. Reads box the boolean and turn it into a
 * ScriptValue. An assignment converts the script value to the primitive boolean type before
 * storing it as the base value, so animVal is never written from here.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedBoolean;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgAnimatedBooleanBinding extends ElementBinding2<SVGAnimatedBoolean> {
    public SvgAnimatedBooleanBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedBoolean";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        registry.define("baseVal", 3, new PropertyGetter<SVGAnimatedBoolean, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedBoolean target) {
                return SvgAnimatedBooleanBinding.this.readBaseVal(target);
            }
        }, new PropertySetter<SVGAnimatedBoolean, ScriptValue>() {
            @Override
            public void set(SVGAnimatedBoolean target, ScriptValue propertyValue) {
                SvgAnimatedBooleanBinding.this.setBaseVal(target, propertyValue);
            }
        });
        // Passing null as the setter leaves animVal with no write path from scripts.
        registry.define("animVal", 1, new PropertyGetter<SVGAnimatedBoolean, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedBoolean target) {
                return SvgAnimatedBooleanBinding.this.readAnimVal(target);
            }
        }, null);
    }

    private ScriptValue readBaseVal(SVGAnimatedBoolean target) {
        return toScriptValue(TypeHelper.box(target.getBaseVal()));
    }

    private void setBaseVal(SVGAnimatedBoolean target, ScriptValue value) {
        // Conversion runs before coercion, so script values of other kinds first pass through
        // ValueConverter's rules for the boolean type.
        target.setBaseVal(TypeHelper.<Boolean>coerce(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(Boolean.TYPE)), Boolean.TYPE));
    }

    private ScriptValue readAnimVal(SVGAnimatedBoolean target) {
        return toScriptValue(TypeHelper.box(target.getAnimVal()));
    }
}
