package com.aspose.python.pdf.internal.html.dom.svg.events;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.views.IAbstractView;

/**
 * Exposed to scripts as TimeEvent. view and detail have only private setters, so they stay null
 * and 0 until set through them.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "TimeEvent")
public class TimeEvent extends Event {
	public TimeEvent(String type) {
		super(type);
	}

	/**
	 * Bubbles and cancelable are passed to Event through an EventInit built in an anonymous
	 * initializer block.
	 */
	public TimeEvent(String type, boolean bubbles, boolean cancelable) {
		super(type, new EventInit() {
			{
				setBubbles2(bubbles);
				setCancelable2(cancelable);
			}
		});
	}

	/**
	 * Gets the readonly attribute {@link IAbstractView} view.
	 */
	@DOMNameAttribute(name = "view")
	public IAbstractView getView() {
		return auto_View;
	}

	/** Backing field for {@link #getView()} */
	private IAbstractView auto_View;

	/** Sets the backing field for {@link #getView()} */
	@DOMNameAttribute(name = "view")
	private void setView(IAbstractView value) {
		auto_View = value;
	}

	/**
	 * Gets the readonly attribute long detail.
	 */
	@DOMNameAttribute(name = "detail")
	public long getDetail() {
		return auto_Detail;
	}

	/** Backing field for {@link #getDetail()} */
	private long auto_Detail;

	/** Sets the backing field for {@link #getDetail()} */
	@DOMNameAttribute(name = "detail")
	private void setDetail(long value) {
		auto_Detail = value;
	}

	@DOMNameAttribute(name = "initTimeEvent")
	public void initTimeEvent(String typeArg, IAbstractView viewArg, long detailArg) {
	}
}
