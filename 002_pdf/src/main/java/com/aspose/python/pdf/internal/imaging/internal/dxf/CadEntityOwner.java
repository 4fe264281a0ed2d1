package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.collections.ObjectList;

/// <summary>
/// Owner of a list of entities.
/// </summary>
public interface CadEntityOwner {
    /// <summary>
    /// Nesting level.
    /// </summary>
    /// <value>The level.</value>
    int getLevel();

    /**
     * Sets the nesting level that getLevel returns.
     */
    void setLevel(int value);


    /// <summary>
    /// Array of entities.
    /// </summary>
    /// <value>The entities.</value>
    ObjectList<DxfEntity> getEntities();

    /// <summary>
    /// Version.
    /// </summary>
    /// <value>The version.</value>
    int getVersion();

    /// <summary>
    /// Sets the section.
    /// </summary>
    /// <param name="section">Section.</param>
    void setSection(NamedEntryTable section);

    /// <summary>
    /// Sets the layer.
    /// </summary>
    /// <param name="layer">Layer.</param>
    void setLayer(DxfEntityCollection layer);
}
