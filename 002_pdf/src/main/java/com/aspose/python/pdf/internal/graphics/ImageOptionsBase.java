package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.tiff2.MultiPageOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * Represents the base class for image options
 */
public abstract class ImageOptionsBase extends DisposableBase implements ProgressHandlerProvider {
	private boolean preserveSource;

	private ColorPalette3 palette;

	private StreamContainerProvider source;

	private Resolution2 resolutionSettings;

	private VectorRasterizationOptions vectorRasterizationOptions;

	private int bufferSizeHint;

	private MultiPageOptions multiPageOptions;

	protected XmpDocument xmpData;

	private boolean alphaPreserved;

	private boolean fullFrame;

	private AsyncAction progressEventHandler;

	protected ImageOptionsBase() {
		// A buffer size hint of 0 is the default.
		this.bufferSizeHint = 0;
	}

	/**
	 * Initializes a new instance of the <see cref="ImageOptionsBase"/> class.
	 *
	 * @param imageOptions
	 *            The image options.
	 */
	protected ImageOptionsBase(ImageOptionsBase imageOptions) {
		if (imageOptions == null) {
			throw (new ArgumentNullException("imageOptions"));
		}
		// Only preserveSource, palette and resolution settings are copied. Source, rasterization
		// and multi-page options, flags and the progress handler keep their defaults. The palette
		// reference is shared, not copied.
		this.preserveSource = imageOptions.preserveSource;

		this.palette = imageOptions.palette;
		this.resolutionSettings = imageOptions.getResolutionSettings();
	}

	/**
	 * Initializes a new instance of the <see cref="ImageOptionsBase"/> class.
	 *
	 * @param image
	 *            The image.
	 */
	protected ImageOptionsBase(Image2 image) {
		if (image == null) {
			throw (new ArgumentNullException("image"));
		}
		// The options share the image's palette object.
		this.palette = image.getPalette();
	}

	/**
	 * Gets the xmp meta data.
	 *
	 * @return The xmp data.
	 */
	public XmpDocument getXmpData() {
		// Always throws in this class. Subclasses that support XMP must override both accessors,
		// and they can use the protected xmpData field.
		throw new NotImplementedException();
	}

	/**
	 * Sets the xmp meta data.
	 * 
	 * @param value
	 *            The xmp data.
	 */
	public void setXmpData(XmpDocument value) {
		throw new NotImplementedException();
	}

	/**
	 * Gets the source.
	 *
	 * @return The source
	 */
	public StreamContainerProvider getSource() {
		return this.source;
	}

	/**
	 * Sets the source.
	 * 
	 * @param value
	 *            The source
	 */
	public void setSource(StreamContainerProvider value) {
		// Returns early when the same instance is set again, so the current source is not released
		// while it is still in use.
		if (value == this.source) // NOPMD
		{
			return;
		}
		final StreamContainerProvider oldSource = this.source;
		this.source = value;
		// Only ColorMap sources have their stream wrapped in a SynchronizedStream. Other providers
		// are stored unchanged.
		ColorMap otherTypeSource = TypeChecks.tryCast(value, ColorMap.class);

		if (otherTypeSource != null) {
			otherTypeSource.setStream(SynchronizedStream.wrap(otherTypeSource.getStream()));
		}

		// The old source is released only after the new one is installed. Passing null just
		// releases the old source.
		releaseSourceResources(oldSource);
	}

	/**
	 * Gets the palette.
	 *
	 * @return The color palette.
	 */
	public ColorPalette3 getPalette() {
		return this.palette;
	}

	/**
	 * Sets the palette.
	 *
	 * @param palette
	 */
	public void setPalette(ColorPalette3 palette) {
		this.palette = palette;
	}

	/**
	 * Gets the resolution settings.
	 *
	 * @return The resolution settings.
	 */
	public Resolution2 getResolutionSettings() {
		return this.resolutionSettings;
	}

	/**
	 * Sets the resolution settings.
	 *
	 * @param resolutionSettings
	 */
	public void setResolutionSettings(Resolution2 resolutionSettings) {
		this.resolutionSettings = resolutionSettings;
	}

	/**
	 * Gets a value indicating whether to keep transparency.
	 *
	 * @return <c>true</c> if alpha preserved; otherwise, <c>false</c>.
	 */
	public final boolean isAlphaPreserved() {
		return this.alphaPreserved;
	}

	/**
	 * Sets a value indicating whether to keep transparency.
	 *
	 * @param alphaPreserved
	 *            <c>true</c> if alpha preserved; otherwise, <c>false</c>.
	 */
	public final void setAlphaPreserved(boolean alphaPreserved) {
		this.alphaPreserved = alphaPreserved;
	}

	/**
	 * Gets the vector rasterization options.
	 *
	 * @return The rasterization options.
	 */
	public VectorRasterizationOptions getVectorRasterizationOptions() {
		return this.vectorRasterizationOptions;
	}

	/**
	 * Sets the vector rasterization options.
	 * 
	 * @param vectorRasterizationOptions
	 *            The rasterization options.
	 */
	public void setVectorRasterizationOptions(VectorRasterizationOptions vectorRasterizationOptions) {
		this.vectorRasterizationOptions = vectorRasterizationOptions;
	}

	/**
	 * Gets the hint to buffer size in bytes.
	 *
	 * @return The hint to buffer size in bytes.
	 */
	public final int getBufferSizeHint() {
		return this.bufferSizeHint;
	}

	/**
	 * Sets the hint to buffer size in bytes.
	 * 
	 * @param bufferSizeHint
	 *            The hint to buffer size in bytes.
	 */
	public final void setBufferSizeHint(int bufferSizeHint) {
		this.bufferSizeHint = bufferSizeHint;
	}

	/**
	 * Gets the multi page options.
	 * 
	 */
	public MultiPageOptions getMultiPageOptions() {
		return this.multiPageOptions;
	}

	/**
	 * Sets the multi page options.
	 * 
	 * @param value
	 *            The multi page options.
	 */
	public void setMultiPageOptions(MultiPageOptions value) {
		this.multiPageOptions = value;
	}

	/**
	 * Gets a value indicating whether to decode to full frame.
	 *
	 */
	public final boolean getFullFrame() {
		return this.fullFrame;
	}

	/**
	 * Whether createing an image skips the create handlers (the metering hooks). Nothing turns this
	 * on, so the hooks always run.
	 */
	private boolean createHandlerDisabled;

	public boolean isCreateHandlerDisabled() {
		return createHandlerDisabled;
	}

	/**
	 * Sets a value indicating whether to decode to full frame.
	 * 
	 * @param value
	 *            The full frame flag.
	 */
	public final void setFullFrame(boolean value) {
		this.fullFrame = value;
	}

	public AsyncAction getProgressEventHandler() {
		return this.progressEventHandler;
	}

	public void setProgressEventHandler(AsyncAction value) {
		this.progressEventHandler = value;
	}

	/**
	 * Supports the image format.
	 *
	 * @param format
	 *            The image format.
	 * @return true, if format is supported
	 */
	public boolean supportsFormat(long format) {
		String standardName = ImageFormat2.getName(ImageFormat2.class, format);
		// The match compares this class's simple name with the format's constant name. Renaming a
		// subclass therefore changes which format it reports supporting.
		return StringHelper.equals(getClass().getSimpleName(), standardName, (short) 4);
	}

	/**
	 * Releases the managed resources.
	 */
	@Override
	protected void releaseManagedResources() {
		// The field is cleared after release, so a later setSource or second release cannot hand
		// the same stream over again.
		releaseSourceResources(this.source);
		this.source = null;
		super.releaseManagedResources();
	}

	private static void releaseSourceResources(StreamContainerProvider oldSource) {
		// Sources that are not a ColorMap, and null, are left untouched.
		ColorMap streamSource = TypeChecks.tryCast(oldSource, ColorMap.class);

		try {
			if (streamSource != null) {
				SynchronizedStream syncStream = TypeChecks.tryCast(streamSource.getStream(), SynchronizedStream.class);
				if (syncStream != null) {
					// Release is deferred through LicenseRegistry, and only for a wrapper that is
					// still open and still has a base stream.
					if (!syncStream.isDisposed() && syncStream.getBaseStream() != null) {
						LicenseRegistry.getInstance().releaseLater(syncStream);
					}
				}
			}
		} catch (ObjectDisposedException ex) {
			// We ignore the exception
		}
	}

	/**
	 * Creates a new object that is a copy of the current instance.
	 *
	 * @return A new object that is a copy of this instance.
	 */
	public ImageOptionsBase deepClone() {
		// This is a shallow copy. The assignments below copy the same references, so the clone and
		// the original share the source, options, XMP data and handler. Releasing either one
		// releases the shared source.
		ImageOptionsBase res = (ImageOptionsBase) this.memberwiseClone();
		res.source = this.source;
		res.vectorRasterizationOptions = this.vectorRasterizationOptions;
		res.multiPageOptions = this.multiPageOptions;
		res.xmpData = this.xmpData;
		res.progressEventHandler = this.progressEventHandler;

		return res;
	}

	/**
	 * Subclasses must return a new instance of their own type with all fields copied. deepClone
	 * casts the result to ImageOptionsBase.
	 */
	protected abstract Object memberwiseClone();
}
