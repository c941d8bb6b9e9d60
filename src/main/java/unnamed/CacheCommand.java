/*
 * Runs one server command that edits the scoreboard of world 0: ranking types (Node objects whose
 * kind may be read-only), ranked entries kept per name and type, and components that hold child
 * names and display options. execute picks a handler from args[0] and args[1] after checking the
 * argument count, then calls it with start index 2; each handler reads its own arguments by
 * advancing that index. Handlers report success through logInfo and failure by throwing
 * FormattedException, MessageException or FormattedText, so nothing is logged for a rejected call.
 * tabComplete follows the same tree to offer completions. Every handler fetches the registry again
 * through getNodeRegistry, and the instance holds no mutable state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Relies on ArgumentParser for the shared helpers used throughout: resolveText, castToOption,
 * parseIntStrict, parseIntMin, asPlayer, logInfo and the suffix-match filters.
 */
public final class CacheCommand extends ArgumentParser {

   private static final String EMPTY = "";


   /**
    * Creates a component named by args[index]. The checks run in a fixed order: an existing
    * component with that name, then more than 16 characters, then an empty name. So a duplicate is
    * reported as a duplicate even when it is also too long. Any arguments after the name become a
    * title through castToOption. A title over 32 characters is rejected, and one of 1 to 32
    * characters is stored with setName on the new component.
    */
   public void addNamed(CommandSender sender, String[] args, int index) {
      String name = args[index];
      index++;
      NodeRegistry registry;
      if((registry = this.getNodeRegistry()).getComponent(name) != null) {
         throw new FormattedException(Strings.decode(""), name);
      } else if(name.length() > 16) {
         throw new MessageException(Messages.decode(""), name, Integer.valueOf(16));
      } else if(name.length() == 0) {
         throw new FormattedText(Strings.decode(""));
      } else {
         CommandSender target;
         // The title is optional. With exactly index+1 arguments the component is created without
         // one.
         if(args.length > index) {
            String title;
            if((title = castToOption(sender, args, index).getText()).length() > 32) {
               throw new MessageException(Messages.decode(""), title, Integer.valueOf(32));
            }

            if(title.length() > 0) {
               registry.createComponent(name).setName(title);
               target = sender;
            } else {
               registry.createComponent(name);
               target = sender;
            }
         } else {
            registry.createComponent(name);
            target = sender;
         }

         // Runs only after creation succeeds, because every rejection above throws first.
         this.logInfo(target, Strings.decode(""), name);
      }
   }

   /**
    * Removes names from components through leaveComponent, which takes no group argument. Names go
    * into HashSets, so a name repeated on the command line is counted once. Successes are logged
    * before failures are thrown, so a partly successful call still reports the names it removed.
    */
   public void removeMembers(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      HashSet done = new HashSet();
      HashSet failed = new HashSet();
      HashSet result;
      String name;
      // A player who gives no names after index acts on their own name. Any other sender, or a
      // player who lists names, has each remaining argument resolved through resolveText.
      if(!(sender instanceof PlayerEntity) || index != args.length) {
         while(true) {
            if(index >= args.length) {
               // result is always the same set as done in both branches. The emptiness check below
               // is effectively done.isEmpty().
               result = done;
               break;
            }

            name = this.resolveText(sender, args[index]);
            index++;
            if(registry.leaveComponent(name)) {
               done.add(name);
            } else {
               failed.add(name);
            }
         }
      } else {
         name = asPlayer(sender).getName();
         if(registry.leaveComponent(name)) {
            result = done;
            result.add(name);
         } else {
            failed.add(name);
            result = done;
         }
      }

      if(!result.isEmpty()) {
         this.logInfo(sender, Messages.decode(""), done.size(), joinObjectsSpaced(done.toArray(new String[0])));
      }

      if(!failed.isEmpty()) {
         throw new FormattedException(Strings.decode(""), failed.size(), joinObjectsSpaced(failed.toArray(new String[0])));
      }
   }

   /**
    * With a name argument, lists that name's ranked entries as a highlighted header with the count
    * and name, then one line per entry with rank, type title and type name. Without one, lists
    * every tracked name joined on a single line. Both forms throw instead of printing an empty
    * list.
    */
   public void listRanked(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      if(args.length > index) {
         String name = this.resolveText(sender, args[index]);
         index++;
         Map entries;
         if((entries = registry.getRankedEntries(name)).size() <= 0) {
            throw new FormattedException(Messages.decode(""), name);
         }

         TranslatableText header;
         (header = new TranslatableText(Strings.decode(""), entries.size(), name)).getStyle().setColor(ColorCodes.HIGHLIGHT);
         sender.sendMessage(header);
         Iterator iterator = entries.values().iterator();

         while(iterator.hasNext()) {
            RankedEntry entry = (RankedEntry)iterator.next();
            sender.sendMessage(new TranslatableText(Messages.decode(""), entry.getRank(), entry.getType().getTitle(), entry.getType().getName()));
         }

         return;
      }

      Collection names;
      if((names = registry.getTrackedNames()).size() <= 0) {
         throw new FormattedException(Strings.decode(""));
      }

      TranslatableText header;
      (header = new TranslatableText(Messages.decode(""), names.size())).getStyle().setColor(ColorCodes.HIGHLIGHT);
      sender.sendMessage(header);
      sender.sendMessage(new NamedCompound(joinObjectsSpaced(names.toArray())));
   }

   /**
    * Always resolves the scoreboard of world index 0 on the running server instance.
    */
   public NodeRegistry getNodeRegistry() {
      return GameServer.getInstance().getWorld(0).getScoreboard();
   }

   /**
    * Reads the action word from args[index - 1]. Since execute passes index 2, that is args[1], so
    * one handler serves all three rank subcommands. The type is looked up with writable=true
    * before the amount is parsed, so an unknown or read-only type is reported ahead of a bad
    * number.
    */
   public void modifyRank(CommandSender sender, String[] args, int index) {
      String action = args[index - 1];
      String name = this.resolveText(sender, args[index]);
      index++;
      Node type = this.findTypeByName(args[index], true);
      index++;
      int amount;
      // Only the action matched here accepts any integer through parseIntStrict. The others pass 1
      // as the lower bound to parseIntMin, so an amount of 0 or less is refused for them.
      if(action.equalsIgnoreCase(Strings.decode(""))) {
         amount = this.parseIntStrict(sender, args[index]);
         index++;
      } else {
         amount = this.parseIntMin(sender, args[index], 1);
         index++;
      }

      RankedEntry entry = this.getNodeRegistry().getRankedEntry(name, type);
      CommandSender target;
      // The first matching action assigns the amount with setRank, and the branch compared to the
      // literal "add" calls addRank. Any other action falls through to reduceRank, which is why
      // execute must filter args[1] before calling this. For example, "add Alex kills 5" calls
      // addRank(5) on the Alex/kills entry.
      if(action.equalsIgnoreCase(Messages.decode(""))) {
         target = sender;
         entry.setRank(amount);
      } else if(action.equalsIgnoreCase("add")) {
         entry.addRank(amount);
         target = sender;
      } else {
         entry.reduceRank(amount);
         target = sender;
      }

      // Logs the rank read back after the change, not the amount given.
      this.logInfo(target, Strings.decode(""), type.getName(), name, entry.getRank());
   }

   /**
    * Handles three top-level groups: ranking types, ranked entries and components. Each branch
    * checks args.length for its subcommand before calling a handler with start index 2. An unknown
    * first or second word, or no arguments at all, ends at the usage exception at the bottom.
    */
   @Override
   public void execute(CommandSender sender, String[] args) {
      if(args.length >= 1) {
         // Ranking-type group: list all types, "add" (name and kind plus an optional title, so at
         // least 4 arguments), remove one type (exactly 3), or set a display slot (3 or 4
         // arguments, the fourth being an optional type).
         if(args[0].equalsIgnoreCase(Messages.decode(""))) {
            if(args.length == 1) {
               throw new FormattedText(Strings.decode(""));
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               this.listEntriesByName(sender);
               return;
            }

            if(args[1].equalsIgnoreCase("add")) {
               if(args.length < 4) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.addEntry(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args.length != 3) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.removeByName(sender, args[2]);
               return;
            }

            if(!args[1].equalsIgnoreCase(Messages.decode(""))) {
               throw new FormattedText(Strings.decode(""));
            }

            if(args.length != 3 && args.length != 4) {
               throw new FormattedText(Messages.decode(""));
            }

            this.setValue(sender, args, 2);
            return;
         }

         // Entry group: listRanked takes at most one name. Three subcommands need exactly 5
         // arguments (action, name, type, amount) and all go to modifyRank. removeNode takes
         // exactly one name.
         if(args[0].equalsIgnoreCase(Strings.decode(""))) {
            if(args.length == 1) {
               throw new FormattedText(Messages.decode(""));
            }

            if(args[1].equalsIgnoreCase(Strings.decode(""))) {
               if(args.length > 3) {
                  throw new FormattedText(Messages.decode(""));
               }

               this.listRanked(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase("add")) {
               if(args.length != 5) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.modifyRank(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args.length != 5) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.modifyRank(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args.length != 5) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.modifyRank(sender, args, 2);
               return;
            }

            if(!args[1].equalsIgnoreCase(Messages.decode(""))) {
               throw new FormattedText(Strings.decode(""));
            }

            if(args.length != 3) {
               throw new FormattedText(Messages.decode(""));
            }

            this.removeNode(sender, args, 2);
            return;
         }

         // Component group: list, create, delete, clear children, add or remove members, and set a
         // display option.
         if(args[0].equalsIgnoreCase(Strings.decode(""))) {
            if(args.length == 1) {
               throw new FormattedText(Messages.decode(""));
            }

            if(args[1].equalsIgnoreCase(Strings.decode(""))) {
               if(args.length > 3) {
                  throw new FormattedText(Messages.decode(""));
               }

               this.listGroups(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase("add")) {
               if(args.length < 3) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.addNamed(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args.length != 3) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.removeComponent(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args.length != 3) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.clearChildren(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               // Adding members needs the group plus at least one name. A player may give only the
               // group, because addMembers then adds the sender's own name.
               if(args.length < 4 && (args.length != 3 || !(sender instanceof PlayerEntity))) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.addMembers(sender, args, 2);
               return;
            }

            if(args[1].equalsIgnoreCase(Messages.decode(""))) {
               // With no group argument only a player is accepted, since removeMembers then falls
               // back to the player's own name.
               if(args.length < 3 && !(sender instanceof PlayerEntity)) {
                  throw new FormattedText(Strings.decode(""));
               }

               this.removeMembers(sender, args, 2);
               return;
            }

            if(!args[1].equalsIgnoreCase(Messages.decode(""))) {
               throw new FormattedText(Strings.decode(""));
            }

            // Four arguments (no value) are allowed, so setBoolean can answer with the values the
            // option accepts.
            if(args.length != 4 && args.length != 5) {
               throw new FormattedText(Messages.decode(""));
            }

            this.setBoolean(sender, args, 2);
            return;
         }
      }

      throw new FormattedText(Strings.decode(""));
   }

   /**
    * Removes every child of a component through the registry. The children are copied into a new
    * list first, so the loop does not depend on the collection that removeMemberFrom changes. An
    * empty component throws, and the log reports how many names were removed.
    */
   public void clearChildren(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      Component2 component = this.findComponent(args[index]);
      index++;
      if(component != null) {
         ArrayList members;
         if((members = new ArrayList(component.getChildren())).isEmpty()) {
            throw new FormattedException(Messages.decode(""), component.getName());
         } else {
            Iterator iterator = members.iterator();

            while(iterator.hasNext()) {
               String member = (String)iterator.next();
               registry.removeMemberFrom(member, component);
            }

            this.logInfo(sender, Strings.decode(""), members.size(), component.getName());
         }
      }
   }

   /**
    * Returns completion candidates for the argument being typed, chosen by args[0], args[1] and
    * the argument count. It returns null when no position in the tree matches.
    */
   @Override
   public List tabComplete(CommandSender sender, String[] args) {
      if(args.length == 1) {
         return this.filterSuffixMatches(args, Messages.decode(""), Strings.decode(""), Messages.decode(""));
      } else if(args[0].equalsIgnoreCase(Strings.decode(""))) {
         if(args.length == 2) {
            return this.filterSuffixMatches(args, Messages.decode(""), "add", Strings.decode(""), Messages.decode(""));
         } else if(args[1].equalsIgnoreCase("add")) {
            if(args.length == 4) {
               // Completes the kind for a new ranking type from the keys of Nameable.TYPES, the
               // same map addEntry checks.
               return this.filterSuffixMatchesIterable(args, Nameable.TYPES.keySet());
            }
         } else if(args[1].equalsIgnoreCase(Strings.decode(""))) {
            if(args.length == 3) {
               return this.filterSuffixMatchesIterable(args, this.collectNames(false));
            }
         } else if(args[1].equalsIgnoreCase(Messages.decode(""))) {
            if(args.length == 3) {
               return this.filterSuffixMatches(args, Strings.decode(""), Messages.decode(""), Strings.decode(""));
            }

            if(args.length == 4) {
               return this.filterSuffixMatchesIterable(args, this.collectNames(false));
            }
         }
      } else if(args[0].equalsIgnoreCase(Messages.decode(""))) {
         if(args.length == 2) {
            return this.filterSuffixMatches(args, Strings.decode(""), "add", Messages.decode(""), Strings.decode(""), Messages.decode(""));
         }

         // The three modifyRank subcommands complete player names at position 3 and writable type
         // names at position 4. The other two subcommands complete tracked names at position 3.
         if(!args[1].equalsIgnoreCase(Strings.decode("")) && !args[1].equalsIgnoreCase("add") && !args[1].equalsIgnoreCase(Messages.decode(""))) {
            if((args[1].equalsIgnoreCase(Strings.decode("")) || args[1].equalsIgnoreCase(Messages.decode(""))) && args.length == 3) {
               return this.filterSuffixMatchesIterable(args, this.getNodeRegistry().getTrackedNames());
            }
         } else {
            if(args.length == 3) {
               return this.filterSuffixMatches(args, GameServer.getInstance().getPlayerNames());
            }

            if(args.length == 4) {
               // Passes true so read-only types, which findTypeByName(name, true) would refuse,
               // are not offered.
               return this.filterSuffixMatchesIterable(args, this.collectNames(true));
            }
         }
      } else if(args[0].equalsIgnoreCase(Strings.decode(""))) {
         if(args.length == 2) {
            return this.filterSuffixMatches(args, "add", Messages.decode(""), Strings.decode(""), Messages.decode(""), Strings.decode(""), Messages.decode(""), Strings.decode(""));
         }

         if(args[1].equalsIgnoreCase(Messages.decode(""))) {
            if(args.length == 3) {
               return this.filterSuffixMatchesIterable(args, this.getNodeRegistry().getComponentNames());
            }

            if(args.length >= 4) {
               return this.filterSuffixMatches(args, GameServer.getInstance().getPlayerNames());
            }
         } else {
            if(args[1].equalsIgnoreCase(Strings.decode(""))) {
               return this.filterSuffixMatches(args, GameServer.getInstance().getPlayerNames());
            }

            // The option subcommand walks its arguments: component name, then option name, then a
            // value. The value list depends on the option at args[3].
            if(!args[1].equalsIgnoreCase(Messages.decode("")) && !args[1].equalsIgnoreCase(Strings.decode("")) && !args[1].equalsIgnoreCase(Messages.decode(""))) {
               if(args[1].equalsIgnoreCase(Strings.decode(""))) {
                  if(args.length == 3) {
                     return this.filterSuffixMatchesIterable(args, this.getNodeRegistry().getComponentNames());
                  }

                  if(args.length == 4) {
                     return this.filterSuffixMatches(args, Messages.decode(""), Strings.decode(""), Messages.decode(""));
                  }

                  if(args.length == 5) {
                     if(args[3].equalsIgnoreCase(Strings.decode(""))) {
                        // Offers the same color names that setBoolean lists in its error messages.
                        return this.filterSuffixMatchesIterable(args, ColorCodes.getNames(true, false));
                     }

                     if(args[3].equalsIgnoreCase(Messages.decode("")) || args[3].equalsIgnoreCase(Strings.decode(""))) {
                        return this.filterSuffixMatches(args, "", Messages.decode(""));
                     }
                  }
               }
            } else if(args.length == 3) {
               return this.filterSuffixMatchesIterable(args, this.getNodeRegistry().getComponentNames());
            }
         }
      }

      return null;
   }

   /**
    * Creates a ranking type from a name and a kind key. The checks run in this order: kind key not
    * in Nameable.TYPES, name already registered, name over 16 characters, empty name. An optional
    * title of at most 32 characters, built by castToOption from the remaining arguments, is stored
    * with setTitle only when it is not empty.
    */
   public void addEntry(CommandSender sender, String[] args, int index) {
      String name = args[index];
      index++;
      String typeName = args[index];
      index++;
      NodeRegistry registry = this.getNodeRegistry();
      Nameable type;
      if((type = (Nameable)Nameable.TYPES.get(typeName)) == null) {
         throw new FormattedText(Strings.decode(""), typeName);
      } else if(registry.getRankingType(name) != null) {
         throw new FormattedException(Messages.decode(""), name);
      } else if(name.length() > 16) {
         throw new MessageException(Strings.decode(""), name, Integer.valueOf(16));
      } else if(name.length() == 0) {
         throw new FormattedText(Messages.decode(""));
      } else {
         CommandSender target;
         if(args.length > index) {
            String title;
            if((title = castToOption(sender, args, index).getText()).length() > 32) {
               throw new MessageException(Strings.decode(""), title, Integer.valueOf(32));
            }

            if(title.length() > 0) {
               registry.createRankingType(name, type).setTitle(title);
               target = sender;
            } else {
               registry.createRankingType(name, type);
               target = sender;
            }
         } else {
            registry.createRankingType(name, type);
            target = sender;
         }

         this.logInfo(target, Messages.decode(""), name);
      }
   }

   /**
    * Resolves the name through resolveText and drops its entries via removeEntries. There is no
    * check that the name had any entries, so this always logs.
    */
   public void removeNode(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      String name = this.resolveText(sender, args[index]);
      index++;
      registry.removeEntries(name);
      this.logInfo(sender, Strings.decode(""), name);
   }

   /**
    * Answers true for index 2 when args[0] matches the first compared word, and for index 2 or 3
    * when it matches the second. Every other combination is false. It reads args[0] without a
    * length check, so args must not be empty.
    */
   @Override
   public boolean matchesArgCount(String[] args, int index) {
      if(args[0].equalsIgnoreCase(Messages.decode(""))) {
         return index == 2?true:false;
      } else {
         return !args[0].equalsIgnoreCase(Strings.decode(""))?false:(index == 2?true:(index == 3?true:false));
      }
   }

   /**
    * Returns type names in the order getRankingTypes iterates them. When writableOnly is true,
    * types whose kind is read-only are left out, and false returns all of them.
    */
   public List collectNames(boolean writableOnly) {
      Collection types = this.getNodeRegistry().getRankingTypes();
      ArrayList names = new ArrayList();
      Iterator iterator = types.iterator();

      while(iterator.hasNext()) {
         Node type = (Node)iterator.next();
         if(!writableOnly || !type.getKind().isReadOnly()) {
            names.add(type.getName());
         }
      }

      return names;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return Messages.decode("");
   }

   /**
    * Maps a slot name to an index with NodeRegistry.getSlotIndex, where a negative result means
    * unknown. The optional type is resolved before the slot is checked, so a bad type is reported
    * first even if the slot is also bad. With 3 arguments the type stays null, setSlot receives
    * null, and the log message without a type name is used.
    */
   public void setValue(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      String slotName = args[index];
      index++;
      int slot = NodeRegistry.getSlotIndex(slotName);
      Node type = null;
      if(args.length == 4) {
         type = this.findTypeByName(args[index], false);
         index++;
      }

      if(slot < 0) {
         throw new FormattedException(Strings.decode(""), slotName);
      } else {
         registry.setSlot(slot, type);
         if(type != null) {
            this.logInfo(sender, Messages.decode(""), NodeRegistry.getSlotName(slot), type.getName());
         } else {
            this.logInfo(sender, Strings.decode(""), NodeRegistry.getSlotName(slot));
         }

      }
   }

   /**
    * Adds names to the group given raw at args[index]. The group is not passed through
    * resolveText, but each member name is. Success and failure collection, the player fallback and
    * the log-then-throw order match removeMembers, with the group name added to both messages.
    */
   public void addMembers(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      String group = args[index];
      index++;
      HashSet done = new HashSet();
      HashSet failed = new HashSet();
      HashSet result;
      String name;
      if(!(sender instanceof PlayerEntity) || index != args.length) {
         while(true) {
            if(index >= args.length) {
               result = done;
               break;
            }

            name = this.resolveText(sender, args[index]);
            index++;
            if(registry.addMember(name, group)) {
               done.add(name);
            } else {
               failed.add(name);
            }
         }
      } else {
         name = asPlayer(sender).getName();
         if(registry.addMember(name, group)) {
            result = done;
            result.add(name);
         } else {
            failed.add(name);
            result = done;
         }
      }

      if(!result.isEmpty()) {
         this.logInfo(sender, Messages.decode(""), done.size(), group, joinObjectsSpaced(done.toArray(new String[0])));
      }

      if(!failed.isEmpty()) {
         throw new FormattedException(Strings.decode(""), failed.size(), group, joinObjectsSpaced(failed.toArray(new String[0])));
      }
   }

   @Override
   public String getName() {
      return Messages.decode("");
   }

   /**
    * Deletes the component found by findComponent and logs its stored name rather than the
    * argument text.
    */
   public void removeComponent(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      Component2 component = this.findComponent(args[index]);
      index++;
      if(component != null) {
         registry.deleteComponent(component);
         this.logInfo(sender, Strings.decode(""), component.getName());
      }
   }

   /**
    * Returns the ranking type with this name or throws. With writable=true it also throws when the
    * type's kind is read-only. modifyRank asks for a writable type, while setValue and
    * removeByName accept any type.
    */
   public Node findTypeByName(String name, boolean writable) {
      Node type;
      if((type = this.getNodeRegistry().getRankingType(name)) == null) {
         throw new FormattedException(Messages.decode(""), name);
      } else if(writable && type.getKind().isReadOnly()) {
         throw new FormattedException(Strings.decode(""), name);
      } else {
         return type;
      }
   }

   /**
    * With a component name, prints the children joined on one line, or throws if there are none.
    * Without one, prints a highlighted count, then one line per component with its name, title and
    * child count. An empty registry throws.
    */
   public void listGroups(CommandSender sender, String[] args, int index) {
      NodeRegistry registry = this.getNodeRegistry();
      if(args.length > index) {
         Component2 component = this.findComponent(args[index]);
         index++;
         if(component == null) {
            return;
         }

         Collection members;
         if((members = component.getChildren()).size() <= 0) {
            throw new FormattedException(Messages.decode(""), component.getName());
         }

         TranslatableText header;
         (header = new TranslatableText(Strings.decode(""), members.size(), component.getName())).getStyle().setColor(ColorCodes.HIGHLIGHT);
         sender.sendMessage(header);
         sender.sendMessage(new NamedCompound(joinObjectsSpaced(members.toArray())));
         return;
      }

      Collection components;
      if((components = registry.getComponents()).size() <= 0) {
         throw new FormattedException(Messages.decode(""));
      }

      TranslatableText header;
      (header = new TranslatableText(Strings.decode(""), components.size())).getStyle().setColor(ColorCodes.HIGHLIGHT);
      sender.sendMessage(header);
      Iterator iterator = components.iterator();

      while(iterator.hasNext()) {
         Component2 component = (Component2)iterator.next();
         sender.sendMessage(new TranslatableText(Messages.decode(""), component.getName(), component.getTitle(), component.getChildren().size()));
      }
   }

   /**
    * findTypeByName throws for an unknown name, so deleteRankingType only ever receives an
    * existing type.
    */
   public void removeByName(CommandSender sender, String name) {
      this.getNodeRegistry().deleteRankingType(this.findTypeByName(name, false));
      this.logInfo(sender, Strings.decode(""), name);
   }

   /**
    * Sets one of three display options on a component. The option name is lowercased and must
    * match one of three words. With only 4 arguments there is no value, so every branch throws a
    * message listing what that option accepts, which makes the error path the help text. With a
    * value, the color option needs a ColorCodes entry that is not a format code, and the other two
    * options each need one of two accepted words.
    */
   public void setBoolean(CommandSender sender, String[] args, int index) {
      Component2 component = this.findComponent(args[index]);
      index++;
      if(component != null) {
         String option = args[index].toLowerCase();
         index++;
         if(!option.equalsIgnoreCase(Messages.decode("")) && !option.equalsIgnoreCase(Strings.decode("")) && !option.equalsIgnoreCase(Messages.decode(""))) {
            throw new FormattedText(Strings.decode(""));
         } else if(args.length == 4) {
            if(option.equalsIgnoreCase(Messages.decode(""))) {
               throw new FormattedText(Strings.decode(""), option, joinCollection(ColorCodes.getNames(true, false)));
            } else if(!option.equalsIgnoreCase(Messages.decode("")) && !option.equalsIgnoreCase(Strings.decode(""))) {
               throw new FormattedText(Messages.decode(""));
            } else {
               throw new FormattedText(Strings.decode(""), option, joinCollection(Arrays.asList(new String[]{"", Messages.decode("")})));
            }
         } else {
            String value = args[index];
            index++;
            CommandSender target;
            if(option.equalsIgnoreCase(Strings.decode(""))) {
               ColorCodes color;
               if((color = ColorCodes.byName(value)) == null || color.isFormat()) {
                  throw new FormattedText(Messages.decode(""), option, joinCollection(ColorCodes.getNames(true, false)));
               }

               // The chosen color becomes the prefix, and RESET is stored as the end so the
               // styling stops after the component's text.
               component.setTooltip(color.toString());
               component.setTooltipEnd(ColorCodes.RESET.toString());
               target = sender;
            } else if(option.equalsIgnoreCase(Strings.decode(""))) {
               if(!value.equalsIgnoreCase("") && !value.equalsIgnoreCase(Messages.decode(""))) {
                  throw new FormattedText(Strings.decode(""), option, joinCollection(Arrays.asList(new String[]{"", Messages.decode("")})));
               }

               // Set to true only when the value matches the first of the two accepted words. The
               // other accepted word gives false.
               component.setVisible(value.equalsIgnoreCase(""));
               target = sender;
            } else {
               if(option.equalsIgnoreCase(Strings.decode(""))) {
                  if(!value.equalsIgnoreCase("") && !value.equalsIgnoreCase(Messages.decode(""))) {
                     throw new FormattedText(Strings.decode(""), option, joinCollection(Arrays.asList(new String[]{"", Messages.decode("")})));
                  }

                  component.setVisibleToMembers(value.equalsIgnoreCase(""));
               }

               target = sender;
            }

            // Logs the lowercased option together with the value exactly as typed.
            this.logInfo(target, Strings.decode(""), option, component.getName(), value);
         }
      }
   }

   /**
    * Lists every ranking type as a highlighted count, then one line per type with its name, title
    * and kind key. It throws when no types exist.
    */
   public void listEntriesByName(CommandSender sender) {
      Collection types;
      if((types = this.getNodeRegistry().getRankingTypes()).size() <= 0) {
         throw new FormattedException(Messages.decode(""));
      } else {
         TranslatableText header;
         (header = new TranslatableText(Strings.decode(""), types.size())).getStyle().setColor(ColorCodes.HIGHLIGHT);
         sender.sendMessage(header);
         Iterator iterator = types.iterator();

         while(iterator.hasNext()) {
            Node type = (Node)iterator.next();
            sender.sendMessage(new TranslatableText(Messages.decode(""), type.getName(), type.getTitle(), type.getKind().getKey()));
         }

      }
   }

   /**
    * Throws for an unknown name and so never returns null. The null checks in its callers
    * therefore always pass.
    */
   public Component2 findComponent(String name) {
      Component2 component;
      if((component = this.getNodeRegistry().getComponent(name)) == null) {
         throw new FormattedException(Strings.decode(""), name);
      } else {
         return component;
      }
   }

   @Override
   public int getPriority() {
      return 2;
   }
}
