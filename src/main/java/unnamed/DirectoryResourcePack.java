/*
 * Serves a resource pack stored as a plain folder on disk, resolving every resource name as a path
 * beneath the pack root held by the parent class. Opening streams and checking existence look at
 * individual files, while the list of names is built from the subfolders of one folder inside the
 * root.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public final class DirectoryResourcePack extends FileResourcePack {
   private static final String emptyPrefix = "";

   @Override
   public InputStream openStream(String resourceName) throws IOException {
      // A missing file makes FileInputStream throw FileNotFoundException, which is an IOException,
      // so callers can check resourceExists first.
      return new BufferedInputStream(new FileInputStream(new File(this.resourcePackFile, resourceName)));
   }

   @Override
   public Set listResources() {
      HashSet names = Sets.newHashSet();
      File directory;
      if((directory = new File(this.resourcePackFile, ResourceStrings.decrypt(""))).isDirectory()) {
         File[] children;
         int count = (children = directory.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY)).length;

         for(int i = 0; i < count; ++i) {
            String name;
            // Only lowercase names are accepted; the rest are reported
            if(!(name = getRelativeName(directory, children[i])).equals(name.toLowerCase())) {
               logNonLowercaseName(name);
            } else {
               // The final character of the relative name is dropped, so a name such as abc/ is
               // stored as abc, and duplicates collapse into one entry of the set.
               names.add(name.substring(0, name.length() - 1));
            }
         }
      }

      return names;
   }

   @Override
   public boolean resourceExists(String resourceName) {
      return (new File(this.resourcePackFile, resourceName)).isFile();
   }

   public DirectoryResourcePack(File folder) {
      super(folder);
   }
}
