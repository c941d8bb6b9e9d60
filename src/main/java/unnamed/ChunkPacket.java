/*
 * Carries a batch of block changes inside one chunk. The building constructor packs, for each
 * short record, the record itself and the block's state id and metadata into four bytes. write
 * sends chunk x and z, the count, the data length and the bytes. read takes them back in that
 * order and rejects more data than four bytes per record.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkPacket extends Packet2 {
 private ChunkPos position;
 private int count;
 private byte[] data;
 private static final Logger LOGGER=LogManager.getLogger();
 private static final String EMPTY_TEXT="";

 @Override
 public String toDebugString() {
  return String.format(AsyncRequest.decodeString(""), this.position.x, this.position.z, this.count);
 }

 public int getCount() {
  return this.count;
 }

 @Override
 public void read(DataStream stream) throws IOException {
  this.position=new ChunkPos(stream.readInt(), stream.readInt());
  // Masking makes the count unsigned, so it ranges from 0 to 65535 records.
  int readInt=stream.readShort() & 0xFFFF;
  this.count=readInt;
  // A length of zero or less leaves data untouched, so a fresh packet keeps null.
  if((readInt=stream.readInt())>0) {
   if(readInt>4*this.count) {
    throw new IOException("Chunk data length "+readInt+" exceeds "+4*this.count+" bytes for "+this.count+" records");
   }
   this.data=new byte[readInt];
   stream.readBytes(this.data);
  }
 }

 public ChunkPacket() {
 }

 public byte[] getData() {
  return this.data;
 }

 @Override
 public void write(DataStream stream) throws IOException {
  stream.writeInt(this.position.x);
  stream.writeInt(this.position.z);
  stream.writeShort((short)this.count);
  if(this.data!=null) {
   stream.writeInt(this.data.length);
   stream.writeBytes(this.data);
  } else {
   stream.writeInt(0);
  }
 }

 public ChunkPacket(int count, short[] records, Chunk chunk) {
  super();
  this.position=new ChunkPos(chunk.chunkX, chunk.chunkZ);
  this.count=count;
  int size=4*count;
  try {
   ByteArrayOutputStream bytes=new ByteArrayOutputStream(size);
   DataOutputStream output=new DataOutputStream(bytes);
   for(int index=0; index<count; ++index) {
    // Each record packs x (4 bits), z (4 bits) and y (8 bits)
    int x=records[index] >> 12 & 15;
    int z=records[index] >> 8 & 15;
    int y=records[index] & 255;
    // For example, record 0x3A40 gives x 3, z 10 and y 64; the record is written unchanged before
    // its block data.
    output.writeShort(records[index]);
    // The state id keeps its low 12 bits shifted up by 4 and metadata fills the low 4 bits, so id
    // 5 with metadata 3 gives 0x53.
    int stateId=(BlockState.getStateId(chunk.getBlockState(x, y, z)) & 4095) << 4;
    int metadata=chunk.getBlockMetadata(x, y, z) & 15;
    output.writeShort((short)(stateId | metadata));
   }
   this.data=bytes.toByteArray();
   if(this.data.length!=size) {
    throw new RuntimeException(new StringBuilder().insert(0, StringDecoder.decodeString("")).append(size).append(AsyncRequest.decodeString("")).append(this.data.length).toString());
   }
  } catch(IOException e) {
   LOGGER.error(StringDecoder.decodeString(""), e);
   // With data null, write sends a length of zero and no bytes.
   this.data=null;
  }
 }

 @Override
 public void process(PacketListener listener) {
  // The listener must also be an ElementVisitor, or the cast throws ClassCastException.
  this.accept((ElementVisitor)listener);
 }

 public void accept(ElementVisitor visitor) {
  visitor.handleChunkPacket(this);
 }

 public ChunkPos getPosition() {
  return this.position;
 }
}
