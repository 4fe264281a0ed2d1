/*
 * Checks whether a fill node is immediately followed, inside its parent group, by another fill
 * node that has an appearance set. The public check casts the node to a container, reads its
 * parent as an element group, and uses the private sibling search to fetch the item right after
 * it.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;

public final class AppearanceHelper {
  public static boolean hasFollowingAppearance(FillOperation apsNode) {
    if (apsNode == null) {
      throw new ArgumentNullException("apsNode");
    } else {
      // The cast throws ClassCastException when the fill operation is not also a ContainerNode.
      ContainerNode shapeNode = (ContainerNode) apsNode;
      ElementGroup parentGroup = TypeChecks.tryCast(shapeNode.getParent(), ElementGroup.class);
      // A node with no parent, or whose parent is not an ElementGroup, has no sibling to inspect.
      if (parentGroup == null) {
        return false;
      } else {
        ContainerNode nextSibling = findNextSibling(parentGroup, shapeNode);
        FillOperation appearanceNode = TypeChecks.tryCast(nextSibling, FillOperation.class);
        return appearanceNode != null && appearanceNode.getAppearance() != null;
      }
    }
  }

  private static ContainerNode findNextSibling(ElementGroup parentGroup, ContainerNode shapeNode) {
    for(int i = 0; i < parentGroup.getCount(); ++i) {
      // The index guard means a match at the last position yields no sibling. If several items are
      // equal to the node, the first match that is not last wins. Null is returned when nothing
      // matches.
      if (parentGroup.getItem(i).equals(shapeNode) && i < parentGroup.getCount() - 1) {
        return parentGroup.getItem(i + 1);
      }
    }

    return null;
  }

  private AppearanceHelper() {
  }
}
