/*
 * Reads and writes a brush definition held by a CreateBrushIndirectOperation: a 16-bit style, an
 * RGB colour and a 16-bit hatch. Read calls the ReadOnlySerializer base read first and then fills
 * the brush. Write emits the same three fields in order, with the colour as 24 bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;

public class WindowExtentCodec extends ReadOnlySerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        CreateBrushIndirectOperation windowExtent = TypeChecks.tryCast(element, CreateBrushIndirectOperation.class);
        if (windowExtent == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The base read is given the already cast element and runs before the brush fields are
        // consumed.
        super.read(windowExtent, stream, context);
        windowExtent.getBrush().setStyle(stream.readInt16());
        windowExtent.getBrush().setColor(stream.readRgbColor());
        windowExtent.getBrush().setHatch(stream.readInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        CreateBrushIndirectOperation windowExtent = TypeChecks.tryCast(element, CreateBrushIndirectOperation.class);
        if (windowExtent == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // Style and hatch are narrowed to short, so values outside 16 bits wrap.
        stream.writeShort((short)windowExtent.getBrush().getStyle());
        // The colour is written as 24 bits; readRgbColor in read must consume the same layout for
        // the record to round-trip.
        stream.writeInt24(windowExtent.getBrush().getColor());
        stream.writeShort((short) windowExtent.getBrush().getHatch());
    }
}
