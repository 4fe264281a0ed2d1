package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class IdentificationCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "&nW";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "&n#W";

    /**
     * apply does not use this number. It only survives to toString.
     */
    private int value = 0;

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
        // This returns the parsed number instead of 0, as CopiesCommand does. An empty or
        // non-numeric parameter throws NumberFormatException.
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
        // Unsupported.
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
     * @return the bytes count
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the bytes count
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
