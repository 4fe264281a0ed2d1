/*
 * Reads and writes three CIE XYZ endpoints as nine 32-bit ints. The order is red, green, blue, and
 * within each endpoint X, Y, Z. readMatrix and writeMatrix use the same order, so a value written
 * and read back comes out in the same layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.records.CieXyz;
import com.aspose.python.pdf.internal.records.CieXyzTriple;

public final class MatrixIo
{
    private MatrixIo()
    {
    }

    public static CieXyzTriple readMatrix(BinaryReader reader)
    {
        // Each endpoint is filled from three consecutive Int32 values, 36 bytes in all.
        CieXyz a = new CieXyz();
        a.setX(reader.readInt32());
        a.setY(reader.readInt32());
        a.setZ(reader.readInt32());
        CieXyz b = new CieXyz();
        b.setX(reader.readInt32());
        b.setY(reader.readInt32());
        b.setZ(reader.readInt32());
        CieXyz c = new CieXyz();
        c.setX(reader.readInt32());
        c.setY(reader.readInt32());
        c.setZ(reader.readInt32());
        CieXyzTriple result = new CieXyzTriple();
        // Copies of the endpoints are stored in the triple, not the local instances.
        result.setRed(a.copy());
        result.setGreen(b.copy());
        result.setBlue(c.copy());
        return result;
    }

    public static void writeMatrix(BinaryWriter writer, CieXyzTriple value)
    {
        // Write order must match readMatrix exactly, or round-tripped endpoints would swap
        // components.
        writer.writeInt32(value.getRed().getX());
        writer.writeInt32(value.getRed().getY());
        writer.writeInt32(value.getRed().getZ());
        writer.writeInt32(value.getGreen().getX());
        writer.writeInt32(value.getGreen().getY());
        writer.writeInt32(value.getGreen().getZ());
        writer.writeInt32(value.getBlue().getX());
        writer.writeInt32(value.getBlue().getY());
        writer.writeInt32(value.getBlue().getZ());
    }
}
