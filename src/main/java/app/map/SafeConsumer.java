/*
 * A single shared ObservableOnSubscribe that fills the emitter through
 * MapFragment.loadRecordingPathPoints; any Exception is printed and swallowed, so it never reaches
 * the emitter as onError.
 */
package app.map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 安全采集：捕获异常
public final class SafeConsumer
        implements ObservableOnSubscribe {
    public static final SafeConsumer INSTANCE
            = new SafeConsumer();

    private SafeConsumer() {
    }

    @Override
    public void subscribe(ObservableEmitter
                          emitter) {
        try {
            MapFragment.loadRecordingPathPoints(emitter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
