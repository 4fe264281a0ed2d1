package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents PCL command that sets the selection mode; an odd parameter enables it.
 */
public class SelectionModeCommand extends PclCommand
{

    // ESC%#A
    public static final String COMMAND = "%A";
    public static final String COMMAND_FORMAT = "%#A";

    private int mode = -1;

    /**
     * Parses the single digit parameter from the command string
     */
    @Override
    public int parseParameters( final String data )
    {
        mode = Integer.parseInt( String.valueOf( data.charAt( 1 ) ) );
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        if (this.mode > 0 && this.mode % 2 == 1)
        {
            ctx.setSelectionMode( true );
        }else{
            ctx.setSelectionMode( false );
        }
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        return ESCAPE_PREFIX + COMMAND_FORMAT.replace( "#", String.valueOf( mode ) );
    }

    @Override
    public String getPrefix()
    { return COMMAND; }

    public int getMode()
    {
        return mode;
    }
    public void setMode( int value )
    {
        this.mode = value;
    }
}
