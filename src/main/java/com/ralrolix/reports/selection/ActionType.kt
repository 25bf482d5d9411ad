/*
 * Names three kinds of action; the enum holds no data and no behavior.
 */
package com.ralrolix.reports.selection

enum class ActionType {
    EditOrCopy,
    CopyToLocation,
    TitleAndDescriprion
}
