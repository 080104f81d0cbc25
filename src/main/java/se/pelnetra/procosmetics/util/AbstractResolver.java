package se.pelnetra.procosmetics.util;

/**
 * Builds the data of one statistics chart.
 */
public abstract class AbstractResolver {

    private static int guard = 1;

    protected final String chartId;

    protected AbstractResolver(String chartId) {
        this.chartId = chartId;
    }

    /**
     * @return the chart's data, or null when there is nothing to send
     */
    protected abstract PlainText buildResult();

    public static int getGuard() {
        return guard;
    }
}
