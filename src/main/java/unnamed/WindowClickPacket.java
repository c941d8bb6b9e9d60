package unnamed;

import java.io.IOException;

/** Client to server: a click in a window, with the item the client expects as the result. */
public final class WindowClickPacket extends Packet2 {
  private int windowId;
  private int slot;
  private int button;
  private short actionId;
  private int mode;
  private ItemStack2 item;

  public WindowClickPacket() {
  }

  public WindowClickPacket(int windowId, int slot, int button, short actionId, int mode, ItemStack2 item) {
    this.windowId = windowId;
    this.slot = slot;
    this.button = button;
    this.actionId = actionId;
    this.mode = mode;
    this.item = item;
  }

  @Override
  public void readData(DataStream stream) throws IOException {
    this.windowId = stream.readByte();
    this.slot = stream.readShort();
    this.button = stream.readByte();
    this.actionId = stream.readShort();
    this.mode = stream.readByte();
    this.item = stream.readItemStack();
  }

  @Override
  public void writeData(DataStream stream) throws IOException {
    stream.writeByte(this.windowId);
    stream.writeShort(this.slot);
    stream.writeByte(this.button);
    stream.writeShort(this.actionId);
    stream.writeByte(this.mode);
    stream.writeItemStack(this.item);
  }

  @Override
  public void handle(PacketListener listener) {
    listener.handleIncomingN(this);
  }

  public int getWindowId() {
    return this.windowId;
  }

  public int getSlot() {
    return this.slot;
  }

  public int getButton() {
    return this.button;
  }

  public short getActionId() {
    return this.actionId;
  }

  public int getMode() {
    return this.mode;
  }

  public ItemStack2 getItem() {
    return this.item;
  }
}
