/*
 * Maps the W operator to a command with no operands; running it only marks a nonzero-winding clip
 * as pending on the device.
 */
package com.aspose.python.pdf.internal.clipping;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Clips to the path, nonzero winding rule (W). */
public class ClipCommand extends Command {
    public ClipCommand() {
        super("W");
    }

    @Override
    protected int getParameterCount() {
        return 0;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // 1 selects the nonzero rule; EOClipCommand passes 0 for even-odd.
        device.setPendingClip(1);
    }
}
