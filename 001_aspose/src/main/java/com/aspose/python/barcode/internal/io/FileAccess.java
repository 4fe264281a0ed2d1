package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Registered as flags, so combined values are valid. ReadWrite is 3, that is Read (1) | Write (2).
 */
@TypeMarker
@Immutable
public final class FileAccess
  extends EnumBase
{
  
  static
  {
    register(new FlagsInfo(FileAccess.class, Integer.class)
    {
      {
        // These numbers must stay equal to the int constants below, ReadWrite included.
        addValue("Read", 1L);
        addValue("Write", 2L);
        addValue("ReadWrite", 3L);
      }
    });
  }
  
  /**
   * Read access to the file. Data can be read from the file. Combine with {@link #Write} for read-write access. 
   */
  public static final int Read = 1;
  /**
   * Write access to the file. Data can be written to the file. Combine with {@link #Read} for read-write access. 
   */
  public static final int Write = 2;
  /**
   * Read and write access to the file. Data can be written to and read from the file.
   */
  public static final int ReadWrite = Read | Write;
  
}
