package com.aspose.python.pdf.internal.imaging;

/**
 * One image a loaded fragment's markup names, with the image resource it became on the page
 * (the list a formatted fragment hands its loader).
 */
public final class ImageMappingEntry {
}
