/*
 * Stand-in for androidx.room:room-rxjava3 (not served): the one entry Room's generated DAO code
 * calls for a query that returns a Single. The Single runs the query when subscribed and errors
 * with EmptyResultSetException when the query finds no row, as Room's own does.
 */
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public class RxRoom {

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
