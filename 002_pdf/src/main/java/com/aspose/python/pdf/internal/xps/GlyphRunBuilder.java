/*
 * Converts a Glyphs element's UnicodeString and its parsed Indices entries, keyed by glyph
 * position, into a list of GlyphRun objects and then positions them. build is the single entry
 * point, and runs stays empty until it has been called. It walks glyph positions and characters
 * together, sending glyphs to addGlyph and characters to addCharacter or addCharacterAt; these
 * start a new run when the direction changes or when the last run refuses the glyph. Glyph indices
 * become either substitute character codes cached in GlyphCache (resolveGlyphIndex) or cached
 * outlines drawn by GlyphWriter into GlyphPathSink (resolveGlyph). Both read the typeface that
 * getTypeface builds once per font, and layoutHorizontal then arrangeRuns set the run origins.
 */
package com.aspose.python.pdf.internal.xps;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.font.CharMapTable;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.internal.font.FontData;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphWriter;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.internal.font.Matrix2;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.internal.font.PathSink;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextDirection;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.ByteReader;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GlyphRunBuilder
{
    private List<GlyphRun> runs = new ArrayList<>();

    public List<GlyphRun> getRuns()
    {
        return runs;
    }

    private final String unicodeString;

    /**
     * Indices entries keyed by glyph position; a position missing from the map stands for a glyph
     * given only by a UnicodeString character.
     */
    private final PairList<Integer, GlyphIndices> indices;

    private final PointF origin = PointF.ZERO.copy();

    private final TextFragment2 context;

    private final boolean vertical;

    private final boolean rightToLeft;

    private final boolean useKerning;

    private final boolean ignoreBidi;

    GlyphRunBuilder(String unicodeString, PairList<Integer, GlyphIndices> indices, PointF origin,
                    TextFragment2 context, boolean vertical, boolean rightToLeft, boolean kerning, boolean bidi)
    {
        this.unicodeString = unicodeString;
        this.indices = indices;
        origin.setTo(this.origin);
        this.context = context;
        this.vertical = vertical;
        this.rightToLeft = rightToLeft;
        this.useKerning = kerning;
        this.ignoreBidi = bidi;
    }

    void build()
    {
        // True only when kerning is requested and the font is embedded. It makes the second path
        // resolve outlines through the font's char map, even for positions that have no Indices
        // entry.
        boolean embedded = useKerning && context.getFont().isEmbedded();
        int i = 0;
        int j;
        int clusterDelta;
        int idx = 0;
        int charDelta = 0;
        // A local copy, so per-character direction changes in the second path leave the field
        // untouched; layoutHorizontal and arrangeRuns read the field.
        boolean rightToLeft = this.rightToLeft;

        // First path: glyph indices are turned into character codes, and glyphs are added without
        // outlines.
        if (!ignoreBidi && !useKerning)
        {
            // Adds the cache entry under key 0xFFFFFFFF once per font, before any other lookup in
            // this path.
            if (context.getFont().isEmbedded() && GlyphCache.instance()
                .getEntry(context.getFont(), 0xFFFFFFFFL) == null)
            {
                GlyphCache.instance()
                    .putEntry(context.getFont(), 0xFFFFFFFFL, 0L, 0.0);
            }

            // Walks glyph positions from 0 up to the last key of indices. A null or empty map
            // skips the loop, and every character is then handled by the trailing loop.
            while (indices != null && indices.size() > 0 && idx <= indices
                .getKeys().get_Item(indices.getKeys().size() - 1))
            {
                GlyphCluster cluster;
                float advance;
                // A position with no entry emits the character at i with its own width and
                // direction. i still advances when the string is empty.
                if (!indices.containsKey(idx))
                {

                    if (!StringHelper.isNullOrEmpty(unicodeString))
                    {
                        addCharacterAt(CharHelper.toString(unicodeString.charAt(i)), GlyphIndices.UNSET,
                            context.getCharWidth(unicodeString.charAt(i)),
                            TextDirection.isRightToLeft(unicodeString.charAt(i)));
                    }
                    i++;
                }
                else
                {

                    cluster = indices.containsKey(idx)
                        ? indices.get_Item(idx).getCluster()
                        : null;
                    // Without a cluster, an entry covers one code unit and one glyph, and index -1
                    // means no glyph index was given.
                    clusterDelta = cluster != null ? cluster.getCodeUnitCount() : 1;
                    j = cluster != null ? cluster.getGlyphCount() : 1;
                    int index = cluster != null ? cluster.getIndex() : -1;
                    // Indices advances and offsets are in hundredths of the font size: advance 50
                    // at font size 12 becomes 50 * 12 / 100 = 6.
                    advance = FloatFormatter.isEqual(
                        indices.get_Item(idx).getAdvance(), GlyphIndices.UNSET)
                        ? GlyphIndices.UNSET
                        : indices.get_Item(idx).getAdvance() * context.getFontSize()
                        / 100.0f;
                    float uo = indices.get_Item(idx).getUOffset() * context.getFontSize()
                        / 100.0f;
                    float vo = indices.get_Item(idx).getVOffset() * context.getFontSize()
                        / 100.0f;
                    long character;
                    // With no glyph index, the entry only adjusts spacing for the one character at
                    // i. A multi-unit or multi-glyph cluster is therefore rejected, and so is a
                    // position past the end of the string. The character's width becomes the
                    // default advance only when no explicit advance is set.
                    if (index == -1)
                    {
                        if (clusterDelta > 1 || j > 1 || i >= unicodeString.length())
                        {
                            throwInvalidAttributes();
                        }
                        addGlyph(1, 1, -1, advance,
                            FloatFormatter.isEqual(
                                advance, GlyphIndices.UNSET)
                                ? context.getCharWidth(unicodeString.charAt(i))
                                : GlyphIndices.UNSET, uo, vo, null, rightToLeft);
                        addCharacter(CharHelper.toString(unicodeString.charAt(i)),
                            rightToLeft);
                        i++;
                    }
                    else
                    {

                        // One-element array used as an out parameter, which resolveGlyphIndex
                        // fills with the glyph's scaled advance.
                        float[] defaultAdvance = new float[]{GlyphIndices.UNSET};
                        // The current character is offered as the preferred code only for a
                        // one-unit cluster that still lies inside the string; otherwise 0 is
                        // passed. The returned code, not the source text, becomes the run's
                        // character.
                        character = resolveGlyphIndex(
                            clusterDelta == 1 && unicodeString != null
                                && i < unicodeString.length()
                                ? unicodeString.charAt(i)
                                : 0x00, index, defaultAdvance);
                        addGlyph(1, 1, -1, advance,
                            defaultAdvance[0], uo, vo, null, rightToLeft);
                        addCharacter(CharHelper.toString((char)(int) character),
                            rightToLeft);
                        // Skips every code unit the cluster covers.
                        i += clusterDelta;
                        // Each further glyph of the cluster consumes the next Indices position.
                        // Together with the idx++ at the end of the loop, a cluster of j glyphs
                        // moves idx forward by j.
                        for (int icnt = 1; icnt < j; icnt++)
                        {
                            idx++;

                            advance = FloatFormatter.isEqual(
                                indices.get_Item(idx).getAdvance(), GlyphIndices.UNSET)
                                ? GlyphIndices.UNSET
                                : indices.get_Item(idx)
                                .getAdvance() * context.getFontSize() / 100.0f;
                            uo = indices.containsKey(idx)
                                ? indices.get_Item(idx).getUOffset()
                                * context.getFontSize() / 100.0f
                                : 0;
                            vo = indices.containsKey(idx)
                                ? indices.get_Item(idx).getVOffset()
                                * context.getFontSize() / 100.0f
                                : 0;
                            defaultAdvance[0] = GlyphIndices.UNSET;
                            character = resolveGlyphIndex(
                                clusterDelta == 1 && unicodeString != null
                                    && i < unicodeString.length()
                                    ? unicodeString.charAt(i)
                                    : 0x00, index, defaultAdvance);
                            addGlyph(1, 1, -1, advance,
                                !FloatFormatter.isEqual(advance, GlyphIndices.UNSET)
                                    ? GlyphIndices.UNSET
                                    : defaultAdvance[0], uo, vo, null, rightToLeft);
                            addCharacter(
                                CharHelper.toString((char)(int) character),
                                rightToLeft);
                        }

                    }

                }

                idx++;
            }

            // Characters beyond the last Indices position are emitted as plain characters. This
            // loop calls length(), so unicodeString must not be null here.
            while (i < unicodeString.length())
            {
                char ch = unicodeString.charAt(i);
                addCharacterAt(CharHelper.toString(ch), GlyphIndices.UNSET,
                    context.getCharWidth(ch), TextDirection.isRightToLeft(ch));
                i++;
            }
        }
        else
        {
            // Second path, where glyphs may get outlines. charDelta counts the glyph positions
            // still owed to the current multi-glyph cluster, and these continuation positions
            // consume no characters.
            while (indices != null && indices.size() > 0 && idx <= indices
                .getKeys().get_Item(indices.getKeys().size() - 1))
            {
                // Outside embedded mode, a missing position is a plain character, which is
                // rejected while a cluster still expects glyphs.
                if (!indices.containsKey(idx) && !embedded)
                {

                    if (charDelta > 0)
                    {
                        throwInvalidAttributes();
                    }
                    rightToLeft = false;
                    if (!StringHelper.isNullOrEmpty(unicodeString))
                    {
                        rightToLeft = TextDirection
                            .isRightToLeft(unicodeString.charAt(i));
                        addCharacterAt(CharHelper.toString(unicodeString.charAt(i)),
                            GlyphIndices.UNSET,
                            context.getCharWidth(unicodeString.charAt(i)), rightToLeft);
                    }
                    i++;
                }
                else
                {

                    int characterSkip = 0;
                    // Only the first position of a cluster reads from the string; continuation
                    // positions (charDelta > 0) do not.
                    boolean inUnicodeString =
                        unicodeString.length() > 0 && charDelta == 0;
                    if (inUnicodeString)
                    {
                        rightToLeft = TextDirection
                            .isRightToLeft(unicodeString.charAt(i));
                    }
                    // A continuation position must carry its own cluster unless the font is
                    // embedded.
                    if (charDelta > 0 && !embedded && indices.get_Item(idx).getCluster() == null)
                    {
                        throwInvalidAttributes();
                    }
                    if (charDelta > 0)
                    {
                        charDelta--;
                    }
                    GlyphCluster cluster;
                    // Embedded mode can reach this point without an entry, so each field falls
                    // back to its default: advance UNSET and offsets 0.
                    float advance = indices.containsKey(idx) && !FloatFormatter.isEqual(
                        indices.get_Item(idx).getAdvance(), GlyphIndices.UNSET)
                        ? indices.get_Item(idx).getAdvance() * context.getFontSize()
                        / 100.0f
                        : GlyphIndices.UNSET;
                    float uo = indices.containsKey(idx)
                        ? indices.get_Item(idx).getUOffset() * context.getFontSize()
                        / 100.0f
                        : 0;
                    float vo = indices.containsKey(idx)
                        ? indices.get_Item(idx).getVOffset() * context.getFontSize()
                        / 100.0f
                        : 0;

                    cluster = indices.containsKey(idx)
                        ? indices.get_Item(idx).getCluster()
                        : null;
                    clusterDelta = cluster != null ? cluster.getCodeUnitCount() : 1;
                    j = cluster != null ? cluster.getGlyphCount() : 1;
                    int index = cluster != null ? cluster.getIndex() : -1;
                    // In embedded mode, a missing glyph index is looked up in the font's char map
                    // using the character at i.
                    if (index == -1 && embedded && unicodeString.length() > 0)
                    {
                        index = context.getFont().getCharMap()
                            .getEntry(
                                unicodeString.charAt(i))
                            .getIndex();
                    }
                    GraphicElement glyph;
                    float defaultAdvance = GlyphIndices.UNSET;
                    float[] glyphAdvances = new float[]{GlyphIndices.UNSET};

                    // Outlines are resolved only in embedded mode or when a cluster names a glyph,
                    // and glyphAdvances then receives the glyph's scaled advance.
                    glyph = embedded || cluster != null ? resolveGlyph(index, glyphAdvances)
                        : null;
                    defaultAdvance = glyphAdvances[0];
                    if (glyph == null && !embedded && cluster != null)
                    {
                        throwInvalidAttributes();
                    }
                    // Without an outline, the character width serves as the default advance, but
                    // only for a position that reads from the string.
                    if (glyph == null && inUnicodeString)
                    {
                        defaultAdvance = context
                            .getCharWidth(unicodeString.charAt(i));
                    }

                    // An explicit advance always wins. When it is UNSET and an outline exists, the
                    // glyph's own advance is used instead. The default-advance argument is passed
                    // only when no explicit advance exists.
                    addGlyph(clusterDelta, j, index, glyph != null
                            && FloatFormatter.isEqual(advance, GlyphIndices.UNSET)
                            ? defaultAdvance
                            : advance, !FloatFormatter.isEqual(advance, GlyphIndices.UNSET)
                            ? GlyphIndices.UNSET
                            : defaultAdvance, uo, vo, glyph,
                        rightToLeft);
                    // The loop below adds clusterDelta characters. Example: cluster 2:1 gives
                    // characterSkip 1, so two characters are added and i moves by 2. Cluster 1:3
                    // adds one character and sets charDelta to 2 for the next two positions.
                    characterSkip += clusterDelta - 1;
                    charDelta += j - 1;
                    while (inUnicodeString && characterSkip >= 0)
                    {
                        addCharacter(CharHelper.toString(unicodeString.charAt(i)),
                            rightToLeft);
                        characterSkip--;
                        i++;
                    }

                }

                idx++;
            }
            // Trailing characters: in embedded mode each one gets its outline from the char map
            // and its character width as the explicit advance; otherwise it is added as a plain
            // character.
            while (i < unicodeString.length())
            {
                char ch = unicodeString.charAt(i);
                boolean rtl = TextDirection.isRightToLeft(ch);
                float glyphWidth = context.getCharWidth(ch);
                if (!embedded)
                {
                    addCharacterAt(CharHelper.toString(ch), GlyphIndices.UNSET, glyphWidth,
                        rtl);
                }
                else
                {
                    int index = context.getFont().getCharMap()
                        .getEntry(unicodeString.charAt(i))
                        .getIndex();
                    addGlyph(1, 1, index, glyphWidth,
                        GlyphIndices.UNSET, 0, 0, resolveGlyph(
                            index, new float[]{GlyphIndices.UNSET}), rtl);
                    addCharacter(CharHelper.toString(ch), rtl);
                }
                i++;
            }
        }
        // layoutHorizontal must run first, because arrangeRuns reads the origins it sets. The
        // vertical case is the exception, since it replaces them.
        layoutHorizontal();
        arrangeRuns();
    }

    /**
     * Used for every mismatch between UnicodeString and Indices; the message carries both raw
     * attributes.
     */
    private void throwInvalidAttributes()
    {
        throw new IllegalArgumentException(
            "Invalid Glyphs element attributes. UnicodeString = \""
                + unicodeString + "\", Indices = \"" + indices + "\"");
    }

    /**
     * On first use, builds a TTF typeface from the whole font program stream and caches it per
     * font in GlyphCache, so later calls from either resolve method reuse it. The stream length is
     * cast to int for a single read.
     */
    private FontFactory getTypeface()
    {
        FontFactory[] pTypeface = new FontFactory[]{null};
        if (GlyphCache.instance().tryGetFontFactory(context.getFont(), pTypeface))
        {
            return pTypeface[0];
        }
        Stream fontStream = context.getFont().getFontProgram().getStream();
        pTypeface[0] = FontFactory.create(new FontDefinition(FontFormat.TTF,
            new FontData(
                new ByteReader(fontStream).readBytes((int)fontStream.getLength()))));
        GlyphCache.instance().putFontFactory(context.getFont(), pTypeface[0]);
        return pTypeface[0];
    }

    /**
     * Glyph outlines are cached per typeface and glyph index. On a miss, GlyphWriter draws the
     * glyph through a GlyphPathSink into a new GraphicElement of kind 1. The matrix scales x by
     * emSize * 10 and y by -emSize * 10, which flips the vertical axis, and shifts y by (ascender
     * - emSize) * 10. The advance is recomputed on every call, cache hits included: font-unit
     * advance * fontSize / emSize, e.g. 1024 * 12 / 2048 = 6.
     */
    private GraphicElement resolveGlyph(int index, float[] defaultAdvance)
    {
        GraphicElement[] result = new GraphicElement[]{null};
        FontFactory pTypeface = getTypeface();
        if (!GlyphCache.instance().tryGetGlyph(pTypeface, index, result))
        {
            result[0] = new GraphicElement();
            result[0].setKind(1);
            GlyphPathSink sink = new GlyphPathSink(result[0]);
            GlyphWriter glyphProcessor = new GlyphWriter(sink);
            Matrix2 m = new Matrix2(
                new double[]
                    {context.getFont().getEmSize() * 10, 0,
                        0, -context.getFont().getEmSize() * 10, 0,
                     (context.getFont().getAscender() - context.getFont().getEmSize()) * 10}
            );
            glyphProcessor.write(pTypeface, index, m);
            GlyphCache.instance().putGlyph(pTypeface, index, result[0]);
        }
        defaultAdvance[0] = (float)(
            pTypeface.getMetrics(new GlyphIndex(index)).getAdvance()
                * context.getFontSize()
                / context.getFont().getEmSize());

        return result[0];
    }

    /**
     * Maps a glyph index to a character code that stands for the glyph in the run. A cached entry
     * for this font and index gives the code directly. Otherwise, if the cache lists codes for the
     * glyph, ch is returned when it is among them, and the first listed code when it is not.
     * Failing both, a fresh code is allocated and recorded, so the same index maps to it next
     * time. defaultAdvance receives the scaled advance in every case.
     */
    private long resolveGlyphIndex(long ch, int index, float[] defaultAdvance)
    {
        GlyphCache.Entry entry = GlyphCache.instance().getEntry(context.getFont(), index);
        if (entry != null)
        {
            defaultAdvance[0] = (float)(entry.advance * context.getFontSize() / context.getFont().getEmSize());

            return entry.index;
        }
        FontFactory pTypeface = getTypeface();
        GlyphMetrics metrics = pTypeface.getMetrics(new GlyphIndex(index));
        List<Long> indexes = GlyphCache.instance().getGlyphIndexes(context.getFont(), new GlyphIndex(index));
        if (indexes != null)
        {
            defaultAdvance[0] = (float)(metrics.getAdvance() * context.getFontSize() / context.getFont().getEmSize());

            for (long i : indexes)
            {
                if (i == ch)
                {
                    return i;
                }
            }
            return indexes.get(0);
        }
        else
        {
            // Allocation starts at the font's next free code, where 0 is replaced by 256. Example:
            // if code 256 maps to a glyph and 257 to none, the loop reads 256 and 257 and leaves
            // newIndex at 258. It then stores 258 as the next code and returns 257.
            long newIndex = GlyphCache.instance().nextIndex(context.getFont());
            if (newIndex == 0x00)
            {
                newIndex = 256;
            }
            CharMapTable charMapTable = TypeHelper.cast(pTypeface.getCharMapTable(), CharMapTable.class);
            GlyphIndex charIndex;
            // find the next code that the font's char map leaves unassigned
            do
            {
                charIndex = TypeHelper.cast(charMapTable.getGlyphIndexAt(newIndex++), GlyphIndex.class);
            } while (charIndex != null && charIndex.getIndex() != 0);

            GlyphCache.instance().setNextIndex(context.getFont(), newIndex);
            GlyphCache.instance().putEntry(context.getFont(), index, newIndex - 1, metrics.getAdvance());

            defaultAdvance[0] = (float)(metrics.getAdvance() * context.getFontSize() / context.getFont().getEmSize());

            return newIndex - 1;
        }

    }

    /**
     * Despite its name, true means a new run must be started. That happens always in vertical
     * mode, when no run exists yet, or when the last run does not accept these offsets and this
     * geometry.
     */
    private boolean canAppend(float uOffset, float vOffset,
                              GraphicElement geometry)
    {
        return vertical || runs.size() == 0
            || !runs.get(runs.size() - 1)
            .accepts(uOffset, vOffset, geometry);
    }

    /**
     * Requires at least one run. Callers reach it only after canAppend or an earlier glyph has
     * made sure one exists.
     */
    private boolean needNewRun(boolean rightToLeft)
    {
        return runs.get(runs.size() - 1).isRightToLeft() != rightToLeft;

    }

    private void addGlyph(int codeUnitCount, int glyphCount, int index,
                          float advance, float defaultAdvance, float uOffset,
                          float vOffset, GraphicElement geometry,
                          boolean rightToLeft)
    {
        // canAppend is evaluated first, so needNewRun never sees an empty list.
        if (canAppend(uOffset, vOffset, geometry) || needNewRun(rightToLeft))
        {
            // Runs take the direction of the glyph that starts them; each glyph carries its own direction.
            runs.add(new GlyphRun(context, rightToLeft));
        }
        runs.get(runs.size() - 1)
            .addGlyph(codeUnitCount, glyphCount, index, advance, defaultAdvance,
                uOffset, vOffset, geometry,
                rightToLeft);
    }

    /**
     * Does not check canAppend, so a character joins the last run whatever its offsets. It must
     * follow an addGlyph, which guarantees that a run exists.
     */
    private void addCharacter(String ch, boolean rightToLeft)
    {
        if (needNewRun(rightToLeft))
        {
            runs.add(new GlyphRun(context, rightToLeft));
        }
        runs.get(runs.size() - 1).addCharacter(ch, rightToLeft);
    }

    /**
     * For characters without Indices data. It checks zero offsets and no geometry, so in vertical
     * mode each character starts its own run. The font argument receives the character's width.
     */
    private void addCharacterAt(String ch, float advance, float font, boolean rtl)
    {
        if (canAppend(0, 0, null) || needNewRun(rtl))
        {
            runs.add(new GlyphRun(context, rtl));
        }

        runs.get(runs.size() - 1).addCharacterAt(ch, advance, font, rtl);
    }

    /**
     * Places runs end to end along x from the origin, using the builder's direction rather than
     * each run's own. Example: origin x 100 with run advances 20 and 30 gives origins 100 and 120
     * left to right, and 100 and 80 right to left.
     */
    private void layoutHorizontal()
    {
        float advance = origin.getX();
        float direction = rightToLeft ? -1 : 1;

        for (int i = 0; i < runs.size(); i++)
        {
            GlyphRun run = runs.get(i);
            run.setOrigin(new PointF(advance, origin.getY()));
            advance += direction * run.getTotalAdvance();
        }
    }

    private void arrangeRuns()
    {
        if (vertical)
        {
            // The running value y serves as the x coordinate of each run's origin. It starts at
            // the font size scaled by the typeface's unit scale.
            float y = (float)getTypeface().getUnitScale().scale(context.getFontSize());

            for (int i = 0; i < runs.size(); i++)
            {
                GlyphRun run = runs.get(i);
                // The run's first advance sets its vertical centre, or the run's text width when
                // that advance is UNSET. The origin's y is h / 2 minus the first vOffset and the
                // right side bearing.
                float h = run.getAdvances().get(0)
                    ;
                if (FloatFormatter.isEqual(
                    h, GlyphIndices.UNSET))
                {
                    h = context.getTextWidth(run.getText());
                }
                run.setOrigin(new PointF(
                    y + run.getUOffsets().get(0)
                        + run.getLeftSideBearing(),
                    h / 2 - run.getVOffsets().get(0)
                        - run.getRightSideBearing()));
                // Non-vertical runs step by the font size, and vertical ones by their first width.
                y += !run.isVertical() ? context.getFontSize()
                    : run.getWidths().get(0)
                ;
                // The first advance, the first width and the offsets have been folded into the
                // origin above, and are now reset to zero.
                run.getAdvances().set(0, 0f);
                run.getWidths().set(0, 0f);
                run.setUOffset(0);
                run.setVOffset(0);
                run.getUOffsets().set(0, 0f)
                ;
                run.getVOffsets().set(0, 0f);
            }
        }
        else if (rightToLeft)
        {
            // Right-to-left runs are only reversed in order; the origins set by layoutHorizontal
            // are kept.
            Collections.reverse(runs);
        }
        else
        {
            // Left-to-right runs shift by their side bearings and clear their run-level offsets.
            for (int i = 0; i < runs.size(); i++)
            {
                GlyphRun run = runs.get(i);
                run.setOrigin(new PointF(run.getOrigin().getX() + (rightToLeft ? -1 : 1)
                    * run.getLeftSideBearing(),
                    run.getOrigin().getY() - run.getRightSideBearing()));
                run.setVOffset(0f);
                run.setUOffset(0f);
            }
        }

    }

    /**
     * Collects GlyphWriter path commands into PathConsumer figures attached to the glyph's
     * GraphicElement. currentPoint holds the end of the last segment, which becomes the start of
     * the next one.
     */
    private class GlyphPathSink implements PathSink
    {
        private GraphicElement geometry;

        private PointF currentPoint = PointF.ZERO.copy();

        private PathConsumer currentFigure = null;

        public GlyphPathSink(GraphicElement geometry)
        {
            this.geometry = geometry;
        }

        @Override
        public void moveTo(MoveTo moveTo)
        {
            // Every moveTo opens a new figure.
            currentFigure = newFigure();
            currentPoint = new PointF((float) moveTo.getX(),
                (float) moveTo.getY());
        }

        @Override
        public void lineTo(LineTo lineTo)
        {
            // A segment that arrives with no open figure opens one first.
            currentFigure = currentFigure != null
                ? currentFigure
                : newFigure();
            PointF p = new PointF((float) lineTo.getX(),
                (float) lineTo.getY());
            currentFigure.addLine(currentPoint, p);
            currentPoint = p.copy();
        }

        @Override
        public void curveTo(CurveTo curveTo)
        {
            currentFigure = currentFigure != null
                ? currentFigure
                : newFigure();
            PointF p1 = new PointF((float) curveTo.getX1(),
                (float) curveTo.getY1());
            PointF p2 = new PointF((float) curveTo.getX2(),
                (float) curveTo.getY2());
            PointF p3 = new PointF((float) curveTo.getX3(),
                (float) curveTo.getY3());
            currentFigure
                .addCurve(new CurveSegment(currentPoint, p1, p2, p3));

            currentPoint = p3.copy();
        }

        @Override
        public void closeFigure()
        {
            // A close only ends an existing figure, and later segments go into a fresh one.
            if (currentFigure != null)
            {
                currentFigure = newFigure();
            }
        }

        /**
         * Each figure is attached to the geometry as soon as it is created, before it receives any
         * segments.
         */
        private PathConsumer newFigure()
        {
            PathConsumer figure = new PathConsumer();
            figure.setStarted(true);
            geometry.addChild((ApsNode) figure);
            return figure;
        }
    }
}
