package com.aspose.python.pdf.internal.imaging;

/**
 * An image kind Image draws with its own colours even at one bit per pixel: Image tests
 * `instanceof ImageSource` and draws every other 1-bit image black-and-white. No image class of
 * the tree is said to be one, so the test holds for every image.
 */
public interface ImageSource {
}
