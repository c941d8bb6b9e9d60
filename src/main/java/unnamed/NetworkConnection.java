/*
 * Netty inbound handler that owns one channel and carries packets in both directions between it
 * and a listener. Outgoing packets are written at once when the channel is open and are otherwise
 * queued in queuedSends. That queue is drained in order by the next send or flush. Incoming
 * packets marked priority are handled on the Netty thread. All others wait in pendingPackets until
 * the owner calls flush, which handles them on the caller's thread and ticks the listener. The
 * active Protocol lives in a channel attribute. A send in a different protocol pauses auto-read
 * until setProtocol switches it, and channelActive starts every connection in Protocol.INITIAL.
 */
package unnamed;

import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public final class NetworkConnection extends SimpleChannelInboundHandler {
    private static final String EMPTY_STRING = "";
    public static final Marker networkMarker;
    private static final Logger log;
    public static final NioEventLoopGroup eventLoopGroup;
    public static final AttributeKey protocolKey;
    public static final AttributeKey decoderKey;
    public static final AttributeKey sessionKey;
    public static final Marker debugMarker;
    private final Queue queuedSends;
    private final Queue pendingPackets;
    private final boolean isServer;
    private Channel channel;
    private SocketAddress remoteAddress;
    private Protocol currentProtocol;
    private TreeNode disconnectReason;
    private ChunkListener2 packetListener;

    /**
     * Any pipeline exception, including write failures routed here by FIRE_EXCEPTION_ON_FAILURE,
     * closes the connection with a reason that includes the exception's text.
     */
    public void exceptionCaught(final ChannelHandlerContext ctx, final Throwable cause) {
        this.closeWithReason(new TranslatableText(NetworkText.decodeString(""), new StringBuilder(ConnectionText.decodeString("")).append(cause).toString()));
    }

    /**
     * Each packet maps to its own Protocol. When that differs from the channel's current one,
     * reading is paused first. This keeps inbound bytes from being decoded under the old protocol
     * until setProtocol switches it and turns auto-read back on.
     */
    private void sendWithListeners(final Packet2 packet, final GenericFutureListener[] listeners) {
        final Protocol protocol = Protocol.getProtocol(packet);
        final Protocol current;
        if ((current = (Protocol)this.channel.attr(NetworkConnection.protocolKey).get()) != protocol) {
            NetworkConnection.log.debug(NetworkText.decodeString(""));
            this.channel.config().setAutoRead(false);
        }
        // The protocol switch and the write must happen on the event loop in that order. From any
        // other thread, both are handed to the loop together as one task.
        if (this.channel.eventLoop().inEventLoop()) {
            if (protocol != current) {
                this.setProtocol(protocol);
            }
            this.channel.writeAndFlush(packet).addListeners((GenericFutureListener[])listeners).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        }
        else {
            this.channel.eventLoop().execute(new Runnable() {
                private static final String EMPTY_STRING = "";

                @Override
                public void run() {
                    if (protocol != current) {
                        NetworkConnection.this.setProtocol(protocol);
                    }
                    getChannel(NetworkConnection.this).writeAndFlush(packet).addListeners((GenericFutureListener[])listeners).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
                }
            });
        }
    }

    public boolean isChannelOpen() {
        if (this.channel != null && this.channel.isOpen()) {
            return true;
        }
        return false;
    }

    /**
     * The reason is stored only on the call that closes an open channel, so a later close, such as
     * channelInactive firing afterwards, does not replace the first reason. It needs channel to be
     * set, which happens in channelActive.
     */
    public void closeWithReason(final TreeNode disconnectReason) {
        if (this.channel.isOpen()) {
            this.channel.close();
            this.disconnectReason = disconnectReason;
        }
    }

    public NetworkConnection(final boolean isServer) {
        this.queuedSends = Queues.newConcurrentLinkedQueue();
        this.pendingPackets = Queues.newConcurrentLinkedQueue();
        this.isServer = isServer;
    }

    public static Channel getChannel(final NetworkConnection connection) {
        return connection.channel;
    }

    /**
     * Queued packets are sent oldest first, each through sendWithListeners, so their order and any
     * protocol switches they imply are kept. Nothing is sent while the channel is null or closed.
     */
    private void flushQueuedSends() {
        if (this.channel != null && this.channel.isOpen()) {
            for (NetworkConnection self = this; !self.queuedSends.isEmpty(); self = this) {
                final PendingSend pendingSend = (PendingSend)this.queuedSends.poll();
                self = this;
                self.sendWithListeners(PendingSend.getPacket(pendingSend), PendingSend.getListeners(pendingSend));
            }
        }
    }

    public void enableEncryption(final SecretKey secretKey) {
        // A cipher decoder and a cipher encoder, both built from the same key, are inserted before
        // the same named handler in the existing pipeline.
        this.channel.pipeline().addBefore(ConnectionText.decodeString(""), NetworkText.decodeString(""), new CipherDecoder(CryptManager.createCipher(2, secretKey)));
        this.channel.pipeline().addBefore(ConnectionText.decodeString(""), NetworkText.decodeString(""), new CipherEncoder(CryptManager.createCipher(1, secretKey)));
    }

    public static NetworkConnection connectLocal(final SocketAddress socketAddress) {
        final NetworkConnection connection = new NetworkConnection(true);
        ((Bootstrap)((Bootstrap)((Bootstrap)new Bootstrap().group(NetworkConnection.eventLoopGroup)).handler(new ChannelInitializer() {
            private static final String EMPTY_STRING = "";

            @Override
            public void initChannel(final Channel channel) {
                channel.pipeline().addLast(LocalChannelText.decodeString(""), connection);
            }
        })).channel(LocalChannel.class)).connect(socketAddress).syncUninterruptibly();
        return connection;
    }

    public static NetworkConnection connectTcp(final InetAddress inetAddress, final int n) {
        final NetworkConnection connection = new NetworkConnection(true);
        ((Bootstrap)((Bootstrap)((Bootstrap)new Bootstrap().group(NetworkConnection.eventLoopGroup)).handler(new ChannelInitializer() {
            private static final String EMPTY_STRING = "";

            @Override
            public void initChannel(final Channel channel) {
                try {
                    // Socket options that the platform rejects with ChannelException are ignored,
                    // and the pipeline is still built.
                    channel.config().setOption(ChannelOption.IP_TOS, 24);
                }
                catch (ChannelException ex) {}
                try {
                    channel.config().setOption(ChannelOption.TCP_NODELAY, false);
                }
                catch (ChannelException ex2) {}
                // Inbound bytes pass the 20-second read timeout, then the frame decoder, then the
                // packet decoder, before reaching this handler. Outbound packets pass the packet
                // encoder first and the length encoder after it, because outbound traffic walks
                // the pipeline in reverse.
                channel.pipeline().addLast(PipelineText.decodeString(""), new ReadTimeoutHandler(20)).addLast(HandlerText.decodeString(""), new VarIntFrameDecoder()).addLast(PipelineText.decodeString(""), new PacketDecoder()).addLast(HandlerText.decodeString(""), new VarIntLengthEncoder()).addLast(PipelineText.decodeString(""), new PacketEncoder()).addLast(HandlerText.decodeString(""), connection);
            }
        })).channel(NioSocketChannel.class)).connect(inetAddress, n).syncUninterruptibly();
        return connection;
    }

    public void setPacketListener(final ChunkListener2 listener) {
        Validate.notNull((Object)listener, ConnectionText.decodeString(""));
        NetworkConnection.log.debug(NetworkText.decodeString(""), new Object[] { this, listener });
        this.packetListener = listener;
    }

    public void channelRead0(final ChannelHandlerContext context, final Object message) {
        this.receivePacket(context, (Packet2)message);
    }

    public ChunkListener2 getPacketListener() {
        return this.packetListener;
    }

    public void disableAutoRead() {
        this.channel.config().setAutoRead(false);
    }

    public void channelInactive(final ChannelHandlerContext channelHandlerContext) {
        this.closeWithReason(new TranslatableText(NetworkText.decodeString("")));
    }

    static {
        networkMarker = MarkerManager.getMarker(NetworkText.decodeString(""));
        debugMarker = MarkerManager.getMarker(ConnectionText.decodeString(""), networkMarker);
        log = LogManager.getLogger();
        protocolKey = AttributeKey.valueOf(NetworkText.decodeString(""));
        sessionKey = AttributeKey.valueOf(ConnectionText.decodeString(""));
        decoderKey = AttributeKey.valueOf(NetworkText.decodeString(""));
        // Passing 0 threads lets Netty choose its default count. The threads are daemons, so open
        // connections do not keep the JVM running.
        eventLoopGroup = new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(ConnectionText.decodeString("")).setDaemon(true).build());
    }

    public TreeNode getDisconnectReason() {
        return this.disconnectReason;
    }

    /**
     * Must be called regularly by the owner. It is the only path that drains pendingPackets and
     * ticks the listener.
     */
    public void flush() {
        this.flushQueuedSends();
        final Protocol protocol = (Protocol)this.channel.attr(NetworkConnection.protocolKey).get();
        // setProtocol leaves the previous protocol in currentProtocol, so a switch shows up here
        // as a mismatch. The listener then hears onProtocolChange(old, new) once, and
        // currentProtocol catches up.
        if (this.currentProtocol != protocol) {
            if (this.currentProtocol != null) {
                this.packetListener.onProtocolChange(this.currentProtocol, protocol);
            }
            this.currentProtocol = protocol;
        }
        if (this.packetListener != null) {
            // handles a bounded number of queued packets per call
            int n = 1000;
            // With n starting at 1000 and the check n >= 0, at most 1001 packets are polled per
            // call. The rest stay queued for the next flush.
            for (NetworkConnection self = this; !self.pendingPackets.isEmpty() && n >= 0; self = this) {
                final Packet2 packet = (Packet2)this.pendingPackets.poll();
                --n;
                packet.handle(this.packetListener);
            }
            this.packetListener.tick();
        }
        this.channel.flush();
    }

    public void receivePacket(final ChannelHandlerContext context, final Packet2 packet) {
        // Packets arriving after the channel has closed are dropped. Priority packets bypass the
        // queue and run on the Netty thread immediately.
        if (this.channel.isOpen()) {
            if (packet.isPriority()) {
                packet.handle(this.packetListener);
            }
            else {
                this.pendingPackets.add(packet);
            }
        }
    }

    public boolean isLocalChannel() {
        // True for either end of a local-transport connection, client or server.
        if (!(this.channel instanceof LocalChannel) && !(this.channel instanceof LocalServerChannel)) {
            return false;
        }
        return true;
    }

    public SocketAddress getRemoteAddress() {
        return this.remoteAddress;
    }

    public void setProtocol(final Protocol currentProtocol) {
        // getAndSet returns the protocol being replaced, so currentProtocol briefly holds the old
        // one until flush reports the change. The session and decoder attributes are chosen by
        // this side's isServer flag, and auto-read is re-enabled after any pause set in
        // sendWithListeners.
        this.currentProtocol = (Protocol)this.channel.attr(NetworkConnection.protocolKey).getAndSet(currentProtocol);
        this.channel.attr(NetworkConnection.sessionKey).set(currentProtocol.getSessionKey(this.isServer));
        this.channel.attr(NetworkConnection.decoderKey).set(currentProtocol.getDecoderKey(this.isServer));
        this.channel.config().setAutoRead(true);
        NetworkConnection.log.debug(ConnectionText.decodeString(""));
    }

    public void sendPacket(final Packet2 packet, final GenericFutureListener... array) {
        // Before channelActive assigns the channel, or after it closes, packets are only queued.
        // On an open channel, older queued packets are sent first to keep order.
        if (this.channel != null && this.channel.isOpen()) {
            this.flushQueuedSends();
            this.sendWithListeners(packet, array);
        }
        else {
            this.queuedSends.add(new PendingSend(packet, array));
        }
    }

    /**
     * connectTo and create are both plain TCP connects with no behaviour of their own, as are the
     * other thin aliases below.
     */
    public static NetworkConnection connectTo(final InetAddress inetAddress, final int port) {
        return connectTcp(inetAddress, port);
    }

    public static NetworkConnection create(final InetAddress inetAddress, final int port) {
        return connectTcp(inetAddress, port);
    }

    public void setNetHandler(final ChunkListener2 listener) {
        this.setPacketListener(listener);
    }

    public void setHandler(final ChunkListener2 listener) {
        this.setPacketListener(listener);
    }

    public ChunkListener2 getNetHandler() {
        return this.packetListener;
    }

    public TreeNode getExitMessage() {
        return this.disconnectReason;
    }

    public void closeChannel(final TreeNode reason) {
        this.closeWithReason(reason);
    }

    public void processReceivedPackets() {
        this.flush();
    }

    public void setState(final Protocol protocol) {
        this.setProtocol(protocol);
    }

    public void send(final Packet2 packet, final GenericFutureListener... listeners) {
        this.sendPacket(packet, listeners);
    }

    public void send(final Protocol protocol) {
        this.setProtocol(protocol);
    }

    @Override
    public void channelActive(final ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // The channel is captured here, and sends made before this point sit in queuedSends until
        // the next send or flush.
        this.remoteAddress = (SocketAddress)((this.channel = ctx.channel()).remoteAddress());
        this.setProtocol(Protocol.INITIAL);
    }
}
