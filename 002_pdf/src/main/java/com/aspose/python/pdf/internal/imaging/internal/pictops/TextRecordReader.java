/*
 * Parses a text-block record into the TextElement passed in: font styles, character codes with
 * their encoding flags, and layout runs. The handler picks one of four layouts from the reader's
 * version and then adds the element to the document's block list. Every layout reads per-character
 * style entries that start from a copy of a font-dictionary entry. Those entries are refined from
 * the document's text records, shapes and outlines, or from property strings. Each layout ends by
 * passing the collected code bytes and flags to decodeText. Reads move one cursor forward, so each
 * skip must match the layout exactly or every later field is misread.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.color.CdrFontResolver;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.imaging.internal.styles.StyleProperties;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextItem;
import com.aspose.python.pdf.internal.imaging.internal.textmodel.TextStyleRun;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ColorElement;
import com.aspose.python.pdf.internal.elements.FontInfo;
import com.aspose.python.pdf.internal.elements.ShapeRecord;
import com.aspose.python.pdf.internal.elements.TextElement;
import com.aspose.python.pdf.internal.elements.TextRecord;
import com.aspose.python.pdf.internal.errors.ResourceNotFoundException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * Opcode handler for text records; it keeps no fields, so all state passes through the stream, the
 * reader and the target element.
 */
public class TextRecordReader extends PictOpcodeHandler {
    /**
     * Runs only when the item is a TextElement and the version is at least 500. Versions below 600
     * go to readParagraphs, below 700 to readLegacyTextRecord, and 1600 or later to
     * readTextEntries. Versions 700 to 1599 are parsed inline below, in three stages: layout runs,
     * per-run character styles, then the character data.
     */
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 item, int length) {
        TextElement record = TypeChecks.asType(item, TextElement.class);
        if (record == null) {
            return;
        }
        ByteStream baseStream = stream.getStream();
        // The record's start position lets remainingFrom measure how much of the `length` bytes of
        // this record is still unread.
        long startPos = stream.getStream().getPosition();
        if (reader.getVersion() < 500) {
            return;
        }
        if (reader.getVersion() < 600) {
            readParagraphs(stream, reader, record);
            return;
        }
        if (reader.getVersion() < 700) {
            readLegacyTextRecord(stream, reader, record);
            return;
        }
        if (reader.getVersion() >= 1600) {
            readTextEntries(stream, reader, record, startPos);
            return;
        }
        // In the inline path the element joins the blocks before parsing, so it stays there even
        // if a later return cuts the parse short.
        reader.getDocument().getBlocks().add(record);
        int dummy;
        int count;
        int record2;
        EffectParams effects;
        // Version 1500 has one extra header byte. After the skip, `count` is the number of layout
        // frames described below.
        if (reader.getVersion() >= 1500) {
            baseStream.seek(37, 1);
        } else {
            baseStream.seek(36, 1);
        }
        count = stream.readInt32();
        // For versions before 800, a nonzero frame count is followed by a 32-byte block that later
        // versions do not carry here.
        if (count != 0 && reader.getVersion() < 800) {
            baseStream.seek(32, 1);
        }
        if (reader.getVersion() < 800) {
            baseStream.seek(4, 1);
        }
        // This id is used for the fallback run created when text arrives but no run was read.
        record2 = stream.readInt32();
        baseStream.seek(48, 1);
        if (reader.getVersion() >= 800) {
            dummy = stream.readInt32();
            if (dummy != 0) {
                baseStream.seek(32, 1);
                if (reader.getVersion() >= 1300) {
                    baseStream.seek(8, 1);
                }
            }
        }
        if (reader.getVersion() >= 1500) {
            baseStream.seek(12, 1);
        }
        dummy = stream.readInt32();
        // A nonzero flag here means no frame list follows. runCount then stays at 1, so exactly
        // one character run is read.
        boolean hideText = (dummy != 0);
        int effectCount = 0;
        int runCount = 1;
        int i;
        if (!hideText) {
            // From version 1300 the cursor steps back 72 bytes (1500) or 60 bytes (other versions)
            // to reread the frame entries. Each entry yields one TextStyleRun holding an id, an X
            // measure, the absolute Y measure and an effect byte.
            if (reader.getVersion() >= 1300) {
                if (reader.getVersion() == 1500) {
                    stream.getStream().seek(-72, 1);
                } else {
                    stream.getStream().seek(-60, 1);
                }
                for (i = 0; i < count; i++) {
                    dummy = stream.readInt32();
                    if (reader.getVersion() == 1500) {
                        stream.getStream().seek(74, 1);
                    } else {
                        stream.getStream().seek(62, 1);
                    }
                    effects = new EffectParams();
                    effects.setX(stream.readMeasure(reader.getBitsPerPixel()));
                    baseStream.seek(4, 1);
                    // Math.abs keeps the frame height positive, because distributeText compares it
                    // against the Y accumulated while filling the frame.
                    effects.setY(Math.abs(stream.readMeasure(reader.getBitsPerPixel())));
                    baseStream.seek(4, 1);
                    // The mask keeps the count in 0..255. Version-specific padding follows: 7
                    // bytes for 1300 and 9 bytes for 1400 and 1500.
                    effectCount = stream.readByte() & 0xFF;
                    if (reader.getVersion() == 1300) {
                        stream.getStream().seek(7, 1);
                    } else if (reader.getVersion() == 1400) {
                        stream.getStream().seek(9, 1);
                    } else if (reader.getVersion() == 1500) {
                        stream.getStream().seek(9, 1);
                    }
                    record.add(new TextStyleRun(dummy, effects, effectCount));
                }
            } else {
                // Before version 1300 no frames are read: these version-dependent skips only
                // position the cursor at the single effect byte and at runCount.
                if (reader.getVersion() >= 800) {
                    stream.getStream().seek(4, 1);
                }
                if (reader.getVersion() > 800) {
                    stream.getStream().seek(2, 1);
                }
                if (reader.getVersion() >= 1400) {
                    stream.getStream().seek(2, 1);
                }
                stream.getStream().seek(14, 1);
                effectCount = stream.getStream().readByte();
                stream.getStream().seek(9, 1);
                if (reader.getVersion() < 800) {
                    stream.getStream().seek(8, 1);
                }
            }
            // The number of character runs; each pass of the loop below reads one run's styles,
            // flags and characters.
            runCount = stream.readInt32();
        }
        EffectParams effect = new EffectParams();
        int styleIdx = 0;
        // The 14-byte floor keeps the loop from starting a run header past the end of the data.
        for (i = 0; i < runCount && stream.getRemaining() >= 14; i++) {
            int styleId = stream.readInt32();
            if (reader.getVersion() >= 1300 && hideText) {
                baseStream.seek(1, 1);
            }
            baseStream.seek(1, 1);
            dummy = stream.readInt32();
            // One slot per character style. Slots after the point where fewer than 3 bytes remain
            // are left null.
            FontInfo[] textStyles = new FontInfo[dummy];
            FontInfo style = findStyle(styleId, reader);
            for (int k = 0; k < dummy && stream.getRemaining() >= 3; k++) {
                stream.readByte();
                stream.readByte();
                // Each style's flags byte says which optional fields follow. Bit 1 means a
                // text-record id and charset, bit 4 a size measure, 0x40 a shape id and 0x80 an
                // outline id. Bits 2, 8, 0x10 and 0x20 each cover 4 bytes that are skipped.
                byte flags = stream.readByte();
                byte stylesSetup = 0;
                if (reader.getVersion() >= 800) {
                    stylesSetup = stream.readByte();
                }
                // Every character style starts from the run's base style and changes only the
                // fields its flags announce.
                FontInfo fontInfo = style.copy();
                if ((flags & 0xFF & 1) != 0) {
                    short textRecordId = stream.readInt16();
                    DictionaryObject dict = reader.getDocument().getTextRecords();
                    if (dict.containsKey(textRecordId)) {
                        TextRecord tx = (TextRecord) dict.get(textRecordId);
                        fontInfo.set(tx.getText());
                        fontInfo.set(tx.getCharset());
                    }
                    // A charset of zero keeps the charset taken from the text record, or the
                    // inherited one.
                    short charset = stream.readInt16();
                    if (charset != 0) {
                        fontInfo.set(charset);
                    }
                }
                if ((flags & 0xFF & 2) != 0) {
                    baseStream.seek(4, 1);
                }
                if ((flags & 0xFF & 4) != 0) {
                    fontInfo.set(stream.readMeasure(reader.getBitsPerPixel()));
                }
                if ((flags & 0xFF & 8) != 0) {
                    baseStream.seek(4, 1);
                }
                if ((flags & 0xFF & 0x10) != 0) {
                    baseStream.seek(4, 1);
                }
                if ((flags & 0xFF & 0x20) != 0) {
                    baseStream.seek(4, 1);
                }
                if ((flags & 0xFF & 0x40) != 0) {
                    int resourceId = stream.readInt32();
                    if (reader.getDocument().getShapes().containsKey(resourceId)) {
                        fontInfo.set(reader.getDocument().getShapes().get(resourceId));
                    }
                    // From version 1300 a shape reference carries 48 extra bytes, which are
                    // skipped.
                    if (reader.getVersion() >= 1300) {
                        baseStream.seek(48, 1);
                    }
                }
                if ((flags & 0xFF & 0x80) != 0) {
                    int resourceId = stream.readInt32();
                    if (reader.getDocument().getOutlines().containsKey(resourceId)) {
                        fontInfo.set(reader.getDocument().getOutlines().get(resourceId));
                    }
                }
                if ((stylesSetup & 0xFF & 8) != 0) {
                    if (reader.getVersion() >= 1300) {
                        // From version 1300 this block is length-prefixed in two-byte units: a
                        // stored 5 skips 10 bytes. Older versions skip a fixed 4.
                        baseStream.seek(stream.readInt32() * 2L, 1);
                    } else {
                        baseStream.seek(4, 1);
                    }
                }
                // The extra byte is read only when bit 0x20 is set, thanks to short-circuit
                // evaluation. A nonzero value means 52 more bytes follow.
                if ((stylesSetup & 0xFF & 0x20) != 0 && (stream.readByte() & 0xFF) != 0) {
                    baseStream.seek(52, 1);
                }
                textStyles[k] = fontInfo;
            }
            // The number of flag entries, each 4 bytes, or 8 from version 1200. `dummy` keeps the
            // raw value, because before 1200 it is also the character byte count.
            count = stream.readInt32();
            dummy = count;
            int len = 4;
            if (reader.getVersion() >= 1200) {
                len = 8;
            }
            // Limit the count to the data left in this record
            long remainingData = stream.remainingFrom(startPos, length);
            // Example: with 100 bytes left and 8-byte entries, a stored count of 500, or any
            // negative count, becomes 12.
            if (count < 0 || count > remainingData / len) {
                count = (int) (remainingData / len);
            }
            byte[] buf1 = new byte[count];
            for (int k = 0; k < count; k++) {
                long tmp;
                if (reader.getVersion() >= 1200) {
                    tmp = stream.readUInt64() & 0xFFFFFFFFL;
                } else {
                    tmp = stream.readInt32();
                }
                // Bit 0 and the upper half fold into one flag byte. 0x00030000 gives 3 and
                // 0x00000001 gives 1; an odd result makes decodeText read two bytes per character.
                buf1[k] = (byte) ((tmp & 1) | (tmp >> 16));
            }
            // Read count of bytes to be read.
            if (reader.getVersion() >= 1200) {
                count = stream.readInt32();
            } else {
                count = dummy;
            }
            remainingData = stream.remainingFrom(startPos, length);
            // With a context whose DataRecoveryMode is 0, an overlong count aborts the load. With
            // no context or any other mode, the count is cut to the bytes left in the record.
            if (count > remainingData || count < 0) {
                ImageLoadOptions context = reader.getContext();
                if (context != null && context.getDataRecoveryMode() == 0) {
                    throw new ResourceNotFoundException("Read bytes not equal actual bytes");
                }
                count = (int) remainingData;
            }
            if (count < 0) {
                count = 0;
            }
            // Read text characters
            byte[] buf2 = new byte[count];
            // The raw character codes; decodeText pairs them with the flag bytes in buf1.
            stream.readInto(buf2, 0, count);
            // Process read arrays
            String str = decodeText(buf2, buf1);
            // A single byte ends the character block and is skipped.
            baseStream.seek(1, 1);
            ObjectList rs = record.getRuns();
            // With zero or one run, the whole run's text goes into run 0 as one item. The fallback
            // run with id record2 is created when none was read, so index 0 always exists at that
            // point.
            if (rs.size() <= 1) {
                TextItem itm = new TextItem();
                itm.setStyleIndex(styleId);
                itm.setFonts(textStyles);
                itm.setText(str);
                if (rs.size() == 0) {
                    record.add(new TextStyleRun(record2, new EffectParams(), effectCount));
                }
                ((TextStyleRun) rs.get_Item(0)).addItem(itm);
            } else {
                // Spread the text over the existing runs
                EffectParams[] refEffect = { effect };
                int[] refIdx = { styleIdx };
                // The arrays carry effect and styleIdx in and out by reference, so the next
                // character run continues in the frame and position where this one stopped. A
                // false result means the frames ran out, and parsing of this record stops.
                boolean done = !distributeText(str, record, textStyles, styleId, refEffect, refIdx);
                effect = refEffect[0];
                styleIdx = refIdx[0];
                if (done) {
                    return;
                }
            }
        }
    }

    /**
     * Places text frame by frame. Each pass asks TextLayoutUtils how many characters fit in the
     * current run's effects, adds an item, then moves to the next run whenever text is left over
     * or the accumulated Y has reached the run's Y. Returns false when another run would be needed
     * but none exists, and true once all text is placed.
     */
    private static boolean distributeText(String source, TextElement record, FontInfo[] styles, int styleId,
            EffectParams[] effect, int[] styleIdx) {
        FontInfo style = styles[0];
        // X restarts at zero for each call; Y is kept, so the vertical fill from earlier character
        // runs still counts against the current frame.
        effect[0].setX(0);
        TextStyleRun runStyle = record.getRuns().get_Item(styleIdx[0]);
        String content = source;
        boolean done = false;
        while (!done) {
            // countFittingChars also updates effect[0], which the Y check below reads; `start` is
            // used as the index where unplaced text begins.
            int start = TextLayoutUtils.countFittingChars(content, style, runStyle.getEffects(), effect);
            TextItem titem = new TextItem();
            titem.setStyleIndex(styleId);
            titem.setFonts(styles);
            // The item holds the text that was still unplaced when this pass began.
            titem.setText(content);
            runStyle.addItem(titem);

            // With empty content nothing is cut, so the loop still ends after the frame check
            // below.
            if (!content.isEmpty()) {
                // Remove used length, i.e. keep unused text
                content = StringHelper.substring(source, start);
            }
            // Example: with 30 characters of which 20 fit, content keeps the last 10 and the next
            // run becomes current, with a fresh EffectParams. Its fitting count is then taken from
            // those 10.
            if (content.length() > 0 || effect[0].getY() >= runStyle.getEffects().getY()) {
                if (styleIdx[0] + 1 >= record.getRuns().size()) {
                    return false;
                }
                styleIdx[0]++;
                source = content;
                effect[0] = new EffectParams();
                runStyle = record.getRuns().get_Item(styleIdx[0]);
            }
            done = content.length() == 0;
        }
        return true;
    }

    /**
     * Layout for version 1600 and later. It skips the frame entries, then reads each run's style
     * properties, flag entries and character bytes. Each run after the first gets a new
     * TextElement, and each is added to the document's blocks.
     */
    private static void readTextEntries(ReadStream stream, CdrReader reader, TextElement record, long startPos) {
        // A zero flag here means every frame entry carries an extra 16 bytes and an embedded text
        // copy, and each run header is one byte shorter.
        int dummy = stream.readInt32();
        ByteStream baseStream = stream.getStream();
        baseStream.seek(37, 1);
        int count = stream.readInt32();
        int index = 0;
        int version = reader.getVersion();
        for (int i = 0; i < count; i++) {
            // Only the last entry's id survives the loop; every run created below uses it, or 0
            // when there are no entries.
            index = stream.readInt32();
            stream.getStream().seek(48, 1);
            int matrixType = stream.readInt32();
            // Matrix type 1 is followed by twelve 4-byte values, 48 bytes in all; any other type
            // is followed by 8 bytes.
            if (matrixType == 1) {
                for (int k = 0; k < 12; k++) {
                    baseStream.seek(4, 1);
                }
            } else {
                baseStream.seek(8, 1);
            }
            if (dummy == 0) {
                baseStream.seek(16, 1);
                // Skip text
                int skipLength = stream.readInt32();
                // The stored length counts bytes after version 1600 and two-byte units at 1600
                // itself, so a stored 6 skips 12 bytes there.
                if (version > 1600) {
                    baseStream.seek(skipLength, 1);
                } else {
                    baseStream.seek((long) skipLength * 2, 1);
                }
            }
        }
        // Read number of text runs
        int runCount = stream.readInt32();
        TextStyleRun runStyle = new TextStyleRun(index, new EffectParams(0, 0), 0);
        for (int j = 0; j < runCount; j++) {
            // The first run fills the element passed in; later runs each build a new element and
            // run.
            if (j > 0) {
                record = new TextElement();
                runStyle = new TextStyleRun(index, new EffectParams(0, 0), 0);
            }
            int idx = stream.readInt32();
            baseStream.seek(1, 1);
            if (dummy != 0) {
                baseStream.seek(1, 1);
            }
            int numBytes = stream.readInt32();
            // Before 1700 the property length counts two-byte units and is doubled. From 1700 a
            // stored 4 is a marker: 60 bytes are skipped and the real length follows.
            if (version < 1700) {
                numBytes = (int) ((long) numBytes * 2);
            } else if (numBytes == 4) {
                baseStream.seek(60, 1);
                numBytes = stream.readInt32();
            }
            FontInfo baseStyle = findStyle(idx, reader);
            // The base style's property text is parsed into baseStyle before the per-character
            // copies are taken from it.
            applyCharacterProperties(stream, reader, numBytes, baseStyle);
            // The number of character styles, read as an unsigned 32-bit value.
            long byteBufSize = stream.readInt32() & 0xFFFFFFFFL;
            if (baseStream.getPosition() - startPos < byteBufSize * 8) {
                return;
            }
            ObjectList styles = new ObjectList<>();

            // Each character style starts as a copy of the base style; the 17-byte floor stops the
            // loop before a truncated entry.
            for (int i = 0; i < byteBufSize && stream.getRemaining() >= 17; i++) {
                styles.addItem(baseStyle.copy());
                baseStream.seek(2, 1);
                numBytes = stream.readInt16();
                int numBytes2 = stream.readInt16();
                // Bit 4 of the second field means a length-prefixed block in two-byte units
                // follows. From version 2200, the values 16383 and 17 instead mean a block counted
                // in bytes.
                if ((numBytes2 & 4) != 0) {
                    baseStream.seek(stream.readInt32() * 2, 1);
                } else if (numBytes == 16383 && numBytes2 == 17 && version >= 2200) {
                    baseStream.seek(stream.readInt32(), 1);
                }
                // Own properties follow when the first field is nonzero or bit 4 was set; they are
                // applied to this character's copy only.
                if (numBytes != 0 || (numBytes2 & 4) != 0) {
                    numBytes = stream.readInt32();
                    if (version < 1700) {
                        numBytes *= 2;
                    }
                    applyCharacterProperties(stream, reader, numBytes, (FontInfo) styles.get_Item(i));
                }
            }
            int len = stream.readInt32();
            // Flag entries are 8 bytes each, so the count is capped at the remaining bytes divided
            // by 8 and raised to 0 if negative.
            if (len > stream.getRemaining() / 8) {
                len = (int) (stream.getRemaining() / 8);
            }
            if (len < 0) {
                len = 0;
            }
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                long tmp = stream.readUInt64() & 0xFFFFFFFFL;
                // Same fold as the inline path: 0x00010000 gives 1 and 0x00020000 gives 2.
                buf[i] = (byte) ((tmp & 1) | (tmp >> 16));
            }
            // read count of chars
            int charCount = stream.readInt32();
            // Unlike the inline path, a bad character count here always throws; there is no
            // recovery mode.
            if (charCount < 0 || charCount > stream.getRemaining()) {
                throw new ResourceNotFoundException("Read bytes not equal actual bytes");
            }
            byte[] data = new byte[charCount];
            if ((long) stream.readInto(data, 0, charCount) != charCount) {
                throw new ResourceNotFoundException("Read bytes not equal actual bytes");
            }
            // One trailing byte after the characters is skipped.
            baseStream.seek(1, 1);
            String str = decodeText(data, buf);
            TextItem itm = new TextItem();
            itm.setStyleIndex(idx);
            itm.setText(str);
            itm.setFonts((FontInfo[]) styles.toArray(new FontInfo[0]));
            runStyle.addItem(itm);
            // Each run's element is added to the blocks as soon as it is complete.
            record.add(runStyle);
            reader.getDocument().getBlocks().add(record);
        }
    }

    /**
     * Layout for versions 600 to 699: a header, a list of style entries of at least 58 bytes each,
     * then character entries. The result is one run and one item added to the element.
     */
    private static void readLegacyTextRecord(ReadStream stream, CdrReader reader, TextElement record) {
        // A zero flag here means 8 more header bytes follow.
        int dummy = stream.readInt32();
        ByteStream baseStream = stream.getStream();
        // Skip unused fields
        baseStream.seek(32, 1);
        // The run id for the single TextStyleRun built at the end.
        int idx = stream.readInt32();
        // Skip unused fields
        baseStream.seek(48, 1);
        baseStream.seek(4, 1);
        if (dummy == 0) {
            // Skip unused fields
            baseStream.seek(8, 1);
        }
        int styleId = stream.readInt32();
        int count = stream.readInt32();
        FontInfo[] styles = new FontInfo[count];
        // findStyle is called for every entry, so each style slot gets its own copy of the base
        // font.
        for (int i = 0; i < count && stream.getRemaining() >= 58; i++) {
            FontInfo parent = findStyle(styleId, reader);
            byte flags = stream.readByte();
            baseStream.seek(3, 1);
            // Bit 1 gives a text-record id and a one-byte charset; without it, 4 bytes are
            // skipped. Bit 4 gives a size, and bits 0x10 and 0x20 give shape and outline ids.
            if ((flags & 0xFF & 1) != 0) {
                short textRecordId = stream.readInt16();
                DictionaryObject dict = reader.getDocument().getTextRecords();
                if (dict.containsKey(textRecordId)) {
                    TextRecord tx = (TextRecord) dict.get(textRecordId);
                    parent.set(tx.getText());
                    parent.set(tx.getCharset());
                }
                short charset = (short) (stream.readByte() & 0xFF);
                if (charset != 0) {
                    parent.set(charset);
                }
            } else {
                baseStream.seek(4, 1);
            }
            // Skip unused bytes
            baseStream.seek(4, 1);
            if ((flags & 0xFF & 4) != 0) {
                parent.set(stream.readMeasure(reader.getBitsPerPixel()));
            } else {
                baseStream.seek(4, 1);
            }
            // Skip unused bytes
            baseStream.seek(44, 1);
            if ((flags & 0xFF & 0x10) != 0) {
                int resourceId = stream.readInt32();
                if (reader.getDocument().getShapes().containsKey(resourceId)) {
                    parent.set(reader.getDocument().getShapes().get(resourceId));
                }
            }
            if ((flags & 0xFF & 0x20) != 0) {
                int resourceId = stream.readInt32();
                if (reader.getDocument().getOutlines().containsKey(resourceId)) {
                    parent.set(reader.getDocument().getOutlines().get(resourceId));
                }
            }
            styles[i] = parent;
        }
        count = stream.readInt32();
        // The count is capped at the remaining bytes divided by 12.
        if (count > stream.getRemaining() / 12) {
            count = (int) (stream.getRemaining() / 12);
        }
        // Character bytes and their encoding flags
        byte[] buf = new byte[count];
        byte[] buf2 = new byte[count];
        for (int i = 0; i < count; i++) {
            baseStream.seek(4, 1);
            buf[i] = stream.readByte();
            // Skip unused bytes
            baseStream.seek(5, 1);
            // The flag byte is shifted left, so bit 0 is always clear. decodeText therefore reads
            // one byte per character and uses its Unicode branch for every group.
            buf2[i] = (byte) ((stream.readByte() & 0xFF) << 1);
        }
        // Process read arrays
        String str = decodeText(buf, buf2);
        // All characters go into a single item with the full style array.
        TextStyleRun runStyle = new TextStyleRun(idx, new EffectParams(0, 0), 0);
        TextItem itm = new TextItem();
        itm.setStyleIndex(styleId);
        itm.setText(str);
        itm.setFonts(styles);
        runStyle.addItem(itm);
        record.add(runStyle);
        reader.getDocument().getBlocks().add(record);
    }

    /**
     * Layout for versions 500 to 599, using 16-bit counts. Each style entry needs at least 34
     * bytes and each character entry is 8 bytes. The characters are decoded in one step with the
     * default code page; no flags are used.
     */
    private static void readParagraphs(ReadStream stream, CdrReader reader, TextElement record) {
        ByteStream baseStream = stream.getStream();
        baseStream.seek(4, 1);
        short idx = stream.readInt16();
        baseStream.seek(4, 1);
        // This value is used both as the font id passed to findStyle and as the item's style
        // index.
        short numBytes = stream.readInt16();
        short count = stream.readInt16();
        FontInfo[] styles = new FontInfo[count];
        // In this layout every optional field has a fixed-size gap when absent, so the cursor
        // advances the same distance whatever the flags. The only exception is the size field,
        // whose width is set by readMeasure.
        for (int i = 0; i < count && stream.getRemaining() >= 34; i++) {
            FontInfo parent = findStyle(numBytes, reader);
            // Flags
            byte dummy = stream.readByte();
            // Skip unused byte
            baseStream.seek(1, 1);
            // Bit 1 gives a one-byte text-record id and a one-byte charset; a charset of zero
            // keeps the inherited one.
            if ((dummy & 0xFF & 1) != 0) {
                short tmp = (short) (stream.readByte() & 0xFF);
                DictionaryObject dict = reader.getDocument().getTextRecords();
                if (dict.containsKey(tmp)) {
                    TextRecord tx = (TextRecord) dict.get(tmp);
                    parent.set(tx.getText());
                    parent.set(tx.getCharset());
                }
                tmp = (short) (stream.readByte() & 0xFF);
                if (tmp != 0) {
                    parent.set(tmp);
                }
            } else {
                baseStream.seek(2, 1);
            }
            baseStream.seek(6, 1);
            if ((dummy & 0xFF & 4) != 0) {
                parent.set(stream.readMeasure(reader.getBitsPerPixel()));
            } else {
                baseStream.seek(2, 1);
            }
            // Skip unused bytes
            baseStream.seek(2, 1);
            if ((dummy & 0xFF & 0x10) != 0) {
                int tmp = stream.readInt32();
                if (reader.getDocument().getShapes().containsKey(tmp)) {
                    parent.set(reader.getDocument().getShapes().get(tmp));
                }
            } else {
                baseStream.seek(4, 1);
            }
            if ((dummy & 0xFF & 0x20) != 0) {
                int tmp = stream.readInt32();
                if (reader.getDocument().getOutlines().containsKey(tmp)) {
                    parent.set(reader.getDocument().getOutlines().get(tmp));
                }
            } else {
                baseStream.seek(4, 1);
            }
            // Skip unused bytes
            baseStream.seek(14, 1);
            styles[i] = parent;
        }
        // The character count is capped at the remaining bytes divided by 8, one 8-byte entry per
        // character.
        int count1 = stream.readInt16();
        if (count1 > stream.getRemaining() / 8) {
            count1 = (int) (stream.getRemaining() / 8);
        }
        byte[] buf = new byte[count1];
        for (int i = 0; i < count1; i++) {
            baseStream.seek(4, 1);
            // Only the one code byte of each entry is kept; the other bytes are skipped or read
            // and discarded.
            buf[i] = stream.readByte();
            // Skip flag
            baseStream.seek(1, 1);
            stream.readInt16();
        }
        // Process read arrays
        String str = CodePageEncoding.getDefault().getString(buf);
        // Builds the single run and item exactly as the 600 layout does.
        TextStyleRun runStyle = new TextStyleRun(idx, new EffectParams(0, 0), 0);
        TextItem itm = new TextItem();
        itm.setStyleIndex(numBytes);
        itm.setText(str);
        itm.setFonts(styles);
        runStyle.addItem(itm);
        record.add(runStyle);
        reader.getDocument().getBlocks().add(record);
    }

    /**
     * Turns code bytes into a string using a parallel array of flag bytes, one flag per character.
     * Consecutive characters with the same flag form a group. A group with an odd flag takes two
     * bytes per character and is decoded with the legacy encoding; a group with an even flag takes
     * one byte and uses the Unicode encoding. Decoding stops when either array runs out.
     */
    private static String decodeText(byte[] text, byte[] flags) {
        String result = StringHelper.Empty;
        String str = StringHelper.Empty;
        int flag = 0;
        int textIdx = 0;
        int flagIdx = 0;
        ByteArrayBuffer buf = new ByteArrayBuffer();
        while (flagIdx < flags.length && textIdx < text.length) {
            // A change of flag closes the current group. The comparison starts at 0, so a first
            // flag of 0 opens no empty group. Example: flags 0,0,1 with text A,B,C,D give a
            // one-byte group "AB" and then a two-byte group from C and D.
            if ((flags[flagIdx++] & 0xFF) != (flag & 0xFF)) {
                str = StringHelper.Empty;
                if (buf.size() > 0) {
                    if ((flag & 0xFF & 1) != 0) {
                        str = StringHelper.concat(str, CodePageEncoding.getLegacy().getString(buf.toArray()));
                    } else {
                        str = StringHelper.concat(str, CodePageEncoding.getUnicode().getString(buf.toArray()));
                    }
                }
                result = StringHelper.concat(result, str);
                buf.clear();
                flag = flags[flagIdx - 1];
            }
            // Two-byte characters take their second byte only if the text still has one; a lone
            // final byte is left alone in the buffer.
            buf.write(text[textIdx++]);
            // Odd flags mark two-byte characters
            if ((flag & 0xFF & 1) != 0 && textIdx < text.length) {
                buf.write(text[textIdx++]);
            }
        }
        // The last open group is flushed here, because the loop only flushes when the flag
        // changes.
        str = StringHelper.Empty;
        if (buf.size() > 0) {
            if ((flag & 0xFF & 1) != 0) {
                str = StringHelper.concat(str, CodePageEncoding.getLegacy().getString(buf.toArray()));
            } else {
                str = StringHelper.concat(str, CodePageEncoding.getUnicode().getString(buf.toArray()));
            }
        }
        result = StringHelper.concat(result, str);
        // Each carriage return is widened to a CR LF pair.
        result = StringHelper.replace(result, "\r", "\r\n");
        return result;
    }

    /**
     * Returns copy() of the font-dictionary entry for the id, or a new FontInfo when the id is
     * absent. Callers then change the returned object with their set calls.
     */
    private static FontInfo findStyle(int idx, CdrReader reader) {
        FontInfo textStyle;
        DictionaryObject dict = reader.getDocument().getFonts();
        if (dict.containsKey(idx)) {
            textStyle = ((FontInfo) dict.get(idx)).copy();
        } else {
            textStyle = new FontInfo();
        }
        return textStyle;

    }

    /**
     * Reads numBytes of property text and writes its character.* values into info. Before version
     * 1700 the length is clamped to an even number of remaining bytes and decoded with the legacy
     * encoding; from 1700 it is decoded with the default encoding.
     */
    private static void applyCharacterProperties(ReadStream stream, CdrReader reader, int numBytes, FontInfo info) {
        if (numBytes > stream.getRemaining()) {
            numBytes = (int) stream.getRemaining();
            // Example: with 7 bytes left and 10 requested, the count becomes 7 and then 6, so the
            // final byte pair stays whole.
            if (reader.getVersion() < 1700) {
                if ((numBytes & 1) != 0) {
                    numBytes--;
                }
            }
        }
        if (numBytes < 0) {
            numBytes = 0;
        }
        byte[] memBuf = new byte[numBytes];
        // The real number of bytes read decides what follows; zero leaves info untouched, without
        // even the default outline and fill.
        numBytes = stream.readInto(memBuf, 0, numBytes);
        if (numBytes == 0) {
            return;
        }
        String text;
        if (reader.getVersion() < 1700) {
            text = CodePageEncoding.getLegacy().getString(memBuf);
        } else {
            text = CodePageEncoding.getDefault().getString(memBuf);
        }
        StyleProperties props = new StyleProperties(text);
        // The outline and fill objects are created before the "character" check, so any non-empty
        // property text leaves info with both of them.
        if (info.getOutline() == null) {
            info.set(new ColorElement());
        }
        if (info.getFill() == null) {
            info.set(new ShapeRecord());
        }
        if (!props.hasProperty("character")) {
            return;
        }
        int tmp;
        ColorElement outl;
        ShapeRecord sr;
        if (props.hasProperty("character.latin")) {
            info.set(props.getProperty("character.latin.font"));
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.latin.charset"), 0);
            info.set((short) tmp);
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.latin.size"), 0);
            // Sizes are divided by 254000 before conversion: a stored 2540000 passes 10.0 to
            // toPixels. A missing or unparsable value becomes 0.
            info.set(PdfPaintConverter.toPixels(1.0 * tmp / 254000));
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.latin.weight"), 0);
            info.set(tmp);
        }
        if (props.hasProperty("character.outline")) {
            outl = info.getOutline();
            outl.setVersion((short) 0);
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.outline.width"), 0);
            // The outline width uses the same 254000 divisor, but it is stored without pixel
            // conversion.
            outl.setHorizontalResolution((1.0 * tmp / 254000));
            outl.setPalette(CdrFontResolver.parseColor(props.getProperty("character.outline.color")));
            outl.getPalette().setColor(CdrFontResolver.resolve(outl.getPalette(), reader.getColorProfiles()));
        }
        if (props.hasProperty("character.fill")) {
            sr = info.getFill();
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.fill.type"), 0);
            sr.setKind((short) tmp);
            // A fill type of 0 stores only the kind and leaves the colors untouched. Otherwise the
            // primary color is parsed and resolved, and the secondary one is resolved only when it
            // parsed to a non-null value.
            if (sr.getKind() != 0) {
                sr.setFill(CdrFontResolver.parseColor(props.getProperty("character.fill.primaryColor")));
                sr.getFill().setColor(CdrFontResolver.resolve(sr.getFill(), reader.getColorProfiles()));
                sr.setOutline(CdrFontResolver.parseColor(props.getProperty("character.fill.secondaryColor")));
                if (sr.getOutline() != null) {
                    sr.getOutline()
                            .setColor(CdrFontResolver.resolve(sr.getOutline(), reader.getColorProfiles()));
                }
            }
        }
        if (props.hasProperty("character.paragraph")) {
            tmp = PdfPaintConverter.parseIntOrDefault(props.getProperty("character.paragraph.justify"), 0);
            // The justify value is stored as given, or 0 when it is missing or unparsable.
            info.setAlignment(tmp);
        }
    }
}
