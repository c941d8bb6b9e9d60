/*
 * Callback interface that receives the file once it is ready for use.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
   void onComplete(File file);
}
