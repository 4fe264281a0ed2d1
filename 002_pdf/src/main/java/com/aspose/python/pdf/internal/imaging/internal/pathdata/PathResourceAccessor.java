/*
 * Reads and replaces the path resources kept in the tags of a TiffOptions object under tag id
 * 34377. getResources collects the resources of every tag with that id through TagHelper.
 * setResources copies the tag array into a list and gets or adds that tag there. It then stores
 * the resources in the tag and writes the whole list back to the options.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathdata;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff3.TagHelper;
import com.aspose.python.pdf.internal.tiffresources.TiffEntry;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class PathResourceAccessor {
   /**
    * The options object is the caller's own; setResources changes it through setTags.
    */
   private final TiffOptions options;

   public PathResourceAccessor(TiffOptions options) {
      if (options == null) {
         throw new ArgumentNullException("options");
      } else {
         this.options = options;
      }
   }

   public final ObjectList<TiffEntry> getResources() {
      ObjectList<TiffEntry> result = new ObjectList<TiffEntry>();
      IEnumerable tags = this.openResources();
      Iterator iterator = tags.iterator();

      try {
         while(iterator.hasNext()) {
            TiffTag tag = (TiffTag)iterator.next();
            // Resources from all matching tags are appended into one list, in the order the tags
            // appear.
            result.addRange(TagHelper.getTagResources(tag));
         }
      } finally {
         if (TypeChecks.isInstance(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }

      return result;
   }

   public final void setResources(ObjectList<TiffEntry> resources) {
      if (resources == null) {
         throw new ArgumentNullException("resources");
      } else {
         // The array is copied into a list that getOrAddTag can grow; the options change only when
         // setTags stores the new array.
         ObjectList<TiffTag> tags = new ObjectList<TiffTag>(SystemArray.asList(this.options.getTags()));
         TiffTag tiffTag = TagHelper.getOrAddTag(tags, 34377);
         TagHelper.setTagResources(tiffTag, resources);
         this.options.setTags(tags.toArray(new TiffTag[0]));
      }
   }

   private IEnumerable<TiffTag> openResources() {
      // Filtering runs over the current tag array on every call, so getResources sees the tags
      // written by an earlier setResources.
      return TagHelper.getTagsById(SystemArray.asList(this.options.getTags()), 34377);
   }
}
