/*
 * Models one 128-byte directory entry of a structured storage file: name, object type, color,
 * sibling and child entry ids, class id, state bits, timestamps, start sector and stream size. An
 * entry is either built from values (storage, root or stream) or parsed from a reader positioned
 * at the entry. write serializes the fields back in the same order the reader consumes them. The
 * value constructors use NO_STREAM_ID, the all-ones 32-bit value, for links that are not set.
 */
package com.aspose.python.pdf.internal.structuredstorage;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class DirectoryEntry {
    public long streamSize;
    public long startSector;
    public String name;
    public int type;
    public int color;
    public long leftSibling;
    public long rightSibling;
    public long childId;
    public Guid clsid = new Guid();
    public long stateBits;
    public long creationTime;
    public long modifiedTime;
    public boolean largeSectorFlag;
    public static final int ENTRY_SIZE = 128;
    public static final long NO_STREAM_ID = 0xffffffffL;
    private static final int NAME_BUFFER_LENGTH = 64;
    private static final int CLSID_LENGTH = 16;
    private static final int EXTENDED_FIELDS_LENGTH = 20;

    /**
     * Starts with no siblings or child, an empty class id and color 1, while sizes, times, state
     * bits and start sector stay zero; the other value constructors call this first and then
     * override what they need.
     */
    public DirectoryEntry() {
        type = ObjectType.INVALID;
        color = 1;
        leftSibling = NO_STREAM_ID;
        rightSibling = NO_STREAM_ID;
        childId = NO_STREAM_ID;
        Guid.Empty.copyTo(clsid);
    }

    /**
     * A root gets start sector NO_STREAM_ID and any other storage gets sector 0; the given class
     * id is copied into this entry's own Guid field.
     */
    public DirectoryEntry(String name, boolean isRoot, Guid clsid) {
        this();
        this.name = name;
        this.type = isRoot ? ObjectType.ROOT : ObjectType.STORAGE;
        clsid.copyTo(this.clsid);
        startSector = isRoot ? NO_STREAM_ID : 0;
    }

    /**
     * The start sector begins as the all-ones value, the same value as NO_STREAM_ID.
     */
    public DirectoryEntry(String name, int type, long streamSize) {
        this();
        this.name = name;
        this.type = type;
        this.streamSize = streamSize;
        startSector = 0xFFFFFFFFL;
    }

    /**
     * This constructor does not call this(), so after an early return the links and type keep
     * Java's zero defaults rather than NO_STREAM_ID.
     */
    public DirectoryEntry(BinaryReader input) {
        int startPosition = (int) input.getBaseStream().getPosition();
        byte[] nameData = input.readBytes(NAME_BUFFER_LENGTH);
        if (nameData.length < NAME_BUFFER_LENGTH) {
            return;
        }

        // The stored length counts bytes including a 2-byte terminator, so nameLength - 2 bytes
        // are decoded; "Root Entry" is stored as 22 and decodes 20 bytes. A length above 64 ends
        // parsing with name still null.
        int nameLength = input.readUInt16() & 0xFFFF;
        if (nameLength > 0) {
            if (nameLength > nameData.length) {
                return;
            }

            name = CodePageEncoding.getLittleEndianUnicode().getString(nameData, 0, nameLength - 2);
        } else {
            name = null;
        }

        type = input.readByte() & 0xFF;
        // An unused entry (type 0) carries no further fields, so the stream jumps to the end of
        // the 128-byte slot to keep the next entry aligned.
        if (type == 0) {
            input.getBaseStream().setPosition(startPosition + ENTRY_SIZE);
            return;
        }

        color = input.readByte() & 0xFF;
        leftSibling = input.readUInt32();
        rightSibling = input.readUInt32();
        childId = input.readUInt32();
        clsid = new Guid(input.readBytes(CLSID_LENGTH));
        stateBits = input.readUInt32();
        creationTime = input.readInt64();
        // The final 20 bytes hold modified time, start sector, stream size and a 4-byte value that
        // is read and dropped; when fewer bytes remain, these fields stay zero.
        if (AttributeMatcher.hasRemaining(input, EXTENDED_FIELDS_LENGTH)) {
            modifiedTime = input.readInt64();
            startSector = input.readUInt32();
            streamSize = input.readUInt32() & 0xFFFFFFFFL;
            input.readInt32();
        }
    }

    /**
     * Always emits 128 bytes: 64 + 2 + 1 + 1 + 12 + 16 + 4 + 8 + 8 + 4 + 4 + 4. Encoded names over
     * 62 bytes (31 UTF-16 units) throw, because the buffer must keep room for the terminator; a
     * name failing hasText writes length 0.
     */
    public void write(BinaryWriter output) {
        byte[] nameBuffer = new byte[NAME_BUFFER_LENGTH];
        int nameLength;
        if (AttributeMatcher.hasText(name)) {
            byte[] nameBytes = CodePageEncoding.getLittleEndianUnicode().getBytes(name);
            if (nameBytes.length > NAME_BUFFER_LENGTH - 2) {
                throw new CharacterException(StringHelper.format("The name '{0}' is too long for writing to structured storage.", new Object[]{name}));
            }

            SystemArray.copyRange(SystemArray.wrap(nameBytes), 0, SystemArray.wrap(nameBuffer), 0, nameBytes.length);
            nameLength = nameBytes.length + 2;
        } else {
            nameLength = 0;
        }

        output.write(nameBuffer);
        output.writeUInt16(nameLength);
        output.writeByte((byte) type);
        output.writeByte((byte) color);
        // Masking keeps the low 32 bits, so NO_STREAM_ID is written as four 0xFF bytes.
        output.writeUInt32(leftSibling & 0xFFFFFFFFL);
        output.writeUInt32(rightSibling & 0xFFFFFFFFL);
        output.writeUInt32(childId & 0xFFFFFFFFL);
        output.write(clsid.toByteArray());
        output.writeUInt32(stateBits & 0xFFFFFFFFL);
        output.writeInt64(creationTime);
        output.writeInt64(modifiedTime);
        output.writeUInt32(startSector & 0xFFFFFFFFL);
        output.writeUInt32(streamSize);
        output.writeInt32(0);
    }
}
