/*
 * Parses a text form of tags into a tree of ParsedEntry objects and then into NbtTagBase values.
 * parse checks the whole input with countElements, splits off the root key and passes the rest to
 * createEntry. createEntry recurses: bracketed bodies are cut into children by nextElement, and
 * each child is split by extractKey and valueAfterColon. Compounds are split strictly, while lists
 * use a lenient mode in which keys may be missing. Every syntax error is thrown as a StringTableB
 * that carries the offending text.
 */
package unnamed;

import java.util.Stack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TagParser {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Returns the trimmed text after the first colon found anywhere, quoted or not, so strict " a
	 * : 1 " gives "1". In lenient mode, trimmed text that starts with either decoded prefix, or
	 * that has no colon, is returned whole. In strict mode a missing colon throws.
	 */
	private static String valueAfterColon(String source, boolean allowMalformed) throws StringTableB {
		if (allowMalformed) {
			source = source.trim();
			if (source.startsWith(TagParserText.decode("")) || source.startsWith(TagSyntaxText.decode(""))) {
				return source;
			}
		}
		
		int colonIndex = source.indexOf(':');
		if (colonIndex < 0) {
			if (allowMalformed) {
				return source;
			}
			
			throw new StringTableB(TagParserText.decode("") + source);
		}
		
		return source.substring(colonIndex + 1).trim();
	}
	
	/**
	 * Returns the first child as a prefix of source, so the caller can use its length to find the
	 * separator after it. Scanning starts just past the top-level colon, or at 0 when no colon is
	 * used. It stops at the first comma outside quotes and brackets, or just after a leading
	 * quoted value closes.
	 */
	private static String nextElement(String source, boolean allowMalformed) throws StringTableB {
		int colon = indexOfTopLevel(source, ':');
		if (colon < 0 && !allowMalformed) {
			throw new StringTableB(TagSyntaxText.decode("") + source);
		}
		
		int comma = indexOfTopLevel(source, ',');
		
		if (comma >= 0 && comma < colon && !allowMalformed) {
			throw new StringTableB(TagParserText.decode("") + source);
		}
		
		// In lenient mode the colon counts only if it comes before a comma. With no comma, comma
		// is -1, so any colon is dropped and the scan starts at 0.
		if (allowMalformed && (colon < 0 || colon > comma)) {
			colon = -1;
		}
		
		// Open brackets seen outside quotes; a comma ends the element only at depth zero.
		Stack openCompound = new Stack();
		int position = colon + 1;
		
		boolean found = false;
		boolean lastClosedString = false;
		boolean seenContent = false;
		int lastStringStart = 0;
		
		while (position < source.length()) {
			char c = source.charAt(position);
			
			if (c == '"') {
				if (position > 0 && source.charAt(position - 1) == '\\') {
					if (!found) {
						throw new StringTableB(TagSyntaxText.decode("") + source);
					}
				} else {
					found = !found;
					
					// A quote opened before any other content marks a quoted value
					if (found && !seenContent) {
						lastClosedString = true;
					}
					
					if (!found) {
						lastStringStart = position;
					}
				}
			} else if (!found) {
				if (c == '{' || c == '[') {
					openCompound.push(c);
				} else if (c == '}') {
					if (openCompound.isEmpty() 
						|| (Character)openCompound.pop() != '{') {
						throw new StringTableB(TagParserText.decode("") + source);
					}
				} else if (c == ']') {
					if (openCompound.isEmpty()
						|| (Character)openCompound.pop() != '[') {
						throw new StringTableB(TagSyntaxText.decode("") + source);
					}
				} else if (c == ',') {
					if (openCompound.isEmpty()) {
						return source.substring(0, position);
					}
				}
			} 
			
			if (!Character.isWhitespace(c)) {
				// Once a leading quoted value has closed, the next non-whitespace character ends
				// the element just after the closing quote. For a:"x" y, the quote closes at 4, y
				// at 6 triggers the return, and the result is a:"x".
				if (!found && lastClosedString && lastStringStart != position) {
					return source.substring(0, lastStringStart + 1);
				}
				seenContent = true;
			}
			
			position++;
		}
		
		return source.substring(0, position);
	}
	
	/**
	 * Counts bracketed groups at depth zero and checks that quotes and brackets balance, so
	 * {a:1}{b:2} gives 2 and a:{b:1} gives 1. It throws on an escaped quote outside a string, a
	 * stray or mismatched closer, or anything left open.
	 */
	public static int countElements(String source) throws StringTableB {
		int elementCount = 0;
		boolean inQuote = false;
		Stack openCompound = new Stack();
		
		int position = 0;
		while (position < source.length()) {
			char c = source.charAt(position);
			
			if (c == '"') {
				//Check if previous character was an escape sequence
				if (position > 0 && source.charAt(position - 1) == '\\') {
					if (!inQuote) {
						throw new StringTableB(TagParserText.decode("") + source);
					}
				} else {
					inQuote = !inQuote;
				}
			} else if (!inQuote) {
				if (c == '{' || c == '[') {
					if (openCompound.isEmpty()) {
						elementCount++;
					}
					openCompound.push(c);
				} else if (c == '}') {
					if (openCompound.isEmpty() 
						|| (Character)openCompound.pop() != '{') {
						throw new StringTableB(TagSyntaxText.decode("") + source);
					}
				} else if (c == ']') {
					if (openCompound.isEmpty()
						|| (Character)openCompound.pop() != '[') {
						throw new StringTableB(TagParserText.decode("") + source);
					}
				} 
			}
			
			position++;
		}
		
		if (inQuote) {
			throw new StringTableB(TagSyntaxText.decode("") + source);
		}
		
		if (!openCompound.isEmpty()) {
			throw new StringTableB(TagParserText.decode("") + source);
		}
		
		//If there is no compound, then it is a single item
		if (elementCount == 0 && !source.isEmpty()) {
			elementCount = 1;
		}
		
		return elementCount;
	}
	
	/**
	 * Empty input counts as 0 elements and is rejected along with any input of two or more groups.
	 */
	public static NbtTagBase parse(String source) throws StringTableB {
		source = source.trim();
		
		int elements = countElements(source);
		
		if (elements != 1) {
			throw new StringTableB(TagSyntaxText.decode(""));
		}
		
		ParsedEntry rootEntry = null;
		// Input that starts with the decoded prefix has no key and gets a fixed decoded name. Any
		// other input must be key:value in strict form.
		if (source.startsWith(TagParserText.decode(""))) {
			rootEntry = createEntry(TagSyntaxText.decode(""), source);
		} else {
			String key = extractKey(source, false);
			String value = valueAfterColon(source, false);
			
			rootEntry = createEntry(key, value);
		}
		
		return rootEntry.toValue();
	}
	
	/**
	 * Returns the index of the first c outside quotes, or -1 if an unquoted { or [ comes first.
	 * For a:{b:1} and ':' it returns 1; for {b:1},c and ',' it returns -1.
	 */
	private static int indexOfTopLevel(String source, char c) {
		int position = 0;
		boolean inQuote = false;
		
		while (position < source.length()) {
			char current = source.charAt(position);
			
			if (current == '"') {
				//Check if previous character was an escape sequence
				if (position > 0 && source.charAt(position - 1) == '\\') {
					//Ignore
				} else {
					//Flip state
					inQuote = !inQuote;
				}
			} else if (!inQuote) {
				if (current == c) {
					return position;
				} else if (current == '{' || current == '[') {
					return -1;
				}
			}
			
			position++;
		}
		
		return -1;
	}
	
	/**
	 * Counterpart of valueAfterColon that returns the trimmed text before the first colon. In the
	 * lenient cases where valueAfterColon returns the whole text, this returns an empty key.
	 */
	private static String extractKey(String source, boolean isAllowedToBeMalformed) throws StringTableB {
		//Unquoted lists don't have keys
		if (isAllowedToBeMalformed) {
			source = source.trim();
			if (source.startsWith(TagParserText.decode("")) || source.startsWith(TagSyntaxText.decode(""))) {
				return "";
			}
		}
		
		int colonIndex = source.indexOf(':');
		if (colonIndex < 0) {
			if (isAllowedToBeMalformed) {
				return "";
			}
			
			throw new StringTableB(TagParserText.decode("") + source);
		}
		
		return source.substring(0, colonIndex).trim();
	}
	
	public static ParsedEntry createEntry(String name, String value) throws StringTableB {
		value = value.trim();
		// The count is discarded; the call only makes unbalanced quotes or brackets throw before
		// any splitting.
		countElements(value);
		
		if (value.startsWith(TagSyntaxText.decode(""))) {
			//Compound
			if (!value.endsWith(TagParserText.decode(""))) {
				throw new StringTableB(TagSyntaxText.decode("") + value);
			}
			value = value.substring(1, value.length() - 1);
			
			CompoundEntry entry = new CompoundEntry(name);
			String remainingCompound = value;
			
			//Go through all the children of where this element is
			while (remainingCompound.length() > 0) {
				String currentChild = nextElement(value, false);
				if (currentChild.length() <= 0) {
					continue;
				}
				String childKey = extractKey(currentChild, false);
				String childValue = valueAfterColon(currentChild, false);
				entry.members.add(createEntry(childKey, childValue));
				
				// The child is the last one when it reaches the end of the body. Otherwise the
				// character after it must be a comma or a bracket. For the body a:1,b:2, a ','
				// follows a:1 at index 3, leaving b:2; its length 3 is less than 4, so the entry
				// is returned.
				if (value.length() < currentChild.length() + 1) {
					return entry;
				}
				
				char separator = value.charAt(currentChild.length());
				if (separator != ',' && separator != '{' && separator != '}' 
					&& separator != '[' && separator != ']') {
					throw new StringTableB(TagParserText.decode("") + separator + TagSyntaxText.decode("") + value.substring(currentChild.length()));
				}
				value = value.substring(currentChild.length() + 1);
				remainingCompound = value;
			}
			
			return entry;
		} 
		else if (value.startsWith(TagParserText.decode("")) && !value.matches(TagSyntaxText.decode(""))) {
			//List
			if (!value.endsWith(TagParserText.decode(""))) {
				throw new StringTableB(TagSyntaxText.decode("") + value);
			} 
			
			value = value.substring(1, value.length() - 1);
			// Unlike compounds, children here are cut in lenient mode, so a child without a colon
			// gets an empty name. Values that match the TagSyntaxText pattern never reach this
			// branch and become ValueEntry text instead.
			ParsedListEntry entry = new ParsedListEntry(name);
			String remainingCompound = value;
			
			//Go through all the children of where this element is
			while (remainingCompound.length() > 0) {
				String currentChild = nextElement(value, true);
				if (currentChild.length() <= 0) {
					// An empty child, as when the body starts with a comma, is logged and one
					// character is dropped so the loop moves on.
					LOGGER.debug(value);
					remainingCompound = value.substring(1);
					value = remainingCompound;
					continue;
				}
				String childKey = extractKey(currentChild, true);
				String childValue = valueAfterColon(currentChild, true);
				entry.values.add(createEntry(childKey, childValue));
				
				if (value.length() < currentChild.length() + 1) {
					return entry;
				}
				
				char separator = value.charAt(currentChild.length());
				if (separator != ',' && separator != '{' && separator != '}' 
					&& separator != '[' && separator != ']') {
					throw new StringTableB(TagParserText.decode("") + separator + TagSyntaxText.decode("") + value.substring(currentChild.length()));
				}
				remainingCompound = value.substring(currentChild.length() + 1);
				value = remainingCompound;
			}
			
			return entry;
		}
		else 
		{
			//This is a value
			return new ValueEntry(name, value);
		}
	}
}
