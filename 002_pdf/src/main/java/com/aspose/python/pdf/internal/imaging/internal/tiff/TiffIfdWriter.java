/*
 * Lays out one TIFF image file directory. The constructor gathers the base tags and drops any
 * Exif, GPS or XMP entries, and optionally ICC, from them; it then adds nested Exif and GPS
 * directories as pointer tags, appends extra tags and sorts the list. writeHeader writes the
 * 8-byte file header. writeIfd writes the entry count, one entry per tag with data offsets
 * assigned in sequence from the given offset, and the next-IFD address. It then seeks to that
 * offset and writes each tag's data, padded to 4 bytes. The nested SubIfdTag reuses the same entry
 * and data writers for its own sub-tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryWriter;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.tifftags.UnreadableTag;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * TiffIfdWriter Запись блока IFD в соответствии со стандартом tiff
 */
public class TiffIfdWriter {
    /**
     * Any base tag with one of these pointer ids is dropped in the constructor, which rebuilds it
     * from the separate exif and gps arrays.
     */
    public static final int exifPointerTag = 0x00008769;
    public static final int gpsPointerTag = 0x00008825;

    /**
     * Тег XMP
     **/
    public static final int xmpTag = 700;

    /**
     * This tag is removed from the base tags only when toggleTag is true.
     */
    private static final int iccProfileTag = 34675; //0x00008773

    /**
     * Список тегов
     **/
    private final ObjectList<TiffTag> entries;

    /**
     * This form keeps any ICC profile tag among the base tags.
     */
    public TiffIfdWriter(
            TiffTag[] baseTags,
            TiffTag[] exifTags,
            TiffTag[] gpsTags,
            TiffTag[] additionalTags) {
        this(baseTags, exifTags, gpsTags, additionalTags, false);
    }

    public TiffIfdWriter(
            TiffTag[] baseTags,
            TiffTag[] exifTags,
            TiffTag[] gpsTags,
            TiffTag[] additionalTags,
            boolean toggleTag) {
        // The list starts as a copy of all base tags, and the loop below walks the original array,
        // so removing from the list does not disturb the iteration.
        this.entries = new ObjectList<TiffTag>(SystemArray.asList(baseTags));
        for (TiffTag tag : baseTags) {
            int tagId = tag.getId() & 0xFFFF;
            // Pointer and XMP tags are always stripped. Because && binds tighter than ||, the ICC
            // tag is stripped only when toggleTag is set.
            boolean b = tagId == exifPointerTag || tagId == gpsPointerTag || tagId == xmpTag;
            if (b || toggleTag && tagId == iccProfileTag) {
                entries.removeItem(tag);
            }
        }

        if (exifTags != null && exifTags.length > 0) {
            // A null or empty array adds no sub-IFD, so no pointer tag is written for it.
            entries.addItem(new SubIfdTag(exifTags, exifPointerTag));
        }

        if (gpsTags != null && gpsTags.length > 0) {
            entries.addItem(new SubIfdTag(gpsTags, gpsPointerTag));
        }

        if (additionalTags != null && additionalTags.length > 0) {
            for (TiffTag t : additionalTags) {
                entries.addItem(t);
            }
        }

        // Sorting comes after every addition, so the pointer and extra tags take their place in
        // the entry order instead of staying at the end.
        entries.sort();
    }

    // --- Запись ---
    // --- Заголовок ---
    //   Размер В байтах - 8 (2+2+4)
    // &h0000 short - Код порядка байтов
    // &h0002 short - Код формата фалов (принудительно - 42)
    // &h0004 dword - Адрес первой IFD, сразу за заголовком

    /**
     * Записывает заголовок в поток
     *
     * @param dataStream - Поток для сохранения
     */
    public static void writeHeader(BinaryWriter dataStream) {
        // 0x4949 and 0x4D4D are the TIFF byte-order marks. The writer's class picks one, so the
        // mark matches how later values are encoded.
        int byteOrder = 0x4949; // Intel byte order
        if (TypeChecks.isInstanceOf(dataStream, BigEndianBinaryWriter.class)) {
            byteOrder = 0x4D4D;
        } // Motorola byte order – Big-ending

        // Запись информации
        dataStream.writeShort((short) byteOrder);
        dataStream.writeShort((short) 42);
        // The first IFD goes directly after this field. When writing starts at position 0, the two
        // shorts leave the position at 4, so 8 is written.
        dataStream.writeUInt32((dataStream.getPosition() + 4) & 0xFFFFFFFFL);
    }

    // Запись тегов
    // --- IFD Блок ---
    // word - Количество полей
    // - Фиксированная структура поля - 12 байт.
    // - Поля сортируются по идентификатору в порядке возрастания

    /**
     * Записывает теги в поток.
     *
     * @param dataStream - Поток для сохранения
     * @param tags       - Набор данных для сохранения
     * @param offset     - Смещение для указателей
     */
    private static long writeTagEntries(
            BinaryWriter dataStream, TiffTag[] tags, long offset) {
        // Each entry gets the running data offset, and that tag's aligned data size then moves the
        // offset on, so data blocks sit back to back in entry order. The returned value is the end
        // of all data, which writeIfd uses as the next IFD address.
        long dataOffset = offset;

        for (TiffTag t : tags) {
            // Null, invalid and UnreadableTag entries write no entry and reserve no data.
            // writeTagData skips the same set, so offsets and data stay in step.
            if (t != null && t.isValid()) {
                if (!TypeChecks.isInstanceOf(t, UnreadableTag.class)) {
                    t.writeTag(dataStream, dataOffset);
                    dataOffset += (t.getAlignedDataSize() & 0xFFFFFFFFL);
                }
            }
        }

        return dataOffset;
    }

    private static void writeTagData(BinaryWriter dataStream, TiffTag[] tags) {
        long dataSize;
        for (TiffTag t : tags) {
            if (t != null) {
                if (t.isValid()) {
                    if (!TypeChecks.isInstanceOf(t, UnreadableTag.class)) {
                        // Для дополнительных байтов
                        dataSize = 4 - t.writeAdditionalData(dataStream) % 4;
                        if (dataSize != 4) {
                            dataStream.writeBytes(new byte[((int) (dataSize))]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Количество записей тегов.
     */
    public int getEntryCount() {
        return TiffOptions.countValidTags(this.entries.toArray(new TiffTag[0]));
    }

    /**
     * For each new tag, only the first entry with the same id is replaced. A new tag whose id is
     * absent is dropped, and since no ids change, the sorted order holds.
     */
    public void replaceEntries(TiffTag[] newEntries) {
        for (TiffTag newTag : newEntries) // перенос всех из списка данных при их совпадении по Id
        {
            int tagsCount = this.entries.size();
            for (int i = 0; i < tagsCount; i++) {
                if ((this.entries.get_Item(i).getId() & 0xFFFF) == (newTag.getId() & 0xFFFF)) {
                    this.entries.set_Item(i, newTag);
                    break;
                }
            }
        }
    }

    /**
     * Возвращает размер блока IFD
     */
    public long getDataSize2() {
        // The block is two bytes of entry count, twelve per entry and four for the next-IFD
        // address, so 10 entries give 126 bytes. Tag data is not included.
        return 2 + 4 + this.getEntryCount() * 12L;
    }

    /**
     * Добавление блока Tiff записи в поток.Позиционирует курсор.
     *
     * @param dataStream - Поток для записи
     * @param offset     - Смещение
     * @param lastIfd    - Если параметр равен true то проставляется признак последнего
     *                   IFD блока.
     */
    public void writeIfd(BinaryWriter dataStream, long offset, boolean lastIfd) {
        // offset is where tag data goes, rounded up to a multiple of 4: 10 becomes 12, while 12
        // stays. Entries are written at the current position, so offset must lie beyond the count,
        // entries and next-IFD address, or the data would overwrite them.
        long dataSize = 4 - offset % 4;  //  Выравнивание по границе 4-х байт
        if (dataSize != 4) {
            offset += dataSize;
        }

        // Запись количества полей
        dataStream.writeUInt16(this.getEntryCount() & 0xFFFF);

        // Запись основоной части информации в поток
        TiffTag[] tags = this.entries.toArray(new TiffTag[0]);
        long nextIfdOffset = writeTagEntries(dataStream, tags, offset);

        // Запись адреса следующего блока IFD
        dataStream.writeUInt32((lastIfd) ? 0 : nextIfdOffset & 0xFFFFFFFFL);

        // Write Data
        dataStream.setPosition(offset);
        writeTagData(dataStream, tags);
    }

    /**
     * An Exif or GPS pointer tag whose value is the offset of a nested IFD holding the sub-tags;
     * that whole nested IFD is written as this tag's data.
     */
    private static class SubIfdTag extends TiffTag {
        private final long dataSize;
        private final TiffTag[] subTags;
        private long entryCount;

        public SubIfdTag(TiffTag[] subTags, int tagId) {
            super(tagId);
            this.subTags = subTags;
            long alignedsize = 0;

            for (TiffTag t : this.subTags) {
                if (t != null) {
                    if (t.isValid()) {
                        if (!TypeChecks.isInstanceOf(t, UnreadableTag.class)) {
                            // The masks keep the sum within the unsigned 32-bit range.
                            alignedsize = (alignedsize & 0xFFFFFFFFL)
                                    + (t.getAlignedDataSize() & 0xFFFFFFFFL)
                                    & 0xFFFFFFFFL;
                            this.entryCount++;
                        }
                    }
                }
            }

            // Twelve bytes are added per counted sub-tag, then four more cover the count and the
            // trailing two-byte zero written in writeAdditionalData. For example, 2 sub-tags of 8
            // aligned bytes each give 16 + 24 + 4 = 44, while a total of zero stays zero.
            alignedsize = (alignedsize & 0xFFFFFFFFL) + ((12 * (this.entryCount & 0xFFFFFFFFL)) & 0xFFFFFFFFL) & 0xFFFFFFFFL;

            alignedsize = (alignedsize & 0xFFFFFFFFL) > 0 ? (alignedsize & 0xFFFFFFFFL) + 4 & 0xFFFFFFFFL : alignedsize;
            this.dataSize = alignedsize;
        }

        @Override
        public long getCount() {
            return 1;
        }

        @Override
        public int getTagType() {
            // TIFF type 4 with a count of 1 holds one 32-bit value, here the nested IFD's offset.
            return 4;
        }

        @Override
        public Object getValue() {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object value) {
            throw new NotImplementedException();
        }

        @Override
        public long getDataSize() {
            return this.dataSize;
        }

        @Override
        protected void readData(BinaryReader dataReader, long size, long offset) {
            throw new NotImplementedException();
        }

        @Override
        public long writeAdditionalData(BinaryWriter dataStream) {
            // The layout is the count, then the entries, a two-byte zero and the sub-tags' data.
            dataStream.writeUInt16((int) (this.entryCount & 0xFFFFFFFFL));
            // Sub-tag data starts after the entries and the two-byte zero, so with 3 entries and
            // position P after the count, it starts at P + 36 + 2.
            long offset = dataStream.getPosition() + ((12 * (this.entryCount & 0xFFFFFFFFL)) & 0xFFFFFFFFL) + 2;
            writeTagEntries(dataStream, this.subTags, offset);
            dataStream.writeShort((short) 0);
            writeTagData(dataStream, this.subTags);

            // Padding from the computed size up to the aligned size makes the returned length
            // match what writeTagEntries reserved for this tag.
            long alignedsize = getAlignedDataSize() & 0xFFFFFFFFL;
            long padding = alignedsize - (this.dataSize & 0xFFFFFFFFL);
            if (padding > 0) {
                dataStream.writeBytes(new byte[((int) (padding))]);
            }

            return alignedsize;
        }

        @Override
        protected void writeTagValueOrOffset(BinaryWriter dataStream, long offset) {
            // The offset passed in by writeTagEntries becomes the value, pointing at where
            // writeAdditionalData places the nested IFD.
            dataStream.writeUInt32(offset & 0xFFFFFFFFL);
        }

        @Override
        protected TiffTag createInstance() {
            throw new NotImplementedException();
        }
    }
}
