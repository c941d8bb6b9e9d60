/*
 * Lists saved worlds kept as subdirectories of saveDir and converts region files to format 19133.
 * listEntries reports directories whose status level is 19132 or 19133 and marks the older ones as
 * needing conversion. register collects region files from the world directory and two optional
 * subdirectories. Each file goes through convertRegion, which reads each chunk's tag tree, passes
 * its record through ChunkSerializer with a sampler chosen per group, and writes it to a new
 * region file while reporting percent progress. After that, register sets the level, renames a
 * file through finishConversion, and saves the status.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RegionWorldConverter extends FileSaveStorage {

    private static final String EMPTY = "";
    private static final Logger logger = LogManager.getLogger();

    public RegionWorldConverter(File directory) {
        super(directory);
    }

    @Override
    public List listEntries() throws EncodedTextException {
        // A missing or non-directory save root is reported by throwing rather than by returning an
        // empty list.
        if(this.saveDir == null || !this.saveDir.exists() || !this.saveDir.isDirectory()) {
            throw new EncodedTextException(StringLiterals.decodeString(""));
        } else {
            ArrayList entries = new ArrayList();
            File[] files = this.saveDir.listFiles();
            File[] candidates = files;
            int count = files.length;

            for(int index = 0; index < count; ++index) {
                File file = candidates[index];
                if(file.isDirectory()) {
                    String fileName = file.getName();
                    StatusReport info = this.getEntry(fileName);
                    // Directories without status, or with any other level, are skipped.
                    if(info != null && (info.getLevel() == 19132 || info.getLevel() == 19133)) {
                        // Only level 19132 differs from getFormatId, so only those entries are
                        // marked for conversion.
                        boolean needsConversion = info.getLevel() != this.getFormatId();
                        String title = info.getTitle();
                        // A null or blank title falls back to the directory name.
                        if(title == null || MathHelper.isEmpty(title)) {
                            title = fileName;
                        }

                        entries.add(new SaveSummary(fileName, title, info.getTimeA(), 0L, info.getKind(), needsConversion, info.isVisible(), info.isFlagged()));
                    }
                }
            }

            return entries;
        }
    }

    @Override
    public WorldStorage createSave(String name, boolean flag) {
        return new DirectoryStorage(this.saveDir, name, flag);
    }

    public int getFormatId() {
        return 19133;
    }

    private void collectRegionFiles(File directory, Collection result) {
        // If the subdirectory does not exist, listFiles returns null and nothing is added.
        File[] found = (new File(directory, Frustum.decodeString(""))).listFiles(new FilenameFilter() {
            private static final String emptyString = "";

            @Override
            public boolean accept(File parent, String fileName) {
                return fileName.endsWith(RadianceSolver.decodeString(""));
            }
        });
        if(found != null) {
            Collections.addAll(result, found);
        }

    }

    private void convertRegion(File targetDir, File sourceFile, ChunkSampler sampler, int fileIndex, int fileCount, RandomSource listener) {
        try {
            String fileName = sourceFile.getName();
            RegionFile source = new RegionFile(sourceFile);
            // The target name is the source name with a suffix's length removed and another suffix
            // appended.
            RegionFile target = new RegionFile(new File(targetDir, fileName.substring(0, fileName.length() - StringLiterals.decodeString("").length()) + Frustum.decodeString("")));

            for(int chunkX = 0; chunkX < 32; ++chunkX) {
                for(int chunkZ = 0; chunkZ < 32; ++chunkZ) {
                    // Chunks already in the target are skipped, so a repeated run does not rewrite
                    // them.
                    if(source.hasChunk(chunkX, chunkZ) && !target.hasChunk(chunkX, chunkZ)) {
                        DataInputStream input = source.getChunkInputStream(chunkX, chunkZ);
                        if(input == null) {
                            logger.warn(StringLiterals.decodeString(""));
                        } else {
                            CompoundTag root = TagIO.readCompound(input);
                            input.close();
                            // The record comes from a child compound and is written under a child
                            // of a fresh root.
                            Object record = ChunkSerializer.readRecord(root.getCompound(Frustum.decodeString("")));
                            CompoundTag newRoot = new CompoundTag();
                            CompoundTag level = new CompoundTag();
                            newRoot.put(StringLiterals.decodeString(""), level);
                            ChunkSerializer.writeRecord(record, level, sampler);
                            DataOutputStream output = target.getChunkOutputStream(chunkX, chunkZ);
                            TagIO.writeTag(newRoot, output);
                            output.close();
                        }
                    }
                }

                // each region holds 1024 chunks; report progress after every row of 32
                int previousProgress = (int)Math.round(100.0D * (double)(fileIndex * 1024) / (double)(fileCount * 1024));
                // This is compared with the file's starting percent, not with the previous row;
                // with fileIndex 1, fileCount 4 and chunkX 15, (1024+512)/4096 gives 38 against
                // 25, so it is reported.
                int progress = (int)Math.round(100.0D * (double)(fileIndex * 1024 + (chunkX + 1) * 32) / (double)(fileCount * 1024));
                if(progress > previousProgress) {
                    listener.setProgress(progress);
                }
            }

            source.close2();
            target.close2();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean register(String name, RandomSource listener) {
        listener.setProgress(0);
        ArrayList primaryFiles = new ArrayList();
        ArrayList secondaryFiles = new ArrayList();
        ArrayList tertiaryFiles = new ArrayList();
        File worldDir = new File(this.saveDir, name);
        File secondaryDir = new File(worldDir, Frustum.decodeString(""));
        File tertiaryDir = new File(worldDir, StringLiterals.decodeString(""));
        logger.info(Frustum.decodeString(""));
        this.collectRegionFiles(worldDir, primaryFiles);
        if(secondaryDir.exists()) {
            this.collectRegionFiles(secondaryDir, secondaryFiles);
        }

        if(tertiaryDir.exists()) {
            this.collectRegionFiles(tertiaryDir, tertiaryFiles);
        }

        int total = primaryFiles.size() + secondaryFiles.size() + tertiaryFiles.size();
        logger.info(StringLiterals.decodeString("") + total);
        StatusReport info = this.getEntry(name);
        ChunkSampler sampler;
        // A LONG stack uses a constant NONE source with 0.5; otherwise a sampler is built from the
        // seed and stack.
        if(info.getStack() == TokenKind.LONG) {
            sampler = new ConstantTileSource(Tile.NONE, 0.5F);
        } else {
            sampler = new ChunkSampler(info.getSeed(), info.getStack());
        }

        // Start indices continue across groups; with 3 primary and 2 secondary files, secondary
        // files start at 3 and tertiary at 5.
        this.convertFiles(new File(worldDir, Frustum.decodeString("")), primaryFiles, sampler, 0, total, listener);
        this.convertFiles(new File(secondaryDir, StringLiterals.decodeString("")), secondaryFiles, new ConstantTileSource(Tile.FULL, 0.0F), primaryFiles.size(), total, listener);
        this.convertFiles(new File(tertiaryDir, Frustum.decodeString("")), tertiaryFiles, new ConstantTileSource(Tile.PARTIAL, 0.0F), primaryFiles.size() + secondaryFiles.size(), total, listener);
        // After this, isDirectory2 returns false for the world.
        info.setLevel(19133);
        if(info.getStack() == TokenKind.FINAL) {
            info.setStack(TokenKind.BOOLEAN);
        }

        this.finishConversion(name);
        this.createSave(name, false).saveChunk(info);
        return true;
    }

    private void convertFiles(File targetDir, Iterable files, ChunkSampler sampler, int index, int total, RandomSource listener) {
        // The update runs only after a file is converted, so total is never divided by when there
        // are no files; after the first of 4 files it reports 25.
        for(Iterator iterator = files.iterator(); iterator.hasNext(); listener.setProgress((int)Math.round(100.0D * (double)index / (double)total))) {
            File file = (File)iterator.next();
            // Passes the current index, then advances it for the next file and for the progress
            // report.
            this.convertRegion(targetDir, file, sampler, index++, total, listener);
        }

    }

    @Override
    public void clearAll() {
        RegionFileCache.closeAll();
    }

    @Override
    public boolean isDirectory2(String name) {
        StatusReport info = this.getEntry(name);
        return info != null && info.getLevel() != this.getFormatId();
    }

    /**
     * Logs a warning and stops if the world directory or source file is missing, or if the rename
     * fails.
     */
    private void finishConversion(String name) {
        File worldDir = new File(this.saveDir, name);
        if(!worldDir.exists()) {
            logger.warn(StringLiterals.decodeString(""));
        } else {
            File sourceFile = new File(worldDir, Frustum.decodeString(""));
            if(!sourceFile.exists()) {
                logger.warn(StringLiterals.decodeString(""));
            } else {
                File targetFile = new File(worldDir, Frustum.decodeString(""));
                if(!sourceFile.renameTo(targetFile)) {
                    logger.warn(StringLiterals.decodeString(""));
                }
            }

        }
    }
}
