/*
 * Holds one knot: a 2-byte anchor point, two pairs of int control values, a path index and two
 * flags. Values are set through the setters and emitted in a fixed order only by write.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class KnotRecord {

    private boolean closed;
    private boolean selected;
    private short anchorX;
    private short anchorY;
    private int controlX1;
    private int controlY1;

    private int controlX2;
    private int controlY2;

    /**
     * Written as a 4-byte int after the control values.
     */
    private int pathIndex;

    public short getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(short value) {
        anchorX = value;
    }

    public short getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(short value) {
        anchorY = value;
    }

    public int getControlX1() {
        return controlX1;
    }

    public void setControlX1(int value) {
        controlX1 = value;
    }

    public int getControlY1() {
        return controlY1;
    }

    public void setControlY1(int value) {
        controlY1 = value;
    }

    public int getControlX2() {
        return controlX2;
    }

    public void setControlX2(int value) {
        controlX2 = value;
    }

    public int getControlY2() {
        return controlY2;
    }

    public void setControlY2(int value) {
        controlY2 = value;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public void setPathIndex(int value) {
        pathIndex = value;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    /**
     * Emits 26 bytes per knot: two shorts (4), five ints (20) and two flag bytes (2). This is the
     * size PathResource.getDataLength counts for each knot, so the field order and sizes here must
     * stay in step with that count.
     */
    public void write(OffsetStream streamContainer, int version) {
        // A null stream throws ArgumentNullException before any byte is written, so nothing
        // partial reaches a stream.
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        streamContainer.write(ByteConverter.toBytes(anchorX));
        streamContainer.write(ByteConverter.toBytes(anchorY));
        streamContainer.write(ByteConverter.toBytes(controlX1));
        streamContainer.write(ByteConverter.toBytes(controlY1));
        streamContainer.write(ByteConverter.toBytes(controlX2));
        streamContainer.write(ByteConverter.toBytes(controlY2));
        streamContainer.write(ByteConverter.toBytes(pathIndex));

        // Each flag becomes exactly one byte, 1 for true and 0 for false.
        streamContainer.writeByte((byte) (closed ? 1 : 0));
        streamContainer.writeByte((byte) (selected ? 1 : 0));
    }
}
