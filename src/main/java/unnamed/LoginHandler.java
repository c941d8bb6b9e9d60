/*
 * Runs the client side of a login exchange on one NetworkConnection. A key-exchange packet yields
 * a new shared key, a session join under the context's profile and an encrypted-key reply, with
 * encryption switched on after that write; authentication failures close the connection instead.
 * Reaching the PLAY protocol hands the same context, screen and connection to a
 * ClientLoginListener.
 */
package unnamed;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LoginHandler implements ChannelListener
	{
	private final GameContext profileSource;
	private final InputScreen serverAddress;
	private final NetworkConnection networkManager;
	private static final String EMPTY_STRING = "";
	private static final Logger LOGGER = LogManager.getLogger();

	public LoginHandler(NetworkConnection connection, GameContext source, InputScreen screen)
		{
		networkManager = connection;
		profileSource = source;
		serverAddress = screen;
		}

	@Override
	public void onMessage(KeyExchangePacket packet)
		{
		// The same shared key feeds the server hash, the reply packet and the later encryption
		// switch.
		var sharedKey = CryptManager.createNewSharedKey();
		var serverId = packet.getServerId();
		var publicKey = packet.getPublicKey();
		// BigInteger reads the hash as signed two's complement, so a hash with its top bit set
		// gives a hex string with a leading minus.
		var serverHash = new BigInteger(CryptManager.hashServerId(serverId, publicKey, sharedKey)).toString(16);
		// The narrower authlib exceptions must be caught before their parent
		// AuthenticationException, as Java requires, and only the parent's branch puts the
		// exception message into the reason.
		try
			{
			createSessionService().joinServer(this.profileSource.getProfile().getId(), this.profileSource.getProfile().getName(), serverHash);
			}
		catch (AuthenticationUnavailableException e)
			{
			networkManager.closeWithReason(new TranslatableText(TypeChecks.xorDecode(EMPTY_STRING),
					new TranslatableText(StringCodec.decode(EMPTY_STRING))));
			return;
			}
		catch (InvalidCredentialsException e)
			{
			networkManager.closeWithReason(new TranslatableText(TypeChecks.xorDecode(EMPTY_STRING),
					new TranslatableText(StringCodec.decode(EMPTY_STRING))));
			return;
			}
		catch (AuthenticationException e)
			{
			networkManager.closeWithReason(new TranslatableText(TypeChecks.xorDecode(EMPTY_STRING),
					e.getMessage()));
			return;
			}

		// encryption is switched on only once the response has been sent
		networkManager.sendPacket(new EncryptedPacket(sharedKey, publicKey, packet.getVerifyToken()), new GenericFutureListener() {
			private static final String EMPTY_STRING = "";

			// Netty runs this when the write completes, successful or not; the future's outcome is
			// not checked.
			@Override
			public void operationComplete(Future future)
				{
				getNetworkManager(LoginHandler.this).enableEncryption(sharedKey);
				}
			});
		}

	@Override
	public void onNeighborChanged(Protocol previous, Protocol next)
		{
		LOGGER.debug(new StringBuilder(StringCodec.decode(EMPTY_STRING)).append(previous).append(TypeChecks.xorDecode(EMPTY_STRING)).append(next)
				.toString());
		// Later packets then go to the new ClientLoginListener instead of this handler.
		if (next == Protocol.PLAY)
			{
			networkManager.setPacketListener(new ClientLoginListener(profileSource, serverAddress, networkManager));
			}
		}

	@Override
	public void onClose(EnumPacket packet)
		{
		this.networkManager.closeWithReason(packet.getState());
		}

	public static NetworkConnection getNetworkManager(LoginHandler handler)
		{
		return handler.networkManager;
		}

	private MinecraftSessionService createSessionService()
		{
		// A fresh service is built per call, on the context's proxy with a random UUID as client
		// token.
		return new YggdrasilAuthenticationService(this.profileSource.getProxy(), UUID.randomUUID().toString()).createMinecraftSessionService();
		}

	@Override
	public void onDisconnected()
		{
		}

	@Override
	public void onOpen(GameProfilePacket packet)
		{
		this.networkManager.setState(Protocol.PLAY);
		}

	@Override
	public void onChunkLoaded(TreeNode packet)
		{
		this.profileSource.submit(new ListScreen(this.serverAddress, StringCodec.decode(EMPTY_STRING), packet));
		}
	}
