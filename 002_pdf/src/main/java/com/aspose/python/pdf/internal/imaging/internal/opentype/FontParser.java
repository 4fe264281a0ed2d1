package com.aspose.python.pdf.internal.imaging.internal.opentype;

import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFaceReader;

/**
 * Parses the data of a TrueType or OpenType font file or collection into its faces, through the
 * font face reader; each face carries its name record.
 */
public class FontParser
{
    /** The faces of the font data; throws when the data is no sfnt font. */
    public FontFile[] parse(byte[] data)
    {
        FontFace[] faces = new FontFaceReader().readAll(new ByteArrayDataSource(data));
        FontFile[] files = new FontFile[faces.length];
        for (int i = 0; i < faces.length; i++)
        {
            files[i] = new FontFile();
            files[i].records.add(new FontNameRecord(faces[i].getFullName(), faces[i].getPostScriptName(),
                    faces[i].getFamily(), faces[i].getStyle()));
        }
        return files;
    }
}
