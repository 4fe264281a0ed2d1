package com.aspose.python.pdf.internal.font6;

import com.aspose.python.pdf.internal.font5.CharRange;
import com.aspose.python.pdf.internal.font5.FontNameLookup;
import com.aspose.python.pdf.internal.font5.FontRecord;
import com.aspose.python.pdf.internal.font5.PclFontEntry;
import com.aspose.python.pdf.internal.font5.PclLookup;
import com.aspose.python.pdf.internal.pcl.util.SupportClass;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Base decoder for different subtypes of PCL6's Fonts.
 */

public abstract class SoftFontDecoder  {
    public abstract void parseFontHeader(BinaryReader reader, FontRecord fontRecord,
                                         int endSegment);

    public abstract void parseHeaderSegment(BinaryReader reader, FontRecord fontRecord,
                                            String segmentName);

    public abstract void parseCharacterData(BinaryReader reader, PclFontEntry pclEntry);

    public abstract void parseCharacterHeader(BinaryReader reader, PclFontEntry pclEntry,
                                              PclFontEntry continuedCharacter);

    /**
     * Copy font type chars to font record.
     * 
     * @param fontType
     *            font type chars.
     * @param font
     *            target font record.
     */
    protected static void copyFontType(CharRange fontType, FontRecord font) {
        if (fontType != null) {
            font.setFontFile(fontType.getLowBounds());
            font.setItalic(fontType.getHighBounds());
            font.setUnderline(fontType.getExcluded());
        } else {
            throw new IllegalArgumentException("Unsupported Font Type for bitmap font: null");
        }
    }

    /**
     * Parse font type bits.
     * 
     * @param bytes
     *            bytes.
     * @param fontRecord
     *            font record.
     */
    protected static void parseFontTypeBits(int bytes, FontRecord fontRecord) {
        char[] bchars = new char[32];
        // extract leading zeros
        int leadingZeros = Integer.numberOfLeadingZeros(bytes);
        Arrays.fill(bchars, 0, leadingZeros, '0');
        if (leadingZeros != 32) {
            char[] bitchars = Integer.toBinaryString(bytes).toCharArray();
            System.arraycopy(bitchars, 0, bchars, leadingZeros, bitchars.length);
        }
        // extract tailing zeros
        int tailingZeros = Integer.numberOfTrailingZeros(bytes);
        Arrays.fill(bchars, bchars.length - tailingZeros, bchars.length, '0');
        String result = new String(bchars);
        fontRecord.setOrientation(PclLookup.findBitOrientation(Integer.parseInt(result.substring(31), 2)));
        fontRecord.setScript(PclLookup.findScript(Integer.parseInt(result.substring(28, 30), 2)));
        fontRecord.setCharMap(PclLookup.findCharMap(Integer.parseInt(result.substring(23, 27), 2)));
    }

    /**
     * Parse symbol set bytes.
     * 
     * @param bytes
     *            bytes.
     * @param fontRecord
     *            font record.
     */
    protected static void parseSymbolSetBytes(byte[] bytes, FontRecord fontRecord) {
        String strVal1 = SupportClass.toBinaryString(bytes[0]);
        String strVal2 = SupportClass.toBinaryString(bytes[1]);
        String result = strVal2 + strVal1;
        fontRecord.setCompression(PclLookup.findCompression(Integer.parseInt(result.substring(0, 3), 2)));
        int id = Integer.parseInt(result.substring(4), 2);
        String name = FontNameLookup.lookupName(id);
        if (name == null) {
            name = String.valueOf(id + PclLookup.findScript(fontRecord.getProgram()));
        }
        fontRecord.setName(name);
    }

    /**
     * Parse attribute bits.
     * 
     * @param bytes
     *            bytes.
     * @param fontRecord
     *            font record.
     */
    protected static void parseAttributeBits(int bytes, FontRecord fontRecord) {
        char[] bchars = new char[32];
        // extract leading zeros
        int leadingZeros = Integer.numberOfLeadingZeros(bytes);
        Arrays.fill(bchars, 0, leadingZeros, '0');
        if (leadingZeros != 32) {
            char[] bitchars = Integer.toBinaryString(bytes).toCharArray();
            System.arraycopy(bitchars, 0, bchars, leadingZeros, bitchars.length);
        }
        // extract tailing zeros
        int tailingZeros = Integer.numberOfTrailingZeros(bytes);
        Arrays.fill(bchars, bchars.length - tailingZeros, bchars.length, '0');
        String result = new String(bchars);
        fontRecord.setSize(Integer.parseInt(result.substring(8), 2));
        if (Integer.parseInt(result.substring(0, 1), 2) == 0) {
            fontRecord.setUnderline(true);
        } else {
            fontRecord.setUnderline(false);
        }
        fontRecord.setMarker((char) Integer.parseInt(result.substring(1, 8), 2));
    }

    /**
     * Strip null chars.
     * 
     * @param str
     *            source string.
     * @return string without null chars.
     */
    protected static String stripNulChars(String str) {
        StringBuilder sb = new StringBuilder();
        for (char ch : str.toCharArray()) {
            if (ch != '\u0000') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
    
    

    public static void main(String[] args) {
        ByteBuffer b = ByteBuffer.wrap(new byte[]{15, 0});
        System.out.println(b.getShort());
    }
}
