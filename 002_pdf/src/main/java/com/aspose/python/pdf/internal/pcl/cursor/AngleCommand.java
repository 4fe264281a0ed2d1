package com.aspose.python.pdf.internal.pcl.cursor;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class AngleCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cA";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#A";

    private int value;

    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // "*c50A" yields "50". An empty or non-numeric parameter throws NumberFormatException.
        String number = s.substring(2, s.length() - 1);
        value = Integer.parseInt(number);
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
        // Only 1 through 32767 change the rectangle width. The number is read in page units, and
        // units-per-inch is truncated to int before conversion.
        if (value > 0 && value < 32768)
        {
            composer.getRectangle().setWidth(PCLCalculator.fromUnits((float) value, (int) composer.getPageState().getUnitsPerInch()));
        }
    }

    @Override
    public String toString()
    {
        return PclCommand.ESCAPE + TEMPLATE.replace("#", String.valueOf(value));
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
     * @return the angle value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the angle value
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
