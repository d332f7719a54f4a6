/*
 * Removes every event whose timestamp_ms is below the cutoff. First it counts those events per
 * transport name and hands that count cursor to a StoreCallback built with kind 3. apply returns
 * the number of deleted rows.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import storecallbacks.StoreCallback;

import java.util.Objects;

public final class OldEventDeleter implements EventStore.Function {
    public final EventStore store;
    public final long cutoffMs;

    public OldEventDeleter(EventStore eventStore, long cutoffMs) {
        this.store = eventStore;
        this.cutoffMs = cutoffMs;
    }

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        EventStore eventStore = this.store;
        long cutoff = this.cutoffMs;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventStore);
        // The one argument array binds both the count query and the delete, so both use the same
        // cutoff.
        String[] selectionArgs = {String.valueOf(cutoff)};
        EventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                selectionArgs), new StoreCallback(eventStore, 3));
        return database.delete("events", "timestamp_ms < ?", selectionArgs);
    }
}
