/*
 * Fills a stored path object on the writer's canvas. The brush comes from the record, either as a
 * solid ARGB colour or as a stored BrushWrapper. The path is looked up in the writer by the low
 * byte of the record's flags, converted to a VectorPath, given winding rule 1 and filled. If no
 * path object is found, the handler returns without drawing.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.converters.PathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushWrapper;
import com.aspose.python.pdf.internal.graphics3.PathObject;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ValueRecordB;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetFontOperator2 implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush2 brush;
        ValueRecordB valueRecordB = (ValueRecordB) record;
        if (valueRecordB.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromArgb(valueRecordB.getBrushId()));
        } else {
            brush = BrushConverter.convertBrush((BrushWrapper) recordWriter.getObject(valueRecordB.getBrushId()));
        }
        // Only the low eight bits of the flags select the object; for example, flags 0x8103 look
        // up object 3.
        PathObject pathObject = (PathObject) recordWriter.getObject(valueRecordB.getFlags() & 255);
        // The brush has already been built by this point, so a missing path means that brush is
        // simply dropped and nothing is drawn.
        if (pathObject == null) {
            return;
        }
        VectorPath convertPath = PathConverter.convertPath(pathObject);
        // The winding rule is set to 1 on the converted path before filling, overriding whatever
        // rule the conversion produced.
        convertPath.setWindingRule(1);
        recordWriter.getCanvas().fillPath(brush, convertPath);
    }
}
