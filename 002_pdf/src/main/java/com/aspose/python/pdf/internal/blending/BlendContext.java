package com.aspose.python.pdf.internal.blending;

/**
 * The blend context a page keeps and hands on (render2.PageContext get/setBlendContext).
 * No caller reads any member of it yet.
 */
public class BlendContext
{
}
