/*
 * Single-line text field that draws itself with GL and edits a string in place. The selection runs
 * between cursorPosition and selectionEnd, and the two are equal when nothing is selected.
 * scrollOffset is the index of the first character drawn. All cursor moves go through
 * setCursorPosition, which collapses the selection by calling setSelectionEnd, and setSelectionEnd
 * also recomputes scrollOffset so the moving end stays in view. Edits go through writeText, which
 * replaces the selection with filtered input capped at maxLength, or through deleteFromCursor and
 * deleteWords. handleKeyPressed and mouseClicked turn input into these calls, and tick drives the
 * caret blink that drawTextBox shows.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class WrappingTextField extends GuiDraw {
    public boolean focused;
    private boolean editable;
    private boolean enabled;
    private int maxLength;
    /**
     * Index of the caret and one end of the selection, kept within 0 to text length by
     * setCursorPosition.
     */
    private int cursorPosition;
    /**
     * Other end of the selection; shift-moves change only this end while cursorPosition stays as
     * the anchor.
     */
    private int selectionEnd;
    private int enabledTextColor;
    private int disabledTextColor;
    /**
     * Blink counter: the caret shows while cursorTicks / 6 is even, so it is on for ticks 0 to 5
     * and off for 6 to 11.
     */
    private int cursorTicks;
    private String text;
    private final int width;
    private final int height;
    private final int xPosition;
    private final int yPosition;
    private boolean bordered;
    private boolean focusOnHover;
    private final TextureFontRenderer fontRenderer;
    /**
     * setSelectionEnd keeps this between 0 and the text length.
     */
    private int scrollOffset;

    public int getInnerWidth() {
        // A border takes 4 pixels on each side, which matches the +4 text offset used in
        // drawTextBox and mouseClicked.
        return this.isBordered() ? (this.width - 8) : this.width;
    }

    public boolean isEditable() {
        return this.editable;
    }

    /**
     * Existing text longer than the new limit is cut, so "abcdef" with limit 4 becomes "abcd".
     */
    public void setMaxLength(int length) {
        this.maxLength = length;

        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
        }
    }

    public void moveCursorToStart() {
        this.setCursorPosition(0);
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void setFocusOnHover(boolean flag) {
        this.focusOnHover = flag;
    }

    /**
     * Moving forward jumps to the next space at or after the cursor, or to the end of the text if
     * there is none, and with perWord then skips the whole run of spaces. Moving backward first
     * skips spaces before the cursor (perWord only), then non-spaces, stopping just after the
     * previous space. This repeats |caretChange| times, and 0 returns startCursor. For example, in
     * "ab  cd" one step forward from 0 finds the space at 2 and skips to 4, and one step back from
     * 6 stops at 4.
     */
    public int findWordBoundary(int caretChange, int startCursor, boolean perWord) {
        int newCursor = startCursor;
        boolean reverse = caretChange < 0;
        int caretChangeAbs = Math.abs(caretChange);

        for (int cnt = 0; cnt < caretChangeAbs; ++cnt) {
            if (!reverse) {
                int wordLen = this.text.length();
                newCursor = this.text.indexOf(32, newCursor);

                if (newCursor == -1) {
                    newCursor = wordLen;
                } else {
                    while (perWord && newCursor < wordLen && this.text.charAt(newCursor) == 32) {
                        ++newCursor;
                    }
                }
            } else {
                while (perWord && newCursor > 0 && this.text.charAt(newCursor - 1) == 32) {
                    --newCursor;
                }

                while (newCursor > 0 && this.text.charAt(newCursor - 1) != 32) {
                    --newCursor;
                }
            }
        }

        return newCursor;
    }

    public String getText() {
        return this.text;
    }

    public void drawTextBox() {
        // Nothing is drawn while the field is not editable.
        if (this.isEditable()) {
            if (this.isBordered()) {
                // An outer rectangle one pixel larger on each side, then the inner fill, gives a
                // one-pixel frame.
                GuiDraw.drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, -6250336);
                GuiDraw.drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, -16777216);
            }

            int color = this.enabled ? this.enabledTextColor : this.disabledTextColor;
            // Both ends are taken relative to the first visible character, so they can be negative
            // or beyond the visible string.
            int beforeCursor = this.cursorPosition - this.scrollOffset;
            int afterCursor = this.selectionEnd - this.scrollOffset;
            // s is the part of the text from scrollOffset that fits in the inner width.
            String s = this.fontRenderer.trimStringToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
            boolean showCursorWithinBounds = beforeCursor >= 0 && beforeCursor <= s.length();
            boolean showBlinkingCursor = this.focused && this.cursorTicks / 6 % 2 == 0 && showCursorWithinBounds;
            int xOffset = this.bordered ? this.xPosition + 4 : this.xPosition;
            // With a border, an 8-pixel line is centred vertically; a height of 20 gives yPosition
            // + 6.
            int yOffset = this.bordered ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
            int columnOffset = xOffset;

            // The highlight end is clamped to the visible string so the substring width call below
            // stays in range.
            if (afterCursor > s.length()) {
                afterCursor = s.length();
            }

            if (s.length() > 0) {
                String left = showCursorWithinBounds ? s.substring(0, beforeCursor) : s;
                String replaced = this.text.replaceAll(StringCodec.decodeString(""), TextCodec.decodeString(""));
                columnOffset = this.fontRenderer.drawStringWithShadow(replaced, xOffset, yOffset, color);
            }

            // Despite its name, this is true when the cursor is before the end or the text is
            // full. In that case the caret is a thin rectangle one pixel left of the text
            // position; otherwise it is drawn as a glyph string.
            boolean isCurrentlyAtEndOfText = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxLength();
            int textTypeCaret = columnOffset;

            // A caret outside the visible part is pinned to the right edge if it lies past the
            // view, or to the left edge if it lies before it.
            if (!showCursorWithinBounds) {
                textTypeCaret = beforeCursor > 0 ? xOffset + this.width : xOffset;
            } else if (isCurrentlyAtEndOfText) {
                textTypeCaret = columnOffset - 1;
                --columnOffset;
            }

            // Draws the visible text after the caret, starting where the earlier drawing ended.
            if (s.length() > 0 && showCursorWithinBounds && beforeCursor < s.length()) {
                columnOffset = this.fontRenderer.drawStringWithShadow(s.substring(beforeCursor), columnOffset, yOffset, color);
            }

            if (showBlinkingCursor) {
                if (isCurrentlyAtEndOfText) {
                    GuiDraw.drawRect(textTypeCaret, yOffset - 1, textTypeCaret + 1, yOffset + 1 + this.fontRenderer.fontHeight, -3092272);
                } else {
                    this.fontRenderer.drawStringWithShadow(StringCodec.decodeString(""), textTypeCaret, yOffset, color);
                }
            }

            // Highlights from the caret x to the x of the clamped selection end within the visible
            // string; drawInvertedRect accepts the corners in either order.
            if (afterCursor != beforeCursor) {
                int j = xOffset + this.fontRenderer.getStringWidth(s.substring(0, afterCursor));
                this.drawInvertedRect(textTypeCaret, yOffset - 1, j - 1, yOffset + 1 + this.fontRenderer.fontHeight);
            }
        }
    }

    public void writeText(String text) {
        String firstHalfNewText = "";
        String filteredText = TextUtil2.filterText(text);
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        // Room left after the selection is removed; start - end is negative, so this is maxLength
        // - length + selection size. For example, limit 32, length 30 and a 2-character selection
        // leave room for 4.
        int maxCount = this.maxLength - this.text.length() - (start - end);

        if (this.text.length() > 0) {
            firstHalfNewText = firstHalfNewText + this.text.substring(0, start);
        }

        int lengthFromInput;

        // Input longer than the room is cut to fit, so the text never grows past maxLength.
        if (maxCount < filteredText.length()) {
            firstHalfNewText = firstHalfNewText + filteredText.substring(0, maxCount);
            lengthFromInput = maxCount;
        } else {
            firstHalfNewText = firstHalfNewText + filteredText;
            lengthFromInput = filteredText.length();
        }

        if (this.text.length() > 0 && end < this.text.length()) {
            firstHalfNewText = firstHalfNewText + this.text.substring(end);
        }

        this.text = firstHalfNewText;
        // moveCursorBy adds to selectionEnd, so this lands the cursor at start + inserted length
        // and collapses the selection. For example, start 3, selectionEnd 5 and 2 inserted give 5
        // + (3 - 5 + 2) = 5.
        this.moveCursorBy(start - this.selectionEnd + lengthFromInput);
    }

    public int findNthWordFromCursor(int direction) {
        return this.findNthWordBoundary(direction, this.getCursorPosition());
    }

    public void setFocused(boolean flag) {
        // The counter is reset only when focus is gained, so the caret shows at once instead of
        // mid-blink.
        if (flag && !this.focused) {
            this.cursorTicks = 0;
        }

        this.focused = flag;
    }

    public void setSelectionEnd(int newEnd) {
        int length = this.text.length();

        // Out-of-range ends are clamped to 0 through text length.
        if (newEnd > length) {
            newEnd = length;
        }

        if (newEnd < 0) {
            newEnd = 0;
        }

        this.selectionEnd = newEnd;

        // Without a font renderer, scrollOffset is left unchanged.
        if (this.fontRenderer != null) {
            if (this.scrollOffset > length) {
                this.scrollOffset = length;
            }

            int innerWidth = this.getInnerWidth();
            String visibleText = this.fontRenderer.trimStringToWidth(this.text.substring(this.scrollOffset), innerWidth);
            // end is the index just past the last visible character.
            int end = visibleText.length() + this.scrollOffset;

            if (newEnd == this.scrollOffset) {
                // At the left edge, the view shifts left by the length of the string
                // trimStringToWidthReverse returns for the whole text at inner width; the clamp
                // below keeps the result at 0 or more.
                this.scrollOffset -= this.fontRenderer.trimStringToWidthReverse(this.text, innerWidth, true).length();
            }

            // Past the right edge, the view scrolls by the overshoot: with scrollOffset 0, 10
            // visible characters and newEnd 13, scrollOffset becomes 3. At or before the left
            // edge, it scrolls back to newEnd.
            if (newEnd > end) {
                this.scrollOffset += newEnd - end;
            } else if (newEnd <= this.scrollOffset) {
                this.scrollOffset -= this.scrollOffset - newEnd;
            }

            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }

            if (this.scrollOffset > length) {
                this.scrollOffset = length;
            }
        }
    }

    /**
     * Call once per update to advance the caret blink.
     */
    public void tick() {
        ++this.cursorTicks;
    }

    public void deleteWords(int countWords) {
        if (this.text.length() != 0) {
            // With a selection, only the selection is removed, whatever the count.
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                // Otherwise it deletes up to the countWords-th word boundary, going backward for
                // negative counts.
                this.deleteFromCursor(this.findNthWordFromCursor(countWords) - this.cursorPosition);
            }
        }
    }

    public void setCursorPosition(int pos) {
        this.cursorPosition = pos;
        int length = this.text.length();

        if (this.cursorPosition < 0) {
            this.cursorPosition = 0;
        }

        if (this.cursorPosition > length) {
            this.cursorPosition = length;
        }

        // Setting the cursor always collapses the selection onto it, which also updates the
        // scroll.
        this.setSelectionEnd(this.cursorPosition);
    }

    public void moveCursorBy(int delta) {
        // The step is measured from selectionEnd, not cursorPosition, so with a selection an arrow
        // key moves from the selection's moving end.
        this.setCursorPosition(this.selectionEnd + delta);
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    public void deleteFromCursor(int deleteAmount) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText("");
            } else {
                boolean invert = deleteAmount < 0;
                // The removed range is [start, end). For example, "hello" with the cursor at 5 and
                // an amount of -1 removes index 4, leaving "hell" with the cursor at 4.
                int start = invert ? this.cursorPosition + deleteAmount : this.cursorPosition;
                int end = invert ? this.cursorPosition : this.cursorPosition + deleteAmount;
                String result = "";

                // A start before 0 keeps no prefix, and an end past the text keeps no suffix.
                if (start >= 0) {
                    result = this.text.substring(0, start);
                }

                if (end < this.text.length()) {
                    result = result + this.text.substring(end);
                }

                this.text = result;

                // Only backward deletion moves the cursor; forward deletion leaves it in place.
                if (invert) {
                    this.moveCursorBy(deleteAmount);
                }
            }
        }
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setEnabledColor(int color) {
        this.enabledTextColor = color;
    }

    public void moveCursorToEnd() {
        this.setCursorPosition(this.text.length());
    }

    // draws the selection highlight with a logic op over the text
    private void drawInvertedRect(int minX, int minY, int maxX, int maxY) {
        // These swaps make minX and minY the larger coordinates; the quad covers the same area
        // either way.
        if (minX < maxX) {
            int k = minX;
            minX = maxX;
            maxX = k;
        }

        if (minY < maxY) {
            int l = minY;
            minY = maxY;
            maxY = l;
        }

        VertexBatch renderer = VertexBatch.shared;
        GL11.glColor4f(0.0F, 0.0F, 255.0F, 255.0F);
        // Texturing is turned off and the colour logic op turned on only around this quad, then
        // restored so later text draws are unaffected.
        GL11.glDisable(3553);
        GL11.glEnable(3058);
        GL11.glLogicOp(5387);
        renderer.beginQuads();
        renderer.addVertex((double) minX, (double) maxY, 0.0D);
        renderer.addVertex((double) maxX, (double) maxY, 0.0D);
        renderer.addVertex((double) maxX, (double) minY, 0.0D);
        renderer.addVertex((double) minX, (double) minY, 0.0D);
        renderer.flush();
        GL11.glDisable(3058);
        GL11.glEnable(3553);
    }

    public String getSelectedText() {
        // Works with the ends in either order and returns an empty string when nothing is
        // selected.
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;

        return this.text.substring(start, end);
    }

    public void mouseClicked(int x, int y, int button) {
        boolean insideXY = x >= this.xPosition && x < this.xPosition + this.width && y >= this.yPosition && y < this.yPosition + this.height;

        if (this.focusOnHover) {
            // With focusOnHover, any click gives focus if the field is enabled and the click is
            // inside it, and takes focus away otherwise.
            this.setFocused(this.enabled && insideXY);
        }

        if (this.focused && button == 0) {
            int relX = x - this.xPosition;

            if (this.bordered) {
                // The border offset matches the +4 used when drawing, so the click maps onto the
                // same text positions.
                relX -= 4;
            }

            String currentString = this.fontRenderer.trimStringToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
            // The cursor goes after the last visible character that fits within the click's x
            // distance, shifted by scrollOffset back into whole-text indices.
            this.setCursorPosition(this.fontRenderer.trimStringToWidth(currentString, relX).length() + this.scrollOffset);
        }
    }

    public int findNthWordBoundary(int amount, int cursorPosition) {
        return this.findWordBoundary(amount, cursorPosition, true);
    }

    public WrappingTextField(TextureFontRenderer fontRenderer, int xPosition, int yPosition, int width, int height) {
        this.text = "";
        // Defaults are a 32-character limit, a border, focus on hover, and a field that is enabled
        // and editable.
        this.maxLength = 32;
        this.bordered = true;
        this.focusOnHover = true;
        this.focused = false;
        this.enabled = true;
        this.scrollOffset = 0;
        this.cursorPosition = 0;
        this.selectionEnd = 0;
        this.enabledTextColor = 14737632;
        this.disabledTextColor = 7368816;
        this.editable = true;
        this.fontRenderer = fontRenderer;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        // Text over the limit is cut, and the cursor goes to the end with no selection.
        if (text.length() > this.maxLength) {
            this.text = text.substring(0, this.maxLength);
        } else {
            this.text = text;
        }

        this.moveCursorToEnd();
    }

    public boolean handleKeyPressed(char controlKey, int typed) {
        // Returns false when disabled or unfocused, and also for unhandled characters, so the
        // caller can pass the key on.
        if (this.enabled && this.focused) {
            switch (controlKey) {
                case 1:
                    // The cursor moves first because moveCursorToEnd collapses the selection;
                    // setting the selection end to 0 afterwards selects the whole text.
                    this.moveCursorToEnd();
                    this.setSelectionEnd(0);
                    return true;
                case 3:
                    InputScreen.setClipboard(this.getSelectedText());
                    return true;
                case 22:
                    this.writeText(InputScreen.getClipboard());
                    return true;
                case 24:
                    InputScreen.setClipboard(this.getSelectedText());
                    // Cut copies the selection and then removes it by writing an empty string.
                    this.writeText("");
                    return true;
                default:
                    switch (typed) {
                        case 14:
                            boolean ctrlDown = InputScreen.isMetaDown();

                            if (ctrlDown) {
                                // With the modifier, backspace removes back to the previous word
                                // boundary instead of one character.
                                this.deleteWords(-1);
                            } else {
                                this.deleteFromCursor(-1);
                            }

                            return true;
                        case 199:
                            // With shift, only selectionEnd moves, which extends the selection to
                            // the start.
                            if (InputScreen.isShiftDown()) {
                                this.setSelectionEnd(0);
                            } else {
                                this.moveCursorToStart();
                            }

                            return true;
                        case 203:
                            if (InputScreen.isShiftDown()) {
                                if (InputScreen.isMetaDown()) {
                                    // Shift keeps cursorPosition as the anchor and moves
                                    // selectionEnd by one character or, with the modifier, by one
                                    // word.
                                    this.setSelectionEnd(this.findNthWordBoundary(-1, this.getSelectionEnd()));
                                } else {
                                    this.setSelectionEnd(this.getSelectionEnd() - 1);
                                }
                            } else if (InputScreen.isMetaDown()) {
                                this.setCursorPosition(this.findNthWordFromCursor(-1));
                            } else {
                                this.moveCursorBy(-1);
                            }

                            return true;
                        case 205:
                            if (InputScreen.isShiftDown()) {
                                if (InputScreen.isMetaDown()) {
                                    // This mirrors the left-moving case, moving forward by a word
                                    // or a character.
                                    this.setSelectionEnd(this.findNthWordBoundary(1, this.getSelectionEnd()));
                                } else {
                                    this.setSelectionEnd(this.getSelectionEnd() + 1);
                                }
                            } else if (InputScreen.isMetaDown()) {
                                this.setCursorPosition(this.findNthWordFromCursor(1));
                            } else {
                                this.moveCursorBy(1);
                            }

                            return true;
                        case 207:
                            if (InputScreen.isShiftDown()) {
                                // With shift, the selection extends to the end of the text.
                                this.setSelectionEnd(this.text.length());
                            } else {
                                this.moveCursorToEnd();
                            }

                            return true;
                        case 211:
                            if (InputScreen.isMetaDown()) {
                                // Forward delete removes up to the next word boundary with the
                                // modifier, otherwise one character.
                                this.deleteWords(1);
                            } else {
                                this.deleteFromCursor(1);
                            }

                            return true;
                        default:
                            // Any other character is inserted only if TextUtil2 allows it.
                            if (TextUtil2.isAllowedCharacter(controlKey)) {
                                this.writeText(Character.toString(controlKey));
                                return true;
                            }

                            return false;
                    }
            }
        } else {
            return false;
        }
    }

    public boolean isBordered() {
        return this.bordered;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setBorderedFlag(boolean flag) {
        // This changes the inner width, the text offset and the click mapping as well as the
        // frame.
        this.bordered = flag;
    }
}
