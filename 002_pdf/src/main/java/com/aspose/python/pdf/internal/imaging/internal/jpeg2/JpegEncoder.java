/*
 * Encodes an image region as JPEG, holding the pixel channels in horizontal strips sized to fit
 * the available memory. initialize chooses the frame header, components, quantization and Huffman
 * tables, and the scan list from the colour type, compression type and bits per channel. It then
 * creates one temporary stream, BitWriter and scan encoder for each scan. encodeAllScans runs
 * every scan over the current strip and moves each scan's ScanPosition cursor; once the first scan
 * reaches the last strip, each scan's temporary stream is copied into the frame output in scan
 * order. In pass 0 with high precision, prepareScan gathers statistics through encodeTile to build
 * per-scan Huffman tables, which getTables hands to a later pass-1 encoder.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegCodeTables;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegTables;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IccQuantTables;
import com.aspose.python.pdf.internal.imaging.internal.p263.BlockState;
import com.aspose.python.pdf.internal.imaging.internal.p265.EncoderBase;
import com.aspose.python.pdf.internal.imaging.internal.p265.BaselineScanEncoder;
import com.aspose.python.pdf.internal.imaging.internal.p265.ProgressiveScanEncoder;
import com.aspose.python.pdf.internal.imaging.internal.quantization.QuantizationBuilder;
import com.aspose.python.pdf.internal.imaging.internal.quantization.ComponentSamples;
import com.aspose.python.pdf.internal.imaging.internal.p322.CoefficientConverter;
import com.aspose.python.pdf.internal.imaging.internal.upsampling.FilterBank;
import com.aspose.python.pdf.internal.imaging.internal.upsampling.Filter;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.png.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteArrayMap;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferSizing;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

public class JpegEncoder extends DisposableBase {
   /**
    * Memory scope that sets the processor memory budget in the constructor and gets its buffer
    * back on release; MemoryScope.root when none is given.
    */
   private final MemoryScope codec;
   /**
    * One sample array per pixel-format channel, laid out row by row with a stride of
    * getBlockColumns() * 8. Each array holds only the current strip, so readers subtract
    * blockOffset or pixelsWritten from image-relative indexes.
    */
   private short[][] channelData;
   private final Rectangle2 imageInfo = new Rectangle2();
   /**
    * One BlockState per scan, at the same index as the frame's scan list; it transforms each MCU's
    * blocks before they are encoded or counted.
    */
   private final ObjectList<BlockState> blockStates = new ObjectList<>();
   /**
    * Rebuilt by prepareScan for the current scan; readMcuBlocks takes one Filter from it for each
    * component position in the scan.
    */
   private FilterBank scanEncoder;
   /**
    * One encoder per scan, at the same index as the scan list. Baseline or progressive is chosen
    * by the compression type in initialize.
    */
   private ObjectList<EncoderBase> scanStates = new ObjectList<>();
   /**
    * When set, pass 0 gathers Huffman statistics in prepareScan, and pass 1 puts each scan's
    * stored tables into the frame's Huffman map before writing them.
    */
   private boolean isHighPrecision;
   private CompressionInfo sourceOptions;
   /**
    * Shared encoder state: header, scan list, quantization and Huffman maps, the current scan
    * index, and the writer that flushStreams copies the finished scans into.
    */
   private EncoderOptions frame;
   /**
    * MCU rows in the whole image: height divided by maxVerticalSampling * 8, rounded up. It stops
    * the last strip from running past the image.
    */
   private int mcuRows;
   /**
    * Block rows held in one strip (maxVerticalSampling times tileHeight). It bounds the strip
    * cursors and sets the channel array length.
    */
   private int tileWidth = 1;
   /**
    * Strip height in MCU rows. The constructor shrinks it until the channel arrays can be
    * allocated.
    */
   private int tileHeight = 1;
   /**
    * Pass selector: 0 gathers Huffman statistics (high-precision modes only), 1 writes the scans.
    */
   private final int pass;
   /**
    * The streams, buffers and writers in these three lists are built together by initStreams and
    * share indexes with the scan list.
    */
   private ObjectList<IccStreamReader> streams = new ObjectList<>();
   private ObjectList<OffsetStream> streamBuffers = new ObjectList<>();
   private ObjectList<BitWriter> sinks = new ObjectList<>();
   /**
    * Per-scan progress cursors and gathered Huffman tables, at the same index as the scan list.
    */
   private ObjectList<JpegEncoder.ScanPosition> scanInfos = new ObjectList<>();
   private QuantizationBuilder rdOptimizer;
   /**
    * Samples already consumed by takeOutput. readBlock subtracts it so that image-relative rows
    * fall inside the current strip.
    */
   private int pixelsWritten = 0;
   private int stripRow = 0;
   /**
    * Set after the first encodeAllScans call, so later strips skip block-state preparation, scan
    * initialisation and the scan header.
    */
   private boolean scansDone = false;

   public JpegEncoder(Rectangle2 bounds, CompressionInfo options, IccStreamReader output, PixelFormat pixelFormat, int pass, ObjectList<HuffmanTable[]> tables, MemoryScope scope) {
      // Delegates sizing and table setup, then attaches a BitWriter over output as the frame
      // writer that flushStreams copies every finished scan into.
      this(bounds, options, pixelFormat, pass, tables, scope);
      this.frame.setTable(new BitWriter(output));
   }

   public JpegEncoder(Rectangle2 bounds, CompressionInfo options, PixelFormat pixelFormat, int pass, ObjectList<HuffmanTable[]> tables, MemoryScope scope) {
      // bounds is copied, so later changes to the caller's rectangle do not affect this encoder.
      bounds.CloneTo(this.imageInfo);
      this.pass = pass;
      // initialize must run first: the memory sizing below reads block rows, block columns and max
      // vertical sampling from the frame it builds.
      this.initialize(options, tables);
      this.channelData = new short[pixelFormat.getChannelsCount()][];
      this.codec = scope != null ? scope : MemoryScope.root;
      // Only half of the scope's processor memory is budgeted for the channel arrays.
      int available = (int)this.codec.getProcessorMemory(this) / 2;
      // Bytes for one MCU row of 16-bit samples in one channel. For example, 128 block columns
      // with max vertical sampling 2 give 2*128*64*2 = 32768 bytes.
      int minimalStripSize = this.frame.getHeader().getMaxVerticalSampling() * this.frame.getBlockColumns() * 64 * 2;
      int minimalTotalSize = minimalStripSize * pixelFormat.getChannelsCount();
      long stripLength = minimalStripSize;
      int allocated = 0;

      // Shrink the strip height until the channel buffers fit into memory.
      while(allocated == 0) {
         try {
            // Whole-image byte size of one channel. BufferSizing.limitCount compares it, for all
            // channels with a factor of 2, against the budget to get a part count.
            stripLength = (long)this.frame.getBlockRows() * this.frame.getBlockColumns() * 64L * 2L;
            long parts = BufferSizing.limitCount(stripLength * pixelFormat.getChannelsCount() * 2L, available);
            if (parts > 1L) {
               // The block rows are split across parts MCU rows at a time, with at least one. For
               // example, 256 block rows, 4 parts and sampling 2 give 256/(4*2) = 32 MCU rows, so
               // tileWidth becomes 64 block rows.
               this.tileHeight = MathUtils.max(1, this.frame.getBlockRows() / ((int)parts * this.frame.getHeader().getMaxVerticalSampling()));
            } else {
               this.tileHeight = this.frame.getBlockRows();
            }

            this.tileWidth = this.frame.getHeader().getMaxVerticalSampling() * this.tileHeight;
            // Strip length in samples per channel; with the example above and 128 block columns,
            // 64*128*64 = 524288 shorts.
            stripLength = (long)this.tileWidth * this.frame.getBlockColumns() * 64L;
            // getChannelData returns the field's own array, so the assignments below fill
            // this.channelData.
            short[][] data = this.getChannelData();

            for(int channel = 0; channel < pixelFormat.getChannelsCount(); ++channel) {
               data[channel] = new short[(int)stripLength];
            }

            allocated = 1;
         } catch (OutOfMemoryError error) {
            // After an allocation failure the budget is halved, but never below one minimal strip
            // per channel, and the loop retries. Once the strip is already one MCU row or minimal,
            // the failure is reported as an ImageException.
            if (this.tileHeight != 1 && stripLength != minimalStripSize) {
               available = MathUtils.max(available >> 1, minimalTotalSize);
               continue;
            }

            throw new ImageException("Not enough memory to process jpeg file.", error);
         }
      }
   }

   public JpegEncoder(JpegEncoder source, CompressionInfo options, IccStreamReader output, ObjectList<HuffmanTable[]> tables, int pass) {
      // Builds an encoder for another pass over the same image. Only the outer channel array is
      // copied, so both encoders read the same sample arrays, and the tile sizes are reused
      // without redoing the memory sizing.
      source.imageInfo.CloneTo(this.imageInfo);
      this.pass = pass;
      this.initialize(options, tables);
      short[][] data = source.getChannelData();
      this.channelData = new short[data.length][];
      System.arraycopy(data, 0, this.channelData, 0, data.length);
      this.codec = source.codec;
      this.tileHeight = source.tileHeight;
      this.tileWidth = source.tileWidth;
      this.frame.setTable(new BitWriter(output));
   }

   /**
    * Returns deep copies of each scan's gathered Huffman tables, in scan order. Scans with no
    * tables are skipped, so the list can be shorter than the scan list. initialize ignores a list
    * whose size differs from its own scan count.
    */
   public final ObjectList<HuffmanTable[]> getTables() {
      ObjectList result = new ObjectList<>();
      int size = this.frame.getFilters().size();

      for(int scan = 0; scan < size; ++scan) {
         HuffmanTable[] tables = this.scanInfos.get_Item(scan).scanTables;
         if (tables != null) {
            HuffmanTable[] copies = new HuffmanTable[tables.length];
            int length = tables.length;

            for(int index = 0; index < length; ++index) {
               copies[index] = tables[index].copy();
            }

            result.addItem(copies);
         }
      }

      return result;
   }

   public final int getTileWidth() {
      return this.tileWidth;
   }

   public final EncoderOptions getFrame() {
      return this.frame;
   }

   public final void setFrame(EncoderOptions frame) {
      this.frame = frame;
   }

   public final short[][] getChannelData() {
      return this.channelData;
   }

   public final Rectangle2 getImageInfo() {
      return this.imageInfo;
   }

   public final void setImageInfo(Rectangle2 value) {
      value.CloneTo(this.imageInfo);
   }

   public final CompressionInfo getSourceOptions() {
      return this.sourceOptions;
   }

   public final void encodeAllScans() {
      // Block rows in the image, height / 8 rounded up. For example, height 100 gives 13. It is
      // compared with stripX to detect the last strip.
      int rowBlocks = IntMath.ceilDivide(this.frame.getHeader().getHeight() & 0xffff, 8);
      // Pool of 64-sample blocks that readMcuBlocks fills for each MCU.
      ArrayCache blockPool = AbstractArrayCache.createWithFactory(short[].class, 0, new Functions.Func0<short[]>() {
         public short[] createBlock() {
            return new short[64];
         }

         @Override
         public short[] get() {
            return this.createBlock();
         }
      });
      ArrayCache bufferPool = AbstractArrayCache.create(Short.class, 1);
      // Every call walks all scans from the first over the current strip, so each scan's output
      // advances by one strip per call.
      this.frame.index = 0;

      while(this.frame.index < this.frame.getFilters().size()) {
         // Sets the MCU geometry and filter bank for this scan. In pass 1 it also writes pending
         // Huffman tables into the scan's stream, before the header written below.
         this.prepareScan();
         // In pass 0 only prepareScan runs, which gathers statistics through encodeTile when high
         // precision is in use.
         if (this.pass == 1) {
            ScanInfo scan = this.frame.getFilters().get_Item(this.frame.index);
            BlockState blockState = this.blockStates.get_Item(this.frame.index);
            EncoderBase encoder = this.scanStates.get_Item(this.frame.index);
            // The first strip alone initialises the block state and encoder and writes the scan
            // header into that scan's temporary stream.
            if (!this.scansDone) {
               blockState.prepare();
               encoder.initScan();
               ScanInfo.writeScanHeader(this.streams.get_Item(this.frame.index), this.frame.getHeader(), this.frame.getFilters().get_Item(this.frame.index));
            }

            JpegEncoder.ScanPosition position = this.scanInfos.get_Item(this.frame.index);
            // Clips the strip to what is left. For example, with 10 MCU rows, stripY 8 and
            // tileHeight 4, only 2 rows are encoded.
            int rows = position.stripY + this.tileHeight > this.mcuRows ? this.mcuRows - position.stripY : this.tileHeight;
            int columns = position.stripX + this.tileWidth > rowBlocks ? rowBlocks - position.stripX : this.tileWidth;
            // Interleaved scans walk MCU rows. A single-component progressive scan also walks by
            // stripY when its component has fewer block rows than the frame. For example, 16 frame
            // block rows against 8 component rows gives a ratio of 2. Otherwise the loop walks by
            // stripX.
            boolean byMcuRows = scan.componentIndexes.length > 1;
            if (!byMcuRows && this.frame.getHeader().isProgressive()) {
               ComponentInfo component = this.frame.getHeader().getComponents()[scan.componentIndexes[0]];
               if (this.frame.getBlockRows() / component.getHeightInBlocks() > 1) {
                  byMcuRows = true;
               }
            }

            int start = byMcuRows ? position.stripY : position.stripX;
            int end = byMcuRows ? start + rows : start + columns;
            CancellationToken token = TokenFactory.getCurrentToken();

            for(int row = start; row < end; ++row) {
               // Cancellation is polled only on every hundredth row to keep the check cheap.
               if (row % 100 == 0 && token.isCancellationRequested()) {
                  throw new CancelledException("The operation has been interrupted.");
               }

               int mcusPerLine = this.frame.getHeader().getMcusPerLine();

               for(int column = 0; column < mcusPerLine; ++column) {
                  encoder.encodeBlock(blockState.transform(this.readMcuBlocks(column, row, blockPool, bufferPool)));
               }
            }

            // blockOffset advances by the strip's sample count so the next strip's indexes in
            // readMcuBlocks start at zero in the reused channel arrays.
            position.blockOffset += columns * this.frame.getBlockColumns() * 64;
            position.stripY += rows;
            position.stripX += columns;
            // The scan's encoder is flushed only once its cursor reaches the last block row, which
            // ends that scan's entropy-coded data.
            if (position.stripX == rowBlocks) {
               encoder.flush();
            }
         }

         ++this.frame.index;
      }

      this.scansDone = true;
      // Only the first scan's cursor is checked: when it is complete, all temporary scan streams
      // are copied to the output.
      if (this.scanInfos.get_Item(0).stripX == rowBlocks) {
         this.flushStreams();
      }
   }

   /**
    * Feeds the current strip, block by block for each channel, to a lazily created
    * QuantizationBuilder. It returns the optimised result after the last block row and null for
    * earlier strips. For example, with 100 block rows and tileWidth 64, the first call takes 64
    * rows and returns null, and the second takes 36 and calls optimize.
    */
   public final ComponentSamples takeOutput() {
      int channels = this.getChannelData().length;
      // The channel count comes from the channel arrays and is stored before the builder is
      // created, so the builder and the loop below agree on it.
      this.frame.getDecoder().getRdOptSettings().setChannelCount(channels);
      if (this.rdOptimizer == null) {
         this.rdOptimizer = new QuantizationBuilder(this.frame.getDecoder().getRdOptSettings());
      }

      int rows = this.stripRow + this.tileWidth > this.frame.getBlockRows() ? this.frame.getBlockRows() - this.stripRow : this.tileWidth;
      int end = this.stripRow + rows;
      int start = this.stripRow;
      int channelCount = this.frame.getDecoder().getRdOptSettings().getChannelCount();
      int blockColumns = this.frame.getBlockColumns();

      for(int channel = 0; channel < channelCount; ++channel) {
         for(int row = start; row < end; ++row) {
            int top = row * 8;

            for(int column = 0; column < blockColumns; ++column) {
               // Column and row are scaled by 8 because readBlock takes sample coordinates, not
               // block coordinates.
               double[] samples = CoefficientConverter.toDoubles(this.readBlock(channel, column * 8, top));
               this.rdOptimizer.addSamples(channel, samples);
            }
         }
      }

      // Advances by the strip's sample count so the next strip's readBlock indexes start at zero
      // in the channel arrays.
      this.pixelsWritten += rows * this.frame.getBlockColumns() * 64;
      this.stripRow += rows;
      if (this.stripRow == this.frame.getBlockRows()) {
         int blockCount = blockColumns * this.frame.getBlockRows();
         return this.rdOptimizer.optimize(blockCount, blockCount * 64);
      } else {
         return null;
      }
   }

   /**
    * Builds the frame for one colour type and compression type. Compression 0 gets single-pass
    * scans with BaselineScanEncoder; compression 1 gets a multi-scan list with
    * ProgressiveScanEncoder. Bits per channel other than 8 or 12 are rejected for compression 0.
    * The quantization setter always runs before setHuffmanTables, because it creates the Huffman
    * map that setHuffmanTables fills.
    */
   public final void initialize(CompressionInfo options, ObjectList<HuffmanTable[]> tables) {
      this.sourceOptions = options;
      this.frame = new EncoderOptions();
      // Reuses the options when they are already a PngOptions; otherwise they are wrapped in a new
      // one.
      this.frame.setDecoder(TypeChecks.asType(this.sourceOptions, PngOptions.class) != null ? TypeChecks.asType(this.sourceOptions, PngOptions.class) : new PngOptions(this.sourceOptions));

      // Colour type 4 with JFIF data is encoded the same way as colour type 1.
      switch(options.getColorType() == 4 && options.getJfif() != null ? 1 : options.getColorType()) {
      case 0:
         switch(this.sourceOptions.getCompressionType()) {
         case 0: {
            this.setQuantTables(true);
            // Only the 8-bit single-pass path installs the default Huffman tables and turns high
            // precision off. Every other path relies on tables gathered per scan.
            if ((options.getBitsPerChannel() & 255) == 8) {
               this.frame.setHeader(new FrameHeader((byte)-64, createGrayComponents()));
               this.setHuffmanTables();
               this.isHighPrecision = false;
            } else {
               if ((options.getBitsPerChannel() & 255) != 12) {
                  throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
               }

               this.frame.setHeader(new FrameHeader((byte)-63, createGrayComponents()));
               this.isHighPrecision = true;
            }

            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            ObjectList scans = createFirstScanList();
            this.frame.setFilters(scans);
            int size = scans.size();
            // Streams must exist before the encoders, since each encoder is given the sink at its
            // scan's index.
            this.initStreams(size);

            for(int scan = 0; scan < size; ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new BaselineScanEncoder(this.frame, sink));
            }
            break;
         }
         case 1:
            this.setQuantTables(false);
            this.frame.setHeader(new FrameHeader((byte)-62, createGrayComponents()));
            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createSequentialScanList());
            this.isHighPrecision = true;
            this.initStreams(this.frame.getFilters().size());

            for(int scan = 0; scan < this.frame.getFilters().size(); ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new ProgressiveScanEncoder(this.frame, sink));
            }
            break;
         default:
            throw new ArgumentOutOfRangeException("CompressionType");
         }
         break;
      case 1:
         switch(this.sourceOptions.getCompressionType()) {
         case 0: {
            this.setQuantTables(true);
            if ((options.getBitsPerChannel() & 255) == 8) {
               // Three components, the first built with larger second and third arguments than the
               // other two, coded in one interleaved scan.
               this.frame.setHeader(new FrameHeader((byte)-64, createYcbcrComponents()));
               this.setHuffmanTables();
               this.isHighPrecision = false;
            } else {
               if ((options.getBitsPerChannel() & 255) != 12) {
                  throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
               }

               this.frame.setHeader(new FrameHeader((byte)-63, createYcbcrComponents()));
               this.isHighPrecision = true;
            }

            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createSingleScanList());
            this.initStreams(this.frame.getFilters().size());
            int size = this.frame.getFilters().size();

            for(int scan = 0; scan < size; ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new BaselineScanEncoder(this.frame, sink));
            }
            break;
         }
         case 1: {
            this.setQuantTables(false);
            this.frame.setHeader(new FrameHeader((byte)-62, createYcbcrComponents()));
            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            // Ten scans mixing all-component and single-component scans; see
            // createFullProgressiveScanList.
            this.frame.setFilters(createFullProgressiveScanList());
            this.isHighPrecision = true;
            this.initStreams(this.frame.getFilters().size());
            int size = this.frame.getFilters().size();

            for(int scan = 0; scan < size; ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new ProgressiveScanEncoder(this.frame, sink));
            }
            break;
         }
         default:
            throw new ArgumentOutOfRangeException("CompressionType");
         }
         break;
      case 2:
         // Four-component path: two quantization tables from JpegCodeTables and no default Huffman
         // tables, so high precision is always on.
         this.setYcbcrQuantTables();
         this.isHighPrecision = true;
         switch(this.sourceOptions.getCompressionType()) {
         case 0: {
            if ((options.getBitsPerChannel() & 255) == 8) {
               this.frame.setHeader(new FrameHeader((byte)-64, createRgbaComponents()));
            } else {
               if ((options.getBitsPerChannel() & 255) != 12) {
                  throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
               }

               this.frame.setHeader(new FrameHeader((byte)-63, createRgbaComponents()));
            }

            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createInterleavedScan());
            this.initStreams(this.frame.getFilters().size());
            int size = this.frame.getFilters().size();

            for(int scan = 0; scan < size; ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new BaselineScanEncoder(this.frame, sink));
            }
            break;
         }
         case 1: {
            this.frame.setHeader(new FrameHeader((byte)-62, createRgbaComponents()));
            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createProgressiveScanList());
            this.initStreams(this.frame.getFilters().size());
            int size = this.frame.getFilters().size();

            for(int scan = 0; scan < size; ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new ProgressiveScanEncoder(this.frame, sink));
            }
            break;
         }
         default:
            throw new ArgumentOutOfRangeException("CompressionType");
         }
         break;
      case 3:
         // Both colour profiles must be present; without them the case falls through to the
         // ArgumentException below.
         if (this.sourceOptions.getRgbColorProfile() != null && this.sourceOptions.getCmykColorProfile() != null) {
            this.setIccQuantTables();
            this.isHighPrecision = true;
            switch(this.sourceOptions.getCompressionType()) {
            case 0: {
               if ((options.getBitsPerChannel() & 255) == 8) {
                  this.frame.setHeader(new FrameHeader((byte)-64, createRgbaComponents()));
               } else {
                  if ((options.getBitsPerChannel() & 255) != 12) {
                     throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                  }

                  this.frame.setHeader(new FrameHeader((byte)-63, createRgbaComponents()));
               }

               this.frame.getHeader().setPrecision(options.getBitsPerChannel());
               this.frame.setFilters(createInterleavedScan());
               this.initStreams(this.frame.getFilters().size());
               int size = this.frame.getFilters().size();

               for(int scan = 0; scan < size; ++scan) {
                  BitWriter sink = this.sinks.get_Item(scan);
                  this.scanStates.addItem(new BaselineScanEncoder(this.frame, sink));
               }
               break;
            }
            case 1: {
               this.frame.setHeader(new FrameHeader((byte)-62, createRgbaComponents()));
               this.frame.getHeader().setPrecision(options.getBitsPerChannel());
               this.frame.setFilters(createProgressiveScanList());
               this.initStreams(this.frame.getFilters().size());
               int size = this.frame.getFilters().size();

               for(int scan = 0; scan < size; ++scan) {
                  BitWriter sink = this.sinks.get_Item(scan);
                  this.scanStates.addItem(new ProgressiveScanEncoder(this.frame, sink));
               }
               break;
            }
            default:
               throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
         }

         throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
      case 4:
         // Three-component path with a single quantization table (id 0) and no default Huffman
         // tables.
         this.setStandardQuantTables();
         this.isHighPrecision = true;
         switch(this.sourceOptions.getCompressionType()) {
         case 0:
            if ((options.getBitsPerChannel() & 255) == 8) {
               this.frame.setHeader(new FrameHeader((byte)-64, createRgbComponents()));
            } else {
               if ((options.getBitsPerChannel() & 255) != 12) {
                  throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
               }

               this.frame.setHeader(new FrameHeader((byte)-63, createRgbComponents()));
            }

            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createColorScanList());
            this.initStreams(this.frame.getFilters().size());

            for(int scan = 0; scan < this.frame.getFilters().size(); ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new BaselineScanEncoder(this.frame, sink));
            }
            break;
         case 1:
            this.frame.setHeader(new FrameHeader((byte)-62, createRgbComponents()));
            this.frame.getHeader().setPrecision(options.getBitsPerChannel());
            this.frame.setFilters(createProgressiveRgbScans());
            this.initStreams(this.frame.getFilters().size());

            for(int scan = 0; scan < this.frame.getFilters().size(); ++scan) {
               BitWriter sink = this.sinks.get_Item(scan);
               this.scanStates.addItem(new ProgressiveScanEncoder(this.frame, sink));
            }
            break;
         default:
            throw new ArgumentOutOfRangeException("CompressionType");
         }
         break;
      default:
         throw new ArgumentOutOfRangeException("ColorType");
      }

      FrameHeader header = this.frame.getHeader();
      // Header dimensions are masked to 16 bits, matching the masking used wherever they are read
      // back.
      header.setWidth(this.imageInfo.getWidth() & 0xffff);
      header.setHeight(this.imageInfo.getHeight() & 0xffff);

      // Folds every component's sampling into the frame maxima, which drive the block counts
      // below.
      for(ComponentInfo component : header.getComponents()) {
         header.setMaxHorizontalSampling(MathUtils.max(header.getMaxHorizontalSampling(), component.getHorizontalSampling() & 255));
         header.setMaxVerticalSampling(MathUtils.max(header.getMaxVerticalSampling(), component.getVerticalSampling() & 255));
      }

      // A component's block count scales with its sampling relative to the maximum. For example,
      // width 100 with max horizontal sampling 2 gives ceil(200/16) = 13 blocks at sampling 2 and
      // ceil(100/16) = 7 at sampling 1.
      for(ComponentInfo component : header.getComponents()) {
         component.widthInBlocks = IntMath.ceilDivide(
            (header.getWidth() & 0xffff) * (component.getHorizontalSampling() & 255),
            header.getMaxHorizontalSampling() * 8
         );
         component.setHeightInBlocks(
            IntMath.ceilDivide(
               (header.getHeight() & 0xffff) * (component.getVerticalSampling() & 255),
               header.getMaxVerticalSampling() * 8
            )
         );
      }

      // For example, height 100 with max vertical sampling 2 gives 7 MCU rows, padded height 112
      // and 14 block rows.
      this.mcuRows = IntMath.ceilDivide(header.getHeight() & 0xffff, header.getMaxVerticalSampling() * 8);
      int paddedHeight = IntMath.roundUpToMultiple(header.getHeight() & 0xffff, header.getMaxVerticalSampling() * 8);
      int paddedWidth = IntMath.roundUpToMultiple(header.getWidth() & 0xffff, header.getMaxHorizontalSampling() * 8);
      this.frame.setBlockRows(paddedHeight / 8);
      this.frame.setBlockColumns(paddedWidth / 8);

      // Each scan gets its own BlockState and cursor. Supplied tables are used only when there is
      // one entry per scan; otherwise every cursor starts with null tables.
      for(int scan = 0; scan < this.frame.getFilters().size(); ++scan) {
         this.blockStates.addItem(new BlockState(this.frame));
         HuffmanTable[] scanTables = null;
         if (tables != null && tables.size() == this.frame.getFilters().size()) {
            scanTables = tables.get_Item(scan);
         }

         this.scanInfos.addItem(new JpegEncoder.ScanPosition(scanTables));
      }
   }

   /**
    * Mirrors the branch choices in initialize. It returns true exactly where initialize turns high
    * precision on: 12-bit single pass or progressive for colour types 0 and 1, and every colour
    * type 2 to 4. Other bit depths for single-pass types 0 and 1 throw, and unknown types return
    * false.
    */
   public static boolean isDctRequired(CompressionInfo options) {
      boolean result = false;
      switch(options.getColorType() == 4 && options.getJfif() != null ? 1 : options.getColorType()) {
      case 0:
      case 1:
         switch(options.getCompressionType()) {
         case 0:
            if ((options.getBitsPerChannel() & 255) == 8) {
               result = false;
               return result;
            }

            if ((options.getBitsPerChannel() & 255) == 12) {
               result = true;
               return result;
            }

            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
         case 1:
            result = true;
            return result;
         default:
            return result;
         }
      case 2:
      case 3:
      case 4:
         result = true;
         break;
      default:
         break;
      }

      return result;
   }

   @Override
   protected void releaseManagedResources() {
      int size = this.frame.getFilters().size();

      for(int scan = 0; scan < size; ++scan) {
         IccStreamReader stream = this.streams.get_Item(scan);
         if (stream != null && !stream.getDisposed()) {
            stream.close();
         }

         OffsetStream buffer = this.streamBuffers.get_Item(scan);
         if (buffer != null && !buffer.getDisposed()) {
            buffer.close();
         }
      }

      short[][] data = this.getChannelData();
      int length = data.length;

      for(int channel = 0; channel < length; ++channel) {
         data[channel] = null;
      }

      PngOptions segments = this.frame.getDecoder();
      if (segments != null) {
         segments.close();
         this.frame.setDecoder((PngOptions)null);
      }

      this.sinks.clear();
      this.streams.clear();
      this.streamBuffers.clear();
      this.scanInfos.clear();
      this.scanStates.clear();
      this.sinks = null;
      this.streamBuffers = null;
      this.streams = null;
      this.channelData = (short[][])null;
      this.frame = null;
      this.scanInfos = null;
      this.scanStates = null;
      this.scanEncoder = null;
      if (this.codec != null) {
         this.codec.releaseProcessorBuffer(this);
      }

      super.releaseManagedResources();
   }

   private static ComponentInfo[] createRgbaComponents() {
      // Four components built with the same second and third arguments; the second and third
      // differ from the first and fourth only in the last two arguments.
      ComponentInfo[] components = new ComponentInfo[4];
      components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      components[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
      components[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
      components[3] = new ComponentInfo((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      return components;
   }

   private static ComponentInfo[] createRgbComponents() {
      ComponentInfo[] components = new ComponentInfo[3];
      // Three components numbered from 0 with identical remaining arguments.
      components[0] = new ComponentInfo((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      components[1] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      components[2] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      return components;
   }

   private static ComponentInfo[] createYcbcrComponents() {
      ComponentInfo[] components = new ComponentInfo[3];
      // The first component's second and third arguments are 2 against 1 for the others, and the
      // remaining arguments differ too.
      components[0] = new ComponentInfo((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0);
      components[1] = new ComponentInfo((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
      components[2] = new ComponentInfo((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
      return components;
   }

   private static ComponentInfo[] createGrayComponents() {
      ComponentInfo[] components = new ComponentInfo[1];
      components[0] = new ComponentInfo((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
      return components;
   }

   /**
    * Gathers the 8x8 blocks of one MCU for the current scan from the strip arrays, into pooled
    * arrays sized by getBlocksInMcu. For a single-component scan, mcuWidth and mcuHeight become
    * the ratio of frame blocks to component blocks. For example, 14 frame block columns over 7
    * component blocks gives 2, so a 16x16 region is read, filtered and reduced to one block.
    */
   private short[][] readMcuBlocks(int column, int row, ArrayCache<short[]> blockPool, ArrayCache<Short> bufferPool) {
      ScanInfo scan = this.frame.getFilters().get_Item(this.frame.index);
      int mcuWidth = scan.getMcuWidth();
      int mcuHeight = scan.getMcuHeight();
      int offset = this.scanInfos.get_Item(this.frame.index).blockOffset;
      int blockIndex = 0;
      boolean interleaved = scan.componentIndexes.length != 1;
      int stride = this.frame.getBlockColumns() * 8;
      short[][] blocks = (short[][])blockPool.get(this.frame.getBlocksInMcu());

      for(int componentIndex = 0; componentIndex < scan.componentIndexes.length; ++componentIndex) {
         int position = 0;
         int channel = scan.componentIndexes[componentIndex];
         ComponentInfo component = this.frame.getHeader().getComponents()[channel];
         Filter filter = this.scanEncoder.get(componentIndex);
         if (!interleaved) {
            mcuWidth = this.frame.getBlockColumns() / component.widthInBlocks;
            mcuHeight = this.frame.getBlockRows() / component.getHeightInBlocks();
         }

         int rows = 8 * mcuHeight;
         int columns = 8 * mcuWidth;
         // Strip-relative start of the region. For example, stride 112, 16 rows, row 1, column 3
         // and 16 columns give 1*16*112 + 48 = 1840, minus the scan's blockOffset.
         int source = row * rows * stride + column * columns - offset;
         int length = mcuWidth * mcuHeight * 64;
         short[] buffer = (short[])bufferPool.get(length);

         // Copies the region line by line into a contiguous buffer whose line width equals the
         // region width.
         for(int line = 0; line < rows; ++line) {
            System.arraycopy(this.channelData[channel], source, buffer, position, columns);
            position += columns;
            source += stride;
         }

         // A 1x1 region is already one block, so it is copied without filtering.
         if (mcuWidth == 1 && mcuHeight == 1) {
            System.arraycopy(buffer, 0, blocks[blockIndex++], 0, 64);
         } else {
            int lineWidth = mcuWidth * 8;
            filter.process(buffer, 0, length, lineWidth);
            // After filtering, blocks are cut from the top-left corner of the buffer, over the
            // component's own MCU height and width in blocks, with lineWidth as the stride.
            int blockRows = component.getMcuHeight() * 8;
            int blockColumns = component.getMcuWidth() * 8;

            for(int top = 0; top < blockRows; top += 8) {
               for(int left = 0; left < blockColumns; left += 8) {
                  short[] block = blocks[blockIndex++];
                  int from = lineWidth * top + left;
                  int to = 0;

                  for(int line = 0; line < 8; ++line) {
                     System.arraycopy(buffer, from, block, to, 8);
                     from += lineWidth;
                     to += 8;
                  }
               }
            }
         }
      }

      return blocks;
   }

   /**
    * In pass 1 only, rewinds each scan's temporary stream and appends all of it to the frame
    * writer's output, so the scans come out in scan-list order.
    */
   private void flushStreams() {
      if (this.pass == 1) {
         IccStreamReader target = this.frame.getTable().getOutput();
         int size = this.frame.getFilters().size();

         for(int scan = 0; scan < size; ++scan) {
            ByteStream stream = this.streams.get_Item(scan).getBaseStream();
            stream.setPosition(0L);
            StreamUtils.copyStreamExact(stream, target);
         }
      }
   }

   /**
    * Statistics counterpart of the pass-1 body of encodeAllScans. It uses the same clipping and
    * walk direction but counts blocks instead of encoding them. It returns Huffman tables from
    * createEncoderTables only on the strip that completes the scan, and null before that.
    */
   private HuffmanTable[] encodeTile() {
      BlockState blockState = this.blockStates.get_Item(this.frame.index);
      EncoderBase encoder = this.scanStates.get_Item(this.frame.index);
      // Preparation and counting start are lazy, so only the first strip of a scan triggers them.
      if (!blockState.isReady()) {
         blockState.prepare();
      }

      if (!encoder.isGatheringStatistics()) {
         encoder.initCounting();
      }

      ScanInfo scan = this.frame.getFilter();
      JpegEncoder.ScanPosition position = this.scanInfos.get_Item(this.frame.index);
      int rowBlocks = IntMath.ceilDivide(this.frame.getHeader().getHeight() & 0xffff, 8);
      int rows = position.stripY + this.tileHeight > this.mcuRows ? this.mcuRows - position.stripY : this.tileHeight;
      int columns = position.stripX + this.tileWidth > rowBlocks ? rowBlocks - position.stripX : this.tileWidth;
      boolean byMcuRows = scan.componentIndexes.length > 1;
      if (!byMcuRows && this.frame.getHeader().isProgressive()) {
         ComponentInfo component = this.frame.getHeader().getComponents()[scan.componentIndexes[0]];
         if (this.frame.getBlockRows() / component.getHeightInBlocks() > 1) {
            byMcuRows = true;
         }
      }

      int start = byMcuRows ? position.stripY : position.stripX;
      int end = byMcuRows ? start + rows : start + columns;
      CancellationToken token = TokenFactory.getCurrentToken();
      ArrayCache blockPool = AbstractArrayCache.createWithFactory(short[].class, 0, new Functions.Func0<short[]>() {
         public short[] createBlock() {
            return new short[64];
         }

         @Override
         public short[] get() {
            return this.createBlock();
         }
      });
      ArrayCache bufferPool = AbstractArrayCache.create(short.class, 1);

      for(int row = start; row < end; ++row) {
         if (row % 100 == 0 && token.isCancellationRequested()) {
            throw new CancelledException("The operation has been interrupted.");
         }

         for(int column = 0; column < this.frame.getHeader().getMcusPerLine(); ++column) {
            encoder.countBlock(blockState.transform(this.readMcuBlocks(column, row, blockPool, bufferPool)));
         }
      }

      position.blockOffset += columns * this.frame.getBlockColumns() * 64;
      position.stripY += rows;
      position.stripX += columns;
      if (position.stripX == rowBlocks) {
         return encoder.createEncoderTables();
      } else {
         return null;
      }
   }

   /**
    * One scan covering all four components.
    */
   private static ObjectList<ScanInfo> createInterleavedScan() {
      ObjectList list = new ObjectList<>();
      ScanInfo scan = new ScanInfo();
      scan.componentIndexes = new int[]{0, 1, 2, 3};
      list.addItem(scan);
      return list;
   }

   /**
    * One scan covering the three components.
    */
   private static ObjectList<ScanInfo> createColorScanList() {
      ObjectList list = new ObjectList<>();
      ScanInfo scan = new ScanInfo();
      scan.componentIndexes = new int[]{0, 1, 2};
      list.addItem(scan);
      return list;
   }

   /**
    * Twenty-four single-component scans in six groups. Each group applies the same parameters to
    * every component before the next group starts.
    */
   private static ObjectList<ScanInfo> createProgressiveScanList() {
      ObjectList list = new ObjectList<>();

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)0, (byte)0, 0, 1, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)5, 0, 2, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)6, (byte)63, 0, 2, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)63, 2, 1, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)0, (byte)0, 1, 0, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 4; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)63, 1, 0, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      return list;
   }

   /**
    * Eighteen single-component scans: the same six parameter groups as the four-component list,
    * for three components.
    */
   private static ObjectList<ScanInfo> createProgressiveRgbScans() {
      ObjectList list = new ObjectList<>();

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)0, (byte)0, 0, 1, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)5, 0, 2, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)6, (byte)63, 0, 2, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)63, 2, 1, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)0, (byte)0, 1, 0, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      for(int component = 0; component < 3; ++component) {
         ScanInfo scan = new ScanInfo((byte)1, (byte)63, 1, 0, 1);
         scan.componentIndexes = new int[]{component};
         list.addItem(scan);
      }

      return list;
   }

   /**
    * Replaces both maps and installs only quantization table 0, from the luma table at the scaled
    * quality. The Huffman map is left empty for tables gathered per scan.
    */
   private void setStandardQuantTables() {
      EncoderOptions options = this.frame;
      options.setSegments(new ByteArrayMap<ProfileTagSet>());
      options.setTargets(new ByteArrayMap<HuffmanTable>());
      options.getSegments().put((byte)0, ProfileTagSet.create((byte)0, JpegTables.lumaQuantTable, this.sourceOptions.getScaledQuality(), true));
   }

   /**
    * Installs the default Huffman tables, keyed 0 and 1 for the DC pair and 16 and 17 for the AC
    * pair. prepareScan puts gathered tables by getId(), so one replaces a default only when its id
    * matches the key.
    */
   private void setHuffmanTables() {
      ByteArrayMap tables = this.frame.getTargets();
      tables.put((byte)0, new HuffmanTable((byte)0, (byte)0, JpegTables.dcLumaBits, JpegTables.dcLumaValues));
      tables.put((byte)1, new HuffmanTable((byte)1, (byte)0, JpegTables.dcChromaBits, JpegTables.dcChromaValues));
      tables.put((byte)16, new HuffmanTable((byte)0, (byte)1, JpegTables.acLumaBits, JpegTables.acLumaValues));
      tables.put((byte)17, new HuffmanTable((byte)1, (byte)1, JpegTables.acChromaBits, JpegTables.acChromaValues));
   }

   /**
    * One scan covering the three components.
    */
   private static ObjectList<ScanInfo> createSingleScanList() {
      ObjectList list = new ObjectList<>();
      ScanInfo scan = new ScanInfo();
      scan.componentIndexes = new int[]{0, 1, 2};
      list.addItem(scan);
      return list;
   }

   /**
    * Two quantization tables from JpegCodeTables at the scaled quality. The Huffman map starts
    * empty.
    */
   private void setYcbcrQuantTables() {
      EncoderOptions options = this.frame;
      ByteArrayMap quantTables = new ByteArrayMap<>();
      options.setSegments(quantTables);
      options.setTargets(new ByteArrayMap<HuffmanTable>());
      quantTables.put((byte)0, ProfileTagSet.create((byte)0, JpegCodeTables.getBitLengths(), this.sourceOptions.getScaledQuality(), true));
      quantTables.put((byte)1, ProfileTagSet.create((byte)1, JpegCodeTables.getBitWidths(), this.sourceOptions.getScaledQuality(), true));
   }

   /**
    * Two quantization tables from IccQuantTables at the scaled quality. The Huffman map starts
    * empty.
    */
   private void setIccQuantTables() {
      EncoderOptions options = this.frame;
      ByteArrayMap quantTables = new ByteArrayMap<>();
      options.setSegments(quantTables);
      options.setTargets(new ByteArrayMap<HuffmanTable>());
      quantTables.put((byte)0, ProfileTagSet.create((byte)0, IccQuantTables.primaryTable, this.sourceOptions.getScaledQuality(), true));
      quantTables.put((byte)1, ProfileTagSet.create((byte)1, IccQuantTables.secondaryTable, this.sourceOptions.getScaledQuality(), true));
   }

   /**
    * One scan of component 0 alone.
    */
   private static ObjectList<ScanInfo> createFirstScanList() {
      ObjectList list = new ObjectList<>();
      ScanInfo scan = new ScanInfo();
      scan.componentIndexes = new int[]{0};
      list.addItem(scan);
      return list;
   }

   /**
    * Six scans of component 0, with the same parameter sequence as each per-component group in the
    * multi-component lists.
    */
   private static ObjectList<ScanInfo> createSequentialScanList() {
      ObjectList list = new ObjectList<>();
      list.addItem(new ScanInfo((byte)0, (byte)0, 0, 1, new int[]{0}));
      list.addItem(new ScanInfo((byte)1, (byte)5, 0, 2, new int[]{0}));
      list.addItem(new ScanInfo((byte)6, (byte)63, 0, 2, new int[]{0}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 2, 1, new int[]{0}));
      list.addItem(new ScanInfo((byte)0, (byte)0, 1, 0, new int[]{0}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[]{0}));
      return list;
   }

   /**
    * The flag is passed to ProfileTagSet.create. initialize passes true for compression 0 and
    * false for the progressive paths.
    */
   private void setQuantTables(boolean baseline) {
      EncoderOptions options = this.frame;
      ByteArrayMap quantTables = new ByteArrayMap<>();
      options.setSegments(quantTables);
      options.setTargets(new ByteArrayMap<HuffmanTable>());
      quantTables.put((byte)0, ProfileTagSet.create((byte)0, JpegTables.lumaQuantTable, this.sourceOptions.getScaledQuality(), baseline));
      quantTables.put((byte)1, ProfileTagSet.create((byte)1, JpegTables.chromaQuantTable, this.sourceOptions.getScaledQuality(), baseline));
   }

   /**
    * Ten scans. The first and seventh cover components 0, 1 and 2 together; the rest cover one
    * component each, with component 2 placed before component 1. The initial capacity matches the
    * count.
    */
   private static ObjectList<ScanInfo> createFullProgressiveScanList() {
      ObjectList list = new ObjectList<>(10);
      list.addItem(new ScanInfo((byte)0, (byte)0, 0, 1, new int[]{0, 1, 2}));
      list.addItem(new ScanInfo((byte)1, (byte)5, 0, 2, new int[]{0}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 0, 1, new int[]{2}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 0, 1, new int[]{1}));
      list.addItem(new ScanInfo((byte)6, (byte)63, 0, 2, new int[]{0}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 2, 1, new int[]{0}));
      list.addItem(new ScanInfo((byte)0, (byte)0, 1, 0, new int[]{0, 1, 2}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[]{2}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[]{1}));
      list.addItem(new ScanInfo((byte)1, (byte)63, 1, 0, new int[]{0}));
      return list;
   }

   /**
    * Runs before each scan on every strip. It sets the MCU geometry for the current scan and
    * builds its filter bank. In pass 0 with high precision it gathers tables, and in pass 1 it
    * writes pending Huffman tables into the scan's own stream, ahead of its header.
    */
   private void prepareScan() {
      ScanInfo scan = this.frame.getFilters().get_Item(this.frame.index);
      JpegEncoder.ScanPosition position = this.scanInfos.get_Item(this.frame.index);
      ComponentInfo[] components = this.frame.getHeader().getComponents();
      // A single-component scan codes one block per MCU, and MCUs per line and MCU rows follow the
      // component's own block counts.
      if (scan.componentIndexes.length == 1) {
         int index = scan.componentIndexes[0];
         ComponentInfo component = components[index];
         this.frame.getHeader().setMcusPerLine(component.widthInBlocks);
         this.frame.setMcuRows(component.getHeightInBlocks());
         components[index].setMcuWidth(1);
         components[index].setMcuHeight(1);
         components[index].setMcuBlocks(1);
         components[index].setMcuRows(component.getVerticalSampling() & 255);
         components[index].setLastColumnWidth(1);
         components[index].setLastRowHeight(1);
         scan.setMcuComponents(new int[]{index});
         this.frame.setBlocksInMcu(1);
         scan.setMcuWidth(1);
         scan.setMcuHeight(1);
      } else {
         // Interleaved scans use frame-level MCU counts, with each component contributing its
         // sampling in blocks per MCU.
         this.frame.getHeader().setMcusPerLine(IntMath.ceilDivide(this.frame.getHeader().getWidth() & 0xffff,
               this.frame.getHeader().getMaxHorizontalSampling() * 8));
         this.frame.setMcuRows(IntMath.ceilDivide(this.frame.getHeader().getHeight() & 0xffff, this.frame.getHeader().getMaxVerticalSampling() * 8));
         this.frame.setBlocksInMcu(0);
         scan.setMcuWidth(0);
         scan.setMcuHeight(0);

         for(int componentIndex = 0; componentIndex < scan.componentIndexes.length; ++componentIndex) {
            ComponentInfo component = components[scan.componentIndexes[componentIndex]];
            component.setMcuWidth(component.getHorizontalSampling() & 255);
            component.setMcuHeight(component.getVerticalSampling() & 255);
            scan.setMcuWidth(MathUtils.max(scan.getMcuWidth(), component.getHorizontalSampling() & 255));
            scan.setMcuHeight(MathUtils.max(scan.getMcuHeight(), component.getVerticalSampling() & 255));
            component.setMcuBlocks(component.getMcuHeight() * component.getMcuWidth());
            component.widthInBlocks = IntMath.ceilDivide((this.frame.getHeader().getWidth() & 0xffff)
                  * (component.getHorizontalSampling() & 255), this.frame.getHeader().getMaxHorizontalSampling() * 8);
            component.setHeightInBlocks(IntMath.ceilDivide((this.frame.getHeader().getHeight() & 0xffff)
                  * (component.getVerticalSampling() & 255), this.frame.getHeader().getMaxVerticalSampling() * 8));
            // Block count in the last, partial MCU column. For example, 13 blocks with MCU width 2
            // leave 1; an even split stores the full width instead of 0.
            int lastColumnWidth = component.widthInBlocks % component.getMcuWidth();
            if (lastColumnWidth == 0) {
               lastColumnWidth = component.getMcuWidth();
            }

            component.setLastColumnWidth(lastColumnWidth);
            int lastRowHeight = component.getHeightInBlocks() % component.getMcuHeight();
            if (lastRowHeight == 0) {
               lastRowHeight = component.getMcuHeight();
            }

            component.setLastRowHeight(lastRowHeight);
            int count = component.getMcuBlocks();

            // Lists the component index once per block it contributes. For example, a 2x2 first
            // component with two 1x1 components gives [0,0,0,0,1,2] and 6 blocks per MCU.
            while(count-- > 0) {
               int next = this.frame.getBlocksInMcu();
               this.frame.setBlocksInMcu(next + 1);
               scan.getMcuComponents()[next] = scan.componentIndexes[componentIndex];
            }
         }
      }

      this.scanEncoder = new FilterBank(this.frame.getFilter().componentIndexes, this.frame.getHeader());
      // The returned tables overwrite the cursor's tables on every strip; only the strip that
      // completes the scan leaves a non-null value.
      if (this.isHighPrecision && this.pass == 0) {
         position.scanTables = this.encodeTile();
      }

      if (this.pass == 1) {
         if (this.isHighPrecision && position.scanTables != null) {
            for(HuffmanTable table : position.scanTables) {
               this.frame.getTargets().put(table.getId(), table);
            }
         }

         // Writes each table whose isWritten() is false into this scan's stream, before the scan
         // header that encodeAllScans writes afterwards.
         Iterator iterator = this.frame.getTargets().values().iterator();

         try {
            while(iterator.hasNext()) {
               HuffmanTable table = (HuffmanTable)iterator.next();
               if (!table.isWritten()) {
                  HuffmanTable.write(this.sinks.get_Item(this.frame.index).getOutput(), new HuffmanTable[]{table});
               }
            }
         } finally {
            if (TypeChecks.isType(iterator, Disposable.class)) {
               ((Disposable)iterator).dispose();
            }
         }
      }
   }

   /**
    * Copies the 8x8 block at sample coordinates (left, top) of a channel. The row index is
    * image-relative, and pixelsWritten shifts it into the strip. For example, with 14 block
    * columns (stride 112), after a strip of 64 block rows pixelsWritten is 57344, so top 512 maps
    * to 512*112 - 57344 = 0.
    */
   private short[] readBlock(int channel, int left, int top) {
      short[] block = new short[64];
      int y = top;

      for(int row = 0; row < 8; ++row) {
         int x = left;

         for(int column = 0; x < left + 8; ++column) {
            block[column + row * 8] = this.getChannelData()[channel][y * this.frame.getBlockColumns() * 8 + x - this.pixelsWritten];
            ++x;
         }

         ++y;
      }

      return block;
   }

   /**
    * Creates one temporary buffer, stream and BitWriter per scan, appended so that index i matches
    * scan i.
    */
   private void initStreams(int count) {
      for(int index = 0; index < count; ++index) {
         OffsetStream buffer = TempStreamManager.allocate(0L);
         this.streamBuffers.addItem(buffer);
         IccStreamReader stream = new IccStreamReader(buffer.getBaseStream());
         this.streams.addItem(stream);
         BitWriter writer = new BitWriter(stream);
         this.sinks.addItem(writer);
      }
   }

   /**
    * Per-scan cursor: blockOffset counts strip samples already consumed, stripX and stripY count
    * progress against the block-row and MCU-row limits, and scanTables holds that scan's Huffman
    * tables.
    */
   public static class ScanPosition {
      int blockOffset;
      int stripX;
      int stripY;
      HuffmanTable[] scanTables;

      ScanPosition(HuffmanTable[] scanTables) {
         this.scanTables = scanTables;
      }

      /**
       * Clears the cursor and drops its tables, so gathered statistics do not carry over.
       */
      public final void reset() {
         this.blockOffset = 0;
         this.stripX = 0;
         this.stripY = 0;
         this.scanTables = null;
      }
   }
}
