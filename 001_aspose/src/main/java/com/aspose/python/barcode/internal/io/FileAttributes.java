package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Each constant is a single bit, so attributes combine with OR and are tested with AND. ReadOnly |
 * Hidden is 0x03. No constant uses 0x08.
 */
@TypeMarker
@Immutable
public final class FileAttributes
  extends EnumBase
{
  
  static
  {
    register(new FlagsInfo(FileAttributes.class, Integer.class)
    {
      {
        // Decimal values mirror the hex constants below: 32 is 0x20, 2048 is 0x800 and 16384 is
        // 0x4000. Both lists must change together.
        addValue("Archive", 32L);
        addValue("Compressed", 2048L);
        addValue("Device", 64L);
        addValue("Directory", 16L);
        addValue("Encrypted", 16384L);
        addValue("Hidden", 2L);
        addValue("Normal", 128L);
        addValue("NotContentIndexed", 8192L);
        addValue("Offline", 4096L);
        addValue("ReadOnly", 1L);
        addValue("ReparsePoint", 1024L);
        addValue("SparseFile", 512L);
        addValue("System", 4L);
        addValue("Temporary", 256L);
      }
    });
  }

  /**
   * The file is read-only
   */
  public static final int ReadOnly 				= 0x01;
  /**
   * The file is hidden
   */
  public static final int Hidden 				= 0x02;
  /**
   * The file is part of or used exclusively by the operating system
   */
  public static final int System 				= 0x04;
  /**
   * The file is a directory
   */
  public static final int Directory 			= 0x10;
  /**
   * The file is marked to be included in incremental backup operation
   */
  public static final int Archive 				= 0x20;
  /**
   * The file is a device file
   */
  public static final int Device 				= 0x40;
  /**
   * The file is normal (no attributes set)
   */
  public static final int Normal 				= 0x80;
  /**
   * The file is temporary
   */
  public static final int Temporary 			= 0x100;
  /**
   * The file is sparse
   */
  public static final int SparseFile 			= 0x200;
  /**
   * The file is a reparse point
   */
  public static final int ReparsePoint 			= 0x400;
  /**
   * The file is compressed
   */
  public static final int Compressed 			= 0x800;
  /**
   * The file is offline, its data is not available immediately
   */
  public static final int Offline 				= 0x1000;
  /**
   * The file will not be indexed by the operating system's content indexing service
   */
  public static final int NotContentIndexed 	= 0x2000;
  /**
   * The file is encrypted
   */
  public static final int Encrypted 			= 0x4000;
  
}
