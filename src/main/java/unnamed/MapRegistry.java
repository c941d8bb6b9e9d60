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

public final class MapRegistry implements Updatable, Visitor
{
	public MapRegistry(MapErrorHandler maperrorhandler)
	{
		handlesById = Maps.newHashMap();
		loaded = Lists.newArrayList();
		entriesByHandle = Maps.newHashMap();
		nameCounts = Maps.newHashMap();
		errorHandler = maperrorhandler;
	}

	public boolean addResource(TextureHandle textureresource, Resource resource)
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

	@Override
	public void update()
	{
		Updatable update;
		for (Iterator iterator = loaded.iterator(); iterator.hasNext(); update.update())
		{
			update = (Updatable)iterator.next();
		}
	}

	public void touch(TextureHandle textureresource)
	{
		MapEntry maps = (MapEntry)entriesByHandle.get(textureresource);

		if (maps == null)
		{
			maps = new MapEntryLoader(textureresource);
			loadEntry(textureresource, maps);
		}

		TextureUploader2.bindTexture(maps.getTextureId());
	}

	public boolean registerById(TextureHandle textureresource, IdHolder resourceid)
	{
		if (addResource(textureresource, resourceid))
		{
			handlesById.put(resourceid.getId(), textureresource);
			return true;
		}
		else
		{
			return false;
		}
	}

	public TextureHandle createHandle(String s, TextureData tdata)
	{
		nameCounts.put(s, (nameCounts.get(s) != null ? ((Integer)nameCounts.get(s)).intValue() + 1
															   : 1));
		TextureHandle textureresource = new TextureHandle(String.format(ModeSlot.unscramble(""), s,
																		nameCounts.get(s)));
		loadEntry(textureresource, tdata);
		return textureresource;
	}

	public MapEntry getEntry(TextureHandle textureresource)
	{
		return (MapEntry)entriesByHandle.get(textureresource);
	}

	public void unload(TextureHandle textureresource)
	{
		MapEntry maps;

		if ((maps = getEntry(textureresource)) != null)
		{
			TextureUploader2.deleteTexture(maps.getTextureId());
		}
	}

	public TextureHandle getHandleById(int i)
	{
		return (TextureHandle)handlesById.get(i);
	}

	public boolean loadEntry(TextureHandle textureresource, MapEntry maps)
	{
		boolean flag = true;
		MapEntry mapentry = maps;
		try
		{
			maps.load(errorHandler);
		}
		catch (IOException ioexception)
		{
			LOGGER.warn((new StringBuilder(NibbleArray.decode(""))).append(textureresource).toString(), ioexception);
			mapentry = TextureUploader2.missingTexture;
			flag = false;
		}
		catch (Throwable throwable)
		{
			CrashReport crashreport = CrashReport.fromThrowable(throwable, ModeSlot.unscramble(""));
			CrashCategory crashreportcategory = crashreport.makeCategory(NibbleArray.decode(""));
			crashreportcategory.addDetail(ModeSlot.unscramble(""), textureresource);
			crashreportcategory.addDetail(NibbleArray.decode(""), new Callable()
			{
				private static final String EMPTY_STRING = "";

				@Override
				public String call()
				{
					return maps.getClass().getName();
				}
			});
			throw new GameException2(crashreport);
		}

		entriesByHandle.put(textureresource, mapentry);
		return flag;
	}

	@Override
	public void visit(MapErrorHandler maperrorhandler)
	{
		java.util.Map.Entry entry;
		for (Iterator iterator = entriesByHandle.entrySet().iterator(); iterator.hasNext(); loadEntry((TextureHandle)entry.getKey(), (MapEntry)entry.getValue()))
		{
			entry = (java.util.Map.Entry)iterator.next();
		}
	}

	private final List loaded;
	private final Map entriesByHandle;
	private final Map handlesById;
	private final Map nameCounts;
	private MapErrorHandler errorHandler;
	private static final Logger LOGGER = LogManager.getLogger();

	private static final String EMPTY_STRING = "";
}
