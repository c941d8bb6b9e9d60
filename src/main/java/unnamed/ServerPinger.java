/*
 * Opens status-protocol connections to servers, fills each entry's description from the reply and
 * keeps the connections in a shared list. connect registers each one, and tickConnections is where
 * they are removed and closed.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerPinger
{
	private static final String EMPTY = "";
	
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Other threads may touch this list, so it is a synchronized list; iterating it still needs
	 * the explicit lock taken in tickConnections.
	 */
	private final List connections = Collections.synchronizedList(new ArrayList<>());
	
	public void tickConnections()
	{
		List list = this.connections;
		Iterator iterator = null;
		
		synchronized (this.connections)
		{
			// Removal goes through the iterator so the list can change during the loop. Every
			// connection whose isChannelOpen returns true is taken out and closed with a reason.
			Iterator cursor = iterator = this.connections.iterator();
			
			while (cursor.hasNext())
			{
				NetworkConnection connection = (NetworkConnection)iterator.next();
				
				if (connection.isChannelOpen())
				{
					iterator.remove();
					connection.closeWithReason(new NamedCompound(ConnectionStrings.unscrambleString("")));
				}
			}
		}
	}
	
	public void ping(final ServerInfo server) throws UnknownHostException
	{
		// Wraps the server's title and host in a SaveData and delegates to connect.
		this.connect(new SaveData(server.getTitle(), server.getHost()));
	}

	public void connect(final SaveData server) throws UnknownHostException
	{
		// Nothing happens when there is no description. Otherwise it is parsed as the address, and
		// a failed host lookup throws before anything is added to the list.
		if (server.description != null)
		{
			final ServerAddress serverAddress = ServerAddress.parse(server.description);
			final NetworkConnection connection = NetworkConnection.connectTo(InetAddress.getByName(serverAddress.getHost()), serverAddress.getPort());
			this.connections.add(connection);
			connection.setHandler(new StatusHandler()
			{
				private boolean finished = false;
				private static final String EMPTY = "";
				
				@Override
				public void onSuccess(TransferResult response)
				{
					SettingsData status = response.getResult();
					
					if (status.getDescription() != null)
					{
						// Stores the reply's formatted description, prefixed with a color code, on
						// the entry passed in.
						server.parent = new StringBuilder().append(ColorCodes.DESCRIPTION_COLOR).append(status.getDescription().getFormattedText()).toString();
					}
					
					// Sends the current time right after the status reply and marks the exchange
					// finished.
					connection.sendPacket(new LongValue(SystemClock.getTime()));
					this.finished = true;
				}
				
				@Override
				public void onDisconnect(LongValue packet)
				{
					connection.closeWithReason(new NamedCompound(PingStrings.unscrambleString("")));
				}
				
				@Override
				public void onError(TreeNode reason)
				{
					// Errors are logged only when they arrive before a status reply has been
					// handled.
					if (!this.finished)
					{
						ServerPinger.LOGGER.error(new StringBuilder(LogStrings.unscrambleString("")).append(server.description).append(PingStrings.unscrambleString("")).append(reason.getText()).toString());
					}
				}
				
				@Override
				public void onStateChange(Protocol previous, Protocol next)
				{
					// Any protocol switch other than STATUS throws.
					if (next != Protocol.STATUS)
					{
						throw new UnsupportedOperationException(new StringBuilder(LogStrings.unscrambleString("")).append(next).toString());
					}
				}
				
				@Override
				public void onClose()
				{
				}
			});
			
			try
			{
				// Sends the handshake, built with 4, the host, the port and STATUS, and then a
				// second packet. A failure here is only logged, and the connection stays in the
				// list.
				connection.sendPacket(new SetSlotPacket(4, serverAddress.getHost(), serverAddress.getPort(), Protocol.STATUS));
				connection.sendPacket(new KeepAlivePacket());
			}
			catch (Throwable e)
			{
				ServerPinger.LOGGER.error(e);
			}
		}
	}
	
	public static Logger getLogger()
	{
		return LOGGER;
	}
}
