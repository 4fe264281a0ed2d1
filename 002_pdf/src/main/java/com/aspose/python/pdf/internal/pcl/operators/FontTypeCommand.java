package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.FontTable;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class FontTypeCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(sT";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(s#T";
    
    /** The minimum parameter value. */
    public static final int MIN_VALUE = 0;

    /** The maximum parameter value. */
    public static final int MAX_VALUE = 65535;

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
        // Values outside 0 through 65535 are still stored. apply ignores them.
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
        // Both bounds are inclusive here, unlike the exclusive checks in the other commands.
        if (value >= MIN_VALUE && value <= MAX_VALUE)
        {
            String name = FontTable.getTypefaceName(value);
            // Typeface numbers with no table entry fall back to "Courier New". Every in-range
            // value therefore sets some typeface.
            if (name == null)
            {
                name = "Courier New";
            }
            composer.getFont().setTypeface(name, isForward());
        }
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
     * @return the font type
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the font type
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
