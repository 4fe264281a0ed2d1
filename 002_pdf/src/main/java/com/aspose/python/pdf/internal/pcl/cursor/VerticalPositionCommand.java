package com.aspose.python.pdf.internal.pcl.cursor;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class VerticalPositionCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cV";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#V";

    private float value;

    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // "*c720V" yields "720". It is parsed as a float, so a fractional value such as "7.5" is
        // accepted.
        String number = s.substring(2, s.length() - 1);
        value = Float.parseFloat(number);
        return 0;
    }

    /**
     * Apply the command against a PCL composer.
     * 
     * @param composer
     *            the PCL composer
     */
    @Override
    public void apply(PclComposer composer)
    {
        // This sets the fill rectangle's height, converted from decipoints. Zero, negative values
        // and values of 32768 or more are ignored, and the previous height is kept.
        if (value > 0 && value < 32768)
        {
            composer.getRectangle().setHeight(PCLCalculator.fromDecipoints(value));
        }
    }

    @Override
    public String toString()
    {
        String floatValue = formatFloat(value, DECIMALS);
        return PclCommand.ESCAPE + TEMPLATE.replace("#", floatValue);
    }

    /**
     * @return the command code
     */
    @Override
    public String getCode()
    {
        return PREFIX;
    }

    /**
     * @return the vertical position value
     */
    public float getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the vertical position value
     */
    public void setValue(float value)
    {
        this.value = value;
    }
}
