/*
 * Static helpers that read and edit the sfnt tables of a TrueTypeFont. They get and set advance
 * widths, pack four-character tags, and fill in table directory search fields. They also build
 * hollow rectangle glyphs and add them to the font with a cmap entry, pick a cmap subtable, and
 * resolve family, subfamily, weight and stretch names. Character ranges come from OS/2 Unicode
 * range bits, the cmap or post glyph names, and buildRangeBitmap turns ranges back into bits. The
 * only mutable shared state is the lazily built comparator; getWeightValue and getStretchValue
 * both depend on the index order of STYLE_NAMES.
 */
package com.aspose.python.pdf.internal.font;


import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class FontUtils {

    /**
     * Indices 0 to 9 are weight names and 10 to 19 are stretch names; getWeightValue and
     * getStretchValue switch on these exact indices, so inserting or reordering an entry shifts
     * both mappings.
     */
    private static final NameTable STYLE_NAMES = new NameTable(
            "Thin",          //100
            "Extra-light",   //200
            "Light",         //300
            "Regular",       //400
            "Normal",        //400
            "Medium",        //500
            "Semi-bold",     //600
            "Bold",          //700
            "Extra-bold",    //800
            "Black",         //900
            "Ultra-condensed",   //1
            "Extra-condensed",   //2
            "Condensed",         //3
            "Semi-condensed",    //4
            "normal",            //5
            "all",               //5
            "Semi-expanded",     //6
            "Expanded",          //7
            "Extra-expanded",    //8
            "Ultra-expanded"     //9
    );
    // floor(log2(index)) for index 1..53
    private static final int[] weightClassTable = new int[] {
            0, 0,                       // 0-1
            1, 1,                       // 2-3
            2, 2, 2, 2,                 // 4-7
            3, 3, 3, 3, 3, 3, 3, 3,     // 8-15
            4, 4, 4, 4, 4, 4, 4, 4,     // 16-23
            4, 4, 4, 4, 4, 4, 4, 4,     // 24-31
            5, 5, 5, 5, 5, 5, 5, 5,     // 32-39
            5, 5, 5, 5, 5, 5, 5, 5,     // 40-47
            5, 5, 5, 5, 5, 5            // 48-53
    };
    /**
     * Built on first use by getComparator and then reused by every buildRangeBitmap sort.
     */
    private static FontUtils.RangeStartComparator comparatorInstance;

    /**
     * Returns the advance width for a glyph, falling through four sources. With 3 stored metrics,
     * numberOfHMetrics 10 and glyph 5, index 5 is past the stored entries but below 10, so the
     * hmtx last advance width is returned. Glyph 12 in the same font falls to the default metrics,
     * or 0 when there are none.
     */
    static int getEntryValue(TrueTypeFont font, int glyphIndex) {
        if (font.getSfnt().getHmtx() == null) {
            return 0;
        } else if (font.getSfnt().getHmtx().getMetrics().getCount() == 1) {
            // With a single stored metric every glyph index, even one out of range, shares that
            // entry's width.
            return font.getSfnt().getHmtx().getMetrics().getEntry(0).getAdvanceWidth();
        } else {
            return glyphIndex <= font.getSfnt().getHmtx().getMetrics().getCount() - 1?font.getSfnt().getHmtx().getMetrics().getEntry(glyphIndex).getAdvanceWidth():(glyphIndex < font.getSfnt().getHhea().getNumberOfHMetrics()?font.getSfnt().getHmtx().getLastAdvanceWidth():(font.getSfnt().getDefaultMetrics() != null?font.getSfnt().getDefaultMetrics().getLastAdvanceWidth():0));
        }
    }

    /**
     * Only overwrites an existing entry: it returns false when there is no hmtx table or the index
     * is past the stored metrics, and never grows the list.
     */
    public static boolean setEntryValue(TrueTypeFont font, int glyphIndex, double width) {
        if(font.getSfnt().getHmtx() == null)
            return false;
        else if(glyphIndex > font.getSfnt().getHmtx().getMetrics().getCount() - 1)
            return false;
        else {
            // The new metric keeps the current entry's left side bearing, so only the advance
            // width changes.
            HmtxTable.LongHorMetric metric = new HmtxTable.LongHorMetric(TypeHelper.toInt(Double.valueOf(width), 14),
                    font.getSfnt().getHmtx().getMetrics().getEntry(glyphIndex).getLeftSideBearing());
            font.getSfnt().getHmtx().getMetrics().setEntry(glyphIndex, metric.copy());
            font.getSfnt().getHmtx().markModified(true);
            return true;
        }
    }
    /** The font's built-in encoding: its cmap's character codes to its glyphs. */
    public static FontEncoding createEncoding(TrueTypeFont font) {
        return new SfntEncoding(font);
    }

    /**
     * Without an OS/2 table a default Panose is returned, not null, so callers need no null check.
     */
    public static Panose getPanose(TrueTypeFont font) {
        Os2Table os2 = font.getSfnt().getOs2();
        return os2 == null?new Panose():new Panose(os2.getSelectionFlags());
    }

    /**
     * A font without an OS/2 table counts as plain; otherwise the converted selection flags must
     * be exactly 0 or 8, so any other bit set makes the result false.
     */
    public static boolean isPlainStyle(TrueTypeFont font) {
        Os2Table os2 = font.getSfnt().getOs2();
        if(os2 == null) {
            return true;
        } else {
            long flags = TypeHelper.toLong(os2.getSelectionFlags(), 8);
            return TypeHelper.toLong(Long.valueOf(flags), 10) == 0L || TypeHelper.toLong(Long.valueOf(flags), 10) == 8L;
        }
    }

    /**
     * Converts the string to a char array and defers to the array overload, which handles padding.
     */
    public static int packTag(String tag) {
        return packTag(StringHelper.toCharArray(tag));
    }

    // Packs up to four characters into a tag value, padding short tags with spaces
    private static int packTag(char[] tag) {
        if(tag.length == 4) {
            // For ASCII tags each character fills one byte, first character highest: "cmap" packs
            // to 0x636D6170.
            return (byte) tag[0] << 24 | (byte) tag[1] << 16 | (byte) tag[2] << 8 | (byte) tag[3];
        } else {
            // Shorter tags are padded with spaces on the right before packing, so "cvt" packs as
            // "cvt " to 0x63767420.
            char[] padded = new char[4];
            int length = tag.length;
            SystemArray.copy(SystemArray.wrap(tag), SystemArray.wrap(padded), length);

            for(int i = length; i < 4; ++i) {
                padded[i] = ' ';
            }

            return (byte) padded[0] << 24 | (byte) padded[1] << 16 | (byte) padded[2] << 8 | (byte) padded[3];
        }
    }

    /**
     * onBegin and onEnd bracket the write and are both given null; onEnd is reached only if the
     * write returns without throwing.
     */
    public static void writeTable(TrueTypeFont font, Stream stream, int tableIndex, TableCallback callback) {
        callback.onBegin(null);
        final TableWriter wr = new TableWriter(tableIndex);
        wr.forFont(font).write(new StreamWriter(stream));
        callback.onEnd(null);
    }
    /**
     * Builds a hollow box glyph 600 units wide and one em tall, as two closed contours. The inner
     * contour is inset by 5 units and drawn in the opposite direction, so a nonzero fill leaves
     * the middle empty. With 1000 units per em the outer box is (0,0)-(600,1000) and the inner one
     * is (5,5)-(595,995).
     */
    public static GlyphMetrics createFrameGeometry(TrueTypeFont font) {
        GlyphMetrics glyph = new GlyphMetrics();
        glyph.setAdvanceWidth(600.0);
        glyph.getPath().getSegments().add(new MoveSegment(0.0, 0.0));
        glyph.getPath().getSegments().add(new LineSegment(0.0, font.getSfnt().getHead().getUnitsPerEm()));
        glyph.getPath().getSegments().add(new LineSegment(glyph.getAdvanceWidth(), font.getSfnt().getHead().getUnitsPerEm()));
        glyph.getPath().getSegments().add(new LineSegment(glyph.getAdvanceWidth(), 0.0));
        glyph.getPath().getSegments().add(new CloseSegment());
        int inset = 5;
        glyph.getPath().getSegments().add(new MoveSegment(inset, inset));
        glyph.getPath().getSegments().add(new LineSegment(glyph.getAdvanceWidth() - inset, inset));
        glyph.getPath().getSegments().add(new LineSegment(glyph.getAdvanceWidth() - inset, font.getSfnt().getHead().getUnitsPerEm() - inset));
        glyph.getPath().getSegments().add(new LineSegment(inset, font.getSfnt().getHead().getUnitsPerEm() - inset));
        glyph.getPath().getSegments().add(new CloseSegment());
        return glyph;
    }

    /**
     * Same hollow box as createFrameGeometry, but sized by the caller: width 500 and height 700
     * give an outer box (0,0)-(500,700) and an inner one (5,5)-(495,695). A width under 10 makes
     * the inner x-range run backwards, for example 5 to 3 for width 8.
     */
    public static GlyphMetrics createRectGeometry(int width, int height) {
        GlyphMetrics glyph = new GlyphMetrics();
        glyph.setAdvanceWidth(TypeHelper.toDouble(Integer.valueOf(width), 8));
        glyph.getPath().getSegments().add(new MoveSegment(0.0, 0.0));
        glyph.getPath().getSegments().add(new LineSegment(0.0, TypeHelper.toDouble(Integer.valueOf(height), 8)));
        glyph.getPath().getSegments().add(new LineSegment(TypeHelper.toDouble(Integer.valueOf(width), 8), TypeHelper.toDouble(Integer.valueOf(height), 8)));
        glyph.getPath().getSegments().add(new LineSegment(TypeHelper.toDouble(Integer.valueOf(width), 8), 0.0));
        glyph.getPath().getSegments().add(new CloseSegment());
        int inset = 5;
        glyph.getPath().getSegments().add(new MoveSegment(inset, inset));
        glyph.getPath().getSegments().add(new LineSegment(TypeHelper.toInt(Integer.valueOf(width), 8) - inset, inset));
        glyph.getPath().getSegments().add(new LineSegment(TypeHelper.toInt(Integer.valueOf(width), 8) - inset, TypeHelper.toInt(Integer.valueOf(height), 8) - inset));
        glyph.getPath().getSegments().add(new LineSegment(inset, TypeHelper.toInt(Integer.valueOf(height), 8) - inset));
        glyph.getPath().getSegments().add(new CloseSegment());
        return glyph;
    }

    /**
     * Appends the frame glyph, then maps character code 65535 to its new glyph id; the int id is
     * returned widened to long.
     */
    public static long addFrame(TrueTypeFont font) {
        int glyphId = font.addGlyph(createFrameGeometry(font));
        font.getSfnt().getCmap().mapRange(65535L, glyphId);
        return glyphId;
    }

    /**
     * Same steps as addFrame, but with caller-supplied glyph metrics, which are mapped to code
     * 65535 as well.
     */
    public static long addGeometry(TrueTypeFont font, GlyphMetrics metrics) {
        int glyphId = font.addGlyph(metrics);
        font.getSfnt().getCmap().mapRange(65535L, glyphId);
        return glyphId;
    }

    /**
     * The output always has the input's length, because each character needing escape is replaced
     * by '_' in place. For example "My Font" becomes "My_Font", since a space is below 33.
     */
    public static String escapeName(String name) {
        TextBuilder2 builder = new TextBuilder2(name);
        int length = builder.getLength();

        for(int i = 0; i < length; ++i) {
            if(needsEscape(builder.charAt(i))) {
                builder.setCharAt(i, '_');
            }
        }

        return builder.toString();
    }

    // Computes searchRange, entrySelector and rangeShift for the given table count
    public static TableDirectoryEntry createSector(int tableCount, long sfntVersion) {
        // tableCount indexes weightClassTable directly, so it must be 0 to 53. For 12 tables
        // entrySelector is 3, searchRange is 8*16=128 and rangeShift is (12-8)*16=64. For 0 tables
        // rangeShift comes out as -16.
        int entrySelector = weightClassTable[tableCount];
        return new TableDirectoryEntry(sfntVersion, tableCount, (1 << (entrySelector & 0xffff)) * 16, entrySelector, (tableCount - (1 << (entrySelector & 0xffff))) * 16);
    }

    /**
     * The three arrays are one-element out parameters. state[0] is true only when getBestSubtable
     * found a subtable, and in that case both ids stay 0. The fallbacks try (3,0), then (1,0),
     * then the first encoding record whose lookup is non-empty. When nothing matches, the result
     * is null, state[0] is false and both ids are 0.
     */
    public static CmapSubtable selectSubtable(CmapTable font, boolean[] state, int[] platformId, int[] encodingId) {
        state[0] = true;
        platformId[0] = 0;
        encodingId[0] = 0;
        CmapSubtable subtable = font.getBestSubtable();
        if(subtable == null) {
            state[0] = false;
            CmapSubtable[] windowsSubtables = font.getSubtables(3, 0);
            if(windowsSubtables.length != 0) {
                subtable = windowsSubtables[0];
                platformId[0] = 3;
            } else {
                CmapSubtable[] macSubtables = font.getSubtables(1, 0);
                if(macSubtables.length == 0) {
                    // Walks the records in getAllSubtables order and stops at the first platform
                    // and encoding pair that yields at least one subtable.
                    for(CmapTable.EncodingRecord record : font.getAllSubtables()) {
                        CmapSubtable[] candidates = font.getSubtables(record.getPlatformId(), record.getEncodingId());
                        if(candidates.length != 0) {
                            subtable = candidates[0];
                            platformId[0] = record.getPlatformId();
                            encodingId[0] = record.getEncodingId();
                            break;
                        }
                    }
                } else {
                    subtable = macSubtables[0];
                    platformId[0] = 1;
                }
            }
        }

        return subtable;
    }

    /**
     * slope and angle are one-element out parameters, reset to 0 first. The slope uses the caret
     * rise if positive, else the run if positive. The angle uses any non-zero italic angle, else
     * the underline position.
     */
    public static void getItalicOffsets(TrueTypeFont font, double[] slope, double[] angle) {
        slope[0] = 0.0;
        angle[0] = 0.0;
        if(font.getCaretSlopeRise() > 0.0) {
            slope[0] = font.getCaretSlopeRise();
        } else if(font.getCaretSlopeRun() > 0.0) {
            slope[0] = font.getCaretSlopeRun();
        }

        if(Math.abs(font.getItalicAngle()) > 0.0) {
            angle[0] = font.getItalicAngle();
        } else if(Math.abs(font.getUnderlinePosition()) > 0.0) {
            angle[0] = font.getUnderlinePosition();
        }

        // A CFF font overrides both values unconditionally, even when its rise or angle is 0.
        if(font.getCffFont() != null) {
            slope[0] = font.getCffFont().getCaretSlopeRise();
            angle[0] = font.getCffFont().getItalicAngle();
        }

    }

    /**
     * The font's own family name wins. Otherwise the name-table ids are tried in the listed order
     * and the first record found is returned, or "" when none exists or the name table is absent.
     */
    public static String getFamilyName(TrueTypeFont font) {
        if(!StringHelper.isNullOrEmpty(font.getFamilyName())) {
            return font.getFamilyName();
        } else {
            NameTableData nameTable = font.getSfnt().getNameTable();
            if(nameTable == null) {
                return "";
            } else {
                return findName(nameTable, NameId.FAMILY, NameId.SUBFAMILY, NameId.FULL_NAME, NameId.UNIQUE_ID,
                        NameId.TYPOGRAPHIC_FAMILY, NameId.TYPOGRAPHIC_SUBFAMILY);
            }
        }
    }

    /**
     * Same fallback as getFamilyName, using the style name and a shorter list of subfamily ids.
     */
    public static String getSubfamilyName(TrueTypeFont font) {
        if(!StringHelper.isNullOrEmpty(font.getStyleName())) {
            return font.getStyleName();
        } else {
            NameTableData nameTable = font.getSfnt().getNameTable();
            if(nameTable == null) {
                return "";
            } else {
                return findName(nameTable, NameId.SUBFAMILY, NameId.PREFERRED_SUBFAMILY, NameId.TYPOGRAPHIC_SUBFAMILY);
            }
        }
    }

    /**
     * Returns a weight number as text, not a style word. A non-zero OS/2 weight class wins.
     * Otherwise, if the style name is non-empty, the PostScript name is looked up in STYLE_NAMES.
     * With an empty style name the result is "400", from "Regular".
     */
    public static String getStyleName(TrueTypeFont font) {
        Os2Table os2 = font.getSfnt().getOs2();
        return os2 != null && os2.getWeightClass() != 0?Int32.toString(os2.getWeightClass()):(!font.getStyleName().isEmpty()?Int32.toString(getWeightValue(font.getPostScriptName())):Int32.toString(getWeightValue("Regular")));
    }

    /**
     * Indices 3 and 4 ("Regular" and "Normal") both give 400. Any index outside 0 to 9, including
     * the stretch names, gives 0.
     */
    public static int getWeightValue(String name) {
        switch(STYLE_NAMES.indexOf(name)) {
            case 0:
                return 100;
            case 1:
                return 200;
            case 2:
                return 300;
            case 3:
            case 4:
                return 400;
            case 5:
                return 500;
            case 6:
                return 600;
            case 7:
                return 700;
            case 8:
                return 800;
            case 9:
                return 900;
            default:
                return 0;
        }
    }

    /**
     * Stretch numbers 1 to 9 map to names; any other number, like 5 itself, yields "Normal".
     */
    public static String getStretchName(int stretch) {
        switch(stretch) {
            case 1:
                return "Ultra-condensed";
            case 2:
                return "Extra-condensed";
            case 3:
                return "Condensed";
            case 4:
                return "Semi-condensed";
            case 5:
                return "Normal";
            case 6:
                return "Semi-expanded";
            case 7:
                return "Expanded";
            case 8:
                return "Extra-expanded";
            case 9:
                return "Ultra-expanded";
            default:
                return "Normal";
        }
    }

    /**
     * Indices 14 and 15 ("normal" and "all") give 5, as does any unmatched name. "Normal" from
     * getStretchName sits at weight index 4, so it also falls to the default 5.
     */
    public static int getStretchValue(String name) {
        switch(STYLE_NAMES.indexOf(name)) {
            case 10:
                return 1;
            case 11:
                return 2;
            case 12:
                return 3;
            case 13:
                return 4;
            case 14:
            case 15:
                return 5;
            case 16:
                return 6;
            case 17:
                return 7;
            case 18:
                return 8;
            case 19:
                return 9;
            default:
                return 5;
        }
    }

    /**
     * Sources are tried in order, OS/2 bits, then cmap, then post, and the first non-empty result
     * wins. A font with none of these tables gets an empty array.
     */
    public static CharRange[] getCharRanges(TrueTypeFont font) {
        Os2Table os2 = font.getSfnt().getOs2();
        if(os2 != null) {
            CharRange[] os2Ranges = collectRangesFromOs2(os2);
            if(os2Ranges.length != 0) {
                return os2Ranges;
            }
        }

        CmapTable cmap = font.getSfnt().getCmap();
        if(cmap != null) {
            CharRange[] cmapRanges = collectRangesFromCmap(cmap);
            if(cmapRanges.length != 0) {
                return cmapRanges;
            }
        }

        PostTable post = font.getSfnt().getPost();
        return post != null?collectRangesFromPost(font, post):new CharRange[0];
    }

    public static void setBounds(HeadTable head, GlyphBounds bounds) {
        // Each bound is truncated toward zero and then narrowed to 16 bits, so -12.7 becomes -12
        // and values outside the short range wrap.
        head.setXMin((short)((int)bounds.getXMin()));
        head.setYMin((short)((int)bounds.getYMin()));
        head.setXMax((short)((int)bounds.getXMax()));
        head.setYMax((short)((int)bounds.getYMax()));
    }

    /**
     * Scans the Unicode range words bit by bit, lowest bit first. Each run of consecutive set bits
     * becomes the RANGE_GROUPS entries for that span of groups. With bits 0 and 1 set and bit 2
     * clear, reaching bit 2 adds the groups for 0 through 1.
     */
    private static CharRange[] collectRangesFromOs2(Os2Table os2) {
        ArrayList ranges = new ArrayList();
        int rangeStart = -1;
        int maxRangeBit = 127;

        label55:
        for(int word = 0; word < os2.getUnicodeRanges().length; ++word) {
            for(int byteIndex = 0; byteIndex < 4; ++byteIndex) {
                for(int bit = 0; bit < 8; ++bit) {
                    int bitIndex = (word * 4 + byteIndex) * 8 + bit;
                    // Bit 127 and beyond are never examined: at bitIndex 127 the test 128 > 127
                    // leaves all three loops at once.
                    if(bitIndex + 1 > maxRangeBit) {
                        break label55;
                    }

                    // bit + 8 * byteIndex is the position inside the current 32-bit word, which
                    // equals bitIndex modulo 32.
                    if(!BitUtils.isSet(os2.getUnicodeRanges()[word], bit + 8 * byteIndex)) {
                        if(rangeStart != -1) {
                            ranges.addAll(Arrays.asList(rangesBetween(rangeStart, bitIndex - 1)));
                            rangeStart = -1;
                        }
                    } else if(rangeStart == -1) {
                        rangeStart = bitIndex;
                    }
                }
            }
        }

        // A run still open after the scan is closed at the last group that both the words and
        // RANGE_GROUPS cover.
        if(rangeStart != -1) {
            ranges.addAll(Arrays.asList(rangesBetween(rangeStart, Math.min(os2.getUnicodeRanges().length * 32, FontTables.RANGE_GROUPS.length) - 1)));
        }

        return (CharRange[])ranges.toArray(new CharRange[0]);
    }

    /**
     * Produces at most one range, whose end is the largest character code of the best subtable.
     * For example, codes 32, 65 and 8364 give a range ending at 8364. No subtable or no codes
     * gives an empty array.
     */
    private static CharRange[] collectRangesFromCmap(CmapTable cmap) {
        CmapSubtable subtable = cmap.getBestSubtable();
        if(subtable == null) {
            return new CharRange[0];
        } else {
            List charCodes = subtable.getCharCodes();
            if(charCodes.size() == 0) {
                return new CharRange[0];
            } else {
                int min = 0;
                int max = 0;

                for(Long code : (List<Long>) charCodes) {
                    long value = code;
                    if(min > value) {
                        min = (int)value;
                    }

                    if(max < value) {
                        max = (int)value;
                    }
                }

                return new CharRange[]{new CharRange(min, max, (byte)123)};
            }
        }
    }

    /**
     * Runs only for fonts with at least 2 glyphs whose post table reports no glyph names; any
     * other case returns an empty array.
     */
    private static CharRange[] collectRangesFromPost(TrueTypeFont font, PostTable post) {
        if(font.getGlyphCount() >= 2 && !post.hasGlyphNames()) {
            long min = Long.MAX_VALUE;
            long max = 0L;

            // Glyph 0 is skipped, and names whose looked-up code is 0 do not widen the range.
            for(long glyph = 1L; glyph < font.getGlyphCount(); ++glyph) {
                String glyphName = post.getGlyphName(glyph);
                long code = FontContext.getInstance().getGlyphCode(glyphName);
                if(code != 0L) {
                    if(min > code) {
                        min = code;
                    }

                    if(max < code) {
                        max = code;
                    }
                }
            }

            // min still at Long.MAX_VALUE means no glyph produced a non-zero code, so no range is
            // reported.
            if(min != Long.MAX_VALUE) {
                return new CharRange[]{new CharRange((int)min, (int)max, (byte)123)};
            } else {
                return new CharRange[0];
            }
        } else {
            return new CharRange[0];
        }
    }

    /**
     * Concatenates the groups first through last, both inclusive; first greater than last gives an
     * empty array.
     */
    private static CharRange[] rangesBetween(int first, int last) {
        ArrayList ranges = new ArrayList();

        for(int i = first; i < last + 1; ++i) {
            ranges.addAll(Arrays.asList(FontTables.RANGE_GROUPS[i]));
        }

        return (CharRange[])ranges.toArray(new CharRange[0]);
    }

    public static long[] buildRangeBitmap(CharRange[] ranges) {
        long[] bitmap = new long[4];
        // Sorts the caller's array in place by range start, and the scan below relies on that
        // order.
        SystemArray.sort(ranges, getComparator());
        int lastGroup = FontTables.RANGE_GROUPS.length - 1;
        int firstGroup = 0;
        int startGroup = 0;

        // For each range, the group holding its start is recorded, and the group holding its end
        // sets every bit from the start group to the end group. A range starting in group 2 and
        // ending in group 4 sets bits 2, 3 and 4. A range whose end lies in no group sets nothing.
        for(int rangeIndex = 0; rangeIndex < ranges.length; ++rangeIndex) {
            CharRange range = ranges[rangeIndex];

            for(int group = firstGroup; group < lastGroup + 1; ++group) {
                CharRange[] groupRanges = FontTables.RANGE_GROUPS[group];

                for(int j = 0; j < groupRanges.length; ++j) {
                    if(isInRange(range.start, groupRanges[j])) {
                        startGroup = group;
                    }

                    if(isInRange(range.end, groupRanges[j])) {
                        for(int bit = startGroup; bit < group + 1; ++bit) {
                            bitmap[bit / 32] = BitUtils.setBit(bitmap[bit / 32], bit);
                        }

                        // Later ranges start no earlier, because of the sort, so their group scan
                        // resumes at this range's start group.
                        firstGroup = startGroup;
                        startGroup = 0;
                        // stop scanning the groups for this range
                        group = lastGroup;
                        break;
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Inclusive at both ends, so a value equal to start or end matches.
     */
    private static boolean isInRange(int value, CharRange range) {
        return value >= range.start && value <= range.end;
    }

    private static FontUtils.RangeStartComparator getComparator() {
        if(comparatorInstance == null) {
            comparatorInstance = new FontUtils.RangeStartComparator();
        }

        return comparatorInstance;
    }

    /**
     * The ids are a priority list: the first non-null record wins, and an exception from a lookup
     * is treated the same as a missing record.
     */
    private static String findName(NameTableData nameTable, NameId... nameIds) {
        for(NameId nameId : nameIds) {
            try {
                NameTableData.NameRecord record = nameTable.getRecord(nameId);
                if(record != null) {
                    return record.getValue();
                }
            } catch (Exception e) {
                // try the next name id
            }
        }

        return "";
    }

    private static boolean needsEscape(char c) {
        // Below 33 covers space and control characters; above 126 covers DEL and everything
        // outside ASCII.
        if(c < 33 || c > 126) {
            return true;
        }
        for(char escapeChar : FontTables.ESCAPE_CHARS) {
            if(escapeChar == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * A raw Comparator ordering CharRange by ascending start, with equal starts reported as 0.
     * Comparing instead of subtracting avoids int overflow, and casting fails for objects that are
     * not CharRange.
     */
    static class RangeStartComparator implements Comparator {
        public int compareStart(CharRange first, CharRange second) {
            return first.start < second.start?-1:(first.start > second.start?1:0);
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareStart((CharRange)first, (CharRange)second);
        }
    }
}
