package com.aspose.python.pdf.internal.pcl.operators;

import java.awt.font.TextAttribute;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class FontStyleCommand extends EscapeCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "(sS";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "(s#S";

    /**
     * The three flags are derived from value. parse and setValue both call updateStyleFlags to
     * keep them consistent.
     */
    private int value;
    
    private boolean bold = false;
    private boolean condensed = false;
    private boolean extended = false;
    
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
        // "(s1S" yields "1", which selects bold. An empty or non-numeric parameter throws
        // NumberFormatException.
        String number = s.substring(2, s.length() - 1);
        value = Integer.parseInt(number);
        updateStyleFlags();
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
        // -1 is accepted here. It maps to the default case, so it applies a plain, non-bold style.
        if (value >= -1 && value < 32768)
        {
            composer.getFont().setStyle(bold, isForward());
            // Condensed takes priority over extended. When neither flag is set, the character
            // width is not touched and any earlier width stays.
            if (condensed)
            {
                composer.getFont().setCharacterWidth(TextAttribute.WIDTH_CONDENSED, isForward());
            }
            else if (extended)
            {
                composer.getFont().setCharacterWidth(TextAttribute.WIDTH_EXTENDED, isForward());
            }
            // The font is updated once, after both the style and the width have been set.
            composer.updateFont(isForward());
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
     * @return the font style type
     */
    public int getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the font style type
     */
    public void setValue(int value)
    {
        this.value = value;
        updateStyleFlags();
    }
    
    /**
     * 1 is bold, 4 condensed, 5 bold and condensed, and 24 extended. Every other value clears all
     * three flags. 24 sets extended and clears bold and condensed, so after setValue(5) and then
     * setValue(24) apply uses extended.
     */
    private void updateStyleFlags()
    {
        switch (value)
        {
            case 1:
                this.bold = true;
                this.condensed = false;
                this.extended = false;
                break;
            case 4:
                this.condensed = true;
                this.bold = false;
                this.extended = false;
                break;
            case 5:
                this.bold = true;
                this.condensed = true;
                this.extended = false;
                break;
            case 24:
                this.extended = true;
                this.bold = false;
                this.condensed = false;
                break;
            case 0:
            default:
                this.bold = false;
                this.condensed = false;
                this.extended = false;
                break;
        }
    }
}
