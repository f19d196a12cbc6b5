package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/** Stand-in for the game's text component: literal text, or a translation key with arguments. */
public final class Component {
    private final String text;
    private final Object[] arguments;

    private Component(String text, Object[] arguments) {
        this.text = text;
        this.arguments = arguments;
    }

    public static Component translatable(String key, Object... arguments) {
        return new Component(key, arguments);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        if (arguments == null) {
            return text;
        }
        Object[] shown = new Object[arguments.length];
        for (int index = 0; index < arguments.length; index++) {
            shown[index] = arguments[index] instanceof Component component ? component.getString() : arguments[index];
        }
        // String.format accepts any specifier here, while the game's translations accept only %s,
        // indexed %1$s and %%.
        return String.format(Language.getOrDefault(text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
