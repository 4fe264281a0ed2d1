package com.aspose.python.pdf.internal.encodings;

import com.aspose.python.pdf.internal.cidfont.CidFont;
import com.aspose.python.pdf.internal.cidfont.CmapHolder;
import com.aspose.python.pdf.internal.cidfont.CompositeFont;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.Type0Font;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.encoding.CMapEncoding;
import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.font.FontParseException;

import org.apache.fontbox.cmap.CMap;
import org.apache.fontbox.cmap.CMapParser;
import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;
import org.apache.pdfbox.pdmodel.font.encoding.MacExpertEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.MacRomanEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.StandardEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.SymbolEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.ZapfDingbatsEncoding;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the encoding of a font from its font dictionary. A composite (Type0) font encodes through
 * the CMap of its Encoding entry (a predefined CMap's name or an embedded CMap stream) and its
 * ToUnicode CMap; a simple font through its Encoding (a base encoding's name, or a dictionary of
 * BaseEncoding and Differences) and its ToUnicode CMap, which tells the text of its codes where it
 * has one. A simple font without a base encoding uses the Symbol or
 * ZapfDingbats encoding when it is one of those fonts, else the Standard encoding.
 */
public final class EncodingFactory
{
    private EncodingFactory()
    {
    }

    public static FontEncoding create(FontBase font)
    {
        PdfDictionary dictionary = font.getFontDictionary();
        ContentItem encoding = dictionary == null ? null : dictionary.find("Encoding");
        ContentItem subtype = dictionary == null ? null : dictionary.find("Subtype");
        if (font instanceof CompositeFont
                || (subtype != null && subtype.isName() && "Type0".equals(subtype.toName().getName())))
        {
            CMap toUnicode = readCMap(dictionary == null ? null : dictionary.find("ToUnicode"));
            return new CMapEncoding(readCMap(encoding), toUnicode, toUnicode == null ? readCidText(font) : null);
        }

        String baseFont = null;
        ContentItem baseFontItem = dictionary == null ? null : dictionary.find("BaseFont");
        if (baseFontItem != null && baseFontItem.isName())
        {
            baseFont = baseFontItem.toName().getName();
        }
        boolean dingbats = baseFont != null && baseFont.contains("ZapfDingbats");
        GlyphList glyphList = dingbats ? GlyphList.getZapfDingbats() : GlyphList.getAdobeGlyphList();

        Map<Integer, String> base = null;
        Map<Integer, String> differences = null;
        if (encoding != null && encoding.isName())
        {
            base = getBaseEncoding(encoding.toName().getName());
        }
        else if (encoding != null && encoding.isDictionary())
        {
            PdfDictionary encodingDictionary = encoding.toDictionary();
            ContentItem baseEncoding = encodingDictionary.find("BaseEncoding");
            if (baseEncoding != null && baseEncoding.isName())
            {
                base = getBaseEncoding(baseEncoding.toName().getName());
            }
            differences = readDifferences(encodingDictionary.find("Differences"));
        }
        if (base == null)
        {
            if (dingbats)
            {
                base = ZapfDingbatsEncoding.INSTANCE.getCodeToNameMap();
            }
            else if (baseFont != null && baseFont.startsWith("Symbol"))
            {
                base = SymbolEncoding.INSTANCE.getCodeToNameMap();
            }
            else
            {
                base = StandardEncoding.INSTANCE.getCodeToNameMap();
            }
        }
        return new SimpleEncoding(base, differences, glyphList, readCMap(dictionary == null ? null : dictionary.find("ToUnicode")));
    }

    /**
     * The text of each CID of a Type0 font whose descendant embeds a TrueType program: the
     * character that the program's Unicode cmap maps to the CID's glyph (through the
     * CIDToGIDMap, each CID its own glyph without one); null for another font or a program that
     * cannot be read.
     */
    private static Map<Integer, String> readCidText(FontBase font)
    {
        CidFont descendant = font instanceof Type0Font ? ((Type0Font) font).getDescendantFont() : null;
        PdfStream program = descendant == null || descendant.getFontDescriptor() == null ? null
                : descendant.getFontDescriptor().getFontFile2();
        if (program == null)
        {
            return null;
        }
        try
        {
            TrueTypeFont trueType = new TTFParser(true).parse(new RandomAccessReadBuffer(program.getData()));
            CmapLookup cmap = trueType.getUnicodeCmapLookup(false);
            if (cmap == null)
            {
                return null;
            }
            CmapHolder cidToGid = descendant.getCharMapRef();
            Map<Integer, String> text = new HashMap<Integer, String>();
            for (int cid = 0; cid < (cidToGid == null ? trueType.getNumberOfGlyphs() : 0x10000); cid++)
            {
                List<Integer> characters = cmap.getCharCodes(cidToGid == null ? cid : cidToGid.mapCid(cid));
                if (characters != null && !characters.isEmpty())
                {
                    text.put(cid, new String(Character.toChars(characters.get(0))));
                }
            }
            return text;
        }
        catch (IOException | RuntimeException e)
        {
            return null;
        }
    }

    /** The code-to-name table of a base encoding's name; null for another name. */
    private static Map<Integer, String> getBaseEncoding(String name)
    {
        if ("WinAnsiEncoding".equals(name))
        {
            return WinAnsiEncoding.INSTANCE.getCodeToNameMap();
        }
        if ("MacRomanEncoding".equals(name))
        {
            return MacRomanEncoding.INSTANCE.getCodeToNameMap();
        }
        if ("MacExpertEncoding".equals(name))
        {
            return MacExpertEncoding.INSTANCE.getCodeToNameMap();
        }
        if ("StandardEncoding".equals(name))
        {
            return StandardEncoding.INSTANCE.getCodeToNameMap();
        }
        return null;
    }

    /** A Differences array: a code, then the names from that code on, then the next code... */
    private static Map<Integer, String> readDifferences(ContentItem item)
    {
        ContentArray array = item == null ? null : item.toArray();
        if (array == null)
        {
            return null;
        }
        Map<Integer, String> differences = new HashMap<Integer, String>();
        int code = 0;
        for (int i = 0; i < array.size(); i++)
        {
            ContentItem entry = array.get(i);
            if (entry != null && entry.isIndirect())
            {
                entry = entry.asIndirect().getValue();
            }
            if (entry == null)
            {
                continue;
            }
            if (entry.isNumber())
            {
                code = entry.toNumber().toInt();
            }
            else if (entry.isName())
            {
                differences.put(code++, entry.toName().getName());
            }
        }
        return differences;
    }

    /** A predefined CMap by its name, or an embedded CMap stream; null when there is none. */
    private static CMap readCMap(ContentItem item)
    {
        if (item == null)
        {
            return null;
        }
        try
        {
            if (item.isName())
            {
                return new CMapParser().parsePredefined(item.toName().getName());
            }
            if (item.isStream())
            {
                return new CMapParser().parse(new RandomAccessReadBuffer(item.toStream().getData()));
            }
            return null;
        }
        catch (IOException e)
        {
            throw new FontParseException("Cannot read the CMap: " + e.getMessage());
        }
    }
}
