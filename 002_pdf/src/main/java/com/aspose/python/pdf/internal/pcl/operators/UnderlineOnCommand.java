package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code. Turns underlining on.
 */
public class UnderlineOnCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "&dD";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "&d#D";
    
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
        try
        {
            // An empty or non-numeric parameter becomes 0 instead of throwing. Only
            // NumberFormatException is caught, so input shorter than three characters still throws
            // from substring.
            String number = s.substring(2, s.length() - 1);
            value = Integer.parseInt(number);
        }
        catch (NumberFormatException ex)
        {
            value = 0;
        }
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
        // Any non-negative value, including the 0 set on a parse failure, turns underlining on. A
        // negative value set through setValue leaves the underline state alone.
        if (value > -1)
        {
            composer.setUnderline(true);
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
     * @return the underline value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the underline value
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
