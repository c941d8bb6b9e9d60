/*
 * Despite the names, register reads the file and load writes it. Reading turns each element that
 * carries the name attribute into a TextComponent account added to EntryStore.entries; writing
 * builds a root element with one child per stored account.
 */
package unnamed;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** The add-on's data file of the alternate accounts that EntryStore keeps: one element an account, with name and password. */
public final class AccountDataFile extends XmlDataFile {
   private static final String EMPTY = "";

   @Override
   public void register() {
      parseFile(new DefaultHandler() {
         @Override
         public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String username = attributes.getValue(EMPTY);
            if (username != null) {
               TextComponent account = new TextComponent(username, attributes.getValue(EMPTY));
               // An account the list already contains is not added again, so reading the file
               // twice keeps one copy of each.
               if (!EntryStore.entries.contains(account)) {
                  EntryStore.entries.add(account);
               }
            }
         }
      });
   }

   @Override
   public void load() {
      Element root = createRootElement();
      for (Object entry : EntryStore.entries) {
         TextComponent account = (TextComponent) entry;
         Element child = document.createElement(name);
         root.appendChild(child);
         child.setAttribute(EMPTY, account.getUsername());
         child.setAttribute(EMPTY, account.getPassword());
      }
   }

   public AccountDataFile() {
      super(EMPTY);
   }
}
