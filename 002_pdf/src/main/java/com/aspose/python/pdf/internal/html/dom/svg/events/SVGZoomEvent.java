package com.aspose.python.pdf.internal.html.dom.svg.events;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;

/**
 * Exposed to scripts as SVGZoomEvent. The zoom and pan values have only private setters, so code
 * outside this class can read them but cannot set them.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGZoomEvent")
public class SVGZoomEvent extends Event {
	public SVGZoomEvent(String type) {
		super(type);
	}

	/**
	 * The flags reach Event through an anonymous EventInit that sets them in its instance
	 * initializer before super receives it.
	 */
	public SVGZoomEvent(String type, boolean bubbles, boolean cancelable) {
		super(type, new EventInit() {
			{
				setBubbles2(bubbles);
				setCancelable2(cancelable);
			}
		});
	}

	/**
	 * Gets the readonly attribute {@link SVGRect} zoomRectScreen.
	 */
	@DOMNameAttribute(name = "zoomRectScreen")
	public SVGRect getZoomRectScreen() {
		// Null until setZoomRectScreen assigns it. The previousTranslate and newTranslate points
		// are null until set in the same way.
		return auto_ZoomRectScreen;
	}

	/** Backing field for {@link #getZoomRectScreen()} */
	private SVGRect auto_ZoomRectScreen;

	/** Sets the backing field for {@link #getZoomRectScreen()} */
	@DOMNameAttribute(name = "zoomRectScreen")
	private void setZoomRectScreen(SVGRect value) {
		auto_ZoomRectScreen = value;
	}

	/**
	 * Gets the readonly attribute float previousScale.
	 */
	@DOMNameAttribute(name = "previousScale")
	public float getPreviousScale() {
		// Reads 0f until assigned, as newScale does, so an unset scale cannot be told apart from a
		// real zero.
		return auto_PreviousScale;
	}

	/** Backing field for {@link #getPreviousScale()} */
	private float auto_PreviousScale;

	/** Sets the backing field for {@link #getPreviousScale()} */
	@DOMNameAttribute(name = "previousScale")
	private void setPreviousScale(float value) {
		auto_PreviousScale = value;
	}

	/**
	 * Gets the readonly attribute {@link SVGPoint} previousTranslate.
	 */
	@DOMNameAttribute(name = "previousTranslate")
	public SVGPoint getPreviousTranslate() {
		return auto_PreviousTranslate;
	}

	/** Backing field for {@link #getPreviousTranslate()} */
	private SVGPoint auto_PreviousTranslate;

	/** Sets the backing field for {@link #getPreviousTranslate()} */
	@DOMNameAttribute(name = "previousTranslate")
	private void setPreviousTranslate(SVGPoint value) {
		auto_PreviousTranslate = value;
	}

	/**
	 * Gets the readonly attribute float newScale.
	 */
	@DOMNameAttribute(name = "newScale")
	public float getNewScale() {
		return auto_NewScale;
	}

	/** Backing field for {@link #getNewScale()} */
	private float auto_NewScale;

	/** Sets the backing field for {@link #getNewScale()} */
	@DOMNameAttribute(name = "newScale")
	private void setNewScale(float value) {
		auto_NewScale = value;
	}

	/**
	 * Gets the readonly attribute {@link SVGPoint} newTranslate.
	 */
	@DOMNameAttribute(name = "newTranslate")
	public SVGPoint getNewTranslate() {
		return auto_NewTranslate;
	}

	/** Backing field for {@link #getNewTranslate()} */
	private SVGPoint auto_NewTranslate;

	/** Sets the backing field for {@link #getNewTranslate()} */
	@DOMNameAttribute(name = "newTranslate")
	private void setNewTranslate(SVGPoint value) {
		auto_NewTranslate = value;
	}
}
