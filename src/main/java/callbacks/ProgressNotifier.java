package callbacks;

import app.photo.task.ProgressMultipartEntity;

/**
 * The progress listener of ProgressMultipartEntity: one shared instance that is never told anything.
 */
public final class ProgressNotifier implements ProgressMultipartEntity.ProgressListener {
    /**
     * It holds no state, so this one instance serves every upload.
     */
    public static final ProgressNotifier INSTANCE = new ProgressNotifier();
}
