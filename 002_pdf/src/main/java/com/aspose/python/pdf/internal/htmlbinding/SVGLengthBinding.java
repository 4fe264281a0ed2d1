/*
 * Binds an SVGLength for scripts through eleven SVG_LENGTHTYPE_ constants, a read-only unitType,
 * three read-write value properties and two void methods that change units. Getters read the
 * length and turn the result into a script value with toScriptValue. Setters and methods first
 * convert incoming script values with ValueConverter.changeType to float, int or String, unbox the
 * primitives, and then call the matching SVGLength method. Unlike the element bindings, nothing
 * here is wrapped as a DOM object; values cross as boxed numbers or strings.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SVGLengthBinding extends ElementBinding2<SVGLength> {
    public SVGLengthBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "SVGLength";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // The codes 0 through 10 are converted with TypeHelper.convertToTypeCode and registered
        // through createConstant. Scripts can then pass one of them, for example SVG_LENGTHTYPE_PX
        // (5), as the unit type of newValueSpecifiedUnits or convertToSpecifiedUnits, which read
        // args[0] as an int.
        registry.addConstant("SVG_LENGTHTYPE_UNKNOWN", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(0), 8)));
        registry.addConstant("SVG_LENGTHTYPE_NUMBER", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(1), 8)));
        registry.addConstant("SVG_LENGTHTYPE_PERCENTAGE", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(2), 8)));
        registry.addConstant("SVG_LENGTHTYPE_EMS", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(3), 8)));
        registry.addConstant("SVG_LENGTHTYPE_EXS", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(4), 8)));
        registry.addConstant("SVG_LENGTHTYPE_PX", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(5), 8)));
        registry.addConstant("SVG_LENGTHTYPE_CM", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(6), 8)));
        registry.addConstant("SVG_LENGTHTYPE_MM", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(7), 8)));
        registry.addConstant("SVG_LENGTHTYPE_IN", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(8), 8)));
        registry.addConstant("SVG_LENGTHTYPE_PT", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(9), 8)));
        registry.addConstant("SVG_LENGTHTYPE_PC", createConstant(TypeHelper.convertToTypeCode(Integer.valueOf(10), 8)));
        // unitType is registered with the flag 1 and a null setter, so it has only a getter; among
        // the members bound here, the unit code changes only through the two methods.
        registry.addProperty("unitType", 1, new PropertyGetter<SVGLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLength instance) {
                return readUnitType(instance);
            }
        }, null);
        // value, valueInSpecifiedUnits and valueAsString pass the flag 3 together with a setter,
        // so each has both a getter and a setter, wired to a read method and a write method.
        registry.addProperty("value", 3, new PropertyGetter<SVGLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLength instance) {
                return readValue(instance);
            }
        }, new PropertySetter<SVGLength, ScriptValue>() {
            @Override
            public void set(SVGLength instance, ScriptValue value) {
                writeValue(instance, value);
            }
        });
        registry.addProperty("valueInSpecifiedUnits", 3, new PropertyGetter<SVGLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLength instance) {
                return readValueInSpecifiedUnits(instance);
            }
        }, new PropertySetter<SVGLength, ScriptValue>() {
            @Override
            public void set(SVGLength instance, ScriptValue value) {
                writeValueInSpecifiedUnits(instance, value);
            }
        });
        registry.addProperty("valueAsString", 3, new PropertyGetter<SVGLength, ScriptValue>() {
            @Override
            public ScriptValue get(SVGLength instance) {
                return readValueAsString(instance);
            }
        }, new PropertySetter<SVGLength, ScriptValue>() {
            @Override
            public void set(SVGLength instance, ScriptValue value) {
                writeValueAsString(instance, value);
            }
        });
        registry.addVoidMethod("newValueSpecifiedUnits", new PropertySetter<SVGLength, ScriptValue[]>() {
            @Override
            public void set(SVGLength instance, ScriptValue[] value) {
                invokeNewValueSpecifiedUnits(instance, value);
            }
        });
        registry.addVoidMethod("convertToSpecifiedUnits", new PropertySetter<SVGLength, ScriptValue[]>() {
            @Override
            public void set(SVGLength instance, ScriptValue[] value) {
                invokeConvertToSpecifiedUnits(instance, value);
            }
        });
    }

    private ScriptValue readUnitType(SVGLength length) {
        // The int unit code is boxed as an Integer before toScriptValue, so scripts see a number
        // they can compare with the constants above.
        return toScriptValue(TypeHelper.box(Integer.valueOf(length.getUnitType())));
    }

    private ScriptValue readValue(SVGLength length) {
        return toScriptValue(TypeHelper.box(Float.valueOf(length.getValue())));
    }

    private void writeValue(SVGLength length, ScriptValue value) {
        // The script value is taken out with toObject, converted to float by
        // ValueConverter.changeType and unboxed; for example, a script number 12 becomes 12.0f
        // before setValue. A null value argument throws NullPointerException at toObject.
        float v = TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.getType(float.class)), float.class).floatValue();
        length.setValue(v);
    }

    private ScriptValue readValueInSpecifiedUnits(SVGLength length) {
        return toScriptValue(TypeHelper.box(Float.valueOf(length.getValueInSpecifiedUnits())));
    }

    private void writeValueInSpecifiedUnits(SVGLength length, ScriptValue value) {
        // Same conversion as writeValue, but the float goes to setValueInSpecifiedUnits.
        float v = TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.getType(float.class)), float.class).floatValue();
        length.setValueInSpecifiedUnits(v);
    }

    private ScriptValue readValueAsString(SVGLength length) {
        return toScriptValue((Object) length.getValueAsString());
    }

    private void writeValueAsString(SVGLength length, ScriptValue value) {
        // changeType converts the script object to a String, and the cast result goes straight to
        // setValueAsString.
        String v = (String) ValueConverter.changeType(value.toObject(), TypeHelper.getType(String.class));
        length.setValueAsString(v);
    }

    private void invokeNewValueSpecifiedUnits(SVGLength length, ScriptValue[] args) {
        // Arguments are read by position through unwrap: args[0] as the int unit code and args[1]
        // as the float value. A call with fewer than two arguments throws
        // ArrayIndexOutOfBoundsException before the length is touched. For example,
        // newValueSpecifiedUnits(SVG_LENGTHTYPE_PX, 10) gives unitType 5 and 10.0f.
        int unitType = TypeHelper.unbox(ValueConverter.changeType(args[0].unwrap(), TypeHelper.getType(int.class)), int.class).intValue();
        float valueInSpecifiedUnits = TypeHelper.unbox(ValueConverter.changeType(args[1].unwrap(), TypeHelper.getType(float.class)), float.class).floatValue();
        length.newValueSpecifiedUnits(unitType, valueInSpecifiedUnits);
    }

    private void invokeConvertToSpecifiedUnits(SVGLength length, ScriptValue[] args) {
        // Only args[0] is read, as the int unit code; an empty argument array throws
        // ArrayIndexOutOfBoundsException and leaves the length unchanged.
        int unitType = TypeHelper.unbox(ValueConverter.changeType(args[0].unwrap(), TypeHelper.getType(int.class)), int.class).intValue();
        length.convertToSpecifiedUnits(unitType);
    }
}
