/*
 * Builds a square module grid in a ByteBitmap in two passes: drawFunctionPatterns writes the fixed
 * structure with nonzero marker codes, then placeDataBits writes codeword bits into what is left.
 * A module still 0 after the structure is drawn is treated as free, and the last step of
 * drawFunctionPatterns turns every such module into DATA_UNSET, the only value placeDataBits
 * fills. Structural lines are chains of runs drawn by placeVerticalRun and placeHorizontalRun,
 * which share a moving position through one-element int arrays, and drawCornerPatterns adds small
 * markers on the outer edges. The call order matters: placing data before the function patterns
 * finds no DATA_UNSET module and writes nothing.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.tables.BlockTable;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

public class MatrixBuilder2 {
   /**
    * Marker codes kept in the bitmap; all four are nonzero because drawFunctionPatterns uses 0 to
    * recognise a module no step has written yet.
    */
   public static final byte LIGHT_MODULE = 10;
   public static final byte DARK_MODULE = 11;
   public static final byte FORMAT_RESERVED = 20;
   public static final byte DATA_UNSET = 30;

   /**
    * Every write overwrites, so where blocks overlap the later block decides the module, and the
    * sweep that marks data positions must stay last; version is 1-based because the pattern tables
    * are read at version - 1.
    */
   public static void drawFunctionPatterns(ByteBitmap bitmap, int version) {
      // Finder patterns in the four corners
      int size = bitmap.width - 1;
      // Corner blocks are layered stripes: dark at depth 0, light at depth 1, dark at 2, light at
      // 3, then a dark 3x3 core; each later loop starts one index deeper, so it leaves the first
      // modules of the stripe outside it intact.
      for (int i = 0; i < 7; i++) {
         bitmap.setValue(0, i, DARK_MODULE);
         bitmap.setValue(i, 0, DARK_MODULE);
         bitmap.setValue(size, i, DARK_MODULE);
         bitmap.setValue(size - i, 0, DARK_MODULE);
         // The (0, size) corner is laid out the other way round: its depth-0 dark stripe is at
         // first coordinate 6 and second coordinate size - 6, and the later stripes and the core
         // move toward the corner itself.
         bitmap.setValue(6, size - i, DARK_MODULE);
         bitmap.setValue(i, size - 6, DARK_MODULE);
         bitmap.setValue(size, size - i, DARK_MODULE);
         bitmap.setValue(size - i, size, DARK_MODULE);
      }
      for (int i = 1; i < 7; i++) {
         bitmap.setValue(1, i, LIGHT_MODULE);
         bitmap.setValue(i, 1, LIGHT_MODULE);
         bitmap.setValue(size - 1, i, LIGHT_MODULE);
         bitmap.setValue(size - i, 1, LIGHT_MODULE);
         bitmap.setValue(5, size - i + 1, LIGHT_MODULE);
         bitmap.setValue(i - 1, size - 5, LIGHT_MODULE);
         bitmap.setValue(size - 1, size - i, LIGHT_MODULE);
         bitmap.setValue(size - i, size - 1, LIGHT_MODULE);
      }
      for (int i = 2; i < 7; i++) {
         bitmap.setValue(2, i, DARK_MODULE);
         bitmap.setValue(i, 2, DARK_MODULE);
         bitmap.setValue(size - 2, i, DARK_MODULE);
         bitmap.setValue(size - i, 2, DARK_MODULE);
         bitmap.setValue(4, size - i + 2, DARK_MODULE);
         bitmap.setValue(i - 2, size - 4, DARK_MODULE);
         bitmap.setValue(size - 2, size - i, DARK_MODULE);
         bitmap.setValue(size - i, size - 2, DARK_MODULE);
      }
      for (int i = 3; i < 7; i++) {
         bitmap.setValue(3, i, LIGHT_MODULE);
         bitmap.setValue(i, 3, LIGHT_MODULE);
         bitmap.setValue(size - 3, i, LIGHT_MODULE);
         bitmap.setValue(size - i, 3, LIGHT_MODULE);
         bitmap.setValue(3, size - i + 3, LIGHT_MODULE);
         bitmap.setValue(i - 3, size - 3, LIGHT_MODULE);
         bitmap.setValue(size - 3, size - i, LIGHT_MODULE);
         bitmap.setValue(size - i, size - 3, LIGHT_MODULE);
      }
      // The third write puts that corner's core at first coordinate 0..2 and second coordinate
      // size - 2..size, against the corner, which matches the reversed stripes written for it
      // above.
      for (int i = 4; i < 7; i++) {
         for (int j = 4; j < 7; j++) {
            bitmap.setValue(i, j, DARK_MODULE);
            bitmap.setValue(size - i, j, DARK_MODULE);
            bitmap.setValue(i - 4, size - j + 4, DARK_MODULE);
            bitmap.setValue(size - i, size - j, DARK_MODULE);
         }
      }
      // A light separator 8 modules long at index 7 (or size - 7) on both sides of every corner
      // block, one module past the 7x7 block.
      for (int i = 0; i < 8; i++) {
         bitmap.setValue(7, i, LIGHT_MODULE);
         bitmap.setValue(i, 7, LIGHT_MODULE);
         bitmap.setValue(size - 7, i, LIGHT_MODULE);
         bitmap.setValue(size - i, 7, LIGHT_MODULE);
         bitmap.setValue(7, size - i, LIGHT_MODULE);
         bitmap.setValue(i, size - 7, LIGHT_MODULE);
         bitmap.setValue(size - 7, size - i, LIGHT_MODULE);
         bitmap.setValue(size - i, size - 7, LIGHT_MODULE);
      }
      // Reserve the format information modules
      for (int i = 0; i < 9; i++) {
         // The band at index 8 is 9 modules long, so it also covers the module where its two arms
         // meet, such as (8,8); FORMAT_RESERVED keeps these modules out of the data sweep.
         bitmap.setValue(8, i, FORMAT_RESERVED);
         bitmap.setValue(i, 8, FORMAT_RESERVED);
         bitmap.setValue(size - 8, i, FORMAT_RESERVED);
         bitmap.setValue(size - i, 8, FORMAT_RESERVED);
         bitmap.setValue(8, size - i, FORMAT_RESERVED);
         bitmap.setValue(i, size - 8, FORMAT_RESERVED);
         bitmap.setValue(size - 8, size - i, FORMAT_RESERVED);
         bitmap.setValue(size - i, size - 8, FORMAT_RESERVED);
      }
      // Version-dependent structural patterns
      int offset = BlockTable.patternOffsets[version - 1];
      // A version outside the tables throws ArrayIndexOutOfBoundsException; a count of 0 skips
      // every structural line, otherwise spacing == 0, an even count and an odd count each pick
      // their own layout.
      int spacing = BlockTable.patternSpacings[version - 1];
      int count = BlockTable.patternCounts[version - 1];
      if (count > 0) {
         // With spacing 0 a single bent dark line and a light line one module inside it are drawn,
         // followed by edge markers on edges 0 and 1.
         if (spacing == 0) {
            int[] coordsX = new int[1];
            int[] coordsY = new int[1];
            coordsX[0] = 0;
            coordsY[0] = 9;
            // Dark line trace: from (0, 9) along the second coordinate to (0, width - offset),
            // along the first to (offset - 1, width - offset), along the second to (offset - 1,
            // width - 1) on the far edge, then along the first to (width - 10, width - 1), one
            // module before the reserved band at size - 8.
            MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, (bitmap.width - offset) - 8);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, (bitmap.width - offset) - 8);
            // Light line: from (0, width - offset + 1) to (offset - 2, width - offset + 1), then
            // to (offset - 2, width - 1), running one module inside the dark line.
            coordsX[0] = 0;
            coordsY[0] = bitmap.width - (offset - 1);
            MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX, coordsY, offset - 1);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX, coordsY, offset - 1);
            // Both markers use cornerSize = offset, so their dark modules land at (offset - 1, 0)
            // and (width - 1, width - offset).
            MatrixBuilder2.drawCornerPatterns(bitmap, 0, offset);
            MatrixBuilder2.drawCornerPatterns(bitmap, 1, offset);
         }
         else if (count % 2 == 0) {
            int[] coordsX = new int[1];
            int[] coordsY = new int[1];
            // Even count: the main dark line starts at (9, 0) and runs along the first coordinate
            // to (offset - 1, 0); the light line starts at (9, 1) and ends at (offset - 2, 1), one
            // module inside it.
            coordsX[0] = 9;
            coordsY[0] = 0;
            MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset - 9);
            // rd and rl keep the current ends of the dark and light lines between calls, because
            // every helper call moves the shared arrays and the two lines are advanced in turn.
            int rdX = coordsX[0];
            int rdY = coordsY[0];
            int[] coordsX2 = new int[1];
            int[] coordsY2 = new int[1];
            coordsX2[0] = 9;
            coordsY2[0] = 1;
            MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 10);
            int rlX = coordsX2[0];
            int rlY = coordsY2[0];
            // Each pass adds one stair step to both lines: a run of spacing + 1 modules ends
            // spacing further on, since the helpers step back onto the last module and the next
            // run shares it. With spacing 4, the dark line at (offset - 1, 0) reaches (offset + 3,
            // 4) after one pass, and after count passes it has moved count * spacing in both
            // coordinates.
            for (int p = 0; p < count; p++) {
               coordsX[0] = rdX;
               coordsY[0] = rdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
               rdX = coordsX[0];
               rdY = coordsY[0];
               coordsX2[0] = rlX;
               coordsY2[0] = rlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
               rlX = coordsX2[0];
               rlY = coordsY2[0];
            }
            coordsX2[0] = rlX;
            coordsY2[0] = rlY;
            // The closing runs along the second coordinate are offset - 10 and offset - 9 long,
            // the same lengths as the opening runs of the light and dark lines.
            MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 10);
            coordsX2[0] = coordsX2[0];
            coordsY2[0] = coordsY2[0];
            coordsX[0] = rdX;
            coordsY[0] = rdY;
            MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset - 9);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            // Further staircases start on the edge at first coordinate 0: dark at second
            // coordinate (2p + 1) * spacing + 2, light at 2(p + 1) * spacing + 1, each with count
            // - 2(p + 1) steps, so every one has two steps fewer than the one before. With count 2
            // only p = 0 runs and it has no steps, leaving only the opening and closing runs.
            for (int p = 0; p < count / 2; p++) {
               coordsX[0] = 0;
               coordsY[0] = 2 * p + 1;
               coordsY[0] = coordsY[0] * spacing + 2;
               coordsX2[0] = 0;
               coordsY2[0] = 2 * (p + 1);
               coordsY2[0] = coordsY2[0] * spacing + 1;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               int tdX = coordsX[0];
               int tdY = coordsY[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
               tdX = coordsX[0];
               tdY = coordsY[0];
               // The light line starts from coordsX2 and coordsY2 as set at the top of this pass,
               // not from where the dark line ended.
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
               int tlX = coordsX2[0];
               int tlY = coordsY2[0];
               for (int q = 0; q < count - 2 * (p + 1); q++) {
                  coordsX[0] = tdX;
                  coordsY[0] = tdY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  coordsX[0] = coordsX[0];
                  coordsY[0] = coordsY[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  tdX = coordsX[0];
                  tdY = coordsY[0];
                  coordsX2[0] = tlX;
                  coordsY2[0] = tlY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  coordsX2[0] = coordsX2[0];
                  coordsY2[0] = coordsY2[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  tlX = coordsX2[0];
                  tlY = coordsY2[0];
               }
               coordsX2[0] = tlX;
               coordsY2[0] = tlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
            }
            // A second family starts on the edge at second coordinate 0, at first coordinate
            // offset + (2p + 1) * spacing + 1; there are count / 2 - 1 of them, so none for count
            // 2 and one for count 4.
            for (int p = 0; p < count / 2 - 1; p++) {
               coordsX[0] = offset + (2 * p + 1) * spacing + 1;
               coordsY[0] = 0;
               coordsX2[0] = offset + (2 * p + 1) * spacing + 1;
               coordsY2[0] = 1;
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               int tdX = coordsX[0];
               int tdY = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing - 2);
               int tlX = coordsX2[0];
               int tlY = coordsY2[0];
               for (int q = 0; q < count - 2 * (p + 1); q++) {
                  coordsX[0] = tdX;
                  coordsY[0] = tdY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  coordsX[0] = coordsX[0];
                  coordsY[0] = coordsY[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  tdX = coordsX[0];
                  tdY = coordsY[0];
                  coordsX2[0] = tlX;
                  coordsY2[0] = tlY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  coordsX2[0] = coordsX2[0];
                  coordsY2[0] = coordsY2[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  tlX = coordsX2[0];
                  tlY = coordsY2[0];
               }
               coordsX2[0] = tlX;
               coordsY2[0] = tlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing - 2);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
            }
            // Markers on all four edges at offset + (2p + 1) * spacing; with count 4, offset 20
            // and spacing 10 they would sit at 30 and 50.
            for (int p = 0; p < count / 2; p++) {
               MatrixBuilder2.drawCornerPatterns(bitmap, 0, offset + (2 * p + 1) * spacing);
               MatrixBuilder2.drawCornerPatterns(bitmap, 1, offset + (2 * p + 1) * spacing);
               MatrixBuilder2.drawCornerPatterns(bitmap, 2, offset + (2 * p + 1) * spacing);
               MatrixBuilder2.drawCornerPatterns(bitmap, 3, offset + (2 * p + 1) * spacing);
            }
         }
         else {
            // Odd count: the dark run from (0, 9) of spacing - 8 modules ends at second coordinate
            // spacing, and the light line starts right beside it at spacing + 1; the main line
            // then gets count - 1 stair steps.
            int[] coordsX = new int[1];
            int[] coordsY = new int[1];
            coordsX[0] = 0;
            coordsY[0] = 9;
            MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 8);
            int rdX = coordsX[0];
            int rdY = coordsY[0];
            coordsX[0] = rdX;
            coordsY[0] = rdY;
            MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
            rdX = coordsX[0];
            rdY = coordsY[0];
            int[] coordsX2 = new int[1];
            int[] coordsY2 = new int[1];
            coordsX2[0] = 0;
            coordsY2[0] = spacing + 1;
            MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
            int rlX = coordsX2[0];
            int rlY = coordsY2[0];
            for (int p = 0; p < count - 1; p++) {
               coordsX[0] = rdX;
               coordsY[0] = rdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
               rdX = coordsX[0];
               rdY = coordsY[0];
               coordsX2[0] = rlX;
               coordsY2[0] = rlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
               rlX = coordsX2[0];
               rlY = coordsY2[0];
            }
            coordsX2[0] = rlX;
            coordsY2[0] = rlY;
            MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
            coordsX2[0] = coordsX2[0];
            coordsY2[0] = coordsY2[0];
            coordsX[0] = rdX;
            coordsY[0] = rdY;
            MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
            coordsX[0] = coordsX[0];
            coordsY[0] = coordsY[0];
            // The final dark run of spacing - 8 along the first coordinate matches the length of
            // the opening run.
            MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 8);
            rdX = coordsX[0];
            rdY = coordsY[0];
            // count / 2 truncates: with count 3 this runs once, starting the dark line at second
            // coordinate 2 * spacing + 2 and the light line at 3 * spacing + 1, with count - 2(p +
            // 1) - 1 = 0 steps.
            for (int p = 0; p < count / 2; p++) {
               coordsX[0] = 0;
               coordsY[0] = 2 * (p + 1);
               coordsY[0] = coordsY[0] * spacing + 2;
               coordsX2[0] = 0;
               coordsY2[0] = 2 * p + 3;
               coordsY2[0] = coordsY2[0] * spacing + 1;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               int tdX = coordsX[0];
               int tdY = coordsY[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
               tdX = coordsX[0];
               tdY = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
               int tlX = coordsX2[0];
               int tlY = coordsY2[0];
               for (int q = 0; q < count - 2 * (p + 1) - 1; q++) {
                  coordsX[0] = tdX;
                  coordsY[0] = tdY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  coordsX[0] = coordsX[0];
                  coordsY[0] = coordsY[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  tdX = coordsX[0];
                  tdY = coordsY[0];
                  coordsX2[0] = tlX;
                  coordsY2[0] = tlY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  coordsX2[0] = coordsX2[0];
                  coordsY2[0] = coordsY2[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  tlX = coordsX2[0];
                  tlY = coordsY2[0];
               }
               coordsX2[0] = tlX;
               coordsY2[0] = tlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, offset - 1);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, offset);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
            }
            // The second family starts at first coordinate offset + 2p * spacing + 1 on the edge
            // at second coordinate 0, with count - 2(p + 1) + 1 steps; for count 3 and p = 0 that
            // is 2 steps.
            for (int p = 0; p < count / 2; p++) {
               coordsX[0] = offset + 2 * p * spacing + 1;
               coordsY[0] = 0;
               coordsX2[0] = offset + 2 * p * spacing + 1;
               coordsY2[0] = 1;
               MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               int tdX = coordsX[0];
               int tdY = coordsY[0];
               MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing - 2);
               int tlX = coordsX2[0];
               int tlY = coordsY2[0];
               for (int q = 0; q < count - 2 * (p + 1) + 1; q++) {
                  coordsX[0] = tdX;
                  coordsY[0] = tdY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  coordsX[0] = coordsX[0];
                  coordsY[0] = coordsY[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing + 1);
                  tdX = coordsX[0];
                  tdY = coordsY[0];
                  coordsX2[0] = tlX;
                  coordsY2[0] = tlY;
                  MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  coordsX2[0] = coordsX2[0];
                  coordsY2[0] = coordsY2[0];
                  MatrixBuilder2.placeVerticalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing + 1);
                  tlX = coordsX2[0];
                  tlY = coordsY2[0];
               }
               coordsX2[0] = tlX;
               coordsY2[0] = tlY;
               MatrixBuilder2.placeHorizontalRun(bitmap, LIGHT_MODULE, coordsX2, coordsY2, spacing - 2);
               coordsX2[0] = coordsX2[0];
               coordsY2[0] = coordsY2[0];
               coordsX[0] = tdX;
               coordsY[0] = tdY;
               MatrixBuilder2.placeHorizontalRun(bitmap, DARK_MODULE, coordsX, coordsY, spacing - 1);
               coordsX[0] = coordsX[0];
               coordsY[0] = coordsY[0];
            }
            // Edges 0 and 1 get count / 2 + 1 markers at even multiples of spacing past offset,
            // and edges 2 and 3 get count / 2 at odd multiples; for count 3 that is offset and
            // offset + 2 * spacing on edges 0 and 1, and offset + spacing on edges 2 and 3.
            for (int p = 0; p < count / 2 + 1; p++) {
               MatrixBuilder2.drawCornerPatterns(bitmap, 0, offset + 2 * p * spacing);
               MatrixBuilder2.drawCornerPatterns(bitmap, 1, offset + 2 * p * spacing);
            }
            for (int p = 0; p < count / 2; p++) {
               MatrixBuilder2.drawCornerPatterns(bitmap, 2, offset + (2 * p + 1) * spacing);
               MatrixBuilder2.drawCornerPatterns(bitmap, 3, offset + (2 * p + 1) * spacing);
            }
         }
      }
      // Every module still untouched becomes a data position
      for (int i = 0; i < bitmap.width; i++) {
         for (int j = 0; j < bitmap.width; j++) {
            // Masking with 0xFF leaves only a stored 0 matching; run on a bitmap that already
            // holds data, this sweep would turn data modules holding 0 back into DATA_UNSET.
            if ((bitmap.getValue(i, j) & 0xFF) == 0) {
               bitmap.setValue(i, j, DATA_UNSET);
            }
         }
      }
      return;
   }

   // Writes a run along the first coordinate; x is left on the last written module
   private static void placeVerticalRun(ByteBitmap bitmap, byte module, int[] x, int[] y, int length) {
      // A length of 0 or less writes nothing and leaves x unchanged. Example: x = 9, y = 0 and
      // length 3 write (9,0), (10,0) and (11,0) and leave x at 11, so a following run in the other
      // direction starts on (11,0) and writes it again.
      if (length > 0) {
         for (int i = 0; i < length; i++) {
            bitmap.setValue(x[0], y[0], module);
            x[0]++;
         }
         // The loop leaves x one past the last write; stepping back makes consecutive runs share
         // their corner module, which joins them into one unbroken line.
         x[0]--;
      }
   }

   // Writes a run along the second coordinate; y is left on the last written module
   private static void placeHorizontalRun(ByteBitmap bitmap, byte module, int[] x, int[] y, int length) {
      // Same contract along the second coordinate: y = 1 with length 4 writes y = 1 to 4 and
      // leaves y at 4, and a length of 0 or less changes nothing.
      if (length > 0) {
         for (int i = 0; i < length; i++) {
            bitmap.setValue(x[0], y[0], module);
            y[0]++;
         }
         y[0]--;
      }
   }

   /**
    * Writes a 2x3 marker on one outer edge chosen by corner: 0 is the edge at second coordinate 0,
    * 1 the edge at first coordinate width - 1, 2 the edge at second coordinate width - 1, and 3
    * the edge at first coordinate 0. The edge line gets light, dark, light and the line inside it
    * three light modules; any other corner value writes nothing.
    */
   private static void drawCornerPatterns(ByteBitmap bitmap, int corner, int cornerSize) {
      switch (corner) {
         case 0:
            // Cases 0 and 2 put the dark module at first coordinate cornerSize - 1, while cases 1
            // and 3 put it at second coordinate width - cornerSize.
            bitmap.setValue(cornerSize - 2, 0, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 1, 0, DARK_MODULE);
            bitmap.setValue(cornerSize, 0, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 2, 1, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 1, 1, LIGHT_MODULE);
            bitmap.setValue(cornerSize, 1, LIGHT_MODULE);
            break;
         case 1:
            bitmap.setValue(bitmap.width - 1, bitmap.width - cornerSize - 1, LIGHT_MODULE);
            bitmap.setValue(bitmap.width - 1, bitmap.width - cornerSize, DARK_MODULE);
            bitmap.setValue(bitmap.width - 1, bitmap.width - cornerSize + 1, LIGHT_MODULE);
            bitmap.setValue(bitmap.width - 2, bitmap.width - cornerSize - 1, LIGHT_MODULE);
            bitmap.setValue(bitmap.width - 2, bitmap.width - cornerSize, LIGHT_MODULE);
            bitmap.setValue(bitmap.width - 2, bitmap.width - cornerSize + 1, LIGHT_MODULE);
            break;
         case 2:
            bitmap.setValue(cornerSize - 2, bitmap.width - 1, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 1, bitmap.width - 1, DARK_MODULE);
            bitmap.setValue(cornerSize, bitmap.width - 1, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 2, bitmap.width - 2, LIGHT_MODULE);
            bitmap.setValue(cornerSize - 1, bitmap.width - 2, LIGHT_MODULE);
            bitmap.setValue(cornerSize, bitmap.width - 2, LIGHT_MODULE);
            break;
         case 3:
            bitmap.setValue(0, bitmap.width - cornerSize - 1, LIGHT_MODULE);
            bitmap.setValue(0, bitmap.width - cornerSize, DARK_MODULE);
            bitmap.setValue(0, bitmap.width - cornerSize + 1, LIGHT_MODULE);
            bitmap.setValue(1, bitmap.width - cornerSize - 1, LIGHT_MODULE);
            bitmap.setValue(1, bitmap.width - cornerSize, LIGHT_MODULE);
            bitmap.setValue(1, bitmap.width - cornerSize + 1, LIGHT_MODULE);
            break;
         default:
            break;
      }
      return;
   }

   /**
    * Only DATA_UNSET modules are filled, so drawFunctionPatterns must run first; each filled
    * module gets the raw bit entry, so afterwards data modules hold bit values, not LIGHT_MODULE
    * or DARK_MODULE.
    */
   static void placeDataBits(ByteBitmap bitmap, List<Byte> codewords) {
      List<Byte> bits = new ArrayList<java.lang.Byte>();

      // Convert codewords to bit stream
      for (int i = 0; i < codewords.size(); i++) {
         // Masking with 0xFF turns the signed byte into 0..255 before it is split into 8 bit
         // entries, so byte -1 becomes 255, not a negative int.
         int cwVal = codewords.get(i).byteValue() & 0xFF;
         bits.addAll(ArrayHelper.toList(BitUtil.intToBits(cwVal, 8)));
      }

      // bitIdx advances only on DATA_UNSET modules, so function modules are skipped without using
      // up any bits.
      int bitIdx = 0;

      // Fill the data positions in scan order with the bit stream
      for (int col = 0; col < bitmap.width; col++) {
         for (int row = 0; row < bitmap.width; row++) {
            // The outer loop is over the second coordinate, so the sweep walks down the first
            // coordinate for each column in turn; bits beyond the last data position are dropped,
            // and data positions beyond the last bit get 0.
            int currentVal = bitmap.getValue(row, col) & 0xFF;
            if (currentVal == DATA_UNSET) {
               if (bitIdx < bits.size()) {
                  bitmap.setValue(row, col, bits.get(bitIdx).byteValue());
                  bitIdx++;
               }
               else {
                  // Pad with zeros if we run out of data bits
                  bitmap.setValue(row, col, (byte)0);
               }
            }
         }
      }
      return;
   }
}
