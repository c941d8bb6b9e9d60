/*
 * Keeps a registry of named nodes, named components with alias keys, and per-group ranked entries,
 * all held in plain HashMaps indexed several ways. Nodes are indexed by name and by type and may
 * also sit in three fixed slots; each group maps a node to its RankedEntry; each alias key points
 * to a component whose children collection lists the same keys back. The add and remove methods
 * update every index together and then call an empty on... hook that subclasses can override. The
 * methods after getNodesInGroup, apart from the two identity string helpers, only forward to
 * earlier ones under other names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NodeRegistry {
    /**
     * Primary index of nodes; names are unique because addNode rejects duplicates.
     */
    private final Map nodesByName;
    /**
     * Three fixed positions, indexed 0 to 2, that may each hold a node or null.
     */
    private final Node[] slots;
    /**
     * Nameable type to the list of nodes created with it, in creation order.
     */
    private final Map nodesByType;
    /**
     * Group key to an inner map from node to its RankedEntry, so a node has at most one entry per
     * group.
     */
    private final Map nodesByGroup;
    private final Map classesByName;
    private static final String EMPTY = "";
    /**
     * Alias key to component; each component's children mirror the keys that point to it.
     */
    private final Map aliases;
    
    /**
     * Looks the node up in every group and sorts the hits with RankedEntry.RANK_ORDER. The list is
     * new on each call, so sorting or editing it leaves the registry untouched.
     */
    public Collection getEntries(final Node node) {
        final ArrayList list = new ArrayList();
        for (final Map map : (Collection<Map>) this.nodesByGroup.values()) {
            final RankedEntry entry = (RankedEntry) map.get(node);
            if (entry != null) {
                list.add(entry);
            }
        }
        Collections.sort(list, RankedEntry.RANK_ORDER);
        return list;
    }
    
    public Node getNode(final String name) {
        return (Node) this.nodesByName.get(name);
    }
    
    public Collection getGroups() {
        return this.nodesByGroup.keySet();
    }
    
    public Component2 addComponent(final String name) {
        final StringBuilder sb;
        // Names are unique, so a second add with the same name throws IllegalArgumentException and
        // leaves the first component in place.
        if (this.getComponent(name) != null) {
            final StringBuilder sb2 = (sb = new StringBuilder().insert(0, RecipeRegistry.decodeString(""))).append(name);
            final String toString = XmlElement.decodeString("");
            throw new IllegalArgumentException(sb2.append(toString).toString());
        }
        final Component2 component2 = new Component2(this, name);
        this.classesByName.put(name, component2);
        this.onComponentAdded(component2);
        return component2;
    }
    
    public Component2 getAlias(final String key) {
        return (Component2) this.aliases.get(key);
    }
    
    public void removeNode(final Node node) {
        this.nodesByName.remove(node.getName());
        // Clears every slot holding this node, so a node placed in two slots leaves both empty.
        for (int i = 0; i < 3; ++i) {
            if (this.getSlot(i) == node) {
                this.setSlot(i, null);
            }
        }
        final List list;
        // The type list is kept even when it becomes empty, as are the group maps below.
        if ((list = (List) this.nodesByType.get(node.getType())) != null) {
            list.remove(node);
        }
        for (final Map map : (Collection<Map>) this.nodesByGroup.values()) {
            map.remove(node);
        }
        this.onNodeRemoved(node);
    }
    
    public void onComponentRemoved(final Component2 drawable) {
    }
    
    public boolean addAlias(final String key, final String componentName) {
        // Returns false without changes when no component is registered under componentName.
        if (!this.classesByName.containsKey(componentName)) {
            return false;
        }
        final Component2 component = this.getComponent(componentName);
        // An existing binding is removed first so the old component's children stop listing the
        // key; rebinding to the same component just removes and re-adds it.
        if (this.getAlias(key) != null) {
            this.removeAlias(key);
        }
        this.aliases.put(key, component);
        component.getChildren().add(key);
        return true;
    }
    
    public void removeComponent(final Component2 component) {
        // The entry is looked up by the component's id, and every alias key listed in its children
        // is dropped from the alias map.
        this.classesByName.remove(component.getId());
        final Iterator iterator = component.getChildren().iterator();
        while (iterator.hasNext()) {
            this.aliases.remove(iterator.next());
        }
        this.onComponentRemoved(component);
    }
    
    // Decodes an encoded string literal, walking from the end with two alternating XOR keys
    public static String decodeString(final String encoded) {
        int seed = 4 << 4 ^ (2 ^ 5);
        int length = encoded.length();
        char[] chars = new char[length];
        int nextKey = 5 << 4 ^ 1 << 1;
        int index;
        int cursor = index = length - 1;
        int tailKey = 5;
        // Characters are handled in pairs from the end: the last one takes tailKey, the one before
        // it nextKey, alternating down to index 0.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char charAt = encoded.charAt(current);
            index--;
            chars[current] = (char) (charAt ^ tailKey);
            if (index < 0) {
                break;
            }
            int previous = index;
            index--;
            chars[previous] = (char) (encoded.charAt(previous) ^ nextKey);
        }
        return new String(chars);
    }
    
    public void onComponentChanged(final Component2 drawable) {
    }
    
    public NodeRegistry() {
        super();
        this.nodesByName = new HashMap();
        this.slots = new Node[3];
        this.nodesByType = new HashMap();
        this.nodesByGroup = new HashMap();
        this.classesByName = new HashMap();
        this.aliases = new HashMap();
    }
    
    public void removeAlias(final String key, final Component2 component) {
        // Both sides of the link are updated. A key that is unbound, or bound to a different
        // component, throws IllegalStateException instead.
        if (this.getAlias(key) == component) {
            this.aliases.remove(key);
            component.getChildren().remove(key);
        }
        else {
            final StringBuilder sb;
            final StringBuilder sb2 = (sb = new StringBuilder().insert(0, RecipeRegistry.decodeString(""))).append(component.getId());
            final String toString = XmlElement.decodeString("");
            throw new IllegalStateException(sb2.append(toString).toString());
        }
    }
    
    public Collection getAllEntries() {
        final Collection values;
        final ArrayList list = new ArrayList();
        // Flattens the entries of all groups in map order, unsorted; a node appears once for each
        // group it has an entry in.
        for (final Map map : (Collection<Map>) (values = this.nodesByGroup.values())) {
            list.addAll(map.values());
        }
        return list;
    }
    
    /**
     * Matches case-insensitively against each name in turn, so the first match wins; an unknown
     * name gives -1.
     */
    public static int typeIndex(final String s) {
        if (s.equalsIgnoreCase(RecipeRegistry.decodeString(""))) {
            return 0;
        }
        if (s.equalsIgnoreCase(XmlElement.decodeString(""))) {
            return 1;
        }
        if (s.equalsIgnoreCase(RecipeRegistry.decodeString(""))) {
            return 2;
        }
        return -1;
    }
    
    public RankedEntry getOrCreateEntry(final String key, final Node node) {
        Map map;
        // The group map and the entry are created on first use, so repeated calls with the same
        // key and node return the same RankedEntry.
        if ((map = (Map) this.nodesByGroup.get(key)) == null) {
            map = new HashMap();
            this.nodesByGroup.put(key, map);
        }
        RankedEntry rankedEntry;
        if ((rankedEntry = (RankedEntry) map.get(node)) == null) {
            rankedEntry = new RankedEntry(this, node, key);
            map.put(node, rankedEntry);
        }
        return rankedEntry;
    }
    
    public void onNodeAdded(final Node node) {
    }
    
    public Collection getAllNodes() {
        return this.nodesByName.values();
    }
    
    public void onNodeRemoved(final Node node) {
    }
    
    public void onComponentAdded(final Component2 drawable) {
    }
    
    public Collection getComponentNames() {
        return this.classesByName.keySet();
    }
    
    public void removeGroup(final String key) {
        final Map map;
        // The hook fires only when a group existed under the key.
        if ((map = (Map) this.nodesByGroup.remove(key)) != null) {
            this.onGroupRemoved(key);
        }
    }
    
    /**
     * n must be 0, 1 or 2, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public void setSlot(final int n, final Node node) {
        this.slots[n] = node;
    }
    
    /**
     * Returns true only when the key was bound and its link has been removed from both sides.
     */
    public boolean removeAlias(final String s) {
        final Component2 alias;
        if ((alias = this.getAlias(s)) != null) {
            this.removeAlias(s, alias);
            return true;
        }
        return false;
    }
    
    public void onEntryChanged(final RankedEntry entry) {
    }

    /**
     * Rank changes are reported through the same hook as other entry changes.
     */
    public void onRankChanged(final RankedEntry entry) {
        onEntryChanged(entry);
    }
    
    public void onNodeChanged(final Node node) {
    }
    
    /**
     * Inverse of typeIndex for 0, 1 and 2; any other number gives null.
     */
    public static String getTypeName(final int n) {
        switch (n) {
            case 1: {
                return RecipeRegistry.decodeString("");
            }
            case 0: {
                while (true) {
                    if (0 == 0) {
                        return XmlElement.decodeString("");
                    }
                }
            }
            case 2: {
                return XmlElement.decodeString("");
            }
            default: {
                return null;
            }
        }
    }
    
    public Component2 getComponent(final String key) {
        return (Component2) this.classesByName.get(key);
    }
    
    public Node addNode(final String name, final Nameable type) {
        final StringBuilder sb;
        if (this.getNode(name) != null) {
            final StringBuilder sb2 = (sb = new StringBuilder().insert(0, RecipeRegistry.decodeString(""))).append(name);
            final String toString = XmlElement.decodeString("");
            throw new IllegalArgumentException(sb2.append(toString).toString());
        }
        final Node node = new Node(this, name, type);
        List<Node> list;
        // The per-type list is created lazily the first time a type is used.
        if ((list = (List<Node>) this.nodesByType.get(type)) == null) {
            list = new ArrayList<Node>();
            this.nodesByType.put(type, list);
        }
        list.add(node);
        this.nodesByName.put(name, node);
        this.onNodeAdded(node);
        return node;
    }
    
    /**
     * Returns a copy, or a new empty list for an unknown type, so callers may modify the result
     * freely.
     */
    public Collection getNodesByType(final Nameable type) {
        final Collection collection;
        if ((collection = (Collection) this.nodesByType.get(type)) == null) {
            return new ArrayList();
        }
        return new ArrayList(collection);
    }
    
    public Collection getComponents() {
        return this.classesByName.values();
    }
    
    public Node getSlot(final int n) {
        return this.slots[n];
    }
    
    public void onGroupRemoved(final String s) {
    }
    
    /**
     * An existing group's live map is returned, but an unknown key gets a new detached map whose
     * changes are not kept.
     */
    public Map getNodesInGroup(final String key) {
        Object o;
        if ((o = this.nodesByGroup.get(key)) == null) {
            o = new HashMap();
        }
        return (Map)o;
    }

    public static String decode(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public Component2 createComponent(final String name) {
        return this.addComponent(name);
    }

    public boolean leaveComponent(final String key) {
        return this.removeAlias(key);
    }

    public void removeMemberFrom(final String key, final Component2 component) {
        this.removeAlias(key, component);
    }

    public boolean addMember(final String key, final String componentName) {
        return this.addAlias(key, componentName);
    }

    public void deleteComponent(final Component2 component) {
        this.removeComponent(component);
    }

    public Map getRankedEntries(final String key) {
        return this.getNodesInGroup(key);
    }

    public Collection getTrackedNames() {
        return this.getGroups();
    }

    public void removeEntries(final String key) {
        this.removeGroup(key);
    }

    public Node getRankingType(final String name) {
        return this.getNode(name);
    }

    public Node createRankingType(final String name, final Nameable type) {
        return this.addNode(name, type);
    }

    public void deleteRankingType(final Node node) {
        this.removeNode(node);
    }

    public Collection getRankingTypes() {
        return this.getAllNodes();
    }

    public static int getSlotIndex(final String s) {
        return typeIndex(s);
    }

    public static String getSlotName(final int n) {
        return getTypeName(n);
    }

    /**
     * Despite the name, this creates the group and the entry when they are absent, as
     * getPlayerScore below does.
     */
    public RankedEntry getRankedEntry(final String key, final Node node) {
        return this.getOrCreateEntry(key, node);
    }

    public RankedEntry getPlayerScore(final String key, final Node node) {
        return this.getOrCreateEntry(key, node);
    }

    public Component2 getCombatTracker(final String key) {
        return this.getAlias(key);
    }
}
