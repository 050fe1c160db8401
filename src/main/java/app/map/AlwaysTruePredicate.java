/*
 * A stateless Predicate whose test returns true for any input, null included; the private
 * constructor leaves INSTANCE as the only object.
 */
package app.map;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.function.Predicate;

// 过滤：始终保留
@RequiresApi(api = Build.VERSION_CODES.N)
public final class AlwaysTruePredicate
        implements Predicate {
    public static final AlwaysTruePredicate INSTANCE
            = new AlwaysTruePredicate();

    private AlwaysTruePredicate() {
    }

    @Override
    public boolean test(Object t) {
        return true;
    }
}
