package unnamed;

import java.util.Map;

public interface WebRequest {

   String PARAM_SEPARATOR = "&";
   String QUERY_PREFIX = "?";
   String KEY_VALUE_SEPARATOR = "=";
   String ENCODING = "UTF-8";


   int getResponseCode();

   RequestMethod getMethod();

   String execute() throws Exception;

   void setUrl(String var1) throws Exception;

   void addParameter(String var1, String var2) throws Exception;

   String getUrl();

   Map getParameters();
}
