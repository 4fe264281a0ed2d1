/*
 * Packs a list of path records into a flat byte array of fixed 26-byte slots and splits such an
 * array back into records. Each record's bytes are copied into the slot for its index. Parsing
 * hands each 26-byte slice to a new PathRecordFactory.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathdata;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecordFactory;

public final class PathRecordSerializer {
   private static final int RECORD_SIZE = 26;

   private PathRecordSerializer() {
   }

   public static byte[] toBytes(ObjectList<PathRecord> records) {
      if (records == null) {
         throw new ArgumentNullException("records");
      } else {
         // Three records need 78 bytes, with record i starting at offset i * 26.
         byte[] bytes = new byte[records.size() * RECORD_SIZE];

         for(int i = 0; i < records.size(); ++i) {
            writeRecord(records.get_Item(i), bytes, i * RECORD_SIZE);
         }

         return bytes;
      }
   }

   public static ObjectList<PathRecord> fromBytes(byte[] bytes) {
      if (bytes == null) {
         throw new ArgumentNullException("bytes");
      } else {
         ObjectList<PathRecord> records = new ObjectList();
         // Trailing bytes that do not fill a whole record are ignored.
         int count = bytes.length / RECORD_SIZE;

         // A 60-byte array gives 2 records, and its last 8 bytes are ignored.
         for(int i = 0; i < count; ++i) {
            records.addItem(readRecord(bytes, i * RECORD_SIZE));
         }

         return records;
      }
   }

   private static void writeRecord(PathRecord record, byte[] buffer, int offset) {
      // Copies exactly 26 bytes from getBytes: a shorter array makes arraycopy throw, and bytes
      // past 26 are not copied.
      System.arraycopy(record.getBytes(), 0, buffer, offset, RECORD_SIZE);
   }

   private static PathRecord readRecord(byte[] buffer, int offset) {
      PathRecordFactory factory = new PathRecordFactory();
      // A separate 26-byte copy is passed, so the factory sees only this record's bytes.
      byte[] recordBytes = new byte[RECORD_SIZE];
      System.arraycopy(buffer, offset, recordBytes, 0, RECORD_SIZE);
      return factory.parse(recordBytes);
   }
}
