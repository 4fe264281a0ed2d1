/*
 * Builds a font description from an XML font node, filling the inherited font fields and a font
 * file id. parseFontDescriptor makes two passes over the same node: first the child elements,
 * looking for FontFile, then the attributes, which set the names, charset, style flags and
 * possibly the id again. Because the attribute pass runs second, an ID attribute that parses
 * overrides a FontFile child value. A value that fails to parse leaves its field as it was before.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt32Extensions;
import com.aspose.python.pdf.internal.xml.XmlAttribute;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

public class FontDescriptor extends com.aspose.python.pdf.internal.fonts.FontInfo {
    /**
     * ResourceFile uses this as the key of its font lookup; it stays 0 when there is neither a
     * FontFile child nor an ID attribute that parses.
     */
    private long fontFileId;

    final long getFontFileId() {
        return fontFileId;
    }

    final void setFontFileId(long fontFileId) {
        this.fontFileId = fontFileId;
    }

    static FontDescriptor parseFontDescriptor(XmlNode node) {
        FontDescriptor fontDescriptor = new FontDescriptor();

        // Order matters: a node with a FontFile child of 7 and ID="12" ends with id 12, while
        // ID="abc" fails to parse and leaves 7.
        ReadFontFile(node, fontDescriptor);
        readAttributes(node, fontDescriptor);

        return fontDescriptor;
    }

    private static void ReadFontFile(XmlNode node, FontDescriptor fontDescriptor) {
        Iterator iterator = node.getChildNodes().iterator();
        try {
            // Every FontFile child is applied in turn, so when there are several the last one
            // wins.
            while (iterator.hasNext()) {
                XmlNode child = (XmlNode) iterator.next();
                if (StringHelper.matches(child.getName(), "FontFile", (short) 5)) {
                    fontDescriptor.setFontFileId(child.getLongValue());
                }
            }
        } finally {
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    // Maps the charset name to its numeric code
    private static void readCharset(FontDescriptor fontDescriptor, XmlAttribute entry) {
        // Only the seven listed names change the charset, so "big5" sets 2. Any other value leaves
        // the inherited charset unchanged.
        if (StringHelper.matches(entry.getValue(), "symbol", (short) 5)) {
            fontDescriptor.setCharset(0);
        } else if (StringHelper.matches(entry.getValue(), "prc", (short) 5)) {
            fontDescriptor.setCharset(1);
        } else if (StringHelper.matches(entry.getValue(), "big5", (short) 5)) {
            fontDescriptor.setCharset(2);
        } else if (StringHelper.matches(entry.getValue(), "shift-jis", (short) 5)) {
            fontDescriptor.setCharset(3);
        } else if (StringHelper.matches(entry.getValue(), "wansung", (short) 5)) {
            fontDescriptor.setCharset(4);
        } else if (StringHelper.matches(entry.getValue(), "johab", (short) 5)) {
            fontDescriptor.setCharset(5);
        } else if (StringHelper.matches(entry.getValue(), "unicode", (short) 5)) {
            fontDescriptor.setCharset(6);
        }
    }

    /**
     * Attribute names that match none of the branches are ignored, and each recognized attribute
     * is handled on its own.
     */
    private static void readAttributes(XmlNode node, FontDescriptor fontDescriptor) {
        Iterator iterator = node.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                XmlAttribute entry = (XmlAttribute) iterator.next();
                if (StringHelper.matches(entry.getName(), "ID", (short) 5)) {
                    long id;
                    {
                        // tryParse reports success through its return value and writes the number
                        // into the one-slot array. The id is stored only on success, so a
                        // non-numeric ID keeps the value read earlier from FontFile.
                        long[] tempVar = new long[1];
                        boolean tempVar2 = UInt32Extensions.tryParse(entry.getValue(), tempVar);
                        id = tempVar[0];
                        if (tempVar2) {
                            fontDescriptor.setFontFileId(id);
                        }
                    }
                } else if (StringHelper.matches(entry.getName(), "FontName", (short) 5)) {
                    fontDescriptor.setFontName(entry.getValue());
                } else if (StringHelper.matches(entry.getName(), "FamilyName", (short) 5)) {
                    fontDescriptor.setFamilyName(entry.getValue());
                } else if (StringHelper.matches(entry.getName(), "Charset", (short) 5)) {
                    readCharset(fontDescriptor, entry);
                } else if (StringHelper.matches(entry.getName(), "Italic", (short) 5)) {
                    boolean italic;
                    {
                        // This uses the same out-parameter pattern as the ID branch: the flag is
                        // set only when BooleanParser accepts the text, so an unparseable Italic
                        // value leaves the inherited setting untouched. The Bold, Serif and
                        // FixedWidth branches below follow the same rule.
                        boolean[] tempVar3 = new boolean[1];
                        boolean tempVar4 = BooleanParser.tryParse(entry.getValue(), tempVar3);
                        italic = tempVar3[0];
                        if (tempVar4) {
                            fontDescriptor.setItalic(italic);
                        }
                    }
                } else if (StringHelper.matches(entry.getName(), "Bold", (short) 5)) {
                    boolean bold;
                    {
                        boolean[] tempVar5 = new boolean[1];
                        boolean tempVar6 = BooleanParser.tryParse(entry.getValue(), tempVar5);
                        bold = tempVar5[0];
                        if (tempVar6) {
                            fontDescriptor.setBold(bold);
                        }
                    }
                } else if (StringHelper.matches(entry.getName(), "Serif", (short) 5)) {
                    boolean serif;
                    {
                        boolean[] tempVar7 = new boolean[1];
                        boolean tempVar8 = BooleanParser.tryParse(entry.getValue(), tempVar7);
                        serif = tempVar7[0];
                        if (tempVar8) {
                            fontDescriptor.setSerif(serif);
                        }
                    }
                } else if (StringHelper.matches(entry.getName(), "FixedWidth", (short) 5)) {
                    boolean fixedWidth;
                    {
                        boolean[] tempVar9 = new boolean[1];
                        boolean tempVar10 = BooleanParser.tryParse(entry.getValue(), tempVar9);
                        fixedWidth = tempVar9[0];
                        if (tempVar10) {
                            fontDescriptor.setFixedWidth(fixedWidth);
                        }
                    }
                }
            }
        } finally {
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
