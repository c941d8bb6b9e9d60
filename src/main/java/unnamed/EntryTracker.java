/*
 * Mirrors a NodeRegistry's changes to players: each overridden hook first lets the superclass
 * update its state, then queues a packet on the server's tracked-event object and calls
 * flushChanges. Nodes held in any of the three slots are tracked. trackEntity and untrackEntity
 * skip the queue and send their full packet lists straight to every player in the event object's
 * player list, then update trackedEntities. setSlot drives tracking: a node starts being tracked
 * when it first enters a slot, and stops when it leaves its last slot or is removed.
 */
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
	/**
	 * Nodes whose full state has already been sent to players; node and entry changes are only
	 * broadcast for members.
	 */
	private final Set trackedEntities = new HashSet();
	/**
	 * Null until setTracker is called, and while null flushChanges does nothing.
	 */
	private ChunkDataStore tracker;
	private static final String emptyName = "";
	private final GameServer registry;
	
	@Override
	public void onComponentAdded(Component2 entity)
	{
		super.onComponentAdded(entity);
		// The integer mode differs per hook: 0 here, 1 on removal, 2 on change, and 3 and 4 for
		// adding and removing an alias.
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 0));
		this.flushChanges();
	}
	
	@Override
	public boolean addAlias(String oldName, String newName)
	{
		if (super.addAlias(oldName, newName))
		{
			Component2 packet = getComponent(newName);
			this.registry.getTrackedEvents().addEvent(new NameListPacket(packet, Arrays.asList(oldName), 3));
			this.flushChanges();
			return true;
		}
		return false;
	}
	
	@Override
	public void onEntryChanged(RankedEntry record)
	{
		super.onEntryChanged(record);
		
		// Entries belonging to untracked nodes are not queued, because players never received
		// those nodes.
		if (this.trackedEntities.contains(record.getKind()))
		{
			this.registry.getTrackedEvents().addEvent(new MessagePacket(record, 0));
		}
		
		this.flushChanges();
	}
	
	@Override
	public void setSlot(int source, Node plugin)
	{
		// The previous occupant must be read before super.setSlot replaces it.
		Node track = this.getSlot(source);
		super.setSlot(source, plugin);
		
		if (track != plugin && track != null)
		{
			// countEntries already sees the updated slots, so a result above zero means the old
			// node still sits in another slot and stays tracked.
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
				// This runs after the slot was set, so collectPendingEvents already includes it:
				// placing a new node in slot 1 sends its record, one slot packet for slot 1, and
				// one packet per entry.
				this.trackEntity(plugin);
			}
		}
		
		this.flushChanges();
	}
	
	@Override
	public void onComponentChanged(Component2 entity)
	{
		super.onComponentChanged(entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 2));
		this.flushChanges();
	}

	public EntryTracker(GameServer registry)
	{
		this.registry = registry;
	}

	@Override
	public void onNodeRemoved(Node record)
	{
		super.onNodeRemoved(record);
		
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
	public void onComponentRemoved(Component2 entity)
	{
		super.onComponentRemoved(entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, 1));
		this.flushChanges();
	}
	
	@Override
	public void onNodeChanged(Node record)
	{
		super.onNodeChanged(record);
		
		if (this.trackedEntities.contains(record))
		{
			this.registry.getTrackedEvents().addEvent(new EntryRecordPacket(record, 2));
		}
		
		this.flushChanges();
	}
	
	public void setTracker(ChunkDataStore tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public void onNodeAdded(Node record)
	{
		super.onNodeAdded(record);
		this.flushChanges();
	}
	
	@Override
	public void removeAlias(String name, Component2 entity)
	{
		super.removeAlias(name, entity);
		this.registry.getTrackedEvents().addEvent(new NameListPacket(entity, Arrays.asList(name), 4));
		this.flushChanges();
	}

	public List gatherEvents(Node entity)
	{
		List events = new ArrayList();
		events.add(new EntryRecordPacket(entity, 1));
		
		for (int x = 0; x < 3; x++)
		{
			if (this.getSlot(x) == entity)
			{
				events.add(new EntryDistanceComparator(x, entity));
			}
		}
		
		return events;
	}

	/**
	 * Sends the mode-1 record and slot packets to each player at once, then drops the node from
	 * the set.
	 */
	public void untrackEntity(Node entity)
	{
		List events = this.gatherEvents(entity);
		
		for (Iterator iterator = this.registry.getTrackedEvents().players.iterator(); iterator.hasNext();)
		{
		   Player2 node = (Player2) iterator.next();
		   for (Iterator iterator1 = events.iterator(); iterator1.hasNext();)
		      node.connection.sendPacket((Packet2) iterator1.next());
		}
		this.trackedEntities.remove(entity);
	}
	
	@Override
	public void onGroupRemoved(String name)
	{
		super.onGroupRemoved(name);
		this.registry.getTrackedEvents().addEvent(new MessagePacket(name));
		this.flushChanges();
	}

	public void trackEntity(Node entity) 
	{
		List events = this.collectPendingEvents(entity);
		
		for (Iterator iterator = this.registry.getTrackedEvents().players.iterator(); iterator.hasNext();)
		{
		    Player2 node = (Player2) iterator.next();
		    
		    for (Iterator iterator1 = events.iterator(); iterator1.hasNext(); node.connection.sendPacket((Packet2) iterator1.next()));
		}
		
		this.trackedEntities.add(entity);
	}

	/**
	 * Builds the full description for a node players have not seen: a mode-0 record packet, a slot
	 * packet for each slot it occupies, and one packet per entry from getEntries.
	 */
	public List collectPendingEvents(Node entity)
	{
		List events = new ArrayList();
		events.add(new EntryRecordPacket(entity, 0));
		
		for (int x = 0; x < 3; x++)
		{
			if (this.getSlot(x) == entity)
			{
				events.add(new EntryDistanceComparator(x, entity));
			}
		}
		
		for (Iterator iterator = this.getEntries(entity).iterator(); iterator.hasNext();)
		{
			RankedEntry identifier = (RankedEntry) iterator.next();
			events.add(new MessagePacket(identifier, 0));
		}
		
		return events;
		
	}
	
	/**
	 * Counts how many of the three slots, 0 to 3, hold this exact node, compared by reference.
	 */
	public int countEntries(Node record)
	{
		int pids = 0;
		
		for (int track = 0; track < 3; track++)
		{
			if (this.getSlot(track) == record)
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
