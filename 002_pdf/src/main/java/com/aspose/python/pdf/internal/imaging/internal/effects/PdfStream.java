package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * The document's text engine data ('Txt2'): the texts and styles of all text layers, kept as the
 * dictionary text it is stored as (StyleSerializer parses and rewrites it) and written back as held.
 */
public class PdfStream extends PsdBlock {
    public static final int TYPE_ID = 0x54787432; // 'Txt2'

    private byte[] data = new byte[0];

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public int getSignature() {
        return SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return this.data.length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(this.data);
    }

    // Stand-in members: the text engine that derives the key paths from the data, lays out, adds and
    // names text in it is not in these sources. Each refuses, so a PSD text layer can be neither
    // edited nor created; a PSD without text layers opens and saves (its 'Txt2' data is kept as held).

    public static KeyNames createKeyNames(Dictionary<String, Object> data) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public static String getStreamName(Dictionary<String, Object> data) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public void setName(String name) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public int addText(String text, RectangleF bounds) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public void setContent(String content) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public void setMode(int mode) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }

    public void writeTextAt(int index, String text, double fontSize, Color2 color) {
        throw new NotSupportedException(KeyNames.ENGINE_MISSING);
    }
}
