/*
 * Empty base implementation of FlowNode, declaring no members of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.flownodes;

import com.aspose.python.pdf.internal.imaging.internal.flow.FlowNode;

public class FlowBase implements FlowNode {
}
