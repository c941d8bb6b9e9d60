/*
 * Saves and restores every module's key code through an XML file; each entry of ModuleRegistry is
 * cast to ToggleModule. load adds one child per module, named after it, under the root from
 * createRootElement, and register parses the file with a SAX handler that matches each element
 * name to a module, ignoring case, and sets its key code.
 */
package unnamed;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** The add-on's data file of the modules' keys: one element a module, named for it, with its key code. */
public final class KeybindDataFile extends XmlDataFile {
   private static final String EMPTY = "";

   @Override
   public void register() {
      parseFile(new DefaultHandler() {
         @Override
         public void startElement(String uri, String localName, String qName, Attributes attributes) {
            for (Object entry : ModuleRegistry.getInstance().getModules()) {
               ToggleModule module = (ToggleModule) entry;
               if (module.getName().equalsIgnoreCase(qName)) {
                  // A missing or non-numeric attribute makes Integer.parseInt throw
                  // NumberFormatException out of the handler.
                  module.setKeyCode(Integer.parseInt(attributes.getValue(EMPTY)));
               }
            }
         }
      });
   }

   @Override
   public void load() {
      Element root = createRootElement();
      for (Object entry : ModuleRegistry.getInstance().getModules()) {
         ToggleModule module = (ToggleModule) entry;
         Element child = document.createElement(module.getName());
         root.appendChild(child);
         child.setAttribute(EMPTY, String.valueOf(module.getKeyCode()));
      }
   }

   public KeybindDataFile() {
      super(EMPTY);
   }
}
