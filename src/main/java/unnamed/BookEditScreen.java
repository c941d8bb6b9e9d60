/*
 * Shows a book's pages for reading or, when editable, for writing and signing, and sends the
 * result to the server as a packet. The constructor copies the stack's page list into pages, which
 * every edit path (insertText, setPageText, appendPageIfNeeded) changes and which sendBookToServer
 * writes back onto the stack. Keys go to handleTypedKey in normal mode, or to handleSigningKey
 * once the signing flag is set. In signing mode currentPageText holds the typed signing text, not
 * page text. After each button action updateButtons recomputes which controls respond, and
 * renderWidgets draws either the current page or the signing view.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class BookEditScreen extends InputScreen {
   private static final String EMPTY_STRING = "";
   private static final ResourceLocation bookTexture = new ResourceLocation(ScrollBar.xorScramble(""));
   private static final Logger logger = LogManager.getLogger();
   private final PlayerEntity screenContext;
   private final ItemStack2 book;
   private final boolean editable;
   /**
    * True while the signing view is shown. It is set by button 3 and cleared by button 4, and it
    * redirects both key handling and drawing.
    */
   private boolean signing;
   /**
    * Incremented once per updateScreen call. It only drives the cursor blink in renderWidgets.
    */
   private int updateCounter;
   private int currentPage;
   /**
    * This is a private copy of the stack's list, or null for a read-only book with no pages. Every
    * reader of it checks for null first.
    */
   private ListTag pages;
   /**
    * In signing mode this holds the text typed in the signing view, at most 16 characters. Page
    * text itself lives in pages.
    */
   private String currentPageText = "";
   private MenuButton doneButton;
   private MenuButton signButton;
   private MenuButton finalizeButton;
   private MenuButton cancelButton;
   private MenuButton nextPageButton;
   private MenuButton previousPageButton;
   /**
    * Kept at 1 or more, even when the stored list is empty, so the "page x of y" label never shows
    * zero pages.
    */
   private int pageCount = 1;
   private int bookWidth = 192;
   private int bookHeight = 192;
   /**
    * Set by any page or signing edit. sendBookToServer does nothing unless it is true, so closing
    * an untouched book sends no packet.
    */
   private boolean pageModified;

   public BookEditScreen(PlayerEntity player, ItemStack2 stack, boolean canEdit) {
      this.screenContext = player;
      this.book = stack;
      this.editable = canEdit;
      CompoundTag compoundtag;
      if (stack.hasTagCompound()) {
         compoundtag = stack.getTagCompoundRef();
         this.pages = compoundtag.getTagList(FileReference.decodeString(""), 8);
         if (this.pages != null) {
            // The list is copied so that edits stay off the stack until sendBookToServer stores
            // them.
            this.pages = (ListTag)this.pages.copy();
            this.pageCount = this.pages.size();
            if (this.pageCount < 1) {
               this.pageCount = 1;
            }
         }
      }

      // An editable book without pages starts with one empty page. A read-only one keeps pages
      // null.
      if (this.pages == null && canEdit) {
         this.pages = new ListTag();
         this.pages.add(new StringTag2(""));
         this.pageCount = 1;
      }

   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      ++this.updateCounter;
   }

   @Override
   public void onLayout() {
      this.buttons.clear();
      // Turns on key repeat so that held keys keep typing or deleting. onClose turns it off again.
      Keyboard.enableRepeatEvents(true);
      int i = this.width / 2;
      if (this.editable) {
         // The sign/id 5 buttons and the done/id 4 buttons share the same two slots. updateButtons
         // moves hoverable between each pair depending on signing mode.
         this.buttons.add(this.signButton = new MenuButton(3, i - 100, 4 + this.bookHeight, 98, 20, I18n.translate(ScrollBar.xorScramble(""))));
         this.buttons.add(this.doneButton = new MenuButton(0, i + 2, 4 + this.bookHeight, 98, 20, I18n.translate(FileReference.decodeString(""))));
         this.buttons.add(this.cancelButton = new MenuButton(5, i - 100, 4 + this.bookHeight, 98, 20, I18n.translate(ScrollBar.xorScramble(""))));
         this.buttons.add(this.finalizeButton = new MenuButton(4, i + 2, 4 + this.bookHeight, 98, 20, I18n.translate(FileReference.decodeString(""))));
      } else {
         // A read-only book has only one full-width done button.
         this.buttons.add(this.doneButton = new MenuButton(0, i - 100, 4 + this.bookHeight, 200, 20, I18n.translate(ScrollBar.xorScramble(""))));
      }

      // j is the left edge of the book, centred horizontally. The page arrows sit at fixed offsets
      // from it.
      int j = (this.width - this.bookWidth) / 2;
      int k = 2;
      this.buttons.add(this.nextPageButton = new MenuButton(1, j + 120, k + 154, 23, 13, "") {
         private static final String EMPTY_STRING = "";

         @Override
         public void drawButton(GameContext renderer, int mouseX, int mouseY) {
            if (this.hoverable) {
               boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               renderer.getTextureManager().bindTexture(BookEditScreen.getBookTexture());
               int k = 0;
               int l = 192;
               if (hovered) {
                  k += 23;
               }

               if (!true) {
                  l += 13;
               }

               // The arrow image is taken from the book texture below the 192-pixel page area,
               // moved 23 pixels right when the mouse is over it.
               this.drawTexturedRect(this.x, this.y, k, l, 23, 13);
            }

         }
      });
      this.buttons.add(this.previousPageButton = new MenuButton(2, j + 38, k + 154, 23, 13, "") {
         private static final String EMPTY_STRING = "";

         @Override
         public void drawButton(GameContext renderer, int mouseX, int mouseY) {
            if (this.hoverable) {
               boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               renderer.getTextureManager().bindTexture(BookEditScreen.getBookTexture());
               int k = 0;
               int l = 192;
               if (hovered) {
                  k += 23;
               }

               // The previous arrow uses the row 13 pixels lower than the next arrow, so its
               // source starts at 205.
               if (!false) {
                  l += 13;
               }

               this.drawTexturedRect(this.x, this.y, k, l, 23, 13);
            }

         }
      });
      // This runs after the buttons are rebuilt, so each new button gets its state for the current
      // mode and page.
      this.updateButtons();
   }

   @Override
   public void onClose() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void actionPerformed(MenuButton button) {
      if (button.visible) {
         if (button.buttonId == 0) {
            // The screen is closed before the send. The send still uses the owner's connection and
            // this object's state.
            this.owner.displayGuiScreen(null);
            this.sendBookToServer(false);
         } else if (button.buttonId == 3 && this.editable) {
            this.signing = true;
         } else if (button.buttonId == 1) {
            // At the last page an editable book gets a new page and moves onto it. With 50 pages
            // already, appendPageIfNeeded adds nothing, so currentPage stays put.
            if (this.currentPage < this.pageCount - 1) {
               ++this.currentPage;
            } else if (this.editable) {
               this.appendPageIfNeeded();
               if (this.currentPage < this.pageCount - 1) {
                  ++this.currentPage;
               }
            }
         } else if (button.buttonId == 2) {
            if (this.currentPage > 0) {
               --this.currentPage;
            }
         } else if (button.buttonId == 5 && this.signing) {
            this.sendBookToServer(true);
            this.owner.displayGuiScreen(null);
         } else if (button.buttonId == 4 && this.signing) {
            this.signing = false;
         }

         this.updateButtons();
      }

   }

   private void updateButtons() {
      // Next stays usable on the last page of an editable book because pressing it appends a page.
      this.nextPageButton.hoverable = !this.signing && (this.currentPage < this.pageCount - 1 || this.editable);
      this.previousPageButton.hoverable = !this.signing && this.currentPage > 0;
      // Done is disabled only while an editable book is in signing mode.
      this.doneButton.hoverable = !this.editable || !this.signing;
      if (this.editable) {
         this.signButton.hoverable = !this.signing;
         this.finalizeButton.hoverable = this.signing;
         this.cancelButton.hoverable = this.signing;
         // The id 5 button is visible only once the signing text holds something other than
         // whitespace, and actionPerformed ignores invisible buttons.
         this.cancelButton.visible = this.currentPageText.trim().length() > 0;
      }

   }

   private void sendBookToServer(boolean sign) {
      if (this.editable && this.pageModified && this.pages != null) {
         // drop trailing empty pages, keeping at least one
         while(this.pages.size() > 1 && this.pages.getString(this.pages.size() - 1).length() == 0) {
            this.pages.removeAt(this.pages.size() - 1);
         }

         // The page list goes into the existing compound tag if the stack has one. Otherwise it is
         // set through the stack.
         if (this.book.hasTagCompound()) {
            CompoundTag nbttagcompound = this.book.getTagCompoundRef();
            nbttagcompound.setTag(ScrollBar.xorScramble(""), this.pages);
         } else {
            this.book.setTag(FileReference.decodeString(""), this.pages);
         }

         String s1 = ScrollBar.xorScramble("");
         // Signing also stores the player's name and the trimmed signing text on the stack, swaps
         // its item, and changes the packet channel string.
         if (sign) {
            s1 = FileReference.decodeString("");
            this.book.setTag(ScrollBar.xorScramble(""), new StringTag2(this.screenContext.getName()));
            this.book.setTag(FileReference.decodeString(""), new StringTag2(this.currentPageText.trim()));
            this.book.setItem(KeywordTokens.VB);
         }

         ByteBuf bytebuf = Unpooled.buffer();

         // The stack is serialized into the buffer and sent. On success the method returns, and
         // failures are logged, not rethrown.
         try {
            (new DataStream(bytebuf)).writeItemStack(this.book);
            this.owner.getConnection().sendPacket(new FireworkDataPacket(s1, bytebuf));
            return;
         } catch (Exception exception) {
            logger.error(ScrollBar.xorScramble(""), exception);
         } finally {
            // The buffer is released on both the success and failure paths.
            bytebuf.release();
         }

      }
   }

   private void setPageText(String pageText) {
      // Out-of-range or null pages are ignored quietly, and pageModified stays unchanged.
      if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size()) {
         this.pages.set(this.currentPage, new StringTag2(pageText));
         this.pageModified = true;
      }

   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // The superclass handles the key first. Non-editable books then ignore typing.
      super.keyTyped(typedChar, keyCode);
      if (this.editable) {
         if (this.signing) {
            this.handleSigningKey(typedChar, keyCode);
         } else {
            this.handleTypedKey(typedChar, keyCode);
         }

      }
   }

   private void handleTypedKey(char typedChar, int keyCode) {
      switch (typedChar) {
         // Character 0x16 is what Ctrl+V produces, so the clipboard text is appended through
         // insertText's limits.
         case '\u0016':
            this.insertText(InputScreen.getClipboard());
            return;
         default:
            switch (keyCode) {
               // LWJGL key 14 is Backspace. It removes the page's last character, and nothing
               // happens on an empty page.
               case 14:
                  String s1 = this.getCurrentPageText();
                  if (s1.length() > 0) {
                     this.setPageText(s1.substring(0, s1.length() - 1));
                  }

                  return;
               // 28 and 156 are the main and keypad Enter keys. Both append a fixed string through
               // insertText, so the size limits apply.
               case 28:
               case 156:
                  this.insertText(ScrollBar.xorScramble(""));
                  return;
               default:
                  // Characters TextUtil2 rejects are dropped without any change.
                  if (TextUtil2.isAllowedCharacter(typedChar)) {
                     this.insertText(Character.toString(typedChar));
                  }

                  return;
            }
      }
   }

   private void handleSigningKey(char typedChar, int keyCode) {
      switch (keyCode) {
         case 14:
            if (!this.currentPageText.isEmpty()) {
               this.currentPageText = this.currentPageText.substring(0, this.currentPageText.length() - 1);
               this.updateButtons();
            }

            return;
         case 28:
         case 156:
            // Enter finishes signing only when text has been typed. Empty signing text is ignored.
            if (!this.currentPageText.isEmpty()) {
               this.sendBookToServer(true);
               this.owner.displayGuiScreen(null);
            }

            return;
         default:
            // Example: with 16 characters typed, length < 16 fails and further keys do nothing.
            if (this.currentPageText.length() < 16 && TextUtil2.isAllowedCharacter(typedChar)) {
               this.currentPageText = this.currentPageText + Character.toString(typedChar);
               this.updateButtons();
               this.pageModified = true;
            }

      }
   }

   /**
    * Returns an empty string when there are no pages or the index is out of range, so callers can
    * append safely.
    */
   private String getCurrentPageText() {
      return this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size() ? this.pages.getString(this.currentPage) : "";
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.owner.getTextureManager().bindTexture(bookTexture);
      int i = (this.width - this.bookWidth) / 2;
      int j = 2;
      this.drawTexturedRect(i, j, 0, 0, this.bookWidth, this.bookHeight);
      String s1;
      String s3;
      int k;
      // The signing view shows a heading, the typed text with a cursor, a line built with the
      // player's name, and a wrapped note.
      if (this.signing) {
         s1 = this.currentPageText;
         if (this.editable) {
            // The cursor blinks every 6 updates. Counts 0 to 5 show CURSOR_ON and 6 to 11 show
            // CURSOR_OFF.
            if (this.updateCounter / 6 % 2 == 0) {
               s1 = s1 + ColorCodes.CURSOR_ON + FileReference.decodeString("");
            } else {
               s1 = s1 + ColorCodes.CURSOR_OFF + ScrollBar.xorScramble("");
            }
         }

         String s2 = I18n.translate(FileReference.decodeString(""));
         k = this.fontRenderer.getStringWidth(s2);
         // Text is centred in the 116-pixel text column that starts 36 pixels in. Example: a
         // 40-pixel string starts at i + 36 + 38.
         this.fontRenderer.drawString(s2, i + 36 + (116 - k) / 2, j + 16 + 16, 0);
         int i1 = this.fontRenderer.getStringWidth(s1);
         this.fontRenderer.drawString(s1, i + 36 + (116 - i1) / 2, j + 48, 0);
         s3 = I18n.translate(ScrollBar.xorScramble(""), this.screenContext.getName());
         int k1 = this.fontRenderer.getStringWidth(s3);
         this.fontRenderer.drawString(ColorCodes.PREFIX_COLOR + s3, i + 36 + (116 - k1) / 2, j + 48 + 10, 0);
         s3 = I18n.translate(FileReference.decodeString(""));
         this.fontRenderer.drawSplitString(s3, i + 36, j + 80, 116, 0);
      } else {
         s1 = I18n.translate(ScrollBar.xorScramble(""), this.currentPage + 1, this.pageCount);
         s3 = "";
         if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size()) {
            s3 = this.pages.getString(this.currentPage);
         }

         if (this.editable) {
            // With the bidi flag set, a fixed suffix is appended in place of the blinking cursor.
            if (this.fontRenderer.getBidiFlag()) {
               s3 = s3 + FileReference.decodeString("");
            } else if (this.updateCounter / 6 % 2 == 0) {
               s3 = s3 + ColorCodes.CURSOR_ON + ScrollBar.xorScramble("");
            } else {
               s3 = s3 + ColorCodes.CURSOR_OFF + FileReference.decodeString("");
            }
         }

         k = this.fontRenderer.getStringWidth(s1);
         // The page label is right-aligned so that it ends 44 pixels before the book's right edge.
         this.fontRenderer.drawString(s1, i - k + this.bookWidth - 44, j + 16, 0);
         this.fontRenderer.drawSplitString(s3, i + 36, j + 16 + 16, 116, 0);
      }

      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   private void insertText(String text) {
      String s1 = this.getCurrentPageText();
      String s2 = s1 + text;
      // The height is measured with the cursor suffix included, so the page never grows past where
      // the cursor would wrap out of view.
      int i = this.fontRenderer.getWrappedHeight(s2 + ColorCodes.CURSOR_ON + FileReference.decodeString(""), 118);
      // Both limits must hold. Example: a 255-character page plus one character gives length 256
      // and is rejected, leaving the page unchanged.
      if (i <= 118 && s2.length() < 256) {
         this.setPageText(s2);
      }

   }

   private void appendPageIfNeeded() {
      // The page list is capped at 50 entries. Null pages or a full list leave pageCount and
      // pageModified untouched.
      if (this.pages != null && this.pages.size() < 50) {
         this.pages.add(new StringTag2(""));
         ++this.pageCount;
         this.pageModified = true;
      }

   }

   /**
    * The anonymous arrow buttons use this to bind the shared book texture.
    */
   public static ResourceLocation getBookTexture() {
      return bookTexture;
   }
}
