/*
 * Holds the name strings of one font face together with a derived integer weight. An instance is
 * filled either from a FontNameRecord or field by field through the no-argument constructor and
 * setters. The record constructor copies the four names, then picks the weight by trying, in
 * order, the FontNameTable style-name map, parsing the subfamily as a FontStyle2 name, and the
 * second hyphen-separated part of the PostScript name. If none of these applies, the weight falls
 * back to 0. A subfamily containing spaces instead gets the per-word style flags combined with a
 * bitwise OR.
 */
package com.aspose.python.pdf.internal.imaging.internal.fontcache;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.opentype.FontNameRecord;
import com.aspose.python.pdf.internal.imaging.internal.fontnames.FontNameTable;
import com.aspose.python.pdf.internal.graphics.FontStyle2;
import com.aspose.python.pdf.internal.system.SerializableType;

import java.io.Serializable;
import java.util.HashMap;

@SerializableType
public final class FontNameInfo implements Serializable {
    private String fullFontName;
    private String postScriptName;
    private String familyName;
    private String subfamilyName;
    private int weight;

    public FontNameInfo() {
    }

    public FontNameInfo(FontNameRecord face) {
        fullFontName = face.getFullFontName();
        postScriptName = face.getPostScriptName();
        familyName = face.getFamilyName();
        subfamilyName = face.getSubfamilyName();
        if (!StringHelper.isNullOrEmpty(subfamilyName)) {
            HashMap<String, Integer> styleNames = FontNameTable.getStyleNames();
            // An exact key from getStyleNames supplies the weight directly.
            if (styleNames.containsKey(subfamilyName)) {
                weight = styleNames.get(subfamilyName);
            } else {
                if (!subfamilyName.contains(" ")) {
                    try {
                        // A single word missing from the map is tried as a FontStyle2 constant
                        // name. A RuntimeException moves on to the PostScript name, so for
                        // "Sans-Bold" the text "Bold" goes to FontNameTable.getWeight.
                        weight = (int) FontStyle2.parse(FontStyle2.class, subfamilyName);
                    } catch (RuntimeException e) {
                        if (postScriptName != null && postScriptName.contains("-")) {
                            weight = FontNameTable.getWeight(StringHelper.split(postScriptName, '-')[1]);
                        } else {
                            weight = 0;
                        }
                    }
                } else {
                    // Example: "Bold Italic" gives getStyleFlag("Bold") | getStyleFlag("Italic").
                    combineStyleFlags();
                }
            }
        } else {
            // Without a subfamily name the PostScript name is the only source; only its second
            // segment is used, so "Sans-Bold-Oblique" passes "Bold".
            if (StringHelper.contains(postScriptName, "-")) {
                weight = FontNameTable.getWeight(StringHelper.split(postScriptName, '-')[1]);
            } else {
                weight = 0;
            }
        }
    }

    public String getFullFontName() {
        return fullFontName;
    }

    public void setFullFontName(String fullFontName) {
        this.fullFontName = fullFontName;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    public void setPostScriptName(String postScriptName) {
        this.postScriptName = postScriptName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getSubfamilyName() {
        return subfamilyName;
    }

    public void setSubfamilyName(String subfamilyName) {
        this.subfamilyName = subfamilyName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        weight = value;
    }

    @Override
    public String toString() {
        // Appends the four labeled names with no separator between them; the weight is not part of
        // the text.
        TextBuilder2 result = new TextBuilder2();
        result.append(StringHelper.concat(new String[]{"FullFontName: ", fullFontName}));
        result.append(StringHelper.concat(new String[]{"PostScriptName: ", postScriptName}));
        result.append(StringHelper.concat(new String[]{"FamilyName: ", familyName}));
        result.append(StringHelper.concat(new String[]{"SubfamilyName: ", subfamilyName}));
        return result.toString();
    }

    // Combines the style flags of each space-separated part of the subfamily name.
    private void combineStyleFlags() {
        String name = this.subfamilyName;
        // The first word assigns weight and later words are OR-ed in, so any weight set earlier is
        // replaced rather than combined.
        if (StringHelper.contains(name, " ")) {
            String[] subStyles = StringHelper.split(name, ' ');
            for (int i = 0, subStylesLength = subStyles.length; i < subStylesLength; i++) {
                if (i == 0) {
                    weight = FontNameTable.getStyleFlag(subStyles[i]);
                } else {
                    weight = weight | FontNameTable.getStyleFlag(subStyles[i]);
                }
            }
        }
    }
}
