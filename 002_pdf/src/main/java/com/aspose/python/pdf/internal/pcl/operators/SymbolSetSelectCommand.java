package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.exceptions3.ErrorMessageException;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.FontDefinition;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class SymbolSetSelectCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(X";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(#X";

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
        // Both "(" and ")" are accepted. Any other first character, including an empty string,
        // throws ErrorMessageException before charAt is reached.
        if (!s.startsWith("(") && !s.startsWith(")"))
        {
            throw new ErrorMessageException(s.substring(0, 0));
        }
        if (s.charAt(0) == ')')
        {
            // The ")" form clears forward, which apply and applyDirection both use. This method
            // never sets forward back to true.
            forward = false;
        }
        // The prefix is one character here, so "(10X" yields "10".
        String number = s.substring(1, s.length() - 1);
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
        // Only 0 through 32767 look up a font manager entry. The initial -1 skips the lookup.
        if (value > -1 && value < 32768)
        {
            FontDefinition definition = composer.getFontManager().getEntry(value).getDefinition();
            composer.getFont().setDefinition(definition, forward);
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
