/*
 * A drop-down list of strings. A drag with button 0 toggles expansion and, while expanded, selects
 * the row under the cursor; a click while expanded stores the row under the cursor in
 * scrollOffset. Rows start one row height below getStartY, each getHeight() / options.size() tall,
 * and the selected option is left out of the rows. setItems must be called before any mouse event,
 * since options starts null.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class OptionListWidget extends AbstractComponent {
   private boolean expanded;
   private List options;
   /**
    * Index into options of the chosen entry; starts at 0.
    */
   private int selectedIndex = 0;
   /**
    * Holds the row found under the cursor by the last click while expanded, or -1 if none.
    */
   private int scrollOffset = 0;

   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   public void setItems(List items) {
      this.options = items;
   }

   public OptionListWidget(int id, ContainerWidget parent, String label) {
      super(id, parent, label);
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   /**
    * Reports the expanded state, not whether any option is chosen.
    */
   public boolean isSelected() {
      return this.isExpanded();
   }

   public int getScrollOffset() {
      return this.scrollOffset;
   }

   public String getSelectedText() {
      return (String)this.getOptions().get(this.getSelectedIndex());
   }

   @Override
public void onMouseClicked(int mouseX, int mouseY) {
      if (this.isExpanded()) {
         // Reset to -1 so a click that misses every row records no row.
         this.scrollOffset = -1;
         // Integer division: a height of 60 with 3 options gives rows 20 tall, with the first row
         // at startY + 20.
         float rowY = this.getStartY() + (float)(this.getHeight() / this.getOptions().size());
         Iterator iterator;
         Iterator current = (iterator = this.getOptions().iterator());

         while(current.hasNext()) {
            String option;
            // Skipping the selected option means rowY only advances for rows that are actually
            // shown.
            if (!(option = (String)iterator.next()).equals(this.getSelectedText())) {
               // Bounds are inclusive, so a point on the shared edge of two rows matches both and
               // the lower row wins.
               if ((float)mouseX >= this.getStartX() && (float)mouseY >= rowY && (float)mouseX <= this.getStartX() + (float)this.getWidth() && (float)mouseY <= rowY + (float)(this.getHeight() / this.getOptions().size())) {
                  // indexOf returns the first occurrence, so duplicate strings resolve to the
                  // earliest entry.
                  this.scrollOffset = this.getOptions().indexOf(option);
               }

               rowY += (float)(this.getHeight() / this.getOptions().size());
            }
         }
      }

   }

   @Override
public void onMouseDragged(int mouseX, int mouseY, int button) {
      // Only button 0 changes the selection or the expanded state.
      if (button == 0) {
         if (this.isExpanded()) {
            float rowY = this.getStartY() + (float)(this.getHeight() / this.getOptions().size());
            Iterator iterator;
            Iterator current = (iterator = this.getOptions().iterator());

            while(current.hasNext()) {
               String option;
               if (!(option = (String)iterator.next()).equals(this.getSelectedText())) {
                  if ((float)mouseX >= this.getStartX() && (float)mouseY >= rowY && (float)mouseX <= this.getStartX() + (float)this.getWidth() && (float)mouseY <= rowY + (float)(this.getHeight() / this.getOptions().size())) {
                     this.setSelectedIndex(this.getOptions().indexOf(option));
                  }

                  rowY += (float)(this.getHeight() / this.getOptions().size());
               }
            }
         }

         // The toggle runs after the row check, so a drag opens a closed list and closes an open
         // one after picking.
         this.setExpanded(!this.isExpanded());
      }

   }

   public void setSelectedIndex(int index) {
      this.selectedIndex = index;
   }

   public List getOptions() {
      return this.options;
   }

   public String getSelected() {
      return this.getSelectedText();
   }

   /**
    * Returns the row recorded by the last click, or -1 if that click missed every row.
    */
   public int getHoveredIndex() {
      return this.getScrollOffset();
   }
}
