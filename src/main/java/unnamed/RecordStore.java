/*
 * Keeps an in-memory list of SaveData records mirrored to a compressed tag file in the GameContext
 * directory. The constructor loads the file; swap and save write it back, while add, set and
 * removeAt only change memory until save runs. upsert rewrites one matching record through a fresh
 * store.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RecordStore
{
	private final GameContext storage;
	private final List entries = new ArrayList();
	private static final Logger logger = LogManager.getLogger();

	public void load()
	{
		try
		{
			// Clearing first lets load be called again, as upsert does, without duplicating
			// records; a null read leaves the list empty.
			this.entries.clear();
			CompoundTag tagCompound;

			if ((tagCompound = TagIO.readCompressedFile(new File(this.storage.directory, SoundClip.decryptString("")))) == null)
			{
				return;
			}

			ListTag tagList = tagCompound.getList(ConfigException.decodeString(""), 10);

			for (int i1 = 0; i1 < tagList.size(); ++i1)
			{
				this.entries.add(SaveData.fromNbt(tagList.getCompoundTag(i1)));
			}
		}
		catch (Exception exception)
		{
			// Errors are logged, not thrown, so a failed load can leave only the records read
			// before the failure.
			logger.error(SoundClip.decryptString(""), exception);
		}
	}

	public void save()
	{
		try
		{
			ListTag tagList = new ListTag();
			Iterator iterator = this.entries.iterator();

			while (iterator.hasNext())
			{
				SaveData entry = (SaveData) iterator.next();
				tagList.add(entry.toNbt());
			}

			CompoundTag tagCompound = new CompoundTag();
			tagCompound.put(ConfigException.decodeString(""), tagList);
			TagIO.writeCompressedFile(tagCompound, new File(this.storage.directory, SoundClip.decryptString("")));
		}
		catch (Exception exception)
		{
			logger.error(ConfigException.decodeString(""), exception);
		}
	}

	public RecordStore(GameContext config)
	{
		this.storage = config;
		this.load();
	}

	public void add(SaveData entry)
	{
		this.entries.add(entry);
	}

	public SaveData get(int index)
	{
		return (SaveData) this.entries.get(index);
	}

	public void set(int index, SaveData entry)
	{
		this.entries.set(index, entry);
	}

	public void removeAt(int index)
	{
		this.entries.remove(index);
	}

	public int size()
	{
		return this.entries.size();
	}

	public void swap(int index1, int index2)
	{
		SaveData elem1 = this.get(index1);
		this.entries.set(index1, this.get(index2));
		this.entries.set(index2, elem1);
		this.save();
	}

	public static void upsert(SaveData save)
	{
		RecordStore store = new RecordStore(GameContext.getDefault());
		store.load();

		int i1 = 0;
		RecordStore store2;

		while (true)
		{
			if (i1 >= store.size())
			{
				store2 = store;
				break;
			}

			SaveData save2;

			// A record matches when both title and description are equal; only the first match is
			// replaced, and with no match the list is saved as loaded.
			if ((save2 = store.get(i1)).title.equals(save.title) && save2.description.equals(save.description))
			{
				store2 = store;
				store2.set(i1, save);
				break;
			}

			++i1;
		}

		store2.save();
	}
}
