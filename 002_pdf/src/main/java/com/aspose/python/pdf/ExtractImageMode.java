package com.aspose.python.pdf;

/**
 * Which images PdfExtractor takes from a page: DefinedInResources, the images its resources
 * define (also those of its forms and patterns); ActuallyUsed, the images the page draws.
 */
public enum ExtractImageMode {
    DefinedInResources,
    ActuallyUsed
}
