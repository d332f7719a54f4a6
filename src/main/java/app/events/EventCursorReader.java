/*
 * Turns each row of an events query cursor into a StoredEvent and appends it to the caller's list.
 * Every event is tagged with the one TransportContext given at construction. Payload bytes come
 * from the row itself or, when the row marks them as not inline, from a separate event_payloads
 * query. apply always returns null; its real output is the filled list.
 */
package app.events;

import android.database.Cursor;

import runtime.EncodedPayload;
import runtime.EventInternal;
import runtime.SimpleEventInternal;
import runtime.TransportContext;
import transport.Encoding;

import java.util.List;
import java.util.Objects;

public final class EventCursorReader implements EventStore.Function {
    public final EventStore store;
    public final List events;
    public final TransportContext context;

    public EventCursorReader(EventStore eventStore, List list, TransportContext transportContext) {
        this.store = eventStore;
        this.events = list;
        this.context = transportContext;
    }

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        EventStore eventStore = this.store;
        List list = this.events;
        TransportContext transportContext = this.context;
        Cursor cursor = (Cursor) obj;
        // Fails fast with NullPointerException when no store was given, before any row is read.
        Objects.requireNonNull(eventStore);
        // The caller's query fixes the columns: 0 id, 1 transport name, 2 event time, 3 uptime, 4
        // encoding name, 5 inline bytes, 6 code, 7 inline flag.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Any nonzero value in column 7 counts as inline.
            boolean inline = cursor.getInt(7) != 0;
            EventInternal.Builder builder = EventInternal.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inline) {
                // A null encoding name falls back to EventStore.DEFAULT_ENCODING, in both
                // branches.
                String encodingName = cursor.getString(4);
                ((SimpleEventInternal.Builder) builder).encodedPayload = new EncodedPayload(encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName), cursor.getBlob(5));
            } else {
                // Bytes for this event id are read from event_payloads in sequence_num order and
                // passed through CursorReaders.payloadBytes.
                String encodingName = cursor.getString(4);
                ((SimpleEventInternal.Builder) builder).encodedPayload = new EncodedPayload(encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName), (byte[]) EventStore.tryWithCursor(eventStore.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), CursorReaders.payloadBytes));
            }
            // A NULL code column leaves the builder's code unset rather than zero.
            if (!cursor.isNull(6)) {
                ((SimpleEventInternal.Builder) builder).code = Integer.valueOf(cursor.getInt(6));
            }
            list.add(new StoredEvent(eventId, transportContext, builder.build()));
        }
        return null;
    }
}
