package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Represents the PCL *c#K command.
 */
public class BlackCommand extends PclCommand
{
    // ESC*c#K
    public static final String COMMAND = "*cK";
    public static final String COMMAND_FORMAT = "*c#K";

    private float value;

    /**
     * Parses the value from the command string
     */
    @Override
    public int parseParameters( final String data )
    {
        value = Float.parseFloat( data.substring( 2, data.length() - 1 ) );
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        if( value > -1 && value < 32768 )
        {
            ctx.getCursorState().setKValue( PCLCalculator.convertValue( value ) );
        }
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        String formattedForeground = decimalFormat.format(value) ;
        return ESCAPE_PREFIX + COMMAND_FORMAT.replace("#", formattedForeground);
    }

    @Override
    public String getPrefix()
    { return COMMAND; }

    public float getValue()
    {
        return value;
    }
    public void setValue( float value )
    {
        this.value = value;
    }

}
