/*
 * Parses an ICC profile from a seekable stream and serves its tags on demand. load rewinds to the
 * start and reads the fixed 128-byte header into a ProfileHeader. It rejects a bad signature or
 * rendering intent, then records the tag table as TagEntry items without reading any tag bodies.
 * getTag finds an entry by signature; on first request it seeks the retained IccReader to the
 * tag's offset, builds the TagData and caches it on the entry, so the stream must stay open until
 * the needed tags are read. The static convert methods load the profile only to check its version,
 * then copy the input bytes and overwrite the copy's version field.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class IccProfile
{
    /**
     * Holds one entry per tag-table record in file order; each readHeader call refills it, and
     * getTag searches it linearly.
     */
    private final GenericList<TagEntry> tags;
    public static final long SIGNATURE = 1633907568L;
    /**
     * Kept after load so getTag can read tag bodies lazily; it is null before load and after
     * unload.
     */
    private IccReader reader;
    private ProfileHeader header;

    public IccProfile()
    {
        reader = null;
        header = new ProfileHeader();
        tags = new GenericList<TagEntry>();
    }

    /**
     * Creates the destination's parent directory when it is missing, then converts file to file.
     * The nested finally blocks dispose the output before the input, and both are closed even when
     * conversion throws.
     */
    public static void convertProfile(String sourceName, String destinationName)
    {
        FileStream inStream = FileHelper.openRead(sourceName);

        try
        {
            String path = Path2.getDirectoryName(destinationName);

            if (!Directory.exists(path))
            {
                Directory.createDirectory(path);
            }

            FileStream outStream = FileHelper.create(destinationName);

            try
            {
                convertStreams(inStream, outStream);
            }
            finally
            {
                if (outStream != null)
                {
                    outStream.dispose();
                }
            }
        }
        finally
        {
            if (inStream != null)
            {
                inStream.dispose();
            }
        }
    }

    /**
     * Java picks this overload over the Stream one for FileStream arguments, as in convertProfile;
     * it does the same validation, copy and version stamp.
     */
    public static void convertStreams(FileStream inStream, FileStream outStream)
    {
        IccProfile profile = new IccProfile();
        // Loading throws InvalidProfileException for a wrong signature or rendering intent before
        // any byte is written to outStream.
        profile.load(inStream);

        // version 4.0.0
        if (TypeHelper.toUInt32(profile.header.version, 10) < 67108864L)
        {
            throw new ArgumentException2("Input profile version is less than v4.");
        }

        // load left inStream past the tag table, so the copy must restart from offset 0 to
        // reproduce the whole profile.
        inStream.seek(0L, 0);
        byte[] buff = new byte[32768];
        int count = 0;

        while ((count = inStream.read(buff, 0, buff.length)) > 0)
        {
            outStream.write(buff, 0, count);
        }

        // Overwrites the copy's version field at byte 8 through a BinaryWriter once all input
        // bytes have been copied.
        outStream.seek(8L, 0);
        new BinaryWriter(outStream).write(2);
    }

    public static void convertStreams(Stream inStream, Stream outStream)
    {
        IccProfile profile = new IccProfile();
        profile.load(inStream);

        // version 4.0.0
        if (TypeHelper.toUInt32(profile.header.version, 10) < 67108864L)
        {
            throw new ArgumentException2("Input profile version is less than v4.");
        }

        // Same rewind as in the FileStream overload: reading the header and tag table moved the
        // position, and copying from there would drop the start of the profile.
        inStream.seek(0L, 0);
        byte[] buff = new byte[32768];
        int count = 0;

        while ((count = inStream.read(buff, 0, buff.length)) > 0)
        {
            outStream.write(buff, 0, count);
        }

        // After the copy, seeks back to offset 8, the header's version field, and writes 2 there as a four-byte int.
        outStream.seek(8L, 0);
        new BinaryWriter(outStream).write(2);
    }

    /**
     * IccReader's constructor sets the position to 0, so the profile is read from the start of the
     * stream whatever its current position, and tag offsets are taken as absolute stream
     * positions.
     */
    public void load(Stream stream)
    {
        reader = new IccReader(stream);
        readHeader();
    }

    /**
     * Loads the profile from the rest of the stream (its bytes are read into memory, as the tag
     * data is read by offset later).
     */
    public void load(ByteStream stream)
    {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // The loop ends when read returns 0 or less; the MemoryStream then begins at the first
        // byte read, so tag offsets count from the ByteStream's position at the call.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0)
        {
            bytes.write(buffer, 0, n);
        }
        load(new MemoryStream(bytes.toByteArray()));
    }

    /**
     * Drops only the reader: the header and tag list stay, and tags already cached by getTag are
     * still returned, while a tag not yet cached has no reader left to load from.
     */
    public void unload()
    {
        reader = null;
    }

    private void writeHeader(FileStream s)
    {
        // Each seek targets the start of a header field in the layout readHeader reads; offsets
        // 56, 60 and 68 are passed over without writing.
        s.seek(0L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.size), 10));
        s.seek(4L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.cmmType), 10));
        s.seek(8L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.version), 10));
        s.seek(12L, 0);
        s.writeByte((byte)header.deviceClass);
        s.seek(16L, 0);
        s.writeByte((byte)header.colorSpace);
        s.seek(20L, 0);
        s.writeByte((byte)header.pcs);
        s.seek(24L, 0);
        BinaryWriter wr = new BinaryWriter(s);
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.year), 8));
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.month), 8));
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.day), 8));
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.hour), 8));
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.minute), 8));
        wr.write(TypeHelper.toInt16(Integer.valueOf(header.dateTime.second), 8));
        s.seek(36L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.signature), 10));
        s.seek(40L, 0);
        s.writeByte((byte)header.platform);
        s.seek(44L, 0);
        s.writeByte((byte)header.flags);
        s.seek(48L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.manufacturer), 10));
        s.seek(52L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.model), 10));
        s.seek(56L, 0);
        s.seek(60L, 0);
        s.seek(64L, 0);
        s.writeByte((byte)header.renderingIntent);
        s.seek(68L, 0);
        s.seek(80L, 0);
        s.writeByte(TypeHelper.toByte(Long.valueOf(header.creator), 10));
        s.seek(84L, 0);
    }

    private void readHeader()
    {
        // Fields are read in file order with no seeks, so each read depends on the ones before it:
        // 24 bytes of ids and spaces, 12 bytes of date, then the rest up to byte 128, where the
        // tag count begins.
        header.size = reader.readUInt32();
        header.cmmType = reader.readUInt32();
        header.version = reader.readUInt32();
        header.deviceClass = (int)(reader.readUInt32() & 0xffffffffL);
        header.colorSpace = (int)(reader.readUInt32() & 0xffffffffL);
        header.pcs = (int)(reader.readUInt32() & 0xffffffffL);
        header.dateTime.year = reader.readUInt16();
        header.dateTime.month = reader.readUInt16();
        header.dateTime.day = reader.readUInt16();
        header.dateTime.hour = reader.readUInt16();
        header.dateTime.minute = reader.readUInt16();
        header.dateTime.second = reader.readUInt16();
        header.signature = reader.readUInt32();
        header.platform = reader.readUInt32() & 0xffffffffL;
        header.flags = reader.readUInt32() & 0xffffffffL;
        header.manufacturer = reader.readUInt32();
        header.model = reader.readUInt32();
        // Device attributes take eight bytes (56 to 63), as writeHeader leaves them.
        header.attributes = (reader.readUInt32() << 32) | reader.readUInt32();
        header.renderingIntent = (int)(reader.readUInt32() & 0xffffffffL);
        // Each illuminant component is the raw unsigned 32-bit value divided by 2^16, so a raw
        // 65536 gives 1.0 and 32768 gives 0.5.
        header.illuminant.x = (reader.readUInt32() & 0xffffffffL) / 65536.0f;
        header.illuminant.y = (reader.readUInt32() & 0xffffffffL) / 65536.0f;
        header.illuminant.z = (reader.readUInt32() & 0xffffffffL) / 65536.0f;
        header.creator = reader.readUInt32();
        header.profileId = reader.readBytes(16);
        header.reserved = reader.readBytes(28);

        // These checks run after all 128 header bytes are consumed, so a bad signature or intent
        // fails before the tag table is read.
        if (header.signature != SIGNATURE)
        {
            throw new InvalidProfileException();
        }

        // Only intents 0 to 3 pass; any other value aborts the load, and the message carries the
        // value.
        if (header.renderingIntent != 3 &&
            header.renderingIntent != 0 &&
            header.renderingIntent != 1 &&
            header.renderingIntent != 2)
        {
            throw new InvalidProfileException(StringHelper.format("Invalid rendering intent {0}", new Object[]{TypeHelper.box(Integer.valueOf(header.renderingIntent))}));
        }

        // Clearing first keeps a second load on the same object from appending to the previous tag
        // list.
        tags.clear();
        // One TagInfo is reused for every record, so each entry gets data.copy(); storing data
        // itself would leave all entries holding the last record's values.
        TagInfo data = new TagInfo();
        // The tag count sits at byte 128, and each 12-byte record holds a signature, an offset and
        // a size; a count of zero leaves tags empty.
        long count = reader.readUInt32();

        for (int i = 0; i < (count & 0xffffffffL); i++)
        {
            data.signature = (int)(reader.readUInt32() & 0xffffffffL);
            data.offset = reader.readUInt32();
            data.size = reader.readUInt32();

            tags.addItem(new TagEntry(data.copy()));
        }
    }

    public TagData getTag(int tagSignature)
    {
        TagEntry tagInfo = null;

        // With duplicate signatures, the first matching record in the table wins.
        for (TagEntry t : tags)
        {
            if (t.getInfo().signature == tagSignature)
            {
                tagInfo = t;
                break;
            }
        }

        if (tagInfo == null)
        {
            return null;
        }

        // Tag data is read at most once per entry; later calls return the cached object.
        if (tagInfo.getData() == null)
        {
            loadTagData(tagInfo);
        }

        return tagInfo.getData();
    }

    private void loadTagData(TagEntry t)
    {
        // Reads the type signature at the tag's offset to pick the TagData subclass, then rewinds
        // to the same offset because each read implementation reads and checks that signature
        // itself, as ToneCurve.read does.
        reader.setPosition(TypeHelper.toInt64(Long.valueOf(t.getInfo().offset), 10));
        TagData value = TagData.create(TypeHelper.toInt(Long.valueOf(reader.readUInt32()), 10));

        reader.setPosition(TypeHelper.toInt64(Long.valueOf(t.getInfo().offset), 10));
        value.read(reader);

        // Only LUT tags are given colour spaces: A2B tags map the header's colorSpace to pcs, and
        // B2A tags map the reverse. safeCast yields null for other tag types, which are left as
        // read.
        switch (t.getInfo().signature)
        {
            // 'A2B0', 'A2B1', 'A2B2'
            case 1093812784:
            case 1093812785:
            case 1093812786:
                LutTag toneCurve = TypeHelper.safeCast(value, LutTag.class);

                if (toneCurve != null)
                {
                    toneCurve.setColorSpaces(getHeader().colorSpace, getHeader().pcs);
                }

                break;

            // 'B2A0', 'B2A1', 'B2A2'
            case 1110589744:
            case 1110589745:
            case 1110589746:
                toneCurve = TypeHelper.safeCast(value, LutTag.class);

                if (toneCurve != null)
                {
                    toneCurve.setColorSpaces(getHeader().pcs, getHeader().colorSpace);
                }

                break;
        }

        // The entry is cached only after a read that completes, so a read that throws leaves it
        // uncached and a later getTag tries again.
        t.setData(value);
    }

    public ProfileHeader getHeader()
    {
        return this.header;
    }

    /**
     * Compares header.colorSpace with one fixed signature value, as isRgb and isGray do, so the
     * answer reflects the most recent load.
     */
    public boolean isCmyk()
    {
        return this.header.colorSpace == 1129142603;
    }

    public boolean isRgb()
    {
        return this.header.colorSpace == 1380401696;
    }

    public boolean isGray()
    {
        return this.header.colorSpace == 1196573017;
    }
}
