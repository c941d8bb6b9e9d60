/*
 * The team is bound to its registry at construction, and every setter reports its change through
 * registry.onComponentChanged. The two options map to bits 1 and 2 of getFlags, the layout that
 * ChunkDataStore saves and reads back.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** A scoreboard team: its name, shown name, text before and after its members' names, members and options. */
public class Component2 {
  private final NodeRegistry registry;
  private final String id;
  /**
   * getChildren returns this set itself, so changes made through it bypass onComponentChanged.
   */
  private final Set<String> members = new HashSet<>();
  private String title;
  private String prefix = "";
  private String suffix = "";
  private boolean friendlyFire = true;
  private boolean seeFriendlyInvisibles = true;

  public Component2(NodeRegistry registry, String id) {
    this.registry = registry;
    this.id = id;
    // The shown name starts out equal to the id until setName replaces it.
    this.title = id;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return title;
  }

  public String getTitle() {
    return title;
  }

  public Collection<String> getChildren() {
    return members;
  }

  public String getTooltip() {
    return prefix;
  }

  public void setTooltip(String prefix) {
    this.prefix = prefix;
    registry.onComponentChanged(this);
  }

  public String getSuffix() {
    return suffix;
  }

  public void setTooltipEnd(String suffix) {
    this.suffix = suffix;
    registry.onComponentChanged(this);
  }

  public void setVisible(boolean friendlyFire) {
    this.friendlyFire = friendlyFire;
    registry.onComponentChanged(this);
  }

  public void setVisibleToMembers(boolean seeFriendlyInvisibles) {
    this.seeFriendlyInvisibles = seeFriendlyInvisibles;
    registry.onComponentChanged(this);
  }

  public int getFlags() {
    // For example, friendly fire off with invisible teammates visible gives 2.
    return (friendlyFire ? 1 : 0) | (seeFriendlyInvisibles ? 2 : 0);
  }

  public boolean isAllowedTo(Component2 other) {
    // An identity check: true only for this very team object.
    return other == this;
  }

  public boolean isAttackAllowed() {
    return friendlyFire;
  }

  public boolean isAllowed() {
    return seeFriendlyInvisibles;
  }

  public void setName(String title) {
    this.title = title;
    registry.onComponentChanged(this);
  }
}
