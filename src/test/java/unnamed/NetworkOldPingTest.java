/*
 * Starts a netty server on a loopback port whose pipeline holds only ServerListPingHandler
 * followed by an echo handler, then sends each ping form and some non-ping bytes over a real
 * socket. A ping answer begins with 0xFF. Anything the ping handler passes on is echoed back by
 * the last handler, so its first byte comes back unchanged, and the server closes the connection
 * after either answer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import org.junit.jupiter.api.Test;

/**
 * The old-style server-list ping, answered over a real loopback connection. NettyServer's own pipeline names its
 * handlers by hidden strings, and netty refuses a second handler named "", so the test puts the ping handler
 * first in a pipeline of its own, under the name NettyServer gives it (a hidden string, ""), where NettyServer puts
 * it. What the ping handler passes on reaches a last handler that sends it back and closes.
 */
class NetworkOldPingTest {
    private static byte[] longForm(int protocol, int lengthError) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The long form opens with 0xFE, 0x01 and 0xFA.
        out.write(new byte[] {(byte) 0xFE, 1, (byte) 0xFA});
        out.writeShort(0); // the channel name is a hidden string
        // The length covers one protocol byte, the two-byte host length, nine UTF-16 chars and a
        // four-byte port: 3 + 18 + 4 = 25, plus lengthError to make it wrong.
        out.writeShort(3 + 2 * "localhost".length() + 4 + lengthError);
        out.writeByte(protocol);
        out.writeShort("localhost".length());
        out.writeChars("localhost");
        out.writeInt(25565);
        return bytes.toByteArray();
    }

    /** The first byte the server sends back: 0xFF for a ping answer, else the first byte passed on. */
    private static int ask(int port, byte[] request) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.setSoTimeout(5000);
            socket.getOutputStream().write(request);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int first = in.readUnsignedByte();
            if (first == 0xFF) {
                // The answer's length is counted in UTF-16 chars, two bytes each.
                in.readFully(new byte[in.readUnsignedShort() * 2]);
            } else {
                // Whatever was passed on is echoed whole, so the rest is the request minus the
                // byte already read.
                in.readFully(new byte[request.length - 1]);
            }
            // Reading every byte of the answer first makes this read see the close, not leftover
            // data.
            assertEquals(-1, in.read(), "the server closes the connection after its answer");
            return first;
        }
    }

    @Test
    void pingFormsAreAnsweredWithAnFFStringAndAnythingElseIsPassedOn() throws Exception {
        NettyServer endpoint = new NettyServer(new GameServer());
        NioEventLoopGroup group = new NioEventLoopGroup(1);
        try {
            // Port 0 asks for any free port, read back below.
            Channel listening = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel channel) {
                            // The ping handler goes first so it sees the connection's first bytes
                            // before anything else.
                            channel.pipeline().addLast("", new ServerListPingHandler(endpoint));
                            // Echoes whatever the ping handler passes on and closes once it is
                            // written.
                            channel.pipeline().addLast(new ChannelInboundHandlerAdapter() {
                                @Override
                                public void channelRead(ChannelHandlerContext context, Object message) {
                                    context.writeAndFlush(message).addListener(ChannelFutureListener.CLOSE);
                                }
                            });
                        }
                    }).bind(InetAddress.getLoopbackAddress(), 0).sync().channel();
            int port = ((InetSocketAddress) listening.localAddress()).getPort();
            // 0xFE alone, 0xFE 0x01, and a well-formed long form with protocol 74 are all answered
            // as pings.
            assertEquals(0xFF, ask(port, new byte[] {(byte) 0xFE}));
            assertEquals(0xFF, ask(port, new byte[] {(byte) 0xFE, 1}));
            assertEquals(0xFF, ask(port, longForm(74, 0)));
            // These are passed on: protocol 72, a wrong length, 0xFE 0x02, a long form cut short,
            // and bytes not starting with 0xFE.
            assertEquals(0xFE, ask(port, longForm(72, 0)), "a protocol below 73 is no ping");
            assertEquals(0xFE, ask(port, longForm(74, 1)), "a length that does not fit is no ping");
            assertEquals(0xFE, ask(port, new byte[] {(byte) 0xFE, 2}));
            assertEquals(0xFE, ask(port, new byte[] {(byte) 0xFE, 1, (byte) 0xFA, 0}), "a cut long form is passed on");
            assertEquals(0x10, ask(port, new byte[] {0x10, 4, 0}));
        } finally {
            // Shutting the group down in finally frees the port even when an assertion fails.
            group.shutdownGracefully();
        }
    }
}
