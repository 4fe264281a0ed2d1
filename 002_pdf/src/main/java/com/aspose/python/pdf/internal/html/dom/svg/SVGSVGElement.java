package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.IDocumentEvent;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ElementIdFilter;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;
import com.aspose.python.pdf.internal.svganimation.RectAnimator;
import com.aspose.python.pdf.internal.svgproperties.ZoomAndPanAnimator;

/**
 * The [[SVGSVGElement]] interface corresponds to the 'svg' element.
 */

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGSVGElement")
public class SVGSVGElement extends SVGGraphicsElement implements IDocumentEvent, ISVGFitToViewBox, ISVGZoomAndPan {
	//		#region Extended properties

	/** 
	 Current scene scale.
	*/
	private float currentScale;

	//		#endregion

	//		#region Private Fields

	private final SVGContextHolder svgContext;

	/**
	 * All animators are final and built in the constructor; getters below cast their values to the
	 * matching SVG types.
	 */
	private final ZoomAndPanAnimator zoomAndPan;
	private final LengthAnimator x;
	private final LengthAnimator y;
	private final LengthAnimator width;
	private final LengthAnimator height;
	private final RectAnimator viewBox;
	private final PreserveAspectRatioAnimator preserveAspectRatio;

	//		#endregion

	/** 
	 Initializes a new instance of the <see cref="SVGSVGElement" /> class.
	 
	 @param name The element name.
	 @param doc The associated document.
	*/
	public SVGSVGElement(ElementName name, Document doc) {
		super(name, doc);

		// A scale of 1 means no zoom. Only an element without an owner 'svg' can change it.
		currentScale = 1f;

		// This holder carries pause state and current time. It is used only while this element has
		// no farthest viewport element; nested elements defer to the outer one.
		svgContext = new SVGContextHolder(doc.getBrowsingContext());

		zoomAndPan = new ZoomAndPanAnimator(this);
		x = new LengthAnimator(this, "x", 1);
		y = new LengthAnimator(this, "y", 1);
		// Width and height take "100%", while x and y take only the numeric form.
		width = new LengthAnimator(this, "width", "100%", true, 1);
		height = new LengthAnimator(this, "height", "100%", true, 1);
		viewBox = new RectAnimator(this, "viewBox");
		preserveAspectRatio = new PreserveAspectRatioAnimator(this);

		// The translation starts at the origin; its setter is private, so callers cannot replace
		// the point object.
		setCurrentTranslate(new SVGPoint(0, 0));

		// Marked as a container so its children are treated as content of this viewport.
		flags.setFlag(Node.NodeFlags.NODE_IS_CONTAINER, true);

	}

	// #region Methods

	/** 
	 @return The context of the farthest viewport element, or this element's own context if there is none.
	*/
	@Override
	public SVGContextHolder getSVGContext() {

		// A nested 'svg' returns the outermost element's context, so pause state and time are
		// shared across the whole tree.
		SVGElement root = getFarthestViewportElement();
		return root == null ? svgContext : root.getSVGContext();
	}

	// #endregion

	// #region Internal Properties

	/** 
	 Corresponds to attribute x on the given 'svg' element.
	*/
	@DOMNameAttribute(name = "x")
	public SVGAnimatedLength getX() {
		return (SVGAnimatedLength) x.getValue();
	}

	/** 
	 Corresponds to attribute y on the given 'svg' element.
	*/
	@DOMNameAttribute(name = "y")
	public SVGAnimatedLength getY() {
		return (SVGAnimatedLength) y.getValue();
	}

	/** 
	 Corresponds to attribute width on the given 'svg' element. 
	 
	*/
	@DOMNameAttribute(name = "width")
	public SVGAnimatedLength getWidth() {
		return (SVGAnimatedLength) width.getValue();
	}

	/** 
	 Corresponds to attribute height on the given 'svg' element. 
	 
	*/
	@DOMNameAttribute(name = "height")
	public SVGAnimatedLength getHeight() {
		return (SVGAnimatedLength) height.getValue();
	}

	/** 
	 If no view specification is provided, this flag controls whether normal view of the SVG image is shown. If a view is specified in the SVG, then the view specification describes the destination view.
	*/
	private boolean auto_UseCurrentView;

	/** 
	 If no view specification is provided, this flag controls whether normal view of the SVG image is shown. If a view is specified in the SVG, then the view specification describes the destination view.
	*/
	@DOMNameAttribute(name = "useCurrentView")
	public boolean getUseCurrentView() {
		return auto_UseCurrentView;
	}

	/** 
	 If no view specification is provided, this flag controls whether normal view of the SVG image is shown. If a view is specified in the SVG, then the view specification describes the destination view.
	*/
	@DOMNameAttribute(name = "useCurrentView")
	private void setUseCurrentView(boolean value) {
		auto_UseCurrentView = value;
	}

	/** 
	 The desired scale for the embedded SVG image.
	*/
	@DOMNameAttribute(name = "currentScale")
	public float getCurrentScale() {
		// A nested element always reports 1. Scale applies only to the element with no owner
		// 'svg'.
		if (getOwnerSVGElement() != null)
			return 1f;
		else
			return currentScale;
	}

	/** 
	 The desired scale for the embedded SVG image.
	*/
	@DOMNameAttribute(name = "currentScale")
	public void setCurrentScale(float value) {
		// On a nested element the new value is silently dropped; no exception is raised.
		if (getOwnerSVGElement() != null)
			return;
		else
			currentScale = value;
	}

	/** 
	 The desired translation for the embedded SVG image.
	*/
	private SVGPoint auto_CurrentTranslate;

	/** 
	 The desired translation for the embedded SVG image.
	*/
	@DOMNameAttribute(name = "currentTranslate")
	public SVGPoint getCurrentTranslate() {
		return auto_CurrentTranslate;
	}

	/** 
	 The desired translation for the embedded SVG image.
	*/
	@DOMNameAttribute(name = "currentTranslate")
	private void setCurrentTranslate(SVGPoint value) {
		auto_CurrentTranslate = value;
	}

	/** 
	 The size of a pixel unit along the x-axis of the viewport, in millimeters.
	*/
	private float auto_PixelUnitToMillimeterX;

	/** 
	 The size of a pixel unit along the x-axis of the viewport, in millimeters.
	*/
	@DOMNameAttribute(name = "pixelUnitToMillimeterX")
	public float getPixelUnitToMillimeterX() {
		return auto_PixelUnitToMillimeterX;
	}

	/** 
	 The size of a pixel unit along the x-axis of the viewport, in millimeters.
	*/
	@DOMNameAttribute(name = "pixelUnitToMillimeterX")
	private void setPixelUnitToMillimeterX(float value) {
		auto_PixelUnitToMillimeterX = value;
	}

	/** 
	 The size of a pixel unit along the y-axis of the viewport, in millimeters.
	*/
	private float auto_PixelUnitToMillimeterY;

	/** 
	 The size of a pixel unit along the y-axis of the viewport, in millimeters.
	*/
	@DOMNameAttribute(name = "pixelUnitToMillimeterY")
	public float getPixelUnitToMillimeterY() {
		return auto_PixelUnitToMillimeterY;
	}

	/** 
	 The size of a pixel unit along the y-axis of the viewport, in millimeters.
	*/
	@DOMNameAttribute(name = "pixelUnitToMillimeterY")
	private void setPixelUnitToMillimeterY(float value) {
		auto_PixelUnitToMillimeterY = value;
	}

	/** 
	 The size of a screen pixel along the x-axis, in millimeters.
	*/
	private float auto_ScreenPixelToMillimeterX;

	/** 
	 The size of a screen pixel along the x-axis, in millimeters.
	*/
	@DOMNameAttribute(name = "screenPixelToMillimeterX")
	public float getScreenPixelToMillimeterX() {
		return auto_ScreenPixelToMillimeterX;
	}

	/** 
	 The size of a screen pixel along the x-axis, in millimeters.
	*/
	@DOMNameAttribute(name = "screenPixelToMillimeterX")
	private void setScreenPixelToMillimeterX(float value) {
		auto_ScreenPixelToMillimeterX = value;
	}

	/** 
	 The size of a screen pixel along the y-axis, in millimeters.
	*/
	private float auto_ScreenPixelToMillimeterY;

	/** 
	 The size of a screen pixel along the y-axis, in millimeters.
	*/
	@DOMNameAttribute(name = "screenPixelToMillimeterY")
	public float getScreenPixelToMillimeterY() {
		return auto_ScreenPixelToMillimeterY;
	}

	/** 
	 The size of a screen pixel along the y-axis, in millimeters.
	*/
	@DOMNameAttribute(name = "screenPixelToMillimeterY")
	private void setScreenPixelToMillimeterY(float value) {
		auto_ScreenPixelToMillimeterY = value;
	}

	//		#endregion

	//		#region Methods

	/** 
	 Not supported; always returns 1.
	*/
	@DOMNameAttribute(name = "suspendRedraw")
	public long suspendRedraw(long maxWaitMilliseconds) {
		return 1;
	}

	/** 
	 Not supported; does nothing.
	*/
	@DOMNameAttribute(name = "unsuspendRedraw")
	public void unsuspendRedraw(long suspendHandleID) {
	}

	/** 
	 Not supported; does nothing.
	*/
	@DOMNameAttribute(name = "unsuspendRedrawAll")
	public void unsuspendRedrawAll() {
	}

	/** 
	 Not supported; does nothing.
	*/
	@DOMNameAttribute(name = "forceRedraw")
	public void forceRedraw() {
	}

	/** 
	 Pauses animations, unless this is a nested 'svg' element.
	*/
	@DOMNameAttribute(name = "pauseAnimations")
	public void pauseAnimations() {
		// Writes this element's own holder. The owner check keeps nested elements from changing
		// state that getSVGContext would not read anyway.
		if (getOwnerSVGElement() == null)
			svgContext.setFlag(true);
	}

	/** 
	 Resumes animations, unless this is a nested 'svg' element.
	*/
	@DOMNameAttribute(name = "unpauseAnimations")
	public void unpauseAnimations() {
		// Same rule as pauseAnimations: calls on a nested element have no effect.
		if (getOwnerSVGElement() == null)
			svgContext.setFlag(false);
	}

	/** 
	 Checks whether animations are paused.
	 
	 @return Returns whether animations are paused right now.
	*/
	@DOMNameAttribute(name = "animationsPaused")
	public boolean animationsPaused() {
		// Reads through getSVGContext, so a nested element reports the outermost element's pause
		// state.
		return getSVGContext().isFlag();
	}

	/** 
	 Gets the current time of the active document.
	 
	 @return Current playback time of the document.
	*/
	@DOMNameAttribute(name = "getCurrentTime")
	public float getCurrentTime() {
		// Read through getSVGContext, so a nested element reports the shared time; the value is in
		// seconds, as set by setCurrentTime.
		return getSVGContext().getAmount();
	}

	/** 
	 Sets the current time in seconds, unless this is a nested 'svg' element.
	 
	 @param seconds The new current time.
	*/
	@DOMNameAttribute(name = "setCurrentTime")
	public void setCurrentTime(float seconds) {
		// Ignored on nested elements; only the element without an owner 'svg' moves the timeline.
		if (getOwnerSVGElement() == null)
			svgContext.setAmount(seconds);
	}

	/** 
	 Not supported; always returns null.
	 
	 @param rect Specified rectangle in user space.
	 @param referenceElement The [SVGElement] shall have a local user coordinate system for which [SVGRect] is defined.
	 @return Always null.
	*/
	@DOMNameAttribute(name = "getIntersectionList")
	public NodeList getIntersectionList(SVGRect rect, SVGElement referenceElement) {
		return null;
	}

	/** 
	 Not supported; always returns null.
	 
	 @param rect Specified rectangle in user space.
	 @param referenceElement The [SVGElement] shall have a local user coordinate system for which [SVGRect] is defined.
	 @return Always null.
	*/
	@DOMNameAttribute(name = "getEnclosureList")
	public NodeList getEnclosureList(SVGRect rect, SVGElement referenceElement) {
		return null;
	}

	/** 
	 Not supported; always returns false.
	 
	 @param element The element to check.
	 @param rect The specified rectangle in user space.
	 @return Always false.
	*/
	@DOMNameAttribute(name = "checkIntersection")
	public boolean checkIntersection(SVGElement element, SVGRect rect) {
		return false;
	}

	/** 
	 Not supported; always returns false.
	 
	 @param element The element to check.
	 @param rect The specified rectangle in user space.
	 @return Always false.
	*/
	@DOMNameAttribute(name = "checkEnclosure")
	public boolean checkEnclosure(SVGElement element, SVGRect rect) {
		return false;
	}

	/** 
	 Not supported; does nothing.
	*/
	@DOMNameAttribute(name = "deselectAll")
	public void deselectAll() {
	}

	// #endregion

	// #region Factory Methods

	/** 
	 Creates an [SVGNumber] object outside of a specific DOM tree.
	
	@return The created [SVGNumber].
	*/
	@DOMNameAttribute(name = "createSVGNumber")
	public SVGNumber createSVGNumber() {
		return new SVGNumber();
	}

	/** 
	 Creates an [SVGLength] object outside of a specific DOM tree.
	 
	 @return The created [SVGLength].
	*/
	@DOMNameAttribute(name = "createSVGLength")
	public SVGLength createSVGLength() {
		// Length and angle are bound to the owner document's browsing context; the other factories
		// here take none.
		return new SVGLength(getOwnerDocument().getBrowsingContext());
	}

	/** 
	 Creates an [SVGAngle] object outside of a specific DOM tree.
	 
	 @return The created [SVGAngle].
	*/
	@DOMNameAttribute(name = "createSVGAngle")
	public SVGAngle createSVGAngle() {
		return new SVGAngle(getOwnerDocument().getBrowsingContext());
	}

	/** 
	 Creates an [SVGPoint] object outside of a specific DOM tree.
	 
	 @return The created [SVGPoint].
	*/
	@DOMNameAttribute(name = "createSVGPoint")
	public SVGPoint createSVGPoint() {
		return new SVGPoint();
	}

	/** 
	 Creates an [SVGMatrix] object outside of a specific DOM tree.
	 
	 @return The created [SVGMatrix].
	*/
	@DOMNameAttribute(name = "createSVGMatrix")
	public SVGMatrix createSVGMatrix() {
		return new SVGMatrix();
	}

	/** 
	 Creates an [SVGRect] object outside of a specific DOM tree.
	 
	 @return The created [SVGRect].
	*/
	@DOMNameAttribute(name = "createSVGRect")
	public SVGRect createSVGRect() {
		return new SVGRect();
	}

	/** 
	 Creates an [SVGTransform] object outside of a specific DOM tree.
	 
	 @return The created [SVGTransform].
	*/
	@DOMNameAttribute(name = "createSVGTransform")
	public SVGTransform createSVGTransform() {
		// Built from a fresh matrix through createSVGTransformFromMatrix, so both factories share
		// one construction path.
		return createSVGTransformFromMatrix(createSVGMatrix());
	}

	/** 
	 Creates an [SVGTransform] object outside of a specific DOM tree.
	 
	 @param matrix The matrix to create the transform from.
	 @return The created [SVGTransform].
	*/
	@DOMNameAttribute(name = "createSVGTransformFromMatrix")
	public SVGTransform createSVGTransformFromMatrix(SVGMatrix matrix) {
		SVGTransform transform = new SVGTransform();
		// The transform holds a deep clone, so later edits to the caller's matrix do not reach the
		// transform.
		transform.setMatrix((SVGMatrix)matrix.deepClone());
		return transform;
	}

	/** 
	 Returns the [Element] object whose id value matches the given identifier relative to this element.
	 
	 @param elementId The id to match.
	 @return The found element, if any.
	*/
	@DOMNameAttribute(name = "getElementById")
	public Element getElementById(String elementId) {
		// Searches only the subtree rooted at this element. The mask 1 restricts the walk to
		// element nodes, and the result is the first node the id filter accepts.
		ITreeWalker walker = getOwnerDocument().createTreeWalker(this, 1L, new ElementIdFilter(elementId));
		try
		{
			return TypeHelper.cast(walker.nextNode(), Element.class);
		}
		finally
		{
			// The finally block disposes the walker on every path, including when nextNode throws.
			if (walker != null)
				walker.dispose();
		}
	}

	// #endregion

	//		#region ISVGFitToViewBox Members

	/** 
	 Animated rectangle.
	*/
	@Override
	public SVGAnimatedRect getViewBox()
	{
		return (SVGAnimatedRect) viewBox.getValue();
	}

	/** 
	 Animated aspect ratio.
	*/
	@Override
	public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio()
	{
		return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getValue();
	}

	//		#endregion

	//		#region ISVGZoomAndPan Members

	/** 
	 Receives the animated zoom and pan value. Enumeration of values according with the ZoomAndPanType.
	*/
	@Override
	public int getZoomAndPan()
	{
		// The value is unboxed from Integer, so a null animator value would throw
		// NullPointerException here.
		return zoomAndPan.getValue();
	}

	/** 
	 Receives the animated zoom and pan value. Enumeration of values according with the ZoomAndPanType.
	*/
	@Override
	public void setZoomAndPan(int value)
	{
		// Writes through the animator, so a later getZoomAndPan reads back what the animator
		// holds, not a copy kept here.
		zoomAndPan.setValue(value);
	}

	//		#endregion

	//		#region IDocumentEvent Members

	/** 
	 Create an event supported.
	 
	 @param eventType The event type.
	 @return The created event.
	*/
	@Override
	public Event createEvent(String eventType)
	{
		// Delegates to the owner document; this element supports exactly the event types the
		// document does.
		return getOwnerDocument().createEvent(eventType);
	}

	//		#endregion
}
