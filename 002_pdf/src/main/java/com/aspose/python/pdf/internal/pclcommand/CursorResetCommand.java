package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

/**
 * Represents PCL command to move the cursor to the default vertical position.
 */
public class CursorResetCommand extends PclCommand
{
    // ESC*cT
    public static final String COMMAND = "*cT";
    public static final String COMMAND_FORMAT = "*c0T";

    /**
     * The command has no parameters to parse
     */
    @Override
    public int parseParameters( final String data )
    {
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        ctx.getCursorState().setCursorY( ctx.getPageSettings().getDefaultCursorY() );
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        return ESCAPE_PREFIX + COMMAND_FORMAT;
    }

    @Override
    public String getPrefix()
    { return COMMAND; }


    public int getDefault()
    { return 0; }

}
