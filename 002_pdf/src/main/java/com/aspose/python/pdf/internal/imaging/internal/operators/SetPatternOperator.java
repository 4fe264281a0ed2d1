/*
 * Fills a region on the writer's canvas from a record cast to ObjectRecord. The brush is built
 * from the record's brush field, either as a solid ARGB colour or from a stored BrushWrapper. The
 * region comes from a stored BrushContainer, chosen by the low byte of the record's flags and
 * converted by RegionConverter.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.converters.RegionConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushContainer;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushWrapper;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.l69f.ObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetPatternOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord emfPlusRecord, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush2 brush;
        ObjectRecord objectRecord = (ObjectRecord) emfPlusRecord;
        // A set solid-colour flag makes the brush field an ARGB value; otherwise it is the id of a
        // stored BrushWrapper.
        if (objectRecord.isSolidColor()) {
            brush = new SolidBrush(ArgbColor.fromArgb(objectRecord.getBrushId()));
        } else {
            brush = BrushConverter.convertBrush((BrushWrapper) recordWriter.getObject(objectRecord.getBrushId()));
        }
        // The object id is flags & 255, so for example flags 0x4205 select object 5. The stored
        // object must be a BrushContainer, or the cast throws ClassCastException.
        Region region = RegionConverter.convertRegion((BrushContainer) recordWriter.getObject(objectRecord.getFlags() & 255));
        recordWriter.getCanvas().fillRegion(brush, region);
    }
}
