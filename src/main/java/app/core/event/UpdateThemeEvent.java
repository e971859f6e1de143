package app.core.event;

/**
 * EventBus event: MainActivity re-applies the stored theme when it receives one.
 */
public final class UpdateThemeEvent {
}
