/*
 * Serves resources first from the classpath and then from files found under a base directory. The
 * constructor walks that directory recursively and maps each file's relative path, in
 * ResourceLocation string form, to the file. exists and openStream both check the classpath before
 * that map, so a classpath resource hides a file with the same location. getResource reads
 * metadata from one file under the base directory and returns null when that file is missing.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class FileResourcePack2 implements ResourceLoader2 {
   public static final Set EMPTY_DOMAINS = ImmutableSet.of("");
   private static final String RESOURCE_PREFIX = "";
   private final Map overrideFiles = Maps.newHashMap();
   private final File baseDirectory;

   /**
    * Recurses through subdirectories and registers only plain files, each under the path
    * FileResourcePack.getRelativePath gives against baseDirectory.
    */
   public void indexDirectory(File file) {
      if(file.isDirectory()) {
         File[] children;
         int count = (children = file.listFiles()).length;

         for(int index = 0; index < count; ++index) {
            File child = children[index];
            this.indexDirectory(child);
         }
      } else {
         this.addFile(FileResourcePack.getRelativePath(this.baseDirectory, file), file);
      }

   }

   @Override
   public Set listResources() {
      return EMPTY_DOMAINS;
   }

   @Override
   public Tagged getResource(JsonAdapterRegistry registry, String section) throws IOException {
      try {
         // When the metadata file cannot be opened, the FileNotFoundException is caught and a null
         // result is returned instead of an error.
         return FileResourcePack.readMetadata(registry, new FileInputStream(new File(this.baseDirectory, ModuleBase.unscrambleString(""))), section);
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   @Override
   public boolean exists(ResourceLocation location) {
      return this.openClasspathResource(location) != null || this.overrideFiles.containsKey(location.toString());
   }

   @Override
   public InputStream openStream(ResourceLocation location) throws IOException {
      InputStream stream;
      // The classpath is tried first, so an indexed file is read only when no classpath resource
      // matches.
      if((stream = this.openClasspathResource(location)) != null) {
         return stream;
      } else {
         File file;
         if((file = (File)this.overrideFiles.get(location.toString())) != null) {
            return new FileInputStream(file);
         } else {
            // A location found in neither place is reported with its path as the message.
            throw new FileNotFoundException(location.getPath());
         }
      }
   }

   public FileResourcePack2(File directory) {
      this.baseDirectory = directory;
      // Indexing runs after baseDirectory is assigned, because indexDirectory uses it to compute
      // relative paths.
      this.indexDirectory(this.baseDirectory);
   }

   @Override
   public String getName2() {
      return ScaleCalculator.decode("");
   }

   @Override
   public BufferedImage loadImage() throws IOException {
      return ImageIO.read(FileResourcePack2.class.getResourceAsStream("" + (new ResourceLocation(ModuleBase.unscrambleString(""))).getPath()));
   }

   public void addFile(String path, File file) {
      // The key is the ResourceLocation string form, matching the location.toString() lookups, and
      // adding a path already present replaces the earlier file.
      this.overrideFiles.put((new ResourceLocation(path)).toString(), file);
   }

   private InputStream openClasspathResource(ResourceLocation location) {
      return FileResourcePack2.class.getResourceAsStream(ScaleCalculator.decode("") + location.getPath());
   }
}
