/*
 * Keeps textures by resource location. loadEntry writes each Persistable with the shared
 * errorHandler and stores it under its location; if writing throws an IOException, the
 * missing-texture placeholder is stored instead. touch binds a stored texture and loads one on
 * first use. addResource also lists the texture for the per-tick update, and registerById maps an
 * int type to its location. createHandle gives each repeated name a numbered location, and visit
 * writes every stored entry again. The many one-line methods are aliases of these.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TextureManager implements Updatable, Visitor
{
	/**
	 * The handler is kept and passed to every write, including the writes that visit repeats.
	 */
	public TextureManager(LookupSource maperrorhandler)
	{
		handlesById = Maps.newHashMap();
		loaded = Lists.newArrayList();
		entriesByHandle = Maps.newHashMap();
		nameCounts = Maps.newHashMap();
		errorHandler = maperrorhandler;
	}

	/**
	 * Adds the resource to the update list only when loadEntry reports success; a failed load is
	 * still stored, as the placeholder, but is never updated.
	 */
	public boolean addResource(ResourceLocation textureresource, Persistable resource)
	{
		if (loadEntry(textureresource, resource))
		{
			loaded.add(resource);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Calls update on every resource that addResource accepted, in the order they were added, so
	 * each one must also be an Updatable.
	 */
	@Override
	public void update()
	{
		Updatable update;
		for (Iterator iterator = loaded.iterator(); iterator.hasNext(); update.update())
		{
			update = (Updatable)iterator.next();
		}
	}

	/**
	 * Binds the stored texture. An unknown location is first loaded as a TextureLoadTask built
	 * from its namespace and path, so the first bind of a location does the load.
	 */
	public void touch(ResourceLocation textureresource)
	{
		Persistable maps = (Persistable)entriesByHandle.get(textureresource);

		if (maps == null)
		{
			maps = new TextureLoadTask(new TextureHandle(textureresource.getNamespace(), textureresource.getPath()));
			loadEntry(textureresource, maps);
		}

		TextureUploader2.bindTexture(maps.getTextureId());
	}

	/**
	 * The atlas's int type becomes a key for getHandleById, set only when the load succeeded; a
	 * later atlas of the same type replaces the earlier one.
	 */
	public boolean registerById(ResourceLocation textureresource, TextureAtlas resourceid)
	{
		if (addResource(textureresource, resourceid))
		{
			handlesById.put(resourceid.getType(), textureresource);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Counts the calls for each name: the first call for a name stores 1, the next 2, and so on.
	 * The name and that count are formatted into a new location, which gives each texture of one
	 * name a distinct handle. Unlike addResource, this does not add the result to the update list.
	 */
	public ResourceLocation createHandle(String name, TextureData tdata)
	{
		nameCounts.put(name, (nameCounts.get(name) != null ? ((Integer)nameCounts.get(name)).intValue() + 1
															   : 1));
		ResourceLocation textureresource = new ResourceLocation(String.format(ModeSlot.unscramble(""), name,
																		nameCounts.get(name)));
		loadEntry(textureresource, tdata);
		return textureresource;
	}

	public Persistable getEntry(ResourceLocation textureresource)
	{
		return (Persistable)entriesByHandle.get(textureresource);
	}

	public void bindTexture(ResourceLocation textureresource)
	{
		touch(textureresource);
	}

	public void bind(ResourceLocation textureresource)
	{
		touch(textureresource);
	}

	public void bindTextureEntry(ResourceLocation textureresource)
	{
		touch(textureresource);
	}

	public Persistable getTexture(ResourceLocation textureresource)
	{
		return getEntry(textureresource);
	}

	public Persistable get(ResourceLocation textureresource)
	{
		return getEntry(textureresource);
	}

	public boolean loadTexture(ResourceLocation textureresource, Persistable texture)
	{
		return loadEntry(textureresource, texture);
	}

	public boolean put(ResourceLocation textureresource, Persistable texture)
	{
		return loadEntry(textureresource, texture);
	}

	public ResourceLocation registerTexture(String name, TextureData tdata)
	{
		return createHandle(name, tdata);
	}

	public ResourceLocation registerSetting(String name, TextureData tdata)
	{
		return registerDynamicTexture(name, tdata);
	}

	public ResourceLocation registerDynamicTexture(String name, TextureData tdata)
	{
		return createHandle(name, tdata);
	}

	public void release(ResourceLocation textureresource)
	{
		unload(textureresource);
	}

	public void deleteTexture(ResourceLocation textureresource)
	{
		unload(textureresource);
	}

	/**
	 * Frees the texture id of a stored entry and does nothing for an unknown location. The entry
	 * stays in the map, so getEntry still returns it.
	 */
	public void unload(ResourceLocation textureresource)
	{
		Persistable texture;

		if ((texture = getEntry(textureresource)) != null)
		{
			TextureUploader2.deleteTexture(texture.getTextureId());
		}
	}

	/**
	 * Returns null for an id that registerById never stored; the int is boxed as the map key.
	 */
	public ResourceLocation getHandleById(int i)
	{
		return (ResourceLocation)handlesById.get(i);
	}

	/**
	 * Stores the texture under the location, replacing any earlier entry. Returns false only after
	 * an IOException, in which case the placeholder is stored in its place. Any other throwable
	 * becomes a crash report naming the location and the texture's class and is rethrown, and then
	 * nothing is stored.
	 */
	public boolean loadEntry(ResourceLocation textureresource, Persistable texture)
	{
		boolean loaded = true;
		Persistable entry = texture;
		try
		{
			texture.write(errorHandler);
		}
		catch (IOException ioexception)
		{
			// The warning names the location and keeps the exception's stack trace.
			LOGGER.warn((new StringBuilder(NibbleArray.decode(""))).append(textureresource).toString(), ioexception);
			entry = TextureUploader2.missingTexture;
			loaded = false;
		}
		catch (Throwable throwable)
		{
			CrashReport crashreport = CrashReport.fromThrowable(throwable, ModeSlot.unscramble(""));
			StackTraceReport crashreportcategory = crashreport.makeCategory(NibbleArray.decode(""));
			crashreportcategory.addDetail(ModeSlot.unscramble(""), textureresource);
			// The class name is worked out only when the report is built.
			crashreportcategory.addDetail(NibbleArray.decode(""), new Callable()
			{
				private static final String EMPTY_STRING = "";

				@Override
				public String call()
				{
					return texture.getClass().getName();
				}
			});
			throw new GameException2(crashreport);
		}

		entriesByHandle.put(textureresource, entry);
		return loaded;
	}

	/**
	 * Passes every stored entry to loadEntry again. Each result goes back under its existing key,
	 * so the map does not change size while it is iterated. An entry that now fails is replaced by
	 * the placeholder.
	 */
	@Override
	public void visit(LookupSource maperrorhandler)
	{
		java.util.Map.Entry entry;
		for (Iterator iterator = entriesByHandle.entrySet().iterator(); iterator.hasNext(); loadEntry((ResourceLocation)entry.getKey(), (Persistable)entry.getValue()))
		{
			entry = (java.util.Map.Entry)iterator.next();
		}
	}

	/**
	 * Resources that addResource accepted, updated each tick by update.
	 */
	private final List loaded;
	/**
	 * Maps each location to its stored texture, or to the placeholder when loading failed.
	 */
	private final Map entriesByHandle;
	/**
	 * Maps an atlas type to its location, filled by registerById.
	 */
	private final Map handlesById;
	/**
	 * Maps a name to how many handles createHandle has made for it.
	 */
	private final Map nameCounts;
	private LookupSource errorHandler;
	private static final Logger LOGGER = LogManager.getLogger();

	private static final String EMPTY_STRING = "";
}
