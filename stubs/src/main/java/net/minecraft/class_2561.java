// Stand-in for the game's Text: a literal string with its formatting.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public class class_2561 {
    private final String text;
    public final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_2561 method_27695(class_124 first, class_124 second) {
        return method_27692(first).method_27692(second);
    }

    @Override
    public String toString() {
        // Bare string here; the game's Text also prints its style.
        return text;
    }
}
