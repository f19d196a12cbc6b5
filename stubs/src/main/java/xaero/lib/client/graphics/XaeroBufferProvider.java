package xaero.lib.client.graphics;

/** Stand-in for the minimap mod's buffer provider; nothing is rendered, so it holds nothing. */
public final class XaeroBufferProvider {
}
