/*
 * Record type 7 made of several point arrays and a bounding rectangle. The constructors hand both
 * to TransformParser, and emit passes every point array to writePointSets.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Point set record of type 7.
 */
public final class OpenPointShapeRecord extends TransformParser {

    public OpenPointShapeRecord() {
    }

    /**
     * The arrays and rectangle are handed to the superclass exactly as given.
     */
    public OpenPointShapeRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }


    @Override
    public int getRecordType() {
        return 7;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writePointSets(points);
    }

}
