/*
 * Renders SVG documents or single root svg elements onto a device. Every public entry point wraps
 * its inputs in ElementSource objects and ends in renderElementsWithLayout. That method applies
 * the page setup once. Then, for each element, it reflows the owning document, may widen the pages
 * to the element's computed width, lays the element out with a new font-metrics Service and layout
 * service, and draws the resulting render tree. The document's render state and services are
 * restored after each element, and the device is released at the end when disposeDevice is true.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.fontmetrics.Service;
import com.aspose.python.pdf.internal.fontmetricsimpl.DefaultService;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.svglayout.DrawTarget;
import com.aspose.python.pdf.internal.svglayout.LayoutSession;
import com.aspose.python.pdf.internal.svglayout.SvgLayoutVisitor;
import com.aspose.python.pdf.internal.svgrender.RenderTree;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.NestedIterator;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.html.drawing.LengthOrAuto;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.html.services.ReflowService;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.scopes.StyleScope;
import com.aspose.python.pdf.internal.layout.LayoutServiceKey;
import com.aspose.python.pdf.internal.layoutimpl.DefaultLayoutService;
import com.aspose.python.pdf.internal.options.OptionsResolver;
import com.aspose.python.pdf.internal.sources.ElementSource;
import com.aspose.python.pdf.internal.sources.RenderSource;
import com.aspose.python.pdf.internal.refs.ElementRef;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.LayoutOptions;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Renders SVG documents and SVG root elements.
 */
public class SvgDocumentRenderer extends BaseRenderer<SVGDocument> {
    @Override
    public void render(IDevice deviceContext, LayoutOptions layoutOptions,
                       SVGDocument... svgDocument) {
        // Both render overloads ask for the device to be released after drawing.
        renderDocuments(deviceContext, true, layoutOptions.getOptions(), svgDocument);
    }

    @Override
    public void render(IDevice deviceContext, LayoutOptions layoutOptions,
                       SVGDocument svgDocument) {
        renderDocuments(deviceContext, true, layoutOptions.getOptions(), new SVGDocument[]{svgDocument});
    }

    /**
     * Wraps each document as a source and passes layoutOptions.getOptions() on to the shared
     * layout path.
     */
    private void renderDocuments(IDevice deviceContext, boolean disposeDevice, LayoutOptions layoutOptions,
                                 SVGDocument[] svgDocument) {
        RenderSource[] sources = new RenderSource[svgDocument.length];
        for (int i = 0; i < svgDocument.length; i++) {
            sources[i] = new ElementSource(svgDocument[i]);
        }

        renderElementsWithLayout(deviceContext, disposeDevice, layoutOptions.getOptions(), sources);
    }

    /**
     * Shorthand that releases the device afterwards.
     */
    public void renderElements(IDevice deviceContext, SVGSVGElement... elements) {
        renderElements(deviceContext, true, elements);
    }

    public void renderElements(IDevice deviceContext, boolean disposeDevice, SVGSVGElement... elements) {
        RenderSource[] sources = new RenderSource[elements.length];
        for (int i = 0; i < elements.length; i++) {
            sources[i] = new ElementSource(elements[i]);
        }

        // Elements are laid out with the default LayoutOptions.
        renderElementsWithLayout(deviceContext, disposeDevice, LayoutOptions.DEFAULT.getOptions(), sources);
    }

    private void renderElementsWithLayout(IDevice deviceContext, boolean disposeDevice,
                                          LayoutOptions layoutOptions, RenderSource... sources) {
        // With no sources the method returns before the finally block, so the device is
        // released here when disposeDevice is true.
        if (sources.length == 0) {
            // With no sources the method returns here, before the finally blocks below run.
            if (disposeDevice) {
                deviceContext.release();
            }
            return;
        }

        // A registered Func3 factory builds a disposable helper from the device and this renderer.
        // The helper is disposed right after applyPageSetup, even if that call throws.
        Disposable pageAccumulator = (Disposable) ((BinaryCallback) FunctionRegistry.lookup("Func3<IDevice, RendererBase, IDisposable>"))
                .invoke(deviceContext, this);
        try {
            applyPageSetup(deviceContext.getOptions().getPageSetup());
        } finally {
            if (pageAccumulator != null) {
                pageAccumulator.dispose();
            }
        }

        try {
            // Iterates element references built from all sources, starting at the first source's
            // root; null items and references without an element are skipped.
            NestedIterator _refs = new NestedIterator(this,
                    sources[0].getRoot(), SystemArray.asGenericList(sources), deviceContext);
            try {
                for (; _refs.hasNext(); ) {
                    if (_refs.nextItem() == null) {
                        continue;
                    }

                    SVGSVGElement current = ((ElementRef) _refs.nextItem()).getElement();
                    if (current == null) {
                        continue;
                    }

                    Document document = current.getOwnerDocument();
                    // Saved so the outer finally can put back the document's previous font-metrics
                    // Service after this element replaces it.
                    Service previousCharRangeService = document.getContext().getService(Service.class);
                    try {
                        // Options are resolved per document, so each element can get its own page
                        // setup.
                        RenderingOptions optionsCopy = OptionsResolver.resolve(deviceContext.getOptions(), document);
                        Disposable styleScope = new StyleScope(document.getBrowsingContext(), optionsCopy);
                        try {
                            // Reflow runs after the render state begins; the matching end and a
                            // second reflow happen in the outer finally block.
                            document.getBrowsingContext().getRenderState().begin(layoutOptions.getOptions());
                            document.getContext().getService(ReflowService.class).update(document);
                            // When adjusting to the widest page, the computed width is converted
                            // to points and pages are widened on the deepClone() result, which
                            // replaces optionsCopy. A width whose masked primitive type is 2
                            // leaves the options unchanged.
                            if (optionsCopy.getPageSetup().getAdjustToWidestPage()) {
                                CSSPrimitiveValue widthValue = (CSSPrimitiveValue) ((IViewCSS) document.getContext()
                                        .getWindow()).getComputedStyle(current).getPropertyCSSValue("width");
                                if ((widthValue.getPrimitiveType() & 0xffff) != 2) {
                                    Numeric length = UnitConverter.cssValueToNumeric(widthValue, null, null);
                                    double widthInPointsNeeded = length.getValue(UnitType.PT);
                                    optionsCopy = adjustPageWidths(widthInPointsNeeded, optionsCopy.deepClone());
                                }
                            }

                            LayoutSession session = LayoutSession.open(optionsCopy, document);
                            try {
                                // A new font-metrics Service and a DefaultLayoutService are
                                // registered before layout, so this element's layout runs with
                                // them.
                                Service charRange = new DefaultService(document.getContext());
                                document.getContext().addService(charRange, Service.class);
                                charRange.attach(document);
                                document.getContext().addService(new DefaultLayoutService(), LayoutServiceKey.class);
                                RenderTree layoutRoot = new SvgLayoutVisitor(session).layoutRoot(current);
                                DrawTarget target = DrawTarget.create(deviceContext, document);
                                try {
                                    layoutRoot.draw(target);
                                } finally {
                                    if (target != null) {
                                        target.dispose();
                                    }
                                }
                            } finally {
                                if (session != null) {
                                    session.dispose();
                                }
                            }
                        } finally {
                            if (styleScope != null) {
                                styleScope.dispose();
                            }
                        }
                    } finally {
                        // Runs even if layout or drawing fails. It ends the render state, reflows
                        // again, restores the saved Service and clears the layout service.
                        document.getBrowsingContext().getRenderState().end();
                        document.getContext().getService(ReflowService.class).update(document);
                        document.getContext().addService(previousCharRangeService, Service.class);
                        document.getContext().addService(null, LayoutServiceKey.class);
                    }
                }
            } finally {
                if (_refs != null) {
                    _refs.dispose();
                }
            }
        } finally {
            // The device is released only when the caller asked for it, including after a failure.
            if (disposeDevice) {
                deviceContext.release();
            }
        }
    }

    /**
     * Widens pages whose margins plus the needed width exceed their width. A too-narrow first page
     * also triggers expanding the left and right pages, or the any-page setting when present. Any
     * change also expands the first page.
     */
    private RenderingOptions adjustPageWidths(double widthInPointsNeeded, RenderingOptions options) {
        boolean widthChanged = false;
        if (options.getPageSetup().getFirstPage() != null) {
            widthChanged |= isPageTooNarrow(options.getPageSetup().getFirstPage(), widthInPointsNeeded);
        }

        if (options.getPageSetup().getAnyPage() == null) {
            // Non-short-circuit | evaluates both checks even when the first is already true.
            widthChanged |= isPageTooNarrow(options.getPageSetup().getLeftPage(), widthInPointsNeeded)
                    | isPageTooNarrow(options.getPageSetup().getRightPage(), widthInPointsNeeded);
            if (widthChanged) {
                expandPageWidth(options.getPageSetup().getLeftPage(), widthInPointsNeeded);
                expandPageWidth(options.getPageSetup().getRightPage(), widthInPointsNeeded);
            }
        } else {
            widthChanged |= isPageTooNarrow(options.getPageSetup().getAnyPage(), widthInPointsNeeded);
            if (widthChanged) {
                expandPageWidth(options.getPageSetup().getAnyPage(), widthInPointsNeeded);
            }
        }

        if (widthChanged && options.getPageSetup().getFirstPage() != null) {
            expandPageWidth(options.getPageSetup().getFirstPage(), widthInPointsNeeded);
        }

        return options;
    }

    private void expandPageWidth(Page page, double widthNeeded) {
        // New width is the needed width plus both margins, e.g. 500 + 36 + 36 = 572 pt.
        page.getSize().setWidth(Unit.fromPoints(widthNeeded
                + getLengthInPoints(page.getMargin().getLeft())
                + getLengthInPoints(page.getMargin().getRight())));
    }

    private boolean isPageTooNarrow(Page page, double widthInPointsNeeded) {
        // For example, needing 500 pt with 36 pt margins on a 550 pt page gives 572 > 550, so the
        // page is too narrow.
        return widthInPointsNeeded + (getLengthInPoints(page.getMargin().getLeft())
                + getLengthInPoints(page.getMargin().getRight())) > page.getSize().getWidth().getValue(UnitType.PT);
    }

    private double getLengthInPoints(LengthOrAuto lengthOrAuto) {
        // Auto margins count as zero points.
        return lengthOrAuto.isAuto() ? 0 : lengthOrAuto.getLength().getValue(UnitType.PT);
    }
}
