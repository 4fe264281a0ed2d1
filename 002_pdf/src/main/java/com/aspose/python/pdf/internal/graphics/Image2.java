package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.iostreams.WrappedOutputStream;
import com.aspose.python.pdf.internal.imaging.internal.bootstrap.ImagingBootstrap;
import com.aspose.python.pdf.internal.imaging.internal.streamactions.StreamAction;
import com.aspose.python.pdf.internal.imaging.internal.streamactions.StreamActions;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScopeFactory;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteCountListener;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExportSession;
import com.aspose.python.pdf.internal.imaging.internal.streams.ImageGroup;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamReadListener;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.streamutils.ImageStreams;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.errors.ImageCreationException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressEventHandlerInfo;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for loaded and created images.
 */
public abstract class Image2 extends SavableDisposable implements ProgressHandlerProvider, ProgressInfoProvider,
    ImageGeometry {

  /** Handler invoked after an image has been loaded. */
  static StreamReadListener loadHandler;

  /**
   * The anonymous holder's instance initializer assigns the static loadHandler when the holder is
   * constructed during class initialization. Static initializers run in textual order, so
   * loadHandler stays null until this field is initialized.
   */
  public static final StaticFieldHolder<StreamReadListener> loadHandlerProvider =
      new StaticFieldHolder<StreamReadListener>() {
        {
          loadHandler = new MulticastStreamHandler(this);
        }
      };

  /** Handler invoked after an image has been created. */
  static ByteCountListener createHandler;

  public static final StaticFieldHolder<ByteCountListener> createHandlerProvider =
      new StaticFieldHolder<ByteCountListener>() {
        {
          createHandler = new MulticastInt64Handler(this);
        }
      };

  static {
    // Runs after both handler holders above have been initialized, because static initializers
    // execute in textual order.
    new ImagingBootstrap().run();
  }

  /**
   * Initializes a new instance of the {@link Image2} class.
   */
  protected Image2() {}

  /**
   * Initializes a new instance of the {@link Image2} class.
   *
   * @param palette The palette.
   */
  protected Image2(ColorPalette3 palette) {
    this.palette = palette;
  }

  /**
   * Checks that image can be loaded from the given file.
   *
   * @param fileName Name of the file.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean canLoad(String fileName) {
    return canLoad(fileName, null);
  }

  /**
   * Checks that image can be loaded from the given file.
   *
   * @param fileName Name of the file.
   * @param options The load options.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean canLoad(String fileName, ImageLoadOptions options) {
    // All file-based checks are serialized on SyncOperation. The file stream is disposed even when
    // detection throws.
    synchronized (SyncOperation) {
      FileStream stream = StreamFactory.openFile(fileName, 3, 3, 3);
      try {
        return CanLoadSource(stream, options);
      } finally {
        stream.dispose();
      }
    }
  }

  /**
   * Checks that image can be loaded from the given stream.
   *
   * @param stream The stream to the image.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean canLoad(InputStream stream) {
    return canLoadData(ByteStream.fromJava(stream));
  }

  /**
   * Checks that image can be loaded from the given stream.
   *
   * @param imageStream The stream to the image.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean canLoadData(ByteStream imageStream) {
    return CanLoadSource(imageStream, null);
  }

  /**
   * Checks that image can be loaded from the given stream and load options.
   *
   * @param stream The stream to the image.
   * @param options The load options.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean canLoad(InputStream stream, ImageLoadOptions options) {
    return CanLoadSource(ByteStream.fromJava(stream), options);
  }

  /**
   * Checks that image can be loaded from specified stream and load options.
   *
   * @param stream The stream to the image.
   * @param options The options.
   * @return Returns boolean value indicating is image can be loaded from the given file.
   */
  public static boolean CanLoadSource(ByteStream stream, ImageLoadOptions options) {
    // acquire and release are paired in finally, so detection never leaves the stream acquired.
    SynchronizedStream synchronizedStream = LicenseRegistry.getInstance().acquire(stream);
    try {
      return LoaderRegistry.findFirstSupportedDescriptor(synchronizedStream, options) != null;
    } finally {
      LicenseRegistry.getInstance().release(synchronizedStream);
    }
  }

  /**
   * Creates a new instance of {@link Image2} class based on {@link ImageOptionsBase} and size.
   *
   * @param imageOptions The options for image.
   * @param width The image width.
   * @param height The image height.
   * @return The new instance of {@link Image2} class.
   * @exception ArgumentNullException {@code imageOptions} is {@code null}.
   * @exception ArgumentNullException {@code imageOptions.Source} is {@code null}.
   * @exception ArgumentOutOfRangeException {@code width} or {@code height} is not greater than 0.
   */
  public static Image2 create(ImageOptionsBase imageOptions, int width, int height) {
    // Validation order decides which exception is reported when several arguments are invalid.
    if ((imageOptions == null)) {
      throw new ArgumentNullException("imageOptions");
    }

    if ((imageOptions.getSource() == null)) {
      throw new ArgumentNullException("imageOptions",
          "Please specify source for the image creation.");
    }

    if ((width <= 0)) {
      throw new ArgumentOutOfRangeException("width", "Expected positive width value.");
    }

    if ((height <= 0)) {
      throw new ArgumentOutOfRangeException("height", "Expected positive height value.");
    }

    return createImage(imageOptions, width, height);
  }

  /**
   * Creates new instance of {@link Image2} class and initializes it with the source images.
   *
   * @param source The source images.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 create(Image2[] source) {
    // Without the flag, the group does not own the given images.
    return new ImageGroup(source, false);
  }

  /**
   * Creates new instance of {@link Image2} class and initializes it with the source images.
   *
   * @param source The source images.
   * @param ownsImages if set to {@code true} group instance owns images.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 create(Image2[] source, boolean ownsImages) {
    return new ImageGroup(source, ownsImages);
  }

  /**
   * Detects image file format.
   *
   * @param fileName Name of the file.
   * @return The image file format.
   */
  public static long getFileFormat(String fileName) {
    // The synchronized wrapper is disposed only when no other holder still references it.
    FileStream stream = StreamFactory.openFile(fileName, 3, 1, 1);
    SynchronizedStream synchronizedStream =
        LicenseRegistry.getInstance().acquireWithFlags(stream, false, true);
    synchronized (synchronizedStream.getSyncRoot()) {
      try {
        return detectFileFormat(synchronizedStream);
      } finally {
        if (synchronizedStream.getRefCount() <= 0) {
          synchronizedStream.dispose();
        }
      }
    }
  }

  /**
   * load image from file with specified load options.
   *
   * @param fileName Name of the file.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions derived).
   * @return Image with loaded data.
   */
  public static Image2 load(String fileName, ImageLoadOptions loadOptions) {
    // The stream is disposed only when loading fails. On success the image keeps it as its data
    // stream container.
    TemporaryFileStream imageStream = TemporaryFileStream.openFileByPath(fileName, true);
    boolean notLoaded = true;
    try {
      Image2 image = loadImage(imageStream, loadOptions);
      notLoaded = false;
      return image;
    } finally {
      if (notLoaded) {
        imageStream.dispose();
      }
    }
  }

  /**
   * Loads image from file.
   *
   * @param fileName Name of the file.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 load(String fileName) {
    TemporaryFileStream imageStream = TemporaryFileStream.openFileByPath(fileName, true);
    boolean notLoaded = true;
    try {
      Image2 image = loadImage(imageStream, null);
      notLoaded = false;
      return image;
    } finally {
      if (notLoaded) {
        imageStream.dispose();
      }
    }
  }

  /**
   * load image from already opened file with specified load options.
   *
   * @param file The file, opened for reading.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions
   *        derived).
   * @return Image with loaded data.
   */
  public static Image2 load(RandomAccessFile file, ImageLoadOptions loadOptions) {
    // The wrapper is closed only if loading fails. On success it remains in use by the image.
    com.aspose.python.pdf.internal.imaging.internal.streams3.FileStream stream = new com.aspose.python.pdf.internal.imaging.internal.streams3.FileStream(file);
    boolean notLoaded = true;
    try {
      Image2 image = loadFromData(stream, loadOptions);
      notLoaded = false;
      return image;
    } finally {
      if (notLoaded) {
        stream.close();
      }
    }
  }

  /**
   * Loads image from already opened file.
   *
   * @param file The file, opened for reading.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 load(RandomAccessFile file) {
    com.aspose.python.pdf.internal.imaging.internal.streams3.FileStream stream = new com.aspose.python.pdf.internal.imaging.internal.streams3.FileStream(file);
    boolean notLoaded = true;
    try {
      Image2 image = loadFromData(stream, null);
      notLoaded = false;
      return image;
    } finally {
      if (notLoaded) {
        stream.close();
      }
    }
  }

  /**
   * Loads image from specified stream with specified load options.
   *
   * @param stream Stream reference that contains image data.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions
   *        derived).
   * @return Image with loaded data.
   */
  public static Image2 load(InputStream stream, ImageLoadOptions loadOptions) {
    return loadFromData(ByteStream.fromJava(stream), loadOptions);
  }

  /**
   * Loads image from specified stream with specified load options.
   *
   * @param byteStream Stream reference that contains image data.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions
   *        derived).
   * @return Image with loaded data.
   */
  public static Image2 loadFromData(ByteStream byteStream, ImageLoadOptions loadOptions) {
    // The data is read from offset 0. As in the other overloads, the wrapper is disposed only on
    // failure.
    OffsetStream imageStream = new OffsetStream(byteStream, 0L, false);
    boolean notLoaded = true;
    try {
      Image2 image = loadImage(imageStream, loadOptions);
      notLoaded = false;
      return image;
    } finally {
      if (notLoaded) {
        imageStream.dispose();
      }
    }
  }

  /**
   * Loads image from specified stream.
   *
   * @param stream Stream reference that contains image data.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 load(InputStream stream) {
    return loadData(ByteStream.fromJava(stream));
  }

  /**
   * Loads image from specified stream.
   *
   * @param stream Stream reference that contains image data.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 loadData(ByteStream stream) {
    return loadFromData(stream, null);
  }

  /**
   * Loads image from specified stream starting at specified position with specified load options.
   *
   * @param stream Stream reference that contains image data.
   * @param offset Offset to start read.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions
   *        derived).
   * @return Image with loaded data.
   */
  public static Image2 loadAt(ByteStream stream, long offset, ImageLoadOptions loadOptions) {
    return loadImage(new OffsetStream(stream, offset, false), loadOptions);
  }

  /**
   * Loads image from specified stream starting at specified position.
   *
   * @param stream Stream reference that contains image data.
   * @param offset Offset to start read.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 loadAtOffset(ByteStream stream, long offset) {
    return loadAt(stream, offset, null);
  }

  /**
   * Loads image from specified stream starting at start position.
   *
   * @param byteStream Stream reference that contains image data.
   * @return Instance of {@link Image2} class.
   */
  public static Image2 loadFromStart(ByteStream byteStream) {
    return loadAt(byteStream, 0L, null);
  }

  /**
   * Detects image file format.
   *
   * @param stream Stream contains image data.
   * @return The image file format.
   */
  public static long getFileFormat(InputStream stream) {
    return detectFileFormat(ByteStream.fromJava(stream));
  }

  /**
   * Detects image file format.
   *
   * @param byteStream Stream contains image data.
   * @return The image file format.
   */
  public static long detectFileFormat(ByteStream byteStream) {
    // Returns 0 when no registered loader recognises the data.
    long fileFormat = 0L;
    LoaderFactory descriptor = LoaderRegistry.findFirstSupportedDescriptor(byteStream, null);
    if (descriptor != null) {
      fileFormat = descriptor.getSupportedFormat();
    }
    return fileFormat;
  }

  /**
   * Calculates the rectangle which lies inside image bounds and thus fit the rectangle which is
   * usable in image processing.
   *
   * @param rectangle Rectangle that is going to be fit.
   * @param width Width of the image to which the rectangle should fit.
   * @param height Height of the image to which the rectangle should fit.
   * @return Fit rectangle.
   * @exception ArgumentException Rectangle has no common area with bounds of image.
   */
  public static Rectangle2 getFittingRectangle(Rectangle2 rectangle, int width, int height) {
    // The rectangle is clipped to the image bounds starting at the origin. For example, a 20 x 20
    // rectangle at (90, 90) on a 100 x 100 image becomes 10 x 10. No overlap at all throws.
    Rectangle2 inside =
        Rectangle2.intersect(rectangle,
            new Rectangle2(new Point2(),
                new Size2(width, height)));

    if (inside.getWidth() > 0 && inside.getHeight() > 0) {
      return inside;
    } else {
      throw new ArgumentException(
          "The rectangle has no common processing area. Cannot proceed.");
    }
  }

  /**
   * Calculates the rectangle which lies inside image bounds and thus fit the rectangle which is
   * usable in image processing. Checks the pixels array size to match the result rectangle.
   *
   * @param rectangle Rectangle that is going to be fit.
   * @param pixels The pixels of image that's going to be processed.
   * @param width Width of the image to which the rectangle should fit.
   * @param height Height of the image to which the rectangle should fit.
   * @return Fit rectangle.
   * @exception ArgumentException Rectangle has no common area with bounds of image.
   * @exception ImageProcessingException Passed rectangle and pixels array does not match.
   */
  public static Rectangle2 getFittingRectangle(Rectangle2 rectangle, int[] pixels, int width,
      int height) {
    if (pixels == null) {
      throw new ArgumentNullException("pixels");
    }

    Rectangle2 fit = getFittingRectangle(rectangle, width, height);

    // The array only needs at least width*height entries of the fitted rectangle. For example, a
    // 10 x 20 fit needs 200, and larger arrays are accepted.
    if (pixels.length < fit.getWidth() * (fit.getHeight()))
    {
      throw new ImageProcessingException(
          StringHelper.format(
              "The passed rectangle does not correspond to pixels array size. "
                  + "Expected: {0} pixels, passed: {1} pixels.",
              new Object[] {Integer.valueOf(fit.getWidth() * fit.getHeight()),
                  Integer.valueOf(pixels.length)}));
    }

    return fit;
  }

  /**
   * Gets the width of the proportional.
   *
   * @param width The width.
   * @param height The height.
   * @param newHeight The new height.
   * @return The new proportional width.
   */
  public static int getProportionalWidth(int width, int height, int newHeight) {
    // Adding 0.5 before rounding biases the result upward. For example, width 100, height 30 and
    // newHeight 10 give 33.33 + 0.5 = 33.83, which rounds to 34.
    return TypeChecks.round((double) newHeight / height * width + 0.5);
  }

  /**
   * Gets the height of the proportional.
   *
   * @param width The width.
   * @param height The height.
   * @param newWidth The new width.
   * @return The new proportional height.
   */
  public static int getProportionalHeight(int width, int height, int newWidth) {
    // Same upward bias as getProportionalWidth, with the roles of width and height swapped.
    return TypeChecks.round((double) newWidth / width * height + 0.5);
  }

  /**
   * Converts image to the vector image data representation specified by parameters.
   *
   * @param options The options.
   * @param width The width.
   * @param bounds The bounds of converted image.
   * @return Returns vector representation of the raster image data.
   */
  public abstract PageElement createRasterSource(
      ImageOptionsBase options, int width, Rectangle2 bounds);

  /**
   * Performs action after loading image.
   *
   * @param objectId object id
   * @param stream The stream.
   */
  protected static void doAfterLoad(long[] objectId, InputStream stream) {
    runLoadHandler(objectId, ByteStream.fromJava(stream));
  }

  /**
   * Runs the load handler.
   *
   * @param objectId Object id passed by reference.
   * @param stream The stream.
   */
  protected static void runLoadHandler(long[] objectId, ByteStream stream) {
    if (loadHandler != null) {
      loadHandler.onRead(objectId, stream);
    }
  }

  /**
   * Performs action after creating image.
   *
   * @param objectId object id
   * @param length The length.
   */
  protected static void doAfterCreate(long[] objectId, long length) {
    if (createHandler != null) {
      createHandler.onByteCount(objectId, length);
    }
  }

  /**
   * report stage to handler.
   *
   * @param currentProgressEventHandlerInfo information for stage
   * @param stage stage identifier
   */
  private static void reportStage(
      ProgressEventHandlerInfo currentProgressEventHandlerInfo,
      ProgressEvent stage) {
    if (currentProgressEventHandlerInfo != null) {
      currentProgressEventHandlerInfo.raise(stage);
    }
  }

  /**
   * Creates {@link Image2} from ImageOptionsBase and size.
   *
   * @param imageOptions The options.
   * @param width The width.
   * @param height The height.
   * @return Created image.
   * @exception ImageCreationException Can't create image with specified options
   */
  private static Image2 createImage(ImageOptionsBase imageOptions, int width, int height) {
    ColorMap colorPalette = TypeChecks.tryCast(imageOptions.getSource(), ColorMap.class);
    ByteStream streamContainer = (colorPalette != null) ? colorPalette.getStream() : null;

    // Without a ColorMap source that has a stream, the fallback lock is a new object that no other
    // thread can hold.
    Object lockObj = (streamContainer != null) ? streamContainer : new Object();

    synchronized (SynchronizedStream.resolveSyncRootOr(streamContainer, lockObj)) {
      ProgressEventHandlerInfo currentProgressEventHandlerInfo = null;

      if (imageOptions.getProgressEventHandler() != null) {
        // Four stages match the four reportStage calls below: Initialization, PreProcessing,
        // Processing and Finalization.
        currentProgressEventHandlerInfo = ProgressEventHandlerInfo.create(4);
        currentProgressEventHandlerInfo.setHandler(imageOptions.getProgressEventHandler());
      }

      // Step: Initialization
      reportStage(currentProgressEventHandlerInfo, ProgressEvent.Initialization);

      OffsetStream stream = imageOptions.getSource().getStreamContainer();

      // One flag guards two cleanups: the created image is closed, and the source stream container
      // is closed, if anything fails before the image is returned.
      boolean ctorNotSucceed = true;
      try {
        ImageCreator codec = CodecRegistry.createFirstSupportedCreator(imageOptions);
        if (codec == null) {
          // The method declares no checked exceptions, so this is unchecked. The catch below wraps
          // it, like any other failure, in ImageCreationException.
          throw new ErrorDetail(
              "Cannot create a new image. The image file format may be not supported at the moment.");
        }

        // Step: PreProcessing
        reportStage(currentProgressEventHandlerInfo, ProgressEvent.PreProcessing);

        Image2 result = codec.create(stream, imageOptions, width, height);
        try {
          result.progressEventHandlerInfo = currentProgressEventHandlerInfo;

          // Step: Process
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.Processing);

          result.setDataStreamContainer(stream);
          result.setBufferSettings(MemoryScopeFactory.fromImageOptions(imageOptions), true);

          // Step: Finalization
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.Finalization);

          if (!(imageOptions.isCreateHandlerDisabled())) {
            long[] objectIdRef = new long[] {result.objectId};
            // The pixel count is computed as a long. For example, 50000 x 50000 = 2,500,000,000
            // would overflow int, whose maximum is 2,147,483,647.
            doAfterCreate(objectIdRef,
                (long) result.getWidth() * (result.getHeight()));
            result.objectId = objectIdRef[0];
          }

          ctorNotSucceed = false;
          return result;
        } finally {
          if (ctorNotSucceed) {
            result.close();
          }
        }
      } catch (RuntimeException | Error ex) {
        throw new ImageCreationException("Image creation failed.", ex);
      } finally {
        if (ctorNotSucceed) {
          stream.close();
        }
      }
    }
  }

  /**
   * Loads image.
   *
   * @param stream Stream contains image data.
   * @param loadOptions Load options specific to a particular image format (ImageLoadOptions
   *        derived).
   * @return Image with loaded data.
   */
  private static Image2 loadImage(OffsetStream stream, ImageLoadOptions loadOptions) {
    boolean ctorNotSucceed = true;
    MemoryScope bufferSettings = null;

    try {
      // Empty data is rejected before taking the stream lock or creating progress info.
      if (stream.getLength() == 0L) {
        throw new ErrorDetail("Cannot open an image. The image size can not be 0!");
      } else {
        synchronized (stream.getSyncRoot()) {
          ProgressEventHandlerInfo currentProgressEventHandlerInfo = null;

          if (loadOptions != null && loadOptions.getProgressEventHandler() != null) {
            currentProgressEventHandlerInfo = ProgressEventHandlerInfo.create(4);
            currentProgressEventHandlerInfo.setHandler(loadOptions.getProgressEventHandler());
          }

          // Step: Initialization
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.Initialization);

          // No loader matched the data. If the stream wraps a nested source, loading is retried on
          // that source. The resulting image keeps the outer stream in sourceContainer, so save()
          // can copy data back into it and disposal can release it.
          ImageLoader codec = LoaderRegistry.createFirstSupportedLoaderFromData(stream.getBaseStream(), loadOptions,
              false);
          if (codec == null) {
            // No loader recognised the data; try the nested stream if there is one.
            ByteStream sourceStream = ImageStreams.tryUnwrap(stream.getBaseStream());
            if (sourceStream != null) {
              if (sourceStream.getLength() == 0L) {
                sourceStream.close();
                throw new ErrorDetail("Cannot open an image. The image size can not be 0!");
              }

              OffsetStream wrap = new OffsetStream(sourceStream);

              try {
                Image2 image = loadImage(wrap, loadOptions);
                // Because ctorNotSucceed is now false, the outer stream is not released in the
                // finally block; from here on it belongs to the image.
                image.sourceContainer = stream;

                ctorNotSucceed = false;
                return image;
              } finally {
                if (ctorNotSucceed) {
                  // The wrapper is closed only when the nested load failed; on success the inner
                  // image holds it.
                  wrap.close();
                }
              }
            } else {
              throw new ErrorDetail(unsupportedFormatMessage);
            }
          }

          // Step: PreProcessing
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.PreProcessing);

          // Settings are created before the loader runs so that a loader implementing
          // ImageLoadOptionsHolder can use them. On failure they are closed in the finally block.
          // On success ownership moves to the image, which disposes them on release.
          bufferSettings = MemoryScopeFactory.fromLoadOptions(loadOptions);
          if (TypeChecks.isInstance(codec, ImageLoadOptionsHolder.class)) {
            ((ImageLoadOptionsHolder) codec).setMemoryScope(bufferSettings);
          }

          // Step: Process
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.Processing);

          Image2 result = codec.load(stream, loadOptions);

          // A loader may attach its own container. It is disposed, unless already disposed, and
          // replaced, so the image always holds the stream passed to this method.
          if (result.getDataStreamContainer() != stream) {
            OffsetStream streamContainer = result.getDataStreamContainer();
            if (streamContainer != null && (!streamContainer.getDisposed())) {
              streamContainer.dispose();
            }
            result.setDataStreamContainer(stream);
          }

          result.setBufferSettings(bufferSettings, true);
          result.progressEventHandlerInfo = currentProgressEventHandlerInfo;

          // Step: Finalization
          reportStage(currentProgressEventHandlerInfo, ProgressEvent.Finalization);

          // The load handler runs unless the options disable it; null options count as enabled.
          // The id travels in a one-element array so the handler can replace it, and the new value
          // is copied back.
          if (loadOptions == null || (!(loadOptions.isLoadHandlerDisabled()))) {
            long[] objectIdRef = new long[] {result.objectId};
            runLoadHandler(objectIdRef, stream.getBaseStream());
            result.objectId = objectIdRef[0];
          }

          // busy is cleared only on the successful path.
          result.busy = false;
          ctorNotSucceed = false;
          return result;
        }
      }
    } catch (CancelledException ex) {
      throw ex;
    } catch (ImageProcessingException ex) {
      throw ex;
    } catch (Error ex) {
      throw new ErrorDetail("Image loading failed.", ex);
    } catch (RuntimeException ex) {
      Preconditions.log(ex);
      throw new ErrorDetail("Image loading failed.", ex);
    } finally {
      // On any failure the stream container is released and the settings created here are closed,
      // so nothing opened for a failed load stays held.
      if (ctorNotSucceed) {
        LicenseRegistry.releaseContainer(stream);
        if (bufferSettings != null) {
          bufferSettings.dispose();
        }
      }
    }
  }

  /**
   * Gets the bits per pixel.
   *
   * @return The number of bits per pixel
   */
  public abstract int getBitsPerPixel();

  /**
   * Gets the bounds.
   *
   * @return Returns Image bounds.
   */
  @Override
  public Rectangle2 getBounds() {
    verifyNotDisposed();

    return new Rectangle2(Point2.getEmpty(),
        getSize());
  }

  /**
   * The path of the file the image was loaded from (load(fileName) keeps the file's stream as the
   * image's data stream container); null when it was loaded from a stream.
   */
  public String getFilePath() {
    OffsetStream container = getDataStreamContainer();
    return container instanceof TemporaryFileStream ? ((TemporaryFileStream) container).getFilePath() : null;
  }

  /**
   * Gets the container.
   *
   * @return The container object or null if current {@link Image2} instance does not have container.
   */
  public Image2 getContainer() {
    return container.get();
  }

  /**
   * Gets the height.
   *
   * @return The height.
   */
  @Override
  public abstract int getHeight();

  /**
   * Gets the palette.
   *
   * @return The pallete.
   */
  public ColorPalette3 getPalette() {
    return palette;
  }

  /**
   * Sets the palette.
   *
   * @param palette The pallete.
   */
  public void setPalette(ColorPalette3 palette) {
    // Compared by reference, so assigning the same palette fires neither hook. The changing hook
    // sees the old palette still in place.
    if (this.palette != palette) {
      ColorPalette3 oldPalette = this.palette;

      onPaletteChanging(oldPalette, palette);
      this.palette = palette;
      onPaletteChanged(oldPalette, palette);
    }
  }

  /**
   * Sets the palette where the image keeps one.
   *
   * @return {@code true} if the palette was set; {@code false} if the image uses no palette.
   */
  public boolean trySetPalette(ColorPalette3 value) {
    if (isUsePalette()) {
      setPalette(value);
      return true;
    }
    return false;
  }

  /**
   * Indicates is value of palette property was setted.
   *
   * @return Returns {@code true} if palette property was setted;otherwise, {@code false} .
   */
  public boolean isUsePalette() {
    return false;
  }

  /**
   * Gets the size.
   *
   * @return Returns Image size.
   */
  @Override
  public Size2 getSize() {
    verifyNotDisposed();

    return new Size2(getWidth(), getHeight());
  }

  /**
   * Gets the width.
   *
   * @return The width.
   */
  @Override
  public abstract int getWidth();

  /**
   * Gets the interrupt monitor.
   *
   * @return The interrupt monitoring token factory.
   */
  public TokenFactory getInterruptMonitor() {
    return interruptMonitor;
  }

  /**
   * Sets the interrupt monitor.
   *
   * @param value The interrupt monitor.
   */
  public void setInterruptMonitor(TokenFactory value) {
    interruptMonitor = value;
  }

  /**
   * Gets the memory limit.
   *
   * @return The limit size in bytes of the buffered memory to be utilized during processing.
   */
  public final int getBufferSizeHint() {
    return getBufferSettings().getMemoryLimit();
  }

  /**
   * Sets the memory limit.
   *
   * @param value The limit size in bytes of the buffered memory to be utilized during processing.
   */
  public final void setBufferSizeHint(int value) {
    MemoryScope settings = getBufferSettings();
    // While the image uses the root scope, the hint is ignored so the shared root limit is never
    // changed.
    if (!ObjectHelper.areEqual(settings, MemoryScope.root)) {
      settings.setMemoryLimit(value);
    }
  }

  /**
   * Gets a value indicating whether this {@link Image2} is to be updated with palette automatically.
   *
   * @return {@code true} if auto adjust palette; otherwise, {@code false} .
   */
  public boolean isAutoAdjustPalette() {
    return autoAdjustPalette;
  }

  /**
   * Sets a value indicating whether this {@link Image2} is to be updated with palette automatically.
   *
   * @param value {@code true} if auto adjust palette; otherwise, {@code false} .
   */
  public void setAutoAdjustPalette(boolean value) {
    autoAdjustPalette = value;
  }

  /**
   * Gets a value indicating whether image has background color.
   *
   * @return {@code true} if has background color; otherwise, {@code false} .
   */
  public boolean hasBackgroundColor() {
    return false;
  }

  /**
   * Gets the image file format.
   *
   * @return The image file format.
   */
  public long getFileFormat() {
    return 0L;
  }

  /**
   * Gets the background color.
   *
   * @return The background color.
   */
  public Color2 getBackgroundColor() {
    return Color2.getWhite();
  }

  /**
   * Sets whether the image has a background color.
   *
   * @param value The background color flag.
   */
  public void setBackgroundColor(boolean value) {}

  /**
   * Sets the background color.
   *
   * @param value The background color.
   */
  public void setBackgroundColor(Color2 value) {
    // Copies into the existing color instance instead of replacing the reference, so value must
    // not be null.
    value.CloneTo(backgroundColor);
  }

  /**
   * Gets a value indicating whether [is busy].
   *
   * @return {@code true} if busy; otherwise, {@code false} .
   */
  public boolean isBusy() {
    return busy;
  }

  /**
   * Sets a value indicating whether [is busy].
   *
   * @param value {@code true} if busy; otherwise, {@code false} .
   */
  public void setBusy(boolean value) {
    busy = value;
  }

  /**
   * Gets the buffer settings.
   *
   * @return The configured buffering settings.
   */
  public MemoryScope getBufferSettings() {
    // A null reference means no image-specific settings; the root scope is returned instead.
    MemoryScope result = bufferSettings.get();
    /** Get current buffering settings */
    return (result != null) ? result : MemoryScope.root;
  }

  /**
   * Indicates whether processing memory is limited.
   *
   * @return Returns {@code true} if the buffer settings are limited; otherwise, {@code false} .
   */
  @Override
  public boolean isBufferLimited() {
    MemoryScope settings = getBufferSettings();

    return settings.isLimited();
  }

  /**
   * Gets the progress event handler.
   *
   * @return delegate
   */
  @Override
  @Nullable
  public final AsyncAction getProgressEventHandler() {
    // Null when neither load, create nor save attached progress info.
    if (progressEventHandlerInfo == null) {
      return null;
    }

    return progressEventHandlerInfo.getHandler();
  }

  /**
   * Gets the progress event handler.
   *
   * @return information for current progress event
   */
  @Override
  @Nullable
  public final ProgressEventHandlerInfo getProgressEventHandlerInfo() {
    return progressEventHandlerInfo;
  }

  /**
   * Checks that image can be saved in specified format (specified by options).
   *
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   * @return True if image can be saved in specified format.
   * @exception ArgumentNullException {@code imageOptions} is {@code null}.
   */
  public boolean canSave(ImageOptionsBase imageOptions) {
    // The null check comes before the disposed check, so null options fail first even on a
    // disposed image.
    if ((imageOptions == null)) {
      throw new ArgumentNullException("options");
    }

    verifyNotDisposed();

    return ExporterRegistry.getFirstSupportedDescriptor(this, imageOptions) != null;
  }

  /**
   * Resizes image with default settings.
   *
   * @param newWidth The new width.
   * @param newHeight The new height.
   */
  public void resize(int newWidth, int newHeight) {
    synchronized (operationSync) {
      try {
        beginUpdate(true);
        // Delegates with a fixed resample mode to the abstract overload, inside an operation
        // entered as recursive.
        resize(newWidth, newHeight, 7);
      } finally {
        endUpdate(true);
      }
    }
  }

  /**
   * Resizes image with specified resample mode.
   *
   * @param newWidth The new width.
   * @param newHeight The new height.
   * @param resampleMode The resample mode.
   */
  public abstract void resize(int newWidth, int newHeight, int resampleMode);

  /**
   * Resizes image with specified {link QuantizationOptions}.
   *
   * @param newWidth The new width.
   * @param newHeight The new height.
   * @param quantizationOptions The quantization options.
   */
  public abstract void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions);

  /**
   * Gets default options for specified args.
   *
   * @param args Arguments passed to method, that returns an options.
   * @return Default options for specified args.
   */
  public ImageOptionsBase getDefaultOptions(Object[] args) {
    return null;
  }

  /**
   * Gets the original options.
   *
   * @return Returns original image options for current format.
   */
  public ImageOptionsBase getOriginalOptions() {
    return null;
  }

  /**
   * Resizes image keeping proportions.
   *
   * @param width The width.
   */
  public void resizeWidthProportionally(int width) {
    synchronized (operationSync) {
      // doUseRecursion is asked with 1 for width and 2 for height, per its documented axis codes.
      // The base class always answers false.
      boolean recursive = doUseRecursion(1);

      try {
        beginUpdate(recursive);
        resizeWidthProportionally(width, 7);
      } finally {
        endUpdate(recursive);
      }
    }
  }

  /**
   * Resizes image keeping proportions.
   *
   * @param height The height.
   */
  public void resizeHeightProportionally(int height) {
    synchronized (operationSync) {
      boolean recursive = doUseRecursion(2);

      try {
        beginUpdate(recursive);
        resizeHeightProportionally(height, 7);
      } finally {
        endUpdate(recursive);
      }
    }
  }

  /**
   * Resizes image keeping proportions and with specified resample mode.
   *
   * @param width The width.
   * @param resampleMode The resample mode.
   */
  public void resizeWidthProportionally(int width, int resampleMode) {
    // The new height is derived from the current width and height before the resize changes them.
    resize(width,
        getProportionalHeight(getWidth(), getHeight(), width), resampleMode);
  }

  /**
   * Resizes image keeping proportions and with specified resample mode.
   *
   * @param height The height.
   * @param resampleMode The resample mode.
   */
  public void resizeHeightProportionally(int height, int resampleMode) {
    resize(getProportionalWidth(getWidth(), getHeight(), height), height,
        resampleMode);
  }

  /**
   * Resizes image keeping proportions and with specified {link QuantizationOptions}.
   *
   * @param width The width.
   * @param quantizationOptions The quantization options.
   */
  public void resizeWidthProportionally(int width, QuantizationOptions quantizationOptions) {
    synchronized (operationSync) {
      try {
        // Proportional resizes with quantization always enter the operation as recursive.
        beginUpdate(true);
        resize(width,
            getProportionalHeight(getWidth(), getHeight(), width),
            quantizationOptions);
      } finally {
        endUpdate(true);
      }
    }
  }

  /**
   * Resizes image keeping proportions and with specified {link QuantizationOptions}.
   *
   * @param height The height.
   * @param quantizationOptions The quantization options.
   */
  public void resizeHeightProportionally(int height, QuantizationOptions quantizationOptions) {
    synchronized (operationSync) {
      try {
        beginUpdate(true);
        resize(getProportionalWidth(getWidth(), getHeight(), height), height, quantizationOptions);
      } finally {
        endUpdate(true);
      }
    }
  }

  /**
   * Rotates or mirrors the image according to the specified rotate/flip value.
   *
   * @param rotateFlipType A value that describes the type of rotation and flip.
   */
  public abstract void rotateFlip(int rotateFlipType);

  /**
   * save image into the original stream.
   *
   * @exception ImageException The current image has a container defined. Use the parent
   *            Container's {@code save} method instead.
   */
  @Override
  public final void save() {
    // An image inside a container must be saved through that container.
    if (container.get() != null) {
      throw new ImageException(
          "The result of this method is unpredictable since the current image has Container defined. "
              + "Use the parent Container's Save() method instead.");
    }

    super.save();

    // When the image was loaded from a nested source, the saved data is copied back into the outer
    // stream, with both streams rewound to position 0 first.
    if (sourceContainer != null) {
      sourceContainer.setPosition(0L);

      ByteStream stream = getDataStreamContainer().getBaseStream();
      stream.setPosition(0L);
      ImageStreams.copy(stream, sourceContainer.getBaseStream());
    }
  }

  /**
   * Save image into the file with specified options.
   *
   * @param fileName Name of the file.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   * @exception ArgumentNullException {@code imageOptions} is {@code null}.
   * @exception ImageCodecException Saving failed.
   */
  public void save(String fileName, ImageOptionsBase imageOptions) {
    save(fileName, imageOptions, Rectangle2.getEmpty());
  }

  /**
   * Save image into the file with specified options.
   *
   * @param fileName Name of the file.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   * @param boundsRectangle Bounds rectangle. If not empty this rectangle limits the portion of the
   *        image that will be used during saving.
   * @exception ArgumentNullException {@code imageOptions} is {@code null}.
   * @exception ArgumentOutOfRangeException Specified rectangle has zero or negative width or
   *            height.
   * @exception CancelledException Saving is cancelled.
   * @exception ImageCodecException Saving failed.
   */
  public void save(String fileName, ImageOptionsBase imageOptions, Rectangle2 boundsRectangle) {
    verifyNotDisposed();

    if ((imageOptions == null)) {
      throw new ArgumentNullException("options");
    }

    try {
      // Catch order matters: cancellation and ImageCodecException pass through, Errors become
      // ErrorDetail, and any other runtime exception becomes ImageCodecException.
      FileStream outputStream = StreamFactory.createFile(fileName);
      try {
        saveTo(outputStream, imageOptions, boundsRectangle);
        // Flushed before dispose so buffered bytes reach the file while the stream is still open.
        outputStream.flush();
      } finally {
        outputStream.dispose();
      }
    } catch (CancelledException ex) {
      throw ex;
    } catch (Error ex) {
      throw new ErrorDetail("Image saving failed.", ex);
    } catch (ImageCodecException ex) {
      throw ex;
    } catch (RuntimeException ex) {
      throw new ImageCodecException("Image saving failed.", ex);
    }
  }

  /**
   * Save image into stream already opened for writing.
   *
   * @param file The file, opened for writing.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   */
  public void save(RandomAccessFile file, ImageOptionsBase imageOptions) {
    save(file, imageOptions, Rectangle2.getEmpty());
  }

  /**
   * Save image into stream already opened for writing with defined bounds rectangle.
   *
   * @param file The file, opened for writing.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   * @param boundsRectangle Bounds rectangle. If not empty this rectangle limits the portion of the
   *        image that will be used during saving.
   */
  public void save(RandomAccessFile file, ImageOptionsBase imageOptions, Rectangle2 boundsRectangle) {
    // The wrapper is disposed after saving even if saving throws.
    ByteStream stream = new com.aspose.python.pdf.internal.imaging.internal.streams3.FileStream(file);
    try {
      saveTo(stream, imageOptions, boundsRectangle);
    } finally {
      stream.dispose();
    }
  }

  /**
   * Save image into stream in its own format.
   *
   * @param stream Stream reference that supports Write.
   */
  public void save(OutputStream stream) {
    StreamActions.execute(
        new StreamAction(stream) {
          @Override
          public void invoke(ByteStream target) {
            Image2.this.saveToStream(target);
          }
        });
  }

  /**
   * Save image into stream with specified options.
   *
   * @param stream Stream reference that supports Write.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   */
  public void save(OutputStream stream, final ImageOptionsBase imageOptions) {
    // An adapter already wraps a ByteStream, so it is written directly. Any other OutputStream is
    // bridged through a callback that supplies a ByteStream target.
    if (stream instanceof WrappedOutputStream) {
      saveTo(((WrappedOutputStream) stream).getByteStream(), imageOptions, Rectangle2.getEmpty());
    } else {
      StreamActions.execute(
          new StreamAction(stream) {
            @Override
            public void invoke(ByteStream target) {
              Image2.this.saveTo(target, imageOptions, Rectangle2.getEmpty());
            }
          });
    }
  }

  /**
   * Save image into stream with specified options and with defined bounds rectangle.
   *
   * @param stream Stream reference that supports Write.
   * @param imageOptions Options specific to a particular image format (ImageOptionsBase derived).
   * @param boundsRectangle Bounds rectangle. If not empty this rectangle limits the portion of the
   *        image that will be used during saving.
   */
  public void save(
      OutputStream stream,
      final ImageOptionsBase imageOptions,
      final Rectangle2 boundsRectangle) {
    if (stream instanceof WrappedOutputStream) {
      saveTo(((WrappedOutputStream) stream).getByteStream(), imageOptions, boundsRectangle);
    } else {
      StreamActions.execute(
          new StreamAction(stream) {
            @Override
            public void invoke(ByteStream target) {
              Image2.this.saveTo(target, imageOptions, boundsRectangle);
            }
          });
    }
  }

  /**
   * Save image into stream with specified options and with defined bounds rectangle.
   *
   * @param stream Stream reference that supports Write.
   * @param imageOptionsBase Options specific to a particular image format (ImageOptionsBase derived).
   * @param boundsRectangle Bounds rectangle. If not empty this rectangle limits the portion of the
   *        image that will be used during saving.
   * @exception ArgumentNullException {@code imageOptionsBase} is {@code null}.
   * @exception ArgumentOutOfRangeException Specified rectangle has zero or negative width or
   *            height.
   * @exception CancelledException Saving is cancelled.
   * @exception ImageCodecException Saving failed.
   */
  public void saveTo(
      ByteStream stream, ImageOptionsBase imageOptionsBase, Rectangle2 boundsRectangle) {
    verifyNotDisposed();

    if ((imageOptionsBase == null)) {
      throw new ArgumentNullException("optionsBase");
    }
    // An empty rectangle means the whole image. A non-empty one must have a positive width and
    // height.
    if ((!boundsRectangle.isEmpty()) && (boundsRectangle.getWidth() <= 0 || boundsRectangle.getHeight() <= 0)) {
      throw new ArgumentOutOfRangeException("boundsRectangle", "Rectangle should have positive width and height");
    }

    boolean recursiveCall = false;
    try {
      synchronized (operationSync) {
        // An export into the same stream the image was read from is flagged as recursive. The flag
        // is cleared in the finally block only when this call set it.
        recursiveCall = isSameSourceStream_internalized(stream);
        isRecursiveCall = recursiveCall;

        // Blocks, while still holding operationSync, until no mutually exclusive operation is
        // running.
        MutuallyExclusiveOperationIsNotRunningEvent_internalized.waitOne();
        // When the options carry a handler, a fresh four-stage info replaces any existing one.
        // Otherwise an info kept from loading is extended by four stages, and its handler is
        // copied into the options so the exporter reports to the same listener. For example, a
        // loaded image with 4 stages saves with 8.
        if (imageOptionsBase.getProgressEventHandler() != null) {
          progressEventHandlerInfo = ProgressEventHandlerInfo.create(4);
          progressEventHandlerInfo.setHandler(imageOptionsBase.getProgressEventHandler());
        } else if (progressEventHandlerInfo != null) {
          progressEventHandlerInfo.setMaximum(progressEventHandlerInfo.getMaximum() + 4);
          imageOptionsBase.setProgressEventHandler(progressEventHandlerInfo.getHandler());
        }

        // The first concurrent non-exclusive operation resets the "not running" event. The finally
        // block sets it again when the count drops to 0, so exclusive operations wait until every
        // export has finished.
        synchronized (SyncNonExclusiveOperation_internalized) {
          if (NonExclusiveRunningOperationsCount_internalized.incrementAndGet() > 0) {
            NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.reset();
          }
        }
      }

      // Step: Initialization
      reportStage(progressEventHandlerInfo, ProgressEvent.Initialization);

      ImageExporter codec = ExporterRegistry.createFirstSupportedExporter(this, imageOptionsBase);
      if (codec == null) {
        String errorMessage = getCanNotSaveMessage(imageOptionsBase);
        throw new ArgumentException(errorMessage, "optionsBase");
      }

      ExportSession session = createExportSession(imageOptionsBase, boundsRectangle, codec);
      Image2 exported = session.getImage();

      SynchronizedStream outStream = null;
      try {
        // Step: PreProcessing
        reportStage(progressEventHandlerInfo, ProgressEvent.PreProcessing);

        outStream = LicenseRegistry.getInstance().acquire(stream);

        synchronized (outStream.getSyncRoot()) {
          // Output always starts at position 0 of the target stream, whatever its current position
          // was.
          outStream.setPosition(0L);
          exported.tryCacheImage(outStream);

          // Step: Process
          reportStage(progressEventHandlerInfo, ProgressEvent.Processing);

          codec.export(exported, outStream.toOutputStream(),
              imageOptionsBase, boundsRectangle);

          // Step: Finalization
          reportStage(progressEventHandlerInfo, ProgressEvent.Finalization);

          onSaved(outStream);
        }
      } finally {
        // The output stream is released before the export session is finished, whether or not the
        // export succeeded.
        LicenseRegistry.getInstance().release(outStream);
        session.finish();
      }
    } catch (CancelledException ex) {
      // Cancellation passes through unchanged. Every other runtime exception, including one raised
      // because no exporter was found, reaches the caller as an ImageCodecException.
      throw ex;
    } catch (RuntimeException ex) {
      throw new ImageCodecException("Image export failed.", ex);
    } finally {
      synchronized (SyncNonExclusiveOperation_internalized) {
        if (recursiveCall) {
          isRecursiveCall = false;
        }

        if (NonExclusiveRunningOperationsCount_internalized.decrementAndGet() <= 0) {
          NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.set();
        }
      }
    }
  }

  /**
   * Sets the new palette.
   *
   * @param colorPalette palette.
   * @param useDither use dithering.
   */
  public abstract void setPalette(ColorPalette3 colorPalette, boolean useDither);

  /**
   * Gets the tag.
   *
   * @return The tag.
   */
  public Object getTag() {
    return tag;
  }

  /**
   * Sets the tag.
   *
   * @param value The tag.
   */
  public void setTag(Object value) {
    tag = value;
  }

  /**
   * Sets the container.
   *
   * @param value The container.
   */
  public void setContainer(Image2 value) {
    // A weak reference, so a child does not keep its container alive. After collection,
    // getContainer returns null.
    container = new WeakReference<Image2>(value);
    onContainerChanged();
  }

  /**
   * Informs event handler about stage difference.
   *
   * @param stage enum
   */
  public final void reportStageChange(ProgressEvent stage) {
    // The stage index is advanced before raising, so the handler receives the new index.
    if (progressEventHandlerInfo != null) {
      progressEventHandlerInfo.setPosition(progressEventHandlerInfo.getPosition() + 1);
      progressEventHandlerInfo.reportEventAt(stage, progressEventHandlerInfo.getPosition());
    }
  }

  /**
   * Adds the progress.
   *
   * @param currentProgress The progress.
   */
  public final void addProgress(int currentProgress) {
    if (progressEventHandlerInfo != null) {
      // Extends the total stage count, not the current index.
      progressEventHandlerInfo.setMaximum(progressEventHandlerInfo.getMaximum() + currentProgress);
    }
  }

  /**
   * Called when [container changed].
   */
  public void onContainerChanged() {}

  /**
   * Sets the buffer settings.
   *
   * @param value The value.
   * @param transferOwnership if set to {@code true} transfer ownership of settings object to this
   *        image.
   */
  public void setBufferSettings(MemoryScope value, boolean transferOwnership) {
    // The root scope is stored as null, and getBufferSettings maps null back to root. A previously
    // owned value is disposed only when it differs from the new one, so setting the same scope
    // again does not dispose it.
    if (ownsBufferSettings) {
      MemoryScope oldValue = bufferSettings.getAndSet(
          ObjectHelper.areEqual(value, MemoryScope.root)
              ? null
              : value);
      if ((oldValue != null) && !ObjectHelper.areEqual(oldValue, value)) {
        oldValue.dispose();
      }
    } else {
      bufferSettings.set(ObjectHelper.areEqual(value, MemoryScope.root) ? null
          : value);
    }

    /** Take ownership? */
    ownsBufferSettings = transferOwnership;
  }

  /**
   * Whether use recursive calls or not
   *
   * @param axisToHoldResolution X axis, recursion with resolution holding;
   *        <p>
   *        Y axis, recursion with width on constant holding;
   *        <p>
   *        other, no recursion recommended;
   *        <p>
   * @return {@code true} if do use recursion; otherwise, {@code false} .
   */
  protected boolean doUseRecursion(int axisToHoldResolution) {
    return false;
  }

  /**
   * Caches the image data before it is written into the stream the image is read from, so that
   * writing cannot overwrite data not yet read.
   */
  protected void tryCacheImage(SynchronizedStream stream) {
    if (!isCached() && isSameSourceStream_internalized(stream)) {
      cacheData();
    }
  }

  /**
   * Called after the image has been written to the stream: the saved state has no unsaved changes.
   */
  protected void onSaved(SynchronizedStream stream) {
    setModified(false);
  }

  /**
   * Gets the can not save message.
   *
   * @param options The options.
   * @return error message
   */
  protected String getCanNotSaveMessage(ImageOptionsBase options) {
    return "Cannot save to the specified format as it is not supported at the moment";
  }

  /**
   * Gets as {@link Image2}.
   *
   * @return {@link Image2}.
   */
  public Image2 asImage() {
    return this;
  }

  /**
   * Needs auto adjust palette.
   *
   * @return {@code true} if auto adjust palette; otherwise, {@code false} .
   */
  public boolean needsAutoAdjust() {
    Image2 container = this.container.get();
    // True if this image or any container up the chain asks for auto-adjust.
    return autoAdjustPalette || (container != null && container.needsAutoAdjust());
  }

  /**
   * Get fitting rectangle for specified.
   *
   * @param rectangle The rectangle.
   * @return Caclulated rectanle that fits this image size.
   * @exception ArgumentException Rectangle has no common area with bounds of image.
   */
  protected Rectangle2 getFitRectangle(Rectangle2 rectangle) {
    return getFittingRectangle(rectangle, getWidth(),
        getHeight());
  }

  /**
   * Get image instance to be used for export.
   *
   * @param options Options.
   * @param rectangleToExport Rectangle inside this image that will be exported.
   * @param exporter Exporter that will be used for export.
   * @return Return image instance to be used export.
   */
  protected Image2 getImage2Export(
      ImageOptionsBase options, Rectangle2 rectangleToExport, ImageExporter exporter) {
    return this;
  }

  /**
   * Creates an export session object.
   *
   * @param options Options.
   * @param bounds The bounds.
   * @param exporter Exporter that will be used to export.
   * @return Export session object.
   */
  public ExportSession createExportSession(
      ImageOptionsBase options, Rectangle2 bounds, ImageExporter exporter) {
    // The session wraps the image chosen by getImage2Export, which is this image unless a subclass
    // overrides it.
    return new ExportSession(getImage2Export(options, bounds, exporter), false);
  }

  /**
   * Calculates the rectangle which lies inside image bounds and thus fit the rectangle which is
   * usable in image processing. Checks the pixels array size to match the result rectangle.
   *
   * @param rectangle Rectangle that is going to be fit.
   * @param pixels The pixels of image that's going to be processed.
   * @return Fit rectangle.
   * @exception ArgumentException Rectangle has no common area with bounds of image.
   * @exception ImageProcessingException Passed rectangle and pixels array does not match.
   */
  protected Rectangle2 getFitRectangle(Rectangle2 rectangle, int[] pixels) {
    return getFittingRectangle(rectangle, pixels, getWidth(), getHeight());
  }

  /**
   * Called when [palette changed].
   *
   * @param oldPalette The old palette.
   * @param newPalette The new palette.
   */
  protected void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette) {}

  /**
   * Called when [palette changing].
   *
   * @param oldPalette The old palette.
   * @param newPalette The new palette.
   */
  protected void onPaletteChanging(ColorPalette3 oldPalette, ColorPalette3 newPalette) {}

  /**
   * Releases managed resources.
   */
  @Override
  protected void releaseManagedResources() {
    // Buffer settings are disposed only when this image owns them.
    container = new WeakReference<Image2>(null);
    palette = null;
    MemoryScope tmpBufferSettings = bufferSettings.getAndSet(null);
    if (tmpBufferSettings != null && ownsBufferSettings) {
      tmpBufferSettings.dispose();
    }

    // Only images loaded through a nested source have a sourceContainer. The outer stream and its
    // wrapper are disposed first. If the data container's base stream is a SynchronizedStream, its
    // file path is read before disposal, and the file is deleted only after both streams are
    // closed. Any failure here is swallowed so that the base class release still runs. A preserved
    // source stays open for the caller.
    if (sourceContainer != null && !preserveSource) {
      try {
        sourceContainer
            .getBaseStream()
            .dispose();
        sourceContainer
            .dispose();

        ByteStream stream = getDataStreamContainer().getBaseStream();
        if (stream instanceof SynchronizedStream) {
          String path = ((FileStream) ((SynchronizedStream) stream).getBaseStream()).getPath();
          stream.dispose();
          getDataStreamContainer().dispose();

          StreamFactory.deleteFile(path);
        }
      } catch (Throwable e) {
        // ignored
      }
    }
    super.releaseManagedResources();
  }

  /**
   * Specify type of image operation.
   */
  public static final class ImageOperation
      extends EnumBase {
    /**
     * Resize operation.
     */
    public static final int Resize = 0;
    /**
     * Resize proportionally by width operation.
     */
    public static final int ResizeWidthProportionally = 1;
    /**
     * Resize proportionally by height operation.
     */
    public static final int ResizeHeightProportionally = 2;
    /**
     * Filter operation.
     */
    public static final int Filter = 3;
    /**
     * Pixel data loading operation.
     */
    public static final int LoadPixels = 4;
    /**
     * Pixel data saving operation.
     */
    public static final int SavePixels = 5;
    /**
     * Crop operation.
     */
    public static final int Crop = 6;
    /**
     * Fixed binarization operation.
     */
    public static final int BinarizeFixed = 7;
    /**
     * Otsu binarization operation.
     */
    public static final int BinarizeOtsu = 8;
    /**
     * Bradley binarization operation.
     */
    public static final int BinarizeBradley = 9;
    /**
     * Grayscale image convertion operation.
     */
    public static final int Grayscale = 10;
    /**
     * Adjust brightness operation.
     */
    public static final int AdjustBrightness = 11;
    /**
     * Adjust contrast operation.
     */
    public static final int AdjustContrast = 12;
    /**
     * Adjust gamma operation.
     */
    public static final int AdjustGamma = 13;
    /**
     * Rotate operation.
     */
    public static final int Rotate = 14;
    /**
     * RotateFlip operation.
     */
    public static final int RotateFlip = 15;

    static {
      // Registers the name/value table. Adding a constant needs both an int field and a matching
      // addConstant entry.
      register(new OperationRegistrar());
    }

    private ImageOperation() {
    }
    private static final class OperationRegistrar
        extends
          EnumBase.EnumBuilder {
      OperationRegistrar() {
        super(Image2.ImageOperation.class, Integer.class);
        // Names and values here must mirror the int fields above exactly.
        addConstant("Resize", 0L);
        addConstant("ResizeWidthProportionally", 1L);
        addConstant("ResizeHeightProportionally", 2L);
        addConstant("Filter", 3L);
        addConstant("LoadPixels", 4L);
        addConstant("SavePixels", 5L);
        addConstant("Crop", 6L);
        addConstant("BinarizeFixed", 7L);
        addConstant("BinarizeOtsu", 8L);
        addConstant("BinarizeBradley", 9L);
        addConstant("Grayscale", 10L);
        addConstant("AdjustBrightness", 11L);
        addConstant("AdjustContrast", 12L);
        addConstant("AdjustGamma", 13L);
        addConstant("Rotate", 14L);
        addConstant("RotateFlip", 15L);
      }
    }

  }

  /**
   * The container.
   */
  private WeakReference<Image2> container = new WeakReference<Image2>(null);

  /**
   * Message to be thrown when the given file is in unsupported format by {@link Image2} class.
   */
  private static final String unsupportedFormatMessage =
      "Cannot open an image. The image file format may"
          + " be not supported at the moment.";

  /**
   * The palette.
   */
  private ColorPalette3 palette;

  /**
   * The tag.
   */
  private Object tag;

  /**
   * The original source stream container.
   */
  protected OffsetStream sourceContainer;

  /**
   * Whether the caller keeps the stream the image was made on: releasing the image then leaves its
   * source streams open.
   */
  private boolean preserveSource;

  public boolean isPreserveSource() {
    return preserveSource;
  }

  public void setPreserveSource(boolean value) {
    preserveSource = value;
  }

  /**
   * A flag indicating is Image instance busy in scope of current thread
   */
  private boolean busy = false;

  /**
   * Whether this image is to be updated with palette automatically.
   */
  private boolean autoAdjustPalette;

  /**
   * Configured interrupt monitoring token factory.
   */
  private TokenFactory interruptMonitor;

  /**
   * The optional memory settings. {@code null} means the root settings are used.
   */
  private final AtomicReference<MemoryScope> bufferSettings =
      new AtomicReference<MemoryScope>(null);

  /**
   * information about current progress event
   */
  private ProgressEventHandlerInfo progressEventHandlerInfo;

  /**
   * The background color.
   */
  private final Color2 backgroundColor = Color2.getWhite();

  /**
   * Whether this image owns the buffer settings object.
   */
  private boolean ownsBufferSettings;
}
