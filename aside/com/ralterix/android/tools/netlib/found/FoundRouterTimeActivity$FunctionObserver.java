/*
 * Wraps a one-argument function as a LiveData observer: each value passed to onChanged goes
 * straight to the function, and equality and hashing follow the wrapped function, so two wrappers
 * around the same function count as one observer.
 */
package com.ralterix.android.tools.netlib.found;

import androidx.lifecycle.Observer;

import unnamed.Function;
import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;

// Observer that hands every value on to the wrapped function.
final class FoundRouterTimeActivity$FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    /**
     * The function must be non-null; the check fails here at construction rather than at the first
     * delivered value.
     */
    FoundRouterTimeActivity$FunctionObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }


    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        return false;

    }


    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();

    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}
