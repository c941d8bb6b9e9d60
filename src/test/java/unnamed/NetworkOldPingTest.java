package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import org.junit.jupiter.api.Test;

/**
 * The old-style server-list ping, answered over a real loopback connection. NettyServer's own pipeline names its
 * handlers by hidden strings, and netty refuses a second handler named "", so the test puts the ping handler
 * first in a pipeline of its own, where NettyServer puts it.
 */
class NetworkOldPingTest {
    @Test
    void aBareFEIsAnsweredWithAnFFStringAndTheConnectionCloses() throws Exception {
        NettyServer endpoint = new NettyServer(new GameServer());
        NioEventLoopGroup group = new NioEventLoopGroup(1);
        try {
            Channel listening = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel channel) {
                            channel.pipeline().addLast("ping", new ServerListPingHandler(endpoint));
                        }
                    }).bind(InetAddress.getLoopbackAddress(), 0).sync().channel();
            int port = ((InetSocketAddress) listening.localAddress()).getPort();
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                socket.setSoTimeout(5000);
                socket.getOutputStream().write(0xFE);
                DataInputStream in = new DataInputStream(socket.getInputStream());

                assertEquals(0xFF, in.readUnsignedByte());
                in.readFully(new byte[in.readUnsignedShort() * 2]);
                assertEquals(-1, in.read(), "the server closes the connection after its answer");
            }
        } finally {
            group.shutdownGracefully();
        }
    }
}
