/*
 * Edits a ServerInfo record using two text fields (title, host), a confirm and a cancel button,
 * and the buttons of a ButtonPanel seeded with the record's order and priority. Confirming, by
 * button 0 or key 28 or 156, passes the edited values to ApiClient.connect. Only if that call
 * returns are the values copied into the record and WorldSelectionScreen opened; if it throws, the
 * error is logged and the screen stays. onLayout creates the fields and must run before
 * updateScreen, renderWidgets, onKeyTyped or mouseClicked. onLayout turns keyboard repeat on, and
 * onOpen turns it off.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class GuiScreenAddServer extends InputScreen
{
	private ServerInfo serverData;
	private ButtonPanel serverList;
	private int buttonY;
	private static final Logger LOGGER = LogManager.getLogger();
	private TextField addressField;
	private MenuButton nameButton;
	private int buttonRowY;
	private static final String EMPTY = "";
	private TextField nameField;
	private int buttonCancelY;
	/**
	 * Passed to WorldSelectionScreen after a successful save; previousScreen is the cancel target.
	 */
	private InputScreen parentScreen;
	private InputScreen previousScreen;

	@Override
	public void onLayout()
	{
		// Despite the names these derive from width: for width 400 they are 100, 98 and 204, and
		// buttonY is also the left edge of both fields and the panel.
		this.buttonY = this.width / 4;
		this.buttonRowY = this.width / 4 - 2;
		this.buttonCancelY = this.width / 2 + 4;
		Keyboard.enableRepeatEvents(true);
		// Clearing first keeps a repeated layout from duplicating buttons; the panel's buttons are
		// appended after the two fixed ones.
		this.buttons.clear();
		this.buttons.add(this.nameButton = new MenuButton(0, this.buttonY, this.height / 4 + 120 + 22,
				this.buttonRowY, 20, I18n.translate(Frustum.decodeString(EMPTY))));
		this.buttons.add(new MenuButton(1, this.buttonCancelY, this.height / 4 + 120 + 22,
				this.buttonRowY, 20, I18n.translate(ScaleCalculator.decodeString(EMPTY))));
		// The fields are rebuilt from serverData on every layout, so unsaved typing is lost when
		// layout runs again.
		this.nameField = new TextField(this.fontRenderer, this.buttonY, 56, 212, 20);
		this.nameField.setFocused(true);
		this.nameField.setMaxStringLength(32);
		this.nameField.setText(this.serverData.getTitle());
		this.addressField = new TextField(this.fontRenderer, this.buttonY, 96, 212, 20);
		this.addressField.setMaxStringLength(32);
		this.addressField.setText(this.serverData.getHost());
		this.serverList = new ButtonPanel(width, height, this.buttonY, 122, serverData.order,
				serverData.priority);
		this.buttons.addAll(this.serverList.buttons);
	}

	@Override
	public void onOpen()
	{
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void renderWidgets(int n, int n2, float f)
	{
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer,
				I18n.translate(Frustum.decodeString(EMPTY)), this.width / 2,
				17, 16777215);
		this.drawString(this.fontRenderer,
				I18n.translate(ScaleCalculator.decodeString(EMPTY)), this.buttonY, 43,
				10526880);
		this.drawString(this.fontRenderer,
				I18n.translate(Frustum.decodeString(EMPTY)), this.buttonY, 84,
				10526880);
		this.nameField.drawTextBox();
		this.addressField.drawTextBox();
		this.serverList.renderButtons(this, this.fontRenderer);
		super.renderWidgets(n, n2, f);
	}

	private void saveServerInfo()
	{
		ScaleCalculator scaledResolution = this.owner.getScaledResolution();
		ApiClient serverlistentryext = new ApiClient(scaledResolution.getScaledWidth(),
				scaledResolution.getScaledHeight(), EMPTY, GameContext.getInstance().getSession());
		try
		{
			// A null or blank host is sent to connect as null, but the untrimmed text is still
			// stored by setHost.
			String s = this.addressField.getText() != null
					&& !this.addressField.getText().trim().equals(EMPTY)
							? this.addressField.getText() : null;
			serverlistentryext.connect(this.serverData.timestamp, this.nameField.getText(), s,
					this.serverList.labelIndex, this.serverList.titleIndex);
			this.serverData.setTitle(this.nameField.getText());
			this.serverData.setHost(this.addressField.getText());
			this.serverData.order = this.serverList.labelIndex;
			this.serverData.priority = this.serverList.titleIndex;
			this.owner.displayGuiScreen(
					new WorldSelectionScreen(this.parentScreen, this.serverData));
		}
		catch (ErrorCodeException ex)
		{
			LOGGER.error(ScaleCalculator.decodeString(EMPTY));
		}
		catch (UnsupportedEncodingException e)
		{
			LOGGER.error(Frustum.decodeString(EMPTY));
		}
	}

	public GuiScreenAddServer(InputScreen inputScreen, InputScreen inputScreen2, ServerInfo serverInfo)
	{
		this.previousScreen = inputScreen;
		this.parentScreen = inputScreen2;
		this.serverData = serverInfo;
	}

	@Override
	public void updateScreen()
	{
		this.nameField.updateCursorCounter();
		this.addressField.updateCursorCounter();
	}

	@Override
	public void actionPerformed(MenuButton guiButton)
	{
		// Invisible buttons are ignored; ids other than 0, 1 and 2 belong to the panel.
		if (guiButton.visible)
		{
			if (guiButton.buttonId == 1)
			{
				this.owner.displayGuiScreen(this.previousScreen);
			}

			else if (guiButton.buttonId == 0)
			{
				this.saveServerInfo();
			}

			else if (guiButton.buttonId == 2)
			{
				this.owner.displayGuiScreen(
						new ServerInfoScreen(this, this.serverData));
			}

			else
			{
				this.serverList.handleEvent(guiButton);
			}
		}
	}

	@Override
	public void onKeyTyped(char parChar, int parInt)
	{
		this.nameField.textboxKeyTyped(parChar, parInt);
		this.addressField.textboxKeyTyped(parChar, parInt);

		// Flipping both flags swaps focus while exactly one field holds it, as after onLayout.
		if (parInt == 15)
		{
			this.nameField.setFocused(!this.nameField.isFocused());
			this.addressField.setFocused(!this.addressField.isFocused());
		}

		// Keys 28 and 156 save directly, whatever the confirm button's visibility.
		if (parInt == 28 || parInt == 156)
		{
			this.saveServerInfo();
		}

		// Confirm is shown only for a non-blank name, recomputed after each key.
		this.nameButton.visible = this.nameField.getText() != null
				&& !this.nameField.getText().trim().equals(EMPTY);
	}

	@Override
	public void mouseClicked(int n, int n2, int n3)
	{
		// The superclass handles buttons first, then both fields receive the click.
		super.mouseClicked(n, n2, n3);
		this.addressField.mouseClicked(n, n2, n3);
		this.nameField.mouseClicked(n, n2, n3);
	}
}
