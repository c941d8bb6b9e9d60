/*
 * Sends HTTP form posts and downloads files in the background, and asks the OS for an unused port.
 * postForm encodes a parameter map with toQueryString and hands the result to postRaw, which
 * returns the response text or an empty string on failure. downloadFile starts one daemon thread
 * per call that fetches a URL into a file, reports progress to an optional listener and calls the
 * callback once the file is ready. The only mutable state shared between calls is the thread
 * counter.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class HttpUtil {
   /**
    * Shared by all download threads; incrementAndGet gives each new thread a distinct numeric
    * suffix, starting at 1.
    */
   private static final AtomicInteger threadCounter = new AtomicInteger(0);
   private static final Logger logger = LogManager.getLogger();
   private static final String EMPTY_STRING = "";

   public static Logger getLogger() {
      return logger;
   }

   /**
    * Binding to port 0 lets the OS pick a free ephemeral port. The socket is closed before the
    * port is returned, so the port is only known to have been free at that moment. A failed bind
    * propagates as IOException.
    */
   public static int findFreePort() throws IOException {
      ServerSocket socket = null;
      int port = -1;

      try {
         socket = new ServerSocket(0);
         port = socket.getLocalPort();
      } finally {
         try {
            if (socket != null) {
               socket.close();
            }
         } catch (IOException ignored) {
         }

      }

      return port;
   }

   /**
    * Joins entries as key or key=value pieces separated by '&', in the map's iteration order; a
    * null value emits the key with no '='. If encoding throws, the exception is printed and that
    * key or value is left out, while the separator and '=' are still written.
    */
   public static String toQueryString(Map map) {
      StringBuilder builder = new StringBuilder();

      // Keys are cast to String, so a non-String key throws ClassCastException; values are
      // converted with toString.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         if (builder.length() > 0) {
            builder.append('&');
         }

         try {
            builder.append(URLEncoder.encode((String) entry.getKey(), ""));
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         if (entry.getValue() != null) {
            builder.append('=');

            try {
               builder.append(URLEncoder.encode(entry.getValue().toString(), ""));
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         }
      }

      return builder.toString();
   }

   /**
    * Posts body to url and returns the response with each line followed by '\r', so a reply of
    * "ok\nyes" comes back as "ok\ryes\r". Any exception yields an empty string, including an HTTP
    * error status raised by getInputStream. Unless quiet is set, the exception is logged with the
    * URL.
    */
   private static String postRaw(URL url, String body, boolean quiet) {
      try {
         // Uses the shared GameContext's proxy when a context exists; a null context or null proxy
         // falls back to a direct connection.
         Proxy proxy = GameContext.getInstance() == null ? null : GameContext.getInstance().getProxy();
         if (proxy == null) {
            proxy = Proxy.NO_PROXY;
         }

         HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
         connection.setRequestMethod(RequestStrings.decode(""));
         connection.setRequestProperty(HeaderStrings.decode(""), RequestStrings.decode(""));
         connection.setRequestProperty(HeaderStrings.decode(""), "" + body.getBytes().length);
         connection.setRequestProperty(RequestStrings.decode(""), HeaderStrings.decode(""));
         connection.setUseCaches(false);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         // The body must be written and closed before getInputStream, which completes the request
         // and waits for the response.
         DataOutputStream output = new DataOutputStream(connection.getOutputStream());
         output.writeBytes(body);
         output.flush();
         output.close();
         BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
         StringBuffer response = new StringBuffer();

         String line;
         while ((line = reader.readLine()) != null) {
            response.append(line);
            response.append('\r');
         }

         reader.close();
         return response.toString();
      } catch (Exception e) {
         if (!quiet) {
            getLogger().error(RequestStrings.decode("") + url, e);
         }

         return "";
      }
   }

   /**
    * Returns at once, and all work runs on a new daemon thread, so the JVM may exit mid-download.
    * The callback runs on that thread only after a full download, or when an existing file already
    * has the reported length. Other failures just print the stack trace, and neither the callback
    * nor listener.finish runs. headers must be non-null with String keys and values; listener may
    * be null.
    */
   public static void downloadFile(File file, String url, FileCallback callback, Map headers, int maxSize, RandomSource listener, Proxy proxy) {
      Thread thread = new Thread(new Runnable() {
         private static final String EMPTY_STRING = "";

         public void run() {
            InputStream input = null;
            DataOutputStream output = null;
            if (listener != null) {
               listener.setStatus(MessagesA.decode(""));
               listener.setSubtitle(TypeChecks.xorDecode(""));
            }

            try {
               byte[] buffer = new byte[4096];
               URLConnection connection = new URL(url).openConnection(proxy);
               float progress = 0.0F;
               // Progress first covers header setup: with 4 headers it reports 25, 50, 75 and 100.
               // An empty map skips the loop, so this never divides by zero.
               float headerCount = (float) headers.entrySet().size();

               for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                  connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                  if (listener != null) {
                     listener.setProgress((int) ((progress += 1.0F) / headerCount * 100.0F));
                  }
               }

               input = connection.getInputStream();
               // getContentLength returns -1 when the server reports no length. In that case the
               // up-front size check cannot fire, percentages go negative, and an existing file
               // never matches and is deleted. The streaming check still enforces maxSize.
               float totalSize = (float) connection.getContentLength();
               int contentLength = connection.getContentLength();
               if (listener != null) {
                  // Converts bytes to decimal megabytes, so 2,500,000 bytes gives 2.5.
                  listener.setSubtitle(String.format(MessagesA.decode(""), new Object[]{totalSize / 1000.0F / 1000.0F}));
               }

               if (file.exists()) {
                  long length;
                  // an existing file of the expected length is reused without downloading
                  if ((length = file.length()) != (long) contentLength) {
                     HttpUtil.getLogger().warn(TypeChecks.xorDecode("") + file + MessagesA.decode("") + contentLength + TypeChecks.xorDecode("") + length + MessagesA.decode(""));
                     file.delete();
                  } else {
                     callback.onComplete(file);
                     if (listener != null) {
                        listener.finish();
                     }

                     return;
                  }
               } else if (file.getParentFile() != null) {
                  // Creates missing parent directories so FileOutputStream can open the file.
                  file.getParentFile().mkdirs();
               }

               output = new DataOutputStream(new FileOutputStream(file));
               // A maxSize of 0 or less disables both size limits.
               if (maxSize > 0 && totalSize > (float) maxSize) {
                  if (listener != null) {
                     listener.finish();
                  }

                  throw new IOException(TypeChecks.xorDecode("") + progress + MessagesA.decode("") + maxSize + TypeChecks.xorDecode(""));
               }

               int read;
               // progress still holds the header count, so byte totals start from it: 3 headers
               // followed by a 4096-byte read give 4099.
               while ((read = input.read(buffer)) >= 0) {
                  progress += (float) read;
                  if (listener != null) {
                     listener.setProgress((int) (progress / totalSize * 100.0F));
                  }

                  // Checked after counting but before writing, so the block that crosses the limit
                  // is never written to the file.
                  if (maxSize > 0 && progress > (float) maxSize) {
                     if (listener != null) {
                        listener.finish();
                     }

                     throw new IOException(MessagesA.decode("") + progress + TypeChecks.xorDecode("") + maxSize + MessagesA.decode(""));
                  }

                  output.write(buffer, 0, read);
               }

               // The callback runs while the output stream is still open; finally closes both
               // streams afterwards.
               callback.onComplete(file);
               if (listener != null) {
                  listener.finish();
               }
            } catch (Throwable e) {
               e.printStackTrace();
            } finally {
               try {
                  if (input != null) {
                     input.close();
                  }
               } catch (IOException ignored) {
               }

               try {
                  if (output != null) {
                     output.close();
                  }
               } catch (IOException ignored) {
               }

            }

         }
      }, HeaderStrings.decode("") + threadCounter.incrementAndGet());
      // setDaemon must be called before start, or it throws IllegalThreadStateException.
      thread.setDaemon(true);
      thread.start();
   }

   /**
    * The result is postRaw's response text, or an empty string on any failure.
    */
   public static String postForm(URL url, Map params, boolean quiet) {
      return postRaw(url, toQueryString(params), quiet);
   }
}
