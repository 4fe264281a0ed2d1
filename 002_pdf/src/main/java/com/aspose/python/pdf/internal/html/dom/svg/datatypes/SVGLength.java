/*
 * Stores an SVG length as one NumericValue that pairs a number with a unit code, using the
 * constants below as codes, and exposes it through DOM accessors. Each setter first rejects writes
 * on a read-only instance. It then builds a new NumericValue and, only when that differs from the
 * stored one, replaces it and records the change under the property name. The string setter parses
 * through the ParserService of the browsing context, so the context must provide one. Clones share
 * the context and copy the number and unit.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.css.NumericValue;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.services.ParserService;
import com.aspose.python.pdf.internal.services.TypeKey;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGLength")
public class SVGLength extends SVGValueType {
    /**
     * Unit codes reported by getUnitType; code 1 (number) is what the one-argument constructor
     * uses.
     */
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_UNKNOWN")
    public static final int SVG_LENGTHTYPE_UNKNOWN = 0;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_NUMBER")
    public static final int SVG_LENGTHTYPE_NUMBER = 1;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_PERCENTAGE")
    public static final int SVG_LENGTHTYPE_PERCENTAGE = 2;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_EMS")
    public static final int SVG_LENGTHTYPE_EMS = 3;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_EXS")
    public static final int SVG_LENGTHTYPE_EXS = 4;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_PX")
    public static final int SVG_LENGTHTYPE_PX = 5;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_CM")
    public static final int SVG_LENGTHTYPE_CM = 6;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_MM")
    public static final int SVG_LENGTHTYPE_MM = 7;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_IN")
    public static final int SVG_LENGTHTYPE_IN = 8;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_PT")
    public static final int SVG_LENGTHTYPE_PT = 9;
    @DOMNameAttribute(name = "SVG_LENGTHTYPE_PC")
    public static final int SVG_LENGTHTYPE_PC = 10;

    /**
     * Needed by setValueAsString to reach the parser, and handed on unchanged to clones.
     */
    private IBrowsingContext context;
    /**
     * Replaced as a whole on each change instead of being mutated, so equality against the new
     * value decides whether a change is recorded.
     */
    private NumericValue value;

    public SVGLength(IBrowsingContext context) {
        // Starts as zero with unit code 1, a plain number.
        this(context, 0, 1);
    }

    public SVGLength(IBrowsingContext context, float value, int unitType) {
        this.context = context;
        this.value = NumericValue.of(value, unitType);
    }

    @DOMNameAttribute(name = "unitType")
    public int getUnitType() {
        return value.getPrimitiveType();
    }

    @DOMNameAttribute(name = "value")
    public float getValue() {
        // Asks the stored value for its number in its own unit code.
        return value.getFloatValue(getUnitType());
    }

    @DOMNameAttribute(name = "value")
    public void setValue(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Keeps the current unit and replaces only the number. For example, setting 3 on a length
        // of 5 with unit code 7 gives 3 with code 7.
        NumericValue newValue = NumericValue.of(value, getUnitType());
        if (!ObjectHelper.equals(this.value, newValue)) {
            this.value = newValue;
            setField("Value");
        }
    }

    @DOMNameAttribute(name = "valueInSpecifiedUnits")
    public float getValueInSpecifiedUnits() {
        // Reads the number in the stored unit code, in the same way as getValue.
        return value.getFloatValue(getUnitType());
    }

    @DOMNameAttribute(name = "valueInSpecifiedUnits")
    public void setValueInSpecifiedUnits(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Same path as setValue, but the change is recorded under "ValueInSpecifiedUnits".
        NumericValue newValue = NumericValue.of(value, getUnitType());
        if (!ObjectHelper.equals(this.value, newValue)) {
            this.value = newValue;
            setField("ValueInSpecifiedUnits");
        }
    }

    @DOMNameAttribute(name = "valueAsString")
    public String getValueAsString() {
        return value.getCSSText();
    }

    @DOMNameAttribute(name = "valueAsString")
    public void setValueAsString(String value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Parses the whole string into a temporary SVGLength, then keeps only its number and unit;
        // the parser result is cast and assumed to be an SVGLength.
        SVGLength length = (SVGLength) context.getService(ParserService.class).getParser(TypeKey.of(SVGLength.class)).parse(context, value);
        NumericValue newValue = NumericValue.of(length.getValue(), length.getUnitType());
        // A string that parses to the stored number and unit records no change.
        if (!ObjectHelper.equals(this.value, newValue)) {
            this.value = newValue;
            setField("ValueAsString");
        }
    }

    @DOMNameAttribute(name = "newValueSpecifiedUnits")
    public void newValueSpecifiedUnits(int unitType, float valueInSpecifiedUnits) {
    }

    @DOMNameAttribute(name = "convertToSpecifiedUnits")
    public void convertToSpecifiedUnits(int unitType) {
    }

    @Override
    public Object deepClone() {
        // The clone reuses the same context object and takes the current number and unit code.
        return new SVGLength(context, getValue(), getUnitType());
    }
}
