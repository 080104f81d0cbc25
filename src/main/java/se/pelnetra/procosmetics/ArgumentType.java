package se.pelnetra.procosmetics;

/**
 * Converts one raw command argument.
 *
 * @param <S> the converted type
 */
@FunctionalInterface
public interface ArgumentType<S> {

    S convert(String raw);
}
