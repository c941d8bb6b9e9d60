/*
 * Splits an incoming byte stream into frames, each starting with a VarInt length prefix of at most
 * three bytes. Each decode call emits one frame once all of it has arrived. Otherwise it rewinds
 * the buffer and returns to wait for more data.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class VarIntFrameDecoder extends ByteToMessageDecoder {
    private static final String emptyString = "";

    public void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List list) {
        byteBuf.markReaderIndex();
        byte[] bs = new byte[3];

        for(int i = 0; i < bs.length; ++i) {
            if (!byteBuf.isReadable()) {
                byteBuf.resetReaderIndex();
                return;
            }

            bs[i] = byteBuf.readByte();
            // A byte with its top bit clear ends the VarInt. For example, 0xAC 0x02 decodes to 44
            // + 2 * 128 = 300, so 300 body bytes are needed.
            if (bs[i] >= 0) {
                PacketBuffer lengthBuffer = new PacketBuffer(Unpooled.wrappedBuffer(bs));
                int j = lengthBuffer.readVarInt();
                // If the body is incomplete, the reader index returns to the mark, so the length
                // is read again on the next call.
                if (byteBuf.readableBytes() < j) {
                    byteBuf.resetReaderIndex();
                    return;
                }

                list.add(byteBuf.readBytes(j));
                return;
            }
        }

        // Three bytes that all have the top bit set mean the length does not fit in 21 bits (at
        // most 2097151), so the frame is rejected.
        throw new CorruptedFrameException(ConfigSection.decryptString(""));
    }
}
