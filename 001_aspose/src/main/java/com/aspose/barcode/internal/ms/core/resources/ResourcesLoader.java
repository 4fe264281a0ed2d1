/*
 * Loads a file from the classpath into a ByteStream: buildResourcePath turns a dotted package and
 * a file name into a slash path, and null or empty names or a missing resource raise
 * IllegalStateException.
 */
package com.aspose.barcode.internal.ms.core.resources;

import com.aspose.python.barcode.internal.io.ByteStream;

import java.io.InputStream;

public final class ResourcesLoader
{
   public static ByteStream loadResource(String resourcePackage, String fileName)
   {
      String resourcePath = buildResourcePath(resourcePackage, fileName);
      // The leading slash makes the lookup absolute rather than relative to this class's package.
      InputStream resourceStream = ResourcesLoader.class.getResourceAsStream("/" + resourcePath);
      if (resourceStream == null)
      {
         throw new IllegalStateException(String.format("Resource file %s not found in assembly", resourcePath));
      }
      return ByteStream.fromInputStream(resourceStream);
   }

   private static String buildResourcePath(String resourcePackage, String fileName)
   {
      if (resourcePackage == null)
      {
         throw new IllegalStateException("packageName is null");
      }
      if (fileName == null)
      {
         throw new IllegalStateException("fileName is null");
      }

      if (fileName.length() == 0)
      {
         throw new IllegalStateException("fileName is empty");
      }

      // An empty package places the file at the classpath root.
      if (resourcePackage.length() == 0)
      {
         return fileName;
      }

      final char pathSeparator = '/';
      // For example, "a.b" and "x.bin" give "a/b/x.bin"; a package ending in a dot does not get a
      // doubled slash.
      String path = resourcePackage.replace('.', pathSeparator);

      if (path.charAt(path.length()-1) != pathSeparator)
      {
         path += pathSeparator;
      }
      return path + fileName;
   }
}
