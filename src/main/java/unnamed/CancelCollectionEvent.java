/*
 * EventBus message carrying the favourite id whose entries should be removed.
 */
package unnamed;

public class CancelCollectionEvent {
    private final String id;

    public CancelCollectionEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
