package unnamed;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlStorage extends XmlDataFile {
   @Override
   public void register(){
      try{
         SAXParserFactory factory = SAXParserFactory.newInstance();
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         SAXParser parser = factory.newSAXParser();

         DefaultHandler handler = new DefaultHandler(){
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
            {
                if (!qName.equals(ChatStrings.decodeString("")) && !qName.isEmpty() && attributes != null){
                    SessionRegistry.addIfAbsent(qName,attributes.getValue(ChatUtil.decodeString("")));
                    Launcher3.getInstance().log(ChatStrings.decodeString("")+qName+ChatUtil.decodeString("")+attributes.getValue(ChatStrings.decodeString("")));
                }
            }
         };
         parser.parse(getFile(), handler);
      }catch(Exception e){
         e.printStackTrace();
      }
   }

   @Override
   public void load(){
      this.getFile().delete();
      Element root = document.createElement(IdentServerThread.decodeText(""));
      document.appendChild(root);
      for(KeyValue pair : SessionRegistry.getAll()){
         Element child = document.createElement(pair.getKey());
         root.appendChild(child);
         child.setAttribute(ConstantStrings.decodeString(""),pair.getValue());
      }
   }

   public XmlStorage(){
      super(IdentServerThread.decodeText(""));
   }
}
