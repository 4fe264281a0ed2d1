/*
 * A Marker.Factory that tags each parsed value's properties with a RETAIN entry and a forced FORCE
 * entry, and rebuilds defaults by reparsing the text held in the context. For numbers whose getInt
 * is 0, it scales the number by the target's unit before conversion, while keeping the original
 * number as the value's text.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.units.HasUnit;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.units.UnitValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseSettings;

public class StringValueFactory extends Marker.Factory
{
    /**
     * A fixed culture, so the text set in convert does not depend on the current culture.
     */
    private CultureInfo culture = CultureInfo.of("en-US");

    public StringValueFactory(int code)
    {
        super(code);
    }

    @Override
    public Value parse(ParseContext context, String text, ParseSettings settings)
    {
        // Assumes the parsed value has non-null properties.
        Value v = super.parse(context, text, settings);
        v.getProperties().addEntry(Keyword.of(118, "RETAIN"), true);
        v.getProperties().addForced(Keyword.of(53, "FORCE"), true);
        return v;
    }


    @Override
    protected Value defaultValue(ParseContext context)
    {
        // Reparses the text of the value already stored under this factory's code. Returns null
        // when there is no such value or it has no text.
        Value v = context.get(this.code);
        if (v !=null)
        {
            String text = v.getText();
            if (text != null)
            {
                return parse(context, text, context.getSettings());
            }

        }
        return null;
    }



    @Override
    public Value convert(Value value, ParseContext context, ParseSettings settings)
    {
        ObjectRef num = value.asNumber();
        if (num != null && num.getInt() == 0)
        {
            if (TypeHelper.isInstance(getTarget(context), HasUnit.class))
            {
                UnitValue unit = ((HasUnit)getTarget(context)).getUnit();
                if (unit != null && unit.isNumeric())
                    value = LengthValue.numeric(num.getDouble() * unit.getDouble());
                else
                    value = new Border2(num.getDouble(), getTarget(context));
            }

            value = super.convert(value, context, settings);
            value.setText(Double.format(num.getDouble(), this.culture));
            return value;
        }
        else
            return super.convert(value, context, settings);
    }

}
