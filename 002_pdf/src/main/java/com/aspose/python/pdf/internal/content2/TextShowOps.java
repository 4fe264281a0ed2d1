package com.aspose.python.pdf.internal.content2;

/** The operators that paint external objects (Do) a content stream builder writes. */
public interface TextShowOps {
    TextShowOps asTextShowOps();

    TextShowOps doXObject(String item);

    TextShowOps drawXObjectAt(String itemName, int x, int y, int newWidth, int newHeight);

    TextShowOps drawXObjectAtFloat(String itemName, float x, float y, float newWidth, float newHeight);
}
