/*
 * Moves setting values between the settings file and the settings held by ModuleRegistry. register
 * parses the file with SAX. Each element name is compared with every setting's name, after the
 * name is lower-cased, put through one replacement and two removals. A match sets the value from
 * an attribute, parsed according to the setting's type, and logs it. load deletes the file and
 * fills the DOM document with a root element holding one child per setting. Each child is named by
 * the same kind of transformation and carries the value as a string attribute.
 */
package unnamed;

import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlSettingsLoader extends XmlDataFile {
   @Override
   public void register() {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         // the settings file needs no DTD; refusing one keeps external entities out
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         SAXParser parser = factory.newSAXParser();
         DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
               // One decoded element name and empty names are skipped. Every other element is
               // compared with all settings, so two settings with the same transformed name both
               // receive the value.
               if (!qName.equals(GeometryMath.xorChars("")) && !qName.isEmpty() && attributes != null) {
                  for (Setting setting : (List<Setting>) ModuleRegistry.getInstance().getAll()) {
                     if (setting.getName()
                        .toLowerCase()
                        .replace(DisplayListBatch.decodeXor(""), GeometryMath.xorChars(""))
                        .replace(DisplayListBatch.decodeXor(""), "")
                        .replace(GeometryMath.xorChars(""), "")
                        .equalsIgnoreCase(qName)) {
                        // A missing attribute makes the numeric parses throw, BOOLEAN become false
                        // and STRING become null. A thrown parse error is printed, and only this
                        // setting is skipped while parsing continues.
                        try {
                           String value = attributes.getValue(DisplayListBatch.decodeXor(""));
                           // These are separate ifs, so a type outside the five listed is not
                           // assigned but still reaches the log line below.
                           if (setting.getType() == SettingType.DOUBLE) {
                              setting.setValue(Double.parseDouble(value));
                           }

                           if (setting.getType() == SettingType.FLOAT) {
                              setting.setValue(Float.parseFloat(value));
                           }

                           if (setting.getType() == SettingType.INT) {
                              setting.setValue(Integer.parseInt(value));
                           }

                           if (setting.getType() == SettingType.BOOLEAN) {
                              setting.setValue(Boolean.parseBoolean(value));
                           }

                           if (setting.getType() == SettingType.STRING) {
                              setting.setValue(value);
                           }

                           // The log text is a decoded prefix, the setting name, a decoded
                           // separator and the raw attribute text.
                           Launcher3.getInstance()
                              .log(new StringBuilder().insert(0, GeometryMath.xorChars("")).append(setting.getName()).append(DisplayListBatch.decodeXor("")).append(value).toString());
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }
            }
         };
         // A refused DOCTYPE, a missing file or malformed XML ends the parse at that point, and
         // the exception is printed.
         parser.parse(this.getFile(), handler);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public XmlSettingsLoader() {
      super(ModulePlayer.decodeString(""));
   }

   @Override
   public void load() {
      // The file is deleted before the document is rebuilt, so a failure later in this method
      // leaves no settings file behind.
      this.getFile().delete();
      Element settings = this.document.createElement(ProxyConfig.unscramble(""));
      this.document.appendChild(settings);

      for (Setting setting : (List<Setting>) ModuleRegistry.getInstance().getAll()) {
         // createElement throws a DOMException if the transformed name is not a valid XML name,
         // for example when it is empty.
         Element element = this.document
            .createElement(setting.getName().toLowerCase().replace(ModulePlayer.decodeString(""), ProxyConfig.unscramble("")).replace(ModulePlayer.decodeString(""), "").replace(ProxyConfig.unscramble(""), ""));
         settings.appendChild(element);
         // Stored with toString(), which register later reads back with the parser for the
         // setting's type; a null value throws here.
         element.setAttribute(ModulePlayer.decodeString(""), setting.getValue().toString());
      }
   }
}
