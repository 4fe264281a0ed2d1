/*
 * Represents an angle either as a float in degrees or as a wrapped unit length, tagged with an int
 * type code, and provides a factory that builds it during parsing. For three codes the nested
 * factory turns text with a deg, grad or rad suffix into degrees; for every other code it wraps
 * the incoming value's unit. The generic numeric accessors inherited from NumberBase throw
 * NotSupportedException3, so callers must read getNumber or getLength directly.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.units.RenderContext2;
import com.aspose.python.pdf.internal.units.UnitValue;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseSettings;

public class AngleValue extends NumberBase
{
    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public UnitValue getLength()
    {
        return length;
    }

    public void setLength(UnitValue length)
    {
        this.length = length;
    }

    public float getNumber()
    {
        return number;
    }

    public void setNumber(float number)
    {
        this.number = number;
    }

    private int type;

    private UnitValue length;

    private float number;

    /**
     * Leaves number at 0; only the length and type are set.
     */
    public AngleValue(UnitValue unit, int type)
    {
        setType(type);
        setLength(unit);
    }

    /**
     * Leaves length null; parsed angles take this path with the number already converted to
     * degrees.
     */
    public AngleValue(float number, int type)
    {
        setType(type);
        setNumber(number);
    }

    /**
     * Every numeric conversion throws, so an AngleValue cannot be used where a plain number is
     * expected.
     */
    @Override
    public double getDouble()
    {
        throw new NotSupportedException3();
    }

    @Override
    public double getDouble(RenderContext2 context)
    {
        throw new NotSupportedException3();
    }

    @Override
    public boolean isNumeric()
    {
        throw new NotSupportedException3();
    }

    @Override
    public int intValue()
    {
        throw new NotSupportedException3();
    }

    @Override
    public int getInt(RenderContext2 context)
    {
        throw new NotSupportedException3();
    }




    public static class Factory extends ValueFactory
    {
        /**
         * Source text for parseAngle. It must be set through setText before convert runs for the
         * text-parsed codes, because convert never reads the incoming value's text.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Copy of the code passed to the base constructor, used to choose the convert branch.
         */
        private final int kind;

        public Factory(int code)
        {
            super(code);
            this.kind = code;
        }

        /**
         * Takes the text before the first unit suffix, parses it as a float and scales it to
         * degrees. Text with no recognised suffix, or with a prefix that does not parse, gives 0.
         * For example "100grad" gives 100 * 0.9 = 90, and "3.14159rad" gives about 180.
         */
        private float parseAngle(String text)
        {
            float degree = 0;

            float[] number = new float[1];
            // "deg" is tried first and its number is kept as is, so "45deg" gives 45.
            int length = StringHelper.indexOf(text, "deg", (short)5);
            if (length != -1)
            {
                String substring = StringHelper.substring(text, 0, length);
                degree = FloatFormatter.tryParse(substring, number) ? number[0] : 0;
            }else {

                // "grad" is checked before "rad", which it contains
                length = StringHelper.indexOf(text, "grad", (short)5);
                if (length != -1)
                {
                    String substring = StringHelper.substring(text, 0, length);
                    degree = FloatFormatter.tryParse(substring, number) ? (float)(number[0] * 0.9) : 0;
                }else {

                    length = StringHelper.indexOf(text, "rad", (short)5);
                    if (length != -1)
                    {
                        String substring = StringHelper.substring(text, 0, length);
                        // Radians become degrees by multiplying by 180 / pi.
                        degree = FloatFormatter.tryParse(substring, number) ? (float)(number[0] * 180.0 / Math.PI) : 0;
                    }

                }


            }

            return degree;

        }

        @Override
        public Value convert(Value value, ParseContext context, ParseSettings settings) {

            // Codes 315, 318 and 319 build the angle from the factory's own text. Every other code
            // wraps value.getUnitValue(), which is null for Value types that do not override it.
            switch (this.kind)
            {
                case 315:
                case 318:
                case 319:
                    float angle = parseAngle(getText());
                    return new AngleValue(angle, kind);
                default:
                    return new AngleValue(value.getUnitValue(), kind);
            }
        }

    }




}
