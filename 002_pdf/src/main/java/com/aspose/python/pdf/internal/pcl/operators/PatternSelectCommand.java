package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class PatternSelectCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cR";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#R";

    /** The min allowed parameter value exclusive. */
    public static final int MIN_VALUE = -1;

    /** The max allowed parameter value exclusive. */
    public static final int MAX_VALUE = 32768;

    /**
     * -1 lies outside the accepted range, so an unparsed command does nothing in apply.
     */
    private int value = -1;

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
        // A bare "*cR" counts as 0.
        if (number.length() == 0)
        {
            value = 0;
        }
        else
        {
            value = Integer.parseInt(number);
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
        // Both bounds are exclusive, so only 0 through 32767 change the current id.
        if (value > MIN_VALUE && value < MAX_VALUE)
        {
            composer.getFontManager().setCurrentId(value);
        }
    }

    @Override
    public String toString()
    {
        String s = PclCommand.ESCAPE + TEMPLATE.replace("#", String.valueOf(value));
        // Attached data, when present, is printed directly after the escape sequence.
        if (getData() != null)
        {
            s += getData().toString();
        }
        return s;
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
     * @return the font id
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the font id
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
