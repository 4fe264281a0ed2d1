package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Represents PCL command to set vertical cursor position.
 */
public class VerticalCursorCommand extends PclCommand
{

    // ESC*c#Y
    public static final String COMMAND = "*cY";
    public static final String COMMAND_FORMAT = "*c#Y";

    private float position;

    /**
     * Parses the position value from the command string
     */
    @Override
    public int parseParameters( final String data )
    {
        position = Float.parseFloat( data.substring( 2, data.length() - 1 ) );
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        if( position > -1 && position < 32768 )
        {
            ctx.getCursorState().setCursorY( PCLCalculator.convertPosition( position ) );
        }
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        String formattedValue = positionFormat.format( position );
        return ESCAPE_PREFIX + COMMAND_FORMAT.replace( "#", formattedValue );
    }

    @Override
    public String getPrefix()
    { return COMMAND; }

    public float getPosition()
    {
        return position;
    }
    public void setPosition( float value )
    {
        this.position = value;
    }

}
