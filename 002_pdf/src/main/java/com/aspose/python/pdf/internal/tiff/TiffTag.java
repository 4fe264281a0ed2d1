/*
 * Base type for one TIFF directory entry. On disk the entry is a 16-bit tag id, a 16-bit data type
 * and a 32-bit count, followed by a field that holds the value itself or an offset to it. readTag
 * parses that layout and asks TiffTagFactory for a subclass matching the data type and id. That
 * subclass's readData fills it from the value field, and types the factory does not know become an
 * UnreadableTag. writeTag writes the same header and leaves the value field to
 * writeTagValueOrOffset; data stored out of line goes through writeAdditionalData. Identity,
 * hashing and ordering depend on the tag id alone.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.decoders.TiffDirectoryReader;
import com.aspose.python.pdf.internal.imaging.internal.palette2.ColorTableBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.AlignmentHelper;
import com.aspose.python.pdf.internal.imaging.internal.render4.ArrayUtils;
import com.aspose.python.pdf.internal.errors.ResourceNotFoundException;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiffenums.TiffDataTypes;
import com.aspose.python.pdf.internal.exif2.ExifTags;
import com.aspose.python.pdf.internal.tifftags.UnreadableTag;
import com.aspose.python.pdf.internal.factories.TiffTagFactory;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public abstract class TiffTag implements Comparable<TiffTag> {
    private int tagId;

    protected TiffTag(int id) {
        // Keeps only the low 16 bits, so an id of 70000 is stored as 4464.
        this.tagId = id & 65535;
    }

    public TiffTag() {
    }

    /**
     * The count is read and checked as an unsigned 32-bit number; see the masks in isValid and
     * readTag.
     */
    public abstract long getCount();

    public int getId() {
        return this.tagId;
    }

    public int getTagId() {
        return this.tagId;
    }

    public abstract int getTagType();

    public long getAlignedDataSize() {
        return AlignmentHelper.align(getDataSize());
    }

    public abstract long getDataSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public boolean isValid() {
        // A tag is valid only when the low 32 bits of its count are non-zero. An empty tag
        // therefore reports false.
        return (this.getCount() & 4294967295L) > 0L;
    }

    // Tag ids from 32768 upward lie in the private range.
    public boolean isPrivate() {
        return (this.tagId & 65535) >= 32768;
    }

    protected abstract void readData(BinaryReader dataStream, long offset, long count);

    public static TiffTag readTag(BinaryReader dataStream, long offset) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            int dataType = 0;

            try {
                // The entry starts with two unsigned 16-bit values: index 0 is the tag id and
                // index 1 is the data type.
                int[] tagAndDataType = dataStream.readUInt16s(offset, 2L);
                offset += 4L;
                // The data type is saved outside the try-block work so the error message below can
                // name it.
                dataType = tagAndDataType[1];
                // The 32-bit element count follows at entry start + 4.
                long count = dataStream.readUInt32(offset);
                offset += 4L;
                TiffTag tag = TiffTagFactory.createTag(dataType, tagAndDataType[0]);

                if (tag == null) {
                    // Unknown tag types keep their raw value or offset.
                    long valueOrOffset = dataStream.readUInt32(offset);
                    tag = new UnreadableTag(dataStream, dataType, tagAndDataType[0], count, valueOrOffset);
                } else {
                    // The offset now points at the value field (entry start + 8). The subclass
                    // reads its value there or follows the offset stored there, taking the count
                    // as unsigned.
                    tag.readData(dataStream, offset, count & 4294967295L);
                    // Color table tags also need the directory that their value field points to;
                    // loadValue reads it.
                    if (tag instanceof ColorTableBuffer) {
                        loadValue((ColorTableBuffer) tag, dataStream, offset);
                    }
                }

                return tag;
            } catch (IndexOutOfBoundsException e) {
                throw new ResourceNotFoundException(e.getMessage(), e);
            } catch (RuntimeException e) {
                throw e;
            } catch (Throwable e) {
                throw new ImageLoadException(StringHelper.concat(new String[]{"InstantiationException for tag type : ", EnumBase.getName(TiffDataTypes.class, dataType), ". ", e.getMessage()}), e);
            }
        }
    }

    @Override
    public int compareTo(TiffTag other) {
        if (other == null) {
            throw new ImageException("Expected TiffDataType type.");
        } else {
            // Both operands lie in 0..65535, so the subtraction cannot overflow. For example, id
            // 256 against id 257 gives -1. The ordering agrees with equals.
            return (this.tagId & 65535) - (other.tagId & 65535);
        }
    }

    @Override
    public int hashCode() {
        // Tags with the same id but different values hash and compare equal, so a set or map keyed
        // by tags keeps one tag per id.
        return this.tagId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TiffTag)) {
            return false;
        } else {
            TiffTag tag = (TiffTag) obj;
            return this.tagId == tag.tagId;
        }
    }

    public TiffTag deepClone() {
        // createInstance supplies an empty tag of the same concrete kind, and copyInstanceData
        // fills it. The base copy carries only the id, and a subclass that overrides it adds its
        // own data.
        TiffTag tiffTag = this.createInstance();
        this.copyInstanceData(tiffTag);
        return tiffTag;
    }

    public void writeTag(BinaryWriter writer, long baseOffset) {
        if (writer == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            try {
                // Writes the 8-byte header in the order readTag expects: id, data type, count.
                writer.writeUInt16(this.tagId);
                writer.writeUInt16(this.getTagType());
                writer.writeUInt32(this.getCount());
                // baseOffset is handed on so the subclass can write an offset into the value field
                // when its data does not fit there.
                this.writeTagValueOrOffset(writer, baseOffset);
            } catch (RuntimeException e) {
                // The new exception carries the data type name and the original message, but not
                // the original exception as its cause.
                throw new ImageCodecException(StringHelper.concat(new String[]{"Unable to Write values for ", EnumBase.getName(TiffDataTypes.class, this.getTagType()), " Message : ", e.getMessage()}));
            }
        }
    }

    protected abstract void writeTagValueOrOffset(BinaryWriter writer, long baseOffset);

    public abstract long writeAdditionalData(BinaryWriter writer);

    @Override
    public String toString() {
        String str = StringHelper.EMPTY;
        Object val = this.getValue();
        if (val != null) {
            // A SystemArray value is written as its elements separated by ", " inside braces, for
            // example {1, 2, 3}.
            if (val instanceof SystemArray) {
                TextBuilder2 sb = new TextBuilder2();
                sb.append('{');
                SystemArray vals = (SystemArray) val;
                int count = vals.getLength();

                for (int j = 0; j < count; ++j) {
                    if (j < count - 1) {
                        sb.appendFormat("{0}, ", new Object[]{vals.getElement(j)});
                    } else {
                        sb.append(vals.getElement(j));
                        sb.append('}');
                    }
                }

                str = sb.toString();
            } else if (val.getClass().isArray()) {
                // Plain Java arrays are formatted through ArrayUtils.toStringAny.
                str = ArrayUtils.toStringAny(val);
            } else if (this.getValue() != null) {
                str = val.toString();
            }
        }

        // The tag name is looked up among ExifTags and the type name among TiffDataTypes. A null
        // value leaves the Value part empty.
        return StringHelper.concat(new String[]{"Tag: ", EnumBase.getName(ExifTags.class, this.tagId), " Type: ", EnumBase.getName(TiffDataTypes.class, this.getTagType()), " Count: ", Int64.toString(this.getCount()), " Value: ", str});
    }

    protected void copyInstanceData(TiffTag tiffTag) {
        tiffTag.tagId = this.tagId;
    }

    protected abstract TiffTag createInstance();

    // Reads the color table, a directory stored at the offset found in the tag's value field.
    private static void loadValue(ColorTableBuffer ctb, BinaryReader dataStream, long offset) {
        ctb.setColorTable(TiffDirectoryReader.readDirectory(dataStream, null, dataStream.readUInt32(offset) & 4294967295L).entries);
    }
}
