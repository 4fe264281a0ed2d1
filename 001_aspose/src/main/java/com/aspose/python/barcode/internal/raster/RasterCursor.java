package com.aspose.python.barcode.internal.raster;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

/**
 * Keeps track of a current sample position inside a {@link BufferedImage} represented through a {@link DataBuffer}.
 * The cursor translates logical x/y coordinates into one-dimensional buffer indexes and exposes simple sequential
 * read/write operations.
 */
public class RasterCursor {

  private int originX;
  private int originY;
  private int blockWidth;
  private int blockHeight;
  private BufferedImage image;
  private Raster raster;
  private DataBuffer buffer;
  private int position;
  private int rowSkip;

  /**
   * Creates a cursor for the specified block inside an image.
   *
   * @param originX first x coordinate of the block
   * @param originY first y coordinate of the block
   * @param width block width
   * @param height block height
   * @param image source image
   */
  public RasterCursor(int originX, int originY, int width, int height, BufferedImage image) {
    this.originX = originX;
    this.originY = originY;
    this.blockWidth = width;
    this.blockHeight = height;
    this.image = image;
    raster = this.image.getRaster();

    buffer = raster.getDataBuffer();

    position = computeStart();
    rowSkip = computeRowSkip();
  }

  /**
   * Computes the buffer index of the block origin.
   *
   * @return initial sample position
   */
  private int computeStart() {
    // This treats each image row as width * numDataElements consecutive elements. Origin (2, 3) in
    // a 100-pixel-wide image with 3 elements per pixel starts at (2 + 300) * 3 = 906.
    return (originX + (originY * image.getWidth())) * raster.getNumDataElements();
  }

  /**
   * Computes how many data elements must be skipped after a block row.
   *
   * @return number of data elements to skip at the end of each block row
   */
  private int computeRowSkip() {
    // This is the gap from the end of one block row to the start of the next. A 10-pixel block in
    // that image skips (100 - 10) * 3 = 270 elements.
    return (image.getWidth() - blockWidth) * raster.getNumDataElements();
  }

  /**
   * Writes the next sample in row-major order and advances the cursor.
   *
   * @param value sample value
   */
  public void writeSample(int value) {
    // One call covers one data element, not one pixel, so a pixel with several elements needs that
    // many calls.
    buffer.setElem(position++, value);
  }

  /**
   * Reads the next sample in row-major order and advances the cursor.
   *
   * @return value of the next sample
   */
  public int readSample() {
    return buffer.getElem(position++);
  }

  /**
   * Moves the cursor to the beginning of the next block row.
   */
  public void advanceRow() {
    // Only the gap is added. The caller must already have consumed blockWidth * numDataElements
    // elements of this row.
    position += rowSkip;
  }
}
