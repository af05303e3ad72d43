/*
 * Immutable event holding one id string, set only in its constructor.
 */
package unnamed;

public class ShowDialogEvent {
    private final String id;

    public ShowDialogEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
