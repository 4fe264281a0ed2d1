/*
 * Holds an integer point that is read and written as two signed 32-bit values, x then y, eight
 * bytes in all; each read is logged.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.common.DebugLogger;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class Point2 extends XmlElementBase {

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
    public Point2() {
    }

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * x and y are read in this order. The writer below must keep the same order so that a point
     * written and then read comes back unchanged.
     */
    @Override protected void writeContent(BinaryReader reader) {
        setX(reader.readInt32());
        setY(reader.readInt32());
        DebugLogger.getInstance().log(StringHelper.format("x: {0}, y: {1}", new Object[] { getX(), getY() }));
    }

    @Override protected void writeContent(BinaryWriter writer) {
        writer.writeInt32(getX());
        writer.writeInt32(getY());
    }
}
