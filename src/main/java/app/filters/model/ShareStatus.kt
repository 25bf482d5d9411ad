/*
 * Lists the share states of an item; shareStatusOf maps its flag to SharedByMe or SharedWithMe and
 * never returns Default.
 */
package app.filters.model

enum class ShareStatus {
    Default, SharedWithMe, SharedByMe;

    companion object ShareStatusFactory {
        fun shareStatusOf(sharedByMe: Boolean) = if (sharedByMe) SharedByMe else SharedWithMe
    }
}
