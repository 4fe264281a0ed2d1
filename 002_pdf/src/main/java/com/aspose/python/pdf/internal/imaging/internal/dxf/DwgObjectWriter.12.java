package com.aspose.python.pdf.internal.imaging.internal.dxf;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.AcdsRecordType;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AppEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.tags.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.tags.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.tags.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.LongTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.tags.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.regex.Regex;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DwgDoubleList;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Int16Helper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.TextBuilder2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.collections.Enumerable;
import com.aspose.python.pdf.internal.system.Disposable;
import com.aspose.python.pdf.internal.system.EnumBase;
import com.aspose.python.pdf.internal.system.EnumNameHelper;

import java.util.Iterator;

/**
 * Writes group code/value lines to a DWG/DXF text stream.
 */
public class DwgObjectWriter implements DataWriter {
    private final ByteStream output;
    /**
     * Both encoders start as the platform default. Only altEncoder can be replaced later.
     */
    private final Encoding encoder = Encoding.getDefault();
    private Encoding altEncoder = Encoding.getDefault();
    private final Layout2 document;
    private final int codePage;
    /**
     * This is the deepest level still written. Calls that omit level pass 0.
     */
    private int maxLevel = 10;

    /**
     * Writes a signed 32-bit integer value.
     */
    protected final void writeInt(OffsetStream stream, int code, int value, int level)
    {
        // Shorter overloads fill in nameLeftPad 3 and valueLeftPad 1. Where level is omitted it is
        // 0.
        writeInt(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed 32-bit integer value.
     */
    protected final void writeInt(OffsetStream stream, int code, int value, int level, int nameLeftPad)
    {
        writeInt(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed 32-bit integer value.
     */
    public final void writeInt(OffsetStream stream, int code, int value, int level, int nameLeftPad, int valueLeftPad)
    {
        // The group code is formatted with the invariant culture and the value is padded to 9
        // first. For example, code 90 and value 5 give name " 90" and value "        5".
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()) , formatInt(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, DwgDoubleList<Short>  value)
    {
        writeOptionalShort(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, DwgDoubleList<Short>  value, int level)
    {
        writeOptionalShort(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, DwgDoubleList<Short>  value, int level,
            int nameLeftPad)
    {
        writeOptionalShort(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed short value if a nullable value is present.
     */
    public final void writeOptionalShort(OffsetStream stream, int code, DwgDoubleList<Short>  value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // An absent value writes nothing, neither the code line nor the value line.
        if (value.hasValue())
        {
            writeShort(stream, code, value.getValue().shortValue(), level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value)
    {
        writeShort(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value, int level)
    {
        writeShort(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a signed short value.
     */
    protected final void writeShort(OffsetStream stream, int code, short value, int level, int nameLeftPad)
    {
        writeShort(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a signed short value.
     */
    public final void writeShort(OffsetStream stream, int code, short value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // The value is right-aligned to 6 before valueLeftPad is applied.
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), formatShort(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, DwgDoubleList<Double>  value)
    {
        writeOptionalDouble(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, DwgDoubleList<Double>  value, int level)
    {
        writeOptionalDouble(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, DwgDoubleList<Double>  value, int level,
            int nameLeftPad)
    {
        writeOptionalDouble(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value if a nullable value is present.
     */
    public final void writeOptionalDouble(OffsetStream stream, int code, DwgDoubleList<Double>  value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // An absent value writes nothing, neither the code line nor the value line.
        if (value.hasValue())
        {
            writeDouble(stream, code, value.getValue().doubleValue(), level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value)
    {
        writeDouble(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level)
    {
        writeDouble(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level, int nameLeftPad)
    {
        writeDouble(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeDouble(OffsetStream stream, int code, double value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), formatDouble(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value)
    {
        writeNonEmptyString(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level)
    {
        writeNonEmptyString(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level, int nameLeftPad)
    {
        writeNonEmptyString(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a string value if it is not null or empty.
     */
    public final void writeNonEmptyString(OffsetStream stream, int code, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Null and empty strings are skipped entirely. writeCodedString itself would still write a
        // line for an empty value.
        if (!StringHelper.isNullOrEmpty(value))
        {
            writeCodedString(stream, code, value, level, nameLeftPad, valueLeftPad);
        }
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value)
    {
        writeCodedString(stream, code, value, 0, 3, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level)
    {
        writeCodedString(stream, code, value, level, 3, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level, int nameLeftPad)
    {
        writeCodedString(stream, code, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a coded string line based on a group code.
     */
    public final void writeCodedString(OffsetStream stream, int code, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        writeNamedString(stream, IntFormatter.format(code, Culture.getInvariant()), value, level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value)
    {
        writeBoolean(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level)
    {
        writeBoolean(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level, int nameLeftPad)
    {
        writeBoolean(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a boolean value.
     */
    public final void writeBoolean(OffsetStream stream, String name, boolean value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // The name is written as given, not formatted as a group code.
        writeNamedString(stream, name, formatBoolean(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a short value.
     */
    protected final void writeNamedShort(OffsetStream stream, String name, short value)
    {
        writeNamedShort(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a short value.
     */
    protected final void writeNamedShort(OffsetStream stream, String name, short value, int level)
    {
        writeNamedShort(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a short value.
     */
    protected final void writeNamedShort(OffsetStream stream, String name, short value, int level, int nameLeftPad)
    {
        writeNamedShort(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a short value.
     */
    public final void writeNamedShort(OffsetStream stream, String name, short value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        writeNamedString(stream, name, formatShort(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value)
    {
        writeNamedDouble(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level)
    {
        writeNamedDouble(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level, int nameLeftPad)
    {
        writeNamedDouble(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a double value.
     */
    public final void writeNamedDouble(OffsetStream stream, String name, double value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        writeNamedString(stream, name, formatDouble(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes an integer value.
     */
    protected final void writeNamedInt(OffsetStream stream, String name, int value)
    {
        writeNamedInt(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes an integer value.
     */
    protected final void writeNamedInt(OffsetStream stream, String name, int value, int level)
    {
        writeNamedInt(stream, name, value, level, 3, 1);
    }

    /**
     * Writes an integer value.
     */
    protected final void writeNamedInt(OffsetStream stream, String name, int value, int level, int nameLeftPad)
    {
        writeNamedInt(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes an integer value.
     */
    public final void writeNamedInt(OffsetStream stream, String name, int value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        writeNamedString(stream, name, formatInt(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes generic tag values.
     */
    public final void writeNamedValue(OffsetStream stream, String name, EntityItem value)
    {
        writeNamedValue(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes generic tag values.
     */
    protected final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level)
    {
        writeNamedValue(stream, name, value, level, 3, 1);
    }

    /**
     * Writes generic tag values.
     */
    protected final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level,
            int nameLeftPad)
    {
        writeNamedValue(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes generic tag values.
     */
    public final void writeNamedValue(OffsetStream stream, String name, EntityItem value, int level,
            int nameLeftPad, int valueLeftPad)
    {
        // The value's text depends on the tag's runtime type; see formatValue.
        writeNamedString(stream, name, formatValue(value), level, nameLeftPad, valueLeftPad);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value)
    {
        writeNamedString(stream, name, value, 0, 3, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level)
    {
        writeNamedString(stream, name, value, level, 3, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level, int nameLeftPad)
    {
        writeNamedString(stream, name, value, level, nameLeftPad, 1);
    }

    /**
     * Writes a named string line value.
     */
    public final void writeNamedString(OffsetStream stream, String name, String value, int level, int nameLeftPad,
            int valueLeftPad)
    {
        // Lines deeper than maxLevel (10 unless changed) are dropped completely: neither the name
        // line nor the value line is written.
        if (maxLevel >= level)
        {
            boolean useAlt = false;
            int key = IntFormatter.parse(name);
            // Only the value line can use altEncoder, and only when the name parses to a group
            // code defined in DxfGroupCode whose TagFactory type code is 6, 2 or 1. The name line
            // always goes through the default encoder.
            if (EnumBase.isDefined(TypeChecks.toType(DxfGroupCode.class), key))
            {
                int type = TagFactory.getTypeCode(key);
                if (type == 6 || type == 2 || type == 1)
                {
                    useAlt = true;
                }
            }

            // The name and value are padded separately and written as two records. For example,
            // name "8" with nameLeftPad 3 becomes "  8". A value that is already padded, such as a
            // formatted int, is not changed by the default valueLeftPad of 1.
            String paddedName = padLeft(name, nameLeftPad);
            writeTextLine(stream, paddedName);
            String paddedValue = padLeft(value, valueLeftPad);
            writeTextRecord(stream, paddedValue, useAlt);
        }
    }

    /**
     * Writes a line to the stream (raw text).
     */
    protected final void writeTextLine(OffsetStream stream, String text)
    {
        // Plain lines always use the default encoder, never altEncoder.
        writeTextRecord(stream, text, false);
    }

    /**
     * Writes a text record followed by the default line separator.
     */
    private void writeTextRecord(OffsetStream stream, String text, boolean useAlt)
    {
        if(!useAlt)
        {
            // Each record is the text plus the line separator, encoded together and written in one
            // call.
            byte[] payload = encoder.getBytes(StringHelper.concat(new String[]{text, LineSeparator.getValue()}));
            stream.write(payload);
        }
        else
        {
            byte[] payload = altEncoder.getBytes(StringHelper.concat(new String[]{text, LineSeparator.getValue()}));
            stream.write(payload);
        }
    }

    private static String formatNumericValue(EntityItem item)
    {
        String keyName = EnumNameHelper.getName(DxfGroupCode.class, item.getKey());
        // the group code is the number embedded in the enum name
        String digits = Regex.match(keyName, "\\d+").getValue();
        // The first run of digits in the enum constant name is parsed and reformatted. For
        // example, a name containing 70 gives " 70" after padding to width 3.
        return padLeft(IntFormatter.format(ValueConverter.ToInt32(digits), Culture.getInvariant()), 3);
    }
    private static String padLeft(String text, int totalWidth)
    {
        // Null or empty text is returned as is. Text already at least totalWidth long is never
        // truncated. For example, padLeft("1", 6) gives "     1".
        if (!StringHelper.isNullOrEmpty(text) && text.length() < totalWidth)
        {
            String padding = StringHelper.repeat(' ', totalWidth - text.length());
            TextBuilder2 builder = new TextBuilder2(totalWidth);
            builder.append(padding);
            builder.append(text);
            return builder.toString();
        }
        return text;
    }
    private static String formatValue(EntityItem item)
    {
        if(TypeChecks.isInstance(item, StringTag.class))
        {
            return ((StringTag)item).getValue();
        }
        if(TypeChecks.isInstance(item, LongTag.class))
        {
            // Long tags are written in hex and are not padded, unlike the other numeric tags.
            return HexFormat.format(((LongTag)item).getValue().longValue(), Culture.getInvariant());
        }
        if(TypeChecks.isInstance(item, IntTag.class))
        {
            // Ints are right-aligned to 9 characters. For example, 5 becomes "        5".
            return padLeft(IntFormatter.format(((IntTag)item).getValue().intValue(), Culture.getInvariant()), 9);
        }
        if(TypeChecks.isInstance(item, DoubleProperty.class))
        {
            return formatDoubleValue((DoubleProperty)item);
        }
        if(TypeChecks.isInstance(item, BoolTag.class))
        {
            return formatBooleanValue((BoolTag)item);
        }
        if(TypeChecks.isInstance(item, ShortTag.class))
        {
            return formatShortValue((ShortTag)item);
        }
        // An unrecognised tag type yields an empty value, but the name line and an empty value
        // line are still written.
        return StringHelper.EMPTY;
    }

    private static String formatDoubleValue(DoubleProperty value)
    {
        // Zero is written as the literal "0.0" rather than through the general format. -0.0
        // compares equal, so it prints "0.0" too.
        String text = value.getValue().doubleValue() == 0.0d ? "0.0" : toDxfDouble(value.getValue().doubleValue());
        return padLeft(text, 3);
    }

    private static String formatDouble(double value)
    {
        // Same zero rule as formatDoubleValue. The result is right-aligned to width 3, so "0.0"
        // needs no padding.
        String text = value == 0.0d ? "0.0" : toDxfDouble(value);
        return padLeft(text, 3);
    }

    private static String toDxfDouble(double value)
    {
        // G17 keeps full round-trip precision. Commas are replaced with dots so the decimal
        // separator is always '.' whatever the culture produces.
        String text = StringHelper.replace(DoubleHelper.format(value, "G17"), ',', '.');
        // Only negative exponents are reformatted, as fixed point with up to 18 fractional digits,
        // so very small magnitudes lose digits beyond that. Positive exponents keep the G17 form.
        if (StringHelper.contains(text, "E-"))
        {
            text = StringHelper.replace(DoubleHelper.format(value, StringHelper.concat(new String[]{"0.", StringHelper.repeat('#', 18)})), ',', '.');
        }

        return text;
    }

    private static String formatBooleanValue(BoolTag value)
    {
        String text = value.getValue().booleanValue() ? "1" : "0";
        // Booleans are written as "1" or "0", right-aligned to 6, so true becomes "     1".
        return padLeft(text, 6);
    }

    private static String formatShortValue(ShortTag value)
    {
        String text = Int16Helper.toString(value.getValue().shortValue());
        // Shorts are right-aligned to 6. For example, -12 becomes "   -12".
        return padLeft(text, 6);
    }

    private static String formatShort(short value)
    {
        return padLeft(Int16Helper.toString(value), 6);
    }

    private static String formatBoolean(boolean value)
    {
        String text = value ? "1" : "0";
        return padLeft(text, 6);
    }

    private static String formatInt(int value)
    {
        return padLeft(IntFormatter.format(value, Culture.getInvariant()), 9);
    }

    /**
     * Returns the entities of a section to write. Entities of the paper/model space sections are
     * filtered against the document's entities by handle.
     */
    private Enumerable<DxfEntity> selectNonSpaceRecords(DxfEntityOwner section)
    {
        // The check ignores case and matches anywhere in the name. Sections whose names contain
        // neither marker are returned whole, without filtering.
        if (!StringHelper.contains(StringHelper.toLowerCase(section.getName()), "*paper_space")
                && !StringHelper.contains(StringHelper.toLowerCase(section.getName()), "*model_space"))
        {
            return SystemArray.asEnumerable(section.getEntities());
        }

        // This keeps section entities, in order, whose handle matches no handle in the document's
        // own entity list. The cost is sections × document entities comparisons.
        ObjectList<DxfEntity> entities = new ObjectList<DxfEntity>();
        for (DxfEntity dxfEntity : section.getEntities())
        {
            boolean found = false;
            for (DxfEntity dxfEntity2 : document.getEntities())
            {
                if (StringHelper.equals(dxfEntity.getHandle() , dxfEntity2.getHandle()))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                entities.addItem(dxfEntity);
            }
        }

        return entities;
    }
    /**
     * Decodes raw bytes according to the group code's value range and writes them with default
     * padding.
     */
    private void writeRawValue(byte[] raw, OffsetStream stream, int code)
    {
        try
        {
            // Raw bytes are decoded by group-code range: 16-bit, then 32-bit, then 64-bit hex,
            // then double, else text. The order matters: 1060-1070 must be tested before the
            // open-ended ">= 1071" branch.
            if (code >= 60 && code <= 79 || code >= 170 && code <= 179 ||
                    (code >= 270 && code <= 289 || code >= 370 && code <= 389) ||
                    (code >= 400 && code <= 409 || code >= 1060 && code <= 1070))
            {
                // Shorts here get five literal spaces in front; the other branches write the value
                // with only the default padding.
                writeNamedString(stream, IntFormatter.toString(code), StringHelper.concat(new String[]{"     ", Int16Helper.toString((short) ByteConverter.toInt16(raw, 0))}));
            }
            else if (code >= 90 && code <= 99 || code >= 420 && code <= 429 || code >= 440 && code <= 449 || code >= 1071)
            {
                writeNamedString(stream, IntFormatter.toString(code), IntFormatter.toString(ByteConverter.toInt32(raw, 0)));
            }
            else if (code >= 160 && code <= 169)
            {
                writeNamedString(stream, IntFormatter.toString(code), HexFormat.toHexString(ByteConverter.toInt64(raw, 0)));
            }
            else if (code >= 10 && code <= 59 || code >= 110 && code <= 149 || code >= 210 && code <= 239 ||
                    code >= 460 && code <= 469 || code >= 1010 && code <= 1059)
            {
                writeNamedString(stream, IntFormatter.toString(code), DoubleHelper.toString(ByteConverter.toDouble(raw, 0)));
            }
            else
            {
                writeNamedString(stream, IntFormatter.toString(code), ByteConverter.toStringAt(raw, 0));
            }
        }
        catch(RuntimeException ex)
        {
            // Any decoding failure, such as a raw array too short for the chosen width, writes "
            // 0" instead of propagating.
            writeNamedString(stream, IntFormatter.toString(code), "    0");
        }

    }
    /**
     * Writes one SECTION with a record per rule-set entry, then ENDSEC.
     */
    public final void writeEntities(OffsetStream stream, Layout2 layout)
    {
        // With no rule set, or an empty one, nothing is written, not even SECTION/ENDSEC.
        if (layout.getRuleSet() == null || layout.getRuleSet().size() <= 0) {
            return;
        }

        writeNamedString(stream, "0", "SECTION");

        boolean firstRecord = true;

        for (DictionaryEntry record : (Iterable<DictionaryEntry>) layout.getRuleSet()) {
            // The first record's name follows SECTION on group code 2. Every later record starts
            // with group code 0. Record names are turned into AcdsRecordType enum names.
            if (firstRecord) {
                firstRecord = false;
                writeNamedString(stream, "2", EnumNameHelper.getName(AcdsRecordType.class, record.getName()));
            } else {
                writeNamedString(stream, "0", EnumNameHelper.getName(AcdsRecordType.class, record.getName()));
            }

            if (record.getEntries().getItems().size() > 0) {
                Iterator entryIterator = record.getEntries().getItems().iterator();
                try {
                    while (entryIterator.hasNext()) {
                        Iterator valueIterator = ((AppEntry) entryIterator.next()).getItems().iterator();
                        try {
                            while (valueIterator.hasNext()) {
                                TypedValue dxfValue = (TypedValue) valueIterator.next();
                                // Group code 310 values are split into chunks of at most 254
                                // characters, each written under code 310. For example, 600
                                // characters give chunks of 254, 254 and 92. An empty value writes
                                // no line at all.
                                if (dxfValue.getCode() == 310) {
                                    // binary chunk data is split into lines of at most 254 characters
                                    int stringBlockSize = 254;
                                    int postion = 0;

                                    String text = dxfValue.getValue();
                                    for (int index = 0; index < text.length(); index++) {
                                        String dataBlock = StringHelper.substring(text, postion, stringBlockSize > text.length() - postion ? text.length() - postion : stringBlockSize);
                                        // The loop runs up to text.length() times but stops once
                                        // the remaining text is used up, so there is never an
                                        // empty trailing chunk.
                                        if (dataBlock.length() == 0) {
                                            break;
                                        }

                                        postion += dataBlock.length();
                                        writeNamedString(stream, IntFormatter.toString(dxfValue.getCode()), dataBlock);
                                    }
                                } else {
                                    writeNamedString(stream, IntFormatter.toString(dxfValue.getCode()), dxfValue.getValue());
                                }
                            }
                        } finally {
                            // Iterators are disposed in finally blocks, so a failure while writing
                            // still releases them.
                            if (TypeChecks.canCast(valueIterator, Disposable.class)) {
                                ((Disposable) valueIterator).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.canCast(entryIterator, Disposable.class)) {
                        ((Disposable) entryIterator).dispose();
                    }
                }
            }
        }

        writeNamedString(stream, "0", "ENDSEC");
    }

}
