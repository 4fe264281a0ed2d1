package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.fontbox.cmap.CMap;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * The encoding of a composite (Type0) font: its Encoding CMap turns the character codes of the
 * font's strings into CIDs, which address the glyphs of the descendant font. A character is
 * written with the code that the font's ToUnicode CMap gives it; without one (or where it has no
 * entry) the character itself is the code, as with the Identity CMaps. The CMaps are read by
 * fontbox's CMap parser. A code's text is its ToUnicode entry, else the character that the font
 * program's own character map gives the code's CID (where it is known).
 */
public class CMapEncoding extends FontEncoding
{
    private final CMap cmap;
    private final CMap toUnicode;
    /** The text of CIDs, from the font program; null where it is not known. */
    private final java.util.Map<Integer, String> cidText;

    public CMapEncoding(CMap cmap, CMap toUnicode)
    {
        this(cmap, toUnicode, null);
    }

    public CMapEncoding(CMap cmap, CMap toUnicode, java.util.Map<Integer, String> cidText)
    {
        this.cmap = cmap;
        this.toUnicode = toUnicode;
        this.cidText = cidText;
    }

    /** The Encoding CMap. */
    public CMap getCMap()
    {
        return cmap;
    }

    /** Receives each code of a walked string with its index among the string's codes. */
    public interface ProcessCharCodeDelegate
    {
        void invoke(long charCode, long glyphIndex);
    }

    /** The CID the Encoding CMap gives a code (the code itself without a CMap, as Identity). */
    public int getCid(long code)
    {
        return cmap == null ? (int) code : cmap.toCID((int) code);
    }

    /**
     * Walks the codes of a string that holds one byte a character, as the CMap's codespace ranges
     * split them (two bytes a code without a CMap), and hands on those whose index is in start..end.
     */
    public void enumerateRange(String text, int start, int end, ProcessCharCodeDelegate handler)
    {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) text.charAt(i);
        }
        enumerate(bytes, start, end, handler);
    }

    /** As enumerateRange, over codes written as hex digits (other characters skipped; an odd last digit is followed by 0). */
    public void enumerateRangeCodes(String hex, int start, int end, ProcessCharCodeDelegate handler)
    {
        byte[] bytes = new byte[(hex.length() + 1) / 2];
        int digits = 0;
        for (int i = 0; i < hex.length(); i++)
        {
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit >= 0)
            {
                bytes[digits / 2] |= (byte) (digits % 2 == 0 ? digit << 4 : digit);
                digits++;
            }
        }
        byte[] codes = new byte[(digits + 1) / 2];
        System.arraycopy(bytes, 0, codes, 0, codes.length);
        enumerate(codes, start, end, handler);
    }

    private void enumerate(byte[] bytes, int start, int end, ProcessCharCodeDelegate handler)
    {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try
        {
            for (int index = 0; in.available() > 0 && index <= end; index++)
            {
                int code = cmap == null ? (in.read() << 8) | Math.max(in.read(), 0) : cmap.readCode(in);
                if (index >= start)
                {
                    handler.invoke(code & 0xFFFFFFFFL, index);
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** True for a vertical CMap (WMode 1). */
    public boolean isVertical()
    {
        return cmap != null && cmap.getWMode() == 1;
    }

    @Override
    public GlyphCode getGlyph(char ch)
    {
        return getGlyph(toCode(ch), true);
    }

    @Override
    public GlyphCode getGlyph(int code, boolean isCharCode)
    {
        if (!isCharCode)
        {
            return getGlyph((char) code);
        }
        int cid = cmap == null ? code : cmap.toCID(code);
        return cid == 0 && code != 0 ? null : new GlyphIndex(cid);
    }

    @Override
    public char toCode(char ch)
    {
        if (toUnicode != null)
        {
            byte[] bytes = toUnicode.getCodesFromUnicode(String.valueOf(ch));
            if (bytes != null)
            {
                int code = 0;
                for (byte b : bytes)
                {
                    code = (code << 8) | (b & 0xFF);
                }
                return (char) code;
            }
        }
        return ch;
    }

    /** The text of the code: its ToUnicode entry, else its CID's text in the font program; null where neither gives one. */
    @Override
    public String decode(int code)
    {
        String text = toUnicode == null ? null : toUnicode.toUnicode(code);
        return text != null || cidText == null ? text : cidText.get(getCid(code));
    }

    @Override
    public String encode(String glyphName)
    {
        String unicode = GlyphList.getAdobeGlyphList().toUnicode(glyphName);
        if (unicode == null || unicode.isEmpty())
        {
            return "";
        }
        return String.valueOf(toCode(unicode.charAt(0)));
    }
}
