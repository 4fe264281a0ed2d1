/*
 * Loads bundled resources by name, appending ".txt" and looking them up in the current module
 * relative to the ToolMethod type. readText returns the whole content as a string and readBytes
 * returns its raw bytes. Both throw ResourceNotFoundException when no stream is found, and both
 * dispose the streams they open even when reading fails.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources4;

import com.aspose.python.pdf.internal.imaging.internal.ToolMethod;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.TextReader;
import com.aspose.python.pdf.internal.imaging.internal.reflection.ModuleInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ResourceNotFoundException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.LineReader;

/**
 * Utility for accessing resource content and bytes.
 */
public final class ResourceReader {
  private ResourceReader() {
  }

  public static String readText(String name) {
    String result;
    ByteStream stream = ModuleInfo.getCurrent().getResourceStream(TypeChecks.getType(ToolMethod.class),
        StringHelper.concat(new String[] {name, ".txt"}));
    
    if (stream == null) {
      throw new ResourceNotFoundException(StringHelper.concat(new String[] {"The resource ", name, " is not found!"}));
    }
    
    // The nested finally blocks dispose the reader before the underlying stream, and still dispose
    // the stream if creating the reader throws.
    try {
      TextReader reader = new LineReader(stream);
      try {
        result = reader.readToEnd();
      } finally {
        reader.dispose();
      }
    } finally {
      stream.dispose();
    }
    
    return result;
  }
  
  public static byte[] readBytes(String name) {
    ByteStream stream = ModuleInfo.getCurrent().getResourceStream(TypeChecks.getType(ToolMethod.class),
        StringHelper.concat(new String[] {name, ".txt"}));
    
    if (stream == null) {
      throw new ResourceNotFoundException(StringHelper.concat(new String[] {"The resource ", name, " is not found!"}));
    }
    
    byte[] data;
    try {
      // The buffer is sized to the stream's full length and filled by one read call starting at
      // offset 0.
      data = new byte[(int) stream.getLength()];
      stream.read(data, 0, data.length);
    } finally {
      stream.dispose();
    }
    
    return data;
  }
}
