/*
 * Serves two unrelated roles, chosen by what the two Object fields hold. As a database function it
 * loads up to the configured batch size of events for a transport context, fills spare room from
 * the other priorities, then attaches each event's metadata. As a task continuation it asks the
 * remote-config fetch handler to fetch when the cache is expired and not throttled, passing the
 * stored map.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import runtime.EventInternal;
import runtime.TransportContext;
import tasks.Continuation;
import tasks.Task;
import transport.Priority;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventLoader implements EventStore.Function, Continuation {
    public final Object store;
    public final Object context;

    public EventLoader(Object obj, Object obj2) {
        this.store = obj;
        this.context = obj2;
    }

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.store;
        TransportContext transportContext = (TransportContext) this.context;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The context's own priority is loaded first, so it gets first claim on the batch.
        List<PersistedEvent> events = eventStore.loadEvents(database, transportContext, eventStore.config.getLoadBatchSize());
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.getPriority()) {
                // Example: with a batch size of 50 and 30 events loaded, 20 remain for the next
                // priority in declaration order. Once the total reaches 50 the loop stops.
                int remaining = eventStore.config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a literal id list, e.g. ids 7, 9 and 12 give "event_id IN (7,9,12)". With no
        // events the clause is "event_id IN ()".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(events.get(i).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        EventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new ActivityListener(hashMap, 0));
        // hashMap is read as event id mapped to a Set of EventStore.Metadata. Matching events are
        // rebuilt with each key and value added and replaced in place, which keeps list order.
        // Events with no entry stay as loaded.
        ListIterator<PersistedEvent> listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent next = listIterator.next();
            if (hashMap.containsKey(next.getId())) {
                EventInternal.Builder builder = next.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(next.getId())) {
                    builder.addMetadata(metadata.key, metadata.value);
                }
                listIterator.set(new StoredEvent(next.getId(), next.getTransportContext(), builder.build()));
            }
        }
        return events;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.store;
        Map map = (Map) this.context;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_DURATIONS_IN_MINUTES;
        return configFetchHandler.fetchIfCacheExpiredAndNotThrottled(task, 0, map);
    }
}
