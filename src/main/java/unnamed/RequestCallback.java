/*
 * Request callback with required result and error handlers; onComplete is an empty default that
 * subclasses may override.
 */
package unnamed;

import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;

public abstract class RequestCallback<T> {
    public abstract void onResult(T data);

    public abstract void onError(HttpThrowable e);

    public void onComplete() {
    }
}
