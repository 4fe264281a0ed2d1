/*
 * Builds a ColorProfile from a binary stream in a fixed order: signature and version as 32-bit
 * integers, three endpoint points read through PointCodec, then a trailing raw data block. Only
 * reading is done here.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.records.ColorantPoint;
import com.aspose.python.pdf.internal.dithering.ColorProfile;

public final class ColorProfileReader {
   public static ColorProfile read(BinaryReader reader) {
      ColorProfile profile = new ColorProfile();
      profile.setSignature(reader.readInt32());
      profile.setVersion(reader.readInt32());
      ColorantPoint[] colorants = new ColorantPoint[3];
      colorants[0] = PointCodec.readPoint(reader);
      colorants[1] = PointCodec.readPoint(reader);
      colorants[2] = PointCodec.readPoint(reader);
      profile.setEndpoints(colorants);
      // The remaining bytes up to the profile's end offset form the raw data
      profile.setData(reader.readBytes((int)(profile.getDataEnd() - reader.getBaseStream().getPosition())));
      return profile;
   }

   private ColorProfileReader() {
   }
}
