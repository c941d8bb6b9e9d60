/*
 * A screen whose buttons depend on whether the world info reports hardcore; it builds them in
 * onLayout, hides them all, and shows them on the twentieth tick. Button 0 resets the player and
 * closes the screen. Button 1 opens a confirmation dialog whose answer comes back through
 * onStateChanged: cancelling disconnects and opens the main menu, otherwise the player is reset.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class MainMenuScreen2 extends InputScreen
{
	private int ticksOpen;

	private boolean confirmed = false;

	@ Override
	public void onStateChanged(boolean cancelled, int clickCount)
	{
		// After the disconnect packet, the screen is cleared before the main menu opens.
		if(cancelled)
		{
			owner.world.sendQuittingDisconnectingPacket();
			owner.setScreen(null);

			owner.openScreen(new MainMenu());
		}
		else
		{
			owner.player.reset();
			owner.openScreen(null);
		}
	}

	@ Override
	public void addWidget(MenuButton button)
	{
		switch(button.buttonId)
		{
		case 0:
			owner.player.reset();
			owner.openScreen(null);
			break;

		case 1:
			// This screen is passed as the dialog's parent, so the dialog's result comes back
			// through onStateChanged.
			final DialogButton screen = new DialogButton(this, I18n.translate(TextException.xorChars("")), "", I18n.translate(TextUtil.decodeText("")), I18n.translate(TextException.xorChars("")), 0);

			owner.openScreen(screen);

			screen.setPressCount(20);
			break;
		}
	}

	/**
	 * Key presses are ignored entirely, so there is no keyboard shortcut for closing this screen.
	 */
	@ Override
	public void keyTyped(char typedChar, int keyCode) {}

	@ Override
	public boolean isCtrlDown()
	{
		return false;
	}

	@ Override
	public void renderWidgets(int mouseX, int mouseY, float partialTicks)
	{
		// Background
		drawGradientRect(0, 0, width, height, 1615855616, -1602211792);

		final boolean connected;
		final String headerText;

		// Header
		{
			GL11.glPushMatrix();
			{
				GL11.glScalef(2.0F, 2.0F, 2.0F);

				// The flag named connected holds the world's hardcore setting and decides both the
				// header and the extra line drawn below it.
				connected = owner.world.getWorldInfo().isHardcore();
				headerText = connected ? I18n.translate(TextUtil.decodeText("")) : I18n.translate(TextException.xorChars(""));

				// Under the 2x scale the x coordinate is halved again, so width / 2 / 2 lands at
				// screen centre; y 30 lands at 60 on screen.
				drawCenteredString(fontRenderer, headerText, width / 2 / 2, 30, 16777215);
			}
			GL11.glPopMatrix();
		}

		// Connected block text
		if(connected)
		{
			drawCenteredString(fontRenderer, I18n.translate(TextUtil.decodeText("")), width / 2, 144, 16777215);
		}

		// Subtitle text
		{
			final String subText = I18n.translate(TextException.xorChars("")) + TextUtil.decodeText("") + ColorCodes.emptyString + owner.player.getScore();

			drawCenteredString(fontRenderer, subText, width / 2, 100, 16777215);
		}

		// Widgets
		{
			super.renderWidgets(mouseX, mouseY, partialTicks);
		}
	}

	@ Override
	public void updateScreen()
	{
		super.updateScreen();

		// The pre-increment makes the counter equal 20 on exactly one call, so buttons are
		// revealed once and not set again on later ticks.
		if(++ticksOpen == 20)
		{
			for(Object c: buttons)
			{
				((MenuButton)c).visible = true;
			}
		}
	}

	@ Override
	public void onLayout()
	{
		buttons.clear();

		if(!owner.world.getWorldInfo().isHardcore())
		{
			buttons.add(new MenuButton(0, width / 2 - 100, height / 4 + 72, I18n.translate(TextException.xorChars(""))));
			buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 96, I18n.translate(TextUtil.decodeText(""))));

			if(owner.getServer() == null)
			{
				((MenuButton)buttons.get(1)).visible = false;
			}
		}
		else
		{
			if(owner.isSingleplayer())
			{
				buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 96, I18n.translate(TextException.xorChars(""))));
			}
			else
			{
				buttons.add(new MenuButton(1, width / 2 - 100, height / 4 + 96, I18n.translate(TextUtil.decodeText(""))));
			}
		}

		// Every button starts hidden, including any that were already hidden above; updateScreen
		// reveals them all at tick 20.
		for(Object c: buttons)
		{
			((MenuButton)c).visible = false;
		}
	}
}
