/*
 * Turns a page's /Artifact marked-content sequences into a 1-based list of artifacts, built lazily
 * on first access and extended by add. The read method walks the page's content operators and
 * pairs each BDC tagged Artifact with its matching EMC, tracking nesting depth. The create method
 * then picks the artifact class from the subtype. The add method draws a new artifact into the
 * page contents and appends it to the same list.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.BDCPropertiesFactory;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.EMC;

import java.util.Iterator;

/**
 * The artifacts of a page: the /Artifact marked-content sequences of its contents (read on first
 * use), and those added since; 1-based.
 */
public final class ArtifactCollection implements Iterable<Artifact>
{
    private final Page page;
    /**
     * Stays null until the first call to artifacts(), which fills it from the page contents.
     */
    private GenericList<Artifact> artifacts;

    ArtifactCollection(Page page)
    {
        this.page = page;
    }

    private GenericList<Artifact> artifacts()
    {
        if (artifacts == null)
        {
            // The list is assigned before read() runs, because read() appends straight to this
            // field.
            artifacts = new GenericList<Artifact>();
            read();
        }
        return artifacts;
    }

    /** Each top-level BDC tagged Artifact, with the operators up to its matching EMC, becomes an artifact. */
    private void read()
    {
        OperatorCollection contents = page.getContents();
        Artifact.ArtifactContext context = new Artifact.ArtifactContext(page);
        // Operators are numbered from 1. The inner loop moves the same index i forward, so
        // operators taken into an artifact are not scanned again, and the outer i++ steps past the
        // closing EMC.
        for (int i = 1; i <= contents.size(); i++)
        {
            Operator operator = contents.get_Item(i);
            if (!(operator instanceof BDC) || !"Artifact".equals(((BDC) operator).getTag()))
            {
                continue;
            }
            // properties named in the resources (or none): the artifact's type stays undefined
            ContentItem primitive = BDCPropertiesFactory.toPrimitive(((BDC) operator).getProperties());
            // Properties that are not a dictionary, or are absent, give null.
            PdfDictionary properties = primitive != null && primitive.isDictionary() ? primitive.asDictionary() : null;
            GenericList<Operator> inner = new GenericList<Operator>();
            // Each BDC or BMC opens a level and each EMC closes one. For BDC Artifact, BMC, Tj,
            // EMC, EMC, depth goes 1, 2, 1, 0, so the inner list is BMC, Tj, EMC. Without a
            // matching EMC, every remaining operator is collected.
            int depth = 1;
            while (++i <= contents.size())
            {
                Operator next = contents.get_Item(i);
                if (next instanceof BDC || next instanceof BMC)
                {
                    depth++;
                }
                else if (next instanceof EMC && --depth == 0)
                {
                    break;
                }
                inner.addItem(next);
            }
            artifacts.addItem(create(context, inner, properties));
        }
    }

    private Artifact create(Artifact.ArtifactContext context, GenericList<Operator> contents, PdfDictionary properties)
    {
        // A plain Artifact is built first only to read its subtype. A Watermark or Background
        // subtype is rebuilt as its subclass from the same inputs.
        Artifact artifact = new Artifact(this, context, contents, properties);
        if (artifact.getSubtype() == ArtifactSubtype.Watermark)
        {
            return new WatermarkArtifact(this, context, contents, properties);
        }
        if (artifact.getSubtype() == ArtifactSubtype.Background)
        {
            return new BackgroundArtifact(this, context, contents, properties);
        }
        return artifact;
    }

    public int size()
    {
        return artifacts().size();
    }

    public Artifact get_Item(int index)
    {
        // Converts the 1-based index to the list's 0-based one, so index 1 is the first artifact.
        return artifacts().get_Item(index - 1);
    }

    /** Draws the artifact on the page (its operators go into the page's contents) and lists it. */
    public void add(Artifact artifact)
    {
        // The list is fetched before the operators are inserted, so the lazy read only sees the
        // page contents from before this addition.
        GenericList<Artifact> list = artifacts();
        artifact.owner = this;
        artifact.pageContext = new Artifact.ArtifactContext(page);
        artifact.insertOperators(page.getContents());
        list.addItem(artifact);
    }

    public Iterator<Artifact> iterator()
    {
        return artifacts().iterator();
    }
}
