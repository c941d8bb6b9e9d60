/*
 * Declares a request with a URL, parameters and a method that yields a response code and a string
 * body from execute; the constants are query-string separators and a charset name.
 */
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

   void setUrl(String url) throws Exception;

   void addParameter(String key, String value) throws Exception;

   String getUrl();

   Map getParameters();
}
