/*
 * Keeps an ordered list of PathNode entries, each with a first and a second item stack and an
 * optional third, and converts it to and from a byte stream and an NBT compound. Entries arrive
 * through addOrReplace, the stream reader or the NBT reader. findMatching looks up an entry that
 * the given stacks can satisfy. readFrom expects the stream layout that writeTo produces, so the
 * two must change together.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class EntryList extends ArrayList {
	private static final String EMPTY = ""; //$NON-NLS-1$

	public EntryList() {
	}

	/**
	 * Scans for an entry that isSameAs reports equal. The first hit is replaced only when the new
	 * node is preferred, and the scan stops either way, so no duplicate is appended. With no hit,
	 * the node goes to the end.
	 */
	public void addOrReplace(PathNode node) {
		PathNode existing;
		int
				i = 0;

		while (i < size()) {
			existing = (PathNode) get(i);

			if (node.isSameAs(existing)) {
				if (node.isPreferredOver(existing)) {
					set(i, node);
				}

				return;
			}

			i++;
		}

		add(node);
	}

	public static EntryList readFrom(DataStream in) throws IOException {
		EntryList list = new EntryList();

		// The count is one unsigned byte from 0 to 255, matching the single byte that writeTo
		// emits.
		int length = in.readByte() & 255;
		for (int i = 0; i < length; i++) {
			ItemStack2 first = in.readItemStack();
			ItemStack2 second = in.readItemStack();
			ItemStack2 optional = null;

			if (in.readBoolean()) {
				optional = in.readItemStack();
			}

			boolean expired = in.readBoolean();
			// The constructor takes the optional stack between the two required ones, while the
			// stream carries it after both.
			PathNode node = new PathNode(first, optional, second);

			if (expired) {
				node.resetAge();
			}

			list.add(node);
		}
		return list;
	}

	public void writeTo(DataStream out) throws IOException {
		out.writeByte((byte) (size() & 255));
		for (int i = 0; i < size(); i++) {
			PathNode node = (PathNode) get(i);
			out.writeItemStack(node.getFirstNode());
			out.writeItemStack(node.getSecondNode());
			ItemStack2 optional = node.getOptionalNode();
			out.writeBoolean(optional != null);
			if (optional != null) {
				out.writeItemStack(optional);
			}
			out.writeBoolean(node.isExpired());
		}
	}

	public void readFromNbt(CompoundTag tag) {
		ListTag list = tag.getList(NbtKeys.decodeString(""), 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag entry = list.getCompoundTag(i);
			add(new PathNode(entry));
		}
	}

	public PathNode findMatching(ItemStack2 first, ItemStack2 optional, int index) {
		PathNode node;
		int
				i;
		// A positive, in-range index checks only that entry and returns null on a mismatch. Zero,
		// negative or out-of-range values fall through to a scan of every entry. A match needs the
		// same first item with at least the entry's stack size, plus the optional stack either
		// absent on both sides or present on both with the same item and enough size.
		if (index > 0 && index < size()) {
			node = (PathNode) get(index);

			if (first.getItem() == node.getFirstNode().getItem()) {
				if ((optional == null && !node.hasOptionalNode()) || (node.hasOptionalNode() && optional != null
						&& node.getOptionalNode().getItem() == optional.getItem())) {
					if (first.stackSize >= node.getFirstNode().stackSize && (!node.hasOptionalNode()
							|| optional.stackSize >= node.getOptionalNode().stackSize)) {
						return node;
					}
				}
			}
			return null;
		}
		i = 0;
		while (i < size()) {
			node = (PathNode) get(i);

			if (first.getItem() == node.getFirstNode().getItem()
					&& first.stackSize >= node.getFirstNode().stackSize
					&& ((!node.hasOptionalNode() && optional == null)
							|| (node.hasOptionalNode() && optional != null
									&& node.getOptionalNode().getItem() == optional.getItem()
									&& optional.stackSize >= node.getOptionalNode().stackSize))) {
				return node;
			}

			i++;
		}

		return null;
	}

	// Decodes a string by XOR-ing its characters from the end with two alternating keys.
	public static String xorDecodeAlt(String text) {
		int keyA = (2 ^ 5) << 4 ^ 5;
		char[] chars = new char[text.length()];
		int keyB = 2 << 3 ^ 3;
		int index = chars.length - 1;
		int keyC = 5 << 4 ^ (2 ^ 5) << 1;

		while (index >= 0) {
			chars[index] = (char) (text.charAt(index--) ^ keyC);
			if (index < 0) {
				break;
			}

			chars[index] = (char) (text.charAt(index--) ^ keyB);
		}

		return new String(chars);
	}

	public CompoundTag toNbt() {
		CompoundTag tag = new CompoundTag();
		ListTag list = new ListTag();
		for (int i = 0; i < size(); i++) {
			PathNode node = (PathNode) get(i);
			list.add(node.toNbt());
		}
		tag.setTag(NbtNames.decodeString(""), list);
		return tag;
	}

	public EntryList(CompoundTag tag) {
		this();
		readFromNbt(tag);
	}
}
