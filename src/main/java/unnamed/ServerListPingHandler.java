package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Answers server list pings that start with 0xFE and hands everything else on down the pipeline.
 */
public final class ServerListPingHandler extends ChannelInboundHandlerAdapter {

    /* Logger. */
    private static final Logger logger = LogManager.getLogger();

    /* Parent service. */
    private NettyServer server;

    public ServerListPingHandler(NettyServer service) {
        this.server = service;
    }


    /**
     * Encodes a string as a 0xFF packet: a length prefix followed by the UTF-16 chars.
     */
    private ByteBuf encodeMessage(String query) {
        ByteBuf message = Unpooled.buffer();
        message.writeByte(0xFF);
        char[] chars = query.toCharArray();
        message.writeShort(chars.length);
        for(char i : chars) {
            message.writeChar(i);
        }
        return message;
    }

    /**
     * Writes a message and closes the channel.
     */
    private void writeAndClose(ChannelHandlerContext context, ByteBuf message) {
        context.pipeline().firstContext().writeAndFlush(message).addListener(ChannelFutureListener.CLOSE);
    }


    @Override
    public void channelRead(ChannelHandlerContext context, Object msg) {
        ByteBuf buf = (ByteBuf)msg;

        buf.markReaderIndex();

        boolean passAlong = true;

        try {
            // Pings start with 0xFE, anything else goes on down the pipeline.
            if(buf.readUnsignedByte() != 0xFE) {
                return;
            }

            // The address of the remote host that is trying to ping us.
            InetSocketAddress address = (InetSocketAddress)context.channel().remoteAddress();

            // Listener to use for providing data.
            GameServer listener = server.getServer();

            // Nothing after the 0xFE byte.
            if(buf.readableBytes() == 0) {
                logger.debug(StringTable.decodeString(""), address.getAddress(), address.getPort());
                String msg1 = String.format(
                    TextUtil.decodeText(""), listener.getMotd(), listener.getOnlinePlayers(), listener.getMaxPlayers()
                );
                writeAndClose(context, encodeMessage(msg1));
            }
            // A single byte that has to be 1.
            else if(buf.readableBytes() == 1) {
                if(buf.readUnsignedByte() != 1) {
                    return;
                }
                logger.debug(TextUtil.decodeText(""), address.getAddress(), address.getPort());
                String msg1 = String.format(StringTable.decodeString(""),
                    127, listener.getProtocolVersion(), listener.getMotd(), listener.getOnlinePlayers(), listener.getMaxPlayers()
                );
                writeAndClose(context, encodeMessage(msg1));
            }
            // Longer ping with a plugin message and the host the client connected to.
            else {
                boolean correctPrefix = true;

                correctPrefix &= buf.readUnsignedByte() == 0x01;
                correctPrefix &= buf.readUnsignedByte() == 0xFA;
                correctPrefix &= TextUtil.decodeText("").equals(
                    new String(ByteBufUtil.getBytes(buf.readBytes(buf.readShort() * 2)), Charsets.UTF_16BE));

                int length = buf.readUnsignedShort();
                correctPrefix &= buf.readUnsignedByte() >= 73;

                // Protocol byte and host length prefix (3), the host chars, and the port int (4).
                int expectedLength = 3 + ByteBufUtil.getBytes(buf.readBytes(buf.readShort() * 2)).length + 4;

                correctPrefix &= expectedLength == length;
                correctPrefix &= buf.readInt() <= 0xFFFF;

                if(correctPrefix && buf.readableBytes() == 0) {
                    logger.debug(TextUtil.decodeText(""), address.getAddress(), address.getPort());
                    String msg1 = String.format(StringTable.decodeString(""),
                        127, listener.getProtocolVersion(), listener.getMotd(), listener.getOnlinePlayers(), listener.getMaxPlayers()
                    );
                    writeAndClose(context, encodeMessage(msg1));
                }
                else {
                    // Not a ping we understand, pass it along to another handler.
                    return;
                }

            }

            buf.release();
            passAlong = false;

        }
        catch(RuntimeException exc) {
            // Malformed or truncated input, it gets passed along below.
        }
        finally {

            if(passAlong) {
                // Reset reader index to where we began to allow the messages to be passed along further in the pipeline.
                buf.resetReaderIndex();
                // Disable ourselves
                context.channel().pipeline().remove(StringTable.decodeString(""));
                // Pass along
                context.fireChannelRead(msg);
            }

        }

    }

}
