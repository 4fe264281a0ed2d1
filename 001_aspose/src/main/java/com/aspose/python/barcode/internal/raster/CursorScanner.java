package com.aspose.python.barcode.internal.raster;

/**
 * Traverses a rectangular block in row-major order and forwards execution to a {@link CellAction}.
 * The scanner delegates cursor advancement to {@link RasterCursor#advanceRow()} and
 * {@link ByteStream#skipRow()}.
 */
public class CursorScanner {

  private int originX;
  private int originY;
  private int columns;
  private int rows;
  private RasterCursor cursor;
  private ByteStream stream;

  /**
   * Creates a block scanner.
   *
   * @param originX first x coordinate
   * @param originY first y coordinate
   * @param columns affected columns
   * @param rows affected rows
   * @param cursor writable/readable raster cursor
   * @param stream matching byte stream
   */
  public CursorScanner(int originX, int originY, int columns, int rows, RasterCursor cursor,
                       ByteStream stream) {
    this.originX = originX;
    this.originY = originY;
    this.columns = columns;
    this.rows = rows;
    this.cursor = cursor;
    this.stream = stream;
  }

  /**
   * Executes the specified action for every sample in the block.
   *
   * @param action action executed for each sample
   */
  public void scan(final CellAction action) {
    // The loop only moves the cursor and stream between rows, so the action must advance them
    // itself within a row. With zero or negative rows or columns the action never runs.
    for (int row = 0; row < rows; row++) {
      for (int column = 0; column < columns; column++) {
        action.apply(cursor, stream);
      }

      // Both are advanced together after every row, including the last, which keeps them on the
      // same block row.
      cursor.advanceRow();
      stream.skipRow();
    }
  }

  /**
   * Execution contract used for each sample in a traversed block.
   */
  public interface CellAction {

    /**
     * Processes one sample using the supplied cursor and stream.
     *
     * @param cursor cursor for the current raster sample
     * @param stream byte stream associated with the raster
     */
    public void apply(RasterCursor cursor, ByteStream stream);
  }
}
