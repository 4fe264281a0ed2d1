/*
 * Writes a DICOM file to a ByteStream in three calls that must come in order. write() emits the
 * preamble, the group length, the elements built by TagBuilder and the pixel data header.
 * writeFrame() is then called once per frame to record where the frame starts and to encode its
 * pixels, and finish() completes the output and flushes. Compression type 0 gets a fixed, even
 * pixel data length. Any other type gets an undefined length, a basic offset table that finish()
 * patches with the recorded frame positions, and a closing sequence delimiter.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.dicom.DicomTags;
import com.aspose.python.pdf.internal.imaging.internal.dicom.TagDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dicom.VrCode;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.collections.OffsetList;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.imageutils.BitDepthUtils;
import com.aspose.python.pdf.internal.imaging.internal.imageutils.PaddingUtils;
import com.aspose.python.pdf.internal.imaging.internal.encoding.EncoderFactory;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class DicomWriter {
    private final ByteStream stream;
    private final BinaryWriter writer;
    private final Rectangle2 area = new Rectangle2();
    private final MemoryScope memory;
    private final ImageOptions options;
    private final int frameCount;
    private final PixelLayout layout;
    /**
     * Holds one stream position per writeFrame call; patchOffsetTable consumes these positions.
     */
    private final OffsetList offsets;
    /**
     * Set by writeOffsetTableStub to the position just after the table item's length; it is used
     * only for compressed output.
     */
    private long offsetTableStart;

    public DicomWriter(ByteStream stream, Rectangle2 area, MemoryScope memory, ImageOptions options, int frameCount) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        } else if (area.getWidth() > 0 && area.getHeight() > 0) {
            if (options == null) {
                throw new ArgumentNullException("options");
            } else {
                this.stream = stream;
                this.writer = new BinaryWriter(stream);
                area.CloneTo(this.area);
                this.memory = memory;
                this.options = options;
                this.frameCount = frameCount;
                // The pixel layout is derived from the options once and is passed to every
                // FrameWriter.
                this.layout = LayoutFactory.create(options);
                this.offsets = new OffsetList();
            }
        } else {
            throw new ArgumentOutOfRangeException("areaToProcess");
        }
    }

    public final void write() {
        // The tags are built before anything is written because the group length, which is written
        // first, is computed from the same list.
        ObjectList tags = TagBuilder.build(this.options, this.area, this.layout, this.frameCount);
        this.writePreamble();
        this.writeGroupLength(tags);
        this.writeElements(tags);
        this.writePixelDataHeader();
        // The offset table has to follow the pixel data header directly so that offsetTableStart
        // points inside the pixel data.
        if (this.options.getCompression().getCompressionType() != 0) {
            this.writeOffsetTableStub();
        }

    }

    public final void writeFrame(RasterImage image) {
        // The position is taken before encoding, so each offset marks where that frame's bytes
        // begin.
        this.offsets.add(this.stream.getPosition());
        ImageEncoder encoder = EncoderFactory.create(this.stream, image, this.options);
        FrameWriter frameWriter = new FrameWriter(this.stream, image, this.layout, this.memory, encoder);
        FrameEncoder.encode(this.area.Clone(), frameWriter, image);
    }

    public final void finish() {
        if (this.options.getCompression().getCompressionType() != 0) {
            // Patching seeks back and then restores the end position, so it must run before the
            // delimiter item, whose zero length closes the undefined-length pixel data.
            this.patchOffsetTable();
            this.writeTagKey(DicomTags.sequenceDelimitationItem);
            this.writer.writeInt32(0);
        }

        // The writer is flushed before the underlying stream, so anything the writer holds reaches
        // the stream before the stream itself is flushed.
        this.writer.flush();
        this.stream.flush();
    }

    // 128-byte preamble followed by the "DICM" magic
    private void writePreamble() {
        byte[] preamble = new byte[128];
        byte[] magic = new byte[]{(byte)68, (byte)73, (byte)67, (byte)77};
        this.writer.write(preamble, 0, preamble.length);
        this.writer.write(magic, 0, magic.length);
    }

    private void writeGroupLength(IEnumerable<TagEntry> tags) {
        int groupLength = computeElementsLength(tags);
        // The length is boxed as a Long so that DicomValueEncoder sizes and writes it as 4 bytes.
        this.writeTagAndValue(DicomTags.fileMetaInformationGroupLength, Long.valueOf(groupLength & 0xffffffffL));
    }

    private void writeElements(IEnumerable<TagEntry> tags) {
        Iterator iterator = tags.iterator();

        try {
            while(iterator.hasNext()) {
                TagEntry entry = (TagEntry)iterator.next();
                this.writeTagAndValue(entry.getTag(), entry.getValue());
            }
        } finally {
            // Iterators that implement Disposable are disposed even when a write throws.
            if(TypeChecks.asType(iterator,Disposable.class)!=null) {
                ((Disposable)iterator).dispose();
            }
        }

    }

    private void writePixelDataHeader() {
        TagDefinition pixelData = DicomTags.pixelData;
        // For compressed output this is -1, which the long form of writeLength masks to
        // 0xFFFFFFFF.
        int length = this.computePixelDataLength();
        this.writeTagKey(pixelData);
        this.writeVrCode(pixelData.vr);
        this.writeLength(pixelData.vr.shortLength, length);
    }

    // Basic offset table item with one zeroed slot per frame, patched in finish()
    private void writeOffsetTableStub() {
        this.writeTagKey(DicomTags.item);
        // The item length is 4 bytes per frame; for example, 3 frames give 12, followed by 12 zero
        // bytes.
        this.writer.writeInt32(this.frameCount * 4);
        this.offsetTableStart = this.stream.getPosition();

        for(int i = 0; i < this.frameCount; ++i) {
            this.writer.writeInt32(0);
        }

    }

    private void patchOffsetTable() {
        // With one frame or none, the zeroed slots stay as they were written.
        if (this.offsets.size() > 1) {
            long position = this.stream.getPosition();
            int tableSize = this.offsets.size() * 4;
            this.stream.setPosition(this.offsetTableStart);
            OffsetList.Enumerator enumerator = this.offsets.getEnumerator();

            try {
                while(enumerator.moveNext()) {
                    long offset = enumerator.getCurrent();
                    // Offsets are made relative to the end of the table. If the table starts at
                    // 1000 and there are three frames (12 bytes), a frame recorded at 1012 is
                    // stored as 0 and one at 1500 as 488.
                    this.writer.writeInt32((int) (offset - this.offsetTableStart - (long)tableSize));
                }
            } finally {
                if(TypeChecks.isType(enumerator,Disposable.class)) {
                    ((Disposable)enumerator).dispose();
                }
            }

            // Restoring the position lets finish() keep appending after the last frame.
            this.stream.setPosition(position);
        }

    }

    // Compressed pixel data uses an undefined length
    private int computePixelDataLength() {
        if (this.options.getCompression().getCompressionType() != 0) {
            return -1;
        } else {
            int bytesPerSample = BitDepthUtils.getBytesPerSample(this.options.getColorType());
            // For example, a 3 by 3 area with one frame and 1 byte per sample gives 9 bytes, which
            // is aligned to 10.
            return PaddingUtils.alignToEven(this.area.getWidth() * this.area.getHeight() * this.frameCount * bytesPerSample);
        }
    }

    private void writeTagAndValue(TagDefinition tag, Object value) {
        this.writeTagKey(tag);
        this.writeVrCode(tag.vr);
        this.writeElementValue(tag.vr, value);
    }

    private void writeTagKey(TagDefinition tag) {
        this.writer.write(tag.group);
        this.writer.write(tag.element);
    }

    private void writeVrCode(VrCode vr) {
        // The VR's two code characters are written as single bytes.
        this.writer.writeByte((byte)vr.code.charAt(0));
        this.writer.writeByte((byte)vr.code.charAt(1));
    }

    private static int computeElementsLength(IEnumerable<TagEntry> tags) {
        int length = 0;
        Iterator iterator = tags.iterator();

        try {
            while(iterator.hasNext()) {
                TagEntry entry = (TagEntry)iterator.next();
                // Only group 2 entries count toward the group length: each element's header (tag,
                // VR and a 2-byte length, or 2 reserved bytes and a 4-byte length) and its value
                // rounded up to even, e.g. an 11-byte UI string adds 8 + 12.
                if (entry.getTag().group == 2) {
                    length += (entry.getTag().vr.shortLength ? 8 : 12)
                            + PaddingUtils.alignToEven(DicomValueEncoder.getValueLength(entry.getValue()));
                }
            }
        } finally {
            if(TypeChecks.asType(iterator,Disposable.class)!=null) {
                ((Disposable)iterator).dispose();
            }
        }

        return length;
    }

    private void writeElementValue(VrCode vr, Object value) {
        byte[] bytes = DicomValueEncoder.encodeValue(value);
        // An odd length gets exactly one pad byte, so an 11-byte string is declared as 12 and
        // followed by a space.
        int paddedLength = PaddingUtils.alignToEven(bytes.length);
        this.writeLength(vr.shortLength, paddedLength);
        this.writer.write(bytes);
        if (bytes.length < paddedLength) {
            this.writePaddingByte(vr.paddingVr);
        }

    }

    private void writeLength(boolean shortLength, int length) {
        if (shortLength) {
            // The short form keeps only the low 16 bits; for example, 12 is written as 0x000C.
            this.writer.writeInt16(length & '\uffff');
        } else {
            // The long form writes two reserved zero bytes before the 32-bit length.
            this.writer.writeInt16(0);
            this.writer.write(length & 4294967295L);
        }

    }

    // Strings are padded with a space, other values with a zero byte
    private void writePaddingByte(ReflectedType valueType) {
        ReflectedType stringType = TypeChecks.typeOf(String.class);
        // The VR's padding type is compared by reference with the String type from
        // TypeChecks.typeOf.
        int padding = valueType == stringType ? 32 : 0;
        this.writer.writeByte((byte)padding);
    }
}
