/*
 * Builds an IndexedPair by copying three fields from an entry in the image info's index table and
 * reading the fourth field from the stream. Only operator 2 does anything, and the result is
 * applied to the image info.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.model.IndexedPair;

public class IndexedEntryReader implements FrameSource<IndexedPair> {
  @Override
  public final void read(OperatorContext context, IndexedPair value) {
    throw new NotSupportedException();
  }

  @Override
  public final void readOp(OperatorContext context, IndexedPair value, byte operator, int param) {
    if (operator == 2) {
      // The UInt16 index is read before the single, so the byte order is index and then fourth
      // value.
      int index = context.getReader().readUInt16();
      // Masking with 65535 keeps the index in the range 0..65535 even if the read returns a
      // sign-extended value.
      final IndexedPair pair = (IndexedPair) context.getImageInfo().getIndexTable().get(index & 65535);
      value.setFirst(pair.getFirst());
      value.setSecond(pair.getSecond());
      value.setThird(pair.getThird());
      value.setFourth(context.getReader().readSingle());
    }
  }

  @Override
  public final void write(OperatorContext context, IndexedPair value, int param) {
    context.getImageInfo().apply(value);
  }
}
