/*
 * Models an HTML img element: it exposes its attributes as typed properties and turns a source
 * string into an image load driven by the document's event loop. updateImageData resolves the
 * source and reuses cached content when the image cache already holds it. Otherwise it queues a
 * task that creates an ImageRequest, fetches it in parallel, and validates the bytes in a later
 * task. These tasks share currentRequest, pendingRequest and algorithmRunRevision. A newer call
 * makes the older queued task return early, and each outcome ends in queued load, error or loadend
 * events, while getPresentation exposes whichever request is current at the time.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.KnownMimeTypes;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLImageElement")
public class HTMLImageElement extends HTMLElement {

	/**
	 * Starts as a fresh request whose state byte defaults to 0 (STATE_IDLE) and whose content is
	 * null, so getPresentation never returns null before the first load.
	 */
	private ImageRequest currentRequest = new ImageRequest();
	/**
	 * Holds a newer request while currentRequest is still in use; it is null otherwise and is
	 * promoted to currentRequest when its fetch finishes or fails.
	 */
	private ImageRequest pendingRequest;
	/**
	 * Incremented by every updateImageData call; a queued fetch task compares its captured copy
	 * with this field to detect that it has been superseded.
	 */
	private int algorithmRunRevision;

	public HTMLImageElement(ElementName tagName, Document document)
	{
		super(tagName, document);
	}

	@DOMNameAttribute(name = "name")
	public String getName()
	{
		return getAttributeOrDefault("name", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "name")
	public void setName(String name)
	{
		setAttribute("name", name);
	}

	@DOMNameAttribute(name = "align")
	public String getAlign()
	{
		return getAttributeOrDefault("align", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "align")
	public void setAlign(String align)
	{
		setAttribute("align", align);
	}

	@DOMNameAttribute(name = "alt")
	public String getAlt()
	{
		return getAttributeOrDefault("alt", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "alt")
	public void setAlt(String alt)
	{
		setAttribute("alt", alt);
	}

	@DOMNameAttribute(name = "border")
	public String getBorder()
	{
		return getAttributeOrDefault("border", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "border")
	public void setBorder(String border)
	{
		setAttribute("border", border);
	}

	@DOMNameAttribute(name = "height")
	public float getHeight()
	{
		// Passes 0 as the default together with a pattern of digits and an optional fractional
		// part.
		return getAttributeOrDefault("height", 0f, "\\d+(.\\d+)?");
	}

	@DOMNameAttribute(name = "height")
	public void setHeight(float height)
	{
		setAttribute("height", height);
	}

	@DOMNameAttribute(name = "hspace")
	public int getHspace()
	{
		return getAttributeOrDefault("hspace", 0);
	}

	@DOMNameAttribute(name = "hspace")
	public void setHspace(int hspace)
	{
		setAttribute("hspace", hspace);
	}

	@DOMNameAttribute(name = "isMap")
	public boolean isMap()
	{
		// The flag is true just when the ismap attribute is present, whatever its value; setMap
		// adds or removes it.
		return hasAttribute("ismap");
	}

	@DOMNameAttribute(name = "isMap")
	public void setMap(boolean isMap)
	{
		toggleAttribute("ismap", isMap);
	}

	@DOMNameAttribute(name = "longDesc")
	public String getLongDesc()
	{
		return getAttributeOrDefault("longdesc", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "longDesc")
	public void setLongDesc(String longDesc)
	{
		setAttribute("longdesc", longDesc);
	}

	@DOMNameAttribute(name = "src")
	public String getSrc()
	{
		return getAttributeOrDefault("src", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "src")
	public void setSrc(String src)
	{
		setAttribute("src", src);
	}

	@DOMNameAttribute(name = "useMap")
	public String getUseMap()
	{
		return getAttributeOrDefault("usemap", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "useMap")
	public void setUseMap(String useMap)
	{
		setAttribute("usemap", useMap);
	}

	@DOMNameAttribute(name = "vspace")
	public int getVspace()
	{
		return getAttributeOrDefault("vspace", 0);
	}

	@DOMNameAttribute(name = "vspace")
	public void setVspace(int vspace)
	{
		setAttribute("vspace", vspace);
	}

	@DOMNameAttribute(name = "width")
	public float getWidth()
	{
		return getAttributeOrDefault("width", 0f, "\\d+(.\\d+)?");
	}

	@DOMNameAttribute(name = "width")
	public void setWidth(float width)
	{
		setAttribute("width", width);
	}

	@Override
	protected void dispose(boolean managed)
	{
		// Drops the byte arrays of both requests before the base class disposes the node.
		if (currentRequest != null)
		{
			currentRequest.clearContent();
		}
		if (pendingRequest != null)
		{
			pendingRequest.clearContent();
		}
		super.dispose(managed);
	}

	public void updateImageData(String source)
	{
		// When the context security flags include bit 0x800, no request is made and no event is
		// queued.
		if ((nodeDocument.getContext().getSecurity() & 0x800) == 0x800)
		{
			return;
		}

		// Single-element arrays let the queued callbacks share this state.
		final int[] revisionHolder = {++algorithmRunRevision};
		// Replaced before any checks, so the previous image stops being the presentation as soon
		// as a new load starts.
		currentRequest = new ImageRequest();

		final HtmlContext[] contextHolder = {(HtmlContext) getOwnerDocument()
				.getContext()};
		final String[] urlHolder = {null};

		// f becomes 1 only for a non-empty source; a null or empty source leaves urlHolder null,
		// which the queued task turns into an error event.
		Float f = null;
		if (!StringHelper.isNullOrEmpty(source))
		{
			urlHolder[0] = source;
			f = 1f;
		}
		if (urlHolder[0] != null)
		{
			final Float scale = f;
			String string = null;
			try
			{
				// Resolves against the document base URI; if this throws, the catch below falls
				// through to the queued task, which resolves again and reports the failure there.
				final String url =
						contextHolder[0]
								.getService(INetworkService.class)
								.getUrlResolver()
								.resolve(getOwnerDocument().getBaseURI(),
										urlHolder[0]).getHref();
				string = url;
				// On a cache hit the cached content is reused and "load" is queued, and no fetch
				// task is queued for this revision.
				if (contextHolder[0].getImageCache().contains(string))
				{
					currentRequest.clearContent();
					if (pendingRequest != null)
					{
						pendingRequest.clearContent();
					}
					pendingRequest = null;
					currentRequest = new ImageRequest();
					// A cache hit ends in STATE_LOADING, the same final state a successful fetch
					// sets before it adds the request to the cache.
					currentRequest.setState((byte) ImageRequest.STATE_LOADING);
					currentRequest.setUrl(url);
					currentRequest.setContent(((ImageRequest) contextHolder[0].getImageCache()
							.get(string)).getContent());
					currentRequest.setScale(scale);
					contextHolder[0].getEventLoop().queueTask(new Action() {
						@Override
						public void invoke(Object state)
						{
							Event.EventInit eventInit = new Event.EventInit();
							eventInit.setTrusted(true);
							HTMLImageElement.this.dispatchEvent(new Event(
									"load", eventInit));
						}
					}, 4);
					return;
				}
			}
			catch (RuntimeException ex)
			{
			}

		}

		// Lets the parallel fetch and the completion task share the request object that the queued
		// task creates.
		final HTMLImageElement.ImageRequest[] requestHolder = {null};
		contextHolder[0].getEventLoop().queueTask(new Action() {
			@Override
			public void invoke(Object state)
			{
				// Example: two calls before the loop runs give revisions 1 and 2; the task
				// captured with 1 sees 1 != 2 and returns, so only the latest source loads.
				if (revisionHolder[0] != algorithmRunRevision)
				{
					return;
				}

				// Marks the current request failed and, in a further task, blanks its URL and
				// dispatches error, without loadend.
				if (urlHolder[0] == null)
				{
					currentRequest.setState((byte) ImageRequest.STATE_FAILED);
					currentRequest.clearContent();
					if (pendingRequest != null)
					{
						pendingRequest.clearContent();
					}
					pendingRequest = null;
					contextHolder[0].getEventLoop().queueTask(
							new Action() {
								@Override
								public void invoke(Object state)
								{
									currentRequest.setUrl(StringHelper.EMPTY);
									Event.EventInit eventInit = new Event.EventInit();
									eventInit.setTrusted(true);
									HTMLImageElement.this.dispatchEvent(new Event("error", eventInit));
								}
							}, 4);
					return;
				}

				// Queued before URL resolution, so a resolution failure produces loadstart, error
				// and loadend in that order.
				contextHolder[0].getEventLoop().queueTask(
						new Action() {
							@Override
							public void invoke(Object state)
							{
								Event.EventInit eventInit = new Event.EventInit();
								eventInit.setTrusted(true);
								HTMLImageElement.this.dispatchEvent(new Event(
										"loadstart", eventInit));
							}
						}, 4);

				String url = null;
				try
				{
					url =
							contextHolder[0]
									.getService(INetworkService.class)
									.getUrlResolver()
									.resolve(
											HTMLImageElement.this
													.getOwnerDocument()
													.getBaseURI(), urlHolder[0])
									.getHref();
				}
				catch (RuntimeException ex)
				{
					currentRequest.setState((byte) ImageRequest.STATE_FAILED);
					currentRequest.clearContent();
					if (pendingRequest != null)
					{
						pendingRequest.clearContent();
					}
					pendingRequest = null;
					contextHolder[0].getEventLoop().queueTask(
							new Action() {
								@Override
								public void invoke(Object state)
								{
									Event.EventInit eventInit = new Event.EventInit();
									eventInit.setTrusted(true);
									HTMLImageElement.this.dispatchEvent(new Event(
											"error", eventInit));
									Event.EventInit eventInit2 = new Event.EventInit();
									eventInit2.setTrusted(true);
									HTMLImageElement.this.dispatchEvent(new Event(
											"loadend", eventInit2));
								}
							}, 4);

					return;
				}

				// A fetch for the same URL is already pending, so no second request is started.
				if (pendingRequest != null
						&& StringHelper.areEqual(pendingRequest.getUrl(), url))
				{
					return;
				}

				// The current request already shows this URL in STATE_OPENED, so any pending
				// content is dropped and no fetch is made.
				if (StringHelper.areEqual(currentRequest.getUrl(), url)
						&& ((currentRequest.getState() & 0xFF) == ImageRequest.STATE_OPENED))
				{
					if (pendingRequest != null)
					{
						pendingRequest.clearContent();
					}
					return;
				}

				if (pendingRequest != null)
				{
					pendingRequest.clearContent();
				}

				requestHolder[0] = new ImageRequest();
				requestHolder[0].setUrl(url);
				// If the current request is busy (neither idle nor failed), the new one waits as
				// pendingRequest so the current image stays visible; otherwise it replaces
				// currentRequest.
				if (0 != (currentRequest.getState() & 0xFF)
						&& ImageRequest.STATE_FAILED != (currentRequest
						.getState() & 0xFF))
				{
					pendingRequest = requestHolder[0];
				}
				else
				{
					currentRequest = requestHolder[0];

				}

				// Set before the parallel fetch and cleared by whichever completion task runs, so
				// the document load event waits for this image.
				nodeDocument.flags.setFlag(Node.NodeFlags.DELAYS_THE_LOAD_EVENT);
				contextHolder[0].getEventLoop().runInParallel(new Action() {
					@Override
					public void invoke(Object state)
					{
						try
						{
							RequestMessage requestMsg =
									new RequestMessage(requestHolder[0]
											.getUrl());
							try
							{
								ResponseMessage response =
										contextHolder[0].getNetwork().send(
												requestMsg);
								try
								{
									// Content is set only on a successful response; network
									// exceptions are swallowed below, leaving content null, which
									// is the failure signal checked next.
									if (response.isSuccess())
									{
										requestHolder[0].setMimeType(response
												.getHeaders().getContentType()
												.getMediaType());
										requestHolder[0].setContent(response
												.getContent()
												.readAsByteArray());
									}
								}
								finally
								{
									if (response != null)
										response.dispose();
								}
							}
							finally
							{
								if (requestMsg != null)
									requestMsg.dispose();
							}
						}
						catch (RuntimeException ex)
						{
						}

						if (requestHolder[0].getContent() == null)
						{
							requestHolder[0]
									.setState((byte) ImageRequest.STATE_FAILED);
							currentRequest.clearContent();
							if (pendingRequest != null)
							{
								pendingRequest.clearContent();
							}
							// A failed pending request is promoted to current, so the presentation
							// shows the failed request rather than the older image.
							if (requestHolder[0] == pendingRequest)
							{
								currentRequest = pendingRequest;
								pendingRequest = null;
							}
							contextHolder[0]
									.getEventLoop()
									.queueTask(new Action() {
										@Override
										public void invoke(Object state)
										{
											nodeDocument.flags
													.clearFlag(Node.NodeFlags.DELAYS_THE_LOAD_EVENT);
											dispatchEvent(Event
													.createEvent("error"));
											dispatchEvent(Event
													.createEvent("loadend"));
										}
									}, 4);

							return;
						}

						contextHolder[0].getEventLoop().queueTask(new Action() {
							@Override
							public void invoke(Object state)
							{
								nodeDocument.flags
										.clearFlag(Node.NodeFlags.DELAYS_THE_LOAD_EVENT);

								// After a cancelled or disposed run, no event is dispatched; the
								// load-delay flag has already been cleared above.
								if (contextHolder[0].getRunState().isCancelled()
										|| contextHolder[0].getRunState().isDisposed())
								{
									return;
								}

								// If the current request was marked failed meanwhile, the result
								// is dropped without events.
								if (ImageRequest.STATE_FAILED == (currentRequest
										.getState() & 0xFF))
								{
									return;
								}

								try
								{
									if (requestHolder[0] != null)
									{
										// Content whose MIME type is not the known non-raster type
										// is decoded as a bitmap; a zero width or height throws,
										// and the catch below turns that into error and loadend.
										if (!MimeType.op_Equality(requestHolder[0].getMimeType(),
												KnownMimeTypes.Image.NON_RASTER))
										{
                                            MemoryStream md = new MemoryStream(requestHolder[0].getContent());
                                            try
											{
												BitmapImage bmp = new BitmapImage(md);
												try
												{
													if (bmp.getWidth() == 0
															|| bmp.getHeight() == 0
															)
													{
														throw ExceptionFactory.invalidImage();
													}
												}
												finally
												{
													if (bmp != null)
														bmp.dispose();
												}
											}
											finally
											{
												if (md != null)
													md.dispose();
											}

										}

										// The request is marked opened whether it is pending or
										// current; a pending one then replaces currentRequest,
										// whose old content is released first.
										if (requestHolder[0] == pendingRequest)
										{
											requestHolder[0].setState((byte) ImageRequest.STATE_OPENED);
										}
										if (requestHolder[0] == currentRequest)
										{
											requestHolder[0].setState((byte) ImageRequest.STATE_OPENED);
										}
										if (requestHolder[0] == pendingRequest)
										{
											currentRequest.clearContent();
											currentRequest = pendingRequest;
											pendingRequest = null;
										}
										requestHolder[0].setState((byte) ImageRequest.STATE_LOADING);
										// Cached under the request URL with currentRequest as the
										// value, so a later updateImageData for the same URL takes
										// the cache-hit path.
										contextHolder[0]
												.getImageCache()
												.add(
														requestHolder[0]
																.getUrl(),
														currentRequest);
										Event.EventInit eventInit = new Event.EventInit();
										eventInit.setTrusted(true);
										HTMLImageElement.this
												.dispatchEvent(new Event(
														"load", eventInit));
										Event.EventInit eventInit2 = new Event.EventInit();
										eventInit2.setTrusted(true);
										HTMLImageElement.this
												.dispatchEvent(new Event(
														"loadend",
														eventInit2));
									}
								}
								catch (RuntimeException ex)
								{
									// On a decode or validation failure a pending request replaces
									// the current one with both contents cleared; otherwise only
									// the current content is dropped, and the current request is
									// then marked failed.
									if (requestHolder[0] == pendingRequest)
									{
										if (currentRequest != null)
										{
											currentRequest.clearContent();
										}
										if (pendingRequest != null)
										{
											pendingRequest.clearContent();
										}
										currentRequest = pendingRequest;
										pendingRequest = null;
									}
									else
									{
										currentRequest.clearContent();
									}
									if (currentRequest != null)
									{
										currentRequest
												.setState((byte) ImageRequest.STATE_FAILED);
									}
									Event.EventInit eventInit3 = new Event.EventInit();
									eventInit3.setTrusted(true);
									HTMLImageElement.this
											.dispatchEvent(new Event("error",
													eventInit3));
									Event.EventInit eventInit4 = new Event.EventInit();
									eventInit4.setTrusted(true);
									HTMLImageElement.this
											.dispatchEvent(new Event(
													"loadend", eventInit4));
								}
							}
						}, 4);

					}
				});
			}
		}, 2);

	}

	/**
	 * Returns whichever request is current now; the event loop tasks can swap it, and its content
	 * can be null while idle, loading or after failure.
	 */
	public ImageRequest getPresentation()
	{
		return currentRequest;
	}

	/**
	 * Carries one load attempt: resolved URL, response MIME type, raw bytes and state. The state
	 * is stored as a byte and compared after masking with 0xFF against the four constants.
	 */
	public static class ImageRequest {
		public static final int STATE_IDLE = 0;
		public static final int STATE_OPENED = 1;
		public static final int STATE_LOADING = 2;
		public static final int STATE_FAILED = 3;

		private byte state;
		private String url;
		private MimeType mimeType;
		private byte[] content;
		/**
		 * Set only on the cache-hit path, to 1; requests created by a fetch keep null.
		 */
		private Float scale = null;

		public byte getState()
		{
			return state;
		}

		public void setState(byte state)
		{
			this.state = state;
		}

		public String getUrl()
		{
			return url;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		public MimeType getMimeType()
		{
			return mimeType;
		}

		public void setMimeType(MimeType mimeType)
		{
			this.mimeType = mimeType;
		}

		public byte[] getContent()
		{
			return content;
		}

		public void setContent(byte[] content)
		{
			this.content = content;
		}

		public Float getScale()
		{
			return scale;
		}

		public void setScale(Float scale)
		{
			this.scale = scale;
		}

		/**
		 * A null content is what the fetch completion treats as a failed load.
		 */
		public void clearContent()
		{
			setContent((byte[]) null);
		}
	}
};
