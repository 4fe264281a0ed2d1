/*
 * Reads a metafile from an InputStream in two phases: open parses any leading placeable and
 * clipboard headers and then the metafile header, and each nextRecord call returns one record
 * until the byte budget taken from that header runs out. Each record is a 6-byte prefix, a 32-bit
 * size in 16-bit words and a 16-bit type code, followed by a payload; the type code picks the
 * Record subclass, which receives the payload through writeBytes. remainingBytes links the phases:
 * parseHeader sets it and nextRecord subtracts every prefix and payload, returning null once too
 * little is left. Failures surface as BarcodeRuntimeException.
 */
package com.aspose.python.barcode.internal.metafile3;

import com.aspose.python.barcode.internal.payloadrecords.PlacedRecord;
import com.aspose.python.barcode.internal.payloadrecords.SizedRecord;
import com.aspose.python.barcode.internal.payloadrecords.BitBltRecord;
import com.aspose.python.barcode.internal.payloadrecords.BitBltPayloadRecord;
import com.aspose.python.barcode.internal.payloadrecords.StretchDibRecord;
import com.aspose.python.barcode.internal.shapes2.PieShape;
import com.aspose.python.barcode.internal.shapes2.ArcOutlineShape;
import com.aspose.python.barcode.internal.shapes2.EllipseShape;
import com.aspose.python.barcode.internal.shapes2.EmbeddedDataShape;
import com.aspose.python.barcode.internal.shapes2.BitmapRecord;
import com.aspose.python.barcode.internal.shapes2.StrokedPathShape;
import com.aspose.python.barcode.internal.shapes2.PlaceholderShape;
import com.aspose.python.barcode.internal.shapes2.OriginShape;
import com.aspose.python.barcode.internal.shapes2.MetafileImageShape;
import com.aspose.python.barcode.internal.shapes2.RasterOpShape;
import com.aspose.python.barcode.internal.shapes2.ArcChordShape;
import com.aspose.python.barcode.internal.shapes2.PolyPolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolygonShape;
import com.aspose.python.barcode.internal.shapes2.PolylineShape;
import com.aspose.python.barcode.internal.shapes2.RectangleShape;
import com.aspose.python.barcode.internal.shapes2.RoundRectangleShape;
import com.aspose.python.barcode.internal.shapes2.TextShape;
import com.aspose.python.barcode.internal.escape.EscapeRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.objectrecords.BrushRecord;
import com.aspose.python.barcode.internal.objectrecords.PatternBrushRecord;
import com.aspose.python.barcode.internal.objectrecords.PaletteRecord;
import com.aspose.python.barcode.internal.objectrecords.ShortPairRecordA;
import com.aspose.python.barcode.internal.objectrecords.PenRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectRecord;
import com.aspose.python.barcode.internal.objectrecords.ObjectIndexRecord;
import com.aspose.python.barcode.internal.objectrecords.ShortPairRecordB;
import com.aspose.python.barcode.internal.objectrecords.IndexLookupRecord;
import com.aspose.python.barcode.internal.objectrecords.IndexSetRecord;
import com.aspose.python.barcode.internal.rawrecords.RawRecord;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.records3.IndexedColorRecord;
import com.aspose.python.barcode.internal.records3.ByteFlagRecord;
import com.aspose.python.barcode.internal.records3.SetViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.WindowOffsetRecord;
import com.aspose.python.barcode.internal.records3.ViewportScaleRecord;
import com.aspose.python.barcode.internal.records3.ExtentRecord;
import com.aspose.python.barcode.internal.records3.NoOpRecord;
import com.aspose.python.barcode.internal.records3.ShortValueRecord;
import com.aspose.python.barcode.internal.records3.SaveStateRecord;
import com.aspose.python.barcode.internal.records3.ScaledRectRecord;
import com.aspose.python.barcode.internal.records3.RectRecord;
import com.aspose.python.barcode.internal.records3.BkColorRecord;
import com.aspose.python.barcode.internal.records3.BkModeRecord;
import com.aspose.python.barcode.internal.records3.MapModeRecord;
import com.aspose.python.barcode.internal.records3.PolyFillModeRecord;
import com.aspose.python.barcode.internal.records3.RopRecord;
import com.aspose.python.barcode.internal.records3.StretchBltModeRecord;
import com.aspose.python.barcode.internal.records3.TextAlignRecord;
import com.aspose.python.barcode.internal.records3.TextCharExtraRecord;
import com.aspose.python.barcode.internal.records3.TextColorRecord;
import com.aspose.python.barcode.internal.records3.ViewportExtentRecord;
import com.aspose.python.barcode.internal.records3.ViewportOriginRecord;
import com.aspose.python.barcode.internal.records3.WindowExtentRecord;
import com.aspose.python.barcode.internal.records3.SetWindowOriginRecord;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.wmf.ClipboardHeader16;
import com.aspose.python.barcode.internal.wmf.ClipboardHeader32;
import com.aspose.python.barcode.internal.wmf.ClipboardHeaderBase;
import com.aspose.python.barcode.internal.records2.EmptyRecord;
import com.aspose.python.barcode.internal.wmf.PlaceableHeader;
import com.aspose.python.barcode.internal.wmf.WmfHeader;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public final class MetafileReader {
   /**
    * Set by open and read directly; nothing here closes it, so the caller keeps ownership.
    */
   private InputStream stream;
   /**
    * Count of records returned from the stream since open; error messages quote it, which makes it
    * the zero-based position of the failing record.
    */
   private int recordIndex;
   /**
    * Records in this list are returned first, from the front, before the stream is read again.
    */
   private ArrayList pendingRecords = new ArrayList();
   /**
    * Reused for every record prefix: bytes 0 to 3 hold the size in words, bytes 4 and 5 the type
    * code.
    */
   private byte[] headerBuffer = new byte[6];
   byte[] pendingBytes = null;
   /**
    * Bytes of the record area still unread; it starts at zero, so nextRecord called before open
    * returns null without touching the null stream.
    */
   long remainingBytes = 0L;
   PlaceableHeader boundsHeader;
   ClipboardHeaderBase headerRecord;
   WmfHeader metafileHeader;

   public MetafileReader() {
      this.stream = null;
   }

   /**
    * Parses every header before returning, so the getters are filled afterwards; a null stream is
    * rejected with InvalidParameterException, a runtime exception, before any field changes.
    */
   public void open(InputStream input) throws BarcodeRuntimeException {
      if (input == null) {
         throw new InvalidParameterException("Stream cannot be null.");
      } else {
         this.stream = input;
         this.recordIndex = 0;
         this.parseHeader();
      }
   }

   /**
    * Reads 4 bytes at a time to see what comes next: any number of placeable and clipboard headers
    * may come first, and the first pair that fits neither ends the loop. Those 4 bytes stay in
    * buffer as the start of the metafile header, so no byte is read twice or lost.
    */
   private void parseHeader() throws BarcodeRuntimeException {
      try {
         byte[] buffer = new byte[0];
         int offset = 0;

         try {
            while(true) {
               // Bytes left past offset by the previous header are reused before the stream is
               // read; e.g. a header that consumed 20 of 22 bytes leaves 2, so only 2 more are
               // read.
               buffer = this.readPadded(buffer, offset, 4);
               offset = 0;
               short first = ByteUtils.readShort(buffer, 0);
               short second = ByteUtils.readShort(buffer, 2);
               // placeable header key
               if (first == -12841 && second == -25914) {
                  // The 4 key bytes are copied to the front and 18 more read, so the placeable
                  // header parses 22 bytes from offset 0.
                  buffer = this.readPadded(buffer, offset, 22);
                  offset = 0;
                  PlaceableHeader placeable = new PlaceableHeader();
                  offset += placeable.read(buffer, offset);
                  // offset now counts what the header consumed, which the next readPadded call
                  // uses to keep leftovers or skip an overrun. A header with zero width or height
                  // is read past but not kept.
                  if (placeable.bounds.getWidth() != 0.0 && placeable.bounds.getHeight() != 0.0) {
                     this.boundsHeader = placeable;
                     continue;
                  }

                  Object ignored = null;
                  continue;
               }

               // anything but a clipboard header starts the metafile header
               if (first >= 0 && first <= 2 && second == 9 || first <= 0 || first > 8) {
                  // With && binding tighter than ||, the loop ends when the first value is 0 or
                  // less, above 8, or 1 or 2 with 9 as the second; e.g. 2 and 9 end it, while 2
                  // and 0 lead to a 32-bit clipboard header.
                  break;
               }

               // Reaching here means the first value is 1 to 8 and the pair is not 1 or 2 followed
               // by 9. A second value of 0 selects the 32-bit form read from 16 bytes; any other
               // value selects the 16-bit form read from 8 bytes.
               ClipboardHeaderBase clipboardHeader;
               if (second == 0) {
                  buffer = this.readPadded(buffer, offset, 16);
                  clipboardHeader = new ClipboardHeader32();
               } else {
                  buffer = this.readPadded(buffer, offset, 8);
                  clipboardHeader = new ClipboardHeader16();
               }

               // The clipboard header parses from the start of the new buffer, which begins with
               // the 4 bytes already read; the 16-bit form gets those plus 4 fresh ones. A later
               // clipboard header replaces an earlier one.
               offset = 0;
               offset += clipboardHeader.read(buffer, offset);
               this.headerRecord = clipboardHeader;
            }
         } catch (BarcodeRuntimeException e) {
            // a failed pre-header read falls through to the metafile header
         }

         // offset was reset to 0 before each header read, so if one threw, the metafile header is
         // parsed from the start of that header's buffer. An IOException skips the inner handler
         // and is wrapped by the outer one.
         WmfHeader header = new WmfHeader();
         // readPadded yields at least 18 bytes starting with the unconsumed ones, such as the 4
         // that ended the loop plus 14 read now.
         int end = offset + header.read(this.readPadded(buffer, offset, 18), 0);
         this.metafileHeader = header;
         // sizes are counted in 16-bit words
         this.remainingBytes = this.metafileHeader.getSize() - this.metafileHeader.getWordCount();
         // The long field is doubled to turn words into bytes; e.g. 1000 and 9 leave 991 words, so
         // 1982 bytes are budgeted for records.
         this.remainingBytes *= 2L;
      } catch (IOException e) {
         // Includes end of stream during any header read, even a 4-byte probe, since readFully
         // reports a short stream as IOException.
         throw new BarcodeRuntimeException("IOException occured during metafile reading", e);
      }
   }

   // Keeps the unread tail of the buffer and tops it up from the stream to the requested length.
   private byte[] readPadded(byte[] source, int offset, int length) throws IOException {
      // Too few unread bytes: the result is exactly length long; e.g. 4 bytes from offset 0 with
      // length 22 gives 22 bytes, 4 copied and 18 read.
      if (source.length - offset < length) {
         byte[] result = new byte[length];
         int available = source.length - offset;
         // Negative means the caller consumed past the buffer's end, so that many bytes are
         // skipped in the stream to match the caller's position; the copy loop then copies
         // nothing.
         if (available < 0) {
            this.stream.skip((long)(-available));
         }

         int copied = 0;

         while(offset < source.length) {
            result[copied++] = source[offset++];
         }

         this.readFully(result, copied, length - copied);
         return result;
      } else {
         // Enough unread bytes: all are returned, even beyond length, and length - copied is at
         // most zero so nothing is read; e.g. 22 bytes from offset 10 with length 4 gives 12
         // bytes.
         byte[] result = new byte[source.length - offset];
         int copied = 0;

         while(offset < source.length) {
            result[copied++] = source[offset++];
         }

         this.readFully(result, copied, length - copied);
         return result;
      }
   }

   /**
    * Loops because InputStream.read may return fewer bytes than asked; a count of zero or less
    * reads nothing, and end of stream before count bytes raises IOException.
    */
   private void readFully(byte[] target, int offset, int count) throws IOException {
      int end = offset + count;
      if (count > 0) {
         while(offset < end) {
            int read = this.stream.read(target, offset, end - offset);
            if (read < 0) {
               throw new IOException("Unexpected end of file.");
            }

            offset += read;
         }

      }
   }

   /**
    * Returns null at the end of records: fewer than 6 budget bytes, fewer than 4 prefix bytes, or
    * a size field of 0. Each call consumes one prefix and its payload, and synchronization keeps
    * concurrent callers from interleaving those reads.
    */
   public synchronized Record nextRecord() throws BarcodeRuntimeException {
      if (!this.pendingRecords.isEmpty()) {
         Record pending = (Record)this.pendingRecords.get(0);
         this.pendingRecords.remove(0);
         return pending;
      } else {
         Object unused = null;
         if (this.remainingBytes <= 3L) {
            return null;
         } else {
            try {
               if (this.remainingBytes < 6L) {
                  return null;
               }

               int filled = 0;

               int read;
               // Reads until the buffer is full or the stream ends; once filled is 6 the next read
               // asks for 0 bytes and returns 0, ending the loop.
               do {
                  read = this.stream.read(this.headerBuffer, filled, this.headerBuffer.length - filled);
                  if (read > 0) {
                     filled += read;
                  }
               } while(read > 0);

               // The prefix is charged before it is checked, so the budget also drops on the paths
               // that return null or throw.
               this.remainingBytes -= 6L;
               // Under 4 bytes counts as a normal end; 4 or 5 bytes is a cut-off prefix and an
               // error.
               if (filled < 4) {
                  return null;
               } else if (filled != 6) {
                  throw new BarcodeRuntimeException("Unexpected end of file.");
               } else {
                  int sizeInWords = ByteUtils.readInt(this.headerBuffer, 0);
                  if (sizeInWords == 0) {
                     return null;
                  } else {
                     short recordType = ByteUtils.readShort(this.headerBuffer, 4);
                     // The size counts 16-bit words including the 6-byte prefix; e.g. 5 gives 4
                     // payload bytes, 3 gives 0, and 1 or 2 go negative and are rejected. The long
                     // cast keeps large sizes from overflowing int.
                     long declaredLength = (long)sizeInWords * 2L - 6L;
                     // Capping at the budget keeps a record from reading past the area the
                     // metafile header declared.
                     if (declaredLength < 0L || declaredLength > this.remainingBytes) {
                        throw new BarcodeRuntimeException("File broken.");
                     } else {
                        int dataLength = (int)declaredLength;
                        byte[] data = new byte[dataLength];
                        this.readFully(data, 0, dataLength);
                        this.remainingBytes -= (long)dataLength;
                        byte offset = 0;
                        Record record;
                        // The switch is on a signed short, so type codes that read as negative go
                        // to the default branch.
                        switch(recordType) {
                        case 0:
                           record = new EmptyRecord();
                           break;
                        case 30:
                           record = new SaveStateRecord();
                           break;
                        case 53:
                           record = new NoOpRecord();
                           break;
                        case 247:
                           record = new PaletteRecord();
                           break;
                        case 258:
                           record = new BkModeRecord();
                           break;
                        case 259:
                           record = new MapModeRecord();
                           break;
                        case 260:
                           record = new RopRecord();
                           break;
                        case 262:
                           record = new PolyFillModeRecord();
                           break;
                        case 263:
                           record = new StretchBltModeRecord();
                           break;
                        case 264:
                           record = new TextCharExtraRecord();
                           break;
                        case 295:
                           record = new ShortValueRecord();
                           break;
                        case 298:
                           record = new PlaceholderShape();
                           break;
                        case 299:
                           record = new MetafileImageShape();
                           break;
                        case 300:
                           record = new IndexLookupRecord();
                           break;
                        case 301:
                           record = new IndexSetRecord();
                           break;
                        case 302:
                           record = new TextAlignRecord();
                           break;
                        case 322:
                           record = new ShortPairRecordB();
                           break;
                        case 496:
                           record = new ObjectIndexRecord();
                           break;
                        case 505:
                           record = new ShortPairRecordA();
                           break;
                        case 513:
                           record = new BkColorRecord();
                           break;
                        case 521:
                           record = new TextColorRecord();
                           break;
                        case 523:
                           record = new SetWindowOriginRecord();
                           break;
                        case 524:
                           record = new WindowExtentRecord();
                           break;
                        case 525:
                           record = new ViewportOriginRecord();
                           break;
                        case 526:
                           record = new ViewportExtentRecord();
                           break;
                        case 527:
                           record = new ExtentRecord();
                           break;
                        case 529:
                           record = new ViewportScaleRecord();
                           break;
                        case 531:
                           record = new OriginShape();
                           break;
                        case 532:
                           record = new SetViewportOriginRecord();
                           break;
                        case 544:
                           record = new WindowOffsetRecord();
                           break;
                        case 552:
                           record = new BitmapRecord();
                           break;
                        case 762:
                           record = new PenRecord();
                           break;
                        case 763:
                           record = new PatternBrushRecord();
                           break;
                        case 764:
                           record = new BrushRecord();
                           break;
                        case 804:
                           record = new PolygonShape();
                           break;
                        case 805:
                           record = new PolylineShape();
                           break;
                        case 1040:
                           record = new RectRecord();
                           break;
                        case 1042:
                           record = new ScaledRectRecord();
                           break;
                        case 1045:
                           record = new IndexedColorRecord();
                           break;
                        case 1046:
                           record = new ByteFlagRecord();
                           break;
                        case 1048:
                           record = new EllipseShape();
                           break;
                        case 1051:
                           record = new RectangleShape();
                           break;
                        case 1065:
                           record = new StrokedPathShape();
                           break;
                        case 1313:
                           record = new TextShape();
                           break;
                        case 1336:
                           record = new PolyPolygonShape();
                           break;
                        case 1564:
                           record = new RoundRectangleShape();
                           break;
                        case 1565:
                           record = new RasterOpShape();
                           break;
                        case 1574:
                           record = new EscapeRecord();
                           break;
                        case 1791:
                           record = new ObjectRecord();
                           break;
                        case 2071:
                           record = new PieShape();
                           break;
                        case 2074:
                           record = new ArcChordShape();
                           break;
                        case 2096:
                           record = new ArcOutlineShape();
                           break;
                        case 2338:
                           record = new PlacedRecord();
                           break;
                        case 2368:
                           record = new SizedRecord();
                           break;
                        case 2610:
                           record = new EmbeddedDataShape();
                           break;
                        case 2851:
                           record = new BitBltPayloadRecord();
                           break;
                        case 2881:
                           record = new BitBltRecord();
                           break;
                        case 3907:
                           record = new StretchDibRecord();
                           break;
                        default:
                           // Unlisted codes still yield a record that receives the code and the
                           // payload.
                           record = new RawRecord(recordType);
                        }

                        // Payloads start at index 0 of a fresh array sized to fit; what the record
                        // throws while taking it is wrapped below when it is one of the three
                        // caught kinds.
                        record.writeBytes(data, offset, data.length);
                        // Counted only after the record took its payload, so a failure reports how
                        // many records were returned before it.
                        ++this.recordIndex;
                        return record;
                     }
                  }
               }
            } catch (IOException e) {
               // Stream errors, the checks above and out-of-range indexes are all rethrown as
               // BarcodeRuntimeException naming the record position, with the caught exception as
               // cause.
               throw new BarcodeRuntimeException("Error reading Wmf record number " + this.recordIndex, e);
            } catch (BarcodeRuntimeException e) {
               throw new BarcodeRuntimeException("Error reading Wmf record number " + this.recordIndex, e);
            } catch (IndexOutOfBoundsException e) {
               throw new BarcodeRuntimeException("Error reading Wmf record number " + this.recordIndex, e);
            }
         }
      }
   }

   /**
    * Null unless open found a placeable header with nonzero width and height.
    */
   public PlaceableHeader getBoundsHeader() {
      return this.boundsHeader;
   }

   /**
    * Null unless a clipboard header came before the metafile header; the subtype follows the
    * second value, 0 meaning the 32-bit form.
    */
   public ClipboardHeaderBase getHeaderRecord() {
      return this.headerRecord;
   }

   /**
    * Null before open; set once the metafile header has been read.
    */
   public WmfHeader getMetafileHeader() {
      return this.metafileHeader;
   }
}
