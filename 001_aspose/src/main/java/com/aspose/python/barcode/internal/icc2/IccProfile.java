/*
 * Loads an ICC profile from a ByteStream: load wraps the stream in a ProfileReader, and
 * readProfile parses the fixed header into a ProfileHeader and the tag table into a list of
 * TagEntry records, without reading any tag bodies. getTag later finds an entry by signature and,
 * on first use, seeks the same reader to the tag's offset and parses it, so the stream has to stay
 * open and the reader set for as long as uncached tags are requested. The static convert and
 * convertFile copy a profile of version 4 or later into a new stream or file and then overwrite
 * its version field.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.io.PathHelper;
import com.aspose.python.barcode.internal.icctag.LutTag;
import com.aspose.python.barcode.internal.icctag.Tag;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class IccProfile {
    /**
     * Kept after load so getTag can read tag bodies lazily; once release clears it, getTag can
     * return only tags whose data was already loaded.
     */
    private ProfileReader reader;
    private ProfileHeader header = new ProfileHeader();
    /**
     * Tag table entries in file order; readProfile clears and refills the list on each load.
     */
    private final GenericList2<TagEntry> tags;
    /**
     * Value that the header's magic field, masked to 32 bits, has to equal; any other value makes
     * readProfile throw ColorTransformException.
     */
    public static final long profileMagic = 1633907568l;

    public IccProfile() {
        this.reader = null;
        this.header = new ProfileHeader();
        this.tags = new GenericList2<TagEntry>();
    }

    /// <summary>
    /// Converts ICC Profile file into a target file with the version field set to 2
    /// </summary>
    /// <param name="sourcePath">source ICC Profile file</param>
    /// <param name="targetPath">target file</param>
    public static void convertFile(String sourcePath, String targetPath) {
        // The source is opened first, and the nested finally blocks close the target before the
        // source, even when convert throws.
        FileStream source = FileHelper.openRead(sourcePath);
        try {
            String targetDir = PathHelper.getDirectoryName(targetPath);
            // A missing parent directory of the target is created, so a target path inside a
            // folder that does not yet exist still works.
            if (!Directory.exists2(targetDir)) {
                Directory.create(targetDir);
            }
            FileStream target = FileHelper.create(targetPath);
            try {
                IccProfile.convert(source, target);
            } finally {
                if (target != null) {
                    target.close();
                }
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }

    /// <summary>
    /// Copies ICC Profile stream (in source) of version 4 or later to target and overwrites its version field
    /// </summary>
    /// <param name="source">source ICC Profile stream</param>
    /// <param name="target">target stream</param>
    public static void convert(FileStream source, FileStream target) {
        IccProfile icc = new IccProfile();
        icc.load(source);
        // The version is masked to unsigned 32 bits and compared with 0x04000000, so 0x02100000 is
        // rejected while 0x04300000 passes.
        if ((icc.header.version & 0xFFFFFFFFL) < (long) (0x04000000)) {
            throw new ArgumentException("Input profile version is less than v4.");
        }
        // Reset the stream position and copy the data
        source.seek(0L, 0);
        {
            // The whole source is copied in 32 KiB chunks; a read that returns 0 or less ends the
            // loop.
            byte[] data = new byte[32768];
            int bytesRead;
            while ((bytesRead = source.read(data, 0, data.length)) > 0) {
                target.write(data, 0, bytesRead);
            }
        }
        // Overwrite the version field
        target.seek(8L, 0);
        // Offset 8 equals HeaderLayout.versionOffset. The copy has to finish before this write, so
        // the new value replaces the copied version bytes rather than being overwritten by them.
        BinaryWriter bw = new BinaryWriter(target);
        {
            bw.writeInt(2L);
        }
    }

    public final void load(ByteStream stream) {
        // Creating a new ProfileReader rewinds the stream to 0, so parsing starts at the first
        // byte whatever the stream's position was; a second load replaces the header values and
        // the tag list.
        this.reader = new ProfileReader(stream);
        readProfile();
    }

    public final void release() {
        // Only the reader is dropped; the header and any tag data already loaded stay available.
        this.reader = null;
    }

    // Writes the profile header fields at their offsets
    private void writeHeader(FileStream target) {
        target.seek(HeaderLayout.sizeOffset, 0);
        target.writeByte((byte) header.size);
        target.seek(HeaderLayout.cmmIdOffset, 0);
        target.writeByte((byte) header.cmmId);
        target.seek(HeaderLayout.versionOffset, 0);
        target.writeByte((byte) header.version);
        target.seek(HeaderLayout.deviceClassOffset, 0);
        target.writeByte((byte) header.deviceClass);
        target.seek(HeaderLayout.colorSpaceOffset, 0);
        target.writeByte((byte) header.colorSpace);
        target.seek(HeaderLayout.pcsOffset, 0);
        target.writeByte((byte) header.pcs);
        target.seek(HeaderLayout.dateTimeOffset, 0);

        // The six date fields are written as consecutive 16-bit values from dateTimeOffset 0x18,
        // filling the 12 bytes up to magicOffset 0x24.
        BinaryWriter bw = new BinaryWriter(target);
        bw.writeShort((short) this.header.dateTime.year);
        bw.writeShort((short) this.header.dateTime.month);
        bw.writeShort((short) this.header.dateTime.day);
        bw.writeShort((short) this.header.dateTime.hours);
        bw.writeShort((short) this.header.dateTime.minutes);
        bw.writeShort((short) this.header.dateTime.seconds);

        target.seek(HeaderLayout.magicOffset, 0);
        target.writeByte((byte) header.magic);

        target.seek(HeaderLayout.platformOffset, 0);
        target.writeByte((byte) header.platform);

        target.seek(HeaderLayout.flagsOffset, 0);
        target.writeByte((byte) header.flags);

        target.seek(HeaderLayout.manufacturerOffset, 0);
        target.writeByte((byte) header.manufacturer);

        target.seek(HeaderLayout.modelOffset, 0);
        target.writeByte((byte) header.model);

        target.seek(HeaderLayout.attributesOffset, 0);

        target.seek(HeaderLayout.attributesSecondHalfOffset, 0);

        target.seek(HeaderLayout.renderingIntentOffset, 0);
        target.writeByte((byte) header.renderingIntent);

        target.seek(HeaderLayout.illuminantOffset, 0);

        target.seek(HeaderLayout.creatorOffset, 0);
        target.writeByte((byte) header.creator);

        target.seek(HeaderLayout.profileIdOffset, 0);
    }

    private void readProfile() {
        // Fields are read back to back in header order with no seeks between them, so the sequence
        // of reads has to match the header layout exactly.
        this.header.size = this.reader.readUInt32();
        this.header.cmmId = this.reader.readUInt32();
        this.header.version = this.reader.readUInt32();
        this.header.deviceClass = this.reader.readUInt32() & 0xFFFFFFFFL;
        this.header.colorSpace = this.reader.readUInt32() & 0xFFFFFFFFL;
        this.header.pcs = this.reader.readUInt32() & 0xFFFFFFFFL;

        this.header.dateTime.year = this.reader.readUInt16();
        this.header.dateTime.month = this.reader.readUInt16();
        this.header.dateTime.day = this.reader.readUInt16();
        this.header.dateTime.hours = this.reader.readUInt16();
        this.header.dateTime.minutes = this.reader.readUInt16();
        this.header.dateTime.seconds = this.reader.readUInt16();

        this.header.magic = this.reader.readUInt32();
        this.header.platform = this.reader.readUInt32() & 0xFFFFFFFFL;
        this.header.flags = this.reader.readUInt32() & 0xFFFFFFFFL;
        this.header.manufacturer = this.reader.readUInt32();
        this.header.model = this.reader.readUInt32();
        this.header.attributes = this.reader.readUInt64();
        this.header.renderingIntent = (int) this.reader.readUInt32();

        // Illuminant coordinates are read as unsigned fixed-point numbers with 16 fractional bits.
        this.header.illuminant.x = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
        // For example, a raw value of 0x00010000 gives 1.0, and 0x0000D32D gives 54061/65536,
        // about 0.8249.
        this.header.illuminant.y = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536f;
        this.header.illuminant.z = (this.reader.readUInt32() & 0xFFFFFFFFL) / 65536f;

        this.header.creator = this.reader.readUInt32();
        // The 16-byte profile ID and 28 reserved bytes complete the 128-byte header (24 + 12 + 20
        // + 8 + 4 + 12 + 4 + 16 + 28), which leaves the reader at offset 128, where the tag count
        // starts.
        this.header.profileId = this.reader.readBytes(16);
        this.header.reserved = this.reader.readBytes(28);
        // The header is validated only after it has been read in full; a wrong magic number throws
        // before the tag table is touched.
        if ((this.header.magic & 0xFFFFFFFFL) != profileMagic) {
            throw new ColorTransformException();
        }
        // Any intent outside 0 to 3 throws, and the message names the value through
        // RenderingIntent's registration.
        if (this.header.renderingIntent != RenderingIntent.absoluteColorimetric && this.header.renderingIntent != RenderingIntent.perceptual && this.header.renderingIntent != RenderingIntent.relativeColorimetric && this.header.renderingIntent != RenderingIntent.saturation) {
            throw new ColorTransformException(StringHelper.format("Invalid rendering intent {0}", EnumFormatter.formatName(RenderingIntent.class, this.header.renderingIntent)));
        }
        // The list is cleared only after the header checks pass, so a profile rejected by those
        // checks keeps the previous tags, while one rejected for its tag count leaves the list
        // empty.
        this.tags.clear();
        // One TagEntry2 is reused for each entry as scratch space; each new TagEntry copies its
        // fields into a TagEntry2 of its own, so later iterations do not change entries already
        // added.
        TagEntry2 tagEntry = new TagEntry2();
        long tagCount = this.reader.readUInt32() & 0xFFFFFFFFL;
        // Each tag table entry takes 12 bytes and the table has to fit inside the declared profile size.
        long maxTagCount = Math.max(0L, ((this.header.size & 0xFFFFFFFFL) - this.reader.getPosition()) / 12L);
        // Example: a size of 1000 with the reader at 132 allows (1000 - 132) / 12 = 72 entries. A
        // declared size below the current position gives 0 through Math.max, so any nonzero count
        // fails.
        if (tagCount > maxTagCount) {
            throw new ColorTransformException(StringHelper.format("Invalid tag count {0}", tagCount));
        }
        for (long i = 0; i < tagCount; i++) {
            // Each entry holds three 32-bit values in this order: signature, offset and size.
            tagEntry.tagSignature = (int) this.reader.readUInt32();
            tagEntry.offset = this.reader.readUInt32();
            tagEntry.size = this.reader.readUInt32();
            this.tags.add3(new TagEntry(tagEntry.duplicate()));
        }
    }

    public final Tag getTag(int tagSignature) {
        TagEntry t = null;
        // The search is linear, and when signatures repeat the first matching entry wins.
        Iterator iterator = this.tags.getEnumerator();
        try {
            while (iterator.hasNext()) {
                TagEntry tagEntry = (TagEntry) iterator.next();
                if (tagEntry.getInfo().tagSignature == tagSignature) {
                    t = tagEntry;
                    break;
                }
            }
        } finally {
            // The iterator is closed in finally when it is a CloseableIterator, which also covers
            // the early exit through break.
            if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }

        // Returns null for an absent signature. Otherwise the body is parsed on first request and
        // cached in the entry, so later calls return the same Tag object.
        if (t == null) {
            return null;
        } else {
            if (t.getData() == null) {
                loadTagData(t);
            }
            return t.getData();
        }
    }

    private void loadTagData(TagEntry tagEntry) {
        // The offset is masked to unsigned and used as an absolute stream position.
        this.reader.seek(tagEntry.getInfo().offset & 0xFFFFFFFFL);
        // Read the tag type, seek back over it and then get the tag.
        int tagType = (int) this.reader.readUInt32();
        Tag tag = Tag.createTag(tagType);
        this.reader.seek(tagEntry.getInfo().offset & 0xFFFFFFFFL);
        // Read the specific tag contents from the stream.
        tag.read(this.reader);
        // A2B tags get the range in the order (colorSpace, pcs) and B2A tags in the order (pcs,
        // colorSpace). Only a tag that is a LutTag gets a range; any other type is left unchanged.
        switch (tagEntry.getInfo().tagSignature) {
            case 1093812784: // 'A2B0'
            case 1093812785: // 'A2B1'
            case 1093812786: { // 'A2B2'
                LutTag lut = NumberUtil.asType(tag, LutTag.class);
                if (lut != null) {
                    lut.setRange(getHeader().colorSpace, getHeader().pcs);
                }
            }
            break;
            case 1110589744: // 'B2A0'
            case 1110589745: // 'B2A1'
            case 1110589746: { // 'B2A2'
                LutTag lut = NumberUtil.asType(tag, LutTag.class);
                if (lut != null) {
                    lut.setRange(getHeader().pcs, getHeader().colorSpace);
                }
            }
            break;
        }
        // The parsed tag is cached whether or not it received a range.
        tagEntry.setData(tag);
    }

    public final ProfileHeader getHeader() {
        return this.header;
    }

    public final boolean isCmyk() {
        // Compares the raw colorSpace value, so the result is true only for the exact CMYK
        // signature and not for the multichannel codes such as n4ColorData.
        return header.colorSpace == ColorSpaceSignature.cmykData;
    }

    public final boolean isRgb() {
        return header.colorSpace == ColorSpaceSignature.rgbData;
    }

    public final boolean isGray() {
        return header.colorSpace == ColorSpaceSignature.grayData;
    }
}
