/*
 * Implements the chat input screen: it draws a one-line text field, shows hover tooltips for the
 * chat element under the mouse, and routes keys and clicks. Tab completion is asynchronous. A Tab
 * sends the text before the cursor as a packet, and setSuggestions later feeds the replies back
 * into autoComplete, with the dirty, suggesting, suggestions and cycleIndex fields shared between
 * them. Up and Down browse getCommandNames() through selectedIndex. Clicked links may go through a
 * LinkConfirmScreen, which answers through onConfirmResult with id 0.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Screen used to display the chat window
 */
public class ChatInputScreen extends InputScreen {

	@Override
	public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
		// The strip runs from height-14 to height-2, 12 pixels tall, behind the text field that
		// onLayout places at height-12.
		drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
		this.textField.drawTextBox();
		// The lookup uses the raw LWJGL window coordinates from Mouse rather than the mouseX and
		// mouseY parameters.
		TreeNode node = this.owner.minecraft.getChatGui().getNodeAt(Mouse.getX(), Mouse.getY());
		
		// Render popup for interactive elements
		if(node != null && node.getStyle().getHoverEvent() != null) {
			
			CacheKey hover = node.getStyle().getHoverEvent();
			
			if(hover.getAction() == KeyKind.SHOW_ITEM) {
				ItemStack2 item = null;
				
				try {
					// A malformed value throws StringTableB, and only a CompoundTag result becomes
					// an item.
					NbtTagBase base = TagParser.parse(hover.getValue().getText());
					
					if(base != null && base instanceof CompoundTag) {
						item = ItemStack2.fromTag((CompoundTag)base);
					}
					
				} catch(StringTableB exception) {
					// malformed tag: no item is shown
				}
				
				if(item != null) {
					this.drawTextBlock(item, mouseX, mouseY);
					
				} else {
					// This fallback tooltip covers both a parse failure and a tag that is not a
					// compound.
					this.drawTooltip(ColorCodes.BREAK + StringCipher.decode(""), mouseX, mouseY);
				}
				
			} else if(hover.getAction() == KeyKind.SHOW_TEXT) {
				this.drawTooltip(hover.getValue().getFormattedText(), mouseX, mouseY);
				
			} else if(hover.getAction() == KeyKind.SHOW_ACHIEVEMENT) {
				// An unknown id returns null and gets the same fallback tooltip as a bad item.
				RegistryEntry2 info = SymbolTable.lookup(hover.getValue().getText());
				
				if(info != null) {
					TreeNode name = info.toComponent();
					// The suffix added to the description key depends on info.isBlank().
					TranslatableText description = new TranslatableText(TextCipher.decode("") + (info.isBlank() ? StringCipher.decode("") : TextCipher.decode("")));
					description.getStyle().setBold(true);
					
					// Only a MenuEntry has source text, which is wrapped at width 150 and placed
					// under the name and description.
					String source = info instanceof MenuEntry ? ((MenuEntry)info).getSource() : null;
					List<String> list = Lists.<String>newArrayList(new String[] {name.getFormattedText(), description.getFormattedText()});
					
					if(source != null) {
						list.addAll(this.fontRenderer.splitText(source, 150));
					}
					
					this.drawTooltipLines(list, mouseX, mouseY);
					
				} else {
					this.drawTooltip(ColorCodes.BREAK + StringCipher.decode(""), mouseX, mouseY);
				}
				
			}

			// Lighting is switched off after any tooltip and before the base class draws the rest.
			GL11.glDisable(GL11.GL_LIGHTING);
		}
		
		super.renderWidgets(mouseX, mouseY, partialTicks);
	}
    
	@Override
	public void onOpen() {
		Keyboard.enableRepeatEvents(false);
        this.owner.minecraft.getChatGui().resetScroll();
	}

	@Override
	public void onLayout() {
		Keyboard.enableRepeatEvents(true);
		// An index equal to the history size means the live text is shown rather than a history
		// entry, and scrollSuggestions relies on this.
		this.selectedIndex = this.owner.minecraft.getChatGui().getCommandNames().size();
		this.textField = new TextField(this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
		this.textField.setMaxStringLength(100);
		this.textField.setDrawBackground(false);
		this.textField.setCanLoseFocus(true);
		this.textField.setText(this.initialText);
		this.textField.setBorderEnabled(false);
	}

	@Override
	public void updateScreen() {
		this.textField.updateCursorCounter();
	}
	

    /**
     * Only text with at least one character sends a request. Setting dirty lets the next
     * setSuggestions call be accepted.
     */
    private void pushEntry(String original, String partial) {
    	if(original.length() >= 1) {
            this.owner.player.connection.sendPacket(new StringSetting(original));
            this.dirty = true;
        }
    }

	@Override
    public void keyTyped(char typedChar, int keyCode) {
        // Every key clears dirty, and only Tab sets it again (through pushEntry). A suggestion
        // reply therefore counts only if no other key came after the Tab.
        this.dirty = false;

        if (keyCode == Keyboard.KEY_TAB) {
            this.autoComplete();
            
        } else {
            // Any key other than Tab ends cycling, so the next Tab sends a fresh request.
            this.suggesting = false;
        }

        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.owner.openScreen(null);
            
        } else if (keyCode == 28 || keyCode == 156) {
            final String textValue = this.textField.getText().trim();

            // Text that is blank after trimming closes the screen without sending.
            if (textValue.length() > 0) {
                sendMessage(textValue);
            }

            this.owner.openScreen(null);
            
        } else if (keyCode == Keyboard.KEY_UP) {
            this.scrollSuggestions(-1);
            
        } else if (keyCode == Keyboard.KEY_DOWN) {
            this.scrollSuggestions(1);
            
        } else if (keyCode == Keyboard.KEY_PRIOR) {
            // With scroll position 20, Page Up passes 19 to scrollBy and Page Down passes -19.
            this.owner.minecraft.getChatGui().scrollBy(this.owner.minecraft.getChatGui().getScrollPosition() - 1);
            
        } else if (keyCode == Keyboard.KEY_NEXT) {
            this.owner.minecraft.getChatGui().scrollBy(-this.owner.minecraft.getChatGui().getScrollPosition() + 1);
            
        } else {
            this.textField.keyTyped(typedChar, keyCode);
        }
    }
    
    public void autoComplete() {
        if (this.suggesting) {
            // When already cycling, the text between the word start and the cursor (the previous
            // suggestion) is removed so the next one replaces it.
            int oldPosition = this.textField.getWordPosition(-1, this.textField.getCursorPosition(), false);
            this.textField.deleteFromCursor(oldPosition - this.textField.getCursorPosition());
            
            if (this.cycleIndex >= this.suggestions.size()) {
                this.cycleIndex = 0;
            }
            
        } else {
            // First Tab: the list is cleared and a request goes out with the text before the
            // cursor.
            int oldPosition = this.textField.getWordPosition(-1, this.textField.getCursorPosition(), false);
            this.suggestions.clear();
            this.cycleIndex = 0;
            String remaining = this.textField.getText().substring(oldPosition).toLowerCase();
            String old = this.textField.getText().substring(0, this.textField.getCursorPosition());
            this.pushEntry(old, remaining);
            
            // When the list is still empty the method stops here. setSuggestions later fills it,
            // sets suggesting and calls back into the first branch.
            if (this.suggestions.isEmpty()) {
                return;
            }

            this.suggesting = true;
            this.textField.deleteFromCursor(oldPosition - this.textField.getCursorPosition());
        }

        // With several suggestions, all of them are joined and added to the chat as one line.
        if (this.suggestions.size() > 1) {
            StringBuilder suggested = new StringBuilder();
            
            for (String suggestion : this.suggestions) {
                if (suggested.length() > 0) {
                    suggested.append(TextCipher.decode(""));
                }

                suggested.append(suggestion);
            }

            this.owner.minecraft.getChatGui().addMessage(new NamedCompound(suggested.toString()), 1);
        }

        // The index advances after each write. With three suggestions, Tabs write entries 0, 1 and
        // 2, then the reset above restarts at 0.
        this.textField.writeText(this.suggestions.get(this.cycleIndex++));
    }

    public void sendMessage(String string) {
    	// The text is recorded in the history list that Up and Down browse.
    	this.owner.minecraft.getChatGui().addToHistory(string);
    	this.owner.player.sendChatMessage(string);
    }

    public  void setSuggestions(String[] suggestions) {
        // Replies that arrive after a non-Tab key, or with no pending request, are ignored.
        if (this.dirty) {
            this.suggesting = false;
            this.suggestions.clear();

            for (String suggestion : suggestions) {
                // Empty strings are dropped, and if nothing remains no completion starts.
                if (suggestion.length() > 0) {
                    this.suggestions.add(suggestion);
                }
            }

            if (this.suggestions.size() > 0) {
                this.suggesting = true;
                this.autoComplete();
            }
        }
    }
    
    @Override
    public boolean doesPauseGame() {
        return false;
    }
    
    @Override
    public void pollMouse() {
        super.pollMouse();
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0) {
            // Any wheel delta is clamped to -1 or 1. Without Shift it becomes -7 or 7, so Shift
            // gives fine scrolling.
            if (wheel > 1) {
                wheel = 1;
            }

            if (wheel < -1) {
                wheel = -1;
            }

            if (!isShiftKeyDown()) {
            	wheel *= 7;
            }

            this.owner.minecraft.getChatGui().scrollBy(wheel);
        }
    }


    
    /**
     * onLayout replaces this start value with the history size.
     */
    private int selectedIndex = -1;
    private boolean suggesting;
    private List<String> suggestions = new ArrayList<>();
    private int cycleIndex;
    private boolean dirty;
    private String initialText = EMPTY;
    /**
     * Holds the text typed before history browsing began, restored when browsing moves past the
     * newest entry.
     */
    private String originalText = EMPTY;
    
    /**
     * The parameter is a step direction, not a coordinate. With 3 history entries and
     * selectedIndex 3, a step of -1 gives d=2: the typed text is saved and entry 2 is shown. A
     * step of +1 then gives d=3, which restores the saved text. d is clamped to 0 through the
     * history size.
     */
    private void scrollSuggestions(int mouseX) {
        int d = this.selectedIndex + mouseX;
        int actual = this.owner.minecraft.getChatGui().getCommandNames().size();

        if(d < 0) {
            d = 0;
        }

        if(d > actual) {
            d = actual;
        }

        if(d != this.selectedIndex) {
            if(d == actual) {
                this.selectedIndex = actual;
                this.textField.setText(this.originalText);
            } else {
                if(this.selectedIndex == actual) {
                    this.originalText = this.textField.getText();
                }

                this.textField.setText((String) this.owner.minecraft.getChatGui().getCommandNames().get(d));
                this.selectedIndex = d;
            }
        }
    }
    
    /**
     * Sets the text the field starts with when onLayout builds it.
     */
    public ChatInputScreen(String defaultText) {
        this.initialText = defaultText;
    }

    public ChatInputScreen() {
		
	}
    
	private static final Logger LOGGER;
    /**
     * The link awaiting an answer from the confirmation screen.
     */
    private URI pendingUri;
	private static final String EMPTY;
    public TextField textField;
    
	@Override
	public void mouseClicked(int mouseX, int mouseY, int code) {
		// Only button 0 is handled, and only while settings.enabled is true.
		if (code == 0 && this.owner.settings.enabled) {
            final TreeNode node = this.owner.minecraft.getChatGui().getNodeAt(Mouse.getX(), Mouse.getY());
            FileReference clickEvent;

            if (node != null && (clickEvent = node.getStyle().getClickEvent()) != null) {

                // Shift-click inserts the element's plain text instead of running its action.
                if(isShiftKeyDown()) {
                    this.textField.writeText(node.getUnformattedText());
                    
					return;
                }

                if (clickEvent.getAction() == FileReferenceType.OPEN_URL) {
                    try {
                        final URI uri = new URI(clickEvent.getValue());

                        // Schemes other than http and https are turned into a URISyntaxException
                        // and only logged.
                        if(!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                            throw new URISyntaxException(clickEvent.getValue(), "not a web address");
                        }

                        if(this.owner.settings.confirmLinks) {
                            this.pendingUri = uri;
                            // Id 0 is the value onConfirmResult checks for.
                            this.owner.openScreen(new LinkConfirmScreen(this, clickEvent.getValue(), 0, false));
                            
                        } else {
                        	this.openUri(uri);
                        }
                        
                    } catch (URISyntaxException syntaxException) {
                        LOGGER.error(StringCipher.decode("") + clickEvent, syntaxException);
                    }
                    
                } else if(clickEvent.getAction() == FileReferenceType.OPEN_FILE) {
                    this.openUri(new File(clickEvent.getValue()).toURI());
                    
                } else if(clickEvent.getAction() == FileReferenceType.SUGGEST_COMMAND) {
                    this.textField.setText(clickEvent.getValue());
                    
                } else if(clickEvent.getAction() == FileReferenceType.RUN_COMMAND) {
                    this.sendMessage(clickEvent.getValue());
                    
                } else {
                    LOGGER.error(TextCipher.decode("") + clickEvent);
                }
                
                // A handled click event does not reach the text field or the base class.
                return;
            }
        }

        this.textField.mouseClicked(mouseX, mouseY, code);
        super.mouseClicked(mouseX, mouseY, code);
	}

	private void openUri(URI uri) {
        try {
            // A class named by a decoded string is loaded, a no-argument static method gives an
            // instance, and a method taking the URI is called on it. Any Throwable is logged and
            // not rethrown.
            Class<?> targetClass = Class.forName(StringCipher.decode(""));
            Object instance = targetClass.getMethod(TextCipher.decode(""), new Class<?>[0]).invoke((Object)null, new Object[0]);
            targetClass.getMethod(StringCipher.decode(""), new Class<?>[] {URI.class}).invoke(instance, new Object[] {uri});
        }
        
        catch (Throwable throwable) {
        	LOGGER.error(TextCipher.decode(""), throwable);
        }
    }


	@Override
	public void onConfirmResult(boolean arg0, int arg1) {
		// Results with other ids are ignored. Whether or not the link is opened, pendingUri is
		// cleared and this screen is reopened.
		if(arg1 == 0) {
            if(arg0) {
                this.openUri(this.pendingUri);
            }

            this.pendingUri = null;
            this.owner.openScreen(this);
        }
	}

    
    static {
        // LOGGER and EMPTY are assigned here, after the fields are declared above.
        LOGGER = LogManager.getLogger();
        EMPTY = "";
    }

}
