package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.css.CSSStyleSheet;
import com.aspose.python.pdf.internal.html.collections.StyleSheetList;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;
import com.aspose.python.pdf.internal.html.dom.css.ILinkStyle;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheet;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tasks.Task;
import com.aspose.python.pdf.internal.tasks.TaskScheduler;
import com.aspose.python.pdf.internal.taskutils.TaskExtensions;

import java.util.concurrent.atomic.AtomicReference;

/// 
/// Represents the &lt;link&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLLinkElement")
public class HTMLLinkElement extends HTMLElement implements ILinkStyle {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLLinkElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets or sets the disabled value.
	/// 
	/// The disabled value.
	@DOMNameAttribute(name = "disabled")
	public boolean getDisabled() {
		// The attribute's presence alone means disabled, whatever its value. Setting false removes
		// the attribute rather than writing "false".
		return hasAttribute("disabled");
	}
	/// 
	/// Gets or sets the disabled value.
	/// 
	/// The disabled value.
	@DOMNameAttribute(name = "disabled")
	public void setDisabled(boolean value) {
		toggleAttribute("disabled", value);
	}

	/// 
	/// Gets or sets the charset value.
	/// 
	/// The charset value.
	@DOMNameAttribute(name = "charset")
	public String getCharset() {
		String data = getAttributeOrDefault("charset", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the charset value.
	/// 
	/// The charset value.
	@DOMNameAttribute(name = "charset")
	public void setCharset(String value) {
		setAttribute("charset", value);
	}

	/// 
	/// Gets or sets the href value.
	/// 
	/// The href value.
	@DOMNameAttribute(name = "href")
	public String getHref() {
		String data = getAttributeOrDefault("href", StringHelper.EMPTY);
		// The entity "&amp;" is decoded each time the value is read, while the stored attribute
		// keeps it. For example, "a.css?x=1&amp;y=2" reads as "a.css?x=1&y=2".
		if (data != null && StringHelper.indexOf(data, "&amp;") != -1) {
			data = StringHelper.replace(data, "&amp;", "&");
		}

		return data;
	}
	/// 
	/// Gets or sets the href value.
	/// 
	/// The href value.
	@DOMNameAttribute(name = "href")
	public void setHref(String value) {
		setAttribute("href", value);
	}

	/// 
	/// Gets or sets the hreflang value.
	/// 
	/// The hreflang value.
	@DOMNameAttribute(name = "hreflang")
	public String getHreflang() {
		String data = getAttributeOrDefault("hreflang", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the hreflang value.
	/// 
	/// The hreflang value.
	@DOMNameAttribute(name = "hreflang")
	public void setHreflang(String value) {
		setAttribute("hreflang", value);
	}

	/// 
	/// Gets or sets the media value.
	/// 
	/// The media value.
	@DOMNameAttribute(name = "media")
	public String getMedia() {
		String data = getAttributeOrDefault("media", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the media value.
	/// 
	/// The media value.
	@DOMNameAttribute(name = "media")
	public void setMedia(String value) {
		setAttribute("media", value);
	}

	/// 
	/// Gets or sets the rel value.
	/// 
	/// The rel value.
	@DOMNameAttribute(name = "rel")
	public String getRel() {
		String data = getAttributeOrDefault("rel", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the rel value.
	/// 
	/// The rel value.
	@DOMNameAttribute(name = "rel")
	public void setRel(String value) {
		setAttribute("rel", value);
	}

	/// 
	/// Gets or sets the rev value.
	/// 
	/// The rev value.
	@DOMNameAttribute(name = "rev")
	public String getRev() {
		String data = getAttributeOrDefault("rev", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the rev value.
	/// 
	/// The rev value.
	@DOMNameAttribute(name = "rev")
	public void setRev(String value) {
		setAttribute("rev", value);
	}

	/// 
	/// Gets or sets the target value.
	/// 
	/// The target value.
	@DOMNameAttribute(name = "target")
	public String getTarget() {
		String data = getAttributeOrDefault("target", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the target value.
	/// 
	/// The target value.
	@DOMNameAttribute(name = "target")
	public void setTarget(String value) {
		setAttribute("target", value);
	}

	/// 
	/// Gets or sets the type value.
	/// 
	/// The type value.
	@DOMNameAttribute(name = "type")
	public String getType() {
		String data = getAttributeOrDefault("type", StringHelper.EMPTY);
		return data;
	}
	/// 
	/// Gets or sets the type value.
	/// 
	/// The type value.
	@DOMNameAttribute(name = "type")
	public void setType(String value) {
		setAttribute("type", value);
	}

	/// 
	/// Gets the underlying StyleSheet instance for <c>&lt;link rel="StyleSheet"...</c> elements.
	/// 
	/// The sheet.
	@Override
	public IStyleSheet getSheet() {
		// Returns null when there is no holder, or when the holder is not a stylesheet link.
		if (link == null) {
			return null;
		}

		if (link.getType() == LinkHolder.STYLESHEET) {
			return ((StyleSheetLink) link).getStyleSheet();
		}

		return null;
	}

	private LinkHolder link;

	@Override
	protected void dispose(boolean disposing) {
		// The holder is released before the base disposal. A stylesheet holder then takes its
		// sheet out of the document and clears its hold on the document's load event.
		if (link != null) {
			link.dispose();
		}

		super.dispose(disposing);
	}

	public void updateLink(String value) {
		// The old holder is always disposed first, so a changed rel never leaves a stale sheet
		// registered or the load event still held back.
		if (link != null) {
			link.dispose();
			link = null;
		}

		// A null value leaves the element with no holder.
		if (value == null) {
			return;
		}

		// The match is case-insensitive but must be the whole value. Only "stylesheet" creates a
		// holder, and a list such as "alternate stylesheet" creates none.
		switch (StringHelper.toLower(value)) {
			case "stylesheet":
				link = new StyleSheetLink(this);
				break;
			default:
				break;
		}
	}

	/**
	 * Ties a link element to one rel kind, given by the type code. Only STYLESHEET is ever
	 * constructed in this file.
	 */
	private static class LinkHolder implements Disposable {
		public static final byte ALTERNATE = 0x01;
		public static final byte AUTHOR = 0x02;
		public static final byte BOOKMARK = 0x03;
		public static final byte EXTERNAL = 0x04;
		public static final byte HELP = 0x05;
		public static final byte ICON = 0x06;
		public static final byte LICENSE = 0x07;
		public static final byte NEXT = 0x08;
		public static final byte NOFOLLOW = 0x09;
		public static final byte NOOPENER = 0x0A;
		public static final byte NOREFERRER = 0x0B;
		public static final byte PREV = 0x0C;
		public static final byte SEARCH = 0x0D;
		public static final byte STYLESHEET = 0x0E;
		public static final byte TAG = 0x0F;

		private HTMLLinkElement element;
		private byte type;

		protected LinkHolder(HTMLLinkElement element, byte type) {
			setElement(element);
			setType(type);
		}

		public HTMLLinkElement getElement() {
			return element;
		}
		private void setElement(HTMLLinkElement element) {
			this.element = element;
		}

		public byte getType() {
			return type;
		}
		private void setType(byte type) {
			this.type = type;
		}

		protected void onDispose(boolean disposing) {
			// Drops the element reference so a disposed holder no longer keeps the element
			// reachable.
			if (disposing) {
				setElement(null);
			}
		}

		@Override
		public void dispose() {
			onDispose(true);
			GC.suppressFinalize(this);
		}
	}

	private static class StyleSheetLink extends LinkHolder {
		private CSSStyleSheet styleSheet;
		private Task loadTask;
		private AtomicReference<Action> pendingCallback;

		public StyleSheetLink(HTMLLinkElement link) {
			super(link, STYLESHEET);
			pendingCallback = new AtomicReference<Action>();

			// With an empty href no sheet, request or load delay is created, so getStyleSheet
			// returns null.
			if (StringHelper.isNullOrEmpty(link.getHref())) {
				return;
			}

			HtmlContext context = (HtmlContext) link.getOwnerDocument().getContext();
			TaskScheduler scheduler = context.getScheduler();

			// The sheet is added to the document's list before loading starts and stays empty
			// until the response is parsed.
			styleSheet = (CSSStyleSheet) context.getCSSEngine().createStyleSheet(link);
			((StyleSheetList) link.getOwnerDocument().getStyleSheets()).add(styleSheet);

			// The href is resolved against the document's base URI, and the sheet records the
			// absolute form.
			Url url = context.getService(INetworkService.class).getUrlResolver().resolve(link.getOwnerDocument().getBaseURI(), link.getHref());
			styleSheet.setHref(url.getHref());

			{
				loadTask = scheduler.createTask(new Action() {
					@Override
					public void invoke(Object state) {
						RequestMessage request = new RequestMessage(url);
						try {
							ResponseMessage response = context.getNetwork().send(request);
							try {
								// Only a successful response is parsed. Otherwise the sheet stays
								// registered but empty. The nested finally blocks release the
								// reader, the response and the request in reverse order of
								// creation.
								if (response.isSuccess()) {
									// The charset named in the response's Content-Type header
									// selects the decoding of the body.
									LineReader reader = new LineReader(response.getContent().readAsStream(), EncodingHelper.getEncoding(response.getHeaders().getContentType().getCharSet()));
									try {
										context.getCSSEngine().parseStyleSheet(styleSheet, reader.readToEnd());
									} finally {
										if (reader != null) {
											reader.dispose();
										}
									}
								}
							} finally {
								if (response != null) {
									response.dispose();
								}
							}
						} finally {
							if (request != null) {
								request.dispose();
							}
						}
					}
				});

				// A one-element array lets the error handler set a flag that the completion
				// handler can read, since captured locals cannot be reassigned.
				final boolean[] failed = {false};
				loadTask = TaskExtensions.continueWith(loadTask, new Action() {
					@Override
					public void invoke(Object state) {
						styleSheet.state.set(CSSStyleSheet.States.LOADED);
						if (!failed[0]) {
							// The load event is posted to the scheduler rather than dispatched
							// inline, and is skipped when the error handler has run.
							scheduler.post(new Action() {
								@Override
								public void invoke(Object innerState) {
									link.dispatchEvent(Event.createEvent("load", new Event.EventInit()));
								}
							}, 1);
						}

						Action action = null;
						// getAndSet(null) ensures the delay-clearing callback runs at most once,
						// whichever of completion or disposal reaches it first.
						if ((action = pendingCallback.getAndSet(null)) != null) {
							action.invoke(this);
						}
					}
				}, new Action<Exception>() {
					@Override
					public void invoke(Exception error) {
						failed[0] = true;
						scheduler.post(new Action() {
							@Override
							public void invoke(Object state) {
								link.dispatchEvent(Event.createEvent("error"));
							}
						}, 1);
					}
				});

				// The document's load event is held back until the style sheet request has finished or the link is disposed.
				pendingCallback.set(new Action() {
					@Override
					public void invoke(Object state) {
						link.nodeDocument.flags.clearFlag(Node.NodeFlags.DELAYS_THE_LOAD_EVENT);
					}
				});
				// The callback and the flag are both in place before the task starts, so a fast
				// finish cannot clear the flag before it is set.
				link.nodeDocument.flags.setFlag(Node.NodeFlags.DELAYS_THE_LOAD_EVENT);
				scheduler.start(loadTask);
			}
		}

		public ICSSStyleSheet getStyleSheet() {
			return styleSheet;
		}

		@Override
		protected void onDispose(boolean disposing) {
			if (disposing) {
				if (loadTask != null) {
					// Cancelling stops a pending load. The sheet is then removed so the document
					// no longer lists it.
					loadTask.cancel();
				}

				if (styleSheet != null) {
					((StyleSheetList) getElement().getOwnerDocument().getStyleSheets()).remove(styleSheet);
				}

				Action action = null;
				// If loading never finished, running the pending callback here clears the
				// document's load delay so it is not held back forever.
				if ((action = pendingCallback.getAndSet(null)) != null) {
					action.invoke(this);
				}
			}

			super.onDispose(disposing);
		}
	}
}
