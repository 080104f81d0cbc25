/*
 * Maps an argument class to the converter commands use: String passes the raw text through, and
 * Integer parses it with Integer.valueOf, which throws NumberFormatException on text such as
 * "abc".
 */
package se.pelnetra.procosmetics;

import java.util.Map;

/**
 * The {@link ArgumentType}s of the argument classes commands declare.
 */
public final class ArgumentTypes {

    private static final Map<Class<?>, ArgumentType<?>> TYPES = Map.of(
            String.class, (ArgumentType<String>) raw -> raw,
            Integer.class, (ArgumentType<Integer>) Integer::valueOf);

    private ArgumentTypes() {
    }

    @SuppressWarnings("unchecked")
    public static <S> ArgumentType<S> of(Class<S> type) {
        ArgumentType<S> argumentType = (ArgumentType<S>) TYPES.get(type);
        // Any other class fails here, at lookup, rather than later at conversion.
        if (argumentType == null) {
            throw new IllegalArgumentException("No argument type for " + type.getName());
        }
        return argumentType;
    }
}
