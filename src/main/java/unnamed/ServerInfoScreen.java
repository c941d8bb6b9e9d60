/*
 * Screen showing a server's last-seen time and online count, fetched once in onLayout through
 * ApiClient with the session's credentials. Its buttons return to the parent screen or copy and
 * open an address built from the server's timestamp and a piece of the username. Fetch failures
 * are only logged, leaving the shown fields at their previous values.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class ServerInfoScreen extends InputScreen {
	private String lastSeenText;
	private static final Logger logger = LogManager.getLogger();
	private final InputScreen parentScreen;
	private int onlineCount;
	private final ServerInfo serverInfo;
	/**
	 * The id passed in is the server's timestamp; on ErrorCodeException or IOException nothing is
	 * assigned, so onlineCount stays 0 on a first load.
	 */
	private void loadStatus(long id) {
		Session session = this.owner.getSession();
		ApiClient client = new ApiClient(session.getUsername(), session.getPassword(), "", GameContext.getInstance().getBaseUrl());
		try {
			JsonSettings status = client.getGroup(id);
			this.onlineCount = status.online;
			this.lastSeenText = this.formatTime(status.lastSeen);
		} catch (ErrorCodeException e) {
			logger.error(EntryDistanceComparator.unscrambleString(""));
		} catch (IOException e) {
			logger.error(NodeRegistry.decodeString(""));
		}
	}
	@Override
	public void onOpen() {
		// Turns off the key repeat that onLayout turns on.
		Keyboard.enableRepeatEvents(false);
	}
	@Override
	public void addWidget(MenuButton button) {
		if(button.visible) {
			if(button.buttonId == 0) {
				this.owner.displayScreen(this.parentScreen);
			} else if(button.buttonId == 1) {
				// The address goes to the clipboard before openUri runs, so it stays available
				// when opening fails and is only logged.
				String url = new StringBuilder().insert(0, EntryDistanceComparator.unscrambleString("")).append(this.serverInfo.timestamp).append(NodeRegistry.decodeString("")).append(this.parseTag()).toString();
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(url), (ClipboardOwner) null);
				this.openUri(url);
			}
		}
	}
	private void openUri(String address) {
		try {
			URI uri = new URI(address);
			// Loads a class by name, calls its static no-argument method for an instance, then
			// invokes a one-URI method on it; any Throwable, including a malformed URI, is logged
			// and swallowed.
			Class type = Class.forName(EntryDistanceComparator.unscrambleString(""));
			Object instance = type.getMethod(NodeRegistry.decodeString("")).invoke((Object) null);
			type.getMethod(EntryDistanceComparator.unscrambleString(""), new Class[] { URI.class }).invoke(instance, new Object[] { uri });
		} catch (Throwable e) {
			logger.error(NodeRegistry.decodeString(""));
		}
	}
	private String parseTag() {
		String[] parts;
		// Only a username that splits into exactly three pieces yields a tag (the third piece);
		// two or four pieces give an empty string.
		return (parts = this.owner.getSession().getUsername().split(NodeRegistry.decodeString(""))).length == 3 ? parts[2] : "";
	}
	@Override
	public void renderWidgets(int x, int y, float tickDelta) {
		this.refreshScreen();
		this.drawCenteredString(this.fontRenderer, I18n.translate(EntryDistanceComparator.unscrambleString("")), this.width / 2, 17, 16777215);
		// Labels and values alternate at y 53, 66, 85 and 98, left-aligned 100 pixels left of
		// centre.
		this.drawString(this.fontRenderer, I18n.translate(NodeRegistry.decodeString("")), this.width / 2 - 100, 53, 10526880);
		this.drawString(this.fontRenderer, this.lastSeenText, this.width / 2 - 100, 66, 16777215);
		this.drawString(this.fontRenderer, I18n.translate(EntryDistanceComparator.unscrambleString("")), this.width / 2 - 100, 85, 10526880);
		this.drawString(this.fontRenderer, String.valueOf(this.onlineCount), this.width / 2 - 100, 98, 16777215);
		super.renderWidgets(x, y, tickDelta);
	}
	public ServerInfoScreen(InputScreen parentScreen, ServerInfo serverInfo) {
		this.parentScreen = parentScreen;
		this.serverInfo = serverInfo;
	}
	@Override
	public void onLayout() {
		this.loadStatus(this.serverInfo.timestamp);
		Keyboard.enableRepeatEvents(true);
		this.buttons.add(new MenuButton(1, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate(EntryDistanceComparator.unscrambleString(""))));
		this.buttons.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(NodeRegistry.decodeString(""))));
	}
	@Override
	public void onClose() {}
	@Override
	public void keyTyped(char keyChar, int keyCode) {}
	private String formatTime(long millis) {
		GregorianCalendar calendar;
		(calendar = new GregorianCalendar(TimeZone.getDefault())).setTimeInMillis(millis);
		return SimpleDateFormat.getDateTimeInstance().format(calendar.getTime());
	}
	@Override
	public void mouseClicked(int x, int y, int button) {
		super.mouseClicked(x, y, button);
	}
}
