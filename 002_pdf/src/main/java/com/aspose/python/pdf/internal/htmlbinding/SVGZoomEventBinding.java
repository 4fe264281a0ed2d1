/*
 * Makes SVGZoomEvent objects readable from script, with getParentName naming Event as its parent
 * binding. defineMembers registers five getters and no methods, each forwarding to a private
 * helper. Scale values are boxed floats, while the zoom rectangle and both translate values are
 * wrapped as DOM objects through the shared HtmlContext, or reported as null when asType gives
 * back null.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.events.SVGZoomEvent;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class SVGZoomEventBinding extends ElementBinding2<SVGZoomEvent> {
   public SVGZoomEventBinding(HtmlContext context) {
      super(context);
   }

   @Override
   public String getName() {
      return "SVGZoomEvent";
   }

   /**
    * Returning Event here is what ties this binding to the Event binding by name; changing the
    * string changes which binding is treated as the parent.
    */
   @Override
   public String getParentName() {
      return "Event";
   }

   @Override
   protected void defineMembers(PropertyRegistry registry) {
      // All five properties pass null where a setter would go, so the event's zoom data is exposed
      // for reading only.
      registry.addProperty("zoomRectScreen", 1, new PropertyGetter<SVGZoomEvent, ScriptValue>() {
         @Override
         public ScriptValue get(SVGZoomEvent event) {
            return SVGZoomEventBinding.this.getZoomRectScreen(event);
         }
      }, null);
      registry.addProperty("previousScale", 1, new PropertyGetter<SVGZoomEvent, ScriptValue>() {
         @Override
         public ScriptValue get(SVGZoomEvent event) {
            return SVGZoomEventBinding.this.getPreviousScale(event);
         }
      }, null);
      registry.addProperty("previousTranslate", 1, new PropertyGetter<SVGZoomEvent, ScriptValue>() {
         @Override
         public ScriptValue get(SVGZoomEvent event) {
            return SVGZoomEventBinding.this.getPreviousTranslate(event);
         }
      }, null);
      registry.addProperty("newScale", 1, new PropertyGetter<SVGZoomEvent, ScriptValue>() {
         @Override
         public ScriptValue get(SVGZoomEvent event) {
            return SVGZoomEventBinding.this.getNewScale(event);
         }
      }, null);
      registry.addProperty("newTranslate", 1, new PropertyGetter<SVGZoomEvent, ScriptValue>() {
         @Override
         public ScriptValue get(SVGZoomEvent event) {
            return SVGZoomEventBinding.this.getNewTranslate(event);
         }
      }, null);
   }

   /**
    * TypeHelper.asType casts the rectangle to DOMObject; a non-null result is wrapped with this
    * binding's context, and a null one makes the property return null.
    */
   private ScriptValue getZoomRectScreen(SVGZoomEvent event) {
      DOMObject domObject = (DOMObject)TypeHelper.asType(event.getZoomRectScreen(), DOMObject.class);
      return domObject != null?ObjectWrapper.wrap(domObject, this.getContext()).toScriptValue():null;
   }

   /**
    * The primitive float is boxed as a Float before conversion to a script value.
    */
   private ScriptValue getPreviousScale(SVGZoomEvent event) {
      return this.toScriptValue(TypeHelper.box(Float.valueOf(event.getPreviousScale())));
   }

   /**
    * Uses the same asType-then-wrap pattern as the zoom rectangle, returning null when asType
    * gives back null.
    */
   private ScriptValue getPreviousTranslate(SVGZoomEvent event) {
      DOMObject domObject = (DOMObject)TypeHelper.asType(event.getPreviousTranslate(), DOMObject.class);
      return domObject != null?ObjectWrapper.wrap(domObject, this.getContext()).toScriptValue():null;
   }

   /**
    * Same boxing as previousScale, applied to the scale after the zoom.
    */
   private ScriptValue getNewScale(SVGZoomEvent event) {
      return this.toScriptValue(TypeHelper.box(Float.valueOf(event.getNewScale())));
   }

   /**
    * Mirrors getPreviousTranslate for the translate value after the zoom.
    */
   private ScriptValue getNewTranslate(SVGZoomEvent event) {
      DOMObject domObject = (DOMObject)TypeHelper.asType(event.getNewTranslate(), DOMObject.class);
      return domObject != null?ObjectWrapper.wrap(domObject, this.getContext()).toScriptValue():null;
   }
}
