package unnamed;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** The add-on's data file of which modules are on: one element a module, named for it, with its state. */
public final class ModuleDataFile extends XmlDataFile {
   private static final String EMPTY = "";

   @Override
   public void register() {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         SAXParser parser = factory.newSAXParser();
         parser.parse(getFile(), new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
               for (Object entry : ModuleRegistry.getInstance().getModules()) {
                  ToggleModule module = (ToggleModule) entry;
                  if (module.getName().equalsIgnoreCase(qName)) {
                     module.setEnabled(Boolean.parseBoolean(attributes.getValue(EMPTY)));
                  }
               }
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void load() {
      getFile().delete();
      Element root = document.createElement(name);
      document.appendChild(root);
      for (Object entry : ModuleRegistry.getInstance().getModules()) {
         ToggleModule module = (ToggleModule) entry;
         Element child = document.createElement(module.getName());
         root.appendChild(child);
         child.setAttribute(EMPTY, String.valueOf(module.isEnabled()));
      }
   }

   public ModuleDataFile() {
      super(EMPTY);
   }
}
