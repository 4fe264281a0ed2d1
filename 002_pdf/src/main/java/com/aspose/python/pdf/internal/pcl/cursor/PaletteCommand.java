package com.aspose.python.pdf.internal.pcl.cursor;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.FillPattern;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class PaletteCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cP";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#P";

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
        // The escape is already stripped, so "*c3P" arrives here. Cutting two characters from the
        // front and one from the back leaves "3". An empty or non-numeric middle makes parseInt
        // throw NumberFormatException, which is not caught here.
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
        // Only 0 through 5 are used as an index into FillPattern.getAll(). Any other value leaves
        // the composer unchanged.
        if (value >= 0 && value < 6)
        {
            composer.fillRectangle(FillPattern.getAll()[value]);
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
     * @return the pen value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the pen value
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
