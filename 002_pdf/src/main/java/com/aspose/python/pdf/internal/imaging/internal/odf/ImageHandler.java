/*
 * Loads a frame's image into an ImageHolder. The image comes either from xlink:href, which is
 * recorded on the holder and opened through the import context, or from base64 data in the style's
 * child when loext:mime-type starts with "image". Formats 2, 16 and 8 keep their original bytes;
 * any other format is rasterized first. Any failure is logged with the source and message, and the
 * holder's data is reset to null.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.settings.Clock;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.rendering.Rasterizer;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.nodes.ImageHolder;
import com.aspose.python.pdf.internal.document.ImportNode;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/// <summary>
/// Parses the frame image.
/// </summary>
public  class ImageHandler extends ShapeImporter
{
	/// <summary>
	/// Loads the referenced or embedded image into an image holder.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importContent(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		if (!(node instanceof ImageHolder))
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		ImageHolder imageHolder = (ImageHolder)node;
		String  href = SvgParser.getAttributeValue(style.getAttributes(), "xlink:href");
		byte [] buffer = null;

		// A non-empty href takes precedence; embedded data is only decoded when there is no href.
		if (!StringHelper.isEmpty(href))
		{
			imageHolder.setHref(href);
		}
		else if (StringHelper.startsWith(
			SvgParser.getAttributeValue(style.getAttributes(), "loext:mime-type"), "image"))
		{
			buffer = ValueConverter.decodeBase64(style.getChild().getData());
		}

		// When there is neither an href nor embedded data, the method returns and the holder's
		// data stays as it was.
		if (StringHelper.isEmpty(href) && buffer == null)
		{
			return;
		}

		// The flag is cleared only after the whole load succeeds; otherwise the outer finally
		// nulls the holder's data.
		int failed = 1;
		try
		{
			// Decoded bytes are wrapped directly; otherwise the stream is opened through the
			// context from the holder's source.
			ImageStream stream = buffer != null
				? new ImageStream(buffer)
				: context.open(imageHolder.getSource());
			try
			{
				ImageLoadOptions loadOptions = new ImageLoadOptions();
				loadOptions.setFlag(true);
				// A loaded image that is not a RasterImage fails this cast, and the catch below
				// logs it.
				RasterImage image = (RasterImage)Image2.loadAt(stream, 0L, loadOptions);
				try
				{
					// Formats 2, 16 and 8 are kept as they are; the others are rasterized.
					if (image.getFileFormat() != 2L
						&& image.getFileFormat() != 16L
						&& image.getFileFormat() != 8L)
					{
						ImageStream output = Rasterizer.rasterize(image, image.getBounds(), Clock.defaultOptions());
						try
						{
							imageHolder.setData(output.toArray());
						}
						finally
						{
							output.dispose();
						}
					}
					else
					{
						// For the kept formats, the holder receives the bytes of the stream the
						// image was read from.
						imageHolder.setData(stream.toArray());
					}
				}
				finally
				{
					image.close();
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
			failed = 0;
		}
		catch (Throwable exception)
		{
			// Every Throwable is logged rather than rethrown. The finally block still runs after
			// this return and clears the data.
			Preconditions.log(StringHelper.format("File:{0} Message:{1}", new Object[]{imageHolder.getSource(), exception.getMessage()}));
			return;
		}
		finally
		{
			if (failed != 0)
			{
				imageHolder.setData((byte[])null);
			}
		}
	}
}
