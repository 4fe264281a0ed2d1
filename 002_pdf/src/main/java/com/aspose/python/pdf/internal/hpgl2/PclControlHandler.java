/*
 * Turns one control character into a command object. handle checks the code, and dispatchControl
 * looks up a one-character key among the classes listed in registerCommands and runs the command.
 * Codes with no command are recorded as unsupported tags instead of failing. Checked failures come
 * back as RuntimeException, and handle returns true whenever it returns normally.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.controlcodes.BackspaceCommand;
import com.aspose.python.pdf.internal.controlcodes.CarriageReturnCommand;
import com.aspose.python.pdf.internal.controlcodes.FormFeedCommand;
import com.aspose.python.pdf.internal.controlcodes.LineFeedCommand;
import com.aspose.python.pdf.internal.controlcodes.ShiftInCommand;
import com.aspose.python.pdf.internal.controlcodes.ShiftOutCommand;
import com.aspose.python.pdf.internal.controlcodes.SpaceCommand;
import com.aspose.python.pdf.internal.controlcodes.TabCommand;
import com.aspose.python.pdf.internal.controlcodes.VerticalTabCommand;
import com.aspose.python.pdf.internal.pcl.parser.PCLParser;

import java.io.InputStream;

public class PclControlHandler extends PjlCommand
{
    public static final char SPACE = 32;
    public static final char BACKSPACE = 8;
    public static final char SHIFT_IN = 15;

    public PclControlHandler(PCLParser target)
    {
        super(target);
    }

    @Override
    public boolean handle(int ch, InputStream stream)
    {
        // Only codes above 15 other than 32 are rejected, so every code up to 15, such as 8 for
        // backspace, passes to dispatch.
        if (ch > 15 && ch != 32)
            throw new IllegalArgumentException("Control code character must be from range 10-15, 32.");

        // handle cannot throw checked exceptions, so any failure from lookup or execution is
        // wrapped unchecked.
        try
        {
            this.dispatchControl(ch, stream);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Catched exception: ", e);
        }

        return true;
    }

    private void dispatchControl(int ch, InputStream stream) throws Exception
    {
        String key = String.valueOf((char) ch);
        PclCommand command = createCommand(key);
        if (command != null)
        {
            runCommand(command, key, stream);
        }
        else
        {
            // An unknown code is stored as a one-character string and processing continues.
            this.unsupportedTags.add(new String(new char[] { (char) ch }));
        }
    }


    /**
     * dispatchControl looks up a single-character string, so only classes whose CODE equals such a
     * string can ever be found.
     */
    @Override
    protected void registerCommands()
    {
        this.commandClasses.put(CarriageReturnCommand.CODE, CarriageReturnCommand.class);
        this.commandClasses.put(LineFeedCommand.CODE, LineFeedCommand.class);
        this.commandClasses.put(FormFeedCommand.CODE, FormFeedCommand.class);
        this.commandClasses.put(VerticalTabCommand.CODE, VerticalTabCommand.class);
        this.commandClasses.put(ShiftOutCommand.CODE, ShiftOutCommand.class);
        this.commandClasses.put(BackspaceCommand.CODE, BackspaceCommand.class);
        this.commandClasses.put(SpaceCommand.CODE, SpaceCommand.class);
        this.commandClasses.put(TabCommand.CODE, TabCommand.class);
        this.commandClasses.put(ShiftInCommand.CODE, ShiftInCommand.class);
    }
}
