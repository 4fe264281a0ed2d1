package com.aspose.python.pdf.internal.pcl.operators;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class PrintModeCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cS";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#S";
    
    /**
     * -1 before parsing matches no case in apply, so an unparsed command does nothing.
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
        // A bare "*cS" counts as 0, which removes all fonts.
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
        // 0 removes all fonts, 1 calls removeFonts(false) and 2 removes the current font. 4 and 5
        // clear and set the permanent flag. The value 3, and any other number, does nothing.
        switch (value)
        {
            case 0:
                composer.getFontManager().removeAll();
                break;
            case 1:
                composer.getFontManager().removeFonts(false);
                break;
            case 2:
                composer.getFontManager().removeCurrent();
                break;
            case 4:
                composer.getFontManager().setPermanent(false);
                break;
            case 5:
                composer.getFontManager().setPermanent(true);
                break;
            default:
                break;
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
     * @return the print mode value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the print mode value
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
