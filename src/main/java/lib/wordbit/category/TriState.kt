/*
 * Three check-box values; a header shows Indeterminate when partly selected.
 */
package lib.wordbit.category

/** The selection of a group: every member, none, or some of them. */
enum class TriState {
    Checked,
    Unchecked,
    Indeterminate,
}
