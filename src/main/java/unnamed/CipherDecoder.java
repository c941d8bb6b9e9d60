/*
 * Netty decoder that runs each incoming ByteBuf through one CipherHandler wrapping the Cipher
 * given at construction, and adds the processed result to the output list.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public final class CipherDecoder extends MessageToMessageDecoder
{
	private static final String EMPTY_STRING = "";
	private final CipherHandler codec;
	
	public void decode(ChannelHandlerContext context, Object message, List list)
		throws ShortBufferException
	{
		// A message that is not a ByteBuf fails this cast with ClassCastException.
		decode(context, (ByteBuf) message, list);
	}
	
	public void decode(ChannelHandlerContext context, ByteBuf buf, List list)
		throws ShortBufferException
	{
		list.add(codec.process(context, buf));
	}
	
	public CipherDecoder(Cipher cipher)
	{
		codec = new CipherHandler(cipher);
	}
}
