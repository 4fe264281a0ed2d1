package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class ProportionalSpacingCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(sP";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(s#P";
    
    /**
     * Starts at 0, which apply treats as fixed pitch.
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
        checkPrefix(s);
        String number = s.substring(2, s.length() - 1);
        // "(s1P" yields "1". An empty parameter throws NumberFormatException.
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
        boolean fixed = true;
        // Only 1 clears fixed pitch. 0 and every other value, including negatives, give fixed
        // pitch.
        if (value == 1)
        {
            fixed = false;
        }
        composer.getFont().setFixedPitch(fixed, forward);
    }

    @Override
    public String toString()
    {
        String s = PclCommand.ESCAPE + TEMPLATE.replace("#", String.valueOf(value));
        return applyDirection(s);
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
     * @return the spacing type
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the spacing type
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
