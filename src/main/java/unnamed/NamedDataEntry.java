/*
 * Base for a command sender that keeps a command string in its name field, a creator, the integer
 * result of its last run, an optional payload tree and a persistent flag. execute hands the
 * command to the server's command manager when command blocks are enabled and stores the returned
 * value, otherwise stores 0. attachPayload wraps an incoming node in a timestamped compound and
 * calls the subclass's update, but only for persistent entries in a non-remote world. readNbt and
 * writeNbt move the fields to and from a tag, with the payload stored as JSON text.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class NamedDataEntry implements CommandSender {
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat(MissingFileException.decode(""));
   private static final String EMPTY_STRING = "";
   private String creator;
   private String name;
   private int numericId;
   private TreeNode payload;
   private boolean persistent;

   @Override
   public void attachPayload(TreeNode node) {
      if (this.persistent && this.getWorld() != null && !this.getWorld().isRemote) {
         // The wrapper is a NamedCompound whose text is a prefix, the current date and a suffix,
         // with the incoming node as its child; it replaces any earlier payload.
         this.payload = new NamedCompound(new StringBuilder().insert(0, MissingFileException.decode("")).append(dateFormat.format(new Date())).append(EntryStrings.decode("")).toString()).addChild(node);
         this.update();
      }
   }

   public abstract void encode(ByteBuf buffer);

   public void setName(String name) {
      this.name = name;
   }

   public void setCommand(String command) {
      this.setName(command);
   }

   public void markChanged() {
      this.update();
   }

   @Override
   public boolean hasPermission(int level, String command) {
      // Grants every permission level up to 2, whatever the command.
      return level <= 2;
   }

   public abstract int getTypeId();

   @Override
   public TreeNode createNode() {
      return new NamedCompound(this.getCreator());
   }

   public int getNumericId() {
      return this.numericId;
   }

   /**
    * Returns the result stored by the last execute call.
    */
   public int getPowerLevel() {
      return this.getNumericId();
   }

   public TreeNode getPayload() {
      return this.payload;
   }

   public void execute(World2 world) {
      if (world.isRemote) {
         this.numericId = 0;
      }

      GameServer server = GameServer.getServer();
      // A missing server or disabled command blocks leaves the result at 0.
      if (server != null && server.isCommandBlockEnabled()) {
         this.numericId = server.getCommandManager().executeCommand(this, this.name);
         return;
      }

      this.numericId = 0;
   }

   public void setPayload(TreeNode payload) {
      this.payload = payload;
   }

   public abstract void update();

   public String getCommand() {
      return this.name;
   }

   public void readNbt(CompoundTag tag) {
      this.name = tag.getString(MissingFileException.decode(""));
      this.numericId = tag.getInt(EntryStrings.decode(""));
      // Type 8 is the NBT string tag; a missing key keeps the current creator, which is empty by
      // default.
      if (tag.hasKey(MissingFileException.decode(""), 8)) {
         this.creator = tag.getString(EntryStrings.decode(""));
      }

      if (tag.hasKey(MissingFileException.decode(""), 8)) {
         this.payload = TreeNode.NodeJsonAdapter.fromJson(tag.getString(EntryStrings.decode("")));
      }

      // Type 1 is the NBT byte tag that booleans are stored as; without it the flag keeps its
      // current value.
      if (tag.hasKey(MissingFileException.decode(""), 1)) {
         this.persistent = tag.getBoolean(EntryStrings.decode(""));
      }
   }

   public void writeNbt(CompoundTag tag) {
      tag.setString(EntryStrings.decode(""), this.name);
      tag.setInt(MissingFileException.decode(""), this.numericId);
      tag.setString(EntryStrings.decode(""), this.creator);
      // The payload key is written only when a payload exists, so reading a tag without it keeps
      // the current payload.
      if (this.payload != null) {
         tag.setString(MissingFileException.decode(""), TreeNode.NodeJsonAdapter.toJson(this.payload));
      }

      tag.setBoolean(EntryStrings.decode(""), this.persistent);
   }

   public NamedDataEntry() {
      this.persistent = true;
      this.payload = null;
      this.name = "";
      this.creator = "";
   }

   public void setCreator(String creator) {
      this.creator = creator;
   }

   @Override
   public String getCreator() {
      return this.creator;
   }

   public String getDefaultText() {
      return this.getCommand();
   }

   public TreeNode getParent() {
      return this.getPayload();
   }
}
