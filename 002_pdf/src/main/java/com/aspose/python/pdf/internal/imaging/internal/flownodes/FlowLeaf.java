/*
 * Empty subclass of FlowBase that declares no members of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.flownodes;

public class FlowLeaf extends FlowBase {
}
