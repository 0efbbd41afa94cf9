// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.sdf.Obj.
package com.soldebex.sdf;

import java.util.HashMap;
import java.util.Map;

/** A PDF object: here either a dictionary of entries or a text string. */
public class Obj {
    private final Map<String, Obj> entries = new HashMap<>();
    private final String text;

    /** An empty dictionary. */
    public Obj() {
        this(null);
    }

    private Obj(String text) {
        this.text = text;
    }

    /** Sets the dictionary entry key to the text string value and returns the new entry. */
    public Obj putString(String key, String value) {
        Obj entry = new Obj(value);
        entries.put(key, entry);
        return entry;
    }

    /** The dictionary entry key, or null if there is none. */
    public Obj findObj(String key) {
        return entries.get(key);
    }

    public String getAsPDFText() {
        return text;
    }
}
