/*
 * Holds one image resource block: a short id that must lie in the range 1000 to 10000, a name, and
 * a required data array. ImageResourceSerializer writes and parses these blocks. The constructor's
 * checks are the only validation here, and the getters return the stored references unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.imageresource;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Int16Helper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ImageResourceBlock {
   private final short id;
   private final String name;
   private final byte[] data;

   public ImageResourceBlock(short id, String name, byte[] data) {
      // Both bounds are inclusive, so 1000 and 10000 pass while 999 throws ArgumentException with
      // the id in its message. The name is not checked here, but writeName rejects null, so a
      // block built with a null name fails only when it is serialized.
      if (id >= 1000 && id <= 10000) {
         if (data == null) {
            throw new ArgumentNullException("data");
         } else {
            this.id = id;
            this.data = data;
            this.name = name;
         }
      } else {
         throw new ArgumentException(StringHelper.concat(new String[]{"Invalid id: ", Int16Helper.toString(id)}));
      }
   }

   public ImageResourceBlock(short id, byte[] data) {
      // Delegates to the main constructor, so the same id range check and data null check apply.
      this(id, StringHelper.EMPTY, data);
   }

   public final short getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final byte[] getData() {
      return this.data;
   }
}
