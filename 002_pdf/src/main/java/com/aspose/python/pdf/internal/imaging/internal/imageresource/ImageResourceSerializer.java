/*
 * Converts a sequence of image resource blocks into one byte array and parses such an array back
 * into a list. Each block is written or read through ImageResourceHelper as signature, id, name
 * and data, so both directions share one layout, including the padding to even positions. Streams,
 * writers, readers and disposable iterators are released in finally blocks, in reverse order of
 * creation, even when a block fails.
 */
package com.aspose.python.pdf.internal.imaging.internal.imageresource;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Iterator;

public final class ImageResourceSerializer {
   private ImageResourceSerializer() {
   }

   public static byte[] serializeBlocks(IEnumerable<ImageResourceBlock> blocks) {
      if (blocks == null) {
         throw new ArgumentNullException("blocks");
      } else {
         // The stream starts empty and grows as blocks are written; an empty sequence writes no
         // bytes.
         ImageStream stream = new ImageStream();

         byte[] result;
         try {
            BinaryWriter writer = new BinaryWriter(stream);

            try {
               Iterator iterator = blocks.iterator();

               try {
                  while(iterator.hasNext()) {
                     ImageResourceBlock block = (ImageResourceBlock)iterator.next();
                     writeBlock(writer, block);
                  }
               } finally {
                  // The iterator is disposed only if it implements Disposable, and this still runs
                  // when writeBlock throws partway through.
                  if (TypeChecks.isInstance(iterator, Disposable.class)) {
                     ((Disposable)iterator).dispose();
                  }

               }

               // The bytes are taken before the writer and the stream are disposed by the
               // enclosing finally blocks.
               result = stream.toArray();
            } finally {
               writer.dispose();
            }
         } finally {
            stream.dispose();
         }

         return result;
      }
   }

   public static byte[] serializeBlock(ImageResourceBlock block) {
      if (block == null) {
         throw new ArgumentNullException("block");
      } else {
         // Wraps the block in a one-element list, so a single block gets exactly the layout of a
         // sequence.
         return serializeBlocks(SystemArray.asList(new ImageResourceBlock[]{block}));
      }
   }

   public static ObjectList<ImageResourceBlock> parseBlocks(byte[] bytes) {
      if (bytes == null) {
         throw new ArgumentNullException("bytes");
      } else {
         ImageStream stream = new ImageStream(bytes);

         ObjectList result;
         try {
            BinaryReader reader = new BinaryReader(stream);

            try {
               result = readBlocks(reader);
            } finally {
               reader.dispose();
            }
         } finally {
            stream.dispose();
         }

         return result;
      }
   }

   private static void writeBlock(BinaryWriter writer, ImageResourceBlock block) {
      ImageResourceHelper.writeSignature(writer);
      ImageResourceHelper.writeId(writer, block.getId());
      ImageResourceHelper.writeName(writer, block.getName());
      ImageResourceHelper.writeData(writer, block.getData());
   }

   private static ObjectList<ImageResourceBlock> readBlocks(BinaryReader reader) {
      ObjectList<ImageResourceBlock> blocks = new ObjectList();

      // Blocks are read until the position reaches the length, so an empty array gives an empty
      // list. Because readData skips the trailing pad byte, a serialized array ends exactly on a
      // block boundary. Leftover bytes that do not start with the signature make checkSignature
      // throw.
      while(reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
         ImageResourceBlock block = readBlock(reader);
         blocks.addItem(block);
      }

      return blocks;
   }

   private static ImageResourceBlock readBlock(BinaryReader reader) {
      // These reads must follow the order used in writeBlock, because each one advances the shared
      // stream position.
      ImageResourceHelper.checkSignature(reader);
      short id = ImageResourceHelper.readId(reader);
      String name = ImageResourceHelper.readName(reader);
      byte[] data = ImageResourceHelper.readData(reader);
      // Building through the constructor re-applies the id range check, so a parsed id outside
      // 1000 to 10000 throws ArgumentException.
      return new ImageResourceBlock(id, name, data);
   }
}
