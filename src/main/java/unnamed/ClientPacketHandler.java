/*
 * Handles every packet that one connected player's client sends to the server, applying each
 * request to the player entity, its open container, its world or the server context. The
 * constructor links this handler both ways, with the connection and with the player, so replies go
 * out through sendPacket. Movement keeps the last accepted position in lastX, lastY and lastZ.
 * Once setPlayerLocation forces a position and clears positionSynced, normal movement stops until
 * the client reports that position back. onTick sends keep-alive probes and lowers the spamScore
 * and rateLimit counters that chat and creative drops raise.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;

import io.netty.buffer.Unpooled;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ClientPacketHandler implements MessageVisitor
{
	private final GameServer context;
	public Player2 player;
	
	/**
	 * Maps a window id to the action id of the last refused slot click in that window;
	 * handleTransaction reads it to let the player use the container again.
	 */
	private IntMap trackedEntities = new IntMap();
	
	/**
	 * Set by every movement packet and cleared at the start of each tick.
	 */
	private boolean movePending;
	
	/**
	 * Last position that was accepted or forced; movement that fails a check is rolled back to it.
	 */
	private double lastX;
	private double lastY;
	private double lastZ;
	/**
	 * Counts movement packets in a row that show the player in the air and not falling; past 80
	 * the player is disconnected.
	 */
	private int stuckTicks;
	/**
	 * Raised by 20 per chat message and lowered by 1 per tick; above 200 a non-operator is
	 * disconnected, so eleven messages in quick succession (220) are enough.
	 */
	private int spamScore;
	
	/**
	 * Raised by 20 per creative drop and lowered by 1 per tick; drops are refused once it reaches
	 * 200.
	 */
	private int rateLimit;
	
	/**
	 * False after the server forces a position, until a movement packet shows the client at that
	 * position.
	 */
	private boolean positionSynced = true;
	
	/**
	 * Tick of the last keep-alive; keepAliveTime is when it was sent, in milliseconds, and
	 * sessionId is the id the reply must echo.
	 */
	private long lastCheckTick;
	private long keepAliveTime;
	private int sessionId;
	
	private static Random random = new Random();
	
	public final NetworkConnection channel;
	
	private static final Logger logger = LogManager.getLogger();
	
	/**
	 * Ticks counted by onTick; used to space keep-alives and the resending of forced positions.
	 */
	private int tickCount;
	private static final String emptyString = "";
	
	/**
	 * Every value marks the player active, but only animation type 1 swings the arm.
	 */
	@Override
	public void handleIncomingB(IntBytePair packet)
	{
		player.markActive();
		if (packet.getAnimationType() == 1) {
			player.swingArm();
		}
		
	}
	
	/**
	 * Registers this instance as the connection's handler and as the player's connection, so both
	 * sides reach the same object.
	 */
	public ClientPacketHandler(GameServer context, NetworkConnection channel, Player2 player)
	{
		this.context = context;
		this.channel = channel;
		this.channel.setHandler(this);
		this.player = player;
		this.player.connection = this;
	}
	
	/**
	 * Runs when the connection goes away: logs the reason, broadcasts a highlighted message naming
	 * the player, dismounts and removes the player. If the departing player owns a single-player
	 * server, that server shuts down.
	 */
	@Override
	public void onChunkLoaded(TreeNode packet)
	{
		logger.info(new StringBuilder(String.valueOf(player.getName())).append(StringDecoder.decode("")).append(packet).toString());
		
		context.refreshStatus();
		TranslatableText msg;
		(msg = new TranslatableText(TextCipher.decode(""), player.getDisplayName())).getStyle().setColor(ColorCodes.HIGHLIGHT);
		context.getPlayerList().broadcastMessage(msg);
		player.dismount();
		context.getPlayerList().removePlayer(player);
		
		if ((context.isSinglePlayer()) && (player.getName().equals(context.getOwnerName())))
		{
			logger.info(StringDecoder.decode(""));
			
			context.shutdown();
			return;
		}
	}
	
	/**
	 * The button is applied only when the packet's window id matches the open container and that
	 * container still allows this player to interact; syncChanges then sends the results.
	 */
	@Override
	public void handleIncomingR(BytePairPacket packet)
	{
		player.markActive();
		if (player.openContainer.windowId != packet.getWindowId()) {
			return;
		}
		if (!player.openContainer.canInteract(player)) {
			return;
		}
		player.openContainer.enchantItem(player, packet.getButton());
		player.openContainer.syncChanges();
	}
	
	/**
	 * Copies four lines of text from the packet into the tile entity at the given position, but
	 * only if that block is loaded. If the tile is not editable, or its editor is another player,
	 * a warning is logged and nothing changes.
	 */
	@Override
	public void handleIncomingC(SignUpdatePacket packet)
	{
		player.markActive();
		ServerWorld2 chunkMap;
		if (!(chunkMap = context.getWorld(player.dimension)).isBlockLoaded(packet.getX(), packet.getY(), packet.getZ())) {
			return;
		}
		BlockEntity chunkTileEntity = chunkMap.getTileEntity(packet.getX(), packet.getY(), packet.getZ());
		if (chunkTileEntity instanceof SlotConfig)
		{
			SlotConfig tile = (SlotConfig)chunkTileEntity;
			if ((!tile.isEditable()) || 
				(tile.getEditor() != player))
			{
				context.logWarning(new StringBuilder(TextCipher.decode("")).append(player.getName()).append(StringDecoder.decode("")).toString());
				return;
			}
		}
		// lines that are too long or contain disallowed characters are blanked
		for (int i = 0; i < 4; i++)
		{
			boolean ok = true;
			// A line longer than 15 characters is replaced whole; a line of exactly 15 allowed
			// characters is kept.
			if (packet.getLines()[i].length() > 15) {
				ok = false;
			} else {
				for (int j = 0; j < packet.getLines()[i].length(); j++) {
					if (!TextUtil2.isAllowedCharacter(packet.getLines()[i].charAt(j))) {
						ok = false;
					}
				}
			}
			if (!ok) {
				packet.getLines()[i] = TextCipher.decode("");
			}
		}
		if ((chunkTileEntity instanceof SlotConfig))
		{
			int x = packet.getX();
			int y = packet.getY();
			int z = packet.getZ();
			SlotConfig tile = (SlotConfig)chunkTileEntity;
			// Exactly the first four lines are copied, so the packet's line array must hold at
			// least four entries.
			System.arraycopy(packet.getLines(), 0, tile.names, 0, 4);
			tile.markDirty();
			chunkMap.markBlockForUpdate(x, y, z);
		}
	}
	
	/**
	 * Action codes: 1 and 2 set sneaking on and off, 4 and 5 set sprinting on and off, and 3 wakes
	 * the player. Action 6 sets jump power and 7 opens the inventory, both only while riding a
	 * Wolf. Any other code does nothing beyond marking the player active.
	 */
	@Override
	public void handleIncomingL(BlockPosition2 packet)
	{
		player.markActive();
		if (packet.getAction() == 1)
		{
			player.setSneaking(true);
			return;
		}
		if (packet.getAction() == 2)
		{
			player.setSneaking(false);
			return;
		}
		if (packet.getAction() == 4)
		{
			player.setSprinting(true);
			return;
		}
		if (packet.getAction() == 5)
		{
			player.setSprinting(false);
			return;
		}
		if (packet.getAction() == 3)
		{
			player.wakeUp(false, true, true);
			// After waking, movement packets are held back until the client reports a position
			// that matches lastX, lastY and lastZ.
			positionSynced = false;
			
			return;
		}
		if (packet.getAction() == 6)
		{
			if ((player.ridingEntity != null) && ((player.ridingEntity instanceof Wolf))) {
				((Wolf)player.ridingEntity).setJumpPower(packet.getJumpBoost());
			}
		}
		else if ((packet.getAction() == 7) && (player.ridingEntity != null) && ((player.ridingEntity instanceof Wolf)))
		{
			((Wolf)player.ridingEntity).openInventory(player);
		}
	}
	
	/**
	 * Only slot indexes from 0 up to the hotbar size minus one are accepted; anything else is
	 * logged and ignored.
	 */
	@Override
	public void handleIncomingT(IntPacket packet)
	{
		if ((packet.getSlot() >= 0) && (packet.getSlot() < Inventory.getHotbarSize()))
		{
			player.inventory.selectedSlot = packet.getSlot();
			player.markActive();
		}
		else
		{
			logger.warn(new StringBuilder(String.valueOf(player.getName())).append(StringDecoder.decode("")).toString());
		}
	}
	
	/**
	 * Sends a disconnect packet and closes the channel from the send's completion listener, so the
	 * packet goes out before the close. Auto-read is turned off at once.
	 */
	public void sendStatusMessage(String message)
	{
		final NamedCompound disconnectPacket = new NamedCompound(message);
		channel.send(new SerializedHolder(disconnectPacket), new GenericFutureListener() {
			private static final String EMPTY = "";
			
			public void operationComplete(Future paramAnonymousFuture)
			{
				channel.closeChannel(disconnectPacket);
			}
		});
		channel.disableAutoRead();
	}
	
	/**
	 * The client can always clear flying, but can set it only if the player's state already allows
	 * flying.
	 */
	@Override
	public void handleIncomingU(AbilitiesData packet)
	{
		player.playerState.flying = (packet.isFlying() && player.playerState.allowFlying);
	}
	
	@Override
	public void handleIncomingF(InputPacket packet)
	{
		player.setInput(packet.getStrafe(), packet.getForward(), packet.isJumping(), packet.isSneaking());
	}
	
	/**
	 * Checks a client movement packet against the server's own simulation, then accepts it, rolls
	 * the player back, or disconnects. Riding and sleeping players take shorter paths. While the
	 * position is not synced, the forced position is only resent every 20 ticks.
	 */
	@Override
	public void handleIncomingG(MovePacket packet)
	{
		ServerWorld2 world = context.getWorld(player.dimension);
		
		movePending = true;
		if (player.wonGame) {
			return;
		}
		if (!positionSynced)
		{
			double dy;
			// Resync needs X and Z to match exactly and Y to be within 0.1: with lastY 64.0, a
			// reported 64.05 gives 0.0025, which is below 0.01 and counts.
			if ((packet.getX() == lastX) && ((dy = packet.getY() - lastY) * dy < 0.01D) && (packet.getZ() == lastZ)) {
				positionSynced = true;
			}
		}
		if (positionSynced)
		{
			// While riding, the position comes from the ridden entity through updateRider; only
			// the rotation and the onGround flag are taken from the packet.
			if (player.ridingEntity != null)
			{
				float yaw = player.rotationYaw;
				float pitch = player.rotationPitch;
				player.ridingEntity.updateRider();
				double moveX = player.posX;
				double moveY = player.posY;
				double moveZ = player.posZ;
				if (packet.hasRotation())
				{
					yaw = packet.getYaw();
					pitch = packet.getPitch();
				}
				player.onGround = packet.isOnGround();
				
				player.tickEntity();
				player.ySize = 0.0F;
				
				player.setPositionAndRotation(moveX, moveY, moveZ, yaw, pitch);
				if (player.ridingEntity != null) {
					player.ridingEntity.updateRider();
				}
				context.getPlayerList().updatePlayerPosition(player);
				
				// positionSynced is read again here, so the stored position changes only if the
				// flag is still set after the calls above.
				if (positionSynced)
				{
					lastX = player.posX;
					lastY = player.posY;
					lastZ = player.posZ;
				}
				world.updateEntity(player);
				return;
			}
			if (player.isSleeping())
			{
				player.tickEntity();
				// A sleeping player is held at the last stored position, whatever the packet says.
				player.setPositionAndRotation(lastX, lastY, lastZ, player.rotationYaw, player.rotationPitch);
				world.updateEntity(player);
				return;
			}
			// Y before this packet, used at the end to work out the fall distance.
			double lastGroundY = player.posY;
			
			lastX = player.posX;
			lastY = player.posY;
			lastZ = player.posZ;
			
			double positionX = player.posX;
			double positionY = player.posY;
			double positionZ = player.posZ;
			
			float yaw = player.rotationYaw;
			float pitch = player.rotationPitch;
			// A Y and a stance of -999 together mark a packet with no real position; it is handled
			// as rotation only.
			if ((packet.hasPosition()) && (packet.getY() == -999.0D) && (packet.getStance() == -999.0D)) {
				packet.setHasPosition(false);
			}
			if (packet.hasPosition())
			{
				positionX = packet.getX();
				positionY = packet.getY();
				positionZ = packet.getZ();
				// The gap between stance and Y must lie between 0.1 and 1.65, otherwise the player
				// is disconnected: a stance of 65.62 with Y 64.0 gives 1.62 and passes.
				double stance = packet.getStance() - packet.getY();
				if ((!player.isSleeping()) && ((stance > 1.65D) || (stance < 0.1D)))
				{
					sendStatusMessage(TextCipher.decode(""));
					logger.warn(new StringBuilder(String.valueOf(player.getName())).append(StringDecoder.decode("")).append(stance).toString());
					return;
				}
				// X or Z beyond 32,000,000 in either direction disconnects the player.
				if ((Math.abs(packet.getX()) > 32000000.0D) || (Math.abs(packet.getZ()) > 32000000.0D))
				{
					sendStatusMessage(TextCipher.decode(""));
					return;
				}
			}
			if (packet.hasRotation())
			{
				yaw = packet.getYaw();
				pitch = packet.getPitch();
			}
			player.tickEntity();
			player.ySize = 0.0F;
			
			// The player is put back at the stored position before the move is simulated, so dx,
			// dy and dz below measure the whole move this packet asks for.
			player.setPositionAndRotation(lastX, lastY, lastZ, yaw, pitch);
			if (!positionSynced) {
				return;
			}
			double dx = positionX - player.posX;
			double dy = positionY - player.posY;
			double dz = positionZ - player.posZ;
			
			// On each axis, the smaller of the requested change and the current motion is used, so
			// a big jump with little motion slips through. dx 12 with motionX 15 gives 144, above
			// 100, and is rolled back; dx 12 with motionX 0.1 gives 0.01.
			double theta = Math.min(Math.abs(dx), Math.abs(player.motionX));
			double phi = Math.min(Math.abs(dy), Math.abs(player.motionY));
			double psi = Math.min(Math.abs(dz), Math.abs(player.motionZ));
			
			double lengthSq = theta * theta + phi * phi + psi * psi;
			
			// the owner of a single-player world is not checked for moving too fast
			if ((lengthSq > 100.0D) && ((!context.isSinglePlayer()) || (!context.getOwnerName().equals(player.getName()))))
			{
				logger.warn(new StringBuilder(String.valueOf(player.getName())).append(StringDecoder.decode("")).append(dx).append(TextCipher.decode("")).append(dy).append(StringDecoder.decode("")).append(dz).append(TextCipher.decode("")).append(theta).append(StringDecoder.decode("")).append(phi).append(TextCipher.decode("")).append(psi).append(StringDecoder.decode("")).toString());
				
				setPlayerLocation(lastX, lastY, lastZ, player.rotationYaw, player.rotationPitch);
				return;
			}
			// Each side of the box is pulled in by 1/16 of a block for the collision tests.
			float f = 0.0625F;
			// True when the shrunken box overlaps nothing before the move.
			boolean originalMoveDenied = world.getCollidingBoxes(player, player.boundingBox.copy().contract(f, f, f)).isEmpty();
			// Leaving the ground while moving up is treated as a jump.
			if ((player.onGround) && (!packet.isOnGround()) && (dy > 0.0D)) {
				player.jump();
			}
			// The move is simulated with collisions; whatever is still left between the requested
			// point and the reached point shows how far the client's claim differs.
			player.move(dx, dy, dz);
			
			player.onGround = packet.isOnGround();
			player.addMoveStats(dx, dy, dz);
			
			// Kept for the hover check below, before dy is recomputed.
			double originalDy = dy;
			
			dx = positionX - player.posX;
			if (((dy = positionY - player.posY) > -0.5D) || (dy < 0.5D)) {
				dy = 0.0D;
			}
			dz = positionZ - player.posZ;
			
			lengthSq = dx * dx + dy * dy + dz * dz;
			boolean originalTooBadMovement = false;
			// A leftover squared distance above 0.0625 (a quarter block) is flagged, unless the
			// player is asleep or in creative mode.
			if ((lengthSq > 0.0625D) && (!player.isSleeping()) && (!player.interactionManager.isCreative()))
			{
				originalTooBadMovement = true;
				logger.warn(new StringBuilder(String.valueOf(player.getName())).append(TextCipher.decode("")).toString());
			}
			// The client's position is taken as given, then tested for collision.
			player.setPositionAndRotation(positionX, positionY, positionZ, yaw, pitch);
			
			boolean moveDenied = world.getCollidingBoxes(player, player.boundingBox.copy().contract(f, f, f)).isEmpty();
			// Rolls back when the box was free before the move and the move was flagged or the new
			// position overlaps something.
			if ((originalMoveDenied) && ((originalTooBadMovement) || (!moveDenied)) && (!player.isSleeping()))
			{
				setPlayerLocation(lastX, lastY, lastZ, yaw, pitch);
				return;
			}
			// The box is grown by 1/16 and moved 0.55 down, so it tests the space just below the
			// player's feet.
			BoundingBox entityBB = player.boundingBox.copy().expand(f, f, f).offset(0.0D, -0.55D, 0.0D);
			// counts ticks spent hovering without anything below the player
			if ((!context.isFlightAllowed()) && (!player.interactionManager.isCreative()) && (!world.containsAnyBlock(entityBB)))
			{
				// Only packets that are not falling faster than 1/32 per packet are counted; a
				// falling player leaves the counter unchanged.
				if (originalDy >= -0.03125D)
				{
					stuckTicks += 1;
					if (stuckTicks > 80)
					{
						logger.warn(new StringBuilder(String.valueOf(player.getName())).append(StringDecoder.decode("")).toString());
						sendStatusMessage(TextCipher.decode(""));
						return;
					}
				}
			}
			else {
				stuckTicks = 0;
			}
			player.onGround = packet.isOnGround();
			context.getPlayerList().updatePlayerPosition(player);
			
			// Fall handling gets the total Y change since the start of this packet.
			player.handleFalling(player.posY - lastGroundY, packet.isOnGround());
		}
		else if (tickCount % 20 == 0)
		{
			// Reached only while not synced; the forced position is resent every 20 ticks until
			// the client confirms it.
			setPlayerLocation(lastX, lastY, lastZ, player.rotationYaw, player.rotationPitch);
		}
	}
	
	/**
	 * Status 4 and 3 call dropHeldItem with false and true, and 5 stops item use. Statuses 0, 1
	 * and 2 start, cancel and finish digging. They first require the block to be below the build
	 * limit and within 6 blocks, measured from 1.5 above the player's Y to the block's centre. Any
	 * other status does nothing beyond marking the player active.
	 */
	@Override
	public void handleIncomingH(StatePacket packet)
	{
		ServerWorld2 world = context.getWorld(player.dimension);
		player.markActive();
		if (packet.getStatus() == 4)
		{
			player.dropHeldItem(false);
			return;
		}
		if (packet.getStatus() == 3)
		{
			player.dropHeldItem(true);
			return;
		}
		if (packet.getStatus() == 5)
		{
			player.stopUsingItem();
			return;
		}
		boolean checkDistance = false;
		if (packet.getStatus() == 0) {
			checkDistance = true;
		}
		if (packet.getStatus() == 1) {
			checkDistance = true;
		}
		if (packet.getStatus() == 2) {
			checkDistance = true;
		}
		int cx = packet.getX();
		int cy = packet.getY();
		int cz = packet.getZ();
		if (checkDistance)
		{
			double dx;
			double dy;
			double dz;
			// The limit is inclusive: offsets of 4, 4 and 2 give 16+16+4 = 36 and still pass.
			if ((dx = player.posX - (cx + 0.5D)) * dx + (dy = player.posY - (cy + 0.5D) + 1.5D) * dy + (dz = player.posZ - (cz + 0.5D)) * dz > 36.0D) {
				return;
			}
			if (cy >= context.getBuildLimit()) {
				return;
			}
		}
		if (packet.getStatus() == 0)
		{
			// A protected block is not dug; the block is sent back to the client so its view
			// matches the server again.
			if (!context.isBlockProtected(world, cx, cy, cz, player)) {
				player.interactionManager.onBlockClicked(cx, cy, cz, packet.getFace());
			} else {
				player.connection.sendPacket(new PositionRecord(cx, cy, cz, world));
			}
		}
		else if (packet.getStatus() == 2)
		{
			player.interactionManager.stopDigging(cx, cy, cz);
			// If the block is still there after digging stops, it is resent so the client does not
			// show it as gone.
			if (world.getBlock(cx, cy, cz).getMaterial() != Material.AIR) {
				player.connection.sendPacket(new PositionRecord(cx, cy, cz, world));
			}
		}
		else if (packet.getStatus() == 1)
		{
			player.interactionManager.cancelDigging(cx, cy, cz);
			if (world.getBlock(cx, cy, cz).getMaterial() != Material.AIR) {
				player.connection.sendPacket(new PositionRecord(cx, cy, cz, world));
			}
		}
	}
	
	public NetworkConnection getChannel()
	{
		return channel;
	}
	
	/**
	 * Copies the server's completions for the typed text into an array and sends them back in one
	 * packet.
	 */
	@Override
	public void handleIncomingQ(StringSetting packet)
	{
		ArrayList list = Lists.newArrayList();
		for (Iterator localIterator = context.getTabCompletions(player, packet.getText()).iterator(); localIterator.hasNext();)
		{
			String s = (String)localIterator.next();
			list.add(s);
		}
		player.connection.sendPacket(new StringArrayTag((String[])list.toArray(new String[list.size()])));
	}
	
	/**
	 * A player whose chat is hidden gets an error message and the text is dropped. Otherwise
	 * whitespace is trimmed and collapsed. Text with any disallowed character disconnects the
	 * player; other text runs as a command or is broadcast as chat, and each message raises
	 * spamScore.
	 */
	@Override
	public void handleIncomingP(StringTag packet)
	{
		if (player.getChatVisibility() == ChatVisibility.HIDDEN)
		{
			TranslatableText message;
			(message = new TranslatableText(TextCipher.decode(""))).getStyle().setColor(ColorCodes.ERROR);
			
			sendPacket(new ChatPacket(message));
			return;
		}
		player.markActive();
		String message = packet.getMessage();
		String newMessage = StringUtils.normalizeSpace(message);
		boolean allAllowed = true;
		for (int i = 0; i < newMessage.length(); i++) {
			if (!TextUtil2.isAllowedCharacter(newMessage.charAt(i)))
			{
				allAllowed = false;
				break;
			}
		}
		if (!allAllowed)
		{
			sendStatusMessage(StringDecoder.decode(""));
			return;
		}
		if (newMessage.startsWith("")) {
			runCommand(newMessage);
		} else {
			TranslatableText chatMessage = new TranslatableText(TextCipher.decode(""), player.getDisplayName(), newMessage);
			
			context.getPlayerList().sendChatMessage(chatMessage, false);
		}
		spamScore += 20;
		if ((spamScore > 200) && (!context.getPlayerList().isOperator(player.getName())))
		{
			sendStatusMessage(StringDecoder.decode(""));
			return;
		}
	}
	
	private void runCommand(String message) {
		context.getCommandManager().executeCommand(player, message);
	}
	
	/**
	 * Stores the position as the last one, clears positionSynced and sends it to the client with Y
	 * raised by about 1.62. Movement stays held back until the client reports this position.
	 */
	public void setPlayerLocation(double x, double y, double z, float yaw, float pitch)
	{
		positionSynced = false;
		lastX = x;
		lastY = y;
		lastZ = z;
		player.setPositionAndRotation(x, y, z, yaw, pitch);
		player.connection.sendPacket(new PlayerPosition(x, y + 1.6200000047683716, z, yaw, pitch, false));
	}
	
	/**
	 * Runs the click on the open container and compares the result with the item the client
	 * predicted. If they match, the action is confirmed and changes are synced with
	 * suppressSlotUpdates set meanwhile. If not, the action id is stored, a rejection is sent,
	 * interaction is switched off and the full container contents are resent.
	 */
	@Override
	public void handleIncomingN(InventorySlot packet)
	{
		player.markActive();
		if (player.openContainer.windowId != packet.getWindowId()) {
			return;
		}
		if (!player.openContainer.canInteract(player)) {
			return;
		}
		final ItemStack2 entityService = player.openContainer.slotClick(packet.getId(), packet.getButton(), packet.getMode(), player);
		if (ItemStack2.areEqual(packet.getItem(), entityService)) {
			player.connection.sendPacket(new StatusPacket2(packet.getWindowId(), packet.getActionId(), true));
			player.suppressSlotUpdates = true;
			player.openContainer.syncChanges();
			player.updateHeldItem();
			
			player.suppressSlotUpdates = false;
			return;
		}
		trackedEntities.put(player.openContainer.windowId, packet.getActionId());
		player.connection.sendPacket(new StatusPacket2(packet.getWindowId(), packet.getActionId(), false));
		player.openContainer.setCanInteract(player, false);
		
		ArrayList items = new ArrayList<>();
		for (int slot = 0; slot < player.openContainer.slots.size(); slot++) {
			items.add(((ModeSlot)player.openContainer.slots.get(slot)).getStack());
		}
		player.sendContainerContents(player.openContainer, items);
	}
	
	/**
	 * Switches interaction back on only when this window has a stored action id and the packet
	 * names that same id and window; the stored entry stays in the map.
	 */
	@Override
	public void handleTransaction(ConfirmTransactionPacket packet)
	{
		Short expectedId;
		if ((expectedId = (Short)trackedEntities.get(player.openContainer.windowId)) == null) {
			return;
		}
		if ((packet.getActionId() != expectedId.shortValue()) || (player.openContainer.windowId != packet.getWindowId())) {
			return;
		}
		if (!player.openContainer.canInteract(player)) {
			player.openContainer.setCanInteract(player, true);
		}
	}
	
	/**
	 * Replies to anything but the latest keep-alive id are ignored. The ping is a running average
	 * weighted 3 to 1 toward the old value: ping 100 and a new sample of 200 give (300+200)/4 =
	 * 125.
	 */
	@Override
	public void handleKeepAlive(IntValuePacket packet)
	{
		if (packet.getId() != sessionId) {
			return;
		}
		int i = (int)(currentTimeMillis() - keepAliveTime);
		// smoothed round-trip time
		player.ping = (player.ping * 3 + i) / 4;
	}
	
	/**
	 * Milliseconds from the monotonic nanosecond clock, so differences are not affected by changes
	 * to the wall clock.
	 */
	private long currentTimeMillis()
	{
		return System.nanoTime() / 1000000L;
	}
	
	/**
	 * Direction 255 uses the held item, which must not be null. Otherwise the block is placed only
	 * if the position is synced, the target is within 8 blocks and not protected; at the build
	 * limit an error is sent instead. In both of these cases the target block and its neighbour on
	 * the clicked face are resent to the client.
	 */
	@Override
	public void handleIncomingI(SerializedBlockState packet)
	{
		ServerWorld2 w = context.getWorld(player.dimension);
		ItemStack2 i = player.inventory.getCurrentItem();
		
		// Nonzero means the target block and its neighbour must be resent; here y, z and p hold
		// the packet's X, Y and Z.
		int x = 0;
		int y = packet.getX();
		int z = packet.getY();
		int p = packet.getZ();
		int s = packet.getDirection();
		player.markActive();
		
		if (packet.getDirection() == 255)
		{
			if (i == null) {
				return;
			}
			player.interactionManager.useItem(player, w, i);
		}
		else if ((packet.getY() >= context.getBuildLimit() - 1) && ((packet.getDirection() == 1) || (packet.getY() >= context.getBuildLimit())))
		{
			TranslatableText message;
			(message = new TranslatableText(StringDecoder.decode(""), context.getBuildLimit())).getStyle().setColor(ColorCodes.ERROR);
			player.connection.sendPacket(new ChatPacket(message));
			x = 1;
		}
		else
		{
			if ((positionSynced) && (player.getDistanceSq(y + 0.5D, z + 0.5D, p + 0.5D) < 64.0D) && (!context.isBlockProtected(w, y, z, p, player)))
			{
				player.interactionManager.placeBlock(player, w, i, y, z, p, s, packet.getHitX(), packet.getHitY(), packet.getHitZ());
			}
			x = 1;
		}
		if (x != 0)
		{
			player.connection.sendPacket(new PositionRecord(y, z, p, w));
			// Faces 0 and 1 step the packet Y coordinate down and up, 2 and 3 its Z, and 4 and 5
			// its X, which gives the neighbour block.
			if (s == 0) {
				z--;
			}
			if (s == 1) {
				z++;
			}
			if (s == 2) {
				p--;
			}
			if (s == 3) {
				p++;
			}
			if (s == 4) {
				y--;
			}
			if (s == 5) {
				y++;
			}
			player.connection.sendPacket(new PositionRecord(y, z, p, w));
		}
		i = player.inventory.getCurrentItem();
		// A stack emptied by the action is removed from the selected slot.
		if ((i != null) && (i.stackSize == 0)) {
			player.inventory.items[player.inventory.selectedSlot] = null;
			i = null;
		}
		// Items with a use duration skip the resync below.
		if ((i != null) && (i.getMaxUseDuration() != 0)) {
			return;
		}
		player.suppressSlotUpdates = true;
		player.inventory.items[player.inventory.selectedSlot] = ItemStack2.copy(player.inventory.items[player.inventory.selectedSlot]);
		ModeSlot creative = player.openContainer.getSlotFromInventory(player.inventory, player.inventory.selectedSlot);
		player.openContainer.syncChanges();
		player.suppressSlotUpdates = false;
		
		// The slot is sent only when the server's held stack differs from the one the client
		// reported.
		if (!ItemStack2.areEqual(player.inventory.getCurrentItem(), packet.getHeldStack())) {
			sendPacket(new WindowSlotPacket(player.openContainer.windowId, creative.x, player.inventory.getCurrentItem()));
		}
	}
	
	/**
	 * Dispatches on the channel name. The branches handle two book edits (one that only replaces
	 * page text, one that also signs and turns the book into WRITTEN_BOOK), a trade recipe choice,
	 * a command-block edit, beacon effects, and an anvil item name. Each parse failure is logged
	 * and not rethrown.
	 */
	@Override
	public void handleCustomPayload(FireworkDataPacket packet)
	{
		if (TextCipher.decode("").equals(packet.getChannel())) {
			try
			{
				ItemStack2 qual;
				// The item stack is read from the payload and its tag must pass validation, or an
				// IOException is raised and logged.
				if (!StringListValidator.isValidStringList((qual = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData())).readItemStack()).getTag())) {
					throw new IOException(StringDecoder.decode(""));
				}
				ItemStack2 source = player.inventory.getCurrentItem();
				// Both the sent item and the held item must be WRITABLE_BOOK; only the tag list of
				// type 8 is copied onto the held stack.
				if ((qual.getItem() != Items.WRITABLE_BOOK) || (qual.getItem() != source.getItem())) {
					return;
				}
				source.setTagInfo(TextCipher.decode(""), qual.getTag().getTagList(StringDecoder.decode(""), 8));
			}
			catch (Exception exception)
			{
				logger.error(TextCipher.decode(""), exception);
			}
		}
		else if (StringDecoder.decode("").equals(packet.getChannel())) {
			try
			{
				ItemStack2 qual;
				if (!ProgramVisitor.isValidName((qual = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData())).readItemStack()).getTag())) {
					throw new IOException(TextCipher.decode(""));
				}
				ItemStack2 source = player.inventory.getCurrentItem();
				if ((qual.getItem() != Items.WRITTEN_BOOK) || (source.getItem() != Items.WRITABLE_BOOK)) {
					return;
				}
				source.setTagInfo(StringDecoder.decode(""), new StringTag2(player.getName()));
				source.setTagInfo(TextCipher.decode(""), new StringTag2(qual.getTag().getString(StringDecoder.decode(""))));
				
				source.setTagInfo(TextCipher.decode(""), qual.getTag().getTagList(StringDecoder.decode(""), 8));
				
				source.setItem(Items.WRITTEN_BOOK);
			}
			catch (Exception exception)
			{
				logger.error(TextCipher.decode(""), exception);
			}
		} else if (StringDecoder.decode("").equals(packet.getChannel()))
		{
			try
			{
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packet.getData()));
				int breakTime = stream.readInt();
				if (!(player.openContainer instanceof TradeContainer)) {
					return;
				}
				TradeContainer entityService = (TradeContainer)player.openContainer;
				entityService.setRecipeIndex(breakTime);
			}
			catch (Exception exception)
			{
				logger.error(TextCipher.decode(""), exception);
			}
		} else if (StringDecoder.decode("").equals(packet.getChannel()))
		{
			if (!context.isCommandBlockEnabled())
			{
				player.sendMessage(new TranslatableText(TextCipher.decode("")));
				return;
			}
			// Edits need permission level 2 and creative mode. A first byte of 0 is followed by
			// block coordinates and 1 by an entity id; the rest of the buffer is the command text.
			if ((player.canUseCommand(2, "")) && (player.playerState.creative)) {
				try
				{
					PacketBuffer buf;
					byte type = (buf = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()))).readByte();
					NamedDataEntry in = null;
					if (type == 0)
					{
						BlockEntity entity;
						if ((entity = player.world.getTileEntity(buf.readInt(), buf.readInt(), buf.readInt())) instanceof SnapshotSender) {
							in = ((SnapshotSender)entity).getCommandLogic();
						}
					}
					else
					{
						Entity entity;
						if (type == 1 && (entity = player.world.getEntityById(buf.readInt())) instanceof SteeringEntity) {
							in = ((SteeringEntity)entity).getCommandLogic();
						}
					}
					String cmd = buf.readString(buf.readableBytes());
					if (in == null) {
						return;
					}
					in.setCommand(cmd);
					
					in.markChanged();
					player.sendMessage(new TranslatableText(StringDecoder.decode(""), cmd));
				}
				catch (Exception exception)
				{
					logger.error(TextCipher.decode(""), exception);
				}
			} else {
				player.sendMessage(new TranslatableText(StringDecoder.decode("")));
			}
		} else if (TextCipher.decode("").equals(packet.getChannel()))
		{
			if ((player.openContainer instanceof BeaconContainer)) {
				try
				{
					DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packet.getData()));
					
					int speed = stream.readInt();
					int secondary = stream.readInt();
					
					BeaconContainer entityService = (BeaconContainer)player.openContainer;
					ModeSlot creative;
					// The effects are applied only if slot 0 holds an item, and one of that item
					// is used up first.
					if (!(creative = entityService.getSlot(0)).hasStack()) {
						return;
					}
					creative.decreaseStackSize(1);
					Creature beacon = entityService.getBeacon();
					beacon.setPrimaryEffect(speed);
					beacon.setSecondaryEffect(secondary);
					beacon.markDirty();
				}
				catch (Exception exception)
				{
					logger.error(StringDecoder.decode(""), exception);
				}
			}
		} else if (TextCipher.decode("").equals(packet.getChannel()))
		{
			if ((player.openContainer instanceof AnvilContainer)) {
				AnvilContainer gamemode = (AnvilContainer)player.openContainer;
				// A payload with no bytes sets the name to an empty string; a filtered UTF-8 name
				// is applied only if it is 30 characters or fewer.
				if ((packet.getData() != null) && (packet.getData().length >= 1)) {
					String rank;
					if ((rank = TextUtil2.filterText(new String(packet.getData(), Charsets.UTF_8))).length() <= 30) {
						gamemode.updateItemName(rank);
					}
				} else {
					gamemode.updateItemName("");
				}
			}
		}
	}
	
	/**
	 * disconnect, send, addEvent and kick all forward to sendStatusMessage or sendPacket.
	 */
	public void disconnect(String message)
	{
		sendStatusMessage(message);
	}
	
	public void send(Packet2 packet)
	{
		sendPacket(packet);
	}
	
	public void addEvent(Packet2 packet)
	{
		sendPacket(packet);
	}
	
	/**
	 * Chat packets are dropped when the player hides chat, and non-system chat is dropped when
	 * chat is limited. Any failure while sending is wrapped in a crash report that records the
	 * packet's class name, then thrown as GameException2.
	 */
	public void sendPacket(Packet2 packet)
	{
		if ((packet instanceof ChatPacket))
		{
			ChatPacket out = (ChatPacket)packet;
			ChatVisibility info = null;
			if ((info = player.getChatVisibility()) == ChatVisibility.HIDDEN) {
				return;
			}
			if ((info == ChatVisibility.LIMITED) && (!out.isSystemMessage())) {
				return;
			}
		}
		try
		{
			channel.send(packet);
		}
		catch (Throwable t)
		{
			CrashReport report;
			(report = CrashReport.create(t, StringDecoder.decode(""))).addCategory(TextCipher.decode("")).addDetail(StringDecoder.decode(""), new Callable()
			{
				private static final String EMPTY = "";
				
				@Override
				public String call() {
					return packet.getClass().getCanonicalName();
				}
			});
			throw new GameException2(report);
		}
	}
	
	@Override
	public void handleSettings(SettingsEntry packet)
	{
		player.applySettings(packet);
	}
	
	/**
	 * Reach is a squared distance under 36 (6 blocks) if the player can see the entity, otherwise
	 * under 9 (3 blocks). Attacking an ItemEntity, Chicken, GuidedEntity or the player itself
	 * disconnects the player and logs a warning.
	 */
	@Override
	public void handleIncomingA(PersistentState packet)
	{
		Entity entity = packet.getEntity(context.getWorld(player.dimension));
		player.markActive();
		if (entity != null)
		{
			double dist = player.canSee(entity) ? 36.0D : 9.0D;
			if (player.distanceSqTo(entity) < dist)
			{
				if (packet.getAction() == EntityUseAction.INTERACT)
				{
					player.interactWith(entity);
				}
				else if (packet.getAction() == EntityUseAction.ATTACK)
				{
					if (((entity instanceof ItemEntity)) || ((entity instanceof Chicken)) || ((entity instanceof GuidedEntity)) || (entity == player))
					{
						sendStatusMessage(TextCipher.decode(""));
						
						context.logWarning(new StringBuilder(StringDecoder.decode("")).append(player.getName()).append(TextCipher.decode("")).toString());
						return;
					}
					player.attack(entity);
				}
			}
		}
	}
	
	/**
	 * On RESPAWN, the player field is replaced by the object respawnPlayer returns. In hardcore
	 * mode, a single-player owner is disconnected and the world is deleted, while anyone else is
	 * banned and disconnected. A living player's respawn request is ignored.
	 */
	@Override
	public void handleIncomingD(ModeSettingValue packet)
	{
		player.markActive();
		switch (packet.getStatus())
		{
		case RESPAWN: 
			if (player.wonGame)
			{
				player = context.getPlayerList().respawnPlayer(player, 0, true);
				return;
			}
			if (player.getServerWorld().getWorldInfo().isHardcore())
			{
				if ((context.isSinglePlayer()) && (player.getName().equals(context.getOwnerName())))
				{
					player.connection.sendStatusMessage(StringDecoder.decode(""));
					context.deleteWorldAndStop();
					return;
				}
				BanEntry message;
				(message = new BanEntry(player.getName())).setReason(TextCipher.decode(""));
				
				context.getPlayerList().getBannedPlayers().add(message);
				player.connection.sendStatusMessage(StringDecoder.decode(""));
				return;
			}
			if (player.getHealth() > 0.0F) {
				return;
			}
			player = context.getPlayerList().respawnPlayer(player, 0, false);
			return;
		case REQUEST_STATS: 
			player.getStats().sendStats(player);
			return;
		case OPEN_INVENTORY: 
			player.triggerAchievement(Achievements.OPEN_INVENTORY);
			break;
		default: 
			break;
		}
	}
	
	/**
	 * Throws unless the source protocol is PLAY.
	 */
	@Override
	public void onStateChange(Protocol next, Protocol source)
	{
		if (source != Protocol.PLAY) {
			throw new IllegalStateException(TextCipher.decode(""));
		}
	}
	
	/**
	 * Only creative players can change slots. Slots 1 to 36 plus the hotbar size minus one take a
	 * null item, which clears the slot, or a stack with damage of 0 or more and a size from 1 to
	 * 64. A negative slot drops the item, limited by rateLimit: from 0, ten drops reach 200 and
	 * the next waits for the decay. Slot 0 is ignored.
	 */
	@Override
	public void handleIncomingO(SlotPacket packet)
	{
		if (player.interactionManager.isCreative())
		{
			boolean valid = false;
			
			int slotId = packet.getSlot();
			ItemStack2 item = packet.getStack();
			if (slotId >= 1) {
				valid = packet.getSlot() < 36 + Inventory.getHotbarSize();
			}
			boolean hasItem = (item == null) || (item.getItem() != null);
			boolean applicable = (item == null) || ((item.getDamage() >= 0) && (item.stackSize <= 64) && (item.stackSize > 0));
			if ((valid) && (hasItem) && (applicable))
			{
				if (item == null) {
					player.inputHandler.putStack(packet.getSlot(), null);
				} else {
					player.inputHandler.putStack(packet.getSlot(), item);
				}
				player.inputHandler.setCanInteract(player, true);
			}
			else if ((slotId < 0) && (hasItem) && (applicable) && (rateLimit < 200))
			{
				rateLimit += 20;
				
				ItemEntity droppedItem;
				if ((droppedItem = player.dropItem(item, true)) != null) {
					droppedItem.markCreativeDrop();
				}
			}
		}
	}
	
	/**
	 * Any packet of this kind closes the player's open container.
	 */
	@Override
	public void handleIncomingM(ModeMessage packet)
	{
		player.closeContainer();
	}
	
	/**
	 * These two packet kinds are accepted and ignored.
	 */
	@Override
	public void visitInt(IntValueTag packet)
	{
	}
	
	@Override
	public void visitPacked(PackedEntry packet)
	{
	}
	
	/**
	 * More than 40 ticks after the last probe, a keep-alive is sent whose id is the low 32 bits of
	 * the millisecond clock. spamScore and rateLimit each fall by 1 and never go below 0.
	 */
	@Override
	public void onTick()
	{
		movePending = false;
		
		tickCount += 1;
		
		context.profiler.startSection(StringDecoder.decode(""));
		
		if (tickCount - lastCheckTick > 40L)
		{
			lastCheckTick = tickCount;
			
			keepAliveTime = currentTimeMillis();
			sessionId = ((int)keepAliveTime);
			
			sendPacket(new IntValuePacket(sessionId));
		}
		if (spamScore > 0) {
			spamScore -= 1;
		}
		if (rateLimit > 0) {
			rateLimit -= 1;
		}
		context.profiler.endStartSection(TextCipher.decode(""));
		
		context.profiler.endSection();
	}

	public void kick(String message)
	{
		sendStatusMessage(message);
	}

	/**
	 * Copies the packet's four names into the tile entity found at getVersion, getStyle and
	 * getSize, used as x, y and z, if that tile is a SlotConfig.
	 */
	public void handle(FontMetadata packet)
	{
		BlockEntity tile = player.worldObj.getTileEntity(packet.getVersion(), packet.getStyle(), packet.getSize());
		if (tile instanceof SlotConfig)
		{
			System.arraycopy(packet.getNames(), 0, ((SlotConfig)tile).names, 0, 4);
		}
	}
}
