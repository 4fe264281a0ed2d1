/*
 * Closes the current path. It carries no attributes, serializes as the bare operator byte, and
 * maps to a single polygon-mode command with mode 0.
 */
package com.aspose.python.pdf.internal.segments;

import com.aspose.python.pdf.internal.hpgl.PolygonMode;
import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.commands.PclOperation;
import com.aspose.python.pdf.internal.paths.PathSegment;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClosePathSegment extends PathSegment {
    public static final int opCode = 0x85;

    /**
     * Every attribute is ignored because this operator takes none.
     */
    @Override
    protected void setAttribute(Attribute2 attr) {
    }

    @Override
    public List<PclOperation> getCommands() {
        // A new list is built on each call, holding just one PolygonMode set to mode 0.
        List<PclOperation> res = new ArrayList<PclOperation>();
        PolygonMode mod = new PolygonMode();
        mod.setMode(0);
        res.add(mod);
        return res;
    }

    @Override
    public String getName() {
        return formatName(opCode);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(0x85 - 256);
    }
}
