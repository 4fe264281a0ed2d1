package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.graphicsstate2.FontTable;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class SymbolSetCloseCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = ")";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = ")#";

    private String value;

    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // Everything after ")" is kept verbatim, including the final letter: ")8U" keeps "8U".
        value = s.substring(1);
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
        // This passes false, unlike SymbolSetOpenCommand, so the ")" form selects the secondary
        // symbol set while the "(" form selects the primary one.
        composer.selectSymbolSet(FontTable.getSymbolSet(value), false);
    }

    @Override
    public String toString()
    {
        // The stored string is written back unchanged after ")".
        return PclCommand.ESCAPE + PREFIX + value;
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
     * @return the set type
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the set type
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
