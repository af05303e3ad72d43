/*
 * Immutable holder of two flags set once in the constructor: whether an operation succeeded and
 * whether it was a load-more.
 */
package unnamed;

public class UiState {
    private final boolean isSuccess;
    private final boolean isLoadMore;

    public UiState(boolean isSuccess, boolean isLoadMore) {
        this.isSuccess = isSuccess;
        this.isLoadMore = isLoadMore;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }
}
