package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFaceReader;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A font program as its files give it: its format and its files. The font's names are read from
 * the first file when first asked for.
 */
public class FontDefinition {
    private static final Pattern TYPE1_FONT_NAME = Pattern.compile("/FontName\\s*/([^\\s/\\[\\]{}()<>%]+)");
    private static final Pattern TYPE1_FAMILY_NAME = Pattern.compile("/FamilyName\\s*\\(([^)]*)\\)");

    private final FontFormat format;
    private final FontSourceEntry[] streams;
    private final int faceIndex;
    private boolean namesRead;
    private String fontName;
    private String family;
    private FontFace face;

    public FontDefinition(FontFormat format, FontSourceEntry[] streams) {
        this(format, streams, 0);
    }

    public FontDefinition(FontFormat format, FontByteSource source) {
        this(format, new FontSourceEntry[] { new FontSourceEntry(source) });
    }

    /**
     * The face at faceIndex of a font collection file (0 for a font file).
     */
    public FontDefinition(FontFormat format, FontByteSource source, int faceIndex) {
        this(format, new FontSourceEntry[] { new FontSourceEntry(source) }, faceIndex);
    }

    private FontDefinition(FontFormat format, FontSourceEntry[] streams, int faceIndex) {
        this.format = format;
        this.streams = streams;
        this.faceIndex = faceIndex;
    }

    /** The index of the face in its collection file; 0 for a font file. */
    public int getFaceIndex() {
        return faceIndex;
    }

    /**
     * The definition of the font file at path.
     */
    public static FontDefinition load(String path, FontFormat format) {
        return new FontDefinition(format, new EmbeddedFontStream(path));
    }

    public static FontDefinition of(FontByteSource source, FontFormat format) {
        return new FontDefinition(format, source);
    }

    public FontFormat getFormat() {
        return format;
    }

    public FontSourceEntry[] getStreams() {
        return streams;
    }

    /**
     * The full name of the font (TrueType and OpenType), its PostScript name (Type 1, CFF), or
     * null when the file gives none.
     */
    public String getFontName() {
        readNames();
        return fontName;
    }

    /**
     * The family name of the font, or null when the file gives none.
     */
    public String getFamily() {
        readNames();
        return family;
    }

    /**
     * The face read from a TrueType or OpenType font (names, metrics, character map), or null for
     * other formats.
     */
    public FontFace getFace() {
        readNames();
        return face;
    }

    private synchronized void readNames() {
        if (namesRead) {
            return;
        }
        namesRead = true;
        if (streams == null || streams.length == 0 || streams[0].getByteSource() == null) {
            return;
        }

        FontByteSource source = streams[0].getByteSource();
        switch (format) {
            case TTF:
            case OTF:
                // a font file is read table by table; other sources are read whole
                FontDataSource data = source instanceof EmbeddedFontStream
                        ? new FontFile(((EmbeddedFontStream) source).getPath())
                        : new ByteArrayDataSource(readAll(source));
                if (faceIndex == 0) {
                    face = new FontFaceReader().read(data, "font");
                } else {
                    FontFace[] faces = new FontFaceReader().readAll(data);
                    if (faceIndex >= faces.length) {
                        throw new SystemException2("No font face " + faceIndex + " in the font collection.");
                    }
                    face = faces[faceIndex];
                }
                fontName = face.getFullName();
                family = face.getFamily();
                break;
            case CFF:
                fontName = readCffName(readAll(source));
                family = fontName;
                break;
            case Type1:
                byte[] bytes = readAll(source);
                String header = new String(bytes, 0, Math.min(bytes.length, 65536), StandardCharsets.ISO_8859_1);
                Matcher name = TYPE1_FONT_NAME.matcher(header);
                fontName = name.find() ? name.group(1) : null;
                Matcher familyName = TYPE1_FAMILY_NAME.matcher(header);
                family = familyName.find() ? familyName.group(1) : fontName;
                break;
            default:
                break;
        }
    }

    /**
     * The first name of the Name INDEX that follows the CFF header.
     */
    private static String readCffName(byte[] data) {
        if (data.length < 4) {
            throw new SystemException2("Not a CFF font: too short.");
        }
        int at = data[2] & 0xFF;
        int count = u16(data, at);
        if (count == 0) {
            return null;
        }
        int offSize = data[at + 2] & 0xFF;
        int offsets = at + 3;
        int dataStart = offsets + (count + 1) * offSize - 1;
        int first = offset(data, offsets, offSize);
        int second = offset(data, offsets + offSize, offSize);
        if (offSize < 1 || offSize > 4 || dataStart + second > data.length || second < first) {
            throw new SystemException2("Bad CFF name index.");
        }
        return new String(data, dataStart + first, second - first, StandardCharsets.ISO_8859_1);
    }

    private static int u16(byte[] data, int at) {
        if (at + 2 > data.length) {
            throw new SystemException2("Not a CFF font: too short.");
        }
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    private static int offset(byte[] data, int at, int size) {
        int value = 0;
        for (int i = 0; i < size && at + i < data.length; i++) {
            value = (value << 8) | (data[at + i] & 0xFF);
        }
        return value;
    }

    /** The font program's bytes (of its first stream) as a data source. */
    public FontDataSource getDataSource() {
        return new ByteArrayDataSource(readAll(streams[0].getByteSource()));
    }

    /** All bytes of a font source. */
    public static byte[] readAll(FontByteSource source) {
        try (InputStream input = source.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[65536];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IOException("Cannot read the font file: " + e.getMessage(), e);
        }
    }

    /**
     * A font file read through a seekable stream.
     */
    private static final class FontFile extends FontDataSource {
        private final String path;

        FontFile(String path) {
            this.path = path;
        }

        @Override
        public Stream openStream() {
            return FileHelper.openRead(path);
        }

        @Override
        public int getLength() {
            return (int) new File(path).length();
        }

        @Override
        public boolean exists() {
            return new File(path).isFile();
        }
    }
}
