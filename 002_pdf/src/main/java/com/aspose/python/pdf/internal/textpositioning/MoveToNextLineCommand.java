package com.aspose.python.pdf.internal.textpositioning;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Moves to the start of the next line (T*). */
public class MoveToNextLineCommand extends Command {
    public MoveToNextLineCommand() {
        super("T*");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    /** T*: as Td 0 -leading. */
    @Override
    public void execute(GraphicsDevice device) {
        device.moveTextPosition(0.0F, (float) -device.getState().getLeading());
    }
}
