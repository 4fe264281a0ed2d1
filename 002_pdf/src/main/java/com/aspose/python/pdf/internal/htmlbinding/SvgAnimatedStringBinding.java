/*
 * Exposes an SVGAnimatedString to scripts, with baseVal readable and assignable and animVal
 * read-only. Reads pass the stored string as an Object to toScriptValue. Writes convert the script
 * value to String before handing it to the target.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgAnimatedStringBinding extends ElementBinding2<SVGAnimatedString> {
    public SvgAnimatedStringBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedString";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        registry.define("baseVal", 3, new PropertyGetter<SVGAnimatedString, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedString target) {
                return SvgAnimatedStringBinding.this.readBaseVal(target);
            }
        }, new PropertySetter<SVGAnimatedString, ScriptValue>() {
            @Override
            public void set(SVGAnimatedString target, ScriptValue propertyValue) {
                SvgAnimatedStringBinding.this.setBaseVal(target, propertyValue);
            }
        });
        // With a null setter, scripts can only read animVal.
        registry.define("animVal", 1, new PropertyGetter<SVGAnimatedString, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAnimatedString target) {
                return SvgAnimatedStringBinding.this.readAnimVal(target);
            }
        }, null);
    }

    private ScriptValue readBaseVal(SVGAnimatedString target) {
        return toScriptValue((Object) target.getBaseVal());
    }

    private void setBaseVal(SVGAnimatedString target, ScriptValue value) {
        // Unlike the length and transform-list bindings, this setter runs the script value through
        // ValueConverter for String.class and then casts it. A non-string script value is
        // therefore converted before the cast, not cast directly.
        target.setBaseVal((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue readAnimVal(SVGAnimatedString target) {
        return toScriptValue((Object) target.getAnimVal());
    }
}
