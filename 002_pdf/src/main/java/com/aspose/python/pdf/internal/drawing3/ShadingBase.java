/*
 * Empty abstract type shared by MeshShading and Pattern2, letting ColorState hold either.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class ShadingBase extends ObjectBase {
}
