package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents PCL command to select palette id.
 */
public class PaletteIdCommand extends PclCommand
{
    // ESC%#B
    public static final String COMMAND = "%B";
    public static final String COMMAND_FORMAT = "%#B";

    private int count = 0;

    /**
     * Parses the numeric parameter from the command string
     */
    @Override
    public int parseParameters( final String data )
    {
        count = Integer.parseInt( data.substring( 1, data.length() - 1 ) );
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        if ( count < 4 )
        {
            ctx.setPaletteId(count);
        }
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        return ESCAPE_PREFIX + COMMAND_FORMAT.replace( "#", String.valueOf( count ) );
    }

    @Override
    public String getPrefix()
    { return COMMAND; }

    public int getCount()
    {
        return count;
    }
    public void setCount( int value )
    {
        this.count = value;
    }
}
