package com.aspose.python.pdf.internal.emf;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.writer.BlockRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.writer.ImageContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.bounds.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.render3.PageRenderer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.streamutils.ImageStreams;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectRecord;
import com.aspose.python.pdf.internal.drawing3.TextItem;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CommentBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreateFontBlock;
import com.aspose.python.pdf.internal.records.HeaderRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ModifyWorldTransformBlock;
import com.aspose.python.pdf.internal.header.EmfHeader;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.tiff2.EmfRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

/// <summary>
/// Class for EMF images.
/// </summary>
public final class EmfImage extends VectorImage {
    /// <summary>
    /// The container with image content.
    /// </summary>
    private HeaderRecord container2;

    /// <summary>
    /// Indicates whether this image is cached.
    /// </summary>
    private boolean cached;

    /// <summary>
    /// Image specific loading settings.
    /// </summary>
    private ImageLoadOptions options;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfImage"/> class.
    /// </summary>
    public EmfImage() {
        // Content stays unread until cacheData runs or setContent supplies it.
        this.cached = false;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfImage"/> class.
    /// </summary>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public EmfImage(int width, int height) {
        this.cached = false;
        {
            EmfHeader header = new EmfHeader();
            // The frame is the requested size scaled by 100, with inclusive right and bottom
            // edges: width 10 gives a frame from 0 to 999.
            Rectangle2 rect = new Rectangle2(0, 0, (width * 100) - 1, (height * 100) - 1);
            Size2 devicePixels = new Size2(1, 1);
            Size2 millimeters = new Size2(1, 1);
            // Bounds are computed from the same frame and 1x1 device and millimetre sizes that are
            // stored in the header below.
            header.setBounds(TransformParser.computeTransform(rect, devicePixels, millimeters));
            header.setFrame(rect);
            header.setDevice(devicePixels);
            header.setMillimeters(millimeters);
            header.setSignature(1179469088);
            this.container2 = new HeaderRecord();
            this.container2.setHeader(header);
        }
    }

    public HeaderRecord getContainer2() {
        return this.container2;
    }

    public void setContainer(HeaderRecord value) {
        this.container2 = value;
    }

    @Override
    public boolean isCached() {
        return this.cached;
    }

    @Override
    public ContentList getContent() {
        return super.getContent();
    }

    @Override
    public void setContent(ContentList value) {
        // Supplied content counts as loaded, so cacheData will not read the data stream and
        // replace it.
        this.cached = true;
        super.setContent(value);
    }

    @Override
    public final long getFileFormat() {
        return 4096L;
    }

    @Override
    public final int getBitsPerPixel() {
        throw new com.aspose.python.pdf.exceptions.NotImplementedException();
    }

    @Override
    public int getWidth() {
        // Integer.MIN_VALUE means no container or header is set; callers that do arithmetic with
        // the width must check for it first.
        int width = Integer.MIN_VALUE;
        HeaderRecord container = this.getContainer2();
        if (container != null && container.getHeader() != null) {
            width = TypeChecks.toInt(TransformParser.parse(container.getHeader()).getWidth());
        }

        return width;
    }

    @Override
    public int getHeight() {
        // Integer.MIN_VALUE means no container or header is set.
        int height = Integer.MIN_VALUE;
        HeaderRecord container = this.getContainer2();
        if (container != null && container.getHeader() != null) {
            height = TypeChecks.toInt(TransformParser.parse(container.getHeader()).getHeight());
        }

        return height;
    }

    /// <summary>
    /// Gets the image specific loading settings.
    /// </summary>
    public final ImageLoadOptions getOptions() {
        return this.options;
    }

    /// <summary>
    /// Sets the image specific loading settings.
    /// </summary>
    public final void setOptions(ImageLoadOptions value) {
        this.options = value;
    }

    /// <summary>
    /// Upload image data.
    /// </summary>
    @Override
    public void cacheData() {
        this.verifyNotDisposed();
        // Records are read only once. The flag is set only after a successful read, so a read that
        // throws is tried again on the next call.
        if (!this.cached) {
            new BlockRecordReader(this.getDataStreamContainer()).readRecordsInto(this);
            this.cached = true;
        }
    }

    /// <summary>
    /// Gets the names of the fonts used in the image
    /// </summary>
    /// <returns>Font names collection</returns>
    @Override
    public String[] getFontNames() {
        // The font list comes from the content, so the records are loaded first.
        if (!this.cached) {
            this.cacheData();
        }

        // Each name is kept once, in order of first appearance; the contains check is linear, so
        // the whole pass grows quadratically with the number of names.
        java.util.ArrayList<String> fonts = new java.util.ArrayList<String>();
        for (Object dataObject : this.getContent()) {
            if (TypeChecks.isInstance(dataObject, ExtCreateFontBlock.class)) {
                String font = ((ExtCreateFontBlock)dataObject).getFont().getFaceName();
                if (!fonts.contains(font)) {
                    fonts.add(font);
                }

                continue;
            }

            if (TypeChecks.isInstance(dataObject, CommentBlock.class)) {
                EmfPlusRecord[] commands = ((CommentBlock)dataObject).getRecords();
                // Command records without commands are skipped.
                if (commands == null) {
                    continue;
                }

                for (EmfPlusRecord command : commands) {
                    if (TypeChecks.isInstance(command, ObjectRecord.class)) {
                        ObjectRecord serializeString = (ObjectRecord)command;
                        Object textData = serializeString.getObject();
                        if (TypeChecks.isInstance(textData, TextItem.class)) {
                            String font = ((TextItem)textData).getText();
                            if (!fonts.contains(font)) {
                                fonts.add(font);
                            }
                        }
                    }
                }
            }
        }

        return fonts.toArray(new String[0]);
    }

    /// <summary>
    /// Sets the crop rectangle.
    /// </summary>
    /// <param name="cropRect">The crop rectangle.</param>
    @Override
    public void setCropRect(Rectangle2 cropRect) {
        this.verifyNotDisposed();
        TransformParser.applyRect(this.getContainer2().getHeader(), cropRect, true);
    }

    /// <summary>
    /// Sets the bounding rectangle for content.
    /// </summary>
    /// <param name="bounds">The image bounds.</param>
    @Override
    public void setBounds(Rectangle2 bounds) {
        this.verifyNotDisposed();
        TransformParser.applyRect(this.getContainer2().getHeader(), bounds, false);
    }

    /// <summary>
    /// Resize image
    /// </summary>
    /// <param name="width">New image width</param>
    /// <param name="height">New image height</param>
    /// <param name="resizeType">The type of the resizing.</param>
    @Override
    public void resize(int width, int height, int resizeType) {
        // The scale factors below need the size from before setBounds changes the header.
        int oldWidth = this.getWidth();
        int oldHeight = this.getHeight();

        this.setBounds(new Rectangle2(0, 0, width, height));

        // setBounds has already changed the header, even if the content turns out too short to
        // rescale.
        this.cacheData();
        ContentList content = this.getContent();
        int count = content.size();
        // With at most one record, no transform records are inserted.
        if (count <= 1) {
            return;
        }

        // Example: an old width of 200 and a new width of 100 give sx = 0.5. An old size of zero
        // gives an infinite or NaN factor.
        double sx = (width * 1.0) / oldWidth;
        double sy = (height * 1.0) / oldHeight;

        Rectangle2 imageRect = this.getContainer2().getHeader().getBounds();
        // The offset keeps the left and top edges in place: left 40 with sx 0.5 gives 40 - 20 =
        // 20.
        int transX = imageRect.getLeft() - TypeChecks.toInt(imageRect.getLeft() * sx);
        int transY = imageRect.getTop() - TypeChecks.toInt(imageRect.getTop() * sy);

        ModifyWorldTransformBlock matrixCommand = new ModifyWorldTransformBlock();
        matrixCommand.setType(36);
        matrixCommand.setMode(2);
        // One matrix record instance is shared by every insertion below.
        matrixCommand.setTransform(new Matrix2((float) sx, 0.0F, 0.0F, (float) sy, transX, transY));

        // re-apply the scaling after every record of type 35
        for (int i = 0; i < content.size(); i++) {
            ImageBlock item = (ImageBlock) content.get(i);
            // Each insertion shifts later records by one, so the loop bound follows the current
            // size of the content.
            if (item.getType() == 35) {
                content.insertItem(i + 1, matrixCommand);
            }
        }

        // This is inserted after the loop so that it does not shift the indices the loop uses.
        // Index 1 places it right after the first record.
        content.insertItem(1, matrixCommand);
    }

    /// <summary>
    /// Resize image
    /// </summary>
    /// <param name="width">New image width</param>
    /// <param name="height">New image height</param>
    /// <param name="options">Quality settings</param>
    @Override
    public void resize(int width, int height, QuantizationOptions options) {
        throw new com.aspose.python.pdf.exceptions.NotImplementedException("Not implemented.");
    }

    /// <summary>
    /// Rotates the flip.
    /// </summary>
    /// <param name="rotateFlipType">Type of the rotate flip.</param>
    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new com.aspose.python.pdf.exceptions.NotImplementedException("Not implemented.");
    }

    /// <summary>
    /// Not supported for vector images.
    /// </summary>
    /// <param name="palette">The color palette.</param>
    /// <param name="force">The force flag.</param>
    @Override
    public void setPalette(ColorPalette3 palette, boolean force) {
        throw new NotImplementedException("Not valid for vector images");
    }

    /// <summary>
    /// Returns the right kind of options for current image
    /// </summary>
    /// <param name="initializers">Initializer parameters for options instance</param>
    /// <returns>Options for saving this image</returns>
    @Override
    public ImageOptionsBase getDefaultOptions(Object[] initializers) {
        // Only the form {background color, width, height} is handled here. Other lengths, and any
        // element that fails to cast or convert, fall back to the base options.
        if (initializers.length != 3) {
            return super.getDefaultOptions(initializers);
        }

        Color2 backCol = new Color2();
        try {
            TypeChecks.cast(initializers[0], Color2.class).CloneTo(backCol);
        } catch (RuntimeException ex) {
            return super.getDefaultOptions(initializers);
        }

        int width;
        try {
            width = ValueConverter.ToInt32(initializers[1]);
        } catch (RuntimeException ex) {
            return super.getDefaultOptions(initializers);
        }

        int height;
        try {
            height = ValueConverter.ToInt32(initializers[2]);
        } catch (RuntimeException ex) {
            return super.getDefaultOptions(initializers);
        }

        EmfRasterizationOptions options = new EmfRasterizationOptions();
        options.setBackgroundColor(backCol);
        options.setPageWidth(width);
        options.setPageHeight(height);
        return options;
    }

    /// <summary>
    /// Rasterizes the image with the given EMF rasterization options.
    /// </summary>
    @Override
    public StateBase rasterize(VectorRasterizationOptions options) {
        // Only EMF rasterization options are accepted; anything else raises ArgumentException.
        EmfRasterizationOptions renderer = TypeChecks.tryCast(options, EmfRasterizationOptions.class);
        if (renderer == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Options is not EmfRasterizationOptions");
        }

        // EMF has a single page, so the page index is fixed.
        return PageRenderer.renderImage(this,
                this.getDataStreamContainer(),
                0,   // page index is always 0 for EMF
                renderer);
    }

    /// <summary>
    /// Creates a new raster source.
    /// </summary>
    /// <param name="options">The options.</param>
    /// <param name="pageNumber">The page number.</param>
    /// <param name="targetSize">The size of the target.</param>
    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int pageNumber, Rectangle2 targetSize) {
        // options must not be null; only its vector rasterization options are type-checked.
        EmfRasterizationOptions renderer = TypeChecks.tryCast(options.getVectorRasterizationOptions(), EmfRasterizationOptions.class);
        if (renderer == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Options is not EmfRasterizationOptions");
        }

        return (new PageRenderer(this, pageNumber)).renderPage(renderer, targetSize);
    }

    /// <summary>
    /// Set the preview pixels data into image.
    /// </summary>
    /// <param name="pixels">The raster source containing preview pixels data.</param>
    @Override
    public void setPixelData(StateBase pixels) {
        throw new com.aspose.python.pdf.exceptions.NotImplementedException();
    }

    /// <summary>
    /// Saves data into specified stream.
    /// This method should not dispose the stream passed in <paramref name="stream"/> parameter
    /// but can shift its current position
    /// </summary>
    /// <param name="stream">The stream to store data to</param>
    @Override
    protected void saveData(ByteStream stream) {
        ByteStream toSave = stream;
        String tempFileName = StringHelper.empty;
        try {
            // When a source stream is present, the image is written to a temporary file first and
            // then copied into the target stream.
            boolean needCopy = this.getDataStreamContainer() != null;

            if (needCopy) {
                tempFileName = Path2.getTempFileName();
                toSave = new FileStream(tempFileName, 2);
            }

            OffsetStream writeStream = new OffsetStream(toSave);
            try {
                new ImageContentWriter(writeStream).write(this);
            } finally {
                // The wrapper is disposed even when writing fails.
                writeStream.dispose();
            }

            if (needCopy) {
                // Rewind so the copy starts at the beginning of the temporary file.
                toSave.setPosition(0L);
                ImageStreams.copy(toSave, stream);
            }
        } finally {
            // Cleanup errors are swallowed so that they cannot replace an exception thrown by the
            // write.
            try {
                // Only the temporary stream is released and its file deleted. The caller's stream
                // is left open, as the method contract requires.
                if (toSave != stream) {
                    toSave.dispose();
                    StreamFactory.delete(tempFileName);
                }
            } catch (Throwable ex) {
                // errors while cleaning up the temporary file are ignored
            }
        }
    }

}
