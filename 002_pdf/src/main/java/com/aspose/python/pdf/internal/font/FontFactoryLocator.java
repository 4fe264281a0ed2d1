package com.aspose.python.pdf.internal.font;

/**
 * The program reader of each font format: what turns a font's data into a FontFactory. TrueType
 * and OpenType data are read into a TrueTypeFont, CFF data into a CffFontProgram, Type 1 data into
 * a Type1Font; no reader of the other formats is written yet.
 */
final class FontFactoryLocator
{
    /** Reads font data of one format into a font program. */
    interface Factory
    {
        FontFactory create(FontDefinition definition);
    }

    private static final Factory SFNT = new Factory()
    {
        public FontFactory create(FontDefinition definition)
        {
            return readSfnt(definition);
        }
    };

    /** A bare CFF program (the first font of its font set), read by FontBox's CFF parser. */
    private static final Factory CFF = new Factory()
    {
        public FontFactory create(FontDefinition definition)
        {
            final byte[] bytes = FontDefinition.readAll(definition.getStreams()[0].getByteSource());
            try
            {
                java.util.List<org.apache.fontbox.cff.CFFFont> fonts = new org.apache.fontbox.cff.CFFParser().parse(bytes,
                        new org.apache.fontbox.cff.CFFParser.ByteSource()
                        {
                            public byte[] getBytes()
                            {
                                return bytes;
                            }
                        });
                if (fonts.isEmpty())
                {
                    throw new FontParseException("The CFF data holds no font");
                }
                return new CffFontProgram(definition, fonts.get(0));
            }
            catch (java.io.IOException e)
            {
                throw new FontParseException("Cannot read the CFF font: " + e.getMessage());
            }
        }
    };

    private static final Factory TYPE1 = new Factory()
    {
        public FontFactory create(FontDefinition definition)
        {
            return Type1Font.read(definition);
        }
    };

    private FontFactoryLocator()
    {
    }

    static Factory getFactory(FontFormat format)
    {
        switch (format)
        {
            case TTF:
            case OTF:
                return SFNT;
            case CFF:
                return CFF;
            case Type1:
                return TYPE1;
            default:
                throw new FontFormatException();
        }
    }

    /**
     * A TrueType or OpenType font (a collection's face by the definition's face index): its table
     * directory, each table added under its tag and read when first used.
     */
    private static TrueTypeFont readSfnt(FontDefinition definition)
    {
        byte[] bytes = FontDefinition.readAll(definition.getStreams()[0].getByteSource());
        long sfOffset = 0;
        if (bytes.length >= 12 && u32(bytes, 0) == 0x74746366L) // 'ttcf'
        {
            int entry = 12 + 4 * definition.getFaceIndex();
            if (entry + 4 > bytes.length)
            {
                throw new FontParseException("No font face " + definition.getFaceIndex() + " in the font collection");
            }
            sfOffset = u32(bytes, entry);
        }
        if (sfOffset + 12 > bytes.length)
        {
            throw new FontParseException("The font data holds no table directory");
        }
        int count = u16(bytes, (int) sfOffset + 4);
        TableData data = new TableData(bytes);
        TrueTypeFont font = new TrueTypeFont(definition, SfntFile.newInstance());
        for (int i = 0; i < count; i++)
        {
            int record = (int) sfOffset + 12 + 16 * i;
            if (record + 16 > bytes.length)
            {
                throw new FontParseException("The table directory runs past the end of the font data");
            }
            String tag = new String(bytes, record, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            long offset = u32(bytes, record + 8);
            long length = u32(bytes, record + 12);
            if (offset + length > bytes.length)
            {
                throw new FontParseException("The table '" + tag + "' runs past the end of the font data");
            }
            font.addTable(tag, data, sfOffset, offset, length);
        }
        // The cached names and styles of a parsed font come from its name table.
        NameTableData names = font.getSfnt().getNameTable();
        if (names != null)
        {
            font.setPostScriptNameQuiet(names.getName(NameId.POST_SCRIPT_NAME));
            font.setFamilyNameQuiet(names.getName(NameId.FAMILY_NAME));
            font.setStyleNameQuiet(names.getName(NameId.STYLE_NAME));
        }
        // its built-in encoding (the cmap's codes to glyphs), as a font built in memory has
        font.setEncoding(FontUtils.createEncoding(font));
        return font;
    }

    private static int u16(byte[] data, int at)
    {
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    private static long u32(byte[] data, int at)
    {
        return ((long) u16(data, at) << 16) | u16(data, at + 2);
    }
}
