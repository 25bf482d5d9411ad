// Stand-in for com.nytimes.android.external.fs3.PathResolver (Store filesystem3 3.1.1, not served):
// names the file that holds the raw response of a key.
package com.nytimes.android.external.fs3;

public interface PathResolver<T> {
    String resolve(T key);
}
