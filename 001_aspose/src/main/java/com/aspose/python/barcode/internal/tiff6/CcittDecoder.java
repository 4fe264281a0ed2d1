/*
 * Decodes TIFF image data compressed with CCITT RLE, Group 3 or Group 4 codes (compression values
 * 2, 3 and 4) into int pixel arrays and hands them to a Layouter. decode builds a StripDecoder for
 * strip images or a FillDecoder for tiled ones and passes it to AreaProcessor.processWhole. reset
 * decodes an area through a row decoder chosen from the compression and T4 options, then
 * StripWriter copies sub-rectangles of that area to the output. All row decoders share one
 * TileDecoder bit reader and a RunDecoder that tracks the current row, colour and change table.
 * Errors go through handleError, which either throws or ends the row early, depending on the
 * recovery state.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.faxtables.CodeTables;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.ReadResult;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.lzw2.CodeToken;
import com.aspose.python.barcode.internal.lzw2.DecodeResult;
import com.aspose.python.barcode.internal.lzw2.RunDecoder;
import com.aspose.python.barcode.internal.lzw2.TileDecoder;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.tiff4.StripReader;
import com.aspose.python.barcode.internal.tiling.TileProcessor;

public class CcittDecoder extends StripReader
{
  // Upper bound on the pixels of one decoded area; zero or less disables the check.
  private static int maxPixels;
  /**
   * Handed to every row decoder: its index selects the error recovery mode and its transform
   * supplies the value used when a row is cut short. When it is null, the mode stays 0 and every
   * decoding error throws.
   */
  private final ItemState recoveryState;
  
  public CcittDecoder(TiffOptions options, int width, int height, ItemState recoveryState)
  {
    super(options, width, height);
    
    this.recoveryState = recoveryState;
  }
  
  public static int getMaxPixels()
  {
    return maxPixels;
  }
  
  /**
   * The limit is static, so it applies to all instances, including decoders that already exist.
   */
  public static void setMaxPixels(int value)
  {
    maxPixels = value;
  }
  

  @Override
  public void decode(TiffDataStream source, IntRect rect, Layouter layouter)
  {
    // For tiled images the area is one tile at the origin, and only FillDecoder receives it;
    // processWhole always gets the requested rect.
    IntRect area = (tiled ? new IntRect(0, 0, tileWidth, tileHeight) : rect).copy();
    StripDecoder decoder = tiled ? new FillDecoder(this, source, layouter, area.copy()) : new StripDecoder(this, source, layouter, rect.copy());
    
    AreaProcessor.processWhole(rect.copy(), decoder);
  }
  
  private static class StripDecoder implements Resettable
  {
    protected final Layouter output;
    protected final BaseRowDecoder decoder;
    
    public StripDecoder(CcittDecoder owner, TiffDataStream source, Layouter output, IntRect rect)
    {
      this.output = output;
      
      // Tiled images decode rows that are one tile wide, while strip images decode full image
      // rows.
      int width = owner.tiled ? owner.tileWidth : owner.getWidth();
      int rowsPerStrip = owner.getRowsPerStrip();
      TileDecoder reader = new TileDecoder(source, owner.getOptions(), owner.getHeight(), owner.stripOffsets, owner.stripByteCounts, rowsPerStrip);
      // Positions the reader at the strip holding the first requested row; the returned value
      // becomes the RunDecoder's starting offset.
      int offset = reader.seekIndex(rect.getY());
      

      // The flag records whether photometric interpretation is 0, which TIFF defines as
      // WhiteIsZero.
      RunDecoder line = new RunDecoder(rect.copy(), owner.getWidth(), offset, owner.getOptions().getPhotometric() == 0);
      
      ItemState state = owner.recoveryState;
      
      // TIFF compression 2 is modified Huffman RLE, 3 is T.4 and 4 is T.6; any other value throws.
      switch (owner.getCompression())
      {
      case 2: 
        decoder = new RleDecoder(width, reader, line, state, rect.copy());
        break;
      
      case 3: 
        long t4 = owner.getOptions().getT4Options();
        
        // Bit value 2 of T4Options requests uncompressed mode, which is rejected here.
        if ((t4 & 2L) == 2L)
        {
          throw new CodedDecodeException("Uncompressed mode is not supported for CcittFax3.");
        }
        
        // Bit value 1 means rows may be 2D coded, so a one-bit mode tag follows each EOL; without
        // it every row is plain 1D.
        if ((t4 & 1L) == 1L)
        {
          decoder = new MixedFax3Decoder(width, reader, line, state, rect.copy());
        }
        else
        {
          decoder = new Fax3Decoder(width, reader, line, state, rect.copy());
        }
        
        break;
      
      case 4: 
        decoder = new Fax4Decoder(width, reader, line, state, rect.copy());
        break;
      
      default: 
        throw new CodedDecodeException(StringHelper.concatAll(new String[] { "The compression ", EnumFormatter.formatName(TiffCompressions.class, owner.getCompression()), " is not supported" }));
      }
    }
    

    @Override
    public void reset(IntRect rect)
    {
      // The size check runs before any allocation. For example, with a limit of 1000000, a 2000 by
      // 600 area gives 1200000 and throws OutOfMemoryException.
      int size = rect.getWidth() * rect.getHeight();
      
      if ((CcittDecoder.getMaxPixels() > 0) && (size > CcittDecoder.getMaxPixels())) {
        throw new OutOfMemoryException();
      }
      
      // The whole area is decoded into one array, so StripWriter can lay it out in whatever
      // sub-rectangles processWhole passes to it.
      int[] pixels = decoder.decodeStrip(rect.copy());
      StripWriter writer = new StripWriter(pixels, output, rect.copy());
      
      AreaProcessor.processWhole(rect.copy(), writer);
    }
    
    /**
     * Decodes 2D coded rows against the reference row's change table, which holds alternating run
     * lengths; the {width, 0} table used for Group 4 describes one all-white run. refPos is the
     * reference column reached so far, changeIdx is the next table entry, and curPos is the coding
     * position in the current row.
     */
    private static class TwoDRowDecoder extends CodeDecoderBase
    {
      private final int columns;
      private int[] changes;
      private int changeIdx;
      private int refPos;
      private int curPos;
      
      public TwoDRowDecoder(RunDecoder row, int columns, TileDecoder reader, ItemState state)
      {
        super(reader, row, state);
        
        this.columns = columns;
      }
      
      /**
       * Must be called before each 2D row, because it moves every position back to the row start.
       * A null table makes decodeRow report a failure.
       */
      public final void setChanges(int[] changes)
      {
        this.changes = changes;
        changeIdx = 0;
        refPos = 0;
        curPos = 0;
      }
      
      public final void decodeRow()
      {
        CodeToken[] tokens = new CodeToken[columns * 2];
        int tokenCount = 0;
        
        if (changes != null)
        {
          // Every error path sets curPos to columns, and that is what ends this loop.
          while (curPos < columns)
          {
            // A 7-bit window covers the longest 2D mode code. Status 2 marks a read failure.
            DecodeResult result = reader.readBits(7, true).copy();
            
            if (result.status == 2)
            {
              // A nonzero truncated value is used as the recovery mode in place of the configured
              // one.
              if (result.truncated != 0)
              {
                handleError(result.truncated, result.message);
              }
              else
              {
                fail(result.message);
              }
              
              curPos = columns;
              
              return;
            }
            
            // The low byte of the token's flag is the real code length, so only those bits are
            // consumed from the 7-bit window.
            CodeToken token = CodeToken.fromArray(CodeTables.modes(), result.code);
            
            reader.discard(token.getFlag() & 0xFF);
            
            tokens[(tokenCount++)] = token;
            
            switch (token.getKind())
            {

            // Pass mode moves across two reference changes and extends the current run to the
            // second one without calling nextRun, so the colour stays the same. For example, with
            // refPos 0 and changes {10, 5, ...}, refPos becomes 15 and the run is 15 minus curPos.
            case 1: 
              if (changeIdx + 1 >= changes.length)
              {
                fail("Cannot do pass. There is no more changes exist.");
                curPos = columns;
                
              }
              else
              {
                refPos += changes[(changeIdx++)];
                refPos += changes[(changeIdx++)];
                
                int run = refPos - curPos;
                
                row.advance(run);
                curPos += run;
              }
              
              break;
            


            // Horizontal mode reads two 1D runs, first in the current colour and then in the
            // other. The values are window widths: 12 bits for a white run and 13 for black,
            // ordered by row.getIndex(), where 0 means white.
            case 2: 
              int colourA = 13;
              int colourB = 12;
              
              if (row.getIndex() == 0)
              {
                colourA = 12;
                colourB = 13;
              }
              
              if ((readRun(colourA)) && (readRun(colourB)))
              {
                // After both runs, this skips pairs of reference changes that now lie at or before
                // curPos, so the next code starts from the correct reference change.
                while ((changeIdx < changes.length - 1) && (refPos + changes[changeIdx] <= curPos))
                {
                  refPos += changes[(changeIdx++)];
                  refPos += changes[(changeIdx++)];
                }
              }
              
              break;
            


            // Vertical mode to the left: the token value is negated to give a negative offset.
            case 5: 
              applyVerticalCode(-token.getValue());
              
              break;
            
            // Vertical mode with zero offset: the next change lands exactly on the reference
            // change.
            case 3: 
              applyVerticalCode(0);
              
              break;
            

            case 4: 
              applyVerticalCode(token.getValue());
              break;
            



            // The EOL kind ends the row by extending the current run to the last column.
            case 12: 
              int run = columns - curPos;
              
              if (run > 0)
              {
                row.advance(run);
                curPos += run;
              }
              
              break;
            }
            
          }
          
        }
        else
        {
          fail("Cannot perform 2d decoding. Missing changes from previous row.");
          curPos = columns; } }
      
      /**
       * Reads one run: codes of kinds 9 to 11 add to the total, and a code of kind 7 or 8 adds its
       * value, advances the row and switches colour. The code table follows the row's colour, not
       * the bits argument. For example, 64 and then 5 gives a run of 69. Returns false after any
       * failure, with curPos set to columns.
       */
      private boolean readRun(int bits) {
        int run = 0;
        int[] table = CodeTables.whiteCodes();
        
        if (row.getIndex() == 1)
        {
          table = CodeTables.blackCodes();
        }
        
        boolean done = false;
        boolean ok = true;
        
        while (!done)
        {
          DecodeResult result = reader.readBits(bits, true).copy();
          
          int code = result.code;
          int kind = result.status;
          
          // A zero or negative code, or any nonzero status, is treated as unreadable.
          if ((code <= 0) || (kind != 0))
          {
            fail(result.message);
            curPos = columns;
            ok = false;
            
            break;
          }
          
          CodeToken token = CodeToken.fromArray(table, code);
          
          reader.discard(token.getFlag() & 0xFF);
          
          switch (token.getKind())
          {
          case 7: 
          case 8: 
            run += token.getValue();
            
            row.advance(run);
            row.nextRun();
            
            curPos += run;
            
            done = true;
            
            break;
          
          case 9: 
          case 10: 
          case 11: 
            run += token.getValue();
            
            break;


          // An EOL or kind 0 code in the middle of a run counts as a failure.
          case 0: 
          case 12: 
            fail("EOL has been found");
            curPos = columns;
            done = true;
            
            ok = false;
            
            break;
          }
        }
        return ok;
      }
      
      /**
       * Places the next change at the reference change plus delta. For example, with refPos 0,
       * changes {10, 20, ...}, curPos 0 and delta 1, the skip loop does not run, so target is 11
       * and the run is 11; refPos then becomes 10 and changeIdx becomes 1.
       */
      private void applyVerticalCode(int delta) {
        int refPosition = refPos;
        
        if (changeIdx < changes.length)
        {
          refPosition += changes[changeIdx];
        }
        
        int step = 1;
        
        // At the row start, the first change is used directly unless the offset would make it
        // negative. Otherwise, pairs of changes are skipped, which keeps the same colour, until
        // the candidate, both with and without delta, lies right of curPos.
        if ((curPos > 0) || (refPosition + delta < 0)) {
          while ((changeIdx + step + 1 < changes.length) && ((refPosition <= curPos) || (refPosition + delta <= curPos)))
          {
            refPosition += changes[(changeIdx + step++)];
            refPosition += changes[(changeIdx + step++)];
          }
          
        }
        
        int target = refPosition + delta;
        int run = target - curPos;
        
        // A run of zero or less is an error, except while changeIdx is still 0; in that case the
        // run is passed to advance as it is.
        if ((run <= 0) && (changeIdx > 0))
        {
          fail("Vertical code is incorrect.");
          curPos = columns;

        }
        else
        {
          row.advance(run);
          row.nextRun();
          
          curPos = target;
          
          // If the reference position has passed the new change, it steps back one entry.
          // Otherwise it steps forward one entry and then past any pairs that end at or before
          // curPos.
          if (refPos > curPos)
          {
            if (changeIdx == 0)
            {
              fail("Cannot adjust reference position backwards. No more changes exist.");
              curPos = columns;
            }
            else
            {
              refPos -= changes[(--changeIdx)];
            }
          }
          else if (changeIdx < changes.length)
          {
            refPos += changes[(changeIdx++)];
            
            while ((refPos < columns) && (changeIdx < changes.length - 1) && (refPos + changes[changeIdx] <= curPos))
            {
              refPos += changes[(changeIdx++)];
              refPos += changes[(changeIdx++)];
            }
          }
          
        }
      }
    }
    
    /**
     * Decodes 1D coded rows as alternating white and black runs until the row's columns are filled
     * or an EOL stops it. pendingRun and codedPos carry over between calls, and codedPos is
     * cleared only when the row is at its start.
     */
    protected static abstract class RunLengthDecoder extends BaseRowDecoder
    {
      private final int columns;
      private int pendingRun;
      private int codedPos;
      
      protected RunLengthDecoder(int columns, TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(reader, row, state, rect.copy());
        
        this.columns = columns;
      }
      
      protected final void decodeRunRow()
      {
        if (row.isAtStart())
        {
          codedPos = 0;
        }
        
        boolean running = true;
        boolean completed = true;
        int colour = row.getIndex();
        
        while ((codedPos < columns) && (running))
        {
          // White codes use a 12-bit window and black codes a 13-bit window; the low byte of the
          // token flag gives how many bits are actually consumed.
          int bits = 13;
          int[] table = CodeTables.blackCodes();
          
          if (colour == 0)
          {
            table = CodeTables.whiteCodes();
            bits = 12;
          }
          
          DecodeResult result = reader.readBits(bits, true).copy();
          
          // Status 2 is a read failure. Any other nonzero status is handled with the default token
          // instead.
          if (result.status == 2)
          {
            fail(result.message);
            codedPos = columns;
            completed = false;
            
            break;
          }
          
          CodeToken token;
          if (result.status == 0)
          {
            token = CodeToken.fromArray(table, result.code);
          }
          else
          {
            token = CodeToken.defaultToken();
          }
          
          reader.discard(token.getFlag() & 0xFF);
          
          switch (token.getKind())
          {

          // The EOL kind stops this row early, and the completion step below fills the rest with
          // the current colour.
          case 12: 
            running = false;
            
            break;
          


          case 9: 
          case 10: 
          case 11: 
            pendingRun += token.getValue();
            
            break;
          


          case 7: 
          case 8: 
            // Makeup lengths collected in pendingRun are added to the terminating value, so 64
            // followed by 5 advances the row by 69.
            int run = pendingRun + token.getValue();
            
            codedPos += run;
            pendingRun = 0;
            
            row.advance(run);
            row.nextRun();
            
            colour = row.getIndex();
          }
          
        }
        
        // Skipped after a read failure, because fail has already thrown or set a new end for the
        // row.
        if (completed)
        {
          int remaining = columns - codedPos;
          
          if (remaining > 0)
          {
            row.advance(remaining);
          }
        }
      }
    }
    
    /**
     * 1D Group 3 decoding: every row starts with an EOL code, which is consumed before the row's
     * runs are read.
     */
    protected static class Fax3Decoder extends CcittDecoder.StripDecoder.RunLengthDecoder
    {
      public Fax3Decoder(int columns, TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(columns, reader, row, state, rect.copy());
      }
      
      @Override
      protected void decodeLine()
      {
        while (row.hasRoom())
        {
          if (row.isSpanDone())
          {
            // Moving to a new row may reach the start of the next strip; in that case
            // trySkipPadding reseeks the reader.
            row.nextRow();
            trySkipPadding();
          }
          
          if (row.isAtStart())
          {
            ReadResult result = CcittDecoder.StripDecoder.BaseRowDecoder.readEndOfLine(reader).copy();
            
            // A failed EOL read goes to fail, which throws or sets a new row end; the loop then
            // checks hasRoom again.
            if (!result.ok)
            {
              fail(result.message);
              continue;
            }
          }
          

          decodeRunRow();
        }
      }
    }
    
    /**
     * RLE variant with no EOL codes; each row instead starts on a byte boundary, which is why
     * alignToByte follows every row change.
     */
    protected static class RleDecoder extends CcittDecoder.StripDecoder.RunLengthDecoder
    {
      public RleDecoder(int columns, TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(columns, reader, row, state, rect.copy());
      }
      
      @Override
      protected void decodeLine()
      {
        while (row.hasRoom())
        {
          if (row.isSpanDone())
          {
            row.nextRow();
            
            trySkipPadding();
            
            reader.alignToByte();
          }
          
          decodeRunRow();
        }
      }
    }
    
    /**
     * Group 3 with 2D coding: a one-bit tag after each EOL selects 1D or 2D coding for the row. 2D
     * rows use the previous row's change table from the RunDecoder as their reference.
     */
    protected static class MixedFax3Decoder extends CcittDecoder.StripDecoder.RunLengthDecoder
    {
      private final CcittDecoder.StripDecoder.TwoDRowDecoder twoDDecoder;
      private boolean oneDMode;
      private int[] prevChanges;
      
      public MixedFax3Decoder(int columns, TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(columns, reader, row, state, rect.copy());
        
        twoDDecoder = new CcittDecoder.StripDecoder.TwoDRowDecoder(row, columns, reader, state);
      }
      

      @Override
      public void setRow(RunDecoder row)
      {
        // Both decoders must use the same RunDecoder, because they take turns writing rows into
        // it.
        super.setRow(row);
        
        twoDDecoder.setRow(row);
      }
      
      @Override
      protected final void decodeLine()
      {
        while (row.hasRoom())
        {
          if (row.isSpanDone())
          {
            // Captured before nextRow, so it still holds the changes of the row that just
            // finished.
            prevChanges = row.getTable();
            
            row.nextRow();
            
            if (trySkipPadding())
            {
              // The first row of a new strip has no usable reference row, so the table is dropped
              // and a following 2D row reports a failure.
              prevChanges = null;
            }
          }
          
          if (row.isAtStart())
          {
            ReadResult result = CcittDecoder.StripDecoder.BaseRowDecoder.readEndOfLine(reader).copy();
            
            if (!result.ok)
            {
              fail(result.message);
              continue;
            }
            
            // The bit after each EOL tells whether the next row is 1D or 2D coded.
            DecodeResult mode = reader.readBits(1, true).copy();
            
            if (mode.status != 0)
            {
              fail(mode.message);
              continue;
            }
            
            // A tag bit of 1 means the row is 1D coded.
            oneDMode = (mode.code != 0);
            reader.discard(1);
            
            if (!oneDMode)
            {
              twoDDecoder.setChanges(prevChanges);
            }
          }
          
          if (oneDMode)
          {
            decodeRunRow();
          }
          else
          {
            twoDDecoder.decodeRow();
          }
        }
      }
    }
    
    /**
     * Group 4: every row is 2D coded with no EOLs. The first row, and the first row of each new
     * strip, use an all-white reference table {width, 0}.
     */
    protected static class Fax4Decoder extends CcittDecoder.StripDecoder.BaseRowDecoder
    {
      private final CcittDecoder.StripDecoder.TwoDRowDecoder twoDDecoder;
      private final int rowWidth;
      
      public Fax4Decoder(int width, TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(reader, row, state, rect.copy());
        
        twoDDecoder = new CcittDecoder.StripDecoder.TwoDRowDecoder(row, width, reader, state);
        twoDDecoder.setChanges(new int[] { width, 0 });
        
        rowWidth = width;
      }
      

      @Override
      public void setRow(RunDecoder row)
      {
        super.setRow(row);
        
        twoDDecoder.setRow(row);
        // Resetting the reference here lets each new RunDecoder, such as one per tile, start from
        // an all-white reference row.
        twoDDecoder.setChanges(new int[] { rowWidth, 0 });
      }
      
      @Override
      protected void decodeLine()
      {
        while (row.hasRoom())
        {
          if (row.isSpanDone())
          {
            int[] changes = row.getTable();
            
            row.nextRow();
            
            if (trySkipPadding())
            {

              changes = new int[] { rowWidth, 0 };
            }
            
            twoDDecoder.setChanges(changes);
          }
          
          twoDDecoder.decodeRow();
        }
      }
    }
    
    /**
     * Adds area decoding: decodeStrip allocates the pixel array for the area, lets the RunDecoder
     * take it through fillRow, and then runs decodeLine.
     */
    protected static abstract class BaseRowDecoder extends CcittDecoder.StripDecoder.CodeDecoderBase
    {
      private final int refWidth;
      private boolean sameWidth;
      
      protected BaseRowDecoder(com.aspose.python.barcode.internal.lzw2.TileDecoder reader, RunDecoder row, ItemState state, IntRect rect)
      {
        super(reader, row, state);
        

        // The left edge of the first area; later areas are compared with it to set sameWidth.
        refWidth = rect.getLeft();
      }
      
      protected abstract void decodeLine();
      
      public final int[] decodeStrip(IntRect rect)
      {
        int[] pixels = new int[rect.getWidth() * rect.getHeight()];
        
        // trySkipPadding realigns to strip starts only when the area begins at this same left
        // edge.
        sameWidth = (refWidth == rect.getLeft());
        
        row.fillRow(pixels, rect.copy());
        decodeLine();
        
        return pixels;
      }
      
      // Skips the zero fill bits and the terminating one bit of an EOL code.
      protected static ReadResult readEndOfLine(TileDecoder reader)
      {
        boolean searching = true;
        ReadResult result = new ReadResult();
        result.ok = true;
        // First moves forward one bit at a time until the next 11 bits are all zero, which is the
        // start of an EOL.
        for (;;) {
          DecodeResult bits = reader.readBits(11, false).copy();
          
          if (bits.status == 2)
          {
            searching = false;
            result.message = bits.message;
            result.ok = false;
            
            break;
          }
          
          // Any other nonzero status stops the search, but the result still reports success.
          if (bits.status != 0)
          {
            searching = false;
            
            break;
          }
          
          if (reader.peekBits(11) == 0)
            break;
          reader.discard(1);
        }
        // Next it skips whole zero bytes of fill, and then zero bits up to and including the first
        // one bit.
        if (searching)
        {
          while (true) {
            DecodeResult bits = reader.readBits(8, false).copy();
            
            if (bits.status == 2)
            {
              searching = false;
              result.message = bits.message;
              result.ok = false;
              
              break;
            }
            
            if (bits.status != 0)
            {
              searching = false;
              
              break;
            }
            
            if (reader.peekBits(8) != 0) {
              break;
            }
            reader.discard(8);
          }
          

          if (searching)
          {
            while (reader.peekBits(1) == 0)
            {
              reader.discard(1);
            }
            
            reader.discard(1);
          }
        }
        
        return result;
      }
      
      /**
       * When the reader's next strip begins at the current row, it seeks to that strip and drops
       * any padding bits left in the previous one. Returns true so callers can reset state tied to
       * the old strip.
       */
      protected final boolean trySkipPadding()
      {
        boolean skipped = false;
        
        if ((sameWidth) && (reader.nextOffset() == row.getRow()))
        {
          int position = row.getRow();
          
          reader.seekIndex(position);
          
          skipped = true;
        }
        
        return skipped;
      }
    }
    
    protected static abstract class CodeDecoderBase
    {
      protected final TileDecoder reader;
      protected RunDecoder row;
      /**
       * 0 throws, 1 ends the span at the row position the reader gives, and 2 ends it one row
       * after the current one; any other value throws ArgumentException.
       */
      private int recoveryMode;
      /**
       * Second argument to setEnd when a row is cut short, taken from the state's transform
       * through toArgb.
       */
      private int stride;
      
      protected CodeDecoderBase(TileDecoder reader, RunDecoder row, ItemState state)
      {
        this.reader = reader;
        this.row = row;
        
        if (state != null)
        {
          recoveryMode = state.getIndex();
          stride = state.getTransform().toArgb();
        }
      }
      
      public void setRow(RunDecoder row)
      {
        this.row = row;
      }
      
      /**
       * FillDecoder uses this to move the reader to a tile's first bit.
       */
      public final void skipBits(int bits)
      {
        reader.seekStrip(bits);
      }
      
      protected final void fail(String message)
      {
        handleError(recoveryMode, message);
      }
      

      protected final void handleError(int recoveryMode, String message)
      {
        switch (recoveryMode)
        {
        case 0: 
          throw new CodedDecodeException(StringHelper.concatAll(new String[] { "Cannot decode strip ", DigitFormat.formatPosition(reader.getIndex()), ". Details: ", message }));
        
        case 2: 
          row.setEnd(row.getRow() + 1, stride);
          break;
        
        case 1: 
          int position = reader.offsetAfter(row.getRow());
          row.setEnd(position, stride);
          break;
        
        default: 
          throw new ArgumentException("recoveryMode");
        }
      }
    }
    
    /**
     * Copies rectangles out of one decoded area to the Layouter; pixels is stored row by row with
     * the width of bounds.
     */
    protected static class StripWriter implements Resettable
    {
      private final Layouter output;
      
      private final int[] pixels;
      
      private final IntRect bounds = new IntRect();
      
      public StripWriter(int[] pixels, Layouter output, IntRect rect)
      {
        this.output = output;
        this.pixels = pixels;
        
        rect.copyTo(bounds);
      }
      
      @Override
      public final void reset(IntRect rect)
      {
        // When the whole area is requested, the pixel array is passed on without copying.
        if (IntRect.equalRects(rect, bounds))
        {
          output.layout(rect.copy(), pixels, rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
        }
        else
        {
          int width = rect.getWidth();
          int total = width * rect.getHeight();
          int[] buffer = new int[total];
          
          int srcRow = rect.getTop() - bounds.getTop();
          int boundsWidth = bounds.getWidth();
          
          // When the columns match, the requested rows are contiguous and one block copy is
          // enough. For example, with bounds 100 wide at top 0 and rect rows 10 to 19, 1000 ints
          // are copied starting at index 1000.
          if ((rect.getLeft() == bounds.getLeft()) && (rect.getRight() == bounds.getRight()))
          {
            SystemArray.copy(pixels, srcRow * boundsWidth, buffer, 0, total);
          }
          else
          {
            int offsetX = rect.getLeft() - bounds.getLeft();
            
            int rows = rect.getHeight();
            

            for (int r = 0; r < rows; r++)
            {
              // Each row starts offsetX columns into the source row. For example, with offsetX 20,
              // boundsWidth 100 and srcRow 3, copying starts at index 320.
              int src = srcRow++ * boundsWidth + offsetX;
              

              SystemArray.copy(pixels, src, buffer, r * width, width);
            }
          }
          
          output.layout(rect.copy(), buffer, rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
        }
      }
    }
  }
  

  /**
   * Tiled path: reset passes the area to a TileProcessor, which supplies each tile to decodeTile;
   * the same row decoder is reused with a fresh RunDecoder for every tile.
   */
  private static class FillDecoder
    extends CcittDecoder.StripDecoder
    implements com.aspose.python.barcode.internal.tiling.TileDecoder
  {
    private final CcittDecoder outer;
    

    public FillDecoder(CcittDecoder outer, TiffDataStream source, Layouter output, IntRect rect)
    {
      super(outer, source, output, rect.copy());
      
      this.outer = outer;
    }
    


    @Override
    public void reset(IntRect rect)
    {
      int size = rect.getWidth() * rect.getHeight();
      
      if ((CcittDecoder.getMaxPixels() > 0) && (size > CcittDecoder.getMaxPixels())) {
        throw new OutOfMemoryException();
      }
      

      // The processor uses the image width and the tile size to split the area into tiles.
      TileProcessor processor = new TileProcessor(outer.getWidth(), outer.tileWidth, outer.tileHeight, output);
      
      processor.processTiles(rect.copy(), this);
    }
    

    @Override
    public final int[] decodeTile(int bitOffset, int rowIndex, int planeIndex, IntRect rect)
    {
      // Each tile gets a RunDecoder that is one tile wide and starts at offset 0, which also
      // resets any 2D reference row.
      decoder.setRow(new RunDecoder(rect.copy(), outer.tileWidth, 0, outer.getOptions().getPhotometric() == 0));
      // The bit reader must be moved to the tile's data before decoding starts.
      decoder.skipBits(bitOffset);
      
      return decoder.decodeStrip(rect.copy());
    }
  }
}
