/*
 * Appends key and value pairs to the text of a JSON object, putting a comma before every pair
 * after the first, and wraps the closed text in PlainText.
 */
package se.pelnetra.procosmetics.util;

/**
 * Builds a JSON object.
 */
public class TagBuilder {

    private final StringBuilder json = new StringBuilder("{");

    public TagBuilder addField(String key, int[] values) {
        StringBuilder array = new StringBuilder("[");
        for (int value : values) {
            // The comma goes before every element but the first, so {1, 2} gives [1,2] and an
            // empty array gives [].
            array.append(array.length() > 1 ? "," : "").append(value);
        }
        return append(key, array.append(']').toString());
    }

    public TagBuilder addObject(String key, PlainText object) {
        return append(key, object.toString());
    }

    /**
     * build can be called more than once; fields added later still go into the same text.
     */
    public PlainText build() {
        return new PlainText(json + "}");
    }

    private TagBuilder append(String key, String value) {
        if (json.length() > 1) {
            json.append(',');
        }
        // Only the key is escaped, backslash first and then quote; values go in as they are, so
        // addObject expects text that is already JSON.
        json.append('"').append(key.replace("\\", "\\\\").replace("\"", "\\\"")).append("\":").append(value);
        return this;
    }
}
