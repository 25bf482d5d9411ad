// Stand-in for lifecycle-livedata-ktx 2.1 (not served by the registry): the LiveData.map extension
// that the app calls, over Transformations.map from lifecycle-livedata.
package androidx.lifecycle

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> = Transformations.map(this) { transform(it) }
