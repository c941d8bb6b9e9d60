package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EntryTracker extends NodeRegistry
{
	private final Set trackedEntities = new HashSet();
	private Tracker tracker;
	private static final String emptyName = "";
	private final TrackerRegistry registry;
	
	@Override
	public void onEntityAdded(Component2 entity)
	{
		super.onEntityAdded(entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 0));
		this.flushChanges();
	}
	
	@Override
	public boolean renameFile(String oldName, String newName)
	{
		if (super.renameFile(oldName, newName))
		{
			Component2 packet = getTrackedEntity(newName);
			this.registry.getTrackedEvents().addEvent(new NameListPacket(packet, Arrays.asList(oldName), 3));
			this.flushChanges();
			return true;
		}
		return false;
	}
	
	@Override
	public void onTrackedRemoved(EntryRecordB record)
	{
		super.onTrackedRemoved(record);
		
		if (this.trackedEntities.contains(record.getKey()))
		{
			this.registry.getTrackedEvents().addEvent(new MessagePacket(record, 0));
		}
		
		this.flushChanges();
	}
	
	@Override
	public void onEntityMoved(int source, Node plugin)
	{
		Node track = this.getTrackedAt(source);
		super.onEntityMoved(source, plugin);
		
		if (track != plugin && track != null)
		{
			if (this.countEntries(track) > 0)
			{
				this.registry.getTrackedEvents().addEvent(new EntryDistanceComparator(source, plugin));
			}
			else
			{
				this.untrackEntity(track);
			}
		}
		
		if (plugin != null)
		{
			if (this.trackedEntities.contains(plugin))
			{
				this.registry.getTrackedEvents().addEvent(new EntryDistanceComparator(source, plugin));
			}
			else
			{
				this.trackEntity(plugin);
			}
		}
		
		this.flushChanges();
	}
	
	@Override
	public void onEntityUpdated(Component2 entity)
	{
		super.onEntityUpdated(entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 2));
		this.flushChanges();
	}

	public EntryTracker(TrackerRegistry registry)
	{
		this.registry = registry;
	}

	@Override
	public void onBlockRemoved(Node record)
	{
		super.onBlockRemoved(record);
		
		if (this.trackedEntities.contains(record))
		{
			this.untrackEntity(record);
		}

		this.flushChanges();
	}
	
	public void flushChanges()
	{
		if (this.tracker != null)
		{
			tracker.countPending();
		}
	}
	
	@Override
	public void onEntityChanged(Component2 entity)
	{
		super.onEntityChanged(entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 1));
		this.flushChanges();
	}
	
	@Override
	public void onEntityNamed(Node record)
	{
		super.onEntityNamed(record);
		
		if (this.trackedEntities.contains(record))
		{
			this.registry.getTrackedEvents().addEvent(new EntryRecordPacket(record, 2));
		}
		
		this.flushChanges();
	}
	
	public void setTracker(Tracker tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public void onBlockAdded(Node record)
	{
		super.onBlockAdded(record);
		this.flushChanges();
	}
	
	@Override
	public void onNameUpdated(String name, Component2 entity)
	{
		super.onNameUpdated(name, entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, Arrays.asList(name), 4));
		this.flushChanges();
	}

	public List gatherEvents(Node entity)
	{
		List events = new ArrayList();
		events.add(new EntryRecordPacket(entity, 1));
		
		for (int x = 0; x < 3; x++)
		{
			if (this.getTrackedAt(x) == entity)
			{
				events.add(new EntryDistanceComparator(x, entity));
			}
		}
		
		return events;
	}

	public void untrackEntity(Node entity)
	{
		List events = this.gatherEvents(entity);
		
		for (Iterator iterator = this.registry.getTrackedEvents().listeners.iterator(); iterator.hasNext();)
		{
		   NamedTag node = (NamedTag) iterator.next();
		   for (Iterator iterator1 = events.iterator(); iterator1.hasNext();)
		      node.eventQueue.removeEvent((Packet2) iterator1.next());
		}
		this.trackedEntities.remove(entity);
	}
	
	@Override
	public void onNameChanged(String name)
	{
		super.onNameChanged(name);
		this.registry.getTrackedEvents().addEvent(new MessagePacket(name));
		this.flushChanges();
	}

	public void trackEntity(Node entity) 
	{
		List events = this.collectPendingEvents(entity);
		
		for (Iterator iterator = this.registry.getTrackedEvents().listeners.iterator(); iterator.hasNext();)
		{
		    NamedTag node = (NamedTag) iterator.next();
		    
		    for (Iterator iterator1 = events.iterator(); iterator1.hasNext(); node.eventQueue.removeEvent((Packet2) iterator1.next()));
		}
		
		this.trackedEntities.add(entity);
	}

	public List collectPendingEvents(Node entity)
	{
		List events = new ArrayList();
		events.add(new EntryRecordPacket(entity, 0));
		
		for (int x = 0; x < 3; x++)
		{
			if (this.getTrackedAt(x) == entity)
			{
				events.add(new EntryDistanceComparator(x, entity));
			}
		}
		
		for (Iterator iterator = this.getEntriesFor(entity).iterator(); iterator.hasNext();)
		{
			EntryRecordB identifier = (EntryRecordB) iterator.next();
			events.add(new MessagePacket(identifier, 0));
		}
		
		return events;
		
	}
	
	public int countEntries(Node record)
	{
		int pids = 0;
		
		for (int track = 0; track < 3; track++)
		{
			if (this.getTrackedAt(track) == record)
			{
				pids++;
			}
		}
		
		return pids;
	}

	public Collection getObjectives()
	{
		return this.getComponents();
	}

	public List getScores(Node entity)
	{
		return this.collectPendingEvents(entity);
	}
}
