/*
 * Backs the canvas DOM element. It exposes width and height as attributes that default to 300 by
 * 150, hands out one shared 2D drawing context, and exports the drawn pixels. Both export paths,
 * toDataURL and getBlob, build a CanvasRasterizer over this element and take its bitmap. They
 * encode the bitmap as PNG or JPEG into a memory stream, then wrap the bytes either as a base64
 * data URL or as a Blob. The JPEG branches look up their encoder through getEncoder and pass a
 * single quality parameter.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLCanvasElement")
public class HTMLCanvasElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	/**
	 * Returned by getWidth when the width attribute is absent; DEFAULT_HEIGHT plays the same role
	 * for getHeight.
	 */
	public static final int DEFAULT_WIDTH = 300;
	public static final int DEFAULT_HEIGHT = 150;

	/**
	 * Created on the first getContext("2d") call and then kept, so every caller of
	 * getContext("2d") works on one context object and sees what earlier callers set on it.
	 */
	private com.aspose.python.pdf.internal.html.dom.canvas.CanvasRenderingContext2D _context = null;

	public HTMLCanvasElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner)
	{
		super(name, owner);
	}

	/**
	 * Walks every registered codec and returns the first whose format id equals the format's GUID;
	 * if none matches, the loop ends and null is returned.
	 */
	private static com.aspose.python.pdf.internal.imaging4.ImageCodec getEncoder(
			com.aspose.python.pdf.internal.imaging4.ImageFormat2 format) {
		for (com.aspose.python.pdf.internal.imaging4.ImageCodec codec : com.aspose.python.pdf.internal.imaging4.ImageCodec
				.getCodecs())
			if (Guid.areEqual(codec.getFormatId(), format.getGuid()))
				return codec;
		return null;
	}

	@DOMNameAttribute(name = "width")
	public long getWidth()
	{
		// The int default 300 is boxed and converted by TypeHelper to the long this getter
		// returns, and it is passed to getAttributeOrDefault together with a digits pattern.
		return getAttributeOrDefault("width", TypeHelper.unboxTo(Integer.valueOf(DEFAULT_WIDTH), 9), "\\d+(.\\d+)?");
	}

	@DOMNameAttribute(name = "width")
	public void setWidth(long value)
	{
		// The long is converted by TypeHelper before it is stored as the width attribute, which
		// the next getWidth call reads back.
		setAttribute("width", TypeHelper.castTo(Long.valueOf(value), 12));
	}

	@DOMNameAttribute(name = "height")
	public long getHeight()
	{
		return getAttributeOrDefault("height", TypeHelper.unboxTo(Integer.valueOf(DEFAULT_HEIGHT), 9), "\\d+(.\\d+)?");
	}

	@DOMNameAttribute(name = "height")
	public void setHeight(long value)
	{
		setAttribute("height", TypeHelper.castTo(Long.valueOf(value), 12));
	}

	/**
	 * A null, empty or "image/png" type gives a PNG data URL, and "image/jpeg" gives a JPEG one.
	 * Any other type falls through both branches and returns the empty string.
	 */
	@DOMNameAttribute(name = "toDataURL")
	public String toDataURL(
			@DOMParameterAttribute(name = "type", optional = true) String type,
			@DOMParameterAttribute(name = "type", optional = true) double encoderOptions)
	{
		// NOTE: rasterize the canvas.
		com.aspose.python.pdf.internal.html.dom.canvas.CanvasRasterizer canvasRasterizer = new com.aspose.python.pdf.internal.html.dom.canvas.CanvasRasterizer(
				this);
		// The nested finally blocks dispose the bitmap first, then the stream, then the
		// rasterizer. The returned string is built from stream.toArray() before any of them runs.
		try {
			com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
			try {
				com.aspose.python.pdf.internal.drawing2.BitmapImage bitmap = canvasRasterizer.getBitmap();
				try {
					if (StringHelper.isNullOrEmpty(type)
							|| StringHelper.areEqual("image/png", type)) {
						bitmap.saveTo(stream, com.aspose.python.pdf.internal.imaging4.ImageFormat2.png());
						return StringHelper.concat(
								new String[] { "data:image/png;base64,",
										com.aspose.python.pdf.internal.ms.System.ValueConverter
												.toBase64(stream.toArray()) });
					} else if (StringHelper.areEqual("image/jpeg", type)) {
						com.aspose.python.pdf.internal.imaging4.EncoderParameters encoderParameters = new com.aspose.python.pdf.internal.imaging4.EncoderParameters(
								1);
						// Quality must lie in (0, 1]; anything else, including 0 and NaN, becomes
						// 0.25. For example, 0.8 gives quality 80, while 1.5 becomes 0.25 and
						// gives 25.
						if (!(encoderOptions > 0.0 && encoderOptions <= 1.0)) {
							encoderOptions = 0.25;
						}
						// The encoder takes quality as a whole percentage, so the fraction is
						// scaled by 100 and converted to int by TypeHelper.
						encoderParameters.getParameters()[0] = new com.aspose.python.pdf.internal.imaging4.ImageHandle(
								com.aspose.python.pdf.internal.imaging4.EncoderParameterType.QUALITY,
								TypeHelper.toInt(encoderOptions * 100, 14));
						bitmap.saveTo(stream, getEncoder(com.aspose.python.pdf.internal.imaging4.ImageFormat2.jpeg()),
								encoderParameters);
						return StringHelper.concat(
								new String[] { "data:image/jpeg;base64,",
										com.aspose.python.pdf.internal.ms.System.ValueConverter
												.toBase64(stream.toArray()) });
					}
				} finally {

					if (bitmap != null)
						bitmap.dispose();
				}
			} finally {

				if (stream != null)
					stream.dispose();
			}
		} finally {

			if (canvasRasterizer != null)
				canvasRasterizer.dispose();
		}
		// Reached only when the type is non-empty and is neither "image/png" nor "image/jpeg".
		return "";
	}

	@DOMNameAttribute(name = "toBlob")
	private void toBlob()
	{
	}

	@DOMNameAttribute(name = "toBlob")
	private void toBlob(String type)
	{
	}

	@DOMNameAttribute(name = "toBlob")
	public void toBlob(
			@DOMParameterAttribute(name = "type", optional = true) String type,
			@DOMParameterAttribute(name = "type", optional = true) double encoderOptions)
	{

	}

	/**
	 * The overloads chain: no arguments means PNG, and a MIME type given alone is encoded with
	 * quality 0.25.
	 */
	public com.aspose.python.pdf.internal.html.io.Blob getBlob()
	{
		return getBlob("image/png");
	}

	public com.aspose.python.pdf.internal.html.io.Blob getBlob(String mimeType)
	{
		return getBlob(mimeType, 0.25);
	}

	public com.aspose.python.pdf.internal.html.io.Blob getBlob(String mimeType, double encoderOptions/*= 0.25*/)
	{
		// Unlike toDataURL, 0.0 passes this check and yields JPEG quality 0. Values below 0 or
		// above 1 become 0.25, so 1.2 encodes at 25.
		if (encoderOptions < 0.0 || encoderOptions > 1.0) {
			encoderOptions = 0.25;
		}
		// NOTE: rasterize the canvas.
		com.aspose.python.pdf.internal.html.dom.canvas.CanvasRasterizer canvasRasterizer = new com.aspose.python.pdf.internal.html.dom.canvas.CanvasRasterizer(
				this);
		try {
			com.aspose.python.pdf.internal.ms.System.IO.MemoryStream stream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
			try {
				com.aspose.python.pdf.internal.drawing2.BitmapImage bitmap = canvasRasterizer.getBitmap();
				try {
					// JPEG is tested first, and PNG covers null, empty and "image/png". The Blob
					// receives stream.toArray() before the finally blocks dispose the stream.
					if (StringHelper.areEqual("image/jpeg", mimeType)) {
						com.aspose.python.pdf.internal.imaging4.EncoderParameters encoderParameters = new com.aspose.python.pdf.internal.imaging4.EncoderParameters(
								1);
						encoderParameters.getParameters()[0] = new com.aspose.python.pdf.internal.imaging4.ImageHandle(
								com.aspose.python.pdf.internal.imaging4.EncoderParameterType.QUALITY,
								TypeHelper.toInt(encoderOptions * 100, 14));
						bitmap.saveTo(stream, getEncoder(com.aspose.python.pdf.internal.imaging4.ImageFormat2.jpeg()),
								encoderParameters);
						return new com.aspose.python.pdf.internal.html.io.Blob(stream.toArray(),
								"image/jpeg");
					} else if (StringHelper.isNullOrEmpty(mimeType) || StringHelper
							.areEqual("image/png", mimeType)) {
						bitmap.saveTo(stream, com.aspose.python.pdf.internal.imaging4.ImageFormat2.png());
						return new com.aspose.python.pdf.internal.html.io.Blob(stream.toArray(),
								"image/png");
					}
				} finally {

					if (bitmap != null)
						bitmap.dispose();
				}
			} finally {

				if (stream != null)
					stream.dispose();
			}
		} finally {

			if (canvasRasterizer != null)
				canvasRasterizer.dispose();
		}
		// Any other MIME type skips both branches and yields a Blob from the no-argument
		// constructor.
		return new com.aspose.python.pdf.internal.html.io.Blob();
	}

	@DOMNameAttribute(name = "getContext")
	public Object getContext(
			String contextId,
			Object... options)
	{
		// Only "2d" creates a context. Once it exists, the same context is returned for "2d".
		// Any other id returns null.
		if (!StringHelper.areEqual(contextId, "2d"))
			return null;
		if (_context == null) {
			_context = new com.aspose.python.pdf.internal.html.dom.canvas.CanvasRenderingContext2D(this);
		}

		return _context;
	}
}
