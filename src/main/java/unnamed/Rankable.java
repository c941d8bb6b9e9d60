/*
 * Groups its defaults into chains: each name hands on to the next until one ends in a fixed answer
 * or an abstract method. Implementors must supply getPriority, canUse, parseSuggestions,
 * isPlayerArgument, getChildren, and compareTo from the raw Comparable. They may also override any
 * link, and callers entering a chain earlier then get that override's answer.
 */
package unnamed;

import java.util.List;

/**
 * A chat command. The commands spell each part under several names: each default hands on
 * to the next name, so a command answers through the one it overrides. A name takes no
 * argument; a usage text takes the sender.
 */
public interface Rankable extends Comparable {

    int getPriority();

    boolean canUse(CommandSender sender);

    default boolean canUseCommand(CommandSender sender) {
        return canUse(sender);
    }

    default int getRequiredPermissionLevel() {
        return getPermissionLevel();
    }

    /**
     * Without an override, every command requires level 4.
     */
    default int getPermissionLevel() {
        return 4;
    }

    /**
     * The no-argument chain runs getKey, getName, getCommandName, getUsage, getCommandUsage,
     * getDescription and getFolder. Overriding a link answers every name before it, and a chain
     * left unanswered yields null.
     */
    default String getKey() {
        return getName();
    }

    default String getName() {
        return getCommandName();
    }

    default String getCommandName() {
        return getUsage();
    }

    default String getUsage() {
        return getCommandUsage();
    }

    default String getCommandUsage() {
        return getDescription();
    }

    default String getDescription() {
        return getFolder();
    }

    default String getFolder() {
        return null;
    }

    /**
     * The sender chain runs apart from the no-argument one and ends in getHelp, which defaults to
     * null.
     */
    default String getUsage(CommandSender sender) {
        return getCommandUsage(sender);
    }

    default String getCommandUsage(CommandSender sender) {
        return getName(sender);
    }

    default String getName(CommandSender sender) {
        return getCommandName(sender);
    }

    default String getCommandName(CommandSender sender) {
        return getPermission(sender);
    }

    default String getPermission(CommandSender sender) {
        return getDescription(sender);
    }

    default String getDescription(CommandSender sender) {
        return getDisplayName(sender);
    }

    default String getDisplayName(CommandSender sender) {
        return getDefaultPath(sender);
    }

    default String getDefaultPath(CommandSender sender) {
        return getHelp(sender);
    }

    default String getHelp(CommandSender sender) {
        return null;
    }

    /**
     * execute passes through processCommand and reloadTextures to applyEffect, which does nothing
     * by default, so a command that overrides nothing in this chain runs silently.
     */
    default void execute(CommandSender sender, String[] args) {
        processCommand(sender, args);
    }

    default void processCommand(CommandSender sender, String[] args) {
        reloadTextures(sender, args);
    }

    default void reloadTextures(CommandSender sender, String[] args) {
        applyEffect(sender, args);
    }

    default void applyEffect(CommandSender sender, String[] args) {
    }

    /**
     * These three defaults all end in parseSuggestions, which every implementor must provide.
     */
    default List tabComplete(CommandSender sender, String[] args) {
        return getTabCompletions(sender, args);
    }

    default List getTabCompletions(CommandSender sender, String[] args) {
        return addTabCompletionOptions(sender, args);
    }

    default List addTabCompletionOptions(CommandSender sender, String[] args) {
        return parseSuggestions(sender, args);
    }

    List parseSuggestions(CommandSender sender, String[] args);

    /**
     * All four defaults end in the abstract isPlayerArgument, with the same args and index.
     */
    default boolean isUsernameIndex(String[] args, int index) {
        return matchesArgCount(args, index);
    }

    default boolean matchesArgCount(String[] args, int index) {
        return isValidArg(args, index);
    }

    default boolean isValidArg(String[] args, int index) {
        return acceptsArgumentCount(args, index);
    }

    default boolean acceptsArgumentCount(String[] args, int index) {
        return isPlayerArgument(args, index);
    }

    boolean isPlayerArgument(String[] args, int index);

    /**
     * getAliases and getTabOptions both return whatever getChildren gives.
     */
    default List getAliases() {
        return getTabOptions();
    }

    default List getTabOptions() {
        return getChildren();
    }

    List getChildren();
}
