/*
 * The id-to-class map comes from the channel attribute NetworkConnection.sessionKey, so it must be
 * set before frames arrive. Each id yields a fresh instance, which reads its fields through
 * Packet2.read. The packet is passed on only when that read consumed the whole frame.
 */
package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

/** Turns one frame into a packet: a VarInt id, looked up in the state's incoming packets, then the packet's fields. */
public final class PacketDecoder extends ByteToMessageDecoder {

	@Override
	public void decode(ChannelHandlerContext context, ByteBuf buffer, List<Object> out) throws IOException, ReflectiveOperationException {
		int length = buffer.readableBytes();
		// An empty frame yields nothing rather than an error.
		if (length == 0) {
			return;
		}
		DataStream input = new DataStream(buffer);
		int packetId = input.readVarInt();
		Class<?> type = (Class<?>) ((BiMap) context.channel().attr(NetworkConnection.sessionKey).get()).get(packetId);
		if (type == null) {
			throw new IOException("Bad packet id " + packetId);
		}
		// Every registered class needs a no-argument constructor; reflection failures propagate
		// out of decode.
		Packet2 packet = (Packet2) type.getDeclaredConstructor().newInstance();
		packet.read(input);
		// Leftover bytes mean the packet's reader and the sender's writer disagree, so the frame
		// is rejected.
		if (buffer.readableBytes() > 0) {
			throw new IOException("Packet " + packetId + " was larger than expected, " + buffer.readableBytes()
					+ " bytes extra of " + length);
		}
		out.add(packet);
	}
}
