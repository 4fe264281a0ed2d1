/*
 * Supplies a DOM extension whose registerExtensions method builds 254 binding objects and passes
 * each one to the inherited registerBinding method, in the fixed order written there. Each binding
 * constructor receives the result of getContext(), which is evaluated again for every statement
 * rather than stored once in a local. The class keeps no fields of its own: the constructor only
 * forwards the HtmlContext to DomExtension, and getName returns a constant label. Because new
 * instances are created on each run of registerExtensions, that method is the one place in this
 * class where a binding is added, removed or moved in the sequence.
 */
package com.aspose.python.pdf.internal.dom;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.htmlbinding.UrlSearchParamsBinding;
import com.aspose.python.pdf.internal.htmlbinding.CommentBinding;
import com.aspose.python.pdf.internal.htmlbinding.DocumentFragmentBinding;
import com.aspose.python.pdf.internal.htmlbinding.EventTargetBinding;
import com.aspose.python.pdf.internal.htmlbinding.NodeBinding;
import com.aspose.python.pdf.internal.htmlbinding.ElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlAudioElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlAnchorElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlBodyElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlAreaElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLBaseElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlBaseFontElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlCaptionElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLBRElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLButtonElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLCanvasElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.DataListElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.DirectoryElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.DivElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.DListElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.EmbedElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.FieldSetElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.FontElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.FormElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.FrameElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.FrameSetElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HeadElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HeadingElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HrElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlHtmlElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.IFrameElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.ImageElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLInputElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.IsIndexElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.LabelElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.LegendElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.LiElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.LinkElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLMapElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLMenuElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLMetaElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLModElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLObjectElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLOListElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.OptGroupElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.OptionElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLParagraphElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.ParamElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.PreElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLQuoteElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlScriptElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlSelectElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLStyleElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlTableCaptionElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.TableCellElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.TableColElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLTableElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLTableRowElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLTableSectionElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.TextAreaElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLUListElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.CharacterDataBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGGraphicsElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedNumberBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGGeometryElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgCircleElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGEllipseElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGDefsElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.PolygonElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPolylineElementBinder;
import com.aspose.python.pdf.internal.htmlbinding.SVGScriptElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGViewElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGForeignObjectElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGGElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGImageElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGSVGElementBridge;
import com.aspose.python.pdf.internal.htmlbinding.SVGStopElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGStyleElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGSymbolElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTextElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTextPathElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTitleElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTSpanElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGUseElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedRectBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAngleListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedLengthListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedNumberListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGSwitchElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgClipPathElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGMetadataElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEColorMatrixElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEComponentTransferElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFECompositeElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEConvolveMatrixElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEDiffuseLightingElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEDisplacementMapElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFilterElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEFloodElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLinearGradientElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGRadialGradientElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLineElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGMaskElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgMarkerElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGMPathElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.PatternElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgPatternElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGRectElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgSVGElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTextContentElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTRefElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEBlendElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEGaussianBlurElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEImageElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEMergeElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEMergeNodeElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEMorphologyElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEOffsetElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFESpecularLightingElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFETileElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFETurbulenceElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEDistantLightElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEPointLightElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFESpotLightElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEFuncAElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEFuncBElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEFuncGElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEFuncRElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFEDropShadowElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGAElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGCursorElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGDescElementBinding;
import com.aspose.python.pdf.internal.htmlbinding.DocumentBinding;
import com.aspose.python.pdf.internal.htmlbinding.DocumentBinder;
import com.aspose.python.pdf.internal.htmlbinding.SVGEllipseBinding;
import com.aspose.python.pdf.internal.htmlbinding.AttrBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasBinding;
import com.aspose.python.pdf.internal.htmlbinding.TextBinding;
import com.aspose.python.pdf.internal.htmlbinding.CDATASectionBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasGradientBinding;
import com.aspose.python.pdf.internal.htmlbinding.ShadowRootBinding;
import com.aspose.python.pdf.internal.htmlbinding.DocumentTypeBinding;
import com.aspose.python.pdf.internal.htmlbinding.EntityBinding;
import com.aspose.python.pdf.internal.htmlbinding.EntityReferenceBinding;
import com.aspose.python.pdf.internal.htmlbinding.NamedNodeMapBinding;
import com.aspose.python.pdf.internal.htmlbinding.ProcessingInstructionBinding;
import com.aspose.python.pdf.internal.htmlbinding.StringBinding;
import com.aspose.python.pdf.internal.htmlbinding.HTMLOptionsCollectionBinding;
import com.aspose.python.pdf.internal.htmlbinding.EventBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGZoomEventBinding;
import com.aspose.python.pdf.internal.htmlbinding.TimeEventBinding;
import com.aspose.python.pdf.internal.htmlbinding.EventListenerBinding;
import com.aspose.python.pdf.internal.htmlbinding.BlobBinding;
import com.aspose.python.pdf.internal.htmlbinding.HtmlCollectionBinding;
import com.aspose.python.pdf.internal.htmlbinding.NodeListBinding;
import com.aspose.python.pdf.internal.htmlbinding.ObjectBinding;
import com.aspose.python.pdf.internal.htmlbinding.ImageDataBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasPatternBinding;
import com.aspose.python.pdf.internal.htmlbinding.TextEventBinding;
import com.aspose.python.pdf.internal.htmlbinding.TypeInfoBinding;
import com.aspose.python.pdf.internal.htmlbinding.PathSegBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegArcAbsBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgCubicRelPathSegMapper;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegCurvetoCubicSmoothAbsBinder;
import com.aspose.python.pdf.internal.htmlbinding.SvgCubicSmoothRelPathSegMapper;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegCurvetoQuadraticAbsBinder;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegCurvetoQuadraticSmoothRelBinder;
import com.aspose.python.pdf.internal.htmlbinding.SvgLinetoAbsPathSegMapper;
import com.aspose.python.pdf.internal.htmlbinding.SVGArcRelPathSegMapper;
import com.aspose.python.pdf.internal.htmlbinding.PathSegLinetoRelBinding;
import com.aspose.python.pdf.internal.htmlbinding.PathSegLinetoVerticalAbsBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegLinetoVerticalRelBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegMovetoAbsBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegMovetoRelBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPathSegListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFilterPrimitiveStandardAttributesBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedBooleanBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedLengthBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedStringBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedTransformListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLengthListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgMatrixBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGNumberListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPointBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTransformBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAngleBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLengthBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSPrimitiveValueBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSCharsetRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSImportRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSMediaRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSPageRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSS2PropertiesAccessor;
import com.aspose.python.pdf.internal.htmlbinding.CSSRuleListBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSStyleDeclarationBinding;
import com.aspose.python.pdf.internal.htmlbinding.StyleSheetListBinding;
import com.aspose.python.pdf.internal.htmlbinding.XPathExpressionBinding;
import com.aspose.python.pdf.internal.htmlbinding.XPathNamespaceBinding;
import com.aspose.python.pdf.internal.htmlbinding.XPathNSResolverBinding;
import com.aspose.python.pdf.internal.htmlbinding.XPathResultBinding;
import com.aspose.python.pdf.internal.htmlbinding.NodeIteratorBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasContext2DBinding;
import com.aspose.python.pdf.internal.htmlbinding.TreeWalkerBinding;
import com.aspose.python.pdf.internal.htmlbinding.NodeFilterBinding;
import com.aspose.python.pdf.internal.htmlbinding.RangeBinding;
import com.aspose.python.pdf.internal.htmlbinding.MutationObserverBinding;
import com.aspose.python.pdf.internal.htmlbinding.TextMetricsBinding;
import com.aspose.python.pdf.internal.htmlbinding.Path2DBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasRenderingBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasTextBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasDrawBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasImageBinding;
import com.aspose.python.pdf.internal.htmlbinding.CanvasPathBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFilterBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSValueBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSStyleSheetBinding;
import com.aspose.python.pdf.internal.htmlbinding.DOMStringMapBinding;
import com.aspose.python.pdf.internal.htmlbinding.DOMImplementationBinding;
import com.aspose.python.pdf.internal.htmlbinding.ElementTraversalBinding;
import com.aspose.python.pdf.internal.htmlbinding.CustomEventBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedAngleBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedEnumerationBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedIntegerBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgAnimatedPathDataBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgPreserveAspectRatioBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgStringListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgZoomAndPanBinding;
import com.aspose.python.pdf.internal.htmlbinding.SvgFEBlendBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGAnimatedPreserveBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGNumberBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGPointListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGUnitTypesBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTransformListBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGRectBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTestsBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGFitToViewBoxBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLocatableBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGURIReferenceBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGStylableBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGTextPositioningBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGLangSpaceBinding;
import com.aspose.python.pdf.internal.htmlbinding.SVGExternalResourcesRequiredBinding;
import com.aspose.python.pdf.internal.htmlbinding.MediaListBinding;
import com.aspose.python.pdf.internal.htmlbinding.StyleSheetBinding;
import com.aspose.python.pdf.internal.htmlbinding.CSSFontFaceRuleBinding;
import com.aspose.python.pdf.internal.htmlbinding.TypeBinding;
import com.aspose.python.pdf.internal.htmlbinding.CounterBinding;
import com.aspose.python.pdf.internal.htmlbinding.RectBinding;
import com.aspose.python.pdf.internal.htmlbinding.RGBColorBinding;

/**
 * Everything this subclass contributes comes from overriding getName and registerExtensions and
 * from the context held by the DomExtension base. The constructor creates no bindings, so changing
 * which bindings exist, or the order they are handed over in, means editing registerExtensions.
 * Adding a binding takes two edits: an import for its class and one registerBinding statement at
 * the position where it should be registered.
 */
public class DomNameExtensions extends DomExtension
{
	/**
	 * Forwards the HtmlContext straight to the DomExtension constructor and does nothing else.
	 * There is no null check at this level, so a null context reaches super unchanged. No binding
	 * object is allocated during construction; all of them are created inside registerExtensions.
	 */
	public DomNameExtensions(HtmlContext context)
	{
		super(context);
	}

	/**
	 * Returns the same literal for every instance, whatever context was supplied and whether or
	 * not registerExtensions has run. The label writes DOM in capitals, unlike the class's simple
	 * name DomNameExtensions, so anything that matches on it as a string sees exactly
	 * DOMNameExtensions and not the class name.
	 */
	@Override
	public String getName()
	{
		return "DOMNameExtensions";
	}

	/**
	 * Runs straight through with no branches, loops or early returns: 254 statements, each
	 * building one binding and passing it to registerBinding before the next begins. The instances
	 * are created here and not cached in fields, so each call makes a fresh set of objects. What a
	 * repeated call does with bindings whose types were handed over before is decided by
	 * registerBinding. If any constructor or registration throws, the statements after it never
	 * run while those before it have already been passed on, which leaves a partial set.
	 */
	@Override
	public void registerExtensions()
	{
		// Registration starts here, and the order of statements is the order in which
		// registerBinding receives them. Inserting a line changes the position of that one binding
		// relative to its neighbours and nothing else in this method. Each statement calls
		// getContext() on its own, so every binding gets the value that getContext returns at the
		// moment it is built.
		registerBinding(new UrlSearchParamsBinding(getContext()));
		registerBinding(new CommentBinding(getContext()));
		registerBinding(new DocumentFragmentBinding(getContext()));
		registerBinding(new EventTargetBinding(getContext()));
		// NodeBinding, ElementBinding and HtmlElementBinding run in that sequence, and all three
		// run before every binding on the more deeply indented lines that follow.
		registerBinding(new NodeBinding(getContext()));
		registerBinding(new ElementBinding(getContext()));
		registerBinding(new HtmlElementBinding(getContext()));
			// The extra tab on this line and the lines below it is whitespace only. Java attaches
			// no nesting or condition to it, so these calls run unconditionally and at the same
			// level as those above, one after another. The indentation only groups lines for the
			// reader and does not tie them to HtmlElementBinding in any way the compiler sees.
			registerBinding(new HtmlAudioElementBinding(getContext()));
			registerBinding(new HtmlAnchorElementBinding(getContext()));
			registerBinding(new HtmlBodyElementBinding(getContext()));
			registerBinding(new HtmlAreaElementBinding(getContext()));
			registerBinding(new HTMLBaseElementBinding(getContext()));
			registerBinding(new HtmlBaseFontElementBinding(getContext()));
			registerBinding(new HtmlCaptionElementBinding(getContext()));
			registerBinding(new HTMLBRElementBinding(getContext()));
			registerBinding(new HTMLButtonElementBinding(getContext()));
			registerBinding(new HTMLCanvasElementBinding(getContext()));
			registerBinding(new DataListElementBinding(getContext()));
			registerBinding(new DirectoryElementBinding(getContext()));
			registerBinding(new DivElementBinding(getContext()));
			registerBinding(new DListElementBinding(getContext()));
			registerBinding(new EmbedElementBinding(getContext()));
			registerBinding(new FieldSetElementBinding(getContext()));
			registerBinding(new FontElementBinding(getContext()));
			registerBinding(new FormElementBinding(getContext()));
			registerBinding(new FrameElementBinding(getContext()));
			registerBinding(new FrameSetElementBinding(getContext()));
			registerBinding(new HeadElementBinding(getContext()));
			registerBinding(new HeadingElementBinding(getContext()));
			registerBinding(new HrElementBinding(getContext()));
			registerBinding(new HtmlHtmlElementBinding(getContext()));
			registerBinding(new IFrameElementBinding(getContext()));
			registerBinding(new ImageElementBinding(getContext()));
			registerBinding(new HTMLInputElementBinding(getContext()));
			registerBinding(new IsIndexElementBinding(getContext()));
			registerBinding(new LabelElementBinding(getContext()));
			registerBinding(new LegendElementBinding(getContext()));
			registerBinding(new LiElementBinding(getContext()));
			registerBinding(new LinkElementBinding(getContext()));
			registerBinding(new HTMLMapElementBinding(getContext()));
			registerBinding(new HTMLMenuElementBinding(getContext()));
			registerBinding(new HTMLMetaElementBinding(getContext()));
			registerBinding(new HTMLModElementBinding(getContext()));
			registerBinding(new HTMLObjectElementBinding(getContext()));
			registerBinding(new HTMLOListElementBinding(getContext()));
			registerBinding(new OptGroupElementBinding(getContext()));
			registerBinding(new OptionElementBinding(getContext()));
			registerBinding(new HTMLParagraphElementBinding(getContext()));
			registerBinding(new ParamElementBinding(getContext()));
			registerBinding(new PreElementBinding(getContext()));
			registerBinding(new HTMLQuoteElementBinding(getContext()));
			registerBinding(new HtmlScriptElementBinding(getContext()));
			registerBinding(new HtmlSelectElementBinding(getContext()));
			registerBinding(new HTMLStyleElementBinding(getContext()));
			registerBinding(new HtmlTableCaptionElementBinding(getContext()));
			registerBinding(new TableCellElementBinding(getContext()));
			registerBinding(new TableColElementBinding(getContext()));
			registerBinding(new HTMLTableElementBinding(getContext()));
			registerBinding(new HTMLTableRowElementBinding(getContext()));
			registerBinding(new HTMLTableSectionElementBinding(getContext()));
			registerBinding(new TextAreaElementBinding(getContext()));
			registerBinding(new HTMLUListElementBinding(getContext()));
		// Indentation steps back to the outer level here, but as before that has no effect:
		// CharacterDataBinding is registered simply because it follows HTMLUListElementBinding in
		// the sequence.
		registerBinding(new CharacterDataBinding(getContext()));
		registerBinding(new SVGElementBinding(getContext()));
			// Deeper indentation, up to three tabs in the next lines, again has no effect on
			// execution. SvgAnimatedNumberBinding, for example, sits visually under
			// SVGGraphicsElementBinding, yet it is built and registered as independently as any
			// other statement.
			registerBinding(new SVGGraphicsElementBinding(getContext()));
				registerBinding(new SvgAnimatedNumberBinding(getContext()));
				registerBinding(new SVGGeometryElementBinding(getContext()));
					// SvgCircleElementBinding and SVGEllipseElementBinding are the most deeply
					// indented statements in this block. They still run only in line order, after
					// SVGGeometryElementBinding and before SVGDefsElementBinding.
					registerBinding(new SvgCircleElementBinding(getContext()));
					registerBinding(new SVGEllipseElementBinding(getContext()));
				registerBinding(new SVGDefsElementBinding(getContext()));
				registerBinding(new SVGPathElementBinding(getContext()));
				registerBinding(new PolygonElementBinding(getContext()));
				// SVGPolylineElementBinder ends in Binder rather than Binding, yet it goes through
				// the same registerBinding call. The compiler accepts it only because its type
				// fits that method's parameter, and the same holds for every Mapper, Bridge and
				// Accessor class in this list.
				registerBinding(new SVGPolylineElementBinder(getContext()));
				registerBinding(new SVGScriptElementBinding(getContext()));
				registerBinding(new SVGViewElementBinding(getContext()));
				registerBinding(new SVGForeignObjectElementBinding(getContext()));
				registerBinding(new SVGGElementBinding(getContext()));
				registerBinding(new SVGImageElementBinding(getContext()));
				// SVGSVGElementBridge is registered here, and SvgSVGElementBinding, a separate
				// class, is registered further down after SVGRectElementBinding. Each gets its own
				// call, so deleting one of the two statements leaves the other registered.
				registerBinding(new SVGSVGElementBridge(getContext()));
				registerBinding(new SVGStopElementBinding(getContext()));
				registerBinding(new SVGStyleElementBinding(getContext()));
				registerBinding(new SVGSymbolElementBinding(getContext()));
				registerBinding(new SVGTextElementBinding(getContext()));
				registerBinding(new SVGTextPathElementBinding(getContext()));
				registerBinding(new SVGTitleElementBinding(getContext()));
				registerBinding(new SVGTSpanElementBinding(getContext()));
				registerBinding(new SVGUseElementBinding(getContext()));
			// The indentation steps out again without any change in meaning.
			// SvgAnimatedRectBinding and the list bindings after it follow SVGUseElementBinding in
			// plain sequence.
			registerBinding(new SvgAnimatedRectBinding(getContext()));
			registerBinding(new SvgAngleListBinding(getContext()));
			registerBinding(new SvgAnimatedLengthListBinding(getContext()));
			registerBinding(new SvgAnimatedNumberListBinding(getContext()));
			registerBinding(new SVGSwitchElementBinding(getContext()));
			registerBinding(new SvgClipPathElementBinding(getContext()));
			registerBinding(new SVGMetadataElementBinding(getContext()));
			// Bindings with the SVGFE prefix are not contiguous. This group stops at
			// SVGFEFloodElementBinding, and others with the same prefix resume after
			// SVGTRefElementBinding. Keeping related bindings together when adding one helps
			// readers only; what registerBinding sees is the statement order.
			registerBinding(new SVGFEColorMatrixElementBinding(getContext()));
			registerBinding(new SVGFEComponentTransferElementBinding(getContext()));
			registerBinding(new SVGFECompositeElementBinding(getContext()));
			registerBinding(new SVGFEConvolveMatrixElementBinding(getContext()));
			registerBinding(new SVGFEDiffuseLightingElementBinding(getContext()));
			registerBinding(new SVGFEDisplacementMapElementBinding(getContext()));
			// SVGFilterElementBinding sits among the SVGFE bindings here. SVGFilterBinding and
			// SVGFilterPrimitiveStandardAttributesBinding are separate classes registered much
			// later, each with its own statement.
			registerBinding(new SVGFilterElementBinding(getContext()));
			registerBinding(new SVGFEFloodElementBinding(getContext()));
			registerBinding(new SVGLinearGradientElementBinding(getContext()));
			registerBinding(new SVGRadialGradientElementBinding(getContext()));
			registerBinding(new SVGLineElementBinding(getContext()));
			registerBinding(new SVGMaskElementBinding(getContext()));
			registerBinding(new SvgMarkerElementBinding(getContext()));
			registerBinding(new SVGMPathElementBinding(getContext()));
			// PatternElementBinding here and SvgPatternElementBinding on the next line are two
			// distinct classes, each instantiated and registered on its own. Removing either
			// statement leaves the other one in place.
			registerBinding(new PatternElementBinding(getContext()));
			registerBinding(new SvgPatternElementBinding(getContext()));
			registerBinding(new SVGRectElementBinding(getContext()));
			registerBinding(new SvgSVGElementBinding(getContext()));
			registerBinding(new SVGTextContentElementBinding(getContext()));
			registerBinding(new SVGTRefElementBinding(getContext()));
			// The second run of SVGFE bindings starts here and continues, in line order, through
			// the lighting, transfer-function and drop-shadow bindings down to
			// SVGFEDropShadowElementBinding.
			registerBinding(new SVGFEBlendElementBinding(getContext()));
			registerBinding(new SVGFEGaussianBlurElementBinding(getContext()));
			registerBinding(new SVGFEImageElementBinding(getContext()));
			registerBinding(new SVGFEMergeElementBinding(getContext()));
			registerBinding(new SVGFEMergeNodeElementBinding(getContext()));
			registerBinding(new SVGFEMorphologyElementBinding(getContext()));
			registerBinding(new SVGFEOffsetElementBinding(getContext()));
			registerBinding(new SVGFESpecularLightingElementBinding(getContext()));
			registerBinding(new SVGFETileElementBinding(getContext()));
			registerBinding(new SVGFETurbulenceElementBinding(getContext()));
			registerBinding(new SVGFEDistantLightElementBinding(getContext()));
			registerBinding(new SVGFEPointLightElementBinding(getContext()));
			registerBinding(new SVGFESpotLightElementBinding(getContext()));
			registerBinding(new SVGFEFuncAElementBinding(getContext()));
			registerBinding(new SVGFEFuncBElementBinding(getContext()));
			registerBinding(new SVGFEFuncGElementBinding(getContext()));
			registerBinding(new SVGFEFuncRElementBinding(getContext()));
			registerBinding(new SVGFEDropShadowElementBinding(getContext()));
			registerBinding(new SVGAElementBinding(getContext()));
			registerBinding(new SVGCursorElementBinding(getContext()));
			registerBinding(new SVGDescElementBinding(getContext()));
			// DocumentBinding and DocumentBinder are two different classes registered back to
			// back. Each receives its own getContext() result and its own registerBinding call.
			registerBinding(new DocumentBinding(getContext()));
			registerBinding(new DocumentBinder(getContext()));
			// SVGEllipseBinding is a separate class from SVGEllipseElementBinding, which was
			// registered much earlier in the SVG block. Both instances are passed to
			// registerBinding in this method.
			registerBinding(new SVGEllipseBinding(getContext()));
			registerBinding(new AttrBinding(getContext()));
			registerBinding(new CanvasBinding(getContext()));
			registerBinding(new TextBinding(getContext()));
			registerBinding(new CDATASectionBinding(getContext()));
			registerBinding(new CanvasGradientBinding(getContext()));
			registerBinding(new ShadowRootBinding(getContext()));
			registerBinding(new DocumentTypeBinding(getContext()));
			registerBinding(new EntityBinding(getContext()));
			registerBinding(new EntityReferenceBinding(getContext()));
			registerBinding(new NamedNodeMapBinding(getContext()));
			registerBinding(new ProcessingInstructionBinding(getContext()));
			// StringBinding is registered in the middle of the DOM-related bindings and not at
			// either end, so anything that depends on it being handed over early or late has to
			// take this position into account.
			registerBinding(new StringBinding(getContext()));
			registerBinding(new HTMLOptionsCollectionBinding(getContext()));
			// EventBinding, SVGZoomEventBinding and TimeEventBinding run consecutively.
			// TimeEventBinding's extra tab, like every other indentation change here, does not
			// make its registration depend on SVGZoomEventBinding.
			registerBinding(new EventBinding(getContext()));
			registerBinding(new SVGZoomEventBinding(getContext()));
				registerBinding(new TimeEventBinding(getContext()));
			registerBinding(new EventListenerBinding(getContext()));
			registerBinding(new BlobBinding(getContext()));
			registerBinding(new HtmlCollectionBinding(getContext()));
			registerBinding(new NodeListBinding(getContext()));
			registerBinding(new ObjectBinding(getContext()));
			registerBinding(new ImageDataBinding(getContext()));
			registerBinding(new CanvasPatternBinding(getContext()));
			// TextEventBinding and CustomEventBinding, further down, are registered well apart
			// from EventBinding. Their place in the sequence is set by line position alone.
			registerBinding(new TextEventBinding(getContext()));
			registerBinding(new TypeInfoBinding(getContext()));
			// PathSegBinding runs first, then the seven more deeply indented segment bindings. The
			// indentation ends at SVGArcRelPathSegMapper even though the segment bindings continue
			// through SVGPathSegMovetoRelBinding, which shows again that the tabs carry no meaning
			// for execution.
			registerBinding(new PathSegBinding(getContext()));
				registerBinding(new SVGPathSegArcAbsBinding(getContext()));
				registerBinding(new SvgCubicRelPathSegMapper(getContext()));
				registerBinding(new SVGPathSegCurvetoCubicSmoothAbsBinder(getContext()));
				registerBinding(new SvgCubicSmoothRelPathSegMapper(getContext()));
				registerBinding(new SVGPathSegCurvetoQuadraticAbsBinder(getContext()));
				registerBinding(new SVGPathSegCurvetoQuadraticSmoothRelBinder(getContext()));
				registerBinding(new SvgLinetoAbsPathSegMapper(getContext()));
			// SVGArcRelPathSegMapper and the lineto and moveto bindings after it continue the
			// segment group at the outer indentation level. SVGPathSegListBinding then comes
			// immediately after the last segment binding.
			registerBinding(new SVGArcRelPathSegMapper(getContext()));
			registerBinding(new PathSegLinetoRelBinding(getContext()));
			registerBinding(new PathSegLinetoVerticalAbsBinding(getContext()));
			registerBinding(new SVGPathSegLinetoVerticalRelBinding(getContext()));
			registerBinding(new SVGPathSegMovetoAbsBinding(getContext()));
			registerBinding(new SVGPathSegMovetoRelBinding(getContext()));
			registerBinding(new SVGPathSegListBinding(getContext()));
			registerBinding(new SVGFilterPrimitiveStandardAttributesBinding(getContext()));
			// The SvgAnimated bindings are spread through the sequence. Boolean, length, string
			// and transform-list appear here, number appears in the SVG element block above, and
			// angle, enumeration, integer and path-data appear near the end alongside
			// SvgAnimatedBinding itself.
			registerBinding(new SvgAnimatedBooleanBinding(getContext()));
			registerBinding(new SvgAnimatedLengthBinding(getContext()));
			registerBinding(new SvgAnimatedStringBinding(getContext()));
			registerBinding(new SvgAnimatedTransformListBinding(getContext()));
			registerBinding(new SVGLengthListBinding(getContext()));
			registerBinding(new SvgMatrixBinding(getContext()));
			registerBinding(new SVGNumberListBinding(getContext()));
			registerBinding(new SVGPointBinding(getContext()));
			registerBinding(new SVGTransformBinding(getContext()));
			registerBinding(new SvgAngleBinding(getContext()));
			registerBinding(new SVGLengthBinding(getContext()));
			// CSSPrimitiveValueBinding is registered before CSSValueBinding, which appears much
			// later, and before CSSRuleBinding and the rule bindings that follow it. Only line
			// order decides this.
			registerBinding(new CSSPrimitiveValueBinding(getContext()));
			registerBinding(new CSSRuleBinding(getContext()));
				// The charset, import, media and page rule bindings carry an extra tab under
				// CSSRuleBinding. CSSFontFaceRuleBinding is also a rule binding but is registered
				// near the very end at the outer level.
				registerBinding(new CSSCharsetRuleBinding(getContext()));
				registerBinding(new CSSImportRuleBinding(getContext()));
				registerBinding(new CSSMediaRuleBinding(getContext()));
				registerBinding(new CSSPageRuleBinding(getContext()));
			// CSS2PropertiesAccessor uses an Accessor suffix but is handed to registerBinding
			// exactly like the Binding classes around it.
			registerBinding(new CSS2PropertiesAccessor(getContext()));
			registerBinding(new CSSRuleListBinding(getContext()));
			registerBinding(new CSSStyleDeclarationBinding(getContext()));
			registerBinding(new StyleSheetListBinding(getContext()));
			// The four XPath bindings (expression, namespace, resolver and result) are registered
			// consecutively, just before NodeIteratorBinding.
			registerBinding(new XPathExpressionBinding(getContext()));
			registerBinding(new XPathNamespaceBinding(getContext()));
			registerBinding(new XPathNSResolverBinding(getContext()));
			registerBinding(new XPathResultBinding(getContext()));
			// NodeIteratorBinding, TreeWalkerBinding and NodeFilterBinding are separated by
			// CanvasContext2DBinding, which shows that the sequence does not keep related names
			// together.
			registerBinding(new NodeIteratorBinding(getContext()));
			// CanvasContext2DBinding is registered here. CanvasBinding, CanvasGradientBinding and
			// CanvasPatternBinding came earlier, and CanvasRenderingBinding follows after several
			// unrelated statements.
			registerBinding(new CanvasContext2DBinding(getContext()));
			registerBinding(new TreeWalkerBinding(getContext()));
			registerBinding(new NodeFilterBinding(getContext()));
			registerBinding(new RangeBinding(getContext()));
			registerBinding(new MutationObserverBinding(getContext()));
			registerBinding(new TextMetricsBinding(getContext()));
			registerBinding(new Path2DBinding(getContext()));
			registerBinding(new CanvasRenderingBinding(getContext()));
	        // These four lines are indented with spaces instead of tabs. That affects layout only,
	        // and they run in sequence right after CanvasRenderingBinding like every other
	        // statement.
	        registerBinding(new CanvasTextBinding(getContext()));
	        registerBinding(new CanvasDrawBinding(getContext()));
	        registerBinding(new CanvasImageBinding(getContext()));
	        registerBinding(new CanvasPathBinding(getContext()));
			registerBinding(new SVGFilterBinding(getContext()));
			registerBinding(new CSSValueBinding(getContext()));
			registerBinding(new CSSStyleSheetBinding(getContext()));
			registerBinding(new DOMStringMapBinding(getContext()));
			registerBinding(new DOMImplementationBinding(getContext()));
			registerBinding(new ElementTraversalBinding(getContext()));
			registerBinding(new CustomEventBinding(getContext()));
			// SvgAnimatedBinding is registered after several more specific SvgAnimated bindings
			// that were already passed to registerBinding earlier, so this method does not put it
			// ahead of them.
			registerBinding(new SvgAnimatedBinding(getContext()));
			registerBinding(new SvgAnimatedAngleBinding(getContext()));
			registerBinding(new SvgAnimatedEnumerationBinding(getContext()));
			registerBinding(new SvgAnimatedIntegerBinding(getContext()));
			registerBinding(new SvgAnimatedPathDataBinding(getContext()));
			registerBinding(new SvgPreserveAspectRatioBinding(getContext()));
			registerBinding(new SvgStringListBinding(getContext()));
			registerBinding(new SvgZoomAndPanBinding(getContext()));
			// SvgFEBlendBinding is a distinct class from SVGFEBlendElementBinding, which was
			// registered earlier. Each has its own statement and its own instance.
			registerBinding(new SvgFEBlendBinding(getContext()));
			registerBinding(new SVGAnimatedPreserveBinding(getContext()));
			registerBinding(new SVGNumberBinding(getContext()));
			registerBinding(new SVGPointListBinding(getContext()));
			registerBinding(new SVGUnitTypesBinding(getContext()));
			registerBinding(new SVGTransformListBinding(getContext()));
			registerBinding(new SVGRectBinding(getContext()));
			// SVGTestsBinding through SVGExternalResourcesRequiredBinding form a consecutive run
			// of eight statements, each built and registered independently of any SVG element
			// binding above.
			registerBinding(new SVGTestsBinding(getContext()));
			registerBinding(new SVGFitToViewBoxBinding(getContext()));
			registerBinding(new SVGLocatableBinding(getContext()));
			registerBinding(new SVGURIReferenceBinding(getContext()));
			registerBinding(new SVGStylableBinding(getContext()));
			registerBinding(new SVGTextPositioningBinding(getContext()));
			registerBinding(new SVGLangSpaceBinding(getContext()));
			registerBinding(new SVGExternalResourcesRequiredBinding(getContext()));
			// MediaListBinding and StyleSheetBinding come after CSSStyleSheetBinding and
			// StyleSheetListBinding, which were both registered earlier.
			registerBinding(new MediaListBinding(getContext()));
			registerBinding(new StyleSheetBinding(getContext()));
			registerBinding(new CSSFontFaceRuleBinding(getContext()));
			registerBinding(new TypeBinding(getContext()));
			registerBinding(new CounterBinding(getContext()));
			registerBinding(new RectBinding(getContext()));
			// RGBColorBinding is the last registration. Once it returns, the method ends without
			// checking the collected set and without returning anything, so a binding appended
			// below this line becomes the final one handed over.
			registerBinding(new RGBColorBinding(getContext()));
	}
}
