package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class StrokeWeightCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(sB";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(s#B";

    /** The minimum allowed weight value. */
    public static final int MIN_WEIGHT = -7;

    /** The maximum allowed weight value. */
    public static final int MAX_WEIGHT = 7;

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
        checkPrefix(s);
        String number = s.substring(2, s.length() - 1);
        // A bare "(sB" counts as weight 0.
        if (number.length() == 0)
        {
            value = 0;
        }
        else
        {
            if (number.indexOf('+') > -1)
            {
                // Every '+' is removed, so "(s+3B" parses as 3.
                number = number.replace("+", "");
            }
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
        // The value is clamped into -7 through 7 and written back to the field, so toString after
        // apply prints the clamped number. For example, "(s9B" becomes 7.
        if (value < MIN_WEIGHT)
        {
            value = MIN_WEIGHT;
        }
        else if (value > MAX_WEIGHT)
        {
            value = MAX_WEIGHT;
        }
        // A positive weight turns bold on, and zero or a negative weight turns it off. The stroke
        // weight itself is set as well.
        if (value > 0)
        {
            composer.getFont().setBold(true, forward);
        }
        else
        {
            composer.getFont().setBold(false, forward);
        }
        composer.getFont().setStrokeWeight(value, isForward());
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
     * @return the stroke weight
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the stroke weight
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
