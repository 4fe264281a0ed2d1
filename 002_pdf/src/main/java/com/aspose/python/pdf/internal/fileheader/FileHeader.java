/*
 * Reads one fixed-layout binary record into fields and writes it back out in the same order, so
 * that a record read from a stream can be re-emitted in the same layout. The reading overload of
 * writeContent fills a header, a trailer block, an info block and a 186-entry body. Three lone
 * 16-bit words sit between these blocks. It then uses the version word taken from the header to
 * decide which of four later parts follow. The writing overload walks the same sequence with the
 * same version tests. Between the two, callers can edit fields, toggle one flag bit, or shift a
 * chosen set of body entries with adjustOffsets.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * Binary header record; the number of optional parts read and written depends on {@link #version}.
 */
public class FileHeader extends XmlElementBase {

    //////////////////////////////////////////
    // Header
    //////////////////////////////////////////

    public int headerWord0;

    // Decides which optional parts follow the body part
    public int version;

    /**
     * Private, and nothing in this class changes it after readHeader sets it. It exists so
     * writeHeader can put the same word back in the same position, which keeps later fields from
     * shifting on a round trip.
     */
    private int headerWord2;

    /**
     * Taken from the fourth 16-bit word of the header. It is public, so a caller's edit between a
     * read and a write goes straight into the output at the same position.
     */
    public int headerWord3;

    /**
     * The fifth 16-bit header word. It is read and written with the same helpers as its
     * neighbours, so it holds an unsigned value from 0 to 65535 when filled from a stream.
     */
    public int headerWord4;

    /**
     * Stored as a plain int but filled from a 16-bit read. The only code that changes it is
     * isFlagSet/setFlagSet, which touch bit 0x0200. Every other bit read from the stream is
     * carried through to writeHeader unchanged.
     */
    private int flags;

    /**
     * The last of the seven 16-bit header words. After it the header switches to a signed 32-bit
     * value and then to single bytes, so its position marks the end of the 16-bit run.
     */
    public int headerWord6;

    /**
     * Read with reader.readInt rather than a BitConverter helper, so it holds a signed 32-bit
     * value. A stored word at or above 0x80000000 shows up here as a negative int, and writeInt
     * writes the same bit pattern back.
     */
    public int headerValue;

    /**
     * One raw byte taken right after headerValue. Java bytes are signed, so a stored value of 0xFF
     * appears here as -1. writeByte emits the same bits, so the round trip is unaffected.
     */
    private byte headerByte0;

    /**
     * The second single byte, read and written right after headerByte0. Swapping the two calls in
     * either readHeader or writeHeader would swap these bytes in the output.
     */
    private byte headerByte1;

    /**
     * The array object is replaced on every readHeader. writeHeader emits whatever array is held
     * at that time, so a different length would move every byte of headerWord7 and all later
     * parts.
     */
    private byte[] headerBytes; // 12 bytes

    /**
     * Not part of readHeader. The reading writeContent takes it immediately after readHeader
     * returns, and the writing one emits it immediately after writeHeader. The two pairs must stay
     * adjacent in both methods or the trailer would start two bytes off.
     */
    public int headerWord7;

    //////////////////////////////////////////
    // Trailer
    //////////////////////////////////////////

    private byte[] trailerBytes; // 26 bytes

    /**
     * Private and only set by readTrailerPart. It follows the 26 raw trailer bytes, so the trailer
     * block is 28 bytes in total, and writeTrailerPart puts it back after them.
     */
    private int trailerWord0;

    /**
     * Sits outside readTrailerPart. writeContent reads it between the trailer block and the info
     * block, and the writing path emits it at the same point.
     */
    public int trailerWord1;

    //////////////////////////////////////////
    // Info
    //////////////////////////////////////////

    public long infoValue;

    /**
     * Holds the 8 bytes that follow infoValue. readInfoPart replaces the array on every read, and
     * writeInfoPart emits it as held, so its length sets where infoWord0 lands in the output.
     */
    private byte[] infoBytes; // 8 bytes

    /**
     * infoWord0 through infoWord7 are eight signed 32-bit values read with readInt in numeric
     * order. Example: stored bytes for 0xFFFFFFFF appear here as -1, not 4294967295, unlike the
     * long fields filled by readUInt32.
     */
    public int infoWord0;
    public int infoWord1;
    public int infoWord2;
    public int infoWord3;
    public int infoWord4;
    public int infoWord5;
    public int infoWord6;
    public int infoWord7;

    /**
     * The final block of readInfoPart. With infoValue (4 bytes), infoBytes (8) and eight ints
     * (32), it brings the info block to 88 bytes before infoWord8.
     */
    private byte[] infoTailBytes; // 44 bytes

    /**
     * Like headerWord7 and trailerWord1, it is read and written by writeContent itself, between
     * the info block and the body part. It is not handled inside readInfoPart/writeInfoPart.
     */
    public int infoWord8;

    //////////////////////////////////////////
    // Body part (always present)
    //////////////////////////////////////////

    private long bodyPartEntry0;
    /**
     * Every body entry is a long filled by readUInt32, so the full unsigned 32-bit range fits
     * without sign loss. Example: a stored 0xFFFFFFFF becomes 4294967295 here, a value an int
     * could not hold. This entry and entry0 are private and only round-tripped.
     */
    private long bodyPartEntry1;
    public long bodyPartEntry2;
    public long bodyPartEntry3;
    public long bodyPartEntry4;
    public long bodyPartEntry5;
    public long bodyPartEntry6;
    public long bodyPartEntry7;
    public long bodyPartEntry8;
    public long bodyPartEntry9;
    public long bodyPartEntry10;
    public long bodyPartEntry11;
    public long bodyPartEntry12;
    public long bodyPartEntry13;
    /**
     * Entries 14 and 15 are private and not among the entries adjustOffsets touches. The only code
     * that assigns them is readBodyPart, so writeBodyPart emits exactly what was read.
     */
    private long bodyPartEntry14;
    private long bodyPartEntry15;
    public long bodyPartEntry16;
    public long bodyPartEntry17;
    public long bodyPartEntry18;
    public long bodyPartEntry19;
    public long bodyPartEntry20;
    public long bodyPartEntry21;
    public long bodyPartEntry22;
    public long bodyPartEntry23;
    public long bodyPartEntry24;
    public long bodyPartEntry25;
    /**
     * The first entry adjustOffsets checks. An edit here by a caller can be shifted again by a
     * later adjustOffsets call if the new value is above that call's index.
     */
    public long bodyPartEntry26;
    public long bodyPartEntry27;
    /**
     * Entries 28 and 29 are private and not in adjustOffsets, so readBodyPart is their only writer
     * and they pass through unchanged.
     */
    private long bodyPartEntry28;
    private long bodyPartEntry29;
    public long bodyPartEntry30;
    public long bodyPartEntry31;
    public long bodyPartEntry32;
    public long bodyPartEntry33;
    public long bodyPartEntry34;
    public long bodyPartEntry35;
    public long bodyPartEntry36;
    public long bodyPartEntry37;
    public long bodyPartEntry38;
    public long bodyPartEntry39;
    /**
     * Private, yet listed in adjustOffsets. That method is therefore the only way besides
     * readBodyPart for this value to change before it is written. The same holds for entries 50,
     * 52 and 138.
     */
    private long bodyPartEntry40;
    private long bodyPartEntry41;
    public long bodyPartEntry42;
    public long bodyPartEntry43;
    public long bodyPartEntry44;
    public long bodyPartEntry45;
    public long bodyPartEntry46;
    public long bodyPartEntry47;
    public long bodyPartEntry48;
    public long bodyPartEntry49;
    /**
     * Private and the last entry adjustOffsets checks. If the shifted value leaves the unsigned
     * 32-bit range, the long keeps it as is, and what reaches the stream then depends on
     * BitConverter.writeUInt32.
     */
    private long bodyPartEntry50;
    private long bodyPartEntry51;
    /**
     * Private and adjusted by adjustOffsets. Entry 53 next to it is private but not adjusted, so
     * it is only round-tripped.
     */
    private long bodyPartEntry52;
    private long bodyPartEntry53;
    public long bodyPartEntry54;
    public long bodyPartEntry55;
    public long bodyPartEntry56;
    public long bodyPartEntry57;
    public long bodyPartEntry58;
    public long bodyPartEntry59;
    public long bodyPartEntry60;
    public long bodyPartEntry61;
    public long bodyPartEntry62;
    public long bodyPartEntry63;
    public long bodyPartEntry64;
    public long bodyPartEntry65;
    public long bodyPartEntry66;
    public long bodyPartEntry67;
    /**
     * Entries 68 through 71 are private and outside adjustOffsets. They are read and written back
     * unchanged. The same applies to 76-79, 90-91 and 98-99 further down.
     */
    private long bodyPartEntry68;
    private long bodyPartEntry69;
    private long bodyPartEntry70;
    private long bodyPartEntry71;
    public long bodyPartEntry72;
    public long bodyPartEntry73;
    public long bodyPartEntry74;
    public long bodyPartEntry75;
    private long bodyPartEntry76;
    private long bodyPartEntry77;
    private long bodyPartEntry78;
    private long bodyPartEntry79;
    public long bodyPartEntry80;
    public long bodyPartEntry81;
    public long bodyPartEntry82;
    public long bodyPartEntry83;
    public long bodyPartEntry84;
    public long bodyPartEntry85;
    public long bodyPartEntry86;
    public long bodyPartEntry87;
    public long bodyPartEntry88;
    public long bodyPartEntry89;
    private long bodyPartEntry90;
    private long bodyPartEntry91;
    public long bodyPartEntry92;
    public long bodyPartEntry93;
    public long bodyPartEntry94;
    public long bodyPartEntry95;
    public long bodyPartEntry96;
    public long bodyPartEntry97;
    private long bodyPartEntry98;
    private long bodyPartEntry99;
    public long bodyPartEntry100;
    public long bodyPartEntry101;
    public long bodyPartEntry102;
    public long bodyPartEntry103;
    public long bodyPartEntry104;
    public long bodyPartEntry105;
    public long bodyPartEntry106;
    public long bodyPartEntry107;
    public long bodyPartEntry108;
    public long bodyPartEntry109;
    public long bodyPartEntry110;
    public long bodyPartEntry111;
    public long bodyPartEntry112;
    public long bodyPartEntry113;
    public long bodyPartEntry114;
    public long bodyPartEntry115;
    public long bodyPartEntry116;
    public long bodyPartEntry117;
    public long bodyPartEntry118;
    public long bodyPartEntry119;
    public long bodyPartEntry120;
    public long bodyPartEntry121;
    public long bodyPartEntry122;
    public long bodyPartEntry123;
    public long bodyPartEntry124;
    public long bodyPartEntry125;
    public long bodyPartEntry126;
    public long bodyPartEntry127;
    public long bodyPartEntry128;
    public long bodyPartEntry129;
    public long bodyPartEntry130;
    public long bodyPartEntry131;
    public long bodyPartEntry132;
    public long bodyPartEntry133;
    public long bodyPartEntry134;
    public long bodyPartEntry135;
    public long bodyPartEntry136;
    public long bodyPartEntry137;
    /**
     * Private and among the adjusted entries. Entry 139 beside it is not adjusted, so only this
     * half of the pair moves when adjustOffsets runs.
     */
    private long bodyPartEntry138;
    private long bodyPartEntry139;
    public long bodyPartEntry140;
    public long bodyPartEntry141;
    public long bodyPartEntry142;
    public long bodyPartEntry143;
    public long bodyPartEntry144;
    public long bodyPartEntry145;
    public long bodyPartEntry146;
    public long bodyPartEntry147;
    public long bodyPartEntry148;
    public long bodyPartEntry149;
    public long bodyPartEntry150;
    public long bodyPartEntry151;
    public long bodyPartEntry152;
    public long bodyPartEntry153;
    public long bodyPartEntry154;
    public long bodyPartEntry155;
    public long bodyPartEntry156;
    public long bodyPartEntry157;
    public long bodyPartEntry158;
    public long bodyPartEntry159;
    public long bodyPartEntry160;
    public long bodyPartEntry161;
    public long bodyPartEntry162;
    public long bodyPartEntry163;
    public long bodyPartEntry164;
    public long bodyPartEntry165;
    public long bodyPartEntry166;
    public long bodyPartEntry167;
    public long bodyPartEntry168;
    public long bodyPartEntry169;
    public long bodyPartEntry170;
    public long bodyPartEntry171;
    public long bodyPartEntry172;
    public long bodyPartEntry173;
    public long bodyPartEntry174;
    public long bodyPartEntry175;
    public long bodyPartEntry176;
    public long bodyPartEntry177;
    public long bodyPartEntry178;
    public long bodyPartEntry179;
    public long bodyPartEntry180;
    public long bodyPartEntry181;
    /**
     * The highest-numbered entry adjustOffsets checks. Entries 183 to 185 after it are never
     * shifted by that method.
     */
    public long bodyPartEntry182;
    public long bodyPartEntry183;
    public long bodyPartEntry184;
    /**
     * The last of the 186 body entries (0 to 185). At 4 bytes each the body part is 744 bytes. It
     * is the final part read and written before any version test runs.
     */
    public long bodyPartEntry185;

    //////////////////////////////////////////
    // Extra part (version >= 217)
    //////////////////////////////////////////

    public long extraPartEntry0;
    /**
     * Extra-part entries are filled only when version is at least 217. Otherwise readExtraPart is
     * skipped and these fields keep whatever they held before. That is 0 on a new instance, or the
     * values from an earlier read if the same instance is reused.
     */
    public long extraPartEntry1;
    public long extraPartEntry2;
    public long extraPartEntry3;
    public long extraPartEntry4;
    public long extraPartEntry5;
    public long extraPartEntry6;
    public long extraPartEntry7;
    public long extraPartEntry8;
    public long extraPartEntry9;
    public long extraPartEntry10;
    public long extraPartEntry11;
    public long extraPartEntry12;
    public long extraPartEntry13;
    public long extraPartEntry14;
    public long extraPartEntry15;
    public long extraPartEntry16;
    public long extraPartEntry17;
    public long extraPartEntry18;
    public long extraPartEntry19;
    public long extraPartEntry20;
    public long extraPartEntry21;
    public long extraPartEntry22;
    public long extraPartEntry23;
    public long extraPartEntry24;
    public long extraPartEntry25;
    public long extraPartEntry26;
    public long extraPartEntry27;
    public long extraPartEntry28;
    public long extraPartEntry29;

    //////////////////////////////////////////
    // Offset part (version >= 257)
    //////////////////////////////////////////

    private long offsetPartEntry0;
    /**
     * Offset-part entries are read only when version is at least 257. Entries 0 and 1 are private,
     * set only by readOffsetPart, and written back unchanged. adjustOffsets does not touch this
     * part.
     */
    private long offsetPartEntry1;
    public long offsetPartEntry2;
    public long offsetPartEntry3;
    public long offsetPartEntry4;
    public long offsetPartEntry5;
    public long offsetPartEntry6;
    public long offsetPartEntry7;
    public long offsetPartEntry8;
    public long offsetPartEntry9;
    public long offsetPartEntry10;
    public long offsetPartEntry11;
    public long offsetPartEntry12;
    public long offsetPartEntry13;
    public long offsetPartEntry14;
    public long offsetPartEntry15;
    public long offsetPartEntry16;
    public long offsetPartEntry17;
    public long offsetPartEntry18;
    public long offsetPartEntry19;
    public long offsetPartEntry20;
    public long offsetPartEntry21;
    public long offsetPartEntry22;
    public long offsetPartEntry23;
    public long offsetPartEntry24;
    public long offsetPartEntry25;
    public long offsetPartEntry26;
    public long offsetPartEntry27;
    public long offsetPartEntry28;
    public long offsetPartEntry29;
    public long offsetPartEntry30;
    public long offsetPartEntry31;
    public long offsetPartEntry32;
    public long offsetPartEntry33;
    public long offsetPartEntry34;
    public long offsetPartEntry35;
    public long offsetPartEntry36;
    public long offsetPartEntry37;
    public long offsetPartEntry38;
    public long offsetPartEntry39;
    public long offsetPartEntry40;
    public long offsetPartEntry41;
    public long offsetPartEntry42;
    public long offsetPartEntry43;
    public long offsetPartEntry44;
    public long offsetPartEntry45;
    /**
     * Entries 46 and 47 are private, like 0 and 1. They are only round-tripped, and their position
     * keeps entries 48 to 55 aligned with the stream.
     */
    private long offsetPartEntry46;
    private long offsetPartEntry47;
    public long offsetPartEntry48;
    public long offsetPartEntry49;
    public long offsetPartEntry50;
    public long offsetPartEntry51;
    public long offsetPartEntry52;
    public long offsetPartEntry53;
    public long offsetPartEntry54;
    public long offsetPartEntry55;

    //////////////////////////////////////////
    // Table part (version >= 268)
    //////////////////////////////////////////

    public long tablePartEntry0;
    /**
     * Table-part entries are read only when version is at least 268. As with the extra part, a
     * skipped read leaves their previous values in place, and adjustOffsets does not change them.
     */
    public long tablePartEntry1;
    public long tablePartEntry2;
    public long tablePartEntry3;
    public long tablePartEntry4;
    public long tablePartEntry5;
    public long tablePartEntry6;
    public long tablePartEntry7;
    public long tablePartEntry8;
    public long tablePartEntry9;
    public long tablePartEntry10;
    public long tablePartEntry11;
    public long tablePartEntry12;
    public long tablePartEntry13;
    public long tablePartEntry14;
    public long tablePartEntry15;
    public long tablePartEntry16;
    public long tablePartEntry17;
    /**
     * Entries 18 and 19 are private and read-only from the outside. Together with 56 public
     * entries around them they make up 56 entries, 224 bytes in total.
     */
    private long tablePartEntry18;
    private long tablePartEntry19;
    public long tablePartEntry20;
    public long tablePartEntry21;
    public long tablePartEntry22;
    public long tablePartEntry23;
    public long tablePartEntry24;
    public long tablePartEntry25;
    public long tablePartEntry26;
    public long tablePartEntry27;
    public long tablePartEntry28;
    public long tablePartEntry29;
    public long tablePartEntry30;
    public long tablePartEntry31;
    public long tablePartEntry32;
    public long tablePartEntry33;
    public long tablePartEntry34;
    public long tablePartEntry35;
    public long tablePartEntry36;
    public long tablePartEntry37;
    public long tablePartEntry38;
    public long tablePartEntry39;
    public long tablePartEntry40;
    public long tablePartEntry41;
    public long tablePartEntry42;
    public long tablePartEntry43;
    public long tablePartEntry44;
    public long tablePartEntry45;
    public long tablePartEntry46;
    public long tablePartEntry47;
    public long tablePartEntry48;
    public long tablePartEntry49;
    public long tablePartEntry50;
    public long tablePartEntry51;
    public long tablePartEntry52;
    public long tablePartEntry53;
    public long tablePartEntry54;
    public long tablePartEntry55;

    // Reserved part (version >= 274), 152 bytes
    private byte[] tailBytes;

    // Not read or written by this class
    public int auxWord0;
    /**
     * Because neither writeContent overload reads or writes them, a read leaves these values as
     * they were. Values set before a write do not reach the stream.
     */
    public int auxWord1;
    public int auxWord2;
    public int auxWord3;
    public int auxWord4;
    public int auxWord5;

    /**
     * Whether bit 0x0200 of the flags word is set.
     */
    public boolean isFlagSet() {
        // Tests a single bit. Example: flags 0x0A05 & 0x0200 gives 0x0200, so the result is true.
        // Flags 0x0805 & 0x0200 gives 0, so the result is false.
        return (this.flags & 0x0200) == 0x0200;
    }

    /**
     * Sets or clears bit 0x0200 of the flags word.
     */
    public void setFlagSet(boolean value) {
        // Changes only flags, and only takes effect in the output when writeContent later runs
        // writeHeader. Calling it with the value already in place leaves flags unchanged.
        if (value) {
            // OR sets the bit without disturbing others. Example: 0x0805 | 0x0200 gives 0x0A05.
            this.flags |= 0x0200;
        } else {
            // AND with 0xFDFF clears bit 0x0200. Example: 0x0A05 & 0xFDFF gives 0x0805. The mask
            // also zeroes any bit above 0xFFFF, but flags read from a 16-bit field has none, so in
            // that case only bit 0x0200 changes.
            this.flags &= 0xFDFF;
        }
    }

    /**
     * Consumes the first 32 bytes of the record: seven 16-bit words (14), one 32-bit int (4), two
     * single bytes (2) and 12 raw bytes. writeContent reads headerWord7 right after this returns.
     */
    private void readHeader(BinaryReader reader) {
        this.headerWord0 = BitConverter.readUInt16(reader);
        // Version is the second word. Every version test in writeContent reads this field, so it
        // has to be filled before any gated part is considered.
        this.version = BitConverter.readUInt16(reader);
        this.headerWord2 = BitConverter.readUInt16(reader);
        this.headerWord3 = BitConverter.readUInt16(reader);
        this.headerWord4 = BitConverter.readUInt16(reader);
        this.flags = BitConverter.readUInt16(reader);
        this.headerWord6 = BitConverter.readUInt16(reader);
        // The only signed 32-bit read in the header. Moving it before the 16-bit words would
        // change which bytes fill version.
        this.headerValue = reader.readInt();
        this.headerByte0 = reader.readByte();
        this.headerByte1 = reader.readByte();
        // A fresh array replaces the previous one. Other code holding the old array will not see
        // the new bytes.
        this.headerBytes = reader.readBytes(12);
    }

    /**
     * Mirrors readHeader call for call. Any field added to or reordered in one method must change
     * in the other, or a record written here will not parse back the same way.
     */
    private void writeHeader(BinaryWriter writer) {
        BitConverter.writeUInt16(writer, this.headerWord0);
        // The version written here is the field's current value. If a caller changed it, the
        // header announces the new version, and writeContent uses the same value to pick which
        // later parts follow. The two stay consistent.
        BitConverter.writeUInt16(writer, this.version);
        BitConverter.writeUInt16(writer, this.headerWord2);
        BitConverter.writeUInt16(writer, this.headerWord3);
        BitConverter.writeUInt16(writer, this.headerWord4);
        BitConverter.writeUInt16(writer, this.flags);
        BitConverter.writeUInt16(writer, this.headerWord6);
        writer.writeInt(this.headerValue);
        writer.writeByte(this.headerByte0);
        writer.writeByte(this.headerByte1);
        // Emits the whole array as held. The 12-byte length is kept only because readHeader
        // created it with that size.
        writer.writeBytes(this.headerBytes);
    }

    /**
     * Reads 28 bytes: 26 raw bytes, then one 16-bit word. It runs after headerWord7, and
     * writeContent reads trailerWord1 immediately after it.
     */
    private void readTrailerPart(BinaryReader reader) {
        this.trailerBytes = reader.readBytes(26);
        this.trailerWord0 = BitConverter.readUInt16(reader);
    }

    /**
     * Writes the raw bytes before the word, matching readTrailerPart. Reversing them would move
     * trailerWord0 to the front of the block.
     */
    private void writeTrailerPart(BinaryWriter writer) {
        writer.writeBytes(this.trailerBytes);
        BitConverter.writeUInt16(writer, this.trailerWord0);
    }

    /**
     * Reads 88 bytes: a 32-bit value into a long (4), 8 raw bytes, eight signed ints (32) and 44
     * raw bytes. infoWord8 follows outside this method.
     */
    private void readInfoPart(BinaryReader reader) {
        // readUInt32 into a long keeps large values positive. Example: stored 0x80000000 becomes
        // 2147483648 rather than a negative int.
        this.infoValue = BitConverter.readUInt32(reader);
        this.infoBytes = reader.readBytes(8);
        this.infoWord0 = reader.readInt();
        this.infoWord1 = reader.readInt();
        this.infoWord2 = reader.readInt();
        this.infoWord3 = reader.readInt();
        this.infoWord4 = reader.readInt();
        this.infoWord5 = reader.readInt();
        this.infoWord6 = reader.readInt();
        this.infoWord7 = reader.readInt();
        // Ends the info block. writeContent then reads infoWord8 before the body part.
        this.infoTailBytes = reader.readBytes(44);
    }

    /**
     * Same order as readInfoPart. infoValue goes through writeUInt32 while the eight words use
     * writeInt, matching how each was read.
     */
    private void writeInfoPart(BinaryWriter writer) {
        BitConverter.writeUInt32(writer, this.infoValue);
        writer.writeBytes(this.infoBytes);
        writer.writeInt(this.infoWord0);
        writer.writeInt(this.infoWord1);
        writer.writeInt(this.infoWord2);
        writer.writeInt(this.infoWord3);
        writer.writeInt(this.infoWord4);
        writer.writeInt(this.infoWord5);
        writer.writeInt(this.infoWord6);
        writer.writeInt(this.infoWord7);
        // Emits the 44-byte tail as held. The next bytes written are infoWord8 from writeContent.
        writer.writeBytes(this.infoTailBytes);
    }

    /**
     * Reads 186 unsigned 32-bit values, 744 bytes, into entries 0 to 185 in numeric order. This
     * part is read for every version, so a record of any version carries at least 898 bytes before
     * the gated parts: header 34, trailer 30, info 90 and body 744.
     */
    private void readBodyPart(BinaryReader reader) {
        // Starts right after infoWord8. The numbering of the fields matches their order in the
        // stream, so entry N sits 4*N bytes into the body.
        this.bodyPartEntry0 = BitConverter.readUInt32(reader);
        this.bodyPartEntry1 = BitConverter.readUInt32(reader);
        this.bodyPartEntry2 = BitConverter.readUInt32(reader);
        this.bodyPartEntry3 = BitConverter.readUInt32(reader);
        this.bodyPartEntry4 = BitConverter.readUInt32(reader);
        this.bodyPartEntry5 = BitConverter.readUInt32(reader);
        this.bodyPartEntry6 = BitConverter.readUInt32(reader);
        this.bodyPartEntry7 = BitConverter.readUInt32(reader);
        this.bodyPartEntry8 = BitConverter.readUInt32(reader);
        this.bodyPartEntry9 = BitConverter.readUInt32(reader);
        this.bodyPartEntry10 = BitConverter.readUInt32(reader);
        this.bodyPartEntry11 = BitConverter.readUInt32(reader);
        this.bodyPartEntry12 = BitConverter.readUInt32(reader);
        this.bodyPartEntry13 = BitConverter.readUInt32(reader);
        // Private entry, as are 15, 28-29 and others. Read here like every other entry so the
        // public ones after it stay in their stream positions.
        this.bodyPartEntry14 = BitConverter.readUInt32(reader);
        this.bodyPartEntry15 = BitConverter.readUInt32(reader);
        this.bodyPartEntry16 = BitConverter.readUInt32(reader);
        this.bodyPartEntry17 = BitConverter.readUInt32(reader);
        this.bodyPartEntry18 = BitConverter.readUInt32(reader);
        this.bodyPartEntry19 = BitConverter.readUInt32(reader);
        this.bodyPartEntry20 = BitConverter.readUInt32(reader);
        this.bodyPartEntry21 = BitConverter.readUInt32(reader);
        this.bodyPartEntry22 = BitConverter.readUInt32(reader);
        this.bodyPartEntry23 = BitConverter.readUInt32(reader);
        this.bodyPartEntry24 = BitConverter.readUInt32(reader);
        this.bodyPartEntry25 = BitConverter.readUInt32(reader);
        this.bodyPartEntry26 = BitConverter.readUInt32(reader);
        this.bodyPartEntry27 = BitConverter.readUInt32(reader);
        // Entry 28 at byte offset 112 of the body (4 × 28). Skipping any read here would shift
        // every later entry by 4 bytes.
        this.bodyPartEntry28 = BitConverter.readUInt32(reader);
        this.bodyPartEntry29 = BitConverter.readUInt32(reader);
        this.bodyPartEntry30 = BitConverter.readUInt32(reader);
        this.bodyPartEntry31 = BitConverter.readUInt32(reader);
        this.bodyPartEntry32 = BitConverter.readUInt32(reader);
        this.bodyPartEntry33 = BitConverter.readUInt32(reader);
        this.bodyPartEntry34 = BitConverter.readUInt32(reader);
        this.bodyPartEntry35 = BitConverter.readUInt32(reader);
        this.bodyPartEntry36 = BitConverter.readUInt32(reader);
        this.bodyPartEntry37 = BitConverter.readUInt32(reader);
        this.bodyPartEntry38 = BitConverter.readUInt32(reader);
        this.bodyPartEntry39 = BitConverter.readUInt32(reader);
        this.bodyPartEntry40 = BitConverter.readUInt32(reader);
        this.bodyPartEntry41 = BitConverter.readUInt32(reader);
        this.bodyPartEntry42 = BitConverter.readUInt32(reader);
        this.bodyPartEntry43 = BitConverter.readUInt32(reader);
        this.bodyPartEntry44 = BitConverter.readUInt32(reader);
        this.bodyPartEntry45 = BitConverter.readUInt32(reader);
        this.bodyPartEntry46 = BitConverter.readUInt32(reader);
        this.bodyPartEntry47 = BitConverter.readUInt32(reader);
        this.bodyPartEntry48 = BitConverter.readUInt32(reader);
        this.bodyPartEntry49 = BitConverter.readUInt32(reader);
        this.bodyPartEntry50 = BitConverter.readUInt32(reader);
        this.bodyPartEntry51 = BitConverter.readUInt32(reader);
        this.bodyPartEntry52 = BitConverter.readUInt32(reader);
        this.bodyPartEntry53 = BitConverter.readUInt32(reader);
        this.bodyPartEntry54 = BitConverter.readUInt32(reader);
        this.bodyPartEntry55 = BitConverter.readUInt32(reader);
        this.bodyPartEntry56 = BitConverter.readUInt32(reader);
        this.bodyPartEntry57 = BitConverter.readUInt32(reader);
        this.bodyPartEntry58 = BitConverter.readUInt32(reader);
        this.bodyPartEntry59 = BitConverter.readUInt32(reader);
        this.bodyPartEntry60 = BitConverter.readUInt32(reader);
        this.bodyPartEntry61 = BitConverter.readUInt32(reader);
        this.bodyPartEntry62 = BitConverter.readUInt32(reader);
        this.bodyPartEntry63 = BitConverter.readUInt32(reader);
        this.bodyPartEntry64 = BitConverter.readUInt32(reader);
        this.bodyPartEntry65 = BitConverter.readUInt32(reader);
        this.bodyPartEntry66 = BitConverter.readUInt32(reader);
        this.bodyPartEntry67 = BitConverter.readUInt32(reader);
        // Entries 68 to 71 are private and occupy body bytes 272 to 287.
        this.bodyPartEntry68 = BitConverter.readUInt32(reader);
        this.bodyPartEntry69 = BitConverter.readUInt32(reader);
        this.bodyPartEntry70 = BitConverter.readUInt32(reader);
        this.bodyPartEntry71 = BitConverter.readUInt32(reader);
        this.bodyPartEntry72 = BitConverter.readUInt32(reader);
        this.bodyPartEntry73 = BitConverter.readUInt32(reader);
        this.bodyPartEntry74 = BitConverter.readUInt32(reader);
        this.bodyPartEntry75 = BitConverter.readUInt32(reader);
        this.bodyPartEntry76 = BitConverter.readUInt32(reader);
        this.bodyPartEntry77 = BitConverter.readUInt32(reader);
        this.bodyPartEntry78 = BitConverter.readUInt32(reader);
        this.bodyPartEntry79 = BitConverter.readUInt32(reader);
        this.bodyPartEntry80 = BitConverter.readUInt32(reader);
        this.bodyPartEntry81 = BitConverter.readUInt32(reader);
        this.bodyPartEntry82 = BitConverter.readUInt32(reader);
        this.bodyPartEntry83 = BitConverter.readUInt32(reader);
        this.bodyPartEntry84 = BitConverter.readUInt32(reader);
        this.bodyPartEntry85 = BitConverter.readUInt32(reader);
        this.bodyPartEntry86 = BitConverter.readUInt32(reader);
        this.bodyPartEntry87 = BitConverter.readUInt32(reader);
        this.bodyPartEntry88 = BitConverter.readUInt32(reader);
        this.bodyPartEntry89 = BitConverter.readUInt32(reader);
        this.bodyPartEntry90 = BitConverter.readUInt32(reader);
        this.bodyPartEntry91 = BitConverter.readUInt32(reader);
        this.bodyPartEntry92 = BitConverter.readUInt32(reader);
        this.bodyPartEntry93 = BitConverter.readUInt32(reader);
        this.bodyPartEntry94 = BitConverter.readUInt32(reader);
        this.bodyPartEntry95 = BitConverter.readUInt32(reader);
        this.bodyPartEntry96 = BitConverter.readUInt32(reader);
        this.bodyPartEntry97 = BitConverter.readUInt32(reader);
        this.bodyPartEntry98 = BitConverter.readUInt32(reader);
        this.bodyPartEntry99 = BitConverter.readUInt32(reader);
        this.bodyPartEntry100 = BitConverter.readUInt32(reader);
        this.bodyPartEntry101 = BitConverter.readUInt32(reader);
        this.bodyPartEntry102 = BitConverter.readUInt32(reader);
        this.bodyPartEntry103 = BitConverter.readUInt32(reader);
        this.bodyPartEntry104 = BitConverter.readUInt32(reader);
        this.bodyPartEntry105 = BitConverter.readUInt32(reader);
        this.bodyPartEntry106 = BitConverter.readUInt32(reader);
        this.bodyPartEntry107 = BitConverter.readUInt32(reader);
        this.bodyPartEntry108 = BitConverter.readUInt32(reader);
        this.bodyPartEntry109 = BitConverter.readUInt32(reader);
        this.bodyPartEntry110 = BitConverter.readUInt32(reader);
        this.bodyPartEntry111 = BitConverter.readUInt32(reader);
        this.bodyPartEntry112 = BitConverter.readUInt32(reader);
        this.bodyPartEntry113 = BitConverter.readUInt32(reader);
        this.bodyPartEntry114 = BitConverter.readUInt32(reader);
        this.bodyPartEntry115 = BitConverter.readUInt32(reader);
        this.bodyPartEntry116 = BitConverter.readUInt32(reader);
        this.bodyPartEntry117 = BitConverter.readUInt32(reader);
        this.bodyPartEntry118 = BitConverter.readUInt32(reader);
        this.bodyPartEntry119 = BitConverter.readUInt32(reader);
        this.bodyPartEntry120 = BitConverter.readUInt32(reader);
        this.bodyPartEntry121 = BitConverter.readUInt32(reader);
        this.bodyPartEntry122 = BitConverter.readUInt32(reader);
        this.bodyPartEntry123 = BitConverter.readUInt32(reader);
        this.bodyPartEntry124 = BitConverter.readUInt32(reader);
        this.bodyPartEntry125 = BitConverter.readUInt32(reader);
        this.bodyPartEntry126 = BitConverter.readUInt32(reader);
        this.bodyPartEntry127 = BitConverter.readUInt32(reader);
        this.bodyPartEntry128 = BitConverter.readUInt32(reader);
        this.bodyPartEntry129 = BitConverter.readUInt32(reader);
        this.bodyPartEntry130 = BitConverter.readUInt32(reader);
        this.bodyPartEntry131 = BitConverter.readUInt32(reader);
        this.bodyPartEntry132 = BitConverter.readUInt32(reader);
        this.bodyPartEntry133 = BitConverter.readUInt32(reader);
        this.bodyPartEntry134 = BitConverter.readUInt32(reader);
        this.bodyPartEntry135 = BitConverter.readUInt32(reader);
        this.bodyPartEntry136 = BitConverter.readUInt32(reader);
        this.bodyPartEntry137 = BitConverter.readUInt32(reader);
        this.bodyPartEntry138 = BitConverter.readUInt32(reader);
        this.bodyPartEntry139 = BitConverter.readUInt32(reader);
        this.bodyPartEntry140 = BitConverter.readUInt32(reader);
        this.bodyPartEntry141 = BitConverter.readUInt32(reader);
        this.bodyPartEntry142 = BitConverter.readUInt32(reader);
        this.bodyPartEntry143 = BitConverter.readUInt32(reader);
        this.bodyPartEntry144 = BitConverter.readUInt32(reader);
        this.bodyPartEntry145 = BitConverter.readUInt32(reader);
        this.bodyPartEntry146 = BitConverter.readUInt32(reader);
        this.bodyPartEntry147 = BitConverter.readUInt32(reader);
        this.bodyPartEntry148 = BitConverter.readUInt32(reader);
        this.bodyPartEntry149 = BitConverter.readUInt32(reader);
        this.bodyPartEntry150 = BitConverter.readUInt32(reader);
        this.bodyPartEntry151 = BitConverter.readUInt32(reader);
        this.bodyPartEntry152 = BitConverter.readUInt32(reader);
        this.bodyPartEntry153 = BitConverter.readUInt32(reader);
        this.bodyPartEntry154 = BitConverter.readUInt32(reader);
        this.bodyPartEntry155 = BitConverter.readUInt32(reader);
        this.bodyPartEntry156 = BitConverter.readUInt32(reader);
        this.bodyPartEntry157 = BitConverter.readUInt32(reader);
        this.bodyPartEntry158 = BitConverter.readUInt32(reader);
        this.bodyPartEntry159 = BitConverter.readUInt32(reader);
        this.bodyPartEntry160 = BitConverter.readUInt32(reader);
        this.bodyPartEntry161 = BitConverter.readUInt32(reader);
        this.bodyPartEntry162 = BitConverter.readUInt32(reader);
        this.bodyPartEntry163 = BitConverter.readUInt32(reader);
        this.bodyPartEntry164 = BitConverter.readUInt32(reader);
        this.bodyPartEntry165 = BitConverter.readUInt32(reader);
        this.bodyPartEntry166 = BitConverter.readUInt32(reader);
        this.bodyPartEntry167 = BitConverter.readUInt32(reader);
        this.bodyPartEntry168 = BitConverter.readUInt32(reader);
        this.bodyPartEntry169 = BitConverter.readUInt32(reader);
        this.bodyPartEntry170 = BitConverter.readUInt32(reader);
        this.bodyPartEntry171 = BitConverter.readUInt32(reader);
        this.bodyPartEntry172 = BitConverter.readUInt32(reader);
        this.bodyPartEntry173 = BitConverter.readUInt32(reader);
        this.bodyPartEntry174 = BitConverter.readUInt32(reader);
        this.bodyPartEntry175 = BitConverter.readUInt32(reader);
        this.bodyPartEntry176 = BitConverter.readUInt32(reader);
        this.bodyPartEntry177 = BitConverter.readUInt32(reader);
        this.bodyPartEntry178 = BitConverter.readUInt32(reader);
        this.bodyPartEntry179 = BitConverter.readUInt32(reader);
        this.bodyPartEntry180 = BitConverter.readUInt32(reader);
        this.bodyPartEntry181 = BitConverter.readUInt32(reader);
        this.bodyPartEntry182 = BitConverter.readUInt32(reader);
        this.bodyPartEntry183 = BitConverter.readUInt32(reader);
        this.bodyPartEntry184 = BitConverter.readUInt32(reader);
        // The last body read. The gated parts, if any, start at the next byte.
        this.bodyPartEntry185 = BitConverter.readUInt32(reader);
    }

    /**
     * Mirrors readBodyPart in the same numeric order, so entry N is written 4*N bytes into the
     * body. Values changed by adjustOffsets or by callers reach the stream here.
     */
    private void writeBodyPart(BinaryWriter writer) {
        BitConverter.writeUInt32(writer, this.bodyPartEntry0);
        BitConverter.writeUInt32(writer, this.bodyPartEntry1);
        BitConverter.writeUInt32(writer, this.bodyPartEntry2);
        BitConverter.writeUInt32(writer, this.bodyPartEntry3);
        BitConverter.writeUInt32(writer, this.bodyPartEntry4);
        BitConverter.writeUInt32(writer, this.bodyPartEntry5);
        BitConverter.writeUInt32(writer, this.bodyPartEntry6);
        BitConverter.writeUInt32(writer, this.bodyPartEntry7);
        BitConverter.writeUInt32(writer, this.bodyPartEntry8);
        BitConverter.writeUInt32(writer, this.bodyPartEntry9);
        BitConverter.writeUInt32(writer, this.bodyPartEntry10);
        BitConverter.writeUInt32(writer, this.bodyPartEntry11);
        BitConverter.writeUInt32(writer, this.bodyPartEntry12);
        BitConverter.writeUInt32(writer, this.bodyPartEntry13);
        // Private entries are written from whatever readBodyPart stored, or 0 on an instance that
        // was never read.
        BitConverter.writeUInt32(writer, this.bodyPartEntry14);
        BitConverter.writeUInt32(writer, this.bodyPartEntry15);
        BitConverter.writeUInt32(writer, this.bodyPartEntry16);
        BitConverter.writeUInt32(writer, this.bodyPartEntry17);
        BitConverter.writeUInt32(writer, this.bodyPartEntry18);
        BitConverter.writeUInt32(writer, this.bodyPartEntry19);
        BitConverter.writeUInt32(writer, this.bodyPartEntry20);
        BitConverter.writeUInt32(writer, this.bodyPartEntry21);
        BitConverter.writeUInt32(writer, this.bodyPartEntry22);
        BitConverter.writeUInt32(writer, this.bodyPartEntry23);
        BitConverter.writeUInt32(writer, this.bodyPartEntry24);
        BitConverter.writeUInt32(writer, this.bodyPartEntry25);
        BitConverter.writeUInt32(writer, this.bodyPartEntry26);
        BitConverter.writeUInt32(writer, this.bodyPartEntry27);
        BitConverter.writeUInt32(writer, this.bodyPartEntry28);
        BitConverter.writeUInt32(writer, this.bodyPartEntry29);
        BitConverter.writeUInt32(writer, this.bodyPartEntry30);
        BitConverter.writeUInt32(writer, this.bodyPartEntry31);
        BitConverter.writeUInt32(writer, this.bodyPartEntry32);
        BitConverter.writeUInt32(writer, this.bodyPartEntry33);
        BitConverter.writeUInt32(writer, this.bodyPartEntry34);
        BitConverter.writeUInt32(writer, this.bodyPartEntry35);
        BitConverter.writeUInt32(writer, this.bodyPartEntry36);
        BitConverter.writeUInt32(writer, this.bodyPartEntry37);
        BitConverter.writeUInt32(writer, this.bodyPartEntry38);
        BitConverter.writeUInt32(writer, this.bodyPartEntry39);
        BitConverter.writeUInt32(writer, this.bodyPartEntry40);
        BitConverter.writeUInt32(writer, this.bodyPartEntry41);
        BitConverter.writeUInt32(writer, this.bodyPartEntry42);
        BitConverter.writeUInt32(writer, this.bodyPartEntry43);
        BitConverter.writeUInt32(writer, this.bodyPartEntry44);
        BitConverter.writeUInt32(writer, this.bodyPartEntry45);
        BitConverter.writeUInt32(writer, this.bodyPartEntry46);
        BitConverter.writeUInt32(writer, this.bodyPartEntry47);
        BitConverter.writeUInt32(writer, this.bodyPartEntry48);
        BitConverter.writeUInt32(writer, this.bodyPartEntry49);
        BitConverter.writeUInt32(writer, this.bodyPartEntry50);
        BitConverter.writeUInt32(writer, this.bodyPartEntry51);
        BitConverter.writeUInt32(writer, this.bodyPartEntry52);
        BitConverter.writeUInt32(writer, this.bodyPartEntry53);
        BitConverter.writeUInt32(writer, this.bodyPartEntry54);
        BitConverter.writeUInt32(writer, this.bodyPartEntry55);
        BitConverter.writeUInt32(writer, this.bodyPartEntry56);
        BitConverter.writeUInt32(writer, this.bodyPartEntry57);
        BitConverter.writeUInt32(writer, this.bodyPartEntry58);
        BitConverter.writeUInt32(writer, this.bodyPartEntry59);
        BitConverter.writeUInt32(writer, this.bodyPartEntry60);
        BitConverter.writeUInt32(writer, this.bodyPartEntry61);
        BitConverter.writeUInt32(writer, this.bodyPartEntry62);
        BitConverter.writeUInt32(writer, this.bodyPartEntry63);
        BitConverter.writeUInt32(writer, this.bodyPartEntry64);
        BitConverter.writeUInt32(writer, this.bodyPartEntry65);
        BitConverter.writeUInt32(writer, this.bodyPartEntry66);
        BitConverter.writeUInt32(writer, this.bodyPartEntry67);
        BitConverter.writeUInt32(writer, this.bodyPartEntry68);
        BitConverter.writeUInt32(writer, this.bodyPartEntry69);
        BitConverter.writeUInt32(writer, this.bodyPartEntry70);
        BitConverter.writeUInt32(writer, this.bodyPartEntry71);
        BitConverter.writeUInt32(writer, this.bodyPartEntry72);
        BitConverter.writeUInt32(writer, this.bodyPartEntry73);
        BitConverter.writeUInt32(writer, this.bodyPartEntry74);
        BitConverter.writeUInt32(writer, this.bodyPartEntry75);
        BitConverter.writeUInt32(writer, this.bodyPartEntry76);
        BitConverter.writeUInt32(writer, this.bodyPartEntry77);
        BitConverter.writeUInt32(writer, this.bodyPartEntry78);
        BitConverter.writeUInt32(writer, this.bodyPartEntry79);
        BitConverter.writeUInt32(writer, this.bodyPartEntry80);
        BitConverter.writeUInt32(writer, this.bodyPartEntry81);
        BitConverter.writeUInt32(writer, this.bodyPartEntry82);
        BitConverter.writeUInt32(writer, this.bodyPartEntry83);
        BitConverter.writeUInt32(writer, this.bodyPartEntry84);
        BitConverter.writeUInt32(writer, this.bodyPartEntry85);
        BitConverter.writeUInt32(writer, this.bodyPartEntry86);
        BitConverter.writeUInt32(writer, this.bodyPartEntry87);
        BitConverter.writeUInt32(writer, this.bodyPartEntry88);
        BitConverter.writeUInt32(writer, this.bodyPartEntry89);
        BitConverter.writeUInt32(writer, this.bodyPartEntry90);
        BitConverter.writeUInt32(writer, this.bodyPartEntry91);
        BitConverter.writeUInt32(writer, this.bodyPartEntry92);
        BitConverter.writeUInt32(writer, this.bodyPartEntry93);
        BitConverter.writeUInt32(writer, this.bodyPartEntry94);
        BitConverter.writeUInt32(writer, this.bodyPartEntry95);
        BitConverter.writeUInt32(writer, this.bodyPartEntry96);
        BitConverter.writeUInt32(writer, this.bodyPartEntry97);
        BitConverter.writeUInt32(writer, this.bodyPartEntry98);
        BitConverter.writeUInt32(writer, this.bodyPartEntry99);
        BitConverter.writeUInt32(writer, this.bodyPartEntry100);
        BitConverter.writeUInt32(writer, this.bodyPartEntry101);
        BitConverter.writeUInt32(writer, this.bodyPartEntry102);
        BitConverter.writeUInt32(writer, this.bodyPartEntry103);
        BitConverter.writeUInt32(writer, this.bodyPartEntry104);
        BitConverter.writeUInt32(writer, this.bodyPartEntry105);
        BitConverter.writeUInt32(writer, this.bodyPartEntry106);
        BitConverter.writeUInt32(writer, this.bodyPartEntry107);
        BitConverter.writeUInt32(writer, this.bodyPartEntry108);
        BitConverter.writeUInt32(writer, this.bodyPartEntry109);
        BitConverter.writeUInt32(writer, this.bodyPartEntry110);
        BitConverter.writeUInt32(writer, this.bodyPartEntry111);
        BitConverter.writeUInt32(writer, this.bodyPartEntry112);
        BitConverter.writeUInt32(writer, this.bodyPartEntry113);
        BitConverter.writeUInt32(writer, this.bodyPartEntry114);
        BitConverter.writeUInt32(writer, this.bodyPartEntry115);
        BitConverter.writeUInt32(writer, this.bodyPartEntry116);
        BitConverter.writeUInt32(writer, this.bodyPartEntry117);
        BitConverter.writeUInt32(writer, this.bodyPartEntry118);
        BitConverter.writeUInt32(writer, this.bodyPartEntry119);
        BitConverter.writeUInt32(writer, this.bodyPartEntry120);
        BitConverter.writeUInt32(writer, this.bodyPartEntry121);
        BitConverter.writeUInt32(writer, this.bodyPartEntry122);
        BitConverter.writeUInt32(writer, this.bodyPartEntry123);
        BitConverter.writeUInt32(writer, this.bodyPartEntry124);
        BitConverter.writeUInt32(writer, this.bodyPartEntry125);
        BitConverter.writeUInt32(writer, this.bodyPartEntry126);
        BitConverter.writeUInt32(writer, this.bodyPartEntry127);
        BitConverter.writeUInt32(writer, this.bodyPartEntry128);
        BitConverter.writeUInt32(writer, this.bodyPartEntry129);
        BitConverter.writeUInt32(writer, this.bodyPartEntry130);
        BitConverter.writeUInt32(writer, this.bodyPartEntry131);
        BitConverter.writeUInt32(writer, this.bodyPartEntry132);
        BitConverter.writeUInt32(writer, this.bodyPartEntry133);
        BitConverter.writeUInt32(writer, this.bodyPartEntry134);
        BitConverter.writeUInt32(writer, this.bodyPartEntry135);
        BitConverter.writeUInt32(writer, this.bodyPartEntry136);
        BitConverter.writeUInt32(writer, this.bodyPartEntry137);
        BitConverter.writeUInt32(writer, this.bodyPartEntry138);
        BitConverter.writeUInt32(writer, this.bodyPartEntry139);
        BitConverter.writeUInt32(writer, this.bodyPartEntry140);
        BitConverter.writeUInt32(writer, this.bodyPartEntry141);
        BitConverter.writeUInt32(writer, this.bodyPartEntry142);
        BitConverter.writeUInt32(writer, this.bodyPartEntry143);
        BitConverter.writeUInt32(writer, this.bodyPartEntry144);
        BitConverter.writeUInt32(writer, this.bodyPartEntry145);
        BitConverter.writeUInt32(writer, this.bodyPartEntry146);
        BitConverter.writeUInt32(writer, this.bodyPartEntry147);
        BitConverter.writeUInt32(writer, this.bodyPartEntry148);
        BitConverter.writeUInt32(writer, this.bodyPartEntry149);
        BitConverter.writeUInt32(writer, this.bodyPartEntry150);
        BitConverter.writeUInt32(writer, this.bodyPartEntry151);
        BitConverter.writeUInt32(writer, this.bodyPartEntry152);
        BitConverter.writeUInt32(writer, this.bodyPartEntry153);
        BitConverter.writeUInt32(writer, this.bodyPartEntry154);
        BitConverter.writeUInt32(writer, this.bodyPartEntry155);
        BitConverter.writeUInt32(writer, this.bodyPartEntry156);
        BitConverter.writeUInt32(writer, this.bodyPartEntry157);
        BitConverter.writeUInt32(writer, this.bodyPartEntry158);
        BitConverter.writeUInt32(writer, this.bodyPartEntry159);
        BitConverter.writeUInt32(writer, this.bodyPartEntry160);
        BitConverter.writeUInt32(writer, this.bodyPartEntry161);
        BitConverter.writeUInt32(writer, this.bodyPartEntry162);
        BitConverter.writeUInt32(writer, this.bodyPartEntry163);
        BitConverter.writeUInt32(writer, this.bodyPartEntry164);
        BitConverter.writeUInt32(writer, this.bodyPartEntry165);
        BitConverter.writeUInt32(writer, this.bodyPartEntry166);
        BitConverter.writeUInt32(writer, this.bodyPartEntry167);
        BitConverter.writeUInt32(writer, this.bodyPartEntry168);
        BitConverter.writeUInt32(writer, this.bodyPartEntry169);
        BitConverter.writeUInt32(writer, this.bodyPartEntry170);
        BitConverter.writeUInt32(writer, this.bodyPartEntry171);
        BitConverter.writeUInt32(writer, this.bodyPartEntry172);
        BitConverter.writeUInt32(writer, this.bodyPartEntry173);
        BitConverter.writeUInt32(writer, this.bodyPartEntry174);
        BitConverter.writeUInt32(writer, this.bodyPartEntry175);
        BitConverter.writeUInt32(writer, this.bodyPartEntry176);
        BitConverter.writeUInt32(writer, this.bodyPartEntry177);
        BitConverter.writeUInt32(writer, this.bodyPartEntry178);
        BitConverter.writeUInt32(writer, this.bodyPartEntry179);
        BitConverter.writeUInt32(writer, this.bodyPartEntry180);
        BitConverter.writeUInt32(writer, this.bodyPartEntry181);
        BitConverter.writeUInt32(writer, this.bodyPartEntry182);
        BitConverter.writeUInt32(writer, this.bodyPartEntry183);
        BitConverter.writeUInt32(writer, this.bodyPartEntry184);
        // Last body write. The writing writeContent starts its version tests after this returns.
        BitConverter.writeUInt32(writer, this.bodyPartEntry185);
    }

    /**
     * Reads 30 unsigned 32-bit entries, 120 bytes. It runs only from writeContent and only when
     * version is at least 217.
     */
    private void readExtraPart(BinaryReader reader) {
        this.extraPartEntry0 = BitConverter.readUInt32(reader);
        this.extraPartEntry1 = BitConverter.readUInt32(reader);
        this.extraPartEntry2 = BitConverter.readUInt32(reader);
        this.extraPartEntry3 = BitConverter.readUInt32(reader);
        this.extraPartEntry4 = BitConverter.readUInt32(reader);
        this.extraPartEntry5 = BitConverter.readUInt32(reader);
        this.extraPartEntry6 = BitConverter.readUInt32(reader);
        this.extraPartEntry7 = BitConverter.readUInt32(reader);
        this.extraPartEntry8 = BitConverter.readUInt32(reader);
        this.extraPartEntry9 = BitConverter.readUInt32(reader);
        this.extraPartEntry10 = BitConverter.readUInt32(reader);
        this.extraPartEntry11 = BitConverter.readUInt32(reader);
        this.extraPartEntry12 = BitConverter.readUInt32(reader);
        this.extraPartEntry13 = BitConverter.readUInt32(reader);
        this.extraPartEntry14 = BitConverter.readUInt32(reader);
        this.extraPartEntry15 = BitConverter.readUInt32(reader);
        this.extraPartEntry16 = BitConverter.readUInt32(reader);
        this.extraPartEntry17 = BitConverter.readUInt32(reader);
        this.extraPartEntry18 = BitConverter.readUInt32(reader);
        this.extraPartEntry19 = BitConverter.readUInt32(reader);
        this.extraPartEntry20 = BitConverter.readUInt32(reader);
        this.extraPartEntry21 = BitConverter.readUInt32(reader);
        this.extraPartEntry22 = BitConverter.readUInt32(reader);
        this.extraPartEntry23 = BitConverter.readUInt32(reader);
        this.extraPartEntry24 = BitConverter.readUInt32(reader);
        this.extraPartEntry25 = BitConverter.readUInt32(reader);
        this.extraPartEntry26 = BitConverter.readUInt32(reader);
        this.extraPartEntry27 = BitConverter.readUInt32(reader);
        this.extraPartEntry28 = BitConverter.readUInt32(reader);
        this.extraPartEntry29 = BitConverter.readUInt32(reader);
    }

    /**
     * Writes the 30 extra entries in the same order they were read. This runs only under the same
     * version test as readExtraPart, so a record read and written with one version keeps both
     * sides in step.
     */
    private void writeExtraPart(BinaryWriter writer) {
        BitConverter.writeUInt32(writer, this.extraPartEntry0);
        BitConverter.writeUInt32(writer, this.extraPartEntry1);
        BitConverter.writeUInt32(writer, this.extraPartEntry2);
        BitConverter.writeUInt32(writer, this.extraPartEntry3);
        BitConverter.writeUInt32(writer, this.extraPartEntry4);
        BitConverter.writeUInt32(writer, this.extraPartEntry5);
        BitConverter.writeUInt32(writer, this.extraPartEntry6);
        BitConverter.writeUInt32(writer, this.extraPartEntry7);
        BitConverter.writeUInt32(writer, this.extraPartEntry8);
        BitConverter.writeUInt32(writer, this.extraPartEntry9);
        BitConverter.writeUInt32(writer, this.extraPartEntry10);
        BitConverter.writeUInt32(writer, this.extraPartEntry11);
        BitConverter.writeUInt32(writer, this.extraPartEntry12);
        BitConverter.writeUInt32(writer, this.extraPartEntry13);
        BitConverter.writeUInt32(writer, this.extraPartEntry14);
        BitConverter.writeUInt32(writer, this.extraPartEntry15);
        BitConverter.writeUInt32(writer, this.extraPartEntry16);
        BitConverter.writeUInt32(writer, this.extraPartEntry17);
        BitConverter.writeUInt32(writer, this.extraPartEntry18);
        BitConverter.writeUInt32(writer, this.extraPartEntry19);
        BitConverter.writeUInt32(writer, this.extraPartEntry20);
        BitConverter.writeUInt32(writer, this.extraPartEntry21);
        BitConverter.writeUInt32(writer, this.extraPartEntry22);
        BitConverter.writeUInt32(writer, this.extraPartEntry23);
        BitConverter.writeUInt32(writer, this.extraPartEntry24);
        BitConverter.writeUInt32(writer, this.extraPartEntry25);
        BitConverter.writeUInt32(writer, this.extraPartEntry26);
        BitConverter.writeUInt32(writer, this.extraPartEntry27);
        BitConverter.writeUInt32(writer, this.extraPartEntry28);
        BitConverter.writeUInt32(writer, this.extraPartEntry29);
    }

    /**
     * Reads 56 unsigned 32-bit entries, 224 bytes. It is reached only when version is at least
     * 257, and then it follows the extra part.
     */
    private void readOffsetPart(BinaryReader reader) {
        this.offsetPartEntry0 = BitConverter.readUInt32(reader);
        this.offsetPartEntry1 = BitConverter.readUInt32(reader);
        this.offsetPartEntry2 = BitConverter.readUInt32(reader);
        this.offsetPartEntry3 = BitConverter.readUInt32(reader);
        this.offsetPartEntry4 = BitConverter.readUInt32(reader);
        this.offsetPartEntry5 = BitConverter.readUInt32(reader);
        this.offsetPartEntry6 = BitConverter.readUInt32(reader);
        this.offsetPartEntry7 = BitConverter.readUInt32(reader);
        this.offsetPartEntry8 = BitConverter.readUInt32(reader);
        this.offsetPartEntry9 = BitConverter.readUInt32(reader);
        this.offsetPartEntry10 = BitConverter.readUInt32(reader);
        this.offsetPartEntry11 = BitConverter.readUInt32(reader);
        this.offsetPartEntry12 = BitConverter.readUInt32(reader);
        this.offsetPartEntry13 = BitConverter.readUInt32(reader);
        this.offsetPartEntry14 = BitConverter.readUInt32(reader);
        this.offsetPartEntry15 = BitConverter.readUInt32(reader);
        this.offsetPartEntry16 = BitConverter.readUInt32(reader);
        this.offsetPartEntry17 = BitConverter.readUInt32(reader);
        this.offsetPartEntry18 = BitConverter.readUInt32(reader);
        this.offsetPartEntry19 = BitConverter.readUInt32(reader);
        this.offsetPartEntry20 = BitConverter.readUInt32(reader);
        this.offsetPartEntry21 = BitConverter.readUInt32(reader);
        this.offsetPartEntry22 = BitConverter.readUInt32(reader);
        this.offsetPartEntry23 = BitConverter.readUInt32(reader);
        this.offsetPartEntry24 = BitConverter.readUInt32(reader);
        this.offsetPartEntry25 = BitConverter.readUInt32(reader);
        this.offsetPartEntry26 = BitConverter.readUInt32(reader);
        this.offsetPartEntry27 = BitConverter.readUInt32(reader);
        this.offsetPartEntry28 = BitConverter.readUInt32(reader);
        this.offsetPartEntry29 = BitConverter.readUInt32(reader);
        this.offsetPartEntry30 = BitConverter.readUInt32(reader);
        this.offsetPartEntry31 = BitConverter.readUInt32(reader);
        this.offsetPartEntry32 = BitConverter.readUInt32(reader);
        this.offsetPartEntry33 = BitConverter.readUInt32(reader);
        this.offsetPartEntry34 = BitConverter.readUInt32(reader);
        this.offsetPartEntry35 = BitConverter.readUInt32(reader);
        this.offsetPartEntry36 = BitConverter.readUInt32(reader);
        this.offsetPartEntry37 = BitConverter.readUInt32(reader);
        this.offsetPartEntry38 = BitConverter.readUInt32(reader);
        this.offsetPartEntry39 = BitConverter.readUInt32(reader);
        this.offsetPartEntry40 = BitConverter.readUInt32(reader);
        this.offsetPartEntry41 = BitConverter.readUInt32(reader);
        this.offsetPartEntry42 = BitConverter.readUInt32(reader);
        this.offsetPartEntry43 = BitConverter.readUInt32(reader);
        this.offsetPartEntry44 = BitConverter.readUInt32(reader);
        this.offsetPartEntry45 = BitConverter.readUInt32(reader);
        this.offsetPartEntry46 = BitConverter.readUInt32(reader);
        this.offsetPartEntry47 = BitConverter.readUInt32(reader);
        this.offsetPartEntry48 = BitConverter.readUInt32(reader);
        this.offsetPartEntry49 = BitConverter.readUInt32(reader);
        this.offsetPartEntry50 = BitConverter.readUInt32(reader);
        this.offsetPartEntry51 = BitConverter.readUInt32(reader);
        this.offsetPartEntry52 = BitConverter.readUInt32(reader);
        this.offsetPartEntry53 = BitConverter.readUInt32(reader);
        this.offsetPartEntry54 = BitConverter.readUInt32(reader);
        this.offsetPartEntry55 = BitConverter.readUInt32(reader);
    }

    /**
     * Mirrors readOffsetPart. Private entries 0, 1, 46 and 47 are emitted from what was read.
     */
    private void writeOffsetPart(BinaryWriter writer) {
        BitConverter.writeUInt32(writer, this.offsetPartEntry0);
        BitConverter.writeUInt32(writer, this.offsetPartEntry1);
        BitConverter.writeUInt32(writer, this.offsetPartEntry2);
        BitConverter.writeUInt32(writer, this.offsetPartEntry3);
        BitConverter.writeUInt32(writer, this.offsetPartEntry4);
        BitConverter.writeUInt32(writer, this.offsetPartEntry5);
        BitConverter.writeUInt32(writer, this.offsetPartEntry6);
        BitConverter.writeUInt32(writer, this.offsetPartEntry7);
        BitConverter.writeUInt32(writer, this.offsetPartEntry8);
        BitConverter.writeUInt32(writer, this.offsetPartEntry9);
        BitConverter.writeUInt32(writer, this.offsetPartEntry10);
        BitConverter.writeUInt32(writer, this.offsetPartEntry11);
        BitConverter.writeUInt32(writer, this.offsetPartEntry12);
        BitConverter.writeUInt32(writer, this.offsetPartEntry13);
        BitConverter.writeUInt32(writer, this.offsetPartEntry14);
        BitConverter.writeUInt32(writer, this.offsetPartEntry15);
        BitConverter.writeUInt32(writer, this.offsetPartEntry16);
        BitConverter.writeUInt32(writer, this.offsetPartEntry17);
        BitConverter.writeUInt32(writer, this.offsetPartEntry18);
        BitConverter.writeUInt32(writer, this.offsetPartEntry19);
        BitConverter.writeUInt32(writer, this.offsetPartEntry20);
        BitConverter.writeUInt32(writer, this.offsetPartEntry21);
        BitConverter.writeUInt32(writer, this.offsetPartEntry22);
        BitConverter.writeUInt32(writer, this.offsetPartEntry23);
        BitConverter.writeUInt32(writer, this.offsetPartEntry24);
        BitConverter.writeUInt32(writer, this.offsetPartEntry25);
        BitConverter.writeUInt32(writer, this.offsetPartEntry26);
        BitConverter.writeUInt32(writer, this.offsetPartEntry27);
        BitConverter.writeUInt32(writer, this.offsetPartEntry28);
        BitConverter.writeUInt32(writer, this.offsetPartEntry29);
        BitConverter.writeUInt32(writer, this.offsetPartEntry30);
        BitConverter.writeUInt32(writer, this.offsetPartEntry31);
        BitConverter.writeUInt32(writer, this.offsetPartEntry32);
        BitConverter.writeUInt32(writer, this.offsetPartEntry33);
        BitConverter.writeUInt32(writer, this.offsetPartEntry34);
        BitConverter.writeUInt32(writer, this.offsetPartEntry35);
        BitConverter.writeUInt32(writer, this.offsetPartEntry36);
        BitConverter.writeUInt32(writer, this.offsetPartEntry37);
        BitConverter.writeUInt32(writer, this.offsetPartEntry38);
        BitConverter.writeUInt32(writer, this.offsetPartEntry39);
        BitConverter.writeUInt32(writer, this.offsetPartEntry40);
        BitConverter.writeUInt32(writer, this.offsetPartEntry41);
        BitConverter.writeUInt32(writer, this.offsetPartEntry42);
        BitConverter.writeUInt32(writer, this.offsetPartEntry43);
        BitConverter.writeUInt32(writer, this.offsetPartEntry44);
        BitConverter.writeUInt32(writer, this.offsetPartEntry45);
        BitConverter.writeUInt32(writer, this.offsetPartEntry46);
        BitConverter.writeUInt32(writer, this.offsetPartEntry47);
        BitConverter.writeUInt32(writer, this.offsetPartEntry48);
        BitConverter.writeUInt32(writer, this.offsetPartEntry49);
        BitConverter.writeUInt32(writer, this.offsetPartEntry50);
        BitConverter.writeUInt32(writer, this.offsetPartEntry51);
        BitConverter.writeUInt32(writer, this.offsetPartEntry52);
        BitConverter.writeUInt32(writer, this.offsetPartEntry53);
        BitConverter.writeUInt32(writer, this.offsetPartEntry54);
        BitConverter.writeUInt32(writer, this.offsetPartEntry55);
    }

    /**
     * Reads 56 unsigned 32-bit entries, 224 bytes. It is reached only when version is at least
     * 268, after the extra and offset parts.
     */
    private void readTablePart(BinaryReader reader) {
        this.tablePartEntry0 = BitConverter.readUInt32(reader);
        this.tablePartEntry1 = BitConverter.readUInt32(reader);
        this.tablePartEntry2 = BitConverter.readUInt32(reader);
        this.tablePartEntry3 = BitConverter.readUInt32(reader);
        this.tablePartEntry4 = BitConverter.readUInt32(reader);
        this.tablePartEntry5 = BitConverter.readUInt32(reader);
        this.tablePartEntry6 = BitConverter.readUInt32(reader);
        this.tablePartEntry7 = BitConverter.readUInt32(reader);
        this.tablePartEntry8 = BitConverter.readUInt32(reader);
        this.tablePartEntry9 = BitConverter.readUInt32(reader);
        this.tablePartEntry10 = BitConverter.readUInt32(reader);
        this.tablePartEntry11 = BitConverter.readUInt32(reader);
        this.tablePartEntry12 = BitConverter.readUInt32(reader);
        this.tablePartEntry13 = BitConverter.readUInt32(reader);
        this.tablePartEntry14 = BitConverter.readUInt32(reader);
        this.tablePartEntry15 = BitConverter.readUInt32(reader);
        this.tablePartEntry16 = BitConverter.readUInt32(reader);
        this.tablePartEntry17 = BitConverter.readUInt32(reader);
        this.tablePartEntry18 = BitConverter.readUInt32(reader);
        this.tablePartEntry19 = BitConverter.readUInt32(reader);
        this.tablePartEntry20 = BitConverter.readUInt32(reader);
        this.tablePartEntry21 = BitConverter.readUInt32(reader);
        this.tablePartEntry22 = BitConverter.readUInt32(reader);
        this.tablePartEntry23 = BitConverter.readUInt32(reader);
        this.tablePartEntry24 = BitConverter.readUInt32(reader);
        this.tablePartEntry25 = BitConverter.readUInt32(reader);
        this.tablePartEntry26 = BitConverter.readUInt32(reader);
        this.tablePartEntry27 = BitConverter.readUInt32(reader);
        this.tablePartEntry28 = BitConverter.readUInt32(reader);
        this.tablePartEntry29 = BitConverter.readUInt32(reader);
        this.tablePartEntry30 = BitConverter.readUInt32(reader);
        this.tablePartEntry31 = BitConverter.readUInt32(reader);
        this.tablePartEntry32 = BitConverter.readUInt32(reader);
        this.tablePartEntry33 = BitConverter.readUInt32(reader);
        this.tablePartEntry34 = BitConverter.readUInt32(reader);
        this.tablePartEntry35 = BitConverter.readUInt32(reader);
        this.tablePartEntry36 = BitConverter.readUInt32(reader);
        this.tablePartEntry37 = BitConverter.readUInt32(reader);
        this.tablePartEntry38 = BitConverter.readUInt32(reader);
        this.tablePartEntry39 = BitConverter.readUInt32(reader);
        this.tablePartEntry40 = BitConverter.readUInt32(reader);
        this.tablePartEntry41 = BitConverter.readUInt32(reader);
        this.tablePartEntry42 = BitConverter.readUInt32(reader);
        this.tablePartEntry43 = BitConverter.readUInt32(reader);
        this.tablePartEntry44 = BitConverter.readUInt32(reader);
        this.tablePartEntry45 = BitConverter.readUInt32(reader);
        this.tablePartEntry46 = BitConverter.readUInt32(reader);
        this.tablePartEntry47 = BitConverter.readUInt32(reader);
        this.tablePartEntry48 = BitConverter.readUInt32(reader);
        this.tablePartEntry49 = BitConverter.readUInt32(reader);
        this.tablePartEntry50 = BitConverter.readUInt32(reader);
        this.tablePartEntry51 = BitConverter.readUInt32(reader);
        this.tablePartEntry52 = BitConverter.readUInt32(reader);
        this.tablePartEntry53 = BitConverter.readUInt32(reader);
        this.tablePartEntry54 = BitConverter.readUInt32(reader);
        this.tablePartEntry55 = BitConverter.readUInt32(reader);
    }

    /**
     * Mirrors readTablePart entry for entry. It is gated by the same threshold in the writing
     * writeContent.
     */
    private void writeTablePart(BinaryWriter writer) {
        BitConverter.writeUInt32(writer, this.tablePartEntry0);
        BitConverter.writeUInt32(writer, this.tablePartEntry1);
        BitConverter.writeUInt32(writer, this.tablePartEntry2);
        BitConverter.writeUInt32(writer, this.tablePartEntry3);
        BitConverter.writeUInt32(writer, this.tablePartEntry4);
        BitConverter.writeUInt32(writer, this.tablePartEntry5);
        BitConverter.writeUInt32(writer, this.tablePartEntry6);
        BitConverter.writeUInt32(writer, this.tablePartEntry7);
        BitConverter.writeUInt32(writer, this.tablePartEntry8);
        BitConverter.writeUInt32(writer, this.tablePartEntry9);
        BitConverter.writeUInt32(writer, this.tablePartEntry10);
        BitConverter.writeUInt32(writer, this.tablePartEntry11);
        BitConverter.writeUInt32(writer, this.tablePartEntry12);
        BitConverter.writeUInt32(writer, this.tablePartEntry13);
        BitConverter.writeUInt32(writer, this.tablePartEntry14);
        BitConverter.writeUInt32(writer, this.tablePartEntry15);
        BitConverter.writeUInt32(writer, this.tablePartEntry16);
        BitConverter.writeUInt32(writer, this.tablePartEntry17);
        BitConverter.writeUInt32(writer, this.tablePartEntry18);
        BitConverter.writeUInt32(writer, this.tablePartEntry19);
        BitConverter.writeUInt32(writer, this.tablePartEntry20);
        BitConverter.writeUInt32(writer, this.tablePartEntry21);
        BitConverter.writeUInt32(writer, this.tablePartEntry22);
        BitConverter.writeUInt32(writer, this.tablePartEntry23);
        BitConverter.writeUInt32(writer, this.tablePartEntry24);
        BitConverter.writeUInt32(writer, this.tablePartEntry25);
        BitConverter.writeUInt32(writer, this.tablePartEntry26);
        BitConverter.writeUInt32(writer, this.tablePartEntry27);
        BitConverter.writeUInt32(writer, this.tablePartEntry28);
        BitConverter.writeUInt32(writer, this.tablePartEntry29);
        BitConverter.writeUInt32(writer, this.tablePartEntry30);
        BitConverter.writeUInt32(writer, this.tablePartEntry31);
        BitConverter.writeUInt32(writer, this.tablePartEntry32);
        BitConverter.writeUInt32(writer, this.tablePartEntry33);
        BitConverter.writeUInt32(writer, this.tablePartEntry34);
        BitConverter.writeUInt32(writer, this.tablePartEntry35);
        BitConverter.writeUInt32(writer, this.tablePartEntry36);
        BitConverter.writeUInt32(writer, this.tablePartEntry37);
        BitConverter.writeUInt32(writer, this.tablePartEntry38);
        BitConverter.writeUInt32(writer, this.tablePartEntry39);
        BitConverter.writeUInt32(writer, this.tablePartEntry40);
        BitConverter.writeUInt32(writer, this.tablePartEntry41);
        BitConverter.writeUInt32(writer, this.tablePartEntry42);
        BitConverter.writeUInt32(writer, this.tablePartEntry43);
        BitConverter.writeUInt32(writer, this.tablePartEntry44);
        BitConverter.writeUInt32(writer, this.tablePartEntry45);
        BitConverter.writeUInt32(writer, this.tablePartEntry46);
        BitConverter.writeUInt32(writer, this.tablePartEntry47);
        BitConverter.writeUInt32(writer, this.tablePartEntry48);
        BitConverter.writeUInt32(writer, this.tablePartEntry49);
        BitConverter.writeUInt32(writer, this.tablePartEntry50);
        BitConverter.writeUInt32(writer, this.tablePartEntry51);
        BitConverter.writeUInt32(writer, this.tablePartEntry52);
        BitConverter.writeUInt32(writer, this.tablePartEntry53);
        BitConverter.writeUInt32(writer, this.tablePartEntry54);
        BitConverter.writeUInt32(writer, this.tablePartEntry55);
    }

    /**
     * Reads the last 152 bytes, present only when version is at least 274. The bytes are kept as a
     * raw array; nothing here inspects them.
     */
    private void readReservedPart(BinaryReader reader) {
        this.tailBytes = reader.readBytes(152);
    }

    /**
     * Emits the reserved array as held. Its length should stay 152 so that a reader with the same
     * threshold ends at the same byte.
     */
    private void writeReservedPart(BinaryWriter writer) {
        writer.writeBytes(this.tailBytes);
    }

    /**
     * Although named writeContent, this overload takes a BinaryReader and fills the fields from
     * it. It overrides the base class hook of that name. It reads the fixed blocks in order, then
     * the gated parts whose thresholds the version meets. Example: version 260 reads the extra
     * part and the offset part. The table and reserved parts are skipped, so 898 + 120 + 224 =
     * 1242 bytes are consumed.
     */
    @Override
    protected void writeContent(BinaryReader reader) {
        // Must run first: it sets version, which every later test reads. It also consumes the 32
        // bytes before headerWord7.
        this.readHeader(reader);
        // Kept outside readHeader. The writing overload emits this word at the same point, right
        // after writeHeader.
        this.headerWord7 = BitConverter.readUInt16(reader);

        // Consumes the 28-byte trailer block that sits between headerWord7 and trailerWord1.
        this.readTrailerPart(reader);

        // A lone 16-bit word between the trailer and info blocks. Its position matches the
        // BitConverter.writeUInt16 call in the writing overload.
        this.trailerWord1 = BitConverter.readUInt16(reader);

        // Consumes the 88-byte info block.
        this.readInfoPart(reader);

        // A lone 16-bit word right before the body part. Together with headerWord7 and
        // trailerWord1 it adds 6 bytes outside the block methods.
        this.infoWord8 = BitConverter.readUInt16(reader);

        // The body part is read regardless of version. After this, 898 bytes of the record have
        // been consumed.
        this.readBodyPart(reader);

        // Later parts exist only from certain versions on
        if (this.version >= 0xD9) {
            // Threshold 0xD9 is 217. Example: version 216 skips this, version 217 reads the
            // 120-byte extra part.
            this.readExtraPart(reader);
        }

        // Threshold 0x101 is 257. The tests are separate ifs rather than else-if chains, and the
        // thresholds rise, so any version that passes this test also passed the one above. Parts
        // therefore accumulate without gaps.
        if (this.version >= 0x101) {
            this.readOffsetPart(reader);
        }

        // Threshold 0x10C is 268. Example: version 268 reads extra, offset and table parts,
        // consuming 898 + 120 + 224 + 224 = 1466 bytes.
        if (this.version >= 0x10C) {
            this.readTablePart(reader);
        }

        // Threshold 0x112 is 274, the highest. At 274 or above all four parts are read: 1466 + 152
        // = 1618 bytes in total.
        if (this.version >= 0x112) {
            this.readReservedPart(reader);
        }
    }

    /**
     * The writing counterpart. It emits the same blocks and lone words in the same order, then the
     * gated parts, using the current version field. Changing version between a read and a write
     * changes which parts are emitted. Parts never read on this instance are written from their
     * current field values.
     */
    @Override
    protected void writeContent(BinaryWriter writer) {
        // Writes the header first, including version. A reader of the output learns the version
        // before any gated part, as this class's reading overload expects.
        this.writeHeader(writer);
        // Matches the readUInt16 of headerWord7 in the reading overload. It must stay between
        // writeHeader and writeTrailerPart.
        BitConverter.writeUInt16(writer, this.headerWord7);

        // Writes the 28-byte trailer block.
        this.writeTrailerPart(writer);

        // Matches the lone trailerWord1 read between the trailer and info blocks.
        BitConverter.writeUInt16(writer, this.trailerWord1);

        // Writes the 88-byte info block.
        this.writeInfoPart(writer);

        // Matches infoWord8, the last fixed word before the body.
        BitConverter.writeUInt16(writer, this.infoWord8);

        // Written for every version. Entries shifted by adjustOffsets are emitted here.
        this.writeBodyPart(writer);

        // Later parts exist only from certain versions on
        if (this.version >= 0xD9) {
            // Same 217 threshold as the read path. Example: version 216 omits the extra part, so
            // offset, table and reserved parts are also omitted.
            this.writeExtraPart(writer);
        }

        // Same 257 threshold as the read path. Because thresholds rise, the offset part is only
        // written after the extra part.
        if (this.version >= 0x101) {
            this.writeOffsetPart(writer);
        }

        // Same 268 threshold as the read path. The table part follows the offset part.
        if (this.version >= 0x10C) {
            this.writeTablePart(writer);
        }

        // Same 274 threshold as the read path. The reserved bytes end the record when present.
        if (this.version >= 0x112) {
            this.writeReservedPart(writer);
        }
    }

    /**
     * Adds delta to each of the listed body part entries whose value is greater than index.
     */
    public void adjustOffsets(long index, long delta) {
        // Checks 44 even-numbered body entries, each on its own. Order does not affect the result.
        // The comparison is strict: an entry equal to index is left alone. Example: index 1000,
        // delta 16 leaves 1000 at 1000 and turns 1001 into 1017. A negative delta moves entries
        // down. No range check is applied, so results outside 0..4294967295 are stored as is.
        // Extra, offset and table part entries are not touched.
        if (this.bodyPartEntry26 > index) {
            this.bodyPartEntry26 += delta;
        }

        // Entry 100 is checked second. The sequence does not follow field order, but each test
        // reads only its own entry.
        if (this.bodyPartEntry100 > index) {
            this.bodyPartEntry100 += delta;
        }

        if (this.bodyPartEntry38 > index) {
            this.bodyPartEntry38 += delta;
        }

        if (this.bodyPartEntry96 > index) {
            this.bodyPartEntry96 += delta;
        }

        if (this.bodyPartEntry36 > index) {
            this.bodyPartEntry36 += delta;
        }

        if (this.bodyPartEntry34 > index) {
            this.bodyPartEntry34 += delta;
        }

        if (this.bodyPartEntry118 > index) {
            this.bodyPartEntry118 += delta;
        }

        // Entry 40 is private. Outside readBodyPart, this is the only place its value can change.
        if (this.bodyPartEntry40 > index) {
            this.bodyPartEntry40 += delta;
        }

        if (this.bodyPartEntry32 > index) {
            this.bodyPartEntry32 += delta;
        }

        if (this.bodyPartEntry114 > index) {
            this.bodyPartEntry114 += delta;
        }

        if (this.bodyPartEntry170 > index) {
            this.bodyPartEntry170 += delta;
        }

        if (this.bodyPartEntry84 > index) {
            this.bodyPartEntry84 += delta;
        }

        if (this.bodyPartEntry86 > index) {
            this.bodyPartEntry86 += delta;
        }

        if (this.bodyPartEntry44 > index) {
            this.bodyPartEntry44 += delta;
        }

        if (this.bodyPartEntry46 > index) {
            this.bodyPartEntry46 += delta;
        }

        if (this.bodyPartEntry110 > index) {
            this.bodyPartEntry110 += delta;
        }

        if (this.bodyPartEntry82 > index) {
            this.bodyPartEntry82 += delta;
        }

        if (this.bodyPartEntry80 > index) {
            this.bodyPartEntry80 += delta;
        }

        if (this.bodyPartEntry74 > index) {
            this.bodyPartEntry74 += delta;
        }

        if (this.bodyPartEntry42 > index) {
            this.bodyPartEntry42 += delta;
        }

        // Entry 138 is private. Its neighbour 139 is not in this list.
        if (this.bodyPartEntry138 > index) {
            this.bodyPartEntry138 += delta;
        }

        if (this.bodyPartEntry124 > index) {
            this.bodyPartEntry124 += delta;
        }

        if (this.bodyPartEntry108 > index) {
            this.bodyPartEntry108 += delta;
        }

        if (this.bodyPartEntry148 > index) {
            this.bodyPartEntry148 += delta;
        }

        if (this.bodyPartEntry168 > index) {
            this.bodyPartEntry168 += delta;
        }

        if (this.bodyPartEntry106 > index) {
            this.bodyPartEntry106 += delta;
        }

        if (this.bodyPartEntry104 > index) {
            this.bodyPartEntry104 += delta;
        }

        if (this.bodyPartEntry144 > index) {
            this.bodyPartEntry144 += delta;
        }

        // Entry 182 is the highest-numbered entry checked. Entries 183 to 185 are not checked.
        if (this.bodyPartEntry182 > index) {
            this.bodyPartEntry182 += delta;
        }

        if (this.bodyPartEntry48 > index) {
            this.bodyPartEntry48 += delta;
        }

        if (this.bodyPartEntry140 > index) {
            this.bodyPartEntry140 += delta;
        }

        if (this.bodyPartEntry120 > index) {
            this.bodyPartEntry120 += delta;
        }

        if (this.bodyPartEntry54 > index) {
            this.bodyPartEntry54 += delta;
        }

        if (this.bodyPartEntry58 > index) {
            this.bodyPartEntry58 += delta;
        }

        if (this.bodyPartEntry56 > index) {
            this.bodyPartEntry56 += delta;
        }

        // Entry 52 is private and adjusted. Private entry 53 is not.
        if (this.bodyPartEntry52 > index) {
            this.bodyPartEntry52 += delta;
        }

        if (this.bodyPartEntry60 > index) {
            this.bodyPartEntry60 += delta;
        }

        if (this.bodyPartEntry66 > index) {
            this.bodyPartEntry66 += delta;
        }

        if (this.bodyPartEntry88 > index) {
            this.bodyPartEntry88 += delta;
        }

        if (this.bodyPartEntry102 > index) {
            this.bodyPartEntry102 += delta;
        }

        if (this.bodyPartEntry30 > index) {
            this.bodyPartEntry30 += delta;
        }

        if (this.bodyPartEntry62 > index) {
            this.bodyPartEntry62 += delta;
        }

        if (this.bodyPartEntry64 > index) {
            this.bodyPartEntry64 += delta;
        }

        // Entry 50 is the last check. Once it runs, all 44 listed entries greater than index have
        // been shifted by delta, and the rest of the record is unchanged.
        if (this.bodyPartEntry50 > index) {
            this.bodyPartEntry50 += delta;
        }
    }
}
