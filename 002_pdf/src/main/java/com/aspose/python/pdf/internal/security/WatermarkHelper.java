/*
 * Adds watermark text to images, rendered pages and written output, caps serialized nodes and
 * replaces some submitted form values, unless a license check passes. Each effect is exposed as a
 * string-keyed entry in FunctionRegistry, so callers find it by key rather than by type. Most
 * effects first ask isLicensedDocument or isLicensedRenderer, which check the global LicenseInfo
 * state, then a DocumentRegistry entry found by hash code, then LicenseMode. The text comes from
 * getWatermarkText, which prefers per-entry bytes from WatermarkDataProvider and otherwise uses a
 * built-in string. The callbacks read the private static fields declared below the static block
 * only when they run, so those fields are set once class initialization finishes.
 */
package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeIterator;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.FilterChain;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NodeFilter;
import com.aspose.python.pdf.internal.html.forms.FormSubmitter;
import com.aspose.python.pdf.internal.html.LicenseInfo;
import com.aspose.python.pdf.internal.html.LicenseState;
import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.html.rendering.Renderer;
import com.aspose.python.pdf.internal.html.rendering.RendererBase;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.units.EditableTuple;
import com.aspose.python.pdf.internal.units.Tuple3;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.font4.FontFactory;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.functions.TernaryAction;
import com.aspose.python.pdf.internal.delegates.TernaryCallback;
import com.aspose.python.pdf.internal.serialization.ILSSerializerFilter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Dimensions;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.drawing2.LazyWrapperCache;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Random;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.pdfrender.PdfRenderVisitor;
import com.aspose.python.pdf.internal.registry.DocumentRegistry;
import com.aspose.python.pdf.internal.registry.RegistryEntry;
import com.aspose.python.pdf.internal.registry.WatermarkData;
import com.aspose.python.pdf.internal.registry.WatermarkDataProvider;
import com.aspose.python.pdf.internal.licensing.LicenseMode;
import com.aspose.python.pdf.internal.disposal.DisposableFactory;
import com.aspose.python.pdf.internal.codec.StringDecoder;
import com.aspose.python.pdf.internal.paint.Color;
import com.aspose.python.pdf.internal.paint.Font;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.nodefilters.ContentNodeFilter;
import com.aspose.python.pdf.internal.nodefilters.NthNodeFilter;
import com.aspose.python.pdf.internal.serializerfilters.NodeKindFilter;
import com.aspose.python.pdf.internal.serializerfilters.SerializerFilterFactory;
import com.aspose.python.pdf.internal.domsettings.DOMSerializationSettings;
import com.aspose.python.pdf.internal.domwriting.DOMWriter;
import com.aspose.python.pdf.internal.writers.LimitedDOMWriter;

import java.util.Iterator;

/**
 * Holds the watermark callbacks, registered under fixed string keys in FunctionRegistry when the
 * class loads. Each callback only wraps its work in a Disposable. The form code below disposes the
 * result before reading the tuple, so a caller must dispose it to get the effect.
 */
public class WatermarkHelper {

    /**
     * Lets a document with a parent browsing context share its parent's registry entry: the entry
     * found for the parent's active document is registered under this document. A top-level
     * document, or one whose parent has no active document, is left alone.
     */
    private static final PropertySetter<Document, Boolean> refreshParentDocument = new PropertySetter<Document, Boolean>()
    {
        @Override
        public void set(Document document, Boolean isLicensed)
        {
            if (document.getContext().getParent() != null && document.getContext().getParent().getActiveDocument() != null)
            {
                DocumentRegistry.getInstance().register(DocumentRegistry.getInstance().find(document.getContext().getParent().getActiveDocument()), document);
            }
        }
    };

	static
	{
		// Value put in item2 of the limit tuples when no license is found; licensed callers get -1
		// instead.
		FunctionRegistry.register("Integer", 4);
		// Fraction of matching nodes used by applyNodeLimit: with 0.5, a document with 10 matching
		// nodes gives 5 to NthNodeFilter.
		FunctionRegistry.register("Float", 0.5f);

		FunctionRegistry.register("Func3<Document, EditableTuple<Boolean, Integer>, IDisposable>", new BinaryCallback<Document, EditableTuple<Boolean, Integer>, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final EditableTuple<Boolean, Integer> tuple)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						// Passes a null renderer, so only the global state, the document, its
						// browsing context and LicenseMode decide the flag.
						tuple.setItem1(isLicensedRenderer.invoke(null, document));
						// Reads item1 as just written, so the two setters must stay in this order;
						// unlicensed gives the registered 4.
						tuple.setItem2(tuple.getItem1() ? -1 : ((Integer) FunctionRegistry.lookup("Integer")).intValue());
					}
				});
			}
		});

		// Works on encoded image bytes in the stream, which writeDocumentToStream rewrites in
		// place.
		FunctionRegistry.register("Func3<Document, MemoryStream, IDisposable>", new BinaryCallback<Document, MemoryStream, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final MemoryStream stream)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						// Keyed by document hash code, so an entry registered under that hash
						// decides whether the stream is touched.
						if (!isLicensedDocument.get(document.hashCode()))
						{
							writeDocumentToStream.set(document, stream);
						}
					}
				});
			}
		});

		// For a bitmap the caller has already decoded; drawBitmapWatermark draws on it in place.
		FunctionRegistry.register("Func3<Document, Bitmap, IDisposable>", new BinaryCallback<Document, BitmapImage, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final BitmapImage bitmap)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						if (!isLicensedDocument.get(document.hashCode()))
						{
							drawBitmapWatermark.set(document, bitmap);
						}
					}
				});
			}
		});

		// The key names its third type ApsAdapter while the callback takes a PdfRenderVisitor;
		// callers must pass the visitor that drawRendererLabel appends glyphs to.
		FunctionRegistry.register("Func4<RendererBase, Document, ApsAdapter, IDisposable>", new TernaryCallback<RendererBase, Document, PdfRenderVisitor, Disposable>()
		{
			@Override
			public Disposable invoke(final RendererBase renderer, final Document document, final PdfRenderVisitor vis)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						// A license for either the document or the renderer suppresses the label;
						// drawRendererLabel repeats the same check.
						if (!isLicensedDocument.get(document.hashCode()) && !isLicensedDocument.get(renderer.hashCode()))
						{
							drawRendererLabel.execute(renderer, document, vis);
						}
					}
				});
			}
		});

		FunctionRegistry.register("Func4<RendererBase, Document, EditableTuple<Boolean,Integer>, IDisposable>", new TernaryCallback<RendererBase, Document, EditableTuple<Boolean, Integer>, Disposable>()
		{
			@Override
			public Disposable invoke(final RendererBase renderer, final Document document, final EditableTuple<Boolean, Integer> tuple)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						// Same -1 or "Integer" encoding as the document-only tuple callback, but
						// licensed if either hash has a licensed entry; unlike isLicensedRenderer
						// it does not consult the browsing context.
						tuple.setItem1(isLicensedDocument.get(document.hashCode()) || isLicensedDocument.get(renderer.hashCode()));
						tuple.setItem2(tuple.getItem1() ? -1 : (Integer) FunctionRegistry.lookup("Integer"));
					}
				});
			}
		});

		// Draws straight onto the device rather than through a visitor the caller supplies.
		FunctionRegistry.register("Func3<com.aspose.html.dom.Document, IDevice, IDisposable>", new BinaryCallback<Document, IDevice, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final IDevice device)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						if (!isLicensedDocument.get(document.hashCode()))
						{
							drawDeviceLabel.set(document, device);
						}
					}
				});
			}
		});

		// Neither TextWriter callback checks the license before writing; the two keys differ only
		// in suffix and pick writeWatermarkWithBuilder or writeWatermarkWithFormat.
		FunctionRegistry.register("Func3<Document, TextWriter, IDisposable>Short", new BinaryCallback<Document, TextWriter, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final TextWriter writer)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						writeWatermarkWithBuilder.set(document, writer);
					}
				});
			}
		});

		FunctionRegistry.register("Func3<Document, TextWriter, IDisposable>Integer", new BinaryCallback<Document, TextWriter, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final TextWriter writer)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						writeWatermarkWithFormat.set(document, writer);
					}
				});
			}
		});

		// Only item2 is written, with the text getWatermarkText picks for the document hash; item1
		// keeps whatever the caller set.
		FunctionRegistry.register("Func3<Document, EditableTuple<Integer,String>, IDisposable>", new BinaryCallback<Document, EditableTuple<Integer, String>, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final EditableTuple<Integer, String> tuple)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						tuple.setItem2(getWatermarkText.get(document.hashCode()));
					}
				});
			}
		});

		// applyNodeLimit may replace both tuple items, so the caller should read them only after
		// disposing the result.
		FunctionRegistry.register("Func4<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>, IDisposable>", new TernaryCallback<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final DOMSerializationSettings options, final EditableTuple<ILSSerializerFilter, DOMWriter> tuple)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						if (!isLicensedDocument.get(document.hashCode()))
						{
							applyNodeLimit.execute(document, options, tuple);
						}
					}
				});
			}
		});

		FunctionRegistry.register("Func3<Document, List<Tuple3<String, FormSubmitter.Value,String>>, IDisposable>", new BinaryCallback<Document, GenericList<Tuple3<String, FormSubmitter.Value, String>>, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final GenericList<Tuple3<String, FormSubmitter.Value, String>> values)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
						if (!isLicensedDocument.get(document.hashCode()))
						{
							obfuscateFormFields.set(document, values);
						}
					}
				});
			}
		});

		// Hands the document and flag on to refreshParentDocument, which links the document to its
		// parent's registry entry.
		FunctionRegistry.register("Func3<Document,Boolean, IDisposable>", new BinaryCallback<Document, Boolean, Disposable>()
		{
			@Override
			public Disposable invoke(final Document document, final Boolean isLicensed)
			{
				return DisposableFactory.create(new Action()
				{
					@Override
					public void invoke(Object p1)
					{
                        refreshParentDocument.set(document, isLicensed);
					}
				});
			}
		});

	}

	/**
	 * Public license test, also used by the tuple callback above. Each check returns true at once,
	 * so the global state is checked before any registry lookup.
	 */
	public static BinaryCallback<Renderer, Document, Boolean> isLicensedRenderer = new BinaryCallback<Renderer, Document, Boolean>()
	{
		@Override
		public Boolean invoke(final Renderer renderer, final Document rawDocument)
		{
			// Only a registry entry whose state equals 2 counts as licensed for a given hash.
			PropertyGetter<Integer, Boolean> isLicensedHash = new PropertyGetter<Integer, Boolean>()
			{
				@Override
				public Boolean get(final Integer hash)
				{
					RegistryEntry container = DocumentRegistry.getInstance().find(hash);

					if (container != null && container.state.equals(2))
					{
						return true;
					}

					return false;
				}
			};

			if (LicenseInfo.getState() == LicenseState.Licensed)
			{
				return true;
			}

			// Checks both the document's hash and its browsing context's hash, so an entry
			// registered for the context covers the document too.
			if (rawDocument != null
				&& (isLicensedHash.get(rawDocument.hashCode()) || isLicensedHash.get(rawDocument.getBrowsingContext().hashCode())))
			{
				return true;
			}

			// A renderer with its own licensed entry also passes, even when the document has none.
			if (renderer != null && isLicensedHash.get(renderer.hashCode()))
			{
				return true;
			}

			// LicenseMode value 1 also passes; any other mode falls through to false.
			if (LicenseMode.getValue() == 1)
			{
				return true;
			}

			return false;
		}
	};

	/**
	 * Counts nodes accepted by the content filter, and also by the node kind filter when one is
	 * set. If any exist, it installs a serializer filter built from that count. When options are
	 * enabled, item2 is always wrapped in LimitedDOMWriter, with isLimited saying whether a filter
	 * was installed.
	 */
	private static final TernaryAction<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>> applyNodeLimit = new TernaryAction<Document, DOMSerializationSettings, EditableTuple<ILSSerializerFilter, DOMWriter>>()
	{
		@Override
		public void execute(Document document, DOMSerializationSettings options, EditableTuple<ILSSerializerFilter, DOMWriter> tuple)
		{
			// Disabled options leave both tuple items untouched.
			if (options.isEnabled())
			{
				NodeFilter typeFilter = new ContentNodeFilter();
				if (options.getNodeKind() != null)
				{
					// Narrows the count to the requested node kind as well, through
					// FilterChain.combine.
					typeFilter = FilterChain.combine(new NodeKindFilter(options.getNodeKind()), typeFilter);
				}

				INodeIterator filterIterator = document.createNodeIterator(document, 1L, typeFilter);
				try
				{
					// A full pass over the iterator used only for counting; the nodes themselves
					// are not kept.
					int count = 0;
					while (filterIterator.nextNode() != null)
					{
						count = count + 1;
					}
					boolean isLimited = false;

					// With no matching nodes, item1 is left as the caller set it and the writer is
					// wrapped with isLimited false.
					if (count != 0)
					{
						isLimited = true;
						int numberToSkip = TypeHelper.toInt(MathHelper.round((double) (count * ((Float) FunctionRegistry.lookup("Float")).floatValue())), 14);
						// One matching node gives 0.5, which can round to 0; the guard keeps the
						// value at least 1 so NthNodeFilter never receives 0.
						if (0 == numberToSkip)
						{
							numberToSkip = (1);
						}
						tuple.setItem1(SerializerFilterFactory.create(options.getNodeKind(), new NthNodeFilter(numberToSkip)));
					}
					// Wraps the writer the caller placed in item2, so that writer becomes the
					// inner writer of the limited one.
					tuple.setItem2(new LimitedDOMWriter(tuple.getItem2(), document, isLimited));
				}
				finally
				{
					// Disposed even when counting or filter creation throws.
					if (filterIterator != null)
					{
						filterIterator.dispose();
					}
				}
			}
		}
	};

	/**
	 * Per-hash license test used by most callbacks; here container.state is cast to Integer before
	 * comparing with 2.
	 */
	private static PropertyGetter<Integer, Boolean> isLicensedDocument = new PropertyGetter<Integer, Boolean>()
	{
		@Override
		public Boolean get(final Integer hash)
		{
			if (LicenseInfo.getState() == LicenseState.Licensed)
			{
				return true;
			}

			RegistryEntry container = DocumentRegistry.getInstance().find(hash);
			if (container != null
				&& ((Integer) container.state).intValue() == 2)
			{
				return true;
			}

			if (LicenseMode.getValue() == 1)
			{
				return true;
			}

			return false;
		}
	};

	/**
	 * Returns the built-in text when licensed, when no registry entry exists, when the entry's
	 * state is 2, or when the provider has no bytes; otherwise it returns text taken from the
	 * entry's bytes.
	 */
	private static PropertyGetter<Integer, String> getWatermarkText = new PropertyGetter<Integer, String>()
	{
		@Override
		public String get(final Integer hash)
		{
			// The five pieces only make sense joined in this order before StringDecoder.decode.
			String defaultWatermark = StringDecoder.decode(
				StringHelper.format("{0}{1}{2}{3}{4}", new Object[] { "RXZhbHVhdGlvbiBP", "bmx5LiBDcmVhdGVkIHdpdGggQXNwb", "3NlLkhUTUwuIENvcHlyaWdodCAyMDEzLT", "IwMjAgQXNwb3Nl", "IFB0eSBMdGQu" }));

			if (isLicensedDocument.get(hash))
			{
				return defaultWatermark;
			}

			RegistryEntry container = DocumentRegistry.getInstance().find(hash);

			if (container == null)
			{
				return defaultWatermark;
			}

			if (((Integer) container.state).intValue() != 2)
			{
				WatermarkData obfuscatedWatermark = WatermarkDataProvider.getData(container);

				if (obfuscatedWatermark != null && obfuscatedWatermark.bytes != null)
				{
                    // A zero-length byte array gives an empty string rather than the default, so
                    // the text-writing callbacks then emit only their fixed prefix and suffix.
                    if (obfuscatedWatermark.bytes.length > 0)
					{
                        byte[] array = new byte[obfuscatedWatermark.bytes.length];
						final int controlChar = 0x1A1;

                        for (int i = 0; i < obfuscatedWatermark.bytes.length; i++)
						{
							// Each stored byte is XORed with controlChar; the cast back to byte
							// keeps only the low 8 bits, and the result is read as UTF-8.
							array[i] = (byte) ((obfuscatedWatermark.bytes[i] & 0xFF) ^ controlChar);
						}
						
						return CodePageEncoding.getUtf8().getString(array, 0, array.length);
					}
					else
					{
						return StringHelper.Empty;
					}
				}
			}
			
			return defaultWatermark;
		}
	};

	/**
	 * When the stream holds a large enough image, replaces it with a PNG copy carrying the text;
	 * smaller images stay as they were.
	 */
	private static PropertySetter<Document, MemoryStream> writeDocumentToStream = new PropertySetter<Document, MemoryStream>()
	{
		@Override
		public void set(Document document, MemoryStream stream)
		{
			String watermarkText = getWatermarkText.get(document.hashCode());

			try
			{
				// Decoding starts at offset 0 whatever position the caller left.
				stream.seek(0L, 0);

				BitmapImage bitmap = (BitmapImage) RasterImage.fromStream(stream);

				try
				{
					// Area must exceed 5000 pixels and height must exceed 7: 70x70 (4900) is left
					// alone, 100x60 (6000) gets size 7, and 100x80 (8000) gets size 8.
					if (bitmap.getWidth() * bitmap.getHeight() > 5000 && bitmap.getHeight() > 7)
					{
						int fontSize = ((bitmap.getWidth() * bitmap.getHeight()) > 7000) ? 8 : 7;

						// Draws onto a fresh bitmap of the same size, and the result is written as
						// PNG whatever the input format was.
						BitmapImage modifiedBitmap = new BitmapImage(bitmap.getWidth(), bitmap.getHeight());

						try
						{
							Graphics2 gr = Graphics2.fromImage(modifiedBitmap);

							try
							{
								gr.drawImage(bitmap, new Rectangle2(0, 0, modifiedBitmap.getWidth(), modifiedBitmap.getHeight()), 0, 0, modifiedBitmap.getWidth(), modifiedBitmap.getHeight(), 2);

								Dimensions font = new Dimensions("Times New Roman", fontSize);

								try
								{
									gr.drawString(watermarkText, font, LazyWrapperCache.getBrush(), new RectangleF(0, 0, modifiedBitmap.getWidth(), modifiedBitmap.getHeight()));
								}
								finally
								{
									if (font != null) font.dispose();
								}

								// The stream is emptied only after drawing succeeded, so earlier
								// failures leave the original bytes. Truncating before the copy
								// stops leftover bytes of a longer original from trailing the new
								// PNG.
								stream.setLength(0L);

								// Encodes into a separate stream, then rewinds it so the copy
								// starts at its beginning; the final seek leaves the caller
								// reading from offset 0.
								MemoryStream output = new MemoryStream();

								try
								{
									modifiedBitmap.save(output, ImageFormat2.png());

									output.seek(0L, 0);
									output.copyTo(stream);

									stream.seek(0L, 0);
								}
								finally
								{
									if (output != null) output.dispose();
								}
							}
							finally
							{
								if (gr != null) gr.dispose();
							}
						}
						finally
						{
							if (modifiedBitmap != null) modifiedBitmap.dispose();
						}
					}
				}
				finally
				{
					if (bitmap != null) bitmap.dispose();
				}
			}
			catch (RuntimeException invalidImgEx)
			{
				// If file is not image we have to pass it through as is
			}
		}
	};

	/**
	 * In-place variant with the same size rule and font sizes as writeDocumentToStream. It draws
	 * on the caller's bitmap and swallows any RuntimeException, so the caller sees no error.
	 */
	private static PropertySetter<Document, BitmapImage> drawBitmapWatermark = new PropertySetter<Document, BitmapImage>()
	{
		@Override
		public void set(Document document, BitmapImage bitmap)
		{
			String watermarkText = getWatermarkText.get(document.hashCode());

			try
			{
				if (bitmap.getWidth() * bitmap.getHeight() > 5000 && bitmap.getHeight() > 7)
				{
					int fontSize = ((bitmap.getWidth() * bitmap.getHeight()) > 7000) ? 8 : 7;
					final int SmoothingModeAntiAlias = 4;

					Graphics2 gr = Graphics2.fromImage(bitmap);

					try
					{
						gr.setSmoothingMode(SmoothingModeAntiAlias);
						// Redraws the bitmap through its own graphics before the text, using the
						// same rectangle arguments as the stream variant.
						gr.drawImage(bitmap, new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()), 0, 0, bitmap.getWidth(), bitmap.getHeight(), 2);

						Dimensions font = new Dimensions("Times New Roman", fontSize);

						try
						{
							gr.drawString(watermarkText, font, LazyWrapperCache.getBrush(), new RectangleF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
						}
						finally
						{
							if (font != null) font.dispose();
						}
					}
					finally
					{
						if (gr != null) gr.dispose();
					}
				}
			}
			catch (RuntimeException ignore)
			{
			}
		}
	};

	/**
	 * Returns at once when renderer or document is licensed. Otherwise it prefers text keyed by
	 * the renderer's hash when the renderer has its own registry entry, then falls back to the
	 * document's.
	 */
	private static TernaryAction<RendererBase, Document, PdfRenderVisitor> drawRendererLabel = new TernaryAction<RendererBase, Document, PdfRenderVisitor>()
	{
		@Override
		public void execute(RendererBase renderer, Document document, PdfRenderVisitor vis)
		{
			if (isLicensedDocument.get(renderer.hashCode())
				|| isLicensedDocument.get(document.hashCode()))
			{
				return;
			}

			String watermarkText = getWatermarkText.get(document.hashCode());

			// The registry is searched by object here, while the text is looked up by hash code;
			// the else branch recomputes the same document text as the initial value.
			RegistryEntry container = DocumentRegistry.getInstance().find(renderer);
			if (container != null)
			{
				watermarkText = getWatermarkText.get(renderer.hashCode());
			}
			else if ((container = DocumentRegistry.getInstance().find(document)) != null)
			{
				watermarkText = getWatermarkText.get(document.hashCode());
			}
			// Label in Times New Roman size 8 at (20, 15); the run width is measured from the
			// chosen text so the glyph run matches the string.
			Font font = FontFactory.getInstance().createFont("Times New Roman", 8, 0);
			GlyphsText run = new GlyphsText(font, new SolidBrush(new Color(255, 0, 100)), 
				null, new PointF(20, 15), watermarkText, font.measureString(watermarkText).getWidth(), 0);
			vis.appendGlyphs(run);
		}
	};

	/**
	 * Like drawRendererLabel but keyed only by the document; it draws at once through a new
	 * PdfRenderVisitor on the device instead of appending to an existing one.
	 */
	private static PropertySetter<Document, IDevice> drawDeviceLabel = new PropertySetter<Document, IDevice>()
	{
		@Override
		public void set(Document document, IDevice device)
		{
			if (isLicensedDocument.get(document.hashCode()))
			{
				return;
			}

			String watermarkText = getWatermarkText.get(document.hashCode());


			Font font = FontFactory.getInstance().createFont("Times New Roman", 8, 0);
			GlyphsText run = new GlyphsText(font, new SolidBrush(new Color(255, 0, 100)),
				null, new PointF(20, 15), watermarkText, font.measureString(watermarkText).getWidth(), 0);

			new PdfRenderVisitor(device).drawGlyphs(run);
		}
	};

	/**
	 * Writes a decoded fixed prefix, then the watermark text as is, then a decoded fixed suffix.
	 */
	private static PropertySetter<Document, TextWriter> writeWatermarkWithBuilder = new PropertySetter<Document, TextWriter>()
	{
		@Override
		public void set(Document document, TextWriter writer)
		{
			String watermarkText = getWatermarkText.get(document.hashCode());

			TextBuilder2 templateBuilder = new TextBuilder2();
			writer.write(
				StringDecoder.decode(
					templateBuilder.append("PHN2ZyB4bWxu")
									.append("cz0iaHR0cDovL3d3d")
									.append("y53My5")
									.append("vcmcvMjAwMC9zdmciP")
									.append("jx0ZXh0IHk").append("9IjE1IiBzdHlsZ")
													.append("T0iZm9udC1mYW1pbHk6VG")
													.append("ltZXMg")
													.append("TmV3IFJvbWF").append("uOyBmb250LXNpemU6MTVw")
																	.append("eDsgZmlsbD")
																	.append("pyZWQ7IiA+")
																	.toString()));

			// Clears the builder so the suffix pieces are not appended after the prefix pieces
			// already used.
			templateBuilder.setLength(0);
			writer.write(watermarkText);
			writer.write(StringDecoder.decode(templateBuilder.append("PC90ZXh")
												.append("0Pjw")
												.append("vc3ZnPg==")
												.toString()));
		}
	};

	/**
	 * Same prefix, text and suffix pattern with shorter decoded pieces; the text between them is
	 * written unchanged.
	 */
	private static PropertySetter<Document, TextWriter> writeWatermarkWithFormat = new PropertySetter<Document, TextWriter>()
	{
		@Override
		public void set(Document document, TextWriter writer)
		{
			String watermarkText = getWatermarkText.get(document.hashCode());

			writer.write(StringDecoder.decode(StringHelper.format("{0}{1}", new Object[] { "PCEt", "LQ==" })));
			writer.write(watermarkText);
			writer.write(StringDecoder.decode(StringHelper.format("{0}{1}{2}", new Object[] { "IENvbnRlbnQ", "gc2l6ZSBpcyBsaW1p", "dGVkLi0tPg==" })));
		}
	};

	/// <summary>
	/// Replaces input form fields with watermark in value.
	/// </summary>
	private static PropertySetter<Document, GenericList<Tuple3<String, FormSubmitter.Value, String>>> obfuscateFormFields = new PropertySetter<Document, GenericList<Tuple3<String, FormSubmitter.Value, String>>>()
	{
		@Override
		public void set(Document document, GenericList<Tuple3<String, FormSubmitter.Value, String>> flattenedForm)
		{
			// ProtectedFieldsPercent is used twice: it divides the eligible count to cap
			// replacements, and it bounds the random gap between replaced fields. WatermarkKey is
			// only the first item2, replaced when the text callback's Disposable is returned and
			// disposed.
			final int InitialIndex = 0;
			final double ProtectedFieldsPercent = 10.0;
			final String WatermarkKey = "7632647832";

			int emailFormFieldCount = 0,
				numberToSkip = InitialIndex,
				testField = InitialIndex,
				maxSpoiledCount = 0,
				currentSpoiledCount = 0;

			Random randomNumberGenerator = new Random();

			EditableTuple<Integer, String> watermarkResult = 
				new EditableTuple<>(42, WatermarkKey);

			// Runs the registered text callback and disposes its result at once, because item2 is
			// set only on disposal.
			Disposable disposable = (Disposable) ((BinaryCallback) FunctionRegistry.lookup("Func3<Document, EditableTuple<Integer,String>, IDisposable>")).invoke(document, watermarkResult);

			if (disposable != null)
			{
				disposable.dispose();
			}

			// First pass counts eligible fields: type 1 values whose text is non-null, at least as
			// long as the watermark text, and not sensitive.
			Iterator iterator = flattenedForm.iterator();
			try
			{
				while (iterator.hasNext())
				{
					Tuple3<String, FormSubmitter.Value, String> field = (Tuple3<String, FormSubmitter.Value, String>) iterator.next();
					if (field.getItem2().getType() == 1)
					{
						String emailField = field.getItem2().getText();
						if (emailField == null)
						{
							continue;
						}
						if (emailField.length() < watermarkResult.getItem2().length())
						{
							continue;
						}
						if (isSensitiveField(field))
						{
							continue;
						}

						maxSpoiledCount++;
					}
				}
			}
			finally
			{
				// Disposes the iterator only when it is Disposable, which depends on the list's
				// iterator type.
				if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			// The cap is one tenth of the eligible count and at least 1: 30 eligible fields allow
			// 3 replacements, while 4 give 0.4, which rounds to 0 and is raised to 1.
			maxSpoiledCount = TypeHelper.toInt(MathHelper.round(maxSpoiledCount
				/ ProtectedFieldsPercent), 14);
			if (0 == maxSpoiledCount)
			{
				maxSpoiledCount = 1;
			}

			// Walks by index so a replaced entry can be written back with set_Item.
			// emailFormFieldCount counts eligible fields seen so far, and testField is the count
			// at which the next replacement happens.
			for (int i = 0; i < flattenedForm.size(); i++)
			{
				Tuple3<String, FormSubmitter.Value, String> field =
					flattenedForm.get_Item(i);
				FormSubmitter.Value fieldValue = field.getItem2();

				if (fieldValue.getType() == 1)
				{
					if (isSensitiveField(field))
					{
						continue;
					}

					String form = field.getItem1();
					String submitter = field.getItem3();
					String emailField = fieldValue.getText();
					if (emailField.length() < watermarkResult.getItem2().length())
					{
						continue;
					}
					// testField starts at 0 and the cap is at least 1, so the first eligible field
					// is replaced whenever one exists.
					if ((currentSpoiledCount < maxSpoiledCount) && (emailFormFieldCount == testField))
					{
						String watermarkedEmail;

						// Keeps the value's length: with watermark text of 5 characters, a
						// 12-character value keeps its last 7 characters after the 5 replaced
						// ones, and a 5-character value becomes exactly the watermark text.
						if ((emailField.length() == watermarkResult.getItem2().length()))
						{
							watermarkedEmail = watermarkResult.getItem2();
						}
						else
						{
							watermarkedEmail = StringHelper.concat(
								new String[] { watermarkResult.getItem2(), StringHelper.substring(emailField, watermarkResult.getItem2().length()) });
						}

						// A new Tuple3 replaces the entry, keeping item1 and item3 and swapping
						// only the value for a text value.
						flattenedForm.set_Item(i, new Tuple3<String, FormSubmitter.Value, String>(form, FormSubmitter.Value.fromText(watermarkedEmail), submitter));

						// The next target comes a random gap later, between testField + 1 and
						// testField + 10 as Random.next defines its range.
						testField = randomNumberGenerator.next(testField + 1,
							testField + TypeHelper.toInt(Double.valueOf(ProtectedFieldsPercent), 14));
						currentSpoiledCount++;
					}
					// Counts only fields that passed the sensitivity and length checks, matching
					// the positions testField is chosen from.
					emailFormFieldCount++;
				}
			}
		}
	};

	/**
	 * Uses exact, case-sensitive matches: item3 of hidden, password or email, or item1 of email,
	 * login or password. Such fields are never replaced and never counted.
	 */
	private static boolean isSensitiveField(Tuple3<String, FormSubmitter.Value, String> field)
	{
		String fieldType = field.getItem3();
		if ("hidden".equals(fieldType)
			|| "password".equals(fieldType)
			|| "email".equals(fieldType))
		{
			return true;
		}

		String fieldName = field.getItem1();
		if ("email".equals(fieldName)
			|| "login".equals(fieldName)
			|| "password".equals(fieldName))
		{
			return true;
		}

		return false;
	}

	/**
	 * Lock guarding the lazy creation in getInstance.
	 */
	private static Object instanceLock = new Object();
	private static WatermarkHelper instance;

	/**
	 * Checks instance without the lock and again inside it, so concurrent first calls create the
	 * object only under the lock.
	 */
	public static WatermarkHelper getInstance() 
	{
		if (instance == null)
		{
			synchronized (instanceLock)
			{
				if (instance == null)
				{
					instance = new WatermarkHelper();
				}
			}
		}

		return instance;
	}

	public long getDefaultId()	{		return 0L;	}
}
