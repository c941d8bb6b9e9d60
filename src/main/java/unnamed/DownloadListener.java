/*
 * Callbacks for download events, each given the source URL and a name; progress and completion
 * also carry current and total counts.
 */
package unnamed;

import java.net.URL;

public interface DownloadListener {
   void onProgress(URL url, String name, long current, long total, int progress);

   void onComplete(URL url, String name, long current, long total, int progress);

   void onStatus(URL url, String name, int status, int detail);

   void onError(URL url, String name);
}
