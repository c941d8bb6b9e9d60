package unnamed;

public final class ConfigScreen2 extends InputScreen {

    private MenuButton saveButton;
    private MenuButton centerButton;
    private String pendingText = "";
    private boolean toggled;
    private final InputScreen parentScreen;

    public ConfigScreen2(InputScreen parent) {
        this.parentScreen = parent;
    }

    @Override
    public void onLayout() {
        buttons.clear();

        buttons.add(new MenuButton(101, this.width / 2 - 155, height - 28, 150, 20, I18n.translate(StringDecoderD.decode(""))));
        buttons.add(new MenuButton(102, this.width / 2 + 5, height - 28, 150, 20, I18n.translate(TextUtil.decode(""))));
        buttons.add(saveButton = new MenuButton(104, this.width / 2 - 155, 100, 150, 20, I18n.translate(StringDecoderD.decode(""))));
        buttons.add(centerButton = new MenuButton(103, this.width / 2 + 5, 100, 150, 20, I18n.translate(TextUtil.decode(""))));

        updateLabels();
    }

    private void updateLabels() {
        saveButton.displayText = I18n.translate(TextUtil.decode("")) + StringDecoderD.decode("")
                + I18n.translate(TextUtil.decode("") + pendingText);
        centerButton.displayText = I18n.translate(StringDecoderD.decode("")) + TextUtil.decode("");
        if (toggled) {
            centerButton.displayText += I18n.translate(StringDecoderD.decode(""));
        } else {
            centerButton.displayText += I18n.translate(TextUtil.decode(""));
        }
    }

    @Override
    public void addWidget(MenuButton button) {
        if (button.buttonId == 102) {
            owner.displayScreen(parentScreen);
            return;
        }

        if (button.buttonId == 104) {
            pendingText = pendingText.equals("") ? ""
                    : pendingText.equals("") ? "" : "";
            updateLabels();
            return;
        }

        if (button.buttonId == 103) {
            toggled = !toggled;
            updateLabels();
            return;
        }

        if (button.buttonId == 101) {
            owner.displayScreen((InputScreen) null);
            String errorMessage = owner.getServer().startServer(Kind.byName(pendingText), toggled);
            AbstractTag nextScreen = errorMessage != null
                    ? new TranslatableText(StringDecoderD.decode(""), errorMessage)
                    : new NamedCompound(TextUtil.decode(""));
            this.owner.overlay.getChat().printMessage((TreeNode) nextScreen);
        }
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        refreshScreen();
        drawCenteredString(this.fontRenderer, I18n.translate(StringDecoderD.decode("")), this.width / 2, 50, 16777215);
        drawCenteredString(this.fontRenderer, I18n.translate(TextUtil.decode("")), this.width / 2, 82, 16777215);

        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

}
