/*
 * Provides two shared, stateless instances. As a cursor function it returns a Boolean: true when
 * the query returned one or more rows, false when it returned none. As a JSON parser it hands each
 * item to ReportJsonTransform.parseItem.
 */
package app.events;

import android.database.Cursor;
import android.util.JsonReader;

import crashreport.ReportJsonTransform;
import mappers.ResultMapper;
import transport.Encoding;

public final class CountCheckMapper implements EventStore.Function, ReportJsonTransform.ObjectParser, ResultMapper {
    public static final CountCheckMapper nonEmptyCheck = new CountCheckMapper();
    public static final CountCheckMapper jsonBodyParser = new CountCheckMapper();

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        return cursor.getCount() > 0;
    }

    @Override // crashreport.ReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) {
        return ReportJsonTransform.parseItem(jsonReader);
    }
}
