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
      return new BufferedInputStream(new FileInputStream(new File(this.resourcePackFile, resourceName)));
   }

   @Override
   public Set listResources() {
      HashSet var1 = Sets.newHashSet();
      File var2;
      if((var2 = new File(this.resourcePackFile, ResourceStrings.decrypt(""))).isDirectory()) {
         File[] var3;
         int var4 = (var3 = var2.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY)).length;

         for(int var5 = 0; var5 < var4; ++var5) {
            String var8;
            // Only lowercase names are accepted; the rest are reported
            if(!(var8 = getRelativeName(var2, var3[var5])).equals(var8.toLowerCase())) {
               logNonLowercaseName(var8);
            } else {
               var1.add(var8.substring(0, var8.length() - 1));
            }
         }
      }

      return var1;
   }

   @Override
   public boolean resourceExists(String resourceName) {
      return (new File(this.resourcePackFile, resourceName)).isFile();
   }

   public DirectoryResourcePack(File folder) {
      super(folder);
   }
}
