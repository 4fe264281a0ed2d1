/*
 * Matches one 8BIM-keyed block and turns its descriptor payload into a Brush2 gradient setting.
 * read checks the version word, then readEntries walks the counted node list. Each node is routed
 * by its key name, through its index in keyNames, to a typed Brush2 setter, and unknown keys are
 * kept as generic items. read then seeks to the payload end computed from the length, so the
 * caller's position does not depend on how many bytes the nodes took.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects2.BlendModeConverter;
import com.aspose.python.pdf.internal.imaging.internal.effects2.GradientParser;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class KeyedDescriptorResourceLoader implements ResourceReader {
    /**
     * Each name's position in this table is its case number in readEntries, so reordering or
     * inserting names remaps the setters. The names are four characters long, which is why "Scl "
     * keeps its trailing space.
     */
    public static final KeywordTable keyNames = new KeywordTable("Rvrs", "Dthr", "Algn", "Ofst", "Angl", "Type", "Scl ", "Grad");

    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1197753964 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        offsetStream.seek(8, 0);
        // Offsets 8–11 hold the length and 12–15 the version, so descriptor parsing continues at
        // offset 16.
        byte[] readBytes = Encoding.readBytes(offsetStream, 8);
        int length = ByteConverter.readInt(readBytes, 0);
        if (ByteConverter.readInt(readBytes, 4) != 16) {
            throw new PdfException2("Wrong descriptor version specified for GdFlResource");
        }
        Brush2 brush2 = new Brush2();
        readEntries(offsetStream, brush2);
        // The length counts from offset 12, where the version word starts. For example, a length
        // of 100 puts the stream at offset 112.
        offsetStream.seek(((long) length) + 12, 0);
        return brush2;
    }

    private static void readEntries(OffsetStream offsetStream, Brush2 brush2) {
        // The descriptor's name and key are read only to advance the stream to the node count.
        // Brush2 receives neither.
        Encoding.readUnicodeString(offsetStream);
        Encoding.readKeyBytes(offsetStream);
        int readInt = ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0);
        for (int i = 0; i < readInt; i++) {
            DataItem dataItem = EffectNodeFactory.createNode(offsetStream.getBaseStream());
            // Each case casts to the node type it expects for that key. A node of another type
            // makes the cast throw ClassCastException instead of being skipped.
            switch (keyNames.indexOf(dataItem.getKey().getName())) {
                case 0:
                    brush2.setReverse(((BooleanRecord) dataItem).getValue());
                    break;
                case 1:
                    brush2.setDither(((BooleanRecord) dataItem).getValue());
                    break;
                case 2:
                    brush2.setAlign(((BooleanRecord) dataItem).getValue());
                    break;
                case 3:
                    brush2.setOffset(ShapeOffset.fromShape((EffectGroupNode) dataItem));
                    break;
                case 4:
                    brush2.setAngle(((IntDoubleRecord) dataItem).getDoubleValue());
                    break;
                case 5:
                    brush2.setType(BlendModeConverter.convert((BlendModeNode) dataItem));
                    break;
                case 6:
                    // The scale arrives as a double and is converted to an int with
                    // ValueConverter.ToInt32.
                    brush2.setScale(ValueConverter.ToInt32(((IntDoubleRecord) dataItem).getDoubleValue()));
                    break;
                case 7:
                    // One gradient node supplies the colours, stops, name, ratio and smoothness
                    // together.
                    GradientParser parse = GradientParser.parse((EffectGroupNode) dataItem);
                    // Each array is sized from its parsed list and filled index by index, so an
                    // empty list gives an empty array.
                    ColorSettings[] colorSettingsArr = new ColorSettings[parse.getColors().size()];
                    brush2.setColors(colorSettingsArr);
                    GradientStop[] gradientStopArr = new GradientStop[parse.getStops().size()];
                    brush2.setStops(gradientStopArr);
                    for (int i2 = 0; i2 < colorSettingsArr.length; i2++) {
                        colorSettingsArr[i2] = parse.getColors().get_Item(i2);
                    }
                    for (int i3 = 0; i3 < gradientStopArr.length; i3++) {
                        gradientStopArr[i3] = parse.getStops().get_Item(i3);
                    }
                    brush2.setName(parse.getName());
                    brush2.setRatio(parse.getRatio());
                    brush2.setSmoothness(parse.getSmoothness());
                    break;
                default:
                    // Keys outside keyNames are kept on the brush through add, in stream order.
                    brush2.add(dataItem);
                    break;
            }
        }
    }
}
