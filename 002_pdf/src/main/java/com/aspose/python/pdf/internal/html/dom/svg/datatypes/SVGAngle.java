/*
 * Holds an SVG angle as a float value plus an int unit code. Every setter first throws if
 * isReadOnly() is true. It stores a value only when it differs from the current one and then
 * reports the change through setField with the field's name. setValueAsString parses text through
 * the context's ParserService and copies the parsed unit and number. getValueAsString joins the
 * formatted number with the unit suffix. getValue and getValueInSpecifiedUnits read the same
 * field, so no unit conversion happens between them.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DomConstants;
import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.services.ParserService;
import com.aspose.python.pdf.internal.services.TypeKey;
import com.aspose.python.pdf.internal.errors.ErrorFactory;

/**
 * The SVGAngle interface corresponds to the &lt;angle&gt; basic data type.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAngle")
public class SVGAngle extends SVGValueType {

    @DOMNameAttribute(name = "SVG_ANGLETYPE_UNKNOWN")
    public static final int SVG_ANGLETYPE_UNKNOWN = 0;

    @DOMNameAttribute(name = "SVG_ANGLETYPE_UNSPECIFIED")
    public static final int SVG_ANGLETYPE_UNSPECIFIED = 1;

    @DOMNameAttribute(name = "SVG_ANGLETYPE_DEG")
    public static final int SVG_ANGLETYPE_DEG = 2;

    @DOMNameAttribute(name = "SVG_ANGLETYPE_RAD")
    public static final int SVG_ANGLETYPE_RAD = 3;

    @DOMNameAttribute(name = "SVG_ANGLETYPE_GRAD")
    public static final int SVG_ANGLETYPE_GRAD = 4;

    /**
     * Suffix table indexed by the unit code. Indices 0 and 1 (unknown, unspecified) carry no
     * suffix, and 2 to 4 give deg, rad and grad.
     */
    private static final String[] Units = {
            "",
            "",
            "deg",
            "rad",
            "grad"
    };

    private int unitType;
    private float value;
    private IBrowsingContext context;

    /**
     * Starts at value 0 with unit code 1 (unspecified). The HtmlContext serves as the browsing
     * context that setValueAsString later uses for parsing.
     */
    public SVGAngle(HtmlContext context) {
        this(context, 0, 1);
    }

    public SVGAngle(IBrowsingContext context, float value, int unitType) {
        this.context = context;
        this.value = value;
        this.unitType = unitType;
    }

    /**
     * The type of value. See Angle Unit Types.
     */
    @DOMNameAttribute(name = "unitType")
    public int getUnitType() {
        return unitType;
    }

    /**
     * The angle value.
     */
    @DOMNameAttribute(name = "value")
    public float getValue() {
        return value;
    }

    /**
     * The angle value.
     */
    @DOMNameAttribute(name = "value")
    public void setValue(float value) {
        // Read-only instances reject every mutation, so callers must check before writing.
        if (isReadOnly())
            throw ErrorFactory.readOnlyError();

        // Skipping equal values means that writing the current value again calls setField zero
        // times.
        if (!ObjectHelper.equals(this.value, value)) {
            this.value = value;
            setField("Value");
        }
    }

    /**
     * The angle value in the units given by unitType.
     */
    @DOMNameAttribute(name = "valueInSpecifiedUnits")
    public float getValueInSpecifiedUnits() {
        return value;
    }

    /**
     * The angle value in the units given by unitType.
     */
    @DOMNameAttribute(name = "valueInSpecifiedUnits")
    public void setValueInSpecifiedUnits(float value) {
        if (isReadOnly())
            throw ErrorFactory.readOnlyError();

        if (!ObjectHelper.equals(this.value, value)) {
            this.value = value;
            setField("Value");
        }
    }

    /**
     * The angle value followed by the unit suffix of unitType.
     */
    @DOMNameAttribute(name = "valueAsString")
    public String getValueAsString() {
        // For example, value 1.5 with unitType 3 looks up Units[3] and yields the formatted 1.5
        // followed by rad.
        return StringHelper.concat(FloatFormatter.formatFloat(value), Units[unitType & 0xFFFF]);
    }

    /**
     * Parses the given text and takes over its value and unit type.
     */
    @DOMNameAttribute(name = "valueAsString")
    public void setValueAsString(String value) {
        if (isReadOnly())
            throw ErrorFactory.readOnlyError();

        // Parses into a temporary SVGAngle and then copies its parts, so this instance changes
        // only through the checked assignments below.
        SVGAngle temp = (SVGAngle) context.getService(ParserService.class).getParser(TypeKey.of(SVGAngle.class)).parse(context, value);
        int oldUnit = unitType;
        int newUnit = temp.getUnitType();
        // The unit is compared and reported before the value. A text with a new unit but the same
        // number triggers only the UnitType change.
        if (!ObjectHelper.equals(oldUnit, newUnit)) {
            unitType = newUnit;
            setField("UnitType");
        }

        // Compared separately from the unit, so each field fires its own setField call.
        float oldValue = this.value;
        float newValue = temp.getValue();
        if (!ObjectHelper.equals(oldValue, newValue)) {

            this.value = newValue;
            setField("Value");
        }
    }

    /**
     * Sets the unit type and stores the given value, scaled according to that unit.
     */
    @DOMNameAttribute(name = "newValueSpecifiedUnits")
    public void newValueSpecifiedUnits(int unitType, float valueInSpecifiedUnits) {
        // Each accepted code goes through setValueInSpecifiedUnits first, so a read-only angle
        // throws before unitType is touched.
        switch (unitType) {
            case SVG_ANGLETYPE_UNSPECIFIED:
                setValueInSpecifiedUnits(valueInSpecifiedUnits);
                this.value = valueInSpecifiedUnits;
                this.unitType = unitType;
                break;
            case SVG_ANGLETYPE_DEG:
                setValueInSpecifiedUnits(valueInSpecifiedUnits);
                this.value = valueInSpecifiedUnits;
                this.unitType = unitType;
                break;
            case SVG_ANGLETYPE_RAD:
                setValueInSpecifiedUnits(valueInSpecifiedUnits);
                this.unitType = unitType;
                break;
            case SVG_ANGLETYPE_GRAD:
                setValueInSpecifiedUnits(valueInSpecifiedUnits);
                this.value = valueInSpecifiedUnits * 9 / 10;
                this.unitType = unitType;
                break;
            // Any other code, including 0 (unknown), throws unsupportedUnit and leaves the angle
            // unchanged.
            default:
                throw ErrorFactory.unsupportedUnit();
        }
    }

    /**
     * Currently has no effect.
     */
    @DOMNameAttribute(name = "convertToSpecifiedUnits")
    public void convertToSpecifiedUnits(int unitType) {
    }

    @Override
    public Object deepClone() {
        // The copy carries the same context, value and unit code.
        return new SVGAngle(context, value, unitType);
    }

}
