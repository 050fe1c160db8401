package app.map;

import e.a.b0;
import e.a.c0;

// 安全采集：捕获异常
public final class SafeConsumer
        implements c0 {
    public static final SafeConsumer INSTANCE
            = new SafeConsumer();

    private SafeConsumer() {
    }

    @Override
    public void a(b0
                          emitter) {
        // Exceptions thrown while emitting are printed and swallowed here, so the emitter never
        // gets an error signal from them.
        try {
            MapUtils.emitRecordingPoints(emitter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
