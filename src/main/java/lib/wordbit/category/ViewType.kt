/*
 * Enum names differ from stored keys: ORDER is kept as "planned", TURNS as "mix".
 */
package lib.wordbit.category

/**
 * The order of study picked on the category screen; key is the stored study order.
 */
enum class ViewType(val key: String) {
    ORDER("planned"),
    TURNS("mix"),
    ALPHABET("alphabet"),
    RANDOM("random"),
}
