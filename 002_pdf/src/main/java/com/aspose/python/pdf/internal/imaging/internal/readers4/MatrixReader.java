/*
 * Reads a six-value matrix into a MatrixSink after the inherited style step and writes it to the
 * sink writer. readOp runs those two steps separately on operators 1 and 2 and ignores any other
 * operator.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers4;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.imaging.internal.fillstyle.FillStyleBase;
import com.aspose.python.pdf.internal.shapes.MatrixSink;

public class MatrixReader extends FillStyleBase implements FrameSource<MatrixSink> {
  @Override
  public final void read(OperatorContext context, MatrixSink value) {
    applyStyleFlags(context);
    readMatrix(context, value);
  }

  @Override
  public final void readOp(OperatorContext context, MatrixSink value, byte operator, int param) {
    if (operator == 1) {
      applyStyleFlags(context);
    } else if (operator == 2) {
      readMatrix(context, value);
    }
  }

  @Override
  public final void write(OperatorContext context, MatrixSink value, int param) {
    context.getSinkWriter().write(value);
  }

  /**
   * A through E are read as singles, but F is read with readFixed, so the stream holds five
   * singles followed by one fixed value.
   */
  private static void readMatrix(OperatorContext context, MatrixSink value) {
    final DataReader reader = context.getReader();
    value.setA(reader.readSingle());
    value.setB(reader.readSingle());
    value.setC(reader.readSingle());
    value.setD(reader.readSingle());
    value.setE(reader.readSingle());
    value.setF(reader.readFixed());
  }
}
