/*
 * Holds a color balance adjustment: nine signed balance values, three color axes for each of
 * shadows, midtones and highlights, plus a preserve-luminosity flag. The byte-array constructor
 * decodes them from a fixed 20-byte block. The setters keep each value within -100 to +100.
 * writeData emits the inherited header and then the same 20-byte layout, so a parsed block that is
 * written back keeps its field order.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class ColorBalanceResource extends AdjustmentResource 
{
    public final static int TYPE_ID = 0x626C6E63; // "blnc"
    /**
     * Payload size in bytes: nine 2-byte values (18), the flag at offset 18, and one zero pad byte
     * at offset 19 that writeData adds.
     */
    public final static int DATA_LENGTH = 20;

    /**
     * The leading space separates this text from the range name it is joined to, giving for
     * example "Shadows Cyan Red Balance must be in range from -100 to +100".
     */
    private static final String balanceRangeError = " Balance must be in range from -100 to +100";

    // Shadows
    public static final String SHADOWS_CYAN_RED_ERROR = StringHelper.concat(new String[]{"Shadows Cyan Red", balanceRangeError});
    public static final String SHADOWS_MAGENTA_GREEN_ERROR = StringHelper.concat(new String[]{"Shadows Magenta Green", balanceRangeError});
    public static final String SHADOWS_YELLOW_BLUE_ERROR = StringHelper.concat(new String[]{"Shadows Yellow Blue", balanceRangeError});

    // Midtones
    public static final String MIDTONES_CYAN_RED_ERROR = StringHelper.concat(new String[]{"Midtones Cyan Red", balanceRangeError});
    public static final String MIDTONES_MAGENTA_GREEN_ERROR = StringHelper.concat(new String[]{"Midtones Magenta Green", balanceRangeError});
    public static final String MIDTONES_YELLOW_BLUE_ERROR = StringHelper.concat(new String[]{"Midtones Yellow Blue", balanceRangeError});

    // Hightlights
    public static final String HIGHLIGHTS_CYAN_RED_ERROR = StringHelper.concat(new String[]{"Highlights Cyan Red", balanceRangeError});
    public static final String HIGHLIGHTS_MAGENTA_GREEN_ERROR = StringHelper.concat(new String[]{"Highlights Magenta Green", balanceRangeError});
    public static final String HIGHLIGHTS_YELLOW_BLUE_ERROR = StringHelper.concat(new String[]{"Highlights Yellow Blue", balanceRangeError});
    // Shadows
    private short shadowsCyanRed;
    private short shadowsMagentaGreen;
    private short shadowsYellowBlue;

    // Midtones
    private short midtonesCyanRed;
    private short midtonesMagentaGreen;
    private short midtonesYellowBlue;

    // Hightlights
    private short highlightsCyanRed;
    private short highlightsMagentaGreen;
    private short highlightsYellowBlue;
    private boolean preserveLuminosity;

    /**
     * Starts with all balances at zero and the flag false, and hands a zeroed payload of
     * DATA_LENGTH bytes to setData.
     */
    public ColorBalanceResource() {

        setData(new byte[DATA_LENGTH]);
    }

    /**
     * Parses a stored payload; the same array is also kept through setData as the block's data.
     */
    public ColorBalanceResource(byte[] sourceData) {

        // A null array leaves every value at its default of zero and does not call setData.
        if (sourceData == null) return;

        // Any other length, such as 19 or 21, is rejected before any field is read, so offsets up
        // to 18 are always in bounds.
        if (sourceData.length != DATA_LENGTH)
            throw new ArgumentRangeException("Wrong data length");

        setData(sourceData);
        // Each balance is a 2-byte value at an even offset: shadows at 0 to 4, midtones at 6 to
        // 10, highlights at 12 to 16. Values read here are taken as stored; only the setters apply
        // the -100 to +100 range.
        shadowsCyanRed = ByteConverter.readShort(sourceData, 0);
        shadowsMagentaGreen = ByteConverter.readShort(sourceData, 2);
        shadowsYellowBlue = ByteConverter.readShort(sourceData, 4);

        midtonesCyanRed = ByteConverter.readShort(sourceData, 6);
        midtonesMagentaGreen = ByteConverter.readShort(sourceData, 8);
        midtonesYellowBlue = ByteConverter.readShort(sourceData, 10);

        highlightsCyanRed = ByteConverter.readShort(sourceData, 12);
        highlightsMagentaGreen = ByteConverter.readShort(sourceData, 14);
        highlightsYellowBlue = ByteConverter.readShort(sourceData, 16);

        // the flag follows the nine 2-byte balance values
        preserveLuminosity = ValueConverter.ToBoolean(sourceData[18]);
    }

    public final boolean isPreserveLuminosity() {
        return preserveLuminosity;
    }

    public final void setPreserveLuminosity(boolean value) {
        preserveLuminosity = value;
    }

    //Balance values:

    public final short getShadowsCyanRed() {
        return shadowsCyanRed;
    }

    /**
     * Bounds are inclusive: -100 and 100 are accepted, while 101 or -101 throws with the matching
     * message and keeps the old value. The same check guards each of the nine setters.
     */
    public final void setShadowsCyanRed(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(SHADOWS_CYAN_RED_ERROR);

        shadowsCyanRed = value;
    }

    public final short getShadowsMagentaGreen() {
        return shadowsMagentaGreen;
    }

    public final void setShadowsMagentaGreen(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(SHADOWS_MAGENTA_GREEN_ERROR);

        shadowsMagentaGreen = value;
    }

    public final short getShadowsYellowBlue() {
        return shadowsYellowBlue;
    }

    public final void setShadowsYellowBlue(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(SHADOWS_YELLOW_BLUE_ERROR);

        shadowsYellowBlue = value;
    }

    public final short getMidtonesCyanRed() {
        return midtonesCyanRed;
    }

    public final void setMidtonesCyanRed(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(MIDTONES_CYAN_RED_ERROR);

        midtonesCyanRed = value;
    }

    public final short getMidtonesMagentaGreen() {
        return midtonesMagentaGreen;
    }

    public final void setMidtonesMagentaGreen(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(MIDTONES_MAGENTA_GREEN_ERROR);

        midtonesMagentaGreen = value;
    }

    public final short getMidtonesYellowBlue() {
        return midtonesYellowBlue;
    }

    public final void setMidtonesYellowBlue(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(MIDTONES_YELLOW_BLUE_ERROR);

        midtonesYellowBlue = value;
    }

    public final short getHighlightsCyanRed() {
        return highlightsCyanRed;
    }

    public final void setHighlightsCyanRed(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(HIGHLIGHTS_CYAN_RED_ERROR);

        highlightsCyanRed = value;
    }

    public final short getHighlightsMagentaGreen() {
        return highlightsMagentaGreen;
    }

    public final void setHighlightsMagentaGreen(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(HIGHLIGHTS_MAGENTA_GREEN_ERROR);

        highlightsMagentaGreen = value;
    }

    public final short getHighlightsYellowBlue() {
        return highlightsYellowBlue;
    }

    public final void setHighlightsYellowBlue(short value) {
        if (value < -100 || value > 100)
            throw new ArgumentOutOfRangeException(HIGHLIGHTS_YELLOW_BLUE_ERROR);

        highlightsYellowBlue = value;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    /**
     * Always DATA_LENGTH whatever the values, since every field has a fixed size; writeData writes
     * exactly this many bytes after the header.
     */
    @Override
    public int getDataLength() {
        return DATA_LENGTH;
    }

    @Override
    public int getFlags() {
        return 1;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        // The header comes first, then the values in the order the byte-array constructor reads
        // them, so the offsets here match 0 to 16 there.
        write(stream);
        stream.write(ByteConverter.toBytes(shadowsCyanRed));
        stream.write(ByteConverter.toBytes(shadowsMagentaGreen));
        stream.write(ByteConverter.toBytes(shadowsYellowBlue));

        stream.write(ByteConverter.toBytes(midtonesCyanRed));
        stream.write(ByteConverter.toBytes(midtonesMagentaGreen));
        stream.write(ByteConverter.toBytes(midtonesYellowBlue));

        stream.write(ByteConverter.toBytes(highlightsCyanRed));
        stream.write(ByteConverter.toBytes(highlightsMagentaGreen));
        stream.write(ByteConverter.toBytes(highlightsYellowBlue));

        // The flag lands at offset 18, where the constructor reads it back; the zero byte after it
        // fills the payload out to DATA_LENGTH.
        stream.writeByte(ValueConverter.ToByte(preserveLuminosity));
        stream.writeByte((byte) 0);
    }
}
