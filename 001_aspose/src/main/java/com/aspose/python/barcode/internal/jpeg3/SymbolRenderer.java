/*
 * Decodes a rectangular region of a scan and hands its pixels, converted to the requested color
 * model, to a Renderer. Each reset call checks the allocation limit, rewinds the decoder's shared
 * input, decodes the region into the decoder's pixel planes, then builds a converter for that
 * region and renders the converted bytes. The constructor fixes whether conversion is needed, and
 * createRenderer uses that flag and the source model id to pick one of four converter paths. The
 * options tag is passed to every converter.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.colorconv.CmykToRgb;
import com.aspose.python.barcode.internal.colorconv.CmykToRgbSampled;
import com.aspose.python.barcode.internal.colorconv.ColorConverter;
import com.aspose.python.barcode.internal.colorconv.ConverterRegistry;
import com.aspose.python.barcode.internal.colorconv.MultiPlaneConverter;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SymbolRenderer implements Resettable
{
	private final com.aspose.python.barcode.internal.codec3.ScanDecoder decoder;
	private final Renderer renderer;
	private final ColorManagedSettings colorSettings;
	private final RawDataSettings settings;
	/**
	 * True only when target settings were given and their model id differs from the frame's; with
	 * null settings the frame itself is the target.
	 */
	private final boolean needsConversion;
	/**
	 * Holds the ItemState's tag, not the ItemState itself; stays null when no options are given.
	 */
	private Object options;
	
	public SymbolRenderer(com.aspose.python.barcode.internal.codec3.ScanDecoder decoder, Renderer renderer, RawDataSettings settings, ColorManagedSettings colorSettings, ItemState options)
	{
		this.decoder = decoder;
		this.renderer = renderer;
		this.colorSettings = colorSettings;
		if (settings == null)
		{
			this.settings = this.decoder.getFrame();
			needsConversion = false;
		}
		else
		{
			this.settings = settings;
			needsConversion = this.decoder.getFrame().getSettings().getModelId() != settings.getSettings().getModelId();
		}
		if (options != null)
		{
			setOptions(options);
		}
	}
	
	@Override
	public final void reset(IntRect scanline)
	{
		// A limit of zero or less disables the check. Otherwise the region's pixel count times
		// NumberUtil.sizeOf(9) must fit the limit; a 100 by 100 region needs 10000 times that
		// size, and going over throws before any decoding.
		if (ArrayAllocator.getLimit() > 0 && scanline.getWidth() * scanline.getHeight() * NumberUtil.sizeOf(9) > ArrayAllocator.getLimit())
		{
			/*
			 * OutOfMemory if allocated size > available size
			 */
			throw new OutOfMemoryException();
		}
		// The shared input stream is rewound before each decode.
		decoder.getImageInfo().getDecoder().reset();
		// Must follow the rewind, since decodeScan reads from the same decoder input that the
		// previous call advanced; the result lands in decoder.getPixels().
		decoder.decodeScan(decoder.getImageInfo().getDecoder(), (scanline).copy());
		// The same rectangle is passed as both target and scanline, so the component rectangle
		// computed in emitSymbol starts at (0, 0) in the decoded buffer.
		emitSymbol(decoder.getPixels(), scanline.copy(), scanline.copy());
	}
	
	private void setOptions(ItemState value)
	{
		options = value.getTag();
	}
	
	private void emitSymbol(byte[][] src, IntRect rect, IntRect scanline)
	{
		IntRect componentRect = (rect).copy();
		// Shifting by the scanline origin turns the absolute rectangle into buffer coordinates; a
		// rect at (40, 16) within a scanline at (40, 0) becomes (0, 16).
		componentRect.offset(-scanline.getX(), -scanline.getY());
		byte[] result = createRenderer((rect).copy(), scanline.copy()).convert(src, componentRect.copy());
		renderer.render((rect).copy(), result, rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
	}
	
	private ScanlineConverter createRenderer(IntRect rect, IntRect scanline)
	{
		ColorConverter renderer;
		IntRect componentRect = (rect).copy();
		componentRect.offset(-scanline.getX(), -scanline.getY());
		ColorModel2 colorModel1 = decoder.getFrame().getSettings();
		ColorModel2 colorModel2 = settings.getSettings();
		// Every channel is described as 8 bits whatever the frame's depth, so converters read the
		// decoded planes as one byte per sample while keeping the frame's model id and name.
		int[] colorDepth = new int[colorModel1.getChannelCount()];
		for (int i = 0; i < colorDepth.length; ++i)
		{
			colorDepth[i] = 8;
		}
		ColorModel2 tempColorModel = new ColorModel2(colorDepth, colorModel1.getModelId(), colorModel1.getName());
		if (!needsConversion)
		{
			renderer = new MultiPlaneConverter();
			// Source stride is scanline width times source channels, destination stride is
			// component width times target channels; a 64-pixel scanline with 3 channels in and 3
			// out gives 192 for both.
			renderer.initialize(scanline.getWidth(), scanline.getHeight(), scanline.getWidth() * tempColorModel.getChannelCount(), null, tempColorModel, componentRect.copy(), null, colorModel2, componentRect.getWidth() * colorModel2.getChannelCount(), 0, null, null, 0, options);
			return new ScanlineConverter(renderer, colorModel2.getChannelCount(), scanline.getWidth());
		}
		// tempColorModel copies the frame's model id, so this test and the next both select on the
		// source model: id 4 takes the sampled CMYK converter, id 5 the plain one.
		if (tempColorModel.getModelId() == 4)
		{
			// A configured profile is used only when present and color management is not enabled;
			// otherwise the target falls back to SWOP and the source to sRGB.
			final ByteStream targetStream = (colorSettings.getTargetProfile() != null && !colorSettings.isEnabled()) ? colorSettings.getTargetProfile().getNode() : IccProfiles.createSwopProfile().getNode();
			final ByteStream sourceStream = (colorSettings.getSourceProfile() != null && !colorSettings.isEnabled()) ? colorSettings.getSourceProfile().getNode() : IccProfiles.createSrgbProfile().getNode();
			StreamContainer stream1 = new StreamContainer(targetStream);
			StreamContainer stream2 = new StreamContainer(sourceStream);
			try
			{
				CmykToRgbSampled sampledConverter = new CmykToRgbSampled();
				sampledConverter.initialize(scanline.getWidth(), scanline.getHeight(), scanline.getWidth() * tempColorModel.getChannelCount(), null, tempColorModel, componentRect.copy(), null, colorModel2, componentRect.getWidth() * colorModel2.getChannelCount(), 0, null, null, 0, options);
				sampledConverter.configure(stream1, stream2, true, true);
				return new ScanlineConverter(sampledConverter, colorModel2.getChannelCount(), scanline.getWidth());
			}
			finally
			{
				// Both profile streams are released after configure, and also when initialize or
				// configure throws.
				StreamRegistry registry = (StreamRegistry)StreamRegistry.getInstance();
				registry.releaseStream(stream1);
				registry.releaseStream(stream2);
			}
		}
		else if (decoder.getFrame().getSettings().getModelId() == 5)
		{
			final ByteStream targetStream = (colorSettings.getTargetProfile() != null && !colorSettings.isEnabled()) ? colorSettings.getTargetProfile().getNode() : IccProfiles.createSwopProfile().getNode();
			final ByteStream sourceStream = (colorSettings.getSourceProfile() != null && !colorSettings.isEnabled()) ? colorSettings.getSourceProfile().getNode() : IccProfiles.createSrgbProfile().getNode();
			StreamContainer stream1 = new StreamContainer(targetStream);
			StreamContainer stream2 = new StreamContainer(sourceStream);
			try
			{
				CmykToRgb cmykConverter = new CmykToRgb();
				cmykConverter.initialize(scanline.getWidth(), scanline.getHeight(), scanline.getWidth() * tempColorModel.getChannelCount(), null, tempColorModel, componentRect.copy(), null, colorModel2, componentRect.getWidth() * colorModel2.getChannelCount(), 0, null, null, 0, options);
				cmykConverter.configure(stream1, stream2, true, true);
				return new ScanlineConverter(cmykConverter, colorModel2.getChannelCount(), scanline.getWidth());
			}
			finally
			{
				StreamRegistry registry = (StreamRegistry)StreamRegistry.getInstance();
				registry.releaseStream(stream1);
				registry.releaseStream(stream2);
			}
		}
		else
		{
			// Any other source model goes through the registry, which also receives the target
			// palette.
			renderer = ConverterRegistry.convert(scanline.getWidth(), scanline.getHeight(), tempColorModel.getChannelCount() * scanline.getWidth(), null, tempColorModel, (componentRect).copy(), settings.getPalette(), colorModel2, componentRect.getWidth() * colorModel2.getChannelCount(), 0, null, null, 0, options);
		}
		return new ScanlineConverter(renderer, colorModel2.getChannelCount(), scanline.getWidth());
	}
}
