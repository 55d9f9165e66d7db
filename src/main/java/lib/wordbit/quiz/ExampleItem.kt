/*
 * An example's type with its sentence and mean. OrderingView orders the mean's words for TYPE_MEAN
 * and the sentence's words for the other types.
 */
package lib.wordbit.quiz

/** How an example sentence is asked: read and ordered, heard and ordered, or ordered from its mean. */
enum class EXAMPLE_TYPE {
    TYPE_NORMAL,
    TYPE_VOICE,
    TYPE_MEAN,
}

/** One example of an item, as the example game asks it. */
data class ExampleItem(val type: EXAMPLE_TYPE, val sentence: String, val mean: String)
