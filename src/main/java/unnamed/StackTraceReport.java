/*
 * Collects one titled section of a crash report: a list of key and value entries plus an optional
 * copy of stack frames, which writeTo appends to a StringBuilder in that order. Values come in
 * directly, or from a Callable that recordResult runs at once, storing any thrown error in place
 * of the value. The static helpers turn block coordinates, block state and metadata into such
 * entries, describing a position by its block, chunk and region. The frame methods capture the
 * caller's stack, trim its end and swap in a replacement top frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class StackTraceReport {
   private final String description;
   /**
    * Starts as an empty array rather than null, so writeTo prints no frame block until
    * captureStackTrace stores frames.
    */
   private StackTraceElement[] stackTrace = new StackTraceElement[0];
   /**
    * Kept in insertion order; repeated keys are stored as separate entries.
    */
   private final List entries = new ArrayList();
   private final CrashReport report;
   private static final String EMPTY = "";

   public void addEntry(String key, Object value) {
      this.entries.add(new ReportEntry(key, value));
   }

   public void addError(String key, Throwable error) {
      this.addEntry(key, error);
   }

   public void addCrashSection(String key, Object value) {
      this.addEntry(key, value);
   }

   public void addDetail(String key, Object value) {
      this.addEntry(key, value);
   }

   /**
    * The overload is picked at compile time by argument type, so a Callable passed through a
    * variable typed Object goes to the other addDetail and is stored through its toString.
    */
   public void addDetail(String key, Callable value) {
      this.recordResult(key, value);
   }

   public void addCallableEntry(String key, Callable value) {
      this.recordResult(key, value);
   }

   public void addSection(String key, Callable value) {
      this.recordResult(key, value);
   }

   public void addCrashSectionCallable(String key, Callable value) {
      this.recordResult(key, value);
   }

   public void addCrashSectionThrowable(String key, Throwable error) {
      this.addError(key, error);
   }

   public static String getLocationInfo(int x, int y, int z) {
      return formatCoordinates(x, y, z);
   }

   public static String getLocationInfo(double x, double y, double z) {
      // Prints the exact values to two decimals, then the floored block position; flooring sends
      // -0.5 to -1, not 0.
      return String.format("%.2f,%.2f,%.2f - %s", x, y, z, formatCoordinates((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
   }

   public static void addBlockInfo(StackTraceReport info, int x, int y, int z, Block block, int meta) {
      // The cast needs block to be a BlockState at run time, or a ClassCastException is thrown.
      updateWithFileType(info, x, y, z, (BlockState) block, meta);
   }

   public static void captureReport(StackTraceReport info, int x, int y, int z, Block block, int meta) {
      addBlockInfo(info, x, y, z, block, meta);
   }

   public static String decryptString(String value) {
      return value;
   }

   public void writeTo(StringBuilder toAppend) {
      toAppend.append(TextTable.decodeString("")).append(this.description).append(DisplayListBatch.decodeXor(""));
      toAppend.append(TextTable.decodeString(""));
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         ReportEntry entry = (ReportEntry)iterator.next();
         toAppend.append(DisplayListBatch.decodeXor("")).append(entry.getKey());
         toAppend.append(TextTable.decodeString("")).append(entry.getValue());
      }

      // Skipped for the empty initial array, so a section with entries only ends after its last
      // entry.
      if(this.stackTrace != null && this.stackTrace.length > 0) {
         toAppend.append(DisplayListBatch.decodeXor(""));
         StackTraceElement[] frames;
         int count = (frames = this.stackTrace).length;

         for(int i = 0; i < count; ++i) {
            StackTraceElement frame = frames[i];
            toAppend.append(TextTable.decodeString("")).append(frame.toString());
         }
      }

   }

   public StackTraceReport(CrashReport report, String name) {
      this.report = report;
      this.description = name;
   }

   public static void updateWithFileType(StackTraceReport info, int x, int y, int z, BlockState state, int meta) {
      // Each recordResult call runs its Callable immediately, so these three entries are added in
      // order before this method returns, and a failure inside one becomes an error entry instead
      // of propagating.
      final int stateId = BlockState.getStateId(state);
      info.recordResult(DisplayListBatch.decodeXor(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            try {
               return String.format(ChunkSampler.decodeString(""), new Object[]{Integer.valueOf(stateId), state.getDescription(), state.getClass().getCanonicalName()});
            } catch (Throwable e) {
               // If reading the description or class name throws, the entry still records the
               // state id on its own.
               return Node3.decodeString("") + stateId;
            }
         }
      });
      info.recordResult(TextTable.decodeString(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            // Negative metadata skips the binary formatting and is wrapped in decoded text as it
            // is.
            if(meta < 0) {
               return MaterialInfo.decodeString("") + meta + MaterialInfo.decodeString("");
            } else {
               // Integer.toBinaryString gives no leading zeros, so 5 becomes 101; that text then
               // passes through a format and a character replacement before it is shown with the
               // decimal value.
               String bits = String.format(MaterialInfo.decodeString(""), new Object[]{Integer.toBinaryString(meta)}).replace(MaterialInfo.decodeString(""), MaterialInfo.decodeString(""));
               return String.format(MaterialInfo.decodeString(""), new Object[]{Integer.valueOf(meta), bits});
            }
         }
      });
      info.recordResult(DisplayListBatch.decodeXor(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            return StackTraceReport.formatCoordinates(x, y, z);
         }
      });
   }

   // XORs the characters from the end backwards, alternating between two keys.
   public static String decodeString(String encoded) {
      int unused = (2 ^ 5) << 4 ^ 3;
      int length = encoded.length();
      char[] chars = new char[length];
      int secondKey = 1 << 3 ^ 4;
      int index;
      // Starts at the last index and handles two characters per pass, the later one with firstKey
      // and the earlier one with secondKey. For length 3, index 2 takes firstKey, index 1 takes
      // secondKey, index 0 takes firstKey and the break ends the loop. Both keys come from the
      // same expression, so every character gets the same XOR.
      int cursor = index = length - 1;
      int firstKey = 1 << 3 ^ 4;
      for(; cursor >= 0; cursor = index) {
         int current = index;
         char c = encoded.charAt(current);
         index--;
         chars[current] = (char)(c ^ firstKey);
         if(index < 0) {
            break;
         }
         int next = index;
         index--;
         chars[next] = (char)(encoded.charAt(next) ^ secondKey);
      }
      return new String(chars);
   }

   /**
    * Runs the Callable now rather than at writeTo time; any Throwable from it, errors included, is
    * stored as the entry's value instead of reaching the caller.
    */
   public void recordResult(String description, Callable result) {
      try {
         this.addEntry(description, result.call());
      } catch (Throwable e) {
         this.addError(description, e);
      }

   }

   /**
    * Skips the first 3 + start frames of the current thread's stack and keeps the rest: with 10
    * frames and start 1 it copies 6 frames from index 4. If start is larger than length - 3, the
    * size is negative and NegativeArraySizeException is thrown. An empty stack returns 0 and
    * leaves the old frames in place.
    */
   public int captureStackTrace(int start) {
      StackTraceElement[] current = Thread.currentThread().getStackTrace();
      if(current.length <= 0) {
         return 0;
      } else {
         this.stackTrace = new StackTraceElement[current.length - 3 - start];
         System.arraycopy(current, 3 + start, this.stackTrace, 0, this.stackTrace.length);
         return this.stackTrace.length;
      }
   }

   /**
    * Removes offset frames from the end and keeps the top ones, so 6 frames with offset 2 keeps
    * indices 0 to 3; an offset above the length throws NegativeArraySizeException.
    */
   public void dropFrames(int offset) {
      StackTraceElement[] trimmed = new StackTraceElement[this.stackTrace.length - offset];
      System.arraycopy(this.stackTrace, 0, trimmed, 0, trimmed.length);
      this.stackTrace = trimmed;
   }

   /**
    * Replaces the top frame only when it matches topFrame in native flag, class, file and method
    * name; the line number may differ.
    */
   public boolean updateTopFrame(StackTraceElement topFrame, StackTraceElement frameBefore) {
      if(this.stackTrace.length != 0 && topFrame != null) {
         StackTraceElement top = this.stackTrace[0];
         if(top.isNativeMethod() == topFrame.isNativeMethod() && top.getClassName().equals(topFrame.getClassName()) && top.getFileName().equals(topFrame.getFileName()) && top.getMethodName().equals(topFrame.getMethodName())) {
            // frameBefore must be given exactly when a second frame exists, and must then equal
            // that frame; otherwise nothing changes and false is returned.
            if(frameBefore != null != this.stackTrace.length > 1) {
               return false;
            } else if(frameBefore != null && !this.stackTrace[1].equals(frameBefore)) {
               return false;
            } else {
               this.stackTrace[0] = topFrame;
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns the stored array itself, so changes by the caller alter what writeTo prints.
    */
   public StackTraceElement[] getFrames() {
      return this.stackTrace;
   }

   /**
    * Each of the three parts has its own try, so a failing format appends fallback text and the
    * later parts still run.
    */
   public static String formatCoordinates(int x, int y, int z) {
      StringBuilder builder = new StringBuilder();

      try {
         builder.append(String.format(TextTable.decodeString(""), new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)}));
      } catch (Throwable e) {
         builder.append(DisplayListBatch.decodeXor(""));
      }

      builder.append(TextTable.decodeString(""));

      try {
         // Shifts and masks round toward negative infinity, so x = -1 gives chunkX -1, localX 15,
         // minX -16 and maxX -1. Addition binds tighter than <<, so (chunkX + 1 << 4) - 1 is the
         // last block of the chunk.
         int chunkX = x >> 4;
         int chunkZ = z >> 4;
         int localX = x & 15;
         int sectionY = y >> 4;
         int localZ = z & 15;
         int minX = chunkX << 4;
         int minZ = chunkZ << 4;
         int maxX = (chunkX + 1 << 4) - 1;
         int maxZ = (chunkZ + 1 << 4) - 1;
         builder.append(String.format(DisplayListBatch.decodeXor(""), new Object[]{Integer.valueOf(localX), Integer.valueOf(sectionY), Integer.valueOf(localZ), Integer.valueOf(chunkX), Integer.valueOf(chunkZ), Integer.valueOf(minX), Integer.valueOf(minZ), Integer.valueOf(maxX), Integer.valueOf(maxZ)}));
      } catch (Throwable e) {
         builder.append(TextTable.decodeString(""));
      }

      builder.append(DisplayListBatch.decodeXor(""));

      try {
         // A region spans 32 chunks or 512 blocks: x = 600 gives regionX 1, chunks 32 to 63 and
         // blocks 512 to 1023.
         int regionX = x >> 9;
         int regionZ = z >> 9;
         int chunkMinX = regionX << 5;
         int chunkMinZ = regionZ << 5;
         int chunkMaxX = (regionX + 1 << 5) - 1;
         int chunkMaxZ = (regionZ + 1 << 5) - 1;
         int blockMinX = regionX << 9;
         int blockMinZ = regionZ << 9;
         int blockMaxX = (regionX + 1 << 9) - 1;
         int blockMaxZ = (regionZ + 1 << 9) - 1;
         builder.append(String.format(TextTable.decodeString(""), new Object[]{Integer.valueOf(regionX), Integer.valueOf(regionZ), Integer.valueOf(chunkMinX), Integer.valueOf(chunkMinZ), Integer.valueOf(chunkMaxX), Integer.valueOf(chunkMaxZ), Integer.valueOf(blockMinX), Integer.valueOf(blockMinZ), Integer.valueOf(blockMaxX), Integer.valueOf(blockMaxZ)}));
      } catch (Throwable e) {
         builder.append(DisplayListBatch.decodeXor(""));
      }

      return builder.toString();
   }

   public static String formatVector(double x, double y, double z) {
      // Has the same shape as the double getLocationInfo, but takes its layout from a decoded
      // format and floors with FastMath.floorToInt.
      return String.format(DisplayListBatch.decodeXor(""), new Object[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(z), formatCoordinates(FastMath.floorToInt(x), FastMath.floorToInt(y), FastMath.floorToInt(z))});
   }
}
