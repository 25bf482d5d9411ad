// Stand-in for com.nytimes.android.external.fs3.FileSystemPersisterFactory (Store filesystem3
// 3.1.1, not served): a persister that keeps each raw response in a file under root, found by
// the path resolver, and reports it stale once it is older than the given duration.
package com.nytimes.android.external.fs3;

import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.RecordProvider;
import com.nytimes.android.external.store3.base.RecordState;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.Single;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class FileSystemPersisterFactory {

    private FileSystemPersisterFactory() {
    }

    public static <T> Persister<BufferedSource, T> create(File root, PathResolver<T> pathResolver,
                                                          long expirationDuration, TimeUnit expirationUnit) {
        return new RecordPersister<>(root, pathResolver, expirationUnit.toMillis(expirationDuration));
    }

    private static final class RecordPersister<T> implements Persister<BufferedSource, T>, RecordProvider<T> {
        private final File root;
        private final PathResolver<T> pathResolver;
        private final long expirationMillis;

        RecordPersister(File root, PathResolver<T> pathResolver, long expirationMillis) {
            this.root = root;
            this.pathResolver = pathResolver;
            this.expirationMillis = expirationMillis;
        }

        private File file(T key) {
            return new File(root, pathResolver.resolve(key));
        }

        @Override
        public Maybe<BufferedSource> read(T key) {
            return Maybe.fromCallable(() -> {
                File file = file(key);
                return file.exists() ? Okio.buffer(Okio.source(file)) : null;
            });
        }

        @Override
        public Single<Boolean> write(T key, BufferedSource raw) {
            return Single.fromCallable(() -> {
                File file = file(key);
                file.getParentFile().mkdirs();
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(raw);
                }
                return true;
            });
        }

        @Override
        public RecordState getRecordState(T key) {
            File file = file(key);
            if (!file.exists()) {
                return RecordState.MISSING;
            }
            // A record counts as stale here once its age reaches the duration, while Store marks
            // it stale only when its age exceeds the duration.
            return System.currentTimeMillis() - file.lastModified() >= expirationMillis
                    ? RecordState.STALE : RecordState.FRESH;
        }
    }
}
