/*
 * One class fills three roles through three shared, stateless instances. As a cursor function it
 * returns the first column of the first row as a Long, or null when the cursor is empty. As a JSON
 * parser it builds a BuildIdMapping from one JSON object. As a success continuation it ignores the
 * fetch response and completes with a null result.
 */
package app.events;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import crashreport.ReportJsonTransform;
import encoders.DataEncoder;
import reportmodel.BuildIdMapping;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;
import transport.Encoding;

import java.io.IOException;
import java.util.Objects;

public final class MultiMapper implements EventStore.Function, ReportJsonTransform.ObjectParser, SuccessContinuation {
    public static final MultiMapper rowIdMapper = new MultiMapper();
    public static final MultiMapper libraryInfoParser = new MultiMapper();
    public static final MultiMapper taskTransformer = new MultiMapper();

    @Override // events.EventStore.Function
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Only the first row is read; any further rows are ignored.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override // crashreport.ReportJsonTransform.ObjectParser
    public final Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        BuildIdMapping.Builder builder = new BuildIdMapping.Builder();
        // The reader must sit at the start of an object, or beginObject throws.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // The recognised names are libraryName, arch and buildId. Any other name has its value
            // skipped, so extra fields do not stop parsing. A repeated name overwrites the earlier
            // value.
            switch (nextName) {
                case "libraryName": {
                    String libraryName = jsonReader.nextString();
                    Objects.requireNonNull(libraryName, "Null libraryName");
                    builder.libraryName = libraryName;
                    continue;
                }
                case "arch": {
                    String arch = jsonReader.nextString();
                    Objects.requireNonNull(arch, "Null arch");
                    builder.arch = arch;
                    continue;
                }
                case "buildId": {
                    String buildId = jsonReader.nextString();
                    Objects.requireNonNull(buildId, "Null buildId");
                    builder.buildId = buildId;
                    continue;
                }
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        jsonReader.endObject();
        return builder.build();
    }

    @Override // tasks.SuccessContinuation
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
        // Returns an already-completed task with a null result, whatever the response holds.
        return Tasks.forResult(null);
    }
}
