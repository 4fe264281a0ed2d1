/*
 * Holds the state shared by objects written in one pass: a running object id counter, a map from
 * preassigned indexes to ids, the writer settings, a resolver bound to this context and a graphics
 * state. Page, canvas, resources, colour space, graphics and fonts are read straight from the
 * owner on each call.
 */
package com.aspose.python.pdf.internal.writer;

import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

import com.aspose.python.pdf.internal.html.drawing.Page;

import com.aspose.python.pdf.Document;

import com.aspose.python.pdf.internal.fonts.FontSet;
import com.aspose.python.pdf.internal.graphics.Graphics;
import com.aspose.python.pdf.internal.resolve.Resolver;
import com.aspose.python.pdf.internal.processing.Entry;

import java.util.HashMap;
import java.util.Map;

public class ObjectContext {
   /**
    * Filled only by the constructor. getIndexMap hands this same map to callers in the package.
    */
   private final Map<Integer, Integer> indexMap = new HashMap<>();
   private int counter;
   private final OwnerDocument owner;
   private final Resolver handler;
   private final WriterSettings settings;
   private GraphicsState state;

   /**
    * No ids are preassigned, so the first nextId call returns 1.
    */
   public ObjectContext(OwnerDocument owner, WriterSettings settings) {
      this(owner, settings, 0);
   }

   public ObjectContext(OwnerDocument owner, WriterSettings settings, int count) {
      this.owner = owner;
      this.handler = new Resolver(this);
      this.settings = settings;
      this.state = new GraphicsState();
      // Preassigns ids to indexes 0 to count-1: count 3 gives {0:1, 1:2, 2:3} and leaves the
      // counter at 3, so the next nextId returns 4.
      for (int j = 0; j < count; j++) {
         this.indexMap.put(j, this.nextId());
      }
   }

   Map<Integer, Integer> getIndexMap() {
      return indexMap;
   }

   /**
    * Pre-increment: ids start at 1 and rise by one on each call.
    */
   public int nextId() {
      return ++this.counter;
   }

   public WriterSettings getSettings() {
      return settings;
   }

   public Document getDocument() {
      return owner.getDocument();
   }

   public Page getPage() {
      return owner.getPage();
   }

   public Canvas getCanvas() {
      return owner.getCanvas();
   }

   public XmlElementInfo getResources() {
      return owner.getResources();
   }

   public Entry getColorSpace() {
      return owner.getColorSpace();
   }

   public Graphics getGraphics() {
      return owner.getGraphics();
   }

   public FontSet getFontSet() {
      return owner.getFontSet();
   }

   public boolean isEnabled() {
      return settings.isEnabled();
   }

   public OwnerDocument getOwner() {
      return owner;
   }

   public Resolver getHandler() {
      return this.handler;
   }

   public GraphicsState getState() {
      return state;
   }
}
