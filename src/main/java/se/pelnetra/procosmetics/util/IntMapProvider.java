/*
 * Builds a chart result from a supplier of name-to-integer entries, called afresh on each build.
 * Each entry becomes a field holding a one-element int array, and the fields are nested as one
 * object under lookupKey. A null or empty map yields null instead of an empty object, and supplier
 * exceptions are rethrown unchecked.
 */
package se.pelnetra.procosmetics.util;

import java.util.Map;
import java.util.concurrent.Callable;

public class IntMapProvider extends AbstractResolver {

    private static final String lookupKey = "".intern();

    private final Callable<Map<String, Integer>> entriesSupplier;

    public IntMapProvider(String chartId, Callable<Map<String, Integer>> entriesSupplier) {
        super(chartId);
        this.entriesSupplier = entriesSupplier;
    }

    @Override
    protected PlainText buildResult() {
        int guard = getGuard();
        TagBuilder builder = new TagBuilder();
        Map<String, Integer> entries = null;
        try {
            entries = entriesSupplier.call();
        } catch (Exception e) {
            // Propagate the supplier's exception unchanged
            throw IntMapProvider.<RuntimeException>sneakyThrow(e);
        }

        if (entries == null || entries.isEmpty()) {
            return null;
        }

        for (Map.Entry<String, Integer> entry : entries.entrySet()) {
            // Each value is wrapped in a one-element int array.
            TagBuilder appended = builder.addField(entry.getKey(), new int[]{entry.getValue()});
            if (guard == 0) {
                return appended.build();
            }
        }

        return new TagBuilder().addObject(lookupKey, builder.build()).build();
    }

    /**
     * The cast to X is erased at runtime, so a checked exception is thrown without being declared;
     * the RuntimeException return type only lets callers write throw at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
