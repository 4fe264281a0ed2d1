/*
 * Holds version information and serialises it as a VS_VERSION_INFO block. The constructor seeds a
 * name-value table of strings and fixes the binary fields. The setters update that table, and the
 * version setters also pack dotted versions into 64-bit values. writeTo emits nested blocks, each
 * opened by a zero length placeholder that writeBlockLength patches after the block's contents,
 * innermost first. Padding puts headers and values on four-byte boundaries counted from the start
 * of output.
 */
package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.rendering2.Resource;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.NameValueCollection;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

class VersionInfoResource extends Resource {

    /**
     * These keys are seeded by the constructor. LegalCopyright and FileDescription are added
     * through their setters, so the table starts with ten entries.
     */
    public String[] standardKeys = new String[] {"Comments", "CompanyName", "FileVersion", "InternalName", "LegalTrademarks", "OriginalFilename", "ProductName", "ProductVersion"};

    private final long signature;

    private final int structVersion;

    private long fileVersion;

    /**
     * Packed the same way as fileVersion. Only setProductVersion assigns it, so it stays 0 until
     * that setter is called.
     */
    private long productVersion;

    private final int fileFlagsMask;

    private final int fileFlags;

    private final int fileOs;

    private final int fileType;

    private final int fileSubtype;

    private final long fileDate;

    /**
     * Set to 0 for a neutral resource and 0x7F otherwise. It is written into the Translation value
     * and into the StringTable key.
     */
    private int language;

    private final int codePage;

    private final NameValueCollection strings;

    public VersionInfoResource(int name, int lang, boolean isNeutral) {
        super(16, name, lang);
        this.signature = 0xfeef04bdl;
        this.structVersion = 0x10000;
        this.fileFlagsMask = 0x3f;
        this.fileFlags = 0;
        this.fileOs = 4;
        this.fileType = 2;
        this.fileSubtype = 0;
        this.fileDate = 0;
        this.language = isNeutral ? 0 : 0x7F;
        // Unicode (UTF-16) code page
        this.codePage = 1200;
        this.strings = new NameValueCollection();
        // Neutral resources start with empty values; the others start with a single space.
        String value = isNeutral ? StringHelper.empty : " ";
        for (String key : standardKeys) {
            this.strings.set(key, value);
        }

        // These two keys go through their setters, which store empty text as a space.
        setLegalCopyright(" ");
        setFileDescription(" ");
    }

    /**
     * Reverses the packing by shifting 48, 32 and 16 bits and masking each part with 0xFFFF, so
     * 0x0001000200030004 gives 1.2.3.4.
     */
    public String toVersionString() {
        return StringHelper.concatObjects(new Object[] {"", (this.fileVersion >> 48), ".", ((this.fileVersion >> 32) & 0xFFFF), ".", ((this.fileVersion >> 16) & 0xFFFF), ".", (this.fileVersion & 0xFFFF)});
    }

    /**
     * Missing parts stay 0, so "1.2" becomes 1.2.0.0. A null version gives 0.0.0.0.
     */
    public void parseFileVersion(String version) {
        long[] v = new long[] {0, 0, 0, 0};
        if (version != null) {
            String[] vStrings = StringHelper.splitChar(version, '.');
            // If parseLong throws InvalidFormatException, the loop ends. Parts already parsed are
            // kept, and that part and the later ones stay 0.
            try {
                for (int i = 0; i < vStrings.length; i++) {
                    // Parts after the fourth are ignored.
                    if (i < v.length) {
                        v[i] = DigitFormat.parseLong(vStrings[i]);
                    }
                }
            } catch (InvalidFormatException ex) {
            }
        }

        this.fileVersion = (v[0] << 48) | (v[1] << 32) | ((v[2] << 16) + v[3]);
        // The FileVersion text is replaced with the normalised form of the packed value.
        this.strings.set("FileVersion", toVersionString());
    }

    /**
     * Sets any key directly, without turning empty text into a space, so keys outside the standard
     * set can be added.
     */
    public void putString(String key, String value) {
        this.strings.set(key, value);
    }

    public String getComments() {
        return (String) this.strings.get("Comments");
    }

    public void setComments(String value) {
        // Empty text is stored as a single space, and the other plain text setters follow the same
        // rule.
        this.strings.set("Comments", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getCompanyName() {
        return (String) this.strings.get("CompanyName");
    }

    public void setCompanyName(String value) {
        this.strings.set("CompanyName", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getLegalCopyright() {
        return (String) this.strings.get("LegalCopyright");
    }

    public void setLegalCopyright(String value) {
        this.strings.set("LegalCopyright", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getLegalTrademarks() {
        return (String) this.strings.get("LegalTrademarks");
    }

    public void setLegalTrademarks(String value) {
        this.strings.set("LegalTrademarks", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getOriginalFilename() {
        return (String) this.strings.get("OriginalFilename");
    }

    public void setOriginalFilename(String value) {
        this.strings.set("OriginalFilename", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getProductName() {
        return (String) this.strings.get("ProductName");
    }

    public void setProductName(String value) {
        this.strings.set("ProductName", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getProductVersion() {
        return (String) this.strings.get("ProductVersion");
    }

    /**
     * Stores the given text unchanged, except that null or empty becomes a space. It packs up to
     * four numeric parts into productVersion, and a part that fails to parse stops parsing,
     * leaving it and the later parts 0.
     */
    public void setProductVersion(String value) {
        if (value == null || value.length() == 0) {
            value = " ";
        }

        long[] v = new long[] {0, 0, 0, 0};
        String[] vString = StringHelper.splitChar(value, '.');
        try {
            for (int i = 0; i < vString.length; i++) {
                if (i < v.length) {
                    v[i] = DigitFormat.parseLong(vString[i]);
                }
            }
        } catch (InvalidFormatException ex) {
        }

        this.strings.set("ProductVersion", value);
        this.productVersion = (v[0] << 48) | (v[1] << 32) | ((v[2] << 16) + v[3]);
    }

    public String getInternalName() {
        return (String) this.strings.get("InternalName");
    }

    public void setInternalName(String value) {
        this.strings.set("InternalName", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public String getFileDescription() {
        return (String) this.strings.get("FileDescription");
    }

    public void setFileDescription(String value) {
        this.strings.set("FileDescription", StringHelper.equalsString(value, StringHelper.empty) ? " " : value);
    }

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getFileVersion() {
        return (String) this.strings.get("FileVersion");
    }

    /**
     * Works like setProductVersion but for the file version. Unlike parseFileVersion, it keeps the
     * text as given instead of normalising it.
     */
    public void setFileVersion(String value) {
        if (value == null || value.length() == 0) {
            value = " ";
        }

        long[] v = new long[] {0, 0, 0, 0};
        String[] vString = StringHelper.splitChar(value, '.');
        try {
            for (int i = 0; i < vString.length; i++) {
                if (i < v.length) {
                    v[i] = DigitFormat.parseLong(vString[i]);
                }
            }
        } catch (InvalidFormatException ex) {
        }

        this.strings.set("FileVersion", value);
        this.fileVersion = (v[0] << 48) | (v[1] << 32) | ((v[2] << 16) + v[3]);
    }

    /**
     * Adds one zero short when the position is not a multiple of 4. One short is enough while the
     * position stays even, because every write is in whole 16-bit units.
     */
    private void alignToWord(BinaryWriter writer) {
        if (writer.getOutput().getPosition() % 4 != 0) {
            writer.writeShort((short) 0);
        }
    }

    /**
     * Seeks back to a block's first short and overwrites the placeholder with the block's byte
     * length, the current position minus the start. It then returns to the end, so it must run
     * after the block's last byte is written.
     */
    private void writeBlockLength(BinaryWriter writer, long blockStart) {
        ByteStream output = writer.getOutput();
        long here = output.getPosition();
        output.setPosition(blockStart);
        writer.writeShort((short) (here - blockStart));
        output.setPosition(here);
    }

    /**
     * The last patch writes to offset 0, and alignment is measured from there, so output should be
     * at position 0 when this is called.
     */
    @Override
    public void writeTo(ByteStream output) {
        // The Unicode encoding makes writeChars emit two bytes per character, which matches code
        // page 1200.
        BinaryWriter writer = new BinaryWriter(output, Encoding.getUnicode());
        long varFileInfoStart;
        long stringFileInfoStart;
        long translationStart;
        long stringTableStart;
        long stringStart;
        try {

            // Serialise the VS_VERSION_INFO structure
            writer.writeShort((short) 0);
            // A value length of 52 covers the thirteen 4-byte fields written below. The next 0
            // marks the value as binary, and the first 0 is the length placeholder patched at the
            // end.
            writer.writeShort((short) 52);
            writer.writeShort((short) 0);
            writer.writeChars(StringHelper.toCharArray("VS_VERSION_INFO"));
            writer.writeShort((short) 0);
            // From offset 0, the 6 header bytes plus 16 characters (15 letters and a terminator)
            // reach 38, so 2 padding bytes move the fixed part to 40.
            alignToWord(writer);
            writer.writeUInt32(this.signature);
            writer.writeInt(this.structVersion);
            // The high 32 bits go first, so 0x0001000200030004 is written as 0x00010002 and then
            // 0x00030004.
            writer.writeInt((int) (this.fileVersion >> 32));
            writer.writeInt((int) (this.fileVersion & 0xffffffff));
            writer.writeInt((int) (this.productVersion >> 32));
            writer.writeInt((int) (this.productVersion & 0xffffffff));
            writer.writeInt(this.fileFlagsMask);
            writer.writeInt(this.fileFlags);
            writer.writeInt(this.fileOs);
            writer.writeInt(this.fileType);
            writer.writeInt(this.fileSubtype);
            writer.writeInt((int) (this.fileDate >> 32));
            writer.writeInt((int) (this.fileDate & 0xffffffff));
            // The fixed part ends at 40 + 52 = 92, which is already aligned, so no padding is
            // written.
            alignToWord(writer);

            // Serialise the VarFileInfo structure
            varFileInfoStart = output.getPosition();

            // VarFileInfo has no value of its own (length 0, type 1). Its size comes from the
            // Translation block inside it.
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            writer.writeChars(StringHelper.toCharArray("VarFileInfo"));
            writer.writeShort((short) 0);
            if (output.getPosition() % 4 != 0) {
                writer.writeShort((short) 0);
            }

            // Serialise the Var structure
            translationStart = output.getPosition();

            // The value is 4 bytes: language and code page as two shorts.
            writer.writeShort((short) 0);
            writer.writeShort((short) 4);
            writer.writeShort((short) 0);
            writer.writeChars(StringHelper.toCharArray("Translation"));
            writer.writeShort((short) 0);
            if (output.getPosition() % 4 != 0) {
                writer.writeShort((short) 0);
            }
            writer.writeShort((short) this.language);
            writer.writeShort((short) this.codePage);

            // The inner block is patched first, since VarFileInfo's length must include the
            // finished Translation block.
            writeBlockLength(writer, translationStart);
            writeBlockLength(writer, varFileInfoStart);

            // Serialise the StringFileInfo structure
            stringFileInfoStart = output.getPosition();

            // The StringFileInfo and StringTable placeholders are patched only after every string
            // entry is written.
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            writer.writeChars(StringHelper.toCharArray("StringFileInfo"));
            alignToWord(writer);

            // Serialise the StringTable structure
            stringTableStart = output.getPosition();

            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
            writer.writeShort((short) 1);
            // The key is the language followed by the code page, four hex digits each, so language
            // 0x7F with code page 1200 gives 007f04b0.
            writer.writeChars(StringHelper.toCharArray(StringHelper.format("{0:x4}{1:x4}", new Object[] {this.language, this.codePage})));
            alignToWord(writer);

            // Write out all the key-value pairs and their lengths
            for (String key : (ICollection<String>) this.strings.keys()) {
                // Each table entry becomes its own String block, patched as soon as its value is
                // written.
                String value = (String) this.strings.get(key);

                stringStart = output.getPosition();

                writer.writeShort((short) 0);
                // The length is in characters plus the terminator, not bytes, so a value of " "
                // gives 2.
                writer.writeShort((short) (StringHelper.toCharArray(value).length + 1));
                writer.writeShort((short) 1);
                writer.writeChars(StringHelper.toCharArray(key));
                writer.writeShort((short) 0);
                alignToWord(writer);
                // The key and its padding come first, so the value starts on a 4-byte boundary.
                writer.writeChars(StringHelper.toCharArray(value));
                writer.writeShort((short) 0);
                alignToWord(writer);

                // Fix the length of this key-value pair
                writeBlockLength(writer, stringStart);
            }

            // Fix the length of the string table
            writeBlockLength(writer, stringTableStart);

            // Fix the length of the StringFileInfo structure
            writeBlockLength(writer, stringFileInfoStart);

            // Fix the length of the VS_VERSION_INFO structure
            writeBlockLength(writer, 0L);
        } finally {
            // The writer is closed even when a write throws.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
