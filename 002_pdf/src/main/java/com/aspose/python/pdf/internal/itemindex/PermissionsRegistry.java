package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** A document catalog that records the signatures granting permissions (the catalog's Perms: DocMDP, UR3). */
public interface PermissionsRegistry {
    /** Records the signature dictionary under the permission's name, replacing an earlier one. */
    void addPermission(String name, PdfObjectRef signature);
}
