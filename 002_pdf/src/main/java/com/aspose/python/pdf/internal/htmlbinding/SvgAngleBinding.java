/*
 * Exposes an SVGAngle object to scripts under the type name SVGAngle. defineMembers fills the
 * given registry with five unit-type constants, three read-write properties, one read-only
 * property and two methods. Each getter or setter there is an anonymous delegate that forwards to
 * a private method of this binding. Getters box the angle's current value and turn it into a
 * ScriptValue. Setters and methods take the raw value out of the incoming ScriptValue, convert it
 * to float, int or String, and write it onto the target angle.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SvgAngleBinding extends ElementBinding2<SVGAngle> {
    public SvgAngleBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGAngle";
    }

    /**
     * The names registered here are the members scripts see. The constants hold the integers 0
     * through 4, which are the unit codes scripts can pass as the first argument of
     * newValueSpecifiedUnits and convertToSpecifiedUnits.
     */
    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // unit type constants of the SVGAngle interface
        registry.define("SVG_ANGLETYPE_UNKNOWN", toConstant(TypeHelper.convertToTypeCode(Integer.valueOf(0), 8)));
        registry.define("SVG_ANGLETYPE_UNSPECIFIED", toConstant(TypeHelper.convertToTypeCode(Integer.valueOf(1), 8)));
        registry.define("SVG_ANGLETYPE_DEG", toConstant(TypeHelper.convertToTypeCode(Integer.valueOf(2), 8)));
        registry.define("SVG_ANGLETYPE_RAD", toConstant(TypeHelper.convertToTypeCode(Integer.valueOf(3), 8)));
        registry.define("SVG_ANGLETYPE_GRAD", toConstant(TypeHelper.convertToTypeCode(Integer.valueOf(4), 8)));
        // unitType gets a null setter, so scripts can read it but this binding gives them no way
        // to assign it.
        registry.define("unitType", 1, new PropertyGetter<SVGAngle, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAngle target) {
                return SvgAngleBinding.this.unitTypeOf(target);
            }
        }, null);
        registry.define("value", 3, new PropertyGetter<SVGAngle, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAngle target) {
                return SvgAngleBinding.this.valueOf(target);
            }
        }, new PropertySetter<SVGAngle, ScriptValue>() {
            @Override
            public void set(SVGAngle target, ScriptValue propertyValue) {
                SvgAngleBinding.this.setValue(target, propertyValue);
            }
        });
        registry.define("valueInSpecifiedUnits", 3, new PropertyGetter<SVGAngle, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAngle target) {
                return SvgAngleBinding.this.valueInSpecifiedUnitsOf(target);
            }
        }, new PropertySetter<SVGAngle, ScriptValue>() {
            @Override
            public void set(SVGAngle target, ScriptValue propertyValue) {
                SvgAngleBinding.this.setValueInSpecifiedUnits(target, propertyValue);
            }
        });
        registry.define("valueAsString", 3, new PropertyGetter<SVGAngle, ScriptValue>() {
            @Override
            public ScriptValue get(SVGAngle target) {
                return SvgAngleBinding.this.valueAsStringOf(target);
            }
        }, new PropertySetter<SVGAngle, ScriptValue>() {
            @Override
            public void set(SVGAngle target, ScriptValue propertyValue) {
                SvgAngleBinding.this.setValueAsString(target, propertyValue);
            }
        });
        // Both methods are registered as setters over a ScriptValue array. The array carries the
        // call's arguments in order, and nothing is returned to the script.
        registry.define("newValueSpecifiedUnits", new PropertySetter<SVGAngle, ScriptValue[]>() {
            @Override
            public void set(SVGAngle target, ScriptValue[] propertyValue) {
                SvgAngleBinding.this.applyNewValueSpecifiedUnits(target, propertyValue);
            }
        });
        registry.define("convertToSpecifiedUnits", new PropertySetter<SVGAngle, ScriptValue[]>() {
            @Override
            public void set(SVGAngle target, ScriptValue[] propertyValue) {
                SvgAngleBinding.this.applyConvertToSpecifiedUnits(target, propertyValue);
            }
        });
    }

    private ScriptValue unitTypeOf(SVGAngle target) {
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getUnitType())));
    }

    private ScriptValue valueOf(SVGAngle target) {
        return toScriptValue(TypeHelper.box(Float.valueOf(target.getValue())));
    }

    private void setValue(SVGAngle target, ScriptValue value) {
        // The script value is converted to the float type, coerced to a Float and unboxed. For
        // example, a script number 45 becomes 45.0f before setValue stores it.
        target.setValue(TypeHelper.<Float>coerce(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private ScriptValue valueInSpecifiedUnitsOf(SVGAngle target) {
        return toScriptValue(TypeHelper.box(Float.valueOf(target.getValueInSpecifiedUnits())));
    }

    private void setValueInSpecifiedUnits(SVGAngle target, ScriptValue value) {
        target.setValueInSpecifiedUnits(TypeHelper.<Float>coerce(ValueConverter.convert(value.getValue(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private ScriptValue valueAsStringOf(SVGAngle target) {
        return toScriptValue((Object) target.getValueAsString());
    }

    private void setValueAsString(SVGAngle target, ScriptValue value) {
        // The converter's output for String.class is cast straight to String and passed to
        // setValueAsString as it is.
        target.setValueAsString((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private void applyNewValueSpecifiedUnits(SVGAngle target, ScriptValue[] arguments) {
        // At least two arguments are needed, or the indexing throws
        // ArrayIndexOutOfBoundsException. The first is read as the int unit type and the second as
        // the float value, so a call with (2, 90) passes 2 and 90.0f, where 2 equals
        // SVG_ANGLETYPE_DEG above. Arguments are read with getObject, not getValue as the property
        // setters do.
        target.newValueSpecifiedUnits(TypeHelper.<Integer>coerce(ValueConverter.convert(arguments[0].getObject(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue(), TypeHelper.<Float>coerce(ValueConverter.convert(arguments[1].getObject(), TypeHelper.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private void applyConvertToSpecifiedUnits(SVGAngle target, ScriptValue[] arguments) {
        // Only the first argument is read, as the int target unit. Extra arguments are ignored,
        // and an empty array throws ArrayIndexOutOfBoundsException.
        target.convertToSpecifiedUnits(TypeHelper.<Integer>coerce(ValueConverter.convert(arguments[0].getObject(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
