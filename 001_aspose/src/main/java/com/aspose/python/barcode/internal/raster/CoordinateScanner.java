package com.aspose.python.barcode.internal.raster;

/**
 * Traverses a rectangular block and forwards both local and absolute coordinates.
 */
public class CoordinateScanner {

  private int originX;
  private int originY;
  private int columns;
  private int rows;
  private ByteStream stream;

  /**
   * Creates a coordinate-aware block scanner.
   *
   * @param originX first x coordinate
   * @param originY first y coordinate
   * @param columns affected columns
   * @param rows affected rows
   * @param stream byte stream associated with the raster
   */
  public CoordinateScanner(int originX, int originY, int columns, int rows, ByteStream stream) {
    this.originX = originX;
    this.originY = originY;
    this.columns = columns;
    this.rows = rows;
    this.stream = stream;
  }

  /**
   * Executes the visitor for every sample in the block.
   *
   * @param visitor consumer of local and absolute sample coordinates
   */
  public void scan(final CoordinateVisitor visitor) {
    // Local coordinates start at zero and absolute ones add the origin. With origin (4, 2) and a
    // 3-wide block, the first visit gets (0, 0, 4, 2) and the last in row 1 gets (2, 1, 6, 3).
    for (int row = 0; row < rows; row++) {
      for (int column = 0; column < columns; column++) {
        visitor.visit(
                column,
                row,
                column + originX,
                row + originY,
                stream);
      }

      // Only the stream moves here. The visitor does any reading or writing within a row, and the
      // stream is advanced after the last row too.
      stream.skipRow();
    }
  }

  /**
   * Visitor contract for operations that require both local and absolute coordinates.
   */
  public interface CoordinateVisitor {

    /**
     * Visits a sample coordinate.
     *
     * @param localColumn local x position inside the block
     * @param localRow local y position inside the block
     * @param absoluteColumn absolute x position in the source raster
     * @param absoluteRow absolute y position in the source raster
     * @param stream byte stream associated with the raster
     */
    public void visit(
            int localColumn,
            int localRow,
            int absoluteColumn,
            int absoluteRow,
            ByteStream stream);
  }
}
