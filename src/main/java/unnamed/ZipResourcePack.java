/*
 * Resource pack read from a zip archive. The archive opens lazily on first use in getZipFile and
 * stays open, shared by resourceExists, openStream and listResources, until close releases it; a
 * later call opens it again. resourceExists and listResources turn a failure to open into false or
 * an empty set. openStream lets the IOException through and throws MissingFileException for an
 * absent entry.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipResourcePack extends FileResourcePack implements Closeable {
    
    private ZipFile zipFile;
    private static final String zipPath = "";
    /**
     * Splits on '/', drops empty pieces and stops at three, so a/b/c/d yields a, b and c/d.
     */
    public static final Splitter PATH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);

    private ZipFile getZipFile() throws IOException {
        if(this.zipFile == null) {
            this.zipFile = new ZipFile(this.packFile);
        }

        return this.zipFile;
    }

    @Override
    public boolean resourceExists(String path) {
        try {
            return this.getZipFile().getEntry(path) != null;
        } catch (IOException ignored) {
            return false;
        }
    }
    
    @Override
    public InputStream openStream(String resourcePath) throws IOException {
        ZipFile file = this.getZipFile();
        ZipEntry entry = file.getEntry(resourcePath);
        if(entry == null) {
            throw new MissingFileException(this.packFile, resourcePath);
        } else {
            return file.getInputStream(entry);
        }
    }

    @Override
    public void close() throws IOException {
        if(this.zipFile != null) {
            this.zipFile.close();
            this.zipFile = null;
        }

    }

    /**
     * Closes the archive when the object is collected, if close was never called.
     */
    @Override
    public void finalize() throws Throwable {
        this.close();
        super.finalize();
    }

    public ZipResourcePack(File file) {
        super(file);
    }
    
    /**
     * Collects the second path segment of every entry under a fixed prefix as a domain name. Names
     * containing upper-case letters are logged and left out.
     */
    @Override
    public Set listResources() {
        ZipFile zipFile;
        try {
            zipFile = this.getZipFile();
        } catch (IOException ignored) {
            return Collections.emptySet();
        }

        Enumeration enumeration = zipFile.entries();
        HashSet domains = Sets.newHashSet();

        while(enumeration.hasMoreElements()) {
            String entry = ((ZipEntry)enumeration.nextElement()).getName();
            if(entry.startsWith(Facing.decodeString(""))) {
                ArrayList parts = Lists.newArrayList(PATH_SPLITTER.split(entry));
                // An entry with only one segment names no domain and is skipped.
                if(parts.size() > 1) {
                    String domain = (String)parts.get(1);
                    if(!domain.equals(domain.toLowerCase())) {
                        this.logWarning(domain);
                    } else {
                        domains.add(domain);
                    }
                }
            }
        }

        return domains;
    }

}
