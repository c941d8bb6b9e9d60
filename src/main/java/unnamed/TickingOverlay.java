/*
 * Shows a centred message over a plain background while forwarding ticks to a ClientLoginListener
 * and sending it periodic IntValuePackets.
 */
package unnamed;

public final class TickingOverlay extends InputScreen
	{
	private ClientLoginListener gui;
	private int tickCounter;
	private static final String EMPTY_STRING = "";

	public TickingOverlay(ClientLoginListener listener)
		{
		gui = listener;
		}

	/**
	 * Key presses are ignored and onLayout removes every button, so the screen offers no input of
	 * its own.
	 */
	@Override
	public void keyTyped(char typedChar, int keyCode)
		{
		}

	@Override
	public void tick()
		{
		++tickCounter;
		// a keep-alive goes out every 20 ticks
		if (this.tickCounter % 20 == 0)
			{
			this.gui.sendPacket(new IntValuePacket());
			}
		if (gui != null)
			gui.update();
		}

	@Override
	public void onLayout()
		{
		this.buttons.clear();
		}

	@Override
	public void renderWidgets(int mouseX, int mouseY, float partialTicks)
		{
		drawBackground(0);
		// The text sits 50 pixels above the vertical centre, drawn in white.
		this.drawCenteredString(fontRenderer, TextLookup.translate(TextUtil.decodeText(EMPTY_STRING)), this.width / 2, this.height / 2 - 50, 0xFFFFFF);
		super.renderWidgets(mouseX, mouseY, partialTicks);
		}

	@Override
	public boolean isCtrlDown()
		{
		return false;
		}
	}
