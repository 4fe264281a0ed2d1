/*
 * Base for the XML serializers of barcode settings. Subclasses bind to one settings object and
 * implement readXml and writeXml. This class supplies the stream, text and file entry points and
 * the shared text conversions for numbers, booleans, colors, fonts, encodings, enums and dates.
 * Writing runs writeToStream, which sets up the writer and calls the one-argument writeXml;
 * reading runs readFromStream, which positions the reader on the root element and calls readXml.
 * Both turn runtime failures into IllegalArgumentException naming the concrete class, and the
 * try-variants turn failure into false.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TextUtils;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.ColorConverter;
import com.aspose.python.barcode.internal.graphics.FontConverter;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.arrays.ObjectHelper;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;
import com.aspose.python.barcode.internal.xmlwriter.WriterSettings;

import java.nio.charset.Charset;

public abstract class BarcodeSerializer
{
    /**
     * Fixed layout with a space between date and time, whole seconds and no zone. parseDateTime
     * rejects text in any other layout with DateTimeParseException.
     */
    private static final java.time.format.DateTimeFormatter DATE_TIME_FORMAT = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The shown implementations start on the element's start tag and read up to its matching end
     * tag.
     */
    public abstract void readXml(XmlReader reader);
    public abstract void writeXml(XmlWriter2 writer);
    /**
     * The name overload lets a parent write a child under its own element name, while the
     * one-argument form uses each subclass's default root name.
     */
    public abstract void writeXml(XmlWriter2 writer, String name);

    public void writeToStream(ByteStream stream, boolean indent)
    {
        try
        {
            WriterSettings settings = new WriterSettings();
            // No XML declaration is written, and indentation, when enabled, uses two spaces per
            // level.
            settings.setOmitXmlDeclaration(true);
            settings.setIndentChars("  ");
            settings.setNewLineHandling(0);
            settings.setCloseOutput(true);
            settings.setIndent(indent);
            settings.setCheckCharacters(false);
            XmlWriter2 xmlWriter = com.aspose.python.barcode.internal.xmlwriter.XmlWriter2.create(stream, settings);
            writeXml(xmlWriter);
            // The writer is flushed, not closed, so the caller's stream stays open.
            xmlWriter.flush();
        }
        catch (RuntimeException e)
        {
            // The cause is kept, and the message names the runtime class of this serializer, so a
            // failure in a nested section reports the outer serializer that started the write.
            throw new IllegalArgumentException(StringHelper.format("Unable to serialize <{0}>. Exception: {1}", new Object[]{TypeHelper.typeOf(this).getFullName(), e.getMessage()}), e);
        }
    }

    /**
     * Writes without indentation and reports any exception as false instead of throwing.
     */
    public boolean trySerialize(com.aspose.python.barcode.internal.io.ByteStream stream)
    {
        try
        {
            writeToStream(stream, false);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }


    /**
     * Returns false both when the file cannot be created and when serialization fails. Once the
     * stream is opened, it is closed in either case.
     */
    public boolean trySaveToFile(String filePath)
    {
        try
        {
            FileStream stream = FileHelper.create(filePath);
            try
            {
                return this.trySerialize(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }


    public void readFromStream(ByteStream stream)
    {
        try
        {
            XmlReader xmlReader = com.aspose.python.barcode.internal.xmlwriter.XmlReader.create(stream);
            // moveToContent places the reader on the root element, whose local name readXml then
            // uses as its stop marker.
            xmlReader.moveToContent();
            readXml(xmlReader);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            // As in writeToStream, failures become IllegalArgumentException with the cause kept.
            // BarcodeGeneratorSerializer.validate relies on this type to report false.
            throw new IllegalArgumentException(StringHelper.format("Unable to deserialize <{0}>. Exception: {1}", new Object[]{TypeHelper.typeOf(this).getFullName(), e.getMessage()}), e);
        }
    }


    /**
     * Reads the settings from XML text, the same way readFromStream reads them from a stream.
     */
    public void loadFromText(String text)
    {
        com.aspose.python.barcode.internal.io.ByteBuffer2 stream = new com.aspose.python.barcode.internal.io.ByteBuffer2();
        // The text is encoded as UTF-8, and the buffer is rewound to 0 after writing; without the
        // rewind, the reader would start at the end and see no content.
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
        stream.setPosition(0);
        readFromStream(stream);
    }


    public void loadFromFile(String filePath)
    {
        // A missing file is reported before opening, with the path in the message, instead of as a
        // failure from openRead.
        if (!FileHelper.fileExists(filePath))
        {
            throw new IllegalArgumentException(StringHelper.format("Unable to find file {0}", new Object[]{filePath}));
        }

        FileStream stream = FileHelper.openRead(filePath);
        try
        {
            this.readFromStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }


    /**
     * One converter instance, shared by every subclass through the static font helpers.
     */
    private static FontConverter FONT_CONVERTER = new FontConverter();

    /**
     * A null font gives null, and a conversion failure is logged through Diagnostics and also
     * gives null, so callers must accept null from either cause.
     */
    protected static String fontToName(TextFont font)
    {
        if (font == null)
        {
            return null;
        }
        try
        {
            return FONT_CONVERTER.toDescriptor(font);
        }
        catch (RuntimeException e)
        {
            Diagnostics.writeLine("Unable to convert font");
        }
        return null;
    }

    /**
     * Parse failures are logged and yield null instead of throwing, so bad font text leaves the
     * caller with null.
     */
    protected static com.aspose.python.barcode.internal.graphics.TextFont nameToFont(String fontDescriptionStr)
    {
        try
        {
            return FONT_CONVERTER.parse(fontDescriptionStr);
        }
        catch (RuntimeException e)
        {
            Diagnostics.writeLine("Unable to convert font");
        }
        return null;
    }

    /**
     * A null encoding is written as "0", and parseEncoding maps code page 0 back to null, so an
     * unset encoding round-trips.
     */
    protected static String encodingName(Encoding encoding)
    {
        return encoding == null ? "0" : DigitFormat.format(encoding.getCodePage());
    }

    protected static String charsetName(Charset charset)
    {
        return encodingName(Encoding.fromJava(charset));
    }
    protected static Encoding parseEncoding(String encodingName)
    {
        int codePage = DigitFormat.parse(encodingName);
        return codePage == 0 ? null : Encoding.getEncoding(codePage);
    }

    /**
     * Joins with commas and no spaces, e.g. [4, 10, 7] gives "4,10,7"; an empty list gives "".
     */
    protected static String joinIntegers(java.util.List<Integer> integers)
    {
        if (integers.size() == 0)
        {
            return "";
        }
        String result = "";
        for (int i = 0; i < integers.size() - 1; i++)
        {
            result = StringHelper.concat(result, StringHelper.concatAll(new String[]{DigitFormat.format(integers.get(i)), ","}));
        }
        return StringHelper.concat(result, ObjectHelper.toString(integers.get(integers.size() - 1)));
    }


    /**
     * Inverse of joinIntegers: "4,10,7" gives [4, 10, 7] and "" gives an empty list. str must not
     * be null, since isEmpty is called on it.
     */
    protected static java.util.List<Integer> splitIntegers(String str)
    {
        java.util.List<Integer> result = new java.util.ArrayList<Integer>();
        if (str.isEmpty())
        {
            return result;
        }
        for (String item : StringHelper.splitChar(str, ','))
        {
            result.add(DigitFormat.parse(item));
        }
        return result;
    }


    /**
     * color must not be null, because toColorName reads it directly.
     */
    protected static String colorToName(Color2 color)
    {
        return ColorConverter.toColorName(color);
    }

    /**
     * Null or empty text gives Color2.empty() instead of an error, so empty color elements still
     * produce a value.
     */
    protected static Color2 parseColor(String colorNameStr)
    {
        if (StringHelper.isNullOrEmpty(colorNameStr))
        {
            return Color2.empty();
        }

        return ColorConverter.parseColor(colorNameStr);
    }

    protected static int parseEnum(RuntimeType enumType, String valueName)
    {
        return (int) EnumBase.parse(enumType, valueName, true);
    }

    /**
     * A value with no name in the enum type is written as its decimal number, e.g. 99 becomes
     * "99".
     */
    protected static String enumToName(RuntimeType enumType, int value)
    {
        String result = EnumBase.getName(enumType, value);
        if (result == null)
        {
            return java.lang.Integer.valueOf(value).toString();
        }
        return result;
    }

    protected static String enumName(Enum enumValue)
    {
        return enumValue.name();
    }

    protected static int parseInt(String intStr)
    {
        return DigitFormat.parse(intStr);
    }
    protected static String intToString(int value)
    {
        return DigitFormat.format(value);
    }

    protected static java.time.LocalDateTime parseDateTime(String dateTimeStr)
    {
        return java.time.LocalDateTime.parse(dateTimeStr, DATE_TIME_FORMAT);
    }

    protected static String formatDateTime(java.time.LocalDateTime value)
    {
        return DATE_TIME_FORMAT.format(value);
    }
    protected static byte parseByte(String value)
    {
        return ByteHelper.parseByte(value);
    }
    protected static String byteToString(byte value)
    {
        return ByteHelper.toByteString(value);
    }

    protected static boolean parseBoolean(String valueStr)
    {
        return BooleanHelper.parseBoolean(valueStr);
    }

    /**
     * The text from BooleanHelper is lowercased before it goes into the XML.
     */
    protected static String booleanToString(boolean val)
    {
        return StringHelper.toLowerCase(BooleanHelper.toBooleanString(val));
    }

    /**
     * Commas are turned into dots before parsing, so "2,5" and "2.5" both give 2.5. Text that
     * still fails to parse gives 0 instead of an error.
     */
    protected static float parseFloat(String valueStr)
    {
        float[] val = {0};
        boolean corrupted = !TextUtils.tryParseFloats(StringHelper.replaceChar(valueStr, ',', '.'), val);
        return corrupted ? 0 : val[0];
    }

    protected static String floatToString(float val)
    {
        return SingleUtil.formatGeneral(val);
    }

}
