/*
 * Netty encoder that writes each outgoing Packet2 as a varint id followed by the packet's own
 * fields. The id is looked up by packet class in the BiMap stored on the channel under
 * NetworkConnection.decoderKey, so that attribute must be set before any packet is encoded. With
 * debug enabled, each packet is also logged.
 */
package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public final class PacketEncoder extends MessageToByteEncoder {

	private static final Logger LOGGER = LogManager.getLogger();
	private static final Marker marker = MarkerManager.getMarker(
			SpawnPlacer.xorDecode(""), NetworkConnection.debugMarker);

	public void encode(ChannelHandlerContext context, Object message, ByteBuf buffer)
			throws IOException {
		this.encodePacket(context, (Packet2) message, buffer);
	}

	public void encodePacket(ChannelHandlerContext context,
			Packet2 packet, ByteBuf buffer) throws IOException {
		// inverse() turns the id-to-class map into class-to-id; a class that is not registered
		// yields null.
		Integer packetId = (Integer) ((BiMap) context.channel().attr(NetworkConnection.decoderKey).get())
				.inverse().get(packet.getClass());
		if (LOGGER.isDebugEnabled())
			LOGGER.debug(marker, SpawnPlacer.xorDecode(""),
					new Object[]{context.channel().attr(
								NetworkConnection.protocolKey)
							.get(), packetId,
							packet.getClass()
							.getName(),
							packet.describe()});

		// An unregistered class fails here, before anything is written to buffer.
		if (packetId == null) {
			throw new IOException(
					StringDecryptorAlt.decodeString(""));
		} else {
			DataStream output = new DataStream(buffer);
			// The id goes first so that the type is known before the body fields that packet.write
			// appends.
			output.writeVarInt(packetId.intValue());
			packet.write(output);
		}
	}
}
