package com.aspose.python.pdf.internal.pcl.cursor;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Implements the {@value #TEMPLATE} escape code.
 */
public class HorizontalPositionCommand extends PclCommand
{
    /**
     * The escape code prefix.
     */
    public static final String PREFIX = "*cH";

    /**
     * The escape code template.
     */
    public static final String TEMPLATE = "*c#H";

    private float value;

    /**
     * Parse command parameters from the escape sequence.
     * 
     * @param s
     *            the escape sequence
     */
    @Override
    public int parse(String s)
    {
        // "*c720H" yields "720", parsed as a float.
        String number = s.substring(2, s.length() - 1);
        value = Float.parseFloat(number);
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
        // Only 1 through 32767 decipoints change the rectangle width. Other values keep the old
        // width.
        if (value > 0 && value < 32768)
        {
            composer.getRectangle().setWidth(PCLCalculator.fromDecipoints(value));
        }
        // The rectangle is moved to the cursor position after the width check and whatever its
        // result. Even an out-of-range value repositions it.
        composer.getRectangle().setX(composer.getPageState().getCursorPosition().x);
        composer.getRectangle().setY(composer.getPageState().getCursorPosition().y);
    }

    @Override
    public String toString()
    {
        String floatValue = formatFloat(value, DECIMALS);
        return PclCommand.ESCAPE + TEMPLATE.replace("#", floatValue);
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
     * @return the horizontal position value
     */
    public float getValue()
    {
        return value;
    }

    /**
     * @param value
     *                  the horizontal position value
     */
    public void setValue(float value)
    {
        this.value = value;
    }
}
