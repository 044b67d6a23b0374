/*
 * Immutable event whose visible flag cannot change after construction. toString labels the flag
 * isVisible, giving for example ShowNativeHeaderEvent{isVisible=true}.
 */
package unnamed;

/**
 * Event telling whether the native header is shown.
 */
public final class ShowNativeHeaderEvent {
    public final boolean visible;

    public ShowNativeHeaderEvent(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        StringBuilder builder =
                new StringBuilder().append("ShowNativeHeaderEvent{").append("isVisible=")
                        .append(visible).append('}');
        return builder.toString();
    }
}
