package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.exceptions3.ErrorMessageException;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class SymbolSetResetCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(3@";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(#@";
    
    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {        
        // Both "(" and ")" are accepted. Any other first character throws ErrorMessageException.
        if (!s.startsWith("(") && !s.startsWith(")"))
        {
            throw new ErrorMessageException(s.substring(0, 0));
        }
        if (s.charAt(0) == ')')
        {
            forward = false;
        }
        // No number is read, so whatever appears between the prefix and '@' has no effect.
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
        // This always selects DEFAULT_SYMBOL_SET, regardless of the sequence's parameter.
        composer.selectSymbolSet(PclComposer.DEFAULT_SYMBOL_SET, forward);
    }

    @Override
    public String toString()
    {
        // This always writes the fixed prefix "(3@", not the parsed input.
        String s = PclCommand.ESCAPE + PREFIX;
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
}
