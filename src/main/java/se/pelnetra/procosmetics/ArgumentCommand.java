/*
 * Holds an ordered list of expected command arguments, each either a literal word with no type or
 * a typed value, and checks raw input strings against it position by position. Registration
 * methods append to the list, validate and validateUpTo walk the input through matchesArgument,
 * parse converts one position through its registered type, and tabComplete returns suggestions for
 * one position. The extra-arguments flag decides whether input longer than the list passes, and
 * the lock flag and static array are only set and read through their accessors here.
 */
package se.pelnetra.procosmetics;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

import org.bukkit.command.CommandSender;

import se.pelnetra.procosmetics.util.Sentinel;

/**
 * A command that supports verifying of command arguments
 *
 * @param <T> the type of {@link CommandSender}s that can execute this command
 */
public abstract class ArgumentCommand<T extends CommandSender> extends BaseCommand<T> {
    private final boolean allowExtraArgs;
    /**
     * Position in this list is the position in the input, so the order of add calls defines the
     * command's syntax.
     */
    private List<Argument<?>> arguments = Lists.newArrayList();
    private boolean locked;

    // Shared array, created with five slots when the class is loaded
    private static String[] guard;

    static {
        if (getGuard() == null) {
            setGuard(new String[5]);
        }
    }

    /**
     * Constructs a new ArgumentCommand given the supplied name
     *
     * @param name             the name
     * @param console          whether console is allowed to execute this command
     */
    public ArgumentCommand(ProCosmetics plugin, String name, boolean console) {
        // Extra arguments are rejected unless the four-argument constructor is used.
        this(plugin, name, console, false);
    }

    /**
     * Constructs a new ArgumentCommand given the supplied name
     *
     * @param name             the name
     * @param console          whether console is allowed to execute this command
     * @param allowExtraArgs   whether too many arguments should be accepted
     */
    public ArgumentCommand(ProCosmetics plugin, String name, boolean console, boolean allowExtraArgs) {
        super(plugin, name, console);
        this.allowExtraArgs = allowExtraArgs;
    }

    public ArgumentCommand(ProCosmetics plugin) {
        this(plugin, "", true);
    }

    public ArgumentCommand(ProCosmetics plugin, String name) {
        this(plugin, name, true);
    }

    public ArgumentCommand(ProCosmetics plugin, boolean console) {
        this(plugin, "", console);
    }

    protected void lock() {
        this.locked = true;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isAllowExtraArgs() {
        return allowExtraArgs;
    }

    public void setArguments(List<Argument<?>> arguments) {
        this.arguments = arguments;
    }

    public void addLiterals(String name) {
        // A null type marks the entry as a literal, which matchesArgument compares by name and
        // aliases instead of converting.
        this.arguments.add(new Argument<>(null, name));
    }

    public void addLiterals(String name, String... aliases) {
        this.arguments.add(new Argument<>(null, name, aliases));
    }

    public void addLiteral(String... literals) {
        Sentinel[] sentinels = BaseCommand.getSentinels();
        for (String arg : literals) {
            addLiterals(arg);
            // When sentinels are present the loop stops after the first literal, so only the first
            // name is registered.
            if (sentinels != null) break;
        }
    }

    protected <S> void addArgument(Class<S> type, String name, String... aliases) {
        this.arguments.add(new Argument<>(ArgumentTypes.of(type), name, aliases));
    }

    protected <S> void addArgumentWithSuggestions(Class<S> type, String name, Function<CommandSender, List<String>> suggestions, String... aliases) {
        this.arguments.add(new Argument<>(ArgumentTypes.of(type), name, suggestions, aliases));
    }

    public int argumentCount() {
        return arguments.size();
    }

    public List<Argument<?>> getArguments() {
        return arguments;
    }

    public <U> U parse(String[] args, int index) {
        // The cast is unchecked, so the caller chooses U and it must match the type registered at
        // that index.
        return (U) arguments.get(index).getType().convert(args[index]);
    }

    public boolean validate(String[] args) {
        return validateUpTo(args, args.length);
    }

    public boolean validateUpTo(String[] args, int count) {
        Sentinel[] sentinels = BaseCommand.getSentinels();
        // A count of zero skips the loop and passes.
        for (int i = 0; i < count; i++) {
            boolean matches = matchesArgument(args, i);
            if (sentinels != null) {
                // With sentinels present, only position 0 is checked and its result is returned
                // directly.
                return matches;
            }
            if (!matches) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    public List<String> tabComplete(CommandSender sender, int index) {
        // Indexes past the last registered argument get an empty list, e.g. index 3 with three
        // arguments registered.
        if (index > arguments.size() - 1) {
            return Lists.newArrayList();
        }
        return arguments.get(index).getSuggestions().apply(sender);
    }

    private boolean matchesArgument(String[] args, int index) {
        Sentinel[] sentinels = BaseCommand.getSentinels();
        // Input beyond the list passes only with the flag set: with two arguments registered,
        // index 2 gives true when extra args are allowed and false otherwise.
        if (arguments.size() - 1 < index && allowExtraArgs) {
            return Boolean.TRUE;
        }
        if (arguments.size() - 1 < index) {
            return Boolean.FALSE;
        }
        Argument<?> argument = arguments.get(index);
        if (argument.getType() == null) {
            // Lowercasing is redundant with the case-insensitive comparisons but keeps the alias
            // check uniform.
            String arg = args[index].toLowerCase();
            for (String alias : argument.getAliases()) {
                boolean aliasMatches = alias.equalsIgnoreCase(arg);
                if (sentinels != null) {
                    // With sentinels present, only the first alias is compared and its result
                    // decides the match.
                    return aliasMatches;
                }
                if (aliasMatches) {
                    return Boolean.TRUE;
                }
            }
            // When no alias matched, the literal's own name is the last chance, e.g. input "HELP"
            // matches a literal named "help".
            return args[index].equalsIgnoreCase(argument.getName());
        }
        // Typed arguments always match here; their conversion happens later in parse.
        return Boolean.TRUE;
    }

    public static void setGuard(String[] guard) {
        ArgumentCommand.guard = guard;
    }

    public static String[] getGuard() {
        return guard;
    }
}
