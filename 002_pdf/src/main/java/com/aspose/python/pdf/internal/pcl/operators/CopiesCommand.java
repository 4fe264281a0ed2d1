package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class CopiesCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "&pX";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "&p#X";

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
        String number = s.substring(2, s.length() - 1);
        value = Integer.parseInt(number);
        // This returns the parsed number instead of 0, as IdentificationCommand also does. An
        // empty parameter throws NumberFormatException.
        return value;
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
        // apply does not use value. It only passes the attached data to printData.
        composer.printData(getData());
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
     * @return the copies value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the copies value
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
