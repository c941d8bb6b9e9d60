/*
 * Holds outline settings (colour, width and join), exposes them as an editable property list, and
 * reads them back through setItems. render draws the outline of the given margins' shape, using
 * either an explicitly set stroke or a BasicStroke built from the width and join.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class LineStyle implements ListHolder {
   private Color color;
   private float width;
   /**
    * When set, this overrides width and join for drawing.
    */
   private Stroke stroke;
   private int join;

   public int getJoin() {
      return this.join;
   }

   public void setJoin(int join) {
      this.join = join;
   }

   public LineStyle() {
      this.width = 2.0F;
      // In java.awt.BasicStroke, 2 is JOIN_BEVEL.
      this.join = 2;
      this.color = Color.black;
   }

   public Color getColor() {
      return this.color;
   }

   @Override
   public List getProperties() {
      ArrayList list;
      (list = new ArrayList()).add(PropertyBuilder.colorProperty(ItemListParser.decode(""), this.color));
      // Width is offered in the range 0.1 to 999.
      list.add(PropertyBuilder.floatProperty(StringDecoder.decode(""), this.width, 0.1F, 999.0F, ItemListParser.decode("")));
      // The join is stored as the string form of its int and parsed back with Integer.parseInt in
      // setItems.
      list.add(PropertyBuilder.choiceProperty(StringDecoder.decode(""), String.valueOf(this.join), new String[][]{{ItemListParser.decode(""), StringDecoder.decode("")}, {ItemListParser.decode(""), StringDecoder.decode("")}, {ItemListParser.decode(""), StringDecoder.decode("")}}, ItemListParser.decode("")));
      return list;
   }

   @Override
   public void render(BufferedImage image, Graphics2D graphics, Bounds pixelsBounds, Margins margins) {
      // Works on a copy so the stroke and colour changes stay off the caller's Graphics2D; the
      // copy is disposed afterwards.
      Graphics2D g = (Graphics2D)graphics.create();
      if (this.stroke != null) {
         g.setStroke(this.stroke);
      } else {
         g.setStroke(this.getStroke());
      }

      g.setColor(this.color);
      g.draw(margins.toShape());
      g.dispose();
   }

   public float getWidth() {
      return this.width;
   }

   public void setStroke(Stroke stroke) {
      this.stroke = stroke;
   }

   /**
    * Width comes from the argument; join keeps its default of 2.
    */
   public LineStyle(int width, Color color) {
      this.width = 2.0F;
      this.join = 2;
      this.width = (float)width;
      this.color = color;
   }

   @Override
   public String toString() {
      return StringDecoder.decode("");
   }

   @Override
   public void setItems(List property) {
      // Properties are matched by name; names that match none of the branches are ignored.
      for(ValueHolder prop : (List<ValueHolder>) property) {
         if (prop.getName().equals(ItemListParser.decode(""))) {
            this.color = (Color)prop.getValue();
         } else if (prop.getName().equals(StringDecoder.decode(""))) {
            this.width = ((Float)prop.getValue()).floatValue();
         } else if (prop.getName().equals(ItemListParser.decode(""))) {
            // Throws NumberFormatException if the value is not numeric.
            this.join = Integer.parseInt((String)prop.getValue());
         }
      }

   }

   public Stroke getStroke() {
      // Cap 2 is BasicStroke.CAP_SQUARE; a new stroke is built on every call while no explicit
      // stroke is set.
      return this.stroke == null?new BasicStroke(this.width, 2, this.join):this.stroke;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setColor(Color color) {
      this.color = color;
   }
}
