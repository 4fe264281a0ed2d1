package com.aspose.python.pdf.internal.encodings;

import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphName;

import org.apache.fontbox.cmap.CMap;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The encoding of a simple font: each one-byte character code names a glyph, by a base encoding
 * (Standard, WinAnsi, MacRoman, MacExpert, Symbol or ZapfDingbats, pdfbox's tables) with the font's
 * Differences laid over it. Characters and glyph names are matched through a glyph list (the
 * Adobe Glyph List, or the ZapfDingbats one). A code's text is the one the font's ToUnicode CMap
 * gives it, where the font has one with an entry for the code.
 */
public class SimpleEncoding extends FontEncoding
{
    private final Map<Integer, String> codeToName = new TreeMap<Integer, String>();
    private final Map<String, Integer> nameToCode = new HashMap<String, Integer>();
    private final GlyphList glyphList;
    private final CMap toUnicode;

    public SimpleEncoding(Map<Integer, String> baseEncoding, Map<Integer, String> differences, GlyphList glyphList,
            CMap toUnicode)
    {
        this.glyphList = glyphList;
        this.toUnicode = toUnicode;
        if (baseEncoding != null)
        {
            codeToName.putAll(baseEncoding);
        }
        if (differences != null)
        {
            codeToName.putAll(differences);
        }
        // the lowest code of a name writes it
        for (Map.Entry<Integer, String> entry : codeToName.entrySet())
        {
            if (!nameToCode.containsKey(entry.getValue()))
            {
                nameToCode.put(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * The code's text in the ToUnicode CMap, else the text of its glyph name (through the glyph
     * list); null for a code that neither gives.
     */
    @Override
    public String decode(int code)
    {
        String unicode = toUnicode == null ? null : toUnicode.toUnicode(code);
        if (unicode != null)
        {
            return unicode;
        }
        String name = codeToName.get(code);
        return name == null ? null : glyphList.toUnicode(name);
    }

    /** The glyph name of a code; null for a code the encoding leaves out. */
    public String getName(int code)
    {
        return codeToName.get(code);
    }

    @Override
    public GlyphCode getGlyph(char ch)
    {
        String name = glyphList.codePointToName(ch);
        return nameToCode.containsKey(name) ? new GlyphName(name) : null;
    }

    @Override
    public GlyphCode getGlyph(int code, boolean isCharCode)
    {
        if (!isCharCode)
        {
            return getGlyph((char) code);
        }
        String name = codeToName.get(code);
        return name == null ? null : new GlyphName(name);
    }

    /**
     * The code that the ToUnicode CMap gives the character, where it has one (the codes of a
     * subset font often name no glyph); else the code of the character's glyph; the character
     * itself where the encoding has no glyph for it.
     */
    @Override
    public char toCode(char ch)
    {
        byte[] mapped = toUnicode == null ? null : toUnicode.getCodesFromUnicode(String.valueOf(ch));
        if (mapped != null && mapped.length == 1)
        {
            return (char) (mapped[0] & 0xFF);
        }
        Integer code = nameToCode.get(glyphList.codePointToName(ch));
        return code == null ? ch : (char) code.intValue();
    }

    /** The code of the glyph name, as one char; empty for a name the encoding leaves out. */
    @Override
    public String encode(String glyphName)
    {
        Integer code = nameToCode.get(glyphName);
        return code == null ? "" : String.valueOf((char) code.intValue());
    }
}
