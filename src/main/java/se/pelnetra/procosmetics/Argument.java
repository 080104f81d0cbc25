package se.pelnetra.procosmetics;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

/**
 * One declared argument of an {@link ArgumentCommand}; a null type marks a literal.
 *
 * @param <S> the type the argument converts to
 */
public class Argument<S> {

    private final ArgumentType<S> type;
    private final String name;
    private final Function<CommandSender, List<String>> suggestions;
    private final String[] aliases;

    /**
     * Suggests the name and aliases of a literal, nothing for a typed argument.
     */
    public Argument(ArgumentType<S> type, String name, String... aliases) {
        this(type, name, sender -> type == null ? Lists.asList(name, aliases) : Lists.newArrayList(), aliases);
    }

    public Argument(ArgumentType<S> type, String name, Function<CommandSender, List<String>> suggestions, String... aliases) {
        this.type = type;
        this.name = name;
        this.suggestions = suggestions;
        this.aliases = aliases;
    }

    public ArgumentType<S> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Function<CommandSender, List<String>> getSuggestions() {
        return suggestions;
    }

    public String[] getAliases() {
        return aliases;
    }
}
