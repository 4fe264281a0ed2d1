package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code. Turns underlining off.
 */
public class UnderlineOffCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "&d@";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "&d@";
    
    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // The sequence carries no parameter, so nothing is read from it.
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
        // Underlining is cleared unconditionally, even if it was already off.
        composer.setUnderline(false);
    }

    @Override
    public String toString()
    {
        // This always writes the fixed template, since no parameter is stored.
        return PclCommand.ESCAPE + TEMPLATE;
    }

    /**
     * @return the command code
     */
    @Override
    public String getCode()
    {
        return PREFIX;
    }
}
