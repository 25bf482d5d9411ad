/*
 * Lists icon kinds, each built with a fixed integer code.
 */
package app.dashboard.model

enum class IconType(value: Int){
    None(0),
    MilestoneIcon(5),
    JobPriorityIcon(20)
}
