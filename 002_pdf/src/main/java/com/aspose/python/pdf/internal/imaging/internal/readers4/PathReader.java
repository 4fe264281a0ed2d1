/*
 * Fills a PathSink with a name and points from operator payloads, then on write adds the point
 * count, flag types and matrix from the image info before passing it to the sink writer. Name
 * bytes are decoded by the shared CodePageEncoding instance at two bytes per character.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.model.ImageInfo;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.shapes.PathSink;

public class PathReader implements FrameSource<PathSink> {
  @Override
  public final void read(OperatorContext context, PathSink value) {
    throw new NotSupportedException();
  }

  @Override
  public final void readOp(OperatorContext context, PathSink value, byte operator, int param) {
    final DataReader reader = context.getReader();
    final CodePageEncoding encoding = CodePageEncoding.getInstance();
    if (operator == 1) {
      // For operator 1, a single UInt16 count sizes both the name and the point list: 3 gives 6
      // name bytes followed by 3 (x, y) pairs of singles.
      int count = reader.readUInt16() & 0xFFFF;
      value.setName(encoding.decode(reader.readBytes(count << 1)));
      PointF[] points = new PointF[count];
      // The array is attached to the sink before it is filled, so the sink sees every point once
      // the loop has finished.
      value.setPoints(points);
      for (int i = 0; i < count; i++) {
        float x = reader.readSingle();
        float y = reader.readSingle();
        points[i] = new PointF(x, y);
      }
    } else if (operator == 2) {
      // For operator 2, the name length comes from a UInt32 character count doubled into bytes, so
      // 4 characters read 8 bytes, and no points are read.
      value.setName(encoding.decode(reader.readBytes((int) reader.readUInt32() << 1)));
    }
  }

  @Override
  public final void write(OperatorContext context, PathSink value, int param) {
    final ImageInfo imageInfo = context.getImageInfo();
    // These fields come from the image info at write time, not from this reader's stream data.
    value.setCount(imageInfo.getPointCount());
    value.setTypes(imageInfo.getFlags().toArray());
    value.setMatrix(imageInfo.getMatrix().getValues());
    context.getSinkWriter().write(value);
  }
}
